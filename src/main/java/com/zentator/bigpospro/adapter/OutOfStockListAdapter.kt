/*
 * Shows out-of-stock products as rows of product name, quantity in the cart and available stock,
 * read from maps keyed product_name, product_qty and quantity. Both quantities pass through
 * removeLastChars, which reads the text as a double and reformats it with at most one decimal
 * digit.
 */
package com.zentator.bigpospro.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zentator.bigpospro.R
import com.zentator.bigpospro.global.setFonts
import com.zentator.bigpospro.helpers.config.anyDouble
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.decimalFormatType
import java.text.DecimalFormat
import java.util.ArrayList
import java.util.HashMap

class OutOfStockListAdapter(var productList: ArrayList<HashMap<String, Any>>) : RecyclerView.Adapter<OutOfStockListAdapter.mHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OutOfStockListAdapter.mHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.row_outof_stock_product, parent, false)
        return mHolder(view)
    }

    override fun getItemCount(): Int {
        return productList.size
    }

    override fun onBindViewHolder(holder: OutOfStockListAdapter.mHolder, position: Int) {
        holder.tvProductName.setFonts("R")
        holder.tvAvailableStock.setFonts("R")
        holder.tvCartQTY.setFonts("R")
        holder.tvProductName.text = checkString(productList[position]["product_name"], "")
        holder.tvCartQTY.text = removeLastChars( checkString(productList[position]["product_qty"], ""))
        // A missing stock value falls back to "0" before formatting, while a missing cart quantity
        // falls back to an empty string.
        holder.tvAvailableStock.text =   removeLastChars(checkString(productList[position]["quantity"], "0"))
    }
    /**
     * The pattern "#.#" keeps at most one fraction digit and drops trailing zeros. For example,
     * 5.00 becomes 5, and 2.75 becomes 2.8 under DecimalFormat's default half-even rounding. The
     * decimal separator follows decimalFormatType().
     */
    private fun removeLastChars(text: String): String {
        val df = DecimalFormat("#.#", decimalFormatType())
        return df.format(text.anyDouble())
    }
    inner class mHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvProductName = itemView.findViewById<TextView>(R.id.tvProductName)
        val tvAvailableStock = itemView.findViewById<TextView>(R.id.tvAvailableStock)
        val tvCartQTY = itemView.findViewById<TextView>(R.id.tvCartQTY)
    }
}
