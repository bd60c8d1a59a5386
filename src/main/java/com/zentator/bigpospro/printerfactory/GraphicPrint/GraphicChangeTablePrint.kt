/*
 * Renders the change-table message as a bitmap for graphic printing. ChangeTBPrintGraphic inflates
 * a layout and fills its inner LinearLayout with TextViews. As it adds each view, it keeps a
 * running pixel height, and that total sets the bitmap height. The title text is read from
 * App.changeTBModel, so that model must be set before the call. Row direction follows the language
 * check, right-to-left for Arabic or Urdu and left-to-right otherwise.
 */
package com.zentator.bigpospro.printerfactory.GraphicPrint

import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.zentator.bigpospro.R
import com.zentator.bigpospro.base.App
import com.zentator.bigpospro.global.Consts
import com.zentator.bigpospro.global.Preferences
import com.zentator.bigpospro.helpers.config.createBitmapFromView
import com.zentator.bigpospro.helpers.config.setDynamicFonts
import com.zentator.bigpospro.printerconfig.calculateHeight
import com.zentator.bigpospro.printerconfig.isArabicOrUrduLang

object GraphicChangeTablePrint {

    lateinit var llInsideReceipt: LinearLayout
    var receiptHeight = 0
    /**
     * Fixed pixel width used as the layout width and the measure width of every row.
     */
    val receiptWidth = 576

    val textSizeFontSize = 23f

    fun ChangeTBPrintGraphic(context: Context): Any {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val v = inflater.inflate(R.layout.activity_dynamic_view, null)

        val llInsideReceipt = v.findViewById<LinearLayout>(R.id.llInsideReceipt)

        if (isArabicOrUrduLang(this)) {
            llInsideReceipt.setLayoutDirection(View.LAYOUT_DIRECTION_RTL)
        } else {
            llInsideReceipt.setLayoutDirection(View.LAYOUT_DIRECTION_LTR)
        }
        val mTitle = TextView(context)
        val layoutparams = LinearLayout.LayoutParams(
            receiptWidth,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        var receiptHeight = 0

        // Optional blank spacer at the top of the receipt
        if (Preferences.getPreference_boolean(context, Consts.IS_PRINT_EXTRA_MARGIN)) {
            val marginTitle = TextView(context)
            val layoutparams = RelativeLayout.LayoutParams(
                receiptWidth,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            layoutparams.setMargins(0, 30, 0, 30)
            marginTitle.layoutParams = layoutparams
            marginTitle.text = ""
            marginTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, 40f)
            marginTitle.gravity = Gravity.CENTER
            marginTitle.setTextColor(ContextCompat.getColor(context, R.color.black))
            setDynamicFonts(marginTitle, "B")
            marginTitle.measure(
                receiptWidth,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            receiptHeight += 60 + marginTitle.calculateHeight()
            llInsideReceipt.addView(marginTitle)
        }

        // Title row: 10 px top margin, centred both as a view and as text, 40 px font.
        layoutparams.setMargins(0, 10, 0, 0)
        layoutparams.gravity = Gravity.CENTER
        mTitle.layoutParams = layoutparams
        mTitle.gravity = Gravity.CENTER
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, 40f)
        mTitle.setTextColor(ContextCompat.getColor(context, R.color.black))
        setDynamicFonts(mTitle, "R")
        mTitle.text = App.changeTBModel.print_txt
        mTitle.measure(
            receiptWidth,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Adds a fixed 90 px on top of the measured title height, which covers more than the 10 px
        // top margin alone.
        receiptHeight += 90 + mTitle.calculateHeight()
        llInsideReceipt.addView(mTitle)

        // Adds a final 30 px of bottom space. For example, a spacer measured at 50 and a title at
        // 100 give 60+50+90+100+30 = 330 px.
        receiptHeight += 30
        // The height passed here is the running total, not a measurement of the whole layout, so
        // any new row must also add its height to receiptHeight.
        val bitmap = context.createBitmapFromView(llInsideReceipt, receiptHeight)
        return bitmap!!
    }
}
