/*
 * Gives the dalsatix payment calls plain entry points. The run*, send* and fetchPaymentStatus
 * functions box their map arguments in Kotlin's Ref.ObjectRef and pass them, with the rest, to the
 * matching implementation function. The Ref holds the caller's own map, so entries the callee puts
 * into it are seen by the caller, but a new map stored into the Ref is not. Two helpers make order
 * references and format amounts given in the smallest currency unit, using Locale.US so the
 * decimal mark is always a dot.
 */
package com.zentator.bigpospro.http.rmapi

import android.content.Context
import com.zentator.bigpospro.base.BaseActivity
import com.zentator.bigpospro.interfaces.RefreshWithDictionary
import io.dalsatix.sdk.model.Item
import io.dalsatix.sdk.model.Response
import io.dalsatix.sdk.model.auth.Config
import io.dalsatix.sdk.model.request.PosCardRefundData
import io.dalsatix.sdk.model.request.PosQuickPay
import io.dalsatix.sdk.model.request.QuickPayRequest
import io.dalsatix.sdk.model.request.RefundRequest
import io.dalsatix.sdk.model.request.WebMobilePaymentRequest
import io.dalsatix.sdk.model.response.Transaction
import java.util.Locale
import kotlin.jvm.internal.Ref

/**
 * A new order reference for each payment: the time in milliseconds and four random digits.
 */
fun getUniqueRefNumber(): String = "${System.currentTimeMillis()}${(1000..9999).random()}"

/**
 * Amounts come back in the smallest currency unit, so 1250 gives "12.50".
 */
fun getFormattedAmount(amount: Int): String = String.format(Locale.US, "%.2f", amount / 100.0)

@JvmName("formattedAmount")
fun Int.getFormattedAmount(): String = getFormattedAmount(this)

/**
 * Boxes a value in the runtime's Ref.ObjectRef, the same holder Kotlin uses for captured vars, so
 * the callee can read and replace element.
 */
private fun <T> ref(value: T): Ref.ObjectRef<T> = Ref.ObjectRef<T>().apply { element = value }

/**
 * An unchecked cast, not a copy: generics are erased, so the same map object goes on typed as
 * holding nullable values.
 */
@Suppress("UNCHECKED_CAST")
private fun HashMap<String, Any>.nullable(): HashMap<String, Any?> = this as HashMap<String, Any?>

/**
 * responseStatusCode is boxed as well, but since a String cannot be changed, nothing done through
 * its Ref reaches the caller.
 */
suspend fun runRmPaymentAPICall(
    config: Config,
    request: WebMobilePaymentRequest,
    responseStatusCode: String,
    response: HashMap<String, Any>,
    refreshWithDictionary: RefreshWithDictionary?,
    errorResponse: HashMap<String, Any>,
    paymentLog: HashMap<String, Any?>,
    context: Context,
    selectedPaymentMethod: String
) {
    rmPaymentAPICallBody(
        config, request, ref(responseStatusCode), ref(response.nullable()), refreshWithDictionary,
        ref(errorResponse.nullable()), paymentLog, context, selectedPaymentMethod
    )
}

/**
 * Merchant-scan QuickPay, boxed the same way as runRmPaymentAPICall, without a status code or
 * payment method.
 */
suspend fun runRmMerchantScanPaymentAPICall(
    config: Config,
    request: QuickPayRequest,
    response: HashMap<String, Any>,
    refreshWithDictionary: RefreshWithDictionary?,
    errorResponse: HashMap<String, Any>,
    paymentLog: HashMap<String, Any?>,
    context: Context
) {
    rmMerchantScanPaymentAPICall(
        config, request, ref(response.nullable()), refreshWithDictionary,
        ref(errorResponse.nullable()), paymentLog, context
    )
}

/**
 * Takes a BaseActivity rather than a Context and passes isShowProgressDialog through.
 */
suspend fun runCheckRmPaymentStatus(
    config: Config,
    checkoutId: String,
    response: HashMap<String, Any>,
    refreshWithDictionary: RefreshWithDictionary?,
    errorResponse: HashMap<String, Any>,
    isShowProgressDialog: Boolean,
    context: BaseActivity,
    paymentLog: HashMap<String, Any?>
) {
    checkRmPaymentStatus(
        config, checkoutId, ref(response.nullable()), refreshWithDictionary, ref(errorResponse.nullable()),
        isShowProgressDialog, context, paymentLog
    )
}

suspend fun runRefundPayment(
    config: Config,
    request: RefundRequest,
    response: HashMap<String, Any>,
    refreshWithDictionary: RefreshWithDictionary?,
    errorResponse: HashMap<String, Any>,
    paymentLog: HashMap<String, Any?>,
    context: Context
) {
    // This callee takes the error Ref before refreshWithDictionary, unlike the other wrappers, so
    // changing its signature means checking the order here.
    refundPaymentRequest(
        config, request, ref(response.nullable()), ref(errorResponse.nullable()), refreshWithDictionary, paymentLog, context
    )
}

suspend fun runCancelPayment(
    config: Config,
    request: RefundRequest,
    response: HashMap<String, Any>,
    refreshWithDictionary: RefreshWithDictionary?,
    errorResponse: HashMap<String, Any>,
    paymentLog: HashMap<String, Any?>,
    context: Context
) {
    // Cancels through the same RefundRequest type that refunds use.
    cancelPaymentCoroutine(
        config, request, ref(response.nullable()), refreshWithDictionary,
        ref(errorResponse.nullable()), paymentLog, context
    )
}

/**
 * The terminal call runs in its own coroutine and reports through refreshWithDictionary; the
 * result maps passed here are not filled.
 */
fun sendQuickPay(
    config: Config,
    callbackWithId: (String) -> Unit,
    quickPayData: PosQuickPay,
    response: HashMap<String, Any?>,
    refreshWithDictionary: RefreshWithDictionary?,
    errorResponse: HashMap<String, Any?>,
    paymentLog: HashMap<String, Any?>,
    context: Context
) {
    // Returns as soon as rmTerminalQuickPay has launched its coroutine, and callbackWithId later
    // gets the order id on that background thread, before the terminal call.
    rmTerminalQuickPay(context, config, quickPayData, paymentLog, callbackWithId, refreshWithDictionary)
}

suspend fun sendRefund(
    config: Config,
    terminalId: String,
    refundData: PosCardRefundData,
    response: HashMap<String, Any?>,
    refreshWithDictionary: RefreshWithDictionary?,
    errorResponse: HashMap<String, Any?>,
    paymentLog: HashMap<String, Any?>,
    context: Context
) {
    // The maps here are already typed with nullable values, so they are boxed without the cast.
    rmTerminalPaymentRefund(
        config, terminalId, refundData, ref(response), refreshWithDictionary, ref(errorResponse), paymentLog, context
    )
}

suspend fun sendCancel(
    config: Config,
    response: HashMap<String, Any?>?,
    terminalId: String,
    errorResponse: HashMap<String, Any?>,
    refreshWithDictionary: RefreshWithDictionary?,
    paymentLog: HashMap<String, Any?>,
    context: Context
) {
    // The type argument is written out because null alone gives ref nothing to infer T from.
    RmTerminalPaymentCancelCoroutine(
        config, ref<Response?>(null), terminalId, ref(errorResponse), refreshWithDictionary, paymentLog, context
    )
}

suspend fun fetchPaymentStatus(
    config: Config,
    refreshWithDictionary: RefreshWithDictionary?,
    orderId: String,
    response: HashMap<String, Any?>,
    callback: (HashMap<String, Any?>) -> Unit,
    errorResponse: HashMap<String, Any?>,
    isShowLoader: Boolean,
    context: BaseActivity,
    paymentLog: HashMap<String, Any?>
) {
    // As in sendCancel, the transaction Ref starts at null with its type named explicitly.
    queryRmPaymentStatus(
        config, ref<Item<Transaction>?>(null), orderId, ref(response), callback, ref(errorResponse),
        isShowLoader, context, paymentLog
    )
}
