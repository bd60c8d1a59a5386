package com.zentator.bigpospro.activity

import android.content.Intent
import com.zentator.bigpospro.interfaces.OnReturnValue

// Food orders icon: opens food delivery once the shift is open.
internal class ShiftOpenCallback(
    private val activity: DashBoardActivity,
) : OnReturnValue {
    override fun onReturnValue(tag: String, tag2: Boolean) {
        // Only a true result opens the food delivery screen; false does nothing.
        if (tag2) {
            activity.startActivity(
                Intent(
                    activity,
                    FoodDeliveryFeatureActivity::class.java,
                )
            )
        }
    }
}
