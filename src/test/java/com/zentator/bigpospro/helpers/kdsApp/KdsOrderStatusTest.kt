package com.zentator.bigpospro.helpers.kdsApp

import com.zentator.bigpospro.companion.CompanionAppStandIn
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.Preferences
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.helpers.config.SqliteManager
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.services.LocalServerSupport
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/**
 * A KDS app moves an item on through the master POS's local server (updateKDSOrderstatus):
 * the master stores the item's new status and times, answers with the changed rows, shows that the
 * order is ready and passes the rows on to the other KDS devices; once the last item of an order is done, the customer display is told.
 */
@RunWith(RobolectricTestRunner::class)
class KdsOrderStatusTest {
    private val support = LocalServerSupport()
    private val kds = CompanionAppStandIn(CompanionAppStandIn.KDS_PORT)
    private var cds: CompanionAppStandIn? = null

    @After
    fun stop() {
        support.stop()
        kds.stop()
        cds?.stop()
    }

    /** Cart 5 (tag A12) with two bar items, sent to the kitchen: two bar KDS devices (the stand-in stands for both). */
    private fun sendOrderToTheKitchen(): Map<String, String> {
        support.db().apply {
            execSQL("INSERT INTO mst_cart (id, branch_id, total_qty) VALUES (5, 2, 3)")
            execSQL("INSERT INTO mst_cart_detail (id, cart_id, product_id, product_name, product_qty, product_printer_tag, is_send_kichen, is_take_away, item_unit, remark) VALUES (51, 5, 501, 'Iced tea', 2, 'Bar', 0, 0, '', '')")
            execSQL("INSERT INTO mst_cart_detail (id, cart_id, product_id, product_name, product_qty, product_printer_tag, is_send_kichen, is_take_away, item_unit, remark) VALUES (52, 5, 502, 'Lemonade', 1, 'Bar', 0, 0, '', '')")
            execSQL("INSERT INTO kds_device (id, name, ip, device_key, status, printer_tag) VALUES (1, 'Bar KDS', '127.0.0.1', 'kds-1', 1, 'Bar')")
            execSQL("INSERT INTO kds_device (id, name, ip, device_key, status, printer_tag) VALUES (2, 'Pass KDS', '127.0.0.1', 'kds-2', 1, 'Bar')")
        }
        kds.startServer()
        support.startMaster()
        val cart = SqliteManager.getSelectResult("SELECT * FROM mst_cart_detail WHERE cart_id = 5")
        assertTrue(support.post("sendToKetchan", mapOf("cartID" to "5", "table_id" to "", "tag_number" to "A12", "CartArr" to cart))["status"].asBoolean)
        assertTrue(support.waitFor { kds.received.size == 2 })
        return SqliteManager.getSelectResult("SELECT id, cart_detail_id FROM kds_order").associate { it["cart_detail_id"].toString() to it["id"].toString() }
    }

    /** The Bar KDS (device 1) moving items of cart 5 from one status to the next, as the KDS app posts it. */
    private fun moveOn(ids: String, cartDetailIds: String, prevStatus: String, nextStatus: String) = support.post("updateKDSOrderstatus", mapOf(
        "type" to "3", "device_key" to "kds-1", "kdsAppId" to "1", "kdsTags" to "Bar", "cartID" to "5",
        "cartDetailsID" to cartDetailIds, "productIds" to ids, "prevStatus" to prevStatus, "nextStatus" to nextStatus))

    @Test
    fun theKdsMarksAnItemReady() {
        val ids = sendOrderToTheKitchen()

        val answer = moveOn(ids.getValue("51"), "51", "0", "1")
        assertTrue(answer["status"].asBoolean)
        val answered = answer.getAsJsonArray("orderData").single().asJsonObject
        assertEquals(ids.getValue("51"), answered["id"].asString)
        assertEquals("1", answered["product_status"].asString)

        val row = SqliteManager.getSelectResult("SELECT product_status, end_time, order_status_time FROM kds_order WHERE cart_detail_id = 51").single()
        assertEquals("1", row["product_status"].toString())
        assertTrue(row["order_status_time"].toString().startsWith(CommonUtils.getCurrentdateformat()))
        assertTrue(row["end_time"].checkString().isEmpty())
        assertEquals("0", SqliteManager.getSelectResult("SELECT product_status FROM kds_order WHERE cart_detail_id = 52").single()["product_status"].toString())

        // The master's screen tells the staff the order is ready.
        assertTrue(support.waitFor { ShadowToast.getTextOfLatestToast() != null })
        assertEquals(StringFile.kds_tag_order_ready_txt.replace("@", "A12"), ShadowToast.getTextOfLatestToast())

        // Only the other KDS (device 2) is sent the change; the Bar KDS made it itself.
        assertTrue(support.waitFor { kds.received.size > 2 })
        support.waitFor(500) { false }
        val pushed = kds.received.drop(2).single()
        assertEquals("getKDSOrderList", pushed.route)
        assertEquals("1", pushed.body["nextStatus"].asString)
        assertEquals(listOf("Iced tea" to "1"), pushed.body.getAsJsonArray("orderData").map { it.asJsonObject.let { o -> o["product_name"].asString to o["product_status"].asString } })
    }

    @Test
    fun theLastItemDoneFinishesTheOrderOnTheCustomerDisplay() {
        support.db().execSQL("INSERT INTO cds_device (id, name, ip, device_key, status) VALUES (1, 'Counter CDS', '127.0.0.1', 'cds-1', 1)")
        Preferences.setPreference(support.context, "isCDSModuleNeedToShow", true)
        cds = CompanionAppStandIn(CompanionAppStandIn.CDS_PORT).startServer()
        val ids = sendOrderToTheKitchen()
        assertTrue(support.waitFor { cds!!.received.size == 1 })
        // Both items are being prepared.
        val both = "${ids.getValue("51")},${ids.getValue("52")}"
        assertTrue(moveOn(both, "51,52", "0", "1")["status"].asBoolean)
        assertEquals("1", SqliteManager.getSelectResult("SELECT order_items_status FROM cds_order WHERE cart_id = 5").single()["order_items_status"].toString())
        assertTrue(support.waitFor { cds!!.received.size == 2 })

        // One item done: the other is still being made, so the customer display's order stays as it is.
        moveOn(ids.getValue("51"), "51", "1", "3")
        val first = SqliteManager.getSelectResult("SELECT product_status, end_time FROM kds_order WHERE cart_detail_id = 51").single()
        assertEquals("3", first["product_status"].toString())
        assertTrue(first["end_time"].toString().startsWith(CommonUtils.getCurrentdateformat()))
        assertEquals("1", SqliteManager.getSelectResult("SELECT order_items_status FROM cds_order WHERE cart_id = 5").single()["order_items_status"].toString())

        // The last item done finishes the order there, and the customer display is sent the orders anew.
        moveOn(ids.getValue("52"), "52", "1", "3")
        val order = SqliteManager.getSelectResult("SELECT order_items_status, end_time FROM cds_order WHERE cart_id = 5").single()
        assertEquals("3", order["order_items_status"].toString())
        assertTrue(order["end_time"].toString().startsWith(CommonUtils.getCurrentdateformat()))
        assertTrue(support.waitFor { cds!!.received.size == 3 })
        support.waitFor(500) { false }
        assertEquals("sent on the kitchen order, both items started and the last one done", 3, cds!!.received.size)
    }

    // Both items moved to status 2 (ready), which the customer display shows as 1; its order is stored and sent as 1 once
    @Test
    fun itemsMovedToStatusTwoShowAsOneOnTheCustomerDisplay() {
        support.db().execSQL("INSERT INTO cds_device (id, name, ip, device_key, status) VALUES (1, 'Counter CDS', '127.0.0.1', 'cds-1', 1)")
        Preferences.setPreference(support.context, "isCDSModuleNeedToShow", true)
        cds = CompanionAppStandIn(CompanionAppStandIn.CDS_PORT).startServer()
        val ids = sendOrderToTheKitchen()
        assertTrue(support.waitFor { cds!!.received.size == 1 })

        assertTrue(moveOn("${ids.getValue("51")},${ids.getValue("52")}", "51,52", "0", "2")["status"].asBoolean)
        assertEquals("1", SqliteManager.getSelectResult("SELECT order_items_status FROM cds_order WHERE cart_id = 5").single()["order_items_status"].toString())
        assertTrue(support.waitFor { cds!!.received.size == 2 })
        // Moving between 2 and 1 leaves the customer display's order as it is: nothing more is sent.
        moveOn("${ids.getValue("51")},${ids.getValue("52")}", "51,52", "2", "1")
        support.waitFor(500) { false }
        assertEquals(2, cds!!.received.size)
    }
}
