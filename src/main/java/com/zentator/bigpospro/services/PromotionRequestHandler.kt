/*
 * Serves a promotion-data HTTP request. It applies the shared version check, then refuses with
 * code "405" while isDataSync() is true. Otherwise it chooses the input map for
 * GetPromotionData.getData and blocks until ResponseNotifyCallback fills tempData. The result map
 * becomes the reply body unchanged. Both threads coordinate through the Response object's monitor.
 */
package com.zentator.bigpospro.services

import android.content.Context
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.global.isDataSync
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.promotion.GetPromotionData
import com.safframework.server.core.http.Request
import com.safframework.server.core.http.Response
import org.json.JSONObject

class PromotionRequestHandler(private val context: Context) :
    Function2<Request, Response, Response> {
    override fun invoke(request: Request, response: Response): Response {
        val content: String = request.content()
        val json = JSONObject(content)

        var result: Response

        val checkAppVerMap = HttpServer.checkAppVer(CommonUtils.convertJsonObjectToHashMap(json))
        if (checkAppVerMap.isNotEmpty()) {
            result = response.setBodyJson(checkAppVerMap)
        } else {

            if (isDataSync()) {

                // Create the main JSONObject for the response
                val responseJson = JSONObject()
                responseJson.put("status", false) // true for success, false for error
                responseJson.put("msg", StringFile.please_try_after_some_time)
                responseJson.put(
                    "code",
                    "405"
                )

                return response.setBodyJson(responseJson)
            } else {

                val maincontent: HashMap<String, Any?> =
                    CommonUtils.convertJsonObjectToHashMap(json)

                // If the map taken from "dataDic" is non-empty, only that nested map is used. If
                // it is empty, the whole top-level request map is passed instead, so clients may
                // send the fields either nested or flat.
                var menuMasterData: Map<String, Any?> =
                    maincontent["dataDic"].checkHashMap() as Map<String, Any?>
                if (menuMasterData.isEmpty()) {
                    menuMasterData = maincontent
                }
                val tempData = HashMap<String, Any?>()
                // getData takes a HashMap, so the chosen map is cast before the call.
                GetPromotionData().getData(
                    context,
                    menuMasterData as HashMap<String, Any?>,
                    ResponseNotifyCallback(tempData, response)
                )

                synchronized(response) {
                    // The check runs under the lock, so a callback that has already filled
                    // tempData makes the thread skip the wait.
                    if (tempData.isEmpty()) {
                        (response as Object).wait() // Wait for the callback
                    }
                    // The promotion result is returned as the body without a wrapper.
                    result = response.setBodyJson(tempData)
                }
            }

        }
        return result
    }
}
