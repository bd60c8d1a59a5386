/*
 * Wraps a delegate that is called only on success; a failed result goes to
 * MigrationFile.onReturnValueToMain instead and is dropped if that is null.
 */
package com.zentator.bigpospro.global

import com.zentator.bigpospro.interfaces.OnReturnValue

class PromotionDiscountRequireProductDetailsSyncCallback(private val delegate: OnReturnValue) : OnReturnValue {
    override fun onReturnValue(tag: String, success: Boolean) {
        if (success) {
            delegate.onReturnValue(tag, success)
        } else {
            // sync promotion discount error
            MigrationFile.onReturnValueToMain?.onReturnValue(tag, success)
        }
    }
}
