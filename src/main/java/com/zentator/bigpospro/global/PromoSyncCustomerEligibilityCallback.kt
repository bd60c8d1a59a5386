/*
 * On success, runs PromotionCustomerEligbilitySync with PromoSyncDiscountAppToProductCallback as
 * the next step; false ends the chain without notifying onReturnValueToMain.
 */
package com.zentator.bigpospro.global

import com.zentator.bigpospro.interfaces.OnReturnValue

class PromoSyncCustomerEligibilityCallback : OnReturnValue
{
    override fun onReturnValue(tag: String, tag2: Boolean)
    {
        if (tag2)
        {
            MigrationFile.PromotionCustomerEligbilitySync(PromoSyncDiscountAppToProductCallback())
        }
    }
}
