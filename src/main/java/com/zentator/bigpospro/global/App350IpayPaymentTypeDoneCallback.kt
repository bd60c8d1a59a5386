package com.zentator.bigpospro.global

import com.zentator.bigpospro.interfaces.OnReturnValue

/* Last step of the 3.5.0 other table migration: on success start the 3.7.0 migration. */
class App350IpayPaymentTypeDoneCallback : OnReturnValue {
    override fun onReturnValue(tag: String, success: Boolean) {
        if (success) {
            MigrationFile.app3_7_0_Migration()
        } else {
            // On failure 3.7.0 never starts, and main receives this step's tag and false.
            MigrationFile.onReturnValueToMain?.onReturnValue(tag, success)
        }
    }
}
