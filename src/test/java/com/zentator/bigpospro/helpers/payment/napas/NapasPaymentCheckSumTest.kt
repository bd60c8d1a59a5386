/*
 * Checks `calculateCRC` against the standard CCITT-FALSE value for "123456789" and the initial
 * value FFFF for empty input.
 */
package com.zentator.bigpospro.helpers.payment.napas

import org.junit.Assert.assertEquals
import org.junit.Test

class NapasPaymentCheckSumTest {
    @Test
    fun crcIsCcittFalseInFourUpperHexDigits() {
        val checkSum = NapasPaymentCheckSum()
        assertEquals("29B1", checkSum.calculateCRC("123456789"))
        assertEquals("FFFF", checkSum.calculateCRC(""))
    }
}
