/*
 * Tests the pairing of waiter apps against the master's local server, which LocalServerSupport
 * starts, with a SyncTestSupport providing a signed-in terminal. The waiter app is played by posts
 * to the "ping" and "disconnect" routes. Registrations are checked in the waiter_device table and
 * in the list on the Settings waiter screen. In the first test the master is stopped partway, so
 * that a CompanionAppStandIn can take the port and receive the list's own ping. Every helper a
 * test started is stopped in stop.
 */
package com.zentator.bigpospro.fragment.waiter

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.zentator.bigpospro.R
import com.zentator.bigpospro.activity.DashBoardTestSupport.touch
import com.zentator.bigpospro.activity.SettingActivity
import com.zentator.bigpospro.companion.CompanionAppStandIn
import com.zentator.bigpospro.fragment.qr_code.QrCodeShowFragment
import com.zentator.bigpospro.helpers.config.SqliteManager
import com.zentator.bigpospro.helpers.config.getWifiIp
import com.zentator.bigpospro.localserverapi.SyncTestSupport
import com.zentator.bigpospro.services.LocalServerSupport
import com.zentator.bigpospro.util.swipedelete.SwipeRevealLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Settings > Waiter app shows the QR a waiter app scans; the waiter app then introduces
 * itself on the master's "ping" route, the device is stored and listed, and the list pings the
 * waiter app at its own address.
 */
@RunWith(RobolectricTestRunner::class)
class WaiterAppPairingTest {
    private val support = LocalServerSupport()
    /**
     * Both fields are created inside a test, so they stay null for a test that never sets them,
     * and stop skips them.
     */
    private var signedIn: SyncTestSupport? = null
    private var waiter: CompanionAppStandIn? = null

    @After
    fun stop() {
        // The master is stopped first; in the first test it was already stopped partway through.
        support.stop()
        signedIn?.stop()
        waiter?.stop()
    }

    @Test
    fun aWaiterAppPairsAndThePosPingsIt() {
        // The master is started before the activity opens and before any post reaches it.
        support.startMaster()
        signedIn = SyncTestSupport()
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        settings.findViewById<View>(R.id.tvWaiterApp).performClick()
        support.idle()
        val screen = settings.waiterUI.requireView()
        // Before any ping there are no devices, so the empty-state label is shown.
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.tvNoDataAvailable).visibility)

        // The QR the waiter app scans: the master's address on the app's port.
        screen.findViewById<View>(R.id.llShowMotherQr).performClick()
        support.idle()
        val qr = settings.waiterUI.childFragmentManager.findFragmentByTag("dialog") as QrCodeShowFragment
        // The expected QR text is "waiterapp:" followed by an http address made of the device's
        // Wi-Fi IP, port 8080 and a trailing slash.
        assertEquals("waiterapp:http://${settings.getWifiIp()}:8080/", qr.requireArguments().getString("qrCode"))
        qr.dismiss()

        // isWaiterApp marks the ping as a waiter app's introduction; device_ip is the address the
        // list pings later.
        val paired = support.post("ping", mapOf("isWaiterApp" to true, "device_key" to "waiter-1", "device_name" to "Waiter 1", "device_ip" to "127.0.0.1"))
        assertTrue(paired["status"].asBoolean)
        val row = SqliteManager.getSelectResult("SELECT name, ip, device_key, status FROM waiter_device").single()
        // Values are compared as strings, so a numeric column such as status still matches "1".
        assertEquals(mapOf("name" to "Waiter 1", "ip" to "127.0.0.1", "device_key" to "waiter-1", "status" to "1"), row.mapValues { it.value.toString() })

        // The waiter app listens on the same port as the master: the master stops so it can, on this host.
        support.stop()
        waiter = CompanionAppStandIn(CompanionAppStandIn.WAITER_PORT).startServer()
        assertTrue("the listed waiter app is pinged", support.waitFor { waiter!!.received.any { it.route == "ping" } })
        val list = screen.findViewById<RecyclerView>(R.id.rcvWaiterList)
        assertEquals(View.VISIBLE, list.visibility)
        // The single paired device is the list's first child.
        val device = list.getChildAt(0)
        assertEquals("Waiter 1 (127.0.0.1)", device.findViewById<TextView>(R.id.tvWaiterAppDevice).text.toString())
        // It answered: its status light turns green.
        val green = ContextCompat.getColor(settings, R.color.colorthemegreen)
        // The reply reaches the row asynchronously, so the test polls until the status button's
        // tint equals the theme green.
        assertTrue(support.waitFor { device.findViewById<FloatingActionButton>(R.id.fabWaiterAppStatus).backgroundTintList?.defaultColor == green })
    }

    @Test
    fun aWaiterAppThatDisconnectsLeavesTheList() {
        support.startMaster()
        signedIn = SyncTestSupport()
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        settings.findViewById<View>(R.id.tvWaiterApp).performClick()
        // The ping comes after the waiter screen is open, and idle lets the list pick up the new
        // device.
        support.post("ping", mapOf("isWaiterApp" to true, "device_key" to "waiter-1", "device_name" to "Waiter 1", "device_ip" to "127.0.0.1"))
        support.idle()
        val screen = settings.waiterUI.requireView()
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.rcvWaiterList).visibility)

        // Disconnect names the device only by its device_key; the reply's status must be true.
        assertTrue(support.post("disconnect", mapOf("device_key" to "waiter-1"))["status"].asBoolean)
        support.idle()
        assertTrue(SqliteManager.getSelectResult("SELECT * FROM waiter_device").isEmpty())
        // With the only row deleted, the screen falls back to the empty-state label.
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.tvNoDataAvailable).visibility)
    }

    // A waiter app that introduces itself again (after a restart) is given the same terminal ID
    @Test
    fun aWaiterAppPairingAgainKeepsItsTerminalId() {
        support.startMaster()
        signedIn = SyncTestSupport()
        val hello = mapOf("isWaiterApp" to true, "device_key" to "waiter-1", "device_name" to "Waiter 1", "device_ip" to "127.0.0.1")
        val first = support.post("ping", hello)
        val again = support.post("ping", hello)

        // single() also fails if the second ping added a row, so this checks that the device_key
        // was matched to the existing row.
        val id = SqliteManager.getSelectResult("SELECT id FROM waiter_device").single()["id"].toString()
        assertEquals(first["terminalID"].asString, again["terminalID"].asString)
        // The terminal ID must begin with the row id followed by five zeros; for a row id of 3 it
        // would start with "300000".
        assertTrue(again["terminalID"].asString, again["terminalID"].asString.startsWith(id + "00000"))
    }

    // A paired waiter app is renamed from its row's Edit to a name with an apostrophe
    @Test
    @Config(qualifiers = "w1280dp-h800dp-land-mdpi")
    fun aWaiterAppIsRenamedToANameWithAnApostrophe() {
        support.startMaster()
        signedIn = SyncTestSupport()
        // Settings lists the waiter app on a restaurant terminal with tables
        support.settings("enable_table" to "1", "establishment_type" to "restaurant")
        support.post("ping", mapOf("isWaiterApp" to true, "device_key" to "waiter-1", "device_name" to "Waiter 1", "device_ip" to "127.0.0.1"))
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        touch(settings.findViewById(R.id.tvWaiterApp))
        val list = settings.waiterUI.requireView().findViewById<RecyclerView>(R.id.rcvWaiterList)
        // The row is swiped open without animation so that its Edit action can be touched.
        list.getChildAt(0).findViewById<SwipeRevealLayout>(R.id.swipeHeader).open(false)
        touch(list.getChildAt(0).findViewById(R.id.tvEdit))
        // Exactly one edit fragment must be open under the waiter screen.
        val edit = settings.waiterUI.childFragmentManager.fragments.filterIsInstance<EditWaiterAppFragment>().single()
        edit.requireView().findViewById<EditText>(R.id.edtWaiterName).setText("Anna's tablet")
        touch(edit.requireView().findViewById(R.id.tvWaiterEditDone))

        // The apostrophe must come back unchanged, both in the stored name and in the row's label.
        assertEquals("Anna's tablet", SqliteManager.getSelectResult("SELECT name FROM waiter_device").single()["name"])
        assertEquals("Anna's tablet (127.0.0.1)", list.getChildAt(0).findViewById<TextView>(R.id.tvWaiterAppDevice).text.toString())
    }
}
