/*
 * Handles an original and a payable amount for the RM gateway. It first writes the payable total
 * and fixed RM fields into the activity's tempDic and builds the activity config from the payment
 * data. If user scan is enabled, it loads the available payment types and shows them in
 * IpaySubPaymentFragment. Picking a type calls RmPaymentApi, and on success it shows a QR dialog
 * and starts a transaction status check. If only merchant scan is enabled, it hands off to
 * merchantIpay88Payment. If neither is enabled, only these state updates happen.
 */
package com.zentator.bigpospro.activity

import android.widget.LinearLayout
import com.zentator.bigpospro.R
import com.zentator.bigpospro.fragment.payment.IpaySubPaymentFragment
import com.zentator.bigpospro.fragment.qr_code.QrCodeShowFragment
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.global.showToast
import com.zentator.bigpospro.helpers.config.checkBoolean
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.isMerchantScanEnable
import com.zentator.bigpospro.helpers.config.isUserScanEnable
import com.zentator.bigpospro.helpers.config.paymentScanType
import com.zentator.bigpospro.helpers.payment.GetIpayPaymentTypeData
import com.zentator.bigpospro.http.rmapi.RmPaymentApi
import com.zentator.bigpospro.http.rmapi.setConfiguration
import com.zentator.bigpospro.interfaces.OnClickRefresh
import com.zentator.bigpospro.interfaces.RefreshWithArrayList
import com.zentator.bigpospro.interfaces.RefreshWithDictionary

internal class PaymentGatewayAmountCallback(
    private val activity: ChangeAmountActivity,
    private val paymentData: HashMap<String, Any>,
    private val setup: PaymentSetupListener,
    private val paymentGatewayId: String
) : (String, String) -> Unit {
    override fun invoke(originalAmt: String, payAmt: String) {

        // Must come first, because the next line copies transactionTotal into tempDic and the
        // later RmPaymentAPICall reads it from the activity.
        activity.transactionTotal = payAmt
        activity.tempDic["value"] = activity.transactionTotal
        activity.tempDic["sub_payment_method"] = "rmpayment"
        activity.tempDic["payment_status"] = "1"
        // activity.config has to be set before the API call inside the selection callback, which
        // reads it from the activity.
        activity.config = paymentData.setConfiguration()

        // User scan is checked first, so when both scan modes are enabled the merchant branch
        // never runs.
        if (setup.isUserScanEnable()) {
            activity.BarcodeNo = ""
            // A null scan type from setup is passed as an empty string.
            GetIpayPaymentTypeData.ipayPaymentTypeData(
                activity.findViewById<LinearLayout>(R.id.llChangeAmtMain),
                activity.context,
                setup.paymentScanType() ?: "",
                paymentGatewayId,
                object : RefreshWithArrayList {
                    override fun onArrayDataReceived(tag: String, dataArray: ArrayList<HashMap<String, Any?>>) {
                        // An empty list only shows a toast; no selection fragment opens and no
                        // payment request is made.
                        if (dataArray.isEmpty()){
                            activity.showToast(
                                StringFile.rm_paymenttype_not_available_txt
                            )
                        }else{
                            // The received list is cast to the non-null value type that the
                            // fragment takes.
                            IpaySubPaymentFragment(dataArray as ArrayList<HashMap<String, Any>>,
                                onclick = object : OnClickRefresh {
                                    override fun onValuesReceive(position: Int, paymentType: String, paymentTypeId: String) {
                                        // The chosen type id is kept on the activity and in
                                        // tempDic, alongside the type name, before the request is
                                        // sent.
                                        activity.PaymentId = paymentTypeId
                                        activity.tempDic["payment_type"] = paymentType
                                        activity.tempDic["payment_type_id"] = paymentTypeId

                                        // The progress dialog opened here is dismissed at the
                                        // start of the response handler, on both success and
                                        // failure.
                                        activity.showDialog()
                                        RmPaymentApi.RmPaymentAPICall(
                                            activity.context,
                                            activity.customerDetail,
                                            activity.transactionTotal,
                                            activity.rmShopId,
                                            paymentTypeId,
                                            activity.settingData,
                                            activity.config,
                                            object : RefreshWithDictionary {
                                                override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {
                                                    activity.dissmissDialog()
                                                    if (dataDic["status"].checkBoolean()) {
                                                        // Clears the background runnable and zeroes both
                                                        // counters, so the status check for this new
                                                        // checkout starts from zero.
                                                        activity.removeRunnableInBackground()
                                                        activity.requestCount = 0
                                                        activity.retryRequestCount = 0

                                                        // Create and display the dialog fragment
                                                        activity.qrFragment = QrCodeShowFragment.newInstance(
                                                            "rmPayment",
                                                            dataDic["qrString"].checkString()
                                                        )
                                                        // The QR dialog's result is handled by
                                                        // RmPaymentQrResultCallback, which is bound to the
                                                        // same activity.
                                                        activity.qrFragment?.onResult =
                                                            RmPaymentQrResultCallback(
                                                                activity
                                                            )
                                                        activity.qrFragment?.show(
                                                            activity.supportFragmentManager,
                                                            "dialog"
                                                        )

                                                        // The same checkOutId is stored as the last request
                                                        // id and passed to the status check, so both refer
                                                        // to one order.
                                                        activity.rmLastRequestOrderId =
                                                            dataDic["checkOutId"].checkString()

                                                        activity.apiCallForRmTransactionStatus(dataDic["checkOutId"].checkString())

                                                    } else {
                                                        // Posted with runOnUiThread so the toast runs on the
                                                        // main thread whichever thread delivers the
                                                        // response.
                                                        activity.runOnUiThread {
                                                            activity.showToast(dataDic["message"].checkString())
                                                        }
                                                    }
                                                }
                                            }
                                        )
                                    }
                                }).show(activity.supportFragmentManager, "")
                        }
                    }
                })


        } else if (setup.isMerchantScanEnable()) {
            // Marks the merchant scan flow as "1" on the activity before delegating the payment to
            // merchantIpay88Payment.
            activity.merchantScanType = "1"
            activity.merchantIpay88Payment()
        }

    }
}
