/*
 * Opens the cash drawer through whatever connection the selected printer map describes.
 * openCashDrawer checks a payment list for a cash entry and, if there is one, passes the receipt
 * printer map to init. init logs the employee action and dispatches on the map's "type": Bluetooth
 * devices are matched by MAC address, LAN printers get the drawer bytes over the network, and
 * "Graphics" printers go through StarAsyncPrint. The printer map and callback are stored in
 * object-level fields, so each init call replaces whatever the previous call stored.
 */
package com.zentator.bigpospro.printerconfig

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.Context

import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.Consts
import com.zentator.bigpospro.helpers.config.EmployeeActivityLog
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.insertEmployeeLogs
import com.zentator.bigpospro.helpers.config.isSunmiConfigDevice
import com.zentator.bigpospro.helpers.printer.PrinterAddEditSearch
import com.zentator.bigpospro.interfaces.OnReturnValue
import com.zentator.bigpospro.printerconfig.bluetooth.BluetoothDeviceConfig
import com.zentator.bigpospro.printerconfig.bluetooth.BluetoothPrintConfig
import com.zentator.bigpospro.printerconfig.lan.LanPrinterReceipt
import com.zentator.bigpospro.printerconfig.star.StarAsyncPrint
import com.zentator.bigpospro.printerconfig.sunmi.SunmiPrintHelper
import com.imin.library.IminSDKManager

import org.jetbrains.anko.doAsync

object OpenDrawer {

    /**
     * init sets this before any private helper reads it; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var printerDic: Map<String, Any?>
    var onReturnValue: OnReturnValue? = null

    fun init(context: Context, printerDic: Map<String, Any?>, onReturnValue: OnReturnValue? = null) {
        this@OpenDrawer.printerDic = printerDic
        this@OpenDrawer.onReturnValue = onReturnValue

        // The log entry is written before the type check, so it is recorded even when the type
        // matches no branch and nothing is sent.
        insertEmployeeLogs("Open Cash Drawer", EmployeeActivityLog.open_drawer_Dis, "", "", "", "", "", true, context)
        if (printerDic["type"].checkString().equals("OTHER_BT")) {
            setupBluetoothPrinter(context)
        } else if (printerDic["type"].checkString().equals(Consts.LANTYPE_ESC_POS)) {
            // For LAN printers the "ip" entry holds the network address, while for Bluetooth
            // printers the same key holds the device MAC address.
            LanPrinterReceipt.LanPrint(printerDic["ip"].checkString(), PrintFormatter.openDrawer())
        } else if (printerDic["type"].checkString().equals("Graphics")) {
            // The stored settings string is parsed into a map and passed along with isOpenDrawer =
            // true.
            val settingsMap = CommonUtils.convertStringToJson(checkString(printerDic["settings"], ""))
            val params = hashMapOf<String, Any>("settings" to settingsMap)
            params["isOpenDrawer"] = true
            StarAsyncPrint().execute(params)
        }
    }

    private fun setupBluetoothPrinter(context: Context) {
        // With no adapter, or with Bluetooth switched off, the method returns silently and nothing
        // reports the failure.
        val mBtAdapter = BluetoothAdapter.getDefaultAdapter() ?: return
        if (mBtAdapter.isEnabled) {
            val devices = BluetoothDeviceConfig.getPairedPrinterDevices(context)
            if (devices.size > 0) {
                for (device in devices.take(devices.size)) {
                    // Every paired device whose address equals the configured "ip" is acted on.
                    // The iMin address goes to a built-in device SDK instead of a Bluetooth
                    // connection.
                    if (printerDic["ip"].checkString() == device.address) {
                        if (printerDic["ip"].checkString() == Consts.IMinMacAddress) {
                            // isSunmiConfigDevice decides whether the Sunmi helper or the iMin SDK
                            // opens the built-in drawer.
                            if (isSunmiConfigDevice()) {
                                SunmiPrintHelper.getInstance().openCashBox()
                            } else {
                                IminSDKManager.opencashBox()
                            }
                        } else {
                            openDrawerBL(device, "openOnlyDrawer")
                        }
                    }
                }
            }
        }
    }

    private fun openDrawerBL(deviceForPrint: BluetoothDevice, tag: String) {

        // Connecting and writing run on a background thread, so openDrawerBL returns before the
        // drawer bytes are sent.
        doAsync {
            val printConfig = BluetoothPrintConfig
            printConfig.connect(deviceForPrint)
            printConfig.printTest(PrintFormatter.openDrawer(), null, null, false, true)
        }
    }

    /**
     * This only triggers when at least one payment's "type" is exactly "Cash" (case-sensitive);
     * payments without a cash entry leave the drawer closed.
     */
    fun openCashDrawer(context: Context, paymentArr: ArrayList<HashMap<String, Any>>) {
        var contansCash = false
        for (i in paymentArr.indices) {
            val map = checkHashMap(paymentArr[i])
            if (map["type"].checkString() == "Cash") {
                contansCash = true
            }
        }
        if (contansCash) {
            val printData = PrinterAddEditSearch.receiptPrinters
            // An empty receipt printer map means nothing is logged or sent.
            if (printData.size > 0) {
                init(context, printData)
            }
        }
    }
}
