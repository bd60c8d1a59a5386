/*
 * Routes success to the wrapped delegate and failure to MigrationFile.onReturnValueToMain, so a
 * failed step never triggers whatever the delegate would run next.
 */
package com.zentator.bigpospro.global

import com.zentator.bigpospro.interfaces.OnReturnValue

class PromotionDiscountGetProductSyncCallback(private val delegate: OnReturnValue) : OnReturnValue {
    override fun onReturnValue(tag: String, success: Boolean) {
        if (success) {
            delegate.onReturnValue(tag, success)
        } else {
            // sync promotion discount error
            MigrationFile.onReturnValueToMain?.onReturnValue(tag, success)
        }
    }
}
