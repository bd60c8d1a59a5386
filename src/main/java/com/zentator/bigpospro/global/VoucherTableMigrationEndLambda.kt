/*
 * Ends the voucher item sync: true runs app4_2_0_TableMigration, and false reports the result
 * through the bool argument.
 */
package com.zentator.bigpospro.global

internal object VoucherTableMigrationEndLambda: (Boolean) -> Unit {
    override fun invoke(result: Boolean) {
        if(result) MigrationFile.app4_2_0_TableMigration()
        else MigrationFile.onReturnValueToMain?.onReturnValue(bool = result)
    }
}
