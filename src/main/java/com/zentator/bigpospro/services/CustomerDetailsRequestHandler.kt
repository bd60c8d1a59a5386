/*
 * Serves a customer-details HTTP request. It parses the JSON body and sends back the map from
 * checkAppVer when that map is non-empty. While isDataSync() is true it refuses the request with
 * status false and code "405". Otherwise it passes the "CustomerDetail" object to
 * GetCustomerDetails and blocks the server thread until the callback fills tempData. The callback
 * and the waiting thread share the Response object's monitor: the callback copies the data and
 * calls notify, and the handler waits only if nothing has arrived yet.
 */
package com.zentator.bigpospro.services

import android.content.Context
import android.view.View
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.global.isDataSync
import com.zentator.bigpospro.helpers.customer.GetCustomerDetails
import com.zentator.bigpospro.interfaces.RefreshWithDictionary
import com.safframework.server.core.http.Request
import com.safframework.server.core.http.Response
import org.json.JSONObject

class CustomerDetailsRequestHandler(private val view: View, private val context: Context) :
    Function2<Request, Response, Response> {
    override fun invoke(request: Request, response: Response): Response {
        val content: String = request.content()
        // A body that is not a JSON object makes this constructor throw before any response is
        // set.
        val json = JSONObject(content)

        var result: Response
        // A non-empty version-check map is sent back unchanged, and no lookup runs.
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

                val mainJson = JSONObject(content)
                // getJSONObject throws if "CustomerDetail" is missing or is not an object; only
                // that nested object reaches the lookup.
                val nestedJsonObject = mainJson.getJSONObject("CustomerDetail")
                val formdata: HashMap<String, Any?> =
                    CommonUtils.convertJsonObjectToHashMap(nestedJsonObject)

                val tempData = HashMap<String, Any?>()

                GetCustomerDetails.getCustomerDetails(
                    view,
                    context,
                    formdata,
                    object : RefreshWithDictionary {
                        override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {
                            // This locks the same monitor as the waiting block below, so the data
                            // copy and notify cannot slip between the waiter's empty check and its
                            // wait.
                            synchronized(response) {
                                tempData.putAll(dataDic)
                                (response as Object).notify() // Notify the waiting thread
                            }
                        }
                    })


                synchronized(response) {
                    // The check runs under the lock, so a callback that already delivered data
                    // leaves tempData non-empty and the wait is skipped.
                    if (tempData.isEmpty()) {
                        (response as Object).wait() // Wait for the callback
                    }
                    // The reply wraps the received fields, for example {"status": true, "msg": "",
                    // "data": {...}}.
                    result = response.setBodyJson(
                        hashMapOf(
                            "status" to true, "msg" to "", "data" to tempData
                        )
                    )
                }
            }

        }
        return result
    }
}
