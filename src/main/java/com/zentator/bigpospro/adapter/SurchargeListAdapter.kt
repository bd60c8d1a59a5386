/*
 * Shows surcharges as a single-choice list, with the marked row held in selectedIndex. When a
 * row's id matches the old selection, binding it claims the index if none is set yet. A tap moves
 * the mark, reports the row's map to callback and rebinds every row.
 */
package com.zentator.bigpospro.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zentator.bigpospro.databinding.RowSurchargeListBinding
import com.zentator.bigpospro.global.setFonts
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.intOrDecimalPoint

class SurchargeListAdapter(
        var surchargeDataList:ArrayList<HashMap<String, Any?>>,
        var odlSelected:HashMap<String, Any?>,
        val callback : (onSelect : HashMap<String, Any?>)->Unit) : RecyclerView.Adapter<SurchargeListAdapter.mHolder>(){
    /**
     * With no old selection the last surcharge starts checked, so 3 rows give index 2, and an
     * empty list gives -1, so nothing is checked. Otherwise -1 waits for a match during binding.
     */
    var selectedIndex = if(odlSelected.isEmpty()) this.surchargeDataList.size-1 else -1
    inner class mHolder(val binding: RowSurchargeListBinding): RecyclerView.ViewHolder(binding.root) {  }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): mHolder {
        val binding=  RowSurchargeListBinding.inflate(LayoutInflater.from(parent.context),parent,false)
        return mHolder(binding)
    }
    override fun getItemCount(): Int {
        return this.surchargeDataList.size
    }
    override fun onBindViewHolder(holder: mHolder, position: Int) {
        val obj = checkHashMap(surchargeDataList[position])

        holder.binding.apply {
            // Only the first match counts, and only before any tap, because an index that is
            // already set blocks it.
            if(!odlSelected.isEmpty() && checkString(odlSelected["id"]) == checkString(obj["id"]) && selectedIndex == -1){
                selectedIndex = position
            }

            tvSurchargeName.setFonts("R")
            // A non-empty rate is appended as name(rate%), with the rate formatted by
            // intOrDecimalPoint.
            tvSurchargeName.text = if(checkString(obj["surcharge_rate"]).isNotEmpty()) checkString(obj["name"])+"(${intOrDecimalPoint(obj["surcharge_rate"])}%)" else checkString(obj["name"])

            if(selectedIndex == position){
                imgSelected.visibility = View.VISIBLE
            }else{
                imgSelected.visibility = View.INVISIBLE
            }

            llSurchargeListContainer.setOnClickListener {
                selectedIndex = position
                callback(obj)
                // Rebinding every row clears the old check mark.
                notifyDataSetChanged()
            }
        }
    }

}
