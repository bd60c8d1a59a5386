package com.zentator.bigpospro.iot

import android.content.ContentValues
import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.Spinner
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.zentator.bigpospro.R
import com.zentator.bigpospro.activity.ChangeAmountActivity
import com.zentator.bigpospro.activity.CheckoutSupport
import com.zentator.bigpospro.activity.DashBoardTestSupport.touch
import com.zentator.bigpospro.activity.SettingsTestSupport
import com.zentator.bigpospro.database.DBHelper
import com.zentator.bigpospro.global.Preferences
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.helpers.config.SqliteManager
import com.zentator.bigpospro.helpers.config.anyDouble
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.getRedirectBusinessDashboard
import com.zentator.bigpospro.iot.adapter.IOTDashboardMenuAdapter
import com.zentator.bigpospro.iot.newbooking.NewBookingActivity
import com.zentator.bigpospro.iot.viewmodel.CartConfigViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// A sport store starts on the IoT dashboard; New booking picks sport, time, duration and a
// free court from the backend, and the court goes into the cart as a booking. It is paid in cash from
// the cart panel; the invoice keeps the court, and the backend's booking number and unique id come back.
@RunWith(RobolectricTestRunner::class)
class CourtBookingTest {
    private lateinit var support: SettingsTestSupport

    @Before
    fun setUp() {
        support = SettingsTestSupport(storeCategory = "SPORT")
        // The shift is open, as the shift screen leaves it: carts take lines only then
        Preferences.setPreference(support.context, "shift_id", "1")
        support.backend.rows("sport").add(linkedMapOf("id" to 3, "sport_name" to "Badminton", "branch_id" to support.branchId, "status" to "1"))
        support.backend.rows("court").add(linkedMapOf("id" to "31", "sport_id" to "3", "court_name" to "Court 1", "price" to "20.00"))
        support.backend.rows("court").add(linkedMapOf("id" to "32", "sport_id" to "3", "court_name" to "Court 2", "price" to "20.00"))
        DBHelper.getInstance(support.context).writableDatabase.insert("paymentoptions", null, ContentValues().apply {
            put("id", CheckoutSupport.CASH); put("name", "Cash"); put("type", "Cash"); put("status", 1); put("applicable_for", "2")
        })
    }

    @After
    fun tearDown() = support.stop()

    private fun select(spinner: Spinner, text: String) {
        // A pick may ask the backend more than once: the lists are rebuilt by each answer, so all are in first
        var calls = -1
        while (calls != support.backend.calls.size) {
            calls = support.backend.calls.size
            Thread.sleep(500)
            support.idle()
        }
        assertTrue(support.waitFor { (0 until (spinner.adapter?.count ?: 0)).any { spinner.adapter.getItem(it) == text } })
        spinner.setSelection((0 until spinner.adapter.count).first { spinner.adapter.getItem(it) == text })
        support.idle()
    }

    /** The New booking screen, opened from the IoT dashboard's menu. */
    private fun openNewBooking(): NewBookingActivity {
        assertEquals(DashboardIotActivity::class.java, support.context.getRedirectBusinessDashboard())
        val dashboard = Robolectric.buildActivity(DashboardIotActivity::class.java).setup().get()
        support.idle()
        val menu = dashboard.findViewById<RecyclerView>(R.id.rcvMenu).adapter as IOTDashboardMenuAdapter
        menu.callback(hashMapOf<String, Any>("text" to StringFile.IotNewBooking))
        val intent = shadowOf(dashboard).nextStartedActivity
        assertEquals(NewBookingActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(NewBookingActivity::class.java, intent).setup().get().also { support.idle() }
    }

    /** Badminton at 10:00 for 60 minutes: every court offered is ticked and confirmed into the cart. */
    private fun bookFreeCourts(booking: NewBookingActivity) {
        select(booking.findViewById(R.id.spinnerIotSports), "Badminton")
        select(booking.findViewById(R.id.spinnerIotTime), "10:00")
        select(booking.findViewById(R.id.spinnerIotDuration), "60")

        val courts = booking.findViewById<RecyclerView>(R.id.rvAvailableCourt)
        assertTrue(support.waitFor { (courts.adapter?.itemCount ?: 0) > 0 })
        courts.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        courts.layout(0, 0, 800, 800)
        for (i in 0 until courts.childCount) courts.getChildAt(i).findViewById<CheckBox>(R.id.cbSelectTaxInvoice).performClick()

        // The customer the cart panel has picked
        ViewModelProvider(booking)[CartConfigViewModel::class.java].setCustomerSharedDetail(hashMapOf("id" to "9", "terminalid" to "1"))
        booking.findViewById<TextView>(R.id.btnConfirm).performClick()
        support.idle()
    }

    /** Pay on the cart panel (it first checks the courts are still free on the backend), then exact cash. */
    private fun payInCash(booking: NewBookingActivity) {
        booking.findViewById<TextView>(R.id.tvPayretailer).performClick()
        var pay: Intent? = null
        assertTrue(support.waitFor { pay = shadowOf(booking).nextStartedActivity; pay != null })
        assertEquals(ChangeAmountActivity::class.java.name, pay!!.component!!.className)
        val screen = Robolectric.buildActivity(ChangeAmountActivity::class.java, pay).setup().windowFocusChanged(true).get()
        CheckoutSupport.settle()
        CheckoutSupport.paymentRow(screen, CheckoutSupport.CASH).findViewById<TextView>(R.id.tvExact).performClick()
        support.idle()
    }

    @Test
    fun courtBookedOnTheIotDashboardIsPaidAndSaved() {
        val booking = openNewBooking()
        // Another booking already holds court 31 from 10:30 today
        val date = booking.findViewById<TextView>(R.id.tvIOTDate).text.toString()
        support.backend.rows("booking").add(linkedMapOf("court_id" to "31", "start_date_time" to "$date 10:30:00", "end_date_time" to "$date 11:30:00"))
        bookFreeCourts(booking)

        val rows = SqliteManager.getSelectResult("select * from mst_cart_sport_booking")
        assertEquals(1, rows.size)
        assertEquals("32", rows[0]["court_id"].checkString())
        assertEquals("60", rows[0]["duration"].checkString())
        assertEquals("$date 10:00:00", rows[0]["start_date_time"].checkString())
        assertEquals("$date 11:00:00", rows[0]["end_date_time"].checkString())

        payInCash(booking)
        val invoice = CheckoutSupport.invoices().single()
        assertEquals(20.0, invoice["grand_total"].anyDouble(), 0.001)
        val line = CheckoutSupport.invoiceDetails(invoice["id"]).single()
        fun court() = SqliteManager.getSelectResult("select * from mst_invoice_sport_booking").single()
        assertEquals(invoice["id"].checkString(), court()["mst_invoice_id"].checkString())
        assertEquals(line["id"].checkString(), court()["mst_invoice_details_id"].checkString())
        assertEquals("32", court()["court_id"].checkString())
        assertEquals("$date 10:00:00", court()["start_date_time"].checkString())

        // The backend keeps the booking; its number and the court's unique id are written back
        assertTrue(support.waitFor { court()["unique_booking_id"].checkString().isNotEmpty() })
        val saved = support.backend.rows("booking").single { it["court_id"].toString() == "32" }
        assertEquals("$date 10:00:00", saved["start_date_time"])
        assertEquals(saved["unique_booking_id"], court()["unique_booking_id"])
        assertEquals(saved["booking_number"], CheckoutSupport.invoices().single()["order_number"])
    }

    // Two courts paid on one invoice each get their own unique booking id back
    @Test
    fun eachCourtOfTheInvoiceGetsItsOwnBookingId() {
        val booking = openNewBooking()
        bookFreeCourts(booking)
        payInCash(booking)

        fun courts() = SqliteManager.getSelectResult("select court_id, unique_booking_id from mst_invoice_sport_booking order by court_id")
            .map { it["court_id"].checkString() to it["unique_booking_id"].checkString() }
        assertTrue(support.waitFor { courts().size == 2 && courts().all { it.second.isNotEmpty() } })
        val saved = support.backend.rows("booking").sortedBy { it["court_id"].toString() }
        assertEquals(saved.map { it["court_id"].toString() to it["unique_booking_id"].toString() }, courts())
    }

    // A court ticked at the top of a long list and scrolled out of sight: none of the courts shown
    // in its place is ticked.
    @Test
    @Config(qualifiers = "w1280dp-h800dp-land-mdpi")
    fun aTickedCourtScrolledAwayLeavesNoTickOnTheCourtsShownInstead() {
        for (id in 33..60) support.backend.rows("court").add(linkedMapOf("id" to "$id", "sport_id" to "3", "court_name" to "Court ${id - 30}", "price" to "20.00"))
        val booking = openNewBooking()
        select(booking.findViewById(R.id.spinnerIotSports), "Badminton")
        select(booking.findViewById(R.id.spinnerIotTime), "10:00")
        select(booking.findViewById(R.id.spinnerIotDuration), "60")
        val courts = booking.findViewById<RecyclerView>(R.id.rvAvailableCourt)
        assertTrue(support.waitFor { courts.adapter?.itemCount == 30 })
        support.idle()
        touch(courts.getChildAt(0).findViewById(R.id.cbSelectTaxInvoice))

        // A finger drags the list up to its end, a few pixels at a time
        repeat(40) { courts.scrollBy(0, 10); support.idle() }
        val shown = (0 until courts.childCount).map { courts.getChildAt(it).findViewById<CheckBox>(R.id.cbSelectTaxInvoice) }
        assertEquals(emptyList<String>(), shown.filter { it.isChecked }.map { it.text.toString() })
    }
}
