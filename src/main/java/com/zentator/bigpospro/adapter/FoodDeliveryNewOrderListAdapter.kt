/*
 * Shows new food-delivery orders as RecyclerView rows, each bound from one string-keyed order map.
 * setupData replaces the list and redraws it. onBindViewHolder shows the accept button, hides
 * complete, shows or hides reject according to isNoEffectRejectButtonFlow, and fills the date,
 * serve type, order number, payment status and platform logo. Accept, reject and card taps pass
 * the row's map to callbacks set by the host. The holder's handler is cleared before any
 * UpdateTimerThread is posted for the row.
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
import com.zentator.bigpospro.helpers.config.isNoEffectRejectButtonFlow
import com.zentator.bigpospro.util.holders.DeliveryOrderHolder
import com.zentator.bigpospro.util.holders.UpdateTimerThread
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import java.util.Date

class FoodDeliveryNewOrderListAdapter(var context : Context) : RecyclerView.Adapter<DeliveryOrderHolder>() {

    var onAcceptButtonClick: ((value: HashMap<String, Any>) -> Unit)? = null
    var onRejectButtonClick: ((value: HashMap<String, Any>) -> Unit)? = null
    var onViewButtonClick: ((value: HashMap<String, Any>) -> Unit)? = null

    /**
     * setupData refills this list in place rather than assigning a new one.
     */
    var foodDeliveryNewOrdersList = arrayListOf<HashMap<String,Any>>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeliveryOrderHolder {

        return DeliveryOrderHolder(
            RowDeliveryOrderListBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: DeliveryOrderHolder, position: Int) {

        val hashMap = foodDeliveryNewOrdersList[position].checkHashMap()

        val viewBinding = holder.binding

        // The shared row layout needs both buttons set on every bind, or a reused holder could
        // keep the complete button from an active-order row.
        viewBinding.btnAcceptOrder.visibility = View.VISIBLE
        viewBinding.btnCompleteOrder.visibility = View.GONE

        // The complete label is not set here because its button is hidden.
        viewBinding.tvViewOrder.text = StringFile.View_uppr_txt

        // The reject button is hidden whenever the helper returns true for this adapter.
        if(isNoEffectRejectButtonFlow(this))
            viewBinding.btnRejectOrder.visibility = View.GONE
        else
            viewBinding.btnRejectOrder.visibility = View.VISIBLE

        // Cleared before parsing, so both the success and failure paths start with no runnable
        // left from the row's previous order.
        holder.handler.removeCallbacksAndMessages(null)
        try {
            val date: Date? =
                dateFormatter("yyyy-MM-dd HH:mm:ss").parse(hashMap["created_at"].checkString())
            viewBinding.tvFoodOrderDateTime.text =
                dateFormatter("dd/MM/yyyy @ hh:mm:ss a").format(date)
            holder.handler.postDelayed(
                UpdateTimerThread(viewBinding, holder.handler, hashMap),
                0
            )
        } catch (e: Exception) {
            // A missing or unparsable created_at blanks the date and posts no timer.
            viewBinding.tvFoodOrderDateTime.text = ""
        }

        // Only serve_type "4" shows delivery; every other value shows pickup.
        if (hashMap["serve_type"].checkString() == "4")
            viewBinding.tvFoodOrderType.text = StringFile.delivery_txt
        else
            viewBinding.tvFoodOrderType.text = StringFile.pickup_txt

        viewBinding.tvFoodOrderNo.text = "#${hashMap["online_order_id"].checkString()}"

        // Only isPaidOrder "1" counts as paid; anything else shows COD.
        viewBinding.tvFoodOrderPaymentStatus.text = if (hashMap["isPaidOrder"].checkString() == "1") { StringFile.payment_status_paid_txt } else {  StringFile.payment_status_cod_txt }

        val logoTypes: DeliveryEnums.LogoTypesEnums? = DeliveryEnums.LogoTypesEnums.values().firstOrNull { value ->
            value.type == hashMap["order_platform"].checkString()
        }

        // No matching platform clears the image, so a reused row drops the old logo.
        logoTypes?.logoImage?.let {
            val requestOptions = RequestOptions().transform(RoundedCorners(50))

            Glide.with(context).load(it).apply(requestOptions).into(viewBinding.imgFoodDeliveryType)
        } ?: Glide.with(context).clear(viewBinding.imgFoodDeliveryType)

        // Each listener captures this bind's map and is replaced on rebind.
        viewBinding.btnAcceptOrder.setOnClickListener {
            onAcceptButtonClick?.invoke(hashMap)
        }

        viewBinding.btnRejectOrder.setOnClickListener {
            onRejectButtonClick?.invoke(hashMap)
        }

        viewBinding.cardViewOrder.setOnClickListener {
            onViewButtonClick?.invoke(hashMap)
        }

    }

    override fun getItemCount(): Int {
        return foodDeliveryNewOrdersList.size
    }

    fun setupData(newOrderData: ArrayList<HashMap<String,Any>>){

        // The list is emptied first, so no stale orders stay.
        foodDeliveryNewOrdersList.clear()
        foodDeliveryNewOrdersList.addAll(newOrderData)

        // Redraws every row, since no per-item change is computed.
        notifyDataSetChanged()

    }
}
