package com.zentator.bigpospro.global

import com.zentator.bigpospro.interfaces.OnReturnValue

/* Result of the 2.3.0 shift migration: on success start the 2.4.0 waiter migration. */
class App230ShiftMigrationCallback : OnReturnValue {
    override fun onReturnValue(tag: String, success: Boolean) {
        if (success) {
            MigrationFile.app2_4_0_Waiter_Migration()
        } else {
            // Failure ends the migration chain here, and the main listener gets an empty tag and
            // false.
            MigrationFile.onReturnValueToMain?.onReturnValue("", false)

        }
    }

}
