/*
 * Shared helpers for the shift tests: they seed one terminal's preferences and tables, drive the
 * shift dialogs and keypad through real clicks, insert cash sales straight into the invoice
 * tables, and read figures from a shift report map. setupTerminal must run first, since it builds
 * AppDriver and stores the branch, user and cash payment option the other helpers rely on. click
 * idles the main looper before and after the press, so a dialog opened by one click can be looked
 * up by tag on the next line. The report readers take the first entry of the cashDrawerSummaryArr
 * or summaryArr list.
 */
package com.zentator.bigpospro.helpers.shiftreport

import android.content.ContentValues
import android.content.Context
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.zentator.bigpospro.R
import com.zentator.bigpospro.activity.ShiftReportActivity
import com.zentator.bigpospro.base.BaseActivity
import com.zentator.bigpospro.fragment.payment.OpenCloseAmountFragment
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.showClosedShiftDialogs
import com.zentator.bigpospro.helpers.config.showOpenedShiftDialogs
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import com.zentator.bigpospro.AppDriver
import com.zentator.bigpospro.database.DBHelper
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.Consts
import com.zentator.bigpospro.global.Preferences
import com.zentator.bigpospro.global.toAnyList
import com.zentator.bigpospro.helpers.config.anyDouble
import com.zentator.bigpospro.helpers.config.checkArrayList
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.invoice.SetupInvoice

// Terminal 1 of branch 1, cashier 1, a cash payment option, and shift and sale helpers that go
// through the app's own classes.
object ShiftTestSupport {
    /**
     * The branch data grants open_close_shift, view_shift_report and other rights as "1"; tests
     * that need different rights overwrite this preference after the call.
     */
    fun setupTerminal(context: Context) {
        AppDriver()
        Preferences.setPreference(context, Consts.SETTINGDATA, """{"code":"SG","timezone":"UTC","currency":"SGD"}""")
        Preferences.setPreference(context, "branch_id", "1")
        Preferences.setPreference(context, Consts.PREF_SELECTED_BRANCHDATA,
            """{"id":"1","name":"Main","open_close_shift":"1","view_shift_report":"1","refund":"1","cancel":"1","view_manage_transactions":"1"}""")
        Preferences.setPreference(context, "terminal_id_for_update_terminal", "1")
        Preferences.setPreference(context, Consts.PREF_USER_ID, "1")
        Preferences.setPreference(context, Consts.PREF_USER_DETAIL, """{"id":"1","firstname":"Ann","lastname":"Lee"}""")
        val db = DBHelper.getInstance(context).writableDatabase
        db.insert("paymentoptions", null, ContentValues().apply {
            // This is the only payment option; cashSale's payments refer to it through payment_id
            // 1.
            put("id", 1); put("name", "Cash"); put("type", "Cash"); put("status", 1); put("applicable_for", "2")
        })
        db.insert("user", null, ContentValues().apply {
            // User 1 matches PREF_USER_ID and the created_by of every sale cashSale books.
            put("id", 1); put("firstname", "Ann"); put("lastname", "Lee"); put("role", "1"); put("status", 1)
        })
        // Reason types: 1 cancel, 3 pay-out
        for ((type, name) in listOf("1" to "Wrong order", "3" to "Ice")) {
            db.insert("reason", null, ContentValues().apply { put("name", name); put("reason_type", type); put("status", 1) })
        }
    }

    /**
     * idleFor runs the main looper's tasks due within two seconds of simulated time, so delayed
     * posts up to that point run as well.
     */
    fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

    /**
     * Each call builds a new activity; tests that need one host across steps keep it and pass it
     * on.
     */
    fun host(): BaseActivity = Robolectric.buildActivity(BaseActivity::class.java).setup().get()

    fun click(view: View, id: Int) {
        idle()
        // If id is not in view, findViewById gives null and the click throws.
        view.findViewById<View>(id).performClick()
        idle()
    }

    // The row view at position, the list laid out first
    fun row(list: RecyclerView, position: Int): View {
        // A detached RecyclerView creates no view holders until it is measured and laid out. The
        // 800 by 1200 bounds must reach the wanted position, or the lookup gives null and !!
        // throws.
        list.measure(0, 0)
        list.layout(0, 0, 800, 1200)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    // Types the amount on the keypad dialog shown in fm (the default B layout) and presses enter
    fun keypad(fm: FragmentManager, amount: String) {
        // The keypad must already be showing under the tag "dialog" in fm, or the cast fails.
        val view = (fm.findFragmentByTag("dialog") as OpenCloseAmountFragment).requireView()
        val names = listOf("zero", "one", "two", "three", "four", "five", "six", "seven", "eight", "nine")
        for (c in amount) {
            // A digit c maps to tv_zero through tv_nine by c - '0', and a dot maps to tv_dot; for
            // example "12.5" presses tv_one, tv_two, tv_dot, tv_five. Any other character gives a
            // bad index or an unknown id.
            val name = if (c == '.') "tv_dot" else "tv_" + names[c - '0']
            // Ids are resolved by name at run time, so only layouts whose keys use these tv_ names
            // work.
            view.findViewById<View>(view.resources.getIdentifier(name, "id", view.context.packageName)).performClick()
        }
        // Only enter goes through click, so the looper idles once the whole amount has been typed.
        click(view, R.id.tv_enter)
    }

    /**
     * Presses the positive button of the most recent AlertDialog, the confirmation that follows
     * the keypad.
     */
    fun confirm() {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
    }

    // Opens a shift with the float as the cashier does (the "closed" dialog, Open Shift, keypad,
    // confirm) and returns the shift id handed back to the caller
    fun openShift(float: String, host: BaseActivity = host()): String {
        // result stays an empty map unless the callback runs, for example when approval is asked
        // for instead.
        var result = HashMap<String, Any?>()
        host.showClosedShiftDialogs(host.supportFragmentManager) { result = it }
        idle()
        // shiftDialogAlreadyClose is the tag of the dialog shown while no shift is open; its
        // tv_shift opens the keypad in its child manager.
        val dialog = host.supportFragmentManager.findFragmentByTag("shiftDialogAlreadyClose") as DialogFragment
        click(dialog.requireView(), R.id.tv_shift)
        keypad(dialog.childFragmentManager, float)
        confirm()
        return result["shiftID"].checkString()
    }

    // Closes the open shift with the counted cash (the "open" dialog, Close Shift, keypad,
    // confirm) and returns the shift report it shows
    fun closeShift(countedCash: String, host: BaseActivity = host()): ShiftReportActivity? {
        // The close callback is ignored; the report is found afterwards by tag.
        host.showOpenedShiftDialogs(host.supportFragmentManager) {}
        idle()
        val dialog = host.supportFragmentManager.findFragmentByTag("shiftDialogAlreadyOpen") as DialogFragment
        click(dialog.requireView(), R.id.tv_shift)
        keypad(dialog.childFragmentManager, countedCash)
        confirm()
        // as? gives null rather than throwing when no report is showing.
        return host.supportFragmentManager.findFragmentByTag("ShiftDetails") as? ShiftReportActivity
    }

    // A cash sale of one item for total, booked into the open shift as a sale ("0")
    fun cashSale(context: Context, id: Int, total: Double) {
        val db = DBHelper.getInstance(context).writableDatabase
        // All three rows share this one timestamp in the app's date format.
        val now = CommonUtils.getCurrentdatetimeformat()
        // The invoice, its one detail line and its payment all use id as their id and L plus id as
        // localID, so id must be unique within a test; for example 48001 gives L48001.
        db.insert("mst_invoice", null, ContentValues().apply {
            put("id", id); put("localID", "L$id"); put("branch_id", 1); put("terminal_id", 1); put("created_by", 1)
            put("created_at", now); put("sub_total", total); put("tax", 0.0); put("grand_total", total); put("paid_amount", total)
            put("invoice_status", -1); put("status", 1); put("discount_type", "-1"); put("user_id", -1); put("total_qty", 1.0)
        })
        db.insert("mst_invoice_detail", null, ContentValues().apply {
            put("id", id); put("invoice_id", id); put("localID", "L$id"); put("product_id", 7); put("product_name", "Tea")
            put("product_price", total); put("product_qty", 1.0); put("product_net_price", total); put("discount", 0.0)
            put("discount_type", "-1"); put("tax_id", 0); put("tax_value", 0.0); put("product_return", "0"); put("status", 1)
            put("takeaway_charge", 0.0); put("is_take_away_product", 0); put("promotion_amount", 0.0)
            put("created_at", now)
        })
        db.insert("mst_invoice_payment_detail", null, ContentValues().apply {
            put("id", id); put("invoice_id", id); put("localID", "L$id"); put("payment_id", 1); put("payment_amount", total)
            put("payment_type", "Cash"); put("order_type", "Placed"); put("status", 1); put("created_at", now)
        })
        // A throwaway LinearLayout fills the view argument; this call links the invoice to the
        // shift as the "0" type.
        SetupInvoice.shift_invoice_tableAdd(LinearLayout(context), context, id.toString(), "0", "1", "1", "L$id")
    }

    /**
     * Builds the report map for terminal 1 directly, without showing the report dialog.
     */
    fun report(shiftId: String): HashMap<String, Any?> =
        ShiftReport.getShiftData(hashMapOf("shift_id" to shiftId, "terminal_id" to "1"))

    /**
     * Taking entry 0 fails if the report's list is empty.
     */
    fun cashDrawer(report: HashMap<String, Any?>): HashMap<String, Any> = report["cashDrawerSummaryArr"].checkArrayList()[0]

    fun summary(report: HashMap<String, Any?>): HashMap<String, Any> = report["summaryArr"].checkArrayList()[0]

    // "expected/actual" of the cash drawer page
    fun expectedCash(report: HashMap<String, Any?>): Double =
        cashDrawer(report)["Drawer Expected/Actual"].toString().substringBefore("/").anyDouble()

    fun invoice(context: Context, id: Int): HashMap<String, Any> =
        DBHelper.getInstance(context).readableDatabase.rawQuery("select * from mst_invoice where id = ? and terminal_id = 1", arrayOf("$id")).toAnyList().firstOrNull().checkHashMap()
}
