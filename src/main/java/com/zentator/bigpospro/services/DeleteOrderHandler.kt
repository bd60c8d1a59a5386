/*
 * Serves a delete-order request. After the version and data-sync gates, the whole request map,
 * tagged with sub-iPad flags, goes to DeleteOrder.delete, and its result becomes the JSON
 * response.
 */
package com.zentator.bigpospro.services

import android.content.Context
import android.view.View
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.global.isDataSync
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.tables.DeleteOrder
import com.safframework.server.core.http.Request
import com.safframework.server.core.http.Response
import org.json.JSONObject

internal class DeleteOrderHandler(private val view: View, private val context: Context) :
    Function2<Request, Response, Response> {

    override operator fun invoke(request: Request, response: Response): Response {
        val json = request.content()
        val requestData = JSONObject(json)
        // Convert JSON data to hashmap
        val map = CommonUtils.convertJsonObjectToHashMap(requestData)
        // Check app version and compatibility
        HttpServer.checkAppVer(map).let {
            if (it.isNotEmpty()) {
                return response.setBodyJson(it)
            }
        }
        // Check data synchronization status
        if (isDataSync()) {
            val result = JSONObject()
            result.put("status", false)
            result.put("msg", StringFile.please_try_after_some_time)
            result.put("code", "405")
            return response.setBodyJson(result)
        }
        // A type of "2" enables the follow flag below; any other value, or no type at all, leaves
        // that flag unset.
        val isSubIPadOrderMap = map["type"].checkString() == "2"
        // The request map itself is mutated, so these flags reach DeleteOrder.delete alongside the
        // client's fields; isSubIpad is set on every request that passes the gates,
        // isFllowMotherIpad only for type 2.
        map["isSubIpad"] = true
        if (isSubIPadOrderMap) map["isFllowMotherIpad"] = true
        return response.setBodyJson(DeleteOrder.delete(view, context, map as HashMap<String, Any>))
    }
}
