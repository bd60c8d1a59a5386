/*
 * Runs a refund through the DalsaTix SDK and reports the outcome back to the caller. The caller
 * supplies two Ref holders. A successful call fills dataResult and a caught exception fills
 * errorDic, and that same map is passed to the optional listener. Whatever happens, the finally
 * block records the request and response in the caller's paymentLogDic and hands it to
 * PaymentLogManager. The log step reads both holders, so their starting values must be non-null
 * maps.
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

suspend fun refundPaymentRequest(
    config: Config,
    refundRequest: RefundRequest,
    dataResult: Ref.ObjectRef<HashMap<String, Any?>>, errorDic: Ref.ObjectRef<HashMap<String, Any?>>,
    refreshWithDictionary: RefreshWithDictionary?,
    paymentLogDic:HashMap<String,Any?>,
    context:Context
) {
    try {
        // An access token is fetched first, then used to build the SDK client that issues the
        // refund.
        val transaction = DalsaTixAuth(config).getAccessToken().let { DalsaTixSDK(it).payment.refund(refundRequest) }
        // Here "status" is true only when the response code equals "SUCCESS", while
        // "refund_status" carries the item's own status.
        dataResult.element = hashMapOf(
            "referenceId" to transaction.item.referenceId,
            "refund_status" to transaction.item.status,
            "status" to (transaction.code == "SUCCESS"),
            "transactionId" to transaction.item.transactionId,
            "method" to transaction.item.method,
            "orderId" to transaction.item.order.id,
            "currencyType" to transaction.item.currencyType,
            "amount" to getFormattedAmount(transaction.item.order.amount)
        )

        refreshWithDictionary?.onValuesReceive("",dataResult.element)
    }catch (ex: RMException) {
        // A blank SDK error message is replaced with the generic failure text.
        val message = ex.errorMessage.ifEmpty { StringFile.something_went_wrong_txt }
        errorDic.element = hashMapOf(
            "status" to false,
            "message" to message
        )
        refreshWithDictionary?.onValuesReceive("",errorDic.element)
    }catch (ex: Throwable) {
        // Other failures use the exception message, or the generic text when that message is null.
        errorDic.element = hashMapOf(
            "status" to false,
            "message" to (ex.message?: StringFile.something_went_wrong_txt)
        )
        refreshWithDictionary?.onValuesReceive("",errorDic.element)
    } finally {
        // Runs after success and failure alike, so every attempt is logged.
        with(CommonUtils) {
            paymentLogDic["request_json"] = convertJsonToString(HashMap<String, Any?>(
                hashMapOf(
                    "isSandBox" to RMConfig.rmEnvierment(),
                    "parameters" to Gson().toJson(refundRequest)
                )
            ))
            paymentLogDic["request_url"] = "/v3/payment/refund"
            paymentLogDic["response_at"] = CommonUtils.currentdatetimeformat.toDate() ?: CommonUtils.currentdatetimeformat
            // Uses the success map's status, and uses the error map's status when the first value
            // comes back empty.
            paymentLogDic["response_status_code"] =
                dataResult.element["status"].checkString().ifEmpty { errorDic.element["status"].checkBoolean() }
            // Logs the success map unless it is empty, otherwise the error map.
            paymentLogDic["response_json"] = convertJsonToString(dataResult.element.ifEmpty { errorDic.element }
                )
            // The callback passed here ignores the result.
            PaymentLogManager().addPaymentLogs(context,paymentLogDic,RefundPaymentCallback)
        }
    }
}
