/*
 * Handles an amount entered for a card or QR payment. It keeps payAmt as the activity's
 * transaction total and ignores originalAmt. It then opens a sub-payment dialog that lists the
 * card and QR options. That dialog's click handler opens the till popup.
 */
package com.zentator.bigpospro.activity

import com.zentator.bigpospro.fragment.payment.SubPaymentDialogFragment
import com.zentator.bigpospro.helpers.config.getCardORQROptionList

internal class ChangeAmountActivitySetPaymentDataOnValuesReceive13(
    private val activity: ChangeAmountActivity,
    private val outer: ChangeAmountActivitySetPaymentData1
) : (String, String) -> Unit {
    override fun invoke(originalAmt: String, payAmt: String) {
        this.activity.transactionTotal = payAmt
        // The first constructor argument keeps its default value
        SubPaymentDialogFragment(
            subPaymentType = outer.getCardORQROptionList(true),
            onclick = ChangeAmountActivitySetPaymentDataOnValuesReceive13Payment(activity)
        ).show(activity.supportFragmentManager, "")
    }

}
