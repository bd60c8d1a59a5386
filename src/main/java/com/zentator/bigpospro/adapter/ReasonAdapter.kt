/*
 * Shows a list of reasons as rows, each labelled with the translated value of its "name" entry,
 * and marks at most one row with a visible tick. A tap moves the tick, reports the chosen row
 * through the optional OnClickRefresh and redraws the whole list.
 */
package com.zentator.bigpospro.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zentator.bigpospro.R
import com.zentator.bigpospro.base.BaseActivity
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.constToOtherTranslation
import com.zentator.bigpospro.interfaces.OnClickRefresh
import java.util.ArrayList
import java.util.HashMap

class ReasonAdapter(
    val context: BaseActivity,
    var reasonType: ArrayList<HashMap<String, Any?>>,
    val onClick: OnClickRefresh?
) : RecyclerView.Adapter<ReasonAdapter.mHolder>() {

    /**
     * This is the index of the ticked row. Starting at 0 marks the first reason before any tap,
     * and the field can be set from outside to preselect another row.
     */
    var isSelected = 0

    inner class mHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var rlreasonlist: RelativeLayout = itemView.findViewById(R.id.rlreasonlist)
        var tvRessontype: TextView = itemView.findViewById(R.id.tvRessontype)
        var ivReasonselect: ImageView = itemView.findViewById(R.id.ivReasonselect)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): mHolder {
        val view: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.row_reason_list, parent, false)
        return mHolder(view)
    }

    override fun getItemCount(): Int {
        return reasonType.size
    }

    override fun onBindViewHolder(holder: mHolder, position: Int) {
        val mapList = reasonType[position].checkHashMap()
        holder.tvRessontype.text = mapList["name"].checkString().constToOtherTranslation()
        // Each bind sets the visibility both ways because a recycled row may still show the tick
        // from an earlier item.
        if(isSelected==position){
            holder.ivReasonselect.visibility=View.VISIBLE
        }else{
            holder.ivReasonselect.visibility=View.GONE
        }
        holder.rlreasonlist.setOnClickListener {
            isSelected = position
            // The raw name, not its translation, is sent in both string arguments.
            onClick?.onValuesReceive(position, mapList["name"].checkString(), mapList["name"].checkString())
            // The full refresh makes the previously ticked row rebind and hide its tick.
            notifyDataSetChanged()
        }
    }
}
