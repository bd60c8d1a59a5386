/*
 * Serializable wrapper around a single required Boolean named exist, for decoding a response.
 */
package io.dalsatix.sdk.model.response

import kotlinx.serialization.Serializable

@Serializable
data class CheckMemberResponse(
    val exist: Boolean
)
