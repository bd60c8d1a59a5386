package com.zentator.bigpospro.global

import com.zentator.bigpospro.interfaces.OnReturnValue

/* Result of the 2.7.0 migration: on success start the 2.8.0 migration */
class App270MigrationCallback : OnReturnValue {
    override fun onReturnValue(tag: String, success: Boolean) {
        if (success) {
            MigrationFile.app2_8_0_Migration()
        } else {
            // On failure the chain stops before 2.8.0, and main receives this tag with false.
            MigrationFile.onReturnValueToMain?.onReturnValue(tag, success)
        }
    }
}
