package io.dalsatix.sdk.model.request

import kotlinx.serialization.Serializable

/**
 * type is "FULL" or "PARTIAL"; amount is in the smallest currency unit.
 */
@Serializable
data class Refund(
    val type: String,
    val currencyType: String,
    val amount: Int,
)
