/*
 * Looks up an online payment by checkout ID through the DalsaTix SDK and reports the outcome.
 * Success fills dataResult and failures fill errorDic; both are Ref holders, so the caller can
 * read them after the suspend call returns, and the same map is also pushed to
 * refreshWithDictionary. The finally block closes the progress dialog and writes a payment log
 * entry from whichever map was filled. The RmPaymentApi.isStopPaymentMainAppCallback flag
 * suppresses both the callback and the log.
 */
package com.zentator.bigpospro.http.rmapi

import com.zentator.bigpospro.base.BaseActivity
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.helpers.config.checkBoolean
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.payment.PaymentLogManager
import com.zentator.bigpospro.interfaces.RefreshWithDictionary
import io.dalsatix.sdk.DalsaTixAuth
import io.dalsatix.sdk.DalsaTixSDK
import io.dalsatix.sdk.model.auth.Config
import io.dalsatix.sdk.util.RMException
import java.net.ConnectException
import javax.net.ssl.SSLException
import kotlin.jvm.internal.Ref

suspend fun checkRmPaymentStatus(config: Config,
                                 checkoutId:String,
                                 dataResult:Ref.ObjectRef<HashMap<String, Any?>>,
                                 refreshWithDictionary: RefreshWithDictionary?,
                                 errorDic:Ref.ObjectRef<HashMap<String, Any?>>,
                                 isShowProgressDialog:Boolean,
                                 context:BaseActivity,
                                 paymentLogDic:HashMap<String, Any?>
) {
    try {
        // A fresh access token is fetched on every call before the SDK client is built.
        val authInstance = DalsaTixAuth(config)
        val dalsaTixAuth = authInstance.getAccessToken()
        val dalsaTix = DalsaTixSDK(dalsaTixAuth)
        val payment = dalsaTix.payment
        val result = payment.getOnlineTransactionByCheckoutID(checkoutId)
        val resultData = result.item
        // Only the amount is passed through getFormattedAmount; the other fields are copied as the
        // SDK returns them.
        dataResult.element = hashMapOf(
            "id" to resultData.id,
            "status" to resultData.status,
            "transactionId" to resultData.transactionId,
            "method" to resultData.method,
            "orderId" to resultData.order.id,
            "currencyType" to resultData.order.currencyType,
            "amount" to getFormattedAmount(resultData.order.amount),
        )
        // dataResult is filled even when the callback is suppressed, so the caller can still read
        // the result.
        if(!RmPaymentApi.isStopPaymentMainAppCallback){
            refreshWithDictionary?.onValuesReceive("",dataResult.element)
        }
    } catch (e: RMException) {
        // An empty SDK error message is replaced by the generic failure text.
        val message = e.errorMessage.ifEmpty {
            StringFile.something_went_wrong_txt
        }
        errorDic.element = hashMapOf(
            "status" to false,
            "message" to message
        )
        if(!RmPaymentApi.isStopPaymentMainAppCallback){
            refreshWithDictionary?.onValuesReceive("",errorDic.element)
        }
    }catch (e: Throwable){
        errorDic.element = hashMapOf(
            "status" to false,
            "message" to (e.message ?: StringFile.something_went_wrong_txt)
        )
        if(!RmPaymentApi.isStopPaymentMainAppCallback){
            // Connection and SSL failures are rewritten only when the callback is allowed: status
            // becomes the string "IN_PROCESS" instead of false, isNetworkIssue is set, and the
            // message becomes the no-internet text.
            if(e is ConnectException || e is SSLException){
                errorDic.element["isNetworkIssue"] = true
                errorDic.element["status"] = "IN_PROCESS"
                errorDic.element["message"] = StringFile.no_internet_connection_txt
            }
            refreshWithDictionary?.onValuesReceive("",errorDic.element)
        }
    }finally {
        // Runs after success and after both error paths, so the dialog is closed whatever the
        // outcome.
        if(isShowProgressDialog){
            context.dissmissDialog()
        }

        // The request and its outcome are logged on every path, even when an error is rethrown
        if(!RmPaymentApi.isStopPaymentMainAppCallback){
            paymentLogDic["request_json"] = CommonUtils.convertJsonToString(HashMap<String, Any?>(
                hashMapOf(
                    "isSandBox" to RMConfig.rmEnvierment(),
                    "parameters" to """{"checkoutId":"$checkoutId"}""",
                )
            ))
            paymentLogDic["request_url"] = "/v3/payment/online?checkoutId=$checkoutId"
            paymentLogDic["response_at"] = with(CommonUtils) { currentdatetimeformat.toDate() ?: currentdatetimeformat }
            // Prefers the success status as text; when that is empty, for example when dataResult
            // was never filled, the error status is used instead.
            paymentLogDic["response_status_code"] = dataResult.element["status"].checkString().ifEmpty { errorDic.element["status"].checkBoolean() }
            // Logs the success map, or the error map when the success map is empty.
            paymentLogDic["response_json"] = CommonUtils.convertJsonToString(dataResult.element.ifEmpty { errorDic.element })

            PaymentLogManager().addPaymentLogs(context,
                paymentLogDic
            ) { }
        }
    }
}
