/*
 * Returns receipt data for an invoice over HTTP. The body is checked for app version and refused
 * with code "405" during data sync. Then terminal_id and the invoiceData object are passed to
 * ReceiptData.allData, and its result is sent back as the JSON body.
 */
package com.zentator.bigpospro.services

import android.content.Context
import android.view.View
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.global.isDataSync
import com.zentator.bigpospro.helpers.config.getAnyString
import com.zentator.bigpospro.helpers.invoice.ReceiptData
import com.safframework.server.core.http.Request
import com.safframework.server.core.http.Response
import org.json.JSONObject

internal class ReceiptDataHandler(
    private val view: View,
    private val context: Context
) : (Request, Response) -> Response {

    override fun invoke(req: Request, res: Response): Response {
        val jsonStr = req.content()
        val jsonObject = JSONObject(jsonStr)
        val hashMap = CommonUtils.convertJsonObjectToHashMap(jsonObject)
        val appVerMsg = HttpServer.checkAppVer(hashMap)

        return when {
            appVerMsg.isNotEmpty() -> res.setBodyJson(appVerMsg)
            isDataSync() -> {
                res.setBodyJson(JSONObject().apply {
                    put("status", false)
                    put("msg", StringFile.please_try_after_some_time)
                    put("code", "405")
                })
            }
            else -> {
                val json = JSONObject(jsonStr)
                // A missing or null terminal_id is passed on as an empty string rather than
                // stopping the request.
                val terminalId = json.getAnyString("terminal_id") ?: ""
                // invoiceData must be a JSON object in the body; getJSONObject throws otherwise.
                // The last argument to allData is null.
                val invoiceData = CommonUtils.convertJsonObjectToHashMap(json.getJSONObject("invoiceData"))
                val responseData = ReceiptData.allData(view, context, terminalId, invoiceData, null)
                res.setBodyJson(responseData)
            }
        }
    }
}
