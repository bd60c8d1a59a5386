/*
 * Scans for Bluetooth LE devices and, in print mode, opens a GATT link to one configured device.
 * onResume checks LE support and that the adapter is on, then starts a low-latency scan; in
 * "print" mode the scan is filtered to the saved address, and a handler stops it after
 * SCAN_PERIOD. In "search" mode each named result goes to refreshView. In "print" mode the
 * matching device's advertised service UUIDs are stored, scanning stops and connectGatt opens the
 * link; its callback discovers services and passes one characteristic of a listed service to
 * bleInfoRefresh. Write completions hand control back to BlePrint, and onPause stops the scan and
 * closes the link through onDestroy.
 */
package com.zentator.bigpospro.printerconfig.ble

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
import android.os.Handler
import android.util.Log
import com.zentator.bigpospro.global.showToast
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.printer.BlePrint
import com.zentator.bigpospro.interfaces.BleInformationRefresh
import com.zentator.bigpospro.interfaces.RefreshView
import java.util.UUID

@SuppressLint("MissingPermission")
class BleConfiguration(
    val contex: Context,
    val isFor: String,
    val deviceConfig: HashMap<String, Any?>,
    val refreshView: RefreshView? = null,
    val bleInfoRefresh: BleInformationRefresh? = null,
) {
    /**
     * Set on the first characteristic reported by defineCharAndDescrUUIDs and cleared in onResume,
     * so bleInfoRefresh hears at most one characteristic per resume.
     */
    var isDeviceFound: Boolean = false
    lateinit var mDevice: BluetoothDevice
    private val REQUEST_ENABLE_BT = 1
    private var mBluetoothAdapter: BluetoothAdapter? = null
    private var settings: ScanSettings? = null
    private var mLEScanner: BluetoothLeScanner? = null
    /**
     * Filled from the scan record just before connecting; discovered services whose UUID is
     * missing here are ignored.
     */
    var serviceUUIDsList: ArrayList<UUID> = ArrayList()
    private var mHandler: Handler? = null
    /**
     * Milliseconds; the scan is stopped 10 seconds after it starts.
     */
    private val SCAN_PERIOD: Long = 10000
    /**
     * Non-null while a connection is open or pending; connectToDevice refuses to connect again
     * until onDestroy or the callback closes it and sets this back to null.
     */
    private var mGatt: BluetoothGatt? = null

    fun onResume() {
        isDeviceFound = false
        // A no-argument Handler binds to the calling thread's Looper, so onResume must run on a
        // thread that has one, such as the main thread.
        mHandler = Handler()
        if (!contex.packageManager.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            showToast(contex, "BLE Not Supported", 0)
        } else {
            val bluetoothManager = contex.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
            mBluetoothAdapter = bluetoothManager.adapter
            // If the adapter is missing or off, no scan starts and a system enable request is
            // shown instead; contex must then be an Activity or the cast throws.
            if (mBluetoothAdapter != null && mBluetoothAdapter!!.isEnabled) {
                mLEScanner = mBluetoothAdapter!!.bluetoothLeScanner
                settings = ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build()
                // Only print mode narrows the scan to the saved address; search mode leaves
                // filters empty and sees every advertiser.
                if (isFor == "print") {
                    val scanFilter: ScanFilter =
                        ScanFilter.Builder().setDeviceAddress(deviceConfig["address"].checkString()).build()
                    filters.add(scanFilter)
                }
                scanLeDevice(true)
            } else {
                val enableBtIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
                (contex as Activity).startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT)
            }
        }
    }

    fun onPause() {
        // Does nothing when the adapter is off; otherwise stops the scan and releases any GATT
        // client.
        if (mBluetoothAdapter != null && mBluetoothAdapter!!.isEnabled) {
            scanLeDevice(false)
            onDestroy()
        }
    }

    fun onDestroy() {
        // The null check makes repeated calls harmless; disconnect comes before close so the link
        // is dropped before the client is released.
        if (mGatt == null) {
            return
        }
        mGatt!!.disconnect()
        mGatt!!.close()
        mGatt = null
    }

    private fun scanLeDevice(enable: Boolean) {
        // When enable is true but no scanner exists, this falls through to the stop branch, which
        // the safe call turns into a no-op.
        if (enable && mLEScanner != null) {
            if (mHandler != null) {
                // The delayed stop is scheduled before the scan starts and is not cancelled by a
                // manual stop.
                mHandler!!.postDelayed({ mLEScanner?.stopScan(mScanCallback) }, SCAN_PERIOD)
            }
            mLEScanner!!.startScan(filters, settings, mScanCallback)
        } else {
            mLEScanner?.stopScan(mScanCallback)
        }
    }

    /**
     * Read when startScan is called, so an address filter added in onResume applies to that scan
     * and later ones.
     */
    private var filters: ArrayList<ScanFilter> = ArrayList()
    private val mScanCallback: ScanCallback = object : ScanCallback() {
        override fun onScanResult(callbackType: Int, result: ScanResult) {
            val deviceName: String? = result.device.name
            val deviceAddress: String? = result.device.address
            // Results with no device name are dropped in both modes.
            if (deviceName != null) {
                if (isFor == "search") {
                    if (refreshView != null) {
                        refreshView!!.onValuesReceive(result.device)
                    }
                } else {
                    // A missing "address" entry becomes an empty string, which no real device
                    // address equals, so nothing connects.
                    if (deviceAddress == checkString(
                            deviceConfig["address"], ""
                        ) && isFor == "print"
                    ) {
                        scanLeDevice(false)
                        // Takes the advertised service UUIDs before connecting.
                        // defineCharAndDescrUUIDs accepts only discovered services in this list.
                        // A result without a scan record or service ids gives an empty list.
                        serviceUUIDsList = getServiceUUIDsList(result)
                        connectToDevice(result.device)
                        Log.d("Running", "Process is in... getServiceUUIDsList")
                    }
                }
            }
        }

        override fun onBatchScanResults(results: List<ScanResult>) {
            // Only the count of results is shown; the devices themselves are not processed.
            showToast(contex, results.size.toString(), 1)
            Log.d("Running", "Process is in... onBatchScanResults")
        }

        override fun onScanFailed(errorCode: Int) {
            // A failed scan is only reported by toast with its error code; no retry follows.
            showToast(contex, "Code:- $errorCode", 1)
            Log.d("Running", "Process is in... onScanFailed")
        }
    }

    fun connectToDevice(device: BluetoothDevice) {
        // autoConnect is true and the transport is forced to LE; the call is skipped while mGatt
        // still holds a client.
        if (mGatt == null && isFor == "print") {
            Log.d("Running", "Process is in... connectToDevice")
            mGatt = device.connectGatt(contex, true, gattCallback, BluetoothDevice.TRANSPORT_LE)
        }
    }

    private fun getServiceUUIDsList(scanResult: ScanResult): ArrayList<UUID> {
        // A result without a scan record or service list yields an empty list; duplicates are
        // skipped in advertised order, so [A, B, A] gives [A, B].
        val serviceUUIDs = scanResult.scanRecord?.serviceUuids.orEmpty()
        val serviceUUIDsList = ArrayList<UUID>()
        for (index in 0 until serviceUUIDs.size) {
            val uuid = serviceUUIDs[index].uuid
            if (!serviceUUIDsList.contains(uuid)) serviceUUIDsList.add(uuid)
        }
        return serviceUUIDsList
    }

    private fun getServiceUUIDsList(scanResult: BluetoothDevice): ArrayList<UUID> {
        // Same de-duplication as the scan-record overload, applied to the UUIDs the device object
        // holds.
        val serviceUUIDs = scanResult.uuids
        val serviceUUIDsList = ArrayList<UUID>()
        for (element in serviceUUIDs) {
            val uuid = element.uuid
            if (!serviceUUIDsList.contains(uuid)) serviceUUIDsList.add(uuid)
        }
        return serviceUUIDsList
    }

    /**
     * Walks the discovered services in the order gatt lists them; the first characteristic of the
     * first service found in serviceUUIDsList is reported once, with empty strings for the last
     * two arguments.
     */
    private fun defineCharAndDescrUUIDs(bluetoothGatt: BluetoothGatt) {
        Log.d("Running", "Process is in... defineCharAndDescrUUIDs")
        val serviceList = bluetoothGatt.services
        for (service in serviceList) {
            if (serviceUUIDsList.contains(service.uuid)) {
                for (characteristic in service.characteristics) {
                    if (!isDeviceFound) {
                        isDeviceFound = true
                        if (bleInfoRefresh != null) {
                            bleInfoRefresh!!.onValueReceived(bluetoothGatt, characteristic, "", "")
                        }
                    }
                }
            }
        }
    }

    private val gattCallback: BluetoothGattCallback = object : BluetoothGattCallback() {
        override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) {
            Log.d("Running", "Process is in... onConnectionStateChange")
            // Any non-success status closes the client and clears mGatt whatever newState is, so
            // connectToDevice can connect again.
            when (status) {
                BluetoothGatt.GATT_SUCCESS -> when (newState) {
                    // Service discovery runs only after a successful connect; its result arrives
                    // in onServicesDiscovered.
                    BluetoothProfile.STATE_CONNECTED -> gatt.discoverServices()

                    BluetoothProfile.STATE_DISCONNECTED -> {
                        gatt.close()
                        mGatt = null
                    }
                }

                else -> {
                    gatt.close()
                    mGatt = null
                    Log.d("Running", "Process is in... gatt.close()")
                }
            }
        }

        override fun onCharacteristicRead(
            gatt: BluetoothGatt,
            characteristic: BluetoothGattCharacteristic,
            status: Int,
        ) {
            Log.d("Running", "Process is in... onCharacteristicRead")
        }

        override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) {
            Log.d("Running", "Process is in... onServicesDiscovered")
            // On a failed discovery nothing is reported and the link stays open.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                defineCharAndDescrUUIDs(gatt)
            }
        }

        override fun onCharacteristicChanged(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic) {
            characteristic.getFloatValue(BluetoothGattCharacteristic.FORMAT_FLOAT, 1)
            gatt.device.name
        }

        override fun onCharacteristicWrite(
            gatt: BluetoothGatt?,
            characteristic: BluetoothGattCharacteristic?,
            status: Int,
        ) {
            Log.d("Running", "Process is in... onCharacteristicWrite")
            // The writing flag is cleared before _send is called, so _send sees the previous write
            // as finished.
            BlePrint.isWriting = false;
            BlePrint._send()
        }
    }
}
