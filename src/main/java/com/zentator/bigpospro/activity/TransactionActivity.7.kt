package com.zentator.bigpospro.activity

import android.widget.LinearLayout
import android.widget.TextView
import com.zentator.bigpospro.R
import com.zentator.bigpospro.base.BaseActivity
import com.zentator.bigpospro.fragment.payment.PaymentDialogFragment
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.helpers.config.anyDouble
import com.zentator.bigpospro.helpers.config.dateFormateWithTimeZone
import com.zentator.bigpospro.helpers.config.changeFormat
import com.zentator.bigpospro.helpers.config.checkArrayList
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.getCurrentDate
import com.zentator.bigpospro.helpers.config.getPaymentTerminalStatus
import com.zentator.bigpospro.helpers.config.isFomoQROrderType
import com.zentator.bigpospro.helpers.config.isGBPayQROrderType
import com.zentator.bigpospro.helpers.config.isRMQROrderType
import com.zentator.bigpospro.helpers.config.isTillQROrderType
import com.zentator.bigpospro.helpers.config.IsEnableCreditCardRounding
import com.zentator.bigpospro.helpers.config.isEnableRounding
import com.zentator.bigpospro.helpers.payment.GetPaymentDetails
import com.zentator.bigpospro.http.tillpaymentapi.isAllTypesOFTillPayment
import com.zentator.bigpospro.interfaces.RefreshWithArrayList
import com.zentator.bigpospro.interfaces.RefreshWithDictionary
import com.zentator.bigpospro.interfaces.refreshmodel.PermissionGranted

class TransactionActivity : BaseActivity(), PermissionGranted.OnDataRefresh {

    var invoiceDetails: HashMap<String, Any?> = HashMap()

    // Cancels an order: sorts the existing payments and either cancels directly or, when an
    // online payment was used, opens the payment dialog that completes the cancellation.
    internal fun cancelOrderProcess(cancelOrderDic: HashMap<String, Any?>) {
        val userID = cancelOrderDic["UserID"].checkString()
        var removeMobilePayment = ""
        var paymentTransactionID = ""
        var smartPay = false
        var rmPay = false
        var ipay88 = false
        var rmTerminalPayment = false
        var rmTransactionID = ""
        var ipay88CCPayment = false
        var rmQRMenuTerminalPayment = ""
        var tillTerminalRefNo = ""
        var gbpRefNo = ""
        var tillTerminalRefType = ""

        try {
            // The invoice date is compared with today's date, both formatted as yyyy-MM-dd. The
            // result is "2" for a same-day invoice and "1" otherwise. If parsing fails, the
            // exception is swallowed and the value stays "" unless a later payment sets it.
            val utc = "yyyy-MM-dd".dateFormateWithTimeZone().parse(invoiceDetails["created_at"].checkString())
            val currentDate = getCurrentDate(this)
            val date = utc.changeFormat("yyyy-MM-dd")
            removeMobilePayment = if (currentDate == date) "2" else "1"
        } catch (e: Exception) {
        }
        // Each entry goes into exactly one of three groups: the gbpay flag, the online list, or
        // the plain list kept for the final payment data.
        val paymentDataArr = checkArrayList(invoiceDetails["paymentData"])

        /* ---------------------------------------------- MOBILE PAYMENT ------------------------------------------------------*/

        var onlinePaymentArr = checkArrayList(null)
        val tmpPaymentArr = checkArrayList(null)
        var isGbpTerminal = false
        for (value in paymentDataArr) {
            val dic = checkHashMap(value)
            // Gbpay entries only set the flag. They are added to neither list, so they are left
            // out of the split-payment count.
            if (dic["sub_payment_method"].checkString() == "gbpay" || isGBPayQROrderType(dic)) {
                isGbpTerminal = true
            } else if (dic["paymentcode"].checkString() == "Mobile Payment" ||
                dic["paymentcode"].checkString() == "Ipay88" ||
                dic["paymentcode"].checkString() == "Revenue Monster" ||
                dic["paymentcode"].checkString() == "Till" ||
                isTillQROrderType(dic) || isFomoQROrderType(dic)
            ) {
                onlinePaymentArr.add(dic)
            } else {
                tmpPaymentArr.add(
                    hashMapOf(
                        "id" to dic["paid_payment_id"].checkString(),
                        "table_name_id" to dic["table_name_id"].checkString(),
                        "value" to dic["amount"].checkString(),
                        "sub_payment_method" to dic["sub_payment_method"].checkString(),
                        "payment_status" to "",
                        "payment_type" to dic["payment_type"].checkString(),
                        "payment_type_id" to dic["payment_type_id"].checkString()
                    )
                )

            }

            // A payment with paid_payment_id "4" forces "2", whatever the invoice date was.
            if (dic["paid_payment_id"].checkString() == "4") {
                removeMobilePayment = "2"
            }
        }

        var onlinePaymentType = ""

        // Only the first online payment supplies the id and refund details. Any further online
        // entries are just passed through to the dialog.
        if (onlinePaymentArr.size > 0) {
            onlinePaymentType = onlinePaymentArr[0]["paid_payment_id"].checkString()
        }

        // This is the direct path. Every payment is copied unchanged with an empty status. Unlike
        // the plain list, these entries carry no table_name_id.
        if (onlinePaymentArr.size <= 0 && !isGbpTerminal) {
            val arrPayment = checkArrayList(null)

            for (value in paymentDataArr) {
                val dic = checkHashMap(value)
                val dicPayment = hashMapOf(
                    "id" to dic["paid_payment_id"].checkString(),
                    "value" to dic["amount"].checkString(),
                    "sub_payment_method" to dic["sub_payment_method"].checkString(),
                    "payment_status" to "",
                    "payment_type" to dic["payment_type"].checkString(),
                    "payment_type_id" to dic["payment_type_id"].checkString()
                )
                arrPayment.add(dicPayment)
            }
            cancelOrderDic["PaymentData"] = arrPayment
            cancelOrderWithRefreshView(cancelOrderDic, userID)
        } else {
            var cashAmount = ""
            // The online list is empty only when a gbpay entry sent us here. In that case tempDic
            // is an empty map, and the flags keep their defaults unless a branch below matches.
            val value = onlinePaymentArr.firstOrNull()
            val tempDic: HashMap<String, Any?> = checkHashMap(value ?: HashMap())
            var rmRefundType = ""

            // Order matters: the sub_payment_method checks run before the QR-type helpers. An
            // entry matching several checks is handled by the first one only.
            if (tempDic["sub_payment_method"].checkString() == "smartpay") {
                smartPay = true
                cashAmount = tempDic["amount"].checkString()
            } else if (tempDic["sub_payment_method"].checkString() == "rmpayment") {
                rmPay = true
                cashAmount = tempDic["amount"].checkString()
                rmTransactionID = tempDic["payment_transaction_id"].checkString()
                if (isRMQROrderType(tempDic)) {
                    rmQRMenuTerminalPayment = "3"
                    rmRefundType = tempDic["payment_type"].checkString()
                }
            } else if (tempDic["sub_payment_method"].checkString() == "rmPaymentTerminal") {
                rmTerminalPayment = true
                cashAmount = tempDic["amount"].checkString()
                rmTransactionID = tempDic["payment_transaction_id"].checkString()
            } else if (tempDic["sub_payment_method"].checkString() == "ipay88") {
                ipay88 = true
                paymentTransactionID = tempDic["payment_transaction_id"].checkString()
                // An ipay88 payment with payment_type_id "0" is marked as a card payment.
                if (tempDic["payment_type_id"].checkString() == "0") {
                    ipay88CCPayment = true
                }
                cashAmount = tempDic["amount"].checkString()
            } else if (isGBPayQROrderType(tempDic)) {
                // For QR orders the reference comes from the JSON payment_response. For the gbpay
                // terminal it is payment_transaction_id.
                gbpRefNo =
                    CommonUtils.convertStringToJson(tempDic["payment_response"].checkString())["gbpReferenceNo"].checkString()
                cashAmount = tempDic["amount"].checkString()
            } else if (isFomoQROrderType(tempDic)) {
                cashAmount = tempDic["amount"].checkString()
                rmQRMenuTerminalPayment = "4"
            } else if (tempDic["sub_payment_method"].checkString() == "gbpay") {
                gbpRefNo = tempDic["payment_transaction_id"].checkString()
                cashAmount = tempDic["amount"].checkString()
            } else if (isTillQROrderType(tempDic)) {
                tillTerminalRefNo =
                    CommonUtils.convertStringToJson(tempDic["payment_response"].checkString())["uuid"].checkString()
                cashAmount = tempDic["amount"].checkString()
                rmQRMenuTerminalPayment = "1"
            } else if (tempDic["type"].checkString().equals("Till Terminal", true)) {
                tillTerminalRefNo =
                    CommonUtils.convertStringToJson(tempDic["payment_response"].checkString())["intentId"].checkString()
                cashAmount = tempDic["amount"].checkString()
                tillTerminalRefType = tempDic["payment_type"].checkString()
            }

            val payData = hashMapOf(
                "removeMobilePayment" to removeMobilePayment,
                "paid_payment_id" to onlinePaymentType,
                "isRefund" to true,
                "isSplitPayment" to (tmpPaymentArr.size + onlinePaymentArr.size > 1),
                "QRMenuPayType" to rmQRMenuTerminalPayment,
                "RMRefundType" to rmRefundType
            )

            GetPaymentDetails.payData(
                findViewById<LinearLayout>(R.id.llTransactionMain),
                this@TransactionActivity,
                checkHashMap(payData).getPaymentTerminalStatus(),
                object : RefreshWithDictionary {
                    override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {
                        // This replaces tableArr with the list returned for this cancellation.
                        tableArr = checkArrayList(dataDic["data"])
                        var isNonRounding: Boolean = true
                        // Totals are parsed back from the on-screen text, so they depend on what
                        // the view currently shows.
                        val grandTotalAmount =
                            findViewById<TextView>(R.id.tvGrandtotal).text.toString().anyDouble()
                        var creditCardCharge = 0.0
                        val creditCardChargeAmount =
                            findViewById<TextView>(R.id.tvCreditCardCharge).text.toString().anyDouble()
                        val roundingValue: Double =
                            findViewById<TextView>(R.id.tvRoundingValue).text.toString().anyDouble()
                        var grandTotal = grandTotalAmount
                        // The credit and debit card charges are added together into one amount.
                        val cardChargeAmount = creditCardChargeAmount + findViewById<TextView>(
                            R.id.tvDebitCardCharge
                        ).text.toString().anyDouble()
                        val isEnableCreditCardCharges =
                            invoiceDetails["creditcard_service_charge_rate"].anyDouble()

                        val isTillPayment = isAllTypesOFTillPayment(onlinePaymentArr)

                        /* -- If all cards are Till Payment Type -- */
                        if (isTillPayment) {
                            // When both rounding settings are on, the shown grand total is passed
                            // on unchanged and the charge is zero.
                            if (isEnableRounding(settingData) && IsEnableCreditCardRounding(
                                    settingData
                                )
                            ) {
                                isNonRounding = false
                                creditCardCharge = 0.0
                            } else {
                                // With a zero service-charge rate, card charges and rounding are
                                // removed. For example, 105.05 total, 5.00 charge and 0.05
                                // rounding give 100.00.
                                if (isEnableCreditCardCharges == 0.0) {
                                    creditCardCharge = cardChargeAmount
                                    grandTotal = if (roundingValue != 0.0) {
                                        (grandTotalAmount - creditCardCharge) - roundingValue
                                    } else {
                                        grandTotalAmount - creditCardCharge
                                    }
                                } else {
                                    creditCardCharge = 0.0
                                    grandTotal =
                                        if (roundingValue != 0.0) grandTotalAmount - roundingValue else grandTotalAmount
                                }
                            }
                        } else {
                            // For non-Till payments only rounding is removed. The card charge is
                            // left in the total and passed as 0.0.
                            isNonRounding = true
                            if (roundingValue != 0.0) {
                                grandTotal = grandTotalAmount - roundingValue
                            }
                        }

                        val payment = PaymentDialogFragment(
                            cancelOrderDic["name"].checkString(),
                            paymentTransactionID,
                            rmTransactionID,
                            gbpRefNo,
                            tillTerminalRefNo,
                            ipay88CCPayment,
                            isNonRounding,
                            smartPay,
                            rmPay,
                            rmTerminalPayment,
                            tillTerminalRefType,
                            ipay88,
                            cashAmount,
                            grandTotal.toString(),
                            creditCardCharge,
                            checkArrayList(dataDic["data"]),
                            null,
                            tempDic,
                            onlinePaymentArr,
                            onlinePaymentArr,
                            "cancel",
                            0.0,
                            object : RefreshWithArrayList {
                                override fun onValuesReceive(
                                    tag: String,
                                    dataArr: ArrayList<HashMap<String, Any?>>
                                ) {
                                    // Refunded online payments are sent together with the other payments
                                    val arrPayment = checkArrayList(null)
                                    // Plain payments come first, followed by the entries the
                                    // dialog returns for the online payments.
                                    arrPayment.addAll(tmpPaymentArr)
                                    arrPayment.addAll(dataArr)
                                    cancelOrderDic["PaymentData"] = arrPayment
                                    cancelOrderWithRefreshView(cancelOrderDic, userID)
                                }
                            },
                            {
                                // This callback cancels straight away and does not set PaymentData
                                // itself.
                                cancelOrderWithRefreshView(cancelOrderDic, userID)
                            }
                        )
                        payment.show(
                            this@TransactionActivity.supportFragmentManager,
                            ""
                        )

                    }
                })
        }

    }

}
