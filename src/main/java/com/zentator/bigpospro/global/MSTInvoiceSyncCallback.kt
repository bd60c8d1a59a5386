/*
 * Lets success continue to the delegate; on failure the delegate is never called and
 * MigrationFile.onReturnValueToMain gets the tag instead, when non-null.
 */
package com.zentator.bigpospro.global

import com.zentator.bigpospro.interfaces.OnReturnValue

class MSTInvoiceSyncCallback(private val delegate: OnReturnValue) : OnReturnValue {
    override fun onReturnValue(tag: String, success: Boolean) {
        if (success) {
            delegate.onReturnValue(tag, success)
        } else {
            // sync invoice error
            MigrationFile.onReturnValueToMain?.onReturnValue(tag, success)
        }
    }
}
