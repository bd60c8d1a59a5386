/*
 * Squares the card by passing the width spec as the height spec too, so the height follows
 * whatever the parent offers for width and the parent's height spec is ignored.
 */
package com.zentator.bigpospro.util

import android.content.Context
import android.util.AttributeSet
import androidx.cardview.widget.CardView

/**
 * A CardView as tall as it is wide.
 */
class SquareCardLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec)
    }
}
