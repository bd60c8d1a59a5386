package com.zentator.bigpospro.socket

import com.google.gson.Gson
import com.zentator.bigpospro.been.AssemblyPackHelper
import com.zentator.bigpospro.been.RequestBean
import com.zentator.bigpospro.been.ResponseBean
import com.zentator.bigpospro.base.App
import com.zentator.bigpospro.gateway.Ipay88TerminalStandIn
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.Preferences
import com.zentator.bigpospro.interfaces.OnWebSocket
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * A card sale on the iPay88 LAN terminal the way the payment dialog runs it: WebSocketService
 * connects to the terminal address kept in the settings, the opened socket sends the framed
 * RequestBean, and the terminal's framed reply comes back as the ResponseBean JSON.
 */
@RunWith(RobolectricTestRunner::class)
class Ipay88TerminalPaymentTest {
    private val terminal = Ipay88TerminalStandIn("127.0.0.1").startServer()

    @Before
    fun settings() {
        // As App.onCreate does in the app; the socket thread then finds App's companion built.
        App.application = RuntimeEnvironment.getApplication()
        Preferences.setPreference(RuntimeEnvironment.getApplication(), "IPay88_Terminal_ip", "127.0.0.1")
    }

    @After
    fun stop() = terminal.stopServer()

    private fun sale(amount: Long): ResponseBean {
        val reply = CountDownLatch(1)
        var response: String? = null
        CommonUtils.setOnWebSocket(object : OnWebSocket {
            override fun onWebSocket(statuscode: Int, requestname: String) {
                if (statuscode == 1) {
                    AssemblyPackHelper().assemblyData(RequestBean().apply {
                        appId = "Zentator"; appType = "00"; transType = "00"
                        orderId = "order$amount"; this.amount = amount
                    })
                } else {
                    response = requestname
                    reply.countDown()
                }
            }
        })
        val app = RuntimeEnvironment.getApplication()
        WebSocketService.startAction(app, Preferences.getPreference(app, "IPay88_Terminal_ip"), "1")
        val intent = shadowOf(app).nextStartedService
        val service = Robolectric.buildService(WebSocketService::class.java, intent).create().startCommand(0, 1)
        try {
            reply.await(10, TimeUnit.SECONDS)
        } finally {
            service.destroy()
        }
        assertNotNull("terminal answered", response)
        return Gson().fromJson(response, ResponseBean::class.java)
    }

    @Test
    fun approvedSaleReturnsT00WithTheAmount() {
        val bean = sale(1250)
        assertEquals("T00", bean.resultCode)
        assertEquals(1250L, bean.amount)
        assertEquals("order1250", bean.orderId)
        assertEquals("1250", terminal.requests.single()["amount"].asString)
    }

    @Test
    fun declinedAmountIsNotT00() {
        terminal.declinedAmounts.add(5000)
        val bean = sale(5000)
        assertEquals("T05", bean.resultCode)
        assertEquals("Declined", bean.resultMsg)
    }
}
