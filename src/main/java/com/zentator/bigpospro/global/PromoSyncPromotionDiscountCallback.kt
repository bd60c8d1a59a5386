/*
 * On success, runs PromotionDiscountSync and passes PromoSyncPromotionDurationCallback as
 * continuation; false leaves the chain stopped here.
 */
package com.zentator.bigpospro.global

import com.zentator.bigpospro.interfaces.OnReturnValue

class PromoSyncPromotionDiscountCallback : OnReturnValue
{
    override fun onReturnValue(tag: String, tag2: Boolean)
    {
        if (tag2)
        {
            MigrationFile.PromotionDiscountSync(PromoSyncPromotionDurationCallback())
        }
    }
}
