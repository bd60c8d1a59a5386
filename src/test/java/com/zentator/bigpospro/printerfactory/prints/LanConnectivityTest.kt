package com.zentator.bigpospro.printerfactory.prints

import android.app.Application
import com.zentator.bigpospro.printerconfig.PrintFormatter
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.net.InetAddress
import java.net.ServerSocket

/**
 * A test ticket built by PrintFormatter goes to a network printer, here a ServerSocket on loopback.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LanConnectivityTest {

    @Test
    fun testTicketReachesThePrinterWithInitTextAndCut() {
        ServerSocket(0, 1, InetAddress.getLoopbackAddress()).use { printer ->
            PrintFormatter.InitializePaper(false, false)
            PrintFormatter.selectCenterJustification()
            PrintFormatter.starbold()
            PrintFormatter.appendString("TEST PRINT\n")
            PrintFormatter.EndBold()
            PrintFormatter.appendCutPaper()
            val ticket = PrintFormatter.data

            Configuration.Initialize()
            LanConnectivity.funSerialPermission("127.0.0.1:${printer.localPort}", 9100)
            LanConnectivity.funWriteDatatoNativePort(ticket, ticket.size)
            LanConnectivity.funClosePort()

            val received = printer.accept().use { it.getInputStream().readBytes() }
            assertArrayEquals(ticket, received)
            // ESC @ first, GS V 66 0 (feed and cut) last, the text in between.
            assertArrayEquals(byteArrayOf(0x1B, 0x40), received.copyOfRange(0, 2))
            assertArrayEquals(byteArrayOf(0x1D, 0x56, 0x42, 0x00), received.copyOfRange(received.size - 4, received.size))
            assertTrue(String(received, Charsets.US_ASCII).contains("TEST PRINT"))
        }
    }

    @Test(expected = java.io.IOException::class)
    fun unreachablePrinterThrows() {
        val port = ServerSocket(0, 1, InetAddress.getLoopbackAddress()).use { it.localPort }
        Configuration.Initialize()
        LanConnectivity.funSerialPermission("127.0.0.1:$port", 9100)
    }
}
