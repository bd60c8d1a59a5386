/*
 * On success asks syncAPI for order data and lets TableMigrationSurchargeCallback continue;
 * failures go to onReturnValueToMain. When syncAPI is null, nothing further runs.
 */
package com.zentator.bigpospro.global

import com.zentator.bigpospro.interfaces.OnReturnValue

internal class App430TableMigrationCallback : OnReturnValue {
    override fun onReturnValue(tag: String, result: Boolean) {
        if (result) MigrationFile.syncAPI?.ApiCallOrderData(false, TableMigrationSurchargeCallback())
        else MigrationFile.onReturnValueToMain?.onReturnValue(tag, result)
    }
}
