/*
 * Serializable pair of optional count and cursor values, each defaulting to null when absent.
 */
package io.dalsatix.sdk.model

import kotlinx.serialization.Serializable

@Serializable
data class Meta(
    val count: Int? = null,
    val cursor: String? = null
)
