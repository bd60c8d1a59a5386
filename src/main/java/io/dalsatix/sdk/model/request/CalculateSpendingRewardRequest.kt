/*
 * Serializable data pairing a currency type string with a whole-number amount.
 */
package io.dalsatix.sdk.model.request

import kotlinx.serialization.Serializable

@Serializable
data class CalculateSpendingRewardRequest(
    val currencyType: String,
    val amount: Int,
)
