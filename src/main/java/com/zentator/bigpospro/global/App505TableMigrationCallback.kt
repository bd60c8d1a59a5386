/*
 * On success, starts app5_0_6_TableMigration; on failure, forwards the tag with false to
 * onReturnValueToMain when that listener is set.
 */
package com.zentator.bigpospro.global

import com.zentator.bigpospro.interfaces.OnReturnValue

class App505TableMigrationCallback : OnReturnValue
{
    override fun onReturnValue(tag: String, tag2: Boolean)
    {
        if (tag2)
        {
            MigrationFile.app5_0_6_TableMigration()
        }
        else
        {
            MigrationFile.onReturnValueToMain?.onReturnValue(tag,false)
        }
    }
}
