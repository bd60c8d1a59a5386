/*
 * Shows a fixed number of card rows for add-ons and reports a tap to the OnClickAddOn listener
 * given at construction, passing the tapped row's index and the whole add-on list. A companion
 * field points to the listener of the last instance that bound a row. Detaching clears that field
 * only if it still holds this instance's listener, so one adapter detaching does not clear
 * another's.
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
import com.zentator.bigpospro.interfaces.OnClickAddOn
import java.util.ArrayList
import java.util.HashMap

class ProductDetailAddonAdapter (
    val context: Context,
    var addonlist: ArrayList<HashMap<String, Any>>,
    var addon: OnClickAddOn,
) : RecyclerView.Adapter<ProductDetailAddonAdapter.mHolder>() {
    /**
     * Holds the listener of the most recently bound instance, or null once that instance has
     * detached.
     */
    companion object{
        var maddon: OnClickAddOn? = null
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): mHolder {
        return mHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.list_item_product_detail, parent, false)
        )
    }

    override fun onBindViewHolder(holder: mHolder, position: Int) {
        // The companion field is shared by all instances; taps go to this adapter's own listener.
        maddon=addon
        // The click handler keeps the position from bind time and sends the full list, not just
        // the tapped entry.
        holder.cv_productdetail.setOnClickListener {
            addon.onValuesReceive(position,addonlist as ArrayList<HashMap<String, Any?>>)
        }

    }

    override fun getItemCount(): Int {
       return 8
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // The identity check (===) leaves the field alone when another adapter has bound rows
        // since this one did.
        if (maddon === addon) maddon = null
    }

    inner class mHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val cv_productdetail: CardView = itemView.findViewById(R.id.cv_productdetail)
        val tv_product_name : TextView = itemView.findViewById(R.id.tv_product_name)
    }


}
