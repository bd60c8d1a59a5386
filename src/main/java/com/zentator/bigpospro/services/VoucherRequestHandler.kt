/*
 * Serves a voucher cart HTTP request. After the shared version check and the "405" data-sync
 * refusal, two flags in the body pick the action. "isRemoveVoucher" removes a voucher from the
 * cart, and "isVoucherData" adds voucher data to the cart. Each action reports through
 * ResponseNotifyCallback. If neither flag is set, the handler answers with status false directly.
 * In every branch the thread waits on the Response monitor until tempData holds the reply body.
 */
package com.zentator.bigpospro.services

import android.content.Context
import android.view.View
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.global.isDataSync
import com.zentator.bigpospro.helpers.config.checkBoolean
import com.zentator.bigpospro.helpers.loyalty.voucher.VoucherCartData
import com.zentator.bigpospro.helpers.loyalty.voucher.VoucherData
import com.safframework.server.core.http.Request
import com.safframework.server.core.http.Response
import org.json.JSONObject

class VoucherRequestHandler(private val view: View, private val context: Context) :
    Function2<Request, Response, Response> {
    override fun invoke(request: Request, response: Response): Response {
        val content: String = request.content()
        val json = JSONObject(content)

        var result: Response
        val checkAppVerMap = HttpServer.checkAppVer(CommonUtils.convertJsonObjectToHashMap(json))
        if (checkAppVerMap.isNotEmpty()) {
            result = response.setBodyJson(checkAppVerMap)
        } else {

            if (isDataSync()) {

                // Create the main JSONObject for the response
                val responseJson = JSONObject()
                responseJson.put("status", false) // true for success, false for error
                responseJson.put("msg", StringFile.please_try_after_some_time)
                responseJson.put(
                    "code",
                    "405"
                )

                return response.setBodyJson(responseJson)
            } else {

                val maincontent: HashMap<String, Any?> =
                    CommonUtils.convertJsonObjectToHashMap(json)

                val tempData = hashMapOf<String, Any?>()
                // Removal is checked first, so a body with both flags true only removes.
                if (maincontent["isRemoveVoucher"].checkBoolean()) {
                    VoucherCartData().removeVoucherFromCart(
                        view,
                        context,
                        maincontent,
                        ResponseNotifyCallback(tempData, response)
                    )
                } else {
                    // This branch is reached only when removal is not requested.
                    if (maincontent["isVoucherData"].checkBoolean()) {
                        VoucherData().voucherDataAddinCart(
                            view,
                            context,
                            maincontent,
                            ResponseNotifyCallback(tempData, response)
                        )
                    } else {
                        // With neither flag set, tempData becomes non-empty here, so the wait
                        // below is skipped and the reply is {"status": false}. This thread has not
                        // started waiting when the notify is sent.
                        tempData["status"] = false
                        synchronized(response) {
                            (response as Object).notify()
                        }
                    }
                }

                synchronized(response) {
                    // The check runs under the lock, so a callback or the direct branch above that
                    // already filled tempData skips the wait.
                    if (tempData.isEmpty()) {
                        (response as Object).wait() // Wait for the callback
                    }
                    // The body holds exactly what the chosen branch put in tempData.
                    result = response.setBodyJson(tempData)
                }
            }

        }
        return result
    }
}
