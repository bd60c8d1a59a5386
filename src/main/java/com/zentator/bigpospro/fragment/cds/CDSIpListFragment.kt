/*
 * Scans the local Wi-Fi subnet for devices, lists those whose IP has no row in the cds_device
 * table, and pairs with the one the user taps. onCreateView creates the SubnetDevices scanner,
 * wires the RecyclerView, adapter and tap callback, sets the labels and button handlers, and
 * starts a first scan. A tap posts getCDSStatus to that IP. When the status is true, the reply is
 * stored through CDSAppDevice.insertCDSApp, logged, and passed to updateCDSAppID, which posts
 * getCDSAppId and on success hands the reply to onResult and dismisses the dialog. scanPrinterList
 * is shared by the adapter, the tap handler and the scan callbacks, and onDestroy cancels the
 * scanner.
 */
package com.zentator.bigpospro.fragment.cds

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zentator.bigpospro.R
import com.zentator.bigpospro.adapter.ScanPrinterListAdapter
import com.zentator.bigpospro.base.BaseDialogFragment
import com.zentator.bigpospro.global.Colors
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.isBLayout
import com.zentator.bigpospro.global.setFonts
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.helpers.cdsApp.CDSAppDevice
import com.zentator.bigpospro.helpers.config.checkBoolean
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.convertJsonObject
import com.zentator.bigpospro.helpers.config.EmployeeActivityLog
import com.zentator.bigpospro.helpers.config.getWifiIp
import com.zentator.bigpospro.helpers.config.insertEmployeeLogs
import com.zentator.bigpospro.helpers.config.ripple
import com.zentator.bigpospro.helpers.config.setCDSip
import com.zentator.bigpospro.helpers.config.setHeaderBackground
import com.zentator.bigpospro.helpers.config.SqliteManager
import com.zentator.bigpospro.interfaces.OnClickRefresh
import com.zentator.bigpospro.interfaces.RefreshWithDictionary
import com.zentator.bigpospro.localserverapi.CDSLocalAPICalls
import com.stealthcopter.networktools.SubnetDevices
import com.stealthcopter.networktools.subnet.Device

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CDSIpListFragment : BaseDialogFragment() {
    internal var mView : View? = null
    var subnetDevice: SubnetDevices? = null
    var scanPrinterListAdapter: ScanPrinterListAdapter? = null
    /**
     * Given to the adapter and indexed by tap position. It is cleared and appended in place, never
     * reassigned.
     */
    var scanPrinterList : ArrayList<Device> = ArrayList()
    /**
     * Receives the getCDSAppId reply once pairing succeeds. If it is unset, the dialog still
     * dismisses.
     */
    var onResult: ((HashMap<String, Any?>) -> Unit)? = null


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // initIpManager must run before initView, because initView calls setCDSdata, which only
        // scans when subnetDevice is non-null. Otherwise the first scan is skipped and the Scan
        // button is simply left enabled.
        mView = layoutInflater.inflate(R.layout.popup_scan_printer_list, container, false)
        initIpManager()
        initView()
        setLabels()
        handleClick()
        return mView
    }

    /**
     * Creates the scanner only when getWifiIp returns a non-empty string. Any exception is printed
     * and leaves subnetDevice null, which the Scan button later retries.
     */
    private fun initIpManager() {
        val wifIp = getWifiIp(baseActivity)
        if (wifIp.isNotEmpty()) {
            try {
                subnetDevice =
                    SubnetDevices.fromLocalAddress()
            } catch (e: IllegalAccessError) {
                print(e.toString())
            } catch (e: Exception) {
                print(e.toString())
            }
        } else{
            print("Wifi not connected")
        }
    }

    private fun setLabels() {
        mView!!.findViewById<RelativeLayout>(R.id.llHearder).let { setHeaderBackground(it) }
        mView!!.findViewById<TextView>(R.id.tvLabelScan).let { setFonts(it, "R") }
        mView!!.findViewById<TextView>(R.id.tvCancelDialog).let { setFonts(it, "B") }
        // tvScanPrinter is read as nullable and touched only through safe calls, unlike the other
        // views, which are asserted non-null.
        mView!!.findViewById<TextView?>(R.id.tvScanPrinter)?.let { setFonts(it, "B") }
        mView!!.findViewById<TextView>(R.id.tvCancelDialog).let { ripple(it) }
        mView!!.findViewById<TextView?>(R.id.tvScanPrinter)?.let { ripple(it) }
        // Text colours are overridden only when isBLayout() is false; otherwise the layout's own
        // colours stay.
        if (!isBLayout()) {
            mView!!.findViewById<TextView>(R.id.tvCancelDialog).setTextColor(Colors.textcolor)
            mView!!.findViewById<TextView>(R.id.tvLabelScan).setTextColor(Colors.textcolor)
            mView!!.findViewById<TextView?>(R.id.tvScanPrinter)?.setTextColor(Colors.textcolor)
        }

        mView!!.findViewById<TextView>(R.id.tvCancelDialog).setText(StringFile.cancel_txt)
        mView!!.findViewById<TextView?>(R.id.tvScanPrinter)?.setText(StringFile.Scan_txt)
        mView!!.findViewById<TextView>(R.id.tvLabelScan).setText(StringFile.scan_cds_title)
        mView!!.findViewById<TextView>(R.id.tvLabelList).setText(StringFile.List_txt)
    }

    private fun initView() {
        mView?.findViewById<RecyclerView>(R.id.rcvPrinterList)?.layoutManager = LinearLayoutManager(baseActivity)
        scanPrinterListAdapter = ScanPrinterListAdapter(baseActivity as Activity, scanPrinterList,
            object : OnClickRefresh {
                override fun onValuesReceive(position: Int, type: String, id: String) {
                    val ipAdd: String = scanPrinterList[position].ip
                    val insertParamMap: HashMap<String, Any?> =
                        checkHashMap(hashMapOf("ipAddress" to ipAdd))
                    // The body carries the tapped IP under "ipAddress" after passing through
                    // checkHashMap. The URL is setCDSip(ip) followed by "getCDSStatus".
                    CDSLocalAPICalls.jsonPostUrlRequestForLocalServerAPI(baseActivity,
                        setCDSip(ipAdd) + "getCDSStatus",
                        convertJsonObject(insertParamMap),
                        resultInDic = object : RefreshWithDictionary {
                            override fun onValuesReceive(
                                type: String,
                                dataDic: HashMap<String, Any?>
                            ) {
                                if (checkBoolean(dataDic["status"])) {
                                    updateCDSAppID(ipAdd,CDSAppDevice.insertCDSApp(dataDic))
                                    insertEmployeeLogs(
                                        "Setting",
                                        EmployeeActivityLog.settings_connection_with_CDS_Dis,
                                        "${dataDic["device_name"]}(${dataDic["device_ip"]})"
                                    )
                                }
                            }
                        })

                }
            })
        mView?.findViewById<RecyclerView>(R.id.rcvPrinterList)?.adapter = scanPrinterListAdapter
        setCDSdata()
    }

    private fun handleClick() {
        mView?.findViewById<TextView>(R.id.tvCancelDialog)?.setOnClickListener { dismiss() }
        mView?.findViewById<TextView>(R.id.tvScanPrinter)?.setOnClickListener {
            // Retries creating the scanner, so a scan works after Wi-Fi connects while the dialog
            // is open.
            if (subnetDevice == null)
                initIpManager()

            setCDSdata()
        }
    }

    private fun setCDSdata() {
        val wifIp = getWifiIp(baseActivity)
        // A scan needs both a Wi-Fi IP and a scanner. The button is disabled and dimmed to 0.4
        // until onFinished, so a second scan cannot be started while one runs.
        if (wifIp.isNotEmpty() && subnetDevice != null) {
            mView?.findViewById<TextView>(R.id.tvScanPrinter)?.isEnabled = false
            mView?.findViewById<TextView>(R.id.tvScanPrinter)?.alpha = 0.4F
            // Results of any earlier scan are dropped before the new one starts.
            scanPrinterList.clear()
            scanPrinterListAdapter?.notifyDataSetChanged()
            subnetDevice?.findDevices(object : SubnetDevices.OnSubnetDeviceFound {
                override fun onDeviceFound(device: Device) {
                    // Scanner callbacks can arrive after the dialog is hidden or detached, so they
                    // are ignored then. Otherwise each found device is handled on the main thread.
                    if (isAdded && isVisible) {
                        CoroutineScope(Dispatchers.Main).launch {
                            val cdsData =
                                withContext(Dispatchers.IO) {
                                    // The lookup runs on the IO dispatcher, and the device IP is
                                    // inserted into the SQL text as is.
                                    SqliteManager.getSelectResult("select * from cds_device where ip ='${device.ip}'")
                                }
                            // Only list devices that are not yet registered as a CDS
                            if (cdsData.size == 0 && !scanPrinterList.contains(device)) {
                                scanPrinterList.add(device)
                                if (scanPrinterList.size > 0)
                                    // The new row is the last position: with three devices listed,
                                    // the third is inserted at index 2.
                                    scanPrinterListAdapter?.notifyItemInserted(scanPrinterList.size - 1)
                            }
                        }
                    }
                }

                // Restores the Scan button when the sweep ends. If the dialog is no longer
                // visible, the button stays dimmed.
                override fun onFinished(devicesFound: ArrayList<Device>) {
                    if (isAdded && isVisible)
                        CoroutineScope(Dispatchers.Main).launch {
                            mView?.findViewById<TextView>(R.id.tvScanPrinter)?.isEnabled = true
                            mView?.findViewById<TextView>(R.id.tvScanPrinter)?.alpha = 1F
                        }
                }
            })
        } else {
            // No scan can run, so the button stays usable for the user to retry once Wi-Fi or the
            // scanner is available.
            mView?.findViewById<TextView>(R.id.tvScanPrinter)?.isEnabled = true
            mView?.findViewById<TextView>(R.id.tvScanPrinter)?.alpha = 1F
        }
    }

    /**
     * Adds this device's Wi-Fi IP as motherIP and the current time zone to the map returned by
     * insertCDSApp, then posts it to getCDSAppId on the chosen CDS. Only a true status reaches
     * onResult and dismisses; any other reply leaves the list open.
     */
    fun updateCDSAppID(ipAddress: String, hashMap: HashMap<String, Any?>) {
        hashMap["motherIP"] = getWifiIp(baseActivity)
        hashMap["timezone"] = CommonUtils.getTimeZone()
        CDSLocalAPICalls.jsonPostUrlRequestForLocalServerAPI(baseActivity,
            setCDSip(ipAddress) + "getCDSAppId", convertJsonObject(hashMap),
            resultInDic = object : RefreshWithDictionary {
                override fun onValuesReceive(type: String, dataDic: HashMap<String, Any?>) {
                   if (checkBoolean(dataDic["status"])) {
                       onResult?.invoke(dataDic)
                       dismiss()
                   }
                }
            })
    }


    /**
     * Re-applied on every resume: transparent background, no cancel by back key or outside touch,
     * and a centred window at 50% of screen width and 60% of height. For example, a 1920×1080
     * display gives a 960×648 dialog.
     */
    override fun onResume() {
        super.onResume()
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.setCancelable(false)
        val params: WindowManager.LayoutParams = WindowManager.LayoutParams()
        params.copyFrom(dialog?.window?.attributes)
        val displayMetrics = DisplayMetrics()
        baseActivity.windowManager.defaultDisplay.getMetrics(displayMetrics)
        val displayWidth = displayMetrics.widthPixels
        val dialogWindowWidth = (displayWidth * 0.50f).toInt()
        val displayHeight = displayMetrics.heightPixels
        val dialogWindowHeight = (displayHeight * 0.6f).toInt()
        params.width = dialogWindowWidth
        params.height = dialogWindowHeight
        params.gravity = Gravity.CENTER
        dialog?.window?.attributes = params
    }

    /**
     * Stops an in-progress scan so no further device callbacks arrive. The scanner is null here if
     * it was never created.
     */
    override fun onDestroy() {
        super.onDestroy()
        subnetDevice?.cancel()
    }


}
