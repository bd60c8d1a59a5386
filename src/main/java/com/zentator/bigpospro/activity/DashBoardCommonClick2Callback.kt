package com.zentator.bigpospro.activity

import android.content.Intent
import com.zentator.bigpospro.interfaces.OnReturnValue

internal class DashBoardCommonClick2Callback(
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
