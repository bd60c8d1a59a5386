/*
 * Checks the OGF reward payment end to end against OgfTerminalStandIn. The terminal is first
 * configured through SettingActivity's dialog, and then a checkout pays for Tea and Coffee with
 * the OGF option. The server knows POS-7 and grants a reward of 100% of the amount, so the reward
 * covers the whole bill. The test polls until the invoice is saved and the server holds a
 * confirmation. It then checks the reward request, the invoice with its payment line, and the
 * confirmation against each other.
 */
package com.zentator.bigpospro.activity

import android.content.ContentValues
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import com.zentator.bigpospro.R
import com.zentator.bigpospro.activity.CheckoutSupport.idle
import com.zentator.bigpospro.activity.CheckoutSupport.invoices
import com.zentator.bigpospro.activity.CheckoutSupport.paymentRow
import com.zentator.bigpospro.activity.CheckoutSupport.payments
import com.zentator.bigpospro.base.App
import com.zentator.bigpospro.database.DBHelper
import com.zentator.bigpospro.fragment.settings.OGFTerminalDialogFragment
import com.zentator.bigpospro.gateway.OgfTerminalStandIn
import com.zentator.bigpospro.helpers.config.anyDouble
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.getOrSetCountryCode
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.math.BigDecimal

// On a Sri Lanka store the One Galle Face reward terminal is set up from Settings' payment
// terminal switch; at checkout its option sends the amount for the member's scan, and the reward
// it answers pays the sale: the invoice is saved with its OGF payment and the receipt confirmed.
@RunWith(RobolectricTestRunner::class)
class OgfRewardCheckoutTest {
    private val terminal = OgfTerminalStandIn().startServer().apply {
        // The POS id given to the server, the same one typed into the settings dialog below.
        posIds.add("POS-7")
        // The member redeems rewards for the whole amount
        rewardPercent = BigDecimal(100)
    }

    @After
    fun stop() = terminal.stop()

    @Test
    fun terminalSetUpInSettingsPaysTheSaleWithTheReward() {
        val app = RuntimeEnvironment.getApplication()
        App.application = app
        CheckoutSupport.setupSyncedTerminal(app)
        getOrSetCountryCode("LK")
        // Adds the OGF payment option to paymentoptions under the id OGF, with status active, so
        // the checkout can show its row.
        DBHelper.getInstance(app).writableDatabase.insert("paymentoptions", null, ContentValues().apply {
            put("id", OGF); put("name", "OGF Rewards"); put("type", "OGF"); put("status", 1); put("applicable_for", "2")
        })

        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        idle()
        // Turning the terminal switch on opens OGFTerminalDialogFragment. Its host, port and POS
        // id fields are filled in next.
        settings.findViewById<SwitchCompat>(R.id.swRMTerminal).performClick()
        idle()
        val dialog = settings.supportFragmentManager.fragments.filterIsInstance<OGFTerminalDialogFragment>().single().requireView()
        dialog.findViewById<EditText>(R.id.edtDeviceName).setText("127.0.0.1")
        // The server's port is read at run time from listeningPort.
        dialog.findViewById<EditText>(R.id.edtPortNumber).setText(terminal.listeningPort.toString())
        dialog.findViewById<EditText>(R.id.edtPOSId).setText("POS-7")
        dialog.findViewById<TextView>(R.id.tvOk).performClick()
        idle()
        // The settings screen is closed before the checkout screen is opened.
        settings.finish()

        val screen = CheckoutSupport.payTeaAndCoffee()
        paymentRow(screen, OGF).findViewById<View>(R.id.llPaymentContainer).performClick()
        // Polls for up to 200 × 50 ms, about 10 seconds, until both the saved invoice and the
        // server's confirmation exist.
        for (i in 0 until 200) {
            idle()
            if (invoices().isNotEmpty() && terminal.confirmations.isNotEmpty()) break
            Thread.sleep(50)
        }

        // Exactly one reward was requested, for POS-7 and for the bill's 13.00 written with two
        // decimals.
        val reward = terminal.rewards.values.single()
        assertEquals("POS-7", reward["posId"])
        assertEquals("13.00", reward["amount"])
        // The reward is taken off the bill as the OGF payment, leaving nothing due
        val invoice = invoices().single()
        assertEquals(13.0, invoice["sub_total"].anyDouble(), 0.001)
        assertEquals(0.0, invoice["grand_total"].anyDouble(), 0.001)
        // The single payment line is the OGF option for the full 13.00, the same amount as the
        // reward.
        val line = payments(invoice["id"]).single()
        assertEquals("$OGF", line["payment_id"].checkString())
        assertEquals(13.0, line["payment_amount"].anyDouble(), 0.001)
        val confirmed = terminal.confirmations.single()
        // The confirmation links the server's transaction to the receipt: receiptNumber is the
        // saved invoice's id, and transNo is the one the reward answer carried.
        assertEquals(invoice["id"].checkString(), confirmed["receiptNumber"].checkString())
        assertEquals(reward["transNo"], confirmed["transNo"])
        assertEquals("13.00", confirmed["amount"])
    }

    private companion object {
        /**
         * Id of the seeded OGF payment option. It is also used to find its payment row and its
         * payment line.
         */
        const val OGF = 5
    }
}
