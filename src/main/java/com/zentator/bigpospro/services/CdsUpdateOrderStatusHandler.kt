/*
 * Serves an order-status update from the customer display. After the version check, the request
 * map is flagged with isCDSRequest and handed to CDSOrderManager.updateOrderStatus, whose result
 * is returned unchanged as JSON.
 */
package com.zentator.bigpospro.services

import android.content.Context
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.helpers.cdsApp.CDSOrderManager
import org.json.JSONObject

class CdsUpdateOrderStatusHandler(private val context: Context) : (com.safframework.server.core.http.Request, com.safframework.server.core.http.Response) -> com.safframework.server.core.http.Response {
    override fun invoke(request: com.safframework.server.core.http.Request, response: com.safframework.server.core.http.Response): com.safframework.server.core.http.Response {
        val param = CommonUtils.convertJsonObjectToHashMap(JSONObject(request.content()))
        // A non-empty version-check result is the whole reply, and nothing is updated.
        val error = HttpServer.checkAppVer(param)
        if (error.isNotEmpty()) {
            return response.setBodyJson(error)
        }

        param["isCDSRequest"] = true
        return response.setBodyJson(CDSOrderManager.updateOrderStatus(context = context,dataDic = param))
    }
}
