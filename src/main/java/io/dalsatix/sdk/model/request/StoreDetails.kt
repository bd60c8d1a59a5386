/*
 * Store address and contact details; only addressLine2 and geoLocation may be left out, defaulting
 * to empty and null.
 */
package io.dalsatix.sdk.model.request

import io.dalsatix.sdk.model.common.GeoLocation
import kotlinx.serialization.Serializable

@Serializable
data class StoreDetails(
    val name: String,
    val addressLine1: String,
    val addressLine2: String = "",
    val postCode: String,
    val city: String,
    val state: String,
    val country: String,
    val countryCode: String,
    val phoneNumber: String,
    val geoLocation: GeoLocation? = null,
)
