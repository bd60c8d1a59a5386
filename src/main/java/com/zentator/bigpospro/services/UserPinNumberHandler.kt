/*
 * Serves an HTTP route for a user PIN request. After the version and data-sync guards, the whole
 * JSON body is turned into a map and passed to CheckInOROut.UserPinNumber. That call's result is
 * returned under data.
 */
package com.zentator.bigpospro.services

import android.content.Context
import android.view.View
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.global.isDataSync
import com.zentator.bigpospro.helpers.basics.CheckInOROut
import com.safframework.server.core.http.Request
import com.safframework.server.core.http.Response
import org.json.JSONObject

class UserPinNumberHandler(private val view: View, private val context: Context) :
    (Request, Response) -> Response {
    override fun invoke(req: Request, res: Response): Response {
        val json = JSONObject(req.content())
        val dict = CommonUtils.convertJsonObjectToHashMap(json)

        val check = HttpServer.checkAppVer(dict)
        // A non-empty version-check result is returned as the whole body, and UserPinNumber is not
        // called.
        if (check.isNotEmpty()) return res.setBodyJson(check)
        if (isDataSync()) {
            val response = JSONObject()
            response.put("status", false)
            response.put("msg", StringFile.please_try_after_some_time)
            response.put("code", "405")
            return res.setBodyJson(response)
        }

        // Unlike the other handlers, the reply key is data rather than status, and no fields are
        // picked out: every body key reaches UserPinNumber.
        return res.setBodyJson(
            hashMapOf(
                "data" to CheckInOROut.UserPinNumber(view, context, CommonUtils.convertJsonObjectToHashMap(json) as HashMap<String, Any>, null)
            )
        )
    }
}
