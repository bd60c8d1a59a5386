package com.zentator.bigpospro.activity

import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import com.zentator.bigpospro.R
import com.zentator.bigpospro.base.BaseActivity
import com.zentator.bigpospro.ftp.SallyPOSFileConfig
import com.zentator.bigpospro.global.Consts
import com.zentator.bigpospro.global.Preferences
import com.zentator.bigpospro.global.getAppSettingdataInJSON
import com.zentator.bigpospro.global.isBLayout
import com.zentator.bigpospro.global.getLayoutType
import com.zentator.bigpospro.helpers.config.IsMYCountry
import com.zentator.bigpospro.helpers.config.IsSingaporeAC
import com.zentator.bigpospro.helpers.config.IsSriLankaAC
import com.zentator.bigpospro.helpers.config.checkRetail
import com.zentator.bigpospro.helpers.config.isQueueNumber
import com.zentator.bigpospro.helpers.config.isServiceLine
import com.zentator.bigpospro.helpers.config.isSportsBusinessTye
import com.zentator.bigpospro.helpers.config.isTableEnable
import com.zentator.bigpospro.helpers.config.isTagNumberEnable
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.isJoinSever
import com.zentator.bigpospro.helpers.config.mallDetails
import com.zentator.bigpospro.helpers.config.getWifiIp
import com.zentator.bigpospro.helpers.config.isShowChildProductImg
import com.zentator.bigpospro.helpers.config.isTable
import com.zentator.bigpospro.helpers.config.isReservationFAndBEnabled
import com.zentator.bigpospro.helpers.config.paymentScanType
import com.zentator.bigpospro.helpers.config.isGuestCheckEnable
import com.zentator.bigpospro.helpers.config.isSubDeviceShowImageEnabled
import com.zentator.bigpospro.helpers.config.isMasterDeviceShowImageEnabled
import com.zentator.bigpospro.helpers.config.isTillBackEndCCEnabled
import com.zentator.bigpospro.helpers.config.isShowPriceEnabled
import com.zentator.bigpospro.helpers.config.isEnableTagNo
import com.zentator.bigpospro.helpers.config.getOrSetQRMenuStatus
import com.zentator.bigpospro.helpers.config.getOrSetDeliveryDueMinute
import com.zentator.bigpospro.helpers.config.getOrSetLastSeReservationLockTime
import com.zentator.bigpospro.helpers.config.getIP88TerminalID
import com.zentator.bigpospro.helpers.config.getSmartPayTerminalID
import com.zentator.bigpospro.helpers.config.checkQRMenuStatus
import com.zentator.bigpospro.helpers.payment.GetPaymentDetails
import com.zentator.bigpospro.interfaces.OnReturnValue
import com.zentator.bigpospro.interfaces.refreshmodel.PermissionGranted
import com.imin.library.SystemPropManager

class SettingActivity : BaseActivity(), PermissionGranted.OnDataRefresh {
    /**
     * Must be assigned before init() runs; it feeds the reservation spinner, and reading it
     * unassigned throws.
     */
    lateinit var timeInterval: Array<String>
    private var isShowImageChildEnable: Boolean = false
    private var isShowImageMasterEnable: Boolean = false
    private var isShowPriceEnable: Boolean = false
    private var isSelectMall: Boolean = false

    var isFromIp = false
    /**
     * "OGF" for Sri Lanka, otherwise the tag from the provider check for Till or rmPayment, else
     * left as it was.
     */
    var paymentTerminalType: String? = null
    /**
     * Reads stored preferences and account settings to decide which rows are visible and what each
     * switch shows. It also rewrites some preferences, including the QR menu reset and the payment
     * terminal cleanup.
     */
    private fun init() {
        // For export database
        val rlExportDB: RelativeLayout = findViewById(R.id.relExportDB)
        val terminalAccess: String =
            checkString(getAppSettingdataInJSON(this@SettingActivity).get("terminal_access"))
        // Only the exact string "1" counts as access; a device joined to another server never gets
        // the export row, whatever its access value.
        if (terminalAccess == "1" && !isJoinSever(this)) {
            rlExportDB.visibility = View.VISIBLE
        } else {
            rlExportDB.visibility = View.GONE
        }
        //for show mall
        if (IsSingaporeAC(this) && !isJoinSever(this)) {
            findViewById<TextView>(R.id.tvMallSetting).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvERPSetting).visibility = View.VISIBLE
        } else {
            if ((IsMYCountry(this) || IsSriLankaAC(this)) && !isJoinSever(this)) {
                findViewById<TextView>(R.id.tvMallSetting).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvERPSetting).visibility = View.GONE
            } else {
                findViewById<TextView>(R.id.tvMallSetting).visibility = View.GONE
                findViewById<TextView>(R.id.tvERPSetting).visibility = View.GONE
            }
        }

        //for sports
        if (isSportsBusinessTye(this)) {
            findViewById<RelativeLayout>(R.id.rlLocalServer).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.rlJoinServer).visibility = View.GONE
        }
        // Sub device product image option
        if (isJoinSever(this)) {
            findViewById<RelativeLayout>(R.id.rlShowSubDeviceProductImageOpt).visibility = View.VISIBLE
            findViewById<SwitchCompat>(R.id.swShowSubDeviceProductImageOpt).isChecked = isShowChildProductImg(this)
            // The initial sub-device image value is kept in a field as well as on the switch; it
            // is only set on a joined device and stays false otherwise.
            isShowImageChildEnable = isShowChildProductImg(this)
        } else {
            findViewById<RelativeLayout>(R.id.rlShowSubDeviceProductImageOpt).visibility = View.GONE
        }


        // For Waiter App.
        if (!checkRetail(this) && !isJoinSever(this) && isTableEnable(this)) {
            findViewById<TextView>(R.id.tvWaiterApp).visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.tvWaiterApp).visibility = View.GONE
        }

        //for KDS client / server
        if(!checkRetail(this) && !isJoinSever(this)) {
            findViewById<TextView>(R.id.tvKDSsystem).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvCDSsystem).visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.tvKDSsystem).visibility = View.GONE
            findViewById<TextView>(R.id.tvCDSsystem).visibility = View.GONE
        }


        // For Kiosk setting.
        if (!checkRetail(this) && (isQueueNumber(this) || isTagNumberEnable(this)) && !isJoinSever(this)) {
            findViewById<TextView>(R.id.tvKiosk).visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.tvKiosk).visibility = View.GONE
        }

        // For Guest Check.
        if (isTable(getAppSettingdataInJSON(this))) {
            findViewById<RelativeLayout>(R.id.rlGuestCheck).visibility = View.VISIBLE
            findViewById<RelativeLayout>(R.id.rlAutoCloseOrderSend).visibility = View.VISIBLE
            findViewById<RelativeLayout>(R.id.rlAutoSendOrderAfterPay).visibility = View.VISIBLE
            // This flag is compared ignoring case, so "TRUE" also turns it on. Most other flags
            // below need exactly "true".
            if (Preferences.getPreference(this, Consts.AUTO_CLOSE_AFTER_ORDER_SENT).equals(
                    "true",
                    ignoreCase = true
                )
            ) {
                findViewById<SwitchCompat>(R.id.swAutoCloseOrderSend).isChecked = true
            }
        } else {
            // When tables are off the auto-close switch is left untouched; only its row is hidden.
            findViewById<RelativeLayout>(R.id.rlAutoCloseOrderSend).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.rlGuestCheck).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.rlAutoSendOrderAfterPay).visibility = View.GONE
        }

        // For Enable Tag No.
        if (!isJoinSever(this) && isTableEnable(this)) {
            findViewById<RelativeLayout>(R.id.rlEnableTagNo).visibility = View.VISIBLE
        } else {
            findViewById<RelativeLayout>(R.id.rlEnableTagNo).visibility = View.GONE
        }

        //For Reservation Setting.
        if (!isJoinSever(this) && isTableEnable(this)) {
            findViewById<TextView>(R.id.tvReservationSetting).visibility = View.VISIBLE
            // The reservation switch always mirrors the stored flag here, and the detail row is
            // visible only while it is on.
            if(isReservationFAndBEnabled(this)) {
                findViewById<RelativeLayout>(R.id.rlReservationSetting).visibility = View.VISIBLE
                findViewById<SwitchCompat>(R.id.swReservationFandB).isChecked = true
            }else {
                findViewById<RelativeLayout>(R.id.rlReservationSetting).visibility = View.GONE
                findViewById<SwitchCompat>(R.id.swReservationFandB).isChecked = false
            }
        } else {
            findViewById<TextView>(R.id.tvReservationSetting).visibility = View.GONE
        }

        if (!checkRetail(this) && !isServiceLine(this)) {
            findViewById<RelativeLayout>(R.id.rlPrintExtraMargin).visibility = View.VISIBLE
        } else {
            findViewById<RelativeLayout>(R.id.rlPrintExtraMargin).visibility = View.GONE
        }

        // Direct add to cart ON or off
        val mData = Preferences.getPreference(this@SettingActivity, Consts.DIRECT_ADD_CART)
        findViewById<SwitchCompat>(R.id.swDirectAddCart).isChecked = mData == "true"


        handleClickListener()
        // For layout change
        if (isBLayout(this)) {
            findViewById<TextView>(R.id.tvBLayout).setBackgroundResource(R.drawable.bg_blue_settings)
            findViewById<TextView>(R.id.tvBLayout).setTextColor(ContextCompat.getColor(this, R.color.white))
            findViewById<TextView>(R.id.tvTheme).visibility = View.GONE
            findViewById<TextView>(R.id.tvSLayout).setBackgroundColor(ContextCompat.getColor(this, R.color.white))
            findViewById<TextView>(R.id.tvSLayout).setTextColor(ContextCompat.getColor(this, R.color.lightblue))
        } else {
            findViewById<TextView>(R.id.tvSLayout).setBackgroundResource(R.drawable.bg_border_slayout)
            findViewById<TextView>(R.id.tvSLayout).setTextColor(ContextCompat.getColor(this, R.color.white))
            findViewById<TextView>(R.id.tvTheme).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvBLayout).setBackgroundColor(ContextCompat.getColor(this, R.color.white))
            findViewById<TextView>(R.id.tvBLayout).setTextColor(ContextCompat.getColor(this, R.color.lightblue))
        }

        //For RM Terminal
        if (IsSriLankaAC(this)) {
            findViewById<TextView>(R.id.tvPaymentTerminal).visibility = View.VISIBLE
            findViewById<RelativeLayout>(R.id.rlRmTerminal).visibility = View.VISIBLE
            paymentTerminalType = "OGF"
            // setupTerminalsTitle is only called once paymentTerminalType has been set, both here
            // and in the Till and rmPayment branches; keep that order.
            setupTerminalsTitle()
            if (Preferences.getPreference(this, "OGF_Terminal_ID").isNotEmpty() && Preferences.getPreference(this, "OGF_Port_NO").isNotEmpty()) {
                isFromIp = false
                findViewById<SwitchCompat>(R.id.swRMTerminal).isChecked = true
            }
        } else {
            // Payment terminal settings
            GetPaymentDetails.checkSmartPayEnable(this, object : OnReturnValue {
                override fun onReturnValue(tag: String, result: Boolean) {
                    findViewById<TextView>(R.id.tvPaymentTerminal).visibility = View.VISIBLE
                    when (tag) {
                        "smart_pay" -> {
                            findViewById<RelativeLayout>(R.id.rlSmartPay).visibility = View.VISIBLE
                            findViewById<RelativeLayout>(R.id.relTypeScan).visibility = View.GONE
                            findViewById<RelativeLayout>(R.id.rlIP88Terminal).visibility = View.GONE
                            findViewById<RelativeLayout>(R.id.rlRmTerminal).visibility = View.GONE
                            findViewById<RelativeLayout>(R.id.rlTillTerminal).visibility = View.GONE
                            // Smart pay removes any stored scan type before setScanType runs, so
                            // the scan row reflects the empty value.
                            Preferences.removePreference(this@SettingActivity, "payment_scan_type")
                            setScanType()
                        }

                        "ipay88" -> {
                            findViewById<RelativeLayout>(R.id.rlSmartPay).visibility = View.GONE
                            findViewById<RelativeLayout>(R.id.relTypeScan).visibility = View.VISIBLE
                            findViewById<RelativeLayout>(R.id.rlIP88Terminal).visibility = View.VISIBLE
                            findViewById<RelativeLayout>(R.id.rlRmTerminal).visibility = View.GONE
                            findViewById<RelativeLayout>(R.id.rlTillTerminal).visibility = View.GONE
                            if (getIP88TerminalID(this@SettingActivity).isNotEmpty()) {
                                isFromIp = false
                                findViewById<SwitchCompat>(R.id.swIP88Terminal).isChecked = true
                            }
                            // Stored IDs of the other terminal kinds are removed so only the
                            // active provider keeps a configuration.
                            Preferences.removePreference(this@SettingActivity, "pair_smart_pay")
                            Preferences.removePreference(this@SettingActivity, "RM_Terminal_ID")
                            Preferences.removePreference(this@SettingActivity, "Till_Terminal_ID")
                            // Auto scan "0" is written only when nothing is stored, so an existing
                            // choice survives reopening the screen.
                            if (paymentScanType(this@SettingActivity).isEmpty()) {
                                Preferences.setPreference(
                                        this@SettingActivity,
                                        "payment_scan_type",
                                        "0"
                                ) //Auto scan
                            }
                            setScanType()
                        }

                        "Till" -> {
                            // paymentTerminalType takes the tag only in the Till and rmPayment
                            // branches. Smart pay and ipay88 leave it unchanged, null unless set
                            // before.
                            paymentTerminalType = tag
                            findViewById<RelativeLayout>(R.id.rlSmartPay).visibility = View.GONE
                            findViewById<RelativeLayout>(R.id.relTypeScan).visibility = View.VISIBLE
                            findViewById<RelativeLayout>(R.id.rlIP88Terminal).visibility = View.GONE
                            if (tag == "rmPayment") {
                                findViewById<RelativeLayout>(R.id.rlRmTerminal).visibility = View.VISIBLE
                                findViewById<RelativeLayout>(R.id.rlTillTerminal).visibility = View.GONE
                                if (Preferences.getPreference(this@SettingActivity, "RM_Terminal_ID").isNotEmpty()) {
                                    isFromIp = false
                                    findViewById<SwitchCompat>(R.id.swRMTerminal).isChecked = true
                                }
                                Preferences.removePreference(this@SettingActivity, "Till_Terminal_ID")
                            } else if (tag == "Till") {
                                findViewById<RelativeLayout>(R.id.rlRmTerminal).visibility = View.GONE
                                findViewById<RelativeLayout>(R.id.rlTillTerminal).visibility = View.VISIBLE
                                // The backend card charge row is shown only when a Till terminal
                                // ID is already stored.
                                if (Preferences.getPreference(this@SettingActivity, "Till_Terminal_ID").isNotEmpty()) {
                                    isFromIp = false
                                    findViewById<SwitchCompat>(R.id.swTillTerminal).isChecked = true
                                    findViewById<RelativeLayout>(R.id.rlBackendCCCharge).visibility = View.VISIBLE

                                }
                                // Till and RM IDs exclude each other; choosing one removes the
                                // other's stored ID.
                                Preferences.removePreference(this@SettingActivity, "RM_Terminal_ID")
                            }
                            Preferences.removePreference(this@SettingActivity, "pair_smart_pay")
                            Preferences.removePreference(this@SettingActivity, "IPay88_Terminal_ip")
                            if (paymentScanType(this@SettingActivity).isEmpty()) {
                                Preferences.setPreference(
                                        this@SettingActivity,
                                        "payment_scan_type",
                                        "0"
                                ) //Auto scan
                            }
                            setScanType()
                            setupTerminalsTitle()
                        }

                        "rmPayment" -> {
                            paymentTerminalType = tag
                            findViewById<RelativeLayout>(R.id.rlSmartPay).visibility = View.GONE
                            findViewById<RelativeLayout>(R.id.relTypeScan).visibility = View.VISIBLE
                            findViewById<RelativeLayout>(R.id.rlIP88Terminal).visibility = View.GONE
                            if (tag == "rmPayment") {
                                findViewById<RelativeLayout>(R.id.rlRmTerminal).visibility = View.VISIBLE
                                findViewById<RelativeLayout>(R.id.rlTillTerminal).visibility = View.GONE
                                if (Preferences.getPreference(this@SettingActivity, "RM_Terminal_ID").isNotEmpty()) {
                                    isFromIp = false
                                    findViewById<SwitchCompat>(R.id.swRMTerminal).isChecked = true
                                }
                                Preferences.removePreference(this@SettingActivity, "Till_Terminal_ID")
                            } else if (tag == "Till") {
                                findViewById<RelativeLayout>(R.id.rlRmTerminal).visibility = View.GONE
                                findViewById<RelativeLayout>(R.id.rlTillTerminal).visibility = View.VISIBLE
                                if (Preferences.getPreference(this@SettingActivity, "Till_Terminal_ID").isNotEmpty()) {
                                    isFromIp = false
                                    findViewById<SwitchCompat>(R.id.swTillTerminal).isChecked = true
                                    findViewById<RelativeLayout>(R.id.rlBackendCCCharge).visibility = View.VISIBLE

                                }
                                Preferences.removePreference(this@SettingActivity, "RM_Terminal_ID")
                            }
                            Preferences.removePreference(this@SettingActivity, "pair_smart_pay")
                            Preferences.removePreference(this@SettingActivity, "IPay88_Terminal_ip")
                            if (paymentScanType(this@SettingActivity).isEmpty()) {
                                Preferences.setPreference(
                                        this@SettingActivity,
                                        "payment_scan_type",
                                        "0"
                                ) //Auto scan
                            }
                            setScanType()
                            setupTerminalsTitle()
                        }

                        else -> {
                            findViewById<RelativeLayout>(R.id.rlSmartPay).visibility = View.GONE
                            findViewById<RelativeLayout>(R.id.relTypeScan).visibility = View.GONE
                            findViewById<TextView>(R.id.tvPaymentTerminal).visibility = View.GONE
                            findViewById<RelativeLayout>(R.id.rlDefaultCreditDebitPayMethod).visibility = View.GONE
                            Preferences.removePreference(this@SettingActivity, "pair_smart_pay")
                            Preferences.removePreference(this@SettingActivity, "payment_scan_type")
                            setScanType()
                            // promptPay falls into the fallback branch. It still loses the
                            // terminal rows and scan type, and additionally turns on QR printing
                            // with the guest check.
                            if (tag == "promptPay") {
                                isShowGuestCheckQRPrint = true
                                setupPrintQRWithGuestCheckStatus()
                            }
                        }
                    }
                }
            })
        }

        val mallDetailsMap = mallDetails(this)
        val erpDetails = SallyPOSFileConfig.ERPDetails(this)
        // Each switch is on only when its stored details are non-empty; an empty map or collection
        // leaves it off and hides the edit and upload icons.
        findViewById<SwitchCompat>(R.id.swMallA).isChecked = mallDetailsMap.size > 0
        findViewById<SwitchCompat>(R.id.swERPA).isChecked = erpDetails.size > 0
        // Set only after the mall and ERP switches have their stored state.
        isSelectMall = true
        if (findViewById<SwitchCompat>(R.id.swMallA).isChecked) {
            findViewById<ImageView>(R.id.ivEditMallSetting).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.ivUploadFile).visibility = View.VISIBLE
        } else {
            findViewById<ImageView>(R.id.ivEditMallSetting).visibility = View.GONE
            findViewById<ImageView>(R.id.ivUploadFile).visibility = View.GONE
        }
        if (findViewById<SwitchCompat>(R.id.swERPA).isChecked) {
            findViewById<ImageView>(R.id.ivEditERPSetting).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.ivERPUploadFile).visibility = View.VISIBLE
        } else {
            findViewById<ImageView>(R.id.ivEditERPSetting).visibility = View.GONE
            findViewById<ImageView>(R.id.ivERPUploadFile).visibility = View.GONE
        }
        findViewById<SwitchCompat>(R.id.swSyncAfteropenshift).isChecked =
            Preferences.getPreference(this, Consts.SYNCAFTEROPENSHIFT) == "true"
        findViewById<SwitchCompat>(R.id.swSyncAftercloseshift).isChecked =
            Preferences.getPreference(this, Consts.SYNCAFTERCLOSESHIFT) == "true"
        findViewById<SwitchCompat>(R.id.swLocalServer).isChecked =
            Preferences.getPreference(this, Consts.LOCALSERVER) == "true"
        findViewById<SwitchCompat>(R.id.swJoinLocalserver).isChecked =
            Preferences.getPreference(this, Consts.JOINLOCALSERVER) == "true"

        findViewById<SwitchCompat>(R.id.swShowLogo).isChecked =
            Preferences.getPreference(this, Consts.SHOWLOGOINRECEIPT) == "true"
        findViewById<SwitchCompat>(R.id.swShowQrCode).isChecked =
            Preferences.getPreference(this, Consts.SHOWQRCODEINRECEIPT) == "true"
        findViewById<SwitchCompat>(R.id.swTableLockUnloack).isChecked =
            Preferences.getPreference(this, Consts.TABLELOCKEDORUNLOCK) == "true"
        findViewById<SwitchCompat>(R.id.swGuestCheck).isChecked = isGuestCheckEnable(this)
        findViewById<SwitchCompat>(R.id.swAutosync).isChecked =
            Preferences.getPreference(this, Consts.AUTOSYNC) == "true"
        findViewById<SwitchCompat>(R.id.swSmartPay).isChecked = getSmartPayTerminalID(this).isNotEmpty()
        findViewById<SwitchCompat>(R.id.swPrintExtraMargin).isChecked =
          Preferences.getPreference_boolean(this,Consts.IS_PRINT_EXTRA_MARGIN)
        findViewById<SwitchCompat>(R.id.swSplitPayment).isChecked = Preferences.getPreference_boolean(this,Consts.IsSplitPaymentEnable)
        findViewById<SwitchCompat>(R.id.swAutoSendOrderAfterPay).isChecked = Preferences.getPreference_boolean(this,Consts.IsAutoSendOrderEnable)
        findViewById<SwitchCompat>(R.id.swShowProductImage).isChecked = isSubDeviceShowImageEnabled(this)
        findViewById<SwitchCompat>(R.id.swMasterShowProductImage).isChecked = isMasterDeviceShowImageEnabled(this)
        findViewById<SwitchCompat>(R.id.swBackendCCCharge).isChecked = isTillBackEndCCEnabled(this)
        findViewById<SwitchCompat>(R.id.swShowProductPrice).isChecked = isShowPriceEnabled(this,this@SettingActivity)
        isShowImageMasterEnable = isMasterDeviceShowImageEnabled(this)
        isShowPriceEnable = isShowPriceEnabled(this,this@SettingActivity)
        findViewById<SwitchCompat>(R.id.swEnableTagNo).isChecked = isEnableTagNo(this)

        // Weighing options appear only when the iMin model name contains "D1w"; the match is a
        // case-sensitive substring test.
        val imidel = SystemPropManager.getModel()
        if (imidel.contains("D1w")) {
            findViewById<TextView>(R.id.tvIMinWeight).visibility = View.VISIBLE
            findViewById<SwitchCompat>(R.id.swAllowIminWeight).isChecked =
                Preferences.getPreference(
                        this,
                        Consts.IMINWEIGHT
                ) == "true"
            findViewById<SwitchCompat>(R.id.swAllowRemovePeel).isChecked =
                Preferences.getPreference_boolean(this,Consts.IS_REMOVE_PEEL)
        } else {
            findViewById<TextView>(R.id.tvIMinWeight).visibility = View.GONE
        }

        // Kept after all the isChecked restores above; moving it earlier would let those restores
        // reach any change listeners it sets up.
        handleCheckChangeListener()
        // Joined and retail devices never offer the QR menu.
        if (!isJoinSever(this@SettingActivity) && !checkRetail(this)) {
            if (checkQRMenuStatus(this)) {
                findViewById<TextView>(R.id.tvQRMainMenu).visibility=View.VISIBLE
                findViewById<SwitchCompat>(R.id.swQRMenu).isChecked = getOrSetQRMenuStatus(this@SettingActivity)
                qrMenuTypeView()
            }else{
                // Each time this screen opens, the stored QR menu status is reset to "false" and
                // its type to an empty string. This happens both when the QR menu check fails and,
                // in the outer else, for joined or retail devices.
                findViewById<TextView>(R.id.tvDeliverySetting).visibility = View.GONE
                findViewById<TextView>(R.id.tvQRMainMenu).visibility=View.GONE
                findViewById<RelativeLayout>(R.id.rlQRCodeType).visibility=View.GONE
                Preferences.setPreference(this,Consts.QRMENUENABLESTATUS,"false")
                Preferences.setPreference(this,Consts.QRMENUTYPE,"")
            }
        } else {
            findViewById<TextView>(R.id.tvQRMainMenu).visibility=View.GONE
            findViewById<TextView>(R.id.tvDeliverySetting).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.rlQRCodeType).visibility=View.GONE
            Preferences.setPreference(this,Consts.QRMENUENABLESTATUS,"false")
            Preferences.setPreference(this,Consts.QRMENUTYPE,"")
        }
        findViewById<TextView>(R.id.tvUsername).text = Preferences.getPreference(this, Consts.USER_NAME)
        findViewById<TextView>(R.id.tvSubscriptionExpiry).text = Preferences.getPreference(this, "expiry_date")
        findViewById<TextView>(R.id.tvTerminalName).text = Preferences.getPreference(this, Consts.TERMINAL_NAME)
        findViewById<TextView>(R.id.tvIP).text = getWifiIp(this)
        findViewById<TextView>(R.id.tvAppVersion).setText("5.0.9")
        findViewById<TextView>(R.id.tvDeliveryDueTime).text = getOrSetDeliveryDueMinute(this)

        // The expiry shown above comes from the cached preference; this call runs after it is
        // displayed.
        apiCallForCheckSubscription()

        //Reservation FandB
        val timeAdapter = ArrayAdapter(
            this,
            if (getLayoutType(this@SettingActivity) == "S") R.layout.spinner_layout else R.layout.spinner_b_layout,
            timeInterval
        )
        findViewById<Spinner>(R.id.spReservationTime).adapter = timeAdapter
        // getPosition returns -1 when the stored lock time is not one of the timeInterval entries,
        // for example when nothing has been saved yet. The first entry is then selected.
        val position = timeAdapter.getPosition(getOrSetLastSeReservationLockTime(this))
        if (position != -1) {
            findViewById<Spinner>(R.id.spReservationTime).setSelection(position)
        } else {
            findViewById<Spinner>(R.id.spReservationTime).setSelection(0)
        }

        // The listener is attached after the initial selection. A Spinner usually still reports
        // that selection once laid out, which writes timeInterval[position] back. When the stored
        // value was not found, that means the first entry gets saved.
        findViewById<Spinner>(R.id.spReservationTime).onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parentView: AdapterView<*>,
                selectedItemView: View,
                position: Int,
                id: Long,
            ) {
                getOrSetLastSeReservationLockTime(
                    this@SettingActivity,
                    timeInterval[position]
                )
            }

            override fun onNothingSelected(parentView: AdapterView<*>) {}
        }
        // A non-null status from the view model overrides the switch state restored from
        // preferences above; null leaves it as it is.
        getQrOrderViewModel().getStatus().observe(this@SettingActivity) {
            if (it != null) {
                findViewById<SwitchCompat>(R.id.swQRMenu).isChecked = it
            }
        }
    }

}
