package com.zentator.bigpospro.global

import com.zentator.bigpospro.interfaces.OnReturnValue

/* 2.6.0 migration: after the order data, sync the setting data. */
class App260SettingSyncCallback : OnReturnValue {
    override fun onReturnValue(tag: String, success: Boolean) {
        if (success) {
            // The result of the setting sync goes to App260SettingDoneCallback, which starts
            // 2.7.0.
            MigrationFile.syncAPI?.ApiCallSettingData(false, App260SettingDoneCallback())
        } else {
            MigrationFile.onReturnValueToMain?.onReturnValue(tag, success)
        }
    }
}
