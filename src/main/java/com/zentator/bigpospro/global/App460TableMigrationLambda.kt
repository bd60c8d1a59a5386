/*
 * This is the function form of a step callback: true runs app4_7_0_TableMigration, and false
 * reports the failure under the tag given at construction.
 */
package com.zentator.bigpospro.global

internal class App460TableMigrationLambda(private val tag: String) : (Boolean) -> Unit {
    override fun invoke(result: Boolean) {
        if (result) MigrationFile.app4_7_0_TableMigration()
        else MigrationFile.onReturnValueToMain?.onReturnValue(tag, result)
    }
}
