/*
 * Merchant profile read from the gateway; only id is required, and each other field reads as empty
 * when absent.
 */
package io.dalsatix.sdk.model.response

import kotlinx.serialization.Serializable

@Serializable
data class MerchantProfile(
    val id: String,
    val companyName: String = "",
    val companyType: String = "",
    val registrationNumber: String = "",
    val businessCategory: String = "",
    val countryCode: String = "",
    val phoneNumber: String = "",
    val status: String = "",
)
