/*
 * Handles an amount entered for a till payment. It may first add a credit card surcharge to the
 * pending tempDic entry. It then stores payAmt as the transaction total and opens the till popup
 * for this payment.
 */
package com.zentator.bigpospro.activity

import com.zentator.bigpospro.helpers.config.anyDouble
import com.zentator.bigpospro.helpers.config.checkBoolean
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.RoundingReturn2Digit
import com.zentator.bigpospro.helpers.config.taxCal
import kotlin.jvm.internal.Ref

internal class ChangeAmountActivitySetPaymentDataOnValuesReceive16(
    private val paymentDic: HashMap<String, Any?>,
    private val creditCardChargeAmount: Ref.DoubleRef,
    private val activity: ChangeAmountActivity
) : (String, String) -> Unit {
    override fun invoke(originalAmt: String, payAmt: String) {
        // The surcharge is added only when the payment map has isTillCCChargeEnable set and the
        // earlier computed charge amount is above zero. It is computed from payAmt, not
        // originalAmt, and rounded by RoundingReturn2Digit.
        if (checkBoolean(paymentDic["isTillCCChargeEnable"]) && anyDouble(creditCardChargeAmount.element) > 0.0) {
            activity.tempDic["chargeAmount"] = RoundingReturn2Digit(
                taxCal(
                    anyDouble(payAmt),
                    anyDouble(activity.settingData["creditcard_service_charge_rate"]), true, false
                )
            )
        }
        activity.transactionTotal = payAmt
        // The gateway is read from selectedPaymentData, but the popup is handed paymentDic.
        val str = checkString(activity.selectedPaymentData["payment_gateway"])

        activity.openTillPopup(str, paymentDic)
    }

}
