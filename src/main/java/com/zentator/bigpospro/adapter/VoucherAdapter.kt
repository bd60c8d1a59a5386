/*
 * Shows vouchers in a RecyclerView, one row per map in voucherDataList, with each entry's "name"
 * value as the row text. Tapping a row's barcode image hands that row's whole map to the
 * RefreshWithDictionary callback. Rows are inflated through view binding and held by mHolder.
 */
package com.zentator.bigpospro.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.zentator.bigpospro.databinding.RowVoucherListBinding
import com.zentator.bigpospro.global.setFonts
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.interfaces.RefreshWithDictionary

class VoucherAdapter (
    val context: Context,
    var voucherDataList: ArrayList<HashMap<String, Any>>,
    var refreshWithDic: RefreshWithDictionary
) : RecyclerView.Adapter<VoucherAdapter.mHolder>()
{
    /**
     * Appends to the rows already held instead of replacing them, so earlier entries stay in
     * place.
     */
    fun setData(data : ArrayList<HashMap<String, Any>>){
        voucherDataList.addAll(data)
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): mHolder {
        var inflater = RowVoucherListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return mHolder(inflater)
    }

    override fun getItemCount(): Int {
        return voucherDataList.size
    }

    override fun onBindViewHolder(holder: mHolder, position: Int) {
        var data = voucherDataList[position]
        var dataHashMap = data.checkHashMap()

        val vBinding = holder.binding
        vBinding.tvVoucherName.setFonts("R")
        vBinding.tvVoucherName.text = dataHashMap["name"].checkString()

        vBinding.imgVoucherBarcode.setOnClickListener {
            // The first argument is always an empty string; the row's map is cast to nullable
            // values to fit the callback.
            refreshWithDic.onValuesReceive("", dataHashMap as HashMap<String, Any?>)
        }
    }
    inner class mHolder (val binding : RowVoucherListBinding) :  RecyclerView.ViewHolder(binding.root){}
}
