/*
 * Wraps another OnReturnValue: on success the tag and true go straight to it; on failure it is
 * skipped and false goes to onReturnValueToMain.
 */
package com.zentator.bigpospro.global

import com.zentator.bigpospro.interfaces.OnReturnValue

class PromotionChannelSyncCallback(private val onReturnValue: OnReturnValue) : OnReturnValue
{
    override fun onReturnValue(tag: String, tag2: Boolean)
    {
        if (tag2)
        {
            onReturnValue.onReturnValue(tag,tag2)
        }
        else
        {
            MigrationFile.onReturnValueToMain?.onReturnValue(tag,false)
        }
    }
}
