/*
 * On success calls MigrationDone(false); on failure reports an empty tag and false to
 * onReturnValueToMain, dropping the incoming tag.
 */
package com.zentator.bigpospro.global

import com.zentator.bigpospro.interfaces.OnReturnValue

class TakeAwayMigrationCallback : OnReturnValue
{
    override fun onReturnValue(tag: String, tag2: Boolean)
    {
        if (tag2)
        {
            MigrationFile.MigrationDone(false)
        }
        else
        {
            MigrationFile.onReturnValueToMain?.onReturnValue("",false)
        }
    }
}
