/*
 * Drives AutoSyncAllApi against the backend that SyncTestSupport starts and signs into. The local
 * mst_invoice table holds one unsynced paid invoice, and the backend holds one product row. Each
 * test builds a plain Activity as the dashboard, calls AutoSyncSetup, and then moves the main
 * looper on by AUTO_SYNC_INTERVAL so the periodic run comes due. A run works on other threads, so
 * the tests poll until the OnClickSync listener has reported issync true and then false, which
 * they take as one finished run.
 */
package com.zentator.bigpospro.localserverapi

import android.app.Activity
import com.zentator.bigpospro.database.DBHelper
import com.zentator.bigpospro.global.Consts
import com.zentator.bigpospro.global.Preferences
import com.zentator.bigpospro.global.setDataSync
import com.zentator.bigpospro.helpers.config.SqliteManager
import com.zentator.bigpospro.interfaces.OnClickSync
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The automatic sync, run as DashBoardActivity sets it up, on a terminal joined to the store's
 * main POS (which checks the terminal status itself): every interval it uploads what was sold and
 * downloads the backend's tables, with no manual sync. With auto sync off nothing is sent.
 */
@RunWith(RobolectricTestRunner::class)
class AutoSyncUploadTest {
    private val support = SyncTestSupport()
    /**
     * Holds each issync value the listener reports, in order. JUnit builds a new instance for
     * every test, so this starts empty each time and two runs show as four entries.
     */
    private val states = ArrayList<Boolean>()

    @Before
    fun paidInvoice() {
        // Puts the terminal in the joined-to-local-server state that the auto sync runs under
        // here.
        Preferences.setPreference(support.context, Consts.JOINLOCALSERVER, "true")
        // Invoice 21, with status 1 and sync 0, is the sale a run must upload. Its localID '7' is
        // what the backend's order row is matched on, and its branch_id is bound to the branch the
        // login returned.
        DBHelper(support.context).writableDatabase.execSQL(
            "INSERT INTO mst_invoice (id, localID, terminal_id, branch_id, user_id, sub_total, tax, grand_total, total_qty, " +
                "paid_amount, status, sync, created_at, updated_at) VALUES (21, '7', 3, ?, 1, 12.0, 0, 12.0, 1, 12.0, 1, 0, " +
                "'2024-02-01 12:00:00', '2024-02-01 12:00:00')",
            arrayOf<Any>(support.branchId)
        )
        // A backend product that a run's download must write into the local products table.
        support.backend.rows("products").add(linkedMapOf("id" to "601", "name" to "Green tea", "sku" to "SKU-601",
            "price_after_tax" to "3.00", "price_before_tax" to "3.00", "status" to "1", "is_variants" to "0",
            "created_at" to "2024-01-01 10:00:00", "updated_at" to "2024-01-01 10:00:00"))
    }

    @After
    fun stop() = support.stop()

    private val onclick = object : OnClickSync {
        override fun onValuesReceive(position: Int, issync: Boolean, isDrawerClick: Boolean) {
            states.add(issync)
        }
    }

    private fun startAutoSync(): AutoSyncAllApi {
        val dashboard = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Passes null as the first constructor argument and calls AutoSyncSetup before the tests
        // move the looper's clock.
        return AutoSyncAllApi(null, dashboard, DBHelper(dashboard), onclick).also { it.AutoSyncSetup() }
    }

    @Test
    fun thePeriodicRunUploadsThePaidInvoiceAndDownloadsTheTables() {
        Preferences.setPreference(support.context, Consts.AUTOSYNC, "true")
        startAutoSync()
        support.idle(AutoSyncAllApi.AUTO_SYNC_INTERVAL)

        // Waits up to a minute for the listener to report exactly true and then false.
        assertTrue("the run ends", support.waitFor(60_000) { states == listOf(true, false) })
        val kept = support.backend.rows("orders").single()
        assertEquals("7", kept["localID"].toString())
        // After the upload, the local invoice has sync 1 and the serverId the backend gave its
        // order.
        val local = SqliteManager.getSelectResult("SELECT sync, serverId FROM mst_invoice WHERE id = 21").single()
        assertEquals("1", local["sync"].toString())
        assertEquals(kept["serverId"].toString(), local["serverId"].toString())
        assertEquals(listOf("Green tea"), SqliteManager.getSelectResult("SELECT name FROM products").map { it["name"].toString() })
        assertTrue(support.backend.calls.none { it == "v14/subscribers/checkterminalstatus" })
    }

    @Test
    fun aRunDueWhileAnotherSyncIsRunningWaitsForTheNextInterval() {
        Preferences.setPreference(support.context, Consts.AUTOSYNC, "true")
        val before = support.backend.calls.size
        // With the global sync flag set, the run due at this interval must start nothing: no
        // callback and no backend request.
        setDataSync(true)
        startAutoSync()
        support.idle(AutoSyncAllApi.AUTO_SYNC_INTERVAL)
        assertTrue(states.isEmpty())
        assertEquals(before, support.backend.calls.size)

        // Once the flag is cleared, the next interval's run goes ahead and uploads invoice 21.
        setDataSync(false)
        support.idle(AutoSyncAllApi.AUTO_SYNC_INTERVAL)
        assertTrue("the run ends", support.waitFor(60_000) { states == listOf(true, false) })
        assertEquals("7", support.backend.rows("orders").single()["localID"].toString())
    }

    @Test
    fun aDashboardOpenedAfterTheFirstIsClosedGetsTheSyncForItself() {
        Preferences.setPreference(support.context, Consts.AUTOSYNC, "true")
        val first = Robolectric.buildActivity(Activity::class.java).setup()
        // The first instance is tied to an activity that is then destroyed. getInstance with a new
        // activity and the listener must still give a working sync, and the !! fails the test on
        // null.
        AutoSyncAllApi.getInstance(null, first.get(), DBHelper(first.get()))
        first.destroy()
        val dashboard = Robolectric.buildActivity(Activity::class.java).setup().get()
        AutoSyncAllApi.getInstance(null, dashboard, DBHelper(dashboard), onclick)!!.AutoSyncSetup()
        support.idle(AutoSyncAllApi.AUTO_SYNC_INTERVAL)

        assertTrue("the run ends", support.waitFor(60_000) { states == listOf(true, false) })
    }

    @Test
    fun withAutoSyncOffNothingIsSent() {
        Preferences.setPreference(support.context, Consts.AUTOSYNC, "false")
        val before = support.backend.calls.size
        startAutoSync()
        // Three intervals, a real half-second pause for background threads, and one more idle give
        // an unwanted run every chance to show.
        support.idle(3 * AutoSyncAllApi.AUTO_SYNC_INTERVAL)
        Thread.sleep(500)
        support.idle()

        assertTrue(states.isEmpty())
        assertEquals(before, support.backend.calls.size)
        assertEquals("0", SqliteManager.getSelectResult("SELECT sync FROM mst_invoice WHERE id = 21").single()["sync"].toString())
    }

    @Test
    fun eachRunKeepsItsOwnServerTimeForTheNextRun() {
        Preferences.setPreference(support.context, Consts.AUTOSYNC, "true")
        startAutoSync()
        support.idle(AutoSyncAllApi.AUTO_SYNC_INTERVAL)
        assertTrue("the first run ends", support.waitFor(60_000) { states == listOf(true, false) })
        val first = Preferences.getPreference(support.context, Consts.SERVERDATETIME_AUTO_SYNC)
        // The backend's clock, kept to the second, moves on before the next run, which has a new sale to upload.
        Thread.sleep(1100)
        // Invoice 22, localID '8', is a new unsynced sale, so the second run has something to
        // upload.
        DBHelper(support.context).writableDatabase.execSQL(
            "INSERT INTO mst_invoice (id, localID, terminal_id, branch_id, user_id, sub_total, tax, grand_total, total_qty, " +
                "paid_amount, status, sync, created_at, updated_at) VALUES (22, '8', 3, ?, 1, 3.0, 0, 3.0, 1, 3.0, 1, 0, " +
                "'2024-02-01 12:05:00', '2024-02-01 12:05:00')",
            arrayOf<Any>(support.branchId)
        )

        support.idle(AutoSyncAllApi.AUTO_SYNC_INTERVAL)
        assertTrue("the second run ends", support.waitFor(60_000) { states == listOf(true, false, true, false) })
        val second = Preferences.getPreference(support.context, Consts.SERVERDATETIME_AUTO_SYNC)
        // This is a string comparison, so it reflects time order only while the stored format
        // sorts that way.
        assertTrue("$second is later than $first", second > first)
    }
}
