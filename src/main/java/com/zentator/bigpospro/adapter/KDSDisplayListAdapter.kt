/*
 * Lists KDS entries in swipeable rows, each built from a map with the keys name, ip and
 * printer_tag, and each revealing Edit and Delete actions. One ViewBinderHelper is shared by all
 * rows and tracks each row's swipe state under its position string. The helper is also asked to
 * keep only one row open. Either action closes its row and reports the position with the literal
 * "edit" or "delete" to the optional OnClickRefresh.
 */
package com.zentator.bigpospro.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zentator.bigpospro.R
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.interfaces.OnClickRefresh
import com.zentator.bigpospro.util.swipedelete.SwipeRevealLayout
import com.zentator.bigpospro.util.swipedelete.ViewBinderHelper
import com.google.android.material.floatingactionbutton.FloatingActionButton

class KDSDisplayListAdapter(val context:Activity,val swipeWidth:Int,var kdsAppList: ArrayList<HashMap<String,Any?>>, val clickRefresh: OnClickRefresh? = null): RecyclerView.Adapter<KDSDisplayListAdapter.mHolder>(){
    /**
     * Shared by all rows, so swipe state outlives any single holder and is looked up by the key
     * given in bind.
     */
    private val viewBinderHelper : ViewBinderHelper = ViewBinderHelper()
    inner class mHolder(itemView: View): RecyclerView.ViewHolder(itemView){
        val tvWaiterAppDevice : TextView = itemView.findViewById(R.id.tvWaiterAppDevice)
        val swipeHeader : SwipeRevealLayout = itemView.findViewById(R.id.swipeHeader)
        val tvKDStags : TextView = itemView.findViewById(R.id.tvKDStags)
        val fabWaiterAppStatus : FloatingActionButton = itemView.findViewById(R.id.fabWaiterAppStatus)
        val tvDelete : TextView = itemView.findViewById(R.id.tvDelete)
        val tvEdit : TextView = itemView.findViewById(R.id.tvEdit)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): mHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.row_waiter_added_list, parent, false)
        return mHolder(view)
    }

    override fun getItemCount(): Int {
        return kdsAppList.size
    }

    override fun onBindViewHolder(holder: mHolder, position: Int) {
        // A swipeWidth of 0 leaves the width from the layout file unchanged.
        if(swipeWidth!=0){
            holder.swipeHeader.layoutParams.width = swipeWidth
        }
        val printerTag = kdsAppList[position]["printer_tag"].checkString()
        holder.tvEdit.text = StringFile.Edit_txt
        holder.tvDelete.text = StringFile.delete_txt
        // Values are put into the text as they are, so a missing name or ip key shows as "null".
        holder.tvWaiterAppDevice.text = "${kdsAppList[position]["name"]} (${kdsAppList[position]["ip"]})"
        holder.tvKDStags.visibility = View.VISIBLE
        // The layout is shared with another list, and here the tags line is always shown and the
        // status button always hidden.
        holder.fabWaiterAppStatus.visibility = View.GONE
        // A tag "Bar" gives "KDS Type:- Bar", and an empty tag leaves the line blank.
        holder.tvKDStags.text = if(printerTag.isNotEmpty()) "KDS Type:- $printerTag" else ""
        // The key is the row position, so closeLayout below must use the same "$position" string.
        viewBinderHelper.bind(holder.swipeHeader,"$position")
        viewBinderHelper.setOpenOnlyOne(true)
        holder.tvEdit.setOnClickListener {
            viewBinderHelper.closeLayout("$position")
            clickRefresh?.onValuesReceive(position,"edit","")
        }

        holder.tvDelete.setOnClickListener {
            viewBinderHelper.closeLayout("$position")
            clickRefresh?.onValuesReceive(position,"delete","")
        }
    }
}
