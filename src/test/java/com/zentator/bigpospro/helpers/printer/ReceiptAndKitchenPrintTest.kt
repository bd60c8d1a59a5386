package com.zentator.bigpospro.helpers.printer

import android.bluetooth.BluetoothAdapter
import android.view.View
import android.widget.TextView
import com.imin.printerlib.IminPrintUtils
import com.zentator.bigpospro.R
import com.zentator.bigpospro.activity.DashBoardTestSupport.touch
import com.zentator.bigpospro.global.Consts
import com.zentator.bigpospro.global.Preferences
import com.zentator.bigpospro.helpers.config.SqliteManager
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.printer.PrintingSupport.idle
import com.zentator.bigpospro.printerconfig.PrintFormatter
import com.zentator.bigpospro.printerconfig.imin.IminOrderSumKichenPrint
import com.zentator.bigpospro.printerconfig.sunmi.receipts.SunmiOrderSumKichenPrint
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.ByteArrayOutputStream
import java.io.PipedOutputStream
import java.util.UUID

// What the till sends to its LAN printers through the print-queue worker the
// dashboard starts (PrinterManager.printData).
@RunWith(RobolectricTestRunner::class)
class ReceiptAndKitchenPrintTest {
    private val context get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() = PrintingSupport.setupSyncedTerminal(context)

    private fun ByteArray.text() = String(this, Charsets.ISO_8859_1)

    private fun queued() = SqliteManager.getSelectResult("select * from printer_manager")

    // Tea + Coffee paid with 20.00 cash; Print receipt on the change screen prints the
    // stored invoice's receipt on the receipt printer, after the cash drawer kick
    @Test
    fun paidInvoiceReceiptIsPrintedOnTheLanReceiptPrinter() {
        PrintingSupport.addLanPrinter("Front counter", "Receipt Printer")
        val screen = PrintingSupport.pay(PrintingSupport.dashboardWithTeaAndCoffee())
        screen.findViewById<TextView>(R.id.tvSecondValue).let { assertEquals("20.00", it.text.toString()); it.performClick() }
        idle()
        val invoiceId = SqliteManager.getSelectResult("select id from mst_invoice").single()["id"].checkString()

        val received = PrintingSupport.printed("THANK YOU") {
            screen.findViewById<View>(R.id.llPrintReceipt).performClick()
            idle()
        }
        val drawer = PrintFormatter.openDrawer()
        assertArrayEquals(drawer, received.copyOfRange(0, drawer.size))
        val text = received.text()
        val receipt = text.substring(text.indexOf("\u001B@"))
        for (line in listOf("Tea", "Coffee", "13.00", "Cash", "20.00", "7.00", invoiceId.padStart(10, '0'))) {
            assertTrue("$line in: $receipt", receipt.contains(line))
        }
        assertTrue(queued().all { it["isPrinted"].checkString() == "1" })
    }

    // The receipt also prints on a printer the backend lists with the receipt tag between two others
    @Test
    @Config(qualifiers = "w1280dp-h800dp-land-mdpi")
    fun receiptPrintsOnAPrinterWithTheReceiptTagAmongOthers() {
        PrintingSupport.addLanPrinter("Front counter", "Kitchen,Receipt Printer,Bar")
        val screen = PrintingSupport.pay(PrintingSupport.dashboardWithTeaAndCoffee())
        touch(screen.findViewById(R.id.tvSecondValue))

        val received = PrintingSupport.printed("THANK YOU", waitMillis = 5000) {
            touch(screen.findViewById(R.id.llPrintReceipt))
        }
        assertTrue(received.text(), received.text().contains("THANK YOU"))
    }

    // A queued receipt whose printer has since been removed is marked failed, not sent
    @Test
    fun receiptForARemovedPrinterIsMarkedFailed() {
        PrintingSupport.addLanPrinter("Front counter", "Receipt Printer")
        val screen = PrintingSupport.pay(PrintingSupport.dashboardWithTeaAndCoffee())
        screen.findViewById<TextView>(R.id.tvSecondValue).performClick()
        idle()

        val received = PrintingSupport.printed("THANK YOU", waitMillis = 3000) {
            screen.findViewById<View>(R.id.llPrintReceipt).performClick()
            idle()
            SqliteManager.getDataRecordResult("delete from printers")
        }
        assertEquals(0, received.size)
        assertTrue(queued().isNotEmpty() && queued().all { it["isPrinted"].checkString() == "2" })
    }

    // Send on the dashboard prints the cart's items on the printer for their kitchen tag
    @Test
    fun sentOrderPrintsItsItemsOnTheKitchenPrinter() {
        PrintingSupport.addLanPrinter("Kitchen", "Kitchen")
        val dashboard = PrintingSupport.dashboardWithTeaAndCoffee()

        val received = PrintingSupport.printed("Coffee") {
            dashboard.findViewById<TextView>(R.id.tvSend).performClick()
            idle()
        }
        val text = received.text()
        assertTrue(text, text.contains("1  Tea") && text.contains("1  Coffee"))
        assertTrue(queued().isNotEmpty() && queued().all { it["isPrinted"].checkString() == "1" })
        // The lines are marked as sent, so a second Send has nothing to print.
        assertTrue(SqliteManager.getSelectResult("select is_send_kichen from mst_cart_detail").all { it["is_send_kichen"].checkString() == "1" })
    }

    // A receipt printer on Bluetooth that is not paired with the till does not stop the queue:
    // the receipt still prints on the LAN receipt printer queued after it
    @Test
    @Config(qualifiers = "w1280dp-h800dp-land-mdpi")
    fun receiptPrintsOnTheLanPrinterAfterAnUnpairedBluetoothReceiptPrinter() {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        check(PrinterAddEditSearch.insertPrinterWithType(hashMapOf("name" to "Counter BT", "tags" to "Receipt Printer",
            "type" to Consts.BLPRINTER, "ip" to "00:11:22:33:44:55", "port" to "", "status" to "1", "created_by" to "1")) == 1)
        PrintingSupport.addLanPrinter("Front counter", "Receipt Printer")
        val screen = PrintingSupport.pay(PrintingSupport.dashboardWithTeaAndCoffee())
        touch(screen.findViewById(R.id.tvSecondValue))

        val received = PrintingSupport.printed("THANK YOU", waitMillis = 5000) {
            touch(screen.findViewById(R.id.llPrintReceipt))
        }
        assertTrue(received.text(), received.text().contains("THANK YOU"))
    }

    // The order summary goes to a label printer, which prints none; the items sent after it still
    // print on the LAN kitchen printer
    @Test
    @Config(qualifiers = "w1280dp-h800dp-land-mdpi")
    fun sentItemsPrintAfterAnOrderSummaryForALabelPrinter() {
        Preferences.setPreference(context, Consts.SETTINGDATA,
            Preferences.getPreference(context, Consts.SETTINGDATA).replace("}", ",\"print_order_summary_to\":\"Labels\"}"))
        check(PrinterAddEditSearch.insertPrinterWithType(hashMapOf("name" to "Labels", "tags" to "Labels",
            "type" to Consts.SEWOOLABELPRINTER, "ip" to "127.0.0.1", "port" to "", "status" to "1", "created_by" to "1")) == 1)
        PrintingSupport.addLanPrinter("Kitchen", "Kitchen")
        val dashboard = PrintingSupport.dashboardWithTeaAndCoffee()

        // Send is pressed as in the job 25 case above: this terminal has no tables, so the sell screen hides it
        val received = PrintingSupport.printed("Coffee", waitMillis = 8000) {
            dashboard.findViewById<TextView>(R.id.tvSend).performClick()
            idle()
        }
        assertTrue(received.text(), received.text().contains("1  Tea") && received.text().contains("1  Coffee"))
    }

    // Kitchen format "1" on the Sunmi inner printer with the items given one by one: each item
    // prints under its own header as its own ticket, cut after it
    @Test
    fun sunmiKitchenTicketOfEachSingleItemIsCut() {
        val adapter = BluetoothAdapter.getDefaultAdapter()
        val printer = adapter.getRemoteDevice(Consts.IMinMacAddress)
        shadowOf(adapter).setBondedDevices(setOf(printer))
        val sent = ByteArrayOutputStream()
        shadowOf(printer.createRfcommSocketToServiceRecord(UUID.randomUUID())).setOutputStream(object : PipedOutputStream() {
            override fun write(b: ByteArray, off: Int, len: Int) = synchronized(sent) { sent.write(b, off, len) }
            override fun close() {}
        })

        SunmiOrderSumKichenPrint.initWithPrint(context, hashMapOf("invoice_number" to "7", "products" to arrayListOf<Any>(
            hashMapOf("name" to "Tea", "product_qty" to "1"), hashMapOf("name" to "Coffee", "product_qty" to "1"))))
        val deadline = System.currentTimeMillis() + 15000
        while (System.currentTimeMillis() < deadline && !synchronized(sent) { sent.toByteArray() }.text().contains("Coffee")) Thread.sleep(100)
        val tickets = synchronized(sent) { sent.toByteArray() }.text().split("\u001DVB\u0000")
        assertEquals(tickets.toString(), 3, tickets.size)
        assertTrue(tickets[0].contains("1  Tea") && tickets[1].contains("1  Coffee"))
    }

    // The same on the iMin printer: two tickets, each cut
    @Test
    fun iminKitchenTicketOfEachSingleItemIsCut() {
        val sent = IminPrintUtils.getInstance(context).sent().apply { clear() }
        IminOrderSumKichenPrint.init(context, BluetoothAdapter.getDefaultAdapter().getRemoteDevice(Consts.IMinMacAddress), printerData = hashMapOf(
            "invoice_number" to "7", "products" to arrayListOf<Any>(hashMapOf("name" to "Tea", "product_qty" to "1"), hashMapOf("name" to "Coffee", "product_qty" to "1"))))
        assertEquals(2, sent.count { it is ByteArray && it.contentEquals(byteArrayOf(0x1D, 0x56, 0x01)) })
    }
}
