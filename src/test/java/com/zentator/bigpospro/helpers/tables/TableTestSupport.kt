/*
 * Builds the app state a table-screen Robolectric test needs. setupTables first resets static
 * singletons by reflection, then writes preferences, seeds the database and opens a shift through
 * ShiftOpenOrClose, and it fails if that shift did not open. signIn starts a BackendStandIn, logs
 * in over HTTP and stores the returned base URL and token in preferences. The remaining helpers
 * read rows back as string maps and run the main looper until the app's work settles. They also
 * find started screens, RecyclerView rows and pop-up menu items.
 */
package com.zentator.bigpospro.helpers.tables

import android.app.Activity
import android.content.ContentValues
import android.content.Intent
import android.content.Context
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.zentator.bigpospro.backend.BackendStandIn
import com.zentator.bigpospro.database.DBHelper
import com.zentator.bigpospro.global.Consts
import com.zentator.bigpospro.global.MigrationFile
import com.zentator.bigpospro.global.Preferences
import com.zentator.bigpospro.global.ShiftOpenOrClose
import com.zentator.bigpospro.global.StringFile
import org.json.JSONObject
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

// Terminal 1 of branch 1 (S layout, tables and pax on, a paid plan, user 1 with an open shift) with
// tables T5 and T6 (4 seats each) and Tea 5.00 on sale, as the table screens and the dashboard read them.
object TableTestSupport {
    /**
     * Product id of Tea, also used as the id of its category link row, so tests can refer to the
     * product and its link by this one constant.
     */
    const val TEA = 101

    /**
     * The settings pairs are merged into the settings JSON after the defaults, and Map plus pairs
     * lets the later key win. For example, passing "enable_pax" to "0" stores enable_pax as "0"
     * instead of "1".
     */
    fun setupTables(context: Context, vararg settings: Pair<String, String>) {
        // Static state of the app outlives a test in Robolectric's sandbox.
        clear("com.zentator.bigpospro.database.DBHelper", "instance")
        clear("com.zentator.bigpospro.helpers.config.SqliteManager", "mDataBase")
        clear("com.zentator.bigpospro.global.Consts", "BASE_URL_DYNAMIC", "")
        clear("com.zentator.bigpospro.http.RequestInterface\$Factory", "okHttpClient")
        clear("com.zentator.bigpospro.http.RequestInterface\$Factory_2", "okHttpClient")
        // A fixed ANDROID_ID, so code reading the device id gets the same value in every run.
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        StringFile.layoutType = "S"
        StringFile.isOpenTableSelectionActivity = false
        Preferences.setPreference(context, Consts.LAYOUTTYPE, "S")
        Preferences.setPreference(context, Consts.SETTINGDATA, JSONObject(mapOf("code" to "SG", "timezone" to "UTC", "currency" to "SGD",
            "terminal_access" to "0", "establishment_type" to "restaurant", "enable_table" to "1", "enable_pax" to "1", "is_redeem_enable" to "0", "enable_service_charge" to "0",
            "is_accept_terms" to "1") + settings).toString())
        Preferences.setPreference(context, Consts.MIGRAION, """{"lastVersion":"5.0.9"}""")
        MigrationFile.setSyncValue(true)
        // Terminal 1 with its next payment far ahead: the paid plan that the object's comment
        // names.
        Preferences.setPreference(context, Consts.TERMINAL_INFO, """{"id":"1","next_payment_date":"2099-01-01"}""")
        Preferences.setPreference(context, "branch_id", "1")
        Preferences.setPreference(context, Consts.PREF_SELECTED_BRANCHDATA, """{"id":"1","name":"Main"}""")
        Preferences.setPreference(context, "terminal_id_for_update_terminal", "1")
        Preferences.setPreference(context, Consts.PREF_USER_ID, "1")
        Preferences.setPreference(context, Consts.PREF_USER_DETAIL, """{"id":1,"firstname":"Ann","lastname":"Lee","role":"1"}""")
        Preferences.setPreference(context, Consts.ISPIN, "true")
        Preferences.setPreference(context, Consts.DIRECT_ADD_CART, "true")
        Preferences.setPreference_int(context, "pendingSync", 0)
        // Because the DBHelper instance was cleared above, this builds a new helper; the rows
        // inserted below are what the table screens and dashboard read.
        val db = DBHelper.getInstance(context).writableDatabase
        db.insert("user", null, ContentValues().apply {
            put("id", 1); put("firstname", "Ann"); put("lastname", "Lee"); put("role", "1"); put("pin", "1111"); put("status", 1)
        })
        db.insert("paymentoptions", null, ContentValues().apply { put("id", 1); put("name", "Cash"); put("type", "Cash"); put("status", 1) })
        db.insert("categories", null, ContentValues().apply {
            put("id", 11); put("name", "Cafe"); put("branch_id", "1"); put("parent", 0); put("status", 1); put("is_display_application_menu", 1)
        })
        db.insert("products", null, ContentValues().apply {
            put("id", TEA); put("name", "Tea"); put("status", 1); put("is_display_application_menu", 1); put("pricing_type", "0")
            put("price_before_tax", 5.0); put("price_after_tax", 5.0); put("cost", 1.0); put("has_inventory", 0); put("tax_id", 0)
            put("product_point", 0.0)
        })
        db.insert("product_product_category", null, ContentValues().apply {
            put("id", TEA); put("product_id", TEA); put("category_id", 11); put("status", 1)
        })
        // Two tables, ids 5 and 6, in branch 1, with capacity and status stored as text.
        listOf(5 to "T5", 6 to "T6").forEach { (id, name) ->
            db.insert("branch_table_details", null, ContentValues().apply {
                put("table_branch_id", 1); put("table_id", id); put("table_name", name)
                put("table_seating_capacity", "4"); put("table_status", "1")
            })
        }
        // onResult is set before the query so that its ok flag is captured.
        var opened = false
        ShiftOpenOrClose.onResult = { ok, _ -> opened = ok }
        ShiftOpenOrClose.ShiftOpenOrCloseQuery(hashMapOf("amount" to "100", "userID" to "1", "shift_id" to ""))
        // check reads opened as soon as the query call returns, so setup passes only if the
        // callback has already run with ok true by then.
        check(opened) { "the shift did not open" }
    }

    /** The backend stand-in, signed in to as the app does after login (base URL and token stored). */
    fun signIn(context: Context): BackendStandIn {
        // The account is seeded before the login request, so the POST below finds the same email
        // and password.
        val backend = BackendStandIn().startServer()
        backend.seedAccount("owner@store.example", "secret-pass", "1234")
        val connection = URL(backend.baseUrl + "v14/user/login").openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json")
        connection.outputStream.use { it.write(Gson().toJson(mapOf("email" to "owner@store.example", "password" to "secret-pass")).toByteArray()) }
        // The token is read from data.access_token of the JSON reply; if either is absent, the
        // call throws instead of storing a bad token.
        val token = Gson().fromJson(connection.inputStream.reader().readText(), JsonObject::class.java).getAsJsonObject("data")["access_token"].asString
        Preferences.setPreference(context, Consts.DYNAMIC_URL, backend.baseUrl)
        Preferences.setPreference(context, Consts.API_TOKEN, token)
        return backend
    }

    /**
     * Sets a static field by reflection, which is why the receiver is null. Any exception, such as
     * a missing class or field, is swallowed, so an absent field is skipped silently.
     */
    private fun clear(className: String, field: String, value: Any? = null) {
        try {
            Class.forName(className).getDeclaredField(field).apply { isAccessible = true }.set(null, value)
        } catch (e: Exception) {
        }
    }

    /**
     * Each row becomes a map from column name to its value as a string, and SQL null stays null.
     * The args bind to the ? marks in order, the cursor is closed by use, and an empty result
     * gives an empty list.
     */
    fun rows(context: Context, sql: String, vararg args: String): List<Map<String, String?>> =
        DBHelper.getInstance(context).readableDatabase.rawQuery(sql, args).use { cursor ->
            ArrayList<Map<String, String?>>().apply {
                while (cursor.moveToNext()) add((0 until cursor.columnCount).associate { cursor.getColumnName(it) to cursor.getString(it) })
            }
        }

    /**
     * All table_order rows of one table, with the id bound as a string argument.
     */
    fun tableOrders(context: Context, tableId: String) = rows(context, "select * from table_order where table_id = ?", tableId)

    /**
     * First runs every task due now, then advances the looper clock by 20 ms so that short delayed
     * posts run too.
     */
    fun idle() {
        shadowOf(Looper.getMainLooper()).idle()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
    }

    /** Lets the app's own background work (other threads, delayed posts) finish. */
    fun waitFor(what: String, done: () -> Boolean) {
        // Up to 250 rounds, each sleeping 20 ms of real time for other threads. That is at least 5
        // s of wall time and 5 s of looper time before the error is thrown.
        repeat(250) {
            idle()
            if (done()) return
            Thread.sleep(20)
        }
        error("timed out waiting for $what")
    }

    /** The next screen [activity] started of type [type] (the permission requests it makes are passed over). */
    fun started(activity: Activity, type: Class<out Activity>): Intent {
        var found: Intent? = null
        waitFor("${type.simpleName} to start") {
            // Drains the started-intent queue, and intents of other types, such as permission
            // requests, are consumed and lost. When the queue is empty the loop breaks, and
            // waitFor retries on its next round.
            while (found == null) {
                val next = shadowOf(activity).nextStartedActivity ?: break
                if (next.component?.className == type.name) found = next
            }
            found != null
        }
        // found is non-null here because waitFor returns only after done() was true and throws
        // otherwise.
        return found!!
    }

    /** The row view at [position], laying the list out first if it has not been drawn yet. */
    fun RecyclerView.row(position: Int): View {
        if (findViewHolderForAdapterPosition(position) == null) {
            // Lays the list out at exactly 1280 by 4000 px only when the row has no holder yet. A
            // position beyond what fits in that height still has no holder and fails below.
            measure(View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
            layout(0, 0, 1280, 4000)
        }
        return checkNotNull(findViewHolderForAdapterPosition(position)) { "row $position is not shown" }.itemView
    }

    /** Picks [title] in the pop-up menu shown last. */
    fun pickMenuItem(title: String) {
        val content = checkNotNull(shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow) { "no menu shown" }.contentView
        val list = checkNotNull(listIn(content)) { "the menu has no list" }
        // Items match on their exact toString text, and the error lists every title present.
        val position = (0 until list.adapter.count).firstOrNull { list.adapter.getItem(it).toString() == title }
            ?: error("no \"$title\" in the menu: " + (0 until list.adapter.count).map { list.adapter.getItem(it).toString() })
        // The item view is built fresh from the adapter, and idle afterwards runs the work the
        // click posts.
        list.performItemClick(list.adapter.getView(position, null, list), position, list.adapter.getItemId(position))
        idle()
    }

    /**
     * A depth-first search that returns the first ListView found, or null if there is none.
     */
    private fun listIn(view: View): ListView? = when (view) {
        is ListView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { listIn(view.getChildAt(it)) }
        else -> null
    }
}
