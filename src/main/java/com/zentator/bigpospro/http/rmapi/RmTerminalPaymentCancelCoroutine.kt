/*
 * Cancels a payment on a terminal through the DalsaTix SDK from a coroutine: it gets an access
 * token from the given config, builds the SDK client and puts the cancel response into dataResult.
 * Any failure becomes a status/message map in errorDic, which is also passed to the optional
 * callback. In every case the finally block then writes a payment log entry with the request,
 * time, status and response.
 */
package com.zentator.bigpospro.http.rmapi

import android.content.Context

import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.helpers.config.checkBoolean
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.payment.PaymentLogManager
import com.zentator.bigpospro.interfaces.RefreshWithDictionary

import io.dalsatix.sdk.DalsaTixAuth
import io.dalsatix.sdk.DalsaTixSDK
import io.dalsatix.sdk.model.Response
import io.dalsatix.sdk.model.auth.Config
import io.dalsatix.sdk.util.RMException

import kotlin.jvm.internal.Ref

internal suspend fun RmTerminalPaymentCancelCoroutine(
    config: Config,
    dataResult: Ref.ObjectRef<Response?>,
    terminalId : String,
    errorDic: Ref.ObjectRef<HashMap<String, Any?>>,
    refreshWithDictionary: RefreshWithDictionary? = null,

    paymentLogDic : HashMap<String,Any?>,
    context: Context
){
    try {
        val auth = DalsaTixAuth(config)
        // A new token is fetched on each call, and a failure here skips the cancel and goes to the
        // matching catch.
        val res = auth.getAccessToken()
        val RM = DalsaTixSDK(res)
        dataResult.element = RM.pos.cancel(terminalId)
    } catch (e: RMException) {
        // An empty SDK error message falls back to the generic text, so the logged message is
        // never blank.
        errorDic.element = hashMapOf("status" to false,"message" to e.errorMessage.ifEmpty { StringFile.something_went_wrong_txt })
        refreshWithDictionary?.onValuesReceive(dataDic = errorDic.element)
    } catch (e: Throwable) {
        errorDic.element = hashMapOf("status" to false,"message" to (e.message ?: StringFile.something_went_wrong_txt))
        refreshWithDictionary?.onValuesReceive(dataDic = errorDic.element)
    } finally {
        //payment logs are written whatever the outcome ----
        paymentLogDic["request_json"] =  CommonUtils.convertJsonToString(HashMap<String, Any?>(hashMapOf(
            "isSandBox" to RMConfig.rmEnvierment(),
            "parameters"  to "{\"terminalId\":\"$terminalId\"}")))
        paymentLogDic["request_url"] = "/v3/event/terminal"
        // Uses toDate() on the current-time format and falls back to that format value when it
        // returns null.
        paymentLogDic["response_at"] = with(CommonUtils) { currentdatetimeformat.toDate() } ?: CommonUtils.currentdatetimeformat
        // A non-empty response code wins; otherwise the error map's status is logged through
        // checkBoolean, which after either catch is false.
        paymentLogDic["response_status_code"] = (dataResult.element?.code ?: "").ifEmpty { errorDic.element["status"].checkBoolean() }
        // Logs the response text, or the serialized error map when there is no response or its
        // text is empty.
        paymentLogDic["response_json"] = (dataResult.element?.toString() ?: "").ifEmpty { CommonUtils.convertJsonToString(errorDic.element) }
        // The completion lambda is empty, so the outcome of saving the log is not used here.
        PaymentLogManager().addPaymentLogs(context,paymentLogDic){}
    }
}
