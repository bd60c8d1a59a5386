package com.zentator.bigpospro.helpers.payment.proptpay

import com.zentator.bigpospro.helpers.payment.napas.NapasPaymentCheckSum
import java.util.Locale

/**
 * EMVCo merchant-presented QR payload for PromptPay (Thailand). [target] is a mobile number,
 * a 13-digit national/tax ID or a 15-digit e-wallet ID; a blank or zero [amount] gives a static QR.
 */
class PromptPayCodeGenerator(target: String, amount: String = "") {
    val code: String

    init {
        val digits = target.filter { it.isDigit() }
        val account = when {
            digits.length >= 15 -> field("03", digits)
            digits.length >= 13 -> field("02", digits)
            else -> field("01", ("66" + digits.removePrefix("0")).padStart(13, '0'))
        }
        val value = amount.toDoubleOrNull() ?: 0.0
        var payload = field("00", "01") +
                field("01", if (value > 0) "12" else "11") +
                field("29", field("00", "A000000677010111") + account) +
                field("58", "TH") + field("53", "764")
        if (value > 0) payload += field("54", String.format(Locale.US, "%.2f", value))
        payload += "6304"
        code = payload + NapasPaymentCheckSum().calculateCRC(payload)
    }

    private fun field(id: String, value: String) = id + value.length.toString().padStart(2, '0') + value
}
