package com.zentator.bigpospro.helpers.refund

import android.content.ContentValues
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import com.zentator.bigpospro.R
import com.zentator.bigpospro.activity.DashBoardTestSupport
import com.zentator.bigpospro.activity.DashBoardTestSupport.touch
import com.zentator.bigpospro.activity.TransactionActivity
import com.zentator.bigpospro.database.DBHelper
import com.zentator.bigpospro.fragment.payment.OpenCloseAmountFragment
import com.zentator.bigpospro.fragment.payment.PaymentDialogFragment
import com.zentator.bigpospro.fragment.productdiscount.ProductQuantityFragment
import com.zentator.bigpospro.global.Consts
import com.zentator.bigpospro.global.Preferences
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.helpers.config.anyDouble
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.shiftreport.ShiftTestSupport
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// On the transaction screen, Refund, tick the one item, Next, and refund it in cash
@RunWith(RobolectricTestRunner::class)
class OneItemRefundTest {

    // The sell screen's S layout is kept in a static; the other test keys the B layout's keypad.
    @After
    fun layout() {
        StringFile.layoutType = "B"
    }

    // At the tablet's size, with the day's sales listed: the drawer's Transaction, Refund, a finger on the
    // latest sale's tick and on its refund amount (20.00 of the 25.00 Tea), Next, and the refund paid in cash
    @Test
    @Config(qualifiers = "w1280dp-h800dp-land-mdpi")
    fun oneItemRefundMakesAReturnInvoiceAndLowersTheShiftCash() {
        val context = RuntimeEnvironment.getApplication()
        DashBoardTestSupport.setupSyncedTerminal(context)
        for (id in 45001..45006) ShiftTestSupport.cashSale(context, id, 25.0)
        val db = DBHelper.getInstance(context)
        db.writableDatabase.execSQL("update paymentoptions set applicable_for = 2")
        val dashboard = DashBoardTestSupport.startDashboard()
        // The cashier (role 3) may see the transactions and refund.
        Preferences.setPreference(context, Consts.PREF_SELECTED_BRANCHDATA, """{"id":"1","name":"Main","view_manage_transactions":"3","refund":"3"}""")
        touch(dashboard.findViewById(R.id.iv_navigation))
        // Robolectric draws no frames: the drawer's scroller is stepped as frames would step it.
        repeat(40) { DashBoardTestSupport.idle(); dashboard.findViewById<DrawerLayout>(R.id.drawer).computeScroll() }
        // Transaction, the drawer's second entry
        touch(dashboard.findViewById<RecyclerView>(R.id.rvDrawerMenu).findViewHolderForAdapterPosition(1)!!.itemView)
        val activity = Robolectric.buildActivity(TransactionActivity::class.java, shadowOf(dashboard).nextStartedActivity).setup().get()
        touch(activity.findViewById(R.id.llRefund))
        val row = { activity.findViewById<RecyclerView>(R.id.rvitems).findViewHolderForAdapterPosition(0)!!.itemView }
        touch(row().findViewById(R.id.cbSeletetItem))
        touch(row().findViewById(R.id.tvRefundPrice))
        val pad = (activity.supportFragmentManager.findFragmentByTag("dialog") as OpenCloseAmountFragment).requireView()
        for (key in listOf(R.id.iv_two, R.id.iv_zero, R.id.iv_enter)) pad.findViewById<View>(key).performClick()
        touch(activity.findViewById(R.id.llNext))
        val payment = activity.supportFragmentManager.fragments.filterIsInstance<PaymentDialogFragment>().single()
        ShiftTestSupport.idle()
        ShiftTestSupport.click(ShiftTestSupport.row(payment.requireView().findViewById(R.id.rcvPaymentList), 0), R.id.tvExact)

        val refund = db.selectQry("select * from mst_invoice where other_invoice_id = 45006 and invoice_status = 1").single()
        assertEquals(20.0, refund["grand_total"].anyDouble(), 0.001)
        // The return line is written under the refund invoice
        val returned = db.selectQry("select * from mst_invoice_detail").single { it["localID"] == refund["localID"] }
        assertEquals(refund["id"].checkString(), returned["invoice_id"].checkString())
        assertEquals("Tea", returned["product_name"].checkString())
        val sold = db.selectQry("select * from mst_invoice_detail where invoice_id = 45006 and localID = 'L45006'").single()
        assertEquals(1.0, sold["return_qty"].anyDouble(), 0.001)
        assertEquals("1", sold["product_return"].checkString())

        val report = ShiftTestSupport.report(Preferences.getPreference(context, "shift_id"))
        assertEquals(20.0, ShiftTestSupport.summary(report)["Refunds"].anyDouble(), 0.001)
        assertEquals(20.0, ShiftTestSupport.cashDrawer(report)["Cash Refunds"].anyDouble(), 0.001)
        assertEquals(230.0, ShiftTestSupport.expectedCash(report), 0.001)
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

    // Two Coffees of a sale, 5 points each, go back one at a time; the sale's line then holds the
    // 10 points of both returns
    @Test
    @Config(qualifiers = "w1280dp-h800dp-land-mdpi")
    fun pointsOfALineRefundedTwiceAddUp() {
        val context = RuntimeEnvironment.getApplication()
        ShiftTestSupport.setupTerminal(context)
        ShiftTestSupport.openShift("100")
        ShiftTestSupport.cashSale(context, 45003, 16.0)
        val db = DBHelper.getInstance(context)
        db.writableDatabase.execSQL("update mst_invoice_detail set product_name = 'Coffee', product_qty = 2, return_qty = 0, return_amount = 0, product_points = 5, product_total_points = 10 where id = 45003")

        repeat(2) {
            val screen = startRefund(45003)
            val row = { screen.findViewById<RecyclerView>(R.id.rvitems).findViewHolderForAdapterPosition(0)!!.itemView }
            touch(row().findViewById(R.id.cbSeletetItem))
            touch(row().findViewById(R.id.tvRefundqty))
            val quantity = (screen.supportFragmentManager.findFragmentByTag("dialog") as ProductQuantityFragment).requireView()
            touch(quantity.findViewById(R.id.tv_1))
            touch(quantity.findViewById(R.id.tv_enter))
            payExact(screen)
        }
        val sold = db.selectQry("select * from mst_invoice_detail where id = 45003 and localID = 'L45003'").single()
        assertEquals(2.0, sold["return_qty"].anyDouble(), 0.001)
        assertEquals(10.0, sold["return_product_total_points"].anyDouble(), 0.001)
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
