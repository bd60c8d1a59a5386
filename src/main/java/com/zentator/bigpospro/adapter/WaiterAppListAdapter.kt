/*
 * Lists waiter app devices as swipeable rows that show each device's name and IP. Swiping reveals
 * edit and delete actions, which are reported through OnClickRefresh with the row position. Each
 * bind also pings the device's IP through LocalServerApiCalls and tints the status button green or
 * red from the result, starting from gray. A ViewBinderHelper keyed by position string tracks
 * swipe state so that only one row stays open at a time. A ping result is applied only while the
 * activity is valid, the fragment is added and visible, and the holder still belongs to the same
 * bind.
 */
package com.zentator.bigpospro.adapter

import android.app.Activity
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.zentator.bigpospro.R
import com.zentator.bigpospro.fragment.waiter.WaiterAppFragment
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.global.setFonts
import com.zentator.bigpospro.helpers.config.isValidGlideContext
import com.zentator.bigpospro.interfaces.OnClickRefresh
import com.zentator.bigpospro.interfaces.OnReturnValue
import com.zentator.bigpospro.localserverapi.LocalServerApiCalls
import com.zentator.bigpospro.util.swipedelete.SwipeRevealLayout
import com.zentator.bigpospro.util.swipedelete.ViewBinderHelper
import com.google.android.material.floatingactionbutton.FloatingActionButton

class WaiterAppListAdapter(
    val context: Activity,
    val waiterFragment: WaiterAppFragment? = null,
    val swipeWidth: Int,
    var waiterAppList: ArrayList<HashMap<String, Any?>>,
    val clickRefresh: OnClickRefresh
    ) : RecyclerView.Adapter<WaiterAppListAdapter.mHolder>() {
    /**
     * Keeps each row's open or closed swipe state across rebinds, keyed by the position string
     * given in bind.
     */
    private val viewBinderHelper = ViewBinderHelper()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): mHolder {
        return mHolder(LayoutInflater.from(parent.context).inflate(R.layout.row_waiter_added_list, parent, false))
    }

    override fun getItemCount(): Int {
        return waiterAppList.size
    }

    override fun onBindViewHolder(holder: mHolder, position: Int) {

        // A zero width keeps the width set by the layout file.
        if (swipeWidth != 0) {
            holder.swipeHeader.layoutParams.width = swipeWidth
        }
        // The key is the adapter position, so a row keeps its swipe state only while its position
        // does not change.
        viewBinderHelper.bind(holder.swipeHeader, position.toString())
        viewBinderHelper.setOpenOnlyOne(true)

        holder.tvEdit.text = StringFile.Edit_txt
        holder.tvDelete.text = StringFile.delete_txt

        holder.tvWaiterAppDevice.setFonts("B")
        // Reset to gray on every bind so that a recycled holder does not show the previous row's
        // ping result until the new answer arrives.
        holder.fabWaiterAppStatus.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.colorgray))
        holder.tvWaiterAppDevice.text = "${waiterAppList[position]["name"]} (${waiterAppList[position]["ip"]})"
        holder.tvEdit.setOnClickListener { v ->
            viewBinderHelper.closeLayout(position.toString())
            clickRefresh.onValuesReceive(position, "edit", "")
        }
        holder.tvDelete.setOnClickListener { v ->
            viewBinderHelper.closeLayout(position.toString())
            clickRefresh.onValuesReceive(position, "delete", "")
        }
        // Marks this bind so a late ping answer can tell whether the holder now shows another row.
        val bindToken = Any()
        holder.fabWaiterAppStatus.tag = bindToken
        try {
            LocalServerApiCalls.apiCallForWaiterPing(context, "${waiterAppList[position]["ip"]}", object : OnReturnValue{
                override fun onReturnValue(tag: String, tag2: Boolean) {
                    if (context.isValidGlideContext()){
                        if (waiterFragment!=null) {
                            if (waiterFragment.isAdded && waiterFragment.isVisible) {
                                // View changes are posted to the UI thread, and the token check
                                // runs there, just before the tint is applied.
                                context.runOnUiThread {
                                    if (holder.fabWaiterAppStatus.tag !== bindToken) return@runOnUiThread
                                    // For example, a ping answer with tag2 true tints the button
                                    // colorthemegreen, and an answer with tag2 false tints it
                                    // colorthemered.
                                    holder.fabWaiterAppStatus.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(context, if (tag2) R.color.colorthemegreen else R.color.colorthemered))
                                }
                            }
                        }
                    }
                }
            })
        } catch (e: Exception) {
        }
    }


    inner class mHolder (itemView: View): RecyclerView.ViewHolder(itemView) {
        val tvWaiterAppDevice = itemView.findViewById<TextView>(R.id.tvWaiterAppDevice)
        val swipeHeader = itemView.findViewById<SwipeRevealLayout>(R.id.swipeHeader)
        val tvDelete = itemView.findViewById<TextView>(R.id.tvDelete)
        val tvEdit = itemView.findViewById<TextView>(R.id.tvEdit)
        val fabWaiterAppStatus = itemView.findViewById<FloatingActionButton>(R.id.fabWaiterAppStatus)
    }
}
