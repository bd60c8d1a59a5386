/*
 * Each test seeds one appointment into the backend through booked, then openAppointment builds a
 * synced service-line terminal, opens the sell screen's option menu, checks where the portal
 * WebView loaded and feeds it a tap on that appointment's link. The tests then wait on the portal
 * fragment and read the local mst_cart, mst_cart_detail and mst_cart_payment tables.
 */
package com.zentator.bigpospro.activity

import android.net.Uri
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import com.zentator.bigpospro.R
import com.zentator.bigpospro.activity.DashBoardTestSupport.cartRow
import com.zentator.bigpospro.activity.DashBoardTestSupport.optionMenu
import com.zentator.bigpospro.activity.DashBoardTestSupport.shown
import com.zentator.bigpospro.activity.DashBoardTestSupport.waitFor
import com.zentator.bigpospro.enums.OrderFromEnums
import com.zentator.bigpospro.fragment.appointment.AddAppointmentFragment
import com.zentator.bigpospro.global.getCartID
import com.zentator.bigpospro.helpers.tables.TableTestSupport.rows
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

// A service-line store's cashier picks "Add appointment" in the sell screen's option menu and
// taps an appointment in the reservation portal it shows; the backend's appointment is put in the cart.
@RunWith(RobolectricTestRunner::class)
class AddAppointmentTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Owns the backend the portal loads from and the tests seed; stopped after each test.
     */
    private val online = SettingsTestSupport()

    @After
    fun stop() = online.stop()

    /** An appointment for Tea (the service) booked in the portal, its deposit not yet paid (or paid in the [paid] amounts). */
    private fun booked(id: String, status: String, vararg paid: String) = online.backend.rows("appointment").add(mutableMapOf(
        "id" to id, "appointment_status" to status, "customer_app_id" to "0", "customer_terminal_id" to "0",
        "branch_id" to "1", "sub_total" to "5.00", "discount" to "0", "tax" to "0", "grand_total" to "5.00",
        "employee_id" to "1", "created_at" to "2026-12-16 10:00:00", "service_product" to mapOf("id" to "101", "name" to "Tea"),
        "payment" to if (paid.isEmpty()) listOf(mapOf("appointment_id" to id, "payment_type_id" to "1", "grand_total" to "2.00", "payment_status" to "pending"))
            else paid.map { mapOf("appointment_id" to id, "payment_type_id" to "1", "grand_total" to it, "payment_status" to "paid") }))

    /** The sell screen's "Add appointment" portal, and a tap in it on the link to appointment [id]. */
    private fun openAppointment(id: String): Pair<DashBoardActivity, AddAppointmentFragment> {
        // Store settings go in before startDashboard so the sell screen is built with them.
        DashBoardTestSupport.setupSyncedTerminal(context, "store_category" to "service-line", "establishment_type" to "retail")
        val activity = DashBoardTestSupport.startDashboard()
        optionMenu(activity).findViewById<View>(R.id.llAddAppointment).performClick()
        DashBoardTestSupport.idle()
        val portal = shown<AddAppointmentFragment>(activity)
        val web = portal.requireView().findViewById<WebView>(R.id.wvAppointments)
        // The portal must open at the reservation login page of the backend started for this test.
        assertEquals(online.backend.address + "/reservation/site/securelogin/", shadowOf(web).lastLoadedUrl)
        assertEquals("cart", shadowOf(web).lastAdditionalHttpHeaders["Zentator-from"])
        val link = Uri.parse(online.backend.address + "/reservation/appointment/view?id=$id")
        // Robolectric's WebView does not follow links, so the test calls the client's override
        // hook itself with a main-frame GET that has a user gesture, as a real tap on the link
        // would produce.
        shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, object : WebResourceRequest {
            override fun getUrl() = link
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        })
        return activity to portal
    }

    @Test
    fun anAppointmentFromThePortalIsPutInTheCart() {
        booked("4401", "confirm")
        val (activity, portal) = openAppointment("4401")

        // The portal fragment leaving the activity is the sign that the appointment was taken.
        waitFor("the appointment in the cart") { !portal.isAdded }
        // single() fails the test if the appointment made no cart or more than one; server_id
        // holds the backend appointment id.
        val cart = rows(context, "SELECT * FROM mst_cart WHERE server_id = ?", "4401").single()
        assertEquals(cart["id"], getCartID(activity))
        assertEquals(OrderFromEnums.SERVICE_ORDER.orderFrom, cart["order_from"])
        // grand_total 5.00 from the booked row, read back as text and compared within 0.001.
        assertEquals(5.0, cart["grand_total"]!!.toDouble(), 0.001)
        val item = rows(context, "SELECT * FROM mst_cart_detail WHERE cart_id = ?", cart["id"]!!).single()
        assertEquals("101", item["product_id"])
        // The deposit is not paid yet: no payment is taken into the cart.
        assertTrue(rows(context, "SELECT * FROM mst_cart_payment").isEmpty())
        // cartRow must find a cart row under the booked service's name on screen.
        cartRow(activity, "Tea")
    }

    @Test
    fun aCancelledAppointmentStaysOutOfTheCart() {
        // Same setup, but the appointment's status is cancel rather than confirm.
        booked("4402", "cancel")
        val (_, portal) = openAppointment("4402")

        val web = portal.requireView().findViewById<WebView>(R.id.wvAppointments)
        val link = online.backend.address + "/reservation/appointment/view?id=4402"
        // Instead of closing, the portal shows the appointment's view link again; the wait ends
        // when that is the WebView's last loaded URL.
        waitFor("the portal to show the appointment again") { shadowOf(web).lastLoadedUrl == link }
        assertTrue(portal.isAdded)
        assertTrue(rows(context, "SELECT * FROM mst_cart WHERE server_id = ?", "4402").isEmpty())
    }

    @Test
    fun everyPaidPaymentOfAnAppointmentIsTakenIntoTheCart() {
        // Two paid payments, 2.00 and 3.00, which add up to the 5.00 grand total.
        booked("4403", "confirm", "2.00", "3.00")
        val (_, portal) = openAppointment("4403")

        waitFor("the paid appointment") { !portal.isAdded }
        val cart = rows(context, "SELECT * FROM mst_cart WHERE server_id = ?", "4403").single()
        // ORDER BY id fixes the order the amounts are compared in: 2.0 first, then 3.0.
        val paid = rows(context, "SELECT payment_amount FROM mst_cart_payment WHERE cart_id = ? ORDER BY id", cart["id"]!!)
        assertEquals(listOf(2.0, 3.0), paid.map { it["payment_amount"]!!.toDouble() })
    }
}
