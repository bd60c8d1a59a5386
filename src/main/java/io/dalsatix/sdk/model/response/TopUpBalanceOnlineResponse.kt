/*
 * Kotlinx-serializable holder of the single payment URL string for an online balance top-up.
 */
package io.dalsatix.sdk.model.response

import kotlinx.serialization.Serializable

@Serializable
data class TopUpBalanceOnlineResponse(val paymentUrl: String)
