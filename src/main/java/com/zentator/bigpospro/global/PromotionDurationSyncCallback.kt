/*
 * Keeps the delegate to successful results only; on failure MigrationFile.onReturnValueToMain is
 * called with the received tag, or nothing happens when that is null.
 */
package com.zentator.bigpospro.global

import com.zentator.bigpospro.interfaces.OnReturnValue

class PromotionDurationSyncCallback(private val delegate: OnReturnValue) : OnReturnValue {
    override fun onReturnValue(tag: String, success: Boolean) {
        if (success) {
            delegate.onReturnValue(tag, success)
        } else {
            // sync promotion duration error
            MigrationFile.onReturnValueToMain?.onReturnValue(tag, success)
        }
    }
}
