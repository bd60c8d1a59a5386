package com.zentator.bigpospro.activity

import android.view.View
import android.widget.TextView
import com.zentator.bigpospro.R
import com.zentator.bigpospro.activity.DashBoardTestSupport.optionMenu
import com.zentator.bigpospro.activity.DashBoardTestSupport.shown
import com.zentator.bigpospro.activity.DashBoardTestSupport.waitFor
import com.zentator.bigpospro.fragment.qr_code.QrCodeShowFragment
import com.zentator.bigpospro.global.Consts
import com.zentator.bigpospro.global.Preferences
import com.zentator.bigpospro.global.StringFile
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

// A restaurant taking queue numbers, its QR menu on and dynamic, asks for a QR menu from the sell
// screen's option menu; the backend opens a session for the terminal and the QR of its URL is shown.
@RunWith(RobolectricTestRunner::class)
class QrMenuSessionTest {
    private val context = RuntimeEnvironment.getApplication()
    private val online = SettingsTestSupport()

    @After
    fun stop() = online.stop()

    @Test
    fun queueQrMenuOpensASessionAndShowsItsQR() {
        DashBoardTestSupport.setupSyncedTerminal(context, "establishment_type" to "restaurant")
        Preferences.setPreference(context, Consts.QRMENUENABLESTATUS, "true")
        Preferences.setPreference(context, Consts.QRMENUTYPE, Consts.QRDynamic)
        // The QR call's HTTP client outlives a test in the sandbox (it keeps the first test's context).
        Class.forName("com.zentator.bigpospro.http.RequestInterface\$Factory_2").getDeclaredField("okHttpClient")
            .apply { isAccessible = true }.set(null, null)
        val activity = DashBoardTestSupport.startDashboard()

        optionMenu(activity).findViewById<View>(R.id.llGenerateQrMenu).performClick()
        waitFor("the QR menu") { DashBoardTestSupport.find(activity.supportFragmentManager, QrCodeShowFragment::class.java) != null }

        val session = online.backend.rows("qr_session").single()
        assertEquals("", session["table_id"])
        assertEquals("1", session["terminal_id"])
        assertEquals("1", session["branch_id"])
        assertEquals("dynamic", session["generate_type"])
        val qr = shown<QrCodeShowFragment>(activity)
        assertEquals(session["url"], qr.qrCode)
        assertTrue(qr.qrCode!!.endsWith("token=" + session["token"]))
        assertEquals(StringFile.qr_menu_txt, qr.requireView().findViewById<TextView>(R.id.tvQRcodeTitle).text.toString())
    }
}
