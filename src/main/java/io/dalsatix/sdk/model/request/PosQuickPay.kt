package io.dalsatix.sdk.model.request

import io.dalsatix.sdk.model.common.Order
import kotlinx.serialization.Serializable

/**
 * Asks the terminal to collect a payment for order; method is the camera used to scan a wallet.
 */
@Serializable
data class PosQuickPay(
    val terminalId: String,
    val paymentMethod: String,
    val receiptType: Int,
    val method: String,
    val order: Order,
)
