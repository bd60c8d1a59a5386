package com.zentator.bigpospro.helpers.shiftreport

import com.zentator.bigpospro.R
import com.zentator.bigpospro.activity.ShiftReportActivity
import com.zentator.bigpospro.database.DBHelper
import com.zentator.bigpospro.global.toAnyList
import com.zentator.bigpospro.helpers.config.anyDouble
import com.zentator.bigpospro.helpers.config.checkString
import androidx.fragment.app.DialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

// Job 51: a pay-out made on the open shift's report (amount on the keypad, a pay-out reason)
// lowers the cash expected in the drawer
@RunWith(RobolectricTestRunner::class)
class PayOutTest {
    @Test
    fun payOutLowersExpectedCash() {
        val context = RuntimeEnvironment.getApplication()
        ShiftTestSupport.setupTerminal(context)
        val host = ShiftTestSupport.host()
        val shiftId = ShiftTestSupport.openShift("200", host)
        ShiftTestSupport.cashSale(context, 51001, 50.0)
        // Drawer rows count only when made after the shift opened (to the second)
        Thread.sleep(1100)

        val report = ShiftReportActivity.newInstance(shiftId, "1")
        report.show(host.supportFragmentManager, "ShiftDetails")
        ShiftTestSupport.idle()
        assertEquals(250.0, ShiftTestSupport.expectedCash(report.shiftreportdic), 0.001)

        ShiftTestSupport.click(report.requireView(), R.id.tvPayout)
        val payOut = report.childFragmentManager.findFragmentByTag("dialog") as DialogFragment
        ShiftTestSupport.click(payOut.requireView(), R.id.tvPayinamount)
        ShiftTestSupport.keypad(payOut.childFragmentManager, "30")
        ShiftTestSupport.click(payOut.requireView(), R.id.tvSelectreason)
        val reasons = payOut.childFragmentManager.findFragmentByTag("dialog") as DialogFragment
        ShiftTestSupport.click(reasons.requireView(), R.id.tvreasonconfirm)
        ShiftTestSupport.click(payOut.requireView(), R.id.tvPayinconfirm)

        val row = DBHelper.getInstance(context).readableDatabase.rawQuery("select * from drawer where shift_id = ?", arrayOf("$shiftId")).toAnyList().single()
        assertEquals("Ice", row["reason"].checkString())
        assertEquals(220.0, ShiftTestSupport.expectedCash(report.shiftreportdic), 0.001)
        assertTrue(report.cashdrawersummary[0]["Pay In/Out"].toString().endsWith("30.00"))
    }
}
