package com.zentator.bigpospro.global

import com.zentator.bigpospro.interfaces.OnReturnValue

/* Last step of the 2.6.0 migration: on success start the 2.7.0 migration. */
class App260SettingDoneCallback : OnReturnValue {
    override fun onReturnValue(tag: String, success: Boolean) {
        if (success) {
            MigrationFile.app2_7_0_Migration()
        } else {
            // Failure stops the chain before 2.7.0, and main gets an empty tag and false.
            MigrationFile.onReturnValueToMain?.onReturnValue("", false)
        }
    }

}
