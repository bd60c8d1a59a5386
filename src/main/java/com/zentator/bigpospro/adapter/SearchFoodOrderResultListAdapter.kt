/*
 * Shows online-order search results as clickable cards, each labeled with the entry's
 * online_order_id, and passes the tapped entry's map to the onResult callback. Results live in a
 * private list that only refreshList replaces, after which every row is redrawn. All rows use the
 * same one of two layouts, chosen from the global StringFile.layoutType whenever a view type is
 * requested. A change to that value therefore shows only on rows created or rebound later. In both
 * layouts the price view is hidden.
 */
package com.zentator.bigpospro.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.zentator.bigpospro.R
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString

class SearchFoodOrderResultListAdapter(val onResult: ((HashMap<String, Any?>) -> Unit)) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * refreshList copies the entries into this list, so later changes to the caller's list object
     * do not alter the rows. The maps themselves are shared, not copied.
     */
    private var searchResult = ArrayList<HashMap<String, Any?>>()

    companion object {
        private const val LayoutS = 1
        private const val LayoutB = 2
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder
        when (viewType) {
            LayoutS -> {
                holder = mHolder(LayoutInflater.from(parent.context).inflate(R.layout.row_search_s_layout, parent, false))
            }
            LayoutB -> {
                holder = mHolderBLayout(LayoutInflater.from(parent.context).inflate(R.layout.row_search_b_layout, parent, false))
            }
            else -> {
                // Reached only if getItemViewType returns a value other than the two constants,
                // which it does not as written.
                throw IllegalArgumentException("Invalid view type")
            }
        }
        return holder
    }

    override fun getItemCount(): Int {
        return searchResult.size
    }

    override fun getItemViewType(position: Int): Int {
        // The position is ignored. "S" selects LayoutS, and any other value selects LayoutB.
        val viewType = when (StringFile.layoutType) {
            "S" -> LayoutS
            else -> LayoutB
        }
        return viewType
    }

    override fun onBindViewHolder(holderViewType: RecyclerView.ViewHolder, position: Int) {
        // The map shown and passed to onResult is the one checkHashMap returns for the entry, not
        // the raw list element.
        val foodOrderResultHashMap = checkHashMap(searchResult[position])

        when {
            holderViewType.itemViewType == LayoutS -> {
                (holderViewType as mHolder).let { holder ->
                    holder.tvProductName.text = foodOrderResultHashMap["online_order_id"].checkString()
                    // Hidden on every bind, because a recycled view keeps whatever visibility it
                    // had before.
                    holder.tvPrice.visibility = View.GONE
                    holder.cardSearchSLayout.setOnClickListener {
                        onResult(foodOrderResultHashMap as HashMap<String, Any?>)
                    }
                }
            }
            holderViewType.itemViewType == LayoutB -> {
                (holderViewType as mHolderBLayout).let { holder ->
                    holder.tvProductNameBLayout.text = foodOrderResultHashMap["online_order_id"].checkString()
                    holder.tvPriceBLaout.visibility = View.GONE
                    holder.cardBLayout.setOnClickListener {
                        onResult(foodOrderResultHashMap as HashMap<String, Any?>)
                    }
                }
            }
        }
    }

    /**
     * Replaces the contents in place rather than swapping the list reference. An empty argument
     * clears all rows. notifyDataSetChanged rebinds every row without item-level change events.
     */
    fun refreshList(searchItems: ArrayList<HashMap<String, Any?>>) {
        searchResult.clear()
        searchResult.addAll(searchItems)
        notifyDataSetChanged()
    }

    inner class mHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvProductName = itemView.findViewById<TextView>(R.id.tvProductName)
        val tvPrice = itemView.findViewById<TextView>(R.id.tvPrice)
        val cardSearchSLayout = itemView.findViewById<CardView>(R.id.cardSearchSLayout)
    }

    inner class mHolderBLayout(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvProductNameBLayout = itemView.findViewById<TextView>(R.id.tvProductNameBLayout)
        val tvPriceBLaout = itemView.findViewById<TextView>(R.id.tvPriceBLaout)
        val cardBLayout = itemView.findViewById<CardView>(R.id.cardBLayout)
    }
}
