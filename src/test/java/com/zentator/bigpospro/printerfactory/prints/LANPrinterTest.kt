package com.zentator.bigpospro.printerfactory.prints

import android.app.Application
import org.robolectric.RuntimeEnvironment
import com.zentator.bigpospro.base.App
import com.zentator.bigpospro.printerconfig.PrintFormatter
import com.zentator.bigpospro.printerfactory.builder.ChangeTBFactory
import com.zentator.bigpospro.printerfactory.builder.InvoiceReceiptFactory
import com.zentator.bigpospro.printerfactory.enums.PrinterType
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.net.InetAddress
import java.net.ServerSocket

/**
 * The factory's LAN printer sends ESC/POS to the printer address in App.commonModel; the printer
 * here is a ServerSocket on loopback.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LANPrinterTest {

    @Before
    fun setUp() {
        App.application = RuntimeEnvironment.getApplication()
    }

    private fun printTo(print: (String) -> Unit): ByteArray {
        ServerSocket(0, 1, InetAddress.getLoopbackAddress()).use { printer ->
            printer.soTimeout = 10000
            print("127.0.0.1:${printer.localPort}")
            return printer.accept().use { it.getInputStream().readBytes() }
        }
    }

    private fun ByteArray.startsWith(prefix: ByteArray) = size >= prefix.size && copyOfRange(0, prefix.size).contentEquals(prefix)

    private fun ByteArray.endsWith(suffix: ByteArray) = size >= suffix.size && copyOfRange(size - suffix.size, size).contentEquals(suffix)

    @Test
    fun changeTableSlipIsPrintedWithInitTextAndCut() {
        val received = printTo { address ->
            App.commonModel.printerIP = address
            App.commonModel.printType = "2"
            App.commonModel.paperSize = 0
            App.changeTBModel.isChangeTB = true
            App.changeTBModel.isChangeTBType = 4
            App.changeTBModel.print_txt = "Table 3 -> Table 7"
            assertNotNull(ChangeTBFactory().buildPrintManager(PrinterType().LAN))
        }
        assertTrue(received.startsWith(byteArrayOf(0x1B, 0x40)))
        assertTrue(received.endsWith(byteArrayOf(0x1D, 0x56, 0x42, 0x00)))
        assertTrue(String(received, Charsets.ISO_8859_1).contains("Table 3 -> Table 7"))
    }

    @Test
    fun newCashReceiptKicksTheDrawerBeforeTheReceipt() {
        val received = printTo { address ->
            App.commonModel.printerIP = address
            App.commonModel.printType = "1"
            App.commonModel.paperSize = 0
            App.receiptModel.drawerData = PrintFormatter.openDrawer()
            App.receiptModel.result = hashMapOf(
                "Invoice_Dict" to hashMapOf<String, Any?>(
                    "id" to "42", "grand_total" to "12.50", "sub_total" to "12.50", "created_at" to "2024-05-01 10:15:00"
                ),
                "UserDic" to hashMapOf<String, Any?>("firstname" to "Ann", "lastname" to "Lee"),
                "branch" to hashMapOf<String, Any?>("business_name" to "Corner Cafe"),
                "OrderDetail" to arrayListOf(
                    hashMapOf<String, Any?>("name" to "Flat White", "product_qty" to "1", "price" to "12.50", "total" to "12.50")
                ),
                "PaymentDetailData" to arrayListOf(hashMapOf<String, Any?>("type" to "Cash", "amount" to "12.50")),
                "terminal_name" to "Till 1"
            )
            assertNotNull(InvoiceReceiptFactory().buildPrintManager(PrinterType().LAN))
        }
        assertArrayEquals(PrintFormatter.openDrawer(), received.copyOfRange(0, 5))
        assertTrue(received.copyOfRange(5, received.size).startsWith(byteArrayOf(0x1B, 0x40)))
        assertTrue(String(received, Charsets.ISO_8859_1).contains("Corner Cafe"))
    }
}
