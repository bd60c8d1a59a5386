/*
 * Serves a shift-data request from a singleton object, so it holds no Context and one instance
 * handles every request. After the version and data-sync gates it builds a new two-key map and
 * asks ShiftReport.getShiftData for the report.
 */
package com.zentator.bigpospro.services

import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.global.isDataSync
import com.zentator.bigpospro.helpers.config.getAnyString
import com.zentator.bigpospro.helpers.shiftreport.ShiftReport
import com.safframework.server.core.http.Request
import com.safframework.server.core.http.Response
import org.json.JSONObject

internal object ShiftDataHandler : Function2<Request, Response, Response> {

    override operator fun invoke(request: Request, response: Response): Response {
        val json = request.content()
        val requestData = JSONObject(json)
        // This map is used only for the version check.
        val map= CommonUtils.convertJsonObjectToHashMap(requestData)
        // Check app version and compatibility
        HttpServer.checkAppVer(map).let {
            if (it.isNotEmpty()) {
                return response.setBodyJson(it)
            }
        }
        // Check data synchronization status
        if (isDataSync()) {
            val result = JSONObject()
            result.put("status", false)
            result.put("msg", StringFile.please_try_after_some_time)
            result.put("code", "405")
            return response.setBodyJson(result)
        }

        // Absent or non-string ids become empty strings, so getShiftData always receives both
        // keys; every other request field is dropped when the new map is built.
        val shiftID = requestData.getAnyString("shift_id") as? String ?: ""
        val terminalId = requestData.getAnyString("terminal_id") as? String ?: ""
        val data = ShiftReport.getShiftData(dataDic = hashMapOf("shift_id" to shiftID, "terminal_id" to terminalId))
        return response.setBodyJson(data)
    }
}
