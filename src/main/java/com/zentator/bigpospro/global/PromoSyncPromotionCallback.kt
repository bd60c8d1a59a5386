/*
 * On success, runs PromotionSync and chains PromoSyncPromotionChannelCallback; false halts the
 * chain with nothing reported.
 */
package com.zentator.bigpospro.global

import com.zentator.bigpospro.interfaces.OnReturnValue

class PromoSyncPromotionCallback : OnReturnValue
{
    override fun onReturnValue(tag: String, tag2: Boolean)
    {
        if (tag2)
        {
            MigrationFile.PromotionSync(PromoSyncPromotionChannelCallback())
        }
    }
}
