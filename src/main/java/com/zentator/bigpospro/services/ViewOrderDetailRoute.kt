/*
 * Answers an order-detail request by waiting on an asynchronous lookup. After the version check
 * and a sync guard that sends a bare 405 error object, ViewOrderDetail.getOrderDetail runs with a
 * ViewOrderDetailCallback that shares tempData and the Response. The filled tempData then becomes
 * the body as it is.
 */
package com.zentator.bigpospro.services

import android.content.Context
import android.view.View
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.global.isDataSync
import com.zentator.bigpospro.helpers.tables.ViewOrderDetail
import com.safframework.server.core.http.Request
import com.safframework.server.core.http.Response
import org.json.JSONObject

class ViewOrderDetailRoute(private val view: View, private val context: Context) : (Request, Response) -> Response {
    override fun invoke(request: Request, response: Response): Response {
        val jsonObject = JSONObject(request.content())
        val dataDic = CommonUtils.convertJsonObjectToHashMap(jsonObject)
        val dic = HttpServer.checkAppVer(dataDic)
        return if (dic.isNotEmpty()) {
            response.setBodyJson(dic)
        } else {
            if (isDataSync()) {
                val dError = JSONObject()
                dError.put("status", false)
                dError.put("msg", StringFile.please_try_after_some_time)
                dError.put("code", "405")
                response.setBodyJson(dError)
            } else {
                val tempData: HashMap<String, Any?> = HashMap()
                ViewOrderDetail.getOrderDetail(view, context, dataDic, ViewOrderDetailCallback(tempData, response))

                // Block until the callback has filled tempData
                synchronized(response) {
                    // The loop checks again after every wake-up, so only a non-empty tempData ends
                    // it; a callback that delivers an empty map leaves the thread waiting. The
                    // cast exposes wait, which Kotlin's Any does not have.
                    while (tempData.isEmpty()) {
                        (response as java.lang.Object).wait()
                    }
                    response.setBodyJson(tempData)
                }
            }
        }
    }
}
