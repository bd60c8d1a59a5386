/*
 * Scans for named BLE devices for ten seconds at low latency. Depending on isFor, it passes each
 * result to callback ("search") or connects once to each address to look for a writable
 * characteristic ("discoverService"); any other value ignores results. onResume must run first,
 * because it creates the Handler that stops the scan and then either asks for Bluetooth to be
 * enabled or starts scanLeDevice. gattCallback moves each client from connection to service
 * discovery to findServiceAndCharacteristic, which closes it.
 */
package com.zentator.bigpospro.printerconfig.ble

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.bluetooth.le.BluetoothLeScanner
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Handler
import android.util.Log
import androidx.core.app.ActivityCompat
import com.zentator.bigpospro.global.showToast

class BleScanDeviceConfiguration(
    val context: Context,
    val isFor: String,
    val callback: (device: BluetoothDevice) -> Unit,
) {

    private val bluetoothManager = context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
    private val bluetoothAdapter: BluetoothAdapter? = bluetoothManager.adapter
    /**
     * Request code for the enable-Bluetooth prompt; the result goes to the Activity's
     * onActivityResult.
     */
    private val REQUEST_ENABLE_BT = 1
    private var mHandler: Handler? = null
    private val SCAN_PERIOD: Long = 10000

    private var mLEScanner: BluetoothLeScanner? = null
    private var filters: ArrayList<ScanFilter> = ArrayList()
    /**
     * Addresses already passed to connectToDevice during the current scan.
     */
    private val connectingAddresses = HashSet<String>()

    fun onResume() {
        // Handler() uses the calling thread's Looper, so onResume has to run on a Looper thread
        // such as the main thread.
        mHandler = Handler()
        if (!context.packageManager.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            context.showToast("BLE Not Supported", 0)
        } else {
            // A missing or disabled adapter leads to the enable prompt. On Android 12 and later
            // without BLUETOOTH_CONNECT, the method returns with no prompt and no scan.
            if (bluetoothAdapter?.isEnabled == false || bluetoothAdapter == null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && ActivityCompat.checkSelfPermission(
                        context, Manifest.permission.BLUETOOTH_CONNECT
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    return
                }
                val enableIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
                (context as Activity).startActivityForResult(enableIntent, REQUEST_ENABLE_BT)
            } else {
                // bluetoothLeScanner can be null; scanLeDevice then takes its else branch, whose
                // stopScan call does nothing.
                mLEScanner = bluetoothAdapter.bluetoothLeScanner
                scanLeDevice(true)
            }
        }

    }

    @SuppressLint("MissingPermission")
    private fun scanLeDevice(enable: Boolean) {
        if (enable && mLEScanner != null) {
            // Every started scan posts its own stop 10000 ms later, and a stop already pending is
            // not removed.
            mHandler?.postDelayed(
                {
                    mLEScanner?.stopScan(mScanCallback)
                }, SCAN_PERIOD
            )
            // Clearing lets a device seen in an earlier scan be connected again in this one.
            connectingAddresses.clear()
            val settings: ScanSettings = ScanSettings.Builder()
                .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                .build()
            // The filters list stays empty, so every advertisement is reported.
            mLEScanner?.startScan(filters, settings, mScanCallback)
        } else {
            mLEScanner?.stopScan(mScanCallback)
        }
    }

    private val mScanCallback: ScanCallback = object : ScanCallback() {
        @SuppressLint("MissingPermission")
        override fun onScanResult(callbackType: Int, result: ScanResult) {
            val deviceName = result.device?.name ?: ""
            val deviceAddress = result.device.address
            // Devices with no name, null included, are skipped in both modes.
            if (deviceName.isNotEmpty()) {
                if (isFor == "search") {
                    callback(result.device)
                } else if (isFor == "discoverService") {
                    // HashSet.add returns false for an address already present, so repeated
                    // advertisements from one device open only one connection per scan.
                    if (connectingAddresses.add(deviceAddress)) {
                        connectToDevice(result.device)
                    }
                }
            }
        }

        override fun onBatchScanResults(results: MutableList<ScanResult>) {
            Log.d("Running", "Process is in... onBatchScanResults")
        }

        override fun onScanFailed(errorCode: Int) {
            Log.d("Running", "Process is in... onScanFailed")
        }
    }

    @SuppressLint("MissingPermission")
    fun connectToDevice(device: BluetoothDevice) {
        Log.d("Running", "Process is in... connectToDevice")
        // autoConnect is true, so the connection can wait until the device is reachable. The
        // returned client is not kept, and only the callbacks close it.
        device.connectGatt(context, true, gattCallback, BluetoothDevice.TRANSPORT_LE)
    }

    private val gattCallback = object : BluetoothGattCallback() {
        @SuppressLint("MissingPermission")
        override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) {
            Log.d("Running", "Process is in... onConnectionStateChange")
            // A failed status closes the client whatever newState is.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                if (newState == BluetoothProfile.STATE_CONNECTED) {
                    gatt.discoverServices()
                } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                    gatt.close()
                }
            } else {
                gatt.close()
                Log.d("Running", "Process is in... gatt.close()")
            }
        }

        override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) {
            Log.d("Running", "Process is in... onServicesDiscovered")
            if (status == BluetoothGatt.GATT_SUCCESS) {
                findServiceAndCharacteristic(gatt)
            } else {
                // A failed discovery only shows the status number in a toast.
                context.showToast("Error while discovering services at ! Status: $status")
            }
        }
    }

    @SuppressLint("MissingPermission")
    fun stopScan() {
        // Ends the scan before SCAN_PERIOD; the stop already posted by scanLeDevice still runs
        // later.
        mLEScanner?.stopScan(mScanCallback)
    }

    @SuppressLint("MissingPermission")
    fun findServiceAndCharacteristic(bluetoothGatt: BluetoothGatt) {
        // The search stops at the first writable characteristic. The connection is closed
        // afterwards whether or not one exists.
        loop@ for (service in bluetoothGatt.services) {
            for (characteristic in service.characteristics) {
                if (isCharacteristicWritable(characteristic)) {
                    break@loop
                }
            }
        }
        bluetoothGatt.close()
    }

    private fun isCharacteristicWritable(pChar: BluetoothGattCharacteristic): Boolean {
        // Same PROPERTY_WRITE bit test as in BleManager: a characteristic that supports only write
        // without response is not counted.
        return pChar.properties and BluetoothGattCharacteristic.PROPERTY_WRITE != 0
    }
}
