/*
 * Starts a PromptPay QR payment. It chooses the payee id, generates the PromptPay code for payAmt
 * and shows it in a QR dialog kept in the activity's qrFragment. The dialog's result callback
 * completes the payment.
 */
package com.zentator.bigpospro.activity

import com.zentator.bigpospro.fragment.qr_code.QrCodeShowFragment
import com.zentator.bigpospro.helpers.payment.proptpay.PromptPayCodeGenerator

internal class PromptPayQrCallback(
    private val nationalID: String,
    private val activity: ChangeAmountActivity,
    private val mobileNo: String,
    private val paymentDic: HashMap<String, Any?>
) : (String, String) -> Unit {
    override fun invoke(originalAmt: String, payAmt: String) {
        // Falls back to the mobile number when no national ID is set
        val str = if(nationalID.isEmpty() == true) mobileNo else nationalID
        // For example, an empty nationalID with a set mobileNo gives a code built from the mobile
        // number and payAmt.
        val qrCode = PromptPayCodeGenerator(str, payAmt).code
        activity.qrFragment = QrCodeShowFragment.newInstance("promptPay", qrCode)
        // onResult is attached before show, so the handler is in place before the dialog is
        // displayed.
        activity.qrFragment?.onResult =
            PromptPayQrResultCallback(activity, payAmt, paymentDic)
        activity.qrFragment?.show(activity.supportFragmentManager, "dialog")
    }

}
