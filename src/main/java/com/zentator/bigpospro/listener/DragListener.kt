/*
 * Moves orders between the preparing and ready lists of a customer display when an item is
 * dropped. Each event first looks up both RecyclerViews from the root view. On a drop it resolves
 * the source and target lists and reads the order from the source adapter by the item's position
 * tag. When the two adapter types differ, it calls switchOrder on CustomerDisplayActivity with "0"
 * for a preparing target or "1" for a ready target.
 */
package com.zentator.bigpospro.listener

import android.content.Context
import android.view.DragEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.zentator.bigpospro.R
import com.zentator.bigpospro.activity.CustomerDisplayActivity
import com.zentator.bigpospro.adapter.PreparingAdapter
import com.zentator.bigpospro.adapter.ReadyAdapter

class DragListener(var listener: DragDropListener?, val context: Context) :
    View.OnDragListener {
    /**
     * Set on the first drop and never cleared in this class, so it stays true for the rest of this
     * listener's life.
     */
    private var isDropped = false

    override fun onDrag(v: View, event: DragEvent): Boolean {
        // The drag's local state is treated as the dragged item view.
        val view = event.localState as View

        val viewId = v.getId()
        val preparingView = v.rootView.findViewById<View>(R.id.rvPreparing)
        var rvStart: RecyclerView? = null
        if (preparingView is RecyclerView) {
            rvStart = preparingView
        }
        val readyView = v.rootView.findViewById<View>(R.id.rvReady)
        var rvEnd: RecyclerView? = null
        if (readyView is RecyclerView) {
            rvEnd = readyView
        }
        // Returning false, notably for ACTION_DRAG_STARTED, tells Android this view wants no more
        // events from the current drag.
        if (rvStart == null || rvEnd == null) return false

        when (event.action) {
            DragEvent.ACTION_DROP -> {
                isDropped = true
                // Drops on other views are ignored, and the center image counts as a target
                // through its parent list.
                if ((viewId == R.id.rvPreparing || viewId == R.id.rvReady || viewId == R.id.imgAnimationCenter)) {
                    // Target list: either one of the lists itself or the list holding the dropped-on item
                    var startRV =
                        if (viewId == R.id.rvPreparing) v.rootView.findViewById<View>(R.id.rvPreparing) as RecyclerView
                        else if (viewId == R.id.rvReady) v.rootView.findViewById<View>(R.id.rvReady) as RecyclerView
                        else (v.parent as? FrameLayout)?.parent as? RecyclerView ?: v.parent as? RecyclerView
                    val owner: ViewGroup? = view.parent as? FrameLayout
                    // Source list: the item's FrameLayout wrapper inside a RecyclerView, or the
                    // RecyclerView directly when there is no wrapper.
                    val ownerRV = owner?.parent as? RecyclerView ?: view.parent as? RecyclerView
                    if (ownerRV != null && startRV != null && (ownerRV.adapter is PreparingAdapter || ownerRV.adapter is ReadyAdapter)) {
                        var mOrderDetails: HashMap<String, Any?> = HashMap()
                        var atPosition = 0
                        if (ownerRV.adapter is PreparingAdapter) {
                            val adapter = (ownerRV.adapter) as PreparingAdapter
                            // The tag holds the item's adapter position, and it is 0 if absent or
                            // not an Int; a tag of 3 on a two-item list leaves mOrderDetails empty
                            // but still passes 3 as atPosition.
                            val poss = view.tag as? Int ?: 0
                            atPosition = poss
                            val orderItems = adapter.list
                            if (orderItems.size > poss) {
                                mOrderDetails = orderItems[poss]
                            }
                        } else if (ownerRV.adapter is ReadyAdapter) {
                            val adapter = (ownerRV.adapter) as ReadyAdapter
                            val poss = view.tag as? Int ?: 0
                            atPosition = poss
                            val orderItems = adapter.list
                            if (orderItems.size > poss) {
                                mOrderDetails = orderItems[poss]
                            }
                        }

                        // A drop onto a list with the same adapter type does nothing; a ready item
                        // dropped on rvPreparing calls switchOrder(order, "0", position), which
                        // needs context to be CustomerDisplayActivity.
                        if (startRV.adapter is PreparingAdapter) {
                            val adapter = startRV.adapter as PreparingAdapter
                            val orderItems = adapter.list
                            if (ownerRV.adapter !is PreparingAdapter) {
                                (context as CustomerDisplayActivity).switchOrder(mOrderDetails, "0", atPosition)
                            }
                        } else if (startRV.adapter is ReadyAdapter) {
                            val adapter: ReadyAdapter = startRV.adapter as ReadyAdapter
                            val orderItems: ArrayList<HashMap<String, Any?>> = adapter.list
                            if (ownerRV.adapter !is ReadyAdapter) {
                                (context as CustomerDisplayActivity).switchOrder(mOrderDetails, "1", atPosition)
                            }
                        }
                    }
                }

            }
        }
        // This runs after every event that passes the list check, so before the first drop it
        // makes the dragged view visible again.
        if (!isDropped && event.localState != null) {
            (event.localState as View).visibility = View.VISIBLE
        }
        // Returning true keeps this view receiving the drag's events and reports a drop as
        // handled.
        return true
    }
}
