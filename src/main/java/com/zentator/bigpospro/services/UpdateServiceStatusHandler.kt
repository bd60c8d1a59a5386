/*
 * Serves a service-charge status update, which reports its outcome through a callback rather than
 * a return value. The handler passes a listener that fills tempData and notifies on the response
 * object. It then waits on that same monitor until the result arrives and returns it as JSON.
 */
package com.zentator.bigpospro.services

import android.content.Context
import android.view.View
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.global.isDataSync
import com.zentator.bigpospro.helpers.servicecharge.SreviceChargeEnableOrDisable
import com.safframework.server.core.http.Request
import com.safframework.server.core.http.Response
import org.json.JSONObject

internal class UpdateServiceStatusHandler(private val view: View, private val context: Context) :
    Function2<Request, Response, Response> {

    override operator fun invoke(request: Request, response: Response): Response {
        var json = request.content()
        var requestData = CommonUtils.convertJsonObjectToHashMap(JSONObject(json))

        var data = HttpServer.checkAppVer(requestData)
        // Check app version and compatibility
        if (data.isNotEmpty()) {
            return response.setBodyJson(data)
        }
        // Check data synchronization status
        if (isDataSync()) {
            val result = JSONObject()
            result.put("status", false)
            result.put("msg", StringFile.please_try_after_some_time)
            result.put("code", "405")
            return response.setBodyJson(result)
        }
        // Shared with the listener; an empty map means the callback has not delivered its result
        // yet.
        val tempData = hashMapOf<String, Any?>()
        SreviceChargeEnableOrDisable.UpdateServiceStatus(
            view,
            context,
            requestData,
            UpdateServiceStatusListener(tempData, response))
        // Block until the listener has delivered the result
        return synchronized(response)
        {
            // Waiting only while tempData is empty covers a callback that finished before this
            // block was entered, since a notify with nobody waiting is lost.
            if (tempData.isEmpty())
                (response as java.lang.Object).wait()
            response.setBodyJson(tempData)
        }
    }
}
