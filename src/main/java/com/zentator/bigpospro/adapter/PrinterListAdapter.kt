/*
 * Shows the saved printers in a RecyclerView, labelling each row "name (ip)" from its map, with a
 * swipe-reveal layout that exposes Edit and Delete actions. One ViewBinderHelper tracks the swipe
 * state of every row, keyed by the row position as a string, and lets only one row stay open at a
 * time. Tapping an action closes the row and sends the position, with "edit" or "delete", to the
 * OnClickRefresh callback. addList swaps in a new list and redraws every row.
 */
package com.zentator.bigpospro.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zentator.bigpospro.R
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.helpers.config.isJoinSever
import com.zentator.bigpospro.helpers.config.isFollowMotherPrinter
import com.zentator.bigpospro.interfaces.OnClickRefresh
import com.zentator.bigpospro.util.swipedelete.SwipeRevealLayout
import com.zentator.bigpospro.util.swipedelete.ViewBinderHelper

import java.util.ArrayList
import java.util.HashMap

class PrinterListAdapter(
    val context: Activity,
    var addedPrinterList: ArrayList<HashMap<String, Any>>,
    val clickRefresh: OnClickRefresh?
) : RecyclerView.Adapter<PrinterListAdapter.mHolder>(){

    /**
     * Holds the open and locked state per key outside the holders, so a recycled holder rebound to
     * another position picks up that position's state.
     */
    private val viewBinderHelper = ViewBinderHelper()


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PrinterListAdapter.mHolder {
        val view: View =
            LayoutInflater.from(parent.context).inflate(R.layout.row_allprinters_list, parent, false)
        return mHolder(view)
    }

    override fun getItemCount(): Int {
        return addedPrinterList.size
    }

    override fun onBindViewHolder(holder: mHolder, position: Int) {

        holder.tvEdit.text = StringFile.Edit_txt
        holder.tvDelete.text = StringFile.delete_txt


        // A missing key shows as the text "null", so a printer named Kitchen with no ip reads
        // "Kitchen (null)".
        holder.tvPrinterName.text = "${addedPrinterList[position]["name"]} (${addedPrinterList[position]["ip"]})"

        // Keys are positions, so after the list changes a key refers to whichever printer now sits
        // at that index.
        viewBinderHelper.bind(holder.swipeHeader, position.toString())
        viewBinderHelper.setOpenOnlyOne(true)

        // Printers that follow the mother device's setup can't be edited or deleted here
        if ((isJoinSever(this@PrinterListAdapter)) && (isFollowMotherPrinter(this@PrinterListAdapter))) {
            // Closing as well as locking collapses a row that was already open when the lock
            // applies.
            viewBinderHelper.lockSwipe(position.toString())
            viewBinderHelper.closeLayout(position.toString())
        } else {
            viewBinderHelper.unlockSwipe(position.toString())
        }


        holder.tvEdit.setOnClickListener {
            viewBinderHelper.closeLayout(position.toString())
            // position is captured at bind time, so it is only correct while the list has not
            // changed since the last rebind.
            clickRefresh?.onValuesReceive(position, "edit","")
        }

        holder.tvDelete.setOnClickListener {
            viewBinderHelper.closeLayout(position.toString())
            clickRefresh?.onValuesReceive(position, "delete","")
        }

    }


    fun addList(newPrinter: ArrayList<HashMap<String, Any>>){
        // The adapter keeps the passed list itself, and notifyDataSetChanged rebinds every row,
        // which also re-applies the swipe locks.
        addedPrinterList = newPrinter
        notifyDataSetChanged()
    }


    inner class mHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvPrinterName = itemView.findViewById<TextView>(R.id.tvPrinterName)
        val swipeHeader = itemView.findViewById<SwipeRevealLayout>(R.id.swipeHeader)
        val tvDelete = itemView.findViewById<TextView>(R.id.tvDelete)
        val tvEdit = itemView.findViewById<TextView>(R.id.tvEdit)
    }
}
