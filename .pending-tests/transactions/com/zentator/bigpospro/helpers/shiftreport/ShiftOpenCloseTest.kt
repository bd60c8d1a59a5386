package com.zentator.bigpospro.helpers.shiftreport

import com.zentator.bigpospro.database.DBHelper
import com.zentator.bigpospro.global.Preferences
import com.zentator.bigpospro.helpers.config.anyDouble
import com.zentator.bigpospro.helpers.config.checkArrayList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

// Jobs 48-49: a shift opened with a float and closed with its counted cash, and the report's totals
@RunWith(RobolectricTestRunner::class)
class ShiftOpenCloseTest {
    @Test
    fun floatAndCountedCashReachTheShiftReport() {
        val context = RuntimeEnvironment.getApplication()
        ShiftTestSupport.setupTerminal(context)

        val shiftId = ShiftTestSupport.openShift("100")
        assertEquals("1", shiftId)
        assertEquals(shiftId, Preferences.getPreference(context, "shift_id"))
        ShiftTestSupport.cashSale(context, 48001, 25.0)
        ShiftTestSupport.cashSale(context, 48002, 15.0)
        assertTrue(ShiftTestSupport.closeShift(shiftId, "138"))

        val shift = DBHelper.getInstance(context).selectQry("select * from shift where id = 1 and terminalid = 1").single()
        assertEquals(100.0, shift["start_amount"].anyDouble(), 0.001)
        assertEquals(138.0, shift["end_amount"].anyDouble(), 0.001)

        val report = ShiftTestSupport.report(shiftId)
        val drawer = ShiftTestSupport.cashDrawer(report)
        assertEquals(100.0, drawer["Opening Amount"].anyDouble(), 0.001)
        assertEquals(40.0, drawer["Cash Sales"].anyDouble(), 0.001)
        assertEquals(140.0, ShiftTestSupport.expectedCash(report), 0.001)
        assertEquals(138.0, drawer["Drawer Expected/Actual"].toString().substringAfter("/").anyDouble(), 0.001)
        assertEquals(-2.0, report["footerArr"].checkArrayList()[0]["Over/Short"].anyDouble(), 0.001)
        assertEquals(40.0, ShiftTestSupport.summary(report)["Net Sales"].anyDouble(), 0.001)
    }
}
