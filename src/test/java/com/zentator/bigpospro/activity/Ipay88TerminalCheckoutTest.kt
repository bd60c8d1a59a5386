/*
 * Drives a card sale through the payment screen's Ipay88 option against a local iPay88 terminal
 * server, then checks what the app stored. Each test gets its own server, started when the test
 * class is constructed and stopped after the test. The @Before step points the app's terminal
 * setting at the server's loopback address and seeds the gateway configuration row. payOnTerminal
 * taps the option and picks the first sub-payment. It then runs the WebSocketService the app asked
 * to start and polls until a sale is saved or a toast appears. The assertions read the server's
 * recorded requests and connections and the invoice and payment tables.
 */
package com.zentator.bigpospro.activity

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zentator.bigpospro.R
import com.zentator.bigpospro.activity.CheckoutSupport.IPAY88
import com.zentator.bigpospro.activity.CheckoutSupport.idle
import com.zentator.bigpospro.activity.CheckoutSupport.invoices
import com.zentator.bigpospro.activity.CheckoutSupport.paymentRow
import com.zentator.bigpospro.activity.CheckoutSupport.payments
import com.zentator.bigpospro.base.App
import com.zentator.bigpospro.database.DBHelper
import com.zentator.bigpospro.fragment.payment.SubPaymentDialogFragment
import com.zentator.bigpospro.gateway.Ipay88TerminalStandIn
import com.zentator.bigpospro.global.Preferences
import com.zentator.bigpospro.helpers.config.anyDouble
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.socket.WebSocketService
import android.content.ContentValues
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

// The Ipay88 option of the payment screen sells on the iPay88 card terminal set in the
// settings (its stand-in on 127.0.0.1); an approved sale saves the invoice, a declined one does not.
@RunWith(RobolectricTestRunner::class)
class Ipay88TerminalCheckoutTest {
    /**
     * JUnit builds a new class instance for each test, so every test talks to a freshly started
     * server, which stop() shuts down after the test.
     */
    private val terminal = Ipay88TerminalStandIn("127.0.0.1").startServer()

    @Before
    fun terminalSettings() {
        // App.application is pointed at the Robolectric application before the terminal is set up,
        // so code that reads the context through App uses the test's context.
        val app = RuntimeEnvironment.getApplication()
        App.application = app
        CheckoutSupport.setupSyncedTerminal(app)
        // The same loopback address the terminal server was started on.
        Preferences.setPreference(app, "IPay88_Terminal_ip", "127.0.0.1")
        // The branch's iPay88 gateway configuration (gateway 1), which lists the terminal option.
        DBHelper.getInstance(app).writableDatabase.insert("payment_configuration", null, ContentValues().apply {
            put("id", 1); put("payment_gateway", "1"); put("branch_id", "1"); put("status", 1)
        })
    }

    @After
    fun stop() = terminal.stopServer()

    /** Taps Ipay88, picks Card and waits for the terminal's answer to be handled. */
    private fun payOnTerminal(screen: ChangeAmountActivity) {
        paymentRow(screen, IPAY88).findViewById<android.view.View>(R.id.llPaymentContainer).performClick()
        idle()
        val picker = screen.supportFragmentManager.fragments.filterIsInstance<SubPaymentDialogFragment>().single()
        val list = picker.requireView().findViewById<RecyclerView>(R.id.rcvSubPaymentList)
        // A RecyclerView binds rows only after measure and layout; without them
        // findViewHolderForAdapterPosition(0) returns null.
        list.measure(0, 0)
        list.layout(0, 0, 800, 400)
        CheckoutSupport.settle()
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.tvSubPayment).performClick()
        idle()
        // Robolectric records a started service instead of running it. The recorded intent is used
        // here to build, create and start WebSocketService, so the exchange with the terminal
        // actually runs.
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedService
        val service = Robolectric.buildService(WebSocketService::class.java, intent).create().startCommand(0, 1)
        try {
            // Up to 200 rounds of 50 ms, about 10 seconds. An approved sale ends the wait with an
            // invoice and a declined one with its toast. If neither comes, the loop runs out and
            // the assertions report it.
            repeat(200) {
                idle()
                if (invoices().isNotEmpty() || ShadowToast.getLatestToast() != null) return
                Thread.sleep(50)
            }
        } finally {
            // The service is destroyed on every path, including a failure inside the loop; the
            // connection test relies on this to see the terminal's socket dropped.
            service.destroy()
        }
    }

    @Test
    fun approvedCardSaleSavesTheInvoiceWithTheTerminalPayment() {
        val screen = CheckoutSupport.payTeaAndCoffee()
        payOnTerminal(screen)

        // The terminal receives the 13.00 total in whole cents: 13.00 × 100 = 1300, sent as the
        // string "1300".
        assertEquals("1300", terminal.requests.single()["amount"].asString)
        val invoice = invoices().single()
        assertEquals(13.0, invoice["grand_total"].anyDouble(), 0.001)
        val line = payments(invoice["id"]).single()
        assertEquals("$IPAY88", line["payment_id"].checkString())
        assertEquals(13.0, line["payment_amount"].anyDouble(), 0.001)
        assertEquals("ipay88", line["sub_payment_method"].checkString())
        assertEquals("1", line["payment_status"].checkString())
    }

    @Test
    fun declinedCardSaleSavesNothing() {
        // The server declines a sale of 1300, which is the Tea and Coffee total in cents, so this
        // sale gets the decline answer.
        terminal.declinedAmounts.add(1300)
        val screen = CheckoutSupport.payTeaAndCoffee()
        payOnTerminal(screen)

        assertEquals("Declined", ShadowToast.getTextOfLatestToast())
        assertTrue(invoices().isEmpty())
    }

    @Test
    fun theTerminalConnectionClosesWithTheService() {
        val screen = CheckoutSupport.payTeaAndCoffee()
        payOnTerminal(screen)

        // After payOnTerminal has destroyed the service, waits up to 5 seconds for the server's
        // connection list to empty.
        val until = System.currentTimeMillis() + 5000
        while (terminal.connections.isNotEmpty() && System.currentTimeMillis() < until) Thread.sleep(50)
        assertTrue("the terminal still holds the app's connection", terminal.connections.isEmpty())
    }
}
