package com.zentator.bigpospro.printerconfig

import android.graphics.Bitmap
import com.zentator.bigpospro.helpers.printer.BitmapUtils
import java.nio.charset.Charset

object ConfigCharSet {

    /**
     * Text as printer bytes. Thai goes out in TIS-620 (after appendThai); everything else in GBK,
     * where ASCII keeps one byte and a Chinese character takes two, as wide as it prints.
     */
    fun charset(text: String): ByteArray {
        val charsetName = if (text.any { it in '\u0E00'..'\u0E7F' }) "TIS-620" else "GBK"
        return text.toByteArray(Charset.forName(charsetName))
    }

    /**
     * The bitmap at its own size as an ESC/POS raster image.
     */
    fun bitmapToBytes(bitmap: Bitmap): ByteArray {
        return BitmapUtils.decodeBitmap(bitmap)
    }
}
