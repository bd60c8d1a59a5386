/*
 * Adds its own item decoration at construction, so each chip after position 0 gets a 6dp offset on
 * the side that faces the previous chip.
 */
package com.zentator.bigpospro.util.chiprecycleview

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A row of chips: each chip after the first keeps a 6dp gap from the one before it.
 */
class ChipRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    private val chipSpacing = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6f, resources.displayMetrics).toInt()

    init {
        addItemDecoration(object : ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: State) {
                // In RTL the previous chip sits to the right, so the gap goes on the right. A view
                // with no adapter position gets −1 here and therefore no gap.
                if (parent.getChildAdapterPosition(view) > 0) {
                    if (parent.layoutDirection == View.LAYOUT_DIRECTION_RTL) outRect.right = chipSpacing
                    else outRect.left = chipSpacing
                }
            }
        })
    }
}
