package com.zentator.bigpospro.util.holders

import android.os.Handler
import com.zentator.bigpospro.databinding.RowDeliveryOrderListBinding
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.dateFormatter
import com.zentator.bigpospro.helpers.config.getOrSetDeliveryDueMinute
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Counts down to the order's due time (created_at plus the delivery due minutes setting) in the
 * row's due text, once a second: "Due 14:32", then "Due -00:05" once it is late. It stops when
 * the row leaves the screen or the handler is cleared for another order.
 */
class UpdateTimerThread(
    private val binding: RowDeliveryOrderListBinding,
    private val handler: Handler,
    private val orderData: HashMap<String, Any>
) : Runnable {

    private var isFirstRun = true

    override fun run() {
        if (!isFirstRun && !binding.root.isAttachedToWindow) return
        isFirstRun = false
        val createdAt = dateFormatter("yyyy-MM-dd HH:mm:ss").parse(orderData["created_at"].checkString()) ?: return
        val dueMinutes = getOrSetDeliveryDueMinute().toLongOrNull() ?: 0L
        val remaining = createdAt.time + TimeUnit.MINUTES.toMillis(dueMinutes) - System.currentTimeMillis()
        binding.tvFoodOrderDueDateTime.text = StringFile.order_due_txt.replace("@", formatRemaining(remaining))
        handler.postDelayed(this, 1000)
    }

    private fun formatRemaining(millis: Long): String {
        val totalSeconds = Math.abs(millis) / 1000
        val hours = totalSeconds / 3600
        val minutes = (totalSeconds % 3600) / 60
        val seconds = totalSeconds % 60
        val sign = if (millis < 0) "-" else ""
        return if (hours > 0) String.format(Locale.ENGLISH, "%s%d:%02d:%02d", sign, hours, minutes, seconds)
        else String.format(Locale.ENGLISH, "%s%02d:%02d", sign, minutes, seconds)
    }
}
