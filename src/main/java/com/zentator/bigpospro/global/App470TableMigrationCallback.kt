/*
 * Continues the migration chain by calling MigrationFile.app4_8_0_TableMigration whenever this
 * callback fires.
 */
package com.zentator.bigpospro.global

import com.zentator.bigpospro.interfaces.OnReturnValue

internal class App470TableMigrationCallback : OnReturnValue {
    override fun onReturnValue(tag: String, result: Boolean) {
        MigrationFile.app4_8_0_TableMigration()
    }
}
