package com.zentator.bigpospro.activity

import com.zentator.bigpospro.fragment.payment.ScanSubPaymentTypeFragment
import com.zentator.bigpospro.interfaces.OnClickRefresh

// SmartPay payment: after the user picks a scan sub payment type, stores the
// transaction type and amount, fills three keys of activity.tempDic and
// starts the transaction call.
internal class ScanPaymentLambda(
    private val activity: ChangeAmountActivity,
) : (String, String) -> Unit {

    override fun invoke(originalAmt: String, payAmt: String) {
        ScanSubPaymentTypeFragment(
            object : OnClickRefresh {
                // Everything is written only after a sub type is picked. apiCallForTransaction()
                // runs last, once tempDic is filled.
                override fun onValuesReceive(position: Int, tag: String, tag2: String) {
                    activity.transactionType = tag
                    activity.transactionTotal = payAmt
                    // value mirrors transactionTotal, which was just set to payAmt.
                    activity.tempDic["value"] = activity.transactionTotal
                    activity.tempDic["sub_payment_method"] = "smartpay"
                    activity.tempDic["payment_status"] = "1"
                    activity.apiCallForTransaction()
                }
            }
        ).show(activity.supportFragmentManager, "")
    }
}
