package com.zentator.bigpospro.iot

import android.view.View
import android.widget.CheckBox
import android.widget.Spinner
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.zentator.bigpospro.R
import com.zentator.bigpospro.activity.SettingsTestSupport
import com.zentator.bigpospro.global.Preferences
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.helpers.config.SqliteManager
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

// Job 79: a sport store starts on the IoT dashboard; New booking picks sport, time, duration and a
// free court from the backend, and the court goes into the cart as a booking.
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
    }

    @After
    fun tearDown() = support.stop()

    private fun select(spinner: Spinner, text: String) {
        assertTrue(support.waitFor { (0 until (spinner.adapter?.count ?: 0)).any { spinner.adapter.getItem(it) == text } })
        spinner.setSelection((0 until spinner.adapter.count).first { spinner.adapter.getItem(it) == text })
        support.idle()
    }

    @Test
    fun courtBookedOnTheIotDashboardGoesIntoTheCart() {
        assertEquals(DashboardIotActivity::class.java, support.context.getRedirectBusinessDashboard())
        val dashboard = Robolectric.buildActivity(DashboardIotActivity::class.java).setup().get()
        support.idle()
        val menu = dashboard.findViewById<RecyclerView>(R.id.rcvMenu).adapter as IOTDashboardMenuAdapter
        menu.callback(hashMapOf<String, Any>("text" to StringFile.IotNewBooking))
        val intent = shadowOf(dashboard).nextStartedActivity
        assertEquals(NewBookingActivity::class.java.name, intent.component!!.className)

        val booking = Robolectric.buildActivity(NewBookingActivity::class.java, intent).setup().get()
        support.idle()
        // Another booking already holds court 31 from 10:30 today
        val date = booking.findViewById<TextView>(R.id.tvIOTDate).text.toString()
        support.backend.rows("booking").add(linkedMapOf("court_id" to "31", "start_date_time" to "$date 10:30:00", "end_date_time" to "$date 11:30:00"))

        select(booking.findViewById(R.id.spinnerIotSports), "Badminton")
        select(booking.findViewById(R.id.spinnerIotTime), "10:00")
        select(booking.findViewById(R.id.spinnerIotDuration), "60")

        val courts = booking.findViewById<RecyclerView>(R.id.rvAvailableCourt)
        assertTrue(support.waitFor { (courts.adapter?.itemCount ?: 0) > 0 })
        assertEquals(1, courts.adapter!!.itemCount)
        courts.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        courts.layout(0, 0, 800, 800)
        courts.getChildAt(0).findViewById<CheckBox>(R.id.cbSelectTaxInvoice).performClick()

        // The customer the cart panel has picked
        ViewModelProvider(booking)[CartConfigViewModel::class.java].setCustomerSharedDetail(hashMapOf("id" to "9", "terminalid" to "1"))
        booking.findViewById<TextView>(R.id.btnConfirm).performClick()
        support.idle()

        val rows = SqliteManager.getSelectResult("select * from mst_cart_sport_booking")
        assertEquals(1, rows.size)
        assertEquals("32", rows[0]["court_id"].checkString())
        assertEquals("60", rows[0]["duration"].checkString())
        assertEquals("$date 10:00:00", rows[0]["start_date_time"].checkString())
        assertEquals("$date 11:00:00", rows[0]["end_date_time"].checkString())
    }
}
