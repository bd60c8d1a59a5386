/*
 * Only a successful result reaches the delegate, with tag and flag unchanged; a failure is sent to
 * MigrationFile.onReturnValueToMain, or goes nowhere if it is null.
 */
package com.zentator.bigpospro.global

import com.zentator.bigpospro.interfaces.OnReturnValue

class PromotionDiscountBuyProductSyncCallback(private val delegate: OnReturnValue) : OnReturnValue {
    override fun onReturnValue(tag: String, success: Boolean) {
        if (success) {
            delegate.onReturnValue(tag, success)
        } else {
            // sync promotion discount error
            MigrationFile.onReturnValueToMain?.onReturnValue(tag, success)
        }
    }
}
