/*
 * Shows promotions as selectable rows and keeps `promotionSelectedArr` in step with the
 * `isSelected` flag stored in each row's map. Binding greys out disabled rows and sets the check
 * mark from that flag. A tap follows one of two paths. In full-order mode it rebuilds a
 * single-choice selection across all rows. Otherwise it toggles one row, reports it through
 * `callback`, and then adds or removes that row's id.
 */
package com.zentator.bigpospro.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zentator.bigpospro.databinding.RowSurchargeListBinding
import com.zentator.bigpospro.global.Colors
import com.zentator.bigpospro.helpers.config.checkBoolean
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString
import org.jetbrains.anko.backgroundColor

/**
 * `promotionSelectedArr` holds selected promotion ids as strings. `isFullOrder` decides both
 * whether disabled rows are greyed out and which click path runs.
 */
class PromotionSelectionListAdapter(
    var promotionDataList: ArrayList<HashMap<String, Any?>>,
    var promotionSelectedArr: ArrayList<String>,
    val isFullOrder: Boolean,
    val callback:((HashMap<String, Any?>) -> Unit)
) : RecyclerView.Adapter<PromotionSelectionListAdapter.mHolder>() {

    inner class mHolder(val binding: RowSurchargeListBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): mHolder =
        mHolder(
            RowSurchargeListBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

    override fun getItemCount(): Int = promotionDataList.size

    override fun onBindViewHolder(holder: mHolder, position: Int) {
        val dataDic = promotionDataList[position].checkHashMap()

        holder.binding.apply {
            tvSurchargeName.text = dataDic["name"].checkString()
            // Rows are greyed out and their flag forced to false only outside full-order mode; in
            // full-order mode every row looks enabled regardless of `isEnable`.
            if (!dataDic["isEnable"].checkBoolean() && !isFullOrder) {
                dataDic["isSelected"] = false
                llSurchargeListContainer.backgroundColor = Colors.lightGray
            } else llSurchargeListContainer.backgroundColor = Colors.white

            if (dataDic["isSelected"].checkBoolean()) imgSelected.visibility = View.VISIBLE
            else imgSelected.visibility = View.INVISIBLE

            // The callback runs before `manageClickItemPromotion`, so it sees the toggled flag
            // while `promotionSelectedArr` still holds the old selection.
            llSurchargeListContainer.setOnClickListener {
                if (isFullOrder) manageFullOrderClickPromotion(position)
                else if (dataDic["isEnable"].checkBoolean()) {
                    dataDic["isSelected"] = !dataDic["isSelected"].checkBoolean()
                    callback.invoke(dataDic)
                    manageClickItemPromotion(dataDic)
                }
            }


        }
    }


    /**
     * Manage To Promotion List when Full Order Promotion Selected
     * */
    private fun manageFullOrderClickPromotion(position: Int) {
        // Single choice: tapping a row flips that row and clears all others. For example, with
        // three rows and none selected, tapping index 1 leaves only row 1 selected and the array
        // holding just its id. Tapping it again leaves the array empty.
        if (isFullOrder) {
            promotionSelectedArr.clear()
            for (i in 0 until promotionDataList.size) {
                val promotion = promotionDataList[i].checkHashMap()
                if (i == position) promotion["isSelected"] = !promotion["isSelected"].checkBoolean()
                else promotion["isSelected"] = false

                if (promotion["isSelected"].checkBoolean()) promotionSelectedArr.add(promotion["id"].checkString())
            }
        }
        notifyDataSetChanged()
    }

    private fun manageClickItemPromotion(dataDic: HashMap<String, Any?>) {
        try {
            // Empty ids are dropped first, so blank entries never build up in the list.
            promotionSelectedArr.removeIf { it.isEmpty() }
            val itemId = dataDic["id"].checkString()
            if (dataDic["isSelected"].checkBoolean()) promotionSelectedArr.add(itemId)
            else {
                // The loop walks backwards so `removeAt` cannot shift indices it has not yet
                // checked, which lets duplicate copies of the id all be removed.
                for (itemPromoId in promotionSelectedArr.size - 1 downTo 0) {
                    if ((itemId == promotionSelectedArr[itemPromoId]) && !dataDic["isSelected"].checkBoolean())
                        promotionSelectedArr.removeAt(itemPromoId)
                }
            }
        } catch (_: Exception) {
        }
    }


    /**
     * Returns the live list itself, so later taps keep changing what a caller already holds.
     */
    val selectedPromotions: ArrayList<String> get() {
        return promotionSelectedArr
    }
}
