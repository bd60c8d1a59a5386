/*
 * The paying customer's name, email and phone, sent inside WebMobilePaymentRequest.
 */
package io.dalsatix.sdk.model.request

import kotlinx.serialization.Serializable

@Serializable
data class WebMobilePaymentCustomer(
    val name: String,
    val email: String,
    val countryCode: String,
    val phoneNumber: String,
)
