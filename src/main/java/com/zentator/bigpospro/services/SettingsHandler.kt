/*
 * Returns the result of HttpServer.getSettingDataInJSON under the "SettingsData" key. As a
 * singleton object it holds no view or context, and it uses the body only for the version check.
 */
package com.zentator.bigpospro.services

import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.global.isDataSync
import com.zentator.bigpospro.helpers.config.getSettingDataInJSON
import com.safframework.server.core.http.Request
import com.safframework.server.core.http.Response
import org.json.JSONObject

internal object SettingsHandler : (Request, Response) -> Response {

    override fun invoke(request: Request, response: Response): Response {
        val body = request.content()
        val json = JSONObject(body)
        var dicValidate = HttpServer.checkAppVer(CommonUtils.convertJsonObjectToHashMap(json))
        return when {
            dicValidate.isNotEmpty() -> response.setBodyJson(dicValidate)
            // A 405 code with the please_try_after_some_time message is returned while
            // isDataSync() reports true, before any settings are read.
            isDataSync() -> response.setBodyJson(JSONObject().apply { put("status", false); put("msg", StringFile.please_try_after_some_time); put("code", "405") })
            else -> response.setBodyJson(HashMap<String, Any>().apply { put("SettingsData", HttpServer.getSettingDataInJSON()) })
        }
    }
}
