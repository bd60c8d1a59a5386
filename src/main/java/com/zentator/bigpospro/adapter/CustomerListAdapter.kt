/*
 * Shows a list of customers, one row each with their name and with their email and phone, built
 * from a list of string-keyed maps. A tapped row is reported to the OnClickRefresh listener by its
 * position. RecyclerView calls onCreateViewHolder to inflate a row and onBindViewHolder to fill it
 * from the map at that index.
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
import com.zentator.bigpospro.interfaces.OnClickRefresh

class CustomerListAdapter(
    val context: Activity,
    var addedCustomerList: ArrayList<HashMap<String, Any?>>,
    val clickRefresh: OnClickRefresh?
) :
    RecyclerView.Adapter<CustomerListAdapter.mHolder>() {

    /**
     * Looks up the row's three views once per inflated row, so each later bind reuses them instead
     * of searching the layout again.
     */
    inner class mHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvCustomerName = itemView.findViewById<TextView>(R.id.tvCustomerName)
        val tvCustomerEmail = itemView.findViewById<TextView>(R.id.tvCustomerEmail)
        val llCustomerList = itemView.findViewById<LinearLayout>(R.id.llCustomerList)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): mHolder {
        val inflater = LayoutInflater.from(parent.context)
        return mHolder(inflater.inflate(R.layout.row_customer_list, parent, false))


    }

    override fun getItemCount(): Int {
        return addedCustomerList.size
    }


    override fun onBindViewHolder(holder: mHolder, position: Int) {

        val customer = checkHashMap(addedCustomerList[position])

        holder.tvCustomerName.text =
            "${checkString(customer["firstname"])} ${checkString(customer["lastname"])}"
        val contact_no = checkString(customer["contact_no"])
        val temp_phone = if (contact_no.length > 0) "($contact_no)" else ""
        holder.tvCustomerEmail.text = "${checkString(customer["email"])}${temp_phone}"

        holder.llCustomerList.setOnClickListener {

            // Sends the position captured when the row was bound, with both strings empty; without
            // a listener the tap does nothing.
            clickRefresh?.onValuesReceive(position, "", "")

        }


    }


}
