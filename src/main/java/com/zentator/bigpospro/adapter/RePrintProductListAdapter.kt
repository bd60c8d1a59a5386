/*
 * Lists cart items for reprinting as rows that toggle on tap. Each row's `isSelected` flag lives
 * in its map inside `cartItemsRePrint`, so the choice survives recycling. The click flips that
 * flag, notifies `clickRefresh` with the position, and rebinds just that row so the check mark
 * follows.
 */
package com.zentator.bigpospro.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zentator.bigpospro.R
import com.zentator.bigpospro.global.setFonts
import com.zentator.bigpospro.interfaces.OnClickRefresh

class RePrintProductListAdapter(
    val context: Context,
    var cartItemsRePrint: ArrayList<HashMap<String, Any?>>,
    val clickRefresh: OnClickRefresh?
) :
    RecyclerView.Adapter<RePrintProductListAdapter.mHolder>() {

    inner class mHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val relCartItems: RelativeLayout = itemView.findViewById(R.id.relCartItems)
        val tvCartProductName: TextView = itemView.findViewById(R.id.tvCartProductName)
        val imgSelected: ImageView = itemView.findViewById(R.id.imgSelected)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): mHolder {
        val itemView =
            LayoutInflater.from(parent.context).inflate(R.layout.row_reprint_cart_items, parent, false)
        return mHolder(itemView)
    }

    override fun getItemCount(): Int {
        return cartItemsRePrint.size
    }


    override fun onBindViewHolder(holder: mHolder, position: Int) {
        holder.tvCartProductName.text = (cartItemsRePrint[position]["product_name"] as? String) ?: ""
        holder.tvCartProductName.setFonts("R")

        holder.relCartItems.setOnClickListener {
            // A missing or non-Boolean `isSelected` counts as false, so the first tap on such an
            // item sets it to true.
            cartItemsRePrint[position]["isSelected"] = !(cartItemsRePrint[position]["isSelected"] as? Boolean ?: false)
            // Only the position carries meaning; both string arguments are passed empty.
            clickRefresh?.onValuesReceive(position, "", "")
            notifyItemChanged(position)
        }

        // `INVISIBLE` rather than `GONE` keeps the row layout the same size whether or not the
        // item is checked.
        if (cartItemsRePrint[position]["isSelected"] as? Boolean ?: false) holder.imgSelected.visibility = View.VISIBLE else holder.imgSelected.visibility = View.INVISIBLE

    }

}
