/*
 * Lists Star printer ports from PortInfo entries. Each row shows the model name and the port name
 * with the MAC address, and a tap on the whole row is reported through OnClickRefresh as the row's
 * position. Because scanPrinterList is a public var, replacing it changes the row count only after
 * the adapter is notified.
 */
package com.zentator.bigpospro.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zentator.bigpospro.R
import com.zentator.bigpospro.helpers.config.ripple
import com.zentator.bigpospro.helpers.config.setSafeOnClickListener
import com.zentator.bigpospro.interfaces.OnClickRefresh
import com.starmicronics.stario.PortInfo

class ScanStarPrinterListAdapter(val context:Activity, var scanPrinterList:ArrayList<PortInfo>,val onClick : OnClickRefresh) : RecyclerView.Adapter<ScanStarPrinterListAdapter.mHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): mHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.row_star_printers_list,parent,false)
        return mHolder(itemView)
    }

    override fun getItemCount(): Int = scanPrinterList.size

    override fun onBindViewHolder(holder: mHolder, position: Int) {
        // Applied on every bind, so recycled rows get it again.
        holder.relStarPrinter.ripple()
        holder.tvPrinterName.text = scanPrinterList[position].modelName
        // With portName P and macAddress M, this shows "P (M)". A null macAddress would appear as
        // the text "null".
        holder.tvPrinterPortIP.text = scanPrinterList[position].portName+" ("+scanPrinterList[position].macAddress+")"
        holder.relStarPrinter.setSafeOnClickListener {
            onClick.onValuesReceive(position,"","")
        }
    }

    inner class mHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
        val tvPrinterName = itemView.findViewById(R.id.tvPrinterName) as TextView
        val tvPrinterPortIP = itemView.findViewById(R.id.tvPrinterPortIP) as TextView
        val relStarPrinter = itemView.findViewById(R.id.relStarPrinter) as RelativeLayout
    }
}
