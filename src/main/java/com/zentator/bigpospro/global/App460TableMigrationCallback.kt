/*
 * On success requests order data again, this time handing off to
 * TableMigrationSurchargeItemCallback; on failure forwards the tag and result to
 * onReturnValueToMain.
 */
package com.zentator.bigpospro.global

import com.zentator.bigpospro.interfaces.OnReturnValue

internal class App460TableMigrationCallback: OnReturnValue {
    override fun onReturnValue(tag: String, result: Boolean) {
        if (result) MigrationFile.syncAPI?.ApiCallOrderData(false, TableMigrationSurchargeItemCallback())
        else MigrationFile.onReturnValueToMain?.onReturnValue(tag, result)
    }
}
