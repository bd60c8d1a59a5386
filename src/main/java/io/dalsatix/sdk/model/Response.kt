/*
 * Serializable wrapper for one required string code, with no default if the field is missing.
 */
package io.dalsatix.sdk.model

import kotlinx.serialization.Serializable

@Serializable
data class Response(val code: String)
