/*
 * Follows the order data sync from App460TableMigrationCallback: success requests surcharge item
 * data through App460TableMigrationLambda, which carries the tag, and failure forwards both
 * values.
 */
package com.zentator.bigpospro.global

import com.zentator.bigpospro.interfaces.OnReturnValue

internal class TableMigrationSurchargeItemCallback: OnReturnValue {
    override fun onReturnValue(tag: String, result: Boolean) {
        if (result) MigrationFile.syncAPI?.ApiCallOrderSurchargeItemData(false, App460TableMigrationLambda(tag))
        else MigrationFile.onReturnValueToMain?.onReturnValue(tag, result)
    }
}
