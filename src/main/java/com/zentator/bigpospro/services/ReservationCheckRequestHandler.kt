/*
 * Serves a reservation-check HTTP request with the same version check and "405" data-sync refusal
 * as the other handlers. It passes the request map to
 * FBReservationDetails.APICallForCheckReservation and blocks until the callback runs. Completion
 * is tracked by a done flag, not by whether tempData is empty, so an empty result still ends the
 * wait. The flag, tempData and notify are all guarded by the Response object's monitor.
 */
package com.zentator.bigpospro.services

import android.content.Context
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.global.isDataSync
import com.zentator.bigpospro.helpers.reservation.FBReservationDetails
import com.safframework.server.core.http.Request
import com.safframework.server.core.http.Response
import org.json.JSONObject

class ReservationCheckRequestHandler(private val context: Context) :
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

                // Convert the parsed content to a map
                val maincontent: HashMap<String, Any> =
                    CommonUtils.convertJsonObjectToHashMap(json) as HashMap<String, Any>

                // tempData is filled by ResponseNotifyCallback inside the callback and read only
                // after done is true.
                val tempData = HashMap<String, Any?>()
                // This is a captured local, written by the callback and read by the waiting loop,
                // both only while holding the response lock.
                var done = false
                FBReservationDetails().APICallForCheckReservation(
                    context,
                    maincontent
                ) {
                    // JVM monitors are reentrant, so ResponseNotifyCallback taking this same lock
                    // again inside this block does not block.
                    synchronized(response) {
                        done = true
                        ResponseNotifyCallback(tempData, response)(it)
                    }
                }

                synchronized(response) {
                    // Looping on done sends the thread back to waiting after any wakeup that comes
                    // before the callback, and it skips the wait entirely if the callback already
                    // ran.
                    while (!done) {
                        (response as Object).wait() // Wait for the callback
                    }
                    // The body is whatever the callback delivered, which may be an empty map.
                    result = response.setBodyJson(tempData)
                }
            }

        }
        return result
    }
}
