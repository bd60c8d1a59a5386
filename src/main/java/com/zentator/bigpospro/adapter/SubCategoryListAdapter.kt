/*
 * Shows category names as cards, and the card at row_index gets a tinted rounded background.
 * row_index starts at 0, so the first card is highlighted until something else is chosen. A tap on
 * a different card moves row_index, reports the position to the OnClickRefresh callback and
 * rebinds all cards. refresh lets the owner swap in a new list and selection together.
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
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.interfaces.OnClickRefresh

class SubCategoryListAdapter(val context: Context, var categorylist: ArrayList<HashMap<String, Any?>>, var category: OnClickRefresh?): RecyclerView.Adapter<SubCategoryListAdapter.mHolder>() {
    /**
     * With 0 as the start, the first card shows as selected on first display; an empty list simply
     * shows nothing.
     */
    var row_index  = 0
    inner class mHolder(itemView : View) : RecyclerView.ViewHolder(itemView)
    {
        val rlCategory : CardView = itemView.findViewById(R.id.rlCategory)
        val tvCategoryName : TextView = itemView.findViewById(R.id.tvCategoryName)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): mHolder
    {
        return mHolder(LayoutInflater.from(parent.context).inflate(R.layout.list_item_category,parent,false))
    }

    override fun getItemCount(): Int
    {
        return categorylist.size
    }

    override fun onBindViewHolder(holder: mHolder, position: Int)
    {

        holder.rlCategory.setCardBackgroundColor(Colors.mainColor)
        holder.tvCategoryName.setTextColor(Colors.textcolor)
        holder.tvCategoryName.text = categorylist[position]["name"].checkString()
        holder.rlCategory.setOnClickListener {
            // When no callback is set, taps are ignored completely and the selection does not move
            // either.
            if (category != null) {


                // Tapping the card that is already selected neither calls the callback again nor
                // rebinds.
                if (row_index != position)
                {
                    row_index = position
                    category!!.onValuesReceive(position,"","")
                    // Rebinding every card clears the old highlight as well as drawing the new
                    // one.
                    notifyDataSetChanged()
                }



            }

        }



            if (row_index == position) {

                // The drawable is wrapped before setTint, and the result is tinted with
                // Colors.mainColor. The !! throws if the resource cannot be loaded.
                val drawable = AppCompatResources.getDrawable(context, R.drawable.bg_pay_button)
                val wrappedDrawable = DrawableCompat.wrap(drawable!!)
                DrawableCompat.setTint(wrappedDrawable, Colors.mainColor)

                holder.rlCategory.background = wrappedDrawable
                holder.tvCategoryName.setTextColor(Colors.textcolor)

            } else {
                // Unselected cards get a fixed background and black text, undoing any selected
                // styling left on a recycled card.
                holder.rlCategory.setBackgroundResource(R.drawable.bg_rounded_search)
                holder.tvCategoryName.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.colorblack
                    )
                )
            }

        }
    /**
     * Replaces the list reference and the selected index in one step, then rebinds. For example,
     * refresh(list, 2) highlights the third card without calling the callback.
     */
    fun refresh(subcategory:ArrayList<HashMap<String, Any?>>, position: Int)
    {
        categorylist = subcategory
        row_index = position
        notifyDataSetChanged()

    }

}
