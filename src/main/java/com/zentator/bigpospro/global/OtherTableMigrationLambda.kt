package com.zentator.bigpospro.global

/**
 * Keeps the outer tag and result; a layout sync failure is reported under the outer tag.
 */
internal class OtherTableMigrationLambda(private val tag: String, private val result:Boolean) : (Boolean) -> Unit {
    override fun invoke(result: Boolean) {
        if (result) MigrationFile.app4_1_0_VoucherTableMigration()
        // Reports the layout sync result under the outer tag
        else MigrationFile.onReturnValueToMain?.onReturnValue(tag, result)
    }
}
