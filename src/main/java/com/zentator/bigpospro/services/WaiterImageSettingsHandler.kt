/*
 * Tells a waiter device whether to show product images. A failed app-version check is returned as
 * it stands. Otherwise the reply carries status true, an empty msg and isShowImage from
 * HttpServer.isWaiterShowImageEnabled. No data-sync check is made, so this endpoint answers even
 * during a sync.
 */
package com.zentator.bigpospro.services

import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.helpers.config.isWaiterShowImageEnabled
import com.safframework.server.core.http.Request
import com.safframework.server.core.http.Response
import org.json.JSONObject

object WaiterImageSettingsHandler : Function2<com.safframework.server.core.http.Request, com.safframework.server.core.http.Response, com.safframework.server.core.http.Response> {
    override fun invoke(request: Request, response: Response): Response {
        val reqBody = request.content()
        var jsonObject = JSONObject(reqBody)
        val responseMap = HttpServer.checkAppVer(CommonUtils.convertJsonObjectToHashMap(jsonObject))
        // Both branches build the Response, so orderItem is the reply either way.
        val orderItem = if (responseMap.isNotEmpty()) {
            response.setBodyJson(responseMap)
        } else{
            val responsemap = HashMap<String, Any>()
                 responsemap["msg"] = ""
                 responsemap["isShowImage"] = HttpServer.isWaiterShowImageEnabled()
                 responsemap["status"] = true
            response.setBodyJson(responsemap)
        }

        return orderItem
    }

}
