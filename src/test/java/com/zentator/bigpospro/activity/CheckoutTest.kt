/*
 * Drives the payment screen end to end under Robolectric. Each test builds a terminal (with
 * CheckoutSupport, or DashBoardTestSupport for the cake case) and fills the cart. It then pays
 * through a row of the payment list, the amount keypad or the PromptPay QR, and reads the saved
 * invoice, payment, surcharge and option rows back from the database. The expected figures come
 * from the 13.00 cart: 7.00 change on 20 cash, a 5/8 split, a 2% card charge of 0.26, 5-cent
 * rounding of 13.01 and a 5% surcharge of 0.65. NativePdf replaces PdfDocument's native methods
 * for the one test that writes a receipt PDF.
 */
package com.zentator.bigpospro.activity

import android.content.ContentValues
import android.content.DialogInterface
import android.graphics.pdf.PdfDocument
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.zentator.bigpospro.R
import com.zentator.bigpospro.activity.CheckoutSupport.CARD
import com.zentator.bigpospro.activity.CheckoutSupport.CASH
import com.zentator.bigpospro.activity.CheckoutSupport.idle
import com.zentator.bigpospro.activity.CheckoutSupport.invoices
import com.zentator.bigpospro.activity.CheckoutSupport.paymentRow
import com.zentator.bigpospro.activity.CheckoutSupport.payments
import com.zentator.bigpospro.activity.DashBoardTestSupport.row
import com.zentator.bigpospro.activity.DashBoardTestSupport.rowShowing
import com.zentator.bigpospro.activity.DashBoardTestSupport.touch
import com.zentator.bigpospro.database.DBHelper
import com.zentator.bigpospro.fragment.addtocart.ProductVariationFragment
import com.zentator.bigpospro.fragment.payment.ProductAmountEnterFragment
import com.zentator.bigpospro.fragment.qr_code.QrCodeShowFragment
import com.zentator.bigpospro.fragment.surcharge.SurchargeListFragment
import com.zentator.bigpospro.helpers.payment.proptpay.PromptPayCodeGenerator
import com.zentator.bigpospro.global.Consts
import com.zentator.bigpospro.global.Preferences
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.helpers.config.anyDouble
import com.zentator.bigpospro.helpers.config.SqliteManager
import com.zentator.bigpospro.helpers.config.checkString
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.io.OutputStream

// The payment screen the dashboard's Pay button opens for Tea 5.00 + Coffee 8.00.
@RunWith(RobolectricTestRunner::class)
class CheckoutTest {
    /**
     * A getter, so each use returns the application of the test that is running.
     */
    private val context get() = RuntimeEnvironment.getApplication()

    /** Types the amount on the open amount keypad and presses Enter. */
    private fun keypad(screen: ChangeAmountActivity, digits: String) {
        // Takes the most recently added keypad fragment. Only the digits 1, 5 and 0 are mapped;
        // any other digit makes getValue throw.
        val keypad = screen.supportFragmentManager.fragments.filterIsInstance<ProductAmountEnterFragment>().last()
        val keys = mapOf('1' to R.id.iv_one, '5' to R.id.iv_five, '0' to R.id.iv_zero)
        for (digit in digits) keypad.requireView().findViewById<ImageView>(keys.getValue(digit)).performClick()
        // An empty digits string presses Enter only, which accepts the amount the keypad already
        // holds.
        keypad.requireView().findViewById<TextView>(R.id.iv_enter).performClick()
        idle()
    }

    // Quick cash 20 for 13.00 saves the invoice with 7.00 change and one cash line
    @Test
    fun cashPaymentSavesTheInvoiceWithItsChange() {
        CheckoutSupport.setupSyncedTerminal(context)
        val screen = CheckoutSupport.payTeaAndCoffee()
        // The total is 5.00 for Tea plus 8.00 for Coffee.
        assertEquals(13.0, screen.paymentTotal.anyDouble(), 0.001)
        val cash = paymentRow(screen, CASH)
        // The quick-cash button offers 20.00 for a 13.00 bill; tapping it pays at once, with no
        // keypad.
        assertEquals("20.00", cash.findViewById<TextView>(R.id.tvSecondValue).text.toString())
        cash.findViewById<TextView>(R.id.tvSecondValue).performClick()
        idle()

        val invoice = invoices().single()
        assertEquals(13.0, invoice["grand_total"].anyDouble(), 0.001)
        // The change is 20.00 tendered minus 13.00 due. paid_amount holds the 13.00 due, while the
        // cash line below holds the full 20.00 tendered.
        assertEquals(7.0, invoice["change_amount"].anyDouble(), 0.001)
        assertEquals(13.0, invoice["paid_amount"].anyDouble(), 0.001)
        // The cash line records what was tendered.
        val line = payments(invoice["id"]).single()
        assertEquals("$CASH", line["payment_id"].checkString())
        assertEquals(20.0, line["payment_amount"].anyDouble(), 0.001)
        // One detail row each for Tea and Coffee.
        assertEquals(2, CheckoutSupport.invoiceDetails(invoice["id"]).size)
        // After payment the screen shows the change panel with the same 7.00.
        assertEquals(View.VISIBLE, screen.findViewById<LinearLayout>(R.id.llChangeAmout).visibility)
        assertTrue(screen.findViewById<TextView>(R.id.tvChangeAmt).text.toString().contains("7.00"))
    }

    // Once paid, the change screen's Online receipt is in reach; a touch makes the receipt's PDF to send
    @Test
    @Config(qualifiers = "w1280dp-h800dp-land-mdpi", shadows = [NativePdf::class])
    fun onlineReceiptMakesTheReceiptPdf() {
        CheckoutSupport.setupSyncedTerminal(context)
        val screen = CheckoutSupport.payTeaAndCoffee()
        // Exact pays the 13.00 total in cash, which leads to the change screen.
        paymentRow(screen, CASH).findViewById<TextView>(R.id.tvExact).performClick()
        idle()
        // touch dispatches through the window, so the wide landscape qualifier is needed for
        // llOnlineReceipt to lie inside it.
        DashBoardTestSupport.touch(screen.findViewById(R.id.llOnlineReceipt))
        assertEquals("Receipt.pdf", File(screen.pdfPath).name)
        // The content is what NativePdf.nativeWriteTo wrote, which shows the PDF went through
        // PdfDocument.writeTo.
        assertTrue(File(screen.pdfPath).readText().startsWith("%PDF"))
    }

    /** Android's PDF writer is native code that this host lacks: here a document is written as an empty PDF. */
    @Implements(PdfDocument::class)
    class NativePdf {
        /**
         * Returns handle 1 in place of a native document pointer.
         */
        @Implementation
        protected fun nativeCreateDocument() = 1L

        /**
         * Writes a minimal header and end marker whatever pages were drawn; document and chunk are
         * not read.
         */
        @Implementation
        protected fun nativeWriteTo(document: Long, out: OutputStream, chunk: ByteArray) = out.write("%PDF-1.4\n%%EOF\n".toByteArray())

        companion object {
            @JvmStatic
            @Implementation
            protected fun nativeStartPage(document: Long, width: Int, height: Int, left: Int, top: Int, right: Int, bottom: Int) = 1L
        }
    }

    // Split tender, 5.00 in cash then the 8.00 balance by credit card
    @Test
    fun splitCashAndCardPaymentSavesBothLines() {
        CheckoutSupport.setupSyncedTerminal(context)
        // With split enabled, tapping a row opens the amount keypad instead of paying the whole
        // bill.
        Preferences.setPreference(context, Consts.IsSplitPaymentEnable, true)
        val screen = CheckoutSupport.payTeaAndCoffee()
        paymentRow(screen, CASH).findViewById<View>(R.id.llPaymentContainer).performClick()
        idle()
        keypad(screen, "5")
        // Nothing is saved while a balance remains.
        assertTrue(invoices().isEmpty())
        // The balance is 13.00 minus 5.00 in cash.
        assertEquals(8.0, screen.splitedRestOfTotal.anyDouble(), 0.001)
        assertTrue(screen.findViewById<TextView>(R.id.tvTotalPrice).text.toString().contains("8.00"))

        // Waits out the quick-tap guard so the card tap is not ignored.
        CheckoutSupport.settle()
        paymentRow(screen, CARD).findViewById<View>(R.id.llPaymentContainer).performClick()
        idle()
        // Enter alone takes the 8.00 balance onto the card, which settles the bill.
        keypad(screen, "")

        val invoice = invoices().single()
        assertEquals(13.0, invoice["paid_amount"].anyDouble(), 0.001)
        // Change is 0 because the two lines add up to exactly 13.00.
        assertEquals(0.0, invoice["change_amount"].anyDouble(), 0.001)
        val lines = payments(invoice["id"])
        assertEquals(listOf("$CASH" to 5.0, "$CARD" to 8.0), lines.map { it["payment_id"].checkString() to it["payment_amount"].anyDouble() })
    }

    // In a split, an amount above the balance is refused and nothing is recorded
    @Test
    fun splitAmountAboveTheBalanceIsRefused() {
        CheckoutSupport.setupSyncedTerminal(context)
        Preferences.setPreference(context, Consts.IsSplitPaymentEnable, true)
        val screen = CheckoutSupport.payTeaAndCoffee()
        paymentRow(screen, CASH).findViewById<View>(R.id.llPaymentContainer).performClick()
        idle()
        // 50 is above the 13.00 balance.
        keypad(screen, "50")

        assertEquals(StringFile.payment_amount_greater_then_balance, ShadowToast.getTextOfLatestToast())
        // The refused amount leaves no split entry, and the balance field stays unset.
        assertTrue(screen.tempArry.isEmpty())
        assertEquals("", screen.splitedRestOfTotal)
        assertTrue(invoices().isEmpty())
    }

    // In a split where cash rounds the 13.01 balance down to 13.00, 5.00 typed in cash is paid as 5.00 and 8.01 stays due
    @Test
    @Config(qualifiers = "w1280dp-h800dp-land-mdpi")
    fun splitCashBelowARoundedDownBalanceKeepsTheTypedAmount() {
        // Tea at 5.01 makes the balance 13.01, which cash rounding would bring down to 13.00.
        CheckoutSupport.setupSyncedTerminal(context, ""","enable_rounding":"1","with_without_cents":"0","rounding_type":"0"""", teaPrice = 5.01)
        Preferences.setPreference(context, Consts.IsSplitPaymentEnable, true)
        val screen = CheckoutSupport.payTeaAndCoffee()
        val cash = screen.paymentList.indexOfFirst { it["id"].toString().toDouble().toInt() == CASH }
        // row() lays the list out, and touch dispatches a real tap through the window.
        touch(screen.findViewById<RecyclerView>(R.id.rcvPaymentList).row(cash).findViewById(R.id.llPaymentContainer))
        keypad(screen, "5")

        assertTrue(invoices().isEmpty())
        assertEquals(5.0, screen.tempArry.single()["value"].anyDouble(), 0.001)
        // The remainder is 13.01 minus 5.00, taken from the unrounded balance.
        assertEquals(8.01, screen.splitedRestOfTotal.anyDouble(), 0.001)
    }

    // A payment method of the store's own type (here NETS) is saved as the invoice's payment line
    @Test
    @Config(qualifiers = "w1280dp-h800dp-land-mdpi")
    fun paymentMethodOfAnotherTypeIsSaved() {
        CheckoutSupport.setupSyncedTerminal(context)
        // Inserted after setupSyncedTerminal, whose delete would otherwise remove it.
        DBHelper.getInstance(context).writableDatabase.insert("paymentoptions", null, ContentValues().apply {
            put("id", 7); put("name", "NETS"); put("type", "NETS"); put("status", 1); put("applicable_for", "2")
        })
        val screen = CheckoutSupport.payTeaAndCoffee()
        val nets = screen.paymentList.indexOfFirst { it["id"].toString().toDouble().toInt() == 7 }
        // A single tap on an option of another type saves the whole bill; no keypad opens.
        touch(screen.findViewById<RecyclerView>(R.id.rcvPaymentList).row(nets).findViewById(R.id.llPaymentContainer))

        val invoice = invoices().single()
        val line = payments(invoice["id"]).single()
        assertEquals("7", line["payment_id"].checkString())
        assertEquals(13.0, line["payment_amount"].anyDouble(), 0.001)
    }

    // A 2% credit card charge is added to the card line and kept as the invoice's card charge
    @Test
    fun creditCardChargeIsPaidAndRecorded() {
        // The settings turn on a 2% charge on credit card payments.
        CheckoutSupport.setupSyncedTerminal(context, ""","enable_creditcard_service_charge":"1","creditcard_service_charge_rate":"2"""")
        val screen = CheckoutSupport.payTeaAndCoffee()
        paymentRow(screen, CARD).findViewById<View>(R.id.llPaymentContainer).performClick()
        idle()

        val invoice = invoices().single()
        // 2% of 13.00 is 0.26, and 13.00 plus 0.26 gives 13.26; no rounding applies to the card.
        assertEquals(0.26, invoice["creditcard_service_charge_amt"].anyDouble(), 0.001)
        assertEquals(13.26, invoice["grand_total"].anyDouble(), 0.001)
        assertEquals(0.0, invoice["rounding_value"].anyDouble(), 0.001)
        assertEquals(13.26, payments(invoice["id"]).single()["payment_amount"].anyDouble(), 0.001)
    }

    // Cash is rounded to 5 cents (13.01 collects 13.00); the difference is the invoice's rounding
    @Test
    fun cashIsRoundedToFiveCents() {
        // Same rounding settings as the split case, with a 13.01 bill.
        CheckoutSupport.setupSyncedTerminal(context, ""","enable_rounding":"1","with_without_cents":"0","rounding_type":"0"""", teaPrice = 5.01)
        val screen = CheckoutSupport.payTeaAndCoffee()
        val cash = paymentRow(screen, CASH)
        cash.findViewById<TextView>(R.id.tvExact).performClick()
        idle()

        val invoice = invoices().single()
        assertEquals(13.0, invoice["grand_total"].anyDouble(), 0.001)
        // The rounding value is the collected 13.00 minus the 13.01 due, which is -0.01.
        assertEquals(-0.01, invoice["rounding_value"].anyDouble(), 0.001)
        assertEquals(13.0, payments(invoice["id"]).single()["payment_amount"].anyDouble(), 0.001)
    }

    // PromptPay shows the QR of the amount; once it is confirmed paid the payment is saved
    @Test
    fun promptPayConfirmedPaidSavesThePayment() {
        CheckoutSupport.setupSyncedTerminal(context)
        CheckoutSupport.addPromptPay(context, "0812345678")
        val screen = CheckoutSupport.payTeaAndCoffee()
        paymentRow(screen, CheckoutSupport.PROMPTPAY).findViewById<View>(R.id.llPaymentContainer).performClick()
        idle()
        val qr = screen.supportFragmentManager.fragments.filterIsInstance<QrCodeShowFragment>().single()
        // The expected QR is generated from the configured mobile number and the total formatted
        // as "13.00".
        assertEquals(PromptPayCodeGenerator("0812345678", "13.00").code, qr.qrCode)
        // Showing the QR saves nothing; only confirmation does.
        assertTrue(invoices().isEmpty())

        // The status tap asks for confirmation, and the positive button accepts it.
        qr.requireView().findViewById<TextView>(R.id.tvPaymentStatus).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()

        val invoice = invoices().single()
        val line = payments(invoice["id"]).single()
        assertEquals("${CheckoutSupport.PROMPTPAY}", line["payment_id"].checkString())
        assertEquals(13.0, line["payment_amount"].anyDouble(), 0.001)
    }

    // On the change screen: "Holiday 5%" picked from the surcharge row, then Cash exact saves 13.65 and the surcharge
    @Test
    @Config(qualifiers = "w1280dp-h800dp-land-mdpi")
    fun surchargePickedOnTheChangeScreenIsPaid() {
        CheckoutSupport.setupSyncedTerminal(context)
        // Surcharge 42, at 5% on all POS orders of branch 1, is seeded before the payment screen
        // opens.
        DashBoardTestSupport.seedSurcharge(DBHelper.getInstance(context).writableDatabase, 42, "Holiday", 5.0)
        val screen = CheckoutSupport.payTeaAndCoffee()

        touch(screen.findViewById(R.id.llSurcharge))
        // find also searches child fragment managers; the !! throws if the picker did not open.
        val picker = DashBoardTestSupport.find(screen.supportFragmentManager, SurchargeListFragment::class.java)!!.requireView()
        // The row label joins the name and rate, as in Holiday(5%).
        touch(picker.findViewById<RecyclerView>(R.id.rcvSurchargeList).rowShowing(R.id.tvSurchargeName, "Holiday(5%)").findViewById(R.id.llSurchargeListContainer))
        // Applies the picked surcharge to the bill.
        touch(picker.findViewById(R.id.tvSelectedSurcharge))
        val cash = screen.paymentList.indexOfFirst { it["id"].toString().toDouble().toInt() == CASH }
        touch(screen.findViewById<RecyclerView>(R.id.rcvPaymentList).row(cash).findViewById(R.id.tvExact))

        val invoice = invoices().single()
        // 5% of 13.00 is 0.65, so cash exact saves 13.65.
        assertEquals(13.65, invoice["grand_total"].anyDouble(), 0.001)
        val surcharge = SqliteManager.getSelectResult("select * from mst_invoice_surcharge").single { it["invoice_id"].toString() == invoice["id"].toString() }
        assertEquals(listOf("42", "Holiday"), listOf("surcharge_id", "surcharge_name").map { surcharge[it].checkString() })
        assertEquals(0.65, surcharge["surcharge_amount"].anyDouble(), 0.001)
    }

    // Cake added in its default size and paid exact in cash; the invoice keeps the option's quantity
    @Test
    @Config(qualifiers = "w1280dp-h800dp-land-mdpi")
    fun aPaidOptionKeepsItsQuantityOnTheInvoice() {
        // The dashboard fixture does not clear invoice tables, so they are emptied by hand below.
        DashBoardTestSupport.setupSyncedTerminal(context)
        val db = DBHelper.getInstance(context).writableDatabase
        for (table in listOf("mst_invoice", "mst_invoice_detail", "mst_invoice_sub_detail")) db.delete(table, null, null)
        // Gives Cash the applicable_for value that CheckoutSupport uses, which the dashboard
        // fixture's row lacks.
        db.update("paymentoptions", ContentValues().apply { put("applicable_for", "2") }, "id = $CASH", null)
        val dashboard = DashBoardTestSupport.startDashboard()
        DashBoardTestSupport.tapProduct(dashboard, DashBoardTestSupport.CAKE)
        // Add to cart keeps the default option, Small at +0.00.
        touch(DashBoardTestSupport.shown<ProductVariationFragment>(dashboard).requireView().findViewById(R.id.rlAddtocart))
        touch(dashboard.findViewById(R.id.tvPayretailer))
        // Polls with peek, which leaves the intent in place; nextStartedActivity then takes it on
        // the next line.
        DashBoardTestSupport.waitFor("the change screen") { shadowOf(dashboard).peekNextStartedActivity() != null }
        val screen = Robolectric.buildActivity(ChangeAmountActivity::class.java, shadowOf(dashboard).nextStartedActivity).setup().windowFocusChanged(true).get()
        // Waits out the quick-tap guard before the first tap on a payment row.
        CheckoutSupport.settle()
        val cash = screen.paymentList.indexOfFirst { it["id"].toString().toDouble().toInt() == CASH }
        touch(screen.findViewById<RecyclerView>(R.id.rcvPaymentList).row(cash).findViewById(R.id.tvExact))

        val invoice = invoices().single()
        // Cake 4.00 plus Small at 0.00.
        assertEquals(4.0, invoice["grand_total"].anyDouble(), 0.001)
        val option = SqliteManager.getSelectResult("select * from mst_invoice_sub_detail").single()
        // Option 31 is the Small row seeded by the dashboard fixture.
        assertEquals("31", option["modifier_option_id"].checkString())
        assertEquals(1.0, option["variant_qty"].anyDouble(), 0.001)
    }
}
