/*
 * Serializable latitude and longitude pair, both required and stored as single-precision Float.
 */
package io.dalsatix.sdk.model.common

import kotlinx.serialization.Serializable

@Serializable
data class GeoLocation(
    val latitude: Float,
    val longitude: Float,
)
