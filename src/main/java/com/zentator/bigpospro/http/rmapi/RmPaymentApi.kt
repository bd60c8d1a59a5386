/*
 * Builds payment-gateway requests with the dalsatix SDK models for online web payments,
 * merchant-scan quick pay, status checks, refunds and cancellations. Each public method first
 * starts a payment log entry. Except for the status check, it then turns the decimal total into an
 * integer amount and assembles the request. When the network check passes, it hands the config,
 * the request, fresh response maps and the log entry to a matching run function on an IO coroutine
 * and returns without waiting. Otherwise it reports no connection to the optional callback and
 * stores an offline log entry through PaymentLogManager. The shared isStopPaymentMainAppCallback
 * flag is set by cancelPaymentJob and cleared when checkRmPaymentStatus goes online.
 */
package com.zentator.bigpospro.http.rmapi

import android.content.Context
import android.view.View
import com.zentator.bigpospro.base.BaseActivity
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.paymentLogsStartCommon
import com.zentator.bigpospro.helpers.config.RoundingAny
import com.zentator.bigpospro.helpers.config.toInteger
import com.zentator.bigpospro.helpers.payment.PaymentLogManager
import com.zentator.bigpospro.interfaces.RefreshWithDictionary
import com.google.gson.Gson
import io.dalsatix.sdk.model.auth.Config
import io.dalsatix.sdk.model.common.Order
import io.dalsatix.sdk.model.request.QuickPayRequest
import io.dalsatix.sdk.model.request.Refund
import io.dalsatix.sdk.model.request.RefundRequest
import io.dalsatix.sdk.model.request.WebMobilePaymentCustomer
import io.dalsatix.sdk.model.request.WebMobilePaymentRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * As a Kotlin object there is one instance per process, so every caller reads and writes the same
 * isStopPaymentMainAppCallback value.
 */
object RmPaymentApi {
    /**
     * Starts a web or mobile checkout for exactly one payment method, resolving the payer's
     * contact details before building the order and request.
     */
    fun RmPaymentAPICall(
        context: Context,
        customerDetail: Map<String, Any?>,
        transactionTotal: String,
        rmShopId: String,
        selectedPaymentMethod: String,
        settingData: Map<String, Any?>,
        config: Config,
        refreshWithDictionary: RefreshWithDictionary? = null
    ) {
        // The log map is created before any branch so that either the offline branch below or the
        // run function can complete the same entry.
        val paymentLog: HashMap<String, Any?> = paymentLogsStartCommon()

        val methodList = listOf(selectedPaymentMethod)

        var customerName = ""
        var customerEmail = ""
        var customerContactNo = ""
        // A non-empty customer map takes priority; for example firstname "Ali" with an empty
        // lastname gives "Ali", while lastname "Tan" gives "Ali Tan". An empty map uses the
        // merchant's own business name, email and WhatsApp number instead.
        if (customerDetail.isNotEmpty()) {
            customerName = checkString(customerDetail["firstname"])
            if (checkString(customerDetail["lastname"]).count() > 0) {
                customerName += " " + checkString(customerDetail["lastname"])
            }
            customerEmail = checkString(customerDetail["email"])
            customerContactNo = checkString(customerDetail["contact_no"])
        } else {
            customerName = checkString(settingData["business_name"])
            customerEmail = checkString(settingData["email"])
            customerContactNo = checkString(settingData["whatsapp_phone_no"])
        }
        // Any field still empty after both sources gets a fixed default, so the request never
        // carries a blank name, email or phone.
        if (customerName.isEmpty()) customerName = "Demo Merchant"
        if (customerEmail.isEmpty()) customerEmail = "info@merchant.example"
        if (customerContactNo.isEmpty()) customerContactNo = "60100000000"

        var merchantBusinessName = checkString(settingData["business_name"])
        if (merchantBusinessName.isEmpty()) merchantBusinessName = "Demo Merchant"
        // The order detail is always sent empty.
        val detail = ""
        val currency = checkString(settingData["currency"])
        // Amount in the smallest currency unit: the rounded total without its decimal point
        val value = RoundingAny(transactionTotal).replace(".", "").toInteger()
        val orderId = getUniqueRefNumber()
        val order = Order(
            orderId,
            merchantBusinessName,
            detail,
            value,
            currency,
            "Mobile Payment"
        )
        val customer =
            WebMobilePaymentCustomer(customerName, customerEmail, "", customerContactNo)
        // The arguments are positional, so their order must match the SDK constructor: request
        // type, shop id, two fixed URLs and the API version.
        val request = WebMobilePaymentRequest(
            order,
            customer,
            methodList,
            "WEB_PAYMENT",
            rmShopId,
            "https://dalsatix.my",
            "https://dev-rm-api.ap.ngrok.io",
            "v3"
        )
        if (CommonUtils.isNetworkAvailablewithPopup(context)) {
            // New maps are made on every call, so concurrent payments do not share response
            // containers.
            var response = HashMap<String, Any>()
            var paymentLogsResponse = HashMap<String, Any>()
            var error: String = ""
            // The coroutine scope is not tied to any screen, and this method returns before the
            // request finishes.
            CoroutineScope(Dispatchers.IO).launch {
                runRmPaymentAPICall(
                    config,
                    request,
                    error,
                    response,
                    refreshWithDictionary,
                    paymentLogsResponse,
                    paymentLog,
                    context,
                    selectedPaymentMethod
                )
            }
        } else {
            // With no connection the callback gets status false, isNetworkIssue false and the
            // no-connection message, and the attempt is still logged below.
            refreshWithDictionary?.onValuesReceive(dataDic = hashMapOf("status" to false, "isNetworkIssue" to false, "message" to StringFile.no_internet_connection_txt))
            paymentLog["request_url"] = "/v3/payment/online"
            // If converting the current time string yields null, the unconverted value is stored
            // instead.
            paymentLog["response_at"] = with(CommonUtils) { currentdatetimeformat.toDate() ?: currentdatetimeformat }
            // The status code "0000" marks an attempt that never reached the server.
            paymentLog["response_status_code"] = "0000"
            paymentLog["response_json"] = "{\"error\":\"The internet connection appears to be offline.\"}"
            // The request is serialized with Gson, so the log shows exactly what would have been
            // sent.
            paymentLog["request_json"] = Gson().toJson(request)
            // EmptyPaymentLogCallback ignores the result of storing the log.
            PaymentLogManager().addPaymentLogs(context, paymentLog, EmptyPaymentLogCallback)
        }
    }

    /**
     * Charges a code supplied by the caller through a QuickPayRequest, which has no customer
     * block; the network check also receives the view.
     */
    fun rmMerchantScanPaymentAPICall(
        context: Context,
        view: View,
        authCode: String,
        transactionTotal: String,
        rmShopId: String,
        settingData: Map<String, Any?>,
        config: Config,
        refreshWithDictionary: RefreshWithDictionary? = null
    ) {
        val paymentLog: HashMap<String, Any?> = paymentLogsStartCommon()

        val orderTitle = ""
        var merchantBusinessName = checkString(settingData["business_name"])
        if (merchantBusinessName.isEmpty()) merchantBusinessName = "Demo Merchant"
        val currency = checkString(settingData["currency"])
        val orderId = getUniqueRefNumber()
        // Same conversion as in RmPaymentAPICall: if rounding gives "25.00", the value becomes
        // 2500.
        val value = RoundingAny(transactionTotal).replace(".", "").toInteger()
        val order = Order(
            orderId,
            merchantBusinessName,
            orderTitle,
            value,
            currency,
            "NONE"
        )
        // The ipAddress is fixed, the terminal id is empty and the shop id is sent as storeId.
        val request = QuickPayRequest(
            authCode,
            order,
            ipAddress = "8.8.8.8",
            terminalId = "",
            storeId = rmShopId
        )
        if (CommonUtils.isNetworkAvailablewithPopup(context, view)) {
            var response = HashMap<String, Any>()
            var paymentLogsResponse = HashMap<String, Any>()
            CoroutineScope(Dispatchers.IO).launch {
                runRmMerchantScanPaymentAPICall(
                    config,
                    request,
                    response,
                    refreshWithDictionary,
                    paymentLogsResponse,
                    paymentLog,
                    context
                )
            }
        } else {
            refreshWithDictionary?.onValuesReceive(dataDic = hashMapOf("status" to false, "isNetworkIssue" to false, "message" to StringFile.no_internet_connection_txt))
            // Offline attempts are logged under the quickpay path rather than the online path.
            paymentLog["request_url"] = "/v3/payment/quickpay"
            paymentLog["response_at"] = with(CommonUtils) { currentdatetimeformat.toDate() ?: currentdatetimeformat }
            paymentLog["response_status_code"] = "0000"
            paymentLog["response_json"] = "{\"error\":\"The internet connection appears to be offline.\"}"
            paymentLog["request_json"] = Gson().toJson(request)
            PaymentLogManager().addPaymentLogs(context, paymentLog, EmptyPaymentLogCallback)
        }
    }

    /**
     * Checks the status of an existing checkout id; the BaseActivity parameter type is what allows
     * a progress dialog to be shown.
     */
    fun checkRmPaymentStatus(
        context: BaseActivity,
        checkoutId: String,
        config: Config,
        isShowProgressDialog: Boolean = false,
        refreshWithDictionary: RefreshWithDictionary? = null
    ) {
        val paymentLog: HashMap<String, Any?> = paymentLogsStartCommon()

        if (CommonUtils.isNetworkAvailablewithPopup(context)) {
            // Clearing the flag here means a cancelPaymentJob call made before this check does not
            // carry over to it.
            isStopPaymentMainAppCallback = false
            // The dialog is shown only when requested, and only on the online path.
            if (isShowProgressDialog) {
                context.showDialog()
            }
            var response = HashMap<String, Any>()
            var paymentLogsResponse = HashMap<String, Any>()
            CoroutineScope(Dispatchers.IO).launch {
                runCheckRmPaymentStatus(
                    config,
                    checkoutId,
                    response,
                    refreshWithDictionary,
                    paymentLogsResponse,
                    isShowProgressDialog,
                    context,
                    paymentLog
                )
            }
        } else {
            refreshWithDictionary?.onValuesReceive(dataDic = hashMapOf("status" to false, "isNetworkIssue" to false, "message" to StringFile.no_internet_connection_txt))
            // Once cancelPaymentJob has set the flag, an offline status check reports to the
            // callback but writes no log entry.
            if(!isStopPaymentMainAppCallback){
                paymentLog["request_url"] = "/v3/payment/online?checkoutId=" + checkoutId
                paymentLog["response_at"] = with(CommonUtils) { currentdatetimeformat.toDate() ?: currentdatetimeformat }
                paymentLog["response_status_code"] = "0000"
                paymentLog["response_json"] = "{\"error\":\"The internet connection appears to be offline.\"}"
                // There is no SDK request object for a status check, so the log stores a one-key
                // map holding the checkout id.
                paymentLog["request_json"] = Gson().toJson(hashMapOf("checkoutId" to checkoutId))
                PaymentLogManager().addPaymentLogs(context, paymentLog, EmptyPaymentLogCallback)
            }
        }
    }

    /**
     * In this file, only the offline branch of checkRmPaymentStatus reads the flag, so setting it
     * does not by itself stop a coroutine that is already running.
     */
    fun cancelPaymentJob() {
        isStopPaymentMainAppCallback = true
    }

    var isStopPaymentMainAppCallback: Boolean = false

    /**
     * Refunds a stored payment, taking the currency from its currencyType and the transaction id
     * from its transactionId.
     */
    fun refundPayment(
        context: Context,
        paymentResponse: Map<String, Any?>,
        amount: String,
        config: Config,
        refreshWithDictionary: RefreshWithDictionary? = null
    ) {
        val paymentLog: HashMap<String, Any?> = paymentLogsStartCommon()

        val currency = checkString(paymentResponse["currencyType"])
        val value = RoundingAny(amount).replace(".", "").toInteger()
        // The refund type is always "FULL", whatever amount is passed in.
        val refund = Refund("FULL", currency, value)
        // Despite its name, this value holds the transaction id that the refund targets.
        val response = checkString(paymentResponse["transactionId"])
        val request = RefundRequest(
            response,
            refund,
            "Refund amount"
        )
        if (CommonUtils.isNetworkAvailablewithPopup(context)) {
            var refundResponse = HashMap<String, Any>()
            var paymentLogsResponse = HashMap<String, Any>()
            CoroutineScope(Dispatchers.IO).launch {
                runRefundPayment(
                    config,
                    request,
                    refundResponse,
                    refreshWithDictionary,
                    paymentLogsResponse,
                    paymentLog,
                    context
                )
            }
        } else {
            refreshWithDictionary?.onValuesReceive(dataDic = hashMapOf("status" to false, "isNetworkIssue" to false, "message" to StringFile.no_internet_connection_txt))
            paymentLog["request_url"] = "/v3/payment/refund"
            paymentLog["response_at"] = with(CommonUtils) { currentdatetimeformat.toDate() ?: currentdatetimeformat }
            paymentLog["response_status_code"] = "0000"
            paymentLog["response_json"] = "{\"error\":\"The internet connection appears to be offline.\"}"
            paymentLog["request_json"] = Gson().toJson(request)
            PaymentLogManager().addPaymentLogs(context, paymentLog, EmptyPaymentLogCallback)
        }
    }

    /**
     * Builds the same RefundRequest as refundPayment, but the transaction id and the reason come
     * from the parameters instead of the stored response.
     */
    fun cancelPayment(
        context: Context,
        paymentResponse: Map<String, Any?>,
        amount: String,
        transactionId: String,
        reasonForCancel: String,
        config: Config,
        refreshWithDictionary: RefreshWithDictionary? = null
    ) {
        val paymentLog: HashMap<String, Any?> = paymentLogsStartCommon()

        val currency = checkString(paymentResponse["currencyType"])
        val value = RoundingAny(amount).replace(".", "").toInteger()
        val refund = Refund("FULL", currency, value)
        var reason = reasonForCancel
        // An empty reason is replaced with a default, so the request always carries some reason
        // text.
        if(reason.isEmpty()) reason = "Cancel transaction"
        val request = RefundRequest(
            transactionId,
            refund,
            reason
        )
        if (CommonUtils.isNetworkAvailablewithPopup(context)) {
            var response = HashMap<String, Any>()
            var paymentLogsResponse = HashMap<String, Any>()
            CoroutineScope(Dispatchers.IO).launch {
                runCancelPayment(
                    config,
                    request,
                    response,
                    refreshWithDictionary,
                    paymentLogsResponse,
                    paymentLog,
                    context
                )
            }
        } else {
            refreshWithDictionary?.onValuesReceive(dataDic = hashMapOf("status" to false, "isNetworkIssue" to false, "message" to StringFile.no_internet_connection_txt))
            // Cancels are logged under the same refund path as refunds, so the request_url alone
            // cannot tell the two log entries apart.
            paymentLog["request_url"] = "/v3/payment/refund"
            paymentLog["response_at"] = with(CommonUtils) { currentdatetimeformat.toDate() ?: currentdatetimeformat }
            paymentLog["response_status_code"] = "0000"
            paymentLog["response_json"] = "{\"error\":\"The internet connection appears to be offline.\"}"
            paymentLog["request_json"] = Gson().toJson(request)
            PaymentLogManager().addPaymentLogs(context, paymentLog, EmptyPaymentLogCallback)
        }
    }
}
