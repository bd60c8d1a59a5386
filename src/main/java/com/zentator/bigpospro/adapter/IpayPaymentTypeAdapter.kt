/*
 * Shows sub-payment types in rows, each row built from a map read by the keys payment_type,
 * payment_icon and payment_code. The constructor flag isShowPaymentImage picks one row layout for
 * every row through getItemViewType. onCreateViewHolder then inflates the matching holder, and
 * onBindViewHolder casts the holder back to that type to fill it. Tapping a row sends its
 * position, payment type and payment code to the optional OnClickRefresh.
 */
package com.zentator.bigpospro.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zentator.bigpospro.R
import com.zentator.bigpospro.global.setFonts
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.setSafeOnClickListener
import com.zentator.bigpospro.interfaces.OnClickRefresh
import com.zentator.bigpospro.util.SquareRelativeLayout
import com.bumptech.glide.Glide
import java.util.Locale

class IpayPaymentTypeAdapter(val context: Context,var subPaymentType: ArrayList<HashMap<String,Any>>,val isShowPaymentImage:Boolean, val onClick: OnClickRefresh? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View type ids that getItemViewType returns and onCreateViewHolder switches on; they must
     * stay distinct.
     */
    companion object {
        private const val LayoutWithPaymentImage = 1
        private const val LayoutWithoutPaymentImage = 2
    }

    /**
     * Any view type other than the two constants throws, so getItemViewType must only ever return
     * one of them.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            LayoutWithPaymentImage -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.row_ipay_sub_payment, parent, false)
                mHolder(view)
            }
            LayoutWithoutPaymentImage -> {
                val view = LayoutInflater.from(context).inflate(R.layout.row_sub_payment, parent, false)
                mHolderWithoutImage(view)
            }
            else -> throw IllegalArgumentException("Invalid view type")
        }

    }

    override fun getItemCount(): Int {
        return subPaymentType.size
    }

    /**
     * The holder is cast by its view type, so each branch must match the holder class that
     * onCreateViewHolder built for that type.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        if(holder.itemViewType == LayoutWithPaymentImage){
            val mHolder = holder as mHolder?
            mHolder!!.tviPay88.text = "${subPaymentType[position]["payment_type"].checkString()}"
            mHolder.tviPay88.setFonts("B")
            // The payment icon name is looked up as a drawable resource of the app
            val imageUri = "${subPaymentType[position]["payment_icon"].checkString().lowercase(Locale.getDefault())}"
            // getIdentifier returns 0 when no drawable of that name exists, for example an icon
            // value with no matching resource.
            val imageResource = context.resources.getIdentifier(imageUri, "drawable", context.packageName)
            // The placeholder drawable fills the image while Glide loads the resource.
            Glide.with(context).load(imageResource).fitCenter()
                .placeholder(R.drawable.other).into(mHolder.imgiPayPayment)
            // The position, type and code are read from the list when the row is tapped, not when
            // it is bound.
            mHolder.squareIpay88.setOnClickListener {
                onClick?.onValuesReceive(position,"${subPaymentType[position]["payment_type"].checkString()}","${subPaymentType[position]["payment_code"].checkString()}")

            }
        }else{
            val mHolder = holder as mHolderWithoutImage?
            mHolder!!.tvSubPayment.text = "${subPaymentType[position]["payment_type"].checkString()}"
            // This layout has no image or square container, so the name text itself is the tap
            // target.
            mHolder.tvSubPayment.setSafeOnClickListener {
                onClick?.onValuesReceive(position,"${subPaymentType[position]["payment_type"].checkString()}","${subPaymentType[position]["payment_code"].checkString()}")
            }
        }

    }

    /**
     * Every row gets the same type, for example 2 and row_sub_payment when isShowPaymentImage is
     * false, so a list never mixes both layouts.
     */
    override fun getItemViewType(position: Int): Int {
        return if (isShowPaymentImage) LayoutWithPaymentImage
        else LayoutWithoutPaymentImage
    }

    inner class mHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tviPay88: TextView = itemView.findViewById(R.id.tviPay88)
        var squareIpay88: SquareRelativeLayout = itemView.findViewById(R.id.squareIpay88)
        var imgiPayPayment: ImageView = itemView.findViewById(R.id.imgiPayPayment)
    }

    inner class mHolderWithoutImage(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvSubPayment: TextView = itemView.findViewById(R.id.tvSubPayment)
    }
}
