/*
 * Renders the payment prompt for an iMin small second screen as a bitmap. It inflates a layout,
 * forces the dynamic RelativeLayout to 380 by 290 pixels, fills in the total amount, the tag line
 * and the QR image, and converts that layout to a Bitmap.
 */
package com.zentator.bigpospro.printerconfig.imin

import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.zentator.bigpospro.R
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.helpers.config.convertToBitmap

object IminSmallSecondScreenLayout {

    private const val receiptWidth = 380
    private const val receiptHeight = 290

    lateinit var context: Context

    /**
     * An empty totalAmount hides both the amount and the tag line, leaving only the QR. A null
     * qrBitmap clears the image view.
     */
    fun getSecondScreenView(context: Context, totalAmount: String, qrBitmap: Bitmap? = null): Bitmap {
        val layoutInflater: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflated with a null parent, so the size is set by hand below rather than taken from the
        // layout's parent.
        val view = layoutInflater.inflate(R.layout.imin_small_second_screen_view, null)

        val rlViewIminDynamic = view.findViewById<RelativeLayout>(R.id.rlIminDynamicView)
        val tvTotalAmount = view.findViewById<TextView>(R.id.tvTotalAmount)
        val tvPaymentTagLine = view.findViewById<TextView>(R.id.tvPaymentTagLine)
        val imgPaymentQr = view.findViewById<ImageView>(R.id.imgPaymentQr)

        // The fixed 380 by 290 size is applied before the conversion, so every returned bitmap is
        // built from a view of that size.
        val layoutParams: RelativeLayout.LayoutParams = RelativeLayout.LayoutParams(receiptWidth, receiptHeight)
        rlViewIminDynamic?.layoutParams = layoutParams

        tvTotalAmount.text = totalAmount
        tvPaymentTagLine.text = StringFile.second_screen_payment_msg

        if (totalAmount.isEmpty()) {
            tvTotalAmount.visibility = View.GONE
            tvPaymentTagLine.visibility = View.GONE
        }

        imgPaymentQr.setImageBitmap(qrBitmap)

        // Only the rlIminDynamicView subtree is converted, not the whole inflated view.
        return rlViewIminDynamic.convertToBitmap()
    }


}
