package com.zentator.bigpospro.printerfactory.prints

import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView

import com.zentator.bigpospro.R
import com.zentator.bigpospro.base.App
import com.zentator.bigpospro.global.Consts
import com.zentator.bigpospro.global.Preferences
import com.zentator.bigpospro.helpers.config.setDynamicFonts
import com.zentator.bigpospro.helpers.config.createBitmapFromView
import com.zentator.bigpospro.helpers.config.generateQrImage
import com.zentator.bigpospro.helpers.printer.BitmapUtils
import com.zentator.bigpospro.printerconfig.calculateHeight
import com.zentator.bigpospro.printerconfig.isArabicOrUrduLang
import com.zentator.bigpospro.printerfactory.Print

/**
 * Renders the change-TB and QR receipt graphics into bitmaps.
 */
class EPSONLANPrinter(printerConfig: PrinterConfig? = null) : Print() {
    private var context: Context = MyApllication.getInstance()

    companion object {
        const val RECEIPT_WIDTH = 576
    }

    private var receiptHeight = 0
    /**
     * Kept equal to RECEIPT_WIDTH; every view and measure in this class uses 576 px.
     */
    private val receiptWidth = 576

    override fun ChangeTBPrint(paperSize: Int?): Any {
        TODO("Not yet implemented")
    }

    fun ChangeTBPrintGraphic(): Any {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        //set layout in scroll view
        val scrollViewLayout = inflater.inflate(R.layout.activity_dynamic_view, null)
        val llChildInsideReceipt: LinearLayout = scrollViewLayout.findViewById(R.id.llInsideReceipt)
        var total_margin = 0
        // Arabic and Urdu text is laid out right to left.
        llChildInsideReceipt.layoutDirection =
            if (isArabicOrUrduLang()) View.LAYOUT_DIRECTION_RTL else View.LAYOUT_DIRECTION_LTR

        val tvView = TextView(context)
        var layoutParams = LinearLayout.LayoutParams(RECEIPT_WIDTH, LinearLayout.LayoutParams.WRAP_CONTENT)

        val margin_between_views = 30
        val bottom_margin = 30
        if (Preferences.getPreference_boolean(
                context,
                Consts.IS_PRINT_EXTRA_MARGIN
            )
        ) {
            //add margin in start of print view
            val txtViewMarginEnd = TextView(context)
            val tvLayoutParams = RelativeLayout.LayoutParams(RECEIPT_WIDTH, RelativeLayout.LayoutParams.WRAP_CONTENT)
            tvLayoutParams.setMargins(0, margin_between_views, 0, bottom_margin)//start,top,end,bottom margin
            txtViewMarginEnd.layoutParams = tvLayoutParams
            txtViewMarginEnd.text = ""
            txtViewMarginEnd.setTextSize(TypedValue.COMPLEX_UNIT_PX, 40F)
            txtViewMarginEnd.gravity = Gravity.CENTER
            txtViewMarginEnd.setTextColor(ContextCompat.getColor(context, R.color.black))
            txtViewMarginEnd.setDynamicFonts("B")
            val layout_width = RECEIPT_WIDTH
            val layout_height = LinearLayout.LayoutParams.WRAP_CONTENT
            txtViewMarginEnd.measure(layout_width, layout_height)
            val txtViewHeight = txtViewMarginEnd.calculateHeight()
            // Counts the spacer's own measured height plus its top and bottom margins toward the
            // bitmap height.
            total_margin += txtViewHeight + margin_between_views + bottom_margin
            llChildInsideReceipt.addView(txtViewMarginEnd)
        }
        layoutParams.setMargins(0, 10, 0, 0)
        layoutParams.gravity = Gravity.CENTER
        tvView.layoutParams = layoutParams
        tvView.gravity = Gravity.CENTER
        tvView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 40F)
        tvView.setTextColor(ContextCompat.getColor(context, R.color.black))
        tvView.setDynamicFonts("R")
        tvView.text = App.changeTBModel.print_txt
        tvView.measure(RECEIPT_WIDTH, LinearLayout.LayoutParams.WRAP_CONTENT)
        val tvViewHeight = tvView.calculateHeight()
        llChildInsideReceipt.addView(tvView)

        val total_top_padding = 30
        // Height is summed by hand because the views are never laid out on screen. The inner group
        // adds 30 above, 30 below and 30 padding around the message, and another 30 follows. For a
        // 50 px message with no spacer that is 0 + (30 + 50 + 30 + 30) + 30 = 170.
        val margin_between_views_bottom =
            total_margin + (margin_between_views + tvViewHeight + bottom_margin + total_top_padding) + total_top_padding

        val screenshot = context.createBitmapFromView(llChildInsideReceipt, margin_between_views_bottom)
        // Throws if no bitmap could be created from the view.
        return screenshot!!
    }

    override fun printQRBLE(paperSize: Int?): Any {
        TODO("Not yet implemented")
    }

    fun printQRGraphic(): Any {
        // receiptHeight is a field, so it is reset here; otherwise each call would add to the
        // height left by the previous one.
        receiptHeight = 0
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        //set layout in scroll view
        val scrollViewLayout = inflater.inflate(R.layout.activity_dynamic_view, null)
        llInsideReceipt = scrollViewLayout.findViewById<LinearLayout>(R.id.llInsideReceipt)
        val nsParent = scrollViewLayout.findViewById(R.id.nsDynamic) as NestedScrollView?
        var layoutParams = LinearLayout.LayoutParams(receiptWidth, LinearLayout.LayoutParams.WRAP_CONTENT)
        nsParent?.layoutParams = layoutParams

        val qrCode = App.qrModel.qrString
        val messageBelow = App.qrModel.strPrint
        val messageAbove = App.qrModel.businessName

        // Empty strings add neither a view nor height.
        if (messageAbove.length > 0) {
            val tvView = TextView(context)
            layoutParams = LinearLayout.LayoutParams(receiptWidth, LinearLayout.LayoutParams.WRAP_CONTENT)
            layoutParams.setMargins(0, 10, 0, 0)
            layoutParams.gravity = Gravity.CENTER
            tvView.layoutParams = layoutParams
            tvView.gravity = Gravity.CENTER
            tvView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 28F)
            tvView.setTextColor(ContextCompat.getColor(context, R.color.black))
            tvView.setDynamicFonts("B")
            tvView.text = messageAbove
            tvView.measure(receiptWidth, LinearLayout.LayoutParams.WRAP_CONTENT)
            llInsideReceipt.addView(tvView)
            // The extra 80 px pads past the measured text height, because only the summed
            // receiptHeight sets the bitmap size.
            receiptHeight += tvView.calculateHeight() + 80
        }
        if (messageBelow.length > 0) {
            val tvView = TextView(context)
            layoutParams = LinearLayout.LayoutParams(receiptWidth, LinearLayout.LayoutParams.WRAP_CONTENT)
            layoutParams.setMargins(0, 10, 0, 0)
            layoutParams.gravity = Gravity.CENTER
            tvView.layoutParams = layoutParams
            tvView.gravity = Gravity.CENTER
            tvView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 34F)
            tvView.setTextColor(ContextCompat.getColor(context, R.color.black))
            tvView.setDynamicFonts("B")
            tvView.text = messageBelow
            tvView.measure(receiptWidth, LinearLayout.LayoutParams.WRAP_CONTENT)
            llInsideReceipt.addView(tvView)
            // The message below uses 90 px of padding, against 80 for the heading.
            receiptHeight += tvView.calculateHeight() + 90
        }

        //qr bitmap
        if (qrCode.length > 0) {
            val bitmap = qrCode.generateQrImage()
            // If the QR image cannot be generated or resized, both the row and its 280 px are left
            // out.
            if (bitmap != null) {
                val bitmap = BitmapUtils.getResizedBitmap(bitmap, 200 ,200)
                if (bitmap != null) {

                    // The row is 280 px tall and spans the full receipt width, which centers the
                    // 200x200 QR code. The 280 added to receiptHeight must match this row height.
                    layoutParams = LinearLayout.LayoutParams(receiptWidth, 280)
                    layoutParams.gravity = Gravity.CENTER
                    val imageView = ImageView(context)
                    val imageParms = LinearLayout.LayoutParams(280, 280)
                    imageView.layoutParams = imageParms
                    imageView.layoutParams = layoutParams
                    imageView.setImageBitmap(bitmap)
                    llInsideReceipt.addView(imageView)
                    receiptHeight += 280
                }
            }
        }

        // Final 80 px bottom padding. With a 40 px heading, a 50 px message and a QR code the
        // total is (40 + 80) + (50 + 90) + 280 + 80 = 620.
        receiptHeight += 80
        val screenhot = context.createBitmapFromView(llInsideReceipt, receiptHeight)
        // Throws if no bitmap could be created from the view.
        return screenhot!!
    }
}
