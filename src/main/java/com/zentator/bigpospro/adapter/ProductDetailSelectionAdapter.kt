/*
 * Shows a fixed number of selection cards, each given the same label text, and sends a tap to the
 * OnClickSelection listener given at construction. The listener gets the tapped row's index and
 * the whole selection list. A companion field tracks the listener of the last instance that bound
 * a row. It is cleared on detach only while it still belongs to this instance, so detaching one
 * adapter does not clear another adapter's listener.
 */
package com.zentator.bigpospro.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.zentator.bigpospro.R
import com.zentator.bigpospro.interfaces.OnClickSelection
import java.util.ArrayList
import java.util.HashMap

class ProductDetailSelectionAdapter (
    val context: Context,
    var selectionlist: ArrayList<HashMap<String, Any>>,
    var selection: OnClickSelection,
) : RecyclerView.Adapter<ProductDetailSelectionAdapter.mHolder>() {
    /**
     * Null until a row is bound, and null again after the owning instance detaches.
     */
    companion object{
        var mselection: OnClickSelection? = null
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): mHolder {
        return mHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.list_item_product_detail, parent, false)
        )
    }

    override fun onBindViewHolder(holder: mHolder, position: Int) {
        // The companion field is shared by all instances; clicks use this adapter's own listener.
        mselection=selection
        holder.tv_productvariant.text = "No Ice"
        // The position is captured when the row is bound, and the entire selectionlist is passed
        // rather than one entry.
        holder.cv_productdetail.setOnClickListener {
            selection.onValuesReceive(position,selectionlist as ArrayList<HashMap<String, Any?>>)
        }

    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // Comparing by reference keeps the field intact when a newer adapter has taken it over.
        if (mselection === selection) mselection = null
    }

    override fun getItemCount(): Int {
       return 3
    }

    inner class mHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val cv_productdetail: CardView = itemView.findViewById(R.id.cv_productdetail)
        val tv_productvariant : TextView =itemView.findViewById(R.id.tv_productvariant)
    }

}
