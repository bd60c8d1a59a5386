/*
 * Draws the section header over the top of the list on each frame. It finds the adapter position
 * of the topmost visible row and asks the KmStickyListener which header owns it. It then draws a
 * cached header view there. When a header row touches the drawn header's bottom edge, the drawn
 * header is shifted up by the overlap. One inflated header view is reused until the listener
 * returns a different layout id, and it is rebound on every draw.
 */
package com.zentator.bigpospro.util.stickyHeaderRecycleview

import android.graphics.Canvas
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws the header of the section at the top of the list over the list, so it stays in view while
 * the section scrolls under it. The next section's header pushes it up as it arrives.
 */
class KmHeaderItemDecoration(private val mListener: KmStickyListener) : RecyclerView.ItemDecoration() {

    /**
     * Kept between frames and replaced only when the layout id differs from currentHeaderLayout.
     */
    private var currentHeader: View? = null
    private var currentHeaderLayout: Int? = null

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        val topChild = parent.getChildAt(0) ?: return
        val topChildPosition = parent.getChildAdapterPosition(topChild)
        // A row being removed or not yet bound has no adapter position, so nothing is drawn that
        // frame.
        if (topChildPosition == RecyclerView.NO_POSITION) return

        val headerPosition = mListener.getHeaderPositionForItem(topChildPosition)
        val header = getHeaderViewForItem(headerPosition, parent) ?: return
        fixLayoutSize(parent, header)

        val childInContact = getChildInContact(parent, header.bottom)
        // Only a header row pushes; an ordinary row under the drawn header leaves it at the top.
        if (childInContact != null && mListener.isHeader(parent.getChildAdapterPosition(childInContact))) {
            moveHeader(c, header, childInContact)
            return
        }
        drawHeader(c, header)
    }

    private fun getHeaderViewForItem(headerPosition: Int, parent: RecyclerView): View? {
        val layoutResId = mListener.getHeaderLayout(headerPosition) ?: return null
        var header = currentHeader
        if (header == null || currentHeaderLayout != layoutResId) {
            header = LayoutInflater.from(parent.context).inflate(layoutResId, parent, false)
            currentHeader = header
            currentHeaderLayout = layoutResId
        }
        // Rebound every frame, because the reused view may now stand for a different section than
        // on the previous frame.
        mListener.bindHeaderData(header, headerPosition)
        return header
    }

    private fun drawHeader(c: Canvas, header: View) {
        header.draw(c)
    }

    private fun moveHeader(c: Canvas, currentHeader: View, nextHeader: View) {
        c.save()
        // Example: header 48 px tall, next header's top at 30, so it is drawn at y = -18 and its
        // bottom meets the next header's top.
        c.translate(0f, (nextHeader.top - currentHeader.height).toFloat())
        currentHeader.draw(c)
        c.restore()
    }

    private fun getChildInContact(parent: RecyclerView, contactPoint: Int): View? {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            // Top is inclusive and bottom exclusive, so a row ending exactly at the contact point
            // is skipped.
            if (child.bottom > contactPoint && child.top <= contactPoint) {
                return child
            }
        }
        return null
    }

    /**
     * The header is not a child of the list, so it is measured and laid out here at the list's
     * width.
     */
    private fun fixLayoutSize(parent: ViewGroup, view: View) {
        val widthSpec = View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY)
        // Height is left unconstrained, so a wrap_content header takes its content height.
        val heightSpec = View.MeasureSpec.makeMeasureSpec(parent.height, View.MeasureSpec.UNSPECIFIED)
        val childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec, parent.paddingLeft + parent.paddingRight, view.layoutParams.width)
        val childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec, parent.paddingTop + parent.paddingBottom, view.layoutParams.height)
        view.measure(childWidthSpec, childHeightSpec)
        // Placed at 0,0, so draw() paints it at the canvas top unless moveHeader has translated
        // the canvas.
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
    }
}
