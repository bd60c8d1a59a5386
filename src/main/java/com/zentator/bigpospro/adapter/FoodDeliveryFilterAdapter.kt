/*
 * Shows filter options as a checkbox list backed by copies of the given maps, reading each row's
 * label from "title" and its checked state from "isSelected". Taps write the new state back into
 * the copy, and getUpdatedList hands that copy to the caller once editing is done.
 */
package com.zentator.bigpospro.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zentator.bigpospro.databinding.RowDeliveryFilterBinding
import com.zentator.bigpospro.helpers.config.checkBoolean
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString

class FoodDeliveryFilterAdapter(val filterList : ArrayList<HashMap<String,Any>>): RecyclerView.Adapter<FoodDeliveryFilterAdapter.FoodDeliveryFilterBinding>() {

    // Each entry is copied so that checkbox changes don't touch the caller's maps
    private val copyOfFilterList: ArrayList<HashMap<String,Any>> = ArrayList(filterList.map { it.toMutableMap().checkHashMap() })

    /**
     * Holds the inflated row binding so bind can reach the checkbox.
     */
    inner class FoodDeliveryFilterBinding (val binding : RowDeliveryFilterBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FoodDeliveryFilterBinding {

        return FoodDeliveryFilterBinding(
            RowDeliveryFilterBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    override fun getItemCount(): Int {
        return copyOfFilterList.size
    }

    override fun onBindViewHolder(holder: FoodDeliveryFilterBinding, position: Int) {

        val stringHashMap = copyOfFilterList[position].checkHashMap()

        holder.binding.chkFilterDelivery.text = stringHashMap["title"].checkString()
        holder.binding.chkFilterDelivery.isChecked = stringHashMap["isSelected"].checkBoolean()

        // A click listener runs only on user taps, so setting isChecked during bind does not write
        // back.
        holder.binding.chkFilterDelivery.setOnClickListener {
            stringHashMap["isSelected"] = holder.binding.chkFilterDelivery.isChecked
        }
    }


    /**
     * Returns the adapter's own list, not a new one, so later taps still change what the caller
     * holds.
     */
    fun getUpdatedList() = copyOfFilterList
}
