/*
 * Follows the order data sync from App430TableMigrationCallback: success runs
 * app4_3_0_SurchargeTableMigration, and failure forwards the tag and result.
 */
package com.zentator.bigpospro.global

import com.zentator.bigpospro.interfaces.OnReturnValue

internal class TableMigrationSurchargeCallback: OnReturnValue {
    override fun onReturnValue(tag: String, result: Boolean) {
        if (result) MigrationFile.app4_3_0_SurchargeTableMigration()
        else MigrationFile.onReturnValueToMain?.onReturnValue(tag, result)
    }
}
