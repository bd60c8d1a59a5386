/*
 * Lists tracked stock items stored as maps keyed by field name and reports a tapped row's position
 * through clickRefresh. The quantity is coloured red when it is below the warning level.
 * refreshList swaps in or empties the backing list and redraws everything. Each bind also writes
 * clickRefresh into the shared companion field.
 */
package com.zentator.bigpospro.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.zentator.bigpospro.R
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.interfaces.OnClickRefresh

/*
 * methods
 * getItemCount() used for get array list size
 * onCreateViewHolder() - initialize xml file to adapter
 */

class TrackStockAdapter(val context: Activity, var stockTrackList: ArrayList<HashMap<String, Any?>>, val clickRefresh: OnClickRefresh) : RecyclerView.Adapter<TrackStockAdapter.mHolder>() {

    /**
     * Shared by every instance. Each bind overwrites it with this adapter's clickRefresh; taps
     * go to this adapter's own clickRefresh.
     */
    companion object {
        var mclickRefresh: OnClickRefresh? = null
    }
    override fun getItemCount():  Int{
        return stockTrackList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TrackStockAdapter.mHolder{
        return mHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.row_track_stock_list, parent, false)
        )
    }

    override fun onBindViewHolder(holder: TrackStockAdapter.mHolder, position: Int) {
        // Every bind scans the whole list to collect the indices whose quantity is below the
        // warning level, so the cost of a bind grows with the size of the list.
        var redArrayList:ArrayList<Int> = arrayListOf()
        mclickRefresh = clickRefresh
        for (i in 0 until stockTrackList.size) {
            val stockMap = stockTrackList[i].checkHashMap()
            // Visibility is set once for each entry in the loop, so the value left afterwards
            // comes from the last entry in the list, not from the row being bound.
            if (stockMap.containsKey("temperature")){
                holder.tvTemperature.visibility = View.VISIBLE
            }else{
                holder.tvTemperature.visibility = View.GONE
            }

            if (stockMap.containsKey("size")){
                holder.tvSize.visibility = View.VISIBLE
            }else{
                holder.tvSize.visibility = View.GONE
            }

            // A missing value, or one that is not a Double, counts as 0.0. For example, current
            // 3.0 with warning 5.0 marks the row red, while 5.0 with 5.0 does not.
            val dbQty = stockTrackList[i]["current_quantity"] as? Double ?: 0.0
            val minQty = stockTrackList[i]["warning_quantity"] as? Double ?: 0.0
            if (dbQty < minQty) {
                redArrayList.add(i)
            }

        }

        if (redArrayList.contains(position)) {
            holder.tvQty.setTextColor(ContextCompat.getColor(context, R.color.colorthemered))
        } else {
            holder.tvQty.setTextColor(ContextCompat.getColor(context, R.color.gray_text))
        }
        // A missing or null value shows as the text "null", because toString on null returns that
        // string.
        holder.tvTemperature.text = stockTrackList[position]["temperature"].toString()
        holder.tvSize.text = stockTrackList[position]["size"].toString()
        holder.tvProductName.text = stockTrackList[position]["product_name"].toString()
        holder.tvCategory.text = stockTrackList[position]["category"].toString()
        holder.tvPrice.text = stockTrackList[position]["price_after_tax"].toString()
        holder.tvSKU.text = stockTrackList[position]["sku"].toString()
        holder.tvQty.text = stockTrackList[position]["current_quantity"].toString()
        holder.tvBranches.text = stockTrackList[position]["branch"].toString()

        holder.llTrackStockList.setOnClickListener {
            // Only the position is sent, and both string arguments are empty.
            clickRefresh.onValuesReceive(position,"", "")
        }
    }

    /**
     * With a non-empty list, the previous list is cleared in place and then replaced by cardDatas,
     * so anything else holding the old list sees it emptied. With an empty list, the current list
     * is only cleared and cardDatas is not kept.
     */
    fun refreshList(cardDatas: ArrayList<HashMap<String, Any?>>) {

        if(cardDatas.size > 0) {
            stockTrackList.clear()
            stockTrackList = cardDatas
            this.notifyDataSetChanged()
        } else {
            stockTrackList.clear()
            this.notifyDataSetChanged()
        }

    }

    inner class mHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvProductName = itemView.findViewById<TextView>(R.id.tvLProductName)
        val tvCategory = itemView.findViewById<TextView>(R.id.tvLCategory)
        val tvTemperature = itemView.findViewById<TextView>(R.id.tvLTemperature)
        val tvPrice = itemView.findViewById<TextView>(R.id.tvLPrice)
        val tvBranches = itemView.findViewById<TextView>(R.id.tvLBranches)
        val tvQty = itemView.findViewById<TextView>(R.id.tvLQty)
        val tvSKU = itemView.findViewById<TextView>(R.id.tvLSKU)
        val tvSize = itemView.findViewById<TextView>(R.id.tvLSize)
        val llTrackStockList = itemView.findViewById<LinearLayout>(R.id.llTrackStockList)
    }
}
