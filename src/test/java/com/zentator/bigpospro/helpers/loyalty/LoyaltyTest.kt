/*
 * Checks the loyalty flow against the test backend held by `support`. It covers point calculation
 * and earning on a paid invoice, redeeming points into a cart, and applying and refusing discount
 * vouchers, and it runs two full change-screen sales under Robolectric. Each test seeds members
 * and balances both in local SQLite and in the backend, then drives either the helper objects
 * directly or the checkout UI. Results arrive through `RefreshWithDictionary` or lambda callbacks,
 * so each call stores its result in a local variable and then waits on it with `support.waitFor`.
 */
package com.zentator.bigpospro.helpers.loyalty

import android.content.ContentValues
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.zentator.bigpospro.R
import com.zentator.bigpospro.activity.ChangeAmountActivity
import com.zentator.bigpospro.activity.CheckoutSupport
import com.zentator.bigpospro.activity.DashBoardTestSupport.find
import com.zentator.bigpospro.activity.DashBoardTestSupport.idle
import com.zentator.bigpospro.activity.DashBoardTestSupport.touch
import com.zentator.bigpospro.backend.BackendStandIn
import com.zentator.bigpospro.database.DBHelper
import com.zentator.bigpospro.fragment.customer.SearchCustomerFragment
import com.zentator.bigpospro.fragment.loyalty.VoucherPopupFragment
import com.zentator.bigpospro.fragment.payment.SubPaymentDialogFragment
import com.zentator.bigpospro.fragment.redeem.RedeemPointFragment
import com.zentator.bigpospro.global.Consts
import com.zentator.bigpospro.global.Preferences
import com.zentator.bigpospro.helpers.config.SqliteManager
import com.zentator.bigpospro.helpers.config.toJsonObject
import com.zentator.bigpospro.helpers.customer.CustomerTestSupport
import com.zentator.bigpospro.helpers.invoice.ADDLoyaltyPoints
import com.zentator.bigpospro.helpers.loyalty.voucher.SetupInvoiceVoucherData
import com.zentator.bigpospro.helpers.loyalty.voucher.VoucherData
import com.zentator.bigpospro.helpers.redeempoint.RedeemPoint
import com.zentator.bigpospro.http.loyaltyapi.LoyaltyAPIs
import com.zentator.bigpospro.interfaces.RefreshWithDictionary
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Loyalty points earned on a paid invoice, and points and vouchers at checkout. */
@RunWith(RobolectricTestRunner::class)
class LoyaltyTest {
    /**
     * JUnit 4 builds a new instance of the class for every test, so each test gets its own support
     * and backend, and `stop()` below tears them down afterwards.
     */
    private val support = CustomerTestSupport()

    @After
    fun stop() = support.stop()

    @Test
    fun pointsAreEarnedOnAPaidInvoice() {
        // One point for every full 10.00 spent; Ann holds 20 points.
        support.backend.spendAmount = 10.0
        support.backend.earnPoint = 1
        // The backend balance is seeded to match the local customer row on the next line, so the
        // service's figures and the local ones start equal.
        support.backend.seedPoints("7", "3", 20)
        support.member(7, "Ann", "5550101", points = 20)

        // The checkout asks the loyalty service what the 45.00 order earns (as updateData does).
        var loyaltyData: HashMap<String, Any?>? = null
        // The redeem points are 0 and both voucher barcodes are empty, so the service is asked
        // only for what the 45.00 total earns; `toJsonObject` turns the map into the request body.
        LoyaltyAPIs.loyaltyPointCalculation(support.context, hashMapOf<String, Any>(
            "customer_id" to "7", "redeem_point" to 0, "order_grand_total" to "45.00", "customer_terminal_id" to "3",
            "item_voucher_barcode" to "", "discount_voucher_barcode" to ""
        ).toJsonObject(), object : RefreshWithDictionary {
            // The callback fills `loyaltyData`; that map is passed on unchanged as `LoyaltyData`
            // below, so earning depends on this earlier calculation.
            override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {
                loyaltyData = dataDic
            }
        })
        // `waitFor` returns false if the callback never arrives, which makes this assertion fail
        // instead of letting a null reach the next step.
        assertTrue(support.waitFor { loyaltyData != null })

        // The paid invoice 55 adds them to the member (as SetupInvoice does).
        val ann = SqliteManager.getSelectResult("SELECT * FROM customer WHERE id = 7").single()
        ADDLoyaltyPoints.addCustomerPoint(hashMapOf(
            "customerData" to ann, "customer_terminal_id" to "3", "invoice_id" to "55", "customer_id" to "7",
            "invoice_terminal_id" to "3", "invoice_amount" to "45.00", "LoyaltyData" to loyaltyData
        ))

        // 20 held plus 4 earned gives 24, where 4 is the number of full 10.00 steps in 45.00.
        assertEquals(24.0, SqliteManager.getSelectResult("SELECT loyalty_points FROM customer WHERE id = 7").single()["loyalty_points"].toString().toDouble(), 0.0)
        // `single()` also checks that the purchase wrote exactly one history row for Ann.
        val history = SqliteManager.getSelectResult("SELECT * FROM loyalty_history WHERE loyalty_customer_id = 7").single()
        assertEquals("Purchase", history["loyalty_remark"])
        assertEquals(4.0, history["loyalty_points"].toString().toDouble(), 0.0)
        // The history row stores the balance after the purchase (24), not the 20 she started with.
        assertEquals(24.0, history["loyalty_points_balance"].toString().toDouble(), 0.0)
        assertEquals("55", history["loyalty_invoice_id"].toString())
    }

    @Test
    fun pointsAreRedeemedOnTheOrderWithinTheBalance() {
        // Only the balance matters here: the cart is order 1 for member 7, and `redeem` sends its
        // total as 30.00.
        support.backend.seedPoints("7", "3", 20)
        support.member(7, "Ann", "5550101", points = 20)
        support.order(1, 6, userId = 7)

        // 5 points is within Ann's 20, so the service accepts them and the cart row's
        // `redeem_points` becomes 5.
        assertEquals(true, redeem(5)["status"])
        assertEquals(5.0, SqliteManager.getSelectResult("SELECT redeem_points FROM mst_cart WHERE id = 1").single()["redeem_points"].toString().toDouble(), 0.0)

        // More than Ann holds: the loyalty service grants none and the order keeps its 5.
        val refused = redeem(50)
        // 50 is more than the 20 Ann holds, so the status comes back false.
        assertEquals(false, refused["status"])
        assertEquals("0", refused["convert_redeem_amount_in_point"])
        // The refused request leaves the cart row as the accepted one set it, so it still holds 5.
        assertEquals(5.0, SqliteManager.getSelectResult("SELECT redeem_points FROM mst_cart WHERE id = 1").single()["redeem_points"].toString().toDouble(), 0.0)
    }

    /** What the redeem popup sends for [points] typed in at checkout of order 1 (30.00). */
    private fun redeem(points: Int): HashMap<String, Any?> {
        // The callback fills this map; it stays null until the service answers.
        var result: HashMap<String, Any?>? = null
        RedeemPoint.addPointstoCart(support.view, support.context, hashMapOf(
            "point" to points.toString(), "grandTotal" to "30.00", "customer_terminal_id" to "3", "customer_id" to "7",
            "cart_id" to "1", "order_id" to "", "layout_type" to "S"
        ), object : RefreshWithDictionary {
            override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {
                result = dataDic
            }
        })
        assertTrue(support.waitFor { result != null })
        // The assertion above has already proven the map non-null, so `!!` cannot throw here.
        return result!!
    }

    @Test
    fun aVoucherIsAppliedAtCheckoutAndRefusedOnceUsed() {
        support.member(7, "Ann", "5550101")
        // This voucher is seeded without a customer, unlike the one in the change-screen test
        // further down.
        support.backend.seedVoucher("DISC10", BackendStandIn.DISCOUNT_VOUCHER, name = "10 off", amount = 10.0)
        support.order(1, 6, userId = 7)

        // `code` defaults to `DISC10`, and 30.00 covers its 10.00 value.
        val applied = apply(cartId = "1", total = "30.00")
        assertEquals(true, applied["status"])
        val voucher = SqliteManager.getSelectResult("SELECT * FROM mst_cart_voucher WHERE cart_id = 1").single()
        assertEquals("DISC10", voucher["voucher_barcode"])
        assertEquals("Discount", voucher["reward_type"])
        assertEquals(10.0, voucher["voucher_amount"].toString().toDouble(), 0.0)

        // Invoice 55 is paid with it: the app tells the loyalty service the voucher is used.
        SetupInvoiceVoucherData().voucherUpdateStatusAPI(support.context, hashMapOf(
            "customer_id" to "7", "item_voucher_barcode" to "", "discount_voucher_barcode" to "DISC10",
            "customer_terminal_id" to "3", "invoice_id" to "55", "invoice_amount" to "20.00"
        ))
        // Status "2" on the single backend voucher row is what the used-voucher call sets;
        // `single()` also requires that only one voucher exists.
        assertTrue(support.waitFor { support.backend.rows("voucher").single()["status"] == "2" })

        // The next order cannot use it again.
        support.order(2, 6, userId = 7)
        // Order 2 is a fresh cart for the same member, so the refusal can only come from the
        // voucher's state on the backend.
        val refused = apply(cartId = "2", total = "30.00")
        assertEquals(false, refused["status"])
        // The test expects this exact message code for a voucher that has already been used.
        assertEquals("2007", refused["discount_voucher_msg_code"])
        // A refused voucher writes no `mst_cart_voucher` row for the cart.
        assertTrue(SqliteManager.getSelectResult("SELECT id FROM mst_cart_voucher WHERE cart_id = 2").isEmpty())
    }

    @Test
    fun aDiscountVoucherIsRefusedOnAnOrderBelowItsValue() {
        support.member(7, "Ann", "5550101")
        support.backend.seedVoucher("DISC50", BackendStandIn.DISCOUNT_VOUCHER, name = "50 off", amount = 50.0)
        support.order(1, 6, userId = 7)

        // The voucher is worth 50.00 against a 30.00 total, so it is refused.
        val refused = apply(cartId = "1", total = "30.00", code = "DISC50")
        assertEquals(false, refused["status"])
        assertEquals("3001", refused["discount_voucher_msg_code"])
        // The refusal still reports the voucher's amount, 50.
        assertEquals(50.0, refused["voucher_amount"].toString().toDouble(), 0.0)
        assertTrue(SqliteManager.getSelectResult("SELECT id FROM mst_cart_voucher WHERE cart_id = 1").isEmpty())
    }

    /** What the voucher popup sends for a discount voucher code typed in at checkout. */
    private fun apply(cartId: String, total: String, code: String = "DISC10"): HashMap<String, Any?> {
        var result: HashMap<String, Any?>? = null
        // Unlike the other helpers, this call takes a trailing lambda as its callback; the empty
        // cart, table and loyalty maps stand for a retail order with no lines.
        VoucherData().voucherDataAddinCart(support.view, support.context, hashMapOf(
            "redeem_point" to "0", "order_grand_total" to total, "item_voucher_barcode" to code, "cart_id" to cartId,
            "layout_type" to "S", "CustomerDetail" to hashMapOf<String, Any?>("id" to "7", "terminalid" to "3"),
            "CartArr" to ArrayList<HashMap<String, Any?>>(), "tableData" to hashMapOf<String, Any?>(), "isTakeAway" to false,
            "OLDVoucherCode" to "", "isItemVoucher" to false, "loyaltyData" to hashMapOf<String, Any?>(),
            "isCustomerVoucher" to false, "voucher_amount" to "", "tableID" to ""
        )) { result = it }
        assertTrue(support.waitFor { result != null })
        return result!!
    }

    // Lina (40 points) redeems 10 on the change screen and pays the 3.00 left in cash, earning 1 point (1 per 10.00);
    // the app uploads the sale's loyalty history, and her next order starts from 31
    @Test
    @Config(qualifiers = "w1280dp-h800dp-land-mdpi")
    fun pointsEarnedAndRedeemedInASaleCarryToTheNextOrder() {
        // `enableRedeem` runs before any screen is built, and it sets up the synced terminal that
        // `payTeaAndCoffee` then pays on.
        enableRedeem()
        support.member(8, "Lina", "5550108", points = 40)
        // The row returned by `seedPoints` is kept and read after the sale; the assertion further
        // down expects it to show the backend's new balance.
        val book = support.backend.seedPoints("8", "3", 40)
        val screen = attachMember(CheckoutSupport.payTeaAndCoffee())
        redeemTen(screen)
        // The exact button on the Cash row pays the 3.00 still owed, which completes the sale.
        touch(option(screen, CheckoutSupport.CASH).findViewById(R.id.tvExact))

        // The test waits until both history rows, the purchase and the redeem, are marked `sync =
        // 1`.
        assertTrue(support.waitFor { SqliteManager.getSelectResult("SELECT loyalty_id FROM loyalty_history WHERE sync = 1").size == 2 })
        // `whole` truncates, so a stored value such as "41.0" compares as 41.
        fun whole(value: Any?) = value.toString().toDouble().toInt()
        val history = SqliteManager.getSelectResult("SELECT * FROM loyalty_history ORDER BY loyalty_id").map { row ->
            listOf(row["loyalty_remark"]) + listOf("loyalty_start_point_balance", "loyalty_points", "loyalty_points_balance").map { whole(row[it]) }
        }
        // Rows are in `loyalty_id` order. The purchase takes 40 to 41 with 1 point, then the
        // redeem takes 41 to 31 with 10 points.
        assertEquals(listOf(listOf("Purchase", 40, 1, 41), listOf("Redeem", 41, 10, 31)), history)
        val lina = SqliteManager.getSelectResult("SELECT loyalty_points FROM customer WHERE id = 8").single()
        // The local customer row and the backend row must both end at 31.
        assertEquals(listOf(31, 31), listOf(whole(lina["loyalty_points"]), whole(book["loyalty_points"])))

        // The next order: Lina attached again; the redeem popup shows the balance the loyalty service gave.
        val next = attachMember(CheckoutSupport.payTeaAndCoffee())
        // The points row opens the redeem popup; its total comes from the service, so it shows the
        // balance after the first sale.
        touch(next.findViewById(R.id.llRedeemedAmount))
        val shown = find(next.supportFragmentManager, RedeemPointFragment::class.java)!!.requireView().findViewById<TextView>(R.id.tvTotalPoint)
        // The label text is cut after its first colon and parsed, so "Points : 31" gives 31.0;
        // with no colon the whole text is parsed.
        assertEquals(31.0, shown.text.toString().substringAfter(":").trim().toDouble(), 0.0)
    }

    /** A synced terminal whose settings enable redeeming. */
    private fun enableRedeem() {
        CheckoutSupport.setupSyncedTerminal(support.context)
        // `replace` changes nothing unless the stored settings hold exactly this pair, so the
        // terminal setup must write the flag in this form.
        Preferences.setPreference(support.context, Consts.SETTINGDATA,
            Preferences.getPreference(support.context, Consts.SETTINGDATA).replace("\"is_redeem_enable\":\"0\"", "\"is_redeem_enable\":\"1\""))
    }

    /** 10 points redeemed from the change screen's points row, which leaves 3.00 of the 13.00 order. */
    private fun redeemTen(screen: ChangeAmountActivity) {
        touch(screen.findViewById(R.id.llRedeemedAmount))
        // The popup is looked up through the fragment manager; `!!` fails the test if touching the
        // row did not show it.
        val redeem = find(screen.supportFragmentManager, RedeemPointFragment::class.java)!!.requireView()
        redeem.findViewById<EditText>(R.id.edtInputedPoint).setText("10")
        touch(redeem.findViewById(R.id.cardRedeem))
        // 13.00 for tea and coffee, minus 10 points worth 1.00 each, leaves 3.00. The wait ends
        // once the screen shows that total.
        assertTrue(support.waitFor { screen.findViewById<TextView>(R.id.tvTotalPrice).text.toString() == "3.00" })
    }

    /** The member, picked from the customer search of the change screen, once her points row is shown. */
    private fun attachMember(screen: ChangeAmountActivity): ChangeAmountActivity {
        // The first customer row is taken, so these tests seed exactly one member.
        touch(screen.findViewById(R.id.llCustomerAddOnly))
        assertTrue(support.waitFor { firstRow(screen, SearchCustomerFragment::class.java, R.id.recCustomerList) != null })
        touch(firstRow(screen, SearchCustomerFragment::class.java, R.id.recCustomerList)!!.findViewById(R.id.llCustomerList))
        // The points row appears only once a member is attached, so its being shown marks the end
        // of the pick.
        assertTrue(support.waitFor { screen.findViewById<View>(R.id.llRedeemedAmount).isShown })
        return screen
    }

    // On the change screen Ann (40 points), attached from the search, redeems 10 points and her 2.00 voucher;
    // Cash exact pays the 1.00 left
    @Test
    @Config(qualifiers = "w1280dp-h800dp-land-mdpi")
    fun pointsAndAVoucherRedeemedOnTheChangeScreenArePaid() {
        enableRedeem()
        // The Loyalty Voucher payment option gets id 5, which `option(screen, 5)` looks up below.
        DBHelper.getInstance(support.context).writableDatabase.insert("paymentoptions", null, ContentValues().apply {
            put("id", 5); put("name", "Voucher"); put("type", "Loyalty Voucher"); put("status", 1); put("applicable_for", "2")
        })
        support.member(7, "Ann", "5550101", points = 40)
        support.backend.seedPoints("7", "3", 40)
        // This voucher is tied to Ann (customer 7 on terminal 3), the member attached below.
        support.backend.seedVoucher("ANN2", BackendStandIn.DISCOUNT_VOUCHER, amount = 2.0, customerId = "7", customerTerminalId = "3")
        val screen = attachMember(CheckoutSupport.payTeaAndCoffee())

        redeemTen(screen)
        assertEquals("10.00", screen.findViewById<TextView>(R.id.tvRedeemedAmount).text.toString())

        // The voucher option, then Merchant voucher, then her code.
        touch(option(screen, 5).findViewById(R.id.llPaymentContainer))
        assertTrue(support.waitFor { firstRow(screen, SubPaymentDialogFragment::class.java, R.id.rcvSubPaymentList) != null })
        // The first sub-payment row is the one the test touches to reach the voucher popup.
        touch(firstRow(screen, SubPaymentDialogFragment::class.java, R.id.rcvSubPaymentList)!!.findViewById(R.id.tvSubPayment))
        assertTrue(support.waitFor { find(screen.supportFragmentManager, VoucherPopupFragment::class.java)?.view != null })
        val voucher = find(screen.supportFragmentManager, VoucherPopupFragment::class.java)!!.requireView()
        voucher.findViewById<EditText>(R.id.edtVoucherCode).setText("ANN2")
        touch(voucher.findViewById(R.id.tvSubmitVoucher))
        // 3.00 left after the points, minus the 2.00 voucher, gives 1.00.
        assertTrue(support.waitFor { screen.findViewById<TextView>(R.id.tvTotalPrice).text.toString() == "1.00" })
        val calculation = "loyalty/v1/point/calculateloyaltypoint"
        // This counts the calculation calls made so far, so that only the calls made while paying
        // are checked at the end.
        val checked = support.backend.bodies.count { it.first == calculation }

        touch(option(screen, CheckoutSupport.CASH).findViewById(R.id.tvExact))
        val redeemed = "SELECT * FROM loyalty_history WHERE loyalty_remark = 'Redeem'"
        // Paying must both write the local redeem history and mark the backend voucher used
        // (status "2") before the checks run.
        assertTrue(support.waitFor { SqliteManager.getSelectResult(redeemed).isNotEmpty() && support.backend.rows("voucher").single()["status"] == "2" })
        val invoice = CheckoutSupport.invoices().single()
        // `sub_total` is 13.00 and `grand_total` is 13.00 − 10.00 − 2.00 = 1.00. The cash paid is
        // 1.00, and 10 points are stored as 10.00.
        assertEquals(listOf(13.0, 1.0, 1.0, 10.0, 10.0),
            listOf("sub_total", "grand_total", "paid_amount", "redeem_points", "redeem_point_amount").map { invoice[it].toString().toDouble() })
        val points = SqliteManager.getSelectResult(redeemed).single()
        // `loyalty_points` is compared as text and reads "10.0".
        assertEquals(listOf("7", "10.0", invoice["id"].toString()), listOf("loyalty_customer_id", "loyalty_points", "loyalty_invoice_id").map { points[it].toString() })
        val used = SqliteManager.getSelectResult("SELECT * FROM mst_invoice_voucher_details").single()
        assertEquals(listOf("ANN2", "2.0", invoice["id"].toString()), listOf("voucher_barcode", "voucher_amount", "invoice_id").map { used[it].toString() })
        // The backend voucher row records the invoice that used it.
        assertEquals(invoice["id"].toString(), support.backend.rows("voucher").single()["used_invoice_id"])
        // The point calculation made once the voucher is on the order carries its barcode.
        assertEquals(listOf("ANN2"), support.backend.bodies.filter { it.first == calculation }.drop(checked)
            .map { it.second["discount_voucher_barcode"].asString })
    }

    /** The first row of the list [listId] in the shown dialog [type], once it is there. */
    private fun firstRow(screen: ChangeAmountActivity, type: Class<out Fragment>, listId: Int): View? =
        find(screen.supportFragmentManager, type)?.view?.findViewById<RecyclerView>(listId)?.findViewHolderForAdapterPosition(0)?.itemView

    /** The row of payment option [id], the list scrolled to it as a cashier would. */
    private fun option(screen: ChangeAmountActivity, id: Int): View {
        // Ids are compared as numbers, so a stored "5" or "5.0" both match. If nothing matches,
        // the position is −1 and the lookup below throws.
        val position = screen.paymentList.indexOfFirst { it["id"].toString().toDouble().toInt() == id }
        screen.findViewById<RecyclerView>(R.id.rcvPaymentList).scrollToPosition(position)
        // Running the looper after the scroll lets the list bind the row; without it the view
        // holder can be null and `!!` throws.
        idle()
        return screen.findViewById<RecyclerView>(R.id.rcvPaymentList).findViewHolderForAdapterPosition(position)!!.itemView
    }
}
