package com.zentator.bigpospro.printerconfig.label

import android.app.Application
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import com.sewoo.port.android.WiFiPort
import com.zentator.bigpospro.base.App
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A kitchen entry prints one ZPL label for each unit added since the last print.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SewooLabelPrinterManagerTest {

    @Test
    fun oneLabelPerNewUnit() {
        App.application = RuntimeEnvironment.getApplication()
        var result: Boolean? = null
        val entry = hashMapOf<String, Any?>(
            "printer" to hashMapOf("ip" to "127.0.0.1"),
            "otherData" to hashMapOf("table_name" to "T5"),
            "products" to arrayListOf(
                hashMapOf<String, Any>("product_name" to "Latte", "product_qty" to "3", "old_product_qty" to "1")
            )
        )
        SewooLabelPrinterManager(App.context) { result = it }.connectLabelPrinterAndPrintLabelRecipts(entry)

        val deadline = System.currentTimeMillis() + 10000
        while (result == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(true, result)
        val labels = WiFiPort.getInstance().writtenBytes.map { String(it, Charsets.UTF_8) }
        assertEquals(2, labels.size)
        assertTrue(labels.all { it.startsWith("^XA") && it.endsWith("^XZ") && it.contains("Latte") && it.contains("T5") })
    }
}
