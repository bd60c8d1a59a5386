/*
 * On success, runs PromotionDiscountBuyProductSync with PromoSyncDiscountGetProductCallback next;
 * false stops the chain and nothing is reported.
 */
package com.zentator.bigpospro.global

import com.zentator.bigpospro.interfaces.OnReturnValue

class PromoSyncDiscountBuyProductCallback : OnReturnValue
{
    override fun onReturnValue(tag: String, tag2: Boolean)
    {
        if (tag2)
        {
            MigrationFile.PromotionDiscountBuyProductSync(PromoSyncDiscountGetProductCallback())
        }
    }
}
