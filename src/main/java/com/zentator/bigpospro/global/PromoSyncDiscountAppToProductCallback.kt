/*
 * On success, runs PromotionDiscountAppToProductSync, handing it
 * PromoSyncDiscountBuyProductCallback as the next step; a false result stops the chain here.
 */
package com.zentator.bigpospro.global

import com.zentator.bigpospro.interfaces.OnReturnValue

class PromoSyncDiscountAppToProductCallback : OnReturnValue
{
    override fun onReturnValue(tag: String, tag2: Boolean)
    {
        if (tag2)
        {
            MigrationFile.PromotionDiscountAppToProductSync(PromoSyncDiscountBuyProductCallback())
        }
    }
}
