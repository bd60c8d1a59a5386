package com.zentator.bigpospro.services

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.os.Looper
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.zentator.bigpospro.base.BaseActivity
import com.zentator.bigpospro.base.CommonTaskManager
import com.zentator.bigpospro.database.DBHelper
import com.zentator.bigpospro.global.Consts
import com.zentator.bigpospro.global.MigrationFile
import com.zentator.bigpospro.global.Preferences
import com.zentator.bigpospro.global.setDataSync
import com.zentator.bigpospro.helpers.config.unregisterNetworkCallback
import org.json.JSONObject
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

/**
 * A master POS of branch 2, terminal 7 (Ann signed in), with the local-server switch on. [startMaster] runs
 * the dashboard's start-up tasks (CommonTaskManager), the system reports the network, and the server
 * is up on the app's port.
 */
class LocalServerSupport {
    val context: Context get() = RuntimeEnvironment.getApplication()
    val master = "http://127.0.0.1:${HttpServer.port}/"
    var screen: BaseActivity? = null

    init {
        // Static state outlives a test in Robolectric's sandbox; a fresh app has no sync running.
        clear("com.zentator.bigpospro.database.DBHelper", "instance")
        clear("com.zentator.bigpospro.helpers.config.SqliteManager", "mDataBase")
        setDataSync(false)
        Preferences.setPreference(context, Consts.PREF_SELECTED_BRANCHDATA, """{"id":"2","name":"Main"}""")
        Preferences.setPreference(context, "branch_id", "2")
        Preferences.setPreference(context, Consts.TERMINAL_INFO, """{"id":"7","terminal_id":"7","terminal_name":"Front"}""")
        Preferences.setPreference(context, Consts.PREF_USER_ID, "1")
        Preferences.setPreference(context, Consts.PREF_USER_DETAIL, """{"id":1,"firstname":"Ann","lastname":"Lee","role":"1"}""")
        settings()
        // Migrated to this version and synced since, so the dashboard's start opens no migration dialog.
        Preferences.setPreference(context, Consts.MIGRAION, """{"lastVersion":"5.0.9"}""")
        MigrationFile.setSyncValue(true)
        db().execSQL("INSERT INTO branch (id, name, status) VALUES (2, 'Main', 1)")
    }

    private fun clear(className: String, field: String) {
        try {
            Class.forName(className).getDeclaredField(field).apply { isAccessible = true }.set(null, null)
        } catch (e: Exception) {
        }
    }

    fun db() = DBHelper(context).writableDatabase

    /** The business settings the last sync stored. */
    fun settings(vararg more: Pair<String, String>) = Preferences.setPreference(context, Consts.SETTINGDATA,
        JSONObject(mapOf("currency" to "SGD", "timezone" to "UTC", "is_accept_terms" to "1") + more).toString())

    fun startMaster(): BaseActivity {
        Preferences.setPreference(context, Consts.LOCALSERVER, "true")
        val screen = Robolectric.buildActivity(BaseActivity::class.java).setup().get().also { screen = it }
        CommonTaskManager.instance.setupAllDashboardTask(screen) {}
        network { onAvailable(it) }
        check(waitFor { answers() }) { "the local server did not start" }
        return screen
    }

    /** The system telling the app's network callbacks about the network. */
    fun network(event: ConnectivityManager.NetworkCallback.(Network) -> Unit) {
        val connectivity = context.getSystemService(ConnectivityManager::class.java)
        val network = connectivity.activeNetwork ?: ShadowNetwork.newInstance(1)
        shadowOf(connectivity).networkCallbacks.forEach { it.event(network) }
    }

    fun answers(): Boolean = try {
        (URL(master + "test").openConnection() as HttpURLConnection).responseCode == 200
    } catch (e: Exception) {
        false
    }

    fun stop() {
        screen?.unregisterNetworkCallback(true)
        HttpServer.stopServer()
    }

    /** A companion app's request: JSON in, JSON out. */
    fun post(route: String, body: Map<String, Any?>): JsonObject {
        val connection = URL(master + route).openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json")
        connection.outputStream.use { it.write(Gson().toJson(body).toByteArray()) }
        return Gson().fromJson(connection.inputStream.reader().readText(), JsonObject::class.java)
    }

    fun idle(millis: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /** Waits (answers arrive on other threads; the main looper's clock moves on) until [done] holds. */
    fun waitFor(timeoutMs: Long = 20_000, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            idle(50)
            if (done()) return true
            Thread.sleep(20)
        }
        return done()
    }
}
