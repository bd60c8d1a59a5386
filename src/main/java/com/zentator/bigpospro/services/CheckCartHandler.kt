/*
 * Checks cart data for a remote request. After the version and data-sync gates, the body's "dic"
 * object goes to checkOrderData.checkCartData with an empty extra map. The handler then waits on
 * the response until CheckCartCallback delivers the result, which becomes the body.
 */
package com.zentator.bigpospro.services

import android.content.Context
import android.view.View
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.global.isDataSync
import com.zentator.bigpospro.helpers.cart.checkOrderData
import com.safframework.server.core.http.Request
import com.safframework.server.core.http.Response
import org.json.JSONObject

internal class CheckCartHandler(
    private val view: View,
    private val context: Context
) : (Request, Response) -> Response {

    override fun invoke(request: Request, response: Response): Response {
        val body = request.content()
        val json = JSONObject(body)

        var dicValidate = HttpServer.checkAppVer(CommonUtils.convertJsonObjectToHashMap(json))
        return when {
            dicValidate.isNotEmpty() -> response.setBodyJson(dicValidate)
            isDataSync() -> response.setBodyJson(JSONObject().apply { put("status", false); put("msg", StringFile.please_try_after_some_time); put("code", "405") })
            else -> {
                // The body is parsed again here; getJSONObject throws if "dic" is missing or not
                // an object.
                var dic = CommonUtils.convertJsonObjectToHashMap(JSONObject(body).getJSONObject("dic"))
                var tempData = HashMap<String, Any?>()
                checkOrderData.checkCartData(view, context, dic, HashMap(), CheckCartCallback(tempData, response))
                // Block until the callback has filled tempData
                synchronized(response) {
                    // The emptiness test skips the wait when the callback has already filled
                    // tempData, and the lock shared with the callback keeps that check and the
                    // wait atomic.
                    if (tempData.isEmpty()) (response as Object).wait()
                    response.setBodyJson(tempData)
                }
            }
        }
    }
}
