/*
 * Lets success through to the delegate; a failure instead goes to
 * MigrationFile.onReturnValueToMain, if it is non-null.
 */
package com.zentator.bigpospro.global

import com.zentator.bigpospro.interfaces.OnReturnValue

class QRMenuSyncCallback(private val delegate: OnReturnValue) : OnReturnValue {
    override fun onReturnValue(tag: String, success: Boolean) {
        if (success) {
            delegate.onReturnValue(tag, success)
        } else {
            // sync QR menu error
            MigrationFile.onReturnValueToMain?.onReturnValue(tag, success)
        }
    }
}
