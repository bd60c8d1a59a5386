/*
 * Serializable expiry with a required type; day and expiredAt default to null when absent.
 */
package io.dalsatix.sdk.model.common

import io.dalsatix.sdk.model.enum_.ExpiryType
import kotlinx.serialization.Serializable

@Serializable
data class Expiry(
    val type: ExpiryType,
    val day: Int? = null,
    val expiredAt: String? = null,
)
