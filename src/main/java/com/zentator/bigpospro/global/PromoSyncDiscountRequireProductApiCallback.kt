/*
 * On success, runs PromotionDiscountRequireProductAPISync and continues with
 * PromoSyncPromotionDiscountCallback; false stops the sequence with no failure report.
 */
package com.zentator.bigpospro.global

import com.zentator.bigpospro.interfaces.OnReturnValue

class PromoSyncDiscountRequireProductApiCallback : OnReturnValue
{
    override fun onReturnValue(tag: String, tag2: Boolean)
    {
        if (tag2)
        {
            MigrationFile.PromotionDiscountRequireProductAPISync(PromoSyncPromotionDiscountCallback())
        }
    }
}
