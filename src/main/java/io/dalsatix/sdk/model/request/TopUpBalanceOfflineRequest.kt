/*
 * Carries an auth code, store and member IDs and a nested order; kotlinx.serialization can encode
 * it.
 */
package io.dalsatix.sdk.model.request

import kotlinx.serialization.Serializable

@Serializable
data class TopUpBalanceOfflineRequest(
    val authCode: String,
    val storeId: String,
    val memberId: String,
    val order: TopUpBalanceOrderRequest,
)
