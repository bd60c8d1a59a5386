/*
 * Holds a redirect URL and an integer top-up amount; kotlinx.serialization can encode it.
 */
package io.dalsatix.sdk.model.request

import kotlinx.serialization.Serializable

@Serializable
data class TopUpBalanceOnlineRequest(
    val redirectUrl: String,
    val topUpAmount: Int,
)
