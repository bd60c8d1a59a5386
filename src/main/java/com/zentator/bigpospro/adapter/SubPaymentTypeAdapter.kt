/*
 * Lists sub payment type names and keeps no selection state. A tap passes the row's position, its
 * name and its id, both turned into strings by checkString, to the OnClickRefresh callback. The
 * click goes through setSafeOnClickListener rather than a plain click listener.
 */
package com.zentator.bigpospro.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zentator.bigpospro.R
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.setSafeOnClickListener
import com.zentator.bigpospro.interfaces.OnClickRefresh

class SubPaymentTypeAdapter(val context: Context,
                            var subPaymentType: ArrayList<HashMap<String, Any>>,
                            val onClick: OnClickRefresh?): RecyclerView.Adapter<SubPaymentTypeAdapter.mHolder>()
{

    inner class mHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    {
        var tvSubPayment = itemView.findViewById<TextView>(R.id.tvSubPayment)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): mHolder
    {
        return mHolder(LayoutInflater.from(parent.context).inflate(R.layout.row_sub_payment, parent, false))
    }

    override fun getItemCount(): Int
    {
        return subPaymentType.size
    }

    override fun onBindViewHolder(holder: mHolder, position: Int)
    {
        // Maps are typed HashMap<String, Any>, so checkString turns whatever is stored under
        // "name" into the shown text.
        holder.tvSubPayment.text = subPaymentType[position]["name"].checkString()
        holder.tvSubPayment.setSafeOnClickListener {

            // Name and id are read from subPaymentType at click time using the position captured
            // when the row was bound.
            onClick?.onValuesReceive(position,subPaymentType[position]["name"].checkString(),subPaymentType[position]["id"].checkString())

        }
    }
}
