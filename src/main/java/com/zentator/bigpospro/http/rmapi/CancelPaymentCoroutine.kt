/*
 * Runs a refund through the DalsaTix SDK: it builds an auth object from the config, gets an access
 * token, creates an SDK client from that token and calls its payment refund with the given
 * request. On success it writes a flat map of the refund fields into dataResult and passes it to
 * the optional listener. On any failure it instead fills errorDic with status false and a message
 * and passes that. Results go back through the Ref holders, not a return value. In every case the
 * request and response are then added to paymentLogDic and saved through PaymentLogManager.
 */
package com.zentator.bigpospro.http.rmapi

import android.content.Context
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.helpers.config.checkBoolean
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.payment.PaymentLogManager
import com.zentator.bigpospro.interfaces.RefreshWithDictionary
import com.google.gson.Gson
import io.dalsatix.sdk.DalsaTixAuth
import io.dalsatix.sdk.DalsaTixSDK
import io.dalsatix.sdk.model.auth.Config
import io.dalsatix.sdk.model.request.RefundRequest
import io.dalsatix.sdk.util.RMException
import kotlin.jvm.internal.Ref

suspend fun cancelPaymentCoroutine(
    config: Config,
    refundRequest: RefundRequest,
    dataResult: Ref.ObjectRef<HashMap<String, Any?>>,
    refreshWithDictionary: RefreshWithDictionary?,
    errorDic: Ref.ObjectRef<HashMap<String, Any?>>,
    paymentLogDic: HashMap<String, Any?>,
    context: Context){

    // Records the refund request and its outcome, whether it succeeded or failed
    fun writePaymentLog(){

        // Stores the sandbox flag and the Gson-serialized refund request together as one JSON
        // string.
        paymentLogDic["request_json"]=CommonUtils.convertJsonToString(HashMap<String, Any?>(
            hashMapOf(
                "isSandBox" to rmEnvierment(RMConfig),
                "parameters" to Gson().toJson(refundRequest)
            )
        ))
        paymentLogDic["request_url"] = "/v3/payment/refund"

        // Falls back to the raw currentdatetimeformat value when toDate() gives null.
        paymentLogDic["response_at"] =
            with(CommonUtils) { (currentdatetimeformat).toDate()?:currentdatetimeformat }
        paymentLogDic["response_status_code"] = dataResult.element!!["status"].checkString().ifEmpty { errorDic.element!!["status"].checkBoolean() }
        // Uses the success map when it is non-empty; otherwise, as after a caught failure, it logs
        // the error map.
        paymentLogDic["response_json"] = CommonUtils.convertJsonToString(dataResult.element.ifEmpty { errorDic.element })
        val logManager = PaymentLogManager()
        logManager.addPaymentLogs(context,paymentLogDic,CancelPaymentLogCallback)
    }

    try {
        val auth = DalsaTixAuth(config)

        val credential =auth.getAccessToken()

        val rmSdk = DalsaTixSDK(credential)


        val paymentService = rmSdk.payment

        val refund = paymentService.refund(refundRequest)

        val refundTxn = refund.item

        // "status" is true only when the response code is exactly "SUCCESS", while "refund_status"
        // carries the transaction's own status.
        dataResult.element=hashMapOf(
            "referenceId" to refundTxn.referenceId,
            "refund_status" to refundTxn.status,
            "status" to (refund.code == "SUCCESS"),
            "transactionId" to refundTxn.transactionId,
            "method" to refundTxn.method,
            "orderId" to refundTxn.order.id,
            "currencyType" to refundTxn.currencyType,
            "amount" to refundTxn.order.amount.getFormattedAmount(),
        )
        refreshWithDictionary?.onValuesReceive("",dataResult.element)
    }
    catch (err:RMException){
        // SDK errors with an empty message get the shared fallback text.
        errorDic.element=hashMapOf(
            "status" to false,
            "message" to err.errorMessage.ifEmpty { StringFile.something_went_wrong_txt }
        )
        refreshWithDictionary?.onValuesReceive("",errorDic.element)
    }
    catch (ex:Throwable){
        errorDic.element=hashMapOf(
            "status" to false,
            "message" to (ex.message?:StringFile.something_went_wrong_txt)

        )
        refreshWithDictionary?.onValuesReceive("",errorDic.element)
    }
    finally {
        // Runs in finally so the log is written after success and after both catch paths.
        writePaymentLog()
    }
}
