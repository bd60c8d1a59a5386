/*
 * Deletes an item from the cart for a remote request. The body's "dataDic" object goes to
 * ItemDeleteToCart.deleteItemData, which reports back through DeleteItemCallback. The handler
 * waits on the response until that callback fills the shared map, then wraps the map in a status
 * envelope.
 */
package com.zentator.bigpospro.services

import android.content.Context
import android.view.View
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.global.isDataSync
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.kitchenprint.ItemDeleteToCart
import com.safframework.server.core.http.Request
import com.safframework.server.core.http.Response
import org.json.JSONObject

internal class DeleteItemHandler(
    private val view: View,
    private val context: Context
) : (Request, Response) -> Response {

    override fun invoke(request: Request, response: Response): Response {
        val body = request.content()
        val json = JSONObject(body)
        var params = CommonUtils.convertJsonObjectToHashMap(json)
        var dicValidate = HttpServer.checkAppVer(params)
        return when {
            dicValidate.isNotEmpty() -> response.setBodyJson(dicValidate)
            isDataSync() -> response.setBodyJson(JSONObject().apply { put("status", false); put("msg", StringFile.please_try_after_some_time); put("code", "405") })
            else -> {
                var dataDic = CommonUtils.convertJsonObjectToHashMap(json.getJSONObject("dataDic"))
                // Unlike the discount handler, the type "2" flag is set on the nested dataDic,
                // since only that map reaches deleteItemData.
                if(params["type"].checkString() == "2") dataDic["isFllowMotherIpad"] = true
                var tempData = HashMap<String, Any?>()
                ItemDeleteToCart.deleteItemData(view, context, dataDic, DeleteItemCallback(tempData, response))
                // Block until the callback has filled tempData
                synchronized(response) {
                    // Waiting only on an empty map avoids blocking forever when the callback has
                    // already run before this lock was acquired.
                    if (tempData.isEmpty()) (response as Object).wait()
                    response.setBodyJson(HashMap<String, Any>().apply {
                        // Status is always true with an empty message here; whatever the deletion
                        // produced is carried under "data".
                        put("status", true)
                        put("msg", "")
                        put("data", tempData)
                    })
                }
            }
        }
    }
}
