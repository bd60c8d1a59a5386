/*
 * Answer to a QR code lookup, wrapping the QRData under qrcode.
 */
package io.dalsatix.sdk.model.response

import kotlinx.serialization.Serializable

@Serializable
data class GetQRCodeByCheckoutIDResponse(
    val qrcode: QRData,
)
