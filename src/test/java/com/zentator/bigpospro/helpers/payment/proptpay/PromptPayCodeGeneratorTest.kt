/*
 * Compares whole PromptPay payloads from `PromptPayCodeGenerator.code` for three inputs: a mobile
 * number with no amount, a dashed mobile number with "420", and a thirteen-digit id with "12.5".
 * Following the test names, an empty amount gives a static payload, an amount gives a dynamic one
 * with two decimals, and the payload ends with its CRC.
 */
package com.zentator.bigpospro.helpers.payment.proptpay

import org.junit.Assert.assertEquals
import org.junit.Test

class PromptPayCodeGeneratorTest {
    @Test
    fun staticQrForAMobileNumberEndsWithItsCrc() {
        assertEquals(
            "00020101021129370016A000000677010111011300668999999995802TH53037646304FE29",
            PromptPayCodeGenerator("0899999999", "").code
        )
    }

    @Test
    fun amountMakesADynamicQrWithTwoDecimals() {
        assertEquals(
            "00020101021229370016A000000677010111011300668999999995802TH53037645406420.006304CF9E",
            PromptPayCodeGenerator("089-999-9999", "420").code
        )
    }

    @Test
    fun thirteenDigitsAreANationalId() {
        assertEquals(
            "00020101021229370016A000000677010111021312345678901235802TH5303764540512.506304ED64",
            PromptPayCodeGenerator("1234567890123", "12.5").code
        )
    }
}
