/*
 * Starts the setting, branch and other-table chain: success fetches setting data and then
 * TableMigrationBranchCallback takes over, while failure reports false upward.
 */
package com.zentator.bigpospro.global

import com.zentator.bigpospro.interfaces.OnReturnValue

internal class TableMigrationCallback : OnReturnValue {
    override fun onReturnValue(tag: String, result: Boolean) {
        if (result) MigrationFile.syncAPI?.ApiCallSettingData(false, TableMigrationBranchCallback())
        else MigrationFile.onReturnValueToMain?.onReturnValue("", false)
    }
}
