/*
 * Fetches loyalty history for an HTTP caller and turns the asynchronous callback from
 * LoyaltyHistoryData.getDataFromServer into a blocking reply. The request thread starts the fetch,
 * then waits on the response object as a monitor until the callback copies its map into tempData
 * and notifies. The filled map becomes the JSON body.
 */
package com.zentator.bigpospro.services

import android.content.Context
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.global.isDataSync
import com.zentator.bigpospro.helpers.loyalty.LoyaltyHistoryData
import com.zentator.bigpospro.interfaces.RefreshWithDictionary
import org.json.JSONObject

class LoyaltyHistoryHandler(private val context: Context) : (com.safframework.server.core.http.Request, com.safframework.server.core.http.Response) -> com.safframework.server.core.http.Response {
    override fun invoke(request: com.safframework.server.core.http.Request, response: com.safframework.server.core.http.Response): com.safframework.server.core.http.Response {
        val requestJson = JSONObject(request.content())
        val param = CommonUtils.convertJsonObjectToHashMap(requestJson)
        val error = HttpServer.checkAppVer(param)
        if (error.isNotEmpty()) {
            return response.setBodyJson(error)
        }
        if (isDataSync()) {
            val jsonObject = JSONObject()
            jsonObject.put("status", false)
            jsonObject.put("msg", StringFile.please_try_after_some_time)
            jsonObject.put("code", "405")
            return response.setBodyJson(jsonObject)
        } else {
            val dictData = CommonUtils.convertJsonObjectToHashMap(requestJson)
            val tempData: HashMap<String, Any?> = hashMapOf()
            LoyaltyHistoryData.getDataFromServer(context,dictData, refreshLocal = object : RefreshWithDictionary{
                override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {
                    // The copy and the notify share one lock on response, so the waiting thread
                    // sees tempData already filled when it wakes.
                    synchronized(response) {
                        tempData.putAll(dataDic)
                        (response as java.lang.Object).notify() // Notify waiting thread
                    }
                }
            })
            synchronized(response) {
                // Checking isEmpty before waiting covers a callback that already ran on this
                // thread or finished first. wait releases the lock, so the callback can enter its
                // synchronized block.
                if(tempData.isEmpty()){
                    (response as java.lang.Object).wait() // Wait for notification
                }
                return response.setBodyJson(tempData)
            }
        }

    }
}
