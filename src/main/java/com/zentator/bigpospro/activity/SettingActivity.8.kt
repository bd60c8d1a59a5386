package com.zentator.bigpospro.activity

import android.content.DialogInterface
import android.view.View
import android.widget.CompoundButton
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.appcompat.widget.SwitchCompat
import com.zentator.bigpospro.R
import com.zentator.bigpospro.base.BaseActivity
import com.zentator.bigpospro.fragment.settings.OGFTerminalDialogFragment
import com.zentator.bigpospro.fragment.sync.Syncfragment
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.showToast
import com.zentator.bigpospro.global.Consts
import com.zentator.bigpospro.global.Preferences
import com.zentator.bigpospro.global.Preferences.setPreference
import com.zentator.bigpospro.global.Preferences.setPreferenceApply
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.helpers.config.EmployeeActivityLog
import com.zentator.bigpospro.helpers.config.SqliteManager
import com.zentator.bigpospro.helpers.config.IsSriLankaAC
import com.zentator.bigpospro.helpers.config.setShowChildProductImg
import com.zentator.bigpospro.helpers.config.setGuestPrintPaymentQREnable
import com.zentator.bigpospro.helpers.config.checkSyncAll
import com.zentator.bigpospro.helpers.config.insertEmployeeLogs
import com.zentator.bigpospro.helpers.config.setupLocalPrinterSetting
import com.zentator.bigpospro.interfaces.refreshmodel.PermissionGranted
import com.zentator.bigpospro.interfaces.refreshmodel.RefreshTablePaxModel

class SettingActivity : BaseActivity(),
    PermissionGranted.OnDataRefresh {

    /**
     * Starts false, so the terminal switch handlers open no setup dialog until this flag is set.
     * In this file it becomes true only in their uncheck branches, so a dialog opens only after
     * the switch has been turned off once.
     */
    private var isFromIp: Boolean = false

    private fun onIminWeightChecked(activity: SettingActivity, buttonView: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            Preferences.setPreference(activity, Consts.IMINWEIGHT, "true")
        } else {
            Preferences.setPreference(activity, Consts.IMINWEIGHT, "false")
            // Keeps the rule that peel removal needs weighing: turning weighing off also clears
            // the peel switch and its stored flag.
            activity.findViewById<SwitchCompat>(R.id.swAllowRemovePeel).isChecked = false
            Preferences.setPreference(activity, Consts.IS_REMOVE_PEEL, false)
        }
    }
    private fun onRemovePeelChecked(activity: SettingActivity, buttonView: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            Preferences.setPreference(activity, Consts.IS_REMOVE_PEEL, true)
            // The same rule from the other side: enabling peel removal forces weighing on, in the
            // switch and in storage.
            activity.findViewById<SwitchCompat>(R.id.swAllowIminWeight).isChecked = true
            Preferences.setPreference(activity, Consts.IMINWEIGHT, "true")

        } else Preferences.setPreference(activity, Consts.IS_REMOVE_PEEL, false)
    }



    private fun onJoinLocalServerClick(activity: SettingActivity, v: View) {
        val shiftId = Preferences.getPreference(activity, "shift_id")
        val isJoinLocalServerEnabled = activity.findViewById<SwitchCompat>(R.id.swJoinLocalserver).isChecked
        // Branch order matters. An active join is left alone, then an open shift blocks joining,
        // then pending sync blocks it. Only when neither applies does enabling reach the camera
        // step.
        when {

            // Already joined and still enabled: nothing to change.
            Preferences.getPreference(activity, Consts.JOINLOCALSERVER) == "true" && isJoinLocalServerEnabled -> {
            }

            // A stored shift id means a shift is open. The join is refused, the switch is reverted
            // and the stored IP is cleared.
            shiftId.isNotEmpty() && isJoinLocalServerEnabled ->
                {
                    activity.showToast(
                        StringFile.shift_close_LocalSer_err_msg_txt, Toast.LENGTH_SHORT)
                    activity.findViewById<SwitchCompat>(R.id.swJoinLocalserver).isChecked = false
                    setPreferenceApply(activity, Consts.JOINLOCALSERVER, "false")
                    Preferences.setPreference(activity, Consts.JOINLOCALSERVER_IP, "")
                    activity.setJoinServerView()
                }

            // The switch and stored state are reset before the dialog appears. A finished sync
            // does not re-enable the join, so the user must toggle it again.
            activity.checkSyncAll() && isJoinLocalServerEnabled ->{
                activity.findViewById<SwitchCompat>(R.id.swJoinLocalserver).isChecked = false
                setPreferenceApply(activity, Consts.JOINLOCALSERVER, "false")
                Preferences.setPreference(activity, Consts.JOINLOCALSERVER_IP, "")

                CommonUtils.showMessageOKCancel(
                    activity,
                    StringFile.please_sync_your_data_txt,
                    StringFile.sync_Now_txt,
                    StringFile.cancel_txt,
                    true,
                    "sync"
                ) { dialog, whichButton ->
                    when (whichButton) {
                        DialogInterface.BUTTON_POSITIVE -> {
                            dialog.dismiss()
                            val syncfragment = Syncfragment(Dialog1Listener(activity))
                            syncfragment.show(activity.supportFragmentManager, "dialog")
                        }

                        else -> dialog.dismiss()
                    }
                }
                activity.setJoinServerView()
            }

            isJoinLocalServerEnabled -> {
                activity.openCameraFragment()
            }

            // The cart is cleared only when the device was actually joined before. Switching off
            // when never joined just resets the stored values.
            !isJoinLocalServerEnabled -> {
                if (Preferences.getPreference(activity, Consts.JOINLOCALSERVER) == "true") {
                    setPreferenceApply(activity, Consts.JOINLOCALSERVER, "false")
                    RefreshTablePaxModel.getInstance().setValuesForDrawer("clearCartOnlyForJoin")
                }
                setPreferenceApply(activity, Consts.JOINLOCALSERVER, "false")
                Preferences.setPreference(activity, Consts.JOINLOCALSERVER_IP, "")
                activity.findViewById<SwitchCompat>(R.id.swJoinLocalserver).isChecked = false

                activity.setJoinServerView()
            }
        }
        // Runs after every branch, including the no-op one, so printer settings always follow the
        // current switch state.
        activity.setupLocalPrinterSetting(isJoinLocalServerEnabled)
        activity.setupPrinterSettings()
    }
    private fun onShowChildProductImgClick(activity: SettingActivity, view: View) { activity.setShowChildProductImg(activity.findViewById<SwitchCompat>(R.id.swShowSubDeviceProductImageOpt).isChecked) }
    private fun onShowLogoInReceiptChecked(activity: SettingActivity, buttonView: CompoundButton, isChecked: Boolean) {
        // Log entries read "<setting> - <enabled/disabled text>" and are filed under "Setting".
        // The other toggles below follow the same pattern.
        var status = EmployeeActivityLog.settings_show_logo_Dis + " - "
        if (isChecked) {Preferences.setPreference(activity, Consts.SHOWLOGOINRECEIPT, "true");
            status += EmployeeActivityLog.enable_option_Dis }
        else{ setPreference(activity, Consts.SHOWLOGOINRECEIPT, "false")
            status += EmployeeActivityLog.disable_option_Dis
        }
        activity.insertEmployeeLogs(
            "Setting",status
        )
    }
    private fun onShowQrInReceiptChecked(activity: SettingActivity, buttonView: CompoundButton, isChecked: Boolean) {
        var status = EmployeeActivityLog.settings_show_qr_Dis + " - "
        if (isChecked) {
            Preferences.setPreference(activity, Consts.SHOWQRCODEINRECEIPT, "true");
            status += EmployeeActivityLog.enable_option_Dis
        }
        else{
            Preferences.setPreference(activity, Consts.SHOWQRCODEINRECEIPT, "false")
            status += EmployeeActivityLog.disable_option_Dis
        }
        activity.insertEmployeeLogs(
            "Setting",status
        )
    }
    private fun onTableLockedChecked(activity: SettingActivity, buttonView: CompoundButton, isChecked: Boolean) {
        if (isChecked) Preferences.setPreference(activity, Consts.TABLELOCKEDORUNLOCK, "true")
        else {
            Preferences.setPreference(activity, Consts.TABLELOCKEDORUNLOCK, "false")
            SqliteManager.getDataRecordResult("update table_order set table_locked_by = ")
        }
    }
    private fun onGuestCheckChecked(activity: SettingActivity, buttonView: CompoundButton, isChecked: Boolean) {
        var status = EmployeeActivityLog.settings_guest_check_Dis + " - "
        if (isChecked) {
            Preferences.setPreference(activity, Consts.GUESTCHECK, "true")
            status+=EmployeeActivityLog.enable_option_Dis
        }
        else {
            Preferences.setPreference(activity, Consts.GUESTCHECK, "false")
            status+= EmployeeActivityLog.disable_option_Dis
        }
        // Refreshes the dependent QR option after the guest check value is stored, so it reads the
        // new value.
        activity.setupPrintQRWithGuestCheckStatus()
        activity.insertEmployeeLogs(
            "Setting",status
        )
    }
    private fun onGuestPrintPaymentQrClick(activity: SettingActivity, view: View) { activity.setGuestPrintPaymentQREnable(activity.findViewById<SwitchCompat>(R.id.swPrintPaymentQRGuestCheck).isChecked) }
    private fun onAutoCloseAfterOrderSentChecked(activity: SettingActivity, buttonView: CompoundButton, isChecked: Boolean) {
        var status = EmployeeActivityLog.settings_auto_close_table_After_order_sent_Dis + " - "
        if (isChecked) {
            Preferences.setPreference(activity, Consts.AUTO_CLOSE_AFTER_ORDER_SENT, "true")
            status += EmployeeActivityLog.enable_option_Dis;
        }
        else {
            Preferences.setPreference(activity, Consts.AUTO_CLOSE_AFTER_ORDER_SENT, "false")
            status += EmployeeActivityLog.disable_option_Dis;
        }
        activity.insertEmployeeLogs(
            "Setting",status
        )
    }
    private fun onIpay88TerminalChecked(activity: SettingActivity, buttonView: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            // Checking the switch only opens the setup dialog. Any stored terminal value is left
            // for that dialog to handle.
            if (activity.isFromIp) activity.showipay88TerminalDialog()
        } else {
            // Unchecking clears the stored terminal IP and resets the default card payment option,
            // since no terminal is left to use.
            setPreference(activity, "IPay88_Terminal_ip", "")
            activity.setupDefaultCCDCPayWithTerminal();
            activity.isFromIp = true
        }
    }

    private fun onTerminalSwitchChecked(activity: SettingActivity, buttonView: CompoundButton, isChecked: Boolean) {
        // Sri Lanka accounts use the OGF terminal, which stores both a terminal ID and a port.
        // Other accounts use the RM terminal with an ID only.
        if (activity.IsSriLankaAC()) {
            if (isChecked) {
                if (activity.isFromIp) {
                    val display = OGFTerminalDialogFragment()
                    // The listener gets the activity so it can act on the dialog's result.
                    display.setOnResult(OgfResultListener(activity))
                    display.show(activity.supportFragmentManager, "")
                }
            } else {
                // Both OGF values are cleared together, so no half-configured terminal is left
                // stored.
                setPreference(activity, "OGF_Terminal_ID", "")
                setPreference(activity, "OGF_Port_NO", "")
                activity.setupDefaultCCDCPayWithTerminal();
                activity.isFromIp = true
            }

        } else {
            if (isChecked) {
                if (activity.isFromIp) activity.showRMTerminalDialog()
            } else {
                setPreference(activity, "RM_Terminal_ID", "")
                activity.setupDefaultCCDCPayWithTerminal();
                activity.isFromIp = true
            }
        }
    }
    private fun onTillTerminalClick(activity: SettingActivity, view: View) {
        if (activity.findViewById<SwitchCompat>(R.id.swTillTerminal).isChecked) {
            if (activity.isFromIp) activity.showRMTerminalDialog()
        } else {
            // The backend card charge applies only with a till terminal. Disabling the till hides
            // that option and stores its now-false state.
            activity.findViewById<RelativeLayout>(R.id.rlBackendCCCharge).visibility = View.GONE
            activity.findViewById<SwitchCompat>(R.id.swBackendCCCharge).isChecked = false
            // Reads the switch just set to false, so this always stores false here.
            setPreference(activity, "TillBackEndCCChargeStatus", activity.findViewById<SwitchCompat>(R.id.swBackendCCCharge).isChecked);
            setPreference(activity, "Till_Terminal_ID", "");
            activity.setupDefaultCCDCPayWithTerminal();
            activity.isFromIp = true
        }
    }
    private fun onBackendCcChargeClick(activity: SettingActivity, view: View) {
        // Stores the switch state as a boolean, unlike the "true"/"false" strings used by most
        // settings above.
        setPreference(
            activity,
            "TillBackEndCCChargeStatus",
            activity.findViewById<SwitchCompat>(R.id.swBackendCCCharge).isChecked
        )
    }
    private fun onDefaultCcDcPaymentClick(activity: SettingActivity, view: View) {
        setPreference(
            activity,
            "DefaultCCDCPaymentStatus",
            activity.findViewById<SwitchCompat>(R.id.swDefaultCreditDebitPayMethod).isChecked
        )
    }
    private fun onAutoSyncChecked(activity: SettingActivity, buttonView: CompoundButton, isChecked: Boolean) {
        var status = EmployeeActivityLog.settings_auto_sync_Dis + " - "
        if (isChecked) {setPreference(activity, Consts.AUTOSYNC, "true")
            status+=EmployeeActivityLog.enable_option_Dis
        }
        else{
            setPreference(activity, Consts.AUTOSYNC, "false")
            status+=EmployeeActivityLog.disable_option_Dis
        }
        activity.insertEmployeeLogs(
            "Setting",status
        )
    }
    private fun onPrintExtraMarginChecked(activity: SettingActivity, buttonView: CompoundButton, isChecked: Boolean) {
        var status = EmployeeActivityLog.settings_print_extra_margin_Dis + " - "
        if (isChecked){
            setPreference(activity, Consts.IS_PRINT_EXTRA_MARGIN, true)
            status+=EmployeeActivityLog.enable_option_Dis
        }
        else{
            setPreference(activity, Consts.IS_PRINT_EXTRA_MARGIN, false)
            status+=EmployeeActivityLog.disable_option_Dis
        }
        activity.insertEmployeeLogs(
            "Setting",status
        )
    }
    private fun onSplitPaymentChecked(activity: SettingActivity, buttonView: CompoundButton, isChecked: Boolean) {
        var status = EmployeeActivityLog.settings_split_payment_Dis + " - "
        if (isChecked) {setPreference(activity, Consts.IsSplitPaymentEnable, true)
            status+=EmployeeActivityLog.enable_option_Dis
        }
        else{
            setPreference(activity, Consts.IsSplitPaymentEnable, false)
            status+=EmployeeActivityLog.disable_option_Dis
        }
        activity.insertEmployeeLogs(
            "Setting",status
        )
    }
    private fun onAutoSendOrderChecked(activity: SettingActivity, buttonView: CompoundButton, isChecked: Boolean) {
        var status = EmployeeActivityLog.settings_auto_send_order_payment_Dis + " - "
        if (isChecked){
            setPreference(activity, Consts.IsAutoSendOrderEnable, true)
            status+=EmployeeActivityLog.enable_option_Dis
        }
        else{
            setPreference(activity, Consts.IsAutoSendOrderEnable, false)
            status+=EmployeeActivityLog.disable_option_Dis
        }

        activity.insertEmployeeLogs(
            "Setting",status
        )
    }
    private fun onEnableTagNumberChecked(activity: SettingActivity, buttonView: CompoundButton, isChecked: Boolean) {
        var status = EmployeeActivityLog.settings_enable_tag_number_Dis + " - "
        if (isChecked){
            // Unlike the other toggles here, this one saves through setPreferenceApply.
            setPreferenceApply(activity, Consts.IS_ENABLE_TAG_NO, true)
            status+=EmployeeActivityLog.enable_option_Dis
        }
        else{
            setPreferenceApply(activity, Consts.IS_ENABLE_TAG_NO, false)
            status+=EmployeeActivityLog.disable_option_Dis
        }
        activity.insertEmployeeLogs(
            "Setting",status
        )
    }


}
