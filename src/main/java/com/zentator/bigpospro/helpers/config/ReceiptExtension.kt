/*
 * Renders a receipt bitmap into a one-page PDF and writes it as Receipt.pdf in the app's external
 * Downloads directory. The call returns that path, or "" when the bitmap is null or writing throws
 * IOException.
 */
package com.zentator.bigpospro.helpers.config

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.pdf.PdfDocument
import android.os.Environment
import java.io.FileOutputStream
import java.io.IOException

class ReceiptExtension {
    fun createPdf(bitmaps: Bitmap?, context: Context): String {
        var filePath = ""
        if (bitmaps != null) {

            val bitmap = addPadding(bitmaps)

            val pdfDocument = PdfDocument()
            val paint = Paint()
            val pageInfo: PdfDocument.PageInfo =
                PdfDocument.PageInfo.Builder(bitmap!!.width, bitmap.height, 1).create()
            val page = pdfDocument.startPage(pageInfo)

            val canvas: Canvas = page.canvas
            // The whole page is painted white before the bitmap is drawn over it.
            paint.color = Color.parseColor("#ffffff")
            canvas.drawPaint(paint)

            val bmp = Bitmap.createScaledBitmap(bitmap, bitmap.width, bitmap.height, true)
            paint.color = Color.BLUE
            canvas.drawBitmap(bmp, 0f, 0f, null)
            pdfDocument.finishPage(page)


            // write the document content
            val directory_path: String =
                context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).toString() + "/"
            val mFileName = "Receipt"
            // The fixed name means every call overwrites the previous receipt file.
            val mFilePath = "$directory_path$mFileName.pdf"

            try {
                FileOutputStream(mFilePath).use { pdfDocument.writeTo(it) }
                // close the document
                pdfDocument.close()
                // Set only after a successful write, so a failed write leaves the empty path.
                filePath = mFilePath
            } catch (e: IOException) {
                pdfDocument.close()
                e.printStackTrace()
            }

        }
        return filePath
    }
}
