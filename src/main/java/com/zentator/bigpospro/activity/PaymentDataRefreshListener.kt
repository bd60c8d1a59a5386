/*
 * Receives payment rows for an order being cancelled and stores them in the shared cancel map
 * under PaymentData. It then triggers the activity's cancel-and-refresh step.
 */
package com.zentator.bigpospro.activity

import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.interfaces.RefreshWithArrayList
import kotlin.jvm.internal.Ref

class PaymentDataRefreshListener(
    private val cancelOrderDic: HashMap<String, Any?>,
    private val granTotal: Ref.DoubleRef,
    private val paymentData: ArrayList<HashMap<String, Any?>>,
    private val activity: TransactionActivity,
    private val userId: String,
    private val tempArr: ArrayList<HashMap<String, Any?>>
) : RefreshWithArrayList {
    override fun onArrayDataReceived(tag: String, dataArray: ArrayList<HashMap<String, Any?>>) {
        var listPrintData = dataArray
        // For the cashOnly tag, the received rows are used as they are and the grand total is
        // recorded. granTotal is a shared Ref, so the value read is the one held when the callback
        // runs.
        if (tag.equals("cashOnly")) {
            cancelOrderDic["grantotal_without_rounding"] = granTotal.element
        } else {
            // Otherwise the stored rows and the new rows are merged and sorted to follow the table
            // order in paymentData; for example, the order [B, A] puts B rows before A rows.
            val orderOfTableName = paymentData.map { checkString(it["table_name_id"]) }
            val respList = ArrayList<HashMap<String, Any?>>()
            respList.addAll(tempArr)
            respList.addAll(dataArray)
            if (respList.size > 1) {
                respList.sortWith(TableOrderComparator(orderOfTableName))
            }
            listPrintData = respList
        }
        cancelOrderDic["PaymentData"] = listPrintData
        activity.cancelOrderWithRefreshView(cancelOrderDic, userId)
    }
}
