package com.zentator.bigpospro.helpers.shiftreport

import android.content.ContentValues
import android.content.Context
import android.widget.LinearLayout
import com.zentator.bigpospro.database.DBHelper
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.Consts
import com.zentator.bigpospro.global.Preferences
import com.zentator.bigpospro.global.ShiftOpenOrClose
import com.zentator.bigpospro.helpers.config.anyDouble
import com.zentator.bigpospro.helpers.config.checkArrayList
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.invoice.SetupInvoice

// Terminal 1 of branch 1, cashier 1, a cash payment option, and shift and sale helpers that go
// through the app's own classes.
object ShiftTestSupport {
    fun setupTerminal(context: Context) {
        Preferences.setPreference(context, Consts.SETTINGDATA, """{"code":"SG","timezone":"UTC","currency":"SGD"}""")
        Preferences.setPreference(context, "branch_id", "1")
        Preferences.setPreference(context, Consts.PREF_SELECTED_BRANCHDATA, """{"id":"1","name":"Main"}""")
        Preferences.setPreference(context, "terminal_id_for_update_terminal", "1")
        Preferences.setPreference(context, Consts.PREF_USER_ID, "1")
        Preferences.setPreference(context, Consts.PREF_USER_DETAIL, """{"id":1,"firstname":"Ann","lastname":"Lee"}""")
        DBHelper.getInstance(context).writableDatabase.insert("paymentoptions", null, ContentValues().apply {
            put("id", 1); put("name", "Cash"); put("type", "Cash"); put("status", 1)
        })
    }

    // Opens a shift with the float through ShiftOpenOrClose and returns the new shift id
    fun openShift(float: String): String {
        var shiftId = ""
        ShiftOpenOrClose.onResult = { ok, id -> if (ok) shiftId = id }
        ShiftOpenOrClose.ShiftOpenOrCloseQuery(hashMapOf("amount" to float, "userID" to "1", "shift_id" to ""))
        return shiftId
    }

    fun closeShift(shiftId: String, countedCash: String): Boolean {
        var closed = false
        ShiftOpenOrClose.onResult = { ok, _ -> closed = ok }
        ShiftOpenOrClose.ShiftOpenOrCloseQuery(hashMapOf("amount" to countedCash, "userID" to "1", "shift_id" to shiftId))
        return closed
    }

    // A cash sale of one item for total, booked into the open shift as a sale ("0")
    fun cashSale(context: Context, id: Int, total: Double) {
        val db = DBHelper.getInstance(context).writableDatabase
        val now = CommonUtils.getCurrentdatetimeformat()
        db.insert("mst_invoice", null, ContentValues().apply {
            put("id", id); put("localID", "L$id"); put("branch_id", 1); put("terminal_id", 1); put("created_by", 1)
            put("created_at", now); put("sub_total", total); put("tax", 0.0); put("grand_total", total); put("paid_amount", total)
            put("invoice_status", -1); put("status", 1); put("discount_type", "-1"); put("user_id", -1); put("total_qty", 1.0)
        })
        db.insert("mst_invoice_detail", null, ContentValues().apply {
            put("id", id); put("invoice_id", id); put("localID", "L$id"); put("product_id", 7); put("product_name", "Tea")
            put("product_price", total); put("product_qty", 1.0); put("product_net_price", total); put("discount", 0.0)
            put("discount_type", "-1"); put("tax_id", 0); put("tax_value", 0.0); put("product_return", "0"); put("status", 1)
            put("created_at", now)
        })
        db.insert("mst_invoice_payment_detail", null, ContentValues().apply {
            put("id", id); put("invoice_id", id); put("localID", "L$id"); put("payment_id", 1); put("payment_amount", total)
            put("payment_type", "Cash"); put("order_type", "Placed"); put("status", 1); put("created_at", now)
        })
        SetupInvoice.shift_invoice_tableAdd(LinearLayout(context), context, id.toString(), "0", "1", "1", "L$id")
    }

    fun report(shiftId: String): HashMap<String, Any?> =
        ShiftReport.getShiftData(hashMapOf("shift_id" to shiftId, "terminal_id" to "1"))

    fun cashDrawer(report: HashMap<String, Any?>): HashMap<String, Any> = report["cashDrawerSummaryArr"].checkArrayList()[0]

    fun summary(report: HashMap<String, Any?>): HashMap<String, Any> = report["summaryArr"].checkArrayList()[0]

    // "expected/actual" of the cash drawer page
    fun expectedCash(report: HashMap<String, Any?>): Double =
        cashDrawer(report)["Drawer Expected/Actual"].toString().substringBefore("/").anyDouble()

    fun invoice(context: Context, id: Int): HashMap<String, Any> =
        DBHelper.getInstance(context).selectQry("select * from mst_invoice where id = $id and terminal_id = 1").firstOrNull().checkHashMap()
}
