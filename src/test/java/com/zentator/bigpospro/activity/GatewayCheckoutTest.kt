/*
 * Each test syncs one gateway's option and configuration rows and enables the gateway on the
 * Settings screen where the gateway needs it. It then pays Tea and Coffee (13.00) with that option
 * and completes the charge on the gateway object, and only then checks the saved invoice and
 * payment line. setUp remembers TERMINAL_INFO before setting up a synced terminal, so syncGateway
 * can put that value back before each sync and replace it afterwards. Refunds and cancels run from
 * TransactionActivity through PaymentDialogFragment, and returnOf waits for the return invoice
 * that points back at the sale. tearDown stops GatewayHttps and then the sync support.
 */
package com.zentator.bigpospro.activity

import android.content.DialogInterface
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import android.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.zentator.bigpospro.R
import com.zentator.bigpospro.activity.CheckoutSupport.CARD
import com.zentator.bigpospro.activity.CheckoutSupport.invoices
import com.zentator.bigpospro.activity.CheckoutSupport.paymentRow
import com.zentator.bigpospro.activity.CheckoutSupport.payments
import com.zentator.bigpospro.base.App
import com.zentator.bigpospro.base.BaseActivity
import com.zentator.bigpospro.fragment.pairingcode.PairingCodeFragment
import com.zentator.bigpospro.fragment.payment.IpaySubPaymentFragment
import com.zentator.bigpospro.fragment.payment.PaymentDialogFragment
import com.zentator.bigpospro.fragment.sync.Syncfragment
import com.zentator.bigpospro.gateway.GatewayHttps
import com.zentator.bigpospro.gateway.Ipay88OnlineStandIn
import com.zentator.bigpospro.gateway.SmartPayStandIn
import com.zentator.bigpospro.gateway.TillPaymentStandIn
import com.zentator.bigpospro.global.Consts
import com.zentator.bigpospro.global.Preferences
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.helpers.config.SqliteManager
import com.zentator.bigpospro.helpers.config.anyDouble
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.shiftreport.ShiftTestSupport
import com.zentator.bigpospro.interfaces.OnClickSync
import com.zentator.bigpospro.localserverapi.SyncTestSupport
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

// SmartPay, iPay88 online and the Till terminal on the payment screen. Their
// option and configuration rows come from the backend stand-in through the drawer's Sync, the terminal
// is paired or set on the Settings screen, and each payment waits on the gateway's stand-in until the
// test pays it there, as the customer would.
@RunWith(RobolectricTestRunner::class)
class GatewayCheckoutTest {
    /**
     * Created fresh in setUp for each test; it owns the backend tables and the idle and waitFor
     * helpers.
     */
    private lateinit var sync: SyncTestSupport
    /**
     * The TERMINAL_INFO value present when the test starts; syncGateway restores it before the
     * sync because it overwrites the preference afterwards.
     */
    private lateinit var terminal: String
    /**
     * A getter, so each use reads the current application.
     */
    private val context get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        sync = SyncTestSupport()
        // Read before setupSyncedTerminal runs, so the saved value is the one from before the
        // terminal setup.
        terminal = Preferences.getPreference(context, Consts.TERMINAL_INFO)
        App.application = context
        CheckoutSupport.setupSyncedTerminal(context)
    }

    @After
    fun tearDown() {
        GatewayHttps.stop()
        sync.stop()
    }

    /** The drawer's Sync brings the backend's option, its gateway configuration and payment types for branch 1. */
    private fun syncGateway(optionId: Int, type: String, gateway: String, vararg config: Pair<String, String>, subTypes: List<String> = emptyList(), name: String = type) {
        // Currency SGD with redeem and service charge off, so the 13.00 total reaches the gateway
        // with nothing added or taken off.
        sync.backend.setting.putAll(mapOf("code" to "SG", "currency" to "SGD", "is_redeem_enable" to "0", "enable_service_charge" to "0"))
        // The option id is the row id that paymentRow looks up on the payment screen and the
        // payment_id saved on the line.
        sync.backend.rows("paymentoptions").add(mutableMapOf<String, Any?>("id" to "$optionId", "name" to name, "type" to type, "status" to "1",
            "applicable_for" to "2", "payment_type" to "1"))
        // The configuration id is 9 followed by the gateway code, e.g. 92 for gateway "2"; extra
        // pairs such as merchant_id are spread into the row.
        sync.backend.rows("payment_configuration").add(mutableMapOf<String, Any?>("id" to "9$gateway", "payment_gateway" to gateway, "branch_id" to "1",
            "status" to "1", *config))
        // Sub-type i gets id 40+i and payment_code 20+i, so the first one, which pickSubPayment
        // taps, carries code 20.
        subTypes.forEachIndexed { i, name ->
            sync.backend.rows("ipay_payment_type").add(mutableMapOf<String, Any?>("id" to "${40 + i}", "payment_type" to name, "payment_code" to "${20 + i}",
                "payment_icon" to "", "payment_scan_type" to "0", "payment_gateway_id" to gateway, "status" to "1"))
        }
        // The sync runs on the terminal the backend activated
        Preferences.setPreference(context, Consts.TERMINAL_INFO, terminal)
        val screen = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
        // The sync fragment needs an activity to be shown in; its OnClickSync callback is ignored
        // here.
        val dialog = Syncfragment(object : OnClickSync {
            override fun onValuesReceive(position: Int, issync: Boolean, isDrawerClick: Boolean) {}
        })
        dialog.show(screen.supportFragmentManager, "sync")
        sync.idle()
        dialog.requireView().findViewById<TextView>(R.id.tvSyncData).performClick()
        // The sync counts as finished once the screen starts another activity, waiting up to
        // 60_000 ms.
        assertTrue(sync.waitFor(60_000) { shadowOf(screen).peekNextStartedActivity() != null })
        // The sync ends at the stand-in's refused licence; the sale is run behind that gate, as the supports set it
        Preferences.setPreference(context, Consts.TERMINAL_INFO, """{"id":"1","next_payment_date":"2099-01-01"}""")
    }

    /**
     * Idles after building so the screen's load finishes before any switch is clicked.
     */
    private fun openSettings(): SettingActivity = Robolectric.buildActivity(SettingActivity::class.java).setup().get().also { sync.idle() }

    /** Taps the option's row on the payment screen of Tea and Coffee (13.00). */
    private fun pay(optionId: Int): ChangeAmountActivity {
        val screen = CheckoutSupport.payTeaAndCoffee()
        // The click goes to the row's llPaymentContainer, and idle lets the payment flow that it
        // starts run.
        paymentRow(screen, optionId).findViewById<View>(R.id.llPaymentContainer).performClick()
        sync.idle()
        return screen
    }

    /** Picks the first payment type the screen offers. */
    private fun pickSubPayment(screen: ChangeAmountActivity) {
        // Exactly one sub-payment picker must be showing, otherwise single() throws.
        val picker = screen.supportFragmentManager.fragments.filterIsInstance<IpaySubPaymentFragment>().single()
        val list = picker.requireView().findViewById<RecyclerView>(R.id.rcvSubPaymentList)
        // The list is measured and laid out by hand so findViewHolderForAdapterPosition(0) has a
        // bound row; without that the !! below fails.
        list.measure(0, 0)
        list.layout(0, 0, 800, 400)
        CheckoutSupport.settle()
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.squareIpay88).performClick()
        sync.idle()
    }

    /**
     * Asserts exactly one invoice of 13.00 with exactly one payment line for this option and the
     * whole amount, then returns that line for the sub-method check.
     */
    private fun savedPayment(optionId: Int): Map<String, Any?> {
        val invoice = invoices().single()
        assertEquals(13.0, invoice["grand_total"].anyDouble(), 0.001)
        val line = payments(invoice["id"]).single()
        assertEquals("$optionId", line["payment_id"].checkString())
        assertEquals(13.0, line["payment_amount"].anyDouble(), 0.001)
        return line
    }

    /** Refunds both lines of the sale (or cancels it, with the first reason) from the transaction screen with the payment row of that type. */
    private fun refund(type: String, cancel: Boolean = false) {
        // The branch the login chose lets the cashier's role refund and cancel
        Preferences.setPreference(context, Consts.PREF_SELECTED_BRANCHDATA, """{"id":"1","name":"Main","refund":"3","cancel":"3"}""")
        val transactions = Robolectric.buildActivity(TransactionActivity::class.java).setup().get()
        // A cancel confirms the reason dialog tagged "dialog"; a refund ticks rows 0 and 1, both
        // items of the sale, then presses Next.
        if (cancel) {
            ShiftTestSupport.click(transactions.window.decorView, R.id.llCanceltrans)
            ShiftTestSupport.click((transactions.supportFragmentManager.findFragmentByTag("dialog") as DialogFragment).requireView(), R.id.tvreasonconfirm)
        } else {
            ShiftTestSupport.click(transactions.window.decorView, R.id.llRefund)
            for (i in 0..1) ShiftTestSupport.row(transactions.findViewById(R.id.rvitems), i).findViewById<CheckBox>(R.id.cbSeletetItem).performClick()
            ShiftTestSupport.click(transactions.window.decorView, R.id.llNext)
        }
        // Both paths end on a single PaymentDialogFragment, and the row is chosen by type from its
        // paymentListData; indexOfFirst gives -1 if that type is not listed.
        val refundDialog = transactions.supportFragmentManager.fragments.filterIsInstance<PaymentDialogFragment>().single()
        ShiftTestSupport.idle()
        val row = refundDialog.paymentListData.indexOfFirst { it["type"] == type }
        ShiftTestSupport.click(ShiftTestSupport.row(refundDialog.requireView().findViewById(R.id.rcvPaymentList), row), R.id.llPaymentContainer)
    }

    /** The return invoice of the sale once saved, for its whole 13.00. */
    private fun returnOf(sale: Map<String, Any?>): Map<String, Any?> {
        // Return invoices are matched by other_invoice_id equal to the sale's id, and the query
        // runs again on each poll.
        fun returns() = SqliteManager.getSelectResult("SELECT * FROM mst_invoice WHERE other_invoice_id = '${sale["id"]}'")
        assertTrue(sync.waitFor { returns().isNotEmpty() })
        return returns().single().also { assertEquals(13.0, it["grand_total"].anyDouble(), 0.001) }
    }

    @Test
    fun smartPayCardSaleOnThePairedTerminalIsSavedOncePaid() {
        val smartPay = SmartPayStandIn().start()
        syncGateway(CARD, "Credit Card", "2")
        val settings = openSettings()
        // Turning the switch on shows the pairing fragment; the code that smartPay issues for
        // register T-01 is typed in and submitted, and pairing counts as done once the switch
        // reads checked.
        settings.findViewById<SwitchCompat>(R.id.swSmartPay).performClick()
        sync.idle()
        val pairing = settings.supportFragmentManager.fragments.filterIsInstance<PairingCodeFragment>().single()
        pairing.requireView().findViewById<EditText>(R.id.edPairingCode).setText(smartPay.showPairingCode("T-01"))
        pairing.requireView().findViewById<TextView>(R.id.tvPairCode).performClick()
        assertTrue("paired", sync.waitFor { settings.findViewById<SwitchCompat>(R.id.swSmartPay).isChecked })

        pay(CARD)
        assertTrue(sync.waitFor { smartPay.sales.isNotEmpty() })
        val sale = smartPay.sales.single()
        // 13.00 goes to the terminal in cents: 1300.
        assertEquals(1300L, sale.amountCents)
        // The sale carries the register id that pairing created.
        assertEquals(smartPay.registers.keys.single(), sale.fields["POSRegisterID"])
        // The screen shows the payment in progress while it is pending at the terminal
        fun status() = ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.textview)?.text?.toString()
        assertTrue(sync.waitFor { status() == StringFile.processing_txt })
        // Six seconds pass with the sale still pending, and no invoice may be written before
        // smartPay.pay.
        sync.idle(6_000)
        assertTrue(invoices().isEmpty())
        smartPay.pay(sale)
        assertTrue(sync.waitFor { status() == StringFile.payment_successful_txt })
        // Closing the success dialog lets the sale be saved.
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.happy_btn_ok).performClick()
        sync.idle()

        assertEquals("smartpay", savedPayment(CARD)["sub_payment_method"].checkString())

        // The cashier refunds the sale from the transaction screen on the same terminal
        val saved = invoices().single()
        refund("Credit Card")
        assertTrue(sync.waitFor { smartPay.sales.size == 2 })
        val refund = smartPay.sales[1]
        // The second call to the terminal is a Card.Refund for the same 1300 cents.
        assertEquals(listOf("Card.Refund", 1300L), listOf(refund.fields["TransactionType"], refund.amountCents))
        smartPay.pay(refund)
        assertTrue(sync.waitFor { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.tvPaymentStatus)?.text?.toString() == StringFile.payment_successful_txt })
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tvOkPayment).performClick()
        assertEquals("smartpay", payments(returnOf(saved)["id"]).single()["sub_payment_method"].checkString())
    }

    private fun ipay88Wallet(): Ipay88OnlineStandIn {
        // Registers merchant M0001 with the same key that the synced configuration carries.
        val ipay = Ipay88OnlineStandIn().start().apply { merchants["M0001"] = "merchant-key" }
        // Option 5 of gateway 1 with one sub-type, Boost, which syncGateway gives payment_code 20.
        syncGateway(5, "Mobile Payment", "1", "merchant_id" to "M0001", "merchant_key" to "merchant-key", subTypes = listOf("Boost"))
        // The Settings screen keeps the scan type of iPay88 payments: the customer's wallet by default
        openSettings()
        return ipay
    }

    @Test
    fun ipay88WalletPaymentIsSavedOnceTheCustomerConfirms() {
        val ipay = ipay88Wallet()
        val screen = pay(5)
        pickSubPayment(screen)
        assertTrue(sync.waitFor { ipay.payments.isNotEmpty() })
        val payment = ipay.payments.single()
        assertEquals("13.00", payment.amount)
        // 20 is the payment_code that syncGateway gave the first sub-type.
        assertEquals("20", payment.fields["PaymentId"])
        ipay.pay(payment)
        assertTrue(sync.waitFor { invoices().isNotEmpty() })

        assertEquals("ipay88", savedPayment(5)["sub_payment_method"].checkString())

        // The cashier cancels the sale from the transaction screen, which voids the wallet payment
        refund("Mobile Payment", cancel = true)
        // After the cancel the sale's invoice_status must read "2", and the wallet payment must be
        // marked voided.
        assertTrue(sync.waitFor { invoices().single()["invoice_status"].checkString() == "2" })
        assertTrue(payment.voided)
    }

    @Test
    fun unpaidWalletPaymentSavesNothing() {
        // confirmWaitMillis is set to 300 and the payment is never paid, so the screen ends on the
        // failed toast.
        val ipay = ipay88Wallet().apply { confirmWaitMillis = 300 }
        val screen = pay(5)
        pickSubPayment(screen)
        assertTrue(sync.waitFor { ShadowToast.getTextOfLatestToast() == StringFile.payment_failed_txt })

        // The payment stays with status "6", and no invoice is written.
        assertEquals("6", ipay.payments.single().status)
        assertTrue(invoices().isEmpty())
    }

    @Test
    fun tillTerminalSaleIsSavedOncePaidOnTheTerminalAndEachCallLogged() {
        // Merchant TM-1 and terminal TID-7 must match the synced configuration and the id typed on
        // Settings.
        val till = TillPaymentStandIn().start().apply { merchants["TM-1"] = "till-key"; terminals.add("TID-7") }
        syncGateway(6, "Till", "8", "merchant_id" to "TM-1", "merchant_key" to "till-key", subTypes = listOf("Card"), name = "Till Terminal")
        val settings = openSettings()
        // The switch shows an AlertDialog whose edit1 field takes the terminal id, and its
        // positive button stores it.
        settings.findViewById<SwitchCompat>(R.id.swTillTerminal).performClick()
        val terminalDialog = ShadowDialog.getLatestDialog() as AlertDialog
        terminalDialog.findViewById<EditText>(R.id.edit1).setText("TID-7")
        terminalDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        sync.idle()

        val screen = pay(6)
        pickSubPayment(screen)
        // The intent is awaited until its status reads PROCESSING, and only then is it paid.
        assertTrue(sync.waitFor { till.intents.singleOrNull()?.status == "PROCESSING" })
        val intent = till.intents.single()
        assertEquals(1300, intent.cents)
        assertEquals("TID-7", intent.terminalId)
        till.pay(intent)
        assertTrue(sync.waitFor { invoices().isNotEmpty() })

        assertEquals("Card", savedPayment(6)["sub_payment_method"].checkString())
        val logged = SqliteManager.getSelectResult("SELECT request_url FROM payment_terminal_log").map { it["request_url"].checkString() }
        // Both the intent creation and its process call must be logged; the logged list is the
        // failure message.
        assertTrue(logged.toString(), logged.any { it.endsWith("/intent/payment") } && logged.any { it.endsWith("/${intent.id}/process") })

        // The cashier refunds the whole sale from the transaction screen to the Till terminal
        val sale = invoices().single()
        refund("Till")
        assertTrue(sync.waitFor { till.intents.getOrNull(1)?.status == "PROCESSING" })
        val refund = till.intents[1]
        // The refund is a second intent of kind refund that names the sale's intent as its parent,
        // for the same 1300 cents.
        assertEquals(listOf("refund", intent.id, 1300), listOf(refund.kind, refund.body.get("parentIntentId").asString, refund.cents))
        till.pay(refund)
        // The return invoice carries one payment line, on option 6.
        assertEquals(listOf("6"), payments(returnOf(sale)["id"]).map { it["payment_id"].checkString() })
    }
}
