package com.zentator.bigpospro.helpers.refund

import android.widget.CheckBox
import com.zentator.bigpospro.R
import com.zentator.bigpospro.activity.TransactionActivity
import com.zentator.bigpospro.database.DBHelper
import com.zentator.bigpospro.fragment.payment.PaymentDialogFragment
import com.zentator.bigpospro.helpers.config.anyDouble
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.shiftreport.ShiftTestSupport
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

// Job 45: on the transaction screen, Refund, tick the one item, Next, and refund it in cash
@RunWith(RobolectricTestRunner::class)
class OneItemRefundTest {

    @Test
    fun oneItemRefundMakesAReturnInvoiceAndLowersTheShiftCash() {
        val context = RuntimeEnvironment.getApplication()
        ShiftTestSupport.setupTerminal(context)
        val shiftId = ShiftTestSupport.openShift("100")
        ShiftTestSupport.cashSale(context, 45001, 25.0)

        val activity = Robolectric.buildActivity(TransactionActivity::class.java).setup().get()
        val screen = activity.window.decorView
        ShiftTestSupport.click(screen, R.id.llRefund)
        ShiftTestSupport.row(activity.findViewById(R.id.rvitems), 0).findViewById<CheckBox>(R.id.cbSeletetItem).performClick()
        ShiftTestSupport.click(screen, R.id.llNext)
        val payment = activity.supportFragmentManager.fragments.filterIsInstance<PaymentDialogFragment>().single()
        ShiftTestSupport.idle()
        ShiftTestSupport.click(ShiftTestSupport.row(payment.requireView().findViewById(R.id.rcvPaymentList), 0), R.id.tvExact)

        val db = DBHelper.getInstance(context)
        val refund = db.selectQry("select * from mst_invoice where other_invoice_id = 45001 and invoice_status = 1").single()
        assertEquals(25.0, refund["grand_total"].anyDouble(), 0.001)
        // The return line is written under the refund invoice
        val returned = db.selectQry("select * from mst_invoice_detail").single { it["localID"] == refund["localID"] }
        assertEquals(refund["id"].checkString(), returned["invoice_id"].checkString())
        assertEquals("Tea", returned["product_name"].checkString())
        val sold = db.selectQry("select * from mst_invoice_detail where invoice_id = 45001 and localID = 'L45001'").single()
        assertEquals(1.0, sold["return_qty"].anyDouble(), 0.001)
        assertEquals("1", sold["product_return"].checkString())

        val report = ShiftTestSupport.report(shiftId)
        assertEquals(25.0, ShiftTestSupport.summary(report)["Refunds"].anyDouble(), 0.001)
        assertEquals(25.0, ShiftTestSupport.cashDrawer(report)["Cash Refunds"].anyDouble(), 0.001)
        assertEquals(100.0, ShiftTestSupport.expectedCash(report), 0.001)
    }
}
