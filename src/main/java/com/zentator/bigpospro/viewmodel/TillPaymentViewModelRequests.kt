/*
 * Runs the till-payment HTTP calls for TillPaymentViewModel and turns each reply into a post on
 * the model's LiveData. A created sale or refund intent goes to paymentIntentID, a finished
 * payment or QR refund goes to paymentSuccessResponse, and failures and closes go to
 * errorMessageResponse. Each request and its reply are written to the payment log before the reply
 * is read. The intent id that a create call stores on model.paymentIntent is the one that the
 * cancel and status calls address. Status checking loops through the model: a pending reply
 * schedules the next check with initialIndex raised, and a failed check is retried with retryIndex
 * raised.
 */
package com.zentator.bigpospro.viewmodel

import android.content.Context

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.viewModelScope

import com.zentator.bigpospro.fragment.payment.IpaySubPaymentFragment
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.CommonUtils.toDate
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.getResponseInJSON
import com.zentator.bigpospro.helpers.config.toHashMap
import com.zentator.bigpospro.helpers.payment.PaymentLogManager
import com.zentator.bigpospro.http.RequestInterfaceTillPayment
import com.zentator.bigpospro.http.tillpaymentapi.TillPaymentStatus
import com.zentator.bigpospro.http.tillpaymentapi.isPaymentPendingOrProcessing
import com.zentator.bigpospro.http.tillpaymentapi.parseError
import com.zentator.bigpospro.http.tillpaymentapi.paymentInterruptionMSG
import com.zentator.bigpospro.interfaces.OnClickRefresh
import com.zentator.bigpospro.interfaces.RefreshWithArrayList
import com.google.gson.JsonObject

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import retrofit2.Response

// Status is polled every 3 seconds, up to 60 times (3 minutes) while the terminal is busy; a
// failed poll is retried up to 10 times before the timeout alert.
private const val STATUS_POLL_INTERVAL = 3000L
private const val STATUS_POLL_LIMIT = 60
private const val STATUS_RETRY_LIMIT = 10

/**
 * Reports any failure of a request coroutine as the fixed connection message.
 */
internal fun createPaymentIntentExceptionHandler(key: CoroutineContext.Key<CoroutineExceptionHandler>, model: TillPaymentViewModel): CoroutineExceptionHandler =
    TillPaymentViewModelPaymentProceedExceptionHandler(key, model)

/**
 * Builds the same handler type as createPaymentIntentExceptionHandler, so a proceed failure is
 * reported the same way.
 */
internal fun paymentProceedExceptionHandler(key: CoroutineContext.Key<CoroutineExceptionHandler>, model: TillPaymentViewModel): CoroutineExceptionHandler =
    TillPaymentViewModelPaymentProceedExceptionHandler(key, model)

/**
 * A refund failure is handled by the same handler type as a sale.
 */
internal fun createRefundExceptionHandler(key: CoroutineContext.Key<CoroutineExceptionHandler>, model: TillPaymentViewModel): CoroutineExceptionHandler =
    TillPaymentViewModelPaymentProceedExceptionHandler(key, model)

/**
 * A QR-order refund failure is handled by the same handler type as the other requests.
 */
internal fun createQROrderRefundExceptionHandler(key: CoroutineContext.Key<CoroutineExceptionHandler>, model: TillPaymentViewModel): CoroutineExceptionHandler =
    TillPaymentViewModelPaymentProceedExceptionHandler(key, model)

/**
 * A failed cancel is not reported.
 */
internal fun cancelPaymentExceptionHandler(key: CoroutineContext.Key<CoroutineExceptionHandler>): CoroutineExceptionHandler =
    object : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
        // The empty body drops the exception. cancelPaymentRequest acts only on success, so a
        // failed cancel leaves the polling and the payment screen as they were.
        override fun handleException(context: CoroutineContext, exception: Throwable) {
        }
    }

/**
 * A failed status check goes on to the automatic retry with the same indices.
 */
internal fun checkPaymentStatusExceptionHandler(
    key: CoroutineContext.Key<CoroutineExceptionHandler>,
    model: TillPaymentViewModel,
    context: Context,
    paymentConfig: HashMap<String, Any?>,
    initialIndex: Int,
    retryIndex: Int
): CoroutineExceptionHandler =
    object : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
        // The loader is hidden first so that it does not stay up while the retry waits out its
        // delay.
        override fun handleException(coroutineContext: CoroutineContext, exception: Throwable) {
            model.isShowProgressLoader.postValue(false)
            // Passes the same indices, so a thrown failure counts the same as a failed HTTP reply.
            // "Failed to connect" is the text that checkAutoRetryRequest shows if this attempt
            // reaches the retry limit.
            model.checkAutoRetryWhenExceptionOrNoInternet(context, paymentConfig, initialIndex, retryIndex, "Failed to connect")
        }
    }

/**
 * Each operation has its own name for the log callback, but all six point at
 * TillPaymentLogCallback.
 */
internal val createPaymentIntentLogCallback: (HashMap<String, Any?>) -> Unit = TillPaymentLogCallback
internal val paymentProceedLogCallback: (HashMap<String, Any?>) -> Unit = TillPaymentLogCallback
internal val cancelPaymentLogCallback: (HashMap<String, Any?>) -> Unit = TillPaymentLogCallback
internal val checkPaymentStatusLogCallback: (HashMap<String, Any?>) -> Unit = TillPaymentLogCallback
internal val createRefundLogCallback: (HashMap<String, Any?>) -> Unit = TillPaymentLogCallback
internal val createQROrderRefundLogCallback: (HashMap<String, Any?>) -> Unit = TillPaymentLogCallback

/**
 * Writes the request (headers and body as captured) and its response to the payment log.
 */
private fun writeTillPaymentLog(
    context: Context,
    paymentLogDic: HashMap<String, Any?>,
    body: JsonObject?,
    response: Response<JsonObject>,
    callback: (HashMap<String, Any?>) -> Unit
) {
    // Fills the caller's map in place. A request sent without a body, such as the status check, is
    // logged with empty parameters, and a missing captureInterceptor gives empty headers.
    paymentLogDic["request_json"] = CommonUtils.convertJsonToString(
        HashMap<String, Any?>(
            hashMapOf(
                "header" to (RequestInterfaceTillPayment.captureInterceptor?.capturedHeaders ?: emptyMap()),
                "parameters" to (body?.toHashMap() ?: HashMap<String, Any?>())
            )
        )
    )
    // The URL comes from the interceptor, not from Retrofit's response, and is empty when no
    // interceptor is set.
    paymentLogDic["request_url"] = RequestInterfaceTillPayment.captureInterceptor?.capturedUrl ?: ""
    // Uses currentdatetimeformat itself when toDate gives null.
    paymentLogDic["response_at"] = CommonUtils.currentdatetimeformat.toDate() ?: CommonUtils.currentdatetimeformat
    paymentLogDic["response_status_code"] = response.code()
    paymentLogDic["response_json"] = response.getResponseInJSON()
    // The map now holds both request and response; PaymentLogManager receives it together with the
    // operation's callback.
    PaymentLogManager().addPaymentLogs(context, paymentLogDic, callback)
}

/**
 * Reads intentId and falls back to id only when intentId is absent. A JSON null value gives an
 * empty string, which the callers treat as no intent.
 */
private fun JsonObject.intentId(): String =
    (get("intentId") ?: get("id"))?.takeUnless { it.isJsonNull }?.asString.orEmpty()

/**
 * A created intent is kept on the model and announced through paymentIntentID; the caller then
 * asks a terminal to process it.
 */
internal suspend fun createPaymentIntentRequest(
    apiInterface: RequestInterfaceTillPayment,
    paymentConfig: HashMap<String, Any?>,
    jsonObject: JsonObject,
    paymentLogDic: HashMap<String, Any?>,
    context: Context,
    model: TillPaymentViewModel
) {
    // The merchant id from the payment config selects the merchant path of the create call.
    val response = apiInterface.createPaymentIntent(paymentConfig["merchant_id"].checkString(), jsonObject)
    // Logging happens before the reply is checked, so failed creates are logged as well.
    writeTillPaymentLog(context, paymentLogDic, jsonObject, response, createPaymentIntentLogCallback)
    val intentId = response.body()?.intentId().orEmpty()
    // Both conditions are needed: a successful HTTP reply whose body has no id is still reported
    // as an error.
    if (response.isSuccessful && intentId.isNotEmpty()) {
        // Stored before the post, so any cancel or status call triggered by paymentIntentID
        // already addresses this intent.
        model.paymentIntent = intentId
        model.paymentIntentID.postValue(intentId)
    } else {
        model.errorMessageResponse.postValue(hashMapOf("message" to response.parseError()))
    }
}

internal suspend fun paymentProceedRequest(
    apiInterface: RequestInterfaceTillPayment,
    paymentConfig: HashMap<String, Any?>,
    model: TillPaymentViewModel,
    jsonObject: JsonObject,
    paymentLogDic: HashMap<String, Any?>,
    context: Context
) {
    // Passes its arguments through unchanged to paymentProceedWithIntentAPICall.
    paymentProceedWithIntentAPICall(apiInterface, paymentConfig, model, jsonObject, paymentLogDic, context)
}

/**
 * Stops the status polling once the terminal has accepted the cancel, and closes the payment
 * screen.
 */
internal suspend fun cancelPaymentRequest(
    apiInterface: RequestInterfaceTillPayment,
    paymentConfig: HashMap<String, Any?>,
    model: TillPaymentViewModel,
    jsonObject: JsonObject,
    paymentLogDic: HashMap<String, Any?>,
    context: Context
) {
    // Addresses the intent stored by the last create call.
    val response = apiInterface.cancelPaymentIntent(paymentConfig["merchant_id"].checkString(), model.paymentIntent, jsonObject)
    writeTillPaymentLog(context, paymentLogDic, jsonObject, response, cancelPaymentLogCallback)
    // A rejected cancel posts nothing, so polling and the open screen continue.
    if (response.isSuccessful) {
        // The scheduled status work is stopped before the close message is posted.
        model.cancelPaymentStatusJob()
        model.errorMessageResponse.postValue(
            hashMapOf("message" to TillPaymentStatus.CANCELLED.name.paymentInterruptionMSG(), "isClosePaymentProcess" to true)
        )
    }
}

/**
 * COMPLETED or SUCCESS ends the payment; PENDING or PROCESSING polls again after
 * STATUS_POLL_INTERVAL; any other status closes the payment with its message.
 */
internal suspend fun checkPaymentStatusRequest(
    apiInterface: RequestInterfaceTillPayment,
    paymentConfig: HashMap<String, Any?>,
    model: TillPaymentViewModel,
    paymentLogDic: HashMap<String, Any?>,
    context: Context,
    isCheckingWithRetryOptions: Boolean,
    retryIndex: Int,
    initialIndex: Int
) {
    // A GET on the stored intent, so nothing is sent as a body and null is logged as the
    // parameters.
    val response = apiInterface.getPaymentIntentStatus(paymentConfig["merchant_id"].checkString(), model.paymentIntent)
    writeTillPaymentLog(context, paymentLogDic, null, response, checkPaymentStatusLogCallback)
    // The loader is shown only for checks started from the retry path, and is hidden once any
    // reply arrives.
    if (isCheckingWithRetryOptions) {
        model.isShowProgressLoader.postValue(false)
    }
    val body = response.body()
    // An HTTP failure and an empty body are both counted as a failed attempt. The indices stay
    // unchanged so the retry count decides when to stop, and return keeps the status parsing from
    // running.
    if (!response.isSuccessful || body == null) {
        model.checkAutoRetryWhenExceptionOrNoInternet(context, paymentConfig, initialIndex, retryIndex, response.parseError())
        return
    }
    // A missing or JSON-null status becomes an empty string, which matches neither COMPLETED nor
    // SUCCESS.
    val status = body.get("status")?.takeUnless { it.isJsonNull }?.asString.orEmpty()
    when {
        status == TillPaymentStatus.COMPLETED.name || status == TillPaymentStatus.SUCCESS.name -> {
            // The whole reply body is passed on as the transaction details.
            model.paymentSuccessResponse.postValue(hashMapOf("status" to true, "transactionDetails" to body.toHashMap()))
        }
        status.isPaymentPendingOrProcessing() -> {
            // Example: at initialIndex 59, 59 + 1 >= 60, so the timeout alert closes the payment
            // instead of scheduling a 61st check.
            if (initialIndex + 1 >= STATUS_POLL_LIMIT) {
                model.errorMessageResponse.postValue(hashMapOf("isShowRetryTimeout" to true, "isClosePaymentProcess" to true))
            } else {
                // The delayed check runs in viewModelScope, so it ends with the ViewModel. The job
                // is kept on the model, replacing any earlier reference.
                model.firstIntervalStatusJob = model.viewModelScope.launch {
                    delay(STATUS_POLL_INTERVAL)
                    // retryIndex resets to 0 because a good reply clears the failure count, so
                    // STATUS_RETRY_LIMIT counts only failures in a row.
                    model.checkPaymentStatusWithIntentAPICall(context, paymentConfig, initialIndex + 1, 0)
                }
            }
        }
        else -> {
            // Any other status, including an empty one, closes the payment with the message for
            // that status.
            model.errorMessageResponse.postValue(
                hashMapOf("message" to status.paymentInterruptionMSG(), "isClosePaymentProcess" to true)
            )
        }
    }
}

/**
 * Tries the status check again after STATUS_POLL_INTERVAL; after STATUS_RETRY_LIMIT failures in a
 * row it gives up with the timeout alert.
 */
internal suspend fun checkAutoRetryRequest(
    retryIndex: Int,
    initialIndex: Int,
    model: TillPaymentViewModel,
    context: Context,
    paymentConfig: HashMap<String, Any?>,
    errorMessage: String
) {
    // Example: retryIndex 9 gives 9 + 1 >= 10, so the error is shown with the timeout alert and no
    // further check is made.
    if (retryIndex + 1 >= STATUS_RETRY_LIMIT) {
        model.errorMessageResponse.postValue(
            hashMapOf("message" to errorMessage, "isShowRetryTimeout" to true, "isClosePaymentProcess" to true)
        )
        return
    }
    // Waits the same interval as a normal poll before trying again.
    delay(STATUS_POLL_INTERVAL)
    // initialIndex is passed unchanged, so failed checks do not use up the poll limit.
    model.checkPaymentStatusWithIntentAPICall(context, paymentConfig, initialIndex, retryIndex + 1)
}

/**
 * A refund is an intent too: it is processed on a terminal like a sale.
 */
internal suspend fun createRefundRequest(
    apiInterface: RequestInterfaceTillPayment,
    paymentConfig: HashMap<String, Any?>,
    jsonObject: JsonObject,
    paymentLogDic: HashMap<String, Any?>,
    context: Context,
    model: TillPaymentViewModel
) {
    // Same flow as a sale intent but calls createRefundIntent. The new id replaces
    // model.paymentIntent, so later status and cancel calls address the refund.
    val response = apiInterface.createRefundIntent(paymentConfig["merchant_id"].checkString(), jsonObject)
    writeTillPaymentLog(context, paymentLogDic, jsonObject, response, createRefundLogCallback)
    val intentId = response.body()?.intentId().orEmpty()
    if (response.isSuccessful && intentId.isNotEmpty()) {
        model.paymentIntent = intentId
        model.paymentIntentID.postValue(intentId)
    } else {
        model.errorMessageResponse.postValue(hashMapOf("message" to response.parseError()))
    }
}

internal suspend fun createQROrderRefundRequest(
    apiInterface: RequestInterfaceTillPayment,
    paymentConfig: HashMap<String, Any?>,
    jsonObject: JsonObject,
    paymentLogDic: HashMap<String, Any?>,
    context: Context,
    model: TillPaymentViewModel
) {
    // This refund is addressed with the config's api_key rather than merchant_id.
    val response = apiInterface.refundQROrder(paymentConfig["api_key"].checkString(), jsonObject)
    writeTillPaymentLog(context, paymentLogDic, jsonObject, response, createQROrderRefundLogCallback)
    val body = response.body()
    // A missing or JSON-null success field counts as false.
    val isSuccess = body?.get("success")?.takeUnless { it.isJsonNull }?.asBoolean ?: false
    // Needs an HTTP success, a body and success true; anything else is reported through
    // parseError.
    if (response.isSuccessful && body != null && isSuccess) {
        model.paymentSuccessResponse.postValue(hashMapOf("status" to true, "transactionDetails" to body.toHashMap()))
    } else {
        model.errorMessageResponse.postValue(hashMapOf("message" to response.parseError()))
    }
}

/**
 * Shows the sub payment types for the user to pick from; the pick goes out through
 * paymentSubTypeResponse. With none configured, the not-available message is posted instead.
 */
internal fun getPaymentSubTypeRefresh(
    supportFragmentManager: FragmentManager,
    selectedPaymentDic: HashMap<String, Any?>,
    model: TillPaymentViewModel
): RefreshWithArrayList = object : RefreshWithArrayList {
    override fun onArrayDataReceived(tag: String, dataArray: ArrayList<HashMap<String, Any?>>) {
        // An empty list shows the not-available message and opens no picker.
        if (dataArray.isEmpty()) {
            model.errorMessageResponse.postValue(hashMapOf("message" to StringFile.rm_paymenttype_not_available_txt))
            return
        }
        // The same list is passed on; the cast only changes its static type to the non-null value
        // maps the fragment takes.
        @Suppress("UNCHECKED_CAST")
        IpaySubPaymentFragment(dataArray as ArrayList<HashMap<String, Any>>, onclick = object : OnClickRefresh {
            // position and type are not read; only currentTab goes into the result.
            override fun onValuesReceive(position: Int, currentTab: String, type: String) {
                // The option tapped (its id, name and type), with the payment type picked
                val selected = HashMap<String, Any?>(selectedPaymentDic)
                selected["payment_type"] = currentTab
                model.paymentSubTypeResponse.postValue(selected)
            }
        }).show(supportFragmentManager, "subPayment")
    }
}
