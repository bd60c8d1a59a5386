/*
 * Shows active food-delivery orders as RecyclerView rows, each bound from one string-keyed order
 * map. setupData replaces the whole list and redraws it. onBindViewHolder fills the row layout
 * with the date, serve type, order number, payment status, rider and platform logo, and sends
 * clicks to two callbacks that the host may set. Each holder's handler is cleared before a new
 * UpdateTimerThread is posted, so a reused row does not keep the previous order's runnable.
 */
package com.zentator.bigpospro.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zentator.bigpospro.databinding.RowDeliveryOrderListBinding
import com.zentator.bigpospro.enums.DeliveryEnums
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.dateFormatter
import com.zentator.bigpospro.util.holders.DeliveryOrderHolder
import com.zentator.bigpospro.util.holders.UpdateTimerThread
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import java.util.Date

class FoodDeliveryActiveOrderListAdapter(var context : Context): RecyclerView.Adapter<DeliveryOrderHolder>() {

    /**
     * Both callbacks are optional; while one is null, tapping its view does nothing.
     */
    var onViewButtonClick: ((value: HashMap<String, Any>) -> Unit)? = null
    var onCompleteButtonClick: ((value: HashMap<String, Any?>) -> Unit)? = null

    val foodDeliveryActiveOrdersList = arrayListOf<HashMap<String,Any>>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeliveryOrderHolder {

        return DeliveryOrderHolder(
            RowDeliveryOrderListBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: DeliveryOrderHolder, position: Int) {

        val hashMap = foodDeliveryActiveOrdersList[position].checkHashMap()

        val viewBinding = holder.binding

        // The row layout is shared with the new-order list, so both buttons are set on every bind;
        // a reused holder could otherwise keep the accept button visible.
        viewBinding.btnAcceptOrder.visibility = View.GONE
        viewBinding.btnCompleteOrder.visibility = View.VISIBLE

        viewBinding.tvCompleteOrder.text = StringFile.complete_uppr_txt
        viewBinding.tvViewOrder.text = StringFile.View_uppr_txt

        try {
            // A missing or unparsable created_at throws, and the catch blanks the date and removes
            // callbacks so no timer runs for this row.
            val date: Date? =
                dateFormatter("yyyy-MM-dd HH:mm:ss").parse(hashMap["created_at"].checkString())
            viewBinding.tvFoodOrderDateTime.text =
                dateFormatter("dd/MM/yyyy @ hh:mm:ss a").format(date)
            // Without this, a reused holder would run the old order's runnable alongside the new
            // one.
            holder.handler.removeCallbacksAndMessages(null)
            holder.handler.postDelayed(
                UpdateTimerThread(viewBinding, holder.handler, hashMap),
                0
            )
        } catch (e: Exception) {
            holder.handler.removeCallbacksAndMessages(null)
            viewBinding.tvFoodOrderDateTime.text = ""
        }

        // Only serve_type "4" gets the delivery label; every other value falls to pickup.
        if (hashMap["serve_type"].checkString() == "4")
            viewBinding.tvFoodOrderType.text = StringFile.delivery_txt
        else
            viewBinding.tvFoodOrderType.text = StringFile.pickup_txt

        viewBinding.tvFoodOrderNo.text = "#${hashMap["online_order_id"].checkString()}"

        // Only isPaidOrder "1" counts as paid; any other value shows the COD text.
        viewBinding.tvFoodOrderPaymentStatus.text = if (hashMap["isPaidOrder"].checkString() == "1") { StringFile.payment_status_paid_txt } else {  StringFile.payment_status_cod_txt }

        if(hashMap["rider_name"].checkString().isNotEmpty()) {
            viewBinding.tvFoodOrderRiderName.visibility = View.VISIBLE
            viewBinding.tvFoodOrderRiderName.text =
                "${StringFile.rider_name_txt} ${hashMap["rider_name"].checkString()}"
        }
        else {
            // INVISIBLE rather than GONE keeps the rider line's space, so row height stays the
            // same with or without a rider.
            viewBinding.tvFoodOrderRiderName.visibility = View.INVISIBLE
        }

        // Takes the first enum entry whose type equals order_platform; with no match the result is
        // null.
        val logoTypes: DeliveryEnums.LogoTypesEnums? = DeliveryEnums.LogoTypesEnums.values().firstOrNull { value ->
            value.type == hashMap["order_platform"].checkString()
        }

        // With no matching logo the image is cleared, so a reused row never shows the previous
        // order's logo; RoundedCorners takes a radius in pixels.
        logoTypes?.logoImage?.let {
            val requestOptions = RequestOptions().transform(RoundedCorners(50))

            Glide.with(context).load(it).apply(requestOptions).into(viewBinding.imgFoodDeliveryType)
        } ?: Glide.with(context).clear(viewBinding.imgFoodDeliveryType)

        // The listeners capture this bind's map, and each rebind replaces them with ones for the
        // new order.
        viewBinding.btnCompleteOrder.setOnClickListener {
            // Unchecked cast to fit the callback's nullable value type.
            onCompleteButtonClick?.invoke(hashMap as HashMap<String, Any?>)
        }

        viewBinding.cardViewOrder.setOnClickListener {
            onViewButtonClick?.invoke(hashMap)
        }


    }

    override fun getItemCount(): Int {
        return foodDeliveryActiveOrdersList.size
    }

    fun setupData(newOrderData: ArrayList<HashMap<String,Any>>){

        // The list is emptied before the new orders are added, so old orders never stay.
        foodDeliveryActiveOrdersList.clear()
        foodDeliveryActiveOrdersList.addAll(newOrderData)

        // Redraws every row, since no per-item change is computed.
        notifyDataSetChanged()

    }
}
