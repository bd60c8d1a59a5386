/*
 * Returns the table-lock preference data from isTableLockOrNotAPI to a connected device. The body
 * is parsed only to run the app-version gate. A non-empty gate result or a running data sync ends
 * the request with that error body; otherwise the API result is sent as is.
 */
package com.zentator.bigpospro.services

import android.content.Context
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.global.isDataSync
import com.zentator.bigpospro.helpers.config.isTableLockOrNotAPI
import com.safframework.server.core.http.Request
import com.safframework.server.core.http.Response
import org.json.JSONObject

class PrefDataHandler(private val context: Context) : Function2<Request, Response, Response> {
    override fun invoke(request: Request, response: Response): Response {
        val requestBody = request.content()
        val jsonObject = JSONObject(requestBody)
        val errorResult = HttpServer.checkAppVer(CommonUtils.convertJsonObjectToHashMap(jsonObject))
        return if (errorResult.size > 0) {
            response.setBodyJson(errorResult)
        } else {
            if (isDataSync()) {
                val jsonObj = JSONObject()
                jsonObj.put("status", false)
                jsonObj.put("msg", StringFile.please_try_after_some_time)
                jsonObj.put("code", "405")
                response.setBodyJson(jsonObj)
            } else {
                // No request field is passed on, so the answer depends only on local state reached
                // through HttpServer and context.
                val result = isTableLockOrNotAPI(HttpServer, context, null)
                response.setBodyJson(result)
            }
        }
    }
}
