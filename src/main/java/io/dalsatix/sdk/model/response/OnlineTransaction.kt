package io.dalsatix.sdk.model.response

import io.dalsatix.sdk.model.common.Order
import kotlinx.serialization.Serializable

/**
 * A web/mobile payment looked up by its checkout id; transactionId stays empty until paid.
 */
@Serializable
data class OnlineTransaction(
    val id: String,
    val order: Order,
    val transactionId: String = "",
    val method: String = "",
    val status: String,
)
