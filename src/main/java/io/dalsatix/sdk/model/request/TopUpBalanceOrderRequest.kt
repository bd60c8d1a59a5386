/*
 * Holds an id, currency type and integer amount as a kotlinx-serializable value.
 */
package io.dalsatix.sdk.model.request

import kotlinx.serialization.Serializable

@Serializable
data class TopUpBalanceOrderRequest(
    val id: String,
    val currencyType: String,
    val amount: Int
)
