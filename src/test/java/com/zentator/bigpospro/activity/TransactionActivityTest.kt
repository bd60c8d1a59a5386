/*
 * Drives TransactionActivity over sales made by ShiftTestSupport: a terminal is set up, a shift
 * opened with 50 in cash, and cash sales recorded under chosen invoice ids. invoiceIds reads the
 * activity's temptransactionlist, keeps only the entries of Type "2", and returns their ids in
 * list order. The search tests check how typed text narrows that list and what shows when nothing
 * matches. The cancel tests tap Cancel Transaction, confirm the first reason, and then check the
 * invoice status, the order_cancel row, the shift report figures and the stock.
 */
package com.zentator.bigpospro.activity

import android.view.View
import androidx.fragment.app.DialogFragment
import android.widget.ImageView
import android.widget.TextView
import com.zentator.bigpospro.R
import com.zentator.bigpospro.activity.DashBoardTestSupport.touch
import com.zentator.bigpospro.database.DBHelper
import com.zentator.bigpospro.fragment.invoice.InvoiceReceiptFragment
import com.zentator.bigpospro.helpers.config.anyDouble
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.shiftreport.ShiftTestSupport
import com.zentator.bigpospro.util.CustomEditText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import android.content.ContentValues

// The transaction screen finds a paid invoice by search, and cancels it whole
@RunWith(RobolectricTestRunner::class)
class TransactionActivityTest {

    /**
     * Entries whose Type is anything other than "2" are dropped, so only invoices are compared.
     */
    private fun invoiceIds(activity: TransactionActivity) =
        activity.temptransactionlist.filter { it["Type"].checkString() == "2" }.map { it["id"].checkString() }

    @Test
    fun paidInvoiceIsFoundBySearch() {
        val context = RuntimeEnvironment.getApplication()
        ShiftTestSupport.setupTerminal(context)
        ShiftTestSupport.openShift("50")
        ShiftTestSupport.cashSale(context, 44001, 12.0)
        ShiftTestSupport.cashSale(context, 44102, 30.0)

        val activity = Robolectric.buildActivity(TransactionActivity::class.java).setup().get()
        // The sale recorded later is listed first.
        assertEquals(listOf("44102", "44001"), invoiceIds(activity))

        // "4400" occurs in 44001 but not in 44102, whether matched as a prefix or anywhere in the
        // id.
        activity.findViewById<CustomEditText>(R.id.edSearchinvoice).setText("4400")
        // Running the main looper lets the search text take effect before the list is read.
        shadowOf(Looper.getMainLooper()).idle()

        // With one match left, that invoice becomes the selected one, and its total of 12 is
        // shown.
        assertEquals(listOf("44001"), invoiceIds(activity))
        assertEquals("44001", activity.invoiceDetails["id"].checkString())
        assertEquals(12.0, activity.findViewById<TextView>(R.id.tvGrandtotal).text.toString().anyDouble(), 0.001)
        assertEquals(View.GONE, activity.findViewById<TextView>(R.id.tvNoDataAvailable).visibility)
    }

    // After a search that finds no invoice, the receipt icon is touched: nothing opens and the screen stays
    @Test
    @Config(qualifiers = "w1280dp-h800dp-land-mdpi")
    fun receiptIconAfterASearchWithNoInvoiceOpensNothing() {
        val context = RuntimeEnvironment.getApplication()
        ShiftTestSupport.setupTerminal(context)
        ShiftTestSupport.openShift("50")
        ShiftTestSupport.cashSale(context, 44001, 12.0)

        val activity = Robolectric.buildActivity(TransactionActivity::class.java).setup().get()
        // "9999" matches no invoice, so the list is left empty.
        activity.findViewById<CustomEditText>(R.id.edSearchinvoice).setText("9999")
        ShiftTestSupport.idle()
        assertEquals(emptyList<String>(), invoiceIds(activity))

        // The receipt icon is touched while no invoice is selected.
        DashBoardTestSupport.touch(activity.findViewById<ImageView>(R.id.ivInvoicereceipt))
        assertTrue(activity.supportFragmentManager.fragments.none { it is InvoiceReceiptFragment })
        assertEquals(View.VISIBLE, activity.findViewById<TextView>(R.id.tvNoDataAvailable).visibility)
    }

    @Test
    fun wholeBillCancelVoidsTheInvoiceAndShowsInShiftTotals() {
        val context = RuntimeEnvironment.getApplication()
        ShiftTestSupport.setupTerminal(context)
        // openShift returns the id used below to build that shift's report.
        val shiftId = ShiftTestSupport.openShift("50")
        ShiftTestSupport.cashSale(context, 46001, 20.0)

        val activity = Robolectric.buildActivity(TransactionActivity::class.java).setup().get()
        // The only invoice is selected as soon as the screen opens.
        assertEquals("46001", activity.invoiceDetails["id"].checkString())
        // Cancel Transaction, then the first cancel reason is confirmed; cash goes back as cash
        ShiftTestSupport.click(activity.window.decorView, R.id.llCanceltrans)
        // The cancel reasons open as a dialog fragment tagged "dialog".
        val reasons = activity.supportFragmentManager.findFragmentByTag("dialog") as DialogFragment
        ShiftTestSupport.click(reasons.requireView(), R.id.tvreasonconfirm)

        // Status "2" is checked both in the database and in the activity's in-memory details, so
        // the screen reflects the cancel too.
        assertEquals("2", ShiftTestSupport.invoice(context, 46001)["invoice_status"].checkString())
        assertEquals("2", activity.invoiceDetails["invoice_status"].checkString())
        val cancelRows = DBHelper.getInstance(context).selectQry("select * from order_cancel where invoice_id = 46001")
        // single() also proves that exactly one cancel row was written.
        assertEquals("Wrong order", cancelRows.single()["reason"].checkString())

        val report = ShiftTestSupport.report(shiftId)
        // Worked figures: the 20 sale cancelled gives Cancels 20 and Net Sales 20 − 20 = 0, and
        // expected cash is 50 opening + 20 sale − 20 returned = 50.
        assertEquals(20.0, ShiftTestSupport.summary(report)["Cancels"].anyDouble(), 0.001)
        assertEquals(0.0, ShiftTestSupport.summary(report)["Net Sales"].anyDouble(), 0.001)
        assertEquals(50.0, ShiftTestSupport.expectedCash(report), 0.001)
    }

    // The cancelled sale's item (no options) goes back into the branch's stock
    @Test
    @Config(qualifiers = "w1280dp-h800dp-land-mdpi")
    fun wholeBillCancelPutsTheItemBackInStock() {
        val context = RuntimeEnvironment.getApplication()
        ShiftTestSupport.setupTerminal(context)
        ShiftTestSupport.openShift("50")
        val db = DBHelper.getInstance(context).writableDatabase
        // The product tracks inventory, and branch 1 starts with a quantity of 4 stored as text.
        db.insert("products", null, ContentValues().apply { put("id", 7); put("name", "Tea"); put("status", 1); put("has_inventory", 1) })
        db.insert("product_store_inventory", null, ContentValues().apply { put("product_id", 7); put("branch_id", 1); put("quantity", "4") })
        ShiftTestSupport.cashSale(context, 46002, 12.0)

        val activity = Robolectric.buildActivity(TransactionActivity::class.java).setup().get()
        assertEquals("46002", activity.invoiceDetails["id"].checkString())
        // Idling after each step lets that step's posted work finish before the next touch.
        ShiftTestSupport.idle()
        touch(activity.findViewById(R.id.llCanceltrans))
        ShiftTestSupport.idle()
        val reasons = activity.supportFragmentManager.findFragmentByTag("dialog") as DialogFragment
        touch(reasons.requireView().findViewById(R.id.tvreasonconfirm))
        ShiftTestSupport.idle()

        assertEquals("2", ShiftTestSupport.invoice(context, 46002)["invoice_status"].checkString())
        val stock = DBHelper.getInstance(context).selectQry("select quantity from product_store_inventory where product_id = 7 and branch_id = 1")
        // From 4 before the sale to 5 after the cancel, so the test expects one unit back;
        // anyDouble reads the stored text as a number.
        assertEquals(5.0, stock.single()["quantity"].anyDouble(), 0.001)
    }
}
