/*
 * Lists display devices as swipeable rows, reusing the waiter-device row layout. The tags, status
 * button and edit action are hidden, leaving the name, ip and delete action. A single
 * ViewBinderHelper ties each row's SwipeRevealLayout to a key made from its position. Delete
 * closes that row and then reports the position to clickRefresh with the action "delete". The
 * adapter does not remove the entry itself, so the callback's handler owns any change to
 * cdsAppList.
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
import com.zentator.bigpospro.interfaces.OnClickRefresh
import com.zentator.bigpospro.util.swipedelete.SwipeRevealLayout
import com.zentator.bigpospro.util.swipedelete.ViewBinderHelper
import com.google.android.material.floatingactionbutton.FloatingActionButton
import java.util.ArrayList
import java.util.HashMap

class CDSDisplayListAdapter(val context: Activity, val swipeWidth: Int, var cdsAppList: ArrayList<HashMap<String, Any?>>, val clickRefresh: OnClickRefresh? = null) : RecyclerView.Adapter<CDSDisplayListAdapter.mHolder>() {

    /**
     * Held as one field, so the same helper sees every row's swipe layout across binds.
     */
    private val viewBinderHelper = ViewBinderHelper()
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): mHolder {
        val inflatedView = LayoutInflater.from(parent.context).inflate(R.layout.row_waiter_added_list, parent, false)
        return mHolder(inflatedView)
    }

    override fun getItemCount(): Int {
        return cdsAppList.size
    }

    override fun onBindViewHolder(holder: mHolder, position: Int) {

        // A swipeWidth of 0 keeps the layout's own width. Any other value overrides the swipe
        // header width on each bind.
        if (swipeWidth != 0)
            holder.swipeHeader.layoutParams.width = swipeWidth
        holder.tvDelete.text = StringFile.delete_txt
        // Shows the name followed by the ip in brackets. A missing name or ip appears as the text
        // null, because Kotlin's toString and string concatenation both turn null into "null".
        holder.tvWaiterAppDevice.text = cdsAppList[position]["name"].toString() + " (" + cdsAppList[position]["ip"] + ")"
        // These views are hidden on every bind because the shared layout shows them by default for
        // waiter devices.
        holder.tvKDStags.visibility = View.GONE
        holder.fabWaiterAppStatus.visibility = View.GONE
        holder.tvEdit.visibility = View.GONE
        // The key is the row's position, not a device id, so it follows the row's place in the
        // list rather than the device.
        viewBinderHelper.bind(holder.swipeHeader, position.toString())
        viewBinderHelper.setOpenOnlyOne(true)

        // The row's swipe layout is closed under the same position key before the delete is
        // reported, and the position passed is the one captured at bind time.
        holder.tvDelete.setOnClickListener {
            viewBinderHelper.closeLayout(position.toString())
            clickRefresh?.onValuesReceive(position, "delete", "")
        }
    }

    inner class mHolder(itemview: View) : RecyclerView.ViewHolder(itemview) {

        val tvWaiterAppDevice: TextView = itemview.findViewById(R.id.tvWaiterAppDevice)
        val swipeHeader: SwipeRevealLayout = itemview.findViewById(R.id.swipeHeader)
        val tvKDStags: TextView = itemview.findViewById(R.id.tvKDStags)
        val fabWaiterAppStatus: FloatingActionButton = itemview.findViewById(R.id.fabWaiterAppStatus)
        val tvDelete: TextView = itemview.findViewById(R.id.tvDelete)
        val tvEdit: TextView = itemview.findViewById(R.id.tvEdit)
    }
}
