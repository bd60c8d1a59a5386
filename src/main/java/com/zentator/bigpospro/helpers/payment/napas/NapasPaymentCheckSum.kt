/*
 * Computes the four-character hexadecimal checksum that ends the payment QR text.
 */
package com.zentator.bigpospro.helpers.payment.napas

class NapasPaymentCheckSum {
    fun calculateCRC(data: String): String {
        val bytes = data.toByteArray(Charsets.UTF_8)
        val crc = crc16(bytes)
        return String.format("%04X", crc)
    }

    // Bitwise CRC-16 with polynomial 0x1021 and initial value 0xFFFF
    private fun crc16(buffer: ByteArray): Int {
        var crc = 0xFFFF
        val polynomial = 0x1021

        for (b in buffer) {
            for (i in 0 until 8) {
                // Bits are read from the most significant bit down, and masking with 1 discards
                // the sign extension of negative bytes.
                val bit = ((b.toInt() shr (7 - i)) and 1) == 1
                val c15 = ((crc shr 15) and 1) == 1
                crc = crc shl 1
                if (c15 xor bit) {
                    crc = crc xor polynomial
                }
            }
        }
        // Shifting lets bits climb above bit 15, but they never feed back into the low 16 bits, so
        // one mask at the end is enough.
        return crc and 0xFFFF
    }
}
