/*
 * Success reaches the wrapped delegate; failure goes to MigrationFile.onReturnValueToMain instead,
 * or nowhere if null.
 */
package com.zentator.bigpospro.global

import com.zentator.bigpospro.interfaces.OnReturnValue

class PromotionUsageSyncCallback(private val delegate: OnReturnValue) : OnReturnValue {
    override fun onReturnValue(tag: String, success: Boolean) {
        if (success) {
            delegate.onReturnValue(tag, success)
        } else {
            // sync promotion usage error
            MigrationFile.onReturnValueToMain?.onReturnValue(tag, success)
        }
    }
}
