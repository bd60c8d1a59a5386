/*
 * The delegate sees only successful results; a failure is routed to
 * MigrationFile.onReturnValueToMain with the original tag, and is lost if that is null.
 */
package com.zentator.bigpospro.global

import com.zentator.bigpospro.interfaces.OnReturnValue

class PromotionCustomerEligbilitySyncCallback(private val delegate: OnReturnValue) : OnReturnValue {
    override fun onReturnValue(tag: String, success: Boolean) {
        if (success) {
            delegate.onReturnValue(tag, success)
        } else {
            // sync promotion customer eligibility error
            MigrationFile.onReturnValueToMain?.onReturnValue(tag, success)
        }
    }
}
