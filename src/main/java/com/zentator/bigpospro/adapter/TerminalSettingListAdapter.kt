/*
 * Lists terminals by name, keeps one row selected, and hands the tapped terminal's setting JSON to
 * mRefresh. row_index holds the selection and starts at 0, so the first row shows as selected
 * before any tap. Each tap moves row_index and redraws every row, which clears the old mark.
 */
package com.zentator.bigpospro.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zentator.bigpospro.R
import com.zentator.bigpospro.interfaces.OnClickRefresh
import com.zentator.bigpospro.model.settingJsonData

/*
 * methods
 * getItemCount() used for get array list size
 * onCreateViewHolder() - initialize xml file to adapter
 */

class TerminalSettingListAdapter(val context: Activity, var settingJsonlist: java.util.ArrayList<settingJsonData>, var mRefresh: OnClickRefresh?) : RecyclerView.Adapter<TerminalSettingListAdapter.mHolder>() {


    var row_index = 0
    override fun getItemCount(): Int {
        return settingJsonlist.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): mHolder {
        return mHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.listitem_branch, parent, false)
        )

    }

    override fun onBindViewHolder(holder: mHolder, position: Int) {
        holder.tv_branchname.text    = settingJsonlist[position].terminal_name
        // The listener keeps the position from this bind. The full redraw after a tap rebinds
        // every row, so these kept positions stay current.
        holder.ll_branch.setOnClickListener {
            row_index = position
            // The third argument is always empty here. mRefresh may be null, and then a tap only
            // moves the selection.
            mRefresh?.onValuesReceive(position, settingJsonlist[position].terminal_setting_json,"")
            this.notifyDataSetChanged()
        }
        if(row_index==position){
            holder.iv_selected.visibility = View.VISIBLE
        } else{
            // INVISIBLE keeps the mark's space, so the row text does not shift when the selection
            // moves.
            holder.iv_selected.visibility = View.INVISIBLE
        }
    }

    inner class mHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tv_branchname: TextView = itemView.findViewById(R.id.tv_branchname)
        val iv_selected: ImageView = itemView.findViewById(R.id.iv_selected)
        val ll_branch: RelativeLayout = itemView.findViewById(R.id.ll_branch)
    }
}
