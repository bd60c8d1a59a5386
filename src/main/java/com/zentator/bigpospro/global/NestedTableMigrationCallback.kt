/*
 * After the branch data sync, success starts app4_1_0_OtherTableMigration, and failure reports
 * false with an empty tag to onReturnValueToMain.
 */
package com.zentator.bigpospro.global

import com.zentator.bigpospro.interfaces.OnReturnValue

internal class NestedTableMigrationCallback : OnReturnValue {
    override fun onReturnValue(tag: String, result: Boolean) {
        if (result) MigrationFile.app4_1_0_OtherTableMigration()
        else MigrationFile.onReturnValueToMain?.onReturnValue("", false)
    }
}
