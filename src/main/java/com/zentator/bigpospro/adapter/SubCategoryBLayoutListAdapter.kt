/*
 * Shows subcategory names as text rows and highlights the one whose position equals row_index. A
 * tap records the tapped position in row_index and reports it to the OnClickRefresh callback with
 * two empty strings. The highlight itself is drawn only while a row is being bound.
 */
package com.zentator.bigpospro.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zentator.bigpospro.R
import com.zentator.bigpospro.global.Colors
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.setHeaderBackground
import com.zentator.bigpospro.interfaces.OnClickRefresh

class SubCategoryBLayoutListAdapter(val subCateSelectedIndex : Int, val context: Context, var subCategorylist: ArrayList<HashMap<String, Any?>>, var subCategory : OnClickRefresh?) :RecyclerView.Adapter<SubCategoryBLayoutListAdapter.mHolder>() {
    /**
     * The caller chooses the starting highlight; a value that matches no position, such as -1 or
     * one past the last item, leaves every row plain.
     */
    var row_index  = subCateSelectedIndex
    inner class mHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    {
        val tvSubCateNameBLayout = itemView.findViewById<TextView>(R.id.tvSubCateNameBLayout)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubCategoryBLayoutListAdapter.mHolder {
        return mHolder(LayoutInflater.from(parent.context).inflate(R.layout.row_sub_b_layout,parent,false))
    }

    override fun getItemCount(): Int {
        return subCategorylist.size
    }




    override fun onBindViewHolder(holder: SubCategoryBLayoutListAdapter.mHolder, position: Int) {
        // Text colour is reset on every bind so recycled views pick up the current value from
        // Colors.
        holder.tvSubCateNameBLayout.setTextColor(Colors.textcolor)
        holder.tvSubCateNameBLayout.text = subCategorylist[position]["name"].checkString()
        holder.tvSubCateNameBLayout.setOnClickListener {

            // The position captured at bind time is the one stored and reported, not a position
            // looked up at click time.
            row_index = position
            subCategory?.onValuesReceive(position,"","")

        }


        // The background is set in both branches because a recycled view may still carry the
        // highlight from another row.
        if (row_index == position) {
            holder.tvSubCateNameBLayout.setHeaderBackground()
        } else {
            holder.tvSubCateNameBLayout.setBackgroundResource(R.color.white)

        }

    }

}
