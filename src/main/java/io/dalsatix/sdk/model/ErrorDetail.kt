/*
 * Serializable pair of required code and message strings describing an error.
 */
package io.dalsatix.sdk.model

import kotlinx.serialization.Serializable

@Serializable
data class ErrorDetail(val code: String, val message: String)
