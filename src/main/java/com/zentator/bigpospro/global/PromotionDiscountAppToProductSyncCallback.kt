/*
 * Success is handed to the delegate as received; failure goes to MigrationFile.onReturnValueToMain
 * instead, so the delegate's next step never runs after a failure.
 */
package com.zentator.bigpospro.global

import com.zentator.bigpospro.interfaces.OnReturnValue

class PromotionDiscountAppToProductSyncCallback(private val delegate: OnReturnValue) : OnReturnValue {
    override fun onReturnValue(tag: String, success: Boolean) {
        if (success) {
            delegate.onReturnValue(tag, success)
        } else {
            // sync promotion discount error
            MigrationFile.onReturnValueToMain?.onReturnValue(tag, success)
        }
    }
}
