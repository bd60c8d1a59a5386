package com.zentator.bigpospro.backend

import com.google.gson.Gson
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.net.HttpURLConnection
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The backend stand-in on its own: it serves what it was given, and the licence answer refuses. */
class BackendStandInTest {
    private val backend = BackendStandIn().startServer().apply { seedAccount("a@store.example", "pw-123", "4321") }

    @After
    fun stop() = backend.stop()

    private fun post(path: String, body: Map<String, Any?>, token: String = ""): JsonObject {
        val connection = URL(backend.baseUrl + path).openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json")
        connection.setRequestProperty("Authorization", token)
        connection.outputStream.use { it.write(Gson().toJson(body).toByteArray()) }
        val stream = if (connection.responseCode < 400) connection.inputStream else connection.errorStream
        return Gson().fromJson(stream.reader().readText(), JsonObject::class.java)
    }

    @Test
    fun loginChecksTheHeldCredentials() {
        assertEquals("false", post("v14/user/login", mapOf("email" to "a@store.example", "password" to "wrong"))["status"].asString)
        val ok = post("v14/user/login", mapOf("email" to "a@store.example", "password" to "pw-123"))
        assertEquals("true", ok["status"].asString)
        assertEquals("4321", ok["data"].asJsonObject["pin"].asString)
        assertEquals(1, ok["data"].asJsonObject["branch_info"].asJsonArray.size())
        assertEquals("Unauthorized", post("v14/synchronize/appdata1", mapOf())["message"].asString)
    }

    @Test
    fun uploadsAreKeptAndDownloadedAndTheTerminalIsRefused() {
        val token = post("v14/user/login", mapOf("email" to "a@store.example", "password" to "pw-123"))["data"].asJsonObject["access_token"].asString
        val up = post("v14/user/checkinoutbulk", mapOf("recordinout" to "[{\"id\":\"1\",\"user_id\":\"9\"}]"), token)
        assertEquals("true", up["status"].asString)
        val down = post("v14/synchronize/tabledata", mapOf("table" to "recordinout"), token)
        assertEquals("9", down["data"].asJsonObject["recordinout"].asJsonArray[0].asJsonObject["user_id"].asString)

        post("v14/orders/updateterminalbranch", mapOf("terminal_id" to "dev-1", "branch_id" to "5"), token)
        val status = post("v14/subscribers/checkterminalstatus", mapOf("terminal_id" to "dev-1"), token)
        val today = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())
        assertTrue(status["data"].asJsonObject["next_payment_date"].asString < today)
        assertEquals("false", post("v14/subscribers/checkterminalstatus", mapOf("terminal_id" to "other"), token)["status"].asString)
    }
}
