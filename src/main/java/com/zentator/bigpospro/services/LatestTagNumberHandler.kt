/*
 * Returns the latest tag number to a caller. The JSON body becomes a map, and the version check
 * and the isDataSync() busy check can each answer first. Only then is GetLatestTagNumber.getData
 * called with the full map, and its result is returned as JSON.
 */
package com.zentator.bigpospro.services

import android.content.Context
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.global.isDataSync
import com.zentator.bigpospro.helpers.tagnumber.GetLatestTagNumber
import org.json.JSONObject

class LatestTagNumberHandler(private val context: Context) : (com.safframework.server.core.http.Request, com.safframework.server.core.http.Response) -> com.safframework.server.core.http.Response {
    override fun invoke(request: com.safframework.server.core.http.Request, response: com.safframework.server.core.http.Response): com.safframework.server.core.http.Response {
        val param = CommonUtils.convertJsonObjectToHashMap(JSONObject(request.content()))
        // The version check runs before the busy check, so an outdated caller gets the version
        // error even during the busy state.
        val error = HttpServer.checkAppVer(param)
        if (error.isNotEmpty()) {
            return response.setBodyJson(error)
        }
        if (isDataSync()) {
            val jsonObject = JSONObject()
            jsonObject.put("status", false)
            jsonObject.put("msg", StringFile.please_try_after_some_time)
            jsonObject.put("code", "405")
            return response.setBodyJson(jsonObject)
        } else {
            return response.setBodyJson(GetLatestTagNumber.getData(context = context,dataDic = param))
        }
    }
}
