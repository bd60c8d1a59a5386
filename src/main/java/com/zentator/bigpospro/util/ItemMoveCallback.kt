/*
 * Drives ItemTouchHelper for the cart list. Only rows whose holder is CartProductAdapter.mHolder
 * can be dragged, and only up or down. Each step of a drag goes to the adapter through
 * ItemTouchHelperContract: onRowSelected fires when a drag starts, onRowMoved fires on each move,
 * and onRowClear fires when the row is dropped.
 */
package com.zentator.bigpospro.util

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.zentator.bigpospro.adapter.CartProductAdapter

/**
 * Long-press drag to reorder the cart rows, up and down only; title rows are not draggable. No
 * swipe: the rows' own swipe reveals edit and delete.
 */
class ItemMoveCallback(private val mAdapter: ItemTouchHelperContract) : ItemTouchHelper.Callback() {

    override fun isLongPressDragEnabled(): Boolean {
        return true
    }

    override fun isItemViewSwipeEnabled(): Boolean {
        return false
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
    }

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        // Any other holder gets drag flags 0, so it cannot be picked up.
        val dragFlags = if (viewHolder is CartProductAdapter.mHolder) ItemTouchHelper.UP or ItemTouchHelper.DOWN else 0
        return makeMovementFlags(dragFlags, 0)
    }

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        // This can arrive as several calls during one drag, one per row passed. The adapter must
        // move the row in its own list, and returning true tells the helper the move was done.
        mAdapter.onRowMoved(viewHolder.adapterPosition, target.adapterPosition)
        return true
    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        // The idle state comes with a null holder when a drag ends, so only the start is forwarded
        // here; the end reaches the adapter through clearView.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE && viewHolder is CartProductAdapter.mHolder) {
            mAdapter.onRowSelected(viewHolder, actionState)
        }
        super.onSelectedChanged(viewHolder, actionState)
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        if (viewHolder is CartProductAdapter.mHolder) {
            mAdapter.onRowClear(viewHolder)
        }
    }

    interface ItemTouchHelperContract {
        fun onRowMoved(fromPosition: Int, toPosition: Int)
        fun onRowSelected(viewHolder: CartProductAdapter.mHolder, actionState: Int)
        fun onRowClear(viewHolder: CartProductAdapter.mHolder)
        fun updateDataDineInTA()
    }
}
