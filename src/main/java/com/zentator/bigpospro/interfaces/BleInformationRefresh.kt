/*
 * Callback handing over a Bluetooth GATT connection and characteristic together with a printer
 * name and IP.
 */
package com.zentator.bigpospro.interfaces

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic

interface BleInformationRefresh {
    fun onValueReceived(gatt: BluetoothGatt, charcteristic: BluetoothGattCharacteristic,printername: String,printerip: String)
}
