/*
 * Passes a successful result on to the wrapped delegate, while a failure skips it and goes to
 * MigrationFile.onReturnValueToMain, if that is set.
 */
package com.zentator.bigpospro.global

import com.zentator.bigpospro.interfaces.OnReturnValue

class MSTInvoiceDetailsSyncCallback(private val delegate: OnReturnValue) : OnReturnValue {
    override fun onReturnValue(tag: String, success: Boolean) {
        if (success) {
            delegate.onReturnValue(tag, success)
        } else {
            // sync invoice error
            MigrationFile.onReturnValueToMain?.onReturnValue(tag, success)
        }
    }
}
