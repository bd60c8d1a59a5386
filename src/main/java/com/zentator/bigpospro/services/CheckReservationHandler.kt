/*
 * Handles a reservation-check request by parsing its JSON body and replying in one of three ways:
 * with checkAppVer's result when that is non-empty, with a 405 busy reply while data sync runs, or
 * with the map delivered by the reservation lookup callback. The last path blocks the serving
 * thread until the callback runs. The callback and the waiting code share finalResp and the done
 * flag, both guarded by the response object's monitor.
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

class CheckReservationHandler(private val context: Context)  : Function2<Request, Response, Response> {
    override fun invoke(request: Request, response: Response): Response {
        val jsonObject = JSONObject(request.content())
        val checkAppVer = HttpServer.checkAppVer(
            CommonUtils.convertJsonObjectToHashMap(
                jsonObject
            ))
        if (checkAppVer.isNotEmpty()) {
            return response.setBodyJson(checkAppVer)
        } else if (isDataSync()) {
            val bodyJson = JSONObject()
            bodyJson.put("status", false)
            bodyJson.put("msg", StringFile.please_try_after_some_time)
            // The code is sent as the string "405" alongside status false.
            bodyJson.put("code", "405")
            return response.setBodyJson(bodyJson)
        } else {
            val hashMap: HashMap<String, Any> =
                CommonUtils.convertJsonObjectToHashMap(jsonObject) as HashMap<String, Any>
            val finalResp = HashMap<String, Any>()
            var done = false
            FBReservationDetails().APICallForCheckReservation(
                context, hashMap
            ) { hashMap1 ->
                synchronized(response) {
                    // A null callback map gives an empty JSON body.
                    finalResp.putAll(hashMap1 ?: hashMapOf())
                    done = true
                    (response as Object).notifyAll()
                }
            }
            // Block until the reservation callback has filled the result
            return synchronized(response) {
                // Looping on done covers a callback that fires before wait is reached, and also
                // spurious wakeups.
                while (!done) {
                    (response as Object).wait()
                }
                response.setBodyJson(finalResp)
            }
        }

    }
}
