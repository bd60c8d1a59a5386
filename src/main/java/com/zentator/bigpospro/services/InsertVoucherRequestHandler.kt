/*
 * Serves a voucher-insert HTTP request with the same version check and data-sync refusal as the
 * other handlers. The whole top-level request map goes to
 * OGFInsertVoucherData.insertMSTCartPayment. ResponseNotifyCallback copies the result into
 * tempData and notifies on the Response monitor, and this thread waits on that monitor until then.
 * Unlike the customer-details handler, tempData is returned as the body itself, without a wrapper.
 */
package com.zentator.bigpospro.services

import android.content.Context
import android.view.View
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.global.isDataSync
import com.zentator.bigpospro.helpers.loyalty.ogfvoucher.OGFInsertVoucherData
import com.safframework.server.core.http.Request
import com.safframework.server.core.http.Response
import org.json.JSONObject

class InsertVoucherRequestHandler(private val context: Context,
   private val view: View
) :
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

                // The full request map, including any version fields read by checkAppVer, is
                // forwarded unchanged.
                val maincontent: HashMap<String, Any?> =
                    CommonUtils.convertJsonObjectToHashMap(json)

                val tempData = HashMap<String, Any?>()
                // The callback may run before the block below is entered; in that case tempData is
                // already filled when the lock is taken.
                OGFInsertVoucherData().insertMSTCartPayment(
                    context,
                    view,
                    maincontent,
                    ResponseNotifyCallback(tempData, response)
                )

                synchronized(response) {
                    // The check runs under the same lock ResponseNotifyCallback takes, so an
                    // earlier notify is not needed to release this thread.
                    if (tempData.isEmpty()) {
                        (response as Object).wait() // Wait for the callback
                    }
                    // The body holds exactly the keys the callback delivered.
                    result = response.setBodyJson(tempData)
                }
            }

        }
        return result
    }
}
