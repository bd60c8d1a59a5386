package com.zentator.bigpospro.util

/**
 * Hex text is written in upper case, two digits a byte, with no separators.
 */
object ByteUtil {

    private val HEX_DIGITS = "0123456789ABCDEF".toCharArray()

    @JvmStatic
    fun byte2HexStr(b: Byte): String {
        val value = b.toInt() and 0xFF
        return "${HEX_DIGITS[value shr 4]}${HEX_DIGITS[value and 0x0F]}"
    }

    @JvmStatic
    fun bytes2HexStr(bytes: ByteArray?): String {
        if (bytes == null) return ""
        val sb = StringBuilder(bytes.size * 2)
        for (b in bytes) {
            val value = b.toInt() and 0xFF
            sb.append(HEX_DIGITS[value shr 4]).append(HEX_DIGITS[value and 0x0F])
        }
        return sb.toString()
    }

    /**
     * Reads the text two digits at a time, in either case. A trailing odd digit is ignored.
     */
    @JvmStatic
    fun hexStr2Bytes(hex: String?): ByteArray {
        if (hex.isNullOrEmpty()) return ByteArray(0)
        val bytes = ByteArray(hex.length / 2)
        for (i in bytes.indices) {
            bytes[i] = hex.substring(i * 2, i * 2 + 2).toInt(16).toByte()
        }
        return bytes
    }
}
