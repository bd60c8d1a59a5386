/*
 * Lists transactions grouped by day in a RecyclerView, where each HashMap row is either a day
 * header ("Type" 1, carrying a "Date") or an invoice row ("Type" 2). onBindViewHolder fills
 * invoice rows with time, total, padded id and refund or cancel status, and colors the row at
 * isSelected. Clicking a row moves isSelected, reports the position through onClick and redraws
 * every row. The KmStickyListener methods find and bind the pinned header for any scrolled
 * position. RefreshTransactionModel callbacks toggle clickstatus, which enables or disables
 * invoice rows on the next redraw.
 */
package com.zentator.bigpospro.adapter

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.RecyclerView
import com.zentator.bigpospro.R
import com.zentator.bigpospro.global.Colors
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.global.isBLayout
import com.zentator.bigpospro.global.setFonts
import com.zentator.bigpospro.helpers.config.RoundingWithComma
import com.zentator.bigpospro.helpers.config.StringFormater
import com.zentator.bigpospro.helpers.config.anyDouble
import com.zentator.bigpospro.helpers.config.checkArrayList
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.dateFormateWithTimeZone
import com.zentator.bigpospro.helpers.config.getCurrentLocal
import com.zentator.bigpospro.helpers.config.getTransactionDateWithFormat
import com.zentator.bigpospro.helpers.config.toInteger
import com.zentator.bigpospro.interfaces.OnClickRefresh
import com.zentator.bigpospro.interfaces.refreshmodel.RefreshTransactionModel
import com.zentator.bigpospro.util.stickyHeaderRecycleview.ItemType
import com.zentator.bigpospro.util.stickyHeaderRecycleview.KmStickyListener
import java.text.ParseException
import java.util.Date

class TransactionAdapter(val context: Context, var transactionlist: ArrayList<HashMap<String, Any>>,val onClick : OnClickRefresh?) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), KmStickyListener,RefreshTransactionModel.OnTransactionListener,RefreshTransactionModel.OnTransactionCancelListener {
    /**
     * Position of the highlighted row; it starts at 1 and is changed by a row click or by
     * setNotifyPosition.
     */
    var isSelected = 1
    /**
     * Enabled state applied to invoice rows on each bind; set by the RefreshTransactionModel
     * callbacks.
     */
    var clickstatus = true
    /**
     * Scratch value shared by both bind paths and bindHeaderData: it holds the raw date string and
     * then its formatted form, so it only reflects the last row or header bound.
     */
    var invoicetime : String = ""
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when {
            // Row types come from getItemViewType; any other view type fails here with an
            // exception.
            ItemType.LayoutChild != null && viewType == ItemType.LayoutChild -> {
                mChildHolder(LayoutInflater.from(context!!).inflate(R.layout.row_invoice_listitem, parent, false))
            }
            ItemType.LayoutParent != null && viewType == ItemType.LayoutParent -> {
                mParentHolder(LayoutInflater.from(context!!)
                        .inflate(R.layout.recycler_section_header, parent, false))
            }
            else -> {
                throw IllegalArgumentException("Invalid view type")
            }
        }
    }

    override fun getItemCount(): Int {
        return transactionlist.size
    }

    override fun onBindViewHolder(holderViewType: RecyclerView.ViewHolder, position: Int) {
        // Registers this adapter for transaction and cancel callbacks on the shared model every
        // time a row is bound.
        RefreshTransactionModel.getInstance().setListener(this)
        RefreshTransactionModel.getInstance().setCancelListener(this)
        if (ItemType.LayoutChild != null && holderViewType.itemViewType == ItemType.LayoutChild) {
            var holder = holderViewType as mChildHolder
            setFonts(holder.tvinvoicetime, "R")
            setFonts(holder.tvinvoiceamount, "R")
            setFonts(holder.tvInvoiceno, "R")
            setFonts(holder.tvRefundstatus, "R")
            invoicetime = transactionlist[position]["created_at"].checkString()
            holder.tvinvoiceamount.text=transactionlist[position]["grand_total"].RoundingWithComma()
            val paymentdata = checkArrayList(transactionlist[position]["paymentData"])
            if (transactionlist[position]["invoice_status"].checkString() == "1") {
                if (paymentdata.size > 0) {
                    for (item in paymentdata) {
                       item["amount"].anyDouble()
                    }
                }
            }
            // created_at is parsed as yyyy-MM-dd HH:mm:ss and re-rendered with the hh:mm a pattern
            // in the current locale; if parsing throws, the time text keeps whatever the recycled
            // view showed.
            var df = "yyyy-MM-dd HH:mm:ss".dateFormateWithTimeZone()
            try {
                val date: Date = df.parse(invoicetime)
                if (invoicetime != null && invoicetime.isNotEmpty()) {
                    invoicetime = getTransactionDateWithFormat("hh:mm a", date, getCurrentLocal(this))
                    holder.tvinvoicetime.text=invoicetime
                }
            } catch (e: ParseException) {
                e.printStackTrace()
            }
            // Ids shorter than 10 digits are shown zero-padded
            val invoiceno = if (transactionlist[position]["id"].toString().length < 10) {
                StringFormater(this, "%010d", transactionlist[position]["id"].toInteger())
            } else {
                transactionlist[position]["id"].checkString()
            }
            holder.tvInvoiceno.text = StringFile.invoice_No_col_txt + " " + invoiceno

            // invoice_status "1" shows the refunded label, "2" the cancelled label, and any other
            // value hides the label.
            when {
                transactionlist[position]["invoice_status"].checkString() == "1" -> {
                    holder.tvRefundstatus.visibility = View.VISIBLE
                    holder.tvRefundstatus.text = StringFile.REFUNDED_txt
                }
                transactionlist[position]["invoice_status"].checkString() == "2" -> {
                    holder.tvRefundstatus.visibility = View.VISIBLE
                    holder.tvRefundstatus.text = StringFile.cancel_txt
                }
                else -> {
                    holder.tvRefundstatus.visibility = View.GONE
                }
            }
            // Default label background; the selected branch below may override it with black.
            holder.tvRefundstatus.setBackgroundColor(ContextCompat.getColor(context, R.color.swipe_red))
            // Selected row: white text, a black status label on the Red theme, and a gradient or a
            // mainColor-tinted border as background depending on isBLayout.
            if (isSelected == position){
                holder.tvinvoicetime.setTextColor(ContextCompat.getColor(context, R.color.colorwhite))
                holder.tvinvoiceamount.setTextColor(ContextCompat.getColor(context, R.color.colorwhite))
                holder.tvInvoiceno.setTextColor(ContextCompat.getColor(context, R.color.colorwhite))
                if (StringFile.color=="Red")
                {
                    holder.tvRefundstatus.setBackgroundColor(ContextCompat.getColor(context, R.color.black))
                }
                else
                {
                    holder.tvRefundstatus.setBackgroundColor(ContextCompat.getColor(context, R.color.swipe_red))
                }
                holder.tvRefundstatus.setTextColor(ContextCompat.getColor(context, R.color.colorwhite))

                if(isBLayout(this)){
                    var drawable = CommonUtils.Gradientdrawable()
                    holder.llinvoice.background = drawable
                }
            else
            {
                var drawable = AppCompatResources.getDrawable(context, R.drawable.bg_border_llayout)!!
                var wrapped = DrawableCompat.wrap(drawable)
                DrawableCompat.setTint(wrapped, Colors.mainColor)
                holder.llinvoice.background = wrapped
            }
            }
            else
            {
                // Unselected rows get a border tinted with secondarycolor and black text, which
                // undoes any selected styling left on a recycled view.
                var drawable = AppCompatResources.getDrawable(context, R.drawable.bg_border_llayout)!!
                var wrapped = DrawableCompat.wrap(drawable)
                DrawableCompat.setTint(wrapped, Colors.secondarycolor)
                holder.llinvoice.background = wrapped
                holder.tvinvoicetime.setTextColor(ContextCompat.getColor(context, R.color.colorblack))
                holder.tvinvoiceamount.setTextColor(ContextCompat.getColor(context, R.color.colorblack))
                holder.tvInvoiceno.setTextColor(ContextCompat.getColor(context, R.color.colorblack))
                holder.tvRefundstatus.setTextColor(ContextCompat.getColor(context, R.color.colorblack))

            }

            if (!isHeader(position)) {
                holder.llinvoice.isEnabled=clickstatus
            }

            // position is captured at bind time; the click reports it with empty strings for the
            // other two arguments, then redraws all rows so the previous selection loses its
            // highlight.
            holder.llinvoice.setOnClickListener{
                if (!isHeader(position)) {
                    holder.llinvoice.isEnabled=clickstatus
                    isSelected = position
                    onClick?.onValuesReceive(position, "", "")
                    notifyDataSetChanged()
                }
            }
        } else if (ItemType.LayoutParent != null && holderViewType.itemViewType == ItemType.LayoutParent) {
            var holder = holderViewType as mParentHolder
            // Header rows read their Date key as yyyy-MM-dd and render it as weekday, month and
            // day in the current locale.
            invoicetime = transactionlist[position]["Date"].checkString()
            var df = "yyyy-MM-dd".dateFormateWithTimeZone()
            try {
                val date: Date = df.parse(invoicetime)
                if (invoicetime != null && invoicetime.isNotEmpty()) {
                    invoicetime = getTransactionDateWithFormat("EEEE, MMM dd ", date, getCurrentLocal(this))
                    holder.tvTransactionTime.text=invoicetime
                }
            } catch (e: ParseException) {
                e.printStackTrace()
            }
            setFonts(holder.tvTransactionTime, "R")
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Only Type 2 maps to an invoice row; every other value, including a missing key, gets the
        // header layout.
        return if (transactionlist[position]["Type"] == 2) {
            ItemType.LayoutChild
        } else {
            ItemType.LayoutParent
        }!!
    }

    inner class mChildHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvinvoicetime = itemView.findViewById<View>(R.id.tvinvoicetime) as TextView
        var tvinvoiceamount = itemView.findViewById<View>(R.id.tvinvoiceamount) as TextView
        var tvInvoiceno = itemView.findViewById<View>(R.id.tvInvoiceno) as TextView
        var llinvoice = itemView.findViewById<View>(R.id.llinvoice) as RelativeLayout
        var tvRefundstatus = itemView.findViewById<View>(R.id.tvRefundstatus) as TextView

    }

    inner class mParentHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvTransactionTime = itemView.findViewById<View>(R.id.tvTransactionTime) as TextView
    }

    /**
     * Only Type 1 counts as a header; an out-of-range position is caught and returns false.
     */
    override fun isHeader(itemPosition: Int): Boolean {
        return try {
            transactionlist[itemPosition]["Type"] == 1
        } catch (e :Exception){
            return false
        }

    }

    override fun getHeaderLayout(headerPosition: Int?): Int? {
        return R.layout.recycler_section_header
    }

    /**
     * Walks backwards from itemPosition to the nearest header. For rows [header 0, invoice 1,
     * invoice 2, header 3, invoice 4], position 2 checks 2, 1 and 0 and returns 0, while position
     * 4 returns 3; when no header is found the result is 0.
     */
    override fun getHeaderPositionForItem(itemPosition: Int): Int {
        var itemPosition = itemPosition
        var headerPosition = 0
        do {
            if (isHeader(itemPosition)) {
                headerPosition = itemPosition
                break
            }
            itemPosition -= 1
        } while (itemPosition >= 0)
        return headerPosition
    }

    /**
     * Fills the pinned header view: it bolds the text, then formats the Date of the header row the
     * same way as the header branch of onBindViewHolder.
     */
    override fun bindHeaderData(header: View?, headerPosition: Int) {
        var headerText: TextView? = header?.findViewById<View>(R.id.tvTransactionTime) as TextView?
        if (headerText != null) {
            headerText!!.setTypeface(headerText!!.getTypeface(), Typeface.BOLD)
        }
        try {
            invoicetime = transactionlist[headerPosition]["Date"].checkString()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        var df = "yyyy-MM-dd".dateFormateWithTimeZone()
        try {
            val date: Date = df.parse(invoicetime)
            if (invoicetime!!.isNotEmpty()) {
                invoicetime = getTransactionDateWithFormat("EEEE, MMM dd ", date, getCurrentLocal(this))
                headerText?.text=invoicetime
            }
        } catch (e: ParseException) {
            e.printStackTrace()
        }

    }

    /**
     * Appends a further page of rows only when the list already holds rows. When the Date of the
     * current last header equals the Date of the first new row, that first row is removed from the
     * caller's list so the day is not headed twice. An empty page throws on index 0, which is
     * caught, and the list stays unchanged.
     */
    fun appenddata(invoicewithheader: ArrayList<HashMap<String, Any>>) {
        try {
                if (transactionlist.size > 0) {
                    val pos = getHeaderPositionForItem(transactionlist.size - 1)
                    if (transactionlist[pos]["Date"] == invoicewithheader[0]["Date"]) {
                        invoicewithheader.removeAt(0)
                    }
                    transactionlist.addAll(invoicewithheader)
                    notifyDataSetChanged()
                }
        } catch (e : Exception){
            e.printStackTrace()
        }

    }

    /**
     * Both callbacks store status in clickstatus and redraw, so invoice rows pick up the new
     * enabled state.
     */
    override fun onTransactionDataReceived(status: Boolean) {
        clickstatus = status
        notifyDataSetChanged()
    }

    override fun onTransactionCancelReceived(status: Boolean) {
        clickstatus = status
        notifyDataSetChanged()
    }
    /**
     * Replaces the rows inside the existing transactionlist object rather than swapping in the new
     * list.
     */
    fun setNotify(data: ArrayList<HashMap<String, Any>>) {
        transactionlist.clear()
        transactionlist.addAll(data)
        notifyDataSetChanged()
    }
    /**
     * Moves the highlight without calling onClick.
     */
    fun setNotifyPosition(pos: Int) {
        isSelected = pos
        notifyDataSetChanged()
    }

}
