/*
 * Binds each order map into the delivery-order row layout held by DeliveryOrderHolder. It hides
 * the accept, reject and complete buttons and shows the view and refund buttons. Each bind formats
 * created_at, restarts an UpdateTimerThread on the holder's handler, fills the type, number,
 * payment and reason texts, and loads a platform logo matched from DeliveryEnums.LogoTypesEnums.
 * The two button callbacks are nullable properties that the caller sets, and each receives the
 * bound order map. setupData replaces the list and redraws all rows.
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

class FoodDeliveryRefundOrderListAdapter(
    var context: Context,
) : RecyclerView.Adapter<DeliveryOrderHolder>() {

    var onViewButtonClick: ((HashMap<String, Any>) -> Unit)? = null
    var onRefundButtonClick: ((HashMap<String, Any>) -> Unit)? = null
    var foodDeliveryNewOrdersList: ArrayList<HashMap<String, Any>> = ArrayList()


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeliveryOrderHolder {
        val inflater = RowDeliveryOrderListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return DeliveryOrderHolder(inflater)
    }

    override fun onBindViewHolder(holder: DeliveryOrderHolder, position: Int) {
        val orderData = checkHashMap(foodDeliveryNewOrdersList[position])
        holder.binding.apply {

            // The row layout has action buttons that this list does not use, so they are hidden on
            // every bind.
            btnAcceptOrder.visibility = View.GONE
            btnRejectOrder.visibility = View.GONE
            btnCompleteOrder.visibility = View.GONE

            cardRefundOrder.visibility = View.VISIBLE
            tvViewOrder.text = StringFile.View_uppr_txt
            tvRefundOrder.text = StringFile.refund_title_txt

            //Set New Order Date Time
            try {
                // If created_at fails to parse, the catch clears the date text and the old timer.
                val sdf = dateFormatter("yyyy-MM-dd HH:mm:ss")
                // created_at must match yyyy-MM-dd HH:mm:ss. It is printed back in 12-hour form
                // with an AM/PM marker, as dd/MM/yyyy @ hh:mm:ss a.
                val reportDate = sdf.parse(orderData["created_at"].checkString())
                val outputFormatter = dateFormatter("dd/MM/yyyy @ hh:mm:ss a")
                tvFoodOrderDateTime.text = outputFormatter.format(reportDate)

                // Callbacks queued for the order this holder showed before are dropped first, so a
                // recycled row never runs two timers.
                holder.handler.removeCallbacksAndMessages(null)
                // A zero delay makes the timer's first run start as soon as the handler's looper
                // reaches it.
                holder.handler.postDelayed(UpdateTimerThread(this, holder.handler, orderData), 0)
            } catch (_: Exception) {
                tvFoodOrderDateTime.text = ""
                holder.handler.removeCallbacksAndMessages(null)
            }

            // A serve_type of "4" shows the delivery text; any other value, including a missing
            // one, shows pickup.
            tvFoodOrderType.text = if (orderData["serve_type"].checkString() == "4") StringFile.delivery_txt else StringFile.pickup_txt
            tvFoodOrderNo.text = "#" + orderData["online_order_id"].checkString()
            // Only an isPaidOrder of "1" counts as paid; every other value shows the
            // cash-on-delivery text.
            tvFoodOrderPaymentStatus.text = if (orderData["isPaidOrder"].checkString() == "1") StringFile.payment_status_paid_txt else StringFile.payment_status_cod_txt
            if (orderData["reason"].checkString().isNotEmpty()) {
                tvFoodOrderRejectReason.visibility = View.VISIBLE
                tvFoodOrderRejectReason.text = "${StringFile.Reason_txt} : ${orderData["reason"].checkString()}"
            } else {
                tvFoodOrderRejectReason.visibility = View.GONE
            }

            // This is a linear search that keeps the first enum entry whose type equals
            // order_platform; with no match it stays null and no logo is loaded.
            var selectedType: DeliveryEnums.LogoTypesEnums? = null
            for (value in DeliveryEnums.LogoTypesEnums.entries) {
                if (value.type == orderData["order_platform"].checkString()) {
                    selectedType = value
                    break
                }
            }

            //Set Platform Logo
            Glide.with(context).clear(imgFoodDeliveryType)
            // The image was cleared just above, so an order without a matching platform or logo
            // shows an empty image rather than the previous row's logo.
            if (selectedType != null) {
                val logo = selectedType.logoImage
                if (logo != null) {
                    // Corners are rounded with a 50-pixel radius.
                    val options: RequestOptions = RequestOptions()
                        .transform(RoundedCorners(50))

                    Glide.with(context)
                        .load(logo)
                        .apply(options)
                        .into(imgFoodDeliveryType)
                }
            }

            // The order map is the one captured at bind time, so a click reports the order this
            // row last showed.
            cardViewOrder.setOnClickListener {
                onViewButtonClick?.invoke(orderData)
            }

            cardRefundOrder.setOnClickListener {
                onRefundButtonClick?.invoke(orderData)
            }
        }
    }

    override fun getItemCount(): Int {
        return foodDeliveryNewOrdersList.size
    }

    /**
     * The new list is copied into the adapter's own list, so changing the caller's list later has
     * no effect until setupData is called again.
     */
    fun setupData(newOrderData: ArrayList<HashMap<String, Any>>) {
        foodDeliveryNewOrdersList.clear()
        foodDeliveryNewOrdersList.addAll(newOrderData)
        notifyDataSetChanged()
    }
}
