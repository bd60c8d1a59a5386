/*
 * Shows a list of payment summary rows in a RecyclerView, where each row is a map whose "title"
 * and "value" entries become a label and an amount. onCreateViewHolder inflates
 * list_item_payment_summary, mHolder looks up the row's views once, and onBindViewHolder fills
 * them for a position and stripes the background.
 */
package com.zentator.bigpospro.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.zentator.bigpospro.R
import com.zentator.bigpospro.global.setFonts
import com.zentator.bigpospro.helpers.config.RoundingWithComma
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.constToOtherTranslation
import com.zentator.bigpospro.interfaces.OnClickRefresh

class PaymentSummaryAdapter(
    val context: Context,
    var paymentsummary: ArrayList<HashMap<String, Any>>,
    val onClick : OnClickRefresh? = null
) : RecyclerView.Adapter<PaymentSummaryAdapter.mHolder>() {

    /**
     * Looks up the three row views once per inflated row, so that rebinding a recycled row reuses
     * them instead of searching the view tree again.
     */
    inner class mHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvLabelpayment: TextView
        var tvPayment: TextView
        var rlPayment: RelativeLayout
        init {
            tvLabelpayment = itemView.findViewById(R.id.tvLabelpayment)
            tvPayment = itemView.findViewById(R.id.tvPayment)
            rlPayment = itemView.findViewById(R.id.rlPayment)
        }

    }


    //region: - onCreateViewHolder(parent: ViewGroup, viewType: Int): mHolder -
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): mHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.list_item_payment_summary, parent, false)
        return mHolder(view)
    }
    //endregion

    //region: - getItemCount(): Int -
    override fun getItemCount(): Int {
        // Reads the size of paymentsummary on every call, so assigning a new list to it changes
        // the count, but the rows only redraw after the adapter is notified.
        return paymentsummary.size
    }
    //endregion

    //region: - onBindViewHolder(holder: mHolder, position: Int) -
    override fun onBindViewHolder(holder: mHolder, position: Int) {

        // The row entry is passed through checkHashMap before its "title" and "value" keys are
        // read.
        val PaymentDic = paymentsummary[position].checkHashMap()

        // The title goes through checkString and then constToOtherTranslation, while the raw value
        // goes straight to RoundingWithComma.
        holder.tvLabelpayment.text = PaymentDic["title"].checkString().constToOtherTranslation()
        holder.tvPayment.text = RoundingWithComma(PaymentDic["value"])
        holder.tvLabelpayment.setFonts("B")
        holder.tvPayment.setFonts("B")

        // Rows are striped by position parity: positions 0, 2 and 4 get colorgray, and 1, 3 and 5
        // get colorwhite. Both branches set a color, so a recycled row never keeps the stripe of
        // its earlier position.
        holder.rlPayment.setBackgroundColor(if (position % 2 == 1) {
            ContextCompat.getColor(context, R.color.colorwhite)
        } else {
            ContextCompat.getColor(context, R.color.colorgray)
        })

    }
    //endregion

}
