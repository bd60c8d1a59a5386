/*
 * Handles the service and characteristic chosen for a BLE printer. It logs the selection, then
 * opens the activity's allocation dialog with the device address, name and connection settings.
 */
package com.zentator.bigpospro.activity

import android.bluetooth.BluetoothDevice
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.helpers.config.EmployeeActivityLog
import com.zentator.bigpospro.helpers.config.insertEmployeeLogs
import com.safframework.kotlin.coroutines.runOnUI

internal class BlePrinterSelectCallback(private val device: BluetoothDevice, private val activity: PrinterListActivity) :
    (String, String) -> Unit {
    override fun invoke(serviceUUID: String, characteristicUUID: String) {
        // The UUIDs and MAC address are packed here, then passed on under "settings" as one JSON
        // string rather than as a map.
        val testPrint = hashMapOf<String, Any>(
            "macAddress" to device.address,
            "serviceId" to serviceUUID,
            "characteristicId" to characteristicUUID
        )
        // The log detail reads "address, name, BLE", and a null device name becomes an empty
        // string.
        activity.insertEmployeeLogs(
            "Printer",
            EmployeeActivityLog.printer_select_Dis,
            device.address + ", ${device.name ?: ""}, BLE"
        )
        runOnUI {
            activity.openAllocatePrinterListDialog(hashMapOf("ip" to device.address, "name" to device.name, "isFor" to "BLE", "settings" to CommonUtils.convertJsonToString(testPrint)))
        }
    }
}
