/*
 * Opens CustomerDetailsFragment as a dialog over PrinterListActivity for customer row 7. It checks
 * the overview and loyalty-history panes against local invoices and against rows seeded into
 * support.backend. The panes are child fragments found by tag and they load asynchronously, so
 * every check first polls with support.waitFor. The second test also counts the loyalty-history
 * requests to check that paging asks for each page once.
 */
package com.zentator.bigpospro.fragment.customer

import android.content.ContentValues
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zentator.bigpospro.R
import com.zentator.bigpospro.activity.PrinterListActivity
import com.zentator.bigpospro.database.DBHelper
import com.zentator.bigpospro.helpers.config.SqliteManager
import com.zentator.bigpospro.helpers.customer.CustomerTestSupport
import com.zentator.bigpospro.interfaces.OnClickRefreshWithDictionary
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** A member's profile sums their receipts and shows the points and history the loyalty service holds. */
@RunWith(RobolectricTestRunner::class)
class CustomerDetailsFragmentTest {
    private val support = CustomerTestSupport()

    @After
    fun stop() = support.stop()

    @Test
    fun theProfileShowsSalesAndLoyaltyHistory() {
        // The local row holds 20 points but the backend is seeded with 24 for customer 7 on
        // terminal 3. The overview expects 24, so the figure shown must come from the loyalty
        // service and not from the customer table.
        support.member(7, "Ann", "5550101", points = 20)
        support.backend.seedPoints("7", "3", 24, email = "ann@example.com")
        support.backend.rows("loyalty_history").add(linkedMapOf("loyalty_customer_id" to "7", "loyalty_customer_terminal_id" to "3",
            "loyalty_type" to "0", "loyalty_points" to "4", "loyalty_remark" to "Purchase", "loyalty_invoice_id" to "55"))
        // Invoices 55 and 56 add up to 45.00 + 15.00 = 60.00 over 2 transactions. Invoice 57 is
        // marked fake and must be left out; counting it would give 159.00 and 3.
        invoice(55, 45.0)
        invoice(56, 15.0)
        invoice(57, 99.0, fake = true)

        // Any of the app's screens can host the profile dialog (the sell screen does in the app).
        val activity = Robolectric.buildActivity(PrinterListActivity::class.java).setup().get()
        val details = CustomerDetailsFragment(SqliteManager.getSelectResult("SELECT * FROM customer WHERE id = 7").single(),
            object : OnClickRefreshWithDictionary {
                override fun onValuesReceive(position: Int, dictionary: HashMap<String, Any?>, tag: String) {}
            })
        details.show(activity.supportFragmentManager, "details")
        assertTrue(support.waitFor { details.childFragmentManager.findFragmentByTag("fragmentOverView")?.view != null })
        val overview = details.childFragmentManager.findFragmentByTag("fragmentOverView")!!.requireView()
        assertEquals("Ann Lee", details.requireView().findViewById<TextView>(R.id.tvCustomerName).text.toString())
        assertEquals("SGD 60.00", overview.findViewById<TextView>(R.id.tvTotalSale).text.toString())
        assertEquals("2", overview.findViewById<TextView>(R.id.tvTotalTransaction).text.toString())
        assertEquals("24", overview.findViewById<TextView>(R.id.tvLoyaltyPoints).text.toString())

        assertTrue(support.waitFor { details.loyaltyHistoryList.isNotEmpty() })
        details.requireView().findViewById<View>(R.id.tvLoyaltyHistory).performClick()
        assertTrue(support.waitFor { details.childFragmentManager.findFragmentByTag("fragmentLoyaltyHistory")?.view != null })
        val history = details.childFragmentManager.findFragmentByTag("fragmentLoyaltyHistory")!!.requireView()
        // The single history entry of 4 points gives a gain of 4.00. The available figure of 24.00
        // matches the seeded point balance.
        assertEquals("4.00", history.findViewById<TextView>(R.id.tvTotalGain).text.toString())
        assertEquals("24.00", history.findViewById<TextView>(R.id.tvTotalAailable).text.toString())
    }

    // 45 entries are three pages. Scrolled to the end, back a little and to the end again before the second page
    // arrives, the history asks for that page once and lists its entries after the first page's.
    @Test
    fun theHistoryScrolledToItsEndTwiceFetchesTheNextPageOnce() {
        // The rows get invoice ids 100 to 144 in order, so the ids the list shows reveal which
        // pages were added and in what order.
        support.member(7, "Ann", "5550101", points = 45)
        repeat(45) {
            support.backend.rows("loyalty_history").add(linkedMapOf("loyalty_customer_id" to "7", "loyalty_customer_terminal_id" to "3",
                "loyalty_type" to "0", "loyalty_points" to "1", "loyalty_remark" to "Purchase", "loyalty_invoice_id" to "${100 + it}"))
        }
        val activity = Robolectric.buildActivity(PrinterListActivity::class.java).setup().get()
        val details = CustomerDetailsFragment(SqliteManager.getSelectResult("SELECT * FROM customer WHERE id = 7").single(), null)
        details.show(activity.supportFragmentManager, "details")
        assertTrue(support.waitFor { details.loyaltyHistoryList.isNotEmpty() })
        details.requireView().findViewById<View>(R.id.tvLoyaltyHistory).performClick()
        assertTrue(support.waitFor { details.childFragmentManager.findFragmentByTag("fragmentLoyaltyHistory")?.view != null })
        val history = details.childFragmentManager.findFragmentByTag("fragmentLoyaltyHistory") as CustomerLoyaltyHistoryFragment
        val list = history.requireView().findViewById<RecyclerView>(R.id.rcvLoyaltyHistory)
        // measure(0, 0) and a layout of 600 by 100 pixels give the RecyclerView a small viewport,
        // so scrollBy can move it and reach the end of the list.
        list.measure(0, 0)
        list.layout(0, 0, 600, 100)
        // Each round jumps far past the end and then moves 20 pixels back up, so the end is
        // reached twice in quick succession.
        repeat(2) {
            list.scrollBy(0, 100_000)
            list.scrollBy(0, -20)
        }
        // At least 40 items means the second page is in. With 20 entries to a page, as 45 entries
        // over three pages implies, the first two pages hold ids 100 to 139.
        assertTrue(support.waitFor { history.customerLoyaltiAdapter!!.itemCount >= 40 })
        val shown = (history.customerLoyaltiAdapter!!.loyaltyHistory as List<*>).map { (it as Map<*, *>)["loyalty_invoice_id"] }
        assertEquals((100 until 140).map { "$it" }, shown)
        // Two calls in all: one for the first page when the profile opened and one for the second
        // page. The repeated scroll to the end adds none.
        assertEquals(2, support.backend.calls.count { it == "loyalty/v1/point/loyaltyhistory" })
    }

    /**
     * Writes an mst_invoice row directly through DBHelper for terminal 3 and customer 7. is_facked
     * is "YES" for a fake invoice and "NO" otherwise.
     */
    private fun invoice(id: Int, total: Double, fake: Boolean = false) {
        DBHelper.getInstance(support.context).writableDatabase.insert("mst_invoice", null, ContentValues().apply {
            put("id", id); put("terminal_id", 3); put("user_id", 7); put("customer_terminal", "3"); put("grand_total", total)
            // The day digit in created_at is the id minus 50, so ids 55 to 57 fall on days 5 to 7.
            // This holds only for ids from 51 to 59, where the result is one digit.
            put("created_at", "2024-01-0${id - 50} 10:00:00"); put("is_facked", if (fake) "YES" else "NO")
        })
    }
}
