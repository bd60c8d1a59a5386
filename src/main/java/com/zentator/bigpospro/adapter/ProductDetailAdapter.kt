/*
 * Shows one row per variation group, each row holding its group name and a nested horizontal list
 * of that group's options. Each bind builds a fresh ProductVariationAdapter and hands it the
 * options, the whole group list, the product map, the quantity and the row index. Option
 * selections come back through an anonymous listener and are passed on unchanged to the optional
 * listener given here. refreshVariants replaces the groups and product map and redraws every row,
 * but qty stays as set at construction.
 */
package com.zentator.bigpospro.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zentator.bigpospro.R
import com.zentator.bigpospro.helpers.config.checkArrayList
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.interfaces.OnClickVariation
import java.util.ArrayList
import java.util.HashMap

/**
 * Each entry of subVariationArr is one group map, read by the keys "group_name" and
 * "productvariantsgroupoptions"; the row count equals its size.
 */
class ProductDetailAdapter(
    val context: Context,
    var subVariationArr: ArrayList<HashMap<String, Any?>>,
    var productlist: HashMap<String, Any?>,
    var qty: String,
    var updatetextview: OnClickVariation?
) : androidx.recyclerview.widget.RecyclerView.Adapter<ProductDetailAdapter.mHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): mHolder {
        return mHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.list_item_product_detail, parent, false)
        )
    }


    override fun getItemCount(): Int {
        return subVariationArr.size
    }

    override fun onBindViewHolder(holder: mHolder, position: Int) {
        // A new horizontal layout manager and animator are set on every bind, so a recycled row
        // gets its own manager instead of keeping one from an earlier position.
        val linearlayoutmanager = LinearLayoutManager(this.context)
        linearlayoutmanager.orientation = LinearLayoutManager.HORIZONTAL
        holder.rv_product_variation.layoutManager = linearlayoutmanager
        holder.rv_product_variation.itemAnimator = DefaultItemAnimator()
        holder.tv_group_name.text = checkString(subVariationArr[position]["group_name"])

        // The option list for the nested adapter comes from this group's
        // "productvariantsgroupoptions" entry, converted by checkArrayList.
        val productvaritionarr =
            checkArrayList(subVariationArr[position]["productvariantsgroupoptions"])
        // The row index goes to the nested adapter as well, so it can tell which group in
        // subVariationArr its options belong to.
        val productVariationAdapter =
            ProductVariationAdapter(
                context,
                productvaritionarr,
                productlist,
                subVariationArr,
                qty,
                position,
                object : OnClickVariation {
                    // The position the nested adapter reports here is passed through as is, not
                    // replaced with this row's index.
                    override fun onValuesReceive(
                        position: Int,
                        variation: HashMap<String, Any?>,
                        soldoutProductvariation: HashMap<String, Any?>
                    ) {
                        // Forward the selection to the outer listener, if any
                        updatetextview?.onValuesReceive(position, variation, soldoutProductvariation)

                    }
                })
        // Setting the adapter replaces whatever nested adapter a recycled row held before.
        holder.rv_product_variation.adapter = productVariationAdapter

    }

    inner class mHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tv_group_name: TextView = itemView.findViewById(R.id.tv_group_name)
        val rv_product_variation: RecyclerView = itemView.findViewById<RecyclerView>(R.id.rvProductVariation)

    }


    /**
     * Because notifyDataSetChanged rebinds all rows, every nested adapter is rebuilt with the new
     * product map, for example after a variant becomes sold out.
     */
    fun refreshVariants(updatedSubVariationArr: ArrayList<HashMap<String, Any?>>, updateProductlist: HashMap<String, Any?>) {
        this.subVariationArr = updatedSubVariationArr
        this.productlist = updateProductlist
        notifyDataSetChanged() // Notify the adapter about data change
    }




}
