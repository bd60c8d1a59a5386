/*
 * Lists recalled orders as single text rows whose header text comes from setOrderHeader for each
 * order map, and hands a tapped order back through RefreshWithDictionary.
 */
package com.zentator.bigpospro.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.zentator.bigpospro.R
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.setOrderHeader
import com.zentator.bigpospro.interfaces.RefreshWithDictionary
import java.util.HashMap

class RecallOrderAdapter(
    val context: Activity,
    var recallOrderlist: java.util.ArrayList<HashMap<String, Any?>>,
    var refreshWithPosition: RefreshWithDictionary?
) : RecyclerView.Adapter<RecallOrderAdapter.mHolder>() {

    inner class mHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvOrderItems: AppCompatTextView = itemView.findViewById(R.id.tvOrderItems)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): mHolder {
        val view: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.row_cds_orderitem, parent, false)
        return mHolder(view)
    }

    override fun onBindViewHolder(holder: mHolder, position: Int) {
        val orderDetail = recallOrderlist[position].checkHashMap()
        // The map read here is the same one later passed to the listener, so the caller receives
        // the exact entry shown in this row.
        holder.tvOrderItems.text=setOrderHeader(orderDetail as HashMap<String, Any?>)
        holder.tvOrderItems.setOnClickListener {
            // The position is sent as a string, so the third row gives "2". Nothing happens if no
            // listener was supplied.
            refreshWithPosition?.onValuesReceive(position.toString(),orderDetail as HashMap<String, Any?>)
        }
    }
    override fun getItemCount(): Int {
        return recallOrderlist.size
    }
}
