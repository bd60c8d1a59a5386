/*
 * Shows branches by name with a single-selection marker. row_index holds the selected position. A
 * tap stores its row's position, reports that branch's id through mRefresh and redraws the whole
 * list, so only the stored row shows the marker.
 */
package com.zentator.bigpospro.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zentator.bigpospro.R
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.interfaces.OnClickRefresh
import java.util.ArrayList
import java.util.HashMap

class BranchListAdapter(val context: Activity, var branchlist: ArrayList<HashMap<String, Any?>>, var mRefresh: OnClickRefresh?) : RecyclerView.Adapter<BranchListAdapter.mHolder>() {

    /**
     * Selected position; it starts at 0, so the first branch appears selected before any tap.
     */
    var row_index = 0
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): mHolder {
        val inflatedView = LayoutInflater.from(parent.context).inflate(R.layout.listitem_branch, parent, false)
        return mHolder(inflatedView)
    }

    override fun getItemCount(): Int {
        return branchlist.size
    }

    override fun onBindViewHolder(holder: mHolder, @SuppressLint("RecyclerView") position: Int) {

        holder.tv_branchname.text = branchlist[position]["name"].checkString()

        // The listener captures this bind's position. For example, tapping the third row stores 2
        // and passes 2, that branch's id and an empty string to onValuesReceive.
        // notifyDataSetChanged then rebinds every row, which clears the old marker.
        holder.ll_branch.setOnClickListener {
            row_index = position
            mRefresh?.onValuesReceive(position, branchlist[position]["id"].checkString(), "")
            notifyDataSetChanged()
        }

        // INVISIBLE rather than GONE keeps the marker's space, so the row does not shift when the
        // selection moves.
        if (row_index == position) {
            holder.iv_selected.visibility = View.VISIBLE
        } else {
            holder.iv_selected.visibility = View.INVISIBLE
        }
    }

    inner class mHolder(itemview: View) : RecyclerView.ViewHolder(itemview) {
        val tv_branchname: TextView = itemview.findViewById(R.id.tv_branchname)
        val iv_selected: ImageView = itemview.findViewById(R.id.iv_selected)
        val ll_branch: RelativeLayout = itemview.findViewById(R.id.ll_branch)
    }
}
