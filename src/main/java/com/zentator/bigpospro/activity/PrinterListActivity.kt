/*
 * Manages the printers this screen uses. It lists saved printers and finds new ones by a subnet
 * scan, a Star TCP search, paired Bluetooth devices or a BLE scan. It lets the user assign printer
 * tags and sends test prints. Each discovery dialog's row callback passes a map of ip, name, isFor
 * and settings to openAllocatePrinterListDialog, whose Done button inserts or updates the printers
 * table through PrinterAddEditSearch and then reloads the list with getAllAddedPrinters. The scan
 * lists, paperSetting, isforBluetooth, ipOfDevice and the two Dialog fields are shared between
 * flows, so each flow resets what it needs before it starts. The Bluetooth and BLE flows resume
 * from system prompts through onActivityResult and onDataReceived.
 */
package com.zentator.bigpospro.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.AsyncTask
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zentator.bigpospro.R
import com.zentator.bigpospro.adapter.PrinterListAdapter
import com.zentator.bigpospro.adapter.PriterTestAdapter
import com.zentator.bigpospro.adapter.ScanPrinterAllocationListAdapter
import com.zentator.bigpospro.adapter.ScanPrinterListAdapter
import com.zentator.bigpospro.adapter.ScanStarPrinterListAdapter
import com.zentator.bigpospro.base.BaseActivity
import com.zentator.bigpospro.global.Colors
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.Consts
import com.zentator.bigpospro.global.Preferences
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.global.isBLayout
import com.zentator.bigpospro.global.setFonts
import com.zentator.bigpospro.global.showToast
import com.zentator.bigpospro.helpers.config.EmployeeActivityLog
import com.zentator.bigpospro.helpers.config.SqliteManager
import com.zentator.bigpospro.helpers.config.checkArrayList
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.getSettingDataInJSON
import com.zentator.bigpospro.helpers.config.getUserID
import com.zentator.bigpospro.helpers.config.getWifiIp
import com.zentator.bigpospro.helpers.config.insertEmployeeLogs
import com.zentator.bigpospro.helpers.config.isAlwaysPrintReceipt
import com.zentator.bigpospro.helpers.config.isBusinessTypeRestaurant
import com.zentator.bigpospro.helpers.config.isFollowMotherPrinter
import com.zentator.bigpospro.helpers.config.isIminDevice
import com.zentator.bigpospro.helpers.config.isJoinSever
import com.zentator.bigpospro.helpers.config.isSportsBusinessTye
import com.zentator.bigpospro.helpers.config.isSunmiConfigDevice
import com.zentator.bigpospro.helpers.config.ripple
import com.zentator.bigpospro.helpers.config.setHeaderBackground
import com.zentator.bigpospro.helpers.config.setupLocalPrinterSetting
import com.zentator.bigpospro.helpers.printer.PrintDataManager
import com.zentator.bigpospro.helpers.printer.PrinterAddEditSearch
import com.zentator.bigpospro.interfaces.OnClickRefresh
import com.zentator.bigpospro.interfaces.OnReturnValue
import com.zentator.bigpospro.interfaces.RefreshWithArrayList
import com.zentator.bigpospro.interfaces.refreshmodel.PermissionGranted
import com.zentator.bigpospro.model.PrinterTags
import com.zentator.bigpospro.printerconfig.getPaperSize
import com.zentator.bigpospro.printerconfig.ble.BleManager
import com.zentator.bigpospro.printerconfig.ble.BleScanDeviceConfiguration
import com.zentator.bigpospro.printerconfig.ble.DevicesAdapter
import com.zentator.bigpospro.printerconfig.bluetooth.BluetoothDeviceConfig
import com.zentator.bigpospro.printerconfig.bluetooth.BluetoothDevicesAdapter
import com.zentator.bigpospro.printerconfig.imin.IminTestPrint
import com.zentator.bigpospro.printerconfig.label.SewooLabelPrinterManager
import com.zentator.bigpospro.printerconfig.lan.LanPrinterReceipt
import com.zentator.bigpospro.printerconfig.star.ILocalizeReceipts
import com.zentator.bigpospro.printerconfig.star.ModelCapability
import com.zentator.bigpospro.printerconfig.star.StarPrinterFun
import com.zentator.bigpospro.printerconfig.sunmi.receipts.SunmiTestPrint
import com.starmicronics.stario.PortInfo
import com.starmicronics.stario.StarIOPort
import com.starmicronics.stario.StarIOPortException
import com.starmicronics.starioextension.ICommandBuilder
import com.starmicronics.starioextension.StarIoExt
import com.starmicronics.starprntsdk.Communication
import com.stealthcopter.networktools.SubnetDevices
import com.stealthcopter.networktools.subnet.Device

import java.nio.charset.Charset
import java.util.UUID

import kotlinx.android.synthetic.main.activity_printer_list.*
import kotlinx.android.synthetic.main.base_toolbar.*

import org.jetbrains.anko.alert
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.noButton
import org.jetbrains.anko.yesButton

/**
 * Implements PermissionGranted.OnDataRefresh so that permission results registered in onCreate
 * come back through onDataReceived.
 */
class PrinterListActivity : BaseActivity(), PermissionGranted.OnDataRefresh {

    companion object {
        /**
         * Request code for the Bluetooth-enable prompt in the classic Bluetooth flow. On
         * RESULT_OK, onActivityResult resumes that flow with either the paper selection or the
         * "BL" scan dialog.
         */
        const val REQUEST_ENABLE_BT = 1
        /**
         * Request code for the enable prompt raised by initBLE. On RESULT_OK, onActivityResult
         * calls initBLE again, which now passes the adapter check and moves on to the location
         * check.
         */
        const val REQUEST_ENABLE_BT_BLE = 2
    }

    /**
     * Adapter for the BLE scan dialog. scanLeDevice adds devices to it, and a row click connects
     * through BleManager before opening the allocation dialog.
     */
    private var leDeviceListAdapter: DevicesAdapter? = null
    /**
     * Created by scanLeDevice on first use and reused for every later scan. Cancel in the scan
     * dialog stops it.
     */
    var bleScanne: BleScanDeviceConfiguration? = null
    /**
     * Paper choice for classic Bluetooth printers. It is cleared for ordinary devices or replaced
     * by a one-key map in displayPopupWindowPaperSelection. checkBluetoothState uses it to filter
     * the paired list, it is saved as the printer's settings JSON, and it is reloaded from the
     * stored settings before a Bluetooth test print.
     */
    var paperSetting = HashMap<String, Any?>()
    private var bluetoothDevicesAdapter: BluetoothDevicesAdapter? = null
    var printerAdapter: PrinterListAdapter? = null
    /**
     * Mode switch read by checkBluetoothState. "testPrint" prints to the paired device matching
     * ipOfDevice; any other value lists paired devices for adding. The scan paths reset it to
     * "scanAllDeviceOnly" because testPrintDialog leaves it at "testPrint".
     */
    var isforBluetooth = "scanAllDeviceOnly"
    /**
     * Address of the Bluetooth printer chosen in the test dialog. In test mode it is compared
     * against each paired device's address.
     */
    var ipOfDevice = ""
    var btAdapter: BluetoothAdapter? = null
    /**
     * Saved printers as rows from the printers table. getAllAddedPrinters rebuilds it; the BLE
     * scan filter, the test dialog and the row callbacks read it by position.
     */
    var addedPrinterList: ArrayList<HashMap<String, Any>> = ArrayList()
    /**
     * Subnet scan results shared by the "LAN", "LABEL_SEWOO" and "EPSON" dialogs. scanPrinters
     * replaces its contents once a scan finishes.
     */
    var scanPrinterList: ArrayList<Device> = ArrayList()
    /**
     * Star TCP search results. StarPrinterAsyncTask.onPostExecute refills it, and the Star row
     * callback reads it by position.
     */
    var scanStarPrinterList: ArrayList<PortInfo> = ArrayList()
    var scanPrinterListAdapter: ScanPrinterListAdapter? = null
    var scanStarPrinterListAdapter: ScanStarPrinterListAdapter? = null
    /**
     * Current scan dialog. openScanPrinterListDialog returns early while it is showing, and
     * scanPrinters re-enables the Scan button only while it is still showing.
     */
    var dialogForPrinterList: Dialog? = null
    /**
     * Shared by the tag allocation dialog and the test print dialog, so either one being visible
     * blocks openAllocatePrinterListDialog.
     */
    var dialogForPrinterAllocationList: Dialog? = null
    /**
     * Scan button of the most recent scan dialog. Background scan callbacks and the allocation
     * dialog toggle its enabled state, and each new dialog replaces the reference.
     */
    var tvScanPrinter: TextView? = null
    var allocatePrinterList: ScanPrinterAllocationListAdapter? = null
    /**
     * Raw entries split from the "printer_tag" setting, used only to build printerTags.
     */
    var printerTag: Array<String> = arrayOf()
    /**
     * Checkbox model for the allocation dialog. getPrinterTypes rebuilds it with every status
     * false each time that dialog opens, and row taps toggle the entries.
     */
    var printerTags: ArrayList<PrinterTags> = ArrayList()
    /**
     * Choices for the copies spinner. A selected position maps to its value, so position 2 stores
     * 3 copies.
     */
    var printCount = arrayOf(1, 2, 3, 4, 5)
    /**
     * Last copies count seen. A spinner selection that differs from it is reloaded from
     * preferences and logged.
     */
    var printCopyCount = 1

    /**
     * Result callback for Star sends. It ignores both values, so starPrintTest reports nothing
     * about success or failure.
     */
    private val mCallback = Communication.SendCallback { _, _ -> }

    /**
     * Quotes a value for the hand-built printers queries by doubling every single quote and
     * wrapping the result in quotes. For example, it's becomes 'it''s'.
     */
    private fun sqlTextLiteral(value: String): String {
        return "'" + value.replace("'", "''") + "'"
    }


    /**
     * Starts or resumes the BLE search behind the BLE scan dialog. The callback adds a device only
     * when it has a name and its address matches no "ip" value in addedPrinterList.
     * bleScanne?.onResume() runs on every call, so a reused scanner is triggered again. Exceptions
     * during setup are printed and otherwise ignored.
     */
    private fun scanLeDevice() {
        try {
            if (bleScanne == null) {
                bleScanne = BleScanDeviceConfiguration(this, "search") { device: BluetoothDevice ->
                    if (device.name.orEmpty().isNotEmpty()) {
                        if (addedPrinterList.firstOrNull { it["ip"] == device.address } == null) {
                            leDeviceListAdapter?.addDevice(device)
                        }

                    }
                }
            }
            bleScanne?.onResume()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

    }

    /**
     * Sets the layout, then runs initialise, which fills the views and loads printers, before
     * listeners and labels are set. Registering with PermissionGranted routes later permission
     * results to onDataReceived.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_printer_list)
        initialise()
        setClickListener()
        setLabel()
        setLayout()
        PermissionGranted.getInstance().setListener(this)
    }

    /**
     * Binds stored settings to the views and builds the adapters. The master-printer switch shows
     * only when joined to a server, and the variant-by-row row is hidden for the sports business
     * type. Saved printers are loaded before the copies spinner is configured.
     */
    private fun initialise() {

        if (isJoinSever(this)) {
            flMasterPrinterSettings.visibility = View.VISIBLE
            swMasterPrinterSettings.isChecked = isFollowMotherPrinter(this)

        } else {
            flMasterPrinterSettings.visibility = View.GONE
        }
        // Must come after the master-printer check above so the controls match the current follow
        // state.
        setDisableStatusOFView()

        if (isAlwaysPrintReceipt(this)) {
            switchReceiptStatus.isChecked = true
        }
        if (isSportsBusinessTye(this)) {
            flPrintVariantByRow.visibility = View.GONE
        }
        // A BLE row tap connects first. The allocation dialog then opens on the UI thread from the
        // connect callback, which ignores both callback values. The MAC address serves as "ip" and
        // is also stored in the settings JSON.
        leDeviceListAdapter = DevicesAdapter { device ->
            BleManager(this, hashMapOf<String, Any>("macAddress" to device.address)) { _, _ ->
                runOnUiThread {
                    openAllocatePrinterListDialog(
                        hashMapOf(
                            "ip" to device.address,
                            "name" to device.name.orEmpty(),
                            "isFor" to "BLE",
                            "settings" to CommonUtils.convertJsonToString(hashMapOf<String, Any>("macAddress" to device.address))
                        )
                    )
                }
            }.connect()
        }
        // Here data is the device name and dataTwo its address. The current paperSetting becomes
        // the saved settings, so a 58mm or 80mm choice made before the scan travels with the
        // printer.
        bluetoothDevicesAdapter = BluetoothDevicesAdapter(object : OnClickRefresh {
            override fun onValuesReceive(position: Int, data: String, dataTwo: String) {

                val printerlog = dataTwo + ", " + data + ", BL"
                insertEmployeeLogs("Printer", EmployeeActivityLog.printer_select_Dis, printerlog)
                val dic = HashMap<String, Any>()
                dic["ip"] = dataTwo
                dic["name"] = data
                dic["isFor"] = "BL"
                dic["settings"] = CommonUtils.convertJsonToString(paperSetting)
                openAllocatePrinterListDialog(dic)
            }

        })
        rcvPrinterList.layoutManager = LinearLayoutManager(this)
        // "delete" removes the printer by its ip. Any other action reopens the allocation dialog
        // in "updateType" mode, passing the row's current tags as the name so those tags start
        // checked.
        printerAdapter = PrinterListAdapter(this, addedPrinterList, object : OnClickRefresh {
            override fun onValuesReceive(position: Int, data: String, dataTwo: String) {
                if (data == "delete") {
                    deletePrinter(dataTwo)
                } else {
                    openAllocatePrinterListDialog(
                        hashMapOf(
                            "ip" to dataTwo,
                            "name" to addedPrinterList[position]["tags"].checkString(),
                            "isFor" to "updateType"
                        )
                    )
                }
            }
        })
        rcvPrinterList.adapter = printerAdapter
        getAllAddedPrinters()

        // A stored count of 0 selects the first entry. Otherwise the position is the count minus
        // one, so a stored 4 selects index 3, whose value is 4.
        if (spinnerMultiplePrint != null) {
            val adapter = ArrayAdapter(this, R.layout.list_spinner_item, printCount)
            spinnerMultiplePrint.adapter = adapter
            printCopyCount = Preferences.getPreference_int(this, Consts.COPIES_OF_RECEIPT)
            val settingsSize = Preferences.getPreference_int(this, Consts.COPIES_OF_RECEIPT)
            if (Preferences.getPreference_int(this, Consts.COPIES_OF_RECEIPT) == 0) {
                spinnerMultiplePrint.setSelection(0)
            } else {
                spinnerMultiplePrint.setSelection(settingsSize - 1)
            }


            spinnerMultiplePrint.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                // Always writes the chosen count to preferences, but logs only a change from
                // printCopyCount. For example, moving from 2 to 5 writes 5, sets printCopyCount to
                // 5 and logs once.
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    Preferences.setPreference_int(this@PrinterListActivity, Consts.COPIES_OF_RECEIPT, printCount[position])
                    if (printCopyCount != printCount[position]) {
                        printCopyCount = Preferences.getPreference_int(this@PrinterListActivity, Consts.COPIES_OF_RECEIPT)
                        insertEmployeeLogs("Print", EmployeeActivityLog.print_number_of_copies_Dis + " - " + printCopyCount)

                    }
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {


                }
            }


        }

        switchPrintVariantByRow.isChecked = Preferences.getPreference_boolean(this, Consts.PRINT_VARIANT_BY_ROW)
    }

    /**
     * Builds the tag checklist with a fixed "Receipt Printer" entry first, then each
     * comma-separated entry of the "printer_tag" setting. Only the whole string is trimmed and
     * empty entries are dropped. So "Kitchen,Bar," yields Receipt Printer, Kitchen and Bar, while
     * "Kitchen, Bar" keeps a leading space on " Bar".
     */
    private fun getPrinterTypes() {
        val arrayStringSpilt: Array<String> = getSettingDataInJSON(this)["printer_tag"].checkString()?.trim()?.split(",")?.toTypedArray() ?: arrayOf()
        printerTag = arrayStringSpilt
        printerTags.clear()
        printerTags.add(PrinterTags("Receipt Printer", false))
        printerTag.forEach { it ->
            if (it.isNotEmpty()) {
                printerTags.add(PrinterTags(it, false))
            }
        }

    }

    /**
     * Text comes from StringFile rather than string resources. setFonts gets "B" for the title and
     * "R" for every other label.
     */
    private fun setLabel() {

        tvMainTitle.text = StringFile.Printer_txt
        tvNoDataAvailable.text = StringFile.no_data_available_txt
        tvalwaysprintreceipt.text = StringFile.Always_Print_Receipt_txt
        tvSearchPrinter.text = StringFile.Search_Printer_txt
        tvTestPrinter.text = StringFile.Print_Test_Receipt_txt
        tvMultiplePrint.text = StringFile.Numbers_of_Copies_of_Receipt_txt
        tvMasterPrinterSettings.text = StringFile.follow_master_printer_setting_txt
        tvPrintVariantByRow.text = StringFile.print_variant_by_row_txt

        setFonts(tvMainTitle, "B")
        setFonts(tvNoDataAvailable, "R")
        setFonts(tvalwaysprintreceipt, "R")
        setFonts(tvSearchPrinter, "R")
        setFonts(tvTestPrinter, "R")
        setFonts(tvMultiplePrint, "R")
        setFonts(tvMasterPrinterSettings, "R")
        setFonts(tvPrintVariantByRow, "R")

    }

    /**
     * Uses a gradient for the B layout and the plain primary light color otherwise, applied to
     * both the toolbar and the status bar.
     */
    private fun setLayout() {
        if (isBLayout(this)) {
            val drawable = CommonUtils.Gradientdrawable()
            toolbarMain.background = drawable
            baseStatusBar.background = drawable
        } else {
            toolbarMain.setBackgroundColor(Colors.primerylightcolor)
            baseStatusBar.setBackgroundColor(Colors.primerylightcolor)
        }
    }

    private fun setClickListener() {

        // Test printing needs at least one saved printer, because testPrintDialog preselects the
        // first row.
        tvTestPrinter.setOnClickListener {
            if (addedPrinterList.size > 0) {
                testPrintDialog()
            } else {
                showToast(this, StringFile.printer_not_available_txt, 0)
            }

        }

        tvSearchPrinter.setOnClickListener {
            displayPopupWindow(tvSearchPrinter)
        }
        imgMain.setOnClickListener {
            finish()
        }

        // Stores "1" or "0" under PRINTALWAYS and logs the new state. initialise reads it back
        // through isAlwaysPrintReceipt.
        switchReceiptStatus.setOnClickListener {
            var type = ""
            if (switchReceiptStatus.isChecked) {
                Preferences.setPreference(this, Consts.PRINTALWAYS, "1")
                type = " - " + StringFile.enable_txt
            } else {
                Preferences.setPreference(this, Consts.PRINTALWAYS, "0")
                type = " - " + StringFile.disable_txt
            }
            insertEmployeeLogs("Print", EmployeeActivityLog.print_receipt_always_Dis + type)
        }
        // Switches between local and master printer settings, then refreshes the enabled state of
        // the controls and reloads the printer list, since the stored printers can differ between
        // modes.
        swMasterPrinterSettings.setOnClickListener {
            setupLocalPrinterSetting(this, swMasterPrinterSettings.isChecked)
            setDisableStatusOFView()
            getAllAddedPrinters()

        }

        // A checked-change listener also fires on programmatic changes. initialise sets this
        // switch's state before the listener is attached, so that initial value is not logged.
        switchPrintVariantByRow.setOnCheckedChangeListener { _, isChecked ->
            var getType = EmployeeActivityLog.print_variant_by_row_Dis + " - "
            if (isChecked) {
                Preferences.setPreference(this, Consts.PRINT_VARIANT_BY_ROW, true)
                getType += EmployeeActivityLog.enable_option_Dis
            } else {
                Preferences.setPreference(this, Consts.PRINT_VARIANT_BY_ROW, false)
                getType += EmployeeActivityLog.disable_option_Dis
            }
            insertEmployeeLogs("Print", getType)

        }


    }

    /**
     * Controls are disabled only when follow-master and joined-server are both true. Being joined
     * but not following keeps them enabled. The printer list itself stays usable either way.
     */
    private fun setDisableStatusOFView() {
        val isEnable = !(isFollowMotherPrinter(this) && isJoinSever(this))
        tvSearchPrinter.isEnabled = isEnable
        tvTestPrinter.isEnabled = isEnable
        switchReceiptStatus.isEnabled = isEnable
        spinnerMultiplePrint.isEnabled = isEnable
        switchPrintVariantByRow.isEnabled = isEnable

    }

    /**
     * Clears the list before querying so removed printers disappear. The "no data" label shows
     * when the query returns nothing, and the adapter receives the result even when it is empty.
     */
    private fun getAllAddedPrinters() {
        addedPrinterList.clear()
        PrinterAddEditSearch.getAllPrinter(this, object : RefreshWithArrayList {
            override fun onArrayDataReceived(dataTwo: String, dataArray: ArrayList<HashMap<String, Any?>>) {
                if (dataArray.size > 0) {
                    tvNoDataAvailable.visibility = View.GONE
                    addedPrinterList.addAll(checkArrayList(dataArray))
                } else {
                    tvNoDataAvailable.visibility = View.VISIBLE
                }

                printerAdapter?.addList(checkArrayList(dataArray))
            }
        })
    }

    /**
     * First-level menu above the Search button. The view with id tvOtherPrinter, held in
     * tvStarPrinter, is labeled Other Printer and opens the LAN/Bluetooth/BLE menu. The view with
     * id tvStartPrinter, held in tvOtherPrinter, is labeled Star Printer and opens the Star dialog
     * after clearing old Star results.
     */
    private fun displayPopupWindow(anchorView: View) {
        val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val popupView = inflater.inflate(R.layout.popup_dialog_star_other, null)
        val tvStarPrinter = popupView.findViewById<TextView>(R.id.tvOtherPrinter)
        val tvOtherPrinter = popupView.findViewById<TextView>(R.id.tvStartPrinter)
        val tvLabelPrinter = popupView.findViewById<TextView>(R.id.tvLabelPrinter)
        val tvEpsonPrinter = popupView.findViewById<TextView>(R.id.tvEpsonPrinter)

        val popupWindow = PopupWindow(popupView, 450, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        val xPosition = IntArray(2)
        anchorView.getLocationInWindow(xPosition)
        // The popup sits above the anchor by a fixed dimension. Restaurant businesses also see the
        // label option, and the larger offset keeps that taller popup above the button.
        var ycord = xPosition[1] - resources.getDimensionPixelSize(R.dimen._75sdp)

        if (isBusinessTypeRestaurant(this)) {
            tvLabelPrinter.visibility = View.VISIBLE
            ycord = xPosition[1] - resources.getDimensionPixelSize(R.dimen._108sdp)
        }
        popupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, xPosition[0], ycord)
        tvOtherPrinter.text = StringFile.Star_Printer_txt
        tvStarPrinter.text = StringFile.Other_Printer_txt
        tvLabelPrinter.text = StringFile.Label_Printer_txt
        tvEpsonPrinter.text = StringFile.Epson_Printer_txt


        tvEpsonPrinter.setOnClickListener {
            openScanPrinterListDialog("EPSON")
            popupWindow.dismiss()
        }


        tvStarPrinter.setOnClickListener {
            displayOtherOptionPopupWindow(anchorView)
            popupWindow.dismiss()
        }

        tvOtherPrinter.setOnClickListener {
            scanStarPrinterList.clear()
            openScanPrinterListDialog("Star")
            popupWindow.dismiss()
        }
        tvLabelPrinter.setOnClickListener {
            openScanPrinterListDialog("LABEL_SEWOO")
            popupWindow.dismiss()
        }
        // Show the popup window below the view
        popupWindow.showAsDropDown(tvSearchPrinter)
    }

    /**
     * Second-level menu for the connection type. LAN opens the subnet scan dialog, Bluetooth goes
     * through permission and adapter checks, and BLE goes through initBLE.
     */
    private fun displayOtherOptionPopupWindow(anchorView: View) {
        val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val popupView = inflater.inflate(R.layout.popup_dialog_lan_ble_blue, null)
        val tvLanPrinter = popupView.findViewById<TextView>(R.id.tvLanPrinter)
        val tvBluetoothPrinter = popupView.findViewById<TextView>(R.id.tvBluetoothPrinter)
        val tvBlePrinter = popupView.findViewById<TextView>(R.id.tvOtherPrinter)

        val popupWindow = PopupWindow(popupView, 450, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        val xPosition = IntArray(2)
        anchorView.getLocationInWindow(xPosition)

        popupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, xPosition[0], xPosition[1] - resources.getDimensionPixelSize(R.dimen._108sdp))
        tvLanPrinter.text = StringFile.Lan_Printer_txt
        tvBluetoothPrinter.text = StringFile.Lan_Bluetooth_Printer_txt
        tvBlePrinter.text = StringFile.BLE_Printer_txt

        tvLanPrinter.setOnClickListener {
            openScanPrinterListDialog("LAN")
            popupWindow.dismiss()
        }

        tvBluetoothPrinter.setOnClickListener {
            // Without permission the menu stays open and the request is made, so the user has to
            // tap again after granting.
            if (!checkBLPermission()) {
                askBLPermission()
                return@setOnClickListener

            }
            popupWindow.dismiss()
            btAdapter = BluetoothAdapter.getDefaultAdapter()
            // True when there is no adapter or the adapter is off. The enable prompt returns to
            // onActivityResult with REQUEST_ENABLE_BT, which repeats the branch below.
            if (btAdapter == null || !btAdapter!!.isEnabled == true) {
                startActivityForResult(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), REQUEST_ENABLE_BT)
            } else {
                // Devices reported by isIminDevice pick a paper size first. Others scan with an
                // empty paperSetting, which lists every unsaved paired device.
                if (isIminDevice(this)) {
                    displayPopupWindowPaperSelection()
                } else {
                    paperSetting.clear()
                    openScanPrinterListDialog("BL")
                }
            }

        }
        tvBlePrinter.setOnClickListener {
            initBLE()
            popupWindow.dismiss()
        }
        // Show the popup window below the view
        popupWindow.showAsDropDown(anchorView)
    }

    /**
     * Paper-size menu for the classic Bluetooth flow, reusing the Star/Other layout with its two
     * rows relabeled. Each choice replaces paperSetting with a fresh map holding only paperSize,
     * then opens the "BL" scan dialog.
     */
    private fun displayPopupWindowPaperSelection() {
        val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val popupView = inflater.inflate(R.layout.popup_dialog_star_other, null)
        val tvOtherPrinter = popupView.findViewById<TextView>(R.id.tvOtherPrinter)
        val tvStarPrinter = popupView.findViewById<TextView>(R.id.tvStartPrinter)

        val popupWindow =
            PopupWindow(popupView, 450, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        val xPosition = IntArray(2)
        tvSearchPrinter.getLocationInWindow(xPosition)

        popupWindow.showAtLocation(tvSearchPrinter, Gravity.NO_GRAVITY, xPosition[0],  xPosition[1] - resources.getDimensionPixelSize(R.dimen._75sdp))
        tvOtherPrinter.text = "58mm"
        tvStarPrinter.text = "80mm"
        tvOtherPrinter.setOnClickListener {
            paperSetting = HashMap<String, Any?>()
            paperSetting["paperSize"] = Consts.paper58mm
            openScanPrinterListDialog("BL")
            popupWindow.dismiss()
        }

        tvStarPrinter.setOnClickListener {
            paperSetting = HashMap<String, Any?>()
            paperSetting["paperSize"] = Consts.paper80mm
            openScanPrinterListDialog("BL")
            popupWindow.dismiss()
        }
        // Show the popup window below the view
        popupWindow.showAsDropDown(tvSearchPrinter)
    }

    /**
     * Walks the paired printer devices in one of two modes chosen by isforBluetooth. Permission is
     * checked first, and a disabled adapter triggers the enable prompt instead of a walk.
     */
    private fun checkBluetoothState() {
        if (!checkBLPermission()) {
            askBLPermission()
            return

        }
        if (btAdapter == null) {

        } else if (btAdapter?.isEnabled == true) {
            val pairedDevices = BluetoothDeviceConfig.getPairedPrinterDevices(this)
            if (pairedDevices.size > 0) {
                for (bluetoothDevice in pairedDevices) {

                    // Test mode stops at the first paired device whose address equals ipOfDevice.
                    // If none matches, nothing prints and nothing is logged.
                    if (isforBluetooth == "testPrint") {
                        if (ipOfDevice == bluetoothDevice.address) {
                            // The device at Consts.IMinMacAddress is handled by the built-in
                            // printer helpers on a background thread: SunmiTestPrint when
                            // isSunmiConfigDevice is true, otherwise IminTestPrint with the paper
                            // size from paperSetting.
                            if (ipOfDevice == Consts.IMinMacAddress) {
                                doAsync {
                                    if (isSunmiConfigDevice()) {
                                        SunmiTestPrint.initWithTestPrint()
                                    } else {
                                        val imin = IminTestPrint
                                        imin.init(this@PrinterListActivity, bluetoothDevice, paperSetting.getPaperSize())
                                        imin.testPrint()
                                    }
                                }
                            } else {
                                // The test bytes are built on the calling thread, and only the
                                // socket work runs in doAsync. The finally block closes the socket
                                // whether connect or write fails, and the outer catch only prints
                                // the error.
                                val images = PrintDataManager.testPrintData(0, false)
                                doAsync {
                                    // Send the test receipt over the Bluetooth serial port profile
                                    try {
                                        val socket = bluetoothDevice.createRfcommSocketToServiceRecord(UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"))
                                        try {
                                            socket.connect()
                                            socket.outputStream.write(images)
                                            socket.outputStream.flush()
                                        } finally {
                                            socket.close()
                                        }
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                }
                            }
                            // Logged once the job is dispatched, before the background send has
                            // finished.
                            insertEmployeeLogs("Print Test Receipt", EmployeeActivityLog.print_test_receipt_Dis)
                            break
                        }
                    } else {

                        // Scan mode skips devices whose address already exists as an ip in the
                        // printers table.
                        val searchDb = SqliteManager.getSelectResult("select * from printers where ip =" + sqlTextLiteral(bluetoothDevice.address.orEmpty()))
                        if (searchDb.size == 0) {
                            // With a non-zero paper size chosen, only the device at
                            // Consts.IMinMacAddress is offered. With paperSetting empty or its
                            // size 0, every unsaved paired device is offered.
                            if (paperSetting.isNotEmpty() && paperSetting.getPaperSize() != 0) {
                                if (paperSetting.isNotEmpty() && bluetoothDevice.address == Consts.IMinMacAddress) {
                                    bluetoothDevicesAdapter?.addDevice(bluetoothDevice)
                                }
                            } else {
                                bluetoothDevicesAdapter?.addDevice(bluetoothDevice)
                            }

                        }

                    }


                }


            }

        } else {
            val enableBTIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
            startActivityForResult(enableBTIntent, REQUEST_ENABLE_BT)
        }
    }

    /**
     * Resumes flows that were paused for system prompts. Any result other than RESULT_OK leaves
     * the user where they were.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {

            REQUEST_ENABLE_BT -> if (resultCode == Activity.RESULT_OK) {
                btAdapter = BluetoothAdapter.getDefaultAdapter()
                if (isIminDevice(this)) {
                    displayPopupWindowPaperSelection()
                } else {
                    paperSetting.clear()
                    openScanPrinterListDialog("BL")
                }
            }

            REQUEST_ENABLE_BT_BLE -> if (resultCode == Activity.RESULT_OK) {
                initBLE()
            }

            // Request code 105 opens the BLE scan dialog directly once the result is OK.
            105 -> if (resultCode == Activity.RESULT_OK) {
                openScanPrinterListDialog("BLE")
            }
        }

    }


    /**
     * Gate for the BLE flow. The adapter must be present and on, then location permission is
     * checked, then GPS through checkEnableGPS, which finally opens the "BLE" dialog.
     */
    private fun initBLE() {
        // Initializes Bluetooth adapter.
        val bluetoothManager =
            getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
        val bluetoothAdapter = bluetoothManager.adapter

        // Ensures Bluetooth is available on the device and it is enabled. If not,
        // displays a dialog requesting user permission to enable Bluetooth.
        if (bluetoothAdapter == null || !bluetoothAdapter.isEnabled) {
            val enableBtIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
            startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT_BLE)

        } else {
            if (checkLocationPermission()) {
                checkEnableGPS()
            } else {
                // Declining in the alert ends the flow. Accepting requests the permission, and a
                // grant comes back through PermissionGranted to onDataReceived, which calls
                // checkEnableGPS.
                runOnUiThread {
                    alert {
                        yesButton { askLocationPermission() }
                        noButton { }
                    }.show()
                }
            }
        }
    }


    /**
     * Opens the BLE scan dialog only when checkGPSEnabled reports true; a false result ends the
     * flow here.
     */
    fun checkEnableGPS() {
        checkGPSEnabled(object : OnReturnValue {
            override fun onReturnValue(dataTwo: String, data: Boolean) {
                if (data) {
                    openScanPrinterListDialog("BLE")
                }
            }

        })
    }

    /**
     * Scans the local subnet for the LAN, label and EPSON dialogs. With no Wi-Fi IP no scan runs
     * and the Scan button is enabled at once.
     */
    private fun scanPrinters() {
        if (getWifiIp(this).isNotEmpty()) {
            try {
                SubnetDevices.fromLocalAddress().findDevices(object : SubnetDevices.OnSubnetDeviceFound {
                    override fun onDeviceFound(device: Device?) {
                    }

                    // Each found device is checked against the printers table by ip before
                    // switching to the UI thread, and only new devices replace the list. For
                    // example, three devices found with one already saved leaves two rows.
                    override fun onFinished(devicesFound: ArrayList<Device>?) {
                        val found = ArrayList<Device>()
                        val arra = (devicesFound ?: arrayListOf()) as ArrayList<*>
                        for (device in arra) {
                            val searchDb = SqliteManager.getSelectResult("select * from printers where ip =" + sqlTextLiteral((device as Device).ip.orEmpty()))
                            if (searchDb.size == 0) {
                                found.add(device)
                            }
                        }
                        runOnUiThread {
                            scanPrinterList.clear()
                            scanPrinterList.addAll(found)
                            scanPrinterListAdapter?.notifyDataSetChanged()
                            // Re-enables the Scan button only while its dialog is still open; a
                            // dismissed dialog's button is left alone.
                            if (dialogForPrinterList?.isShowing == true) {
                                tvScanPrinter?.isEnabled = true
                            }
                        }
                    }
                })
            } catch (e: IllegalAccessError) {
                tvScanPrinter?.isEnabled = true
                System.out.print(e.toString())
            } catch (e: Exception) {
                tvScanPrinter?.isEnabled = true
                System.out.print(e.toString())
            }
        } else {
            tvScanPrinter?.isEnabled = true
        }


    }

    /**
     * Builds and shows the scan dialog for one source tag: "LAN", "LABEL_SEWOO", "EPSON", "BLE",
     * "Star", or anything else, which means classic Bluetooth. Discovery starts before the dialog
     * is built, except for "Star", which waits for the Scan button. Every row callback captures
     * the source tag and passes it as isFor in the allocation map.
     */
    private fun openScanPrinterListDialog(isFor: String) {
        if (dialogForPrinterList?.isShowing == true) {
            return
        }
        when (isFor) {
            "LAN" -> {
                scanPrinterList.clear()
                scanPrinters()
            }

            "LABEL_SEWOO" -> {
                scanPrinterList.clear()
                scanPrinters()
            }

            "BLE" -> {
                leDeviceListAdapter?.clearDevices()
                scanLeDevice()
            }

            "Star" -> {
            }

            "EPSON" -> {
                scanPrinterList.clear()
                scanPrinters()
            }

            else -> {
                // Resets the mode because testPrintDialog leaves isforBluetooth at "testPrint".
                // Without the reset, checkBluetoothState would print instead of listing devices.
                bluetoothDevicesAdapter?.clearDevices()
                isforBluetooth = "scanAllDeviceOnly"
                checkBluetoothState()
            }
        }



        dialogForPrinterList = Dialog(this)
        dialogForPrinterList?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialogForPrinterList?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialogForPrinterList?.setCancelable(false)
        dialogForPrinterList?.setContentView(R.layout.popup_scan_printer_list)

        val rcvScanPrinterList = dialogForPrinterList?.findViewById<RecyclerView>(R.id.rcvScanPrinterList)
        tvScanPrinter = dialogForPrinterList?.findViewById(R.id.tvScanPrinter)
        val tvCancel = dialogForPrinterList?.findViewById<TextView>(R.id.tvCancel)
        val tvScanPrinterButton = dialogForPrinterList?.findViewById<TextView>(R.id.tvScanPrinterButton)
        val tvList = dialogForPrinterList?.findViewById<TextView>(R.id.tvList)
        val headerLayout = dialogForPrinterList?.findViewById<RelativeLayout>(R.id.headerLayout)
        setHeaderBackground(headerLayout!!)
        setFonts(tvScanPrinterButton!!, "R")
        setFonts(tvCancel!!, "B")
        setFonts(tvScanPrinter!!, "B")
        ripple(tvCancel)
        ripple(tvScanPrinter!!)
        if (StringFile.layoutType == "S") {
            tvCancel.setTextColor(Colors.textcolor)
            tvScanPrinterButton.setTextColor(Colors.textcolor)
            tvScanPrinter?.setTextColor(Colors.textcolor)
        }
        tvCancel.text = StringFile.cancel_txt
        tvScanPrinter?.text = StringFile.Scan_txt
        tvScanPrinterButton.text = StringFile.Scan_Printer_txt
        tvList?.text = StringFile.List_txt



        // While the subnet scan started above runs, the Scan button is disabled, and scanPrinters
        // re-enables it when the scan ends. The "LABEL_SEWOO" dialog also starts a scan but keeps
        // its button enabled.
        if (isFor == "EPSON" && getWifiIp(this).isNotEmpty()) {
            tvScanPrinter?.isEnabled = false
        }

        if (isFor == "LAN" && getWifiIp(this).isNotEmpty()) {
            tvScanPrinter?.isEnabled = false
        }

        // Star rows build the full connection settings from the model capability lookup and store
        // them as JSON. The map carries portName and macAddress but no "ip", so the saved Star
        // record gets an empty ip.
        if (isFor == "Star") {
            scanStarPrinterListAdapter = ScanStarPrinterListAdapter(this, scanStarPrinterList, object : OnClickRefresh {
                override fun onValuesReceive(position: Int, data: String, dataTwo: String) {
                    val model = ModelCapability.getModel(scanStarPrinterList[position].modelName)
                    val setting: HashMap<String, Any> = hashMapOf(
                        "portName" to scanStarPrinterList[position].portName,
                        "portSettings" to ModelCapability.getPortSettings(model),
                        "emulation" to ModelCapability.getEmulation(model),
                        "modelIndex" to model.toString(),
                        "macAddress" to scanStarPrinterList[position].macAddress,
                        "cashDrawerOpenActiveHigh" to true,
                        "modelName" to scanStarPrinterList[position].modelName,
                        "paperSize" to "3"
                    )
                    val dic = HashMap<String, Any>()
                    dic["portName"] = scanStarPrinterList[position].portName
                    dic["macAddress"] = scanStarPrinterList[position].macAddress
                    dic["settings"] = CommonUtils.convertJsonToString(setting)
                    dic["name"] = scanStarPrinterList[position].modelName
                    dic["isFor"] = isFor
                    val printerlog = dataTwo + ", " + data + ", " + isFor
                    insertEmployeeLogs("Printer", EmployeeActivityLog.printer_select_Dis, printerlog)
                    openAllocatePrinterListDialog(dic)
                }

            })

        }
        // Scan repeats discovery for the same source tag. For "Star" it also attaches the adapter,
        // dims the button and starts StarPrinterAsyncTask, whose onPostExecute restores the
        // button.
        tvScanPrinter?.setOnClickListener {
            when (isFor) {
                "LAN" -> {
                    tvScanPrinter?.isEnabled = false
                    scanPrinters()
                }

                "BLE" -> {
                    leDeviceListAdapter?.clearDevices()
                    scanLeDevice()
                }

                "Star" -> {
                    rcvScanPrinterList?.adapter = scanStarPrinterListAdapter
                    tvScanPrinter?.alpha = 0.4f
                    tvScanPrinter?.isEnabled = false
                    StarPrinterAsyncTask().execute()
                }

                "LABEL_SEWOO" -> {
                    tvScanPrinter?.isEnabled = false
                    scanPrinters()
                }

                "EPSON" -> {
                    tvScanPrinter?.isEnabled = false
                    scanPrinters()
                }

                else -> {
                    bluetoothDevicesAdapter?.clearDevices()
                    isforBluetooth = "scanAllDeviceOnly"
                    checkBluetoothState()
                }
            }
        }




        // Stops the BLE scanner if one was ever created; other discovery types are not cancelled
        // here.
        tvCancel.setOnClickListener {
            dialogForPrinterList?.dismiss()
            bleScanne?.stopScan()
        }
        rcvScanPrinterList?.layoutManager = LinearLayoutManager(this)

        // Row callbacks log the pick and pass the scanned ip together with a fixed printer-name
        // constant per tag. "Star" attaches its adapter only when Scan is pressed.
        when (isFor) {
            "LAN" -> {
                scanPrinterListAdapter = ScanPrinterListAdapter(this, scanPrinterList, object : OnClickRefresh {
                    override fun onValuesReceive(position: Int, data: String, dataTwo: String) {
                        val printerlog = scanPrinterList[position].ip + ", " + Consts.LANPRINTER + ", " + isFor
                        insertEmployeeLogs("Printer", EmployeeActivityLog.printer_select_Dis, printerlog)
                        val dic = HashMap<String, Any>()
                        dic["ip"] = scanPrinterList[position].ip
                        dic["name"] = Consts.LANPRINTER
                        dic["isFor"] = isFor
                        openAllocatePrinterListDialog(dic)
                    }

                })
                rcvScanPrinterList?.adapter = scanPrinterListAdapter
            }

            "LABEL_SEWOO" -> {
                scanPrinterListAdapter = ScanPrinterListAdapter(this, scanPrinterList, object : OnClickRefresh {
                    override fun onValuesReceive(position: Int, data: String, dataTwo: String) {
                        val printerlog = scanPrinterList[position].ip + ", " + Consts.SEWOOLABELPRINTER + ", " + isFor
                        insertEmployeeLogs("Printer", EmployeeActivityLog.printer_select_Dis, printerlog)
                        val dic = HashMap<String, Any>()
                        dic["ip"] = scanPrinterList[position].ip
                        dic["name"] = Consts.SEWOOLABELPRINTER
                        dic["isFor"] = isFor
                        openAllocatePrinterListDialog(dic)
                    }

                })
                rcvScanPrinterList?.adapter = scanPrinterListAdapter
            }

            "EPSON" -> {
                scanPrinterListAdapter = ScanPrinterListAdapter(this, scanPrinterList, object : OnClickRefresh {
                    override fun onValuesReceive(position: Int, data: String, dataTwo: String) {
                        val printerlog = scanPrinterList[position].ip + ", " + Consts.EPSONPRINTER + ", " + isFor
                        insertEmployeeLogs("Printer", EmployeeActivityLog.printer_select_Dis, printerlog)
                        val dic = HashMap<String, Any>()
                        dic["ip"] = scanPrinterList[position].ip
                        dic["name"] = Consts.EPSONPRINTER
                        dic["isFor"] = isFor
                        openAllocatePrinterListDialog(dic)
                    }

                })
                rcvScanPrinterList?.adapter = scanPrinterListAdapter
            }

            "BLE" -> {
                rcvScanPrinterList?.adapter = leDeviceListAdapter
            }

            "Star" -> {
            }

            else -> {
                rcvScanPrinterList?.adapter = bluetoothDevicesAdapter
            }
        }

        // Sizes the dialog to half the screen width and 60% of its height. A 1080 by 1920 pixel
        // screen gives 540 by 1152.
        val layoutParams = WindowManager.LayoutParams()
        layoutParams.copyFrom(dialogForPrinterList?.window?.attributes)
        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        layoutParams.width = (displayMetrics.widthPixels * 0.5f).toInt()
        layoutParams.height = (displayMetrics.heightPixels * 0.6f).toInt()
        layoutParams.gravity = Gravity.CENTER
        dialogForPrinterList?.window?.attributes = layoutParams
        try {
            dialogForPrinterList?.show()
        } catch (e: Exception) {

        }

    }

    /**
     * Tag assignment dialog. For a new printer it inserts a row whose stored type depends on
     * isFor; in "updateType" mode it rewrites the tags of the printer at dic["ip"]. Missing keys
     * read as empty strings. Done closes both this dialog and the scan dialog after any insert
     * attempt.
     */
    internal fun openAllocatePrinterListDialog(dic: Map<String, Any?>) {
        if (dialogForPrinterAllocationList?.isShowing == true) {
            return
        }

        val ipAddress: String = dic["ip"].checkString() ?: ""
        val name: String = dic["name"].checkString() ?: ""
        val tag: String = dic["isFor"].checkString() ?: ""
        val portName: String = dic["portName"].checkString() ?: ""
        val macAddress: String = dic["macAddress"].checkString() ?: ""
        val setting: String = dic["settings"].checkString() ?: "" // json settings
        // Rebuilds printerTags with every status false, so earlier choices do not carry into this
        // dialog.
        getPrinterTypes()

        dialogForPrinterAllocationList = Dialog(this)
        dialogForPrinterAllocationList?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialogForPrinterAllocationList!!.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialogForPrinterAllocationList?.setCancelable(false)
        dialogForPrinterAllocationList!!.setContentView(R.layout.popup_add_printer_fortype)

        val rcvPrinterTypeList = dialogForPrinterAllocationList?.findViewById<RecyclerView>(R.id.rcvPrinterTypeList)
        val tvDone = dialogForPrinterAllocationList?.findViewById<TextView>(R.id.tvDone)
        val tvCancel = dialogForPrinterAllocationList?.findViewById<TextView>(R.id.tvCancel)
        val tvChoosePrinterType = dialogForPrinterAllocationList?.findViewById<TextView>(R.id.tvChoosePrinterType)

        val headerLayout = dialogForPrinterAllocationList?.findViewById<RelativeLayout>(R.id.headerLayout)
        setHeaderBackground(headerLayout!!)
        setFonts(tvChoosePrinterType!!, "R")
        setFonts(tvDone!!, "B")
        setFonts(tvCancel!!, "B")
        ripple(tvCancel)
        ripple(tvDone)

        if (StringFile.layoutType == "S") {
            tvCancel.setTextColor(Colors.textcolor)
            tvChoosePrinterType.setTextColor(Colors.textcolor)
            tvDone.setTextColor(Colors.textcolor)
        }
        tvCancel.text = StringFile.cancel_txt
        tvChoosePrinterType.text = StringFile.Choose_Printer_Type_txt
        tvDone.text = StringFile.done_txt


        // Keeps the scan dialog's Scan button disabled while tags are being picked; Cancel enables
        // it again.
        tvScanPrinter?.isEnabled = false

        tvCancel.setOnClickListener {
            dialogForPrinterAllocationList?.dismiss()
            tvScanPrinter?.isEnabled = true
        }

        rcvPrinterTypeList?.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        allocatePrinterList = ScanPrinterAllocationListAdapter(this, printerTags, object : OnClickRefresh {
            override fun onValuesReceive(position: Int, data: String, dataTwo: String) {
                printerTags[position].status = !(printerTags[position].status ?: false)
            }
        })
        rcvPrinterTypeList?.adapter = allocatePrinterList
        // A tag starts checked when its title appears anywhere in the stored tags string. For
        // example, "Kitchen,Receipt Printer" checks both Kitchen and Receipt Printer.
        if (tag == "updateType") {
            tvDone.text = StringFile.Update_txt
            printerTags.forEach {
                if (name.contains(it.title)) {
                    it.status = true
                }
            }
            allocatePrinterList?.notifyDataSetChanged()
        }


        tvDone.setOnClickListener {

            var type = ""
            // Each checked title is prepended with a leading comma, then the first comma is
            // dropped. So checking Receipt Printer and Kitchen, in list order, stores
            // "Kitchen,Receipt Printer". With nothing checked, a message is shown and the dialog
            // stays open.
            printerTags.forEach {
                if (it.status == true) {
                    type = ",${it.title}${type}"
                }

            }
            if (type.isEmpty()) {
                mCommonUtils.displayToast(this, "true", StringFile.one_printer_msg_txt)
                return@setOnClickListener
            } else {
                type = type.substring(1)
                // Every insert and update returns 1 on success, which reloads the saved list; any
                // other value shows a toast.
                if (tag == "updateType") {
                    updatePrinter(ipAddress, type)
                } else {
                    when (tag) {
                        "LABEL_SEWOO" -> {
                            if (PrinterAddEditSearch.insertPrinterWithType(
                                    hashMapOf(
                                        "name" to name,
                                        "tags" to type,
                                        "type" to Consts.SEWOOLABELPRINTER,
                                        "ip" to ipAddress,
                                        "port" to "",
                                        "status" to "1",
                                        "created_by" to getUserID(this)
                                    )

                                ) == 1
                            ) {
                                this.getAllAddedPrinters()
                            } else {
                                mCommonUtils.displayToast(this, "true", "Something wrong")
                            }
                        }

                        "BL" -> {
                            if (PrinterAddEditSearch.insertPrinterWithType(
                                    hashMapOf(
                                        "name" to name,
                                        "tags" to type,
                                        "type" to Consts.BLPRINTER,
                                        "ip" to ipAddress,
                                        "port" to "",
                                        "status" to "1",
                                        "settings" to setting,
                                        "created_by" to getUserID(this)
                                    )

                                ) == 1
                            ) {
                                this.getAllAddedPrinters()
                            } else {
                                mCommonUtils.displayToast(this, "", "Something wrong")
                            }
                        }

                        "BLE" -> {
                            // BLE printers keep the MAC address under both portName and macAddress
                            // rather than under ip.
                            if (PrinterAddEditSearch.insertPrinterWithType(
                                    hashMapOf(
                                        "name" to name,
                                        "tags" to type,
                                        "type" to Consts.BLEPRINTER,
                                        "portName" to ipAddress,
                                        "macAddress" to ipAddress,
                                        "settings" to setting,
                                        "status" to "1",
                                        "created_by" to getUserID(this)
                                    )

                                ) == 1
                            ) {
                                this.getAllAddedPrinters()
                            } else {
                                mCommonUtils.displayToast(this, "", "Something wrong")
                            }
                        }

                        "LAN" -> {
                            // "LAN" and "EPSON" are both stored as Consts.LANTYPE_ESC_POS, so
                            // testPrintDialog sends either one through printTcp.
                            if (PrinterAddEditSearch.insertPrinterWithType(
                                    hashMapOf(
                                        "name" to name,
                                        "tags" to type,
                                        "type" to Consts.LANTYPE_ESC_POS,
                                        "ip" to ipAddress,
                                        "port" to "",
                                        "status" to "1",
                                        "created_by" to getUserID(this)
                                    )

                                ) == 1
                            ) {
                                this.getAllAddedPrinters()
                            } else {
                                mCommonUtils.displayToast(this, "true", "Something wrong")
                            }
                        }

                        "Star" -> {
                            // Stored as Consts.graphics, which testPrintDialog routes to
                            // starPrintTest with these settings.
                            if (PrinterAddEditSearch.insertPrinterWithType(
                                    hashMapOf(
                                        "name" to name,
                                        "tags" to type,
                                        "type" to Consts.graphics,
                                        "ip" to ipAddress,
                                        "port" to "",
                                        "status" to "1",
                                        "portName" to portName,
                                        "macAddress" to macAddress,
                                        "settings" to setting,
                                        "created_by" to getUserID(this)
                                    )

                                ) == 1
                            ) {
                                this.getAllAddedPrinters()
                            } else {
                                mCommonUtils.displayToast(this, "true", "Something wrong")
                            }
                        }

                        "EPSON" -> {
                            if (PrinterAddEditSearch.insertPrinterWithType(
                                    hashMapOf(
                                        "name" to name,
                                        "tags" to type,
                                        "type" to Consts.LANTYPE_ESC_POS,
                                        "ip" to ipAddress,
                                        "port" to "",
                                        "status" to "1",
                                        "created_by" to getUserID(this)
                                    )

                                ) == 1
                            ) {
                                this.getAllAddedPrinters()
                            } else {
                                mCommonUtils.displayToast(this, "true", "Something wrong")
                            }
                        }
                    }
                }


                // Both dialogs close after Done whether or not the insert or update succeeded.
                dialogForPrinterAllocationList?.dismiss()
                dialogForPrinterList?.dismiss()
            }


        }


        val layoutParams = WindowManager.LayoutParams()
        layoutParams.copyFrom(dialogForPrinterAllocationList?.window?.attributes)
        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        layoutParams.width = (displayMetrics.widthPixels * 0.5f).toInt()
        layoutParams.height = (displayMetrics.heightPixels * 0.6f).toInt()
        layoutParams.gravity = Gravity.CENTER
        dialogForPrinterAllocationList?.window?.attributes = layoutParams
        dialogForPrinterAllocationList?.show()

    }

    //Test Printer List Popup
    private fun testPrintDialog() {

        // Lets the user pick a saved printer and sends a test print according to its stored type.
        // The first saved printer is preselected. "payment_type" is used when it is non-empty,
        // otherwise "type", and the ip defaults to "0".
        var selectedPrinterIP = checkString(addedPrinterList[0]["ip"], "0")
        var type = checkString(addedPrinterList[0]["payment_type"], "")
        if (type.isNotEmpty()) {
            type = type!!
        } else {
            type = checkString(addedPrinterList[0]["type"], "")!!
        }

        var setting = checkString(addedPrinterList[0]["settings"], "")

        // Reuses dialogForPrinterAllocationList, so openAllocatePrinterListDialog refuses to open
        // while this dialog is visible.
        dialogForPrinterAllocationList = Dialog(this)
        dialogForPrinterAllocationList?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialogForPrinterAllocationList!!.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialogForPrinterAllocationList?.setCancelable(false)
        dialogForPrinterAllocationList!!.setContentView(R.layout.popup_add_printer_fortype)

        val rcvPrinterTypeList = dialogForPrinterAllocationList?.findViewById<RecyclerView>(R.id.rcvPrinterTypeList)
        val tvDone = dialogForPrinterAllocationList?.findViewById<TextView>(R.id.tvDone)
        val tvChoosePrinterType = dialogForPrinterAllocationList?.findViewById<TextView>(R.id.tvChoosePrinterType)
        val tvCancel = dialogForPrinterAllocationList?.findViewById<TextView>(R.id.tvCancel)
        val headerLayout = dialogForPrinterAllocationList?.findViewById<RelativeLayout>(R.id.headerLayout)
        setHeaderBackground(headerLayout!!)

        if (StringFile.layoutType == "S") {
            tvCancel?.setTextColor(Colors.textcolor)
            tvChoosePrinterType?.setTextColor(Colors.textcolor)
            tvDone?.setTextColor(Colors.textcolor)
        }

        setFonts(tvDone!!, "R")
        setFonts(tvChoosePrinterType!!, "R")
        setFonts(tvCancel!!, "R")

        tvDone.text = StringFile.Print_txt
        tvChoosePrinterType.text = StringFile.Choose_Printer_txt
        tvCancel.text = StringFile.cancel_txt

        tvCancel.setOnClickListener {
            dialogForPrinterAllocationList?.dismiss()
        }


        // Done dispatches on the selected type and closes the dialog right away; the sends
        // complete on their own. A type matching no branch just closes the dialog.
        tvDone.setOnClickListener {
            if (type == Consts.LANTYPE_ESC_POS) {
                printTcp(selectedPrinterIP!!)

                insertEmployeeLogs("Print Test Receipt", EmployeeActivityLog.print_test_receipt_Dis)
            } else if (type == Consts.graphics) {
                starPrintTest(CommonUtils.convertStringToJson(setting!!))
                insertEmployeeLogs("Print Test Receipt", EmployeeActivityLog.print_test_receipt_Dis)

            } else if (type == Consts.BLPRINTER) {
                // Switches checkBluetoothState into test mode for this address and loads the
                // printer's stored paper settings. When the adapter is missing or off, nothing is
                // sent.
                isforBluetooth = "testPrint"
                ipOfDevice = selectedPrinterIP!!
                btAdapter = BluetoothAdapter.getDefaultAdapter()
                if (btAdapter != null && btAdapter!!.isEnabled) {
                    paperSetting = CommonUtils.convertStringToJson(setting!!)
                    checkBluetoothState()
                }
            } else if (type == Consts.BLEPRINTER) {
                // Connects with the stored settings, sends the test data, and disconnects from the
                // completion callback whatever the result.
                val bleManager = BleManager(this, CommonUtils.convertStringToJson(setting!!))
                bleManager.connect(PrintDataManager.testPrintData(), object : OnReturnValue {
                    override fun onReturnValue(dataTwo: String, data: Boolean) {
                        bleManager.disconnect()
                    }

                })
            } else if (type == Consts.SEWOOLABELPRINTER) {
                // Passes the selected ip nested under "printer", along with true, to the label
                // printer manager.
                SewooLabelPrinterManager(this@PrinterListActivity).connectLabelPrinterAndPrintLabelRecipts(
                    hashMapOf("printer" to hashMapOf("ip" to selectedPrinterIP))
                    , true)
            }
            dialogForPrinterAllocationList?.dismiss()

        }
        rcvPrinterTypeList?.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        // Tapping a row replaces the selection, using the same ip, type and settings rules as for
        // the first printer.
        rcvPrinterTypeList?.adapter = PriterTestAdapter(this, addedPrinterList, object : OnClickRefresh {
            override fun onValuesReceive(position: Int, data: String, dataTwo: String) {
                selectedPrinterIP = checkString(addedPrinterList[position]["ip"], "0")
                type = checkString(addedPrinterList[position]["payment_type"], "")
                if (type.isEmpty()) {
                    type = checkString(addedPrinterList[position]["type"], "")
                }
                setting = checkString(addedPrinterList[position]["settings"], "")
            }
        })

        val layoutParams = WindowManager.LayoutParams()
        layoutParams.copyFrom(dialogForPrinterAllocationList?.window?.attributes)
        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        layoutParams.width = (displayMetrics.widthPixels * 0.5f).toInt()
        layoutParams.height = (displayMetrics.heightPixels * 0.6f).toInt()
        layoutParams.gravity = Gravity.CENTER
        dialogForPrinterAllocationList?.window?.attributes = layoutParams
        try {
            dialogForPrinterAllocationList?.show()
        } catch (e: Exception) {

        }


    }

    /**
     * Builds the test receipt bytes and sends them to the given ip through LanPrinterReceipt.
     */
    fun printTcp(ip: String) {
        val images = PrintDataManager.testPrintData(0, false)
        LanPrinterReceipt.LanPrint(ip, images)

    }

    /**
     * Called by the list adapter's "delete" action. A return of 1 means success and reloads the
     * list.
     */
    internal fun deletePrinter(ip: String) {
        if (PrinterAddEditSearch.deletePrinter(ip) == 1) {
            this.getAllAddedPrinters()
        } else {
            mCommonUtils.displayToast(this, "", "Something wrong")
        }
    }

    /**
     * Rewrites the tag string of the printer at ip. A return of 1 reloads the list.
     */
    private fun updatePrinter(ip: String, type: String) {
        if (PrinterAddEditSearch.updatePrinter(ip, type) == 1) {
            this.getAllAddedPrinters()
        } else {
            mCommonUtils.displayToast(this, "", "Something wrong")
        }
    }


    /**
     * Runs the Star TCP search in the background. Results are collected off the UI thread, and the
     * shared list is refilled and the adapter notified in `onPostExecute`. A `StarIOPortException`
     * leaves the list empty or partly filled. The Scan button is always re-enabled afterwards.
     */
    @SuppressLint("StaticFieldLeak")
    inner class StarPrinterAsyncTask : AsyncTask<Void, Int, ArrayList<PortInfo>>() {
        @Deprecated("Deprecated in Java")
        override fun doInBackground(vararg p0: Void?): ArrayList<PortInfo> {
            val found = ArrayList<PortInfo>()
            try {
                var listDevice: List<PortInfo>
                listDevice = StarIOPort.searchPrinter("TCP:")
                if (listDevice.isNotEmpty()) {
                    for (info: PortInfo in listDevice) {
                        // Port names come back with a "TCP:" prefix, which is removed so they can
                        // be compared with the ip values in the printers table; printers already
                        // saved are dropped.
                        val searchDb = SqliteManager.getSelectResult("select * from printers where ip =" + sqlTextLiteral(info.portName.orEmpty().replace("TCP:", "")))
                        if (searchDb.size == 0) {
                            found.add(info)
                        }
                    }
                }
            } catch (e: StarIOPortException) {

            }
            return found

        }

        @Deprecated("Deprecated in Java")
        override fun onPostExecute(result: ArrayList<PortInfo>?) {
            super.onPostExecute(result)
            scanStarPrinterList.clear()
            scanStarPrinterList.addAll(result ?: arrayListOf())
            scanStarPrinterListAdapter?.notifyDataSetChanged()
            tvScanPrinter?.isEnabled = true
            tvScanPrinter?.alpha = 1f
        }
    }

    /**
     * Prints the sample receipt on a Star printer. StarPrinterFun.settings parses the stored map,
     * and its modelIndex picks the emulation. The receipt bitmap is wrapped in one document ending
     * with a partial cut with feed. Communication.sendCommands then delivers it to the stored
     * port, and mCallback receives the result.
     */
    fun starPrintTest(setting: Map<String, Any?>) {
        val setting = StarPrinterFun.settings(setting)
        val builder: ICommandBuilder = StarIoExt.createCommandBuilder(
            ModelCapability.getEmulation(
                setting.modelIndex.toInt()
            )
        )
        builder.beginDocument()
        val encoding =
            Charset.forName("UTF-8")
        builder.appendInternational(ICommandBuilder.InternationalType.USA)
        builder.appendCharacterSpace(0)
        builder.appendBitmap(starPrintReceipt(), false)
        builder.appendCutPaper(ICommandBuilder.CutPaperAction.PartialCutWithFeed)
        builder.endDocument()


        Communication.sendCommands(
            this,
            builder.commands,  // byte[]
            setting.portName,
            setting.portSettings,
            1000,  // ~1000mS
            3000,  // ~3000mS
            this,
            mCallback
        )

    }

    /**
     * Renders a fixed sample receipt as a bitmap in a monospace typeface so the space-padded
     * columns line up. createBitmapFromText receives 25 and 576 along with the text.
     */
    fun starPrintReceipt(): Bitmap {
        val textToPrint = "                BIG POS\n" +
                "             123 Star Road\n" +
                "           City, State 12345\n" +
                "\n" +
                "Date:MM/DD/YYYY          Time:HH:MM PM\n" +
                "--------------------------------------\n" +
                "SALE\n" +
                "SKU            Description       Total\n" +
                "300678566      PLAIN T-SHIRT     10.99\n" +
                "300692003      BLACK DENIM       29.99\n" +
                "300651148      BLUE DENIM        29.99\n" +
                "300642980      STRIPED DRESS     49.99\n" +
                "30063847       BLACK BOOTS       35.99\n" +
                "\n" +
                "Subtotal                        156.95\n" +
                "Tax                               0.00\n" +
                "--------------------------------------\n" +
                "Total                          \$156.95\n" +
                "--------------------------------------\n" +
                "\n" +
                "Charge\n" +
                "156.95\n" +
                "Visa XXXX-XXXX-XXXX-0123\n" +
                "Refunds and Exchanges\n" +
                "Within 30 days with receipt\n" +
                "And tags attached\n";
        return ILocalizeReceipts.createBitmapFromText(textToPrint, 25, 576, Typeface.create(Typeface.MONOSPACE, Typeface.NORMAL));

    }

    /**
     * Only "location" is handled. It continues the BLE flow once the location permission requested
     * from initBLE is granted.
     */
    override fun onDataReceived(dataOne: String, dataTwo: String, dataThree: String, dataFour: String) {
        when (dataOne) {
            "location" -> {
                checkEnableGPS()
            }
        }
    }


}
