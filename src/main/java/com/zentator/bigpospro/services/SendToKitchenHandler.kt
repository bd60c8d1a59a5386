/*
 * Handles a request to send an order to the kitchen. The JSON body becomes a map, which must pass
 * the app-version check and the data-sync refusal, is marked as coming from a sub device, and goes
 * to sendToPrinter.sendToKechanDteail together with a SendToKitchenCallback that holds tempData1
 * and res. The request thread then waits on res's monitor while tempData1 is empty, and replies
 * with status true, an empty msg and tempData1 as data.
 */
package com.zentator.bigpospro.services

import android.content.Context
import android.view.View

import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.global.isDataSync
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.invoice.sendToPrinter
import com.safframework.server.core.http.Request
import com.safframework.server.core.http.Response

import org.json.JSONObject

internal class SendToKitchenHandler(private val view: View, private val context: Context) : (Request, Response) -> Response
{

    override fun invoke(req: Request, res: Response): Response
    {
        val requestBody = req.content()
        val jObject = JSONObject(requestBody)
        var ipads = CommonUtils.convertJsonObjectToHashMap(jObject)

        val appVer =  HttpServer.checkAppVer(ipads)
        // A non-empty map from the version check is the whole reply, and no order is sent.
        if(appVer.isNotEmpty())   return res.setBodyJson(appVer)

        if(isDataSync()) {
            val responseFail = JSONObject()
            responseFail.put("status", false)
            responseFail.put("msg",StringFile.please_try_after_some_time)
            responseFail.put("code","405")
            return res.setBodyJson(responseFail)
        }
        ipads["isSubIpad"]=true
            // Only type "2", compared as text, also sets isFllowMotherIpad; any other type leaves
            // it unset.
            if(ipads["type"].checkString()=="2")ipads["isFllowMotherIpad"]=true

        val tempData1:HashMap<String,Any?> = HashMap()
        sendToPrinter.sendToKechanDteail(view, context,ipads,SendToKitchenCallback(tempData1, res))

        // block until the callback has delivered its result
        synchronized(res){ if(tempData1.isEmpty())(res as Object).wait()
        }

        ipads= hashMapOf("status" to true, "msg" to "","data" to tempData1)
        return res.setBodyJson(ipads)

    }
}
