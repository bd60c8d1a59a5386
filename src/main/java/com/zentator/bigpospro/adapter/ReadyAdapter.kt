/*
 * Shows ready orders as tiles whose text comes from `setOrderHeader`. When the list is long, the
 * first few tiles are enlarged. A long press on a tile starts a system drag carrying the tile
 * view, and each tile gets a `DragListener` built from `dragDropListener` to receive drops. A
 * plain tap sends the position, as a string, and the order map to `mRefresh`.
 */
package com.zentator.bigpospro.adapter

import android.app.Activity
import android.content.ClipData
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.zentator.bigpospro.R
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.maxOrdersSize
import com.zentator.bigpospro.helpers.config.setOrderHeader
import com.zentator.bigpospro.interfaces.RefreshWithDictionary
import com.zentator.bigpospro.listener.DragDropListener
import com.zentator.bigpospro.listener.DragListener

class ReadyAdapter(
    val context: Activity,
    var readylist: ArrayList<HashMap<String, Any?>>, val dragDropListener: DragDropListener?,
    var mRefresh: RefreshWithDictionary?
) : RecyclerView.Adapter<ReadyAdapter.mHolder>(), View.OnLongClickListener {
    inner class mHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvReady: AppCompatTextView = itemView.findViewById(R.id.tvOrderItems)
        val llOrderItemContainer: FrameLayout = itemView.findViewById(R.id.llOrderItemContainer)
        /**
         * The inflated layout sizes are captured once per holder so a recycled holder can be
         * restored after it was enlarged.
         */
        val defaultWidth: Int = tvReady.layoutParams.width
        val defaultHeight: Int = tvReady.layoutParams.height
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): mHolder {
        return mHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.row_cds_orderitem,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: mHolder, position: Int) {
        val dataDic = readylist[position].checkHashMap()

        val params = holder.tvReady?.layoutParams as FrameLayout.LayoutParams
        // With more than 20 orders, positions 0 through 5 fill their container. For example, with
        // 21 orders, position 5 is enlarged and position 6 keeps the default size. The else branch
        // must reset the size because holders are reused across positions.
        if (readylist.size > 20 && position <= 5) {
            params.width = FrameLayout.LayoutParams.MATCH_PARENT
            params.height = FrameLayout.LayoutParams.MATCH_PARENT
        } else {
            params.width = holder.defaultWidth
            params.height = holder.defaultHeight
        }
        holder.tvReady.layoutParams = params

        holder.tvReady.text = setOrderHeader(dataDic as HashMap<String, Any?>)
        // The position is stored as the view's tag on each bind, since recycled views change
        // position.
        holder.tvReady?.tag = position
        holder.tvReady?.setOnLongClickListener(this)
        holder.tvReady?.setOnDragListener(DragListener(dragDropListener, context))

        holder.tvReady.setOnClickListener {
            mRefresh?.onValuesReceive((position.toString()), dataDic as HashMap<String, Any?>)
        }

    }

    override fun getItemCount(): Int {
        // The count is `maxOrdersSize()` applied to the list size rather than the raw size.
        return readylist.size.maxOrdersSize()
    }


    /**
     * Only swaps the reference; rows rebind when a notify method is called.
     */
    fun refreshList(newList: ArrayList<HashMap<String, Any?>>) {
        readylist = newList
    }

    /**
     * Each read builds a new `DragListener`.
     */
    val dragInstance: DragListener? get() {
        return if (dragDropListener != null) {
            DragListener(dragDropListener,context)
        } else {
            null
        }
    }

    val list: ArrayList<HashMap<String, Any?>> get() {
        return readylist
    }


    /**
     * Long press starts a drag with an empty plain-text clip, passing the view itself as local
     * state. API 24 and above use `startDragAndDrop` with an opaque shadow; older versions use
     * `startDrag`. Returning true consumes the press.
     */
    override fun onLongClick(v: View): Boolean {
        val data = ClipData.newPlainText("", "")
        val shadow = View.DragShadowBuilder(v)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            v.startDragAndDrop(data, shadow, v, View.DRAG_FLAG_OPAQUE)
        } else {
            v.startDrag(data, shadow, v, 0)
        }
        return true
    }

}
