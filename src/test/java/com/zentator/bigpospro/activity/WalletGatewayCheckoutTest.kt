package com.zentator.bigpospro.activity

import android.Manifest
import android.content.DialogInterface
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import com.zentator.bigpospro.R
import com.zentator.bigpospro.activity.CheckoutSupport.invoices
import com.zentator.bigpospro.activity.CheckoutSupport.paymentRow
import com.zentator.bigpospro.activity.CheckoutSupport.payments
import com.zentator.bigpospro.base.App
import com.zentator.bigpospro.base.BaseActivity
import com.zentator.bigpospro.fragment.payment.IpaySubPaymentFragment
import com.zentator.bigpospro.fragment.payment.PaymentDialogFragment
import com.zentator.bigpospro.fragment.permissions.CheckPermissionFragment
import com.zentator.bigpospro.fragment.payment.SubPaymentDialogFragment
import com.zentator.bigpospro.fragment.qr_code.QrCodeShowFragment
import com.zentator.bigpospro.fragment.sync.Syncfragment
import com.zentator.bigpospro.gateway.FomoPayStandIn
import com.zentator.bigpospro.gateway.GatewayHttps
import com.zentator.bigpospro.gateway.GbPrimePayStandIn
import com.zentator.bigpospro.gateway.RevenueMonsterStandIn
import com.zentator.bigpospro.global.Consts
import com.zentator.bigpospro.global.Preferences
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
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowAlertDialog
import github.nisrulz.qreader.QREader
import java.security.KeyPairGenerator
import java.util.Base64

// The wallet gateways on the payment screen (Revenue Monster QR and terminal, FomoPay,
// GB Prime Pay), their settings synced from the backend stand-in, each paid on its gateway stand-in by the
// test, as the customer scanning the QR or tapping the card would; the QR sales are refunded from the
// transaction screen, reversed on the stand-in.
@RunWith(RobolectricTestRunner::class)
class WalletGatewayCheckoutTest {
    private val sync = SyncTestSupport()
    private val wallet = "41"

    @Before
    fun terminal() {
        App.application = RuntimeEnvironment.getApplication()
        CheckoutSupport.setupSyncedTerminal(sync.context)
        // The branch lets managers (role 1) refund.
        Preferences.setPreference(sync.context, Consts.PREF_SELECTED_BRANCHDATA, """{"id":"1","name":"Main","refund":"1"}""")
        // The synced store setting is the one the checkout support sets up.
        sync.backend.setting.putAll(mapOf("code" to "SG", "currency" to "SGD", "enable_service_charge" to "0", "is_redeem_enable" to "0"))
    }

    @After
    fun stop() {
        GatewayHttps.stop()
        sync.stop()
    }

    /** 127.0.0.1:443 is one port for every test JVM on the machine: waits while another run holds it. */
    private fun <T> onGatewayPort(start: () -> T): T {
        val end = System.currentTimeMillis() + 600_000
        while (true) {
            try {
                return start()
            } catch (e: java.net.BindException) {
                if (System.currentTimeMillis() > end) throw e
                Thread.sleep(1000)
            }
        }
    }

    /** The backend holds this payment option, the branch's gateway configuration and one wallet of it. */
    private fun gateway(option: Map<String, Any?>, configuration: Map<String, Any?>, walletCode: String) {
        sync.backend.rows("paymentoptions").add((linkedMapOf("id" to "5", "status" to "1", "applicable_for" to "2") + option).toMutableMap())
        sync.backend.rows("payment_configuration").add((linkedMapOf("id" to "9", "branch_id" to "1", "status" to "1") + configuration).toMutableMap())
        sync.backend.rows("ipay_payment_type").add(linkedMapOf("id" to wallet, "payment_type" to "Wallet $walletCode",
            "payment_code" to walletCode, "payment_scan_type" to "0", "payment_gateway_id" to configuration["payment_gateway"],
            "payment_icon" to "", "status" to "1"))
        // The drawer's Sync downloads them (and the FomoPay signing URL); the terminal status check that ends it is refused.
        val screen = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
        val dialog = Syncfragment(object : OnClickSync {
            override fun onValuesReceive(position: Int, issync: Boolean, isDrawerClick: Boolean) {}
        })
        dialog.show(screen.supportFragmentManager, "sync")
        sync.idle()
        dialog.requireView().findViewById<TextView>(R.id.tvSyncData).performClick()
        assertTrue(sync.waitFor(60_000) { "v14/subscribers/checkterminalstatus" in sync.backend.calls })
        sync.idle(1000)
    }

    private fun rmConfiguration() = mapOf("payment_gateway" to "4", "rm_client_id" to "rm-client", "rm_client_secret" to "rm-secret",
        "rm_client_private_key" to Base64.getEncoder().encodeToString(
            KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.generateKeyPair().private.encoded),
        "rm_shop_id" to "shop-7", "email" to "owner@store.example", "refund_pin" to "2468")

    /** Taps the option (the whole amount, no split) and returns the screen. */
    private fun tapOption(): ChangeAmountActivity {
        val screen = CheckoutSupport.payTeaAndCoffee()
        paymentRow(screen, 5).findViewById<View>(R.id.llPaymentContainer).performClick()
        sync.idle()
        return screen
    }

    /** Picks the first wallet the gateway's payment-type grid offers. */
    private fun pickWallet(screen: ChangeAmountActivity) {
        assertTrue(sync.waitFor { screen.supportFragmentManager.fragments.any { it is IpaySubPaymentFragment } })
        val grid = screen.supportFragmentManager.fragments.filterIsInstance<IpaySubPaymentFragment>().single()
        val list = grid.requireView().findViewById<RecyclerView>(R.id.rcvSubPaymentList)
        list.measure(0, 0)
        list.layout(0, 0, 800, 400)
        CheckoutSupport.settle()
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.squareIpay88).performClick()
        sync.idle()
    }

    private fun qrShown(screen: ChangeAmountActivity) = screen.supportFragmentManager.fragments.any { it is QrCodeShowFragment }

    /** The saved invoice of 13.00 and its one payment row of this option. */
    private fun assertPaid(subPaymentMethod: String): Map<String, Any?> {
        assertTrue(sync.waitFor(30_000) { invoices().isNotEmpty() })
        val invoice = invoices().single()
        assertEquals(13.0, invoice["grand_total"].anyDouble(), 0.001)
        // The payment rows are written after the invoice row.
        assertTrue(sync.waitFor { payments(invoice["id"]).isNotEmpty() })
        val line = payments(invoice["id"]).single()
        assertEquals("5", line["payment_id"].checkString())
        assertEquals(13.0, line["payment_amount"].anyDouble(), 0.001)
        assertEquals(subPaymentMethod, line["sub_payment_method"].checkString())
        assertEquals("1", line["payment_status"].checkString())
        return line
    }

    /**
     * The sale refunded from the transaction screen (Refund, a manager's PIN, every line (or the first [lines]) ticked, Next,
     * the sale's own option): the refund invoice of [amount] is saved with its payment row of that option.
     */
    private fun refundSale(sale: Map<String, Any?>, lines: Int? = null, amount: Double = 13.0) {
        val transactions = Robolectric.buildActivity(TransactionActivity::class.java).setup().get()
        ShiftTestSupport.click(transactions.window.decorView, R.id.llRefund)
        // The cashier may not refund: a manager (the synced account, PIN 2468) approves on the pad.
        DashBoardTestSupport.enterPin((transactions.supportFragmentManager.findFragmentByTag("dialog") as CheckPermissionFragment).requireView(), "2468")
        val items = transactions.findViewById<RecyclerView>(R.id.rvitems)
        for (position in 0 until (lines ?: items.adapter!!.itemCount)) {
            ShiftTestSupport.row(items, position).findViewById<CheckBox>(R.id.cbSeletetItem)?.performClick()
        }
        ShiftTestSupport.click(transactions.window.decorView, R.id.llNext)
        assertTrue(sync.waitFor { transactions.supportFragmentManager.fragments.any { it is PaymentDialogFragment } })
        val refund = transactions.supportFragmentManager.fragments.filterIsInstance<PaymentDialogFragment>().single()
        ShiftTestSupport.idle()
        val option = refund.paymentListData.indexOfFirst { it["id"].toString().toDouble().toInt() == 5 }
        ShiftTestSupport.click(ShiftTestSupport.row(refund.requireView().findViewById(R.id.rcvPaymentList), option), R.id.llPaymentContainer)
        assertTrue(sync.waitFor(30_000) { invoices().size == 2 })
        val returned = invoices().single { it["id"].toString() != sale["invoice_id"].toString() }
        assertEquals(amount, returned["grand_total"].anyDouble(), 0.001)
        assertTrue(sync.waitFor { payments(returned["id"]).isNotEmpty() })
        val line = payments(returned["id"]).single()
        assertEquals("5", line["payment_id"].checkString())
        assertEquals(amount, line["payment_amount"].anyDouble(), 0.001)
    }

    @Test
    fun revenueMonsterQrPaidByTheCustomerSavesTheInvoice() {
        val rm = onGatewayPort { RevenueMonsterStandIn("rm-client", "rm-secret", "shop-7").start() }
        gateway(mapOf("name" to "Mobile Payment", "type" to "Mobile Payment"), rmConfiguration(), "TNG_MY")
        // The owner's settings screen picks the customer-scans-QR type for the Revenue Monster gateway.
        Robolectric.buildActivity(SettingActivity::class.java).setup()
        sync.idle()

        val screen = tapOption()
        pickWallet(screen)
        assertTrue(sync.waitFor { rm.pending() != null && qrShown(screen) })
        val payment = rm.pending()!!
        assertEquals(1300, payment.amount)
        assertEquals("TNG_MY", payment.method)
        sync.idle(4000)
        assertTrue(invoices().isEmpty())

        rm.pay(payment)

        val line = assertPaid("rmpayment")
        assertEquals(payment.transactionId, line["payment_transaction_id"].checkString())
        // The Tea line (5.00) alone is refunded on the gateway.
        refundSale(line, lines = 1, amount = 5.0)
        assertEquals("SUCCESS", payment.status)
        assertEquals(500.0, (payment.refunds.single()["refund"] as Map<*, *>)["amount"].anyDouble(), 0.001)
    }

    @Test
    fun revenueMonsterMerchantScanIsInvoicedAfterThePinScreen() {
        val rm = onGatewayPort { RevenueMonsterStandIn("rm-client", "rm-secret", "shop-7").start() }
        gateway(mapOf("name" to "Mobile Payment", "type" to "Mobile Payment"), rmConfiguration(), "TNG_MY")
        // The settings screen's scan type: the cashier scans the customer's wallet code.
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        sync.idle()
        settings.findViewById<TextView>(R.id.tvMerchant).performClick()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)

        val screen = tapOption()
        QREader.detect("281011223344556677")
        assertTrue(sync.waitFor { rm.pending() != null })
        val payment = rm.pending()!!
        assertEquals("281011223344556677", payment.authCode)
        assertEquals(1300, payment.amount)

        rm.pay(payment, "TNG_MY")

        // The PIN confirmation the paid scan opens (the dashboard's start of this screen is passed over).
        var started: ShadowActivity.IntentForResult? = null
        assertTrue(sync.waitFor {
            started = shadowOf(screen).nextStartedActivityForResult?.takeIf { it.intent.component?.className == PinConfirmationActivity::class.java.name }
            started != null
        })
        val pin = started!!
        val pinScreen = Robolectric.buildActivity(PinConfirmationActivity::class.java, pin.intent).setup().get()
        shadowOf(screen).receiveResult(pin.intent, shadowOf(pinScreen).resultCode, shadowOf(pinScreen).resultIntent)
        assertPaid("rmpayment")
    }

    @Test
    fun revenueMonsterTerminalCardPaymentSavesTheInvoice() {
        val rm = onGatewayPort { RevenueMonsterStandIn("rm-client", "rm-secret", "shop-7", setOf("RMT-01")).start() }
        gateway(mapOf("name" to "Revenue Monster", "type" to "Revenue Monster"), rmConfiguration(), "TNG_MY")
        // The terminal's id is entered in the settings' RM terminal switch.
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        sync.idle()
        settings.findViewById<SwitchCompat>(R.id.swRMTerminal).performClick()
        sync.idle()
        val dialog = checkNotNull(ShadowAlertDialog.getLatestAlertDialog())
        dialog.findViewById<EditText>(R.id.edit1).setText("RMT-01")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        sync.idle()

        val screen = tapOption()
        val picker = screen.supportFragmentManager.fragments.filterIsInstance<SubPaymentDialogFragment>().single()
        val list = picker.requireView().findViewById<RecyclerView>(R.id.rcvSubPaymentList)
        list.measure(0, 0)
        list.layout(0, 0, 800, 400)
        CheckoutSupport.settle()
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.tvSubPayment).performClick()
        assertTrue(sync.waitFor { rm.pending() != null })
        val payment = rm.pending()!!
        assertEquals("RMT-01", payment.terminalId)
        assertEquals("CARD", payment.method)
        assertEquals(1300, payment.amount)
        assertTrue(invoices().isEmpty())

        rm.pay(payment)

        assertPaid("rmpayment")
    }

    @Test
    fun fomoPayQrPaidByTheCustomerSavesTheInvoice() {
        val fomo = onGatewayPort { FomoPayStandIn("FOMO-M1", "FOMO-T1", "fomo-key-1").start("encryption.signing-service.example") }
        gateway(mapOf("name" to "Mobile Payment", "type" to "Mobile Payment"), mapOf("payment_gateway" to "3",
            "offline_merchant_id" to "FOMO-M1", "offline_sub_merchant_id" to "FOMO-T1", "offline_public_key" to "fomo-key-1"), "PAYNOW")

        val screen = tapOption()
        pickWallet(screen)
        assertTrue(sync.waitFor { fomo.pending() != null && qrShown(screen) })
        val sale = fomo.pending()!!
        assertEquals("000000001300", sale.amount)
        assertEquals("PAYNOW", sale.fields["25"])
        // The screen asks for the sale's status (0100, the same trace) while the customer has not paid.
        assertTrue(sync.waitFor { fomo.requests.any { it["0"] == "0100" && it["11"] == sale.fields["11"] } })
        assertTrue(invoices().isEmpty())

        fomo.pay(sale)

        val line = assertPaid("fomopay")
        refundSale(line)
        assertEquals("000000001300", sale.refunds.single()["89"])
    }

    @Test
    fun gbPrimePayQrPaidByTheCustomerSavesTheInvoice() {
        val gb = onGatewayPort { GbPrimePayStandIn("gb-public", "gb-secret").start() }
        gateway(mapOf("name" to "Mobile Payment", "type" to "Mobile Payment"),
            mapOf("payment_gateway" to "9", "public_key" to "gb-public", "secret_key" to "gb-secret"), "QR30")

        val screen = tapOption()
        pickWallet(screen)
        assertTrue(sync.waitFor { gb.pending() != null && qrShown(screen) })
        val txn = gb.pending()!!
        assertEquals("13.00", txn.amount)
        assertTrue(invoices().isEmpty())

        gb.pay(txn)

        val line = assertPaid("gbpay")
        assertEquals(txn.gbpReferenceNo, line["payment_transaction_id"].checkString())

        refundSale(line)
        assertEquals("R", txn.status)
        assertEquals(13.0, txn.refunds.single()["refundAmount"].anyDouble(), 0.001)
    }
}
