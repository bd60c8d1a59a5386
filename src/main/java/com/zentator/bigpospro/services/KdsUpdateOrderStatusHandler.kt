/*
 * Passes an order-status update to KdsOrderManager.updateOrderStatusToKDS and returns its result
 * unchanged. The request body becomes one map that serves both as the app-version check input and
 * as the update payload. A failed version check or a running data sync ends the request with an
 * error body instead.
 */
package com.zentator.bigpospro.services

import android.content.Context
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.isDataSync
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.helpers.kdsApp.KdsOrderManager
import com.safframework.server.core.http.Request
import com.safframework.server.core.http.Response
import org.json.JSONObject

class KdsUpdateOrderStatusHandler(
    private val context: Context
) : Function2<com.safframework.server.core.http.Request, com.safframework.server.core.http.Response, com.safframework.server.core.http.Response> {
    override fun invoke(request: Request, response: Response): Response {
        val reqBody = request.content()
        val jsonObject = JSONObject(reqBody)
        val param = CommonUtils.convertJsonObjectToHashMap(jsonObject)
        val responseMap = HttpServer.checkAppVer(param)
        return if (responseMap.isNotEmpty()) {
            response.setBodyJson(responseMap)
        } else {
            // The refusal while syncing carries status false, the try-later message and code
            // "405", the same as the other handlers here.
            if (isDataSync()) {
                val responseMap = JSONObject()
                responseMap.put("status", false)
                responseMap.put("msg", StringFile.please_try_after_some_time)
                responseMap.put("code", "405")
                response.setBodyJson(responseMap)
            } else {
                val result = KdsOrderManager.updateOrderStatusToKDS(
                    context,
                    param
                )
                response.setBodyJson(result)
            }

        }
    }

}
