/*
 * Edits a list of vouchers in place. Each row has an amount field and a voucher code field, and
 * typing in either is written straight back into the matching MultiVoucherDatas entry, so the
 * caller can read the entered values from voucherList. Remove and scan taps are not handled here.
 * They are reported to the callback as a map with a flag key and the row position, which leaves
 * the caller to change the list and notify the adapter.
 */
package com.zentator.bigpospro.adapter

import android.content.Context
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zentator.bigpospro.databinding.RowMultiVoucherInputBinding
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.global.setFonts
import com.zentator.bigpospro.model.MultiVoucherDatas
import java.util.ArrayList
import java.util.HashMap

class RedeemVoucherListAdapter(val context: Context,var voucherList: ArrayList<MultiVoucherDatas>,
                               var callback: (HashMap<String, Any>) -> Unit) : RecyclerView.Adapter<RedeemVoucherListAdapter.mHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): mHolder {

        return mHolder(  RowMultiVoucherInputBinding.inflate(
            LayoutInflater.from(parent.context), parent, false))
    }

    override fun getItemCount(): Int {
        return voucherList.size
    }

    override fun onBindViewHolder(holder: mHolder, position: Int) {
        var mapData = voucherList[position]
        val binding = holder.binding

        // Detach the watchers while the recycled views are refilled
        binding.edtAmount.removeTextChangedListener(holder.txtWatcherAmount)

        binding.llVoucherAmount.visibility = View.VISIBLE
        binding.imgRemoveVoucher.visibility = View.VISIBLE
        setFonts(binding.edtAmount,"R")
        binding.edtAmount.hint = StringFile.Amount_txt
        binding.edtAmount.setText(mapData.amount)
        // The cursor goes to the end of the restored text so typing continues after it.
        binding.edtAmount.setSelection(mapData.amount.length)
        // Removing first and re-adding here keeps exactly one watcher of each kind on the field,
        // however often the holder is rebound.
        binding.edtAmount.addTextChangedListener(holder.txtWatcherAmount)

        binding.edtVoucherCode.removeTextChangedListener(holder.txtWatcherVoucherCode)
        setFonts(binding.edtVoucherCode,"R")
        binding.edtVoucherCode.hint = StringFile.voucher_code_txt
        binding.edtVoucherCode.setText(mapData.vouchercode)
        binding.edtVoucherCode.setSelection(mapData.vouchercode.length)
        binding.edtVoucherCode.addTextChangedListener(holder.txtWatcherVoucherCode)

        binding.imgRemoveVoucher.setOnClickListener {
            // The position captured at bind time is sent, so the second row sends {isRemove=true,
            // position=1}.
            callback(hashMapOf("isRemove" to true, "position" to position))
        }

        binding.imgScanBarcode.setOnClickListener {
            callback(hashMapOf("isScan" to true, "position" to position))
        }
    }

    inner class mHolder(val binding: RowMultiVoucherInputBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * This watcher is created once per holder and reused across binds. It looks up
         * bindingAdapterPosition when the text changes instead of relying on a bind-time index, so
         * edits land on whichever voucher the recycled row now shows.
         */
        val txtWatcherAmount: TextWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val pos = bindingAdapterPosition
                // NO_POSITION means the row is no longer bound to an item, so the text is dropped
                // rather than written to a wrong index.
                if (pos != RecyclerView.NO_POSITION) {
                    voucherList[pos].amount = s.toString()
                }
            }
            override fun afterTextChanged(s: android.text.Editable?) {}
        }

        val txtWatcherVoucherCode: TextWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val pos = bindingAdapterPosition
                if (pos != RecyclerView.NO_POSITION) {
                    voucherList[pos].vouchercode = s.toString()
                }
            }
            override fun afterTextChanged(s: android.text.Editable?) {}
        }
    }
}
