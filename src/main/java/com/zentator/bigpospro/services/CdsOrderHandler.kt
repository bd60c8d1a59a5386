/*
 * Serves a customer-display order request. The JSON body becomes a map, and the version check may
 * answer early. Otherwise the map is passed to CDSOrderManager.sendOrderToCDS, and the map it
 * returns is extended with display settings and sent back as JSON.
 */
package com.zentator.bigpospro.services

import android.content.Context
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.helpers.banners.BannerImage
import com.zentator.bigpospro.helpers.cdsApp.CDSOrderManager
import com.zentator.bigpospro.helpers.config.getOrderAutoDis
import com.zentator.bigpospro.helpers.config.GetTerminalID
import org.json.JSONObject

class CdsOrderHandler(private val context: Context) : (com.safframework.server.core.http.Request, com.safframework.server.core.http.Response) -> com.safframework.server.core.http.Response {
    override fun invoke(request: com.safframework.server.core.http.Request, response: com.safframework.server.core.http.Response): com.safframework.server.core.http.Response {
        val param = CommonUtils.convertJsonObjectToHashMap(JSONObject(request.content()))

        // A non-empty map from checkAppVer becomes the whole reply, so no order is sent.
        val error = HttpServer.checkAppVer(param)
        if (error.isNotEmpty()) {
            return response.setBodyJson(error)
        }

        param["isCDSRequest"] = true
        val cdsResponseData = CDSOrderManager.sendOrderToCDS(context = context,dataDic = param)
        // These three keys are added in place to the manager's own reply map, overwriting any keys
        // of the same name it already held.
        cdsResponseData["autoDisAppearTime"] = HttpServer.getOrderAutoDis()
        cdsResponseData["cdsDataDic"] = BannerImage.getCSDImageVideoData()
        cdsResponseData["mother_terminal_id"] = HttpServer.GetTerminalID()
        return response.setBodyJson(cdsResponseData)
    }
}
