/*
 * Renders a single line or block of change-table text as a receipt image for Star printers. It
 * inflates a host layout, adds one centred TextView sized to the receipt width, and returns a
 * bitmap of that layout. The object keeps the layout and a running height between steps, and
 * resets the height at the start of each call. With the extra-margin preference on and a measured
 * label height of 100, the height becomes 50 + (100 + 90) + 30 = 270.
 */
package com.zentator.bigpospro.printerconfig.star.receipts

import android.content.Context
import android.graphics.Bitmap
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.zentator.bigpospro.R
import com.zentator.bigpospro.global.Consts
import com.zentator.bigpospro.global.Preferences
import com.zentator.bigpospro.helpers.config.createBitmapFromView
import com.zentator.bigpospro.helpers.config.setDynamicFonts
import com.zentator.bigpospro.printerconfig.calculateHeight
import com.zentator.bigpospro.printerconfig.isArabicOrUrduLang

object StarPrintChangeTableReceipts {
    /**
     * Pixel width used both for the label's layout width and for its measure call.
     */
    private const val receiptWidth = 576
    /**
     * Running bitmap height, reset at the start of every call; it must end up covering the
     * margins, the label and the padding, or the bitmap would be cut short.
     */
    var receiptHeight = 0
    lateinit var context: Context
    lateinit var llInsideReceipt: LinearLayout
    val textNormalSize = 40f

    fun printChangeTable(printData: String, context: Context): Bitmap {
        receiptHeight = 0
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val rawView = inflater.inflate(R.layout.activity_dynamic_view, null)
        llInsideReceipt = rawView.findViewById(R.id.llInsideReceipt)
        // Arabic and Urdu receipts are laid out right-to-left; all other languages are laid out
        // left-to-right.
        llInsideReceipt.layoutDirection = if (isArabicOrUrduLang()) View.LAYOUT_DIRECTION_RTL else View.LAYOUT_DIRECTION_LTR
        context.let {
            val label = TextView(it)
            val params = LinearLayout.LayoutParams(receiptWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
            // Only the extra 50 is added to the height here; the fixed 10 px top margin below is
            // covered by the 90 added after the label.
            val topMargin = if (Preferences.getPreference_boolean(context, Consts.IS_PRINT_EXTRA_MARGIN)) 50 else 0
            receiptHeight = receiptHeight.plus(topMargin)
            params.setMargins(0, topMargin.plus(10), 0, 0)
            params.gravity = Gravity.CENTER or Gravity.CENTER_HORIZONTAL

            label.layoutParams = params
            label.gravity = Gravity.CENTER or Gravity.CENTER_HORIZONTAL
            label.setTextSize(TypedValue.COMPLEX_UNIT_PX, textNormalSize)
            label.setTextColor(ContextCompat.getColor(context, R.color.black))
            label.setDynamicFonts("R")
            label.text = printData
            // The label is measured before its height is read, so the height added below reflects
            // the text wrapped at receipt width.
            label.measure(receiptWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
            llInsideReceipt.addView(label)
            receiptHeight = receiptHeight + (label.calculateHeight() + 90)
        }
        /*--------- extra space at the bottom of the receipt --   */
        receiptHeight += 30

        // The bitmap is drawn from the layout at the height built up above, so any view added
        // without also adding to receiptHeight may not appear in full.
        return context.createBitmapFromView(llInsideReceipt, receiptHeight)
    }
}
