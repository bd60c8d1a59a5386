/*
 * Checks that SewooLabelPrinterManager writes one ZPL label for each newly added unit through the
 * WiFiPort singleton, whose writtenBytes list collects every write. The first test calls the
 * manager directly and idles the main looper until its callback reports. The second saves a
 * Kitchen-tagged label printer and presses Send on a dashboard from PrintingSupport, then lets the
 * print-queue work settle until two labels are written.
 */
package com.zentator.bigpospro.printerconfig.label

import android.app.Application
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import com.sewoo.port.android.WiFiPort
import android.widget.TextView
import com.zentator.bigpospro.R
import com.zentator.bigpospro.base.App
import com.zentator.bigpospro.global.Consts
import com.zentator.bigpospro.helpers.printer.PrinterAddEditSearch
import com.zentator.bigpospro.helpers.printer.PrintingSupport
import org.junit.After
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
class SewooLabelPrinterManagerTest {

    /**
     * The WiFiPort instance lasts across tests, so its written bytes are cleared to keep one
     * test's labels out of the next test's count.
     */
    @After
    fun forgetLabels() = WiFiPort.getInstance().writtenBytes.clear()

    @Test
    @Config(application = Application::class)
    fun oneLabelPerNewUnit() {
        // With a plain Application configured, App.application is set by hand before App.context
        // is used.
        App.application = RuntimeEnvironment.getApplication()
        var result: Boolean? = null
        // Quantity 3 against an old quantity of 1 is two new units, so two labels are expected.
        val entry = hashMapOf<String, Any?>(
            "printer" to hashMapOf("ip" to "127.0.0.1"),
            "otherData" to hashMapOf("table_name" to "T5"),
            "products" to arrayListOf(
                hashMapOf<String, Any>("product_name" to "Latte", "product_qty" to "3", "old_product_qty" to "1")
            )
        )
        SewooLabelPrinterManager(App.context) { result = it }.connectLabelPrinterAndPrintLabelRecipts(entry)

        // The callback is driven from the main looper, so the looper is idled in a loop capped at
        // ten seconds; result stays null if no answer comes.
        val deadline = System.currentTimeMillis() + 10000
        while (result == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(true, result)
        val labels = WiFiPort.getInstance().writtenBytes.map { String(it, Charsets.UTF_8) }
        assertEquals(2, labels.size)
        // Each label is one ZPL format, from ^XA to ^XZ, naming the product and the table.
        assertTrue(labels.all { it.startsWith("^XA") && it.endsWith("^XZ") && it.contains("Latte") && it.contains("T5") })
    }

    // Send on the dashboard prints a label for each new item on the label printer tagged Kitchen
    @Test
    fun aSentOrderPrintsItsLabels() {
        val context = RuntimeEnvironment.getApplication()
        PrintingSupport.setupSyncedTerminal(context)
        // insertPrinterWithType returns 1 when the printer is stored; check fails the test
        // otherwise.
        check(PrinterAddEditSearch.insertPrinterWithType(hashMapOf("name" to "Labels", "tags" to "Kitchen",
            "type" to Consts.SEWOOLABELPRINTER, "ip" to "127.0.0.1", "port" to "", "status" to "1", "created_by" to "1")) == 1)
        PrintingSupport.dashboardWithTeaAndCoffee().findViewById<TextView>(R.id.tvSend).performClick()
        PrintingSupport.idle()

        // The dashboard's print-queue worker takes the queued job
        val written = WiFiPort.getInstance().writtenBytes
        val deadline = System.currentTimeMillis() + 10000
        while (written.size < 2 && System.currentTimeMillis() < deadline) {
            PrintingSupport.settle()
            Thread.sleep(20)
        }
        val labels = written.map { String(it, Charsets.UTF_8) }
        assertEquals(2, labels.size)
        // The labels themselves are the failure message; Tea and Coffee each get one label.
        assertTrue(labels.toString(), labels.any { it.contains("Tea (1/1)") } && labels.any { it.contains("Coffee (1/1)") })
    }
}
