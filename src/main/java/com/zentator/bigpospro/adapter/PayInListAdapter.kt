/*
 * Lists cash pay-in and pay-out entries from maps, showing the amount, the creation time with the
 * user's first name, and the reason after a pay-in or pay-out label. The is_amount_in flag chooses
 * both the label and the amount color. created_at is parsed with a timezone-aware format and
 * rewritten through CommonUtils.getPayindatetime; if parsing fails, the time stays blank.
 */
package com.zentator.bigpospro.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zentator.bigpospro.R
import com.zentator.bigpospro.global.Colors
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.global.setFonts
import com.zentator.bigpospro.helpers.config.RoundingWithComma
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.dateFormateWithTimeZone
import com.zentator.bigpospro.helpers.config.getReasonInLanguage
import com.zentator.bigpospro.interfaces.OnClickRefresh
import java.util.ArrayList
import java.util.Date
import java.util.HashMap

class PayInListAdapter(val context: Context?, var payinlist: ArrayList<HashMap<String, Any?>>,val onClick: OnClickRefresh? = null) : RecyclerView.Adapter<PayInListAdapter.mHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): mHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.row_payin_list, parent, false)
        return mHolder(view)
    }

    override fun getItemCount(): Int {
        return payinlist.size
    }

    override fun onBindViewHolder(holder: mHolder, position: Int) {
        val map = payinlist[position].checkHashMap()
        holder.tvPayReason.setFonts("R")
        holder.tvpayamount.setFonts("B")
        holder.tvpayintime.setFonts("B")
        holder.tvpayamount.text = map["Amount"].RoundingWithComma()
        val amountIn = map["is_amount_in"].checkString()
        val createdAt = map["created_at"].checkString()
        val inputFormat = "yyyy-MM-dd HH:mm:ss".dateFormateWithTimeZone()
        // Cleared first so that a recycled row never keeps the previous entry's time when parsing
        // fails below.
        holder.tvpayintime.text = ""
        try {
            // Parsing runs before the emptiness check, so an empty or malformed created_at throws
            // and is caught below. In that case the time text stays empty for this row.
            val date: Date = inputFormat.parse(createdAt)
            if (!createdAt.isNullOrEmpty()) {
                val outputFormat = CommonUtils.getPayindatetime(date)
                holder.tvpayintime.text = "$outputFormat ${map["firstname"].checkString()}"
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Only the exact string "1" counts as a pay in, shown in black. A "0", an empty value or
        // any other text is shown as a pay out in the main color.
        if (amountIn == "1") {
            holder.tvpayamount.setTextColor(Colors.black)
            // The stored reason goes through getReasonInLanguage before it is appended to the
            // localized label.
            holder.tvPayReason.text = "${StringFile.Pay_In_txt}: ${(map["reason"].checkString()).getReasonInLanguage()}"
        } else {
            holder.tvpayamount.setTextColor(Colors.mainColor)
            holder.tvPayReason.text = "${StringFile.Pay_Out_txt}: ${(map["reason"].checkString()).getReasonInLanguage()}"
        }
    }

    inner class mHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvpayintime = itemView.findViewById<TextView>(R.id.tvpayintime)
        var tvpayamount = itemView.findViewById<TextView>(R.id.tvpayamount)
        var tvPayReason = itemView.findViewById<TextView>(R.id.tvPayReason)
    }
}
