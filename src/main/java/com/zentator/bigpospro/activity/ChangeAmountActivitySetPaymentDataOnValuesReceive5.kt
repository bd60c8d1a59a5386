/*
 * Completes a cash payment. It records how much of the tendered cash goes to the amount still
 * pending, appends the entry, opens the cash drawer and generates the invoice.
 */
package com.zentator.bigpospro.activity

import com.zentator.bigpospro.helpers.config.anyDouble
import com.zentator.bigpospro.helpers.config.openCashDrawerOnCashPayment

internal class ChangeAmountActivitySetPaymentDataOnValuesReceive5(
    private val restPendingPayment: String,
    private val activity: ChangeAmountActivity
) : (String, String) -> Unit {
    override fun invoke(originalAmt: String, payAmt: String) {

        // Tendered more than is due: keep the tendered amount, record only what is pending
        if (anyDouble(payAmt) > anyDouble(restPendingPayment)) {
            // For example, with 30 pending and 50 tendered, selectedAmount becomes "50" and value
            // becomes "30".
            activity.tempDic["selectedAmount"] = payAmt
            activity.tempDic["value"] = restPendingPayment
        } else {

            // A tender equal to or below the pending amount is recorded as is, and selectedAmount
            // is not set.
            activity.tempDic["value"] = payAmt
        }
        activity.tempArry.add(activity.tempDic)
        openCashDrawerOnCashPayment(activity)

        activity.generateInvoice()
    }

}
