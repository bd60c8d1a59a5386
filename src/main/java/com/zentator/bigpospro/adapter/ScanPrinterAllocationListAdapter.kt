/*
 * Shows a list of PrinterTags as rows, each with a title and an on/off switch, and reports a tap
 * on a row's switch to the caller through OnClickRefresh with that row's position. The adapter
 * never writes to printerTags itself.
 */
package com.zentator.bigpospro.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView

import com.zentator.bigpospro.R
import com.zentator.bigpospro.global.setFonts
import com.zentator.bigpospro.helpers.config.setSafeOnClickListener
import com.zentator.bigpospro.interfaces.OnClickRefresh
import com.zentator.bigpospro.model.PrinterTags

class ScanPrinterAllocationListAdapter(val context:Activity, var printerTags:ArrayList<PrinterTags>, val onClick: OnClickRefresh) : RecyclerView.Adapter<ScanPrinterAllocationListAdapter.mHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): mHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.row_printer_allocation_type_list,parent,false)
        return mHolder(itemView)
    }

    override fun getItemCount(): Int = printerTags.size

    override fun onBindViewHolder(holder: mHolder, position: Int) {
        holder.tvPrinterFor.text = printerTags[position].title
        holder.tvPrinterFor.setFonts("R")
        // The switch is on only when status equals true. Any other value, including null if the
        // field allows it, leaves the switch off.
        holder.switchOnOf.isChecked = printerTags[position].status==true
        // Sends the position captured when this row was bound, plus two fixed string arguments.
        // The new checked state is not stored back into the item here.
        holder.switchOnOf.setSafeOnClickListener {
                onClick.onValuesReceive(position, "", "")
        }
    }

    inner class mHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
        val tvPrinterFor = itemView.findViewById(R.id.tvPrinterFor) as TextView
        val switchOnOf = itemView.findViewById(R.id.switchOnOf) as SwitchCompat
    }
}
