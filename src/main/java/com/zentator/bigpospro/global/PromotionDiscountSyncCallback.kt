/*
 * The delegate runs only for a successful result; a failure, tag included, is reported to
 * MigrationFile.onReturnValueToMain, which gets nothing if it is null.
 */
package com.zentator.bigpospro.global

import com.zentator.bigpospro.interfaces.OnReturnValue

class PromotionDiscountSyncCallback(private val delegate: OnReturnValue) : OnReturnValue {
    override fun onReturnValue(tag: String, success: Boolean) {
        if (success) {
            delegate.onReturnValue(tag, success)
        } else {
            // sync promotion discount error
            MigrationFile.onReturnValueToMain?.onReturnValue(tag, success)
        }
    }
}
