/*
 * Serves an HTTP route that updates a master cart. After the version and data-sync guards, the
 * nested dataDic object goes to updateData.updateMSTCart. The server thread then blocks until the
 * callback returns a result map. An anonymous callback and the handler share tempData and a
 * received flag, both guarded by the Response object's monitor.
 */
package com.zentator.bigpospro.services

import android.content.Context
import android.view.View
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.global.isDataSync
import com.zentator.bigpospro.global.updateData
import com.zentator.bigpospro.interfaces.RefreshWithDictionary
import com.safframework.server.core.http.Request
import com.safframework.server.core.http.Response
import org.json.JSONObject

class UpdateMstCartHandler(private val view: View, private val context: Context) :
    (Request, Response) -> Response {
    override fun invoke(req: Request, res: Response): Response {
        val json = JSONObject(req.content())
        val dict = CommonUtils.convertJsonObjectToHashMap(json)

        val check = HttpServer.checkAppVer(dict)
        if (check.isNotEmpty()) return res.setBodyJson(check)
        if (isDataSync()) {
            val response = JSONObject()
            response.put("status", false)
            response.put("msg", StringFile.please_try_after_some_time)
            response.put("code", "405")
            return res.setBodyJson(response)
        }

        // getJSONObject throws JSONException when the body has no dataDic object.
        val dataDic = CommonUtils.convertJsonObjectToHashMap(json.getJSONObject("dataDic"))
        val tempData = HashMap<String, Any?>()
        // The flag, not the map's contents, marks completion, so an empty result still releases
        // the waiting thread.
        var received = false
        val callback = object : RefreshWithDictionary {
            override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {
                // Setting the flag and notifying under the same lock the handler waits on keeps
                // the handler from missing the signal between its check and its wait.
                synchronized(res) {
                    tempData.putAll(dataDic)
                    received = true
                    (res as Object).notifyAll()
                }
            }
        }

        updateData.updateMSTCart(view, context, dataDic, callback)
        // Block until the callback has delivered its data
        synchronized(res) {
            // Looping on the flag covers a callback that ran before this block and any spurious
            // wakeup.
            while (!received) {
                (res as Object).wait()
            }
            return res.setBodyJson(hashMapOf("status" to tempData))
        }
    }
}
