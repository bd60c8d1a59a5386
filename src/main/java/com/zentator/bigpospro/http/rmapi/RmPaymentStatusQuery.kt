/*
 * Fetches an access token, queries the payment provider for an order's transaction status, reports
 * the outcome through the callback, and writes a payment log entry on every path. Results go both
 * to the callback and into the caller's Ref holders (paymentResult, dataResult, errorDic), which
 * the finally block reads back to build the log. A status other than SUCCESS gets a fallback
 * message. Provider errors are turned into status maps that tell a transaction that is not found
 * apart from a network issue.
 */
package com.zentator.bigpospro.http.rmapi

import com.zentator.bigpospro.base.BaseActivity
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.helpers.config.checkBoolean
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.serializeToMap
import com.zentator.bigpospro.helpers.payment.PaymentLogManager

import io.dalsatix.sdk.DalsaTixAuth
import io.dalsatix.sdk.DalsaTixSDK
import io.dalsatix.sdk.model.Item
import io.dalsatix.sdk.model.auth.Config
import io.dalsatix.sdk.model.response.Transaction
import io.dalsatix.sdk.util.RMException

import kotlin.jvm.internal.Ref

internal suspend fun queryRmPaymentStatus(
    config: Config,
    paymentResult: Ref.ObjectRef<Item<Transaction>?>,
    orderId: String,
    dataResult: Ref.ObjectRef<HashMap<String, Any?>>,
    callback: (HashMap<String, Any?>) -> Unit,
    errorDic: Ref.ObjectRef<HashMap<String, Any?>>,
    isShowLoader: Boolean,
    context: BaseActivity,
    paymentLogDic: HashMap<String, Any?>
) {
    try {
        val accessToken = DalsaTixAuth(config).getAccessToken()
        DalsaTixSDK(accessToken).payment.queryStatusByOrderID(orderId).let {
            paymentResult.element = it
            dataResult.element = it.item.serializeToMap()
            // Any status other than SUCCESS, including a null item, gets a message: the provider's
            // error message, or the generic text plus a period when that message is missing or
            // empty.
            if (it.item?.status != "SUCCESS") {
                dataResult.element["message"] = it.item?.error?.message.orEmpty().ifEmpty {
                    StringFile.something_went_wrong_txt + "."
                }
            }
            callback(dataResult.element)
        }
    } catch (e: RMException) {
        // The error code TRANSACTION_NOT_FOUND is reported as status IN_PROCESS with
        // isNetworkIssue false; any other provider error code gives status false with
        // isNetworkIssue true.
        errorDic.element = hashMapOf(
            "status" to if (e.errorCode.orEmpty() == "TRANSACTION_NOT_FOUND") "IN_PROCESS" else false,
            "isNetworkIssue" to (e.errorCode.orEmpty() != "TRANSACTION_NOT_FOUND"),
            "message" to e.errorMessage.ifEmpty { StringFile.something_went_wrong_txt }
        )
        callback(errorDic.element)
    } catch (e: Throwable) {
        // Any other failure is reported as a network issue.
        errorDic.element = hashMapOf(
            "status" to false,
            "isNetworkIssue" to true,
            "message" to (e.message ?: StringFile.something_went_wrong_txt)
        )
        callback(errorDic.element)
    } finally {
        // Runs after success or any failure, so the loader is closed and a log entry is written
        // even when an error was caught.
        if (isShowLoader) context.dissmissDialog()
        paymentLogDic["request_json"] = CommonUtils.convertJsonToString(
            HashMap<String, Any?>(
                hashMapOf(
                    "isSandBox" to RMConfig.rmEnvierment(),
                    "parameters" to "{}"
                )
            )
        )
        paymentLogDic["request_url"] = "/v3/payment/transaction/order/${orderId}"
        paymentLogDic["response_at"] = CommonUtils.run { currentdatetimeformat.toDate() }
            ?: CommonUtils.currentdatetimeformat
        // Uses the provider status when it is present and non-empty, else the error map's status.
        paymentLogDic["response_status_code"] =
            paymentResult.element?.item?.status.orEmpty().ifEmpty {
                errorDic.element["status"].checkBoolean()
            }
        // Logs the data map, or the error map when the data map turns into an empty string.
        paymentLogDic["response_json"] = CommonUtils.convertJsonToString(dataResult.element).ifEmpty {
            CommonUtils.convertJsonToString(errorDic.element)
        }
        PaymentLogManager().addPaymentLogs(
            context,
            paymentLogDic,
            {}
        )
    }
}
