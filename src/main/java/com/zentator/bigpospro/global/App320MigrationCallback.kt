package com.zentator.bigpospro.global

import com.zentator.bigpospro.interfaces.OnReturnValue

/* Result of the 3.2.0 migration: on success start the 3.5.0 migration. */
class App320MigrationCallback : OnReturnValue {
    override fun onReturnValue(tag: String, success: Boolean) {
        if (success) {
            MigrationFile.app3_5_0_Migration()
        } else {
            // Failure stops the chain before 3.5.0, and main gets an empty tag and false.
            MigrationFile.onReturnValueToMain?.onReturnValue("", false)
        }
    }
}
