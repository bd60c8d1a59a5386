/*
 * Shows a numbered, tappable list of terminals and passes the tapped terminal's id to callback.
 * setData replaces the contents of the adapter's own list and redraws every row. onBindViewHolder
 * reads that list by position, and isAnyDefaultSelected scans the same list for the default flag.
 */
package com.zentator.bigpospro.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.zentator.bigpospro.databinding.RowTerminalSelectionBinding
import com.zentator.bigpospro.global.setFonts
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.model.TerminalListData

class TerminalSelectionListAdapter(val callback: (String) -> Unit) :
    RecyclerView.Adapter<TerminalSelectionListAdapter.mHolder>() {

    var terminalList: ArrayList<TerminalListData> = arrayListOf()

    inner class mHolder(val binding: RowTerminalSelectionBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Copies newData into terminalList instead of keeping the caller's reference, so later changes
     * to the caller's list are not shown until setData is called again.
     */
    fun setData(newData: ArrayList<TerminalListData>) {
        terminalList.clear()
        terminalList.addAll(newData)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): mHolder {
        val itemBinding = RowTerminalSelectionBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )

        return mHolder(itemBinding)
    }

    override fun getItemCount(): Int {
        return terminalList.size
    }

    override fun onBindViewHolder(holder: mHolder, position: Int) {
        with(holder.binding) {
            val terminalData = terminalList[position]

            setFonts(tvTerminalIndex, "B")
            setFonts(tvTerminalName, "B")
            setFonts(tvTerminalUniqueId, "B")

            // Row numbers start at one, so position 0 shows "1.".
            tvTerminalIndex.text = "${position + 1}."

            // A null name and an empty name both show "-".
            tvTerminalName.text = terminalData.terminal_name.orEmpty().ifEmpty { "-" }

            tvTerminalUniqueId.text = terminalData.terminal_id.orEmpty().checkString().ifEmpty { "-" }

            // Only the exact string "1" marks a default terminal. Any other value, including null,
            // hides the icon.
            if (terminalData.is_default == "1") {
                imgDefaultTerminal.visibility = View.VISIBLE
            } else {
                imgDefaultTerminal.visibility = View.GONE
            }

            rlTerminalList.setOnClickListener {
                callback.invoke(terminalData.id)
            }
        }
    }

    /**
     * Returns true when at least one terminal has is_default equal to "1". An empty list returns
     * false.
     */
    fun isAnyDefaultSelected(): Boolean {
        return terminalList.firstOrNull { terminalListData ->
            return@firstOrNull terminalListData.is_default == "1"
        } != null
    }
}
