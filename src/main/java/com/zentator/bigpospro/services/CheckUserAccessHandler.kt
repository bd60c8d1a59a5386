/*
 * Answers whether a user may use a given permission key. Once the version and data-sync checks
 * pass, the keyName, userID and pinNumber fields are read from the body and passed to
 * checkUserAccess.isHaveAccess. Its result is sent back directly, with no callback or waiting.
 */
package com.zentator.bigpospro.services

import android.content.Context
import android.view.View
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.global.isDataSync
import com.zentator.bigpospro.helpers.config.getAnyString
import com.zentator.bigpospro.helpers.permissions.checkUserAccess
import com.safframework.server.core.http.Request
import com.safframework.server.core.http.Response
import org.json.JSONObject

internal class CheckUserAccessHandler(
    private val view: View,
    private val context: Context
) : (Request, Response) -> Response {

    override fun invoke(request: Request, response: Response): Response {
        val body = request.content()
        val json = JSONObject(body)
        var params = CommonUtils.convertJsonObjectToHashMap(json)
        var dicValidate = HttpServer.checkAppVer(params)
        return when {
            dicValidate.isNotEmpty() -> response.setBodyJson(dicValidate)
            isDataSync() -> response.setBodyJson(JSONObject().apply { put("status", false); put("msg", StringFile.please_try_after_some_time); put("code", "405") })
            else -> {
                // Any value that getAnyString does not return as a String, including null, falls
                // back to an empty string, so absent fields are still passed on.
                var keyName = json.getAnyString("keyName") as? String ?: ""
                var userID = json.getAnyString("userID") as? String ?: ""
                var pinNumber = json.getAnyString("pinNumber") as? String ?: ""
                response.setBodyJson(checkUserAccess.isHaveAccess(view, context, keyName, userID, pinNumber, null))
            }
        }
    }
}
