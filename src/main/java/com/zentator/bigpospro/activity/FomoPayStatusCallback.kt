/*
 * Receives the boolean outcome of a FomoPay payment check for one sale, holding the payment data,
 * sale data and request captured at construction. On true it hands all three to the activity's
 * fomoPayPaymentResponse with true as the last argument. On false it removes the activity's
 * background runnable, dismisses the QR dialog and calls secondScreenQRCode.
 */
package com.zentator.bigpospro.activity

import com.zentator.bigpospro.helpers.config.secondScreenQRCode

class FomoPayStatusCallback(
    private val activity: ChangeAmountActivity,
    private val paymentData: HashMap<String, Any?>,
    private val dataSales: HashMap<String, Any?>,
    private val fomoSaleRequest: LinkedHashMap<String, String>
): (Boolean) -> Unit {


    override fun invoke(value: Boolean) {

        if (value) {

            activity.fomoPayPaymentResponse(paymentData, dataSales, fomoSaleRequest,true)

        } else {

            activity.removeRunnableInBackground()
            activity.qrFragment?.dismiss()
            activity.secondScreenQRCode()
        }
    }
}
