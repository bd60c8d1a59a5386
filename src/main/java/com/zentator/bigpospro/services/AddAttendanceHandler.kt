/*
 * Adds attendance for a remote request on the embedded HTTP server. The JSON body is first checked
 * with HttpServer.checkAppVer, and the request is refused while isDataSync() is true. Otherwise
 * the body's "dic" object is handed to Addattendance.AddAttendance, and its result is returned as
 * "status".
 */
package com.zentator.bigpospro.services

import android.content.Context
import android.view.View
import com.zentator.bigpospro.global.Addattendance
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.global.isDataSync
import com.safframework.server.core.http.Request
import com.safframework.server.core.http.Response
import org.json.JSONObject

internal class AddAttendanceHandler(
    private val view: View?,
    private val context: Context
) : (Request, Response) -> Response {

    override fun invoke(request: Request, response: Response): Response {
        val body = request.content()
        // JSONObject throws on a body that is not a JSON object, so malformed requests never reach
        // the checks below.
        val json = JSONObject(body)
        var dicValidate = HttpServer.checkAppVer(CommonUtils.convertJsonObjectToHashMap(json))
        return when {
            dicValidate.isNotEmpty() -> response.setBodyJson(dicValidate)
            isDataSync() -> response.setBodyJson(JSONObject().apply { put("status", false); put("msg", StringFile.please_try_after_some_time); put("code", "405") })
            else -> {
                var dic = CommonUtils.convertJsonObjectToHashMap(json.getJSONObject("dic"))
                response.setBodyJson(
                    HashMap<String, Any>().apply {
                        // The view given at construction must be non-null by this point, since !!
                        // throws otherwise; the map is cast to non-null values before the call.
                        put("status", Addattendance.AddAttendance(view!!, context, dic as HashMap<String, Any>, null))
                    }
                )
            }
        }
    }
}
