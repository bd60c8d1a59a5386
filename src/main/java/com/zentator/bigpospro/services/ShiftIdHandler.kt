/*
 * Replies with the current shift id from CommonUtils.getShiftID under the key "status", or, while
 * a data sync runs, with status false, the retry message and code "405". The request body is never
 * read, so the endpoint takes no parameters and makes no app-version check.
 */
package com.zentator.bigpospro.services

import android.content.Context
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.global.isDataSync
import com.safframework.server.core.http.Request
import com.safframework.server.core.http.Response
import org.json.JSONObject

class ShiftIdHandler(private val context: Context) : Function2<Request, Response, Response> {
    override fun invoke(request: Request, response: Response): Response {

        return if (isDataSync()) {
            val jsonObj = JSONObject()
            jsonObj.put("status", false)
            jsonObj.put("msg", StringFile.please_try_after_some_time)
            jsonObj.put("code", "405")
            response.setBodyJson(jsonObj)
        } else {
            val result: HashMap<String, Any> = hashMapOf("status" to CommonUtils.getShiftID(context, null))
            response.setBodyJson(result)
        }
    }
}
