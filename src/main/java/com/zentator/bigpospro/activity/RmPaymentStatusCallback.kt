/*
 * Processes one RM terminal payment-status result and chooses the next step. SUCCESS stops
 * polling, closes the scan dialog and passes the result to setupRMTerminalPaymentDataWithInvoice.
 * Any other status except IN_PROCESS, when there is no network issue, stops polling, shows the
 * message and sends a terminal cancel request. IN_PROCESS or network-issue results either schedule
 * another check after 3 seconds, up to 40 retries counted in the activity's retryRequestCount, or
 * show a retry alert, depending on isRetryWithInternetCheck.
 */
package com.zentator.bigpospro.activity

import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.global.showToast
import com.zentator.bigpospro.helpers.config.checkBoolean
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.getRMTerminalID
import com.zentator.bigpospro.helpers.config.showTimeoutAlert
import com.zentator.bigpospro.http.rmapi.RmTerminalPaymentApi

class RmPaymentStatusCallback(private val activity: ChangeAmountActivity, private val isRetryWithInternetCheck: Boolean): (HashMap<String, Any?>) -> Unit {

    override fun invoke(paymentStatusResult: HashMap<String, Any?>) {

        // Every branch acts on dialogs or alerts, so all of the handling is wrapped in a single
        // runOnUiThread.
        activity.runOnUiThread(Runnable {

            if (paymentStatusResult["status"].checkString() == "SUCCESS") {

                activity.removeRunnableInBackground()

                activity.dismissScanFragmentDialog()
                activity.setupRMTerminalPaymentDataWithInvoice(paymentStatusResult)

            } else if (paymentStatusResult["status"].checkString() != "IN_PROCESS" && !paymentStatusResult["isNetworkIssue"].checkBoolean()) {

                // Reached for any status string other than SUCCESS and IN_PROCESS when
                // isNetworkIssue is false.
                activity.dismissScanFragmentDialog()

                activity.removeRunnableInBackground()

                // The toast appears only when the result carries a non-empty message.
                if (paymentStatusResult["message"].checkString().isNotEmpty()) activity.showToast(paymentStatusResult["message"].checkString())

                // The cancel request is sent only after the dialog is closed and polling is
                // stopped.
                RmTerminalPaymentApi.rmTerminalPaymentCancelApi(activity.context, getRMTerminalID(activity), activity.config)

            } else {

                if (isRetryWithInternetCheck) {

                    // retryRequestCount lives on the activity and is not reset here. With a
                    // 3-second delay between checks, 40 retries allow about 120 seconds of polling
                    // before the timeout alert.
                    if (activity.retryRequestCount >= 40) {

                        activity.removeRunnableInBackground()

                        activity.showTimeoutAlert()

                    } else {

                        activity.retryRequestCount += 1

                        // The pending check is stored in activity.runnable and posted on
                        // activity.handler, the same handler that IpayRetryCallback clears.
                        activity.runnable = Runnable {

                            // The scheduled check repeats with an empty message and passes true as
                            // the last argument only when the previous result was not a network
                            // issue.
                            activity.alertWithRetryRMTerminalPaymentCheckAPI("", false, true, !paymentStatusResult["isNetworkIssue"].checkBoolean())

                        }

                        activity.handler.postDelayed(activity.runnable, (3 * 1000).toLong())
                    }

                } else {

                    // Without automatic retry, the alert shows an empty message for a network
                    // issue and the payment-in-process text otherwise.
                    activity.alertWithRetryRMTerminalPaymentCheckAPI(
                        if (paymentStatusResult["isNetworkIssue"].checkBoolean()) "" else StringFile.payment_in_process_txt,
                        isRetryWithInternetCheck = isRetryWithInternetCheck
                    )
                }
            }
        })
    }
}
