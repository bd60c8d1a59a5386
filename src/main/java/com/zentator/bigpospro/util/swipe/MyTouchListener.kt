package com.zentator.bigpospro.util.swipe

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

/**
 * Watches a list for a quick horizontal fling and a tap, without taking the touch from the rows:
 * a fling to the left calls onLeftSwipe, to the right onRightSwipe; a tap reports the row under
 * it (null view and NO_POSITION between rows).
 */
class MyTouchListener(
    context: Context,
    private val recyclerView: RecyclerView,
    private val listener: OnTouchActionListener?
) : RecyclerView.OnItemTouchListener {

    interface OnTouchActionListener {
        fun onLeftSwipe()
        fun onRightSwipe()
        fun onClick(view: View?, position: Int)
    }

    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {

        override fun onSingleTapUp(e: MotionEvent): Boolean {
            val child = recyclerView.findChildViewUnder(e.x, e.y)
            val position = if (child != null) recyclerView.getChildAdapterPosition(child) else RecyclerView.NO_POSITION
            listener?.onClick(child, position)
            return false
        }

        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            if (e1 == null) return false
            val diffX = e2.x - e1.x
            val diffY = e2.y - e1.y
            if (abs(diffX) > abs(diffY) && abs(diffX) > SWIPE_THRESHOLD && abs(velocityX) > SWIPE_VELOCITY_THRESHOLD) {
                if (diffX < 0) listener?.onLeftSwipe() else listener?.onRightSwipe()
                return true
            }
            return false
        }
    })

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        gestureDetector.onTouchEvent(e)
        return false
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
    }

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
    }

    companion object {
        private const val SWIPE_THRESHOLD = 100
        private const val SWIPE_VELOCITY_THRESHOLD = 100
    }
}
