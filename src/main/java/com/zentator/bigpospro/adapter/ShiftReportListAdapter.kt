/*
 * Lists shifts in a RecyclerView, one row per map with open time, close time, transaction count
 * and sales total set in bold. The row whose id matches the current shift and whose terminal id
 * matches this terminal is highlighted, with the colour scheme depending on whether the B layout
 * is active. Every other row is reset to white with black text. Tapping a row passes its position
 * to the OnClickRefresh callback.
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
import com.zentator.bigpospro.global.Colors
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.isBLayout
import com.zentator.bigpospro.global.setFonts
import com.zentator.bigpospro.helpers.config.RoundingWithComma
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.GetTerminalID
import com.zentator.bigpospro.interfaces.OnClickRefresh

import org.jetbrains.anko.textColor

class ShiftReportListAdapter(val context: Activity, var shiftList: ArrayList<HashMap<String, Any>>, var refresh: OnClickRefresh): RecyclerView.Adapter<ShiftReportListAdapter.mHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): mHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.row_shift_report_list,parent,false)

        return mHolder(view)
    }
    override fun getItemCount(): Int {
        return shiftList.size;
    }

    override fun onBindViewHolder(holder: mHolder, position: Int) {
        val dic= checkHashMap(shiftList[position])
        holder.apply {
            tvShiftOpenTime.text = dic["created_at"].checkString()
            // A shift with no updated_at value shows "-" as its close time, and a missing
            // total_tran shows "0".
            tvShiftCloseTime.text = dic["updated_at"].checkString("-")
            tvTotalTransactions.text = dic["total_tran"].checkString("0")
            tvtotalSales.text = dic["total_sales"].RoundingWithComma()

            tvShiftOpenTime.setFonts("B")
            tvShiftCloseTime.setFonts("B")
            tvTotalTransactions.setFonts("B")
            tvtotalSales.setFonts("B")

                val shiftID = dic["id"].checkString()
                val terminalId = dic["terminalid"].checkString()
                // The current shift id is compared as a string with the row id; the terminal must
                // match as well, so a shift with the same id from another terminal is not
                // highlighted.
                val shiftIDClose = CommonUtils.getShiftID(context, null)
                 // The current shift on this terminal is highlighted
                 if (shiftIDClose == shiftID && GetTerminalID(this@ShiftReportListAdapter) == terminalId) {

                     if(!this@ShiftReportListAdapter.isBLayout()) {

                         llShiftList.setBackgroundColor(Colors.mainColor)
                         tvShiftOpenTime.textColor = Colors.textcolor
                         tvShiftCloseTime.textColor = Colors.textcolor
                         tvTotalTransactions.textColor = Colors.textcolor
                         tvtotalSales.textColor = Colors.textcolor

                     } else {

                         // In the B layout the highlight is a gradient background with black text
                         // instead of the main colour.
                         var drawable = CommonUtils.Gradientdrawable()
                         llShiftList.background = drawable
                         tvShiftOpenTime.textColor = Colors.black
                         tvShiftCloseTime.textColor = Colors.black
                         tvTotalTransactions.textColor = Colors.black
                         tvtotalSales.textColor = Colors.black
                     }
                 }
                 else
                 {

                     // This reset is needed because holders are recycled; without it a row that
                     // once showed the current shift would keep its highlight when bound to
                     // another shift.
                     llShiftList.setBackgroundColor(Colors.white)
                     tvShiftOpenTime.textColor = Colors.black
                     tvShiftCloseTime.textColor = Colors.black
                     tvTotalTransactions.textColor = Colors.black
                     tvtotalSales.textColor = Colors.black
                 }




            llShiftList.setOnClickListener {
                // The position is captured when the row is bound, and only that index is passed to
                // the callback.
                refresh.onValuesReceive(position)
            }
        }
    }
    inner class mHolder(itemView:View): RecyclerView.ViewHolder(itemView) {
        val tvShiftOpenTime = itemView.findViewById<TextView>(R.id.tvShiftOpenTime)
        val tvShiftCloseTime = itemView.findViewById<TextView>(R.id.tvShiftCloseTime)
        val tvTotalTransactions = itemView.findViewById<TextView>(R.id.tvTotalTransactions)
        val tvtotalSales = itemView.findViewById<TextView>(R.id.tvtotalSales)
        val llShiftList = itemView.findViewById<LinearLayout>(R.id.llShiftList)

    }
}
