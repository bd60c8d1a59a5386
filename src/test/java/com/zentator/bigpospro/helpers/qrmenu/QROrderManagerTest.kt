/*
 * Two Robolectric tests drive QROrderManager and QRMenuAlert against the local tables, the backend
 * returned by TableTestSupport.signIn and the FirebaseFirestore instance. Each test registers a
 * RefreshTablePaxModel listener to capture what is handed to the sell screen. The main looper is
 * advanced by hand, because the poll and the shift recheck only run when it is idled. The first
 * test follows one order from its Firestore document to a cart on table 5. The second checks that
 * a queued order is held while no shift_id preference exists, and that inserting the same order
 * twice is refused.
 */
package com.zentator.bigpospro.helpers.qrmenu

import android.app.Activity
import android.widget.LinearLayout
import com.google.firebase.firestore.FirebaseFirestore
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.tables.TableTestSupport
import com.zentator.bigpospro.helpers.tables.TableTestSupport.rows
import com.zentator.bigpospro.helpers.tables.TableTestSupport.waitFor
import com.zentator.bigpospro.interfaces.refreshmodel.RefreshTablePaxModel
import com.zentator.bigpospro.global.Preferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

// A QR-menu order the menu site pushed to the Firestore stand-in is queued, handed to the
// sell screen as a "QRMenuOrder", fetched from the backend stand-in and put, with its paid payment, in the cart of its table;
// its document and queue row are consumed.
@RunWith(RobolectricTestRunner::class)
class QROrderManagerTest {
    @Test
    fun qrMenuOrderFromFirestoreArrivesInTheCartOfItsTable() {
        // setup() takes the activity through its lifecycle, so it can serve as the context for the
        // database, preferences and device id.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The email set here is the same value the Firestore document carries in account_email.
        TableTestSupport.setupTables(activity, "email" to "shop@example.com")
        val backend = TableTestSupport.signIn(activity)
        // Backend cart 9001 matches the document's order_id. Its table_number 5 and pax 2 are what
        // the table-order checks read back. Its one Tea line is 2 × 5.00 = 10.00, which matches
        // sub_total, grandtotal and the paid payment amount.
        backend.rows("qrmenu_cart").add(mutableMapOf("id" to "9001", "branch_id" to "1", "user_id" to "-1", "sub_total" to "10.00",
            "grandtotal" to "10.00", "total_qty" to "2", "is_open" to "1", "is_deleted" to "0", "serve_type" to "0", "table_number" to "5",
            "pax" to "2", "created_at" to "2024-05-01 12:00:00",
            "payment" to listOf(mapOf("id" to "57", "cart_id" to "9001", "payment_id" to "1", "payment_amount" to "10.00", "payment_status" to "1")),
            "details" to listOf(mapOf("id" to "77", "cart_id" to "9001", "product_id" to "101", "product_name" to "Tea", "product_price" to "5.00",
                "product_qty" to "2", "product_net_price" to "10.00", "discount_value" to "0", "is_deleted" to "0"))))

        val collection = FirebaseFirestore.getInstance().collection("zentator-geolocation")
        // terminal_unique_id is this device's id from CommonUtils.getDeviceID, and order_id 9001
        // points at the backend cart.
        collection.document("fs-1").set(hashMapOf<String, Any>("terminal_id" to 1, "terminal_unique_id" to CommonUtils.getDeviceID(activity),
            "account_email" to "shop@example.com", "order_id" to "9001", "table_id" to "5", "created_at" to ""))
        // Only handovers tagged "QRMenuOrder" are kept, so the single() later fails if the order
        // is handed over twice.
        val handedOver = ArrayList<HashMap<String, Any>>()
        RefreshTablePaxModel.getInstance().setRefreshstateListener(object : RefreshTablePaxModel.OnRefreshStateListener {
            override fun onDataReceived(data: HashMap<String, Any>, tableName: String, paxCounter: String, tag: String) {
                if (tag == "QRMenuOrder") handedOver.add(data)
            }
        })

        QROrderManager.shared.checkNewOrder(activity)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // single() fails on an empty queue and on a duplicate row alike.
        assertEquals("9001", rows(activity, "select * from temp_qr_order_list").single()["order_id"])
        // Each pushed order is read once: its document is gone from the store.
        var remaining = -1
        // remaining starts at -1, so a listener that never fires, or a null snapshot, fails the
        // check rather than passing it.
        collection.addSnapshotListener { snapshot, _ -> remaining = snapshot?.documents?.size ?: -1 }
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(0, remaining)

        // The poll runs a second later and hands the order over; the sell screen fetches it, as
        // DashBoardActivity.getQRMenuData does, and drops its queue row when done.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val order = handedOver.single()
        var done = false
        // The callback is set before the fetch starts. It deletes the queue row by the
        // temQROrderID the handover carried, which is why the queue is empty at the end.
        GetQRMenuCartData.onResult = { _ -> QROrderManager.shared.deleteAndStartTimer(order["temQROrderID"].checkString()); done = true }
        GetQRMenuCartData.getDataFromApi(LinearLayout(activity), activity, order)
        // waitFor polls until the callback has set done, because the fetch completes
        // asynchronously.
        waitFor("the QR order") { done }
        backend.stop()

        // server_id ties the local cart to backend id 9001. Its local id then selects the detail
        // and payment rows.
        val cart = rows(activity, "select * from mst_cart where server_id = '9001'").single()
        assertEquals("Tea", rows(activity, "select * from mst_cart_detail where cart_id = ?", cart["id"]!!).single()["product_name"])
        assertEquals("1", rows(activity, "select * from mst_cart_payment where cart_id = ?", cart["id"]!!).single()["payment_status"])
        val tableOrder = TableTestSupport.tableOrders(activity, "5").single()
        assertEquals("2", tableOrder["number_of_pax"])
        // The save_order row the table order points at must name this cart, which links table 5 to
        // the fetched order.
        assertEquals(cart["id"], rows(activity, "select cart_id from save_order where id = ?", tableOrder["save_order_id"]!!).single()["cart_id"])
        assertTrue(rows(activity, "select * from temp_qr_order_list").isEmpty())
    }

    @Test
    fun queuedOrderWaitsWhileTheShiftIsClosedAndADocumentIsQueuedOnce() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        TableTestSupport.setupTables(activity)
        // The shift id is kept so it can be restored once the closed-shift behaviour has been
        // checked.
        val shift = Preferences.getPreference(activity, "shift_id")
        Preferences.removePreference(activity, "shift_id")
        // The first insert returns true and queues the row. The identical second insert returns
        // false, and the count of 1 below confirms nothing was added.
        assertTrue(QRMenuAlert.instertNewOrder(hashMapOf("order_id" to "9002", "firestore_id" to "fs-2")))
        assertFalse(QRMenuAlert.instertNewOrder(hashMapOf("order_id" to "9002", "firestore_id" to "fs-2")))
        // Every tag is recorded here, so the final check also proves that no other handover
        // happened.
        val handedOver = ArrayList<String>()
        RefreshTablePaxModel.getInstance().setRefreshstateListener(object : RefreshTablePaxModel.OnRefreshStateListener {
            override fun onDataReceived(data: HashMap<String, Any>, tableName: String, paxCounter: String, tag: String) {
                handedOver.add(tag)
            }
        })

        // With no shift_id, nothing is handed over and the queued row stays in place.
        QROrderManager.shared.CheckOrderExistForsendKitche()
        assertTrue(handedOver.isEmpty())
        assertEquals(1, rows(activity, "select * from temp_qr_order_list").size)
        // Rechecked every 3 seconds: once a shift is open the order goes on.
        Preferences.setPreference(activity, "shift_id", shift)
        // Three seconds of looper time lets the recheck run once with the shift restored.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(listOf("QRMenuOrder"), handedOver)
    }
}
