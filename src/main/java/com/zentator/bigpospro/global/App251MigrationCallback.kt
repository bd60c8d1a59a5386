package com.zentator.bigpospro.global

import com.zentator.bigpospro.interfaces.OnReturnValue

/* Result of the 2.5.1 migration: on success start the 2.6.0 migration. */
class App251MigrationCallback : OnReturnValue {
    override fun onReturnValue(tag: String, success: Boolean) {
        if (success) {
            MigrationFile.app2_6_0_Migration()
        } else {
            // On failure the chain stops, and main receives this step's tag with false.
            MigrationFile.onReturnValueToMain?.onReturnValue(tag, success)
        }
    }
}
