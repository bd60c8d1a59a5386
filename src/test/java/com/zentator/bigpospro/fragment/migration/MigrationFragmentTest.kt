/*
 * Imitates an install last migrated on 4.2.0: it writes that version to the MIGRAION preference
 * and drops the surcharge and payment_terminal_log tables. It then opens DashBoardActivity, which
 * shows MigrationFragment under the tag "migration". With the backend serving surcharge rows, the
 * first test waits for the local surcharge table to fill, then checks the stored version, the
 * copied order surcharge and the sync dialog. With the backend stopped, the second test checks the
 * Try Again button and that the migration is still due.
 */
package com.zentator.bigpospro.fragment.migration

import android.view.View
import android.widget.TextView
import com.zentator.bigpospro.R
import com.zentator.bigpospro.activity.DashBoardActivity
import com.zentator.bigpospro.activity.DashBoardTestSupport
import com.zentator.bigpospro.database.DBHelper
import com.zentator.bigpospro.fragment.sync.Syncfragment
import com.zentator.bigpospro.global.Consts
import com.zentator.bigpospro.global.MigrationFile
import com.zentator.bigpospro.global.Preferences
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.helpers.config.SqliteManager
import com.zentator.bigpospro.helpers.config.getCurrentVersion
import com.zentator.bigpospro.helpers.config.getLastMigrationData
import com.zentator.bigpospro.localserverapi.SyncTestSupport
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

// An install last migrated on an older version opens the dashboard; the migration dialog adds
// the tables of the newer releases, loads the order surcharges into them, and the sync that follows
// stores the branch's surcharges; without the backend the migration can be tried again and stays due.
@RunWith(RobolectricTestRunner::class)
class MigrationFragmentTest {
    private val support = SyncTestSupport()

    @After
    fun stop() = support.stop()

    // Last migrated on 4.2.0: before the surcharge (4.3.0) and payment-log (5.0.6) tables.
    private fun olderInstall() {
        val context = support.context
        DashBoardTestSupport.setupSyncedTerminal(context)
        Preferences.setPreference(context, Consts.MIGRAION, """{"lastVersion":"4.2.0"}""")
        Preferences.setPreference(context, Consts.PREF_SETTING_DEFAULT_TERMINAL_FOR_NOTI, true)
        val db = DBHelper.getInstance(context).writableDatabase
        // Dropping these tables leaves the database as an install from before those releases, so
        // the migration has to create them again. Afterwards payment_terminal_log is looked up by
        // name in sqlite_master.
        db.execSQL("DROP TABLE surcharge")
        db.execSQL("DROP TABLE payment_terminal_log")
    }

    @Test
    fun olderInstallIsMigratedWhenTheDashboardOpensAndSyncedAfter() {
        olderInstall()
        // Surcharge 7 is tied to branch 1 through surcharge_branches. The wait below polls the
        // local surcharge table for this row.
        support.backend.rows("surcharge").add(linkedMapOf("id" to "7", "name" to "Late night", "surcharge_rate" to "10",
            "surcharge_apply_to" to "1", "surcharge_order_mode" to "1", "status" to "1", "display_order" to "1",
            "created_at" to "2024-01-01 10:00:00", "updated_at" to "2024-01-01 10:00:00",
            "surcharge_branches" to listOf(mapOf("surcharge_id" to "7", "branch_id" to "1"))))
        // An order surcharge of 1.50 for invoice 5 on terminal 2. It should end up in
        // mst_invoice_surcharge, where the amount reads back as "1.5".
        support.backend.rows("order_surcharge").add(linkedMapOf("id" to "900", "app_id" to "5", "localID" to "L5", "branch_id" to "1",
            "surcharge_id" to "7", "surcharge_name" to "Late night", "surcharge_rate" to "10", "surcharge_amount" to "1.50",
            "invoice_id" to "5", "terminal_id" to "2", "status" to "1", "created_at" to "2024-01-02 21:00:00", "updated_at" to "2024-01-02 21:00:00"))

        val dashboard = Robolectric.buildActivity(DashBoardActivity::class.java).setup().get()
        val migration = dashboard.supportFragmentManager.findFragmentByTag("migration") as MigrationFragment

        // Up to 90 seconds are allowed, since both the migration and the sync have to finish. The
        // failure message lists the backend calls that were made.
        val synced = support.waitFor(90_000) {
            SqliteManager.getSelectResult("SELECT name FROM surcharge WHERE id = 7").isNotEmpty()
        }
        assertTrue("no surcharge after the migration; calls: ${support.backend.calls}", synced)
        // Ok on the button shows the migration finished; a Syncfragment being present shows a sync
        // was started after it.
        assertEquals(StringFile.Ok_txt, migration.requireView().findViewById<TextView>(R.id.tvOkPayment).text.toString())
        assertTrue(dashboard.supportFragmentManager.fragments.any { it is Syncfragment })
        // After success the stored version equals getCurrentVersion(). The failing test instead
        // expects "4.2.0" to remain.
        assertEquals(getCurrentVersion(), getLastMigrationData()["lastVersion"].toString())
        assertEquals("1.5", SqliteManager.getSelectResult("SELECT surcharge_amount FROM mst_invoice_surcharge WHERE surcharge_id = 7")
            .single()["surcharge_amount"].toString())
        assertEquals(1, SqliteManager.getSelectResult("SELECT name FROM sqlite_master WHERE name = 'payment_terminal_log'").size)
        assertTrue(support.backend.calls.contains("surcharge/v1/surcharge"))
    }

    @Test
    fun migrationThatCannotReachTheBackendOffersATryAgainAndStaysDue() {
        olderInstall()
        // The backend is stopped before the dashboard opens, so every request the migration makes
        // fails.
        support.stop()

        val dashboard = Robolectric.buildActivity(DashBoardActivity::class.java).setup().get()
        val migration = dashboard.supportFragmentManager.findFragmentByTag("migration") as MigrationFragment
        val button = migration.requireView().findViewById<TextView>(R.id.tvOkPayment)

        assertTrue(support.waitFor(30_000) { button.visibility == View.VISIBLE })
        assertEquals(StringFile.Try_Again_txt, button.text.toString())
        assertEquals("4.2.0", getLastMigrationData()["lastVersion"].toString())
        // isNeedMigration still returning true means the migration is still due. No Syncfragment
        // is opened after the failed attempt.
        assertTrue(MigrationFile.isNeedMigration(support.context))
        assertTrue(dashboard.supportFragmentManager.fragments.none { it is Syncfragment })
    }
}
