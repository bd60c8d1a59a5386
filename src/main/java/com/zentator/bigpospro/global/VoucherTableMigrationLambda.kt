/*
 * On true it requests order item voucher data, ending in VoucherTableMigrationEndLambda; on false
 * it reports the result to onReturnValueToMain.
 */
package com.zentator.bigpospro.global

internal object VoucherTableMigrationLambda: (Boolean) -> Unit {
    override fun invoke(result: Boolean) {
        if(result) MigrationFile.syncAPI?.ApiCallOrderItemsVoucherData(false, VoucherTableMigrationEndLambda)
        else MigrationFile.onReturnValueToMain?.onReturnValue(bool = result)
    }
}
