/*
 * Serializable record of two string ids and a Long credit, all required when decoded.
 */
package io.dalsatix.sdk.model.response

import kotlinx.serialization.Serializable

@Serializable
data class CheckBalance(
    val id: String,
    val referenceId: String,
    val credit: Long
)
