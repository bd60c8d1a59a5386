/*
 * Lists saved orders with a title, the guest count and the creation time, and reports a tapped row
 * to the optional OnClickRefresh. The title depends on the order kind: a SOK order always shows
 * its tag number, while other orders show their name unless it is empty.
 */
package com.zentator.bigpospro.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zentator.bigpospro.R
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.getDateInAnotherFormat
import com.zentator.bigpospro.interfaces.OnClickRefresh
import java.util.ArrayList
import java.util.HashMap

class SaveOrderAdapter(
    val context: Activity,
    var orderList: ArrayList<HashMap<String, Any?>>,
    var isTagNumber: Boolean = false,
    var onClick: OnClickRefresh?,
) : RecyclerView.Adapter<SaveOrderAdapter.mHolder>() {

    inner class mHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvOrderName: TextView = itemView.findViewById(R.id.tvOrderName)
        val tvNumberPax: TextView = itemView.findViewById(R.id.tvNumberPax)
        val tvDate: TextView = itemView.findViewById(R.id.tvDate)
        val llSaveOrder: LinearLayout = itemView.findViewById(R.id.llSaveOrder)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): mHolder {
        val view: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.row_save_order, parent, false)
        return mHolder(view)
    }

    override fun getItemCount(): Int {
        return orderList.size
    }

    override fun onBindViewHolder(holder: mHolder, position: Int) {
        val mapList = orderList[position].checkHashMap()
        val isSOKOrdeer = mapList["is_sok_order"].checkString()
        // Falls back to the tag number when the order has no name
        val mapKey=if(mapList["order_Name"].checkString().isNotEmpty()) "order_Name" else "tag_number"

        // For example, is_sok_order "1" gives tag_number even when order_Name is set, and "0" with
        // an empty order_Name also gives tag_number.
        holder.tvOrderName.text = if(isSOKOrdeer=="1") mapList["tag_number"].checkString() else mapList[mapKey].checkString()
        holder.tvNumberPax.text = mapList["number_of_pax"].checkString()
        // created_at is expected in yyyy-MM-dd HH:mm:ss and is shown with a short month name, as
        // dd-MMM-yyyy HH:mm:ss.
        holder.tvDate.text = getDateInAnotherFormat(mapList["created_at"].checkString(),
            "yyyy-MM-dd HH:mm:ss","dd-MMM-yyyy HH:mm:ss")
        holder.llSaveOrder.setOnClickListener {
            // Only the row position is reported. Both string arguments are empty, so the caller
            // must look the order up in its own list.
            onClick?.onValuesReceive(position, "", "")
        }
    }

}
