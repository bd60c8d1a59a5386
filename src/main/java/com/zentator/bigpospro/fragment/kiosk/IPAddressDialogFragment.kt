/*
 * Registers a kiosk device from a typed name and IP address through a dialog. On OK, it validates
 * both fields and rejects a pair that KioskAppDevice already knows. It then posts to the kiosk's
 * checkKIOSKAppStatus endpoint, and on a true status it stores the kiosk locally, adds terminal,
 * branch, currency, banner and URL data, and posts the record to getKIOSKAppId at the same kiosk.
 * A true second reply logs the action, reports through onResult and closes the dialog. A failed
 * second reply deletes the stored kiosk unless the record's isAlreadyExists flag is true. onResume
 * sizes the window to half the screen width and makes the dialog non-cancelable.
 */
package com.zentator.bigpospro.fragment.kiosk

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.InetAddresses
import android.os.Build
import android.os.Bundle
import android.text.InputFilter
import android.util.DisplayMetrics
import android.util.Patterns
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView

import com.zentator.bigpospro.R
import com.zentator.bigpospro.base.BaseDialogFragment
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.global.setFonts
import com.zentator.bigpospro.global.showToast
import com.zentator.bigpospro.helpers.banners.BannerImage
import com.zentator.bigpospro.helpers.config.EmployeeActivityLog
import com.zentator.bigpospro.helpers.config.addCustomButtonParam
import com.zentator.bigpospro.helpers.config.checkBoolean
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.convertJsonObject
import com.zentator.bigpospro.helpers.config.GetTerminalID
import com.zentator.bigpospro.helpers.config.getDynamicUrl
import com.zentator.bigpospro.helpers.config.getSelectedBranchID
import com.zentator.bigpospro.helpers.config.getTerminalData
import com.zentator.bigpospro.helpers.config.getWifiIp
import com.zentator.bigpospro.helpers.config.insertEmployeeLogs
import com.zentator.bigpospro.helpers.config.setKIOSKip
import com.zentator.bigpospro.helpers.kioskApp.KioskAppDevice
import com.zentator.bigpospro.interfaces.RefreshWithDictionary
import com.zentator.bigpospro.localserverapi.KIOSKLocalAPICalls

internal class IPAddressDialogFragment : BaseDialogFragment(){
    /**
     * Assigned in onCreateView before initView runs; initView dereferences it with !! and would
     * throw if called before inflation.
     */
    internal var mView: View? = null
    /**
     * Invoked only with true, after the second kiosk request succeeds; a failure or Cancel closes
     * nothing through it and never calls it.
     */
    var onResult : ((Boolean) -> Unit)?=null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mView =  layoutInflater.inflate(R.layout.dialog_ip_address, container, false)
        initView()
        return mView
    }
    fun initView(){

        val edtDeviceName = mView!!.findViewById<View>(R.id.edtDeviceName) as EditText
        val edtIPAddress = mView!!.findViewById<View>(R.id.edtIPAddress) as EditText
        val tvHeader = mView!!.findViewById<View>(R.id.tvHeader) as TextView
        val tvCancel = mView!!.findViewById<View>(R.id.tvCancel) as TextView
        val tvOk = mView!!.findViewById<View>(R.id.tvOk) as TextView

        // Filters run in array order, each receiving the previous one's output; for example,
        // typing or pasting "ab-12" is cut to "ab-1" by the length filter, becomes "AB-1", and the
        // last filter keeps "AB".
        edtDeviceName.filters = arrayOf(
            InputFilter.LengthFilter(4),
            InputFilter.AllCaps(),
            // Keep only the letters and digits before the first other character
            InputFilter { source, start, end, dest, dstart, dend ->
                for (i in start until end) {
                    if (!Character.isLetterOrDigit(source[i])) {
                        // Returning the prefix drops the offending character and everything after
                        // it in this insertion.
                        return@InputFilter source.subSequence(start, i)
                    }
                }
                // Returning null accepts the already filtered source unchanged.
                null
            }
        )

        tvOk.setFonts("B")
        tvCancel.setFonts("B")
        tvHeader.setFonts("R")
        edtDeviceName.setFonts("B")
        edtIPAddress.setFonts("B")
        edtDeviceName.hint = StringFile.deviceName
        edtIPAddress.hint = StringFile.ipAddress

        tvOk.text = StringFile.Ok_txt
        tvCancel.text = StringFile.cancel_txt
        tvHeader.text = StringFile.device_title

        tvOk.setOnClickListener {

            // Checks run in order: name, then IP non-empty and well-formed, then duplicates. The
            // first failure shows its toast and stops, so no request is sent.
            if (!CommonUtils.isValidEditTextString(edtDeviceName)){
                showToast(context,StringFile.Please_input_valid_device_name_txt)
                return@setOnClickListener
            }
            if (!(CommonUtils.isValidEditTextString(edtIPAddress) && isIpValid(edtIPAddress.text.toString()))){
                showToast(context,StringFile.Please_input_valid_ip_address_txt)
                return@setOnClickListener
            }

            // This runs before any network call, so a pair reported as existing never reaches the
            // kiosk.
            if (KioskAppDevice.checkExistKIOSK(edtIPAddress.text.toString(), edtDeviceName.text.toString())){
                showToast(context,StringFile.Kiosk_already_added_txt)
                return@setOnClickListener
            }
            val ip = edtIPAddress.text.toString()
            val dicVolley = hashMapOf("ipAddress" to ip)
            val jsonObject = dicVolley.checkHashMap().convertJsonObject()

            // Both requests go to the base address that setKIOSKip derives from the same typed IP.
            val url : String = ip.setKIOSKip() + "checkKIOSKAppStatus"

            KIOSKLocalAPICalls.jsonPostUrlRequestForLocalServerAPI(context, url, jsonObject,false, resultInDic = object :
                    RefreshWithDictionary {
                override fun onValuesReceive(tag: String, dataDic: java.util.HashMap<String, Any?>) {
                    // A false or missing status ends the flow silently, with no toast and no local
                    // insert.
                    if ((dataDic["status"].checkBoolean())) {

                        // The typed name is written into the response map before insertion, so the
                        // stored record carries it.
                        dataDic["device_name"] = edtDeviceName.text.toString()
                        val insertData =
                            KioskAppDevice.insertKioskApp(dataDic)
                        // Concatenates the stored id, five zeros and this terminal's id; for
                        // example, kioskAppID 7 and terminal id 12 give "70000012".
                        val terminalID=insertData["kioskAppID"].toString()+"00000"+GetTerminalID()

                        // These fields are added only to the map sent to the kiosk, after
                        // insertKioskApp has already returned.
                        insertData["motherIP"]=context.getWifiIp()
                        insertData["timezone"]=CommonUtils.getTimeZone()
                        insertData["currency"]=CommonUtils.getCurrencySign()
                        insertData["terminalID"]=terminalID
                        insertData["kioskBanners"]=BannerImage.getKIOSImagesData("4")
                        insertData["branch_id"]= getSelectedBranchID()
                        insertData["base_url"]= getDynamicUrl()
                        insertData["terminalName"]= getTerminalData()["terminal_name"].checkString()


                        // The second request is sent only when the map returned by insertKioskApp
                        // carries a true status.
                        if ((insertData["status"].checkBoolean())) {

                            // Whatever addCustomButtonParam puts into insertData is included,
                            // because it runs just before the JSON conversion.
                            insertData.addCustomButtonParam()
                            KIOSKLocalAPICalls.jsonPostUrlRequestForLocalServerAPI(
                                context,
                                "${ip.setKIOSKip()}getKIOSKAppId",
                                insertData.convertJsonObject(),
                                resultInDic = object :
                                    RefreshWithDictionary {
                                    override fun onValuesReceive(
                                        tag: String,
                                        getDicData: java.util.HashMap<String, Any?>
                                    ) {

                                        // This is the only path that reports success; logging
                                        // comes before onResult and dismiss.
                                        if ((getDicData["status"].checkBoolean())) {
                                            insertEmployeeLogs(
                                                "Setting",
                                                EmployeeActivityLog.settings_connection_with_SOK_Dis,
                                                "${edtDeviceName.text}, $ip"
                                            )
                                            onResult?.invoke(true)
                                            dismiss()
                                        } else if (insertData["isAlreadyExists"] != true) {
                                            // The kiosk stored above is removed again, so the
                                            // duplicate check lets the next try through.
                                            KioskAppDevice.deleteDevice(insertData["kioskAppID"].toString())
                                        }
                                    }
                                })
                        }
                    }
                }
            })
        }

        // Closes without calling onResult and without touching stored kiosks.
        tvCancel.setOnClickListener {
            dismiss()
        }
    }

    // Function to check valid IP address
    fun isIpValid(ip: String): Boolean {
        // Rejects an empty string before either check runs.
        if (ip.isEmpty()) return false

        // The result can depend on the OS version. From API 29, InetAddresses.isNumericAddress
        // accepts numeric IPv4 and IPv6 literals. Older devices use the Patterns.IP_ADDRESS
        // regular expression, which is built for dotted IPv4.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            InetAddresses.isNumericAddress(ip)

        } else {
            // Older devices
            Patterns.IP_ADDRESS.matcher(ip).matches()

        }
    }
    /**
     * Window settings are applied here because the dialog window exists once the dialog is shown,
     * and they are reapplied on every resume.
     */
    override fun onResume() {
        super.onResume()

        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // Disable back click
        dialog?.setCancelable(false)

        val params = WindowManager.LayoutParams()
        // Copying the current attributes keeps every field not overridden below.
        params.copyFrom(dialog?.window?.attributes)

        // Set width to percentage of screen
        val displayMetrics = DisplayMetrics()
        context.windowManager.defaultDisplay.getMetrics(displayMetrics)

        // For example, a display 1920 pixels wide gives a dialog 960 pixels wide.
        params.width = (displayMetrics.widthPixels * 0.50f).toInt()

        // Optional: wrap content height
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT

        // Center the dialog
        params.gravity = Gravity.CENTER

        // Apply changes
        dialog?.window?.attributes = params
    }
}
