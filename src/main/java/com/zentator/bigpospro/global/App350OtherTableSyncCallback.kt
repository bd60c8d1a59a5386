/*
 * On success, starts the ipay payment type call, and App350IpayPaymentTypeDoneCallback then
 * launches the 3.7.0 migration once that call succeeds.
 */
package com.zentator.bigpospro.global

import com.zentator.bigpospro.interfaces.OnReturnValue

/* 3.5.0 other table migration: sync the ipay payment types. */
class App350OtherTableSyncCallback : OnReturnValue {
    override fun onReturnValue(tag: String, success: Boolean) {
        if (success) {
            MigrationFile.syncAPI?.ApiCallIpaypaymenttype(
                false,
                App350IpayPaymentTypeDoneCallback()
            )
        } else {
            // Failure reports an empty tag and false.
            MigrationFile.onReturnValueToMain?.onReturnValue("", false)
        }
    }
}
