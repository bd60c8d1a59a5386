package com.zentator.bigpospro.printerfactory.common

import android.app.Application
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import com.google.gson.Gson
import com.zentator.bigpospro.base.App
import com.zentator.bigpospro.database.DBHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.net.InetAddress
import java.net.ServerSocket
import java.util.concurrent.TimeUnit

/**
 * The print queue: a job in printer_manager is printed on its printer through the factory and the
 * row is marked printed.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PrintBuilderTest {

    @Test
    fun queuedKitchenSlipIsPrintedOnItsLanPrinterAndMarkedPrinted() {
        App.application = RuntimeEnvironment.getApplication()
        val db = DBHelper.getInstance(App.context).writableDatabase
        db.execSQL("CREATE TABLE IF NOT EXISTS printer_manager (id INTEGER PRIMARY KEY AUTOINCREMENT, isPrinted varchar, printData varchar, printerID varchar)")
        db.execSQL("delete from printer_manager")

        ServerSocket(0, 1, InetAddress.getLoopbackAddress()).use { printer ->
            printer.soTimeout = 10000
            val address = "127.0.0.1:${printer.localPort}"
            val job = hashMapOf(
                "type" to "2",
                "PrintingArr" to listOf(
                    hashMapOf(
                        "type" to 4,
                        "printStr" to "Table 3 -> Table 7",
                        "printer" to hashMapOf("id" to "1", "ip" to address, "type" to "ESC/POS", "name" to "Kitchen")
                    )
                )
            )
            db.execSQL(
                "insert into printer_manager (printerID, printData, isPrinted) VALUES (?, ?, '0')",
                arrayOf<Any>("1", Gson().toJson(job))
            )

            PrintBuilder.construct(App.context)

            val received = printer.accept().use { it.getInputStream().readBytes() }
            assertTrue(String(received, Charsets.ISO_8859_1).contains("Table 3 -> Table 7"))
        }

        shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS)
        db.rawQuery("select isPrinted from printer_manager", null).use { cursor ->
            assertTrue(cursor.moveToFirst())
            assertEquals("1", cursor.getString(0))
        }
    }
}
