package com.zentator.bigpospro.printerfactory.prints

import android.content.Context
import android.content.res.Resources
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.zentator.bigpospro.R
import com.zentator.bigpospro.helpers.config.setDynamicFonts
import com.zentator.bigpospro.helpers.config.setEndLayoutDirection
import com.zentator.bigpospro.printerfactory.Print

class EPSONLANPrinter(
    private var context: Context
) : Print() {

    val OriginalList = emptyList<ByteArray>()
    private var receiptHeight = 0

    /**
     * Applied with COMPLEX_UNIT_PX, so footer text stays 18 pixels whatever the screen density or
     * font scale.
     */
    private val textSizeFontSize = 18f
    /**
     * Screen width in raw pixels less 32, shared by the footer container, each row and both text
     * views.
     */
    private val receiptWidth = Resources.getSystem().displayMetrics.widthPixels - 32

    // Adds one title/value row per title that has a matching value.
    private fun setupReceiptFooterView(footerTitleArr: List<String>, footerValueArr: List<String>) {
        val llInsideReceiptFooter = LinearLayout(context).apply {
            layoutParams = LinearLayout.LayoutParams(
                receiptWidth,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                // This 10 px top margin is the reason receiptHeight adds 10 after measuring.
                setMargins(0, 10, 0, 0)
            }
            orientation = LinearLayout.VERTICAL
        }
        // Rows pair by index. A title with no value at the same index gets no row, and values
        // beyond the last title are never shown. An empty title list still adds an empty footer.
        footerTitleArr.forEachIndexed { index, title ->
            if (index < footerValueArr.size) {
                val value = footerValueArr[index]

                val footerItemLayout = LinearLayout(context).apply {
                    layoutParams = LinearLayout.LayoutParams(
                        receiptWidth,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    orientation = LinearLayout.HORIZONTAL
                }

                val titleTextView = TextView(context).apply {
                    layoutParams = LinearLayout.LayoutParams(
                        receiptWidth,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        0.9f
                    )
                    text = title
                    setEndLayoutDirection()
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeFontSize)
                    setTextColor(ContextCompat.getColor(context, R.color.black))
                    setDynamicFonts("R")
                }

                val valueTextView = TextView(context).apply {
                    layoutParams = LinearLayout.LayoutParams(
                        receiptWidth,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        1.2f
                    )
                    text = value
                    setEndLayoutDirection()
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeFontSize)
                    setTextColor(ContextCompat.getColor(context, R.color.black))
                    setDynamicFonts("R")
                }

                footerItemLayout.addView(titleTextView)
                footerItemLayout.addView(valueTextView)

                llInsideReceiptFooter.addView(footerItemLayout)

            }
        }

        llInsideReceiptFooter.measure(
            receiptWidth,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        llInsideReceipt.addView(llInsideReceiptFooter)
        // Keeps a running total of the receipt height. The extra 10 covers the top margin set on
        // this footer, which measuredHeight does not include.
        receiptHeight += llInsideReceiptFooter.measuredHeight + 10
    }

    override fun kitchenPrint(paperSize: Int?): Any {
        TODO("Not yet implemented")
    }
}
