/*
 * On success runs MigrationFile.app4_3_0_TableMigration; on failure passes the incoming tag and
 * result on to onReturnValueToMain, if it is set.
 */
package com.zentator.bigpospro.global

import com.zentator.bigpospro.interfaces.OnReturnValue

internal class App420TableMigrationCallback : OnReturnValue {
    override fun onReturnValue(tag: String, result: Boolean) {
       if (result) MigrationFile.app4_3_0_TableMigration()
        else MigrationFile.onReturnValueToMain?.onReturnValue(tag, result)
    }
}
