/*
 * Renders the item lines of an invoice receipt, one row per map in orderInvoice. onBindViewHolder
 * reads the name, loyalty points, barcode, modifier, promotion text, remark, quantity, unit, total
 * and price from the map. It builds the display name and quantity text, and hides each optional
 * line when its text is empty. Every text passes through the checkString or anyDouble helpers, and
 * amounts go through RoundingWithComma before they are shown.
 */
package com.zentator.bigpospro.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zentator.bigpospro.R
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.helpers.config.RoundingWithComma
import com.zentator.bigpospro.helpers.config.anyDouble
import com.zentator.bigpospro.helpers.config.checkBoolean
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.Rounding3

class PrinterInvoiceAdapter(
    val context: Context,
    val refundStatus: String = "",
    val orderInvoice: ArrayList<HashMap<String, Any?>>
) : RecyclerView.Adapter<PrinterInvoiceAdapter.mHolder>() {

    /**
     * All row views are resolved once, when the holder is created, and reused on each rebind.
     */
    inner class mHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvItemName: TextView = itemView.findViewById(R.id.tvItemName)
        val tvItemBarcodeName: TextView = itemView.findViewById(R.id.tvItemBarcodeName)
        val llBarcode: LinearLayout = itemView.findViewById(R.id.llBarcode)
        val tvQTY: TextView = itemView.findViewById(R.id.tvQTY)
        val tvItemNote: TextView = itemView.findViewById(R.id.tvItemNote)
        val tvPrice: TextView = itemView.findViewById(R.id.tvPrice)
        val tvBlankPrice: TextView = itemView.findViewById(R.id.tvBlankPrice)
        val tvAMT: TextView = itemView.findViewById(R.id.tvAMT)
        val tvItemModifire: TextView = itemView.findViewById(R.id.tvItemModifire)
        val tvItemPromo: TextView = itemView.findViewById(R.id.tvItemPromo)

    }


    //region: - onCreateViewHolder(parent: ViewGroup, viewType: Int): mHolder -
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): mHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.row_invoice_receipt, parent, false)
        return mHolder(view)
    }
    //endregion

    //region: - getItemCount(): Int -
    override fun getItemCount(): Int {
        // orderInvoice is a val, so the count can change only through changes to that list's
        // contents.
        return orderInvoice.size
    }

    override fun onBindViewHolder(holder: mHolder, position: Int) {
        val InvoiceDic = orderInvoice[position].checkHashMap()
        val total = InvoiceDic["total"].checkString()
        val price = InvoiceDic["price"].checkString()
        val Qty = InvoiceDic["Qty"].checkString()
        val product_total_points = InvoiceDic["product_total_points"].anyDouble()
        val ProductName = InvoiceDic["name"].checkString()
        // Points above 0 append the raw points text and StringFile.point_txt to the name, for
        // example "Coffee" with points "2" becomes "Coffee 2 " followed by point_txt. The number
        // shown is the checkString form of the entry, not the anyDouble result. Zero or negative
        // points leave the name as it is.
        val product_name_format = if (product_total_points.toDouble() > 0) {
            "${ProductName} ${InvoiceDic["product_total_points"].checkString()} ${StringFile.point_txt}"
        } else {
            ProductName
        }
        val item_unit = InvoiceDic["item_unit"].checkString()
        val product_note = InvoiceDic["remark"].checkString()
        val product_modifire_Name = InvoiceDic["modifire_Name"].checkString()
        // Line breaks are removed before the empty check, so a barcode made only of newlines
        // counts as empty and hides llBarcode.
        val Barcode = InvoiceDic["barcode"].checkString().replace("\n", "")

        // Each optional line sets its visibility in both branches because holders are recycled.
        // Without this, a row with no barcode, modifier, promotion or note would keep one shown by
        // the row the holder last displayed.
        if (Barcode.isNotEmpty()) {
            holder.llBarcode.visibility = View.VISIBLE
            holder.tvItemBarcodeName.text = Barcode
        } else holder.llBarcode.visibility = View.GONE

        holder.tvItemName.text = product_name_format
        if (product_modifire_Name.isNotEmpty()) {
            holder.tvItemModifire.visibility = View.VISIBLE
            holder.tvItemModifire.text = product_modifire_Name
        } else {
            holder.tvItemModifire.visibility = View.GONE
        }

        val promo = InvoiceDic["product_promotionstxt"].checkString()
        if (promo.isNotEmpty()) {
            holder.tvItemPromo.visibility = View.VISIBLE
            holder.tvItemPromo.text = promo
        } else {
            holder.tvItemPromo.visibility = View.GONE
        }

        if (product_note.isNotEmpty()) {
            holder.tvItemNote.visibility = View.VISIBLE
            holder.tvItemNote.text = product_note
        } else {
            holder.tvItemNote.visibility = View.GONE
        }

        // When isNotShowPromoQTY checks true, the quantity cell is blank. Otherwise the output of
        // Rounding3 on Qty is followed directly by item_unit with no space, so a unit of "kg" sits
        // right after the number.
        val unitPrint = if (InvoiceDic["isNotShowPromoQTY"].checkBoolean()) {
            ""
        } else {
            Rounding3("$Qty", true) + item_unit
        }

        // Both price views are made visible on every bind, whatever the row holds.
        holder.tvPrice.visibility = View.VISIBLE
        holder.tvBlankPrice.visibility = View.VISIBLE

        holder.tvQTY.text = unitPrint
        // The total fills the amount column and the unit price fills the price column, each as a
        // string passed through RoundingWithComma.
        holder.tvAMT.text = RoundingWithComma(total)
        holder.tvPrice.text = RoundingWithComma(price)

    }

}
