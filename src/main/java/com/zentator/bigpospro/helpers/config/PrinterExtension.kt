/*
 * Groups printer and local-data helpers. They build the printer tag list from settings, and read
 * or clear the printers table through SqliteManager. They also read and write the
 * follow-master-printer preference, look up user and terminal rows by id, open the cash drawer and
 * set printer fonts on a TextView. The overloads at the end ignore their own receiver and forward
 * to the argument.
 */
package com.zentator.bigpospro.helpers.config

import android.content.Context
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.zentator.bigpospro.R
import com.zentator.bigpospro.base.App
import com.zentator.bigpospro.global.Consts
import com.zentator.bigpospro.global.Preferences
import com.zentator.bigpospro.helpers.invoice.NewReceiptAutoPrint
import com.zentator.bigpospro.model.PrinterTags

fun Map<String, Any?>.getPrinterTypesExtension(): ArrayList<PrinterTags?> {
    val list = arrayListOf<PrinterTags?>()
    // An empty map falls back to getSettingDataInJSON() called on that empty map.
    val data = if (this.isEmpty()) this.getSettingDataInJSON() else this
    val appTagNames = checkString(data.get("printer_tag")).splitIgnoreEmpty(",").toTypedArray()
    // The fixed first entry keeps the list non-empty. With printer_tag "Kitchen,Bar" the result is
    // Receipt Printer, Kitchen, Bar, all flagged false.
    list.add(PrinterTags("Receipt Printer", false))
    for (i in appTagNames.indices) {
        list.add(PrinterTags(appTagNames[i], false))
    }
    return list
}

fun Any?.getAllPrinterList() : ArrayList<HashMap<String, Any?>> {
    return SqliteManager.getSelectResult("SELECT * FROM printers")
}

fun Any?.isPrinterAvailable() : Boolean {
    // LIMIT 1 fetches at most one row, so this is true whenever the table has any row.
    return SqliteManager.getSelectResult("SELECT id FROM printers LIMIT 1").size > 0
}

fun Any?.removeLocalPrinters() {
    // No WHERE clause, so every stored printer row is deleted.
    SqliteManager.getDataRecordResult("delete from printers")
}

fun Any?.isFollowOwnPrinterSettings() : Boolean {
    // Needs the follow-master flag off and isJoinSever() true. isFollowMotherPrinter reads the
    // same flag without the server check, and setupLocalPrinterSetting writes it.
    return !Preferences.getPreference_boolean(App.context, Consts.PREF_IS_FOLLOW_MASTER_PRINTER_SETTINGS)  && isJoinSever()
}

fun Any?.isFollowMotherPrinter() : Boolean {
    return Preferences.getPreference_boolean(App.context, Consts.PREF_IS_FOLLOW_MASTER_PRINTER_SETTINGS)
}

fun Any?.setupLocalPrinterSetting(values : Boolean) {
    Preferences.setPreference(App.context, Consts.PREF_IS_FOLLOW_MASTER_PRINTER_SETTINGS, values )
}

fun Any?.getEmployeeDataFromLocal(LoginID: String) : HashMap<String, Any> {
    // Quotes are doubled so the id stays inside the SQL string literal
    val dataList = SqliteManager.getSelectResult("SELECT * from user where id='${LoginID.replace("'", "''")}'")
    // Only the first matching row is returned; no match yields an empty map.
    if (dataList.size > 0) {
        return dataList[0].checkHashMap()
    }
    return hashMapOf()
}

fun Any?.getTerminalDataFromLocal(teraminalID: String) : String {

    // Quotes are doubled so the id stays inside the SQL string literal
    val dataList = SqliteManager.getSelectResult("SELECT terminal_name from subscribers WHERE id = '${teraminalID.replace("'", "''")}'")
    if (dataList.size > 0) {
        // A missing row and a blank terminal_name both return "", so callers cannot tell them
        // apart.
        val terminalName = checkString(dataList[0].checkHashMap()["terminal_name"])
        if (terminalName.length > 0) {
            return terminalName;
        }
        return ""
    }
    return ""
}

fun Context.openCashDrawerOnCashPayment() {
   NewReceiptAutoPrint.openCashDrawer(this)
}

fun TextView.setPrinterCustomFonts(type: String) {
    // Only "B" selects bold; "R" and every other value use the regular font.
    if (type == "R") {
        typeface = ResourcesCompat.getFont(App.context, R.font.printer_menlo_regular)
    } else if (type == "B") {
        typeface = ResourcesCompat.getFont(App.context, R.font.printer_menlo_bold)
    } else {
        typeface = ResourcesCompat.getFont(App.context, R.font.printer_menlo_regular)
    }
}

// The same functions called with their receiver passed as the first argument, as in checkHashMap(value).
fun Any?.getTerminalDataFromLocal(receiver: Any?, teraminalID: String): String = receiver.getTerminalDataFromLocal(teraminalID = teraminalID)
/**
 * Like the other overloads here, this ignores its own receiver and forwards to the argument.
 */
fun Any?.isFollowMotherPrinter(receiver: Any?): Boolean = receiver.isFollowMotherPrinter()
fun Any?.setupLocalPrinterSetting(receiver: Any?, values : Boolean): Unit = receiver.setupLocalPrinterSetting(values = values)
fun Any?.openCashDrawerOnCashPayment(receiver: Context): Unit = receiver.openCashDrawerOnCashPayment()
