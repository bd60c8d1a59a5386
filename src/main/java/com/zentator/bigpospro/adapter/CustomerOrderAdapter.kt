/*
 * Lists a customer's past orders, taken from a list of string-keyed maps by row index. Each row
 * shows the date, time, invoice number, grand total and a refund or cancel badge. Tapping the info
 * icon sends the row's position to the optional OnClickRefresh listener. settingsData and context
 * are stored but not read in this adapter.
 */
package com.zentator.bigpospro.adapter

import android.content.Context
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zentator.bigpospro.R
import com.zentator.bigpospro.global.Colors
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.global.setFonts
import com.zentator.bigpospro.helpers.config.RoundingWithComma
import com.zentator.bigpospro.helpers.config.StringFormater
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.convertDateToString
import com.zentator.bigpospro.helpers.config.toInteger
import com.zentator.bigpospro.interfaces.OnClickRefresh

class CustomerOrderAdapter(
    val context: Context,
    val orderHistory: ArrayList<HashMap<String, Any>>,
    val settingsData: HashMap<String, Any>,
    var orderListner: OnClickRefresh?
) :
    RecyclerView.Adapter<CustomerOrderAdapter.mHolder>() {


    inner class mHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvOrderDate = itemView.findViewById<TextView>(R.id.tvOrderDate)
        val tvTime = itemView.findViewById<TextView>(R.id.tvTime)
        val tvInvoiceNo = itemView.findViewById<TextView>(R.id.tvInvoiceNo)
        val tvAmount = itemView.findViewById<TextView>(R.id.tvAmount)
        val imgInfoOrder = itemView.findViewById<ImageView>(R.id.imgInfoOrder)
        val tvRefundStatus = itemView.findViewById<TextView>(R.id.tvRefundStatus)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): mHolder {
        val inflater = LayoutInflater.from(parent.context)
        return mHolder(inflater.inflate(R.layout.row_cust_orders, parent, false))


    }

    override fun getItemCount(): Int {
        return orderHistory.size
    }


    override fun onBindViewHolder(holder: mHolder, position: Int) {

        holder.tvOrderDate.setFonts("R")
        holder.tvTime.setFonts("R")
        holder.tvInvoiceNo.setFonts("R")
        holder.tvAmount.setFonts("R")
        holder.tvRefundStatus.setFonts("B")


        // SRC_IN keeps the icon's shape but paints its visible pixels in the app's main color.
        holder.imgInfoOrder.setColorFilter(Colors.mainColor, PorterDuff.Mode.SRC_IN);
        holder.tvOrderDate.text =
            convertDateToString(checkString(orderHistory[position]["created_at"]))
        holder.tvTime.text = CommonUtils.convertDateToTime(
            checkString(
                orderHistory[position]["created_at"], "-"
            )
        )

        // Ids whose text is shorter than ten characters are zero-padded to ten digits, e.g. 42
        // becomes 0000000042. Longer ids are shown as their raw text without reformatting.
        val invoice_no = if (orderHistory[position]["id"].toString().length < 10) {
            StringFormater(
                this,
                "%010d",
                toInteger(orderHistory[position]["id"])
            )
        } else {
            checkString(
                orderHistory[position]["id"])
        }

        holder.tvInvoiceNo.text = invoice_no
        holder.tvAmount.text = RoundingWithComma(orderHistory[position]["grand_total"]).toString()


        val orderStatus = checkString(orderHistory[position]["invoice_status"])

        // Status "1" shows the refunded badge and "2" the cancel badge; any other value hides it.
        // Every branch sets visibility so that a recycled row cannot keep the badge of the order
        // bound to it before.
        if (orderStatus == "1") {
            holder.tvRefundStatus.visibility = View.VISIBLE
            holder.tvRefundStatus.text = StringFile.REFUNDED_txt
        } else if (orderStatus == "2") {
            holder.tvRefundStatus.visibility = View.VISIBLE
            holder.tvRefundStatus.text = StringFile.cancel_txt
        } else {
            holder.tvRefundStatus.visibility = View.GONE

        }


        holder.imgInfoOrder.setOnClickListener {

            // Passes the bind-time position with two empty strings; with a null listener the tap
            // does nothing.
            orderListner?.onValuesReceive(position, "", "")

        }


    }


}
