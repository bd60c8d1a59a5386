/*
 * Cancels (voids) a sale invoice. When the device is joined to a server, the work goes to the
 * local server API; otherwise the local SQLite database is changed directly. The local path sets
 * the mst_invoice row to status 2, restores stock and writes an employee log. It then adds an
 * order_cancel row, reverses the customer's loyalty points, records the cancel against the shift
 * and the payments, and reloads the invoice's transaction row. Each later group of steps runs only
 * if the database write before it reported success, and results go both to the optional
 * RefreshWithDictionary callback and to the returned map.
 */
package com.zentator.bigpospro.helpers.refund

import android.content.Context
import android.database.DatabaseUtils
import android.view.View

import com.zentator.bigpospro.base.App
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.Preferences
import com.zentator.bigpospro.helpers.config.anyDouble
import com.zentator.bigpospro.helpers.config.toInteger
import com.zentator.bigpospro.helpers.config.StringFormater
import com.zentator.bigpospro.helpers.config.EmployeeActivityLog
import com.zentator.bigpospro.helpers.config.isJoinSever
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.checkArrayList
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.RoundingAny
import com.zentator.bigpospro.helpers.config.setPendingSync
import com.zentator.bigpospro.helpers.config.insertEmployeeLogs
import com.zentator.bigpospro.helpers.config.SqliteManager
import com.zentator.bigpospro.helpers.invoice.ADDLoyaltyPoints
import com.zentator.bigpospro.helpers.invoice.ProductQtyMangement
import com.zentator.bigpospro.helpers.invoice.SetupInvoice
import com.zentator.bigpospro.helpers.transactions.Transactions
import com.zentator.bigpospro.interfaces.RefreshWithDictionary
import com.zentator.bigpospro.localserverapi.LocalServerApiCalls
import com.zentator.bigpospro.localserverapi.MigrationWithBackgroundSync

object InvoiceCancel {

    /**
     * dict carries the cancel reason under "name", the original "PaymentData" list and optionally
     * "grantotal_without_rounding". invoiceDetail is the invoice row, read for its id, localID,
     * terminal, customer and points. Returns a map holding "invoiceData" when every local step
     * succeeds, otherwise an empty map.
     */
    fun mst_Invoice_Cancel(
        view: View,
        context: Context,
        dict: HashMap<String, Any?>,
        invoiceDetail: HashMap<String, Any?>,
        terminalID: String,
        LoginID: String,
        refresh: RefreshWithDictionary? = null
    ): HashMap<String, Any?> {
        // In server mode the server call owns the whole cancel, and none of the local steps below
        // run. Its reply is forwarded to refresh with an empty tag.
        if (isJoinSever()) {
            LocalServerApiCalls.apiCallForCancelInvoice(
                view,
                context,
                dict,
                invoiceDetail,
                terminalID,
                LoginID,
                object : RefreshWithDictionary {
                    override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {
                        refresh?.onValuesReceive("", dataDic)
                    }
                })
            // The empty map is returned at once, so in server mode callers get the result only
            // through refresh.
            return hashMapOf()
        }
        var invoice_id: String = checkString(invoiceDetail["id"], "")
        var localID: String = checkString(invoiceDetail["localID"], "")
        var cartID: String = Preferences.getPreference(App.context, "branch_id");

        var invoiceUserID: String = checkString(invoiceDetail["user_id"], "-1")
        var invoice_terminal: String = checkString(invoiceDetail["terminal_id"], "-1")

        var reason: String = checkString(dict["name"], "-1")

        var roundingValue: Double = dict["rounding_value"].anyDouble()
        var grantotal = dict["grand_total"].RoundingAny()

        // The invoice is matched on both id and localID, and sync = 0 marks the row for upload.
        // sqlEscapeString adds the surrounding quotes itself.
        var updateInvoiceQuery =
            "update mst_invoice set invoice_status = 2,updated_by = ${DatabaseUtils.sqlEscapeString(LoginID)},updated_at='${CommonUtils.getCurrentdatetimeformat()}',sync = 0 where id=${DatabaseUtils.sqlEscapeString(invoice_id)} and localID=${DatabaseUtils.sqlEscapeString(localID)}"


        val OrignalpaymentArr = dict["PaymentData"].checkArrayList()

        // Recompute grand total and rounding from the payment rows
        if (dict["grantotal_without_rounding"] != null) {

            // Without the grantotal_without_rounding key, the earlier query is kept, which changes
            // only the status and audit fields and leaves the totals as stored.
            var grandTotalAmount = 0.0
            var RoundAmount = 0.0

            for (k in 0 until OrignalpaymentArr.size) {
                val rowData = OrignalpaymentArr[k].checkHashMap()

                val amount = rowData["value"].anyDouble()
                val selectedAmount = rowData["selectedAmount"].anyDouble()

                grandTotalAmount += amount
                if (selectedAmount != 0.0) {
                    RoundAmount += selectedAmount
                }
            }

            // The stored rounding is the paid total minus the unrounded total. For example,
            // payments of 50.00 and 49.95 against an unrounded 100.00 give grand_total 99.95 and
            // rounding_value -0.05.
            val RoundingVal = grandTotalAmount - dict["grantotal_without_rounding"].anyDouble()

            updateInvoiceQuery =
                "update mst_invoice set invoice_status = 2,rounding_value='" + RoundingVal.RoundingAny() + "',grand_total='" + grandTotalAmount.RoundingAny() + "',updated_by = ${DatabaseUtils.sqlEscapeString(LoginID)},updated_at='${CommonUtils.getCurrentdatetimeformat()}',sync = 0 where id=${DatabaseUtils.sqlEscapeString(invoice_id)} and localID=${DatabaseUtils.sqlEscapeString(localID)}"

        }

        // Every later step depends on this update reporting success. If it fails, the caller gets
        // an empty map both through refresh and as the return value.
        var invoiveRecord = SqliteManager.getDataRecordResult(updateInvoiceQuery)

        if (invoiveRecord) {

            setPendingSync()

            // Stock is put back here, before the order_cancel row is written, so it runs whether
            // or not that insert succeeds.
            ProductQtyMangement.cancelQtyManagement(
                view,
                context,
                invoice_id,
                localID,
                false,
                null
            )


            // A numeric id above 0 with fewer than 10 characters is zero-padded to 10 digits, so
            // "42" logs as "0000000042". An id with 10 or more characters, or one that does not
            // parse as an Int (such as "12345678901" or "A-17"), is logged as is. Empty, zero or
            // negative ids log as "".
            var logInvoiceNo = ""

            if (invoice_id.isEmpty()) {
                logInvoiceNo = ""
            } else {
                if (invoice_id.toIntOrNull() != null) {
                    if (invoice_id.toInteger() > 0) {
                        logInvoiceNo =
                            if (invoice_id.toString().count() < 10) StringFormater("%010d", invoice_id.toInteger())
                            else invoice_id.checkString()
                    }
                } else {
                    logInvoiceNo = invoice_id.checkString()
                }
            }

            insertEmployeeLogs(
                "Invoice", EmployeeActivityLog.invoice_cancel_Dis, logInvoiceNo
            )

            // The new order_cancel id is one above the highest id already stored for this
            // terminal, so a max of 7 gives 8. It stays 1 if the query returns no rows.
            var max_id = 1

            var selectQuery =
                "SELECT max(id) as id from order_cancel where terminal_id=${DatabaseUtils.sqlEscapeString(terminalID)}"
            var recordArr = SqliteManager.getSelectResult(selectQuery)
            if (recordArr.size > 0) {
                var dic = recordArr[0].checkHashMap()
                var id = dic["id"].toInteger() + 1
                max_id = id
            }

            // The cancel row stores the cancelling terminal and the invoice's own terminal
            // separately, with status 1, sync 0 and an empty invoice_unique_id.
            var invoiceInsertQuery =
                "insert into order_cancel (id,invoice_id,localID,reason,status,created_by,created_at,sync,terminal_id,invoice_unique_id,invoice_terminal_id) values " +
                        "(\'${max_id}\',${DatabaseUtils.sqlEscapeString(invoice_id)},${DatabaseUtils.sqlEscapeString(localID)},${DatabaseUtils.sqlEscapeString(reason)},1,${DatabaseUtils.sqlEscapeString(LoginID)},\'" + CommonUtils.getCurrentdatetimeformat() + "\',0,${DatabaseUtils.sqlEscapeString(terminalID)},'',${DatabaseUtils.sqlEscapeString(invoice_terminal)})"

            var insert = SqliteManager.getDataRecordResult(invoiceInsertQuery)
            if (insert) {

                // An empty or missing user_id is treated as "-1", meaning no customer, and that
                // skips all loyalty reversal.
                var customerID = invoiceDetail["user_id"].checkString("-1")
                if (customerID.isEmpty()) {
                    customerID = "-1"
                }

                if (customerID != "-1") {

                    val invoiceamount = invoiceDetail["grand_total"].anyDouble()

                    val customerDic = hashMapOf(
                        "id" to customerID,
                        "terminalid" to invoiceDetail["customer_terminal"].checkString("-1")
                    )

                    // Loyalty reversal uses the invoice's stored grand_total, not the total
                    // recomputed from the payment rows above.
                    val dicLoyalty = hashMapOf<String, Any>().apply {
                        put("customerData", customerDic)
                        put("customer_terminal_id", invoiceDetail["customer_terminal"].checkString())
                        put("invoice_id", invoiceDetail["id"].checkString())
                        put("invoice_terminal_id", invoiceDetail["terminal_id"].checkString())
                        put("invoice_amount", invoiceamount)
                        put("maininvoice_terminal_id", invoiceDetail["terminal_id"].checkString())
                        put("maininvoicei_id", invoiceDetail["id"].checkString())
                        put("redeem_point", invoiceDetail["redeem_points"].checkString())
                        put("isCancel", true)
                    }

                    ADDLoyaltyPoints.removeLoyaalPoint(dicLoyalty)

                    // Product points are reversed separately, and only when the invoice recorded a
                    // positive product_points value.
                    if (invoiceDetail["product_points"].anyDouble() > 0) {
                        val productPointsDic = hashMapOf<String, Any>().apply {
                            put("customerData", customerDic)
                            put(
                                "customer_terminal_id",
                                invoiceDetail["customer_terminal"].checkString()
                            )
                            put("invoice_id", invoiceDetail["id"].checkString())
                            put("invoice_terminal_id", invoiceDetail["terminal_id"].checkString())
                            put("point", invoiceDetail["product_points"].checkString())
                            put("isCancel", true)
                            put("isProductPoints", true)
                        }

                        ADDLoyaltyPoints.CustomerUsePoint(productPointsDic)
                    }


                    // Uploads the loyalty history straight away. Any exception from that upload is
                    // swallowed, so the cancel carries on.
                    loyaltyDataUPloadtoServer(context)


                }


                // Runs for every successful cancel, with or without a customer. The "2" is the
                // same status written to mst_invoice above.
                SetupInvoice.shift_invoice_tableAdd(
                    view,
                    context,
                    invoice_id,
                    "2",
                    terminalID,
                    LoginID,
                    localID
                )


                // The original payment rows are recorded again with type "Cancel", with cartID
                // left empty and no split data.
                var dicPayment = hashMapOf<String, Any>()


                dicPayment["invoice_id"] = invoice_id
                dicPayment["paymentArr"] = OrignalpaymentArr
                dicPayment["localID"] = localID
                dicPayment["cartID"] = ""
                dicPayment["branchID"] = invoiceDetail["branch_id"].checkString()
                dicPayment["spliteData"] = hashMapOf<String, Any?>()
                dicPayment["userID"] = LoginID
                dicPayment["treminal_id"] = terminalID
                dicPayment["type"] = "Cancel"

                SetupInvoice.AddPaymentDetails(view, context, dicPayment)


                var temDic = hashMapOf<String, Any?>()
                var invoicedic = hashMapOf<String, Any?>()

                invoicedic["invoice_id"] = invoiceDetail["id"].checkString()
                invoicedic["terminal_id"] = invoiceDetail["terminal_id"].checkString()

                temDic["pageNumber"] = 0
                temDic["searchTxt"] = ""
                temDic["invoiceDic"] = invoicedic

                // Reloads page 0 of the transactions, filtered to this invoice id and terminal, so
                // the caller receives the updated row under "invoiceData".
                val result = Transactions.getData(view, context, temDic)
                val invoiceArr = result["TranData"].checkArrayList()

                var dataDic = hashMapOf<String, Any?>()
                dataDic.put("invoiceData", invoiceArr)
                refresh?.onValuesReceive("", dataDic)


                return dataDic
            } else {
                System.out.print("samething want to wrong")
            }
        } else {
            System.out.print("transaction not void")
        }

        // Reached only when the invoice update or the order_cancel insert fails. refresh is still
        // called, with an empty map.
        refresh?.onValuesReceive("", hashMapOf())

        return hashMapOf()

    }

    /**
     * Starts the loyalty history sync and catches and ignores any exception, so a sync failure
     * does not stop a cancel.
     */
    fun loyaltyDataUPloadtoServer(context: Context) {

        try {
            MigrationWithBackgroundSync.Loyalty_History_SyncApiCall(context)
        } catch (_: Exception) {

        }

    }
}
