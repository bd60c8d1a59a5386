/*
 * Lists kiosks in swipeable, alternately shaded rows, each showing a 1-based index, a name and an
 * IP address, with a Delete action revealed by swiping. A single ViewBinderHelper tracks the swipe
 * state of every row under its position string. Deleting closes the row and passes the position,
 * the literal "delete" and the kiosk's IP to the optional OnClickRefresh.
 */
package com.zentator.bigpospro.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zentator.bigpospro.R
import com.zentator.bigpospro.global.Colors
import com.zentator.bigpospro.global.setFonts
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.interfaces.OnClickRefresh
import com.zentator.bigpospro.util.swipedelete.SwipeRevealLayout
import com.zentator.bigpospro.util.swipedelete.ViewBinderHelper

class KioskListAdapter(val context:Activity,val swipeWidth:Int,var kioskAppList: ArrayList<HashMap<String,Any?>>,val clickRefresh: OnClickRefresh? = null): RecyclerView.Adapter<KioskListAdapter.mHolder>(){
    private val viewBinderHelper : ViewBinderHelper = ViewBinderHelper()
    inner class mHolder(itemView: View): RecyclerView.ViewHolder(itemView){
        val tvKioskIndex : TextView = itemView.findViewById(R.id.tvKioskIndex)
        val swipeHeader : SwipeRevealLayout = itemView.findViewById(R.id.swipeHeader)
        val tvKioskName : TextView = itemView.findViewById(R.id.tvKioskName)
        val tvDelete : TextView = itemView.findViewById(R.id.tvDelete)
        val tvKioskIPAddress : TextView = itemView.findViewById(R.id.tvKioskIPAddress)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): mHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.row_kiosk_list, parent, false)
        return mHolder(view)
    }

    override fun getItemCount(): Int {
        return kioskAppList.size
    }

    override fun onBindViewHolder(holder: mHolder, position: Int) {
        val kioskMap = checkHashMap(kioskAppList[position])
        // Even positions are white and odd ones light gray, so position 0 is white and position 1
        // is gray.
        holder.swipeHeader.setBackgroundColor(if (position % 2 == 0) Colors.white else Colors.lightGray)
        // A swipeWidth of 0 keeps the width from the layout file.
        if(swipeWidth!=0){
            holder.swipeHeader.layoutParams.width = swipeWidth
        }
        holder.tvKioskIndex.setFonts("R")
        holder.tvKioskIPAddress.setFonts("R")
        holder.tvKioskName.setFonts("B")
        holder.tvDelete.setFonts("R")
        holder.tvDelete.text = StringFile.delete_txt
        holder.tvKioskName.text = kioskMap["name"].toString()
        // The list is 0-based but the label is 1-based, so position 0 shows "1.)".
        holder.tvKioskIndex.text = "${position+1}.)"
        holder.tvKioskIPAddress.text = kioskMap["ip"].checkString()
        // Binding by position string pairs with the closeLayout call in the delete handler.
        viewBinderHelper.bind(holder.swipeHeader,"$position")
        viewBinderHelper.setOpenOnlyOne(true)
        holder.tvDelete.setOnClickListener {
            viewBinderHelper.closeLayout("$position")
            // The IP is sent as well as the position, so the handler receives the kiosk's IP
            // together with its index.
            clickRefresh?.onValuesReceive(position,"delete",kioskMap["ip"].checkString())
        }
    }
}
