/*
 * Tests PrinterListActivity and BleConfiguration under Robolectric. A LAN printer is added through
 * the allocation dialog, and Bluetooth LE printers are driven through shadowed adapters, devices
 * and GATT clients. The BLE tests simulate scan results and connection changes on the shadow
 * device. They then read the GATT clients the device recorded, one for each connect. Main-looper
 * time is advanced between steps so that posted work and the screen's tap debounce have run. Every
 * test first points App.application at the Robolectric application.
 */
package com.zentator.bigpospro.activity

import android.Manifest
import android.app.Application
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanSettings
import android.bluetooth.le.ScanResult
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import com.zentator.bigpospro.R
import com.zentator.bigpospro.activity.DashBoardTestSupport.row
import com.zentator.bigpospro.activity.DashBoardTestSupport.touch
import com.zentator.bigpospro.base.App
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.Consts
import com.zentator.bigpospro.helpers.config.SqliteManager
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.printer.PrinterAddEditSearch
import com.zentator.bigpospro.printerconfig.ble.BleConfiguration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers
import java.time.Duration
import java.util.UUID

/**
 * A LAN printer found by the search gets its tags in the allocation dialog; Done saves it in the
 * printers table and it shows in the screen's list.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PrinterListActivityTest {

    @Test
    fun lanPrinterWithReceiptTagIsSavedAndListed() {
        // The class runs with a plain Application (see @Config), so App.application is set by
        // hand.
        App.application = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(PrinterListActivity::class.java).setup().get()
        // Counted first, so the later check shows that exactly one printer was added to the list.
        val listedBefore = activity.addedPrinterList.size

        // Opens the allocation dialog directly with a LAN entry's ip, name and isFor.
        activity.openAllocatePrinterListDialog(hashMapOf("ip" to "127.0.0.1", "name" to "Front counter", "isFor" to "LAN"))
        val dialog = ShadowDialog.getLatestDialog()
        val tags = dialog.findViewById<RecyclerView>(R.id.rcvPrinterTypeList)
        tags.measure(0, 0)
        // Measure and layout let the tag list bind its rows.
        tags.layout(0, 0, 600, 1000)
        // The switch ignores a tap within a second of the last one (and of the clock's start).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val receiptRow = tags.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Receipt Printer", receiptRow.findViewById<TextView>(R.id.tvPrinterFor).text.toString())
        receiptRow.findViewById<SwitchCompat>(R.id.switchOnOf).performClick()
        dialog.findViewById<TextView>(R.id.tvDone).performClick()
        // Runs the work that Done posted to the main looper before the table and the list are
        // checked.
        shadowOf(Looper.getMainLooper()).idle()

        val rows = SqliteManager.getSelectResult("select * from printers where name = 'Front counter'")
        assertEquals(1, rows.size)
        assertEquals("127.0.0.1", rows[0]["ip"].checkString())
        assertEquals("Receipt Printer", rows[0]["tag"].checkString())
        // A LAN printer is stored with the ESC/POS LAN type and the tag switched on in the dialog.
        assertEquals(Consts.LANTYPE_ESC_POS, rows[0]["type"].checkString())
        assertEquals(listedBefore + 1, activity.addedPrinterList.size)
        assertEquals("127.0.0.1", activity.addedPrinterList.last()["ip"].checkString())
    }

    @Test
    @Config(qualifiers = "w1280dp-h800dp-land-mdpi")
    fun bleDeviceWithNoWritableCharacteristicIsLetGo() {
        val app = RuntimeEnvironment.getApplication()
        App.application = app
        // Sets each condition of a BLE scan on its shadow: the LE feature, the connect, scan and
        // location permissions, the GPS provider and an enabled adapter.
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true)
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(app.getSystemService(LocationManager::class.java)).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        val adapter = app.getSystemService(BluetoothManager::class.java).adapter
        shadowOf(adapter).setEnabled(true)
        // A BLE device that only notifies: it has no characteristic to write a receipt to.
        val device = adapter.getRemoteDevice("00:11:22:33:44:55")
        shadowOf(device).setName("Scale display")
        val activity = Robolectric.buildActivity(PrinterListActivity::class.java).setup().get()
        // Moves the main-looper clock 2 seconds ahead so that delayed start-up work has run before
        // the first touch.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

        // Search printer › Other printer › BLE printer opens the BLE scan, which finds the device.
        touch(activity.findViewById(R.id.tvSearchPrinter))
        touch(shadowOf(app).latestPopupWindow.contentView.findViewById(R.id.tvOtherPrinter))
        // The second touch looks up its option by the same view id in the newer popup window.
        touch(shadowOf(app).latestPopupWindow.contentView.findViewById(R.id.tvOtherPrinter))
        // Every scan callback the shadow scanner holds gets one result for the device, with no
        // scan record and a signal of -60 dBm.
        for (callback in shadowOf(adapter.bluetoothLeScanner).scanCallbacks)
            callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, ScanResult(device, null, -60, 0))
        shadowOf(Looper.getMainLooper()).idle()
        val list = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.rcvScanPrinterList)
        // Tapping the found device connects to it, which records one GATT client on the shadow
        // device.
        touch(list.row(0).findViewById(R.id.tvPrinterName))

        val gatt = shadowOf(device).bluetoothGatts.single()
        // The device's only service has a single characteristic with the notify property and no
        // write property.
        shadowOf(gatt).addDiscoverableService(BluetoothGattService(UUID.randomUUID(), BluetoothGattService.SERVICE_TYPE_PRIMARY).apply {
            addCharacteristic(BluetoothGattCharacteristic(UUID.randomUUID(), BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0))
        })
        // Reporting the connection as made lets the app discover the service above and inspect its
        // characteristics.
        shadowOf(device).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED)

        assertTrue("the connection to the device stays open", shadowOf(gatt).isClosed)
    }

    @Test
    fun blePrinterIsConnectedAgainAfterAFailedConnect() {
        val app = RuntimeEnvironment.getApplication()
        App.application = app
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT)
        val device = app.getSystemService(BluetoothManager::class.java).adapter.getRemoteDevice("00:11:22:33:44:55")
        // BleConfiguration is used directly here, with the device's address in its map.
        val ble = BleConfiguration(app, "print", hashMapOf("address" to device.address))
        ble.connectToDevice(device)
        // The printer is out of reach: the connect fails and its client is closed.
        shadowOf(device).simulateGattConnectionChange(BluetoothGatt.GATT_FAILURE, BluetoothProfile.STATE_DISCONNECTED)
        // The failed client is the only one created so far.
        assertTrue(shadowOf(shadowOf(device).bluetoothGatts.single()).isClosed)

        ble.connectToDevice(device)
        // The second connectToDevice opens a new client instead of reusing the closed one, so the
        // device now has two.
        assertEquals("a new connection is opened", 2, shadowOf(device).bluetoothGatts.size)
    }

    @Test
    @Config(qualifiers = "w1280dp-h800dp-land-mdpi")
    fun blePrinterTestPrintLetsGoOfThePrinter() {
        val app = RuntimeEnvironment.getApplication()
        App.application = app
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT)
        val device = app.getSystemService(BluetoothManager::class.java).adapter.getRemoteDevice("00:11:22:33:44:55")
        // A BLE printer whose settings name the service and characteristic a receipt is written to
        val settings = hashMapOf<String, Any>("macAddress" to device.address, "serviceId" to UUID.randomUUID().toString(), "characteristicId" to UUID.randomUUID().toString())
        // Empties the printers table so this BLE printer is the only one the screen lists and
        // test-prints.
        SqliteManager.getDataRecordResult("delete from printers")
        // Stored with the BLE type, the device's address as both port name and MAC, and the
        // settings map as a JSON string.
        PrinterAddEditSearch.insertPrinterWithType(hashMapOf("name" to "Bar", "tags" to "Receipt Printer", "type" to Consts.BLEPRINTER, "portName" to device.address,
            "macAddress" to device.address, "settings" to CommonUtils.convertJsonToString(settings), "status" to "1"))
        val activity = Robolectric.buildActivity(PrinterListActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // Each call touches Test printer, confirms with Done and returns the newest GATT client on
        // the device, which is the one that test print opened.
        val testPrint = {
            touch(activity.findViewById(R.id.tvTestPrinter))
            ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tvDone).performClick()
            shadowOf(device).bluetoothGatts.last()
        }

        // The printer is out of reach: the connect fails
        val failed = testPrint()
        shadowOf(device).simulateGattConnectionChange(BluetoothGatt.GATT_FAILURE, BluetoothProfile.STATE_DISCONNECTED)
        assertTrue("the failed connection stays open", shadowOf(failed).isClosed)
        // It is reached but offers another service than the stored one, so nothing can be sent
        val reached = testPrint()
        // The service gets a fresh random UUID, which cannot match the stored serviceId.
        shadowOf(reached).addDiscoverableService(BluetoothGattService(UUID.randomUUID(), BluetoothGattService.SERVICE_TYPE_PRIMARY))
        shadowOf(device).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED)
        assertTrue("the connection without the service stays open", shadowOf(reached).isClosed)
    }

    @Test
    fun blePrinterAdvertisingNoServiceIdsIsConnected() {
        val app = RuntimeEnvironment.getApplication()
        App.application = app
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true)
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN)
        val adapter = app.getSystemService(BluetoothManager::class.java).adapter
        shadowOf(adapter).setEnabled(true)
        val device = adapter.getRemoteDevice("00:11:22:33:44:55")
        shadowOf(device).setName("Kitchen printer")
        // onResume is called on a configuration built for this address before any scan result is
        // delivered.
        BleConfiguration(app, "print", hashMapOf("address" to device.address)).onResume()
        // The printer advertises its flags only, no service ids
        val record = ReflectionHelpers.callStaticMethod<ScanRecord>(ScanRecord::class.java, "parseFromBytes",
            ReflectionHelpers.ClassParameter.from(ByteArray::class.java, byteArrayOf(2, 0x01, 0x06)))
        for (callback in shadowOf(adapter.bluetoothLeScanner).scanCallbacks)
            callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, ScanResult(device, record, -60, 0))
        // A single GATT client shows the device was connected to even though its record names no
        // service.
        assertEquals("the printer is connected", 1, shadowOf(device).bluetoothGatts.size)
    }
}
