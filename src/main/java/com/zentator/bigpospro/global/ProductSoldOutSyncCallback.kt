/*
 * On success the same tag and flag go to the delegate; on failure they go to
 * MigrationFile.onReturnValueToMain instead, when that is set.
 */
package com.zentator.bigpospro.global

import com.zentator.bigpospro.interfaces.OnReturnValue

class ProductSoldOutSyncCallback(private val delegate: OnReturnValue) : OnReturnValue {
    override fun onReturnValue(tag: String, success: Boolean) {
        if (success) {
            delegate.onReturnValue(tag, success)
        } else {
            // sync product sold out error
            MigrationFile.onReturnValueToMain?.onReturnValue(tag, success)
        }
    }
}
