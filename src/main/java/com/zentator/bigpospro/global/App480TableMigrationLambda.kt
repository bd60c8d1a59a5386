package com.zentator.bigpospro.global

/**
 * The invoke parameter shadows the constructor's result, so this.result is the outer one.
 */
internal class App480TableMigrationLambda(private val tag: String,private val result: Boolean) : (Boolean) -> Unit {
    override fun invoke(result: Boolean) {
        if (result) MigrationFile.app4_9_0_TableMigration()
        // Reports this step's result, not the outer callback's result
        else MigrationFile.onReturnValueToMain?.onReturnValue(tag, result)
    }
}
