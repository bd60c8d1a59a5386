/*
 * On success, runs PromotionDiscountGetProductSync with
 * PromoSyncDiscountRequireProductDetailsCallback as its continuation; a false result ends the
 * chain silently.
 */
package com.zentator.bigpospro.global

import com.zentator.bigpospro.interfaces.OnReturnValue

class PromoSyncDiscountGetProductCallback : OnReturnValue
{
    override fun onReturnValue(tag: String, tag2: Boolean)
    {
        if (tag2)
        {
            MigrationFile.PromotionDiscountGetProductSync(PromoSyncDiscountRequireProductDetailsCallback())
        }
    }

}
