/*
 * Shows a dialog that scans the local Wi‑Fi subnet for devices and lists those whose IP is not yet
 * saved in the kds_device table. Tapping a row posts a getKDSStatus request to that IP. If the
 * reply's status is true, the reply plus the ip is passed to KdsTagListFragment. That child's
 * result is forwarded through onResult and this dialog closes. The scanner (subnetDevice) must
 * exist before setKDSdata can scan, and scanPrinterList is shared by the adapter and the scan
 * callbacks.
 */
package com.zentator.bigpospro.fragment.kds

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
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.global.isBLayout
import com.zentator.bigpospro.global.setFonts
import com.zentator.bigpospro.helpers.config.checkBoolean
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.convertJsonObject
import com.zentator.bigpospro.helpers.config.getWifiIp
import com.zentator.bigpospro.helpers.config.ripple
import com.zentator.bigpospro.helpers.config.setHeaderBackground
import com.zentator.bigpospro.helpers.config.setKDSip
import com.zentator.bigpospro.helpers.config.SqliteManager
import com.zentator.bigpospro.interfaces.OnClickRefresh
import com.zentator.bigpospro.interfaces.RefreshWithDictionary
import com.zentator.bigpospro.localserverapi.KDSLocalAPICalls
import com.stealthcopter.networktools.SubnetDevices
import com.stealthcopter.networktools.subnet.Device
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class KdsDisplayIpListFragment : BaseDialogFragment() {
    var scanPrinterListAdapter: ScanPrinterListAdapter? = null
    var subnetDevice: SubnetDevices? = null
    /**
     * The adapter holds this same list instance, so it is only changed in place (clear/add) and
     * the adapter notified; reassigning it would leave the adapter showing a stale list.
     */
    var scanPrinterList: ArrayList<Device> = ArrayList()
     /**
      * Receives the map produced by KdsTagListFragment; when null, that result is dropped, though
      * this dialog still dismisses.
      */
     var onResult:((HashMap<String,Any?>) -> Unit)?=null
    internal var mView: View? = null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mView = layoutInflater.inflate(R.layout.popup_scan_printer_list, container, false)
        // initIpManager runs before initView because initView ends in setKDSdata, which does
        // nothing unless subnetDevice has been created.
        initIpManager()
        initView()
        setLabels()
        handleClick()
        return mView
    }

    /**
     * Each tvScanPrinter access is null-checked, so this method also works with a layout that
     * lacks the Scan button, while the other views are assumed present.
     */
    private fun setLabels() {
        val llHearder = mView!!.findViewById<RelativeLayout>(R.id.llHearder)
        setHeaderBackground(llHearder)
        val tvLabelScan = mView!!.findViewById<TextView>(R.id.tvLabelScan)
        setFonts(tvLabelScan, "R")
        val tvCancelDialog = mView!!.findViewById<TextView>(R.id.tvCancelDialog)
        setFonts(tvCancelDialog, "B")
        val tvScanPrinter = mView!!.findViewById<TextView>(R.id.tvScanPrinter)
        if (tvScanPrinter != null) setFonts(tvScanPrinter, "B")

        ripple(mView!!.findViewById<TextView>(R.id.tvCancelDialog))
        if (mView!!.findViewById<TextView>(R.id.tvScanPrinter) != null) ripple(mView!!.findViewById<TextView>(R.id.tvScanPrinter))

        // Text colours are overridden only when isBLayout is false; otherwise the layout's own
        // colours stay.
        if (!isBLayout(this)) {
            mView!!.findViewById<TextView>(R.id.tvCancelDialog).setTextColor(Colors.textcolor)
            mView!!.findViewById<TextView>(R.id.tvLabelScan).setTextColor(Colors.textcolor)
            if (mView!!.findViewById<TextView>(R.id.tvScanPrinter) != null) mView!!.findViewById<TextView>(R.id.tvScanPrinter).setTextColor(Colors.textcolor)
        }

        mView!!.findViewById<TextView>(R.id.tvCancelDialog).text = StringFile.cancel_txt
        if (mView!!.findViewById<TextView>(R.id.tvScanPrinter) != null) mView!!.findViewById<TextView>(R.id.tvScanPrinter).text = StringFile.Scan_txt
        mView!!.findViewById<TextView>(R.id.tvLabelScan).text = StringFile.scan_kds_title
        mView!!.findViewById<TextView>(R.id.tvLabelList).text = StringFile.List_txt
    }

    private fun initIpManager() {
        // With no Wi‑Fi IP the scanner is not created, and subnetDevice stays null until the Scan
        // button retries.
        if (getWifiIp(context!!).isNotEmpty()) {
            try {
                // Any failure here is printed and swallowed, leaving subnetDevice null, so later
                // scans are skipped.
                subnetDevice = SubnetDevices.fromLocalAddress()
            } catch (ex: IllegalAccessError) {
                print(ex.toString())
            } catch (ex: Exception) {
                print(ex.toString())
            }
        } else {
            print("Wifi not connected")
        }
    }


    private fun initView() {
        mView?.findViewById<RecyclerView>(R.id.rcvPrinterList)?.layoutManager = LinearLayoutManager(context!!)
        scanPrinterListAdapter = ScanPrinterListAdapter(
            context as Activity,
            scanPrinterList, object : OnClickRefresh {
                override fun onValuesReceive(position: Int, tag: String, tag2: String) {

                    // position indexes scanPrinterList, the same list the adapter renders.
                    val ip = scanPrinterList[position].ip
                    val params = HashMap<String, Any?>()
                    params["ipAddress"] = ip
                    // The URL is setKDSip(ip) with "getKDSStatus" appended, and the JSON body
                    // carries the device's ipAddress.
                    KDSLocalAPICalls.jsonPostUrlRequestForLocalServerAPI(
                        context!!, setKDSip(ip).plus("getKDSStatus"), convertJsonObject(checkHashMap(params)), false, false, object : RefreshWithDictionary {
                            override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {
                                // A false status does nothing, so the user stays on this list.
                                if(checkBoolean(dataDic["status"])!!){
                                    dataDic["ip"] = ip
                                    val kdsTagListFragment = KdsTagListFragment.newInstance(dataDic)
                                    // The chosen result is passed up to this dialog's caller
                                    // before this dialog dismisses itself.
                                    kdsTagListFragment.onResult = {
                                        this@KdsDisplayIpListFragment.onResult?.invoke(it)
                                        this@KdsDisplayIpListFragment.dismiss()
                                    }
                                    // Shown through childFragmentManager, so the tag dialog
                                    // belongs to this fragment.
                                    kdsTagListFragment.show(childFragmentManager, "")
                                }
                            }
                        })




                }
            })
        mView?.findViewById<RecyclerView>(R.id.rcvPrinterList)?.adapter = scanPrinterListAdapter

        // A first scan starts as soon as the dialog opens.
        setKDSdata()
    }

    private fun handleClick() {
        mView?.findViewById<TextView>(R.id.tvCancelDialog)?.setOnClickListener {
            dismiss()
        }

        mView?.findViewById<TextView>(R.id.tvScanPrinter)?.setOnClickListener {
            // Retries creating the scanner in case it failed at open, for example when Wi‑Fi was
            // off.
            if (subnetDevice == null) initIpManager()
            setKDSdata()
        }
    }

    private fun setKDSdata() {
        // Without a Wi‑Fi IP or a scanner, the else branch just re-enables the button so the user
        // can retry.
        if (getWifiIp(context!!).isNotEmpty() && subnetDevice != null) {
            // Disabling and dimming the button prevents starting a second scan while one runs;
            // onFinished restores it.
            mView?.findViewById<TextView>(R.id.tvScanPrinter)?.isEnabled = false
            mView?.findViewById<TextView>(R.id.tvScanPrinter)?.alpha = 0.4f
            // Old results are cleared and the adapter refreshed before the new scan fills the
            // list.
            scanPrinterList.clear()
            scanPrinterListAdapter?.notifyDataSetChanged()
            subnetDevice?.findDevices(object : SubnetDevices.OnSubnetDeviceFound {
                override fun onDeviceFound(device: Device) {
                    // Each found device is handled in a Main-thread coroutine and is ignored once
                    // the dialog is no longer added and visible.
                    if (isAdded && isVisible) CoroutineScope(Dispatchers.Main).launch {
                        // The saved-device lookup runs on the IO dispatcher so the database query
                        // stays off the main thread.
                        val kdsDisplayList = withContext(Dispatchers.IO) {
                            val sql = "select * from kds_device where ip ='" + device.ip + "'"
                            SqliteManager.getSelectResult(sql)
                        }
                        // Only list devices that are not yet saved as KDS displays
                        if (kdsDisplayList.size == 0) {
                            // Skips a device already in the list, using Device's equality.
                            if (!scanPrinterList.contains(device)) {
                                scanPrinterList.add(device)
                                if (scanPrinterList.size > 0) {
                                    // Notifies only the new last row, e.g. after the third device
                                    // is added, index 2.
                                    scanPrinterListAdapter?.notifyItemInserted(scanPrinterList.size - 1)
                                }
                            }
                        }
                    }
                }

                override fun onFinished(devicesFound: ArrayList<Device>) {
                    // Restores the Scan button once the whole subnet sweep ends.
                    if (isAdded && isVisible) CoroutineScope(Dispatchers.Main).launch {
                        mView?.findViewById<TextView>(R.id.tvScanPrinter)?.isEnabled = true
                        mView?.findViewById<TextView>(R.id.tvScanPrinter)?.alpha = 1.0f
                    }
                }
            })
        } else {
            mView?.findViewById<TextView>(R.id.tvScanPrinter)?.isEnabled = true
            mView?.findViewById<TextView>(R.id.tvScanPrinter)?.alpha = 1.0f
        }
    }

    override fun onResume() {
        super.onResume()
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Back press does not close the dialog, so it closes through Cancel or a chosen result.
        dialog?.setCancelable(false)
        val params = WindowManager.LayoutParams()
        params.copyFrom(dialog?.window?.attributes)
        val displayMetrics = DisplayMetrics()
        (context as Activity).windowManager.defaultDisplay.getMetrics(displayMetrics)
        // The window is sized from the screen, e.g. 1920x1080 gives 960x648, and centred.
        params.width =(0.50f * displayMetrics.widthPixels).toInt()
        params.height = (0.60f * displayMetrics.heightPixels).toInt()
        params.gravity = Gravity.CENTER
        dialog?.window?.attributes = params
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops any running subnet scan when the fragment is destroyed.
        subnetDevice?.cancel()
    }
}
