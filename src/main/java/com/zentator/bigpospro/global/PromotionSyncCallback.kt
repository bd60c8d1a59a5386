/*
 * Forwards success to the delegate; failure skips it and goes to
 * MigrationFile.onReturnValueToMain, when that is set.
 */
package com.zentator.bigpospro.global

import com.zentator.bigpospro.interfaces.OnReturnValue

class PromotionSyncCallback(private val delegate: OnReturnValue) : OnReturnValue {
    override fun onReturnValue(tag: String, success: Boolean) {
        if (success) {
            delegate.onReturnValue(tag, success)
        } else {
            // sync promotion error
            MigrationFile.onReturnValueToMain?.onReturnValue(tag, success)
        }
    }
}
