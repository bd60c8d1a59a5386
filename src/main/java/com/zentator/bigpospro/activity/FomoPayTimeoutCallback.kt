/*
 * Receives the boolean outcome after a FomoPay timeout for one sale. On true it hands the captured
 * payment data, sale data and request to fomoPayPaymentResponse with true, as
 * FomoPayStatusCallback does. On false it only dismisses the QR dialog and calls
 * secondScreenQRCode.
 */
package com.zentator.bigpospro.activity

import com.zentator.bigpospro.helpers.config.secondScreenQRCode

class FomoPayTimeoutCallback(
    private val activity: ChangeAmountActivity,
    private val paymentData: HashMap<String, Any?>,
    private val dataSales: HashMap<String, Any?>,
    private val fomoSaleRequest: LinkedHashMap<String, String>
): (Boolean) -> Unit {


    override fun invoke(value: Boolean) {

        if (value) {

            activity.fomoPayPaymentResponse(paymentData, dataSales, fomoSaleRequest, true)

        } else {

            // Unlike the false branch in FomoPayStatusCallback, this one does not call
            // removeRunnableInBackground.
            activity.qrFragment?.dismiss()
            activity.secondScreenQRCode()
        }
    }
}
