package com.zentator.bigpospro.localserverapi

import android.content.Context
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.zentator.bigpospro.AppDriver
import com.zentator.bigpospro.backend.BackendStandIn
import com.zentator.bigpospro.global.Consts
import com.zentator.bigpospro.global.Preferences
import com.zentator.bigpospro.global.setDataSync
import java.net.HttpURLConnection
import java.net.URL

/**
 * A device signed in against the backend stand-in: the base URL, the access token, the selected
 * branch and the activated terminal are in the app's own preferences, as the login and terminal
 * screens leave them.
 */
class SyncTestSupport {
    // Clears the app's static state (database handles, backend URL, HTTP client) and sets the device id
    private val driver = AppDriver()
    val context: Context get() = driver.context
    val backend: BackendStandIn = BackendStandIn().startServer()
    val branchId: String
    val token: String

    init {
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

    fun post(path: String, body: Map<String, Any?>, auth: String = token): JsonObject {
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
    fun waitFor(timeoutMs: Long = 30_000, done: () -> Boolean): Boolean = driver.waitFor(timeoutMs, done)

    fun stop() = backend.stop()
}
