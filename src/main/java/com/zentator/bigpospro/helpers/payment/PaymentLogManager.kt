/*
 * Stores one payment terminal request/response pair as a row in payment_terminal_log. The row gets
 * a fresh random UUID and the current time from CommonUtils, and the caller's requestData is then
 * handed back through the callback.
 */
package com.zentator.bigpospro.helpers.payment

import android.content.Context
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.QueryApi
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.replaceQuate
import java.util.UUID

class PaymentLogManager() {
    fun addPaymentLogs(context: Context,requestData:HashMap<String,Any?>, callback: (HashMap<String,Any?>) -> Unit) {
        val id = UUID.randomUUID().toString()
        // Every value goes through replaceQuate because it is placed inside single quotes in the
        // SQL text below.
        val localId = requestData["localID"].checkString().replaceQuate()
        val requestUrl = requestData["request_url"].checkString().replaceQuate()
        val localRequestAt = requestData["request_at"].checkString().replaceQuate()
        val localRequestJson = requestData["request_json"].checkString().replaceQuate()
        val localResponseJson = requestData["response_json"].checkString().replaceQuate()
        val localResponseStatusCode = requestData["response_status_code"].checkString().replaceQuate()
        val localResponseAt = requestData["response_at"].checkString().replaceQuate()

        val query = "INSERT INTO payment_terminal_log(id,localID,request_url,request_json,response_json,response_status_code,request_at,response_at,created_at) VALUES ('$id','$localId','$requestUrl','$localRequestJson','$localResponseJson','$localResponseStatusCode','$localRequestAt','$localResponseAt','${CommonUtils.getCurrentdatetimeformat()}')"

        // The callback runs once queryApi returns and receives the unchanged input map, not the
        // generated id or any result of the insert.
        QueryApi.queryApi(context, query_type = "1", query_string = query)
        callback(requestData)
    }
}
