/*
 * Runs a merchant-scan quick-pay through the DalsaTix SDK and reports the outcome to the delegate
 * as a flat map. It gets an access token, sends the request, then sets either dataResult or
 * errorDic through their Ref holders, so the caller can read whichever was filled after the call
 * returns. The finally block always builds a log entry from the request and whichever map was set,
 * then hands it to PaymentLogManager.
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
import io.dalsatix.sdk.model.Error
import io.dalsatix.sdk.model.auth.Config
import io.dalsatix.sdk.model.request.QuickPayRequest
import io.dalsatix.sdk.util.RMException
import kotlin.jvm.internal.Ref

internal suspend fun rmMerchantScanPaymentAPICall(
    config: Config,
    quickPayRequest: QuickPayRequest,
    dataResult: Ref.ObjectRef<HashMap<String, Any?>>,
    delegate: RefreshWithDictionary?,
    errorDic: Ref.ObjectRef<HashMap<String, Any?>>,
    paymenyLog: HashMap<String, Any?>,
    mContext: Context
) {
    try {
        val auth = DalsaTixAuth(config)

        val credential = auth.getAccessToken()
        val service = DalsaTixSDK(credential).payment

        val returnData = service.quickPay(quickPayRequest).item

        dataResult.element = hashMapOf(
            "status" to returnData.status,
            "referenceId" to returnData.referenceId,
            "transactionId" to returnData.transactionId,
            "method" to returnData.method,
            "type" to returnData.type,
            "orderId" to returnData.order.id,
            "orderDetail" to returnData.order.detail,
            "orderTitle" to returnData.order.title,
            "currencyType" to returnData.currencyType,
            "amount" to getFormattedAmount(returnData.order.amount)
        )

        // A status other than "SUCCESS" is not treated as an error: the map keeps every payment
        // field, gains a generic message, and reaches the delegate the same way a success does.
        if (returnData.status != "SUCCESS") {
            dataResult.element?.put("message", StringFile.something_went_wrong_txt)
        }

        delegate?.onValuesReceive(dataDic = dataResult.element)
    } catch (e: RMException) {
        // If errorMessage is null or empty, the generic text is used, so the message sent to the
        // delegate is never blank.
        val invalidCred = e.errorMessage ?: ""
        errorDic.element = hashMapOf("status" to false, "message" to invalidCred.ifEmpty {StringFile.something_went_wrong_txt})
        delegate?.onValuesReceive(dataDic = errorDic.element)
    } catch (error: Throwable) {
        // Only an SDK Error that carries a nested message supplies its own text; any other
        // throwable gets the generic message.
        val message = (error as? Error)?.error?.message ?: StringFile.something_went_wrong_txt
        errorDic.element = hashMapOf("status" to false, "message" to message)
        delegate?.onValuesReceive(dataDic = errorDic.element)
    } finally {
        paymenyLog["request_json"] = CommonUtils.convertJsonToString(
            HashMap<String, Any?>(
                hashMapOf(
                    "isSandBox" to rmEnvierment(RMConfig),
                    "parameters" to Gson().toJson(quickPayRequest)
                )
            )
        )

        paymenyLog["request_url"] = "/v3/payment/quickpay"
        paymenyLog["response_at"] =
            with(CommonUtils) { currentdatetimeformat.toDate() ?: currentdatetimeformat }
        // The status string from dataResult is used when it is non-empty; otherwise the boolean
        // status from errorDic is used.
        paymenyLog["response_status_code"] =
            dataResult.element?.get("status").checkString()
                .ifEmpty { errorDic.element?.get("status").checkBoolean() }
        // A non-empty dataResult is logged; otherwise errorDic is logged.
        paymenyLog["response_json"] = CommonUtils.convertJsonToString(
            dataResult.element?.takeUnless { it.isEmpty() } ?: errorDic.element
        )

        PaymentLogManager().addPaymentLogs(mContext, paymenyLog) { }
    }
}
