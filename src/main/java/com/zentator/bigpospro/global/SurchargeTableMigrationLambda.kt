/*
 * Whatever its input, it requests order surcharge data and finishes in
 * SurchargeTableMigrationEndLambda.
 */
package com.zentator.bigpospro.global

internal object SurchargeTableMigrationLambda: (Boolean) -> Unit {
    override fun invoke(result: Boolean) {
        MigrationFile.syncAPI?.ApiCallOrderSurchargeData(false,SurchargeTableMigrationEndLambda)
    }
}
