/*
 * Kotlinx-serializable record of one top-up order, with its identifying text and a whole-number
 * amount.
 */
package io.dalsatix.sdk.model.response

import kotlinx.serialization.Serializable

@Serializable
data class TopUpBalanceOrderResponse(
    val id: String,
    val title: String,
    val detail: String,
    val amount: Int
)
