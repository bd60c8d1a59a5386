/*
 * Renders a QR receipt as a bitmap. It inflates a layout and fills its inner LinearLayout from
 * App.qrModel with up to three views: a business-name line, a print-text line and a QR image. Each
 * view that is added also adds an estimated amount to receiptHeight. The final total is passed to
 * createBitmapFromView to size the result. receiptHeight and llInsideReceipt live on the object
 * and are reset or reassigned on every call, so two calls that run at the same time would share
 * them.
 */
package com.zentator.bigpospro.printerfactory.GraphicPrint

import android.content.Context
import android.graphics.Bitmap
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView

import com.zentator.bigpospro.R
import com.zentator.bigpospro.base.App
import com.zentator.bigpospro.helpers.config.createBitmapFromView
import com.zentator.bigpospro.helpers.config.generateQrImage
import com.zentator.bigpospro.helpers.config.setDynamicFonts
import com.zentator.bigpospro.helpers.printer.BitmapUtils
import com.zentator.bigpospro.printerconfig.calculateHeight

object GraphicQRPrint {

    /**
     * Running pixel total for the bitmap height. It is cleared at the start of each print, so no
     * earlier receipt's height carries over.
     */
    var receiptHeight = 0
    val receiptWidth: Int = 576
    /**
     * Points at the layout inflated by the latest print call. Reading it before the first call
     * throws UninitializedPropertyAccessException.
     */
    lateinit var llInsideReceipt: LinearLayout
    val textSizeFontSize = 23f

    /**
     * The result is the bitmap typed as Any. The final !! throws NullPointerException if bitmap
     * creation returns null.
     */
    fun printQRGraphic(context: Context): Any {


        receiptHeight = 0

        var inflater: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        var view: View = inflater.inflate(R.layout.activity_dynamic_view, null)

        llInsideReceipt = view.findViewById<LinearLayout>(R.id.llInsideReceipt)
        var nsDynamic = view.findViewById<NestedScrollView>(R.id.nsDynamic)

        var nsDynamicParams = LinearLayout.LayoutParams(
            receiptWidth, LinearLayout.LayoutParams.WRAP_CONTENT
        )
        // Fixes the scroll view to the receipt width, so its children lay out within 576 px.
        nsDynamic?.layoutParams = nsDynamicParams

        var qrString = App.qrModel.qrString
        var strPrint = App.qrModel.strPrint
        var strBusinessname = App.qrModel.businessName

      // Each of the three blocks runs only when its string is non-empty. An empty string adds
      // neither a view nor any height.
      if(strBusinessname.isNotEmpty())
      {
          var textViewParams = LinearLayout.LayoutParams(
              receiptWidth, LinearLayout.LayoutParams.WRAP_CONTENT
          )
          textViewParams.setMargins(0, 10, 0, 0)

          textViewParams.gravity = Gravity.CENTER
          var txtViewBusinessName = TextView(context)
        txtViewBusinessName.layoutParams = textViewParams

          txtViewBusinessName.gravity = Gravity.CENTER
          txtViewBusinessName.setTextSize(TypedValue.COMPLEX_UNIT_PX, 28f)
          txtViewBusinessName.setTextColor(ContextCompat.getColor(context, R.color.black))
          setDynamicFonts(txtViewBusinessName , "B")
          txtViewBusinessName.setText(strBusinessname)

          txtViewBusinessName.measure(receiptWidth, ViewGroup.LayoutParams.WRAP_CONTENT)

          llInsideReceipt.addView(txtViewBusinessName)

          // Adds the measured text height plus 80 px of spacing. For example, a 40 px line adds
          // 120.
          receiptHeight+= txtViewBusinessName.calculateHeight()+80
      }

        if (strPrint.isNotEmpty()) {

            var textViewParams = LinearLayout.LayoutParams(
                receiptWidth, LinearLayout.LayoutParams.WRAP_CONTENT
            )
            textViewParams.setMargins(0, 10, 0, 0)

            textViewParams.gravity = Gravity.CENTER
          var txtViewTopHeadText = TextView(context)
          txtViewTopHeadText.layoutParams = textViewParams

            txtViewTopHeadText.gravity = Gravity.CENTER
          txtViewTopHeadText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 34f)
          txtViewTopHeadText.setTextColor(ContextCompat.getColor(context, R.color.black))
          setDynamicFonts(txtViewTopHeadText , "B")
          txtViewTopHeadText.setText(strPrint)

          txtViewTopHeadText.measure(receiptWidth, ViewGroup.LayoutParams.WRAP_CONTENT)

          llInsideReceipt.addView(txtViewTopHeadText)

            // This larger 34 px heading gets 90 px of spacing instead of 80.
            receiptHeight+= txtViewTopHeadText.calculateHeight()+90
        }


        if (qrString.isNotEmpty()) {
            val bitmapQR = qrString.generateQrImage()
            // If generateQrImage returns null, no image row and no height are added.
            if (bitmapQR != null) {

                val desiredSizeQR = 200
                // The QR bitmap is scaled to 200 by 200, while the row that holds it reserves 280
                // px of height.
                val desireBitmap = BitmapUtils.getResizedBitmap(bitmapQR, desiredSizeQR, desiredSizeQR)
                if (desireBitmap != null) {
                    var imageQrParams = LinearLayout.LayoutParams(
                        receiptWidth, 280
                    )

                    imageQrParams.gravity = Gravity.CENTER

                    val ivQRImg = ImageView(context)
                    ivQRImg.layoutParams = LinearLayout.LayoutParams(280, 280)

                    ivQRImg.layoutParams = imageQrParams
                    ivQRImg.setImageBitmap(desireBitmap)

                    llInsideReceipt!!.addView(ivQRImg)


                    // Matches the 280 px height given to the image row's layout params.
                    receiptHeight += 280
                }
            }
        }


        // A trailing 80 px is always added. With all three strings empty, the bitmap is still 80
        // px tall.
        receiptHeight += 80


        // The height comes from the accumulated receiptHeight rather than from the layout's own
        // measurement.
        val bitmapResult: Bitmap? = context.createBitmapFromView(llInsideReceipt, receiptHeight)

        return bitmapResult!!
    }




}
