package com.zentator.bigpospro.activity

import android.app.AlertDialog
import android.content.BroadcastReceiver
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.provider.Settings
import android.view.View
import android.widget.EditText
import androidx.appcompat.widget.SwitchCompat
import com.zentator.bigpospro.R
import com.zentator.bigpospro.base.BaseActivity
import com.zentator.bigpospro.fragment.mallintegration.FTPDialogFragment
import com.zentator.bigpospro.fragment.mallintegration.MallLKDialogFragment
import com.zentator.bigpospro.fragment.mallintegration.SallyFTPDialogFragment
import com.zentator.bigpospro.fragment.mallintegration.removeMallSettings
import com.zentator.bigpospro.fragment.qr_code.QrScannerFragment
import com.zentator.bigpospro.ftp.MallIntegrationFileData
import com.zentator.bigpospro.ftp.SallyPOSFileConfig
import com.zentator.bigpospro.global.Consts
import com.zentator.bigpospro.global.Preferences
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.global.checkDualScreenPermission
import com.zentator.bigpospro.global.checkDualScreenStatus
import com.zentator.bigpospro.global.showToast
import com.zentator.bigpospro.helpers.config.IsSriLankaAC
import com.zentator.bigpospro.helpers.config.decodeBase64
import com.zentator.bigpospro.interfaces.OnClickCancelDone
import com.zentator.bigpospro.interfaces.OnReturnValue
import com.zentator.bigpospro.interfaces.refreshmodel.PermissionGranted
import com.zentator.bigpospro.interfaces.refreshmodel.RefreshTablePaxModel
import com.zentator.bigpospro.localserverapi.LocalServerApiCalls
import kotlinx.android.synthetic.main.activity_setting.*
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File

class SettingActivity : BaseActivity(), PermissionGranted.OnDataRefresh {

    private lateinit var runnable: Runnable
    private var receiver: BroadcastReceiver? = null
    private val handler = Handler()
    private var isSelectMall = false
    var isThisRefreshWithJoin = false
    private var paymentTerminalType: String? = null

    companion object {
        private val TAG: String =SettingActivity::class.java.simpleName
        var isOpenKeyboard = false
        var refreshFinishApp:((Boolean)-> Unit)?=null
    }

    /**
     * Wires the dual-screen, mall and ERP switches. Each one persists its state through
     * Preferences when toggled.
     */
    private fun handleCheckChangeListener() {
        swDualScreen.setOnClickListener {
            if (swDualScreen.isChecked) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // The overlay permission is a runtime grant from API 23 on. Until it is
                    // granted the switch is forced off, and the outcome comes back in
                    // onActivityResult under request code 1.
                    if (!Settings.canDrawOverlays(this)) {
                        swDualScreen.isChecked = false
                        startActivityForResult(
                            Intent(
                                Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                Uri.parse("package:$packageName")
                            ), 1
                        )
                    } else {
                        Preferences.setPreference(this, Consts.DUALSCREEN, "true")
                        RefreshTablePaxModel.instance.setValuesForDrawer("dualScreen")
                    }
                }
            } else {
                RefreshTablePaxModel.instance.setValuesForDrawer("closeDualScreen")
                Preferences.removePreference(this, Consts.DUALSCREEN)
            }
        }

        // A click listener fires only on user taps. Setting swMallA.isChecked from the dialog
        // callbacks therefore does not reopen the mall dialog.
        swMallA.setOnClickListener {
            if (swMallA.isChecked) {
                // When isSelectMall is false, nothing is configured, but the switch stays shown as
                // checked.
                if (isSelectMall) {
                    mallConfiguration()
                    ivEditMallSetting.visibility = View.VISIBLE
                    ivUploadFile.visibility = View.VISIBLE
                }
            } else {
                ivEditMallSetting.visibility = View.GONE
                ivEditERPSetting.visibility = View.GONE
                ivUploadFile.visibility = View.GONE
                ivERPUploadFile.visibility = View.GONE
                removeMallSettings(this)
            }
        }

        // Unlike swMallA, this listener also fires when isChecked is set in code, including the
        // reset done in onCancel below.
        swERPIntegration.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                if (isSelectMall) {
                    val dialog1 = SallyFTPDialogFragment("", object : OnClickCancelDone {
                        override fun onCancel() {
                            // If the stored value is not "true", this unchecks the switch and runs
                            // the off branch, which clears the ERP details and stored credentials.
                            swERPIntegration.isChecked = Preferences.getPreference(
                                this@SettingActivity,
                                Consts.ERP_INTEGRATION_SETTING
                            ) == "true"
                        }

                        override fun onDone(dic: HashMap<String, Any>, file: File) {
                            Preferences.setPreference(
                                this@SettingActivity,
                                Consts.ERP_INTEGRATION_SETTING,
                                "true"
                            )
                        }

                        override fun onFail(file: File) {
                        }
                    })
                    dialog1.show(supportFragmentManager, "dialog")
                    ivEditERPSetting.visibility = View.VISIBLE
                    ivERPUploadFile.visibility = View.VISIBLE
                }
            } else {
                // These values are blanked to empty strings, not removed. Readers must treat "" as
                // unset.
                Preferences.setPreference(this, Consts.ERP_INTEGRATION_SETTING, "false")
                SallyPOSFileConfig.saveERPDetails(this, HashMap())
                ivEditMallSetting.visibility = View.GONE
                ivEditERPSetting.visibility = View.GONE
                ivUploadFile.visibility = View.GONE
                ivERPUploadFile.visibility = View.GONE
                Preferences.setPreference(this, Consts.PREF_USERNAME, "")
                Preferences.setPreference(this, Consts.PREF_PASSWORD, "")
                Preferences.setPreference(this, Consts.PREF_SERVERIP, "")
                Preferences.setPreference(this, Consts.PREF_AUTO_EXecution_TIME, "")
            }
        }
    }

     fun showipay88TerminalDialog(){
        val mBuilder = AlertDialog.Builder(this)
        val inflater = this.layoutInflater
        val mView = inflater.inflate(R.layout.dialog_ip_terminal, null)
        mBuilder.setView(mView)
        mBuilder.setCancelable(false)
        val edit1 = mView.findViewById(R.id.edit1) as EditText
        mBuilder.setTitle(StringFile.ipay88_terminal_id_input_txt)
        mBuilder.setPositiveButton(StringFile.OK_txt) { _, _ ->
            if (edit1.text.isEmpty()) {
                showToast(this, StringFile.please_enter_ip_address_txt)
                showipay88TerminalDialog()
            } else {
                // Text that fails mCommonUtils.validate gets the invalid-IP message and the dialog
                // is shown again.
                if (!mCommonUtils.validate(edit1.text.toString())) {
                    showToast(this, StringFile.please_input_valid_ip_address_txt)
                    showipay88TerminalDialog()
                } else {
                    // Other code reads this literal key, so it must stay spelled exactly as
                    // written.
                    Preferences.setPreference(this, "IPay88_Terminal_ip", edit1.text.toString())
                    setupDefaultCCDCPayWithTerminal()
                }
            }
        }
        mBuilder.setNegativeButton(StringFile.Cancel_txt) { _, _ ->
            swIP88Terminal.isChecked = false
        }

        val mAlertDialog = mBuilder.create()
        mAlertDialog.show()
    }

     fun showRMTerminalDialog() {
        val mBuilder = AlertDialog.Builder(this)
        val mView = layoutInflater.inflate(R.layout.dialog_ip_terminal, null)
        mBuilder.setView(mView)
        mBuilder.setCancelable(false)
        val edit1 = mView.findViewById(R.id.edit1) as EditText
        // Only "rmPayment" and "Till" get a title and a saved ID. For any other
        // paymentTerminalType, OK saves nothing but still calls setupDefaultCCDCPayWithTerminal.
        if (paymentTerminalType == "rmPayment") {
            mBuilder.setTitle(StringFile.rm_terminal_id_input_txt)
        }else if (paymentTerminalType == "Till") {
            mBuilder.setTitle(StringFile.TillPaymentTerminalID)
        }

        mBuilder.setPositiveButton(StringFile.OK_txt) { _, _ ->
            if (edit1.text.isEmpty()) {
                if (paymentTerminalType == "rmPayment") {
                    showToast(this, StringFile.rm_terminal_id_input_txt)
                }else if (paymentTerminalType == "Till") {
                    showToast(this, StringFile.TillPaymentTerminalID)
                }
                showRMTerminalDialog()
            } else {
                if (paymentTerminalType == "rmPayment")
                    Preferences.setPreference(this, "RM_Terminal_ID", edit1.text.toString())
                else if (paymentTerminalType == "Till"){
                    // The backend card-charge row is shown only for the Till terminal.
                    rlBackendCCCharge.visibility = View.VISIBLE
                    Preferences.setPreference(this, "Till_Terminal_ID", edit1.text.toString())
                }
                setupDefaultCCDCPayWithTerminal()
            }
        }

        mBuilder.setNegativeButton(StringFile.Cancel_txt) { _, _ ->
            if (paymentTerminalType == "rmPayment"){
                swRMTerminal.isChecked=false
            }else if (paymentTerminalType == "Till") {
                swTillTerminal.isChecked=false
                rlBackendCCCharge.visibility = View.GONE
                swBackendCCCharge.isChecked = false
                // Stored as a Boolean, here always false, because the switch was just unchecked.
                Preferences.setPreference(this, "TillBackEndCCChargeStatus", swBackendCCCharge.isChecked)
            }
        }

        val mAlertDialog = mBuilder.create()
        mAlertDialog.show()
    }

    /**
     * The scanner opens only with camera permission. Otherwise permission is requested, and
     * onDataReceived with tag "camera" calls this again.
     */
    fun openCameraFragment(){
        if (checkCameraPermission()) {
            val fragInfo = QrScannerFragment.newInstance(true)
            fragInfo.setOnResult { qrRes->
                if (qrRes == "false"){
                    if(!isThisRefreshWithJoin){
                        Preferences.setPreferenceApply(this, Consts.JOINLOCALSERVER, false.toString())
                        Preferences.setPreference(this, Consts.JOINLOCALSERVER_IP,  "")
                        swJoinLocalserver.isChecked = false
                        setJoinServerView()
                    }
                }else{
                    // The QR payload is Base64. The decoded address is stored before the ping
                    // verifies it and is cleared again in onError.
                    val decodeStr = decodeBase64(qrRes)
                    Preferences.setPreference(this, Consts.JOINLOCALSERVER_IP, decodeStr)
                    LocalServerApiCalls.apiCallForGetPing(llSetting,this,
                        decodeStr,
                        object :OnReturnValue{
                            override fun onSuccess() {
                                // PREF_LOCAL_ip_qr holds an address only after a successful ping.
                                // It is blanked on error.
                                Preferences.setPreferenceApply(this@SettingActivity, Consts.PREF_LOCAL_ip_qr, decodeStr)
                                // Views and toasts inside the ping callbacks are switched to the
                                // main thread.
                                CoroutineScope(Dispatchers.Main).launch {
                                    showToast(this@SettingActivity,StringFile.successfully_joined_to_local_server)
                                }
                            }

                            override fun onError(error: String) {
                                Preferences.setPreferenceApply(this@SettingActivity, Consts.PREF_LOCAL_ip_qr, "")
                                CoroutineScope(Dispatchers.Main).launch {
                                    Preferences.setPreferenceApply(this@SettingActivity, Consts.JOINLOCALSERVER, false.toString())
                                    Preferences.setPreference(this@SettingActivity, Consts.JOINLOCALSERVER_IP,  "")
                                    showToast(this@SettingActivity,"${StringFile.unable_to_connect_with_local_server_txt} : $error")
                                    swJoinLocalserver.isChecked = false
                                    setJoinServerView(false)
                                }
                            }
                        })
                }
            }
            fragInfo.show(supportFragmentManager, "QRScanner")
        }else{
            askCameraPermission()
        }
    }
    /**
     * The tag selects the follow-up action. For "MallFileSave", the upload picker depends on
     * IsSriLankaAC.
     */
    override fun onDataReceived(tag: String, id: String, imgUrl: String, imgPrimary: String) {
        if (tag == "camera"){
            openCameraFragment()
        }else if(tag=="MallFileSave"){
            if (IsSriLankaAC(this)) {
                openDateTimeForUplaodOGFMAll()
            }else {
                openDateTimeForUplaodMAll()
            }
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Request code 1 matches the overlay-permission screen started from swDualScreen. The
        // grant is re-read from Settings.canDrawOverlays instead of relying on resultCode.
        if (requestCode == 1) {
            if (Settings.canDrawOverlays(this)) {
                Preferences.setPreference(this, Consts.DUALSCREEN, "true")
                swDualScreen.isChecked = true
                RefreshTablePaxModel.instance.setValuesForDrawer("dualScreen")
            } else {
                swDualScreen.isChecked = false
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }


    override fun onRestart() {
        super.onRestart()

        // The overlay permission can be revoked outside the app, so on return the switch is
        // resynced with the actual permission.
        if (checkDualScreenStatus(this)) {
            allowDualScreen.visibility = View.VISIBLE
            swDualScreen.isChecked = checkDualScreenPermission(this)

        } else {
            allowDualScreen.visibility = View.GONE
        }
    }

    /**
     * isEdit is passed through to the dialog. The default "" is used when enabling integration for
     * the first time.
     */
    private fun mallConfiguration(isEdit:String="") {
        if (!IsSriLankaAC(this)) {
            val fragInfo = FTPDialogFragment(isEdit ,object : OnClickCancelDone {
                override fun onCancel() {
                    // The FTP dialog callbacks touch the switch only through runOnUiThread.
                    runOnUiThread {
                        swMallA.isChecked = Preferences.getPreference(
                            this@SettingActivity,
                            Consts.MALL_INTEGRATION_SETTING
                        ) == "true"
                    }
                }

                override fun onDone(dic: HashMap<String, Any>, file: File) {

                    runOnUiThread {
                        Preferences.setPreference(
                            this@SettingActivity,
                            Consts.MALL_INTEGRATION_SETTING,
                            "true"
                        )
                        swMallA.isChecked = true
                        // The timer is started only after MALL_INTEGRATION_SETTING is stored as
                        // "true".
                        MallIntegrationFileData.startTimer(this@SettingActivity)
                    }
                }

                override fun onFail(file: File) {
                }
            })
            fragInfo.show(supportFragmentManager, "dialog")

        }else {
            if (IsSriLankaAC(this)){
                val fragInfo =
                    MallLKDialogFragment(isEdit , object : OnClickCancelDone {
                        override fun onCancel() {
                            swMallA.isChecked = Preferences.getPreference(
                                    this@SettingActivity,
                                    Consts.MALL_INTEGRATION_SETTING
                                ) == "true"
                        }

                        override fun onDone(dic: HashMap<String, Any>, file: File) {
                            Preferences.setPreference(
                                    this@SettingActivity,
                                    Consts.MALL_INTEGRATION_SETTING,
                                    "true"
                                )
                            swMallA.isChecked = true
                            MallIntegrationFileData.startTimer(this@SettingActivity)
                        }

                        override fun onFail(file: File) {
                        }
                    })
                fragInfo.show(supportFragmentManager, "dialog")
            }
        }

    }
}
