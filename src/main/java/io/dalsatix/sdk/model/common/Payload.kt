/*
 * Pairs a list of strings with a ContactInfo, serializable through kotlinx.serialization.
 */
package io.dalsatix.sdk.model.common

import kotlinx.serialization.Serializable

@Serializable
data class Payload(
    val tnc: List<String>,
    val contactInfo: ContactInfo
)
