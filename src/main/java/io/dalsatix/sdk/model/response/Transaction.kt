package io.dalsatix.sdk.model.response

import io.dalsatix.sdk.model.common.Order
import kotlinx.serialization.Serializable

/**
 * status is the gateway's word for the outcome (SUCCESS, FAILED, IN_PROCESS...); error is set
 * when it failed.
 */
@Serializable
data class Transaction(
    val referenceId: String = "",
    val transactionId: String = "",
    val order: Order,
    val currencyType: String = "",
    val method: String = "",
    val type: String = "",
    val status: String,
    val error: TransactionError? = null,
)
