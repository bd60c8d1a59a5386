/*
 * Drives DashBoardActivity, the sell screen, on a terminal prepared by DashBoardTestSupport, using
 * taps, touches and the dialogs they open. open() applies optional setting overrides, seeds extra
 * rows, checks the plan and starts the activity. The tests read the cart from the activity's
 * tempCartList and tempCartDetails and, where it matters, from the tables it writes. Dialogs are
 * found with shown(), list rows are read with row(), and waitFor polls for results of asynchronous
 * work. The money checks rest on the seeded prices: Tea 5.00, Coffee 8.00, and Cake 4.00 small or
 * 5.00 large.
 */
package com.zentator.bigpospro.activity

import android.Manifest
import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zentator.bigpospro.R
import com.zentator.bigpospro.adapter.CartProductAdapter
import com.zentator.bigpospro.activity.DashBoardTestSupport.CAKE
import com.zentator.bigpospro.activity.DashBoardTestSupport.COFFEE
import com.zentator.bigpospro.activity.DashBoardTestSupport.TEA
import com.zentator.bigpospro.activity.DashBoardTestSupport.cartRow
import com.zentator.bigpospro.activity.DashBoardTestSupport.confirm
import com.zentator.bigpospro.activity.DashBoardTestSupport.enterPin
import com.zentator.bigpospro.activity.DashBoardTestSupport.idle
import com.zentator.bigpospro.activity.DashBoardTestSupport.longPressProduct
import com.zentator.bigpospro.activity.DashBoardTestSupport.optionMenu
import com.zentator.bigpospro.activity.DashBoardTestSupport.pickMenuItem
import com.zentator.bigpospro.activity.DashBoardTestSupport.row
import com.zentator.bigpospro.activity.DashBoardTestSupport.rowShowing
import com.zentator.bigpospro.activity.DashBoardTestSupport.shown
import com.zentator.bigpospro.activity.DashBoardTestSupport.tapProduct
import com.zentator.bigpospro.activity.DashBoardTestSupport.touch
import com.zentator.bigpospro.activity.DashBoardTestSupport.waitFor
import com.zentator.bigpospro.database.DBHelper
import com.zentator.bigpospro.fragment.addtocart.ProductVariationFragment
import com.zentator.bigpospro.fragment.customer.SearchCustomerFragment
import com.zentator.bigpospro.fragment.expresscheckout.ExpressCheckoutFragment
import com.zentator.bigpospro.fragment.pax.PaxDialogFragment
import com.zentator.bigpospro.fragment.permissions.CheckPermissionFragment
import com.zentator.bigpospro.fragment.productdiscount.ProductDiscountFragment
import com.zentator.bigpospro.fragment.promotion.PromotionSelectionListFragment
import com.zentator.bigpospro.fragment.saveOpenOrder.SaveOrderFragment
import com.zentator.bigpospro.fragment.saveOpenOrder.SaveOrderListFragment
import com.zentator.bigpospro.fragment.search.SearchDialogFragment
import com.zentator.bigpospro.fragment.splitorder.SplitOrderDialogFragment
import com.zentator.bigpospro.fragment.staff.ChangeStaffDialogFragment
import com.zentator.bigpospro.fragment.surcharge.SurchargeListFragment
import com.zentator.bigpospro.global.Consts
import com.zentator.bigpospro.global.Preferences
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.global.getCartID
import com.zentator.bigpospro.helpers.config.SqliteManager
import com.zentator.bigpospro.helpers.config.anyDouble
import com.zentator.bigpospro.helpers.config.checkArrayList
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.isPlanExpire
import com.zentator.bigpospro.util.ItemMoveCallback
import com.zentator.bigpospro.util.swipedelete.SwipeRevealLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

// On the sell screen: DashBoardActivity opened on a synced, licensed terminal and driven
// through its grid, cart rows, buttons, option menu and the dialogs they open.
@RunWith(RobolectricTestRunner::class)
class SellScreenTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Set by open(); the drag test replaces it with a second dashboard.
     */
    private lateinit var activity: DashBoardActivity

    /**
     * The settings pairs go to the terminal setup. synced runs on the writable database after that
     * setup and before the dashboard starts, so the rows it inserts are there when the screen
     * loads.
     */
    private fun open(vararg settings: Pair<String, String>, synced: (SQLiteDatabase) -> Unit = {}) {
        DashBoardTestSupport.setupSyncedTerminal(context, *settings)
        synced(DBHelper.getInstance(context).writableDatabase)
        // The plan gate the splash screen applies before it routes here.
        assertFalse(context.isPlanExpire())
        activity = DashBoardTestSupport.startDashboard()
    }

    /**
     * The grand total the activity holds in memory rather than the displayed text; the tests
     * compare it with a 0.001 tolerance.
     */
    private fun grandTotal() = activity.tempCartDetails["grand_total"].anyDouble()

    /**
     * Product names in cart order.
     */
    private fun names() = activity.tempCartList.map { it["product_name"].checkString() }

    /**
     * Counts the cart's rows in mst_cart_detail. cartId defaults to the current cart, read at call
     * time, and the clearing test passes the id it read before the order was cleared.
     */
    private fun storedLines(cartId: String = getCartID(activity)) = DBHelper.getInstance(context).readableDatabase
        .rawQuery("select count(*) from mst_cart_detail where cart_id = ?", arrayOf(cartId)).use { it.moveToFirst(); it.getInt(0) }

    // Two products tapped in the grid
    @Test
    fun twoProductsAddedShowTheCartTotal() {
        open()
        // The grid holds the three seeded products.
        assertEquals(3, activity.productlist.size)
        tapProduct(activity, TEA)
        tapProduct(activity, COFFEE)
        assertEquals(listOf("Tea", "Coffee"), names())
        assertEquals(2, storedLines())
        // 5.00 + 8.00 = 13.00, in both the held total and the displayed one.
        assertEquals(13.0, grandTotal(), 0.001)
        assertTrue(activity.findViewById<TextView>(R.id.tvGrandtotal).text.toString().contains("13.00"))
    }

    // Cake opens its options and Large is chosen over the default Small; the order the
    // dialog started takes the next item
    @Test
    fun aChosenVariantPricesTheLine() {
        open()
        tapProduct(activity, CAKE)
        val dialog = shown<ProductVariationFragment>(activity).requireView()
        // Row 0 of the variation list is the size group. Inside it, row 1 is Large and row 0 is
        // the default Small.
        val size = dialog.findViewById<RecyclerView>(R.id.rv_product_variation).row(0)
        size.findViewById<RecyclerView>(R.id.rvProductVariation).row(1).findViewById<View>(R.id.cv_productdetail).performClick()
        dialog.findViewById<View>(R.id.rlAddtocart).performClick()
        idle()
        // Large prices Cake at 5.00, against 4.00 for the default size.
        assertEquals(5.0, grandTotal(), 0.001)
        val variation = cartRow(activity, "Cake").findViewById<TextView>(R.id.tvVariation).text.toString()
        assertTrue(variation, variation.contains("Large") && !variation.contains("Small"))
        tapProduct(activity, TEA)
        assertEquals(listOf("Cake", "Tea"), names())
        // Cake 5.00 + Tea 5.00 = 10.00, with Tea joining the same order after Cake.
        assertEquals(10.0, grandTotal(), 0.001)
    }

    // A finger's touch at the centre of the dialog's Add, sent through its window, adds Cake in its default size
    @Test
    @Config(qualifiers = "w1280dp-h800dp-land-mdpi")
    fun aTouchOnAddToCartAddsTheProduct() {
        open()
        tapProduct(activity, CAKE)
        // No option is picked, so Cake goes in at its default 4.00.
        touch(shown<ProductVariationFragment>(activity).requireView().findViewById(R.id.rlAddtocart))
        assertEquals(listOf("Cake"), names())
        assertEquals(4.0, grandTotal(), 0.001)
    }

    // With two lines in the cart and a customer picked in the search, a touch on Pay opens the change screen
    @Test
    @Config(qualifiers = "w1280dp-h800dp-land-mdpi")
    fun payIsTouchedWithACustomerOnTheOrder() {
        // Customer 7 is seeded on terminal 1 and marked as synced, so the customer search has a
        // row to list.
        open { db ->
            db.insert("customer", null, ContentValues().apply {
                put("id", 7); put("terminalid", 1); put("firstname", "Priya"); put("lastname", "Wong"); put("contact_no", "5550101")
                put("email", "priya@example.com"); put("status", 1); put("sync", 1)
            })
        }
        tapProduct(activity, TEA)
        tapProduct(activity, COFFEE)
        activity.findViewById<View>(R.id.imgAddSelectCustomer).performClick()
        idle()
        shown<SearchCustomerFragment>(activity).requireView().findViewById<RecyclerView>(R.id.recCustomerList).row(0)
            .findViewById<View>(R.id.llCustomerList).performClick()
        // The name shows only once the customer is on the order, which can happen after the tap
        // returns.
        waitFor("the customer on the order") { activity.findViewById<TextView>(R.id.tvCustomerName).isShown }
        assertEquals("Priya Wong", activity.findViewById<TextView>(R.id.tvCustomerName).text.toString())
        touch(activity.findViewById(R.id.tvPayretailer))
        // The peek leaves the started intent in place for the check below.
        waitFor("the change screen") { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(ChangeAmountActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    // 1.00 off Tea from its cart row, then 10% off the whole bill
    @Test
    fun itemAndBillDiscountsChangeTheTotal() {
        open()
        tapProduct(activity, TEA)
        tapProduct(activity, COFFEE)
        cartRow(activity, "Tea").findViewById<View>(R.id.frameForClickManage).performClick()
        idle()
        val itemDiscount = shown<ProductDiscountFragment>(activity)
        val dialog = itemDiscount.requireView()
        // tvCurrency selects a fixed amount, so "1" means 1.00 off Tea.
        dialog.findViewById<View>(R.id.tvCurrency).performClick()
        dialog.findViewById<EditText>(R.id.edDiscount).setText("1")
        dialog.findViewById<View>(R.id.tvSave).performClick()
        waitFor("the item discount") { !itemDiscount.isAdded }
        // 13.00 − 1.00 = 12.00.
        assertEquals(12.0, grandTotal(), 0.001)

        activity.findViewById<View>(R.id.llDiscount).performClick()
        idle()
        val billDiscount = shown<ProductDiscountFragment>(activity)
        billDiscount.requireView().findViewById<View>(R.id.tvPercent).performClick()
        billDiscount.requireView().findViewById<EditText>(R.id.edDiscount).setText("10")
        billDiscount.requireView().findViewById<View>(R.id.tvSave).performClick()
        waitFor("the bill discount") { !billDiscount.isAdded }
        // 10% off the remaining 12.00: 12.00 − 1.20 = 10.80.
        assertEquals(10.8, grandTotal(), 0.001)
        assertTrue(activity.findViewById<TextView>(R.id.tvGrandtotal).text.toString().contains("10.80"))
    }

    // The order is saved under a name, the screen clears, and the saved order is opened again
    @Test
    fun aParkedOrderIsRecalled() {
        open()
        tapProduct(activity, TEA)
        tapProduct(activity, COFFEE)
        optionMenu(activity).findViewById<View>(R.id.llSaveOrder).performClick()
        idle()
        val save = shown<SaveOrderFragment>(activity).requireView()
        save.findViewById<EditText>(R.id.edtOrderName).setText("Window seat")
        save.findViewById<View>(R.id.tvSave).performClick()
        idle()
        // Saving empties the cart for the next order.
        assertEquals(0, activity.tempCartList.size)

        optionMenu(activity).findViewById<View>(R.id.llOpenOrder).performClick()
        idle()
        val list = shown<SaveOrderListFragment>(activity).requireView().findViewById<RecyclerView>(R.id.rvSaveOrder)
        // The first row of the list is the order just saved.
        val saved = list.row(0)
        assertEquals("Window seat", saved.findViewById<TextView>(R.id.tvOrderName).text.toString())
        saved.performClick()
        // The recalled cart fills asynchronously; both lines come back with their 13.00 total.
        waitFor("the recalled order") { activity.tempCartList.size == 2 }
        assertEquals(13.0, grandTotal(), 0.001)
    }

    // Tea is split off the bill and goes to payment on its own
    @Test
    fun aSplitBillPaysTheChosenItem() {
        open()
        tapProduct(activity, TEA)
        tapProduct(activity, COFFEE)
        optionMenu(activity).findViewById<View>(R.id.llSplitOrder).performClick()
        idle()
        val split = shown<SplitOrderDialogFragment>(activity).requireView()
        split.findViewById<RecyclerView>(R.id.rcvSplitItemList).rowShowing(R.id.tvProductName, "Tea")
            .findViewById<View>(R.id.llSplitContainer).performClick()
        idle()
        split.findViewById<View>(R.id.tvPay).performClick()
        idle()
        assertEquals(ChangeAmountActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // The split passes its data to the change screen through the shared Consts.datas map: the
        // split flag, a Grand_Total of Tea's 5.00 alone, and a CartDetail list holding only Tea.
        assertEquals(true, Consts.datas["isSplit"])
        assertEquals(5.0, Consts.datas["splitData"].checkHashMap()["Grand_Total"].anyDouble(), 0.001)
        assertEquals(listOf("Tea"), Consts.datas["CartDetail"].checkArrayList().map { it["product_name"].checkString() })
    }

    // On an open table, the guest check (pre-bill) of the order is queued for the receipt printer
    @Test
    fun aGuestCheckIsQueuedForTheReceiptPrinter() {
        // A restaurant with tables and pax counts turned on. Table 5 (T5, four seats) on branch 1
        // and a LAN printer tagged Receipt Printer are seeded, and guest checks are enabled.
        open("establishment_type" to "restaurant", "enable_table" to "1", "enable_pax" to "1") { db ->
            db.insert("branch_table_details", null, ContentValues().apply {
                put("table_branch_id", 1); put("table_id", 5); put("table_name", "T5"); put("table_seating_capacity", "4"); put("table_status", "1")
            })
            db.insert("printers", null, ContentValues().apply {
                put("name", "Counter"); put("type", "LAN"); put("ip", "127.0.0.1"); put("port", "9100"); put("tag", "Receipt Printer"); put("status", 1)
            })
            Preferences.setPreference(context, Consts.GUESTCHECK, "true")
        }
        // With tables on, the sell screen sends the cashier to the table screen: T5 is opened for 2.
        waitFor("the table screen") { shadowOf(activity).peekNextStartedActivity() != null }
        // The table screen is built from the intent the dashboard started, because Robolectric
        // only records that intent.
        val tables = Robolectric.buildActivity(TableLayoutActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        val grid = tables.findViewById<RecyclerView>(R.id.rvTable)
        waitFor("the tables") { grid.adapter?.itemCount == 1 }
        grid.row(0).performClick()
        idle()
        // Tapping the table offers a menu; New Order then asks for the pax count.
        pickMenuItem(StringFile.new_Order_txt)
        val pax = tables.supportFragmentManager.fragments.filterIsInstance<PaxDialogFragment>().single().requireView()
        pax.findViewById<EditText>(R.id.edtPaxCount).setText("2")
        pax.findViewById<View>(R.id.tvSubmitPax).performClick()
        idle()

        // Tea is then added on the dashboard activity.
        tapProduct(activity, TEA)
        val guestCheck = optionMenu(activity).findViewById<View>(R.id.llGuestCheck)
        // The Guest check option is visible with guest checks enabled and a table order open.
        assertEquals(View.VISIBLE, guestCheck.visibility)
        guestCheck.performClick()
        idle()
        // Every line starts picked; Print.
        confirm()
        // Reads every printData row of the print queue.
        val queued = DBHelper.getInstance(context).readableDatabase.rawQuery("select printData from printer_manager", null)
            .use { c -> generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList() }
        assertEquals(1, queued.size)
        // Exactly one job, and its data includes the Tea line.
        assertTrue(queued.single(), queued.single().contains("Tea"))

        // A finger's touch on the table button in the header opens the table screen from there.
        touch(activity.findViewById(R.id.llTable))
        assertEquals(TableLayoutActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // When opened from the header, the table screen is told its origin through
        // Consts.datas["ISFrom"].
        assertEquals("TableHeader", Consts.datas["ISFrom"])
    }

    // Deleting the order needs a manager; a wrong PIN is refused and the cart stays
    @Test
    fun aWrongManagerPinIsRefused() {
        open()
        tapProduct(activity, TEA)
        activity.findViewById<View>(R.id.ivDelete).performClick()
        idle()
        val pinDialog = shown<CheckPermissionFragment>(activity)
        // 9999 is not the manager's PIN; the next test uses 1234.
        enterPin(pinDialog.requireView(), "9999")
        assertEquals(StringFile.enter_valid_pincode, ShadowToast.getTextOfLatestToast())
        assertEquals(1, activity.tempCartList.size)
        // The PIN dialog stays open for another attempt.
        assertTrue(pinDialog.isAdded)
    }

    // With the manager's PIN the Tea line is deleted (Coffee and its total stay), then the order is cleared
    @Test
    fun aLineDeletedAndTheOrderClearedWithTheManagersApproval() {
        open()
        tapProduct(activity, TEA)
        tapProduct(activity, COFFEE)
        // Delete on Tea's cart row asks for the manager's PIN and then a confirmation.
        cartRow(activity, "Tea").findViewById<View>(R.id.tvDelete).performClick()
        idle()
        enterPin(shown<CheckPermissionFragment>(activity).requireView(), "1234")
        confirm()
        waitFor("the deleted line") { activity.tempCartList.size == 1 }
        assertEquals(listOf("Coffee"), names())
        // The deletion reaches the database: one stored line remains.
        assertEquals(1, storedLines())
        // Coffee's 8.00 alone.
        assertEquals(8.0, grandTotal(), 0.001)

        // Read before the order is cleared, so the count below checks the cleared cart's rows.
        val cartId = getCartID(activity)
        activity.findViewById<View>(R.id.ivDelete).performClick()
        idle()
        enterPin(shown<CheckPermissionFragment>(activity).requireView(), "1234")
        confirm()
        waitFor("the cleared order") { activity.tempCartList.isEmpty() }
        // No detail rows remain for the cleared cart.
        assertEquals(0, storedLines(cartId))
    }

    // After a drag: on a retail terminal opened again over its open order, Tea is dragged
    // below Coffee, and Delete on Tea's row (with the manager's PIN) deletes Tea, not Coffee
    @Test
    @Config(qualifiers = "w1280dp-h800dp-land-mdpi")
    fun aLineDraggedToANewPlaceIsTheOneDeleted() {
        open("establishment_type" to "retail")
        tapProduct(activity, TEA)
        tapProduct(activity, COFFEE)
        // A second dashboard over the same terminal reloads the open order, which is then checked
        // to hold both lines.
        activity = DashBoardTestSupport.startDashboard()
        waitFor("the open order") { activity.tempCartList.size == 2 }
        val cart = activity.findViewById<RecyclerView>(R.id.rcvCartList)
        val tea = cart.findContainingViewHolder(cartRow(activity, "Tea"))!!
        val coffee = cart.findContainingViewHolder(cartRow(activity, "Coffee"))!!
        // The long-press drag of Tea onto Coffee's place and the drop, as the cart's touch helper reports them.
        val drag = ItemMoveCallback(cart.adapter as CartProductAdapter)
        // onMove reports Tea over Coffee's position and clearView reports the drop. Idling after
        // each call lets the adapter's posted updates run.
        drag.onMove(cart, tea, coffee)
        idle()
        drag.clearView(cart, tea)
        idle()
        val row = cartRow(activity, "Tea")
        // Opens the row's swipe layout without animation so its Delete button is laid out where
        // the touch lands.
        row.findViewById<SwipeRevealLayout>(R.id.swipeHeader).open(false)
        touch(row.findViewById(R.id.tvDelete))
        enterPin(shown<CheckPermissionFragment>(activity).requireView(), "1234")
        confirm()
        waitFor("the deleted line") { activity.tempCartList.size == 1 }
        // The row Delete was pressed on was Tea at its new place, so Coffee is what remains.
        assertEquals(listOf("Coffee"), names())
    }

    // A typed search finds Coffee and a tap on the result adds it
    @Test
    fun aSearchedProductIsAdded() {
        open()
        activity.findViewById<View>(R.id.rl_toolbar).performClick()
        idle()
        val search = shown<SearchDialogFragment>(activity).requireView()
        // A partial, lower-case query whose only match is Coffee.
        search.findViewById<EditText>(R.id.edtSearchProducts).setText("cof")
        val results = search.findViewById<RecyclerView>(R.id.rcvSearchItems)
        // Results are filtered asynchronously, so this waits for the first one.
        waitFor("the search results") { (results.adapter?.itemCount ?: 0) > 0 }
        assertEquals(1, results.adapter!!.itemCount)
        results.row(0).performClick()
        idle()
        assertEquals(listOf("Coffee"), names())
        assertEquals(8.0, grandTotal(), 0.001)
    }

    // The camera scanner reads Tea's barcode and Tea is added
    @Test
    fun aScannedBarcodeAddsItsProduct() {
        open()
        // Camera permission is granted before the scan button is pressed, and the camera frame
        // then shows.
        shadowOf(context).grantPermissions(Manifest.permission.CAMERA)
        activity.findViewById<View>(R.id.imgScanbarcode).performClick()
        idle()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.cameraFrame).visibility)
        // Feeds a successful read of Tea's barcode straight into the camera fragment's result
        // callback.
        activity.cameraFragment.onResult!!.invoke(true, "8880001")
        idle()
        assertEquals(listOf("Tea"), names())
        // Tea's 5.00.
        assertEquals(5.0, grandTotal(), 0.001)
    }

    // A long press marks Tea sold out; a later tap does not add it
    @Test
    fun aSoldOutProductIsNotAdded() {
        open()
        // The long press writes is_sold = "1" for Tea in product_sold_out, which the query below
        // reads back.
        longPressProduct(activity, TEA)
        val soldOut = DBHelper.getInstance(context).readableDatabase
            .rawQuery("select is_sold from product_sold_out where product_id = ?", arrayOf(TEA.toString())).use { it.moveToFirst(); it.getString(0) }
        assertEquals("1", soldOut)
        tapProduct(activity, TEA)
        // The tap is refused with the sold-out toast, and nothing is added.
        assertEquals(StringFile.SOLD_OUT_txt, ShadowToast.getTextOfLatestToast())
        assertEquals(0, activity.tempCartList.size)
    }

    // An open item typed into express checkout becomes a cart line
    @Test
    fun anOpenItemIsAdded() {
        open()
        optionMenu(activity).findViewById<View>(R.id.llExpressCheckout).performClick()
        idle()
        val form = shown<ExpressCheckoutFragment>(activity).requireView()
        form.findViewById<EditText>(R.id.edcheckoutname).setText("Gift wrap")
        form.findViewById<EditText>(R.id.edcheckoutcost).setText("1")
        // Cost 1.00 and selling price 2.50; the line and the total use the selling price.
        form.findViewById<EditText>(R.id.edcheckoutsellingprice).setText("2.50")
        form.findViewById<View>(R.id.rlcheckout).performClick()
        idle()
        assertEquals(listOf("Gift wrap"), names())
        assertEquals(2.5, grandTotal(), 0.001)
    }

    // With Cake in Large on the order, an open item touched in is logged without Cake's size
    @Test
    @Config(qualifiers = "w1280dp-h800dp-land-mdpi")
    fun anOpenItemIsLoggedWithoutAnotherLinesVariant() {
        open()
        tapProduct(activity, CAKE)
        val dialog = shown<ProductVariationFragment>(activity).requireView()
        val size = dialog.findViewById<RecyclerView>(R.id.rv_product_variation).row(0)
        size.findViewById<RecyclerView>(R.id.rvProductVariation).row(1).findViewById<View>(R.id.cv_productdetail).performClick()
        dialog.findViewById<View>(R.id.rlAddtocart).performClick()
        idle()
        optionMenu(activity).findViewById<View>(R.id.llExpressCheckout).performClick()
        idle()
        val form = shown<ExpressCheckoutFragment>(activity).requireView()
        form.findViewById<EditText>(R.id.edcheckoutname).setText("Gift wrap")
        form.findViewById<EditText>(R.id.edcheckoutcost).setText("1")
        form.findViewById<EditText>(R.id.edcheckoutsellingprice).setText("2.50")
        // Touched rather than clicked; the open item joins the order after Cake in Large.
        touch(form.findViewById(R.id.rlcheckout))
        assertEquals(listOf("Cake", "Gift wrap"), names())
        // Takes the activity_disc text of the Product module's log rows and keeps only those that
        // mention Gift wrap.
        val logged = SqliteManager.getSelectResult("select activity_disc from employee_activity_log where activity_module_name = 'Product'")
            .map { it["activity_disc"].checkString() }.filter { it.contains("Gift wrap") }
        assertEquals(1, logged.size)
        // Exactly one log line for the open item, and it does not name Large.
        assertFalse(logged.single(), logged.single().contains("Large"))
    }

    // An order switched to take-away carries the branch's take-away charge
    @Test
    fun aTakeAwayOrderCarriesTheTakeAwayCharge() {
        open()
        // Switches the order to take-away before Tea is added, so Tea's line carries the take-away
        // flag.
        activity.findViewById<View>(R.id.imgDinInTakeAway).performClick()
        tapProduct(activity, TEA)
        assertEquals("1", activity.tempCartList.single()["is_take_away"].checkString())
        // Tea 5.00 + 1.00 take-away charge = 6.00.
        assertEquals(6.0, grandTotal(), 0.001)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.llTakeAwayCharge).visibility)
        assertEquals("1.00", activity.findViewById<TextView>(R.id.tvTakeAwayCharge).text.toString())
    }

    // The order is handed from Ann to Max
    @Test
    fun theOrderIsAssignedToAnotherStaffMember() {
        open()
        tapProduct(activity, TEA)
        val staffName = activity.findViewById<TextView>(R.id.tvStaffName)
        // The order starts under Ann Lee.
        assertEquals("Ann Lee", staffName.text.toString())
        activity.findViewById<View>(R.id.llStaffName).performClick()
        idle()
        val picker = shown<ChangeStaffDialogFragment>(activity).requireView()
        val staff = picker.findViewById<RecyclerView>(R.id.rcvCartItems)
        (0 until staff.adapter!!.itemCount).map { staff.row(it) }
            .single { it.findViewById<TextView>(R.id.tvCartProductName).text.contains("Max") }
            .findViewById<View>(R.id.relCartItems).performClick()
        picker.findViewById<View>(R.id.tvSend).performClick()
        idle()
        assertEquals("Max Tan", staffName.text.toString())
        val createdBy = DBHelper.getInstance(context).readableDatabase
            .rawQuery("select created_by from mst_cart where id = ?", arrayOf(getCartID(activity))).use { it.moveToFirst(); it.getString(0) }
        // mst_cart now records the new staff member's id, 2, as the order's creator.
        assertEquals("2", createdBy)
    }

    // A manual 10% order promotion is picked from the cart footer (Done with none picked is refused)
    @Test
    fun aChosenPromotionTakesItsDiscount() {
        // Promotion 51 is active and manual (not auto-applied, no promo code), on branch 1 and
        // channel 1, and takes 10% off all orders.
        open { db ->
            db.insert("promotion", null, ContentValues().apply {
                put("id", 51); put("name", "Happy hour"); put("status", 1); put("promo_code", ""); put("auto_apply_promotion", 0); put("display_order", 1)
            })
            db.insert("promotion_branch", null, ContentValues().apply { put("id", 1); put("promotion_id", 51); put("branch_id", 1); put("status", 1) })
            db.insert("promotion_channel", null, ContentValues().apply { put("id", 1); put("promotion_id", 51); put("promotion_channel", "1"); put("status", 1) })
            db.insert("promotion_discount", null, ContentValues().apply {
                put("id", 1); put("promotion_id", 51); put("status", 1); put("discount_type", "Take Percentage Off"); put("apply_to", "All Orders"); put("discounted_value", 10.0)
            })
        }
        tapProduct(activity, TEA)
        tapProduct(activity, COFFEE)
        activity.findViewById<View>(R.id.llPromotion).performClick()
        idle()
        val picker = shown<PromotionSelectionListFragment>(activity).requireView()
        picker.findViewById<View>(R.id.tvSelectedPromotion).performClick()
        // Done with nothing selected is refused with a toast.
        assertEquals(StringFile.please_select_atleast_one_item_txt, ShadowToast.getTextOfLatestToast())
        val promotion = picker.findViewById<RecyclerView>(R.id.rcvPromotionList).row(0)
        assertTrue(promotion.findViewById<TextView>(R.id.tvSurchargeName).text.contains("Happy hour"))
        promotion.findViewById<View>(R.id.llSurchargeListContainer).performClick()
        picker.findViewById<View>(R.id.tvSelectedPromotion).performClick()
        idle()
        // 10% off 13.00: 13.00 − 1.30 = 11.70.
        assertEquals(11.7, grandTotal(), 0.001)
    }

    // Tea's and Coffee's 10% item promotions are both picked; once Tea's is no longer
    // offered, the next tap still adds the product and Coffee's promotion stays
    @Test
    @Config(qualifiers = "w1280dp-h800dp-land-mdpi")
    fun aPickedItemPromotionStaysWhenTheOneBeforeItEnds() {
        // Two manual promotions, 61 for Tea and 62 for Coffee, each taking 10% off its own
        // product.
        open { db ->
            for ((id, product) in listOf(61 to TEA, 62 to COFFEE)) {
                db.insert("promotion", null, ContentValues().apply {
                    put("id", id); put("name", "Deal $id"); put("status", 1); put("promo_code", ""); put("auto_apply_promotion", 0); put("display_order", id)
                })
                db.insert("promotion_branch", null, ContentValues().apply { put("id", id); put("promotion_id", id); put("branch_id", 1); put("status", 1) })
                db.insert("promotion_channel", null, ContentValues().apply { put("id", id); put("promotion_id", id); put("promotion_channel", "1"); put("status", 1) })
                db.insert("promotion_discount", null, ContentValues().apply {
                    put("id", id); put("promotion_id", id); put("status", 1); put("discount_type", "Take Percentage Off"); put("apply_to", "Specific Products"); put("discounted_value", 10.0)
                })
                db.insert("promotion_discount_appyto_product", null, ContentValues().apply {
                    put("id", id); put("promotion_id", id); put("promotion_discount_id", id); put("product_id", product); put("category_id", 0); put("status", 1)
                })
            }
        }
        tapProduct(activity, TEA)
        tapProduct(activity, COFFEE)
        touch(optionMenu(activity).findViewById(R.id.llItemPromotion))
        val picker = shown<PromotionSelectionListFragment>(activity).requireView()
        val list = picker.findViewById<RecyclerView>(R.id.rcvPromotionList)
        touch(list.row(0).findViewById(R.id.llSurchargeListContainer))
        touch(list.row(1).findViewById(R.id.llSurchargeListContainer))
        touch(picker.findViewById(R.id.tvSelectedPromotion))
        // Tea 4.50 + Coffee 7.20 = 11.70.
        assertEquals(11.7, grandTotal(), 0.001)

        // Promotion 61 is turned off in the database while its discount is still on the cart.
        SqliteManager.getDataRecordResult("update promotion set status = 0 where id = 61")
        tapProduct(activity, TEA)
        // 17.20 is Tea with no discount at 10.00 plus Coffee at 7.20 with its 10% kept.
        assertEquals(17.2, grandTotal(), 0.001)
    }

    // A 10% surcharge for all POS orders is picked from the cart footer
    @Test
    fun aChosenSurchargeIsAddedToTheBill() {
        // Surcharge 41, Late night, at 10%.
        open { db -> DashBoardTestSupport.seedSurcharge(db, 41, "Late night", 10.0) }
        tapProduct(activity, TEA)
        activity.findViewById<View>(R.id.llSurcharge).performClick()
        idle()
        val picker = shown<SurchargeListFragment>(activity).requireView()
        picker.findViewById<RecyclerView>(R.id.rcvSurchargeList).row(0).findViewById<View>(R.id.llSurchargeListContainer).performClick()
        picker.findViewById<View>(R.id.tvSelectedSurcharge).performClick()
        idle()
        // 10% of Tea's 5.00 is 0.50, giving 5.50.
        assertEquals(5.5, grandTotal(), 0.001)
        assertEquals("0.50", activity.findViewById<TextView>(R.id.tvSurchargeValue).text.toString())
    }

    // A 10% service charge is on by default and is turned off from the cart footer
    @Test
    fun theServiceChargeIsTurnedOff() {
        // Service charge enabled at a 10% rate, with no tax on it.
        open("enable_service_charge" to "1", "service_charge_rate" to "10", "total_service_charge" to "10", "service_charge_tax" to "0")
        tapProduct(activity, TEA)
        // 5.00 + 10% service charge of 0.50 = 5.50.
        assertEquals(5.5, grandTotal(), 0.001)
        activity.findViewById<View>(R.id.llServiceChange).performClick()
        idle()
        // Turning the charge off asks for a confirmation.
        confirm()
        waitFor("the service charge off") { grandTotal() == 5.0 }
        // With the charge turned off, the cart's is_service_charge field reads "1".
        assertEquals("1", activity.tempCartDetails["is_service_charge"].checkString())
    }

    // With a menu layout on the branch, two categories the layout puts at the same place
    // are both in the category bar
    @Test
    @Config(qualifiers = "w1280dp-h800dp-land-mdpi")
    fun twoCategoriesAtOnePlaceOfTheLayoutAreBothListed() {
        // Layout 1 is assigned to branch 1 and category 12, Bakery, is added. Categories 11 and 12
        // are both given display order 1 in that layout.
        open { db ->
            db.insert("ipad_layout", null, ContentValues().apply { put("id", 1); put("layout_name", "Counter"); put("status", 1) })
            db.execSQL("update branch set layout_id = 1 where id = 1")
            db.insert("categories", null, ContentValues().apply {
                put("id", 12); put("name", "Bakery"); put("branch_id", "1"); put("parent", 0); put("status", 1); put("is_display_application_menu", 1)
            })
            for (category in 11..12) db.insert("category_display_order", null, ContentValues().apply {
                put("layout_id", 1); put("category_id", category); put("display_order", 1); put("status", 1)
            })
        }
        val categories = activity.findViewById<RecyclerView>(R.id.rv_category)
        // Two entries, one for each category, even though they share a place in the layout.
        assertEquals(2, categories.adapter?.itemCount)
        // rowShowing finds each category's row by the name it shows.
        categories.rowShowing(R.id.tvCategoryName, "Cafe")
        categories.rowShowing(R.id.tvCategoryName, "Bakery")
    }
}
