/*
 * Singleton end of the surcharge sync: true runs app4_4_0_TableMigration, and false reports only
 * the result.
 */
package com.zentator.bigpospro.global

internal object SurchargeTableMigrationEndLambda: (Boolean) -> Unit {
    override fun invoke(result: Boolean) {
        if(result) MigrationFile.app4_4_0_TableMigration()
        else MigrationFile.onReturnValueToMain?.onReturnValue(bool = result)
    }
}
