package com.zentator.bigpospro.helpers.delivery

import android.content.Context
import android.view.View
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.helpers.config.GetTerminalID
import com.zentator.bigpospro.helpers.config.anyDouble
import com.zentator.bigpospro.helpers.config.checkArrayListToHashMap
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.getUserID
import com.zentator.bigpospro.helpers.refund.RefundTransactions
import com.zentator.bigpospro.interfaces.RefreshWithDictionary

/**
 * Refunds a paid delivery order in full, as a return invoice carrying the given refund payments.
 */
class DeliveryOrderRefundManager {

    /**
     * invoiceData is what CreateInvoiceData returned for the order; its "receiptData" holds the
     * invoice and its lines. Every line is refunded with its whole quantity and the footer is the
     * invoice's own totals, so the refund equals the bill. completion gets the refund's result.
     */
    fun setupOnlineRefundInvoice(
        view: View,
        context: Context,
        paymentArr: ArrayList<HashMap<String, Any>>,
        invoiceData: HashMap<String, Any?>,
        completion: (HashMap<String, Any?>) -> Unit
    ) {
        val receiptData = invoiceData["receiptData"].checkHashMap()
        val invoice = receiptData["Invoice_Dict"].checkHashMap()
        val lines = receiptData["OrderDetail"].checkArrayListToHashMap()
        lines.forEach { it["isSelected"] = true }

        val footerArr = arrayListOf<HashMap<String, Any>>()
        // Only the totals the invoice has are sent; createReturnInvoice reads them by title.
        fun addFooter(title: String, value: Double) {
            if (value != 0.0) footerArr.add(hashMapOf("title" to title, "value" to value))
        }
        addFooter(StringFile.SUBTOTAL_txt, invoice["sub_total"].anyDouble())
        addFooter(StringFile.DISCOUNT_txt, invoice["discount_amount"].anyDouble())
        addFooter(StringFile.promotion_discount_txt, invoice["promotion_amount"].anyDouble())
        addFooter(StringFile.TAX_txt, invoice["tax"].anyDouble())
        addFooter(StringFile.SERVICE_CHARGE_txt, invoice["service_charge_amount"].anyDouble())
        addFooter(StringFile.take_away_txt, invoice["takeaway_charge"].anyDouble())
        addFooter(StringFile.delivery_charge_uppr_txt, invoice["delivery_fees"].anyDouble())
        addFooter(StringFile.rounding_upper_cas_txt, invoice["rounding_value"].anyDouble())
        addFooter(StringFile.REFUND_AMOUNT_txt, invoice["grand_total"].anyDouble())

        val dataDic = hashMapOf<String, Any>(
            "tableDetailArr" to lines,
            "invoiceDetail" to invoice,
            "loginID" to getUserID(),
            "terminalID" to GetTerminalID(),
            "localID" to CommonUtils.localID,
            "footerArr" to footerArr,
            "isFllowMotherIpad" to true
        )
        RefundTransactions.createReturnInvoice(view, context, paymentArr, dataDic, object : RefreshWithDictionary {
            override fun onValuesReceive(type: String, dataDic: HashMap<String, Any?>) {
                completion(dataDic)
            }
        })
    }
}
