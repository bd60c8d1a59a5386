/*
 * Checkout created by an online payment; url defaults to empty.
 */
package io.dalsatix.sdk.model.response

import kotlinx.serialization.Serializable

@Serializable
data class WebMobilePaymentResponse(
    val checkoutId: String,
    val url: String = "",
)
