/*
 * Shows a dialog where the user picks which printer tags a KDS device should receive, then either
 * registers the device or updates its tags. The caller's device map goes through the fragment
 * arguments into datas in onCreate. initView then builds the tag rows and pre-ticks any tags
 * already in datas, which also switches the dialog to edit mode. Done joins the ticked titles into
 * datas["printer_tag"]. A new device is inserted locally and then posted to getKDSAppId. An edited
 * device is posted to updateKDSTag first and updated locally afterwards, and onResult fires before
 * dismiss on success.
 */
package com.zentator.bigpospro.fragment.kds

import android.app.Activity
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zentator.bigpospro.R
import com.zentator.bigpospro.adapter.ScanPrinterAllocationListAdapter
import com.zentator.bigpospro.base.BaseDialogFragment
import com.zentator.bigpospro.global.Colors
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.global.getAppSettingdataInJSON
import com.zentator.bigpospro.global.setFonts
import com.zentator.bigpospro.global.showToast
import com.zentator.bigpospro.helpers.config.EmployeeActivityLog
import com.zentator.bigpospro.helpers.config.checkBoolean
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.convertJsonObject
import com.zentator.bigpospro.helpers.config.getWifiIp
import com.zentator.bigpospro.helpers.config.insertEmployeeLogs
import com.zentator.bigpospro.helpers.config.ripple
import com.zentator.bigpospro.helpers.config.setHeaderBackground
import com.zentator.bigpospro.helpers.config.setKDSip
import com.zentator.bigpospro.helpers.kdsApp.KDSAppDevice
import com.zentator.bigpospro.interfaces.OnClickRefresh
import com.zentator.bigpospro.interfaces.RefreshWithDictionary
import com.zentator.bigpospro.localserverapi.KDSLocalAPICalls
import com.zentator.bigpospro.model.PrinterTags

class KdsTagListFragment : BaseDialogFragment() {
    internal var mView: View? = null
    var allocatePrinterList: ScanPrinterAllocationListAdapter? = null
    /**
     * Row models shared with the adapter: the click callback flips status in place, and Done reads
     * the same objects, so no separate selection list exists.
     */
    var printerTags = ArrayList<PrinterTags>()
    /**
     * Device fields copied from the arguments; Done overwrites printer_tag here, and the whole map
     * is then handed to the local insert or update.
     */
    var datas = hashMapOf<String, Any?>()

    /**
     * Set only in initView when the incoming map already carries tags; it chooses the update
     * branch over the insert branch in Done.
     */
    var isForEditKDS = false

    companion object {
        private const val ARG_datas = "datas"

        fun newInstance(ARG_data: HashMap<String, Any?>) =
            KdsTagListFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(ARG_datas, ARG_data)
                }
            }
    }

    /**
     * Receives the server response map after a new registration, or an empty map after a tag edit;
     * it is never called on failure.
     */
    var onResult: ((HashMap<String, Any?>) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
             val data = checkHashMap(it.getSerializable(ARG_datas))
            datas.putAll(data)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // initView must run after inflation, because it and the two later steps all dereference
        // mView with !!.
        mView = layoutInflater.inflate(R.layout.popup_add_printer_fortype, container, false)
        initView()
        setLabels()
        handleClick()
        return mView
    }

    private fun setLabels() {
        setHeaderBackground(mView!!.findViewById(R.id.llPrintHearder))
        setFonts(mView!!.findViewById(R.id.tvDialogTitle), "R")
        setFonts(mView!!.findViewById(R.id.tvDoneAllocate), "B")
        setFonts(mView!!.findViewById(R.id.tvAllocatCancelDialog), "B")
        mView!!.findViewById<TextView>(R.id.tvAllocatCancelDialog).ripple()
        mView!!.findViewById<TextView>(R.id.tvDoneAllocate).ripple()

        // Only for layout type "S" do the three labels take Colors.textcolor instead of their
        // layout colours.
        if (StringFile.layoutType == "S") {
            mView!!.findViewById<TextView>(R.id.tvAllocatCancelDialog).setTextColor(Colors.textcolor)
            mView!!.findViewById<TextView>(R.id.tvDialogTitle).setTextColor(Colors.textcolor)
            mView!!.findViewById<TextView>(R.id.tvDoneAllocate).setTextColor(Colors.textcolor)
        }
        mView!!.findViewById<TextView>(R.id.tvAllocatCancelDialog).text = StringFile.cancel_txt
        mView!!.findViewById<TextView>(R.id.tvDialogTitle).text = StringFile.choose_kds_type
        mView!!.findViewById<TextView>(R.id.tvDoneAllocate).text = StringFile.done_txt
    }

    private fun getPrinterTypes(){

        // The app setting holds a comma-separated list, e.g. "Kitchen,Bar,", which yields rows
        // Receipt Printer, Kitchen, Bar; the empty trailing piece is skipped at the isNotEmpty
        // check.
        val types = checkString(getAppSettingdataInJSON(this)["printer_tag"]).split(",")
        // Clearing first keeps rows from doubling if the view is created again for the same
        // fragment.
        printerTags.clear()
        printerTags.add(PrinterTags("Receipt Printer", false))

        for (type in types) {
            if(type.isNotEmpty()){
                printerTags.add(PrinterTags(type, false))
            }
        }
    }

    private fun initView() {

        getPrinterTypes()

        // Existing tags mean an already connected KDS is being edited
        if(checkString(datas["printer_tag"]).isNotEmpty()){
            isForEditKDS =true
            // Titles are ticked only on an exact match with a stored piece, e.g. "Bar,Receipt
            // Printer" ticks just those two rows and leaves Kitchen unticked.
            val types = checkString(datas["printer_tag"]).split(",")

            printerTags.forEach {
                it.status = types.contains(it.title)
            }
        }

        mView!!.findViewById<RecyclerView>(R.id.rcvTypesList).layoutManager = LinearLayoutManager(context)
        // The cast assumes the fragment is attached to an Activity; the adapter gets the same list
        // instance, not a copy.
        allocatePrinterList = ScanPrinterAllocationListAdapter(context as Activity, printerTags, object : OnClickRefresh {
            override fun onValuesReceive(position: Int, tag: String, tag2: String) {

                // A null status counts as false, so the first tap on such a row ticks it.
                printerTags[position].status = !(printerTags[position].status ?: false)

            }
        })
        mView!!.findViewById<RecyclerView>(R.id.rcvTypesList).adapter = allocatePrinterList
    }

    private fun handleClick() {
        mView?.findViewById<TextView>(R.id.tvAllocatCancelDialog)?.setOnClickListener { dismiss() }
        mView?.findViewById<TextView>(R.id.tvDoneAllocate)?.setOnClickListener {
            // Empty until at least one row is ticked, which the emptiness check below relies on.
            var arr = ""

            for(i in printerTags){
                if(i.status == true){
                    // Each ticked title is prepended with a comma, so order reverses: ticking
                    // Receipt Printer then Kitchen gives ",Kitchen,Receipt Printer", and
                    // substring(1) later yields "Kitchen,Receipt Printer".
                    arr = "," + i.title + arr
                }
            }

            // With no row ticked, a toast is shown and the dialog stays open.
            if(arr.isEmpty()){
                context.showToast(StringFile.kds_tag_msg_txt)
            }else{
                datas["printer_tag"] = arr.substring(1)

                if(!isForEditKDS){
                    // The local record is written before any network call; its returned status map
                    // becomes the request body once motherIP and timezone are added.
                    val insertStatus = KDSAppDevice.insertKDSApp(datas)

                    insertStatus["motherIP"] = context.getWifiIp()
                    insertStatus["timezone"] = CommonUtils.getTimeZone()

                    // If the local insert reports failure, no request is sent and the dialog stays
                    // open without a message.
                    if(insertStatus["status"].checkBoolean()){

                        val deviceType = "${datas["device_name"]}(${datas["device_ip"]})"

                        insertEmployeeLogs(this, "Setting", EmployeeActivityLog.settings_connection_with_KDS_Dis, deviceType)

                        // The URL is the device address from datas["ip"] passed through setKDSip,
                        // plus the endpoint name; a response without a true status leaves the
                        // dialog open.
                        KDSLocalAPICalls.jsonPostUrlRequestForLocalServerAPI(context, setKDSip(checkString(datas["ip"])) + "getKDSAppId", convertJsonObject(insertStatus), false, false, object : RefreshWithDictionary {
                            override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {
                                if (dataDic["status"].checkBoolean()) {

                                    onResult?.invoke(dataDic)
                                    dismiss()
                                }
                            }
                        })
                    }
                }else{
                    // In edit mode the KDS is asked first, so the local record only changes after
                    // the device accepts the new tags.
                    val url = setKDSip(checkString(datas["ip"])) + "updateKDSTag"
                    val tags = arr.substring(1)
                    val updateVal = hashMapOf<String, Any>("kdsTags" to tags)

                    KDSLocalAPICalls.jsonPostUrlRequestForLocalServerAPI(context, url, convertJsonObject(checkHashMap(updateVal)), false, false, object : RefreshWithDictionary {
                        override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {
                            if (dataDic["status"].checkBoolean()) {
                               // datas already holds the new printer_tag from the Done handler, so
                               // the local update stores the same list that was sent.
                               val updateKDSStatus =  KDSAppDevice.updateKDSApp(this@KdsTagListFragment.datas)

                                if(updateKDSStatus){
                                    onResult?.invoke(HashMap())
                                    dismiss()
                                }
                            }else{
                                // On a refused or failed request the user is told the KDS may be
                                // offline; OK closes both the message and this dialog without
                                // touching the local record.
                                CommonUtils.showMessageOKCancel(context, "Unable to update tags in KDS, may be KDS offline", StringFile.OK_txt, StringFile.cancel_txt, false, "KDS"
                                ) { dialogInterface, which ->
                                    if (which == DialogInterface.BUTTON_POSITIVE) {
                                        dialogInterface.dismiss()
                                        dismiss()
                                    }
                                }
                            }
                        }
                    })
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // A transparent background lets the layout's own shape show, and disabling cancel leaves
        // Cancel and Done as the only ways out.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.setCancelable(false)
        val params = WindowManager.LayoutParams()
        params.copyFrom(dialog?.window?.attributes)
        val metrics = DisplayMetrics()
        context.windowManager.defaultDisplay.getMetrics(metrics)
        // The window is resized on every resume to half the screen width and 60% of its height,
        // e.g. 1920×1200 pixels gives 960×720, centred.
        params.width = (metrics.widthPixels * 0.5f).toInt()
        params.height = (metrics.heightPixels * 0.6f).toInt()
        params.gravity = Gravity.CENTER
        dialog?.window?.attributes = params
    }
}
