package com.zentator.bigpospro.localserverapi

import com.zentator.bigpospro.database.DBHelper
import com.zentator.bigpospro.global.invoiceSyncManager
import com.zentator.bigpospro.helpers.config.SqliteManager
import com.zentator.bigpospro.interfaces.OnReturnValue
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 85: a customer added on this terminal is pushed to the backend at once and marked synced. */
@RunWith(RobolectricTestRunner::class)
class CustomerPushTest {
    private val support = SyncTestSupport()

    @After
    fun stop() = support.stop()

    @Test
    fun anAddedCustomerIsPushedAtOnce() {
        DBHelper(support.context).writableDatabase.execSQL(
            "INSERT INTO customer (id, firstname, lastname, contact_no, status, sync, terminalid, localID) VALUES (?, ?, ?, ?, ?, ?, ?, ?)",
            arrayOf<Any>(7, "Ann", "Lee", "5550101", 1, 0, 3, "3")
        )
        var pushed: Boolean? = null
        MigrationWithBackgroundSync.customer_SyncApiCall(support.context, invoiceSyncManager.getcustomerArr(), object : OnReturnValue {
            override fun onReturnValue(value: String, bool: Boolean) {
                pushed = bool
            }
        })
        assertTrue(support.waitFor { pushed != null })
        assertEquals(true, pushed)

        val kept = support.backend.rows("customers").single()
        assertEquals("Ann", kept["firstname"])
        val local = SqliteManager.getSelectResult("SELECT sync, webID FROM customer WHERE id = 7").single()
        assertEquals("1", local["sync"].toString())
        assertEquals(kept["serverId"].toString(), local["webID"].toString())
        assertTrue(invoiceSyncManager.getcustomerArr().isEmpty())
    }
}
