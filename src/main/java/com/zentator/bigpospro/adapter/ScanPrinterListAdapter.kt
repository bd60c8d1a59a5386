/*
 * Lists network devices found by a scan, one row per Device showing only its IP address. A tap on
 * a row is handed back through OnClickRefresh as that row's position.
 */
package com.zentator.bigpospro.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zentator.bigpospro.R
import com.zentator.bigpospro.interfaces.OnClickRefresh
import com.stealthcopter.networktools.subnet.Device

class ScanPrinterListAdapter(val context:Activity, var scanPrinterList:ArrayList<Device>,val onClick: OnClickRefresh) : RecyclerView.Adapter<ScanPrinterListAdapter.mHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): mHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.row_printers_list,parent,false)
        return mHolder(itemView)
    }

    override fun getItemCount(): Int = scanPrinterList.size

    override fun onBindViewHolder(holder: mHolder, position: Int) {
        // Only ip is read. No other Device field is used in this adapter.
        holder.tvPrinterName.text = scanPrinterList[position].ip
        // Uses the plain click listener rather than setSafeOnClickListener. The position passed is
        // the one captured when the row was bound.
        holder.tvPrinterName.setOnClickListener {
            onClick.onValuesReceive(position,"","")
        }
    }

    inner class mHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
        val tvPrinterName = itemView.findViewById(R.id.tvPrinterName) as TextView
    }
}
