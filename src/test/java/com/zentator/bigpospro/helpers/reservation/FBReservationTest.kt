/*
 * Four Robolectric tests open the table screen from the sell screen, tap the first table (T5),
 * choose "New Order" and check what the F&B reservation flag makes of it. A SettingsTestSupport
 * instance supplies the backend. Its fnb_reservation rows take start and end times from utc,
 * relative to now, so whether a booking is near does not depend on when the test runs. When a
 * booking is near, a ReservationDetailFragment sheet appears and its new-order button leads to the
 * pax dialog. The resulting table_order rows are read back for order_from and the JSON in
 * table_other_details. The helpers run in order: newOrderOnT5, then newReservationOrderForTwo on
 * the tables screen it returns.
 */
package com.zentator.bigpospro.helpers.reservation

import android.content.ContentValues
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zentator.bigpospro.R
import com.zentator.bigpospro.activity.DashBoardActivity
import com.zentator.bigpospro.activity.SettingsTestSupport
import com.zentator.bigpospro.activity.TableLayoutActivity
import com.zentator.bigpospro.database.DBHelper
import com.zentator.bigpospro.fragment.appointment.ReservationDetailFragment
import com.zentator.bigpospro.fragment.pax.PaxDialogFragment
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.Consts
import com.zentator.bigpospro.global.Preferences
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.global.getCartID
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.tables.TableTestSupport
import com.zentator.bigpospro.helpers.tables.TableTestSupport.TEA
import com.zentator.bigpospro.helpers.tables.TableTestSupport.idle
import com.zentator.bigpospro.helpers.tables.TableTestSupport.pickMenuItem
import com.zentator.bigpospro.helpers.tables.TableTestSupport.row
import com.zentator.bigpospro.helpers.tables.TableTestSupport.rows
import com.zentator.bigpospro.helpers.tables.TableTestSupport.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Locale
import java.util.TimeZone

// With F&B reservations on, a new order on a table is checked against the backend; the table's
// reservation is shown, and the order opened from it carries the reservation and its customer to the cart.
@RunWith(RobolectricTestRunner::class)
class FBReservationTest {
    /**
     * The application context is shared by the preferences, DBHelper and table queries in every
     * test.
     */
    private val context = RuntimeEnvironment.getApplication()
    /**
     * JUnit builds a new test-class instance per test, so each test gets its own backend with its
     * own rows and call log.
     */
    private val online = SettingsTestSupport()

    @After
    fun stop() = online.stop()

    /**
     * The result is now plus the given minutes, formatted in UTC as yyyy-MM-dd HH:mm:ss; at
     * 12:00:00 UTC, utc(10) gives that day's 12:10:00. The 60_000L literal makes the product a
     * Long before it is added to the milliseconds.
     */
    private fun utc(minutesFromNow: Int) = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
        .apply { timeZone = TimeZone.getTimeZone("UTC") }.format(System.currentTimeMillis() + minutesFromNow * 60_000L)

    /** The table screen, opened from the sell screen as a cashier does, with T5's menu open on "New Order". */
    private fun newOrderOnT5(shown: Int = 2): Pair<DashBoardActivity, TableLayoutActivity> {
        // The dashboard is built first because the table screen is launched from it.
        val dashboard = Robolectric.buildActivity(DashBoardActivity::class.java).setup().get()
        idle()
        // The intent the dashboard started for TableLayoutActivity is reused, so the table screen
        // receives what the sell screen sends.
        val tables = Robolectric.buildActivity(TableLayoutActivity::class.java,
            TableTestSupport.started(dashboard, TableLayoutActivity::class.java)).setup().get()
        val grid = tables.findViewById<RecyclerView>(R.id.rvTable)
        // The grid is filled asynchronously, so its item count is polled. shown defaults to 2; the
        // merged-table test passes 1.
        waitFor("the tables") { grid.adapter?.itemCount == shown }
        // Row 0 is T5, as the sheet's table name "T5" confirms in the first test.
        grid.row(0).performClick()
        idle()
        pickMenuItem(StringFile.new_Order_txt)
        return dashboard to tables
    }

    /** On the reservation sheet: "New Reservation Order", then 2 pax. */
    private fun newReservationOrderForTwo(tables: TableLayoutActivity) {
        // The sheet only appears after the reservation lookup, so the fragment list is polled
        // until one is found.
        var sheet: ReservationDetailFragment? = null
        waitFor("the reservation") {
            sheet = tables.supportFragmentManager.fragments.filterIsInstance<ReservationDetailFragment>().firstOrNull(); sheet != null
        }
        // sheet is non-null here because waitFor returned only once it had been set.
        sheet!!.requireView().findViewById<TextView>(R.id.tvNewReservationOrder).performClick()
        idle()
        // single() fails if the pax dialog is missing or open twice.
        val pax = tables.supportFragmentManager.fragments.filterIsInstance<PaxDialogFragment>().single().requireView()
        pax.findViewById<EditText>(R.id.edtPaxCount).setText("2")
        pax.findViewById<TextView>(R.id.tvSubmitPax).performClick()
        idle()
    }

    @Test
    fun reservedTableShowsItsReservationAndTheOrderCarriesItsCustomer() {
        TableTestSupport.setupTables(context)
        Preferences.setPreference(context, Consts.FANDBRESERVATION, true)
        // The local customer has id 7, webID 55 and terminal 3. The reservation names customer 55,
        // and the asserts expect the order and cart to carry 7 and 3.
        DBHelper.getInstance(context).writableDatabase.insert("customer", null, ContentValues().apply {
            put("id", 7); put("webID", "55"); put("terminalid", "3"); put("firstname", "Mei"); put("lastname", "Tan"); put("status", 1)
        })
        // T5 is booked from 10 minutes from now (inside the default 15-minute lock); T6's booking is hours away.
        online.backend.rows("fnb_reservation").add(mutableMapOf("id" to "900", "reservation_no" to "R-1001", "branch_id" to "1",
            "table_id" to "5", "status" to "confirm", "customer_id" to "55", "no_of_adult" to "2", "no_of_kid" to "1",
            "customer" to mapOf("id" to "55", "terminalid" to "3", "firstname" to "Mei", "lastname" to "Tan"),
            "reservation_start_datetime" to utc(10), "reservation_end_datetime" to utc(100)))

        val (dashboard, tables) = newOrderOnT5()
        var sheet: ReservationDetailFragment? = null
        waitFor("the reservation") {
            sheet = tables.supportFragmentManager.fragments.filterIsInstance<ReservationDetailFragment>().firstOrNull(); sheet != null
        }
        val shown = sheet!!.requireView()
        assertEquals("T5", shown.findViewById<TextView>(R.id.tvTableName).text.toString())
        assertEquals(": R-1001", shown.findViewById<TextView>(R.id.tvReservationId).text.toString())
        assertEquals(": Mei Tan", shown.findViewById<TextView>(R.id.tvReservationCustName).text.toString())
        // The pax line is built from no_of_adult 2 and no_of_kid 1 in the backend row.
        assertEquals(": 2 Pax (A) 1 Pax (K)", shown.findViewById<TextView>(R.id.tvReservationPax).text.toString())
        // This confirms the sheet's data came from the backend's reservation-details call, not
        // only from local data.
        assertTrue(online.backend.calls.contains("reservation/v1/fnb/getreservationdetails"))

        shown.findViewById<TextView>(R.id.tvNewReservationOrder).performClick()
        idle()
        val pax = tables.supportFragmentManager.fragments.filterIsInstance<PaxDialogFragment>().single().requireView()
        // Three pax matches the reservation's 2 adults plus 1 kid.
        pax.findViewById<EditText>(R.id.edtPaxCount).setText("3")
        pax.findViewById<TextView>(R.id.tvSubmitPax).performClick()
        idle()

        // The table's order is a reservation order (order_from 3) holding the reservation, its customer the local one.
        val order = TableTestSupport.tableOrders(context, "5").single()
        assertEquals("3", order["order_from"])
        // table_other_details holds the reservation as JSON; its customer_id is read back as the
        // local id 7, not the backend's 55.
        val reservation = CommonUtils.convertStringToJson(order["table_other_details"]!!)
        assertEquals("R-1001", reservation["reservation_no"].checkString())
        assertEquals("7", reservation["customer_id"].checkString())

        // Tea sent on the table: the cart is the reservation's customer's.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // Product ids are parsed through Double, so an id stored with a decimal part still
        // compares equal to TEA.
        val position = dashboard.productlist.indexOfFirst { it["id"].checkString().toDouble().toInt() == TEA }
        dashboard.findViewById<RecyclerView>(R.id.rv_products).row(position).findViewById<android.view.View>(R.id.rl_product).performClick()
        idle()
        dashboard.findViewById<TextView>(R.id.tvSend).performClick()
        idle()
        // getCartID(dashboard) selects the cart the dashboard is holding after Send.
        val cart = rows(context, "select * from mst_cart where id = ?", getCartID(dashboard)).single()
        assertEquals("7", cart["user_id"])
        // customer_terminal is the customer's terminalid "3".
        assertEquals("3", cart["customer_terminal"])
        assertEquals("3", cart["order_from"])
    }

    // With table locking on, the reservation's order opened beside a walk-in order on T5 keeps the reservation.
    @Test
    fun reservationOrderBesideAnOpenOrderOnALockedTableKeepsTheReservation() {
        TableTestSupport.setupTables(context)
        Preferences.setPreference(context, Consts.FANDBRESERVATION, true)
        Preferences.setPreference(context, Consts.TABLELOCKEDORUNLOCK, "true")
        val db = DBHelper.getInstance(context).writableDatabase
        // A walk-in order already occupies T5: save_order 1 with 2 pax, linked by its table_order
        // row. This makes the reservation order the table's second.
        db.insert("save_order", null, ContentValues().apply { put("id", 1); put("order_Name", ""); put("number_of_pax", "2"); put("is_table_order", 1) })
        db.insert("table_order", null, ContentValues().apply {
            put("table_id", "5"); put("is_merge_table", "NO"); put("merged_table_id", ""); put("table_seat", "4"); put("save_order_id", 1); put("number_of_pax", "2")
        })
        // This row has no customer, so only the reservation number is checked afterwards.
        online.backend.rows("fnb_reservation").add(mutableMapOf("id" to "902", "reservation_no" to "R-1003", "branch_id" to "1",
            "table_id" to "5", "status" to "confirm", "no_of_adult" to "2", "no_of_kid" to "0",
            "reservation_start_datetime" to utc(10), "reservation_end_datetime" to utc(100)))

        val (_, tables) = newOrderOnT5()
        newReservationOrderForTwo(tables)

        val orders = TableTestSupport.tableOrders(context, "5")
        assertEquals(2, orders.size)
        // last() picks the order written after the walk-in one, which must be the reservation
        // order.
        assertEquals("3", orders.last()["order_from"])
        // orEmpty turns a null column into an empty string before the JSON is parsed.
        assertEquals("R-1003", CommonUtils.convertStringToJson(orders.last()["table_other_details"].orEmpty())["reservation_no"].checkString())
    }

    // The reservation's order opened on T5 merged with T6 (merged with no order yet) keeps the reservation.
    @Test
    fun reservationOrderOnMergedTablesWithoutAnOrderKeepsTheReservation() {
        TableTestSupport.setupTables(context)
        Preferences.setPreference(context, Consts.FANDBRESERVATION, true)
        // T5 is merged with table 6 but holds no order: save_order_id and number_of_pax are both
        // -1.
        DBHelper.getInstance(context).writableDatabase.insert("table_order", null, ContentValues().apply {
            put("table_id", "5"); put("is_merge_table", "YES"); put("merged_table_id", "6"); put("table_seat", ""); put("save_order_id", -1); put("number_of_pax", -1)
        })
        online.backend.rows("fnb_reservation").add(mutableMapOf("id" to "903", "reservation_no" to "R-1004", "branch_id" to "1",
            "table_id" to "5", "status" to "confirm", "no_of_adult" to "2", "no_of_kid" to "0",
            "reservation_start_datetime" to utc(10), "reservation_end_datetime" to utc(100)))

        // Only one tile is expected in the grid while T5 and T6 are merged.
        val (_, tables) = newOrderOnT5(shown = 1)
        newReservationOrderForTwo(tables)

        // single() requires exactly one order on T5 once the reservation order is opened.
        val order = TableTestSupport.tableOrders(context, "5").single()
        assertEquals("3", order["order_from"])
        assertEquals("R-1004", CommonUtils.convertStringToJson(order["table_other_details"].orEmpty())["reservation_no"].checkString())
    }

    @Test
    fun tableWithoutAReservationNowOpensAPlainOrder() {
        TableTestSupport.setupTables(context)
        Preferences.setPreference(context, Consts.FANDBRESERVATION, true)
        // Booked, but not until two hours from now: outside the 15-minute lock.
        online.backend.rows("fnb_reservation").add(mutableMapOf("id" to "901", "reservation_no" to "R-1002", "branch_id" to "1",
            "table_id" to "5", "status" to "confirm", "reservation_start_datetime" to utc(120), "reservation_end_datetime" to utc(210)))

        val (_, tables) = newOrderOnT5()
        // With no booking near, the pax pad opens directly, and no reservation sheet is shown.
        waitFor("the pax pad") { tables.supportFragmentManager.fragments.any { it is PaxDialogFragment } }
        assertTrue(tables.supportFragmentManager.fragments.none { it is ReservationDetailFragment })
        val pax = tables.supportFragmentManager.fragments.filterIsInstance<PaxDialogFragment>().single().requireView()
        pax.findViewById<EditText>(R.id.edtPaxCount).setText("2")
        pax.findViewById<TextView>(R.id.tvSubmitPax).performClick()
        idle()
        val order = TableTestSupport.tableOrders(context, "5").single()
        // order_from stays empty for a plain order, unlike the "3" of a reservation order.
        assertEquals("", order["order_from"].orEmpty())
        // No reservation is attached, so table_other_details parses to an empty JSON object.
        assertTrue(CommonUtils.convertStringToJson(order["table_other_details"].orEmpty()).isEmpty())
    }
}
