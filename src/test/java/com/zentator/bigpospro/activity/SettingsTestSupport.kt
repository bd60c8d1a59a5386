package com.zentator.bigpospro.activity

import android.content.ContentValues
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.zentator.bigpospro.AppDriver
import com.zentator.bigpospro.backend.BackendStandIn
import com.zentator.bigpospro.database.DBHelper
import com.zentator.bigpospro.global.Consts
import com.zentator.bigpospro.global.Preferences
import com.zentator.bigpospro.http.network.NetworkServices
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.net.HttpURLConnection
import java.net.URL

/**
 * A terminal signed in against the backend stand-in, as the login and terminal screens leave it:
 * base URL, token, the stand-in's branch, the activated terminal and the store settings in the
 * app's preferences, and the signed-in user (PIN 1234) on the device as the sync stores it.
 */
class SettingsTestSupport(storeCategory: String = "Restaurant", settings: Map<String, Any?> = emptyMap()) {
    // Clears the app's static state (database handles, backend URL, HTTP client) and sets the device id
    private val driver = AppDriver()
    val context: Context get() = driver.context
    val backend: BackendStandIn = BackendStandIn().startServer()
    val branchId: String
    val userId: String

    init {
        // The host is online: Robolectric's default network lacks the internet capability that the
        // IoT calls check (NetworkServices, set up once per run by App, is set up again on this host).
        val connectivity = context.getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance()
            .also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        NetworkServices.getInstance().also {
            NetworkServices::class.java.getDeclaredField("networkMonitor").apply { isAccessible = true }.set(it, null)
        }.initializeWithApplicationContext(context)
        val user = backend.seedAccount("ann@store.example", "ann-pass", "1234", "Ann")
        branchId = user["assigned_branch"].toString()
        userId = user["id"].toString()
        val token = post("v14/user/login", mapOf("email" to "ann@store.example", "password" to "ann-pass"), "")
            .getAsJsonObject("data")["access_token"].asString
        val terminal = post("v14/orders/updateterminalbranch", mapOf("terminal_id" to "settings-terminal", "branch_id" to branchId), token)
            .getAsJsonObject("data").getAsJsonObject("terminal")
        Preferences.setPreference(context, Consts.DYNAMIC_URL, backend.baseUrl)
        Preferences.setPreference(context, Consts.API_TOKEN, token)
        Preferences.setPreference(context, "branch_id", branchId)
        Preferences.setPreference(context, Consts.PREF_SELECTED_BRANCHDATA, """{"id":"$branchId","name":"Main branch"}""")
        Preferences.setPreference(context, Consts.TERMINAL_INFO, Gson().toJson(terminal))
        Preferences.setPreference(context, Consts.SETTINGDATA, Gson().toJson(LinkedHashMap(backend.setting).apply {
            put("store_category", storeCategory)
            putAll(settings)
        }))
        Preferences.setPreference(context, "settings_store_category", storeCategory)
        Preferences.setPreference(context, Consts.PREF_USER_ID, userId)
        Preferences.setPreference(context, Consts.PREF_USER_DETAIL, """{"id":$userId,"firstname":"Ann","lastname":"User"}""")
        val db = DBHelper.getInstance(context).writableDatabase
        db.insert("user", null, ContentValues().apply {
            put("id", userId); put("firstname", "Ann"); put("lastname", "User"); put("pin", "1234"); put("role", "2"); put("status", 10)
        })
        db.insert("user_branch", null, ContentValues().apply {
            put("user_id", userId); put("branch_id", branchId); put("status", 1)
        })
    }

    private fun post(path: String, body: Map<String, Any?>, auth: String): JsonObject {
        val connection = URL(backend.baseUrl + path).openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json")
        connection.setRequestProperty("Authorization", auth)
        connection.outputStream.use { it.write(Gson().toJson(body).toByteArray()) }
        return Gson().fromJson(connection.inputStream.reader().readText(), JsonObject::class.java)
    }

    fun idle(millis: Long = 0) = driver.idle(millis)

    /** Waits (network answers arrive on other threads) until [done] holds. */
    fun waitFor(timeoutMs: Long = 20_000, done: () -> Boolean): Boolean = driver.waitFor(timeoutMs, done)

    fun stop() = backend.stop()
}
