package io.dalsatix.sdk.model.request

import io.dalsatix.sdk.model.common.Order
import kotlinx.serialization.Serializable

/**
 * authCode is the code scanned from the customer's wallet.
 */
@Serializable
data class QuickPayRequest(
    val authCode: String,
    val order: Order,
    val ipAddress: String,
    val terminalId: String = "",
    val storeId: String,
)
