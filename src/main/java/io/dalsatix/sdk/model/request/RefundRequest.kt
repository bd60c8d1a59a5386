/*
 * Refund call body: which transaction, what amount, and why.
 */
package io.dalsatix.sdk.model.request

import kotlinx.serialization.Serializable

@Serializable
data class RefundRequest(
    val transactionId: String,
    val refund: Refund,
    val reason: String,
)
