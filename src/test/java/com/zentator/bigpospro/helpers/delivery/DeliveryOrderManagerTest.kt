/*
 * Checks how DeliveryOrderManager lists delivery orders per status tab and moves them between
 * tabs, and how orders fetched through GetQRMenuCartData land in those lists. The first two tests
 * write the cart, pickup and delivery-detail rows straight into the database with `deliveryOrder`.
 * They then read each tab through `orders`, whose reply holds both `order_data` and an
 * `orderCounter` map of per-tab counts. The last two tests sign in to TableTestSupport's backend,
 * seed a `qrmenu_cart` row and wait for the fetch callback before reading the lists. `setUp` runs
 * before each test and supplies the settings, terminal and user preferences and the rider row that
 * the accept test names.
 */
package com.zentator.bigpospro.helpers.delivery

import android.app.Activity
import android.content.ContentValues
import android.widget.LinearLayout
import com.zentator.bigpospro.AppDriver
import com.zentator.bigpospro.base.App
import com.zentator.bigpospro.activity.CheckoutSupport
import com.zentator.bigpospro.database.DBHelper
import com.zentator.bigpospro.enums.DeliveryEnums
import com.zentator.bigpospro.enums.OrderFromEnums
import com.zentator.bigpospro.global.Consts
import com.zentator.bigpospro.global.Preferences
import com.zentator.bigpospro.helpers.config.checkArrayList
import com.zentator.bigpospro.helpers.config.checkBoolean
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.getOrSetCountryCode
import com.zentator.bigpospro.helpers.config.SqliteManager
import com.zentator.bigpospro.helpers.qrmenu.GetQRMenuCartData
import com.zentator.bigpospro.helpers.tables.TableTestSupport
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

// A new delivery order listed under New, accepted with a rider (moved on to Active), and
// another one rejected with its reason (moved on to Refund); a paid one fetched from the backend.
@RunWith(RobolectricTestRunner::class)
class DeliveryOrderManagerTest {
    /**
     * Rebuilt for each test in `setUp`, it is the Context for preferences, the database and the
     * managers.
     */
    private lateinit var activity: Activity

    @Before
    fun setUp() {
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The settings preference holds country, timezone and currency as JSON. The last test sets
        // the country to AU separately and removes that again afterwards.
        Preferences.setPreference(activity, Consts.SETTINGDATA, """{"code":"SG","timezone":"UTC","currency":"SGD"}""")
        Preferences.setPreference(activity, "terminal_id_for_update_terminal", "1")
        Preferences.setPreference(activity, Consts.PREF_USER_ID, "1")
        // User 3 is the rider the accept test picks with selectedRiderID "3", and its names give
        // the expected rider_name "Raj Rider".
        DBHelper.getInstance(activity).writableDatabase.insert("user", null, ContentValues().apply {
            put("id", 3); put("firstname", "Raj"); put("lastname", "Rider"); put("status", 10)
        })
    }

    // A delivery cart as OnlineOrderDataManager and DeliveryCartDataManager store it
    private fun deliveryOrder(onlineOrderID: String, platform: String): String {
        val db = DBHelper.getInstance(activity).writableDatabase
        // The new row id, as a string, becomes the cart_id that ties the pickup and
        // delivery-detail rows to this cart.
        val cartID = db.insert("mst_cart", null, ContentValues().apply {
            put("localID", onlineOrderID); put("branch_id", 1); put("user_id", -1); put("grand_total", 12.5); put("total_qty", 1)
            put("is_open", 1); put("serve_type", "4"); put("created_at", "2024-05-01 12:00:00"); put("order_from", OrderFromEnums.DELIVERY_ORDER.orderFrom)
        }).toString()
        // The pickup row carries the platform and starts at NEW_ORDER, which places the order in
        // the New list.
        db.insert("order_delivery_pickup", null, ContentValues().apply {
            put("cart_id", cartID); put("server_id", onlineOrderID); put("serve_type", "4"); put("order_platform", platform)
            put("order_status", DeliveryEnums.DeliveryOrderStatus.NEW_ORDER.orderStatus); put("status", 1); put("created_at", "2024-05-01 12:00:00")
        })
        // The delivery details hold the online order id that the assertions read and the guest
        // customer as a JSON string.
        db.insert("mst_cart_delivery_details", null, ContentValues().apply {
            put("branch_id", 1); put("cart_id", cartID); put("online_order_id", onlineOrderID); put("order_platform", platform)
            put("guest_customer_details", """{"name":"Mei","contact_no":"91234567"}"""); put("order_type", 1)
        })
        return cartID
    }

    private fun orders(status: DeliveryEnums.DeliveryOrderStatus): HashMap<String, Any?> {
        // Returns the whole reply so that callers can read both the list and the counters. If the
        // callback has not run before the call returns, the map is empty.
        var result = HashMap<String, Any?>()
        DeliveryOrderManager().getDeliveryOrders(hashMapOf("order_type" to status.orderStatus)) { result = it }
        return result
    }

    @Test
    fun newDeliveryOrderAcceptedWithARiderMovesToActive() {
        val cartID = deliveryOrder("OO-501", DeliveryEnums.LogoTypesEnums.OWNRIDER.type)

        val newOrders = orders(DeliveryEnums.DeliveryOrderStatus.NEW_ORDER)
        assertEquals("OO-501", newOrders["order_data"].checkArrayList().single()["online_order_id"].checkString())
        // Counts come back as strings, and "1" counts the one stored order.
        assertEquals("1", newOrders["orderCounter"].checkHashMap()["NewOrderCount"].checkString())

        var reply = HashMap<String, Any?>()
        // Accepting moves the order to ACTIVE_ORDER and names user 3 from `setUp` as its rider.
        DeliveryOrderManager().changeOrderStatus(activity, LinearLayout(activity), hashMapOf("cart_id" to cartID,
            "order_status" to DeliveryEnums.DeliveryOrderStatus.ACTIVE_ORDER.orderStatus, "selectedRiderID" to "3")) { reply = it }

        assertTrue(reply["status"].checkBoolean())
        // The reply carries the refreshed new-order list, now empty.
        assertTrue(reply["order_data"].checkHashMap()["order_data"].checkArrayList().isEmpty())
        val active = orders(DeliveryEnums.DeliveryOrderStatus.ACTIVE_ORDER)
        val order = active["order_data"].checkArrayList().single()
        assertEquals("OO-501", order["online_order_id"].checkString())
        // The rider name is joined from user 3's first and last names.
        assertEquals("Raj Rider", order["rider_name"].checkString())
        // One counter map serves every tab: New falls to 0 as Active rises to 1.
        assertEquals("0", active["orderCounter"].checkHashMap()["NewOrderCount"].checkString())
        assertEquals("1", active["orderCounter"].checkHashMap()["ActiveOrderCount"].checkString())
    }

    @Test
    fun rejectedDeliveryOrderMovesToRefundWithItsReason() {
        // The platform is "grab", so the "foodpanda" filter below must leave this order out.
        val cartID = deliveryOrder("OO-502", "grab")

        var reply = HashMap<String, Any?>()
        // Rejecting moves the order to REJECT_ORDER, the Refund list, and carries the reason with
        // it.
        DeliveryOrderManager().changeOrderStatus(activity, LinearLayout(activity), hashMapOf("cart_id" to cartID,
            "order_status" to DeliveryEnums.DeliveryOrderStatus.REJECT_ORDER.orderStatus, "reason" to "Out of stock")) { reply = it }

        assertTrue(reply["status"].checkBoolean())
        val refunds = orders(DeliveryEnums.DeliveryOrderStatus.REJECT_ORDER)
        val order = refunds["order_data"].checkArrayList().single()
        assertEquals("Out of stock", order["reason"].checkString())
        // RefundOrderCount counts the one rejected order.
        assertEquals("1", refunds["orderCounter"].checkHashMap()["RefundOrderCount"].checkString())
        // A platform filter that names another platform leaves it out.
        var filtered = HashMap<String, Any?>()
        DeliveryOrderManager().getDeliveryOrders(hashMapOf("order_type" to DeliveryEnums.DeliveryOrderStatus.REJECT_ORDER.orderStatus,
            "filterData" to "foodpanda")) { filtered = it }
        assertTrue(filtered["order_data"].checkArrayList().isEmpty())
    }

    @Test
    fun paidDeliveryOrderFromTheBackendIsStoredWithItsPayment() {
        AppDriver() // a fresh database and backend address
        CheckoutSupport.setupSyncedTerminal(activity)
        // `signIn` returns the backend whose `rows` tables the fetch reads, so a row added to
        // qrmenu_cart is the pushed order.
        val backend = TableTestSupport.signIn(activity)
        // The same two teas at 10.00, here with a card payment at payment_status 1, which the
        // listing later reports as isPaidOrder "1".
        backend.rows("qrmenu_cart").add(mutableMapOf("id" to "7003", "localID" to "OO-7003", "branch_id" to "1", "user_id" to "-1",
            "sub_total" to "10.00", "grandtotal" to "10.00", "total_qty" to "2", "is_open" to "1", "is_deleted" to "0", "serve_type" to "4",
            "status" to "1", "online_order_id" to "OO-7003", "created_at" to "2024-05-01 12:00:00",
            "payment" to listOf(mapOf("id" to "56", "cart_id" to "7003", "payment_id" to "${CheckoutSupport.CARD}",
                "payment_amount" to "10.00", "payment_status" to "1")),
            "deliveryPickup" to mapOf("order_platform" to "grab", "serve_type" to "4", "status" to "1"),
            "details" to listOf(mapOf("id" to "78", "cart_id" to "7003", "product_id" to "${CheckoutSupport.TEA}", "product_name" to "Tea",
                "product_price" to "5.00", "product_qty" to "2", "product_net_price" to "10.00", "discount_value" to "0", "is_deleted" to "0"))))

        // As the sell screen fetches a pushed order (DashBoardActivity.getQRMenuData)
        var done = false
        // The hook is set before the fetch so that finishing sets `done`.
        GetQRMenuCartData.onResult = { done = true }
        // order_id "7003" in ParameterDic names the seeded row by its id.
        GetQRMenuCartData.getDataFromApi(LinearLayout(activity), activity, hashMapOf("ParameterDic" to hashMapOf("order_id" to "7003")))
        // Polls until the callback has set `done`.
        TableTestSupport.waitFor("the delivery order") { done }
        backend.stop()

        // The fetched order lands under New with the local cart id that the payment lookup below
        // uses.
        val order = orders(DeliveryEnums.DeliveryOrderStatus.NEW_ORDER)["order_data"].checkArrayList().single()
        assertEquals("OO-7003", order["online_order_id"].checkString())
        assertEquals("1", order["isPaidOrder"].checkString())
        // The payment keeps its card method and its 10.00 amount on the local cart.
        val payment = SqliteManager.getSelectResult("select * from mst_cart_payment where cart_id = ${order["cart_id"]}").single()
        assertEquals("${CheckoutSupport.CARD}", payment["payment_id"].checkString())
        assertEquals(10.0, payment["payment_amount"].toString().toDouble(), 0.001)
    }

    @Test
    fun anUnpaidDeliveryOrderWaitsUnderNew() {
        AppDriver() // a fresh database and backend address
        CheckoutSupport.setupSyncedTerminal(activity)
        // An Australian business: a paid delivery order skips the accept step and goes to Active.
        activity.getOrSetCountryCode("AU")
        // The finally block removes the AU country and resets the database even when an assertion
        // fails.
        try {
            val backend = TableTestSupport.signIn(activity)
            // The customer's card payment is still pending (payment_status 0).
            backend.rows("qrmenu_cart").add(mutableMapOf("id" to "7004", "localID" to "OO-7004", "branch_id" to "1", "user_id" to "-1",
                "sub_total" to "10.00", "grandtotal" to "10.00", "total_qty" to "2", "is_open" to "1", "is_deleted" to "0", "serve_type" to "4",
                "status" to "1", "online_order_id" to "OO-7004", "created_at" to "2024-05-01 12:00:00",
                "payment" to listOf(mapOf("id" to "57", "cart_id" to "7004", "payment_id" to "${CheckoutSupport.CARD}",
                    "payment_amount" to "10.00", "payment_status" to "0")),
                "deliveryPickup" to mapOf("order_platform" to "grab", "serve_type" to "4", "status" to "1"),
                "details" to listOf(mapOf("id" to "79", "cart_id" to "7004", "product_id" to "${CheckoutSupport.TEA}", "product_name" to "Tea",
                    "product_price" to "5.00", "product_qty" to "2", "product_net_price" to "10.00", "discount_value" to "0", "is_deleted" to "0"))))

            var done = false
            GetQRMenuCartData.onResult = { done = true }
            GetQRMenuCartData.getDataFromApi(LinearLayout(activity), activity, hashMapOf("ParameterDic" to hashMapOf("order_id" to "7004")))
            TableTestSupport.waitFor("the delivery order") { done }
            backend.stop()

            // Not paid, so it waits under New for the cashier, and no kitchen ticket goes out for it.
            assertEquals("OO-7004", orders(DeliveryEnums.DeliveryOrderStatus.NEW_ORDER)["order_data"].checkArrayList().single()["online_order_id"].checkString())
            // Active stays empty: the AU rule that sends paid orders to Active did not apply to
            // this unpaid one.
            assertTrue(orders(DeliveryEnums.DeliveryOrderStatus.ACTIVE_ORDER)["order_data"].checkArrayList().isEmpty())
        } finally {
            // The country and the database outlive the test in the sandbox; the next test starts without them.
            Preferences.removePreference(App.context, Consts.PREF_SETTING_COUNTRY_CODE)
            AppDriver()
        }
    }
}
