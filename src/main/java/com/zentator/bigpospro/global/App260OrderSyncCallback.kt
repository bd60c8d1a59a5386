/*
 * On success, starts the order data call and passes App260SettingSyncCallback to continue the
 * chain; otherwise the failure goes straight to onReturnValueToMain.
 */
package com.zentator.bigpospro.global

import com.zentator.bigpospro.interfaces.OnReturnValue

/* 2.6.0 migration: sync the order data. */
class App260OrderSyncCallback : OnReturnValue {
    override fun onReturnValue(tag: String, success: Boolean) {
        if (success) {
            MigrationFile.syncAPI?.ApiCallOrderData(false, App260SettingSyncCallback())
        } else {
            MigrationFile.onReturnValueToMain?.onReturnValue("", false)
        }
    }
}
