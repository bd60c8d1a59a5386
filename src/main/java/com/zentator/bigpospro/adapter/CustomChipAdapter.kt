/*
 * Shows customer tags as chips in bold font, each labelled from its "customer_tag" entry. A tap
 * reports the chip's position to the adapter's own listener. The companion fields are shared by
 * every instance, so they reflect only the adapter bound most recently.
 */
package com.zentator.bigpospro.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zentator.bigpospro.R
import com.zentator.bigpospro.global.setFonts
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.interfaces.OnClickRefresh

class CustomChipAdapter(
    val context: Context,
    var taglist: ArrayList<HashMap<String, Any?>>,
    val onClick: OnClickRefresh
) : RecyclerView.Adapter<CustomChipAdapter.mHolder>() {
    companion object {
        /**
         * This is shared across instances and holds the listener of the adapter bound last; clicks
         * go to each adapter's own listener.
         */
        var mClick: OnClickRefresh? = null
        /**
         * Lives in the companion like mClick, so every instance shares one value.
         */
        var isselected = false
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): mHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.row_item_chipview, parent, false)
        return mHolder(v)
    }

    override fun getItemCount(): Int {
        return taglist.size
    }

    /**
     * Each bind stores this adapter's listener into the shared mClick, replacing the one left by
     * any other instance.
     */
    override fun onBindViewHolder(holder: mHolder, position: Int) {
        mClick = onClick
        holder.tvTagname.text = taglist[position]["customer_tag"].checkString()
        holder.tvTagname.setFonts("B")

        holder.tvTagname.setOnClickListener {
            // Each click reports the row position with "Edit".
            onClick.onValuesReceive(position, "Edit", "")
        }
    }

    /**
     * Caches the chip's text view once, so binds do not look it up again.
     */
    inner class mHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvTagname = itemView.findViewById<TextView>(R.id.tvTagname)

    }

}
