/*
 * Stores the payable amount as the activity's transaction total, then passes it to the view
 * model's getSubPaymentTypes along with the payment data, the merchant name and the fragment
 * manager.
 */
package com.zentator.bigpospro.activity

import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString

internal class GBPayAmountCallback(
    private val activity: ChangeAmountActivity,
    private val paymentDic: HashMap<String, Any>
) : (String, String) -> Unit {
    /**
     * Only payAmt is used, as the total. An empty business_name falls back to "Demo Merchant".
     */
    override fun invoke(originalAmt: String, payAmt: String) {
        // Stored on the activity, so other code that reads transactionTotal sees the payable
        // amount and not the original one.
        activity.transactionTotal = payAmt
        activity.gbPayViewModel.getSubPaymentTypes(
            activity,
            paymentDic["paymentData"].checkHashMap(),
            payAmt,
            activity.settingData["business_name"].checkString().let { if (it.isEmpty()) "Demo Merchant" else it },
            activity.supportFragmentManager
        )
    }
}
