/*
 * Boolean result handler: true starts app5_0_5_TableMigration, false reports an empty tag with
 * false to onReturnValueToMain.
 */
package com.zentator.bigpospro.global

internal object App500TableMigrationCallback:
    (Boolean) -> Unit
{
    override fun invoke(success: Boolean)
    {
        when(success)
        {
            true -> MigrationFile.app5_0_5_TableMigration()
            else -> MigrationFile.onReturnValueToMain?.onReturnValue("",false)
        }
    }
}
