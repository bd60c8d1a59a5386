/*
 * Starts a card purchase for the entered amount. It sets the transaction type and total, fills the
 * pending entry with the amount, the smartpay sub-method and status "1", and then calls the
 * transaction API.
 */
package com.zentator.bigpospro.activity

internal class ChangeAmountActivitySetPaymentDataOnValuesReceive2(
    private val activity: ChangeAmountActivity
) : (String, String) -> Unit {
    override fun invoke(originalAmt: String, payAmt: String) {
        activity.transactionType = "Card.Purchase"
        activity.transactionTotal = payAmt
        activity.tempDic["value"] = activity.transactionTotal
        activity.tempDic["sub_payment_method"] = "smartpay"
        activity.tempDic["payment_status"] = "1"
        activity.apiCallForTransaction()
    }

}
