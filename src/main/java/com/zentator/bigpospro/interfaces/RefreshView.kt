/*
 * Callback handing over one Bluetooth device to its implementer.
 */
package com.zentator.bigpospro.interfaces

import android.bluetooth.BluetoothDevice

interface RefreshView {
    fun onValuesReceive(deviceData: BluetoothDevice)
}
