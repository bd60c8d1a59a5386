/*
 * Shows each staff map's name as a row and keeps one staff map as the current selection. A tap on
 * a row makes that map the selection and passes it to the RefreshWithDictionary callback. It then
 * rebinds every row, so the check image moves to the tapped row. Name colour depends on the map's
 * isRiderAlreadyAllocated flag, and the selection is matched by the "id" entry.
 */
package com.zentator.bigpospro.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zentator.bigpospro.R
import com.zentator.bigpospro.global.Colors
import com.zentator.bigpospro.global.setFonts
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.interfaces.RefreshWithDictionary

class StaffListAdapter(val context: Context, var staffList: ArrayList<HashMap<String, Any?>>, var selectedStaffDic: HashMap<String, Any?>, val clickRefresh: RefreshWithDictionary?) : RecyclerView.Adapter<StaffListAdapter.mHolder>()
{

    inner class mHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    {
        /**
         * Views come from the row_reprint_cart_items layout inflated below, so their ids carry
         * cart names.
         */
        val relStafDetails = itemView.findViewById<RelativeLayout>(R.id.relCartItems)
        val staffName = itemView.findViewById<TextView>(R.id.tvCartProductName)
        val imgSelected = itemView.findViewById<ImageView>(R.id.imgSelected)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): mHolder
    {
        return mHolder(LayoutInflater.from(parent.context).inflate(R.layout.row_reprint_cart_items, parent, false))
    }

    override fun getItemCount(): Int
    {
        return staffList.size
    }

    override fun onBindViewHolder(holder: mHolder, position: Int)
    {
        // Each bind reads the staff map again from staffList, so replacing entries and rebinding
        // shows the new data.
        val staffInfo = checkHashMap(staffList[position])

        holder.staffName.text =  staffInfo.get("name").checkString()
        setFonts(holder.staffName,"R")

        // Riders that are already allocated are shown in red
        if( staffInfo.get("isRiderAlreadyAllocated").checkString() == "1")
        {
            // Both branches set a colour because row views are recycled, and a red row reused for
            // another staff member would otherwise stay red.
            holder.staffName.setTextColor(Colors.red)
        }
        else
        {
            holder.staffName.setTextColor(Colors.black)

        }

        holder.relStafDetails.setOnClickListener{

            // Holding the tapped map here makes the id check below mark it as selected on the next
            // bind.
            selectedStaffDic = staffInfo
            clickRefresh?.onValuesReceive(dataDic = staffInfo as HashMap<String, Any?>)

            // Rebinding all rows is what hides the check on the previous selection; changing only
            // this row would leave two checks showing.
            notifyDataSetChanged()
        }



        if(staffInfo["id"] == selectedStaffDic["id"]){

            holder.imgSelected.visibility = View.VISIBLE

        }else{

            // INVISIBLE rather than GONE keeps the image's space, so names line up whether or not
            // a row is selected.
            holder.imgSelected.visibility = View.INVISIBLE
        }



    }
}
