/*
 * Serializable pair of a type string and a reference string, both required.
 */
package io.dalsatix.sdk.model.common

import kotlinx.serialization.Serializable

@Serializable
data class ExtraInfo(
    val type: String,
    val reference: String,
)
