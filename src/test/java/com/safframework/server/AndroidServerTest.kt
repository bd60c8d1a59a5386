package com.safframework.server

import com.safframework.server.core.AndroidServer
import com.safframework.server.core.http.Request
import com.safframework.server.core.http.Response
import com.safframework.server.core.http.filter.HttpFilter
import java.net.HttpURLConnection
import java.net.ServerSocket
import java.net.URL
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AndroidServerTest {
    private val freePort = ServerSocket(0).use { it.localPort }
    private val server = AndroidServer.Builder {
        address { "127.0.0.1" }
        port { freePort }
    }.build()

    @After
    fun stop() = server.close()

    private fun call(path: String, body: String? = null): Pair<Int, String> {
        val conn = URL("http://127.0.0.1:$freePort/$path").openConnection() as HttpURLConnection
        if (body != null) {
            conn.requestMethod = "POST"
            conn.doOutput = true
            conn.setRequestProperty("Content-Type", "application/json")
            conn.outputStream.use { it.write(body.toByteArray(Charsets.UTF_8)) }
        }
        return conn.responseCode to conn.inputStream.use { String(it.readBytes(), Charsets.UTF_8) }
    }

    @Test
    fun servesRoutesWithJsonBodiesPathVariablesAndFilters() {
        var filtered = 0
        server
            .post("getProductData") { request, response ->
                val dic = JSONObject(request.content())
                response.setBodyJson(hashMapOf("status" to true, "data" to dic, "list" to listOf(1, 2)))
            }
            .get("/sayHi/{name}") { request, response -> response.setBodyText("hi " + request.param("name") + "!") }
            .filter("/sayHi/*", object : HttpFilter {
                override fun before(request: Request) = true
                override fun after(request: Request, response: Response) { filtered++ }
            })
            .start()

        val (code, body) = call("getProductData", """{"name":"Café","type":"2"}""")
        assertEquals(200, code)
        val json = JSONObject(body)
        assertTrue(json.getBoolean("status"))
        assertEquals("Café", json.getJSONObject("data").getString("name"))
        assertEquals(2, json.getJSONArray("list").length())

        assertEquals(200 to "hi ana!", call("sayHi/ana"))
        assertEquals(1, filtered)

        val missing = JSONObject(call("nothing", "{}").second)
        assertEquals(404, missing.getInt("status"))
    }
}
