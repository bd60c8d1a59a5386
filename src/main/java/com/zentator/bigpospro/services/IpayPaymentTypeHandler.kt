/*
 * Answers an HTTP request for iPay payment type data. The body must pass an app-version check and
 * is refused while a data sync runs. Otherwise its payment_scan_type and payment_gateway_id go to
 * GetIpayPaymentTypeData, and the result becomes the JSON body.
 */
package com.zentator.bigpospro.services

import android.content.Context
import android.view.View
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.global.isDataSync
import com.zentator.bigpospro.helpers.config.getAnyString
import com.zentator.bigpospro.helpers.payment.GetIpayPaymentTypeData
import com.safframework.server.core.http.Request
import com.safframework.server.core.http.Response
import org.json.JSONArray
import org.json.JSONObject

internal class IpayPaymentTypeHandler(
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
                // The busy reply here is a one-element JSON array, while the other handlers in
                // this package return a bare object with the same status, msg and code "405".
                res.setBodyJson(JSONArray().put(JSONObject().apply {
                    put("status", false)
                    put("msg", StringFile.please_try_after_some_time)
                    put("code", "405")
                }))
            }
            else -> {
                val json = JSONObject(jsonStr)
                // A null from getAnyString becomes an empty string, so the lookup always receives
                // two strings. The last argument is passed as null.
                val paymentScanType = json.getAnyString("payment_scan_type") ?: ""
                val paymentGatewayId = json.getAnyString("payment_gateway_id") ?: ""
                val responseData = GetIpayPaymentTypeData.ipayPaymentTypeData(view, context, paymentScanType, paymentGatewayId, null)
                res.setBodyJson(responseData)
            }
        }
    }
}
