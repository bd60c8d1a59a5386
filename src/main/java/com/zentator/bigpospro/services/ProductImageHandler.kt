/*
 * Serves product image data to other apps as a stateless singleton. The whole request map is
 * checked by checkAppVer and, if it passes, handed unchanged to
 * ProductImageForOtheApp.getImageData, whose result is the reply.
 */
package com.zentator.bigpospro.services

import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.helpers.product.ProductImageForOtheApp
import com.safframework.server.core.http.Request
import com.safframework.server.core.http.Response
import org.json.JSONObject

object ProductImageHandler : Function2<com.safframework.server.core.http.Request, com.safframework.server.core.http.Response, com.safframework.server.core.http.Response> {
    override fun invoke(request: Request, response: Response): Response {
        val reqBody = request.content()
        val jsonObject = JSONObject(reqBody)
        val param = CommonUtils.convertJsonObjectToHashMap(jsonObject)
        val responseMap = HttpServer.checkAppVer(param)
          // No data-sync check is made, so image requests are answered even while a sync runs.
          return if (responseMap.isNotEmpty()) {
            response.setBodyJson(responseMap)
        } else{
            val data = ProductImageForOtheApp.getImageData(param)
            response.setBodyJson(data)
        }
    }
}
