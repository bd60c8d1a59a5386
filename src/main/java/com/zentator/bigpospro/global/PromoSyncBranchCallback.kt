/*
 * On success, runs PromotionBranchSync with PromoSyncCustomerEligibilityCallback as the next step;
 * on false the chain stops.
 */
package com.zentator.bigpospro.global

import com.zentator.bigpospro.interfaces.OnReturnValue

class PromoSyncBranchCallback : OnReturnValue
{
    override fun onReturnValue(tag: String, tag2: Boolean)
    {
        if (tag2)
        {
            MigrationFile.PromotionBranchSync(PromoSyncCustomerEligibilityCallback())
        }
    }
}
