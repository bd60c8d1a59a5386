/*
 * On success starts MigrationFile.app4_1_0_TableMigration; on failure reports false to
 * onReturnValueToMain, which is skipped when that listener is null.
 */
package com.zentator.bigpospro.global

import com.zentator.bigpospro.interfaces.OnReturnValue

internal class App400TableMigrationCallback : OnReturnValue {
    override fun onReturnValue(tag: String, result: Boolean) {
        if (result) MigrationFile.app4_1_0_TableMigration()
        else MigrationFile.onReturnValueToMain?.onReturnValue("", false)
    }
}
