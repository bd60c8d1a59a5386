/*
 * Starts a web mobile payment through the DalsaTix SDK, then fetches the QR code for the returned
 * checkout. The outcome goes back through caller-owned Ref holders and the optional listener: on
 * success a map with status, base64 QR image and checkout id, and on failure a map with status
 * false and a message. On both paths the finally block fills paymentLogDic and hands it to
 * PaymentLogManager.
 */
package com.zentator.bigpospro.http.rmapi

import android.content.Context

import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.helpers.config.checkBoolean
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.payment.PaymentLogManager
import com.zentator.bigpospro.interfaces.RefreshWithDictionary
import com.google.gson.Gson

import io.dalsatix.sdk.DalsaTixAuth
import io.dalsatix.sdk.DalsaTixSDK
import io.dalsatix.sdk.model.auth.Config
import io.dalsatix.sdk.model.enum_.PaymentMethod
import io.dalsatix.sdk.model.request.WebMobilePaymentRequest
import io.dalsatix.sdk.util.RMException

import kotlin.jvm.internal.Ref

suspend fun rmPaymentAPICallBody(
    config: Config,
    dataWebMobile: WebMobilePaymentRequest,
    responseStatusCode: Ref.ObjectRef<String>,
    dataResult: Ref.ObjectRef<HashMap<String, Any?>>,
    refreshWithDictionary: RefreshWithDictionary?,
    errorDic: Ref.ObjectRef<HashMap<String, Any?>>,
    paymentLogDic: HashMap<String, Any?>,
    context: Context,
    selectedPaymentMethod : String
) {
    try {

        val rmAuth = DalsaTixAuth(config)
        var accessToken = rmAuth.getAccessToken()
        val rmSDK = DalsaTixSDK(accessToken)

        var response = rmSDK.payment.webMobilePayment(dataWebMobile)
        var dataresp = response.item
        // selectedPaymentMethod must exactly match a PaymentMethod constant name, or valueOf
        // throws and the Throwable branch reports the error.
        var responsedata =  rmSDK.payment.getQRCodeByCheckoutID(
            checkoutId = dataresp.checkoutId,
            method = PaymentMethod.valueOf(selectedPaymentMethod)
        )
        // The code and result are stored only after both requests succeed, so the finally block
        // reads values left from the caller when a step fails.
        responseStatusCode.element = response.code
        dataResult.element = hashMapOf<String, Any?>(
            Pair("status", true),
            Pair("qrString", responsedata.item.qrcode.base64Image),
            Pair("checkOutId", response.item.checkoutId)
        )
        refreshWithDictionary?.onValuesReceive(dataDic = dataResult.element)
    } catch ( exception : RMException){
        // An empty SDK error message is replaced by the generic text, so the listener still gets a
        // readable message.
        val exceptionMessage = exception.errorMessage
        errorDic.element = hashMapOf(
            Pair("status", false),
            Pair(
                "message",
                if (exceptionMessage.isEmpty()) StringFile.something_went_wrong_txt else exceptionMessage
            )
        )
        refreshWithDictionary?.onValuesReceive(dataDic = errorDic.element)
    }catch (exception : Throwable){
        // Any other failure, such as a bad method name, reports the throwable's message, or the
        // generic text when that message is null.
        errorDic.element = hashMapOf(
            Pair("status", false),
            Pair(
                "message",
                exception.message ?: StringFile.something_went_wrong_txt
            )
        )
        refreshWithDictionary?.onValuesReceive(dataDic = errorDic.element)
    } finally {
        //Payment log
        paymentLogDic["request_json"] = CommonUtils.convertJsonToString(
            HashMap<String, Any?>(
                hashMapOf<String, Any>(
                    Pair(
                        "isSandBox", rmEnvierment(RMConfig)
                    ),
                    Pair("parameters", Gson().toJson(dataWebMobile))
                )
            )
        )
        paymentLogDic["request_url"] = "/v3/payment/online"
        // If the converted timestamp is null, the raw formatted string is logged.
        paymentLogDic["response_at"] = with(CommonUtils) {
            getCurrentdatetimeformat().toDate()
        } ?: CommonUtils.getCurrentdatetimeformat()
        // An empty status code means no response code was stored, so the error map's status is
        // logged in its place.
        paymentLogDic["response_status_code"] =
            responseStatusCode.element.ifEmpty {
                errorDic.element["status"].checkBoolean()
            }
        // The error map is logged only when the result map is empty.
        paymentLogDic["response_json"] =
            CommonUtils.convertJsonToString(
                dataResult.element.ifEmpty {
                    errorDic.element
                }
            )
        // The completion callback is empty, so the outcome of saving the log is not checked.
        PaymentLogManager().addPaymentLogs(
            context,
            paymentLogDic
        ) { }
    }
}
