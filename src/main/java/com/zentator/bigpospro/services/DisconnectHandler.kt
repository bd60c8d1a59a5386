/*
 * Removes a waiter app device by its device_key for a remote request and then refreshes the waiter
 * list on screen. It makes no app version check.
 */
package com.zentator.bigpospro.services

import android.app.Activity
import android.content.Context
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.global.isDataSync
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.waiterapp.WaiterAppDevice
import com.zentator.bigpospro.interfaces.refreshmodel.RefreshAddWaiterList
import com.safframework.server.core.http.Request
import com.safframework.server.core.http.Response
import org.json.JSONObject

class DisconnectHandler(private val context: Context) : Function2<Request, Response, Response> {
    override fun invoke(request: Request, response: Response): Response {
        val requestBody = request.content()
        // The sync check comes before parsing, so during a sync any body, even one that is not
        // JSON, gets the 405 reply.
        return if (isDataSync()) {
            val jsonObj = JSONObject()
            jsonObj.put("status", false)
            jsonObj.put("msg", StringFile.please_try_after_some_time)
            jsonObj.put("code", "405")
            response.setBodyJson(jsonObj)
        } else {
            val jsonObject = JSONObject(requestBody)
            val devicerData = CommonUtils.convertJsonObjectToHashMap(jsonObject)
            // device_key goes through checkString, and an empty string is passed as the first
            // argument.
            val deleteStatus = WaiterAppDevice.deleteDevice("", checkString(devicerData["device_key"]))
            // The try covers only the cast and the posting. The refresh itself runs later on the
            // UI thread, outside this try.
            try {
                (context as Activity).runOnUiThread {
                    RefreshAddWaiterList.getInstance()!!.notifyCartData(HashMap())
                }
            } catch (e: Exception) {
            }
            // status carries whatever deleteDevice returned.
            val result: HashMap<String, Any> = hashMapOf(
                "status" to deleteStatus
            )
            response.setBodyJson(result)
        }
    }
}
