/*
 * Starts quick-pay, refund, cancel and payment-status requests for a payment terminal, all from
 * one shared object. Each entry point first creates a payment log map and checks the network. When
 * the network is available, it hands its inputs to the matching send routine on a new IO
 * coroutine. When offline, it reports a failure map to the caller and stores a log entry
 * describing the offline attempt. Quick pay clears the shared isStopPaymentMainAppCallback flag
 * before sending, and cancelPaymentJob sets that flag.
 */
package com.zentator.bigpospro.http.rmapi

import android.content.Context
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
import io.dalsatix.sdk.model.request.PosCardRefundData
import io.dalsatix.sdk.model.request.PosQuickPay
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object RmTerminalPaymentApi{

    fun rmTerminalPaymentAPICall(context:Context,terminalId: String, transactionTotal: String, selectedPaymentMethod: String, settingData: HashMap<String, Any?>, config: Config, callbackWithId:(String) -> Unit, refreshWithDictionary: RefreshWithDictionary?=null){

        // The log map is created before the network check so that both the online and the offline
        // branch record into the same entry.
        var logs: HashMap<String, Any?> = paymentLogsStartCommon()

        // A blank business name falls back to "Zentator Merchant" as the order title.
        var business_name = settingData["business_name"].checkString()
        if(business_name.isEmpty()){
            business_name = "Zentator Merchant"
        }
        var currency = settingData["currency"].checkString()
        var reference = getUniqueRefNumber()
        // Amount in minor units: the rounded total without its decimal point
        var transactionAmount = transactionTotal.RoundingAny().replace(".", "").toInteger()

        var orderData = Order(
            reference = reference,
            title = business_name,
            description = "",
            amount = transactionAmount,
            currencyType = currency,
            detail = "Mobile Payment"
        )
        // Wraps the order with the target terminal and the caller's chosen payment method.
        var quickPayData = PosQuickPay(
            terminalId = terminalId,
            paymentMethod = selectedPaymentMethod,
            receiptType = 1,
            method = "BACK",
            order = orderData
        )

        // Clears any stop requested for an earlier payment, because this flag lives on the
        // singleton and outlives each call.
        isStopPaymentMainAppCallback = false

        if(CommonUtils.isNetworkAvailablewithPopup(context)){

            // Both result maps start empty and are passed to sendQuickPay along with the log and
            // context.
            var connectSuccessResult: HashMap<String,Any?> = hashMapOf()
            var connectErrorResult: HashMap<String,Any?> = hashMapOf()

            // The coroutine scope is created here and not stored, so nothing in this object can
            // cancel the launched job. A stop is signalled only through
            // isStopPaymentMainAppCallback.
            CoroutineScope(Dispatchers.IO).launch {
                sendQuickPay(config,callbackWithId,quickPayData,connectSuccessResult,refreshWithDictionary,connectErrorResult,logs,context)
            }
        }else{

            // The listener is optional. When it is null, the offline attempt is only logged.
            if(refreshWithDictionary != null){
                val paymentResultData = HashMap<String, Any?>()
                paymentResultData.put("status", false)
                // Quick pay marks an offline failure with isNetworkIssue true and also sets
                // isShowAlert false.
                paymentResultData.put("isNetworkIssue", true)
                paymentResultData.put("isShowAlert", false)
                paymentResultData.put("message", StringFile.no_internet_connection_txt)

                refreshWithDictionary.onValuesReceive(dataDic = paymentResultData)
            }
            // The offline log records the endpoint that would have been called, the code "0000", a
            // fixed offline error body and the serialized request, so the attempted payment is
            // still kept.
            logs.put("request_url","/v3/payment/terminal/quickpay")
            // Uses the converted current date. If the conversion yields null, it stores the raw
            // currentdatetimeformat value instead.
            logs.put("response_at",with(CommonUtils) { currentdatetimeformat.toDate() } ?: CommonUtils.currentdatetimeformat)
            logs.put("response_status_code","0000")
            logs.put("response_json","{\"error\":\"The internet connection appears to be offline.\"}")
            logs.put("request_json",Gson().toJson(quickPayData))
            // The completion callback of addPaymentLogs is ignored.
            val paymentLogManager = PaymentLogManager()
            paymentLogManager.addPaymentLogs(context, logs) { }
        }
    }


    /**
     * Set to true by cancelPaymentJob and back to false by each new quick pay. Setting it does not
     * stop any running coroutine.
     */
    var isStopPaymentMainAppCallback = false
    fun cancelPaymentJob(){
        isStopPaymentMainAppCallback = true
    }

    fun rmTerminalPaymentRefundAPI(context: Context, terminalId: String, otherDatas: PosCardRefundData, config: Config ,refreshWithDictionary: RefreshWithDictionary?=null){

        var logs: HashMap<String, Any?> = paymentLogsStartCommon()

        if(CommonUtils.isNetworkAvailablewithPopup(context)){

            var refundDataResult: HashMap<String,Any?> = hashMapOf()
            var refundErrorResult: HashMap<String,Any?> = hashMapOf()

            CoroutineScope(Dispatchers.IO).launch {
                sendRefund(config,terminalId,otherDatas,refundDataResult,refreshWithDictionary,refundErrorResult,logs,context)
            }
        }else{
            if(refreshWithDictionary != null){

                val paymentResultData = HashMap<String, Any?>()
                paymentResultData.put("status", false)
                // Unlike quick pay and the status check, an offline refund reports isNetworkIssue
                // as false.
                paymentResultData.put("isNetworkIssue", false)
                paymentResultData.put("message", StringFile.no_internet_connection_txt)

                refreshWithDictionary.onValuesReceive(dataDic = paymentResultData)
            }
            logs.put("request_url","/v3/event/terminal")
            logs.put("response_at",with(CommonUtils) { currentdatetimeformat.toDate() } ?: CommonUtils.currentdatetimeformat)
            logs.put("response_status_code","0000")
            logs.put("response_json","{\"error\":\"The internet connection appears to be offline.\"}")
            // Logs the refund data passed by the caller as the request body.
            logs.put("request_json",Gson().toJson(otherDatas))

            val paymentLogManager = PaymentLogManager()
            paymentLogManager.addPaymentLogs(context, logs) { }
        }
    }


    fun rmTerminalPaymentCancelApi(context:Context,terminalId: String,config:Config,refreshWithDictionary: RefreshWithDictionary?=null){

        var logs: HashMap<String, Any?> = paymentLogsStartCommon()

        if(CommonUtils.isNetworkAvailablewithPopup(context)){

            // Unlike the other entry points, the cancel success result starts as null rather than
            // as an empty map.
            var cancelDataResult: HashMap<String,Any?>? = null
            var cancelErrorResult: HashMap<String,Any?> = hashMapOf()

            CoroutineScope(Dispatchers.IO).launch {
                sendCancel(config,cancelDataResult,terminalId,cancelErrorResult,refreshWithDictionary,logs,context)
            }
        }else{

            if(refreshWithDictionary != null){
                val paymentResultData = HashMap<String, Any?>()
                paymentResultData.put("status", false)
                paymentResultData.put("isNetworkIssue", false)
                paymentResultData.put("message", StringFile.no_internet_connection_txt)

                refreshWithDictionary.onValuesReceive(dataDic = paymentResultData)
            }
            logs.put("request_url","/v3/event/terminal")
            logs.put("response_at",with(CommonUtils) { currentdatetimeformat.toDate() } ?: CommonUtils.currentdatetimeformat)
            logs.put("response_status_code","0000")
            logs.put("response_json","{\"error\":\"The internet connection appears to be offline.\"}")
            // The cancel request carries only the terminal id, so its logged body is built as a
            // one-field JSON string.
            logs.put("request_json","{\"terminalId\":\"$terminalId\"}")

            val paymentLogManager = PaymentLogManager()
            paymentLogManager.addPaymentLogs(context, logs) { }
        }
    }


    /**
     * Takes a BaseActivity rather than a plain Context so that it can show the loading dialog.
     * Results are returned only through callback.
     */
    fun rmPaymentStatusApi(context: BaseActivity, orderId: String, config:Config, isShowLoader: Boolean = true, callback: (results: HashMap<String, Any?>) -> Unit){

        var logs: HashMap<String, Any?> = paymentLogsStartCommon()

        if(CommonUtils.isNetworkAvailablewithPopup(context)){

            // The loader is shown only on the online path. When offline, the callback runs without
            // any dialog.
            if(isShowLoader){
                context.showDialog()
            }
            var cancelDataResult: HashMap<String,Any?> = hashMapOf()
            // Always null here, so fetchPaymentStatus receives no listener and the callback is the
            // only way results come back.
            var refreshWithDictionary: RefreshWithDictionary? = null
            var cancelErrorResult: HashMap<String,Any?> = hashMapOf()
            CoroutineScope(Dispatchers.IO).launch {
                fetchPaymentStatus(config,refreshWithDictionary,orderId,cancelDataResult,callback,cancelErrorResult,isShowLoader,context,logs)
            }
        }else{

            val paymentResultData = HashMap<String, Any?>()
            paymentResultData.put("status", false)
            paymentResultData.put("isNetworkIssue", true)
            paymentResultData.put("message", StringFile.no_internet_connection_txt)

            // When offline, the callback is invoked synchronously on the caller's thread, before
            // the log entry is written.
            callback(paymentResultData)
            logs.put("request_url","/v3/payment/transaction/order/${orderId}")
            logs.put("response_at",with(CommonUtils) { currentdatetimeformat.toDate() } ?: CommonUtils.currentdatetimeformat)
            logs.put("response_status_code","0000")
            logs.put("response_json","{\"error\":\"The internet connection appears to be offline.\"}")
            // The order id is sent in the URL path, so the logged request body is an empty JSON
            // object.
            logs.put("request_json",Gson().toJson(mapOf<String, Any>()))

            val paymentLogManager = PaymentLogManager()
            paymentLogManager.addPaymentLogs(context, logs) { }
        }
    }


}
