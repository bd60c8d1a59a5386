/*
 * Checks ByteUtil's hex text: two upper-case digits per byte, with lower-case hex accepted when
 * parsing.
 */
package com.zentator.bigpospro.util

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test

class ByteUtilTest {
    @Test
    fun hexTextIsTwoUpperCaseDigitsPerByteBothWays() {
        val bytes = byteArrayOf(0x00, 0x02, 0x7B, 0x7D, 0x03, 0xFF.toByte())
        assertEquals("00027B7D03FF", ByteUtil.bytes2HexStr(bytes))
        assertArrayEquals(bytes, ByteUtil.hexStr2Bytes("00027b7d03ff"))
        // XOR of 00,02,7B,7D,03 is 07 (02^7B=79, ^7D=04, ^03=07), printed with its leading zero.
        assertEquals("07", ByteUtil.byte2HexStr(ByteUtil.hexStr2Bytes("00027B7D03").fold(0) { acc, b -> acc xor b.toInt() }.toByte()))
    }
}
