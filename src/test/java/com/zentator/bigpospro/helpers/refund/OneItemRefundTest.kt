package com.zentator.bigpospro.helpers.refund

import android.content.ContentValues
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.zentator.bigpospro.R
import com.zentator.bigpospro.activity.TransactionActivity
import com.zentator.bigpospro.database.DBHelper
import com.zentator.bigpospro.fragment.payment.PaymentDialogFragment
import com.zentator.bigpospro.fragment.productdiscount.ProductQuantityFragment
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

    // A 5.00 refund of the 8.00 Tea returns the Tea, and one of two 8.00 Coffees goes back by
    // quantity; the sale's second refund offers only the other Coffee, for no more than 8.00, and
    // the sale keeps both refund ids
    @Test
    fun aLineIsNotRefundedForMoreThanItCost() {
        val context = RuntimeEnvironment.getApplication()
        ShiftTestSupport.setupTerminal(context)
        ShiftTestSupport.openShift("100")
        ShiftTestSupport.cashSale(context, 45002, 24.0)
        // Tea 8.00 and two Coffees 16.00, with no returns, as the till writes a sale's lines
        val db = DBHelper.getInstance(context)
        db.writableDatabase.execSQL("update mst_invoice_detail set product_price = 8, product_net_price = 8, return_qty = 0, return_amount = 0 where id = 45002")
        db.writableDatabase.insert("mst_invoice_detail", null, ContentValues().apply {
            put("id", 45012); put("invoice_id", 45002); put("localID", "L45002"); put("product_id", 8); put("product_name", "Coffee")
            put("product_price", 16.0); put("product_qty", 2.0); put("product_net_price", 16.0); put("discount", 0.0); put("discount_type", "-1")
            put("tax_id", 0); put("tax_value", 0.0); put("product_return", "0"); put("return_qty", 0.0); put("return_amount", 0.0); put("status", 1)
            put("takeaway_charge", 0.0); put("is_take_away_product", 0); put("promotion_amount", 0.0)
        })

        var screen = startRefund(45002)
        ShiftTestSupport.click(pick(screen, 0), R.id.tvRefundPrice)
        ShiftTestSupport.keypad(screen.supportFragmentManager, "5")
        ShiftTestSupport.click(pick(screen, 1), R.id.tvRefundqty)
        val quantity = (screen.supportFragmentManager.findFragmentByTag("dialog") as ProductQuantityFragment).requireView()
        ShiftTestSupport.click(quantity, R.id.tv_1)
        ShiftTestSupport.click(quantity, R.id.tv_enter)
        payExact(screen)

        screen = startRefund(45002)
        assertEquals(1, screen.findViewById<RecyclerView>(R.id.rvitems).adapter!!.itemCount)
        ShiftTestSupport.click(pick(screen, 0), R.id.tvRefundPrice)
        ShiftTestSupport.keypad(screen.supportFragmentManager, "98")
        payExact(screen)

        val refunds = db.selectQry("select * from mst_invoice where other_invoice_id = 45002 and invoice_status = 1 order by id")
        assertEquals(listOf(13.0, 8.0), refunds.map { it["grand_total"].anyDouble() })
        assertEquals(refunds.joinToString(",") { it["id"].checkString() }, ShiftTestSupport.invoice(context, 45002)["other_invoice_id"].checkString())
    }

    // The sale, found by its number on the transaction screen, in refund mode
    private fun startRefund(saleId: Int): TransactionActivity {
        val activity = Robolectric.buildActivity(TransactionActivity::class.java).setup().get()
        activity.findViewById<EditText>(R.id.edSearchinvoice).setText("$saleId")
        ShiftTestSupport.click(activity.window.decorView, R.id.llRefund)
        return activity
    }

    // Ticks the refund row at position and returns it
    private fun pick(activity: TransactionActivity, position: Int): View {
        ShiftTestSupport.row(activity.findViewById(R.id.rvitems), position).findViewById<CheckBox>(R.id.cbSeletetItem).performClick()
        return ShiftTestSupport.row(activity.findViewById(R.id.rvitems), position)
    }

    // Next, and the refund paid out in cash for its exact amount
    private fun payExact(activity: TransactionActivity) {
        ShiftTestSupport.click(activity.window.decorView, R.id.llNext)
        val payment = activity.supportFragmentManager.fragments.filterIsInstance<PaymentDialogFragment>().single()
        ShiftTestSupport.idle()
        ShiftTestSupport.click(ShiftTestSupport.row(payment.requireView().findViewById(R.id.rcvPaymentList), 0), R.id.tvExact)
    }
}
