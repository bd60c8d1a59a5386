package com.zentator.bigpospro.helpers.printer

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Matrix

object BitmapUtils {

    /**
     * Null when there is no bitmap to scale.
     */
    fun getResizedBitmap(bm: Bitmap?, newWidth: Int, newHeight: Int): Bitmap? {
        if (bm == null) return null
        val matrix = Matrix()
        matrix.postScale(newWidth.toFloat() / bm.width, newHeight.toFloat() / bm.height)
        return Bitmap.createBitmap(bm, 0, 0, bm.width, bm.height, matrix, false)
    }

    /**
     * Every pixel becomes pure black or white: dark, opaque pixels are black and all others white.
     */
    fun getBlackWhiteBitmap(bm: Bitmap): Bitmap {
        val result = Bitmap.createBitmap(bm.width, bm.height, Bitmap.Config.ARGB_8888)
        for (y in 0 until bm.height) {
            for (x in 0 until bm.width) {
                result.setPixel(x, y, if (isDark(bm.getPixel(x, y))) Color.BLACK else Color.WHITE)
            }
        }
        return result
    }

    /**
     * The bitmap as one ESC/POS raster image (GS v 0): 8 pixels a byte, dark pixels printed. No
     * bitmap gives no bytes.
     */
    fun decodeBitmap(bmp: Bitmap?): ByteArray {
        if (bmp == null) return ByteArray(0)
        val bytesPerRow = (bmp.width + 7) / 8
        val height = bmp.height
        val data = ByteArray(8 + bytesPerRow * height)
        data[0] = 0x1D
        data[1] = 0x76
        data[2] = 0x30
        data[3] = 0x00
        data[4] = (bytesPerRow % 256).toByte()
        data[5] = (bytesPerRow / 256).toByte()
        data[6] = (height % 256).toByte()
        data[7] = (height / 256).toByte()
        for (y in 0 until height) {
            for (x in 0 until bmp.width) {
                if (isDark(bmp.getPixel(x, y))) {
                    val index = 8 + y * bytesPerRow + x / 8
                    data[index] = (data[index].toInt() or (0x80 shr (x % 8))).toByte()
                }
            }
        }
        return data
    }

    private fun isDark(pixel: Int): Boolean {
        if (Color.alpha(pixel) < 128) return false
        val gray = (Color.red(pixel) * 299 + Color.green(pixel) * 587 + Color.blue(pixel) * 114) / 1000
        return gray < 128
    }
}
