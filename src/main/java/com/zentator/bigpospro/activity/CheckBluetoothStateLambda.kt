/*
 * Runs a Bluetooth test print inside an activity async task. It connects to the device first and
 * then sends the prepared bytes, so printTest relies on that connect.
 */
package com.zentator.bigpospro.activity

import android.bluetooth.BluetoothDevice
import com.zentator.bigpospro.printerconfig.bluetooth.BluetoothPrintConfig
import org.jetbrains.anko.AnkoAsyncContext

internal class CheckBluetoothStateLambda(val device: BluetoothDevice, val testPrint: ByteArray) :
    (AnkoAsyncContext<PrinterListActivity>) -> Unit {
    override fun invoke(p1: AnkoAsyncContext<PrinterListActivity>) {
        BluetoothPrintConfig.connect(device = device)
        BluetoothPrintConfig.printTest(testPrint)
    }
}
