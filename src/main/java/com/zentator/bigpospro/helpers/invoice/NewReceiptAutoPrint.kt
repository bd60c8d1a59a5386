/*
 * Sends receipt print jobs either to the local server or to every receipt printer stored in the
 * local printers table. CheckReciptPrinter picks the route, and PrinterManager builds one job per
 * local printer. openCashDrawer reuses that route with a job that only opens the drawer. Results
 * reach the optional per-call callback and the shared onResult listener.
 */
package com.zentator.bigpospro.helpers.invoice

import android.content.Context
import com.zentator.bigpospro.helpers.config.checkBoolean
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.isFollowMotherPrinter
import com.zentator.bigpospro.helpers.config.isJoinSever
import com.zentator.bigpospro.helpers.config.SqliteManager
import com.zentator.bigpospro.helpers.kitchenprint.PrinterData
import com.zentator.bigpospro.interfaces.OnReturnValue
import com.zentator.bigpospro.localserverapi.LocalServerApiCalls
import com.zentator.bigpospro.printerconfig.OpenDrawer

object NewReceiptAutoPrint {
    /**
     * One shared slot for the whole object, so the last caller to assign it receives the results
     * of every later CheckReciptPrinter call.
     */
    var onResult: ((Boolean) -> Unit)? = null
    fun CheckReciptPrinter(
        context: Context,
        map: HashMap<String, Any?>,
        mOnReturnValue: OnReturnValue? = null,
    ): Boolean {
        val isChildIpadPrint = checkBoolean(map["isChildIpadPrint"])
        // The server route is used only when joined and the job is not marked as a child-iPad
        // print; this branch still returns false after sending the request.
        if (NewReceiptAutoPrint.isJoinSever() && !isChildIpadPrint) {
            LocalServerApiCalls.apiCallForGetReceiptPrinters(context, map as Map<String, Any>, object : OnReturnValue {
                override fun onReturnValue(tag: String, status: Boolean) {
                    mOnReturnValue?.onReturnValue(tag, status)
                    onResult?.invoke(status)
                }
            })
        } else {
            // The four LIKE patterns match "Receipt Printer" as the whole tag or as a
            // comma-separated entry, ignoring case; "Bar,Receipt Printer" matches, "Receipt
            // Printers" does not.
            val printerList =
                SqliteManager.getSelectResult("select * from printers where (tag LIKE 'Receipt Printer,%' or tag LIKE '%,Receipt Printer,%' or tag LIKE '%,Receipt Printer' or tag LIKE 'Receipt Printer') COLLATE NOCASE")// tag= Receipt Printer
            if (printerList.size > 0) {
                var status: Boolean = false
                // Every callback overwrites status, but onResult fires only from the last
                // printer's callback, so it reports that printer's result.
                printerList.forEachIndexed { index, item ->
                    PrinterManager(context, item, map, object : OnReturnValue {
                        override fun onReturnValue(tag: String, status1: Boolean) {
                            status = status1
                            if (index == printerList.size - 1) {
                                onResult?.invoke(status)
                            }
                        }
                    })
                }
                // Returns true as soon as the jobs are queued, before any printer has answered.
                return true
            } else {
                onResult?.invoke(false)
            }
        }
        return false

    }

    /**
     * map is a printer row, used only for its id; map1 is the job request, whose fields are copied
     * with defaults, for example a missing Invoice_ID becomes "0".
     */
    fun PrinterManager(
        context: Context,
        map: HashMap<String, Any?>,
        map1: HashMap<String, Any?>,
        refresh: OnReturnValue
    ) {
        val m = HashMap<String, Any?>()
        m["Invoice_ID"] = checkString(map1["Invoice_ID"], "0")
        m["localID"] = checkString(map1["localID"])
        m["teraminalID"] = checkString(map1["teraminalID"])
        m["type"] = "1"
        m["isNewRecipt"] = checkBoolean(map1["isNewRecipt"])
        m["OnlyOpenCashDrawer"] = checkBoolean(map1["OnlyOpenCashDrawer"])
        m["receiptData"] = checkHashMap(map1["receiptData"])
        m["isNotChildIpadPrint"] = checkBoolean(map1["isNotChildIpadPrint"])
        m["isPaymentReceipt"] = checkBoolean(map1["isPaymentReceipt"])
        PrinterData.insertToPrinterManger(
            context,
            checkString(map["id"]),
            m,
            object : OnReturnValue {
                override fun onReturnValue(tag: String, status: Boolean) {
                    refresh.onReturnValue("", status)
                }
            })
    }

    fun openDrawerWithReceiptPrinter(context: Context) {
        val printerList =
            SqliteManager.getSelectResult("select * from printers where (tag LIKE 'Receipt Printer,%' or tag LIKE '%,Receipt Printer,%' or tag LIKE '%,Receipt Printer' or tag LIKE 'Receipt Printer') COLLATE NOCASE")// tag= Receipt Printer
        if (printerList.size > 0) {
            // Only the first matching receipt printer row opens the drawer.
            OpenDrawer.init(context, checkHashMap(printerList[0]))
        }
    }

    fun openCashDrawer(context: Context) {
        // The flag ends up true only when joined and not following the mother printer, which makes
        // CheckReciptPrinter skip the server and print locally.
        var isChildIpadPrint = !isFollowMotherPrinter()// isFollowMotherPrinter
        isChildIpadPrint = if (NewReceiptAutoPrint.isJoinSever()) {// joinServer
            isChildIpadPrint
        } else {
            false
        }
        // Empty IDs plus OnlyOpenCashDrawer mark a drawer-only job with no invoice.
        val m = HashMap<String, Any?>()
        m["Invoice_ID"] = ""
        m["localID"] = ""
        m["teraminalID"] = ""
        m["isNewRecipt"] = true
        m["OnlyOpenCashDrawer"] = true
        m["isChildIpadPrint"] = isChildIpadPrint
        CheckReciptPrinter(context, m)
    }
}
