/*
 * Puts the entered amount into the pending entry, appends that entry to tempArry and generates the
 * invoice.
 */
package com.zentator.bigpospro.activity

internal class ChangeAmountActivitySetPaymentDataOnValuesReceive18(
    private val activity: ChangeAmountActivity
) : (String, String) -> Unit {
    override fun invoke(originalAmt: String, payAmt: String) {
        activity.tempDic["value"] = payAmt
        activity.tempArry.add(activity.tempDic)
        activity.generateInvoice()
    }

}
