/*
 * Adds a kiosk through Settings and checks that the POS stores it only after a server on the kiosk
 * port answers both the status request and the terminal-id request. addKioskDialog() turns on
 * LOCALSERVER, opens the Kiosk screen and its add dialog, and fills in the name and address. The
 * tests then tap OK with no server running, with a server that refuses the id, and with a
 * CompanionAppStandIn server that answers. Whether the dialog is still added signals failure or
 * success. The kiosk_device table and the routes the server received are checked after that.
 */
package com.zentator.bigpospro.fragment.kiosk

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.zentator.bigpospro.R
import com.zentator.bigpospro.activity.SettingActivity
import com.zentator.bigpospro.activity.SettingsTestSupport
import com.zentator.bigpospro.companion.CompanionAppStandIn
import com.zentator.bigpospro.global.Consts
import com.zentator.bigpospro.global.Preferences
import com.zentator.bigpospro.helpers.config.SqliteManager
import com.zentator.bigpospro.helpers.config.GetTerminalID
import fi.iki.elonen.NanoHTTPD
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Settings > Kiosk adds a self-ordering kiosk by its name and address: the POS asks the
 * kiosk for its status, stores the device it answers with and tells the kiosk its terminal id.
 */
@RunWith(RobolectricTestRunner::class)
class SelfOrderingKioskTest {
    private val support = SettingsTestSupport()
    /**
     * Started only when a test wants the kiosk to answer. It is nullable so stop() skips it when
     * it was never started.
     */
    private var kiosk: CompanionAppStandIn? = null

    @After
    fun stop() {
        support.stop()
        kiosk?.stop()
    }

    /** Settings -> Kiosk -> Add, with the name and address filled; gives the kiosk screen and the dialog. */
    private fun addKioskDialog(): Pair<View, DialogFragment> {
        // LOCALSERVER is set to "true" before SettingActivity is built, so the screen starts with
        // that preference already in place.
        Preferences.setPreference(support.context, Consts.LOCALSERVER, "true")
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        settings.findViewById<View>(R.id.tvKiosk).performClick()
        support.idle()
        val screen = settings.KioskAppUI.requireView()
        screen.findViewById<View>(R.id.addKiosk).performClick()
        support.idle()
        val dialog = settings.KioskAppUI.childFragmentManager.fragments.filterIsInstance<DialogFragment>().single()
        dialog.requireView().findViewById<EditText>(R.id.edtDeviceName).setText("door")
        dialog.requireView().findViewById<EditText>(R.id.edtIPAddress).setText("127.0.0.1")
        return screen to dialog
    }

    @Test
    fun aKioskIsAddedOnlyOnceItAnswers() {
        val (screen, dialog) = addKioskDialog()

        // No kiosk answers at that address yet: nothing is stored and the dialog stays open.
        dialog.requireView().findViewById<TextView>(R.id.tvOk).performClick()
        // A waitFor whose condition is never true simply waits the full 3 seconds, which gives the
        // failed request time to finish before the checks.
        support.waitFor(3_000) { false }
        assertTrue(SqliteManager.getSelectResult("SELECT * FROM kiosk_device").isEmpty())
        assertTrue(dialog.isAdded)

        // identity is what the server answers with. Its device_key "sok-1" is the value expected
        // later in kiosk_device.
        kiosk = CompanionAppStandIn(CompanionAppStandIn.KIOSK_PORT).startServer()
            .apply { identity = mapOf("device_key" to "sok-1", "device_ip" to "127.0.0.1") }
        dialog.requireView().findViewById<TextView>(R.id.tvOk).performClick()
        assertTrue("the kiosk is registered", support.waitFor { !dialog.isAdded })

        val row = SqliteManager.getSelectResult("SELECT id, name, ip, device_key FROM kiosk_device").single()
        // The name typed as "door" is stored upper-cased.
        assertEquals(listOf("DOOR", "127.0.0.1", "sok-1"), listOf(row["name"], row["ip"], row["device_key"]).map { it.toString() })
        // The status check must come before the terminal-id request, and no other route may be
        // called.
        assertEquals(listOf("checkKIOSKAppStatus", "getKIOSKAppId"), kiosk!!.received.map { it.route })
        val told = kiosk!!.received.last().body
        val terminalId = GetTerminalID()
        // The terminal id sent is the new row's id, then five zeros, then GetTerminalID(). For
        // example, row 1 on terminal 2 gives "1000002".
        assertEquals("${row["id"]}00000$terminalId", told["terminalID"].asString)
        assertEquals(support.branchId, told["branch_id"].asString)
        assertEquals(View.VISIBLE, screen.findViewById<RecyclerView>(R.id.rcvKIOSKList).visibility)
        assertEquals(1, screen.findViewById<RecyclerView>(R.id.rcvKIOSKList).adapter!!.itemCount)
    }

    @Test
    fun aKioskThatRefusedItsIdCanBeAddedAgain() {
        val (_, dialog) = addKioskDialog()

        // The kiosk answers its status but refuses the terminal id: the dialog stays open for another try.
        val routes = CopyOnWriteArrayList<String>()
        // A plain NanoHTTPD server on the same port answers status true on every route except
        // getKIOSKAppId, which gets status false. parseBody reads the request body before the
        // answer goes out, and each route is recorded without its leading slash.
        val refusing = object : NanoHTTPD("127.0.0.1", CompanionAppStandIn.KIOSK_PORT) {
            override fun serve(session: IHTTPSession): Response {
                session.parseBody(HashMap())
                routes.add(session.uri.trimStart('/'))
                val registered = session.uri.endsWith("getKIOSKAppId")
                return newFixedLengthResponse(Response.Status.OK, "application/json",
                    """{"status":${!registered},"device_key":"sok-1","device_ip":"127.0.0.1"}""")
            }
        }
        refusing.start(NanoHTTPD.SOCKET_READ_TIMEOUT, true)
        try {
            dialog.requireView().findViewById<TextView>(R.id.tvOk).performClick()
            // The progress dialog closes as the second answer arrives.
            assertTrue(support.waitFor { routes.size == 2 && !ShadowDialog.getLatestDialog().isShowing })
        } finally {
            // Stopped in finally so the port is free for the server started next, even if the wait
            // fails.
            refusing.stop()
        }
        assertTrue(dialog.isAdded)

        kiosk = CompanionAppStandIn(CompanionAppStandIn.KIOSK_PORT).startServer()
            .apply { identity = mapOf("device_key" to "sok-1", "device_ip" to "127.0.0.1") }
        dialog.requireView().findViewById<TextView>(R.id.tvOk).performClick()
        assertTrue("the kiosk is registered on the second try", support.waitFor { !dialog.isAdded })
        assertEquals("sok-1", SqliteManager.getSelectResult("SELECT device_key FROM kiosk_device").single()["device_key"].toString())
    }
}
