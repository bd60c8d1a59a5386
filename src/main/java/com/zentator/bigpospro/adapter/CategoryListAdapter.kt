/*
 * Shows categories as cards, with one highlighted at row_index, starting with the first. A tap
 * moves the highlight, rebinds every row and tells the listener whether the category has
 * subcategories: "open" if it does and an empty value if not. setSelected lets outside code move
 * the highlight without a tap.
 */
package com.zentator.bigpospro.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.RecyclerView
import com.zentator.bigpospro.R
import com.zentator.bigpospro.global.Colors
import com.zentator.bigpospro.helpers.config.checkArrayList
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.interfaces.OnClickRefresh

class CategoryListAdapter(
    val context: Context,
    var categorylist: ArrayList<HashMap<String, Any?>>,
    var category: OnClickRefresh
) : RecyclerView.Adapter<CategoryListAdapter.mHolder>() {

    /**
     * Starts at 0, so the first card is highlighted before any tap. A value outside the list
     * highlights no card.
     */
    var row_index = 0

    companion object {
        /**
         * This lives in the companion, so it is shared by every instance. Each bind overwrites it;
         * clicks go to each adapter's own listener.
         */
        var mcategory: OnClickRefresh? = null
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): mHolder {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.list_item_category, parent, false)
        return mHolder(v)
    }

    override fun getItemCount(): Int {
        return categorylist.size
    }


    override fun onBindViewHolder(holder: mHolder, position: Int) {
        holder.rlCategory.setCardBackgroundColor(Colors.mainColor)
        holder.tvCategoryName.setTextColor(Colors.textcolor)
        mcategory = category
        holder.tvCategoryName.text = categorylist[position]["name"].checkString()
        holder.rlCategory.setOnClickListener {
            // The highlight changes before the callback, so a listener that calls setSelected
            // overrides this choice.
            row_index = position
            notifyDataSetChanged()
            // An empty subcategory list sends an empty value and any other size sends "open", so
            // the listener can decide whether to show subcategories.
            if (categorylist[position]["subCategoryArr"].checkArrayList().size == 0) {
                category.onValuesReceive(position, "", "")
            } else {
                category.onValuesReceive(position, "open", "")
            }
        }
        // The selected card gets the bg_pay_button drawable tinted with mainColor. Wrapping it
        // lets the tint apply on older platform versions. Other cards are reset to the rounded
        // search background because holders are recycled.
        if (row_index == position) {
            val background = AppCompatResources.getDrawable(context, R.drawable.bg_pay_button)
            val wrappedDrawable = DrawableCompat.wrap(background!!)
            DrawableCompat.setTint(wrappedDrawable, Colors.mainColor)
            holder.rlCategory.background = wrappedDrawable
            holder.tvCategoryName.setTextColor(Colors.textcolor)
        } else {
            holder.rlCategory.setBackgroundResource(R.drawable.bg_rounded_search)
            holder.tvCategoryName.setTextColor(ContextCompat.getColor(context, R.color.colorblack))
        }

    }

    /**
     * Rebinds every row so that the old and new highlights both update.
     */
    fun setSelected(selectedPos: Int) {
        row_index = selectedPos
        notifyDataSetChanged()
    }

    inner class mHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val rlCategory = itemView.findViewById<CardView>(R.id.rlCategory)
        val tvCategoryName = itemView.findViewById<TextView>(R.id.tvCategoryName)
    }

}
