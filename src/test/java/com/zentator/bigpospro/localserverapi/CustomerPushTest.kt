/*
 * Saves a customer through AddNewCustomer.customerInsertOrUpdate on a plain Robolectric activity,
 * with the device signed in to the backend by SyncTestSupport. It then polls the backend until it
 * holds the customer, with no sync run in between. Finally it checks the backend row's fields,
 * that the local customer row gets sync 1 and a webID equal to the backend's serverId, and that
 * the bulk-create route was called.
 */
package com.zentator.bigpospro.localserverapi

import android.app.Activity
import com.zentator.bigpospro.helpers.config.SqliteManager
import com.zentator.bigpospro.helpers.customer.AddNewCustomer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * A customer added on this terminal (the customer form's AddNewCustomer) is pushed to the
 * backend at once (MigrationWithBackgroundSync), not at the next sync, and marked synced.
 */
@RunWith(RobolectricTestRunner::class)
class CustomerPushTest {
    private val support = SyncTestSupport()

    @After
    fun stop() = support.stop()

    @Test
    fun anAddedCustomerIsPushedAtOnce() {
        val screen = Robolectric.buildActivity(Activity::class.java).setup().get()
        val customer = hashMapOf<String, Any?>(
            "IsMembership" to "Yes", "MembershipStartDate" to "2024-01-02 00:00:00", "LocalID" to "3", "terminalid" to "3",
            "FirstName" to "Ann", "LastName" to "Lee", "Phone" to "5550101", "Email" to "ann@example.com", "ID" to "",
            "loginID" to "1", "tags" to "", "tax_id" to "", "branch_code" to "", "is_tax_invoice" to 0
        )
        // isInsert true asks for an insert; the answer's status reports whether the save
        // succeeded.
        val added = AddNewCustomer.customerInsertOrUpdate(screen.window.decorView, screen,
            hashMapOf<String, Any?>("CustomerDic" to customer, "isInsert" to true))
        assertEquals(true, added["status"])

        // The push happens off the main thread, so the test polls instead of asserting at once.
        assertTrue("the backend is sent the customer", support.waitFor { support.backend.rows("customers").isNotEmpty() })
        val kept = support.backend.rows("customers").single()
        assertEquals("Ann", kept["firstname"])
        assertEquals("5550101", kept["contact_no"])
        // The local row is marked synced separately from the backend receiving the customer, so it
        // is polled too.
        assertTrue(support.waitFor { SqliteManager.getSelectResult("SELECT sync FROM customer").single()["sync"].toString() == "1" })
        val local = SqliteManager.getSelectResult("SELECT webID FROM customer").single()
        assertEquals(kept["serverId"].toString(), local["webID"].toString())
        assertTrue(support.backend.calls.contains("v14/customers/creatbulkcustomers"))
    }
}
