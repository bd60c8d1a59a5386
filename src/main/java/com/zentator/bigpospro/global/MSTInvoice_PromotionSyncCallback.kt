/*
 * Wraps a delegate so only success reaches it; a failed result, with its tag, is sent to
 * MigrationFile.onReturnValueToMain, or dropped when that is null.
 */
package com.zentator.bigpospro.global

import com.zentator.bigpospro.interfaces.OnReturnValue

class MSTInvoice_PromotionSyncCallback(private val delegate: OnReturnValue) : OnReturnValue {
    override fun onReturnValue(tag: String, success: Boolean) {
        if (success) {
            delegate.onReturnValue(tag, success)
        } else {
            // sync invoice promotion error
            MigrationFile.onReturnValueToMain?.onReturnValue(tag, success)
        }
    }
}
