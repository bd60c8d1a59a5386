/*
 * Lists printers by name so one can be chosen for testing, with a check mark only on the row whose
 * position equals isSelected. Tapping a name moves the selection there, sends the position with
 * two empty strings to the callback and redraws all rows. Every bind also stores the callback in
 * the companion field mClick, which is shared by all instances and reachable without an adapter.
 */
package com.zentator.bigpospro.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zentator.bigpospro.R
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.interfaces.OnClickRefresh

import java.util.ArrayList
import java.util.HashMap

class PriterTestAdapter(
    val context: Activity,
    var addedPrinterList: ArrayList<HashMap<String, Any>>,
    val onClick: OnClickRefresh
) : RecyclerView.Adapter<PriterTestAdapter.mHolder>(){

    /**
     * Starts at 0, so the first printer is checked before any tap; with an empty list no row shows
     * a mark.
     */
    var isSelected = 0
    companion object {
       var mClick: OnClickRefresh? = null
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PriterTestAdapter.mHolder {
        val view: View =
            LayoutInflater.from(parent.context).inflate(R.layout.row_testprinter_list, parent, false)
        return mHolder(view)
    }

    override fun getItemCount(): Int {
        return addedPrinterList.size
    }

    override fun onBindViewHolder(holder: mHolder, position: Int) {

        mClick = onClick
        holder.tvTestPrinterName.text = checkString(addedPrinterList[position]["name"],"")

        if (isSelected == position) {
            holder.imgCheckPrinter.visibility = View.VISIBLE
        } else {
            holder.imgCheckPrinter.visibility = View.GONE
        }


        holder.tvTestPrinterName.setOnClickListener {
            isSelected = position
            onClick.onValuesReceive(position,"", "")
            // Every row has to be rebound, not only the tapped one, because the previously checked
            // row must hide its mark.
            notifyDataSetChanged()
        }

    }


    inner class mHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvTestPrinterName = itemView.findViewById<TextView>(R.id.tvTestPrinterName)
        val imgCheckPrinter = itemView.findViewById<ImageView>(R.id.imgCheckPrinter)
    }
}
