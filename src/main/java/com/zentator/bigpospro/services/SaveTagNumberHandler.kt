/*
 * Saves a tag number into the cart and answers only after the save reports back.
 * SaveTagNumberInCart.saveData takes a callback, and the request thread then blocks on the
 * response object as a monitor until the callback fills tempData and notifies. The collected map
 * becomes the JSON reply.
 */
package com.zentator.bigpospro.services

import android.content.Context
import android.view.View
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.global.isDataSync
import com.zentator.bigpospro.helpers.tagnumber.SaveTagNumberInCart
import com.zentator.bigpospro.interfaces.RefreshWithDictionary
import org.json.JSONObject

class SaveTagNumberHandler(val view: View, val context: Context) : (com.safframework.server.core.http.Request, com.safframework.server.core.http.Response) -> com.safframework.server.core.http.Response {
    override fun invoke(request: com.safframework.server.core.http.Request, response: com.safframework.server.core.http.Response): com.safframework.server.core.http.Response {
        val param = CommonUtils.convertJsonObjectToHashMap(JSONObject(request.content()))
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
            val tempData: HashMap<String, Any?> = hashMapOf()
            SaveTagNumberInCart.saveData(view = view,context = context,dataDic = param,refreshWithDic = object : RefreshWithDictionary{
                override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {
                    // The copy into tempData happens before the lock is taken; only the notify is
                    // inside synchronized(response).
                    tempData.putAll(dataDic)
                    synchronized(response) {
                        (response as java.lang.Object).notify() // Notify waiting thread
                    }
                }
            })
            synchronized(response) {
                // If the callback already ran, tempData is non-empty and no wait happens.
                // Otherwise wait releases the lock on response so the callback can notify, and the
                // reply is built once the thread is woken.
                if(tempData.isEmpty()){
                    (response as java.lang.Object).wait() // Wait for notification
                }
                return response.setBodyJson(tempData)
            }
        }
    }
}
