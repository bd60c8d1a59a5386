/*
 * Completes a debit card payment. When a debit surcharge applies, it is computed from the
 * debitcard_service_charge_rate setting and stored in the pending entry as chargeAmount. The
 * rounded payAmt is then recorded, the entry is appended and the invoice is generated.
 */
package com.zentator.bigpospro.activity

import com.zentator.bigpospro.helpers.config.anyDouble
import com.zentator.bigpospro.helpers.config.isSplitPaymentEnable
import com.zentator.bigpospro.helpers.config.RoundingAny
import com.zentator.bigpospro.helpers.config.taxCal
import kotlin.jvm.internal.Ref

internal class ChangeAmountActivitySetPaymentDataOnValuesReceive3(
    private val dreditCardChargeAmount: String,
    private val outer: ChangeAmountActivitySetPaymentData1,
    private val priceWithoutRounding: Ref.ObjectRef<String>,
    private val activity: ChangeAmountActivity
) : (String, String) -> Unit {
    override fun invoke(originalAmt: String, payAmt: String) {

        // No surcharge is added when the passed charge amount is zero or below.
        if (anyDouble(dreditCardChargeAmount) > 0.0) {
            // With split payment on, the surcharge base becomes this part's payAmt. For example,
            // payAmt "40" makes the base 40. Otherwise the base stays whatever the caller put in
            // priceWithoutRounding.
            if (outer.isSplitPaymentEnable()) {
                // This writes through the shared ref, so every holder of the same ref sees the new
                // base.
                priceWithoutRounding.element = payAmt
            }
            activity.tempDic["chargeAmount"] = RoundingAny(
                taxCal(
                    anyDouble(priceWithoutRounding.element),
                    anyDouble(activity.settingData["debitcard_service_charge_rate"]),
                    true,
                    false
                )
            )
        }
        // The recorded value is payAmt rounded by RoundingAny, and it does not depend on the
        // surcharge base.
        activity.tempDic["value"] = RoundingAny(payAmt)
        activity.tempArry.add(activity.tempDic)
        activity.generateInvoice()
    }

}
