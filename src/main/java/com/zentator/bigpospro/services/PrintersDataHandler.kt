/*
 * Triggers receipt printing for an invoice sent by another device. After the app-version and
 * data-sync gates, the nested Invoice_Dict object is converted to a map and passed to
 * NewReceiptAutoPrint.CheckReciptPrinter. Its return value is sent back as {"status": status}.
 */
package com.zentator.bigpospro.services

import android.content.Context

import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.global.isDataSync
import com.zentator.bigpospro.helpers.invoice.NewReceiptAutoPrint
import com.safframework.server.core.http.Request
import com.safframework.server.core.http.Response

import org.json.JSONObject

internal class PrintersDataHandler(private val context: Context) : (Request, Response) -> Response
{

    override fun invoke(req: Request, res: Response): Response
    {
        val requestBody = req.content()
        val jObject = JSONObject(requestBody)
         var tempData =CommonUtils.convertJsonObjectToHashMap(jObject)

        val appVer =  HttpServer.checkAppVer(tempData)
        if(appVer.isNotEmpty())  return res.setBodyJson(appVer)

        if(isDataSync()) {
            val responseFail = JSONObject()
            responseFail.put("status", false)
            responseFail.put("msg",StringFile.please_try_after_some_time)
            responseFail.put("code","405")
            return res.setBodyJson(responseFail)
        }
        // Invoice_Dict is required once both gates pass, because getJSONObject throws when it is
        // missing. Only that object, not the outer body, reaches the printer check.
        val printData = CommonUtils.convertJsonObjectToHashMap(jObject.getJSONObject("Invoice_Dict"))
        val status=NewReceiptAutoPrint.CheckReciptPrinter(context,printData)
        return res.setBodyJson(hashMapOf("status" to status))
    }
}
