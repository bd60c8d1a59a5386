/*
 * Drives OGFRewardViewModel against a local HTTP terminal reached through the OGF_Terminal_ID and
 * OGF_Port_NO preferences: a rewarded scan plus its receipt confirmation, a declined scan, and a
 * scan cancelled mid-request. Replies arrive asynchronously, so the tests poll with await. JUnit
 * makes a new instance per test, so each test gets a fresh terminal, stopped in stop().
 */
package com.zentator.bigpospro.viewmodel

import android.os.Looper
import com.zentator.bigpospro.base.App
import com.zentator.bigpospro.gateway.OgfTerminalStandIn
import com.zentator.bigpospro.global.Preferences
import com.zentator.bigpospro.helpers.config.anyDouble
import com.zentator.bigpospro.helpers.config.checkHashMap
import fi.iki.elonen.NanoHTTPD
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** The OGF reward terminal reached through the app's own settings (OGF_Terminal_ID, OGF_Port_NO). */
@RunWith(RobolectricTestRunner::class)
class OGFRewardViewModelTest {
    /**
     * Starts at construction so settings() can read its port; POS-7, added to its posIds, is the
     * id the scans send.
     */
    private val terminal = OgfTerminalStandIn().startServer().apply { posIds.add("POS-7") }

    @Before
    fun settings() {
        val app = RuntimeEnvironment.getApplication()
        // As App.onCreate does in the app: the view model reads the settings through App.context.
        App.application = app
        Preferences.setPreference(app, "OGF_Terminal_ID", "127.0.0.1")
        Preferences.setPreference(app, "OGF_Port_NO", terminal.listeningPort.toString())
    }

    @After
    fun stop() = terminal.stop()

    /**
     * Up to 100 rounds 50 ms apart, about five seconds: each round runs pending main-looper tasks,
     * then returns the first non-null read; null means the wait ran out.
     */
    private fun <T> await(read: () -> T?): T? {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            read()?.let { return it }
            Thread.sleep(50)
        }
        return null
    }

    @Test
    fun memberScanReturnsTheRewardAndTheReceiptIsConfirmed() {
        val model = OGFRewardViewModel()
        model.scanMemberAPICall(RuntimeEnvironment.getApplication(), "25.00", "POS-7")
        val result = await { model.paymentSuccessResponse.value }!!
        // The test expects a totalReward of 2.5 for the 25.00 scan, read as a double within 0.001.
        assertEquals(2.5, result["rewardConfirmation"].checkHashMap()["totalReward"].anyDouble(), 0.001)
        assertNull(model.errorMessage.value)

        model.confirmAPICall(RuntimeEnvironment.getApplication(), hashMapOf("posId" to "POS-7", "amount" to "25.00", "receiptNumber" to "INV-1"))
        // Read from what the terminal recorded, polled because the request may land after
        // confirmAPICall returns.
        assertEquals("INV-1", await { terminal.confirmations.firstOrNull() }!!["receiptNumber"])
    }

    @Test
    fun declinedScanReportsTheTerminalMessage() {
        terminal.declinedAmounts.add("40.00")
        val model = OGFRewardViewModel()
        model.scanMemberAPICall(RuntimeEnvironment.getApplication(), "40.00", "POS-7")
        assertEquals("Member scan declined", await { model.errorMessage.value })
        assertNull(model.paymentSuccessResponse.value)
    }

    @Test
    fun scanCancelledWhileTheTerminalWaitsPostsNoReward() {
        // The member scans only after the cashier has cancelled the waiting dialog
        val asked = CountDownLatch(1)
        val scanned = CountDownLatch(1)
        // Port 0 takes any free port; serve signals that the request arrived, then holds its reply
        // until the test releases it.
        val slowTerminal = object : NanoHTTPD("127.0.0.1", 0) {
            override fun serve(session: IHTTPSession): Response {
                asked.countDown()
                scanned.await(10, TimeUnit.SECONDS)
                return newFixedLengthResponse(Response.Status.OK, "application/json",
                    """{"status":"true","rewardConfirmation":{"totalReward":"2.50"}}""")
            }
        }
        slowTerminal.start(NanoHTTPD.SOCKET_READ_TIMEOUT, true)
        try {
            // Replaces the port from settings(), so this model calls slowTerminal.
            Preferences.setPreference(RuntimeEnvironment.getApplication(), "OGF_Port_NO", slowTerminal.listeningPort.toString())
            val model = OGFRewardViewModel()
            model.scanMemberAPICall(RuntimeEnvironment.getApplication(), "25.00", "POS-7")
            // Once the request is inside serve, the cancel below lands while the call is in
            // flight.
            asked.await(10, TimeUnit.SECONDS)
            // As the waiting dialog's cancel does (PaymentWaitingCancelCallback)
            model.cancelPaymnetJob?.cancel()
            scanned.countDown()
            // Waits for the cancelled job to complete, then runs the looper again so anything it
            // posted is applied before the check.
            await { model.cancelPaymnetJob?.takeIf { it.isCompleted } }
            shadowOf(Looper.getMainLooper()).idle()
            assertNull(model.paymentSuccessResponse.value)
        } finally {
            slowTerminal.stop()
        }
    }
}
