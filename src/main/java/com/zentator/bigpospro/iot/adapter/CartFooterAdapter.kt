/*
 * Renders cart footer rows from a list of string-keyed maps, reading title, value, isStaff and
 * isClickable through the check helpers. Tapping a row passes that row's map to onClick unless
 * stopClick has been called. Nothing in this class clears that flag again. updateNewList swaps in
 * a whole new list and redraws every row.
 */
package com.zentator.bigpospro.iot.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zentator.bigpospro.R
import com.zentator.bigpospro.global.Colors
import com.zentator.bigpospro.helpers.config.checkBoolean
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString
import java.util.Locale

class CartFooterAdapter(val context: Context, var footerList:ArrayList<HashMap<String, Any?>>, val onClick:(HashMap<String, Any?>)-> Unit): RecyclerView.Adapter<CartFooterAdapter.mHolder>() {

    private var isStopClick = false

    inner class mHolder (itemView: View):RecyclerView.ViewHolder(itemView){

        val tvFooterValue : TextView = itemView.findViewById(R.id.tvFooterValue)
        val tvFooterTitle : TextView = itemView.findViewById(R.id.tvFooterTitle)
        val llCartFooter : LinearLayout = itemView.findViewById(R.id.llCartFooter)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): mHolder {
        val myView = LayoutInflater.from(parent.context).inflate(R.layout.cart_footer_list,parent,false)
        return mHolder(myView)
    }

    override fun getItemCount(): Int {
        return footerList.size
    }

    override fun onBindViewHolder(holder: mHolder, position: Int) {
        val mainResult = checkHashMap(footerList[position])

        // Titles are uppercased in the device's default locale, except when the row's isStaff
        // value is true, which leaves staff titles exactly as given.
        holder.tvFooterTitle.text = if(!checkBoolean(mainResult["isStaff"])) checkString(mainResult["title"]).uppercase(Locale.getDefault()) else checkString(mainResult["title"])
        holder.tvFooterValue.text = checkString( mainResult["value"])
        // Rows flagged isClickable show their title in the main color and all others in black. The
        // click listener below is attached to every row either way.
        holder.tvFooterTitle.setTextColor(if(checkBoolean(mainResult["isClickable"])) Colors.mainColor else Colors.black)
        holder.llCartFooter.setOnClickListener {
            // The flag is read at tap time rather than bind time, so stopClick also disables rows
            // that were already bound.
            if(!isStopClick) onClick.invoke(mainResult)
        }
    }

    fun updateNewList(updatedList:ArrayList<HashMap<String, Any?>>){
        // Keeps the new list by reference, so later changes the caller makes to it appear on the
        // next redraw.
        footerList = updatedList
        notifyDataSetChanged()
    }

    fun stopClick(){
        isStopClick = true
    }
}
