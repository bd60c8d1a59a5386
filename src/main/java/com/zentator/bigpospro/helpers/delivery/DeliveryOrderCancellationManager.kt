/*
 * Cancels delivery orders along two paths. deliveryOrderCancel splits the paid payments into
 * mobile and other payments. Only when a mobile payment exists does it start a refund through
 * GetPaymentDetails.payData, with flags taken from the first mobile payment and from the order's
 * creation date. cancelWithCashOptions instead builds a cancel request from the first payment row
 * and a reason, and passes it through orderCancel to InvoiceCancel.mst_Invoice_Cancel.
 */
package com.zentator.bigpospro.helpers.delivery

import android.content.Context
import android.view.View
import com.zentator.bigpospro.helpers.payment.GetPaymentDetails
import com.zentator.bigpospro.helpers.refund.InvoiceCancel
import com.zentator.bigpospro.interfaces.RefreshWithDictionary
import com.zentator.bigpospro.helpers.config.checkArrayList
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.changeFormat
import com.zentator.bigpospro.helpers.config.dateFormateWithTimeZone
import com.zentator.bigpospro.helpers.config.getCurrentDate
import com.zentator.bigpospro.helpers.config.GetTerminalID
import com.zentator.bigpospro.helpers.config.getSettingDataInJSON
import com.zentator.bigpospro.helpers.config.isTillQROrderType
import com.zentator.bigpospro.helpers.config.isRMQROrderType
import com.zentator.bigpospro.helpers.config.getPaymentTerminalStatus

class DeliveryOrderCancellationManager {

    fun deliveryOrderCancel(view: View, context: Context, receiptData: HashMap<String, Any?>) {
        val invoice: HashMap<String, Any?> = receiptData["Invoice_Dict"].checkHashMap()
        val paymentData: ArrayList<HashMap<String, Any?>> = receiptData["PaymentDetailData"].checkArrayList()
        // SettingData falls back to the stored settings when the receipt lacks it.
        var settingData: HashMap<String, Any?> = receiptData["SettingData"].checkHashMap()
        if (settingData.isEmpty()) {
            settingData = getSettingDataInJSON()
        }
        val creatAtString = invoice["created_at"].checkString()
        val createdBy = invoice["created_by"].checkString()
        // Stays true if created_at can't be parsed, because the catch leaves it unchanged.
        var isSameDate = true

        try {
            val dateFormate = "yyyy-MM-dd".dateFormateWithTimeZone()
            val creatAt = dateFormate.parse(creatAtString)
            val currentDate = getCurrentDate()
            val createdAt = creatAt.changeFormat("yyyy-MM-dd")
            // Compares the creation day with today as yyyy-MM-dd strings, so an order made
            // yesterday gives false.
            isSameDate = currentDate == createdAt
        } catch (ex: Exception) {
        }


        // The refund asks to remove the mobile payment only for a same-day order that has no
        // payment whose sub_payment_method is rmpayment or rmPaymentTerminal.
        var removeMobilePayment = isSameDate

        val refundArr: ArrayList<HashMap<String, Any?>> = ArrayList()
        val mobilePaymentData: ArrayList<HashMap<String, Any?>> = ArrayList()

        paymentData.forEach { payment ->

            val subPaymentMethod = payment["sub_payment_method"].checkString()
            if (arrayOf("rmpayment", "rmPaymentTerminal").contains(subPaymentMethod)) {
                removeMobilePayment = false
            }


            // Payments of the mobile type go to mobilePaymentData. Every other payment is reshaped
            // into refundArr, which here only adds to the split-payment count.
            if (arrayOf("Revenue Monster").contains(payment["type"].checkString())) {
                mobilePaymentData.add(payment)
            } else {
                refundArr.add(
                    hashMapOf(
                        "id" to payment["paid_payment_id"].checkString(),
                        "value" to payment["amount"].checkString(),
                        "sub_payment_method" to payment["sub_payment_method"].checkString(),
                        "payment_status" to "",
                        "payment_type" to payment["payment_type"].checkString(),
                        "payment_type_id" to payment["payment_type_id"].checkString()
                    )
                )
            }
        }

        // Only the first mobile payment sets the paid payment ID and QR type; any further ones
        // count only toward isSplitPayment.
        var paidPaymentID = ""
        if (mobilePaymentData.size > 0) {
            paidPaymentID = mobilePaymentData[0]["paid_payment_id"].checkString()
        }
        var QRMenuPayType = ""
        var RMRefundType = ""
        if (mobilePaymentData.size > 0) {
            val payments = mobilePaymentData[0]
            // A till QR payment gives QRMenuPayType "1" with no refund type. An RM QR payment
            // gives "3" and passes its payment_type on. Otherwise both stay empty.
            if ((payments as HashMap<String, Any>).isTillQROrderType()) {
                QRMenuPayType = "1"
                RMRefundType = ""
            } else if ((payments as HashMap<String, Any>).isRMQROrderType()) {
                RMRefundType = payments["payment_type"].checkString()
                QRMenuPayType = "3"
            }
        }

        // With no mobile payment, this method does nothing more. isSplitPayment is true when the
        // order had more than one payment in total; for example, one cash and one mobile payment
        // give 2.
        if (mobilePaymentData.size > 0) {
            GetPaymentDetails.payData(view,
                context,
                hashMapOf(
                    "removeMobilePayment" to if (removeMobilePayment) "1" else "",
                    "paid_payment_id" to paidPaymentID,
                    "isRefund" to true,
                    "isSplitPayment" to ((refundArr.size + mobilePaymentData.size) > 1),
                    "QRMenuPayType" to QRMenuPayType,
                    "RMRefundType" to RMRefundType,
                    "isDelivery" to true
                ).checkHashMap().getPaymentTerminalStatus(),
                object : RefreshWithDictionary {
                    // The result of the refund is not acted on here.
                    override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {
                    }
                }
            )
        }
    }

    /**
     * Unpacks the invoice and TempDic built by cancelWithCashOptions, then cancels the invoice on
     * this terminal under the UserID in TempDic.
     */
    private fun orderCancel(mView: View, context: Context, dataDic: HashMap<String, Any?>) {
        val invoice: HashMap<String, Any?> = dataDic["invoiceDetail"].checkHashMap()
        val tempDic: HashMap<String, Any?> = dataDic["TempDic"].checkHashMap()
        InvoiceCancel.mst_Invoice_Cancel(
            mView,
            context,
            tempDic,
            invoice,
            GetTerminalID(),
            tempDic["UserID"].checkString()
        )
    }

    /**
     * Builds the cancel request from the first PaymentDetailData row only. With no rows,
     * PaymentData still holds one empty map.
     */
    fun cancelWithCashOptions(view: View, context: Context, receiptData: HashMap<String, Any?>) {
        val paymentData: ArrayList<HashMap<String, Any?>> = receiptData["PaymentDetailData"].checkArrayList()
        val paymentArr: HashMap<String, Any?> = hashMapOf()
        if (paymentData.size > 0) {
            val data: HashMap<String, Any?> = paymentData.get(0)
            paymentArr["id"] = data["payment_id"].checkString()
            paymentArr["title"] = data["name"].checkString()
            paymentArr["type"] = data["type"].checkString()
            paymentArr["value"] = data["payment_amount"].checkString()
            // The receipt's transactionDetails travel with the payment under tranctionDetail.
            paymentArr["tranctionDetail"] = receiptData["transactionDetails"].checkHashMap()
        }
        val invoiceDetails: HashMap<String, Any?> = receiptData["Invoice_Dict"].checkHashMap()

        val tempDic = HashMap<String, Any?>()
        tempDic["PaymentData"] = arrayListOf(paymentArr)
        // A blank reason becomes "Not available at moment" and is stored under name.
        var reason = receiptData["reason"].checkString()
        if (reason.isEmpty()){
            reason = "Not available at moment"
        }
        tempDic["name"] = reason
        tempDic["isDeliveryCancelOrder"] = true
        // The invoice's created_by is used as the cancelling user ID.
        tempDic["UserID"] = invoiceDetails["created_by"].checkString()
        orderCancel(view,context, hashMapOf("invoiceDetail" to invoiceDetails, "TempDic" to tempDic))
    }


}
