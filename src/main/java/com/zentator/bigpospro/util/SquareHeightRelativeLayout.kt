/*
 * Passes the height spec as both measure specs, so the width and the children's layout follow the
 * height the parent offers, and the given width spec is ignored.
 */
package com.zentator.bigpospro.util

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout

/**
 * A RelativeLayout as wide as it is tall.
 */
class SquareHeightRelativeLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(heightMeasureSpec, heightMeasureSpec)
    }
}
