/*
 * One merchant subscription; expiredAt is null when the answer has none.
 */
package io.dalsatix.sdk.model.response

import kotlinx.serialization.Serializable

@Serializable
data class MerchantSubscriptions(
    val id: String,
    val name: String = "",
    val status: String = "",
    val expiredAt: String? = null,
)
