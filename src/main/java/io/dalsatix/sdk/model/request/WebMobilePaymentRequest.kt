package io.dalsatix.sdk.model.request

import io.dalsatix.sdk.model.common.Order
import kotlinx.serialization.Serializable

/**
 * method lists the wallets the payment page may offer; type is e.g. "WEB_PAYMENT".
 */
@Serializable
data class WebMobilePaymentRequest(
    val order: Order,
    val customer: WebMobilePaymentCustomer,
    val method: List<String>,
    val type: String,
    val storeId: String,
    val redirectUrl: String,
    val notifyUrl: String,
    val layoutVersion: String,
)
