/*
 * Encodes payment fields as nested id-length-value text and seals it with a checksum.
 * generateQRContent calls buildQRProps to turn the flat input map into an ordered tree of id/value
 * entries. It then flattens that tree with generateRawQRString and appends the checksum field,
 * computed over everything before it.
 */
package com.zentator.bigpospro.helpers.payment.napas

import com.zentator.bigpospro.helpers.config.checkString

class NapasPaymentQR {
    fun generateQRContent(qrRawData: Map<String, Any?>): String {
        val objProps = buildQRProps(qrRawData)
        val rawContent = generateRawQRString(objProps)
        // CRC field id "63" and length "04" are part of the checksummed data
        val fullContent = rawContent + "6304"
        val crc = NapasPaymentCheckSum().calculateCRC(fullContent).uppercase()
        return fullContent + crc
    }

    fun generateRawQRString(objProps: Map<String, Any?>): String {
        var qrString = ""
        // Fields are written in the map's iteration order, which for the insertion-ordered maps
        // built below is the order they appear in the source.
        for (prop in objProps.values) {
            if (prop is Map<*, *>) {
                val idObj = prop as Map<String, Any?>
                if (idObj["value"] == null) continue
                val value = idObj["value"]
                val valString = when (value) {
                    is Map<*, *> -> generateRawQRString(value as Map<String, Any?>)
                    else -> value.toString()
                }
                // Null values and values that encode to an empty string are left out entirely, so
                // a nested template whose children are all empty, such as 62, disappears too.
                if (valString.isNotEmpty()) {
                    // Each field is its id, then a two-digit length, then the value: id 54 with
                    // value 150000 becomes 5406150000.
                    qrString += checkString(idObj["id"]) + valString.length.toString().padStart(2, '0') + valString
                }
            }
        }
        return qrString
    }

    fun buildQRProps(qrRawData: Map<String, Any?>): Map<String, Map<String, Any?>> {
        val bin = checkString(qrRawData["bin"])
        val receiverNumber = checkString(qrRawData["receiverNumber"])
        val instrumentType = checkString(qrRawData["instrumentType"])
        val amount = checkString(qrRawData["amount"])
        val orderId = checkString(qrRawData["orderId"])
        val description = checkString(qrRawData["description"])

        // An instrumentType missing from INSTRUMENT_TYPE yields null, which drops the
        // services-code subfield; an empty orderId likewise drops the order subfield.
        return linkedMapOf(
            "payloadFormatIndicator" to mapOf("id" to "00", "value" to "01"),
            "pointOfInitiationMethod" to mapOf("id" to "01", "value" to "12"),
            "merchantAccountInformation" to mapOf(
                "id" to "38",
                "value" to mapOf(
                    "guid" to mapOf("id" to "00", "value" to "A000000727"),
                    "paymentNetwork" to mapOf(
                        "id" to "01",
                        "value" to mapOf(
                            "beneficiaryId" to mapOf("id" to "00", "value" to bin),
                            "receiverNumber" to mapOf("id" to "01", "value" to receiverNumber)
                        )
                    ),
                    "servicesCode" to mapOf("id" to "02", "value" to NapasConfig.INSTRUMENT_TYPE[instrumentType])
                )
            ),
            "transactionCurrency" to mapOf("id" to "53", "value" to "704"),
            "transactionAmount" to mapOf("id" to "54", "value" to amount),
            "countryCode" to mapOf("id" to "58", "value" to "VN"),
            "additionalDataFieldTemplate" to mapOf(
                "id" to "62", "value" to mapOf(
                    "order" to mapOf("id" to "01", "value" to orderId),
                    "purposeOfTx" to mapOf("id" to "08", "value" to description)
                )
            )
        )
    }
}
