package io.dalsatix.sdk.model.request

import kotlinx.serialization.Serializable

/**
 * Card refund sent to the terminal; pin is the merchant's refund pin.
 */
@Serializable
data class PosCardRefundData(
    val transactionId: String,
    val receiptType: Int,
    val reason: String,
    val email: String,
    val pin: String,
)
