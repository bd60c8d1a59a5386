/*
 * Serializable response with one required integer point; decoding fails without it.
 */
package io.dalsatix.sdk.model.response

import kotlinx.serialization.Serializable

@Serializable
data class Point(
    val point: Int,
)
