/*
 * Runs an RM terminal payment when an option is picked. It reads the terminal id, stores the
 * chosen type (p2) as transactionType, opens a cancellable waiting dialog, and sends the
 * transaction total and config to RmTerminalPaymentApi. The result handler has three branches: a
 * success screen, a retry alert, or a message toast.
 */
package com.zentator.bigpospro.activity

import com.zentator.bigpospro.global.showToast
import com.zentator.bigpospro.helpers.config.checkBoolean
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.getRMTerminalID
import com.zentator.bigpospro.http.rmapi.RmTerminalPaymentApi
import com.zentator.bigpospro.interfaces.OnClickRefresh
import com.zentator.bigpospro.interfaces.RefreshWithDictionary

internal class RmTerminalPaymentCallback(
    private val activity: ChangeAmountActivity
): OnClickRefresh {
    override fun onValuesReceive(p0: Int, p1: String, p2: String) {
        val tid = getRMTerminalID()
        activity.transactionType = p2
        // Show payment waiting dialog
        activity.paymentWaitingDialogWithCancel("RMTerminal", tid)

        // The order-id lambda records each request's id on the activity as rmLastRequestOrderId,
        // separately from the final result callback.
        RmTerminalPaymentApi.rmTerminalPaymentAPICall(
            activity,
            tid,
            activity.transactionTotal,
            p2,
            activity.settingData,
            activity.config,
            { orderId ->
                activity.rmLastRequestOrderId = orderId
            },
            object : RefreshWithDictionary {
                override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {
                    // Only the exact string "SUCCESS" counts as paid; any other status falls
                    // through to the alert or message branches.
                    if (dataDic["status"].checkString() == "SUCCESS") {
                        activity.dismissScanFragmentDialog()
                        activity.runOnUiThread{
                            activity.setupRMTerminalPaymentDataWithInvoice(dataDic)
                        }
                    } else if (dataDic["isShowAlert"].checkBoolean()) {
                        activity.runOnUiThread {
                            activity.retryRequestCount = 1
                            if (dataDic["isNetworkIssue"].checkBoolean()) {
                                activity.runOnUiThread {
                                    activity.showToast(dataDic["message"].checkString())
                                }
                            }
                            activity.alertWithRetryRMTerminalPaymentCheckAPI("", false, true)
                        }
                    } else {
                        // An empty message leaves the waiting dialog open and shows nothing; only
                        // a non-empty message dismisses the dialog and shows a toast.
                        if (dataDic["message"].checkString().length > 0) {
                            activity.dismissScanFragmentDialog()
                            activity.runOnUiThread {
                                activity.showToast(dataDic["message"].checkString())
                            }
                        }
                    }
                }
            }
        )
    }
}
