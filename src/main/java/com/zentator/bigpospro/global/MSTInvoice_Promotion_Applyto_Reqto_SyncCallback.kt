/*
 * Forwards success unchanged to the delegate; any failure bypasses the delegate and is reported
 * through MigrationFile.onReturnValueToMain, which may be null and then receives nothing.
 */
package com.zentator.bigpospro.global

import com.zentator.bigpospro.interfaces.OnReturnValue

class MSTInvoice_Promotion_Applyto_Reqto_SyncCallback(private val delegate: OnReturnValue) : OnReturnValue {
    override fun onReturnValue(tag: String, success: Boolean) {
        if (success) {
            delegate.onReturnValue(tag, success)
        } else {
            // sync invoice promotion error
            MigrationFile.onReturnValueToMain?.onReturnValue(tag, success)
        }
    }
}
