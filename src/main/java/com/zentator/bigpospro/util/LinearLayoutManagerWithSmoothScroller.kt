/*
 * A vertical LinearLayoutManager whose smoothScrollToPosition runs a LinearSmoothScroller that
 * stops with the target row at the top. The inner scroller takes its scroll direction from the
 * outer manager.
 */
package com.zentator.bigpospro.util

import android.content.Context
import android.graphics.PointF
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

/**
 * A smooth scroll stops with the target row at the top of the list rather than just inside it.
 */
class LinearLayoutManagerWithSmoothScroller(context: Context) : LinearLayoutManager(context, VERTICAL, false) {

    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State?, position: Int) {
        val smoothScroller = TopSnappedSmoothScroller(recyclerView.context)
        smoothScroller.targetPosition = position
        startSmoothScroll(smoothScroller)
    }

    /**
     * The scroller is inner so it can call the outer manager's computeScrollVectorForPosition,
     * which points toward the target, for example upward for a position above the first visible
     * row.
     */
    private inner class TopSnappedSmoothScroller(context: Context) : LinearSmoothScroller(context) {

        override fun computeScrollVectorForPosition(targetPosition: Int): PointF? {
            return this@LinearLayoutManagerWithSmoothScroller.computeScrollVectorForPosition(targetPosition)
        }

        /**
         * SNAP_TO_START lines up the row's top with the list's top, so the scroll does not stop as
         * soon as the row is just visible.
         */
        override fun getVerticalSnapPreference(): Int {
            return SNAP_TO_START
        }
    }
}
