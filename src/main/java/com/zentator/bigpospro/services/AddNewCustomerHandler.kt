/*
 * Inserts or updates a customer for a remote request. It checks the caller's app version, refuses
 * with code 405 while a data sync runs, and otherwise passes the parsed body to
 * AddNewCustomer.customerInsertOrUpdate and returns its result as JSON.
 */
package com.zentator.bigpospro.services

import android.content.Context
import android.view.View
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.global.isDataSync
import com.zentator.bigpospro.helpers.customer.AddNewCustomer
import com.safframework.server.core.http.Request
import com.safframework.server.core.http.Response
import org.json.JSONObject

class AddNewCustomerHandler(
    private val view: View,
    private val context: Context
) : Function2<Request, Response, Response> {
    override fun invoke(request: Request, response: Response): Response {
        val requestBody = request.content()
        // If the body is not a JSON object, the JSONObject constructor throws JSONException out of
        // invoke.
        val jsonObject = JSONObject(requestBody)
        val orderData = CommonUtils.convertJsonObjectToHashMap(jsonObject)
        val errorResult = HttpServer.checkAppVer(orderData)
        // Any entry in the version check result is sent back as it is, and no customer is written.
        return if (errorResult.size > 0) {
            response.setBodyJson(errorResult)
        } else {
            if (isDataSync()) {
                val jsonObj = JSONObject()
                jsonObj.put("status", false)
                jsonObj.put("msg", StringFile.please_try_after_some_time)
                jsonObj.put("code", "405")
                response.setBodyJson(jsonObj)
            } else {
                val result = AddNewCustomer.customerInsertOrUpdate(view,context, orderData as HashMap<String, Any>)
                response.setBodyJson(result)
            }
        }
    }
}
