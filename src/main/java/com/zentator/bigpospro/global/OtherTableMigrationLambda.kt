package com.zentator.bigpospro.global

/**
 * Keeps the outer tag and result so a layout sync failure can report them.
 */
internal class OtherTableMigrationLambda(private val tag: String, private val result:Boolean) : (Boolean) -> Unit {
    override fun invoke(result: Boolean) {
        if (result) MigrationFile.app4_1_0_VoucherTableMigration()
        // Reports the outer callback's result, not the layout sync result
        else MigrationFile.onReturnValueToMain?.onReturnValue(tag, this.result)
    }
}
