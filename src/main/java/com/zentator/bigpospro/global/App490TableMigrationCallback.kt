/*
 * On success, starts app4_10_0_TableMigration; on failure, forwards the tag with false to
 * onReturnValueToMain, if that listener is set.
 */
package com.zentator.bigpospro.global

import com.zentator.bigpospro.interfaces.OnReturnValue

class App490TableMigrationCallback : OnReturnValue
{
    override fun onReturnValue(tag: String, tag2: Boolean)
    {
        if (tag2)
        {
            MigrationFile.app4_10_0_TableMigration()
        }
        else
        {
            MigrationFile.onReturnValueToMain?.onReturnValue(tag,false)
        }
    }
}
