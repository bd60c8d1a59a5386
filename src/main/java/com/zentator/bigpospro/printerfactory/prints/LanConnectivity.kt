package com.zentator.bigpospro.printerfactory.prints

import java.io.IOException
import java.io.OutputStream
import java.net.InetSocketAddress
import java.net.Socket

/**
 * The raw TCP connection to a network printer. One connection is open at a time: opening another
 * closes the previous one.
 */
object LanConnectivity {

    private var socket: Socket? = null
    private var outputStream: OutputStream? = null

    /**
     * Opens the connection. An address written "host:port" overrides the given port. Throws
     * IOException when the printer cannot be reached within Configuration.connectTimeout.
     */
    @Throws(IOException::class)
    fun funSerialPermission(ip: String, port: Int) {
        funClosePort()
        var host = ip.trim()
        var printerPort = port
        val portIndex = host.lastIndexOf(':')
        if (portIndex > 0 && host.indexOf(':') == portIndex) {
            printerPort = host.substring(portIndex + 1).toIntOrNull() ?: port
            host = host.substring(0, portIndex)
        }
        val newSocket = Socket()
        try {
            newSocket.connect(InetSocketAddress(host, printerPort), Configuration.connectTimeout)
        } catch (e: IllegalArgumentException) {
            newSocket.close()
            throw IOException(e)
        }
        socket = newSocket
        outputStream = newSocket.getOutputStream()
    }

    /**
     * Writes the first length bytes of data to the open connection. Nothing is sent when no
     * connection is open or the write fails.
     */
    fun funWriteDatatoNativePort(data: ByteArray, length: Int) {
        try {
            outputStream?.write(data, 0, minOf(length, data.size))
            outputStream?.flush()
        } catch (e: IOException) {
            funClosePort()
        }
    }

    fun funClosePort() {
        try {
            outputStream?.close()
            socket?.close()
        } catch (e: IOException) {
        }
        outputStream = null
        socket = null
    }
}
