/*
 * Each payment operation is one HTTP call through the shared DalsaTixSDK, whose call is given the
 * path, verb, body and the request and answer types. POSTs send their request object as the body;
 * GETs send null and carry their input in the URL, each free-text id passed through encode. Only
 * the sdk is held, so the calls need no particular order.
 */
package io.dalsatix.sdk.module

import io.ktor.http.HttpMethod
import io.dalsatix.sdk.DalsaTixSDK
import io.dalsatix.sdk.model.Item
import io.dalsatix.sdk.model.enum_.PaymentMethod
import io.dalsatix.sdk.model.request.QuickPayRequest
import io.dalsatix.sdk.model.request.RefundRequest
import io.dalsatix.sdk.model.request.WebMobilePaymentRequest
import io.dalsatix.sdk.model.response.GetQRCodeByCheckoutIDResponse
import io.dalsatix.sdk.model.response.OnlineTransaction
import io.dalsatix.sdk.model.response.Transaction
import io.dalsatix.sdk.model.response.WebMobilePaymentResponse
import io.dalsatix.sdk.util.RMException
import java.net.URLEncoder
import java.security.GeneralSecurityException

/**
 * Payment API: online (web/mobile) checkout, merchant-scan quick pay, refund and status lookups.
 */
class PaymentModule internal constructor(private val sdk: DalsaTixSDK) {

    /**
     * Starts an online checkout; its checkoutId feeds the two lookups below.
     */
    @Throws(RMException::class, GeneralSecurityException::class)
    suspend fun webMobilePayment(data: WebMobilePaymentRequest): Item<WebMobilePaymentResponse> =
        sdk.call<WebMobilePaymentRequest, Item<WebMobilePaymentResponse>>("/v3/payment/online", HttpMethod.Post, data)

    /**
     * Looks up a checkout made by webMobilePayment; Any only fills the request type, as the body
     * is null.
     */
    @Throws(RMException::class, GeneralSecurityException::class)
    suspend fun getOnlineTransactionByCheckoutID(checkoutId: String): Item<OnlineTransaction> =
        sdk.call<Any, Item<OnlineTransaction>>(
            "/v3/payment/online?checkoutId=${encode(checkoutId)}",
            HttpMethod.Get,
            null
        )

    /**
     * method is sent by its enum constant name, unencoded; the checkout id is encoded.
     */
    @Throws(RMException::class, GeneralSecurityException::class)
    suspend fun getQRCodeByCheckoutID(checkoutId: String, method: PaymentMethod): Item<GetQRCodeByCheckoutIDResponse> =
        sdk.call<Any, Item<GetQRCodeByCheckoutIDResponse>>(
            "/v3/payment/online/qrcode?checkoutId=${encode(checkoutId)}&method=${method.name}",
            HttpMethod.Get,
            null
        )

    @Throws(RMException::class, GeneralSecurityException::class)
    suspend fun quickPay(data: QuickPayRequest): Item<Transaction> =
        sdk.call<QuickPayRequest, Item<Transaction>>("/v3/payment/quickpay", HttpMethod.Post, data)

    @Throws(RMException::class, GeneralSecurityException::class)
    suspend fun refund(data: RefundRequest): Item<Transaction> =
        sdk.call<RefundRequest, Item<Transaction>>("/v3/payment/refund", HttpMethod.Post, data)

    /**
     * The order id is a path segment, so encoding keeps a slash or question mark in it from
     * changing the path.
     */
    @Throws(RMException::class, GeneralSecurityException::class)
    suspend fun queryStatusByOrderID(orderId: String): Item<Transaction> =
        sdk.call<Any, Item<Transaction>>("/v3/payment/transaction/order/${encode(orderId)}", HttpMethod.Get, null)

    /**
     * Form-encodes in UTF-8: for example "A/B&C" becomes "A%2FB%26C", and a space becomes "+".
     */
    private fun encode(value: String): String = URLEncoder.encode(value, "UTF-8")
}
