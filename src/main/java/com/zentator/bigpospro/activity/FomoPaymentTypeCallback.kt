/*
 * Receives the list of FomoPay payment types and opens a picker. The chosen entry fills the shared
 * paymentData map and several ChangeAmountActivity fields, and a sale request built from that map
 * is sent through FomoPayApi. On a successful reply a QR dialog is shown. The same paymentData,
 * switched from sale to query mode, then goes to activity.fomoPayPaymentResponse, either after a 5
 * second delay or at once when the QR dialog reports false. The activity's handler, runnable,
 * qrFragment and progress dialog are shared between these steps.
 */
package com.zentator.bigpospro.activity

import com.zentator.bigpospro.fragment.payment.IpaySubPaymentFragment
import com.zentator.bigpospro.fragment.qr_code.QrCodeShowFragment
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.global.showToast
import com.zentator.bigpospro.helpers.config.Roundvalue2F
import com.zentator.bigpospro.helpers.config.StringFormater
import com.zentator.bigpospro.helpers.config.anyDouble
import com.zentator.bigpospro.helpers.config.checkBoolean
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.toInteger
import com.zentator.bigpospro.http.fomoapi.FomoPayApi
import com.zentator.bigpospro.http.fomoapi.containsOnlyAlphanumeric
import com.zentator.bigpospro.http.fomoapi.setSaleParam
import com.zentator.bigpospro.interfaces.OnClickRefresh
import com.zentator.bigpospro.interfaces.RefreshWithArrayList
import com.zentator.bigpospro.interfaces.RefreshWithDictionary

// FomoPay payment: lets the user pick a payment type, builds the sale request,
// shows the returned QR code and then polls for the payment result.
internal class FomoPaymentTypeCallback(
    private val activity: ChangeAmountActivity,
    private val paymentData: HashMap<String, Any?>,
) : RefreshWithArrayList {

    override fun onArrayDataReceived(tag: String, dataArray: ArrayList<HashMap<String, Any?>>) {
        // An empty list ends the flow with a toast; no picker is shown and paymentData is left
        // untouched.
        if (dataArray.size == 0) {
            showToast(activity, StringFile.fomo_paymenttype_not_available_txt)
        } else {
            IpaySubPaymentFragment(
                dataArray as ArrayList<HashMap<String, Any>>,
                onclick = object : OnClickRefresh {
                    override fun onValuesReceive(
                        position: Int,
                        tag: String,
                        tag2: String,
                    ) {
                        // tag2 is the chosen payment type id and tag its label; the id is stored
                        // both in paymentData and on the activity.
                        paymentData["paymentID"] = tag2
                        paymentData["isForSaleRequest"] = true
                        paymentData["currency"] = checkString(activity.settingData["currency"])
                        val businessName = checkString(activity.settingData["business_name"])
                        // Fall back to a fixed description when the business name is empty or not alphanumeric
                        val prodDesc = if (businessName.isNotEmpty() && businessName.containsOnlyAlphanumeric())
                            businessName
                        else
                            "Demo Merchant"
                        // For the Amount below, if Roundvalue2F returns "12.50", removing the dot
                        // gives "1250", toInteger gives 1250 and the format pads it to
                        // "000000001250".
                        paymentData["ProdDesc"] = prodDesc
                        // Amount in minor units, zero-padded to 12 digits
                        paymentData["Amount"] = StringFormater(
                            "%012d",
                            (Roundvalue2F(anyDouble(activity.transactionTotal)))
                                .replace(".", "")
                                .toInteger()
                        )
                        activity.PaymentId = tag2
                        // tag serves as both payment_type and title in tempDic.
                        activity.tempDic["payment_type"] = tag
                        activity.tempDic["payment_type_id"] = tag2
                        activity.tempDic["title"] = tag
                        // setSaleParam runs only after every paymentData key above is set, and its
                        // result is kept for the later status queries as well.
                        val fomoPayReqParam = paymentData.setSaleParam()
                        activity.showDialog()
                        // FomoPayApi.requestCounter is a shared counter, reset to zero before each
                        // new sale request.
                        FomoPayApi.requestCounter = 0
                        FomoPayApi.FomoSignatureAPICall(
                            activity.context,
                            fomoPayReqParam,
                            paymentData,
                            object : RefreshWithDictionary {
                                override fun onValuesReceive(
                                    tag: String,
                                    dataDic: HashMap<String, Any?>,
                                ) {
                                    // Every reply first clears the pending background runnable and
                                    // closes the progress dialog opened before the call.
                                    activity.removeRunnableInBackground()
                                    activity.dissmissDialog()
                                    // Success needs status true and the value under key "39" equal
                                    // to "00"; anything else falls through to the message check.
                                    if (checkBoolean(dataDic["status"]) && checkString(dataDic["39"]) == "00") {
                                        // requestCount and retryRequestCount restart at 1 for each
                                        // successful sale reply.
                                        activity.requestCount = 1
                                        activity.retryRequestCount = 1
                                        // The value under key "63" of the reply is passed to the
                                        // QR fragment, with the transaction total in otherData.
                                        activity.qrFragment = QrCodeShowFragment.newInstance(
                                            "fomoPay",
                                            checkString(dataDic["63"]),
                                            otherData = hashMapOf("total" to activity.transactionTotal)
                                        )
                                        // When the QR dialog reports no result, query the payment status right away
                                        activity.qrFragment?.onResult = { result ->
                                            if (!result) {
                                                // The pending runnable is cleared before this
                                                // immediate query, which passes true as its last
                                                // argument, so the delayed poll does not also fire.
                                                activity.removeRunnableInBackground()
                                                paymentData["isForQueryRequest"] = true
                                                paymentData["isForSaleRequest"] = false
                                                activity.fomoPayPaymentResponse(paymentData, dataDic, fomoPayReqParam, true)
                                            }
                                        }

                                        activity.qrFragment?.show(activity.supportFragmentManager, "dialog")
                                        // The flags flip before the runnable is posted, so the
                                        // delayed call sees paymentData in query mode; the
                                        // onResult closure changes this same map.
                                        paymentData["isForQueryRequest"] = true
                                        paymentData["isForSaleRequest"] = false
                                        // Poll the payment status after 5 seconds
                                        activity.runnable = Runnable {
                                            activity.fomoPayPaymentResponse(paymentData, dataDic, fomoPayReqParam)
                                        }
                                        // The task waits 5000 ms and is kept in activity.runnable,
                                        // which later steps reach through the activity.
                                        activity.handler.postDelayed(activity.runnable, 5000L)
                                    } else if (checkString(dataDic["message"]).isNotEmpty()) {
                                        activity.runOnUiThread {
                                            showToast(activity, checkString(dataDic["message"]))
                                        }
                                    }
                                }
                            }
                        )
                    }
                }
            ).show(activity.supportFragmentManager, "")
        }
    }
}
