/*
 * Keeps a single shared RFCOMM socket and its output stream for the whole app, so connect must run
 * before printTest or graphicPrint. Both of those write to the socket and then close it through
 * disconnect. A new connect overwrites the stored socket reference. Callers learn of completion
 * through OnReturnValue with ("", true), whether or not the write succeeded. printTest blocks its
 * thread with sleeps, while graphicPrint returns at once and disconnects later on the main looper.
 */
package com.zentator.bigpospro.printerconfig.bluetooth

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothSocket
import android.os.Handler
import android.os.Looper

import com.zentator.bigpospro.helpers.config.isPrintQRCode
import com.zentator.bigpospro.helpers.config.setLog
import com.zentator.bigpospro.interfaces.OnReturnValue

import java.io.OutputStream
import java.lang.reflect.Method
import java.util.UUID

object BluetoothPrintConfig {
    private var mbtSocket: BluetoothSocket? = null
    private var outputStream: OutputStream? = null

    fun connect(device: BluetoothDevice) {

        try {
            // Uses the device's first advertised service UUID, or a random one if it reports none.
            val uuid = device.uuids?.firstOrNull()?.uuid ?: UUID.randomUUID()
            mbtSocket = device.createRfcommSocketToServiceRecord(uuid)
            mbtSocket?.connect()
        } catch (e: Exception) {
            e.printStackTrace()
            // runCatching keeps a failing close from skipping the fallback below.
            runCatching { mbtSocket?.close() }
            try {
                val m: Method = device.javaClass.getMethod(
                    "createRfcommSocket", Integer.TYPE
                )
                // Reflectively opens an RFCOMM socket on channel 1; if this also fails the error
                // is only printed and mbtSocket stays set but unconnected.
                mbtSocket = m.invoke(device, 1) as BluetoothSocket
                mbtSocket?.connect()
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }

    }

    fun printTest(data: ByteArray, onReturnValue: OnReturnValue? = null, drawerByte: ByteArray? = null, isReceipt: Boolean = false, isOnlyDrawerOpen: Boolean = false) {
        try {
            // If not connected it only waits 2 s without reconnecting, then writes anyway; with a
            // null socket the stream is null and the writes do nothing.
            if (!(mbtSocket?.isConnected == true)) {
                Thread.sleep(2000)
            }

            setLog("Already connected  ")

            outputStream = mbtSocket?.outputStream
            // Drawer bytes are sent first, followed by a 500 ms pause before the main data.
            if (drawerByte != null) {
                outputStream?.apply {
                    write(drawerByte)
                    flush()
                }
                Thread.sleep(500)
            }
            outputStream?.apply {
                write(data)
                flush()
            }

            if (!isOnlyDrawerOpen) {
                // Keeps the socket open while the printer works: 1500 ms with no callback, 7800 ms
                // for a receipt with QR printing, and 4500 ms otherwise. Drawer-only jobs skip the
                // wait.
                Thread.sleep(if (onReturnValue == null) 1500 else if (isReceipt && isPrintQRCode()) 7800 else 4500)
            }
            disconnect()
            onReturnValue?.onReturnValue("", true)
        } catch (ex: Exception) {
            // A failure also reports true to the callback.
            onReturnValue?.onReturnValue("", true)
            disconnect()
            ex.printStackTrace()
        }
    }

    fun graphicPrint(data: List<ByteArray>, isReceipt: Boolean = false, onReturnValue: OnReturnValue? = null) {
        try {
            if (!(mbtSocket?.isConnected == true)) {
                Thread.sleep(2000)
            }
            outputStream = mbtSocket?.outputStream
            // Counts 80000-byte chunks of the first oversized array only; for example, a
            // 200000-byte array gives 3, so the delay becomes 3600 ms.
            var total = 1

            data.forEach {
                try {
                    if (it.size > 80000 && total == 1) {
                        total = it.asIterable().chunked(80000).size
                    }
                    outputStream?.apply {
                        write(it, 0, it.size)
                        flush()
                    }

                } catch (ex: Exception) {
                    // Retries the same write once; a second failure reaches the outer catch.
                    outputStream?.apply {
                        write(it, 0, it.size)
                        flush()
                    }
                }
            }

            // With a callback the delay is total × 1200 ms, so 1200 ms when no array exceeds 80000
            // bytes; without a callback it is 1500 ms.
            val timeDelay: Int = if (onReturnValue != null) total * 1200 else 1500

            // The pending disconnect closes whatever socket the object holds when it fires.
            Handler(Looper.getMainLooper()).postDelayed({
                disconnect()
                onReturnValue?.onReturnValue("", true)
            },timeDelay.toLong())

        } catch (ex: Exception) {
            onReturnValue?.onReturnValue("", true)
            disconnect()
            ex.printStackTrace()
        }
    }

    /**
     * Splits the sequence lazily into lists of n items, with the last list possibly shorter.
     */
    fun <T> Sequence<T>.batch(n: Int): Sequence<List<T>> {
        return BatchingSequence(this, n)
    }

    private class BatchingSequence<T>(
        val source: Sequence<T>,
        val batchSize: Int
    ) : Sequence<List<T>> {

        override fun iterator(): Iterator<List<T>> = object : AbstractIterator<List<T>>() {
            // A batchSize of zero or less produces an empty sequence.
            val iterate = if (batchSize > 0) source.iterator() else emptyList<T>().iterator()
            override fun computeNext() {
                if (iterate.hasNext())
                    // Each take draws from the one shared iterator, so the next batch resumes
                    // where this one stopped; five items in batches of 2 give [a,b], [c,d], [e].
                    setNext(iterate.asSequence().take(batchSize).toList())
                else
                    done()
            }
        }
    }

    /**
     * Closes the stream before the socket and nulls both, so the next print needs a fresh connect;
     * with nothing open it only logs.
     */
    fun disconnect() {
        setLog("Disconnected ")

        outputStream?.close()
        outputStream = null
        mbtSocket?.close()
        mbtSocket = null
    }
}
