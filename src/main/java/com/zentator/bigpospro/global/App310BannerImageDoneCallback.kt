package com.zentator.bigpospro.global

import com.zentator.bigpospro.interfaces.OnReturnValue

/* Last step of the 3.1.0 migration: on success start the 3.2.0 migration. */
class App310BannerImageDoneCallback : OnReturnValue {
    override fun onReturnValue(tag: String, success: Boolean) {
        if (success) {
            MigrationFile.app3_2_0_Migration()
        } else {
            // On failure 3.2.0 never starts, and main receives this step's tag and false.
            MigrationFile.onReturnValueToMain?.onReturnValue(tag, success)
        }
    }
}
