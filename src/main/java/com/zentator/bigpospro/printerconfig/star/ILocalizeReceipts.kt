package com.zentator.bigpospro.printerconfig.star

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Typeface
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint

/**
 * Receipt text drawn as a bitmap, for printers that print images only.
 */
object ILocalizeReceipts {

    /**
     * Black text on white, wrapped to width pixels; the height follows the text.
     */
    fun createBitmapFromText(printText: String, textSize: Int, printWidth: Int, typeface: Typeface): Bitmap {
        val paint = TextPaint(TextPaint.ANTI_ALIAS_FLAG)
        paint.textSize = textSize.toFloat()
        paint.typeface = typeface
        paint.color = Color.BLACK
        val layout = StaticLayout.Builder.obtain(printText, 0, printText.length, paint, printWidth)
            .setAlignment(Layout.Alignment.ALIGN_NORMAL)
            .setLineSpacing(0f, 1f)
            .setIncludePad(false)
            .build()
        val bitmap = Bitmap.createBitmap(printWidth, maxOf(layout.height, 1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)
        layout.draw(canvas)
        return bitmap
    }
}
