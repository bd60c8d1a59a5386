/*
 * Serves an HTTP request to create an invoice. After the app-version check, it builds the invoice
 * dictionary from the body's dic object and starts invoice setup with a CreateInvoiceCallback. It
 * then blocks until that callback fills tempData and notifies on the response, which is the lock
 * both sides share.
 */
package com.zentator.bigpospro.services

import android.content.Context
import android.view.View
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.invoice.SetupInvoice
import com.safframework.server.core.http.Request
import com.safframework.server.core.http.Response
import org.json.JSONObject

internal class CreateInvoiceHandler(
    private val view: View,
    private val context: Context
) : (Request, Response) -> Response {

    override fun invoke(req: Request, res: Response): Response {
        val jsonStr = req.content()
        val hashMap = CommonUtils.convertJsonObjectToHashMap(JSONObject(jsonStr))
        // A non-empty message from the version check is returned as the body. This handler passes
        // false as the second argument and has no isDataSync refusal, unlike the others here.
        val appVerMsg = HttpServer.checkAppVer(hashMap, false)

        return when {
            appVerMsg.isNotEmpty() -> res.setBodyJson(appVerMsg)
            else -> {
                val json = JSONObject(jsonStr)
                val dic = CommonUtils.convertJsonObjectToHashMap(json.getJSONObject("dic"))
                // Body type "4" sets isFllowMotherIpad in the dictionary before setup begins.
                if (hashMap["type"].checkString() == "4") {
                    dic["isFllowMotherIpad"] = true
                }
                val tempData = HashMap<String, Any?>()
                val callback = CreateInvoiceCallback(tempData, dic, context, res)
                SetupInvoice.CreateInvoiceData(view, context, dic, callback)

                synchronized(res) { // Lock the response object
                    // Waits only while tempData is still empty. If the callback filled it before
                    // this lock was taken, its notify has already happened and a wait would not be
                    // woken by it.
                    if (tempData.isEmpty()) (res as java.lang.Object).wait()
                    res.setBodyJson(hashMapOf("msg" to "", "Data" to tempData, "status" to true))
                }
            }
        }
    }
}
