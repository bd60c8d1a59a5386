/*
 * Serializable QR response pairing a base64 image with its data string; both are required.
 */
package io.dalsatix.sdk.model.response

import kotlinx.serialization.Serializable

@Serializable
data class QRData(
    val base64Image: String,
    val data: String,
)
