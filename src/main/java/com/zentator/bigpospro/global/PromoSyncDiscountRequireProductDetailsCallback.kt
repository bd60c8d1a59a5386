/*
 * On success, runs PromotionDiscountRequireProductDetailsSync with
 * PromoSyncDiscountRequireProductApiCallback next, so that step runs only after this one succeeds;
 * false ends the chain.
 */
package com.zentator.bigpospro.global

import com.zentator.bigpospro.interfaces.OnReturnValue

class PromoSyncDiscountRequireProductDetailsCallback : OnReturnValue
{
    override fun onReturnValue(tag: String, tag2: Boolean)
    {
        if (tag2)
        {
            MigrationFile.PromotionDiscountRequireProductDetailsSync(PromoSyncDiscountRequireProductApiCallback())
        }
    }
}
