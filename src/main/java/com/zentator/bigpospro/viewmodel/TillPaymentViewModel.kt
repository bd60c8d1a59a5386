/*
 * Runs a till's card-terminal and QR-order payment calls and reports their outcomes to the UI
 * through LiveData. Each entry point stamps a log map with a request time and local ID, then
 * branches on network availability. When online, it builds a Gson body and launches a coroutine in
 * viewModelScope that hands the work to a request function with its own exception handler. When
 * offline, it fills the log map with a synthetic offline response, writes it through
 * PaymentLogManager and usually posts a no-internet message. Status polling is tracked by three
 * Job fields, so a new check or retry replaces the previous one instead of running beside it.
 */
package com.zentator.bigpospro.viewmodel

import android.content.Context

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.CommonUtils.toDate
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.helpers.config.anyDouble
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.getCurrency
import com.zentator.bigpospro.helpers.config.getTillTerminalID
import com.zentator.bigpospro.helpers.config.RoundingAny
import com.zentator.bigpospro.helpers.config.showNetworkRetryAlert
import com.zentator.bigpospro.helpers.config.toCents
import com.zentator.bigpospro.helpers.payment.GetIpayPaymentTypeData
import com.zentator.bigpospro.helpers.payment.PaymentLogManager
import com.zentator.bigpospro.http.RequestInterfaceTillPayment
import com.zentator.bigpospro.http.tillpaymentapi.getQROrderAuthorization
import com.zentator.bigpospro.http.tillpaymentapi.tillPaymentBaseUrl
import com.zentator.bigpospro.http.tillpaymentapi.tillQROrderPaymentBaseUrl
import com.google.gson.JsonObject

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class TillPaymentViewModel : ViewModel() {

    /**
     * Every failure path in this file posts a map with the single key "message". postValue lets
     * this be called from any thread, but if several values are posted before the main thread
     * dispatches, only the last one reaches observers.
     */
    val errorMessageResponse = MutableLiveData<HashMap<String, Any?>>()
    /**
     * Only the status check with retry options sets this to true; nothing in this file sets it
     * back to false.
     */
    val isShowProgressLoader = MutableLiveData<Boolean>()

    /**
     * This file never posts to the next three fields. They stay reachable by the request helpers,
     * which receive this view model.
     */
    val paymentIntentID = MutableLiveData<String>()
    val paymentSuccessResponse = MutableLiveData<HashMap<String, Any?>>()
    val paymentSubTypeResponse = MutableLiveData<HashMap<String, Any?>>()

    /**
     * Interpolated into the offline log URLs for the proceed, cancel and status calls. Those URLs
     * name an intent only once this holds one; while empty they contain an empty path segment.
     */
    var paymentIntent = ""
    /**
     * Set to true by createPaymentIntentAPICall and to false by createRefundPaymentIntentAPICall,
     * so it records which of the two creation calls ran last.
     */
    var isSetupForCreateTransaction = true

    /**
     * The current status-check request. It is cancelled before a new one is assigned, so at most
     * one stays active.
     */
    private var paymentStatusJob: Job? = null
    /**
     * Never assigned in this file; only cancelled in cancelPaymentStatusJob.
     */
    var firstIntervalStatusJob: Job? = null
    var paymentStatusRetryJob: Job? = null


    /**
     * Starts a sale by creating a payment intent for subTotal with the merchant credentials held
     * in paymentConfig.
     */
    fun createPaymentIntentAPICall(context: Context, subTotal: String, paymentConfig: HashMap<String, Any?>) {
        isSetupForCreateTransaction = true

        val apiLogDict: HashMap<String, Any?> = HashMap()
        // Falls back to the raw date-time string when toDate returns null, so request_at is always
        // filled.
        apiLogDict["request_at"] = CommonUtils.currentdatetimeformat.toDate() ?: CommonUtils.currentdatetimeformat
        apiLogDict["localID"] = CommonUtils.localID

        if (CommonUtils.isNetworkAvailablewithPopup(context)) {
            try {
                // Exceptions thrown inside the launched coroutine go to this handler. The
                // surrounding catch only sees failures from the synchronous setup: building the
                // handler, the service and the body.
                val handler = createPaymentIntentExceptionHandler(CoroutineExceptionHandler.Key, this)

                // checkString turns the untyped config value into the string key that
                // RequestInterfaceTillPayment.create needs.
                val interfaceService = RequestInterfaceTillPayment.create(paymentConfig["merchant_key"].checkString())

                val body = JsonObject().apply {
                    // Tip and tax are sent as zero, so the whole charge travels in subTotal,
                    // converted to cents by toCents.
                    addProperty("subTotal", toCents(subTotal.anyDouble()))
                    addProperty("tip", 0)
                    addProperty("tax", 0)
                    // The reference carries the current date-time string, which ties the sale to
                    // the moment it was created.
                    addProperty("merchantReference", "Sale-${CommonUtils.currentdatetimeformat}")
                    addProperty("manualCardEntry", false)
                    addProperty("postbackUrl", "")
                }

                viewModelScope.launch(handler) {
                    createPaymentIntentRequest(interfaceService, paymentConfig, body, apiLogDict, context, this@TillPaymentViewModel)
                }
            } catch (e: Exception) {
                // A null or empty exception message is replaced by the generic
                // something-went-wrong text, so observers never get a blank message.
                val errorMessage = if ((e.message ?: "").isEmpty()) StringFile.something_went_wrong_txt else e.message
                errorMessageResponse.postValue(hashMapOf("message" to errorMessage))
            }
        } else {
            // The offline log mirrors the online endpoint's URL but records status "0000" and a
            // canned offline error body. request_json holds only subTotal, not the full body.
            apiLogDict["request_url"] = "${tillPaymentBaseUrl()}merchant/${paymentConfig["merchant_id"].checkString()}/intent/payment"
            apiLogDict["response_at"] = CommonUtils.currentdatetimeformat.toDate() ?: CommonUtils.currentdatetimeformat
            apiLogDict["response_status_code"] = "0000"
            apiLogDict["response_json"] = "{\"error\":\"The internet connection appears to be offline.\"}"
            apiLogDict["request_json"] = "{\"subTotal\":${toCents(subTotal.anyDouble())}}"
            PaymentLogManager().addPaymentLogs(context, apiLogDict, createPaymentIntentLogCallback)

            errorMessageResponse.postValue(hashMapOf("message" to StringFile.no_internet_connection_txt))
        }
    }

    /**
     * Asks the terminal identified by terminalID to process the current intent.
     */
    internal fun paymentProceedWithIntentAPICall(context: Context, terminalID: String, paymentConfig: HashMap<String, Any?>) {

        val apiLogDict: HashMap<String, Any?> = HashMap()
        apiLogDict["request_at"] = CommonUtils.currentdatetimeformat.toDate() ?: CommonUtils.currentdatetimeformat
        apiLogDict["localID"] = CommonUtils.localID

        if (CommonUtils.isNetworkAvailablewithPopup(context)) {
            try {
                val handler = paymentProceedExceptionHandler(CoroutineExceptionHandler.Key, this)

                val interfaceService = RequestInterfaceTillPayment.create(paymentConfig["merchant_key"].checkString())

                val body = JsonObject().apply { addProperty("tid", terminalID) }

                viewModelScope.launch(handler) {
                    paymentProceedRequest(interfaceService, paymentConfig, this@TillPaymentViewModel, body, apiLogDict, context)
                }
            } catch (e: Exception) {
                val errorMessage = if ((e.message ?: "").isEmpty()) StringFile.something_went_wrong_txt else e.message
                errorMessageResponse.postValue(hashMapOf("message" to errorMessage))
            }
        } else {
            apiLogDict["request_url"] = "${tillPaymentBaseUrl()}merchant/${paymentConfig["merchant_id"].checkString()}/intent/$paymentIntent/process"
            apiLogDict["response_at"] = CommonUtils.currentdatetimeformat.toDate() ?: CommonUtils.currentdatetimeformat
            apiLogDict["response_status_code"] = "0000"
            apiLogDict["response_json"] = "{\"error\":\"The internet connection appears to be offline.\"}"
            // The logged request body is rebuilt by hand with only the tid, matching the body sent
            // online.
            apiLogDict["request_json"] = "{\"tid\":\"${terminalID}\"}"
            PaymentLogManager().addPaymentLogs(context, apiLogDict, paymentProceedLogCallback)

            errorMessageResponse.postValue(hashMapOf("message" to StringFile.no_internet_connection_txt))
        }
    }

    /**
     * Unlike the other calls, cancel posts no error message on either path. A setup exception is
     * swallowed, and offline it only writes the log.
     */
    fun cancelPaymentWithIntentAPICall(context: Context, terminalID: String, paymentConfig: HashMap<String, Any?>) {

        val apiLogDict: HashMap<String, Any?> = HashMap()
        apiLogDict["request_at"] = CommonUtils.currentdatetimeformat.toDate() ?: CommonUtils.currentdatetimeformat
        apiLogDict["localID"] = CommonUtils.localID

        if (CommonUtils.isNetworkAvailablewithPopup(context)) {
            try {
                // This handler is the only one here that is built without the view model.
                val handler = cancelPaymentExceptionHandler(CoroutineExceptionHandler.Key)

                val interfaceService = RequestInterfaceTillPayment.create(paymentConfig["merchant_key"].checkString())

                val body = JsonObject().apply { addProperty("tid", terminalID) }

                viewModelScope.launch(handler) {
                    cancelPaymentRequest(interfaceService, paymentConfig, this@TillPaymentViewModel, body, apiLogDict, context)
                }
            } catch (e: Exception) {
                // No log
            }
        } else {
            apiLogDict["request_url"] = "${tillPaymentBaseUrl()}merchant/${paymentConfig["merchant_id"].checkString()}/intent/$paymentIntent/cancel"
            apiLogDict["response_at"] = CommonUtils.currentdatetimeformat.toDate() ?: CommonUtils.currentdatetimeformat
            apiLogDict["response_status_code"] = "0000"
            apiLogDict["response_json"] = "{\"error\":\"The internet connection appears to be offline.\"}"
            apiLogDict["request_json"] = "{\"tid\":\"${terminalID}\"}"
            PaymentLogManager().addPaymentLogs(context, apiLogDict, cancelPaymentLogCallback)
        }
    }

    /**
     * Checks the intent's status. initialIndex and retryIndex are passed unchanged to the request,
     * the handler and the auto-retry. isCheckingWithRetryOptions switches to user-driven retry: it
     * shows the loader, and when offline it shows an alert instead of retrying automatically.
     */
    internal fun checkPaymentStatusWithIntentAPICall(context: Context, paymentConfig: HashMap<String, Any?>, initialIndex: Int = 0, retryIndex: Int = 0, isCheckingWithRetryOptions: Boolean = false) {
        val apiLogDict: HashMap<String, Any?> = HashMap()
        apiLogDict["request_at"] = CommonUtils.currentdatetimeformat.toDate() ?: CommonUtils.currentdatetimeformat
        apiLogDict["localID"] = CommonUtils.localID

        if (CommonUtils.isNetworkAvailablewithPopup(context)) {
            try {
                if (isCheckingWithRetryOptions) {
                    isShowProgressLoader.postValue(true)
                }

                val handler = checkPaymentStatusExceptionHandler(CoroutineExceptionHandler.Key, this, context, paymentConfig, initialIndex, retryIndex)

                val interfaceService = RequestInterfaceTillPayment.create(paymentConfig["merchant_key"].checkString())

                // Cancels any status request still running, so a late response from an earlier
                // poll cannot race the new one.
                paymentStatusJob?.cancel()

                paymentStatusJob = viewModelScope.launch(handler) {
                    checkPaymentStatusRequest(interfaceService, paymentConfig, this@TillPaymentViewModel, apiLogDict, context, isCheckingWithRetryOptions, retryIndex, initialIndex)
                }

            } catch (e: Exception) {
                val errorMessage = if ((e.message ?: "").isEmpty()) StringFile.something_went_wrong_txt else e.message
                errorMessageResponse.postValue(hashMapOf("message" to errorMessage))
            }
        } else {
            apiLogDict["request_url"] = "${tillPaymentBaseUrl()}merchant/${paymentConfig["merchant_id"].checkString()}/intent/$paymentIntent"
            apiLogDict["response_at"] = CommonUtils.currentdatetimeformat.toDate() ?: CommonUtils.currentdatetimeformat
            apiLogDict["response_status_code"] = "0000"
            apiLogDict["response_json"] = "{\"error\":\"The internet connection appears to be offline.\"}"
            apiLogDict["request_json"] = "{}"
            PaymentLogManager().addPaymentLogs(context, apiLogDict, checkPaymentStatusLogCallback)

            // Stops polling and any pending retry before deciding how to recover from being
            // offline.
            cancelPaymentStatusJob()

            if (isCheckingWithRetryOptions) {
                // If the alert reports the network is reachable, checking restarts from indices 0
                // and 0 in retry-options mode; otherwise a no-internet message is posted.
                context.showNetworkRetryAlert { isNetworkReachable ->
                    if (isNetworkReachable) {
                        checkPaymentStatusWithIntentAPICall(context, paymentConfig, 0, 0, isCheckingWithRetryOptions = true)
                    } else {
                        errorMessageResponse.postValue(hashMapOf("message" to StringFile.no_internet_connection_txt))
                    }

                }
            } else {
                // Automatic recovery keeps the caller's indices, so checkAutoRetryRequest can
                // decide from them whether to try again.
                checkAutoRetryWhenExceptionOrNoInternet(context, paymentConfig, initialIndex, retryIndex)
            }
        }
    }

    /**
     * Replaces any pending auto-retry with a new one. This job is launched without an exception
     * handler, unlike the request jobs.
     */
    internal fun checkAutoRetryWhenExceptionOrNoInternet(context: Context, paymentConfig: HashMap<String, Any?>, initialIndex: Int, retryIndex: Int, errorMessage: String = StringFile.no_internet_connection_txt) {
        paymentStatusRetryJob?.cancel()

        paymentStatusRetryJob = viewModelScope.launch {
           checkAutoRetryRequest(retryIndex, initialIndex, this@TillPaymentViewModel, context, paymentConfig, errorMessage)
        }
    }

    /**
     * Null jobs are skipped by the safe calls, and cancelling a job that has already completed has
     * no effect, so this can be called at any time.
     */
    fun cancelPaymentStatusJob() {
        firstIntervalStatusJob?.cancel()
        paymentStatusJob?.cancel()
        paymentStatusRetryJob?.cancel()
    }

    /**
     * Lets the user decide after a failed status check. The pending auto-retry is cancelled first
     * so it cannot fire while the dialog is open. If the network is reachable, status checking
     * restarts from index 0; otherwise the intent is cancelled on the terminal returned by
     * getTillTerminalID.
     */
    fun checkPaymentStatusWithRetryAlertOptions(context: Context, alertMessage: String, paymentConfig: HashMap<String, Any?>, isShowAlertDialog: Boolean = true) {
        paymentStatusRetryJob?.cancel()

        context.showNetworkRetryAlert(alertMessage, isShowAlertDialog) { isNetworkReachable ->
            if (isNetworkReachable) {
                checkPaymentStatusWithIntentAPICall(context, paymentConfig, 0, 0, isCheckingWithRetryOptions = true)
            } else {
                cancelPaymentWithIntentAPICall(context, getTillTerminalID(this), paymentConfig)
            }
        }
    }

    /**
     * Creates a refund intent linked to parentIntentId. It flips isSetupForCreateTransaction to
     * false before any network check.
     */
    fun createRefundPaymentIntentAPICall(context: Context, amount: String, parentIntentId: String, paymentConfig: HashMap<String, Any?>) {
        isSetupForCreateTransaction = false

        val apiLogDict: HashMap<String, Any?> = HashMap()
        apiLogDict["request_at"] = CommonUtils.currentdatetimeformat.toDate() ?: CommonUtils.currentdatetimeformat
        apiLogDict["localID"] = CommonUtils.localID

        if (CommonUtils.isNetworkAvailablewithPopup(context)) {
            try {

                val interfaceService = RequestInterfaceTillPayment.create(paymentConfig["merchant_key"].checkString())

                val handler = createRefundExceptionHandler(CoroutineExceptionHandler.Key, this)

                val body = JsonObject().apply {
                    // As with sales, the amount goes to the card API in cents.
                    addProperty("amount", toCents(amount.anyDouble()))
                    addProperty("parentIntentId", parentIntentId)
                    addProperty("merchantReference", "Sale-${CommonUtils.currentdatetimeformat}")
                    addProperty("manualCardEntry", false)
                    addProperty("postbackUrl", "")
                }
                viewModelScope.launch(handler) {
                    createRefundRequest(interfaceService, paymentConfig, body, apiLogDict, context, this@TillPaymentViewModel)
                }
            } catch (e: Exception) {
                val errorMessage = if ((e.message ?: "").isEmpty()) StringFile.something_went_wrong_txt else e.message
                errorMessageResponse.postValue(hashMapOf("message" to errorMessage))
            }
        } else {
            // The offline log URL has no intent ID because refunds post to a fixed refund path.
            // Its request_json keeps both the amount and the parentIntentId.
            apiLogDict["request_url"] = "${tillPaymentBaseUrl()}merchant/${paymentConfig["merchant_id"].checkString()}/intent/refund"
            apiLogDict["response_at"] = CommonUtils.currentdatetimeformat.toDate() ?: CommonUtils.currentdatetimeformat
            apiLogDict["response_status_code"] = "0000"
            apiLogDict["response_json"] = "{\"error\":\"The internet connection appears to be offline.\"}"
            apiLogDict["request_json"] = "{\"amount\":${toCents(amount.anyDouble())},\"parentIntentId\":\"${parentIntentId}\"}"
            PaymentLogManager().addPaymentLogs(context, apiLogDict, createRefundLogCallback)
            errorMessageResponse.postValue(hashMapOf("message" to StringFile.no_internet_connection_txt))
        }
    }

    /*
    * Get Payment SubType
    * */
    fun getPaymentSubTypeAPICall(context: Context, payment_scan_type: String, payment_gateway_id: String, selectedPaymentDic: HashMap<String, Any?>, supportFragmentManager: FragmentManager) {
        // Delegates entirely to GetIpayPaymentTypeData, passing null as the first argument. The
        // refresh callback is built from the fragment manager, the selected payment map and this
        // view model, so results come back through that callback.
        GetIpayPaymentTypeData.ipayPaymentTypeData(null, context, payment_scan_type, payment_gateway_id, getPaymentSubTypeRefresh(supportFragmentManager, selectedPaymentDic, this))
    }

    /**
     * Refunds a QR-order payment identified by referenceUuid. It uses a separate service whose
     * authorization is derived from paymentConfig rather than from merchant_key.
     */
    fun createQROrderRefundAPICall(context: Context, amount: String, referenceUuid: String, paymentConfig: HashMap<String, Any?>) {
        val apiLogDict: HashMap<String, Any?> = HashMap()
        apiLogDict["request_at"] = CommonUtils.currentdatetimeformat.toDate() ?: CommonUtils.currentdatetimeformat
        apiLogDict["localID"] = CommonUtils.localID

        if (CommonUtils.isNetworkAvailablewithPopup(context)) {
            try {

                val interfaceService = RequestInterfaceTillPayment.createQROrder(paymentConfig.getQROrderAuthorization())

                val handler = createQROrderRefundExceptionHandler(CoroutineExceptionHandler.Key, this)

                val body = JsonObject().apply {
                    // This API gets the amount passed through RoundingAny rather than converted to
                    // cents, unlike the card endpoints above.
                    addProperty("amount", amount.RoundingAny())
                    // The transaction ID is prefixed "Refund-" and carries the current date-time
                    // string.
                    addProperty("merchantTransactionId", "Refund-${CommonUtils.currentdatetimeformat}")
                    addProperty("currency", getCurrency(this@TillPaymentViewModel))
                    addProperty("referenceUuid", referenceUuid)
                }
                viewModelScope.launch(handler) {
                    createQROrderRefundRequest(interfaceService, paymentConfig, body, apiLogDict, context, this@TillPaymentViewModel)
                }
            } catch (e: Exception) {
                val errorMessage = if ((e.message ?: "").isEmpty()) StringFile.something_went_wrong_txt else e.message
                errorMessageResponse.postValue(hashMapOf("message" to errorMessage))
            }
        } else {
            // The log URL is built from the config's api_key, and request_json records the raw
            // amount string without rounding.
            apiLogDict["request_url"] = "${tillQROrderPaymentBaseUrl()}transaction/${paymentConfig["api_key"].checkString()}/refund"
            apiLogDict["response_at"] = CommonUtils.currentdatetimeformat.toDate() ?: CommonUtils.currentdatetimeformat
            apiLogDict["response_status_code"] = "0000"
            apiLogDict["response_json"] = "{\"error\":\"The internet connection appears to be offline.\"}"
            apiLogDict["request_json"] = "{\"amount\":${amount}}"
            PaymentLogManager().addPaymentLogs(context, apiLogDict, createQROrderRefundLogCallback)
            errorMessageResponse.postValue(hashMapOf("message" to StringFile.no_internet_connection_txt))
        }
    }
}
