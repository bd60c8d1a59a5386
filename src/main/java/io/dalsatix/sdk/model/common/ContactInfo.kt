/*
 * Optional email and phone number; each defaults to null when absent.
 */
package io.dalsatix.sdk.model.common

import kotlinx.serialization.Serializable

@Serializable
data class ContactInfo(
    val email: String? = null,
    val phoneNumber: String? = null,
)
