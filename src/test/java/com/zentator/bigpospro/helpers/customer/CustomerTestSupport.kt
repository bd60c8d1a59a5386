package com.zentator.bigpospro.helpers.customer

import android.content.ContentValues
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.provider.Settings
import android.view.View
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.zentator.bigpospro.backend.BackendStandIn
import com.zentator.bigpospro.database.DBHelper
import com.zentator.bigpospro.global.Consts
import com.zentator.bigpospro.global.Preferences
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.http.network.NetworkServices
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

/**
 * Terminal 3 of the stand-in's branch, signed in as user 1, with loyalty (is_redeem_enable) on; the
 * backend stand-in also plays the loyalty service. Tea (product 101, 5.00) is on sale.
 */
class CustomerTestSupport {
    val context: Context get() = RuntimeEnvironment.getApplication()
    val view: View get() = View(context)
    val backend: BackendStandIn = BackendStandIn().startServer()

    init {
        // Static state outlives a test in Robolectric's sandbox.
        clear("com.zentator.bigpospro.database.DBHelper", "instance")
        clear("com.zentator.bigpospro.helpers.config.SqliteManager", "mDataBase")
        clear("com.zentator.bigpospro.global.Consts", "BASE_URL_DYNAMIC", "")
        // The app's shared HTTP client reads the token through the context of the test that built it.
        clear("com.zentator.bigpospro.http.RequestInterface\$Factory", "okHttpClient")
        clear("com.zentator.bigpospro.http.RequestInterface\$Factory_2", "okHttpClient")
        // The host is online: Robolectric's default network lacks the internet capability, which the loyalty
        // calls check (NetworkServices, set up once per run by App, is set up again on this host).
        val connectivity = context.getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance()
            .also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        NetworkServices.getInstance().also {
            NetworkServices::class.java.getDeclaredField("networkMonitor").apply { isAccessible = true }.set(it, null)
        }.initializeWithApplicationContext(context)
        // A device has an ANDROID_ID (the app's local ids are made from it); Robolectric's host leaves it unset.
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "5e11a5c1ee000001")
        val user = backend.seedAccount("till@store.example", "till-pass", "1357")
        val token = post("v14/user/login", mapOf("email" to "till@store.example", "password" to "till-pass"))
            .getAsJsonObject("data")["access_token"].asString
        StringFile.layoutType = "S"
        Preferences.setPreference(context, Consts.LAYOUTTYPE, "S")
        Preferences.setPreference(context, Consts.DYNAMIC_URL, backend.baseUrl)
        Preferences.setPreference(context, Consts.API_TOKEN, token)
        Preferences.setPreference(context, "branch_id", user["assigned_branch"].toString())
        Preferences.setPreference(context, Consts.TERMINAL_INFO, """{"id":"3","terminal_name":"Till 3"}""")
        Preferences.setPreference(context, Consts.PREF_USER_ID, "1")
        Preferences.setPreference(context, Consts.PREF_USER_DETAIL, """{"id":"1","firstname":"Demo","lastname":"User","role":"1"}""")
        Preferences.setPreference(context, Consts.SETTINGDATA,
            """{"code":"SG","timezone":"UTC","currency":"SGD","terminal_access":"0","enable_table":"0","is_redeem_enable":"1","enable_service_charge":"0"}""")
        val db = DBHelper.getInstance(context).writableDatabase
        db.insert("products", null, ContentValues().apply {
            put("id", TEA); put("name", "Tea"); put("status", 1); put("is_display_application_menu", 1); put("pricing_type", "0")
            put("price_before_tax", 5.0); put("price_after_tax", 5.0); put("cost", 1.0); put("has_inventory", 0); put("tax_id", 0)
            put("product_point", 0.0)
        })
    }

    /** A member on this terminal, with this point balance. */
    fun member(id: Int, firstname: String, phone: String, points: Int = 0) {
        DBHelper.getInstance(context).writableDatabase.insert("customer", null, ContentValues().apply {
            put("id", id); put("terminalid", 3); put("firstname", firstname); put("lastname", "Lee"); put("contact_no", phone)
            put("email", "${firstname.lowercase()}@example.com"); put("status", 1); put("sync", 1); put("is_member", 1)
            put("loyalty_points", points.toDouble()); put("localID", "3")
        })
    }

    /** An open order [cartId] holding [qty] teas, for customer [userId] (-1 for none). */
    fun order(cartId: Int, qty: Int, userId: Int = -1) {
        val db = DBHelper.getInstance(context).writableDatabase
        db.insert("mst_cart", null, ContentValues().apply {
            put("id", cartId); put("branch_id", 1); put("created_by", 1); put("created_at", "2024-01-02 10:00:00")
            put("user_id", userId); put("customer_terminal", if (userId == -1) -1 else 3); put("discount", 0.0)
            put("sub_total", 5.0 * qty); put("grand_total", 5.0 * qty); put("tax", 0.0); put("total_qty", qty.toDouble())
            put("is_open", 1); put("is_deleted", 0); put("redeem_points", 0.0); put("localID", "3")
        })
        db.insert("mst_cart_detail", null, ContentValues().apply {
            put("cart_id", cartId); put("product_id", TEA); put("product_name", "Tea"); put("product_qty", qty.toDouble())
            put("product_price", 5.0); put("selling_price", 5.0); put("product_net_price", 5.0 * qty); put("tax_id", 0)
            put("tax_value", 0.0); put("discount", 0.0); put("is_deleted", 0); put("localID", "3")
        })
    }

    private fun clear(className: String, field: String, value: Any? = null) {
        try {
            Class.forName(className).getDeclaredField(field).apply { isAccessible = true }.set(null, value)
        } catch (e: Exception) {
        }
    }

    private fun post(path: String, body: Map<String, Any?>): JsonObject {
        val connection = URL(backend.baseUrl + path).openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json")
        connection.outputStream.use { it.write(Gson().toJson(body).toByteArray()) }
        return Gson().fromJson(connection.inputStream.reader().readText(), JsonObject::class.java)
    }

    /** Waits (network answers arrive on other threads, some posted to the main looper) until [done] holds. */
    fun waitFor(timeoutMs: Long = 30_000, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (done()) return true
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
        return done()
    }

    fun stop() = backend.stop()

    companion object {
        const val TEA = 101
    }
}
