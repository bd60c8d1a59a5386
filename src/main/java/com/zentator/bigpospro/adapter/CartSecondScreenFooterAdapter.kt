/*
 * Shows a cart's footer lines on a second-screen layout, one title and value pair per map.
 * updateFotter swaps in a whole new list and redraws every row.
 */
package com.zentator.bigpospro.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zentator.bigpospro.R
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString
import java.util.ArrayList
import java.util.HashMap

class CartSecondScreenFooterAdapter(var footerData : ArrayList<HashMap<String,Any?>>)
    : RecyclerView.Adapter<CartSecondScreenFooterAdapter.mHolder>(){

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): mHolder {
        val inflatedView = LayoutInflater.from(parent.context).inflate(R.layout.raw_dualscreen_cart_footer, parent, false)
        return mHolder(inflatedView)
    }

    override fun getItemCount(): Int {
        return footerData.size
    }

    override fun onBindViewHolder(holder: mHolder, position: Int) {

        // The cast expects checkHashMap to return a HashMap. Any other map type fails here with a
        // ClassCastException.
        val map: HashMap<String,Any?> = footerData[position].checkHashMap() as HashMap<String, Any?>

        // Title and value are each passed through checkString, so whatever the map holds is shown
        // as text without further formatting.
        holder.tvFooterTitle.text = map["title"].checkString()
        holder.tvFooterValue.text = (map["value"]).checkString()
    }


    inner class mHolder(itemView: View): RecyclerView.ViewHolder(itemView){

        val tvFooterTitle : TextView = itemView.findViewById(R.id.tvFooterTitle)
        val tvFooterValue : TextView = itemView.findViewById(R.id.tvFooterValue)
    }


    /**
     * This replaces the list reference rather than copying its entries, so later changes the
     * caller makes to newFooterData appear on the next bind. notifyDataSetChanged redraws all
     * rows, since no per-row difference is computed.
     */
    fun updateFotter(newFooterData : ArrayList<HashMap<String,Any?>>){
        footerData = newFooterData
        notifyDataSetChanged()
    }

}
