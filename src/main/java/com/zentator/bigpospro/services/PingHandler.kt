/*
 * Answers liveness checks from connected devices and registers waiter-app devices. The data-sync
 * gate comes first and there is no app-version check, so the body is parsed only when no sync is
 * running. For an isWaiterApp request, the device is stored through
 * WaiterAppDevice.insertWaiterApp and the on-screen waiter list is refreshed on the UI thread.
 * That reply carries a derived terminal id plus branch, currency, time zone, URL and terminal
 * name. Any other caller gets status true and this device's terminal id.
 */
package com.zentator.bigpospro.services

import android.app.Activity
import android.content.Context
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.global.isDataSync
import com.zentator.bigpospro.helpers.config.checkBoolean
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.GetTerminalID
import com.zentator.bigpospro.helpers.config.getDynamicUrl
import com.zentator.bigpospro.helpers.config.getSelectedBranchID
import com.zentator.bigpospro.helpers.config.getTerminalData
import com.zentator.bigpospro.helpers.waiterapp.WaiterAppDevice
import com.zentator.bigpospro.interfaces.refreshmodel.RefreshAddWaiterList
import com.safframework.server.core.http.Request
import com.safframework.server.core.http.Response
import org.json.JSONObject

class PingHandler(private val context: Context) : Function2<Request, Response, Response> {
    override fun invoke(request: Request, response: Response): Response {
        val requestBody = request.content()
        return if (isDataSync()) {
            val jsonObj = JSONObject()
            jsonObj.put("status", false)
            jsonObj.put("msg", StringFile.please_try_after_some_time)
            jsonObj.put("code", "405")
            response.setBodyJson(jsonObj)
        } else {
            val jsonObject = JSONObject(requestBody)
            val devicerData = CommonUtils.convertJsonObjectToHashMap(jsonObject)
            return if (checkBoolean(devicerData["isWaiterApp"])) {
                val insertStatus = WaiterAppDevice.insertWaiterApp(devicerData)
                try {
                    (context as Activity).runOnUiThread {
                        RefreshAddWaiterList.getInstance()!!.notifyCartData(insertStatus as HashMap<String, Any>)
                    }
                } catch (e: Exception) {
                }
                // The new device's terminalID joins the waiterAppID, the literal "00000" and this
                // terminal's id. For example, waiter id 7 and terminal 12 give "70000012".
                String.format(
                    "%s%s%s",
                    checkString(insertStatus["waiterAppID"]),
                    "00000",
                    GetTerminalID(HttpServer)
                ).run {
                    val result: HashMap<String, Any> = hashMapOf(
                        "status" to checkBoolean(insertStatus["status"]),
                        "terminalID" to this,
                        "mother_terminal_id" to GetTerminalID(HttpServer),
                        "currency" to CommonUtils.getCurrencySign(),
                        "timezone" to CommonUtils.getTimeZone(),
                        "branch_id" to getSelectedBranchID(HttpServer),
                        "base_url" to getDynamicUrl(HttpServer),
                        "terminalName" to checkString(getTerminalData(HttpServer)["terminal_name"])
                    )
                    response.setBodyJson(result)
                }
            } else {
                // Non-waiter pings only confirm that this terminal is reachable and identify it.
                val result: HashMap<String, Any> = hashMapOf(
                    "status" to true,
                    "mother_terminal_id" to GetTerminalID(HttpServer)
                )
                response.setBodyJson(result)
            }
        }
    }
}
