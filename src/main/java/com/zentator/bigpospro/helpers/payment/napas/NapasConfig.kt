/*
 * Builds the NAPAS payment QR text for a sale by mapping stored bank settings, the amount and the
 * business name into the flat field map that NapasPaymentQR encodes.
 */
package com.zentator.bigpospro.helpers.payment.napas

import com.zentator.bigpospro.helpers.config.checkString

object NapasConfig {
    val QR_TYPE = mapOf(
        "STATIC" to "11",
        "DYNAMIC" to "12"
    )
    val INSTRUMENT_TYPE = mapOf(
        "CARD" to "QRIBFTTC",
        "ACCOUNT" to "QRIBFTTA"
    )
    const val CRC_ID = "63"
    const val CRC_LENGTH = "04"

    fun getNapasQRStringWithConfig(
        napasConfig: Map<String, Any?>,
        settingData: Map<String, Any?>,
        amount: String
    ): String {
        // An empty business name falls back to a fixed merchant label, so the description field is
        // never empty and is never dropped from the QR.
        val businessName = checkString(settingData["business_name"])
        val qrRawData = hashMapOf(
            "qrType" to "DYNAMIC",
            "bin" to checkString(napasConfig["bank_name"]),
            "receiverNumber" to checkString(napasConfig["account_number"]),
            "instrumentType" to "ACCOUNT",
            "amount" to amount,
            "orderId" to "",
            "description" to if (businessName.isEmpty()) "Example Merchant" else businessName
        )
        return NapasPaymentQR().generateQRContent(qrRawData)
    }
}
