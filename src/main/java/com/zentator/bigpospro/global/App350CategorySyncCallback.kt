/*
 * On success, starts the category data call, and App350SoldOutSyncCallback then fetches sold out
 * data only after the categories succeed.
 */
package com.zentator.bigpospro.global

import com.zentator.bigpospro.interfaces.OnReturnValue

/* 3.5.0 migration: sync the category data. */
class App350CategorySyncCallback : OnReturnValue {
    override fun onReturnValue(tag: String, success: Boolean) {
        if (success) {
            MigrationFile.syncAPI?.ApiCallCategoryData(
                false,
                App350SoldOutSyncCallback()
            )
        } else {
            // Failure reports an empty tag rather than the incoming one.
            MigrationFile.onReturnValueToMain?.onReturnValue("", false)
        }
    }
}
