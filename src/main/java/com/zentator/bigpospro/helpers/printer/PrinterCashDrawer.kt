/*
 * Opens the cash drawer by choosing a printer row and handing it to printerTypeCheck. An auto-open
 * request ignores the given printer and uses the first receipt-tagged one, and only when the
 * branch enables drawer opening at shift open or close. Otherwise a non-empty printer map is
 * passed on directly. PrintrDrawerComand records the opening in the employee activity log.
 */
package com.zentator.bigpospro.helpers.printer

import com.zentator.bigpospro.base.App
import com.zentator.bigpospro.global.showToast
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.helpers.config.EmployeeActivityLog
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.getBranchData
import com.zentator.bigpospro.helpers.config.insertEmployeeLogs
import com.zentator.bigpospro.helpers.config.SqliteManager

object PrinterCashDrawer {
    var printer_type: String = ""

    fun OpenCaseDrawer(
        PrinterDic: HashMap<String, Any>
    ) {
        // Only a real Boolean true enables auto-open; a missing key or another type, such as the
        // string "true", counts as false.
        val isAutoOpen = (PrinterDic["isAutoOpen"] as? Boolean) ?: false
        if (isAutoOpen) {
            receiptPrinterGet()
        } else {
            if (PrinterDic.count() > 0) {
                printerTypeCheck(PrinterDic)
            }
        }
    }

    fun PrinterDelegates() {

    }

    fun PrinterRemoveDelegates() {

    }

    fun receiptPrinterGet() {
        val branchDic = getBranchData()
        val open_cash_drawer_when_opening_close_shift =
            branchDic["open_cash_drawer_when_opening_close_shift"].checkString("0")

        // The setting defaults to "0" when absent, so nothing happens unless the branch sets it to
        // exactly "1".
        if (open_cash_drawer_when_opening_close_shift == "1") {
            val receiptPrinterQry =
                "select * from printers where (tag LIKE 'Receipt Printer,%' or tag LIKE '%,Receipt Printer,%' or tag LIKE '%,Receipt Printer' or tag LIKE 'Receipt Printer') COLLATE NOCASE"
            val list = SqliteManager.getSelectResult(receiptPrinterQry)
            if (list.count() > 0) {
                val receiptDic = list[0].checkHashMap()
                printerTypeCheck(receiptDic)
            } else {
                // With no receipt-tagged printer the user is told, and no other printer is tried.
                App.context.showToast(StringFile.Receipt_printer_not_available_txt, 0)
            }
        }
    }

    fun printerTypeCheck(Dic: HashMap<String, Any>) {

    }

    fun handlePrinterConnectedNotification() {

    }

    fun PrintrDrawerComand() {
        insertEmployeeLogs(
            "Open Cash Drawer",
            EmployeeActivityLog.open_drawer_Dis
        )
    }

    fun PrinterDisconnectedNotification() {
        print("Hello i m disconnected")
    }
}
