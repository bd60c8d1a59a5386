/*
 * Handles an online payment outcome. The activity's dialog is always dismissed first. On success,
 * tempDic is filled with the amount, method details and response and passed on by transaction
 * kind. On failure, the message is shown as a toast.
 */
package com.zentator.bigpospro.fragment.payment

import com.zentator.bigpospro.global.showToast
import com.zentator.bigpospro.helpers.config.checkBoolean
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString

class PaymentResultHandler(
    private val fragment: PaymentDialogFragment,
    private val tempRoundingValue: String,
    private val paymentChooseDic: HashMap<String, Any>
) : (HashMap<String, Any>) -> Unit {

    override operator fun invoke(resultDic: HashMap<String, Any>) {
        fragment.baseActivity.dissmissDialog()
        if (resultDic["status"].checkBoolean()) {
            // A cancel uses the fragment's online amount, while other kinds use the rounded value
            // given at construction.
            fragment.tempDic["value"] =
                if (fragment.is_cancel) fragment.onlinePaymentAmount else tempRoundingValue
            fragment.tempDic["title"] = paymentChooseDic["name"].checkString()
            fragment.tempDic["type"] = paymentChooseDic["type"].checkString()
            fragment.tempDic["id"] = paymentChooseDic["id"].checkString()
            fragment.tempDic["tranctionDetail"] = checkHashMap(resultDic["paymentResponse"])
            fragment.tempDic["sub_payment_method"] = "fomopay"
            fragment.tempDic["payment_status"] = "1"
            when (fragment.istransactiontype) {
                "cancel" -> {
                    // Cancel passes a copy that later edits to tempDic won't change, while refund
                    // appends the shared map itself.
                    fragment.multiplePaymentData(HashMap(fragment.tempDic))
                }

                "refund" -> {
                    fragment.tempArry.add(fragment.tempDic)
                    fragment.generateRefundInvoice()
                }
            }
        } else {
            fragment.baseActivity.showToast(resultDic["message"].checkString())
        }
    }
}
