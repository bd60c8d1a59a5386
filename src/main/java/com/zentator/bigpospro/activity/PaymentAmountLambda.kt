/*
 * Receives a chosen amount for ChangeAmountActivity, makes payAmt the activity's transaction
 * total, and marks tempDic as a fomopay payment with status "1". It then requests iPay payment
 * type data.
 */
package com.zentator.bigpospro.activity

import android.widget.LinearLayout
import com.zentator.bigpospro.R
import com.zentator.bigpospro.helpers.payment.GetIpayPaymentTypeData

class PaymentAmountLambda(
    private val activity: ChangeAmountActivity,
    private val paymentGatewayId: String,
    private val paymentData: HashMap<String, Any?>
) : (String, String) -> Unit {
    override fun invoke(originalAmt: String, payAmt: String) {
        activity.transactionTotal = payAmt            // mutate the outer field
        // Read back after the assignment so tempDic holds the new payAmt.
        activity.tempDic["value"] = activity.transactionTotal
        activity.tempDic["sub_payment_method"] = "fomopay"
        activity.tempDic["payment_status"] = "1"

        // The callback gets the same activity and the paymentData map given at construction.
        GetIpayPaymentTypeData.ipayPaymentTypeData(
            activity.findViewById<LinearLayout>(R.id.llChangeAmtMain),
            activity.context,
            "0",
            paymentGatewayId,
            PaymentRefreshCallback(activity, paymentData)
        )
    }
}
