package com.zentator.bigpospro.localserverapi

import android.content.Context
import android.os.Looper
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.zentator.bigpospro.backend.BackendStandIn
import com.zentator.bigpospro.global.Consts
import com.zentator.bigpospro.global.Preferences
import com.zentator.bigpospro.global.setDataSync
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

/**
 * A device signed in against the backend stand-in: the base URL, the access token, the selected
 * branch and the activated terminal are in the app's own preferences, as the login and terminal
 * screens leave them.
 */
class SyncTestSupport {
    val context: Context get() = RuntimeEnvironment.getApplication()
    val backend: BackendStandIn = BackendStandIn().startServer()
    val branchId: String
    val token: String

    init {
        // Static state outlives a test in Robolectric's sandbox.
        clear("com.zentator.bigpospro.database.DBHelper", "instance")
        clear("com.zentator.bigpospro.helpers.config.SqliteManager", "mDataBase")
        clear("com.zentator.bigpospro.global.Consts", "BASE_URL_DYNAMIC", "")
        clear("com.zentator.bigpospro.http.RequestInterface\$Factory", "okHttpClient")
        // A fresh app has no sync running (an earlier test's run may have ended with the app).
        setDataSync(false)
        val user = backend.seedAccount("sync@store.example", "sync-pass", "2468")
        branchId = user["assigned_branch"].toString()
        token = post("v14/user/login", mapOf("email" to "sync@store.example", "password" to "sync-pass"), "")
            .getAsJsonObject("data")["access_token"].asString
        val terminal = post("v14/orders/updateterminalbranch", mapOf("terminal_id" to "sync-terminal", "branch_id" to branchId))
            .getAsJsonObject("data").getAsJsonObject("terminal")
        Preferences.setPreference(context, Consts.DYNAMIC_URL, backend.baseUrl)
        Preferences.setPreference(context, Consts.API_TOKEN, token)
        Preferences.setPreference(context, "branch_id", branchId)
        Preferences.setPreference(context, Consts.TERMINAL_INFO, Gson().toJson(terminal))
        Preferences.setPreference(context, Consts.SERVERDATETIME, "2020-01-01 00:00:00")
    }

    private fun clear(className: String, field: String, value: Any? = null) {
        try {
            Class.forName(className).getDeclaredField(field).apply { isAccessible = true }.set(null, value)
        } catch (e: Exception) {
        }
    }

    fun post(path: String, body: Map<String, Any?>, auth: String = token): JsonObject {
        val connection = URL(backend.baseUrl + path).openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json")
        connection.setRequestProperty("Authorization", auth)
        connection.outputStream.use { it.write(Gson().toJson(body).toByteArray()) }
        return Gson().fromJson(connection.inputStream.reader().readText(), JsonObject::class.java)
    }

    /** Runs the main looper for a while, its clock moving on (delayed posts run). */
    fun idle(millis: Long = 0) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
    }

    /** Waits (network answers arrive on other threads) until [done] holds. */
    fun waitFor(timeoutMs: Long = 30_000, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            idle(50)
            if (done()) return true
            Thread.sleep(20)
        }
        idle()
        return done()
    }

    fun stop() = backend.stop()
}
