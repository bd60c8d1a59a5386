/*
 * Wraps a single error message string, serializable through kotlinx.serialization.
 */
package io.dalsatix.sdk.model.response

import kotlinx.serialization.Serializable

@Serializable
data class TransactionError(
    val message: String
)
