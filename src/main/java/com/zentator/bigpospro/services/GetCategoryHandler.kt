/*
 * Serves an HTTP route that returns category data. After the version and data-sync guards, it
 * normalises the request type and asks GetCategory.getData for data. The server thread then waits
 * until a KioskCallback fills a shared map. The callback and this handler both synchronize on the
 * Response object, which acts as the monitor for the wait/notify handshake.
 */
package com.zentator.bigpospro.services

import android.content.Context
import android.view.View
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.global.isDataSync
import com.zentator.bigpospro.helpers.category.GetCategory
import com.zentator.bigpospro.helpers.config.GetTerminalID
import com.zentator.bigpospro.helpers.config.checkBoolean
import com.zentator.bigpospro.helpers.config.checkString
import com.safframework.server.core.http.Request
import com.safframework.server.core.http.Response
import org.json.JSONObject

class GetCategoryHandler(private val view: View, private val context: Context) :
    (Request, Response) -> Response {
    override fun invoke(req: Request, res: Response): Response {
        val json = JSONObject(req.content())
        val dict = CommonUtils.convertJsonObjectToHashMap(json)

        val check = HttpServer.checkAppVer(dict)
        if (check.isNotEmpty()) return res.setBodyJson(check)
        if (isDataSync()) {
            val response = JSONObject()
            response.put("status", false)
            response.put("msg", StringFile.please_try_after_some_time)
            response.put("code", "405")
            return res.setBodyJson(response)
        }

        val isKioskRequest = dict["isKioskRequest"].checkBoolean()
        // Only "2" and "4" pass through as app_type; any other or missing type, for example "3",
        // is sent on as "1".
        dict["app_type"] =
            when (dict["type"].checkString()) {
                "2" -> "2"
                "4" -> "4"
                else -> "1"
            }

        val tempData = HashMap<String, Any?>()
        // The callback gets the same tempData map and Response object that the block below checks
        // and waits on.
        val callback = KioskCallback(isKioskRequest, tempData, res)

        GetCategory.getData(view, context, dict, callback)
        // Block until the callback has delivered its data
        synchronized(res) {
            // If the callback has already run, the map is non-empty and no wait happens, so a
            // notify sent before this point does not leave the thread stuck.
            if (tempData.isEmpty()) {
                (res as Object).wait()
            }
            return res.setBodyJson(
                hashMapOf(
                    "status" to true,
                    "msg" to "",
                    "Data" to tempData,
                    "mother_terminal_id" to HttpServer.GetTerminalID()
                )
            )
        }
    }
}
