/*
 * Follows the setting data sync: success requests branch data with NestedTableMigrationCallback as
 * the next step, and failure reports false with an empty tag.
 */
package com.zentator.bigpospro.global

import com.zentator.bigpospro.interfaces.OnReturnValue

internal class TableMigrationBranchCallback : OnReturnValue {
    override fun onReturnValue(tag: String, result: Boolean) {
        if (result) MigrationFile.syncAPI?.ApiCallBranchData(false, NestedTableMigrationCallback())
        else MigrationFile.onReturnValueToMain?.onReturnValue("", false)
    }
}
