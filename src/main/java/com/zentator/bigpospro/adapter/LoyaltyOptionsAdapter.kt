/*
 * Lists loyalty options from string-keyed maps, showing each entry's title and highlighting one
 * selected row. How the highlight looks depends on isBLayout: selected rows get a gradient
 * background, or the main and text colors; other rows get white, or the secondary color with black
 * text. Tapping a different row stores its position, hands that row's map to the optional
 * RefreshWithDictionary callback, and rebinds the whole list so the old highlight is cleared.
 */
package com.zentator.bigpospro.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.zentator.bigpospro.R
import com.zentator.bigpospro.databinding.RowLoyaltyOptionBinding
import com.zentator.bigpospro.global.Colors
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.isBLayout
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.interfaces.RefreshWithDictionary
import java.util.ArrayList
import java.util.HashMap

class LoyaltyOptionsAdapter(
    var context: Context, val loyaltyOptionList: ArrayList<HashMap<String, Any>>, val refreshWithPosition: RefreshWithDictionary? = null,
) : RecyclerView.Adapter<LoyaltyOptionsAdapter.LoyaltyOptionViewHolder>() {

    /**
     * Index of the highlighted row; it starts at 0, so the first option is highlighted before any
     * tap.
     */
    var selectedPosition = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LoyaltyOptionViewHolder {
        val binding = RowLoyaltyOptionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return LoyaltyOptionViewHolder(binding)
    }

    override fun onBindViewHolder(holder: LoyaltyOptionViewHolder, position: Int) {
        val map = loyaltyOptionList[position].checkHashMap()
        holder.binding.apply {
            tvLoyaltyOptions.text = map["title"].checkString()
            // Highlight the selected option
            if (selectedPosition == position) {
                // In the B layout neither branch sets a text color, so only the background marks
                // the selection.
                if (this@LoyaltyOptionsAdapter.isBLayout()) {
                    tvLoyaltyOptions.background =CommonUtils.Gradientdrawable()
                } else {
                    tvLoyaltyOptions.setBackgroundColor(Colors.mainColor)
                    tvLoyaltyOptions.setTextColor(Colors.textcolor)
                }
            }else{
                if (this@LoyaltyOptionsAdapter.isBLayout()) {
                    tvLoyaltyOptions.setBackgroundColor(ContextCompat.getColor(context, R.color.colorwhite))
                }else{
                    tvLoyaltyOptions.setBackgroundColor(Colors.secondarycolor)
                    tvLoyaltyOptions.setTextColor(ContextCompat.getColor(context, R.color.colorblack))
                }
            }

            // Handle click to update the selected position
            llLoyaltyOptionsContainer.setOnClickListener {
                // Tapping the row that is already selected does nothing, so the callback fires
                // only when the selection actually changes.
                if (selectedPosition != position) {
                    selectedPosition = position
                    refreshWithPosition?.onValuesReceive(dataDic = map as HashMap<String, Any?>)
                    notifyDataSetChanged() // Refresh the list
                }
            }
        }
    }

    override fun getItemCount(): Int = loyaltyOptionList.size

    inner class LoyaltyOptionViewHolder(val binding: RowLoyaltyOptionBinding) : RecyclerView.ViewHolder(binding.root)

}
