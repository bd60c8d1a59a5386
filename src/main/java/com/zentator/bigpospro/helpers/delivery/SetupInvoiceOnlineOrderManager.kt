/*
 * Turns an online delivery order into a paid invoice, then acts on flags in the order map to
 * notify the customer, cancel, or refund. completeOrderWithInvoice fills the input map that
 * SetupInvoice.CreateInvoiceData reads. It then reacts inside that call's RefreshWithDictionary
 * callback. When status is true, it hands the receipt to DeliveryOrderManager,
 * DeliveryOrderCancellationManager or DeliveryOrderRefundManager, clears the cart and reports
 * true. Otherwise it reports false, so the caller hears back only from within invoice creation's
 * answer.
 */
package com.zentator.bigpospro.helpers.delivery

import android.content.Context
import android.view.View
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.helpers.config.GetTerminalID
import com.zentator.bigpospro.helpers.config.checkArrayList
import com.zentator.bigpospro.helpers.config.checkBoolean
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.dateFormatter
import com.zentator.bigpospro.helpers.config.getUserID
import com.zentator.bigpospro.helpers.config.isAlwaysPrintReceipt
import com.zentator.bigpospro.helpers.config.validateDeliveryPayment
import com.zentator.bigpospro.helpers.invoice.ClearData
import com.zentator.bigpospro.helpers.invoice.SetupInvoice
import com.zentator.bigpospro.interfaces.RefreshWithDictionary

class SetupInvoiceOnlineOrderManager {

    /**
     * reason is used only on the cancelled-cash path. orderDetailsData must really be a HashMap,
     * because the cast below fails at runtime for any other Map.
     */
    fun completeOrderWithInvoice(view: View, context: Context, orderDetailsData : Map<String, Any?>,reason:String ="", callback: (HashMap<String, Any?>) -> Unit) {

        var invoiceData : HashMap<String, Any?> = hashMapOf()
        invoiceData.apply {
            this["paymentArr"] = (orderDetailsData as HashMap<String, Any>).validateDeliveryPayment()
            // Both cart keys get the same cart_id, and the empty spliteData below means the
            // invoice is not split.
            this["mainCartID"] = checkString(orderDetailsData["cart_id"])
            this["cartID"] = checkString(orderDetailsData["cart_id"])
            this["spliteData"] = hashMapOf<String, Any?>()
            this["terminalID"] = this@SetupInvoiceOnlineOrderManager.GetTerminalID()
            this["user_id"] = this@SetupInvoiceOnlineOrderManager.getUserID()
            this["localID"] = CommonUtils.getLocalID()
            this["autoPrint"] = this@SetupInvoiceOnlineOrderManager.isAlwaysPrintReceipt()
            this["isPaymentReceipt"] = true
            this["isFllowMotherIpad"] = true
            this["isDeliveryOrder"] = true
        }

        SetupInvoice.CreateInvoiceData(view,context,invoiceData, object : RefreshWithDictionary{
            override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {

                // Only the first true flag among isCompleteOrder, isCancelledCashOrder and
                // isRefundPaidOrder is acted on. With none set, the cart is still cleared and true
                // is reported.
                if (checkBoolean(dataDic["status"])) {
                    val invoiceResponse = checkHashMap(dataDic["receiptData"])
                    var onlineOrderData: HashMap<String, Any?> = hashMapOf()
                    // A copy is stored, so later changes to these maps do not reach the receipt
                    // map returned by invoice creation.
                    onlineOrderData["receiptData"] = HashMap(invoiceResponse)
                    if (checkBoolean(orderDetailsData["isCompleteOrder"])) {
                        onlineOrderData["isCompleteOrder"] = true
                        DeliveryOrderManager().sendDeliveryUpdateToCustomer(
                            context,
                            onlineOrderData
                        )
                    } else if (checkBoolean(orderDetailsData["isCancelledCashOrder"])) {
                        onlineOrderData["isCancelledCashOrder"] = true
                        onlineOrderData["reason"] = reason

                        // Rewrites created_at from a 24-hour, year-first form into a day-first,
                        // 12-hour form with AM/PM for the customer notice.
                        val date = "yyyy-MM-dd HH:mm:ss".dateFormatter().parse(checkString(orderDetailsData["created_at"]))
                        val formattedDate =
                            "dd/MM/yyyy hh:mm:ss a".dateFormatter().format(date)
                        onlineOrderData["orderDate"] = formattedDate

                        // The customer is notified before the cancellation is started, and both
                        // receive the same reason.
                        DeliveryOrderManager().sendDeliveryUpdateToCustomer(
                            context,
                            onlineOrderData
                        )
                        // A separate copy gets the reason so the receipt map itself stays
                        // unchanged.
                        var cancelOrderData: HashMap<String, Any?> = HashMap(invoiceResponse)
                        cancelOrderData["reason"] = reason
                        DeliveryOrderCancellationManager().cancelWithCashOptions(
                            view,
                            context,
                            cancelOrderData
                        )
                    } else if (checkBoolean(orderDetailsData["isRefundPaidOrder"])) {
                        // The refund gets the full invoice result dataDic, not only the receipt,
                        // and its completion callback does nothing.
                        val paymentsArray = checkArrayList(orderDetailsData["refundPaymentData"])
                        DeliveryOrderRefundManager().setupOnlineRefundInvoice(view, context, paymentsArray, dataDic) {
                        }
                    }
                    // The invoiced order's cart is cleared, as a paid cart is, so it leaves the order lists.
                    ClearData.ClearCartAfterPayment(view, context, checkString(orderDetailsData["cart_id"]))
                    // Reports success once the invoice exists, whatever the notify, cancel or
                    // refund managers do afterwards.
                    callback(hashMapOf("status" to true))
                } else {
                    callback(hashMapOf("status" to false))
                }

            }

        })
    }
}
