package com.zentator.bigpospro.helpers.shiftreport

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

// Job 51: a pay-out (PayInFragment's DrawerData row) lowers the cash expected in the drawer
@RunWith(RobolectricTestRunner::class)
class PayOutTest {
    @Test
    fun payOutLowersExpectedCash() {
        val context = RuntimeEnvironment.getApplication()
        ShiftTestSupport.setupTerminal(context)
        val shiftId = ShiftTestSupport.openShift("200")
        ShiftTestSupport.cashSale(context, 51001, 50.0)
        assertEquals(250.0, ShiftTestSupport.expectedCash(ShiftTestSupport.report(shiftId)), 0.001)

        // Drawer rows count only when made after the shift opened (to the second)
        Thread.sleep(1100)
        assertTrue(DrawerData.insertDrawerData(context, hashMapOf("amount" to "30", "reason" to "Ice", "isPayIn" to false), null))

        val report = ShiftTestSupport.report(shiftId)
        assertEquals(220.0, ShiftTestSupport.expectedCash(report), 0.001)
        assertTrue(ShiftTestSupport.cashDrawer(report)["Pay In/Out"].toString().endsWith("30.00"))
    }
}
