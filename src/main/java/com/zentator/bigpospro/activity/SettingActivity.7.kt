package com.zentator.bigpospro.activity

import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import com.zentator.bigpospro.R
import com.zentator.bigpospro.base.BaseActivity
import com.zentator.bigpospro.enums.DeliveryEnums
import com.zentator.bigpospro.fragment.pairingcode.PairingCodeFragment
import com.zentator.bigpospro.fragment.qr_code.QrCodeShowFragment
import com.zentator.bigpospro.global.Consts
import com.zentator.bigpospro.global.Preferences
import com.zentator.bigpospro.helpers.config.EmployeeActivityLog
import com.zentator.bigpospro.helpers.config.getOrSetQRMenuStatus
import com.zentator.bigpospro.helpers.config.getSelectedBranchID
import com.zentator.bigpospro.helpers.config.getWifiIp
import com.zentator.bigpospro.helpers.config.insertEmployeeLogs
import com.zentator.bigpospro.helpers.config.isLocalServerEnabled
import com.zentator.bigpospro.helpers.config.setReservationStatus
import com.zentator.bigpospro.interfaces.OnClickRefresh
import com.zentator.bigpospro.interfaces.refreshmodel.PermissionGranted
import com.zentator.bigpospro.services.HttpServer

class SettingActivity : BaseActivity(), PermissionGranted.OnDataRefresh {

    /**
     * Registers every settings control. Switches with a checked-change listener also write an
     * employee log entry. Switches with a click listener only react to user taps and write no log
     * entry.
     */
    private fun handleCheckChangeListener() {
        // Dragging the smart pay switch is ignored; its state is driven by the click handler
        findViewById<SwitchCompat>(R.id.swSmartPay).setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                return event?.actionMasked == MotionEvent.ACTION_MOVE
            }
        })
        // The switch has already toggled when this runs. Both branches force it back to unchecked,
        // so a tap alone never leaves it on; any later checked state has to come from
        // setupDefaultCCDCPayWithTerminal.
        findViewById<SwitchCompat>(R.id.swSmartPay).setOnClickListener {
            if (findViewById<SwitchCompat>(R.id.swSmartPay).isChecked) {
                findViewById<SwitchCompat>(R.id.swSmartPay).setChecked(false)
                // The pairing dialog decides the outcome: its refresh callback re-runs the
                // terminal setup once pairing finishes. Cancelling the dialog leaves the switch
                // off.
                PairingCodeFragment(object : OnClickRefresh {
                    override fun onClickRefresh() {
                        setupDefaultCCDCPayWithTerminal()
                    }
                }).show(
                    supportFragmentManager,
                    "dialog"
                )
            } else {
                // The switch was on and the tap turned it off, so the stored pairing under
                // "pair_smart_pay" is dropped before the terminal setup is refreshed.
                findViewById<SwitchCompat>(R.id.swSmartPay).setChecked(false)
                Preferences.removePreference(this@SettingActivity, "pair_smart_pay")
                setupDefaultCCDCPayWithTerminal()
            }
        }

        findViewById<ImageView>(R.id.ivqrcode).setOnClickListener {
            val ip = getWifiIp(this@SettingActivity)
            if (ip.isNotEmpty()) {
                val ipAddress = "http://$ip:8080/"
                QrCodeShowFragment.newInstance(
                    "localIPWithShow",
                    ipAddress
                ).show(supportFragmentManager, "dialog")
            }
        }
        // setOnCheckedChangeListener also fires when code sets isChecked, not only on taps. Any
        // code that sets this switch also writes the preference and adds an employee log entry.
        // The same holds for every other switch wired this way below.
        findViewById<SwitchCompat>(R.id.swSyncAfteropenshift).setOnCheckedChangeListener { _, isChecked ->
            val activityName = EmployeeActivityLog.settings_auto_sync_after_open_Dis + " - "
            val activityStatus: String
            if (isChecked) {
                // This group stores the flag as the string "true" or "false". The click-listener
                // switches store a Boolean instead, so a reader must use the matching type for
                // each key.
                Preferences.setPreference(this@SettingActivity, Consts.SYNCAFTEROPENSHIFT, "true")
                activityStatus = EmployeeActivityLog.enable_option_Dis
            } else {
                Preferences.setPreference(this@SettingActivity, Consts.SYNCAFTEROPENSHIFT, "false")
                activityStatus = EmployeeActivityLog.disable_option_Dis
            }
            // The log text is the option name, " - ", then the enable or disable label. For
            // example, "<name> - <enable label>".
            insertEmployeeLogs("Setting", activityName+activityStatus)
        }
        // A click listener fires only on user clicks or performClick. Setting isChecked from code,
        // as the local server switch does, does not write this preference.
        findViewById<SwitchCompat>(R.id.swShowProductImage).setOnClickListener {
            Preferences.setPreference(
                this@SettingActivity,
                Consts.SUBDEVICESHOWPRODUCTIMAGE,
                findViewById<SwitchCompat>(R.id.swShowProductImage).isChecked
            )
        }
        findViewById<SwitchCompat>(R.id.swMasterShowProductImage).setOnClickListener {
            Preferences.setPreference(
                this@SettingActivity,
                Consts.MASTERDEVICESHOWPRODUCTIMAGE,
                findViewById<SwitchCompat>(R.id.swMasterShowProductImage).isChecked
            )
        }
        findViewById<SwitchCompat>(R.id.swShowProductPrice).setOnClickListener {
            Preferences.setPreference(
                this@SettingActivity,
                Consts.SHOWPRICE,
                findViewById<SwitchCompat>(R.id.swShowProductPrice).isChecked
            )
        }
        findViewById<SwitchCompat>(R.id.swSyncAftercloseshift).setOnCheckedChangeListener { _, isChecked ->
            val activityName = EmployeeActivityLog.settings_auto_sync_after_close_Dis + " - "
            val activityStatus: String
            if (isChecked) {
                Preferences.setPreference(this@SettingActivity, Consts.SYNCAFTERCLOSESHIFT, "true")
                activityStatus = EmployeeActivityLog.enable_option_Dis
            } else {
                Preferences.setPreference(this@SettingActivity, Consts.SYNCAFTERCLOSESHIFT, "false")
                activityStatus = EmployeeActivityLog.disable_option_Dis
            }
            insertEmployeeLogs("Setting", activityName+activityStatus)
        }
        // The reservation settings row is visible only while reservations are on. The status is
        // saved on every tap.
        findViewById<SwitchCompat>(R.id.swReservationFandB).setOnClickListener {
            if (findViewById<SwitchCompat>(R.id.swReservationFandB).isChecked) {
                findViewById<RelativeLayout>(R.id.rlReservationSetting).visibility = View.VISIBLE
                setReservationStatus(this@SettingActivity, true)
            } else {
                findViewById<RelativeLayout>(R.id.rlReservationSetting).visibility = View.GONE
                setReservationStatus(this@SettingActivity, false)
            }
        }

        // The switch state read here is already the new state after the tap. The same value drives
        // the local flag, the API "flag" ("1" on, "0" off), and the view refresh.
        findViewById<SwitchCompat>(R.id.swQRMenu).setOnClickListener {
            if (findViewById<SwitchCompat>(R.id.swQRMenu).isChecked) {
                getOrSetQRMenuStatus(this@SettingActivity, "true")
                findViewById<TextView>(R.id.tvDeliverySetting).visibility = View.VISIBLE
            } else {
                getOrSetQRMenuStatus(this@SettingActivity, "false")
                // Turning the QR menu off also clears the stored fixed/dynamic choice to an empty
                // string. Re-enabling therefore starts with neither type saved until one is
                // tapped.
                Preferences.setPreference(this@SettingActivity, Consts.QRMENUTYPE, "")
                findViewById<TextView>(R.id.tvDeliverySetting).visibility = View.GONE
            }
            // The API call is made after the local preference is written. A failed call leaves the
            // device's stored status differing from the server's.
            getQrOrderViewModel().updateQrMenuStatusAPICall(this@SettingActivity, hashMapOf(
                "branch_id" to getSelectedBranchID(this@SettingActivity),
                "flag" to if (findViewById<SwitchCompat>(R.id.swQRMenu).isChecked) "1" else "0",
                "type" to DeliveryEnums.DeliveryQROrderStatus.QRMENU.type
            ))
            // This runs after the preference updates, so the type view reads the values just
            // saved.
            qrMenuTypeView()
        }
        // The Fixed and Dynamic tabs act as a pair. Each click highlights the tapped tab, resets
        // the other to white with light blue text, and saves the matching QR menu type.
        findViewById<TextView>(R.id.tvFixed).setOnClickListener {
            findViewById<TextView>(R.id.tvFixed).setBackgroundResource(R.drawable.bg_blue_settings)
            findViewById<TextView>(R.id.tvFixed).setTextColor(
                ContextCompat.getColor(
                    this@SettingActivity, R.color.white
                )
            )
            findViewById<TextView>(R.id.tvDynamic).setBackgroundColor(
                ContextCompat.getColor(
                    this@SettingActivity, R.color.white
                )
            )
            findViewById<TextView>(R.id.tvDynamic).setTextColor(
                ContextCompat.getColor(
                    this@SettingActivity, R.color.lightblue
                )
            )
            Preferences.setPreference(
                this@SettingActivity,
                Consts.QRMENUTYPE,
                Consts.QRFixed
            )
        }
        findViewById<TextView>(R.id.tvDynamic).setOnClickListener {
            findViewById<TextView>(R.id.tvDynamic).setBackgroundResource(R.drawable.bg_blue_settings)
            findViewById<TextView>(R.id.tvDynamic).setTextColor(
                ContextCompat.getColor(
                    this@SettingActivity, R.color.white
                )
            )
            findViewById<TextView>(R.id.tvFixed).setBackgroundColor(
                ContextCompat.getColor(
                    this@SettingActivity, R.color.white
                )
            )
            findViewById<TextView>(R.id.tvFixed).setTextColor(
                ContextCompat.getColor(
                    this@SettingActivity, R.color.lightblue
                )
            )
            Preferences.setPreference(
                this@SettingActivity,
                Consts.QRMENUTYPE,
                Consts.QRDynamic
            )
        }
        findViewById<SwitchCompat>(R.id.swLocalServer).setOnClickListener {
            if (findViewById<SwitchCompat>(R.id.swLocalServer).isChecked) {
                // Checking this from code does not run that switch's click listener. The
                // SUBDEVICESHOWPRODUCTIMAGE write below is what persists the value.
                findViewById<SwitchCompat>(R.id.swShowProductImage).isChecked = true
                // Only the length of the Wi-Fi IP is used. An empty IP skips the server restart,
                // but the preferences below are still written.
                var localIp = getWifiIp(this@SettingActivity).length
                if (localIp > 0) {
                    // The server is stopped and then restarted only when isLocalServerEnabled
                    // reports false. Otherwise the running server is left as it is.
                    if (isLocalServerEnabled(this@SettingActivity).not()) {
                        HttpServer.stopServer()
                        HttpServer.reStartServer(this@SettingActivity, 0)
                    }
                }
            } else {
                HttpServer.stopServer()
            }
            // Both image keys follow the local server switch, whether or not the server was
            // restarted above.
            Preferences.setPreference(
                this@SettingActivity,
                Consts.SUBDEVICESHOWPRODUCTIMAGE,
                findViewById<SwitchCompat>(R.id.swLocalServer).isChecked
            )
            Preferences.setPreference(
                this@SettingActivity,
                Consts.WAITERSHOWPRODUCTIMAGE,
                findViewById<SwitchCompat>(R.id.swLocalServer).isChecked
            )
            setLocalServiewView()
        }
        findViewById<SwitchCompat>(R.id.swDirectAddCart).setOnCheckedChangeListener { _, isChecked ->
            val activityName = EmployeeActivityLog.settings_direct_add_cart_Dis + " - "
            val activityStatus: String
            if (isChecked) {
                Preferences.setPreference(this@SettingActivity, Consts.DIRECT_ADD_CART, "true")
                activityStatus = EmployeeActivityLog.enable_option_Dis
            } else {
                Preferences.setPreference(this@SettingActivity, Consts.DIRECT_ADD_CART, "false")
                activityStatus = EmployeeActivityLog.disable_option_Dis
            }
            insertEmployeeLogs("Setting", activityName+activityStatus)
        }
        findViewById<SwitchCompat>(R.id.swAllowIminWeight).setOnCheckedChangeListener { _, isChecked ->
            val activityName = EmployeeActivityLog.settings_allow_imin_weight_Dis + " - "
            val activityStatus: String
            if (isChecked) {
                Preferences.setPreference(
                    this@SettingActivity,
                    Consts.ALLOWIMINWEIGHT,
                    "true"
                )
                activityStatus = EmployeeActivityLog.enable_option_Dis
            } else {
                Preferences.setPreference(
                    this@SettingActivity,
                    Consts.ALLOWIMINWEIGHT,
                    "false"
                )
                activityStatus = EmployeeActivityLog.disable_option_Dis
            }
            insertEmployeeLogs("Setting", activityName+activityStatus)
        }
        findViewById<SwitchCompat>(R.id.swAllowRemovePeel).setOnCheckedChangeListener { _, isChecked ->
            val activityName = EmployeeActivityLog.settings_imin_removeablepeel_Dis + " - "
            val activityStatus: String
            if (isChecked) {
                Preferences.setPreference(
                    this@SettingActivity,
                    Consts.ALLOWREMOVABLEPEEL,
                    "true"
                )
                activityStatus = EmployeeActivityLog.enable_option_Dis
            } else {
                Preferences.setPreference(
                    this@SettingActivity,
                    Consts.ALLOWREMOVABLEPEEL,
                    "false"
                )
                activityStatus = EmployeeActivityLog.disable_option_Dis
            }
            insertEmployeeLogs("Setting", activityName+activityStatus)
        }

        // The view flag is the inverse of the switch. Joining a local server calls
        // setLocalServiewView(false), and leaving calls it with true.
        findViewById<SwitchCompat>(R.id.swJoinLocalserver).setOnClickListener {
            if (findViewById<SwitchCompat>(R.id.swJoinLocalserver).isChecked) {
                setLocalServiewView(false)
            } else {
                setLocalServiewView(true)
            }
            // WAITERSHOWPRODUCTIMAGE is also written by the local server switch, so the last one
            // tapped wins.
            Preferences.setPreference(
                this@SettingActivity,
                Consts.WAITERSHOWPRODUCTIMAGE,
                findViewById<SwitchCompat>(R.id.swJoinLocalserver).isChecked
            )
        }
        // This writes the same key, SUBDEVICESHOWPRODUCTIMAGE, as the product image switch and the
        // local server switch. Whichever of them acted last decides the stored value.
        findViewById<SwitchCompat>(R.id.swShowSubDeviceProductImageOpt).setOnClickListener {
            Preferences.setPreference(
                this@SettingActivity,
                Consts.SUBDEVICESHOWPRODUCTIMAGE, findViewById<SwitchCompat>(
                    R.id.swShowSubDeviceProductImageOpt
                ).isChecked
            )
        }
        findViewById<SwitchCompat>(R.id.swShowLogo).setOnCheckedChangeListener { _, isChecked ->
            val activityName = EmployeeActivityLog.settings_show_logo_Dis + " - "
            val activityStatus: String
            if (isChecked) {
                Preferences.setPreference(this@SettingActivity, Consts.FULLSCRLOGO, "true")
                activityStatus = EmployeeActivityLog.enable_option_Dis
            } else {
                Preferences.setPreference(this@SettingActivity, Consts.FULLSCRLOGO, "false")
                activityStatus = EmployeeActivityLog.disable_option_Dis
            }
            insertEmployeeLogs("Setting", activityName+activityStatus)
        }
        findViewById<SwitchCompat>(R.id.swShowQrCode).setOnCheckedChangeListener { _, isChecked ->
            val activityName = EmployeeActivityLog.settings_show_qr_code_Dis + " - "
            val activityStatus: String
            if (isChecked) {
                Preferences.setPreference(
                    this@SettingActivity,
                    Consts.QRDISPLAY,
                    "true"
                )
                activityStatus = EmployeeActivityLog.enable_option_Dis
            } else {
                Preferences.setPreference(
                    this@SettingActivity,
                    Consts.QRDISPLAY,
                    "false"
                )
                activityStatus = EmployeeActivityLog.disable_option_Dis
            }
            insertEmployeeLogs("Setting", activityName+activityStatus)
        }
        findViewById<SwitchCompat>(R.id.swTableLockUnloack).setOnCheckedChangeListener { _, isChecked ->
            val activityName = EmployeeActivityLog.settings_table_lock_unlock_Dis + " - "
            val activityStatus: String
            if (isChecked) {
                Preferences.setPreference(
                    this@SettingActivity,
                    Consts.TABLELOCKUNLOCKSTATUS,
                    "true"
                )
                activityStatus = EmployeeActivityLog.enable_option_Dis
            } else {
                Preferences.setPreference(
                    this@SettingActivity,
                    Consts.TABLELOCKUNLOCKSTATUS,
                    "false"
                )
                activityStatus = EmployeeActivityLog.disable_option_Dis
            }
            insertEmployeeLogs("Setting", activityName+activityStatus)
        }
        findViewById<SwitchCompat>(R.id.swGuestCheck).setOnCheckedChangeListener { _, isChecked ->
            val activityName = EmployeeActivityLog.Guest_Check_Dis + " - "
            val activityStatus: String
            if (isChecked) {
                Preferences.setPreference(
                    this@SettingActivity,
                    Consts.GUESTCHECKSTATUS,
                    "true"
                )
                activityStatus = EmployeeActivityLog.enable_option_Dis
            } else {
                Preferences.setPreference(
                    this@SettingActivity,
                    Consts.GUESTCHECKSTATUS,
                    "false"
                )
                activityStatus = EmployeeActivityLog.disable_option_Dis
            }
            insertEmployeeLogs("Setting", activityName+activityStatus)
        }
        findViewById<SwitchCompat>(R.id.swPrintPaymentQRGuestCheck).setOnClickListener {
            Preferences.setPreference(
                this@SettingActivity,
                Consts.PRINTPAYMENTQRGUEST_CHECK,
                findViewById<SwitchCompat>(R.id.swPrintPaymentQRGuestCheck).isChecked
            )
        }
        findViewById<SwitchCompat>(R.id.swAutoCloseOrderSend).setOnCheckedChangeListener { _, isChecked ->
            val activityName = EmployeeActivityLog.settings_auto_close_order_send_Dis + " - "
            val activityStatus: String
            if (isChecked) {
                Preferences.setPreference(this@SettingActivity, Consts.AUTOCLOSEORDER, "true")
                activityStatus = EmployeeActivityLog.enable_option_Dis
            } else {
                Preferences.setPreference(this@SettingActivity, Consts.AUTOCLOSEORDER, "false")
                activityStatus = EmployeeActivityLog.disable_option_Dis
            }
            insertEmployeeLogs("Setting", activityName+activityStatus)
            // The end-time prompt appears only when the option is turned on, including when code
            // turns it on. Choosing cancel leaves the option enabled with no end time chosen.
            if (isChecked) {
                MessageDialog.promptDialogTwoButtons(
                    this@SettingActivity,
                    "Alert",
                    resources.getString(R.string.common_set_end_time),
                    MessageDialog.OK, MessageDialog.CANCEL,
                    object : OnClickMessageDialog {
                        override fun click() {
                            selectEndTimePickerDialog(this@SettingActivity)
                        }
                    },
                    object : OnClickMessageDialog {
                        // Cancel intentionally has no action; the preference and log entry were
                        // already written above.
                        override fun click() {
                        }
                    })


            }
        }

        // This runs on programmatic changes too, so setting this switch from code also
        // reconfigures the terminal and clears the smart pay pairing.
        findViewById<SwitchCompat>(R.id.swIP88Terminal).setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                findViewById<SwitchCompat>(R.id.swIP88Terminal).isChecked = true
                // Setting these two from code does not trigger their click listeners. Their
                // handlers stay quiet, and the terminal choice is made only by
                // setupCCDCPayWithTerminal(1).
                findViewById<SwitchCompat>(R.id.swTillTerminal).isChecked = false
                findViewById<SwitchCompat>(R.id.swSmartPay).isChecked = false
                setupCCDCPayWithTerminal(1)
                // Enabling this terminal clears any smart pay pairing and hides the smart pay
                // title, row, terminal id and divider. Turning it off does not show them again.
                Preferences.removePreference(this@SettingActivity, "pair_smart_pay")
                findViewById<TextView>(R.id.tvSmartPayTitle).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rrSmartpay).visibility = View.GONE
                findViewById<TextView>(R.id.tvTerminalId).visibility = View.GONE
                findViewById<View>(R.id.viewSmartPay).visibility = View.GONE



            } else {
                // Unchecking selects terminal 0 without touching the other terminal switches.
                setupCCDCPayWithTerminal(0)
            }
        }


        findViewById<SwitchCompat>(R.id.swRMTerminal).setOnCheckedChangeListener { _, isChecked ->
            val activityName = EmployeeActivityLog.settings_rmt_Dis + " - "
            val activityStatus: String
            if (isChecked) {
                Preferences.setPreference(this@SettingActivity, Consts.RMT, "true")
                activityStatus = EmployeeActivityLog.enable_option_Dis
            } else {
                Preferences.setPreference(this@SettingActivity, Consts.RMT, "false")
                activityStatus = EmployeeActivityLog.disable_option_Dis
            }
            insertEmployeeLogs("Setting", activityName+activityStatus)
        }
        // CompoundButton flips its checked state before this click listener runs, so flipping it
        // again here restores the prior state. A tap therefore leaves this switch unchanged; only
        // code that sets isChecked moves it.
        findViewById<SwitchCompat>(R.id.swTillTerminal).setOnClickListener {
            findViewById<SwitchCompat>(R.id.swTillTerminal).isChecked =
                !findViewById<SwitchCompat>(R.id.swTillTerminal).isChecked
        }
        // Saved as a Boolean from the post-tap state, unlike the string flags written by the
        // checked-change switches.
        findViewById<SwitchCompat>(R.id.swBackendCCCharge).setOnClickListener {
            Preferences.setPreference(
                this@SettingActivity,
                Consts.BACKENDCCCHARGE,
                findViewById<SwitchCompat>(R.id.swBackendCCCharge).isChecked
            )
        }
        findViewById<SwitchCompat>(R.id.swDefaultCreditDebitPayMethod).setOnClickListener {
            Preferences.setPreference(
                this@SettingActivity,
                Consts.DEFAULTCCDCPAYMETHOD,
                findViewById<SwitchCompat>(R.id.swDefaultCreditDebitPayMethod).isChecked
            )
        }
        findViewById<SwitchCompat>(R.id.swAutosync).setOnCheckedChangeListener { _, isChecked ->
            val activityName = EmployeeActivityLog.settings_auto_sync_Dis + " - "
            val activityStatus: String
            if (isChecked) {
                // Enabling auto sync restarts the HTTP server with 2000 as the second argument,
                // where the local server switch passes 0. Disabling only saves the flag and leaves
                // the server running.
                HttpServer.reStartServer(this@SettingActivity, 2000)
                Preferences.setPreference(this@SettingActivity, Consts.AUTOSYNCSTATUS, "true")
                activityStatus = EmployeeActivityLog.enable_option_Dis
            } else {
                Preferences.setPreference(this@SettingActivity, Consts.AUTOSYNCSTATUS, "false")
                activityStatus = EmployeeActivityLog.disable_option_Dis
            }
            insertEmployeeLogs("Setting", activityName+activityStatus)
        }
        findViewById<SwitchCompat>(R.id.swPrintExtraMargin).setOnCheckedChangeListener { _, isChecked ->
            val activityName = EmployeeActivityLog.setting_extra_margin_Dis + " - "
            val activityStatus: String
            if (isChecked) {
                Preferences.setPreference(
                    this@SettingActivity,
                    Consts.PRINTEXTRAMARGIN,
                    "true"
                )
                activityStatus = EmployeeActivityLog.enable_option_Dis
            } else {
                Preferences.setPreference(
                    this@SettingActivity,
                    Consts.PRINTEXTRAMARGIN,
                    "false"
                )
                activityStatus = EmployeeActivityLog.disable_option_Dis
            }
            insertEmployeeLogs("Setting", activityName+activityStatus)
        }
        findViewById<SwitchCompat>(R.id.swSplitPayment).setOnCheckedChangeListener { _, isChecked ->
            val activityName = EmployeeActivityLog.settings_split_payment_Dis + " - "
            val activityStatus: String
            if (isChecked) {
                Preferences.setPreference(this@SettingActivity, Consts.SPLITPAYMENT, "true")
                activityStatus = EmployeeActivityLog.enable_option_Dis
            } else {
                Preferences.setPreference(this@SettingActivity, Consts.SPLITPAYMENT, "false")
                activityStatus = EmployeeActivityLog.disable_option_Dis
            }
            insertEmployeeLogs("Setting", activityName+activityStatus)
        }
        findViewById<SwitchCompat>(R.id.swAutoSendOrderAfterPay).setOnCheckedChangeListener { _, isChecked ->
            val activityName = EmployeeActivityLog.settings_auto_send_order_after_pay_Dis + " - "
            val activityStatus: String
            if (isChecked) {
                Preferences.setPreference(this@SettingActivity, Consts.AUTOSENDORDERAFTERPAY, "true")
                activityStatus = EmployeeActivityLog.enable_option_Dis
            } else {
                Preferences.setPreference(
                    this@SettingActivity,
                    Consts.AUTOSENDORDERAFTERPAY,
                    "false"
                )
                activityStatus = EmployeeActivityLog.disable_option_Dis
            }
            insertEmployeeLogs("Setting", activityName+activityStatus)
        }
        findViewById<SwitchCompat>(R.id.swEnableTagNo).setOnCheckedChangeListener { _, isChecked ->
            val activityName = EmployeeActivityLog.settings_tag_no_Dis + " - "
            val activityStatus: String
            if (isChecked) {
                Preferences.setPreference(this@SettingActivity, Consts.TAGNO, "true")
                activityStatus = EmployeeActivityLog.enable_option_Dis
            } else {
                Preferences.setPreference(this@SettingActivity, Consts.TAGNO, "false")
                activityStatus = EmployeeActivityLog.disable_option_Dis
            }
            insertEmployeeLogs("Setting", activityName+activityStatus)
        }
        // The dual screen options panel is shown or hidden together with saving TERMINALSUBSCREEN
        // as "true" or "false".
        findViewById<SwitchCompat>(R.id.swDualScreen).setOnClickListener {
            if (findViewById<SwitchCompat>(R.id.swDualScreen).isChecked) {
                findViewById<LinearLayout>(R.id.llDualScreen).visibility = View.VISIBLE
                Preferences.setPreference(
                    this@SettingActivity,
                    Consts.TERMINALSUBSCREEN,
                    "true"
                )
            } else {
                findViewById<LinearLayout>(R.id.llDualScreen).visibility = View.GONE
                Preferences.setPreference(
                    this@SettingActivity,
                    Consts.TERMINALSUBSCREEN,
                    "false"
                )
            }
        }
        // Mall type is saved as the string "1" or "0", not "true" or "false" as most other flags
        // are.
        findViewById<SwitchCompat>(R.id.swMallA).setOnClickListener {
            Preferences.setPreference(this@SettingActivity, Consts.REGIONMALLTYPE,
                (if (findViewById<SwitchCompat>(R.id.swMallA).isChecked) 1 else 0).toString()
            )
        }
        findViewById<SwitchCompat>(R.id.swERPA).setOnCheckedChangeListener { _, isChecked ->
            val activityName = EmployeeActivityLog.settings_erpA_Dis + " - "
            val activityStatus: String
            if (isChecked) {
                Preferences.setPreference(this@SettingActivity, Consts.ERPA, "true")
                activityStatus = EmployeeActivityLog.enable_option_Dis
            } else {
                Preferences.setPreference(this@SettingActivity, Consts.ERPA, "false")
                activityStatus = EmployeeActivityLog.disable_option_Dis
            }
            insertEmployeeLogs("Setting", activityName+activityStatus)
        }
    }

}
