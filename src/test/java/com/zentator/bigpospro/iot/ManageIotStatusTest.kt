/*
 * Seeds a sport, two courts and three devices in the BackendStandIn, plus an off state for each
 * device in a named Firestore instance. It then drives the Manage menu of DashboardIotActivity
 * into ManageIotStatusActivity. openDevices selects Badminton and waits for two court rows. switch
 * lays out the outer and inner lists so a device's view exists, and shownOn reads that device's
 * icon resource. The checks compare the icon against the backend's is_device_on field. Device 53,
 * whose status is "0", must stay off both under "all on" and when tapped directly, and a direct
 * tap must show an alert.
 */
package com.zentator.bigpospro.iot

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.firestore.FirebaseFirestore
import com.zentator.bigpospro.R
import com.zentator.bigpospro.activity.SettingsTestSupport
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.iot.adapter.IOTDashboardMenuAdapter
import com.zentator.bigpospro.iot.manageiot.ManageIotStatusActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

// The IoT dashboard's Manage menu opens the court devices of a sport from the backend; a tap
// switches one device, "all on" switches every active device of the sport, and the states come back
// through Firestore ("senzo").
@RunWith(RobolectricTestRunner::class)
class ManageIotStatusTest {
    private lateinit var support: SettingsTestSupport
    /**
     * Devices 51 and 52 belong to court 31 and are active; device 53 belongs to court 32 and has
     * status "0". All three start off.
     */
    private val devices = listOf(
        linkedMapOf<String, Any?>("id" to "51", "device_name" to "Light 1", "court_id" to "31", "status" to "1", "is_device_on" to "0",
            "gateway_serial" to "GW1", "company_code" to "C7", "device_id" to "12", "channel_id" to "1"),
        linkedMapOf<String, Any?>("id" to "52", "device_name" to "Fan 1", "court_id" to "31", "status" to "1", "is_device_on" to "0",
            "gateway_serial" to "GW1", "company_code" to "C7", "device_id" to "12", "channel_id" to "2"),
        linkedMapOf<String, Any?>("id" to "53", "device_name" to "Light 2", "court_id" to "32", "status" to "0", "is_device_on" to "0",
            "gateway_serial" to "GW1", "company_code" to "C7", "device_id" to "13", "channel_id" to "1")
    )

    @Before
    fun setUp() {
        support = SettingsTestSupport(storeCategory = "SPORT")
        support.backend.rows("sport").add(linkedMapOf("id" to 3, "sport_name" to "Badminton", "branch_id" to support.branchId, "status" to "1"))
        support.backend.rows("court").add(linkedMapOf("id" to "31", "sport_id" to "3", "court_name" to "Court 1"))
        support.backend.rows("court").add(linkedMapOf("id" to "32", "sport_id" to "3", "court_name" to "Court 2"))
        devices.forEach { device ->
            support.backend.rows("iot_device").add(device)
            // The gateway has reported every device off
            val id = "GW1:C7:${device["device_id"]}:${device["channel_id"]}"
            // The document id joins gateway_serial, company_code, device_id and channel_id with
            // colons, giving "GW1:C7:12:1" for device 51. The set call is not awaited.
            FirebaseFirestore.getInstance("service-iot-live").collection("senzo").document(id).set(mapOf("document_id" to id, "state" to "0"))
        }
    }

    @After
    fun tearDown() = support.stop()

    private fun openDevices(): Activity {
        val dashboard = Robolectric.buildActivity(DashboardIotActivity::class.java).setup().get()
        support.idle()
        (dashboard.findViewById<RecyclerView>(R.id.rcvMenu).adapter as IOTDashboardMenuAdapter).callback(hashMapOf<String, Any>("text" to StringFile.IOTManage))
        val intent = shadowOf(dashboard).nextStartedActivity
        assertEquals(ManageIotStatusActivity::class.java.name, intent.component!!.className)
        val screen = Robolectric.buildActivity(ManageIotStatusActivity::class.java, intent).setup().get()
        val sports = screen.findViewById<Spinner>(R.id.sportsSpinner)
        // Waits for more than one spinner entry, then picks Badminton by its text.
        assertTrue(support.waitFor { (sports.adapter?.count ?: 0) > 1 })
        sports.setSelection((0 until sports.adapter.count).first { sports.adapter.getItem(it) == "Badminton" })
        // Exactly two court rows are expected, one for court 31 and one for court 32.
        assertTrue(support.waitFor { (screen.findViewById<RecyclerView>(R.id.rvCourtWiseIotSwitches).adapter?.itemCount ?: 0) == 2 })
        return screen
    }

    /** The switch [device] of court row [court], as laid out now (each switch fills the row's width). */
    private fun switch(screen: Activity, court: Int, device: Int): View {
        // court is the position in the outer list and device is the position in that row's inner
        // list, so (1, 0) is Light 2 of court 2.
        val row = laidOut(screen.findViewById(R.id.rvCourtWiseIotSwitches), court).findViewHolderForAdapterPosition(court)!!.itemView
        return laidOut(row.findViewById(R.id.rvSwitches), device).findViewHolderForAdapterPosition(device)!!.itemView
    }

    /**
     * Scrolls first, so the wanted position falls inside the 800 by 800 px frame; otherwise the
     * holder lookup returns null and !! throws.
     */
    private fun laidOut(list: RecyclerView, position: Int): RecyclerView = list.apply {
        scrollToPosition(position)
        measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        layout(0, 0, 800, 800)
    }

    private fun shownOn(screen: Activity, court: Int, device: Int): Boolean =
        shadowOf(switch(screen, court, device).findViewById<ImageView>(R.id.imgSwitchStatus).drawable).createdFromResId == R.drawable.power_on

    /**
     * first throws if no device has this id.
     */
    private fun state(id: String) = support.backend.rows("iot_device").first { it["id"] == id }["is_device_on"]

    @Test
    fun devicesOfTheCourtsAreSwitchedOneAndAll() {
        val screen = openDevices()
        assertEquals("Light 1", switch(screen, 0, 0).findViewById<TextView>(R.id.tvSwitchName).text.toString())
        assertEquals(false, shownOn(screen, 0, 0))

        // A tap on Light 1 turns on device 51 only, so Fan 1 stays off.
        switch(screen, 0, 0).performClick()
        assertTrue(support.waitFor { shownOn(screen, 0, 0) })
        assertEquals("1", state("51"))
        assertEquals("0", state("52"))
        assertEquals(false, shownOn(screen, 0, 1))

        // All on: every active device of the sport; the inactive light of court 2 stays off
        screen.findViewById<View>(R.id.cardOnSwitches).performClick()
        assertTrue(support.waitFor { shownOn(screen, 0, 1) })
        assertEquals(listOf("1", "1", "0"), listOf(state("51"), state("52"), state("53")))
        assertEquals(false, shownOn(screen, 1, 0))
        // Counts after "all on": 51 and 52 are on and 53 is off.
        assertEquals("2", screen.findViewById<TextView>(R.id.tvOnSwitchCount).text.toString())
        assertEquals("1", screen.findViewById<TextView>(R.id.tvOffSwitchCount).text.toString())
    }

    @Test
    fun refusedSwitchLeavesTheDeviceAsItWas() {
        val screen = openDevices()
        // Court row 1, device 0 is Light 2, device 53, whose status is "0".
        switch(screen, 1, 0).performClick()
        assertTrue(support.waitFor { ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().any { it.isShowing } })
        val message = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().last { it.isShowing }
            .findViewById<TextView>(android.R.id.message)!!.text.toString()
        assertEquals("Light 2 is inactive and cannot be switched", message)
        assertEquals("0", state("53"))
        assertEquals(false, shownOn(screen, 1, 0))
    }
}
