package com.zentator.bigpospro.services

import android.Manifest
import android.view.View
import androidx.appcompat.widget.SwitchCompat
import com.zentator.bigpospro.R
import com.zentator.bigpospro.activity.SettingActivity
import com.zentator.bigpospro.fragment.qr_code.QrScannerFragment
import com.zentator.bigpospro.global.Consts
import com.zentator.bigpospro.global.Preferences
import com.zentator.bigpospro.global.ShiftOpenOrClose
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.helpers.config.isJoinSever
import com.zentator.bigpospro.localserverapi.SyncTestSupport
import github.nisrulz.qreader.QREader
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
import org.robolectric.shadows.ShadowToast
import java.net.ServerSocket
import java.util.Base64

/**
 * In Settings a terminal turns "join local server" on, which opens the camera, and shows
 * it the master's QR code (Base64 of "http://ip:8080/"); the master answers the ping and the
 * terminal is joined to it. A master that does not answer refuses the join, and so does a terminal
 * with an open shift.
 */
@RunWith(RobolectricTestRunner::class)
class JoinByQrTest {
    private val support = LocalServerSupport()
    private var signedIn: SyncTestSupport? = null

    @After
    fun stop() {
        support.stop()
        signedIn?.stop()
    }

    /** Settings with the join switch turned on, on a terminal whose shift is open if [shiftOpen]. */
    private fun turnJoinOn(shiftOpen: Boolean = false): SettingActivity {
        signedIn = SyncTestSupport()
        if (shiftOpen) ShiftOpenOrClose.ShiftOpenOrCloseQuery(hashMapOf("amount" to "100", "userID" to "1", "shift_id" to ""))
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        assertEquals(View.VISIBLE, settings.findViewById<View>(R.id.rlJoinServer).visibility)
        settings.findViewById<SwitchCompat>(R.id.swJoinLocalserver).performClick()
        support.idle()
        return settings
    }

    /** The join switch turned on opens the scanner, which is shown [address]'s QR. */
    private fun scanMaster(address: String): SettingActivity {
        val settings = turnJoinOn()
        assertTrue(settings.supportFragmentManager.findFragmentByTag("QRScanner") is QrScannerFragment)
        QREader.detect(Base64.getEncoder().encodeToString(address.toByteArray()))
        return settings
    }

    @Test
    fun aTerminalJoinsTheMasterByScanningItsQrCode() {
        support.startMaster()
        // The master runs in this test's app too; the terminal that joins it is not a master itself.
        Preferences.setPreference(support.context, Consts.LOCALSERVER, "false")
        val settings = scanMaster(support.master)

        assertTrue("the master answers the join", support.waitFor {
            Preferences.getPreference(support.context, Consts.PREF_LOCAL_ip_qr).isNotEmpty()
        })
        assertEquals(support.master, Preferences.getPreference(support.context, Consts.PREF_LOCAL_ip_qr))
        assertEquals(support.master, Preferences.getPreference(support.context, Consts.JOINLOCALSERVER_IP))
        assertEquals("true", Preferences.getPreference(support.context, Consts.JOINLOCALSERVER))
        assertTrue(isJoinSever())
        assertTrue(settings.findViewById<SwitchCompat>(R.id.swJoinLocalserver).isChecked)
        assertTrue(settings.supportFragmentManager.findFragmentByTag("QRScanner") == null)
        // Settings turns to the joined terminal's view at once: the master-only rows go
        assertTrue("the view switches", support.waitFor { settings.findViewById<View>(R.id.rlLocalServer).visibility == View.GONE })
        assertEquals(View.GONE, settings.findViewById<View>(R.id.rlAutoSync).visibility)
    }

    @Test
    fun aMasterThatDoesNotAnswerRefusesTheJoin() {
        val closedPort = ServerSocket(0).use { it.localPort }
        val settings = scanMaster("http://127.0.0.1:$closedPort/")
        val switch = settings.findViewById<SwitchCompat>(R.id.swJoinLocalserver)

        assertTrue("the join is refused", support.waitFor { !switch.isChecked })
        assertEquals("", Preferences.getPreference(support.context, Consts.PREF_LOCAL_ip_qr))
        assertEquals("", Preferences.getPreference(support.context, Consts.JOINLOCALSERVER_IP))
        assertEquals("false", Preferences.getPreference(support.context, Consts.JOINLOCALSERVER))
        assertFalse(isJoinSever())
    }

    @Test
    fun aTerminalWithAnOpenShiftIsRefusedTheJoin() {
        val settings = turnJoinOn(shiftOpen = true)

        assertEquals(StringFile.shift_close_LocalSer_err_msg_txt, ShadowToast.getTextOfLatestToast())
        assertFalse(settings.findViewById<SwitchCompat>(R.id.swJoinLocalserver).isChecked)
        assertTrue("no scanner opens", settings.supportFragmentManager.findFragmentByTag("QRScanner") == null)
        assertEquals("false", Preferences.getPreference(support.context, Consts.JOINLOCALSERVER))
        assertFalse(isJoinSever())
    }
}
