package com.zentator.bigpospro.global

import com.zentator.bigpospro.interfaces.OnReturnValue

/* 3.5.0 migration: after the category data, sync the sold out store data. */
class App350SoldOutSyncCallback : OnReturnValue {
    override fun onReturnValue(tag: String, success: Boolean) {
        if (success) {
            // The sold out sync waits for category success; App350OtherTableStartCallback then
            // starts the other table migration.
            MigrationFile.syncAPI?.ApiCallSoldOutStoreData(
                false,
                App350OtherTableStartCallback()
            )
        } else {
            MigrationFile.onReturnValueToMain?.onReturnValue("", false)
        }
    }
}
