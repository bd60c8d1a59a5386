/*
 * A store record read from API JSON. Only id and name are required, and every other field is null
 * when the reply leaves it out.
 */
package io.dalsatix.sdk.model.common

import kotlinx.serialization.Serializable

/**
 * GeoLocation resolves from this same package, since no import names it.
 */
@Serializable
data class Store(
    val id: String,
    val name: String,
    val imageUrl: String? = null,
    val addressLine1: String? = null,
    val addressLine2: String? = null,
    val postCode: String? = null,
    val city: String? = null,
    val state: String? = null,
    val country: String? = null,
    val countryCode: String? = null,
    val phoneNumber: String? = null,
    val geoLocation: GeoLocation? = null,
    val status: String? = null,
    val createdAt: String? = null,
    val updatedAt: String? = null,
)
