/*
 * Connects over BLE to the device whose MAC address, service UUID and characteristic UUID come
 * from settingData, then either sends one message or looks for a writable characteristic. connect
 * stores the message and the onCloseGatt listener. gattCallback then drives the rest: a connection
 * starts service discovery, and discovery either hands the target characteristic and the message
 * to BlePrint.send or, when a UUID is missing, reports the first writable service and
 * characteristic pair through onEmptyUUIDsDiscovered. connect and the callbacks share
 * bluetoothGatt and message, so a second connect replaces both.
 */
package com.zentator.bigpospro.printerconfig.ble

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.content.Context
import android.util.Log
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.printer.BlePrint
import com.zentator.bigpospro.interfaces.OnReturnValue
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class BleManager(
    private val context: Context, private val settingData: Map<String, Any?> = HashMap(),
    private val onEmptyUUIDsDiscovered: ((String, String) -> Unit)? = null
) {

    private val deviceAddress: String = settingData["macAddress"].checkString()
    /**
     * An empty setting becomes null, which sends onServicesDiscovered down the discovery branch
     * instead of sending.
     */
    private val serviceUUID: String? = settingData["serviceId"].checkString().ifEmpty { null }
    private val characteristicUUID: String? = settingData["characteristicId"].checkString().ifEmpty { null }
    private val bluetoothManager: BluetoothManager =
        context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
    private val bluetoothAdapter: BluetoothAdapter? = bluetoothManager.adapter
    private var bluetoothGatt: BluetoothGatt? = null
    private var message = byteArrayOf()
    /**
     * UUID.fromString throws IllegalArgumentException for a malformed non-empty setting, so such a
     * setting makes the constructor fail.
     */
    private val serviceUUIDToFind: UUID? = serviceUUID?.let { UUID.fromString(it) }
    private val characteristicUUIDToFind: UUID? = characteristicUUID?.let { UUID.fromString(it) }
    var onCloseGatt: OnReturnValue? = null
    private val gattCallback = object : BluetoothGattCallback() {
        override fun onCharacteristicWrite(
            gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int
        ) {
            Log.d("Running", "Process is in... onCharacteristicWrite")
            // Each write completion waits 8 ms on the Default dispatcher, then clears
            // BlePrint.isWriting and calls BlePrint._send.
            GlobalScope.launch(Dispatchers.Default) {
                delay(8)
                BlePrint.isWriting = false
                BlePrint._send()
            }
        }

        @SuppressLint("MissingPermission")
        override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) {
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                // Only a connect starts discovery.
                gatt.discoverServices()
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                // A dropped or failed connection releases its client, and the caller of the
                // current connect is told that nothing more is sent.
                gatt.close()
                // Only the client from the latest connect clears the field and notifies the
                // listener; a late disconnect from an older client is closed without touching the
                // newer one.
                if (gatt == bluetoothGatt) {
                    bluetoothGatt = null
                    onCloseGatt?.onReturnValue("", false)
                }
            }
        }

        override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) {
            // Sending needs both UUIDs; if either setting was empty, the else branch runs instead.
            if (serviceUUIDToFind != null && characteristicUUIDToFind != null) {
                val targetService: BluetoothGattService? = gatt.getService(serviceUUIDToFind)
                val targetCharacteristic: BluetoothGattCharacteristic? =
                    targetService?.getCharacteristic(characteristicUUIDToFind)
                // If the service or characteristic is absent, nothing is sent: the gatt is
                // released and onCloseGatt is told so.
                if (targetCharacteristic != null) {
                    BlePrint.send(targetCharacteristic, gatt, message, object : OnReturnValue {
                        override fun onReturnValue(tag: String, value: Boolean) {
                            onCloseGatt?.onReturnValue(tag, value)
                        }
                    })
                } else {
                    // disconnect nulls bluetoothGatt, so the check in the disconnected state no
                    // longer matches and the listener has to be told here.
                    disconnect()
                    onCloseGatt?.onReturnValue("", false)
                }
            } else {
                // Reports only the first writable pair found, in service order and then
                // characteristic order.
                loop@ for (service in gatt.services) {
                    for (characteristic in service.characteristics) {
                        if (isCharacteristicWritable(characteristic)) {
                            onEmptyUUIDsDiscovered?.invoke(
                                service.uuid.toString(), characteristic.uuid.toString()
                            )
                            disconnect()
                            break@loop
                        }
                    }
                }
                // Covers the case where no characteristic is writable; if one was found,
                // bluetoothGatt is already null and this call does nothing.
                disconnect()
            }
        }
    }

    @SuppressLint("MissingPermission")
    fun connect(message: ByteArray = byteArrayOf(), onCloseGatt: OnReturnValue? = null) {
        this.message = message
        this.onCloseGatt = onCloseGatt
        // If the adapter is missing, device and bluetoothGatt stay null, no callback follows and
        // onCloseGatt is never called. getRemoteDevice throws IllegalArgumentException when
        // deviceAddress is not a valid MAC address.
        val device: BluetoothDevice? = bluetoothAdapter?.getRemoteDevice(deviceAddress)
        bluetoothGatt = device?.connectGatt(
            context, false, gattCallback, BluetoothDevice.TRANSPORT_LE
        )
    }

    @SuppressLint("MissingPermission")
    fun disconnect() {
        bluetoothGatt?.disconnect()
        bluetoothGatt?.close()
        bluetoothGatt = null
    }

    private fun isCharacteristicWritable(pChar: BluetoothGattCharacteristic): Boolean {
        // Tests the PROPERTY_WRITE bit of the properties mask: properties 0x0A (read plus write)
        // gives true, while 0x04 (write without response alone) gives false.
        return (pChar.properties and BluetoothGattCharacteristic.PROPERTY_WRITE) != 0
    }

}
