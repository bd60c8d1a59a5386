/*
 * Builds the checkout fixture for Robolectric tests. It writes the preferences and database rows a
 * synced retail terminal needs and opens a shift, then drives the dashboard to put Tea and Coffee
 * in the cart and open the payment screen. The order of calls is setupSyncedTerminal, then
 * addPromptPay if wanted, then payTeaAndCoffee, then paymentRow to reach one option's row. Rows
 * are written through the DBHelper singleton and read back with SqliteManager queries. idle and
 * settle advance the paused main looper so that queued UI work runs.
 */
package com.zentator.bigpospro.activity

import android.content.ContentValues
import android.content.Context
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zentator.bigpospro.R
import com.zentator.bigpospro.database.DBHelper
import com.zentator.bigpospro.global.Consts
import com.zentator.bigpospro.global.MigrationFile
import com.zentator.bigpospro.global.Preferences
import com.zentator.bigpospro.global.ShiftOpenOrClose
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.helpers.config.SqliteManager
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

// A synced retail terminal (as the dashboard tests set it up) with Tea 5.00 and Coffee 8.00, no tax,
// and the payment options Cash, Credit Card and Ipay88; the cart is paid on ChangeAmountActivity
// opened from the dashboard's Pay button.
object CheckoutSupport {
    /**
     * Product ids, written to both products and product_product_category; payTeaAndCoffee finds
     * the grid entries by these values.
     */
    const val TEA = 101
    const val COFFEE = 102
    /**
     * Payment option ids: the paymentoptions row ids, and the values the tests expect in
     * mst_invoice_payment_detail.payment_id. Only addPromptPay inserts PROMPTPAY.
     */
    const val CASH = 1
    const val CARD = 2
    const val IPAY88 = 3
    const val PROMPTPAY = 4

    /** extraSettings: more "key":"value" pairs of the synced settings (rounding, card charge). */
    fun setupSyncedTerminal(context: Context, extraSettings: String = "", teaPrice: Double = 5.0) {
        // Fixes the ANDROID_ID that Settings.Secure returns for the rest of the test.
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "5e11a5c1ee000001")
        // The layout type is set both in the static StringFile field and in preferences, so code
        // reading either one sees "S".
        StringFile.layoutType = "S"
        Preferences.setPreference(context, Consts.LAYOUTTYPE, "S")
        // extraSettings is pasted raw before the closing brace, so it must start with a comma, as
        // in ,"enable_rounding":"1". When nothing is passed, the base object stands alone.
        Preferences.setPreference(context, Consts.SETTINGDATA,
            """{"code":"SG","timezone":"UTC","currency":"SGD","terminal_access":"0","enable_table":"0","is_redeem_enable":"0","enable_service_charge":"0","is_accept_terms":"1"$extraSettings}""")
        // Marks the migration as done and synced, as the dashboard fixture does, so opening the
        // dashboard starts no migration step.
        Preferences.setPreference(context, Consts.MIGRAION, """{"lastVersion":"5.0.9"}""")
        MigrationFile.setSyncValue(true)
        // A terminal record whose next payment date lies far ahead.
        Preferences.setPreference(context, Consts.TERMINAL_INFO, """{"id":"1","next_payment_date":"2099-01-01"}""")
        Preferences.setPreference(context, "branch_id", "1")
        Preferences.setPreference(context, Consts.PREF_SELECTED_BRANCHDATA, """{"id":"1","name":"Main"}""")
        Preferences.setPreference(context, "terminal_id_for_update_terminal", "1")
        Preferences.setPreference(context, Consts.PREF_USER_ID, "1")
        Preferences.setPreference(context, Consts.PREF_USER_DETAIL, """{"id":1,"firstname":"Ann","lastname":"Lee","role":"3"}""")
        Preferences.setPreference(context, Consts.ISPIN, "true")
        Preferences.setPreference(context, Consts.DIRECT_ADD_CART, "true")
        // No rows are waiting to sync.
        Preferences.setPreference_int(context, "pendingSync", 0)

        // Every helper here uses the same singleton database, so rows written in one call are
        // visible to the next.
        val db = DBHelper.getInstance(context).writableDatabase
        // The database helper outlives a test: start without the rows of the one before.
        for (table in listOf("products", "product_product_category", "paymentoptions", "payment_configuration",
                "mst_invoice", "mst_invoice_detail", "mst_invoice_payment_detail")) db.delete(table, null, null)
        // Cashier id 1, matching PREF_USER_ID, with role 3 and PIN 1111.
        db.insert("user", null, ContentValues().apply { put("id", 1); put("firstname", "Ann"); put("role", "3"); put("pin", "1111"); put("status", 1) })
        // One row each for Cash, Credit Card and Ipay88; name and type carry the same text.
        for ((id, name) in listOf(CASH to "Cash", CARD to "Credit Card", IPAY88 to "Ipay88")) {
            db.insert("paymentoptions", null, ContentValues().apply {
                put("id", id); put("name", name); put("type", name); put("status", 1); put("applicable_for", "2")
            })
        }
        // Category 11 is the one that product() links each product to.
        db.insert("categories", null, ContentValues().apply {
            put("id", 11); put("name", "Cafe"); put("branch_id", "1"); put("parent", 0); put("status", 1); put("is_display_application_menu", 1)
        })
        // teaPrice is 5.0 unless a test passes another value; 5.01 makes the cart total 13.01 for
        // the rounding tests.
        product(context, TEA, "Tea", teaPrice)
        product(context, COFFEE, "Coffee", 8.0)

        // check only passes if onResult has run with ok true before ShiftOpenOrCloseQuery returns.
        // If the shift does not open, an IllegalStateException stops the test.
        var opened = false
        ShiftOpenOrClose.onResult = { ok, _ -> opened = ok }
        ShiftOpenOrClose.ShiftOpenOrCloseQuery(hashMapOf("amount" to "100", "userID" to "1", "shift_id" to ""))
        check(opened) { "the shift did not open" }
    }

    /** The PromptPay option and the branch's PromptPay configuration (gateway 6) for this mobile number. */
    fun addPromptPay(context: Context, mobileNumber: String) {
        // Call this after setupSyncedTerminal, because its delete empties paymentoptions and
        // payment_configuration and would drop these rows.
        val db = DBHelper.getInstance(context).writableDatabase
        db.insert("paymentoptions", null, ContentValues().apply {
            put("id", PROMPTPAY); put("name", "PromptPay"); put("type", "PromptPay"); put("status", 1); put("applicable_for", "2")
        })
        db.insert("payment_configuration", null, ContentValues().apply {
            // branch_id "1" matches the branch_id preference; mobile_number is what the PromptPay
            // QR is built from.
            put("id", 6); put("payment_gateway", "6"); put("branch_id", "1"); put("mobile_number", mobileNumber); put("status", 1)
        })
    }

    /**
     * Price before and after tax are equal and tax_id is 0, so no tax is added. The category link
     * reuses the product id as its own id.
     */
    private fun product(context: Context, id: Int, name: String, price: Double) {
        val db = DBHelper.getInstance(context).writableDatabase
        db.insert("products", null, ContentValues().apply {
            put("id", id); put("name", name); put("status", 1); put("is_display_application_menu", 1); put("pricing_type", "0")
            put("price_before_tax", price); put("price_after_tax", price); put("cost", 1.0); put("has_inventory", 0); put("tax_id", 0)
            put("product_point", 0.0)
        })
        db.insert("product_product_category", null, ContentValues().apply {
            put("id", id); put("product_id", id); put("category_id", 11); put("status", 1)
        })
    }

    /**
     * Runs every task already queued on the paused main looper, without moving the clock.
     */
    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Tea and Coffee in the cart, then Pay: returns the payment screen the dashboard opened. */
    fun payTeaAndCoffee(): ChangeAmountActivity {
        // setup() takes the activity through create, start and resume, and makes it visible.
        val dashboard = Robolectric.buildActivity(DashBoardActivity::class.java).setup().get()
        idle()
        for (id in listOf(TEA, COFFEE)) {
            // Ids may be stored as "101" or "101.0", so they are normalised through Double. A
            // missing product gives -1, and the productlist lookup then throws.
            val position = dashboard.productlist.indexOfFirst { it["id"].toString().toDouble().toInt() == id }
            dashboard.inserDataInCart(position, dashboard.productlist[position])
            idle()
        }
        // The retail Pay button; it starts ChangeAmountActivity with the cart in its intent.
        dashboard.findViewById<TextView>(R.id.tvPayretailer).performClick()
        idle()
        // nextStartedActivity removes the intent from the queue, so it can be read only once.
        val intent = checkNotNull(shadowOf(dashboard).nextStartedActivity) { "Pay opened no screen" }
        // The screen takes taps once its window has focus.
        val screen = Robolectric.buildActivity(ChangeAmountActivity::class.java, intent).setup().windowFocusChanged(true).get()
        // Quick taps are ignored within a second of the clock's start.
        settle()
        return screen
    }

    /** The row of the payment option with this id in the screen's payment list. */
    fun paymentRow(screen: ChangeAmountActivity, id: Int): View {
        // Measures with both specs 0 (UNSPECIFIED), then lays out 800x3000 so the rows get view
        // holders.
        val list = screen.findViewById<RecyclerView>(R.id.rcvPaymentList)
        list.measure(0, 0)
        list.layout(0, 0, 800, 3000)
        // Ids are normalised through Double as in payTeaAndCoffee. A missing option fails with its
        // id in the message.
        val position = screen.paymentList.indexOfFirst { it["id"].toString().toDouble().toInt() == id }
        check(position >= 0) { "payment option $id is not offered" }
        // The !! throws if the row lies outside the 3000-pixel layout.
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** Lets the quick-tap guard of the payment rows pass again. */
    fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

    /**
     * Returns every invoice row unfiltered; tests use single(), which relies on
     * setupSyncedTerminal's delete.
     */
    fun invoices() = SqliteManager.getSelectResult("select * from mst_invoice")

    /**
     * Sorted by payment_id so split lines come in option order, for example Cash 1 before Card 2.
     * Ids are compared as strings, so 1 and "1" match.
     */
    fun payments(invoiceId: Any?) = SqliteManager.getSelectResult("select * from mst_invoice_payment_detail order by payment_id")
        .filter { it["invoice_id"].toString() == invoiceId.toString() }

    /**
     * Filters the same way as payments: one row per cart line of that invoice.
     */
    fun invoiceDetails(invoiceId: Any?) = SqliteManager.getSelectResult("select * from mst_invoice_detail")
        .filter { it["invoice_id"].toString() == invoiceId.toString() }
}
