/*
 * Handles RM QR transaction-status results for one checkoutId and drives the activity's polling
 * loop. IN_PROCESS results are polled again every 2 seconds through apiCallForRmTransactionStatus,
 * up to 40 times counted in requestCount, or shown as a retry alert when isCheckWithRetry is set.
 * SUCCESS stores the result under "tranctionDetail" in tempDic, appends that map to tempArry, and
 * then generates the invoice on the UI thread. Other statuses with a network issue run a separate
 * 40-retry loop counted in retryRequestCount. Any remaining status stops polling and closes the QR
 * dialog.
 */
package com.zentator.bigpospro.activity

import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.global.showToast
import com.zentator.bigpospro.helpers.config.checkBoolean
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.secondScreenQRCode
import com.zentator.bigpospro.helpers.config.showTimeoutAlert
import com.zentator.bigpospro.interfaces.RefreshWithDictionary

class RmTransactionStatusCallback(
    private val isCheckWithRetry: Boolean,
    private val activity: ChangeAmountActivity,
    private val checkoutId: String
): RefreshWithDictionary {

    override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {

        // Two separate activity counters are used: requestCount for in-process polls and
        // retryRequestCount for network failures. Neither counter is reset in this class.
        if (dataDic["status"].checkString() == "IN_PROCESS") {

            if (!isCheckWithRetry) {

                // At 2 seconds per poll, 40 polls give roughly 80 seconds before the QR code is
                // reported as expired.
                if (activity.requestCount >= 40) {

                    activity.runOnUiThread { activity.showToast("QRCode Expired.please try again") }

                    activity.removeRunnableInBackground()

                    activity.qrFragment?.dismiss()

                    activity.secondScreenQRCode()

                } else {
                    activity.requestCount += 1

                    // An IN_PROCESS result that also flags a network issue shows its message on
                    // every poll.
                    if (dataDic["isNetworkIssue"].checkBoolean()) activity.showToast(dataDic["message"].checkString())

                    // Replacing activity.runnable keeps only the newest scheduled poll reachable
                    // from the activity.
                    activity.runnable = Runnable { activity.apiCallForRmTransactionStatus(checkoutId) }
                    activity.handler.postDelayed(activity.runnable, (2 * 1000).toLong())
                }

            } else {
                activity.runOnUiThread {
                    activity.alertWithRetryPaymentCheckAPI(
                        StringFile.payment_in_process_txt)
                }
            }

        } else if (dataDic["status"].checkString() == "SUCCESS") {

            (activity.tempDic.put("tranctionDetail", dataDic))

            // The put happens before the add, and the same map object is appended, so tempArry
            // holds the entry with the transaction detail.
            activity.tempArry.add(activity.tempDic)

            activity.runOnUiThread {

                // The invoice is generated first; the QR dialog is dismissed and the background
                // runnable removed only afterwards, all on the UI thread.
                activity.generateInvoice()

                activity.qrFragment?.dismiss()
                activity.secondScreenQRCode()

                activity.removeRunnableInBackground()
            }

        } else {

            if (dataDic["isNetworkIssue"].checkBoolean()) {

                if (!isCheckWithRetry) {

                    // At 2 seconds per retry, 40 network-failure retries give roughly 80 seconds
                    // before the QR dialog closes and the timeout alert appears.
                    if (activity.retryRequestCount >= 40) {

                        activity.removeRunnableInBackground()

                        activity.qrFragment?.dismiss()

                        activity.secondScreenQRCode()

                        activity.runOnUiThread {
                            activity.showTimeoutAlert()
                        }

                    } else {

                        // The failure message is toasted only on the attempt where the counter
                        // equals 1, not on every failed retry.
                        if (activity.retryRequestCount == 1) activity.showToast(
                            dataDic["message"].checkString())

                        activity.retryRequestCount += 1

                        activity.runnable = Runnable { activity.apiCallForRmTransactionStatus(checkoutId) }
                        activity.handler.postDelayed(activity.runnable, (2 * 1000).toLong())
                    }

                } else {

                    // In retry-check mode a network failure stops polling and shows the failure
                    // message in a retry alert instead of rescheduling.
                    activity.removeRunnableInBackground()

                    activity.alertWithRetryPaymentCheckAPI(dataDic["message"].checkString())
                }

            } else {

                // A final status other than SUCCESS or IN_PROCESS, without a network issue, ends
                // polling and closes the QR dialog without showing any message.
                activity.removeRunnableInBackground()

                activity.qrFragment?.dismiss()
                activity.secondScreenQRCode()
            }
        }
    }
}
