package com.zentator.bigpospro.util.holders

import android.os.Handler
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.zentator.bigpospro.databinding.RowDeliveryOrderListBinding

/**
 * Row of the food-delivery order lists. Each row has its own handler, which runs the row's due
 * timer; clearing it stops the timer of the order the row showed before.
 */
class DeliveryOrderHolder(val binding: RowDeliveryOrderListBinding) : RecyclerView.ViewHolder(binding.root) {
    val handler = Handler(Looper.getMainLooper())
}
