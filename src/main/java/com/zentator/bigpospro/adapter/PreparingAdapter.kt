/*
 * Shows orders in preparation as rows that can be long-pressed to start a drag and tapped to
 * report a selection. Each bind sizes the text view, fills it from setOrderHeader, tags it with
 * its position and makes the adapter its long-click handler. It also attaches a fresh DragListener
 * so the row can take drops, and sets a click handler that forwards the position and order map to
 * mRefresh. The row count is the list size passed through maxOrdersSize, so it may differ from
 * preparinglist.size. refreshList swaps the backing list without notifying, so the caller must
 * trigger the redraw.
 */
package com.zentator.bigpospro.adapter

import android.app.Activity
import android.content.ClipData
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import com.zentator.bigpospro.R
import com.zentator.bigpospro.helpers.config.maxOrdersSize
import com.zentator.bigpospro.helpers.config.setOrderHeader
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.interfaces.RefreshWithDictionary
import com.zentator.bigpospro.listener.DragDropListener
import com.zentator.bigpospro.listener.DragListener

class PreparingAdapter(
    val context: Activity,
    var preparinglist: ArrayList<HashMap<String, Any?>>,
    val dragDropListener: DragDropListener?,
    var mRefresh: RefreshWithDictionary?
) : RecyclerView.Adapter<PreparingAdapter.mHolder>(), View.OnLongClickListener {


    inner class mHolder internal constructor(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val tvPreparing: AppCompatTextView = itemView.findViewById(R.id.tvOrderItems)
        val llOrderItemContainer: FrameLayout = itemView.findViewById(R.id.llOrderItemContainer)
        /**
         * Captures the width and height from the inflated XML when the holder is created. Bind
         * uses them to restore a row that an earlier bind stretched to MATCH_PARENT, so a recycled
         * holder does not keep the stretched size.
         */
        val defaultWidth: Int = tvPreparing.layoutParams.width
        val defaultHeight: Int = tvPreparing.layoutParams.height
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): mHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.row_cds_orderitem, parent, false)
        return mHolder(view)
    }

    override fun onBindViewHolder(holder: mHolder, position: Int) {

        val invoice = preparinglist[position].checkHashMap()
        // When the raw list holds more than 20 orders, positions 0 through 5 (six rows) fill their
        // parent. All other rows are reset to the default size. For example, with 25 orders
        // position 5 stretches and position 6 does not, and with exactly 20 orders no row
        // stretches.
        if (preparinglist.size > 20 && position <= 5)
        {
            val params = holder.tvPreparing.layoutParams as FrameLayout.LayoutParams

            params.width = FrameLayout.LayoutParams.MATCH_PARENT
            params.height = FrameLayout.LayoutParams.MATCH_PARENT

            holder.tvPreparing.layoutParams = params
        }
        else
        {
            val params = holder.tvPreparing.layoutParams as FrameLayout.LayoutParams

            params.width = holder.defaultWidth
            params.height = holder.defaultHeight

            holder.tvPreparing.layoutParams = params
        }

        // The header text is built by setOrderHeader from the order map that came back from
        // checkHashMap.
        holder.tvPreparing.text = setOrderHeader(invoice as HashMap<String, Any?>)

        // The tag holds the bound position and is rewritten on every bind, so a recycled view does
        // not carry an old position.
        holder.tvPreparing.setTag(position)

        holder.tvPreparing.setOnLongClickListener(this)

        // A new DragListener is created on every bind, which makes each row a drop target.
        // dragDropListener is passed through even when it is null.
        holder.tvPreparing.setOnDragListener(DragListener(dragDropListener,context))

        // The lambda captures position and invoice at bind time, and the position is sent as a
        // string, for example "3".
        holder.tvPreparing.setOnClickListener { mRefresh?.onValuesReceive(position.toString(), invoice as HashMap<String, Any?>) }


    }

    override fun getItemCount(): Int {
        // The count can be smaller or larger than preparinglist.size, depending on what
        // maxOrdersSize returns.
        return preparinglist.size.maxOrdersSize()
    }

    /**
     * Only the reference is replaced, and no notify call is made, so the rows keep showing old
     * data until the caller notifies the adapter.
     */
    fun refreshList(newList: ArrayList<HashMap<String,Any?>>)
    {
        this.preparinglist = newList
    }

    /**
     * Returns the same list object the adapter binds from, so changes made through it change what
     * later binds read.
     */
    val list: ArrayList<HashMap<String,Any?>> get() {
        return this.preparinglist
    }


    /**
     * Builds a new DragListener on every read, and gives null when dragDropListener is null.
     */
    val dragInstance: DragListener? get() {
        return if  (dragDropListener != null) DragListener(dragDropListener,context) else null
    }

    /**
     * Starts a drag with an empty plain-text ClipData and the pressed view itself as the local
     * state. API 24 (N) and up uses startDragAndDrop with DRAG_FLAG_OPAQUE, and older versions use
     * startDrag with flags 0.
     */
    override fun onLongClick(view: View): Boolean {
        // Create a new ClipData.
        val dragData = ClipData.newPlainText("", "")

        // Instantiates the drag shadow builder.
        val myShadow = View.DragShadowBuilder(view)

        // Starts the drag

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N)
        {
            // Starts the drag

            view.startDragAndDrop(dragData,  // the data to be dragged
                myShadow,  // the drag shadow builder
                view,
                View.DRAG_FLAG_OPAQUE)
        }
        else
        {
            // Starts the drag

            view.startDrag(dragData,  // the data to be dragged
                myShadow,  // the drag shadow builder
                view,
                0)
        }


        // indicates that the long click has been consumed
        return true

    }

}
