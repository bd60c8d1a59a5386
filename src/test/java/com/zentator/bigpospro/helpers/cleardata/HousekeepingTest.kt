/*
 * Checks the cleanup against a real SQLite database under Robolectric. Each test seeds rows in
 * mst_invoice, mst_invoice_detail and attendance through DBHelper, runs
 * Housekeeping.removeBefore7DaysRecord, and reads the surviving ids back through SqliteManager.
 * SettingsTestSupport is built before each test and stopped after it.
 */
package com.zentator.bigpospro.helpers.cleardata

import android.content.ContentValues
import com.zentator.bigpospro.activity.SettingsTestSupport
import com.zentator.bigpospro.database.DBHelper
import com.zentator.bigpospro.helpers.config.SqliteManager
import com.zentator.bigpospro.helpers.config.checkString
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

// Synced invoices and attendance older than 7 days go, recent or unsynced ones stay
@RunWith(RobolectricTestRunner::class)
class HousekeepingTest {
    private lateinit var support: SettingsTestSupport

    @Before
    fun setUp() {
        support = SettingsTestSupport()
    }

    @After
    fun tearDown() = support.stop()

    /**
     * Formats the time the given number of days ago in the same pattern as created_at. days *
     * 86_400_000L is a Long product, so 10 days gives 864,000,000 ms without Int overflow.
     */
    private fun daysAgo(days: Int): String =
        SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Date(System.currentTimeMillis() - days * 86_400_000L))

    /**
     * Writes one row with the same id to each of the three tables, so one id follows an invoice,
     * its detail and an attendance record. The detail row gets no sync value, yet it is expected
     * to go or stay with its invoice.
     */
    private fun invoice(id: Int, createdAt: String, sync: Int) {
        DBHelper.getInstance(support.context).writableDatabase.insert("mst_invoice", null, ContentValues().apply {
            put("id", id); put("localID", "L$id"); put("branch_id", support.branchId); put("terminal_id", 1)
            put("created_at", createdAt); put("grand_total", 10.0); put("status", 1); put("sync", sync)
        })
        DBHelper.getInstance(support.context).writableDatabase.insert("mst_invoice_detail", null, ContentValues().apply {
            put("id", id); put("invoice_id", id); put("localID", "L$id"); put("product_name", "Tea"); put("created_at", createdAt)
        })
        DBHelper.getInstance(support.context).writableDatabase.insert("attendance", null, ContentValues().apply {
            put("id", id); put("localID", "A$id"); put("employee_id", 1); put("in_out", "1"); put("created_date", createdAt); put("sync", sync)
        })
    }

    /**
     * Ids come back as strings sorted by the column, so the list comparisons do not depend on
     * insertion order.
     */
    private fun ids(table: String, column: String = "id") =
        SqliteManager.getSelectResult("select $column from $table order by $column").map { it[column].checkString() }

    @Test
    fun removesSyncedRecordsOlderThanSevenDays() {
        // Id 1 is old and synced, id 2 is old but unsynced, and id 3 is synced but only one day
        // old, so only id 1 meets both conditions.
        invoice(1, daysAgo(10), 1)
        invoice(2, daysAgo(10), 0)
        invoice(3, daysAgo(1), 1)

        Housekeeping.removeBefore7DaysRecord()

        assertEquals(listOf("2", "3"), ids("mst_invoice"))
        assertEquals(listOf("2", "3"), ids("mst_invoice_detail"))
        assertEquals(listOf("2", "3"), ids("attendance"))
    }
}
