/*
 * Splits a byte message into chunks of at most 20 bytes, queues them in one shared FIFO, and
 * writes them to a BLE characteristic, one chunk per _send call. send stores the characteristic,
 * GATT and callback that _send reads, so send must run first.
 */
package com.zentator.bigpospro.helpers.printer

import android.annotation.SuppressLint
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import com.zentator.bigpospro.interfaces.OnReturnValue
import java.util.ArrayDeque
import java.util.Queue

@SuppressLint("MissingPermission")
object BlePrint {
    private val sendQueueb: Queue<ByteArray> = ArrayDeque()
    var isWriting = false
    lateinit var mGatt: BluetoothGatt
    lateinit var characteristic: BluetoothGattCharacteristic
    fun send(characteristic: BluetoothGattCharacteristic, mGatt: BluetoothGatt, message: ByteArray, onCloseGatt: OnReturnValue? = null):Int {
        this.characteristic = characteristic
        this.mGatt = mGatt
        this.onCloseGatt = onCloseGatt
        // split the message into 20-byte chunks
        val size = message.size / 20 + if (message.size % 20 != 0) 1 else 0
        for (j in 0 until size) {
            // For a 45-byte message, size is 3 and the chunks are bytes 0–20, 20–40 and 40–45.
            val endv = j * 20 + 20 - message.size
            if (endv < 0) {
                val c = message.copyOfRange(j * 20, j * 20 + 20)
                sendQueueb.add(c)
            } else {
                val c = message.copyOfRange(j * 20, message.size)
                sendQueueb.add(c)
            }
        }
        if(!isWriting){
            _send()
        }
        return 0
    }
    var onCloseGatt: OnReturnValue? = null
    fun _send(): Boolean {
        if (sendQueueb.isEmpty()) {
            onCloseGatt?.onReturnValue("", true)
            return false
        }
        // Only one chunk is written per call, so the rest of the queue waits for later _send
        // calls.
        characteristic.value = sendQueueb.poll()
        isWriting = true
        mGatt.writeCharacteristic(characteristic)
        return true
    }

}
