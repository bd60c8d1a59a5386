/*
 * Runs a terminal quick-pay request in the background and reports the outcome as a map. It gets an
 * access token from the config, reports the order id through callbackWithId, sends the request and
 * turns the returned Transaction into a HashMap for refreshWithDictionary. Each failure becomes an
 * error map with status false, a message and an alert flag. Afterwards, unless the stop flag on
 * RmTerminalPaymentApi is set, request and response details go into paymentLogDic and are handed
 * to PaymentLogManager.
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
import io.dalsatix.sdk.model.request.PosQuickPay
import io.dalsatix.sdk.model.response.Transaction
import io.dalsatix.sdk.util.RMException
import java.net.ConnectException
import javax.net.ssl.SSLException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun rmTerminalQuickPay(
    context: Context,
    config: Config,
    dataQuickPay: PosQuickPay,
    paymentLogDic: HashMap<String, Any?>,
    callbackWithId: (String) -> Unit,
    refreshWithDictionary: RefreshWithDictionary?
) {

    // The function returns at once; results reach refreshWithDictionary from this IO coroutine,
    // not the caller's thread.
    CoroutineScope(Dispatchers.IO).launch {
        var dataResult = HashMap<String, Any?>()
        // Both catch blocks replace this map, so the default only matters to the log's status
        // fallback on the success path.
        var errorDic = hashMapOf<String, Any?>(
            "status" to false,
            "message" to StringFile.something_went_wrong_txt,
            "isShowAlert" to true
        )

        try {
            val auth = DalsaTixAuth(config)
            val accessToken = auth.getAccessToken()
            val dalsaTix = DalsaTixSDK(accessToken)

            // The order id is reported only after authentication succeeds, so a token failure
            // skips this callback.
            callbackWithId(dataQuickPay.order.id)
            val response: Transaction = dalsaTix.pos.quickPay(dataQuickPay)
            dataResult = serializeToMap(response)
            // Any status other than SUCCESS keeps the serialized fields but sets a message; an
            // empty or missing error message falls back to the generic text.
            if(response.status != "SUCCESS") {
                dataResult["message"] =
                    response.error?.message?.ifEmpty { StringFile.something_went_wrong_txt }
                    ?: StringFile.something_went_wrong_txt
            }
            // When the stop flag is set, the result is neither delivered here nor logged in
            // finally.
            if (!RmTerminalPaymentApi.isStopPaymentMainAppCallback) {
                refreshWithDictionary?.onValuesReceive("", dataResult)
            }

        } catch (error: RMException) {
            // An SDK error with an empty errorMessage gets the generic text instead.
            val message = if(error.errorMessage.isEmpty()) StringFile.something_went_wrong_txt else error.errorMessage
            errorDic = hashMapOf(
                "status" to false,
                "message" to message,
                "isShowAlert" to true
            )
            if (!RmTerminalPaymentApi.isStopPaymentMainAppCallback) {
                refreshWithDictionary?.onValuesReceive("", errorDic)
            }
        } catch (error: Throwable) {
            // A timeout is reported without an alert
            val isShowAlert = if(error.cause?.message != "timeout") true else false
            errorDic = hashMapOf(
                "status" to false,
                "message" to (error.message ?: StringFile.something_went_wrong_txt),
                "isShowAlert" to isShowAlert
            )

            if (!RmTerminalPaymentApi.isStopPaymentMainAppCallback) {
                // Connection and SSL failures replace the message with the no-internet text and
                // add isNetworkIssue.
                if (error is ConnectException || error is SSLException) {
                    errorDic["isNetworkIssue"] = true
                    errorDic["message"] = StringFile.no_internet_connection_txt
                }
                refreshWithDictionary?.onValuesReceive("", errorDic)
            }
        }finally {
            if (!RmTerminalPaymentApi.isStopPaymentMainAppCallback) {
                // The request is stored as Gson JSON of the quick-pay data plus the environment
                // setting.
                paymentLogDic["request_json"] = CommonUtils.convertJsonToString(
                    checkHashMap(
                        hashMapOf(
                            "parameters" to Gson().toJson(dataQuickPay),
                            "isSandBox" to RMConfig.rmEnvierment()
                        )
                    )
                )
                paymentLogDic["request_url"] = "/v3/payment/terminal/quickpay"
                paymentLogDic["response_at"] = with(CommonUtils) { currentdatetimeformat.toDate() }
                    ?: CommonUtils.currentdatetimeformat
                // Uses the transaction's status text when there is one, otherwise the error map's
                // status flag, which every path sets to false.
                paymentLogDic["response_status_code"] =
                    dataResult["status"].checkString().ifEmpty { errorDic["status"].checkBoolean() }
                // An empty dataResult means no Transaction was serialized, so the error map is
                // logged instead.
                paymentLogDic["response_json"] =
                    CommonUtils.convertJsonToString(if (dataResult.isEmpty()) errorDic else dataResult)

                val paymentLogsManager = PaymentLogManager()
                paymentLogsManager.addPaymentLogs(
                    context,
                    paymentLogDic
                ) { }
            }
        }
    }
}
