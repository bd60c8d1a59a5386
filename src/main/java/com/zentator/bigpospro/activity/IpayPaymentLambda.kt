/*
 * Handles an iPay88 payment for payAmt and chooses between two paths with
 * isUserScanEnable(parent). In user-scan mode it loads the payment types for paymentGatewayId and
 * shows a picker. On a pick it stores the type on the activity and then calls setupTransValues.
 * Otherwise it sets merchantScanType and starts the merchant-scan flow. Both paths rely on the
 * tempDic entries written first.
 */
package com.zentator.bigpospro.activity

import android.widget.LinearLayout
import com.zentator.bigpospro.R
import com.zentator.bigpospro.fragment.payment.IpaySubPaymentFragment
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.global.showToast
import com.zentator.bigpospro.helpers.config.isUserScanEnable
import com.zentator.bigpospro.helpers.config.paymentScanType
import com.zentator.bigpospro.helpers.payment.GetIpayPaymentTypeData
import com.zentator.bigpospro.interfaces.OnClickRefresh
import com.zentator.bigpospro.interfaces.RefreshWithArrayList

// iPay88 payment: stores the amount in tempDic, then either lets the user pick
// an iPay88 payment type (user scan) or starts a merchant-scan payment.
// The chosen payment type is written to paymentId/tempDic before setupTransValues().
internal class IpayPaymentLambda(
    private val activity: ChangeAmountActivity,
    private val parent: PaymentDataCallback,
    private val paymentGatewayId: String,
) : (String, String) -> Unit {

    override fun invoke(originalAmt: String, payAmt: String) {
        // The total and the tempDic value both take payAmt, and sub_payment_method and
        // payment_status are set before either branch runs.
        activity.transactionTotal = payAmt
        activity.tempDic["value"] = activity.transactionTotal

        activity.tempDic["sub_payment_method"] = "ipay88"
        activity.tempDic["payment_status"] = "1"

        if (isUserScanEnable(parent)) {
            // BarcodeNo is cleared only in the user-scan path.
            activity.BarcodeNo = ""
            GetIpayPaymentTypeData.ipayPaymentTypeData(
                activity.findViewById<LinearLayout>(R.id.llChangeAmtMain),
                activity.context,
                paymentScanType(parent) ?: "",
                paymentGatewayId,
                object : RefreshWithArrayList {
                    override fun onArrayDataReceived(tag: String, dataArray: ArrayList<HashMap<String, Any?>>) {
                        // An empty list shows a toast and stops, so setupTransValues is never
                        // called.
                        if (dataArray.size == 0) {
                            showToast(activity, StringFile.ipay_paymenttype_not_available_txt)
                        } else {
                            IpaySubPaymentFragment(
                                dataArray as ArrayList<HashMap<String, Any>>,
                                onclick = object : OnClickRefresh {
                                    override fun onValuesReceive(
                                        position: Int,
                                        tag: String,
                                        tag2: String,
                                    ) {
                                        // PaymentId and the two tempDic keys must be set before
                                        // setupTransValues, which runs only after the user picks
                                        // an entry.
                                        activity.PaymentId = tag2
                                        activity.tempDic["payment_type"] = tag
                                        activity.tempDic["payment_type_id"] = tag2
                                        activity.setupTransValues()
                                    }
                                }
                            ).show(activity.supportFragmentManager, "")
                        }
                    }
                }
            )
        } else {
            // merchantScanType is set to "0" before merchantIpay88Payment is called.
            activity.merchantScanType = "0"
            activity.merchantIpay88Payment()
        }
    }
}
