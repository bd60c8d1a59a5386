package com.zentator.bigpospro.services

import android.os.Looper
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.zentator.bigpospro.base.BaseActivity
import com.zentator.bigpospro.database.DBHelper
import com.zentator.bigpospro.global.Consts
import com.zentator.bigpospro.global.Preferences
import com.zentator.bigpospro.interfaces.RefreshWithDictionary
import com.zentator.bigpospro.localserverapi.LocalServerApiCalls
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

/**
 * Job 66/67: the master POS serves its routes on port 8080 as Settings (or CommonTaskManager)
 * starts it; a sub-terminal's own client (LocalServerApiCalls, joined by the master's address)
 * reads the master's products, and a companion app without a known device key is refused.
 */
@RunWith(RobolectricTestRunner::class)
class LocalServerTest {
    private val context get() = RuntimeEnvironment.getApplication()
    private val master = "http://127.0.0.1:${HttpServer.port}/"

    @After
    fun stop() = HttpServer.stopServer()

    private fun idle(millis: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    private fun waitFor(timeoutMs: Long = 20_000, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            idle(50)
            if (done()) return true
            Thread.sleep(20)
        }
        return done()
    }

    private fun post(route: String, body: Map<String, Any?>): String {
        val connection = URL(master + route).openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json")
        connection.outputStream.use { it.write(Gson().toJson(body).toByteArray()) }
        return connection.inputStream.reader().readText()
    }

    private fun startMaster(): BaseActivity {
        val screen = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
        HttpServer.reStartServer(screen, 0)
        idle()
        assertTrue("the local server answers", waitFor {
            try {
                (URL(master + "test").openConnection() as HttpURLConnection).responseCode == 200
            } catch (e: Exception) {
                false
            }
        })
        return screen
    }

    @Test
    fun aSubTerminalReadsTheMastersProducts() {
        DBHelper(context).writableDatabase.apply {
            execSQL("INSERT INTO categories (id, name, status) VALUES (31, 'Drinks', 1)")
            execSQL("INSERT INTO products (id, name, status, price_before_tax, price_after_tax, is_variants, pricing_type) VALUES (501, 'Iced tea', 1, '4.50', '4.50', '0', '1')")
            execSQL("INSERT INTO product_product_category (id, product_id, category_id, status) VALUES (1, 501, 31, 1)")
        }
        startMaster()

        // The sub-terminal side: joined by the master's address (the QR code's "http://ip:8080/").
        Preferences.setPreference(context, Consts.JOINLOCALSERVER_IP, master)
        var answer: HashMap<String, Any?>? = null
        LocalServerApiCalls.getCategoryProductData(context, hashMapOf("id" to "31", "app_type" to "1"), object : RefreshWithDictionary {
            override fun onValuesReceive(type: String, dataDic: HashMap<String, Any?>) {
                answer = dataDic
            }
        })
        assertTrue(waitFor { answer != null })
        assertTrue(answer.toString().contains("Iced tea"))
    }

    @Test
    fun aCompanionAppWithoutAKnownDeviceKeyIsRefused() {
        startMaster()
        val refused = Gson().fromJson(post("getProductData", mapOf("type" to "3", "device_key" to "unknown-kds", "id" to "31")), JsonObject::class.java)
        assertFalse(refused["status"].asBoolean)
        assertTrue(refused["isDisconnect"].asBoolean)
    }

    @Test
    fun aWaiterAppPairsByPing() {
        startMaster()
        val paired = Gson().fromJson(post("ping", mapOf("isWaiterApp" to true, "device_key" to "waiter-1", "device_name" to "Waiter 1")), JsonObject::class.java)
        assertTrue(paired.has("mother_terminal_id"))
        assertEquals(1, DBHelper(context).readableDatabase.rawQuery("SELECT * FROM waiter_device WHERE device_key = 'waiter-1'", null).use { it.count })
    }
}
