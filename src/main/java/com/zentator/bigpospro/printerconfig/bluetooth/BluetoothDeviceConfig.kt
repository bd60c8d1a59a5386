/*
 * Lists the phone's bonded Bluetooth devices from the default adapter and narrows them by major
 * device class, except that when isSunmiConfigDevice() is true every bonded device is kept.
 * getPairedPrinterDevices gates the lookup on BLUETOOTH_CONNECT for API 31 and newer. When that
 * permission is missing it starts a permission request and returns an empty list, so callers must
 * ask again once it is granted. isBluetoothOn stands apart and only reports adapter state.
 */
package com.zentator.bigpospro.printerconfig.bluetooth

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.Context
import android.os.Build

import com.zentator.bigpospro.helpers.config.isSunmiConfigDevice
import com.zentator.bigpospro.util.permission.RuntimePermissionUtil

object BluetoothDeviceConfig {

    /**
     * Copies the adapter's bonded set into a mutable list; an empty bond set yields an empty list.
     */
    fun getPairedDevices(): ArrayList<BluetoothDevice> {
        val devices = arrayListOf<BluetoothDevice>()
        val pairedDevices: Set<BluetoothDevice> = BluetoothAdapter.getDefaultAdapter().bondedDevices
        if (pairedDevices.isNotEmpty()) {
            for (device: BluetoothDevice in pairedDevices) {
                devices.add(device)
            }
        }

        return devices
    }

    fun getPairedPrinterDevices(context: Context): ArrayList<BluetoothDevice> {
        var devices: ArrayList<BluetoothDevice>
        // Below API 31 checkBLPermission returns true, so the class filter runs directly.
        if (checkBLPermission(context)) {
            devices = getSpecificDevice(1536)
        } else {
            askBLPermission(context)
            // The list stays empty even if the user grants the permission afterwards, so it has to
            // be fetched again.
            devices = arrayListOf()
        }
        return devices
    }

    fun checkBLPermission(context: Context): Boolean {
        // Only API 31 (S) and newer check the runtime permission; older versions report it as
        // granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return RuntimePermissionUtil.checkPermissonGranted(
                context,
                "android.permission.BLUETOOTH_CONNECT"
            )
        }
        return true
    }

    fun askBLPermission(context: Context) {
        try {
            // BLUETOOTH_CONNECT permission required in Android 12
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // The context is cast to Activity; with any other context the cast throws, the
                // catch ignores it, and nothing is requested.
                RuntimePermissionUtil.requestPermission(
                    (context as Activity),
                    "android.permission.BLUETOOTH_CONNECT",
                    1060
                )
            }
        } catch (e: Exception) {
        }
    }

    // 1536 is class for imaging device
    fun getSpecificDevice(deviceClass: Int): ArrayList<BluetoothDevice> {
        val devices = getPairedDevices()
        val printerDevice = arrayListOf<BluetoothDevice>()
        for (device in devices) {
            // When this is true, every bonded device is returned whatever deviceClass is;
            // otherwise only devices whose major class equals deviceClass pass, such as 1536 from
            // getPairedPrinterDevices.
            if (isSunmiConfigDevice()) {
                printerDevice.add(device)
            } else if (device.bluetoothClass.majorDeviceClass == deviceClass) {
                printerDevice.add(device)
            }
        }

        return printerDevice
    }

    fun isBluetoothOn(): Boolean {
        val mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
        // False both when the hardware has no adapter (null) and when the adapter is switched off.
        return mBluetoothAdapter != null && mBluetoothAdapter.isEnabled
    }
}
