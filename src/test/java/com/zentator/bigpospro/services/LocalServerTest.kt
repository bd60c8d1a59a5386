/*
 * Starts the master's local HTTP server through LocalServerSupport, with terminal 7 of branch 2
 * signed in, and checks its routes from two sides. As a joined sub-terminal, a test stores the
 * master's address under JOINLOCALSERVER_IP and calls LocalServerApiCalls with a
 * RefreshWithDictionary listener. As a companion app, it posts JSON straight to a route with
 * support.post. Answers come on other threads, so each check polls through waitFor, which also
 * moves the main looper on. The server and any KDS or CDS receivers are stopped after every test.
 */
package com.zentator.bigpospro.services

import android.Manifest
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.zentator.bigpospro.R
import com.zentator.bigpospro.activity.SettingActivity
import com.zentator.bigpospro.companion.CompanionAppStandIn
import com.zentator.bigpospro.fragment.qr_code.QrScannerFragment
import com.zentator.bigpospro.global.Consts
import com.zentator.bigpospro.global.Preferences
import com.zentator.bigpospro.global.setDataSync
import com.zentator.bigpospro.helpers.config.SqliteManager
import com.zentator.bigpospro.helpers.config.isJoinSever
import com.zentator.bigpospro.interfaces.RefreshWithDictionary
import com.zentator.bigpospro.localserverapi.LocalServerApiCalls
import com.zentator.bigpospro.localserverapi.SyncTestSupport
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.lang.ref.WeakReference
import java.net.URL

/**
 * The master POS serves its routes on the app's port once the dashboard has
 * started the local server (and stops on network loss); a terminal joins it by the address typed in
 * Settings' scanner; a joined sub-terminal (LocalServerApiCalls) reads its products and sends orders
 * to the kitchen, which go on to the KDS and the customer display; a waiter app is served only under
 * a device key the master has paired; a kiosk's order is saved under the next queue number.
 */
@RunWith(RobolectricTestRunner::class)
class LocalServerTest {
    private val support = LocalServerSupport()
    /**
     * The KDS and CDS receivers are started only by the kitchen test and stay null otherwise,
     * hence the ?. in stop.
     */
    private var kds: CompanionAppStandIn? = null
    private var cds: CompanionAppStandIn? = null

    @After
    fun stop() {
        support.stop()
        kds?.stop()
        cds?.stop()
    }

    /** The sub-terminal side: joined by the master's address (the QR code's "http://ip:8080/"). */
    private fun joinMaster() = Preferences.setPreference(support.context, Consts.JOINLOCALSERVER_IP, support.master)

    @Test
    fun aSubTerminalReadsTheMastersProducts() {
        // Both products are on the menu, but only 501 is linked to category 31.
        support.db().apply {
            execSQL("INSERT INTO categories (id, name, status) VALUES (31, 'Drinks', 1)")
            execSQL("INSERT INTO products (id, name, status, is_display_application_menu, price_before_tax, price_after_tax, pricing_type) VALUES (501, 'Iced tea', 1, 1, '4.50', '4.50', '1')")
            execSQL("INSERT INTO products (id, name, status, is_display_application_menu, price_before_tax, price_after_tax, pricing_type) VALUES (502, 'Soup', 1, 1, '6.00', '6.00', '1')")
            execSQL("INSERT INTO product_product_category (id, product_id, category_id, status) VALUES (1, 501, 31, 1)")
        }
        support.startMaster()
        joinMaster()

        var answer: HashMap<String, Any?>? = null
        // Asks for category 31 with app_type 1; the listener keeps the master's answer, whose
        // proArr lists that category's products.
        LocalServerApiCalls.getCategoryProductData(support.context, hashMapOf("id" to "31", "app_type" to "1"), object : RefreshWithDictionary {
            override fun onValuesReceive(type: String, dataDic: HashMap<String, Any?>) {
                answer = dataDic
            }
        })
        assertTrue(support.waitFor { answer != null })
        val products = answer!!["proArr"] as List<*>
        // Soup has no link to category 31, so only Iced tea comes back.
        assertEquals(listOf("Iced tea"), products.map { (it as Map<*, *>)["name"] })
    }

    @Test
    fun aTerminalJoinsTheMasterByTypingItsAddress() {
        support.startMaster()
        // A signed-in device for the settings screen; it is stopped at the end of this test rather
        // than in @After.
        val signedIn = SyncTestSupport()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()

        // Settings' scan button opens the scanner; the address is typed on its "Type IP" tab.
        settings.findViewById<View>(R.id.imgScanQR).performClick()
        support.idle()
        // The scanner is found by its QRScanner tag; the cast fails the test if anything else is
        // there.
        val scanner = settings.supportFragmentManager.findFragmentByTag("QRScanner") as QrScannerFragment
        scanner.requireView().findViewById<TextView>(R.id.tvTypeIp).performClick()
        // Only the bare IP is typed, yet the stored address equals support.master, so the scanner
        // builds the full http address with the server's port and a trailing slash.
        scanner.requireView().findViewById<EditText>(R.id.edtIpAddress).setText("127.0.0.1")
        scanner.requireView().findViewById<TextView>(R.id.tvTryToConnect).performClick()

        assertTrue("the master answers the join", support.waitFor {
            Preferences.getPreference(support.context, Consts.PREF_LOCAL_ip_qr).isNotEmpty()
        })
        assertEquals(support.master, Preferences.getPreference(support.context, Consts.JOINLOCALSERVER_IP))
        assertEquals(support.master, Preferences.getPreference(support.context, Consts.PREF_LOCAL_ip_qr))
        assertTrue(isJoinSever())
        // Stopped by hand, since this instance is local to the test.
        signedIn.stop()
    }

    @Test
    fun aCartWithNoLinesIsAnsweredWhenATerminalUpdatesIt() {
        // Cart 5 has a total_qty of 0 and no mst_cart_detail rows.
        support.db().execSQL("INSERT INTO mst_cart (id, branch_id, total_qty) VALUES (5, 2, 0)")
        val screen = support.startMaster()
        joinMaster()

        var answer: HashMap<String, Any?>? = null
        // The call takes a view, here the master screen's content view.
        LocalServerApiCalls.apiCallForUpdateCartTempData(screen.findViewById(android.R.id.content), support.context, hashMapOf("cart_id" to "5"),
            object : RefreshWithDictionary {
                override fun onValuesReceive(type: String, dataDic: HashMap<String, Any?>) {
                    answer = dataDic
                }
            })
        // Any answer passes; its contents are not checked.
        assertTrue("the master answers", support.waitFor { answer != null })
    }

    @Test
    fun aFinishedCallKeepsNoHoldOnItsListener() {
        support.db().execSQL("INSERT INTO mst_cart (id, branch_id, total_qty) VALUES (5, 2, 0)")
        val view = support.startMaster().findViewById<View>(android.R.id.content)
        joinMaster()

        var answers = 0
        // Each call gets a new listener that the test holds only through a WeakReference.
        fun update() = WeakReference(object : RefreshWithDictionary {
            override fun onValuesReceive(type: String, dataDic: HashMap<String, Any?>) {
                answers++
            }
        }.also { LocalServerApiCalls.apiCallForUpdateCartTempData(view, support.context, hashMapOf("cart_id" to "5"), it) })
        val first = update()
        assertTrue(support.waitFor { answers == 1 })
        // A second call, whose answer must also arrive before the first listener is checked.
        update()
        assertTrue(support.waitFor { answers == 2 })
        // The first listener can be collected only once nothing left from its finished call holds
        // it. gc runs on each poll, within five seconds, since a single request to collect cannot
        // be relied on.
        assertTrue("the first call's listener is let go", support.waitFor(5_000) { System.gc(); first.get() == null })
    }

    @Test
    fun aWaiterAppSavesAnOrderOnlyUnderItsPairedKey() {
        // Cart 5 has two items and is the cart the order is saved against.
        support.db().execSQL("INSERT INTO mst_cart (id, branch_id, total_qty) VALUES (5, 2, 2)")
        support.startMaster()
        // type 2 with isInsertData true saves an order; the same type without those fields lists
        // saved orders.
        val order = mapOf("type" to "2", "cart_id" to "5", "order_name" to "Window seat", "tag_number" to "A12",
            "number_of_pax" to "2", "isInsertData" to true)

        // Without the key of a paired device the master refuses and stores nothing.
        val refused = support.post("saveOrder", order)
        assertFalse(refused["status"].asBoolean)
        assertTrue(refused["isDisconnect"].asBoolean)
        assertTrue(SqliteManager.getSelectResult("SELECT * FROM save_order").isEmpty())

        // A ping with isWaiterApp pairs the key waiter-1; the answer carries mother_terminal_id, 7
        // as LocalServerSupport sets it.
        val paired = support.post("ping", mapOf("isWaiterApp" to true, "device_key" to "waiter-1", "device_name" to "Waiter 1", "device_ip" to "127.0.0.1"))
        assertEquals("7", paired["mother_terminal_id"].asString)

        // Sends the refused body again, now with the paired key added.
        val saved = support.post("saveOrder", order + ("device_key" to "waiter-1"))
        assertTrue(saved["status"].asBoolean)
        val row = SqliteManager.getSelectResult("SELECT cart_id, order_Name, tag_number, number_of_pax FROM save_order").single()
        // Row values are turned into strings before the comparison.
        assertEquals(mapOf("cart_id" to "5", "order_Name" to "Window seat", "tag_number" to "A12", "number_of_pax" to "2"),
            row.mapValues { it.value.toString() })
        // Saving also writes the tag number onto cart 5.
        assertEquals("A12", SqliteManager.getSelectResult("SELECT tag_number FROM mst_cart WHERE id = 5").single()["tag_number"])

        // With no cart_id or isInsertData, type 2 answers with the saved orders as a save_order
        // array.
        val list = support.post("saveOrder", mapOf("type" to "2", "device_key" to "waiter-1"))
        assertEquals("Window seat", list.getAsJsonArray("save_order").single().asJsonObject["order_Name"].asString)
    }

    @Test
    fun aKioskOrderIsSavedWithTheNextQueueNumber() {
        // Tables are off in a restaurant; this is stored as business settings before the master
        // starts.
        support.settings("enable_table" to "0", "establishment_type" to "restaurant")
        support.db().apply {
            execSQL("INSERT INTO mst_cart (id, branch_id, total_qty) VALUES (5, 2, 1)")
            // The kiosk device key sok-1 counts as paired without any ping.
            execSQL("INSERT INTO kiosk_device (id, name, ip, device_key, status) VALUES (1, 'Door kiosk', '127.0.0.1', 'sok-1', 1)")
        }
        support.startMaster()

        // type 4 with isKioskRequest saves the kiosk's order against cart 5.
        val saved = support.post("saveOrder", mapOf("type" to "4", "device_key" to "sok-1", "isKioskRequest" to true,
            "cart_id" to "5", "isInsertData" to true))
        assertTrue(saved["status"].asBoolean)
        val row = SqliteManager.getSelectResult("SELECT * FROM save_order").single()
        // The first kiosk order in an empty save_order gets queue number 1, and that number is
        // also its order name.
        assertEquals("1", row["queue_number"].toString())
        assertEquals("1", row["order_Name"].toString())
        assertEquals("1", row["is_sok_order"].toString())
        assertEquals("2", row["order_from"].toString())
        // The kiosk's name and the time stand as the tag, which the kiosk shows as the order's name.
        assertTrue(row["tag_number"].toString().startsWith("Door kiosk_"))
        assertEquals(row["tag_number"].toString(), saved["order_name"].asString)
    }

    @Test
    fun theServerStopsWhenTheNetworkIsLost() {
        support.startMaster()
        // GET /test answers the page the app ships (assets/web/test.html).
        val page = URL(support.master + "test").readText()
        assertTrue(page, page.contains("<title>Test</title>"))
        // Delivers onLost to every registered network callback.
        support.network { onLost(it) }
        // answers() is false on any connection error or on a code other than 200.
        assertFalse(support.answers())
    }

    @Test
    fun whileASyncRunsTheMasterAsksClientsToWait() {
        support.startMaster()
        // Marks a sync as running before a client asks for data.
        setDataSync(true)
        val busy = support.post("getProductData", mapOf("type" to "1", "id" to "31"))
        // The master answers code 405 with status false instead of the products.
        assertEquals("405", busy["code"].asString)
        assertFalse(busy["status"].asBoolean)
    }

    @Test
    fun anOrderSentToTheKitchenReachesTheKdsAndTheCds() {
        support.db().apply {
            execSQL("INSERT INTO mst_cart (id, branch_id, total_qty) VALUES (5, 2, 3)")
            // Two unsent lines: Iced tea, quantity 2, tagged Bar, and Soup, quantity 1, tagged
            // Hot.
            execSQL("INSERT INTO mst_cart_detail (id, cart_id, product_id, product_name, product_qty, product_printer_tag, is_send_kichen, is_take_away, item_unit, remark) VALUES (51, 5, 501, 'Iced tea', 2, 'Bar', 0, 0, '', '')")
            execSQL("INSERT INTO mst_cart_detail (id, cart_id, product_id, product_name, product_qty, product_printer_tag, is_send_kichen, is_take_away, item_unit, remark) VALUES (52, 5, 502, 'Soup', 1, 'Hot', 0, 0, '', '')")
            // The bar's KDS, as pairing stores it: it shows the items tagged "Bar".
            execSQL("INSERT INTO kds_device (id, name, ip, device_key, status, printer_tag) VALUES (1, 'Bar KDS', '127.0.0.1', 'kds-1', 1, 'Bar')")
            // The counter display is paired with no printer tag.
            execSQL("INSERT INTO cds_device (id, name, ip, device_key, status) VALUES (1, 'Counter CDS', '127.0.0.1', 'cds-1', 1)")
        }
        // Each receiver listens on its fixed port and records each request's route and JSON body.
        kds = CompanionAppStandIn(CompanionAppStandIn.KDS_PORT).startServer()
        cds = CompanionAppStandIn(CompanionAppStandIn.CDS_PORT).startServer()
        support.startMaster()
        joinMaster()

        var answer: HashMap<String, Any?>? = null
        val cart = SqliteManager.getSelectResult("SELECT * FROM mst_cart_detail WHERE cart_id = 5")
        // CartArr is the cart's own rows as read back from mst_cart_detail.
        LocalServerApiCalls.apiCallForSendToKetchan(support.context, hashMapOf("cartID" to "5", "table_id" to "", "tag_number" to "A12", "CartArr" to cart),
            object : RefreshWithDictionary {
                override fun onValuesReceive(type: String, dataDic: HashMap<String, Any?>) {
                    answer = dataDic
                }
            })
        // Polls until both receivers hold a request and the listener has answered.
        assertTrue("the KDS and the CDS are sent the order",
            support.waitFor { kds!!.received.isNotEmpty() && cds!!.received.isNotEmpty() && answer != null })

        val sent = kds!!.received.single()
        assertEquals("getKDSOrderList", sent.route)
        val items = sent.body.getAsJsonArray("orderData").map { it.asJsonObject }
        // Only the Bar line reaches the KDS, whose printer_tag is Bar; Soup is tagged Hot.
        assertEquals(listOf("Iced tea"), items.map { it["product_name"].asString })
        assertEquals(2.0, items.single()["product_qty"].asDouble, 0.001)
        // Both lines are recorded in kds_order, though only one was sent to a KDS.
        assertEquals(2, SqliteManager.getSelectResult("SELECT * FROM kds_order").size)
        // Both lines are marked sent to the kitchen, Soup included.
        assertEquals(listOf("1", "1"), SqliteManager.getSelectResult("SELECT is_send_kichen FROM mst_cart_detail").map { it["is_send_kichen"].toString() })

        // The customer display gets the whole order under its tag number, to show it as being prepared.
        val shown = cds!!.received.single()
        assertEquals("getCDSOrderList", shown.route)
        // The CDS gets one order entry for cart 5 rather than its separate lines.
        val order = shown.body.getAsJsonArray("orderData").single().asJsonObject
        assertEquals("5", order["cart_id"].asString)
        assertEquals("A12", order["tag_number"].asString)
    }
}
