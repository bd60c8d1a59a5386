/*
 * Robolectric tests for the shift lifecycle: opening with a float, booking cash sales, closing
 * with counted cash, then checking the shift table, the preferences and the shift report.
 * ShiftTestSupport drives the app's own shift dialogs and keypad, so each test calls setupTerminal
 * first to store the terminal, branch rights and cash payment option. Further tests cover the
 * report list's print-only view, the drawer kick sent to LAN printers captured through
 * PrintingSupport, the approval prompt when the branch's open_close_shift right is "2", and
 * drawing the report as a bitmap from App.shiftRepornModel.
 */
package com.zentator.bigpospro.helpers.shiftreport

import android.graphics.Bitmap
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.zentator.bigpospro.activity.ShiftReportActivity
import com.zentator.bigpospro.activity.ShiftReportListActivity
import com.zentator.bigpospro.R
import com.zentator.bigpospro.base.App
import com.zentator.bigpospro.database.DBHelper
import com.zentator.bigpospro.fragment.permissions.CheckPermissionFragment
import com.zentator.bigpospro.global.Consts
import com.zentator.bigpospro.global.Preferences
import com.zentator.bigpospro.helpers.config.anyDouble
import com.zentator.bigpospro.helpers.printer.PrintingSupport
import com.zentator.bigpospro.printerconfig.PrintFormatter
import com.zentator.bigpospro.printerfactory.GraphicPrint.GraphicShiftReportPrint
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

// A shift opened with a float and closed with its counted cash through the shift
// dialogs; the close shows the shift report with its totals
@RunWith(RobolectricTestRunner::class)
class ShiftOpenCloseTest {
    @Test
    fun floatAndCountedCashReachTheShiftReport() {
        val context = RuntimeEnvironment.getApplication()
        ShiftTestSupport.setupTerminal(context)

        // On a fresh database the first shift gets id "1", and that id is stored in the shift_id
        // preference while the shift is open.
        val shiftId = ShiftTestSupport.openShift("100")
        assertEquals("1", shiftId)
        assertEquals(shiftId, Preferences.getPreference(context, "shift_id"))
        // Sales of 25 and 15 give 40 in cash sales; with the 100 float the drawer should hold 140.
        ShiftTestSupport.cashSale(context, 48001, 25.0)
        ShiftTestSupport.cashSale(context, 48002, 15.0)
        // closeShift returns null unless a ShiftReportActivity ends up under the tag ShiftDetails,
        // so !! fails here if no report is shown.
        val shown = ShiftTestSupport.closeShift("138")!!

        // Closing the shift leaves the shift_id preference as an empty string.
        assertEquals("", Preferences.getPreference(context, "shift_id"))
        val shift = DBHelper.getInstance(context).selectQry("select * from shift where id = 1 and terminalid = 1").single()
        assertEquals(100.0, shift["start_amount"].anyDouble(), 0.001)
        assertEquals(138.0, shift["end_amount"].anyDouble(), 0.001)

        val report = shown.shiftreportdic
        val drawer = ShiftTestSupport.cashDrawer(report)
        assertEquals(100.0, drawer["Opening Amount"].anyDouble(), 0.001)
        assertEquals(40.0, drawer["Cash Sales"].anyDouble(), 0.001)
        assertEquals(140.0, ShiftTestSupport.expectedCash(report), 0.001)
        // Drawer Expected/Actual is text in the form expected/actual; the part after the slash is
        // the counted 138.
        assertEquals(138.0, drawer["Drawer Expected/Actual"].toString().substringAfter("/").anyDouble(), 0.001)
        // 138 counted against 140 expected gives -2, a shortfall.
        assertEquals(-2.0, shown.footerArr[0]["Over/Short"].anyDouble(), 0.001)
        assertEquals(40.0, ShiftTestSupport.summary(report)["Net Sales"].anyDouble(), 0.001)
        assertEquals("40.00", shown.requireView().findViewById<TextView>(R.id.tvTotalNetsale).text.toString())
        // The two sales show as two transactions on the report's own view.
        assertEquals("2", shown.requireView().findViewById<TextView>(R.id.tvTransaction).text.toString())
    }

    // Prices shown tax-inclusive (no display_price set): a sale whose line holds no promotion amount,
    // as a line downloaded without one, still reaches the report of the shift it closes
    @Test
    @Config(qualifiers = "w1280dp-h800dp-land-mdpi")
    fun aLineWithoutAPromotionAmountReachesTheShiftReport() {
        val context = RuntimeEnvironment.getApplication()
        ShiftTestSupport.setupTerminal(context)
        ShiftTestSupport.openShift("100")
        ShiftTestSupport.cashSale(context, 48101, 25.0)
        // cashSale gives the detail row the same id as its invoice, so this nulls the promotion
        // amount of that sale's only line.
        DBHelper.getInstance(context).writableDatabase.execSQL("update mst_invoice_detail set promotion_amount = null where id = 48101")
        val shown = ShiftTestSupport.closeShift("125")!!

        // The 25 still reaches net sales despite the null promotion amount.
        assertEquals("25.00", shown.requireView().findViewById<TextView>(R.id.tvTotalNetsale).text.toString())
    }

    // The closed shift is listed on the shift report list and opens there print-only
    @Test
    fun closedShiftIsListedAndOpensPrintOnly() {
        val context = RuntimeEnvironment.getApplication()
        ShiftTestSupport.setupTerminal(context)
        ShiftTestSupport.openShift("100")
        ShiftTestSupport.cashSale(context, 50001, 30.0)
        ShiftTestSupport.closeShift("130")

        // The list activity is built after the close, so the closed shift is already stored when
        // the list reads it.
        val list = Robolectric.buildActivity(ShiftReportListActivity::class.java).setup().get()
        // row lays the list out first so that row 0's view holder exists; the click goes to its
        // llShiftList view.
        ShiftTestSupport.click(ShiftTestSupport.row(list.findViewById(R.id.rcvShiftReportList), 0), R.id.llShiftList)
        // single() requires exactly one report opened from the list.
        val shown = list.supportFragmentManager.fragments.filterIsInstance<ShiftReportActivity>().single()

        assertTrue(shown.isShowPrintOnly)
        // The print-only report hides the Pay out action.
        assertEquals(View.GONE, shown.requireView().findViewById<TextView>(R.id.tvPayout).visibility)
        assertEquals("30.00", shown.requireView().findViewById<TextView>(R.id.tvTotalNetsale).text.toString())
        // The closed shift's counted 130 comes back from the report's drawer summary, the part
        // after the slash.
        assertEquals(130.0, ShiftTestSupport.cashDrawer(shown.shiftreportdic)["Drawer Expected/Actual"].toString().substringAfter("/").anyDouble(), 0.001)
    }

    // A LAN ESC/POS receipt printer gets the drawer kick as the shift opens, and again from the
    // shift report's Open Cash Drawer, Choose printer, Print
    @Test
    fun theDrawerOpensOnTheLanReceiptPrinter() {
        val context = RuntimeEnvironment.getApplication()
        ShiftTestSupport.setupTerminal(context)
        // This replaces the branch data with open_cash_drawer_when_opening_close_shift on, which
        // the kick on shift opening needs.
        Preferences.setPreference(context, Consts.PREF_SELECTED_BRANCHDATA,
            """{"id":"1","name":"Main","open_close_shift":"1","view_shift_report":"1","open_cash_drawer_when_opening_close_shift":"1"}""")
        PrintingSupport.addLanPrinter("Front counter", "Receipt Printer")
        val host = ShiftTestSupport.host()
        // ISO-8859-1 maps each byte to one char, so the kick bytes survive the round trip and
        // compare exactly.
        val kick = String(PrintFormatter.openDrawer(), Charsets.ISO_8859_1)

        // The expected text is two kicks in a row, one for each drawer opening inside the block.
        val received = PrintingSupport.printed(kick + kick) {
            val report = ShiftReportActivity.newInstance(ShiftTestSupport.openShift("100", host), "1")
            report.show(host.supportFragmentManager, "ShiftDetails")
            ShiftTestSupport.idle()
            ShiftTestSupport.click(report.requireView(), R.id.tvOpencashdrawer)
            val choosePrinter = report.childFragmentManager.findFragmentByTag("dialog") as DialogFragment
            // tvDoneAllocate confirms the printer in the choose-printer dialog, which sends the
            // second kick.
            ShiftTestSupport.click(choosePrinter.requireView(), R.id.tvDoneAllocate)
        }
        assertEquals(kick + kick, String(received, Charsets.ISO_8859_1))
    }

    // The printer the backend lists with the receipt tag between two others gets the drawer kick as the shift opens
    @Test
    fun theDrawerOpensOnAPrinterWithTheReceiptTagAmongOthers() {
        val context = RuntimeEnvironment.getApplication()
        ShiftTestSupport.setupTerminal(context)
        Preferences.setPreference(context, Consts.PREF_SELECTED_BRANCHDATA,
            """{"id":"1","name":"Main","open_close_shift":"1","view_shift_report":"1","open_cash_drawer_when_opening_close_shift":"1"}""")
        // The tags form a comma-separated list with Receipt Printer in the middle, so matching has
        // to check each tag and not the whole string.
        PrintingSupport.addLanPrinter("Front counter", "Kitchen,Receipt Printer,Bar")
        val host = ShiftTestSupport.host()
        val kick = String(PrintFormatter.openDrawer(), Charsets.ISO_8859_1)

        // Only the shift opening runs inside the block, so a single kick is expected.
        val received = PrintingSupport.printed(kick, waitMillis = 5000) { ShiftTestSupport.openShift("100", host) }
        assertEquals(kick, String(received, Charsets.ISO_8859_1))
    }

    // A cashier whose role lacks open_close_shift is asked for another user's approval; no shift opens
    @Test
    fun cashierWithoutTheShiftRightIsAskedForApproval() {
        val context = RuntimeEnvironment.getApplication()
        ShiftTestSupport.setupTerminal(context)
        // The branch data is replaced with open_close_shift set to "2", dropping the other rights
        // that setupTerminal set.
        Preferences.setPreference(context, Consts.PREF_SELECTED_BRANCHDATA, """{"id":"1","name":"Main","open_close_shift":"2"}""")
        val host = ShiftTestSupport.host()

        // No shift id is handed back, so openShift gives an empty string.
        assertEquals("", ShiftTestSupport.openShift("100", host))
        assertTrue(host.supportFragmentManager.findFragmentByTag("dialog") is CheckPermissionFragment)
        // No shift row is written, and the shift_id preference stays empty.
        assertEquals(0, DBHelper.getInstance(context).selectQry("select * from shift").size)
        assertEquals("", Preferences.getPreference(context, "shift_id"))
    }

    // A shift report drawn as one picture (graphic LAN or iMin printing) with two totals entries
    // is drawn, the titles once beside both entries
    @Test
    fun shiftReportPictureWithTwoTotalsEntriesIsDrawn() {
        val context = RuntimeEnvironment.getApplication()
        ShiftTestSupport.setupTerminal(context)
        // The report model is filled directly, without any shift; totalArr is 2 to match the two
        // entries in each totals array.
        App.shiftRepornModel.apply {
            isDailyShiftReport = true
            totalArr = 2
            totalNetSales = arrayOf("40.00", "25.00")
            transactions = arrayOf(2, 1)
            averageOrderValue = arrayOf("20.00", "25.00")
        }
        // The drawing is cast to Bitmap, and a positive height shows that something was drawn.
        assertTrue((GraphicShiftReportPrint.ShiftReportGraphic(context) as Bitmap).height > 0)
    }
}
