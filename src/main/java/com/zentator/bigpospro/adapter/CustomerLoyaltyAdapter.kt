/*
 * Shows a customer's loyalty point history, read from a list of string-keyed maps. Each row gives
 * the date, time, branch, remark, a signed and colored point amount, and an invoice number.
 * setData appends more entries to that list, and onBindViewHolder reads the entry at the row's
 * index each time a row is shown. The orderListner passed in is stored but not called anywhere in
 * this adapter.
 */
package com.zentator.bigpospro.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.zentator.bigpospro.R
import com.zentator.bigpospro.global.Colors
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.setFonts
import com.zentator.bigpospro.helpers.config.RoundingWithComma
import com.zentator.bigpospro.helpers.config.StringFormater
import com.zentator.bigpospro.helpers.config.anyDouble
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.convertDateToString
import com.zentator.bigpospro.helpers.config.parseApiMSGtoLocal
import com.zentator.bigpospro.helpers.config.toInteger
import com.zentator.bigpospro.interfaces.OnClickRefresh

class CustomerLoyaltyAdapter(
    val context: Context,
    var loyaltyHistory: ArrayList<HashMap<String, Any>>,
    var orderListner: OnClickRefresh
) :
    RecyclerView.Adapter<CustomerLoyaltyAdapter.mHolder>() {

    inner class mHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvLoyDate = itemView.findViewById<TextView>(R.id.tvLoyDate)
        val tvLoyBranch = itemView.findViewById<TextView>(R.id.tvLoyBranch)
        val tvLoyAction = itemView.findViewById<TextView>(R.id.tvLoyAction)
        val tvLoyPoints = itemView.findViewById<TextView>(R.id.tvLoyPoints)
        val tvLoyOrderNo = itemView.findViewById<TextView>(R.id.tvLoyOrderNo)
        val tvLoyTime = itemView.findViewById<TextView>(R.id.tvLoyTime)

    }

    /**
     * Appends rather than replaces, so the entries already shown stay. Nothing notifies the
     * adapter here, so the caller has to do that for the new rows to appear.
     */
    fun setData(data: ArrayList<HashMap<String, Any>>) {
        this.loyaltyHistory.addAll(data)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): mHolder {
        val inflater = LayoutInflater.from(parent.context)
        return mHolder(inflater.inflate(R.layout.row_cust_loyalty_history, parent, false))

    }

    override fun getItemCount(): Int {
        return loyaltyHistory.size
    }

    override fun onBindViewHolder(holder: mHolder, position: Int) {

        // Fonts are applied on every bind, using the same "R" style for all six fields.
        holder.tvLoyDate.setFonts("R")
        holder.tvLoyBranch.setFonts("R")
        holder.tvLoyAction.setFonts("R")
        holder.tvLoyPoints.setFonts("R")
        holder.tvLoyOrderNo.setFonts("R")
        holder.tvLoyTime.setFonts("R")

        val mData = checkHashMap(loyaltyHistory[position])



        // Both fields are cleared before parsing. If a conversion throws, the row then shows
        // blanks rather than the date and time left over from an earlier entry bound to this
        // recycled view.
        holder.tvLoyDate.text = ""
        holder.tvLoyTime.text = ""
        try {
            val date = convertDateToString(checkString(mData["created_at"]))
            holder.tvLoyDate.text = date
            holder.tvLoyTime.text =
                CommonUtils.convertDateToTime(checkString(mData["created_at"]))

        } catch (e: Exception) {

        }

        holder.tvLoyBranch.text = checkString(mData["branch_name"])
        holder.tvLoyAction.text = parseApiMSGtoLocal(checkString(mData["loyalty_remark"]))
        // Types 1, 2 and 4 count as points taken away: e.g. 50 points of type 2 show with a
        // leading minus in price_red. Every other type shows with a plus in the main color.
        if (checkString(mData["loyalty_type"]) == "1" ||
            checkString(mData["loyalty_type"]) == "2" ||
            checkString(mData["loyalty_type"]) == "4"
        ) {
            holder.tvLoyPoints.text = "-${RoundingWithComma(mData["loyalty_points"])}"
            holder.tvLoyPoints.setTextColor(
                ContextCompat.getColor(context,R.color.price_red)

            )

        } else {
            holder.tvLoyPoints.text = "+${RoundingWithComma(mData["loyalty_points"])}"
            holder.tvLoyPoints.setTextColor(Colors.mainColor)
        }

        // An id whose text is shorter than ten characters is zero-padded as an integer, e.g. 123
        // becomes 0000000123. A missing id stringifies to "null", which is four characters, so it
        // also takes this branch. Longer ids are printed as a whole number with no decimals.
        holder.tvLoyOrderNo.text =
            if (mData["loyalty_invoice_id"].toString().length < 10) StringFormater(
                this,
                "%010d",
                toInteger(mData["loyalty_invoice_id"])
            )
            else StringFormater(
                this,
                "%.0f",
                anyDouble(mData["loyalty_invoice_id"])
            )


    }

}
