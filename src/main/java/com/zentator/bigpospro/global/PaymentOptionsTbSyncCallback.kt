/*
 * Wraps another OnReturnValue: success passes tag and true through to it, failure skips it and
 * reports false to onReturnValueToMain instead.
 */
package com.zentator.bigpospro.global

import com.zentator.bigpospro.interfaces.OnReturnValue

class PaymentOptionsTbSyncCallback(private val onReturnValue: OnReturnValue) : OnReturnValue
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
