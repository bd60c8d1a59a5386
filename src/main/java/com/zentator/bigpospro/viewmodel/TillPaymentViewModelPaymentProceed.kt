/*
 * Sends the payment intent to the terminal for processing and records the request and response in
 * the payment log. It then either schedules a status check or reports the error. The request
 * headers and URL come from RequestInterfaceTillPayment's shared capture interceptor, so they
 * reflect whichever request that interceptor last captured. On success, a coroutine in the model's
 * viewModelScope waits 5000 ms and then calls checkPaymentStatusWithIntentAPICall. On an
 * unsuccessful response, the parsed error is posted to errorMessageResponse.
 */
package com.zentator.bigpospro.viewmodel

import android.content.Context

import androidx.lifecycle.viewModelScope

import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.CommonUtils.toDate
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.getResponseInJSON
import com.zentator.bigpospro.helpers.config.toHashMap
import com.zentator.bigpospro.helpers.payment.PaymentLogManager
import com.zentator.bigpospro.http.RequestInterfaceTillPayment
import com.zentator.bigpospro.http.tillpaymentapi.parseError
import com.google.gson.JsonObject

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal suspend fun paymentProceedWithIntentAPICall(
    apiInterface: RequestInterfaceTillPayment,
    paymentConfig: HashMap<String, Any?>,
    model: TillPaymentViewModel,
    jsonObject: JsonObject,
    paymentLogDic: HashMap<String, Any?>,
    context: Context
) {
    // This call sits outside the try, so an exception from the request or from the logging below
    // propagates to the caller instead of being posted as a message.
    val response = apiInterface.requestTerminalToProcessIntent(
        paymentConfig["merchant_id"].checkString(),
        model.paymentIntent,
        jsonObject
    )

    // The log entry pairs the captured headers, or an empty map when there is no interceptor, with
    // the JSON body converted to a map.
    paymentLogDic["request_json"] = CommonUtils.convertJsonToString(
        HashMap<String, Any?>(
            hashMapOf(
                "header" to (RequestInterfaceTillPayment.captureInterceptor?.capturedHeaders
                    ?: emptyMap()),
                "parameters" to jsonObject.toHashMap()
            )
        )
    )
    paymentLogDic["request_url"] = RequestInterfaceTillPayment.captureInterceptor?.capturedUrl ?: ""
    // Stores the parsed date when toDate returns non-null, and otherwise the unparsed value.
    paymentLogDic["response_at"] = CommonUtils.currentdatetimeformat.toDate()
        ?: CommonUtils.currentdatetimeformat
    paymentLogDic["response_status_code"] = response.code()
    paymentLogDic["response_json"] = response.getResponseInJSON()
    PaymentLogManager().addPaymentLogs(context, paymentLogDic, TillPaymentLogCallback)

    try {
        if (response.isSuccessful) {
            // Wait before the first payment status check
            val delayTimeInMiliSecond = 5000L
            // The job is stored on the model, and viewModelScope cancels it when the view model is
            // cleared.
            model.firstIntervalStatusJob = model.viewModelScope.launch {
                delay(delayTimeInMiliSecond)
                model.checkPaymentStatusWithIntentAPICall(
                    context,
                    paymentConfig
                )
            }
        } else {
            model.errorMessageResponse.postValue(
                hashMapOf(
                    "message" to response.parseError(),
                )
            )
        }
    } catch (e: Exception) {
        // A null or empty exception message falls back to something_went_wrong_txt.
        model.errorMessageResponse.postValue(
            hashMapOf(
                "message" to (e.message ?: "").ifEmpty {
                    StringFile.something_went_wrong_txt
                },
            )
        )
    }
}
