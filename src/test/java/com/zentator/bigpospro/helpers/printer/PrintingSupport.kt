/*
 * Prepares a till for printing tests and captures the bytes sent to its LAN printer.
 * `setupSyncedTerminal` must run first: it writes the preferences, refills the catalog, payment
 * and printer tables, and opens a shift. Next, `addLanPrinter` stores printers aimed at the
 * loopback address. `dashboardWithTeaAndCoffee` and `pay` drive the UI to a filled cart and the
 * change screen, using `idle` and `settle` to run the main looper. `printed` binds a listener,
 * runs the caller's block, then starts the print-queue worker and collects bytes until the
 * expected text shows or the wait ends.
 */
package com.zentator.bigpospro.helpers.printer

import android.content.ContentValues
import android.content.Context
import android.os.Looper
import android.provider.Settings
import android.widget.TextView
import com.zentator.bigpospro.R
import com.zentator.bigpospro.activity.ChangeAmountActivity
import com.zentator.bigpospro.activity.DashBoardActivity
import com.zentator.bigpospro.database.DBHelper
import com.zentator.bigpospro.global.Consts
import com.zentator.bigpospro.global.MigrationFile
import com.zentator.bigpospro.global.Preferences
import com.zentator.bigpospro.global.ShiftOpenOrClose
import com.zentator.bigpospro.global.StringFile
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.ByteArrayOutputStream
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.time.Duration
import kotlin.concurrent.thread

// A synced retail terminal with Tea 5.00 and Coffee 8.00 (both for the "Kitchen" printer tag, no tax)
// and Cash; printers are added through the app's own printer store. The LAN "printer" is a listener
// on 127.0.0.1 at the raw printing port the app's LAN printing uses.
object PrintingSupport {
    /**
     * These ids serve as both the product id and the category-link row id;
     * `dashboardWithTeaAndCoffee` finds the products by them.
     */
    const val TEA = 101
    const val COFFEE = 102

    /**
     * The order matters: preferences are written first, then the tables are cleared and filled,
     * and the shift is opened last. A failed shift throws `IllegalStateException` from `check`.
     */
    fun setupSyncedTerminal(context: Context) {
        // A fixed `ANDROID_ID` makes device-dependent values the same on every run.
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "5e11a5c1ee000001")
        StringFile.layoutType = "S"
        Preferences.setPreference(context, Consts.LAYOUTTYPE, "S")
        // This JSON has a single closing brace, so a `replace` of "}" adds one more key to it.
        Preferences.setPreference(context, Consts.SETTINGDATA,
            """{"code":"SG","timezone":"UTC","currency":"SGD","terminal_access":"0","enable_table":"0","is_redeem_enable":"0","enable_service_charge":"0","is_accept_terms":"1","kitchen_order_format":"1"}""")
        Preferences.setPreference(context, Consts.MIGRAION, """{"lastVersion":"5.0.9"}""")
        MigrationFile.setSyncValue(true)
        Preferences.setPreference(context, Consts.TERMINAL_INFO, """{"id":"1","name":"Till 1","next_payment_date":"2099-01-01"}""")
        Preferences.setPreference(context, "branch_id", "1")
        Preferences.setPreference(context, Consts.PREF_SELECTED_BRANCHDATA, """{"id":"1","name":"Main","business_name":"Corner Cafe"}""")
        Preferences.setPreference(context, "terminal_id_for_update_terminal", "1")
        Preferences.setPreference(context, Consts.PREF_USER_ID, "1")
        Preferences.setPreference(context, Consts.PREF_USER_DETAIL, """{"id":1,"firstname":"Ann","lastname":"Lee","role":"3"}""")
        Preferences.setPreference(context, Consts.ISPIN, "true")
        Preferences.setPreference(context, Consts.DIRECT_ADD_CART, "true")
        Preferences.setPreference_int(context, "pendingSync", 0)

        val db = DBHelper.getInstance(context).writableDatabase
        // Only these tables are emptied; the user and category rows below are inserted without
        // clearing first.
        for (table in listOf("products", "product_product_category", "paymentoptions", "printers", "printer_manager",
                "mst_invoice", "mst_invoice_detail", "mst_invoice_payment_detail", "mst_cart", "mst_cart_detail")) db.delete(table, null, null)
        db.insert("user", null, ContentValues().apply { put("id", 1); put("firstname", "Ann"); put("lastname", "Lee"); put("role", "3"); put("pin", "1111"); put("status", 1) })
        db.insert("paymentoptions", null, ContentValues().apply {
            put("id", 1); put("name", "Cash"); put("type", "Cash"); put("status", 1); put("applicable_for", "2")
        })
        db.insert("categories", null, ContentValues().apply {
            put("id", 11); put("name", "Cafe"); put("branch_id", "1"); put("parent", 0); put("status", 1); put("is_display_application_menu", 1)
        })
        // Each `Triple` becomes one product row and its link to category 11.
        for ((id, name, price) in listOf(Triple(TEA, "Tea", 5.0), Triple(COFFEE, "Coffee", 8.0))) {
            db.insert("products", null, ContentValues().apply {
                put("id", id); put("name", name); put("status", 1); put("is_display_application_menu", 1); put("pricing_type", "0")
                put("price_before_tax", price); put("price_after_tax", price); put("cost", 1.0); put("has_inventory", 0); put("tax_id", 0)
                put("product_point", 0.0); put("product_printer_tag", "Kitchen")
            })
            db.insert("product_product_category", null, ContentValues().apply {
                put("id", id); put("product_id", id); put("category_id", 11); put("status", 1)
            })
        }

        var opened = false
        // The check below passes only if `onResult` has already run with ok true by the time
        // `ShiftOpenOrCloseQuery` returns.
        ShiftOpenOrClose.onResult = { ok, _ -> opened = ok }
        ShiftOpenOrClose.ShiftOpenOrCloseQuery(hashMapOf("amount" to "100", "userID" to "1", "shift_id" to ""))
        check(opened) { "the shift did not open" }
    }

    /** A LAN ESC/POS printer at 127.0.0.1 with these tags, stored as the printer screen stores one. */
    fun addLanPrinter(name: String, tags: String) {
        // An insert result other than 1 fails the setup. Port 9100 is the one `printed` listens
        // on.
        check(PrinterAddEditSearch.insertPrinterWithType(hashMapOf(
            "name" to name, "tags" to tags, "type" to Consts.LANTYPE_ESC_POS, "ip" to "127.0.0.1", "port" to "9100",
            "status" to "1", "created_by" to "1"
        )) == 1)
    }

    /**
     * `idle` runs only the tasks already due on the main looper; `settle` also moves its clock 2
     * seconds ahead so that delayed posts run.
     */
    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

    /** The dashboard with Tea and Coffee in the cart. */
    fun dashboardWithTeaAndCoffee(): DashBoardActivity {
        val dashboard = Robolectric.buildActivity(DashBoardActivity::class.java).setup().get()
        idle()
        for (id in listOf(TEA, COFFEE)) {
            // Product ids are compared numerically; a missing product gives −1 and the list access
            // throws.
            val position = dashboard.productlist.indexOfFirst { it["id"].toString().toDouble().toInt() == id }
            dashboard.inserDataInCart(position, dashboard.productlist[position])
            idle()
        }
        return dashboard
    }

    /** Pay on the dashboard: the payment screen it opened. */
    fun pay(dashboard: DashBoardActivity): ChangeAmountActivity {
        dashboard.findViewById<TextView>(R.id.tvPayretailer).performClick()
        idle()
        val intent = checkNotNull(shadowOf(dashboard).nextStartedActivity) { "Pay opened no screen" }
        // The activity is built from the intent that Pay started, and `windowFocusChanged(true)`
        // is sent as a focused window would receive it.
        val screen = Robolectric.buildActivity(ChangeAmountActivity::class.java, intent).setup().windowFocusChanged(true).get()
        settle()
        return screen
    }

    /**
     * Listens at 127.0.0.1:9100 while [block] runs, then lets the app's print-queue worker print
     * what is queued, and returns every byte the printer was sent.
     */
    fun printed(untilSeen: String, waitMillis: Long = 15000, block: () -> Unit = {}): ByteArray {
        val received = ByteArrayOutputStream()
        val printer = ServerSocket()
        // `reuseAddress` must be set before `bind` so that a port left waiting by an earlier test
        // can be bound again.
        printer.reuseAddress = true
        printer.bind(InetSocketAddress(InetAddress.getLoopbackAddress(), 9100))
        val listener = thread {
            try {
                // Each connection is read to its end and appended under the lock. When `close`
                // runs, `accept` throws and the loop ends, and that exception is ignored.
                while (true) printer.accept().use { val bytes = it.getInputStream().readBytes(); synchronized(received) { received.write(bytes) } }
            } catch (e: Exception) {
            }
        }
        try {
            block()
            // The worker starts after `block`, so it finds the jobs that `block` queued.
            PrinterManager.printData(RuntimeEnvironment.getApplication())
            val deadline = System.currentTimeMillis() + waitMillis
            // ISO-8859-1 maps each byte to one character, so any ESC/POS bytes decode and
            // `untilSeen` is searched in the raw stream.
            while (System.currentTimeMillis() < deadline && !synchronized(received) { String(received.toByteArray(), Charsets.ISO_8859_1) }.contains(untilSeen)) {
                // Moving the looper clock ahead runs delayed app work; the sleep gives the worker
                // and listener threads time to run.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
                Thread.sleep(50)
            }
            // Later chunks of the same job.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
            Thread.sleep(300)
        } finally {
            // Closing in `finally` ends the listener even if `block` throws; the join waits at
            // most 2 seconds.
            printer.close()
            listener.join(2000)
        }
        return synchronized(received) { received.toByteArray() }
    }
}
