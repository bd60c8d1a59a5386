/*
 * Seeds rows into support.backend or the local database, runs the drawer's manual sync through
 * Syncfragment, then checks the local tables and the backend's rows. runManualSync() is the shared
 * driver: it shows the dialog on a fresh BaseActivity, taps Sync, waits up to 60 seconds for
 * SubscriptionActivity to be started, and checks how the run ended before any test-specific
 * assertion. product() builds a full products row with every column as a string. One test also
 * calls AutoSyncAllApi.ApiCallOrderData directly, to show that an uploaded order can be downloaded
 * again.
 */
package com.zentator.bigpospro.fragment.sync

import android.widget.TextView
import com.zentator.bigpospro.R
import com.zentator.bigpospro.activity.CheckoutSupport
import com.zentator.bigpospro.activity.SubscriptionActivity
import com.zentator.bigpospro.base.BaseActivity
import com.zentator.bigpospro.database.DBHelper
import com.zentator.bigpospro.global.Consts
import com.zentator.bigpospro.global.Preferences
import com.zentator.bigpospro.helpers.config.SqliteManager
import com.zentator.bigpospro.interfaces.OnClickSync
import com.zentator.bigpospro.interfaces.OnReturnValue
import com.zentator.bigpospro.localserverapi.AutoSyncAllApi
import com.zentator.bigpospro.localserverapi.SyncTestSupport
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The drawer's "Sync": the dialog uploads what is pending, downloads the tables the backend
 * lists as changed into the local database, and ends with the terminal status check, which the
 * stand-in refuses (the app goes to the subscription screen).
 */
@RunWith(RobolectricTestRunner::class)
class SyncfragmentTest {
    private val support = SyncTestSupport()

    @After
    fun stop() = support.stop()

    /**
     * Only id and name differ between calls. The sku is built from the id, so id "501" gives
     * "SKU-501", and both prices are 4.50.
     */
    private fun product(id: String, name: String): MutableMap<String, Any?> = linkedMapOf(
        "id" to id, "name" to name, "barcode" to "", "cost" to "1.00", "created_at" to "2024-01-01 10:00:00",
        "created_by" to "1", "has_composite_inventory" to "0", "has_inventory" to "0", "is_display_application_menu" to "1",
        "is_variants" to "0", "price_after_tax" to "4.50", "price_before_tax" to "4.50", "pricing_type" to "1",
        "product_limit" to "0", "product_point" to "0", "product_printer_tag" to "", "product_tags" to "", "sku" to "SKU-$id",
        "status" to "1", "supplier_price" to "0", "tax_id" to "0", "track_stock_level" to "0", "unit_type_id" to "0",
        "updated_at" to "2024-01-01 10:00:00", "updated_by" to "1"
    )

    /** Opens the sync dialog on a screen, taps "Sync" and waits for the run to end. */
    private fun runManualSync(): BaseActivity {
        val screen = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
        // Collects the issync flag from each callback the dialog makes; exactly one call, with
        // true, is expected.
        val results = ArrayList<Boolean>()
        val dialog = Syncfragment(object : OnClickSync {
            override fun onValuesReceive(position: Int, issync: Boolean, isDrawerClick: Boolean) {
                results.add(issync)
            }
        })
        dialog.show(screen.supportFragmentManager, "sync")
        support.idle()
        dialog.requireView().findViewById<TextView>(R.id.tvSyncData).performClick()
        assertTrue("the run reaches the terminal status check",
            support.waitFor(60_000) { shadowOf(screen).peekNextStartedActivity() != null })
        val next = shadowOf(screen).nextStartedActivity
        assertEquals(SubscriptionActivity::class.java.name, next.component?.className)
        // The subscription screen must be opened with IsFromDashboard set to "true" and the sync
        // screen finishing, after a single callback reporting true.
        assertEquals("true", next.getStringExtra("IsFromDashboard"))
        assertTrue(screen.isFinishing)
        assertEquals(listOf(true), results)
        return screen
    }

    @Test
    fun manualProductSyncFillsTheLocalTables() {
        support.backend.rows("products").add(product("501", "Iced tea"))
        support.backend.rows("products").add(product("502", "Lemon cake"))

        runManualSync()

        val names = SqliteManager.getSelectResult("SELECT name FROM products ORDER BY id").map { it["name"].toString() }
        assertEquals(listOf("Iced tea", "Lemon cake"), names)
        // checksync and checkterminalstatus among the recorded calls show that the run asked which
        // tables changed and ended with the status check.
        assertTrue(support.backend.calls.contains("v14/synchronize/checksync"))
        assertTrue(support.backend.calls.contains("v14/subscribers/checkterminalstatus"))
    }

    @Test
    fun attendanceTheBackendListsIsStoredOnTheTerminal() {
        // A clock-in another terminal of the branch uploaded
        support.backend.rows("attendance").add(linkedMapOf(
            "id" to "801", "app_id" to "41", "localid" to "L41", "branch_id" to support.branchId, "terminal_id" to "2",
            "employee_id" to "7", "in_out" to "1", "in_out_datetime" to "2024-03-01 09:00:00", "created_by" to "7",
            "updated_by" to "7", "created_at" to "2024-03-01 09:00:00", "updated_at" to "2024-03-01 09:00:00",
            "server_created_at" to "2024-03-01 09:00:05", "server_updated_at" to "2024-03-01 09:00:05"
        ))

        runManualSync()

        // The server's id 801 is stored in server_id. The local id and localID come from the
        // uploading terminal's app_id 41 and localid L41.
        val row = SqliteManager.getSelectResult("SELECT id, localID, employee_id, in_out, server_id FROM attendance").single()
        assertEquals(listOf("41", "L41", "7", "1", "801"),
            listOf("id", "localID", "employee_id", "in_out", "server_id").map { row[it].toString() })
    }

    @Test
    fun aPaidSaleAndItsOpenShiftAreUploadedAndMarkedSynced() {
        // The terminal info is saved before the checkout setup and written back after the payment,
        // so the sync runs with the TERMINAL_INFO that was in place at the start.
        val terminal = Preferences.getPreference(support.context, Consts.TERMINAL_INFO)
        // Tea and Coffee paid in cash on the dashboard, with the shift opened at 100.00.
        CheckoutSupport.setupSyncedTerminal(support.context)
        val payment = CheckoutSupport.payTeaAndCoffee()
        // Clicking the cash row's second value pays the order. Its grand total of 13.00 is checked
        // on the uploaded order below.
        CheckoutSupport.paymentRow(payment, CheckoutSupport.CASH).findViewById<TextView>(R.id.tvSecondValue).performClick()
        CheckoutSupport.idle()
        Preferences.setPreference(support.context, Consts.TERMINAL_INFO, terminal)
        // The dashboard asked for its permissions; the app unlocks a saved invoice for upload after 5 seconds.
        generateSequence { shadowOf(payment).nextStartedActivity }.count()
        support.idle(5_000)

        runManualSync()

        val order = support.backend.rows("orders").single()
        assertEquals(13.0, order["grand_total"].toString().toDouble(), 0.001)
        val shift = support.backend.rows("shift").single()
        assertEquals(100.0, shift["start_amount"].toString().toDouble(), 0.001)
        // Every uploaded row is marked synced with the server's id.
        val local = SqliteManager.getSelectResult("SELECT sync, serverId FROM mst_invoice").single()
        assertEquals(listOf("1", order["serverId"].toString()), listOf(local["sync"].toString(), local["serverId"].toString()))
        assertEquals(listOf("1", shift["id"].toString()),
            SqliteManager.getSelectResult("SELECT sync, serverId FROM shift").single().let { listOf(it["sync"].toString(), it["serverId"].toString()) })
        // DISTINCT returns one row for each sync value, so any unsynced row makes the list longer
        // and fails the check. An empty table fails too. The table name serves as the failure
        // message.
        for (table in listOf("mst_invoice_detail", "mst_invoice_payment_detail", "shift_invoice")) {
            assertEquals(table, listOf("1"), SqliteManager.getSelectResult("SELECT DISTINCT sync FROM $table").map { it["sync"].toString() })
        }
    }

    @Test
    fun anUploadedOrderIsKeptAndALaterDownloadReturnsIt() {
        // A new DBHelper inserts an unsynced invoice (sync 0) with id 11 and localID '3' for this
        // branch; the branch id is bound as a parameter.
        DBHelper(support.context).writableDatabase.execSQL(
            "INSERT INTO mst_invoice (id, localID, terminal_id, branch_id, user_id, sub_total, tax, grand_total, total_qty, " +
                "paid_amount, status, sync, created_at, updated_at) VALUES (11, '3', 3, ?, 1, 9.0, 0, 9.0, 2, 9.0, 1, 0, " +
                "'2024-02-01 12:00:00', '2024-02-01 12:00:00')",
            arrayOf<Any>(support.branchId)
        )

        runManualSync()

        val kept = support.backend.rows("orders").single()
        assertEquals("3", kept["localID"].toString())
        val local = SqliteManager.getSelectResult("SELECT sync, serverId FROM mst_invoice WHERE id = 11").single()
        assertEquals("1", local["sync"].toString())
        // After the upload, the local row is marked synced and carries the serverId the backend
        // assigned.
        assertEquals(kept["serverId"].toString(), local["serverId"].toString())

        // Another device (or this one after losing its data) downloads the orders again.
        SqliteManager.getDataRecordResult("DELETE FROM mst_invoice")
        var downloaded: Boolean? = null
        val screen = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
        // ApiCallOrderData(false, ...) reports through onReturnValue. downloaded stays null until
        // then, so waitFor can tell a missing answer from a failed download.
        AutoSyncAllApi(null, screen, DBHelper(screen)).ApiCallOrderData(false, object : OnReturnValue {
            override fun onReturnValue(value: String, bool: Boolean) {
                downloaded = bool
            }
        })
        assertTrue(support.waitFor { downloaded != null })
        assertEquals(true, downloaded)
        // The row comes back under id 11 with its localID and grand total, so the download maps
        // the uploaded order back to its local id.
        val back = SqliteManager.getSelectResult("SELECT grand_total, localID FROM mst_invoice WHERE id = 11").single()
        assertEquals("3", back["localID"].toString())
        assertEquals(9.0, back["grand_total"].toString().toDouble(), 0.001)
    }

    @Test
    fun aFlatOrderSurchargeWithoutARateIsStoredOnTheTerminal() {
        // A delivery fee of 5.00 another terminal of the branch added to its order: a flat amount, so no rate
        support.backend.rows("order_surcharge").add(linkedMapOf(
            "id" to "901", "app_id" to "61", "localID" to "L61", "branch_id" to support.branchId, "terminal_id" to "2",
            "invoice_id" to "41", "surcharge_id" to "3", "surcharge_name" to "Delivery", "surcharge_rate" to "",
            "surcharge_amount" to "5.00", "surcharge_type" to "1", "status" to "1", "created_by" to "7", "updated_by" to "7",
            "created_at" to "2024-03-01 09:00:00", "updated_at" to "2024-03-01 09:00:00"
        ))

        runManualSync()

        val row = SqliteManager.getSelectResult("SELECT localID, surcharge_name, surcharge_amount, serverId FROM mst_invoice_surcharge").single()
        // The empty rate does not stop the row from being stored. The amount "5.00" reads back as
        // "5.0", and the server's id 901 ends up in serverId.
        assertEquals(listOf("L61", "Delivery", "5.0", "901"),
            listOf("localID", "surcharge_name", "surcharge_amount", "serverId").map { row[it].toString() })
    }
}
