/*
 * Shows a picker of the customer's payment entries from paymentDic["customerPayment"]. On a pick
 * it fills activity.tempDic with the pay amount, the label tag and the id tag2. It then appends
 * that map to activity.tempArry and calls generateInvoice.
 */
package com.zentator.bigpospro.activity

import com.zentator.bigpospro.fragment.payment.SubPaymentDialogFragment
import com.zentator.bigpospro.helpers.config.checkArrayList
import com.zentator.bigpospro.interfaces.OnClickRefresh

// Custom e-wallet payment: lets the user pick one of the customer's payment
// entries, records it in activity.tempDic and then generates the invoice.
internal class PaymentDialogLambda(
    private val paymentDic: HashMap<String, Any?>,
    private val activity: ChangeAmountActivity,
) : (String, String) -> Unit {

    override fun invoke(originalAmt: String, payAmt: String) {
        SubPaymentDialogFragment(
            subPaymentType = checkArrayList(paymentDic.get("customerPayment")),
            onclick = object : OnClickRefresh {
                override fun onValuesReceive(position: Int, tag: String, tag2: String) {
                    activity.paymentTypeTxt = "Custom E-Wallet"
                    activity.tempDic["value"] = payAmt
                    activity.tempDic["title"] = tag
                    activity.tempDic["payment_type"] = tag
                    activity.tempDic["id"] = tag2
                    activity.tempDic["payment_status"] = "1"
                    // The same tempDic map object is appended, not a copy, and it must be complete
                    // before generateInvoice runs.
                    activity.tempArry.add(activity.tempDic)
                    activity.generateInvoice()
                }
            }
        ).show(activity.supportFragmentManager, "")
    }
}
