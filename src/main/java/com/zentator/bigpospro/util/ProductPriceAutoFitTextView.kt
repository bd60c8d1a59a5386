package com.zentator.bigpospro.util

import android.content.Context
import android.text.TextPaint
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatTextView

/**
 * A one-line price that shrinks its text, down to 8sp, until it fits the width it is given, and
 * grows back up to its layout size when the text gets shorter.
 */
class ProductPriceAutoFitTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private val maxTextSize = textSize
    private val minTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 8f, resources.displayMetrics)

    init {
        maxLines = 1
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            refitText(text.toString(), MeasureSpec.getSize(widthMeasureSpec) - paddingLeft - paddingRight)
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    private fun refitText(text: String, availableWidth: Int) {
        if (availableWidth <= 0) return
        val testPaint = TextPaint(paint)
        var size = maxTextSize
        testPaint.textSize = size
        while (size > minTextSize && testPaint.measureText(text) > availableWidth) {
            size = maxOf(size - 1f, minTextSize)
            testPaint.textSize = size
        }
        if (size != textSize) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
        }
    }
}
