/*
 * Sends raw printer bytes to a network printer over TCP port 9100 inside Anko's doAsync, so
 * callers return immediately. Each call opens its own socket, writes and flushes the bytes, then
 * closes it. Exceptions are caught inside the task, so the caller gets neither a result nor an
 * error.
 */
package com.zentator.bigpospro.printerconfig.lan

import org.jetbrains.anko.doAsync
import java.net.Socket

object LanPrinterReceipt {

    fun LanPrint(ip: String, data: ByteArray, drawerData: ByteArray? = null) {
        doAsync {
            try {
                Socket(ip, 9100).use { socket ->
                val outputStream = socket.getOutputStream()
                if (socket.isConnected) {
                    // A non-null drawerData is written and flushed ahead of data, so the drawer
                    // command reaches the printer before the receipt.
                    if (drawerData != null) {
                        outputStream.write(drawerData)
                        outputStream.flush()
                    }
                    outputStream.write(data)
                    outputStream.flush()
                }
                outputStream.close()
                socket.close()
                }
            } catch (e: Exception) {

            }
        }
    }

    fun laGraphicPrint(ip: String, data: List<ByteArray>) {

        doAsync {
            try {
                Socket(ip, 9100).use { socket ->
                val outputStream = socket.getOutputStream()
                if (socket.isConnected) {
                    // Chunks go out in list order with one flush after the last, for example the
                    // init, raster, feed and cut arrays from createRasterImage.
                    for (bytes in data) {
                        outputStream.write(bytes)
                    }
                    outputStream.flush()
                }
                outputStream.close()
                socket.close()
                }
            } catch (e: Exception) {

            }
        }
    }
}
