/*
 * Shows each promotion in promArr as one text row inflated from row_promotion, bound by position,
 * so changes to promArr appear only after the adapter is notified.
 */
package com.zentator.bigpospro.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zentator.bigpospro.R
import com.zentator.bigpospro.helpers.config.RoundingWithComma
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.interfaces.OnClickRefresh

class PromotionAdapter(val context: Context, var promArr: ArrayList<HashMap<String, Any?>>, var click: OnClickRefresh) : RecyclerView.Adapter<PromotionAdapter.mHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): mHolder {
        return mHolder(LayoutInflater.from(parent.context).inflate(R.layout.row_promotion, parent, false))
    }

    override fun getItemCount(): Int =promArr.size

    override fun onBindViewHolder(mHolderLoc: mHolder, position: Int) {
        val promotionMap=checkHashMap(promArr.get(position))
        // The row reads the name, then ":- ", then the amount formatted by RoundingWithComma.
        mHolderLoc.tvPromotion.text= "${promotionMap["name"].checkString()}:- ${promotionMap["amount"].RoundingWithComma()}"
    }

    inner class mHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val tvPromotion: TextView =itemView.findViewById(R.id.tvPromotion)

    }

}
