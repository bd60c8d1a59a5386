/*
 * Robolectric tests that drive the shift report's pay-in and pay-out dialogs as a cashier would,
 * then read the drawer table and the report's cash figures. Each test first sets up the terminal
 * through ShiftTestSupport and opens a shift with a 200 float. It then shows ShiftReportActivity
 * under the tag ShiftDetails on a host activity. Nested dialogs are reached through each parent's
 * child fragment manager under the tag "dialog": the report holds the pay dialog, and the pay
 * dialog holds the keypad or the reason list. Each lookup therefore works only after the click
 * that opens that dialog. payOutTyped is shared by the keypad tests and returns both the amount
 * the dialog shows and the amount stored.
 */
package com.zentator.bigpospro.helpers.shiftreport

import android.content.ContentValues
import android.widget.TextView
import com.zentator.bigpospro.R
import com.zentator.bigpospro.activity.DashBoardTestSupport.touch
import com.zentator.bigpospro.activity.ShiftReportActivity
import com.zentator.bigpospro.base.BaseActivity
import com.zentator.bigpospro.database.DBHelper
import com.zentator.bigpospro.fragment.payment.OpenCloseAmountFragment
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.global.toAnyList
import com.zentator.bigpospro.helpers.config.anyDouble
import com.zentator.bigpospro.helpers.config.checkString
import androidx.fragment.app.DialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

// A pay-out made on the open shift's report (amount on the keypad, a pay-out reason)
// lowers the cash expected in the drawer
@RunWith(RobolectricTestRunner::class)
class PayOutTest {
    @Test
    fun payOutLowersExpectedCash() {
        val context = RuntimeEnvironment.getApplication()
        ShiftTestSupport.setupTerminal(context)
        val host = ShiftTestSupport.host()
        // The 200 float plus the 50 cash sale below give the 250 expected cash that is asserted
        // once the report is showing.
        val shiftId = ShiftTestSupport.openShift("200", host)
        ShiftTestSupport.cashSale(context, 51001, 50.0)
        // Drawer rows count only when made after the shift opened (to the second)
        Thread.sleep(1100)

        val report = ShiftReportActivity.newInstance(shiftId, "1")
        report.show(host.supportFragmentManager, "ShiftDetails")
        // Idling the main looper runs the pending show, so the report's view and data exist before
        // they are read.
        ShiftTestSupport.idle()
        assertEquals(250.0, ShiftTestSupport.expectedCash(report.shiftreportdic), 0.001)

        // Pay out opens its dialog in the report's child fragment manager under the tag "dialog",
        // which is looked up on the next line.
        ShiftTestSupport.click(report.requireView(), R.id.tvPayout)
        val payOut = report.childFragmentManager.findFragmentByTag("dialog") as DialogFragment
        // The amount field opens the keypad inside the pay-out dialog's own child manager; keypad
        // types 30 there and presses enter.
        ShiftTestSupport.click(payOut.requireView(), R.id.tvPayinamount)
        ShiftTestSupport.keypad(payOut.childFragmentManager, "30")
        // The reason list is another child of the pay-out dialog tagged "dialog"; confirming it
        // leaves the row with Ice, the pay-out reason that setupTerminal inserts.
        ShiftTestSupport.click(payOut.requireView(), R.id.tvSelectreason)
        val reasons = payOut.childFragmentManager.findFragmentByTag("dialog") as DialogFragment
        ShiftTestSupport.click(reasons.requireView(), R.id.tvreasonconfirm)
        ShiftTestSupport.click(payOut.requireView(), R.id.tvPayinconfirm)

        // single() fails the test unless the confirm wrote exactly one drawer row for this shift.
        val row = DBHelper.getInstance(context).readableDatabase.rawQuery("select * from drawer where shift_id = ?", arrayOf("$shiftId")).toAnyList().single()
        assertEquals("Ice", row["reason"].checkString())
        // 250 - 30 = 220; the assertion reads the same report's shiftreportdic, so it relies on
        // the report reloading its figures after the confirm.
        assertEquals(220.0, ShiftTestSupport.expectedCash(report.shiftreportdic), 0.001)
        // The first cash drawer summary entry's Pay In/Out text must end in the amount with two
        // decimals.
        assertTrue(report.cashdrawersummary[0]["Pay In/Out"].toString().endsWith("30.00"))
    }

    // Pay in opened on the report with its amount keypad up, then the screen re-created (a rotation): both come
    // back, and once the keypad is closed the dialog is still a pay-in
    @Test
    fun payInOpenWhileTheScreenIsRecreatedIsRecordedAsAPayIn() {
        val context = RuntimeEnvironment.getApplication()
        ShiftTestSupport.setupTerminal(context)
        // A type 2 reason is added because setupTerminal only inserts types 1 and 3; the test
        // expects this one as the pay-in's recorded reason.
        DBHelper.getInstance(context).writableDatabase.insert("reason", null, ContentValues().apply {
            put("name", "Float top-up"); put("reason_type", "2"); put("status", 1)
        })
        // The activity controller is kept, not just the activity, so that it can be recreated
        // below.
        val screen = Robolectric.buildActivity(BaseActivity::class.java).setup()
        val shiftId = ShiftTestSupport.openShift("200", screen.get())
        ShiftReportActivity.newInstance(shiftId, "1").show(screen.get().supportFragmentManager, "ShiftDetails")
        ShiftTestSupport.idle()
        val shown = screen.get().supportFragmentManager.findFragmentByTag("ShiftDetails") as DialogFragment
        ShiftTestSupport.click(shown.requireView(), R.id.tvPayin)
        // This leaves the keypad open inside the pay-in dialog at the moment the screen is
        // re-created.
        ShiftTestSupport.click((shown.childFragmentManager.findFragmentByTag("dialog") as DialogFragment).requireView(), R.id.tvPayinamount)

        // recreate destroys and rebuilds the activity, and the fragment managers restore the
        // report, the pay-in dialog and its keypad. Every reference taken before this line is
        // stale, so each one is looked up again by tag.
        screen.recreate()
        val report = screen.get().supportFragmentManager.findFragmentByTag("ShiftDetails") as DialogFragment
        // The restored keypad is then cancelled without an amount, so the amount is typed again on
        // a newly opened keypad.
        val payIn = report.childFragmentManager.findFragmentByTag("dialog") as DialogFragment
        (payIn.childFragmentManager.findFragmentByTag("dialog") as DialogFragment).dialog!!.cancel()
        ShiftTestSupport.idle()
        ShiftTestSupport.click(payIn.requireView(), R.id.tvPayinamount)
        ShiftTestSupport.keypad(payIn.childFragmentManager, "30")
        ShiftTestSupport.click(payIn.requireView(), R.id.tvSelectreason)
        ShiftTestSupport.click((payIn.childFragmentManager.findFragmentByTag("dialog") as DialogFragment).requireView(), R.id.tvreasonconfirm)
        ShiftTestSupport.click(payIn.requireView(), R.id.tvPayinconfirm)

        val row = DBHelper.getInstance(context).readableDatabase.rawQuery("select * from drawer where shift_id = ?", arrayOf(shiftId)).toAnyList().single()
        // is_amount_in "1" marks the row as a pay-in. Both values are compared as one list so a
        // failure shows both.
        assertEquals(listOf("Float top-up", "1"), listOf(row["reason"].checkString(), row["is_amount_in"].checkString()))
    }

    // Opens Pay out on a new shift's report and types keys on its amount keypad (as layout, when
    // given), then confirms the first reason; gives the amount shown and the drawer row's amount
    private fun payOutTyped(keys: List<Int>, layout: String? = null): Pair<String, Double> {
        val context = RuntimeEnvironment.getApplication()
        ShiftTestSupport.setupTerminal(context)
        val host = ShiftTestSupport.host()
        val shiftId = ShiftTestSupport.openShift("200", host)
        val report = ShiftReportActivity.newInstance(shiftId, "1")
        report.show(host.supportFragmentManager, "ShiftDetails")
        ShiftTestSupport.idle()

        touch(report.requireView().findViewById(R.id.tvPayout))
        val payOut = report.childFragmentManager.findFragmentByTag("dialog") as DialogFragment
        // The current layoutType is saved before any change and restored in finally;
        // StringFile.layoutType is global and would otherwise carry into later tests. With layout
        // null, the keypad opens in whatever layout is already set.
        val layoutType = StringFile.layoutType
        if (layout != null) StringFile.layoutType = layout
        try {
            touch(payOut.requireView().findViewById(R.id.tvPayinamount))
            // The cast fails the test if the child tagged "dialog" is not the amount keypad.
            val keypad = (payOut.childFragmentManager.findFragmentByTag("dialog") as OpenCloseAmountFragment).requireView()
            // Keys are resource ids of the chosen layout, so the list must match it: tv_ ids for
            // the default layout and iv_ ids for layout S below.
            for (key in keys) touch(keypad.findViewById(key))
        } finally {
            StringFile.layoutType = layoutType
        }
        // The amount is read after the keypad closes, as the formatted text in the dialog's amount
        // field.
        val shown = payOut.requireView().findViewById<TextView>(R.id.tvPayinamount).text.toString()
        touch(payOut.requireView().findViewById(R.id.tvSelectreason))
        val reasons = payOut.childFragmentManager.findFragmentByTag("dialog") as DialogFragment
        touch(reasons.requireView().findViewById(R.id.tvreasonconfirm))
        touch(payOut.requireView().findViewById(R.id.tvPayinconfirm))

        val row = DBHelper.getInstance(context).readableDatabase.rawQuery("select * from drawer where shift_id = ?", arrayOf(shiftId)).toAnyList().single()
        // The shown text and the stored number are paired so that a test can check formatting and
        // value separately.
        return shown to row["Amount"].anyDouble()
    }

    // A typo on the pay-out keypad put right with two backspaces: 1, 2, 3, back, back, 5 pays out 15.00
    @Test
    @Config(qualifiers = "w1280dp-h800dp-land-mdpi")
    fun payOutAmountCorrectedWithBackspaceIsTheOneRecorded() {
        val (shown, paid) = payOutTyped(listOf(R.id.tv_one, R.id.tv_two, R.id.tv_three, R.id.tv_x, R.id.tv_x, R.id.tv_five, R.id.tv_enter))
        assertEquals("15.00", shown)
        assertEquals(15.0, paid, 0.001)
    }

    // On the keypad with the double-zero key, 1, 2, 3, 4, 5 then 00 stops at the five-digit limit: 12,345.00 is paid out
    @Test
    @Config(qualifiers = "w1280dp-h800dp-land-mdpi")
    fun payOutDoubleZeroPastFiveDigitsIsRefused() {
        // The shown text carries a thousands separator, while the stored Amount is the plain
        // number 12345.0.
        val (shown, paid) = payOutTyped(listOf(R.id.iv_one, R.id.iv_two, R.id.iv_three, R.id.iv_four, R.id.iv_five, R.id.ivdoublezero, R.id.iv_enter), "S")
        assertEquals("12,345.00", shown)
        assertEquals(12345.0, paid, 0.001)
    }
}
