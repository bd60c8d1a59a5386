/*
 * Robolectric tests for table service, built on TableTestSupport. The first test walks the screens
 * from the sell screen to the table grid, the pax dialog, the cart, Send and a table change,
 * checking the order, cart and save_order rows at each step. The other tests call the table
 * helpers MargeTable, OrderTableForVC, changeTable and DeleteAndUpdatekotPrint directly. They pass
 * a bare Activity or the application context and a LinearLayout as the view, then check the orders
 * returned by tableOrders or the print jobs queued in printer_manager. Output for the kitchen is
 * captured through LAN printers added with PrintingSupport.
 */
package com.zentator.bigpospro.helpers.tables

import android.app.Activity
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zentator.bigpospro.R
import com.zentator.bigpospro.activity.DashBoardActivity
import com.zentator.bigpospro.activity.DashBoardTestSupport
import com.zentator.bigpospro.activity.TableLayoutActivity
import com.zentator.bigpospro.adapter.TableLayoutAdapter
import com.zentator.bigpospro.database.DBHelper
import com.zentator.bigpospro.fragment.pax.PaxDialogFragment
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.Preferences
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.global.getCartID
import com.zentator.bigpospro.helpers.config.checkBoolean
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.printer.PrintingSupport
import com.zentator.bigpospro.helpers.tables.TableTestSupport.TEA
import com.zentator.bigpospro.helpers.tables.TableTestSupport.idle
import com.zentator.bigpospro.helpers.tables.TableTestSupport.pickMenuItem
import com.zentator.bigpospro.helpers.tables.TableTestSupport.row
import com.zentator.bigpospro.helpers.tables.TableTestSupport.rows
import com.zentator.bigpospro.helpers.tables.TableTestSupport.waitFor
import com.zentator.bigpospro.interfaces.RefreshWithDictionary
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

// A table opened with pax on the table screen, an order sent to the kitchen on it and
// moved with its guests to another table from the sell screen's header (the kitchen printer gets the
// change slip, a table with too few seats is not offered, the header names the new table);
// two tables merged and unmerged; an order moved to another table.
@RunWith(RobolectricTestRunner::class)
class TableOrderTest {
    /**
     * The application context is shared by the tests that build no activity of their own.
     */
    private val context = RuntimeEnvironment.getApplication()

    @Test
    @Config(qualifiers = "w1280dp-h800dp-land-mdpi")
    fun tableOpenedWithPaxAndAnOrderSentOnIt() {
        TableTestSupport.setupTables(context)
        // Every product gets the Kitchen tag, so sent lines go to the Kitchen printer added
        // further down.
        DBHelper.getInstance(context).writableDatabase.execSQL("update products set product_printer_tag = 'Kitchen'")
        val dashboard = Robolectric.buildActivity(DashBoardActivity::class.java).setup().get()
        idle()
        // With tables on and none chosen, the sell screen sends the cashier to the table screen.
        val next = TableTestSupport.started(dashboard, TableLayoutActivity::class.java)
        // The intent the dashboard started for the table screen is replayed into a built
        // TableLayoutActivity.
        val tables = Robolectric.buildActivity(TableLayoutActivity::class.java, next).setup().get()
        val grid = tables.findViewById<RecyclerView>(R.id.rvTable)
        // waitFor polls until the grid holds the two tables that setupTables creates.
        waitFor("the tables") { grid.adapter?.itemCount == 2 }

        // Row 0 is table 5; picking New Order from its menu opens the pax dialog.
        grid.row(0).performClick()
        idle()
        pickMenuItem(StringFile.new_Order_txt)
        val pax = tables.supportFragmentManager.fragments.filterIsInstance<PaxDialogFragment>().single().requireView()
        pax.findViewById<EditText>(R.id.edtPaxCount).setText("3")
        pax.findViewById<TextView>(R.id.tvSubmitPax).performClick()
        idle()

        val order = TableTestSupport.tableOrders(context, "5").single()
        assertEquals("3", order["number_of_pax"])
        // Three pax take three seats named after the table and numbered from 0.
        assertEquals("T5-0,T5-1,T5-2", order["table_seat"])
        // The table screen finishes after handing the order back; the order's id is stored as JSON
        // in the tableData preference.
        assertTrue(tables.isFinishing)
        assertEquals(order["id"], CommonUtils.convertStringToJson(Preferences.getPreference(context, "tableData"))["id"].checkString())

        // Back on the sell screen: Tea into the table's cart, then Send.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // Product ids are held as decimal text, so each one is parsed as a double before it is
        // compared with TEA.
        val position = dashboard.productlist.indexOfFirst { it["id"].checkString().toDouble().toInt() == TEA }
        dashboard.findViewById<RecyclerView>(R.id.rv_products).row(position).findViewById<android.view.View>(R.id.rl_product).performClick()
        idle()
        dashboard.findViewById<TextView>(R.id.tvSend).performClick()
        idle()

        val cartId = getCartID(dashboard)
        // The cart the sell screen fills must be the one that the table's save_order row points
        // to.
        assertEquals(cartId, rows(context, "select cart_id from save_order where id = ?", order["save_order_id"]!!).single()["cart_id"])
        val line = rows(context, "select * from mst_cart_detail where cart_id = ?", cartId).single()
        assertEquals("Tea", line["product_name"])
        // is_send_kichen "1" shows that Send marked the line as sent to the kitchen.
        assertEquals("1", line["is_send_kichen"])

        // The table's name in the sell screen's header: the order is moved to T6 and the kitchen is
        // told; T7 (2 seats) is not offered for 3 guests.
        DBHelper.getInstance(context).writableDatabase.execSQL("insert into branch_table_details (table_branch_id, table_id, table_name, table_seating_capacity, table_status) values (1, 7, 'T7', '2', '1')")
        PrintingSupport.addLanPrinter("Kitchen", "Kitchen")
        // slip holds what the Kitchen LAN printer received while the block ran.
        val slip = PrintingSupport.printed("T6") {
            DashBoardTestSupport.touch(dashboard.findViewById<LinearLayout>(R.id.llTable))
            val change = Robolectric.buildActivity(TableLayoutActivity::class.java, TableTestSupport.started(dashboard, TableLayoutActivity::class.java)).setup().get()
            val targets = change.findViewById<RecyclerView>(R.id.rvTable)
            waitFor("the tables") { (targets.adapter?.itemCount ?: 0) > 0 }
            // Only T6 is offered, since T5 is the current table and T7 seats too few.
            assertEquals(listOf("T6"), (targets.adapter as TableLayoutAdapter).tablelist.map { it["table_name"] })
            targets.row(0).performClick()
            idle()
        }
        val moved = TableTestSupport.tableOrders(context, "6").single()
        assertEquals(order["id"], moved["id"])
        // The order keeps its id while its seats are renamed for the new table.
        assertEquals("T6-0,T6-1,T6-2", moved["table_seat"])
        assertEquals("T6", dashboard.findViewById<TextView>(R.id.tvTableNumber).text.toString())
        // tableXChangeTableY has @ for the old table and & for the new one; the slip must hold it
        // filled in as T5 and T6.
        assertTrue(String(slip, Charsets.ISO_8859_1).contains(StringFile.tableXChangeTableY.replace("@", "T5").replace("&", "T6")))
    }

    @Test
    fun twoEmptyTablesMergedAndUnmerged() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = LinearLayout(activity)
        TableTestSupport.setupTables(activity)
        var status = false
        // The keys keep the spellings the helper reads, such as MargeTableID and treminalID; table
        // 6 is merged into main table 5, with no order.
        MargeTable.margeTable(view, activity, hashMapOf("MargeTableID" to "6", "MainTableID" to "5", "isMargOrder" to false,
            "treminalID" to "1", "tableData" to hashMapOf<String, Any?>()), object : RefreshWithDictionary {
            override fun onValuesReceive(type: String, dataDic: HashMap<String, Any?>) {
                // The status in the callback's map records whether the merge succeeded.
                status = dataDic["status"].checkBoolean()
            }
        })
        assertTrue(status)
        // Merging two empty tables creates one order on main table 5, marked as merged with 6.
        val merged = TableTestSupport.tableOrders(activity, "5").single()
        assertEquals("YES", merged["is_merge_table"])
        assertEquals("6", merged["merged_table_id"])

        // Unmerging removes that order, so table 5 has none left.
        val result = MargeTable.removeMergeTable(view, activity, "5")
        assertTrue(result["status"].checkBoolean())
        assertTrue(TableTestSupport.tableOrders(activity, "5").isEmpty())
    }

    @Test
    fun twoMergedTablesWithoutOrdersMergedTogetherStayMerged() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = LinearLayout(activity)
        TableTestSupport.setupTables(activity)
        DBHelper.getInstance(activity).writableDatabase.execSQL("insert into branch_table_details (table_branch_id, table_id, table_name, table_seating_capacity, table_status) values (1, 7, 'T7', '4', '1'), (1, 8, 'T8', '4', '1')")
        // The loop merges 6 into 5, then 8 into 7, then 7 into 5; table 5 then lists 6 and 7, and
        // 8 is not added to its list.
        for ((main, other) in listOf("5" to "6", "7" to "8", "5" to "7")) {
            MargeTable.margeTable(view, activity, hashMapOf("MargeTableID" to other, "MainTableID" to main, "isMargOrder" to false,
                "treminalID" to "1", "tableData" to hashMapOf<String, Any?>()), null)
        }
        assertEquals("6,7", TableTestSupport.tableOrders(activity, "5").single()["merged_table_id"])
    }

    // A deleted line of a table order: the order summary ticket names the order's tag number.
    @Test
    fun orderSummaryTicketOfADeletedLineCarriesTheTagNumber() {
        // print_order_summary_to names the Summary tag, which the Pass printer carries, as the
        // target for order summaries.
        TableTestSupport.setupTables(context, "print_order_summary_to" to "Summary")
        PrintingSupport.addLanPrinter("Kitchen", "Kitchen")
        PrintingSupport.addLanPrinter("Pass", "Summary")
        // A type 2 call for cart 9 on table 5 with one Kitchen line, Tea, marked as sent; the tag
        // number A12 must reach the summary.
        DeleteAndUpdatekotPrint.sendItemSetup(context = context, dic = hashMapOf("table_id" to "5", "type" to 2, "cart_id" to "9",
            "tag_number" to "A12", "isFllowMotherIpad" to true, "printingArr" to arrayListOf(hashMapOf<String, Any?>("id" to "31", "cart_id" to "9",
                "product_name" to "Tea", "product_qty" to "1", "product_printer_tag" to "Kitchen", "is_send_kichen" to "1"))))
        // Exactly one queued print job may be the order summary, found by the isOrderSummary text
        // in its printData.
        val summary = rows(context, "select printData from printer_manager").map { it["printData"]!! }.single { it.contains("isOrderSummary") }
        // The summary is passed as the message, so a failure prints the whole job.
        assertTrue(summary, summary.contains("\"tag_number\":\"A12\""))
    }

    @Test
    fun orderChangedToAnotherTableTakesItsSeats() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = LinearLayout(activity)
        TableTestSupport.setupTables(activity)
        // This creates an order with 2 pax on table 5, taken from entry 0 of tableOrderData.
        OrderTableForVC.insert_table_order(view, activity, hashMapOf("pax" to "2", "index" to 0,
            "tableOrderData" to arrayListOf(hashMapOf<String, Any?>("table_id" to "5", "table_name" to "T5"))))
        val order = TableTestSupport.tableOrders(activity, "5").single()

        // The order's id, table, pax and save order id are handed over so the move keeps them.
        val result = changeTable.changeTableDB(activity, "6", hashMapOf("id" to order["id"], "table_id" to "5",
            "number_of_pax" to "2", "save_order_id" to order["save_order_id"]))

        assertTrue(result["status"].checkBoolean())
        assertTrue(TableTestSupport.tableOrders(activity, "5").isEmpty())
        val moved = TableTestSupport.tableOrders(activity, "6").single()
        assertEquals(order["id"], moved["id"])
        // Two pax give two seats on the new table, numbered from 0.
        assertEquals("T6-0,T6-1", moved["table_seat"])
    }
}
