/*
 * Splits the result by outcome: success continues to the wrapped delegate, failure goes to
 * MigrationFile.onReturnValueToMain and stops there if that is null.
 */
package com.zentator.bigpospro.global

import com.zentator.bigpospro.interfaces.OnReturnValue

class PromotionBranchSyncCallback(private val delegate: OnReturnValue) : OnReturnValue {
    override fun onReturnValue(tag: String, success: Boolean) {
        if (success) {
            delegate.onReturnValue(tag, success)
        } else {
            // sync promotion branch error
            MigrationFile.onReturnValueToMain?.onReturnValue(tag, success)
        }
    }
}
