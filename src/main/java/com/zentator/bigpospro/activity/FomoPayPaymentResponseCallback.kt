/*
 * Handles each FomoPay payment status query result and decides whether to finish the sale, query
 * again, or close the QR code. A successful query reads the code under key "39" of
 * "paymentResponse": "00" records the transaction and generates the invoice, "09" either offers a
 * retry alert or schedules another query, and any other code shows an error. Polling goes through
 * activity.handler and activity.runnable, so removeRunnableInBackground stops the pending query.
 * Separate counters limit polling for pending payments and for network errors.
 */
package com.zentator.bigpospro.activity

import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.global.showToast
import com.zentator.bigpospro.helpers.config.checkBoolean
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.secondScreenQRCode
import com.zentator.bigpospro.helpers.config.showNetworkRetryAlert
import com.zentator.bigpospro.helpers.config.showTimeoutAlert
import com.zentator.bigpospro.http.fomoapi.OtherErros
import com.zentator.bigpospro.interfaces.RefreshWithDictionary

// region ===== FomoPay 결제 조회 콜백 =====
class FomoPayPaymentResponseCallback(
    private val isCheckWithCancelButtonClick: Boolean,
    private val activity: ChangeAmountActivity,
    private val dataSales: HashMap<String, Any?>,
    private val paymentData: HashMap<String, Any?>,
    private val fomoSaleRequest: LinkedHashMap<String, String>
) : RefreshWithDictionary {

    override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {
        // When the query came from the cancel button, the waiting dialog is closed before any
        // result is handled.
        if (isCheckWithCancelButtonClick) {
            activity.dissmissDialog()
        }
        if (dataDic["status"].checkBoolean()) {
            val paymentResponse = dataDic["paymentResponse"].checkHashMap()
            val responseCode = paymentResponse["39"].checkString()

            when (responseCode) {
                "00" -> {
                    // Both the original sale response and this query response are kept under
                    // "tranctionDetail" before the entry is appended to tempArry.
                    activity.tempDic["tranctionDetail"] = hashMapOf(
                        "salesResponse" to dataSales,
                        "queryResponse" to paymentResponse
                    )
                    activity.tempArry.add(activity.tempDic)

                    // UI work runs on the main thread, and the pending poll is removed first so no
                    // further query fires after the invoice is generated.
                    activity.runOnUiThread {
                        activity.removeRunnableInBackground()
                        activity.generateInvoice()
                        activity.qrFragment?.dismiss()
                        activity.secondScreenQRCode()
                    }
                }
                "09" -> {
                    if (isCheckWithCancelButtonClick) {
                        activity.runOnUiThread {
                            activity.showNetworkRetryAlert(
                                StringFile.payment_in_process_txt,
                                true,
                                FomoPaymentRetryCallback(activity, paymentData, dataSales, fomoSaleRequest)
                            )
                        }
                    } else {
                        // With a 3000 ms delay, 40 polls span about two minutes if the counter
                        // starts at zero; past that the QR code is treated as expired.
                        if (activity.requestCount >= 40) {
                            activity.removeRunnableInBackground()
                            activity.runOnUiThread {
                                activity.showToast("QRCode Expired.please try again")
                                activity.qrFragment?.dismiss()
                                activity.secondScreenQRCode()
                            }
                        } else {
                            activity.requestCount += 1
                            // Replacing activity.runnable keeps the reference that
                            // removeRunnableInBackground uses to cancel this scheduled query.
                            activity.runnable = Runnable {
                                activity.fomoPayPaymentResponse(paymentData, dataSales, fomoSaleRequest, isCheckWithCancelButtonClick)
                            }
                            activity.handler.postDelayed(activity.runnable, 3000)
                        }
                    }
                }
                else -> {
                    val errorMessage = responseCode.OtherErros()
                    if (errorMessage.isNotEmpty()) {
                        activity.showToast(errorMessage)
                    }
                    activity.removeRunnableInBackground()
                    activity.qrFragment?.dismiss()
                    activity.secondScreenQRCode()
                }
            }
        } else if (dataDic["isNetworkError"].checkBoolean()) {
            if (isCheckWithCancelButtonClick) {
                activity.showNetworkRetryAlert(
                    isShowAlertDialog = true,
                    retryCallback = FomoNetworkRetryCallback(activity, paymentData, dataSales, fomoSaleRequest)
                )
            } else {
                // Network errors use retryRequestCount, a counter separate from requestCount, so
                // the two limits are tracked independently.
                if (activity.retryRequestCount >= 40) {
                    activity.removeRunnableInBackground()
                    activity.showTimeoutAlert()
                } else {
                    activity.retryRequestCount += 1
                    activity.runnable = Runnable {
                        activity.fomoPayPaymentResponse(paymentData, dataSales, fomoSaleRequest)
                    }
                    activity.handler.postDelayed(activity.runnable, 3000)
                }
            }
        } else {
            // Any other failed status closes the QR code without recording a transaction.
            activity.qrFragment?.dismiss()
            activity.secondScreenQRCode()
        }
    }
}
// endregion
