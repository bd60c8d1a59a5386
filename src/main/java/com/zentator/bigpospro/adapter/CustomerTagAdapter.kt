/*
 * Shows customer tags in a RecyclerView, each row with the tag name and a check mark that appears
 * only when the row's map holds isSelected as Boolean true. Tapping a row flips that flag in place
 * in the shared taglist, reports the position to the OnClickRefresh listener with the action
 * "select", and then rebinds only that row. The companion object keeps the listener of the last
 * adapter that bound a row in mClick, and detaching clears it only if it still belongs to this
 * adapter.
 */
package com.zentator.bigpospro.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zentator.bigpospro.R
import com.zentator.bigpospro.global.setFonts
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.interfaces.OnClickRefresh

class CustomerTagAdapter(
    val context: Context,
    var taglist: ArrayList<HashMap<String, Any?>>,
    val onClick: OnClickRefresh
) :
    RecyclerView.Adapter<CustomerTagAdapter.mHolder>() {

    companion object {
        var isselected = false
        var seletedpos: Int = -1
        var mClick: OnClickRefresh? = null
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): mHolder {
        val v =
            LayoutInflater.from(parent.context).inflate(R.layout.list_item_customertags, parent, false)
        return mHolder(v)
    }

    override fun getItemCount(): Int {
        return taglist.size
    }

    override fun onBindViewHolder(holder: mHolder, position: Int) {
        // Runs on every bind, so whichever adapter bound a row most recently owns the shared
        // mClick.
        mClick = onClick

        holder.tvTagname.text = checkString(taglist[position]["customer_tag"])
        holder.tvTagname.setFonts("R")


        // A missing flag is written back into the map as false, so each row's map gains an
        // isSelected entry once it is bound.
        if (taglist[position]["isSelected"] == null) {
            taglist[position]["isSelected"] = false
        }


        // Toggle the selection flag of this tag and notify the listener
        holder.llTags.setOnClickListener {
            // Anything other than Boolean true, including null or a non-Boolean value, becomes
            // true; true becomes false.
            taglist[position]["isSelected"] = taglist[position]["isSelected"] as? Boolean != true

            // The listener is called after the flag changes, so it already sees the new value in
            // taglist.
            onClick.onValuesReceive(position, "select", "")

            // Rebinding reruns the visibility check below, which shows or hides the mark for the
            // new flag.
            notifyItemChanged(position)
        }

        if (taglist[position]["isSelected"] as? Boolean == true) {
            holder.ivSelected.visibility = View.VISIBLE
        } else {
            holder.ivSelected.visibility = View.GONE
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // The identity check leaves a newer adapter's listener in place when an older adapter
        // detaches.
        if (mClick === onClick) {
            mClick = null
        }
    }

    inner class mHolder(v: View) : RecyclerView.ViewHolder(v) {
        var tvTagname: TextView = v.findViewById(R.id.tvTagname)
        var ivSelected: ImageView = v.findViewById(R.id.ivSelected)
        var llTags: RelativeLayout = v.findViewById(R.id.llTags)
    }
}
