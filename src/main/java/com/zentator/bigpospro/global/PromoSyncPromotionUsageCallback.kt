/*
 * On success, runs PromotionUsageSync and hands it PromoSyncQrMenuMigrationCallback; false ends
 * the chain here.
 */
package com.zentator.bigpospro.global

import com.zentator.bigpospro.interfaces.OnReturnValue

class PromoSyncPromotionUsageCallback : OnReturnValue
{
    override fun onReturnValue(tag: String, tag2: Boolean)
    {
        if (tag2)
        {
            MigrationFile.PromotionUsageSync(PromoSyncQrMenuMigrationCallback())
        }
    }
}
