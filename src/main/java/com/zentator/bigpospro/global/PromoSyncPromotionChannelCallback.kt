/*
 * On success, runs promotionchannelSync with PromoSyncPromotionUsageCallback as the next step; a
 * false result stops the chain.
 */
package com.zentator.bigpospro.global

import com.zentator.bigpospro.interfaces.OnReturnValue

class PromoSyncPromotionChannelCallback : OnReturnValue
{
    override fun onReturnValue(tag: String, tag2: Boolean)
    {
        if (tag2)
        {
            MigrationFile.promotionchannelSync(PromoSyncPromotionUsageCallback())
        }
    }
}
