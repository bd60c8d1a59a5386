/*
 * On success, runs PromotionDurationSync with PromoSyncPromotionCallback next; false stops the
 * chain, notifying nobody.
 */
package com.zentator.bigpospro.global

import com.zentator.bigpospro.interfaces.OnReturnValue

class PromoSyncPromotionDurationCallback : OnReturnValue
{
    override fun onReturnValue(tag: String, tag2: Boolean)
    {
        if (tag2)
        {
            MigrationFile.PromotionDurationSync(PromoSyncPromotionCallback())
        }
    }
}
