/*
 * Renders a row of selectable status tabs from a list of maps, reading each map's "title" and
 * "counter" keys. setupHeaderData replaces the whole list and redraws it, and selectedPosition
 * decides which tab gets the highlighted background. Tapping a tab that is not selected moves the
 * selection to it, passes that tab's map to the optional RefreshWithDictionary listener, and
 * redraws every row. selectedPosition is not reset when the list is replaced, so the same index
 * stays selected after new data arrives.
 */
package com.zentator.bigpospro.adapter

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.RecyclerView
import com.zentator.bigpospro.R
import com.zentator.bigpospro.databinding.RowFoodDeliveryStatusOptionTabsBinding
import com.zentator.bigpospro.global.Colors
import com.zentator.bigpospro.global.isBLayout
import com.zentator.bigpospro.global.setFonts
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.toInteger
import com.zentator.bigpospro.interfaces.RefreshWithDictionary

class FoodDeliveryOrderStatusTabsAdapter(
    var context: Context,
    val refreshWithPosition: RefreshWithDictionary? = null,
) : RecyclerView.Adapter<FoodDeliveryOrderStatusTabsAdapter.FoodDeliveryStatusOptionTabsViewHolder>() {

    /**
     * Index into foodDeliveryOrderStatusTabList; it starts at 0, so the first tab is highlighted
     * on the first bind.
     */
    var selectedPosition = 0
    /**
     * setupHeaderData copies maps into this list, so later changes to the caller's list object do
     * not reach the adapter.
     */
    val foodDeliveryOrderStatusTabList = ArrayList<HashMap<String, Any>>()

    inner class FoodDeliveryStatusOptionTabsViewHolder(val binding: RowFoodDeliveryStatusOptionTabsBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FoodDeliveryStatusOptionTabsViewHolder {
        val binding = RowFoodDeliveryStatusOptionTabsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return FoodDeliveryStatusOptionTabsViewHolder(binding)
    }

    override fun onBindViewHolder(holder: FoodDeliveryStatusOptionTabsViewHolder, position: Int) {
        val item = checkHashMap(foodDeliveryOrderStatusTabList[position])

        holder.binding.apply {
            tvOrderTabStatus.text = item["title"].checkString()
            tvOrderTabStatus.setFonts("B")

            tvOrderCounters.setFonts("B")
            // The badge shows only for a counter above zero; a counter of 0 or a negative one
            // hides it.
            if (item["counter"].toInteger() > 0) {
                tvOrderCounters.visibility = View.VISIBLE
                tvOrderCounters.text = item["counter"].checkString()
            } else {
                tvOrderCounters.visibility = View.GONE
            }

            // Recycled holders may still carry the selected text colour, so black is set on every
            // bind; only the selected non-B-layout branch below changes it.
            tvOrderTabStatus.setTextColor(Colors.black)

            if (selectedPosition == position) {
                if (this@FoodDeliveryOrderStatusTabsAdapter.isBLayout()) {
                    llOrderTabStatusContainer.background = AppCompatResources.getDrawable(context, R.drawable.bg_border_delivery_tabs_b_layout)
                } else {
                    val customDrawable = GradientDrawable()
                    customDrawable.shape=GradientDrawable.RECTANGLE
                    customDrawable.setColor(Colors.mainColor)
                    // A 2-pixel black border.
                    customDrawable.setStroke(2, Colors.black)
                    // The eight values are x/y radius pairs for top-left, top-right, bottom-right
                    // and bottom-left, so only the two top corners are rounded by 10 pixels.
                    customDrawable.cornerRadii = floatArrayOf( 10f, 10f,10f, 10f,0f, 0f,0f, 0f)
                    llOrderTabStatusContainer.background = customDrawable
                    tvOrderTabStatus.setTextColor(Colors.textcolor)
                }
            } else {
                llOrderTabStatusContainer.background = AppCompatResources.getDrawable(context, R.drawable.bg_border_delivery_tabs)
            }

            llOrderTabStatusContainer.setOnClickListener {
                // Tapping the tab that is already selected does nothing and fires no callback.
                if (selectedPosition != position) {
                    selectedPosition = position
                    // position and item are the values captured when this row was bound, and the
                    // key argument is an empty string.
                    refreshWithPosition?.onValuesReceive("",item as HashMap<String, Any?>)
                    // Both the old and the new selected rows must rebind to swap their
                    // backgrounds, so the whole list is refreshed.
                    notifyDataSetChanged()
                }
            }
        }

    }

    override fun getItemCount() = foodDeliveryOrderStatusTabList.size

    fun setupHeaderData(newTabList: ArrayList<HashMap<String, Any>>) {
        foodDeliveryOrderStatusTabList.clear()
        foodDeliveryOrderStatusTabList.addAll(newTabList)
        notifyDataSetChanged()
    }
}
