/*
 * Starts a NAPAS QR payment for the entered amount. It builds the QR string from the payment's
 * paymentData map, the activity settings and payAmt. It then shows the string in a QR dialog kept
 * in the activity's qrFragment, with a result callback that finishes the payment.
 */
package com.zentator.bigpospro.activity

import com.zentator.bigpospro.fragment.qr_code.QrCodeShowFragment
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.payment.napas.NapasConfig

internal class NapasPayQrCallback(
    private val paymentDic: HashMap<String, Any?>,
    private val activity: ChangeAmountActivity
) : (String, String) -> Unit {
    override fun invoke(originalAmt: String, payAmt: String) {
        val napasQRString = NapasConfig.getNapasQRStringWithConfig(
            checkHashMap(paymentDic["paymentData"]),
            activity.settingData,
            payAmt
        )
        activity.qrFragment = QrCodeShowFragment.newInstance("NapasPay", napasQRString)
        // onResult is attached before show, so the handler is in place before the dialog is
        // displayed.
        activity.qrFragment?.onResult =
            NapasPayQrResultCallback(activity, payAmt, paymentDic)
        activity.qrFragment?.show(activity.supportFragmentManager, "dialog")
    }

}
