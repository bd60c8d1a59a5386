/*
 * Performs a card refund through the DalsaTix SDK and reports the outcome as a string-keyed map.
 * On success the SDK response goes into result; when an exception is thrown, a failure map goes
 * into preReturn instead. Either map is passed to the optional RefreshWithDictionary callback. In
 * every case the finally block records the request and the chosen map in response_json and hands
 * it to PaymentLogManager.
 */
package com.zentator.bigpospro.http.rmapi

import android.content.Context
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.helpers.config.checkBoolean
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.serializeToMap
import com.zentator.bigpospro.helpers.payment.PaymentLogManager
import com.zentator.bigpospro.interfaces.RefreshWithDictionary
import com.google.gson.Gson
import io.dalsatix.sdk.DalsaTixAuth
import io.dalsatix.sdk.DalsaTixSDK
import io.dalsatix.sdk.model.auth.Config
import io.dalsatix.sdk.model.request.PosCardRefundData
import io.dalsatix.sdk.util.RMException
import kotlin.jvm.internal.Ref

//RmTerminalPaymentRefund process
suspend fun rmTerminalPaymentRefund(
    key: io.dalsatix.sdk.model.auth.Config,
    maintain: String,
    preData: PosCardRefundData,
    result: Ref.ObjectRef<HashMap<String, Any?>>,
    refreshWithSuccessResponse: RefreshWithDictionary?,
    preReturn: Ref.ObjectRef<HashMap<String, Any?>>,
    response_json: HashMap<String, Any?>,
    context: Context,
) {
    try {
        // An access token is fetched from the auth object first, and the SDK client is built with
        // that token before the refund call.
        DalsaTixAuth(key).apply {
            DalsaTixSDK(getAccessToken()).pos.apply {
                cardRefund(maintain, preData).apply {
                    result.element = serializeToMap(this)
                    // A failed response gets a readable message: the error message from the
                    // response item, or the generic text when that is null or empty.
                    if (code != "SUCCESS") {
                        result.element["message"] =
                            item.error?.message.orEmpty().ifEmpty { StringFile.something_went_wrong_txt }
                    }
                    result.element["status"] =
                        code == "SUCCESS"
                    // The callback receives the same map object that result.element holds.
                    refreshWithSuccessResponse?.onValuesReceive(dataDic = result.element)
                }
            }
        }
    } catch (e: RMException) {
        // SDK errors and all other throwables both produce a map with status false, and only the
        // source of the message differs.
        preReturn.element = hashMapOf(
            "status" to false, "message" to e.errorMessage.ifEmpty { StringFile.something_went_wrong_txt }
        )
        refreshWithSuccessResponse?.onValuesReceive(dataDic = preReturn.element)
    } catch (e: Throwable) {
        preReturn.element = hashMapOf(
            "status" to false, "message" to (e.message ?: StringFile.something_went_wrong_txt)
        )
        refreshWithSuccessResponse?.onValuesReceive(dataDic = preReturn.element)
    } finally {
        //Payment log entry for this request and its response
        response_json["request_json"] =
            CommonUtils.convertJsonToString(
                HashMap<String, Any?>(
                    hashMapOf(
                        "isSandBox" to rmEnvierment(RMConfig),
                        "parameters" to Gson().toJson(preData)
                    )
                )
            )
        response_json["request_url"] = "/v3/event/terminal"
        response_json["response_at"] =
            with(CommonUtils) { currentdatetimeformat.toDate() } ?: CommonUtils.currentdatetimeformat
        response_json["response_status_code"] =
            result.element["status"].checkString().ifEmpty { preReturn.element["status"].checkBoolean() }
        response_json["response_json"] =
            CommonUtils.convertJsonToString(result.element.ifEmpty { preReturn.element })
        // The completion lambda passed to addPaymentLogs is empty.
        PaymentLogManager().addPaymentLogs(context, response_json) {}
    }
}
