package com.zentator.bigpospro.activity

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import com.zentator.bigpospro.R
import com.zentator.bigpospro.base.BaseActivity
import com.zentator.bigpospro.fragment.cds.CustomerDisplaySystemFragment
import com.zentator.bigpospro.fragment.kds.KitchenDisplaySystemFragment
import com.zentator.bigpospro.fragment.kiosk.SelfOrderingKioskFragment
import com.zentator.bigpospro.fragment.terminal.TerminalSelectionsFragment
import com.zentator.bigpospro.fragment.waiter.WaiterAppFragment
import com.zentator.bigpospro.global.Colors
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.global.checkDualScreenPermission
import com.zentator.bigpospro.global.checkDualScreenStatus
import com.zentator.bigpospro.global.isBLayout
import com.zentator.bigpospro.helpers.config.getCalendarInstance
import com.zentator.bigpospro.interfaces.refreshmodel.PermissionGranted
import com.zentator.bigpospro.viewmodel.AppSettingsViewModel
import com.zentator.bigpospro.viewmodel.UpdateQrStatusViewModel
import kotlinx.android.synthetic.main.activity_setting.*
import java.util.Calendar
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import com.zentator.bigpospro.ftp.SallyPOSFileConfig
import com.zentator.bigpospro.global.Consts
import com.zentator.bigpospro.global.Preferences
import com.zentator.bigpospro.global.getAppSettingdataInJSON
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
import com.imin.library.SystemPropManager
import com.zentator.bigpospro.helpers.config.isFollowMotherPrinter
import com.zentator.bigpospro.helpers.config.setShowChildProductImg
import android.widget.LinearLayout
import androidx.core.widget.NestedScrollView
import android.content.Intent
import com.zentator.bigpospro.base.App
import com.zentator.bigpospro.database.FileProvider
import com.zentator.bigpospro.fragment.cds.SettingTimerSetFragment
import com.zentator.bigpospro.fragment.mallintegration.SallyFTPDialogFragment
import com.zentator.bigpospro.fragment.qr_code.QrCodeShowFragment
import com.zentator.bigpospro.ftp.ERPIntegrationFileData
import com.zentator.bigpospro.ftp.MallIntegrationFileData
import com.zentator.bigpospro.helpers.config.toInteger
import com.zentator.bigpospro.helpers.config.dateFormateWithTimeZone
import com.zentator.bigpospro.helpers.config.EmployeeActivityLog
import com.zentator.bigpospro.helpers.config.getDynamicUrl
import com.zentator.bigpospro.helpers.config.getSelectedBranchID
import com.zentator.bigpospro.helpers.config.insertEmployeeLogs
import com.zentator.bigpospro.helpers.config.setLog
import com.zentator.bigpospro.interfaces.OnClickCancelDone
import com.zentator.bigpospro.interfaces.refreshmodel.RefreshTablePaxModel
import com.github.florent37.singledateandtimepicker.SingleDateAndTimePicker
import com.github.florent37.singledateandtimepicker.dialog.SingleDateAndTimePickerDialog
import java.util.Date
import android.view.MotionEvent
import com.zentator.bigpospro.enums.DeliveryEnums
import com.zentator.bigpospro.fragment.pairingcode.PairingCodeFragment
import com.zentator.bigpospro.helpers.config.isLocalServerEnabled
import com.zentator.bigpospro.helpers.config.setReservationStatus
import com.zentator.bigpospro.interfaces.OnClickRefresh
import com.zentator.bigpospro.services.HttpServer
import android.content.DialogInterface
import android.widget.CompoundButton
import android.widget.Toast
import com.zentator.bigpospro.fragment.settings.OGFTerminalDialogFragment
import com.zentator.bigpospro.fragment.sync.Syncfragment
import com.zentator.bigpospro.global.showToast
import com.zentator.bigpospro.global.Preferences.setPreference
import com.zentator.bigpospro.global.Preferences.setPreferenceApply
import com.zentator.bigpospro.helpers.config.SqliteManager
import com.zentator.bigpospro.helpers.config.setGuestPrintPaymentQREnable
import com.zentator.bigpospro.helpers.config.checkSyncAll
import com.zentator.bigpospro.helpers.config.setupLocalPrinterSetting
import android.app.AlertDialog
import android.content.BroadcastReceiver
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.provider.Settings
import android.widget.EditText
import com.zentator.bigpospro.fragment.mallintegration.FTPDialogFragment
import com.zentator.bigpospro.fragment.mallintegration.MallLKDialogFragment
import com.zentator.bigpospro.fragment.mallintegration.removeMallSettings
import com.zentator.bigpospro.fragment.qr_code.QrScannerFragment
import com.zentator.bigpospro.helpers.config.decodeBase64
import com.zentator.bigpospro.localserverapi.LocalServerApiCalls
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.zentator.bigpospro.fragment.settings.SettingsDialogFragment
import com.zentator.bigpospro.helpers.config.GetTerminalID
import com.zentator.bigpospro.helpers.config.getGuestPrintPaymentQREnable
import com.zentator.bigpospro.helpers.config.isAnyTerminalConfigure
import com.zentator.bigpospro.helpers.config.isDefaultCCDCPayEnabled
import com.zentator.bigpospro.http.RequestInterface
import com.zentator.bigpospro.interfaces.OnClickLanguage
import com.zentator.bigpospro.interfaces.OnClickTheme
import com.google.gson.JsonObject
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Implements PermissionGranted.OnDataRefresh so that a camera or storage permission granted later
 * can resume the action that asked for it, through onDataReceived. The four app panel fragments
 * are created with the activity and reused for its whole life. The terminal list panel is created
 * only when it is first shown.
 */
@Suppress("IMPLICIT_CAST_TO_ANY")
class SettingActivity : BaseActivity(), PermissionGranted.OnDataRefresh {
    /**
     * Stays null until terminalListUi is called with true. Before that, every hide request for the
     * terminal list does nothing, because there is no fragment to hide.
     */
    private var terminalListUI: TerminalSelectionsFragment? = null
    /**
     * Its status LiveData is observed at the end of init and overrides the QR menu switch whenever
     * it carries a non-null value. The QR menu switch handler sends the change to the backend
     * through updateQrMenuStatusAPICall on this same model.
     */
    private val qrOrderViewModel: UpdateQrStatusViewModel by viewModels()
    /**
     * The menu click handler writes selectedTextViewId and compares the tapped entry with
     * selectedMenuViewId. The per-entry observers paint the highlight from selectedMenuViewId. The
     * layout and theme handlers call setSelectedTextViewId to trigger a redraw.
     */
    private val mAppSettingViewModel: AppSettingsViewModel by viewModels()
    /**
     * Each of these panels is added to flOtherAppSetting the first time it is shown, and is
     * afterwards only shown or hidden. Its state therefore survives moving between menu entries.
     */
    val waiterUI = WaiterAppFragment()
    val kdsAppUI = KitchenDisplaySystemFragment()
    val cdsAppUI = CustomerDisplaySystemFragment()
    val KioskAppUI = SelfOrderingKioskFragment()
    /**
     * True while a terminal switch is turned by a tap, so its handler opens the setup dialog; init
     * sets it false before it checks a switch for a stored terminal, and an uncheck sets it back.
     */
    var isFromIp = true
    /**
     * "OGF" for Sri Lanka, otherwise the tag from the provider check for Till or rmPayment, else
     * left as it was.
     *
     * This stays empty until a terminal type is assigned, and in that state setupTerminalsTitle
     * sets no terminal title.
     */
    var paymentTerminalType: String? = null

    /**
     * setLocalServiewView and setJoinServerView set these to true only for a user toggle, not for
     * a redraw, and each clears the other. isThisRefreshWithJoin becomes true after a join
     * succeeds in this session. It then selects result 201 in onBackPressed and keeps a cancelled
     * rescan from undoing that join in openCameraFragment.
     */
    var isThisRefreshWithLocal = false
    var isThisRefreshWithJoin = false

    /**
     * Set to true in init right after the mall and ERP switches are restored. The swMallA and
     * swERPIntegration handlers open their setup dialogs only while this is true.
     */
    var isSelectMall = false
    /**
     * These hold the image and price settings as they were when the screen opened. onBackPressed
     * compares them with the current values to pick a result code.
     */
    var isShowImageMasterEnable = false
    var isShowImageChildEnable = false
    /**
     * Set to true only when the payment provider check reports promptPay.
     * setupPrintQRWithGuestCheckStatus reads it to decide whether the row for printing the payment
     * QR on the guest check can show.
     */
    var isShowGuestCheckQRPrint = false
    var isShowPriceEnable = false

    /**
     * These are the choices of the reservation lock spinner, stored as the picked string. If the
     * stored value is not in this list, init falls back to index 0, which is "15".
     */
    var timeInterval = arrayOf("15", "30", "45", "60")
    /**
     * The order of calls matters. init restores the switches that setLabel then reads: setLabel
     * reapplies the local-server and join-server views only when those switches are already
     * checked.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_setting)
        StringFile.isOpenTableSelection = true
        // Registers this activity with the shared PermissionGranted instance, so onDataReceived
        // receives the tags "camera" and "MallFileSave" once a requested permission is granted.
        PermissionGranted.getInstance().setListener(this)
        setupSettingMenu()
        init()
        setupPrinterSettings()
        setLabel()
        // The dual screen row shows only when checkDualScreenStatus allows it, and its switch
        // mirrors checkDualScreenPermission. onRestart repeats this check so that coming back from
        // system settings refreshes the row.
        if (checkDualScreenStatus(this)) {
            allowDualScreen.visibility = View.VISIBLE
            swDualScreen.isChecked = checkDualScreenPermission(this)
        } else {
            allowDualScreen.visibility = View.GONE
        }
    }

    /**
     * Wires the side menu. Each entry gets a click handler that decides whether to rebuild its
     * panel, and an observer that repaints its own highlight whenever the selection in the view
     * model changes.
     */
    private fun setupSettingMenu() {
        // These are 16 entries. Entries that init hides keep their handlers, but a user cannot tap
        // them while they are gone.
        val menuClicks = listOf(
            tvGeneral,
            tvLanguage,
            tvTheme,
            tvPaymentTerminal,
            tvQRMainMenu,
            tvMallSetting,
            tvERPSetting,
            tvIMinWeight,
            tvReservationSetting,
            tvDeliverySetting,
            tvKDSsystem,
            tvCDSsystem,
            tvKiosk,
            tvWaiterApp,
            tvTerminalNotification,
            tvInfo
        )

        // The first selection is written before any listener exists. No panel is built here, so
        // the panel shown on open is whichever one the layout leaves visible.
        mAppSettingViewModel.selectedTextViewId = R.id.tvGeneral;

        // Click and color change in one loop
        for (textView in menuClicks) {
            // A tap records the id and builds the panel at once through handleSideMenuClicked. The
            // highlight is not painted here; only the observer below paints it, when
            // selectedMenuViewId changes.
            textView.setOnClickListener {
                // Device and display menus can be reopened while already selected
                if (mAppSettingViewModel.selectedMenuViewId.value == null || textView.id != mAppSettingViewModel.selectedMenuViewId.value
                    || textView.id == R.id.tvLanguage || textView.id == R.id.tvTheme) {
                    mAppSettingViewModel.selectedTextViewId = textView.id
                    handleSideMenuClicked(textView.id)
                }
            }
            // This registers one observer per entry, 16 in all, each tied to the activity
            // lifecycle. For example, when the selection moves from tvGeneral to tvInfo, the
            // tvGeneral observer sets isSelected to false and paints the unselected colours, while
            // the tvInfo observer paints the selected ones.
            mAppSettingViewModel.selectedMenuViewId.observe(this) {
                textView.isSelected = it != null && textView.id == it

                if (textView.isSelected) {
                    // The B layout marks the selected entry with a gradient drawable and black
                    // text. The other layout uses the current theme colours from Colors, so a
                    // theme change shows after the observers run again.
                    if (isBLayout(this)) {
                        textView.background =
                            CommonUtils.Gradientdrawable() //this is to get colored wrapper
                        textView.setTextColor(
                            ContextCompat.getColor(
                                this,
                                R.color.black
                            )
                        )
                    } else {
                        textView.setBackgroundColor(Colors.mainColor)
                        textView.setTextColor(Colors.textcolor)
                    }


                } else {
                        // Unselected entries are white with black text in the B layout, and use
                        // the theme's secondary colour otherwise.
                        if (isBLayout(this)) {
                        textView.setBackgroundColor(
                            ContextCompat.getColor(
                                this,
                                R.color.colorwhite
                            )
                        )
                        textView.setTextColor(
                            ContextCompat.getColor(
                                this,
                                R.color.black
                            )
                        )
                    } else {
                        textView.setBackgroundColor(Colors.secondarycolor)
                        textView.setTextColor(
                            ContextCompat.getColor(
                                this,
                                R.color.colorblack
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * This calendar is shared by the day picker and its listener. It keeps the last picked day, so
     * the next picker opens on that day instead of today.
     */
    val myCalendar: Calendar = this@SettingActivity.getCalendarInstance()
    // True when the ERP upload icon opened the day picker, false for the mall upload icon
    private var isERPUploadPicked = false
    // Picks the upload day and sends that day's data to the ERP or the mall server
    val datePickerOnDataSetListener =
        DatePickerDialog.OnDateSetListener { _, year, month, day ->
            myCalendar.set(Calendar.YEAR, year)
            // DatePickerDialog reports the month zero-based, and Calendar.MONTH is zero-based too,
            // so the value is stored unchanged.
            myCalendar.set(Calendar.MONTH, month)
            myCalendar.set(Calendar.DAY_OF_MONTH, day)
            // The picked day becomes a single temp_date entry formatted as yyyy-MM-dd with the
            // helper's time zone. Only the day part of myCalendar reaches the upload.
            val map = hashMapOf(Pair("temp_date", "yyyy-MM-dd".dateFormateWithTimeZone().format(myCalendar.time)))
            // The progress dialog is shown before either upload helper starts. The callbacks below
            // do not act on the result.
            showDialog()
            // ivUploadFile and ivERPUploadFile share this listener, so the tapped icon, recorded
            // in isERPUploadPicked, decides whether ERP or mall data is uploaded.
            if (isERPUploadPicked)
                ERPIntegrationFileData.setupUploadData(this, map, object : OnClickCancelDone {
                    override fun onCancel() {
                    }

                    override fun onDone(dic: HashMap<String, Any?>, file: File) {
                    }

                    override fun onFail(error_file: File) {
                    }
                })
            else
                MallIntegrationFileData.setupUploadData(this, map, object : OnClickCancelDone {
                    override fun onCancel() {
                    }

                    override fun onDone(dic: HashMap<String, Any?>, file: File) {
                    }

                    override fun onFail(error_file: File) {
                    }
                })
        }


    /**
     * Prepares every panel once on create. It sets which rows and menu entries are visible, wires
     * the click listeners, asks the payment provider which terminal applies, restores each switch
     * from Preferences, and then attaches the settings listeners. It also fills the info panel,
     * starts the subscription refresh, and sets up the reservation lock spinner.
     */
    private fun init() {
        // For export database
        val rlExportDB: RelativeLayout = findViewById(R.id.relExportDB)
        // terminal_access is read from the app settings JSON as a string. The export row shows
        // only for "1" on a device that has not joined a local server.
        val terminalAccess: String =
            checkString(getAppSettingdataInJSON(this@SettingActivity).get("terminal_access"))
        if (terminalAccess == "1" && !isJoinSever(this)) {
            rlExportDB.visibility = View.VISIBLE
        } else {
            rlExportDB.visibility = View.GONE
        }
        //for show mall
        if (IsSingaporeAC(this) && !isJoinSever(this)) {
            // Singapore shows both the mall and ERP entries. Malaysia and Sri Lanka show the mall
            // entry only. A joined device shows neither.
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
            // The sports business type hides both server rows here. setJoinServerView can show the
            // local server row again when the join switch is off.
            findViewById<RelativeLayout>(R.id.rlLocalServer).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.rlJoinServer).visibility = View.GONE
        }
        // Sub device product image option
        if (isJoinSever(this)) {
            // Only joined devices offer the option to show product images for child products. The
            // value is kept in isShowImageChildEnable so that onBackPressed can report result 203
            // if it changes.
            findViewById<RelativeLayout>(R.id.rlShowSubDeviceProductImageOpt).visibility = View.VISIBLE
            findViewById<SwitchCompat>(R.id.swShowSubDeviceProductImageOpt).isChecked = isShowChildProductImg(this)
            isShowImageChildEnable = isShowChildProductImg(this)
        } else {
            findViewById<RelativeLayout>(R.id.rlShowSubDeviceProductImageOpt).visibility = View.GONE
        }


        // For Waiter App.
        if (!checkRetail(this) && !isJoinSever(this) && isTableEnable(this)) {
            // The waiter app entry requires a non-retail business that has not joined a server and
            // has tables enabled.
            findViewById<TextView>(R.id.tvWaiterApp).visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.tvWaiterApp).visibility = View.GONE
        }

        //for KDS client / server
        if(!checkRetail(this) && !isJoinSever(this)) {
            // The KDS and CDS entries are shown or hidden together, under the same rule.
            findViewById<TextView>(R.id.tvKDSsystem).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvCDSsystem).visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.tvKDSsystem).visibility = View.GONE
            findViewById<TextView>(R.id.tvCDSsystem).visibility = View.GONE
        }


        // For Kiosk setting.
        if (!checkRetail(this) && (isQueueNumber(this) || isTagNumberEnable(this)) && !isJoinSever(this)) {
            // The kiosk entry needs queue numbers or tag numbers on a non-retail device that has
            // not joined a server.
            findViewById<TextView>(R.id.tvKiosk).visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.tvKiosk).visibility = View.GONE
        }

        // For Guest Check.
        if (getAppSettingdataInJSON(this).isTable()) {
            // In table mode, the guest check, auto close and auto send rows appear together.
            findViewById<RelativeLayout>(R.id.rlGuestCheck).visibility = View.VISIBLE
            findViewById<RelativeLayout>(R.id.rlAutoCloseOrderSend).visibility = View.VISIBLE
            findViewById<RelativeLayout>(R.id.rlAutoSendOrderAfterPay).visibility = View.VISIBLE
            // Only a stored "true", in any case, checks the auto close switch. Any other value
            // leaves the switch as the layout created it.
            if (Preferences.getPreference(this, Consts.AUTO_CLOSE_AFTER_ORDER_SENT).equals(
                    "true",
                    ignoreCase = true
                )
            ) {
                findViewById<SwitchCompat>(R.id.swAutoCloseOrderSend).isChecked = true
            }
        } else {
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
            // The reservation entry follows the same rule as the tag number row. The lock time row
            // beneath it shows only while F&B reservation is on.
            findViewById<TextView>(R.id.tvReservationSetting).visibility = View.VISIBLE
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

        // The extra margin row is hidden for retail and for service-line businesses.
        if (!checkRetail(this) && !isServiceLine(this)) {
            findViewById<RelativeLayout>(R.id.rlPrintExtraMargin).visibility = View.VISIBLE
        } else {
            findViewById<RelativeLayout>(R.id.rlPrintExtraMargin).visibility = View.GONE
        }

        // Direct add to cart ON or off
        val mData = Preferences.getPreference(this@SettingActivity, Consts.DIRECT_ADD_CART)
        // Only the exact string "true" checks direct add to cart. An empty or missing preference
        // leaves it off.
        findViewById<SwitchCompat>(R.id.swDirectAddCart).isChecked = mData == "true"


        // These are click listeners, and a click listener does not run when isChecked is set in
        // code. That is why they can be wired before the switches below are restored.
        handleClickListener()
        // For layout change
        if (isBLayout(this)) {
            // The layout chooser highlights the active layout. The theme entry is hidden in the B
            // layout because that layout forces its own theme.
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
            // Sri Lanka always uses the OGF terminal and skips the provider check. The switch is
            // checked only when both the terminal id and the port are stored.
            findViewById<TextView>(R.id.tvPaymentTerminal).visibility = View.VISIBLE
            findViewById<RelativeLayout>(R.id.rlRmTerminal).visibility = View.VISIBLE
            // paymentTerminalType must be set before setupTerminalsTitle, because the title is
            // chosen from it.
            paymentTerminalType = "OGF"
            setupTerminalsTitle()
            // isFromIp is cleared before the switch is checked, so that the change listener, once
            // attached, sees a restored terminal and does not open the OGF entry dialog.
            if (Preferences.getPreference(this, "OGF_Terminal_ID").isNotEmpty() && Preferences.getPreference(this, "OGF_Port_NO").isNotEmpty()) {
                isFromIp = false
                findViewById<SwitchCompat>(R.id.swRMTerminal).isChecked = true
            }
        } else {
            // Payment terminal settings
            GetPaymentDetails.checkSmartPayEnable(this, object : OnReturnValue {
                // The provider check reports a tag. The payment terminal entry is made visible
                // first, and only the else branch hides it again.
                override fun onReturnValue(tag: String, result: Boolean) {
                    findViewById<TextView>(R.id.tvPaymentTerminal).visibility = View.VISIBLE
                    when (tag) {
                        "smart_pay" -> {
                            // For smart pay, only its own row is shown. Clearing payment_scan_type
                            // and then calling setScanType finds the value empty, so User is
                            // highlighted and "0" is written back.
                            findViewById<RelativeLayout>(R.id.rlSmartPay).visibility = View.VISIBLE
                            findViewById<RelativeLayout>(R.id.relTypeScan).visibility = View.GONE
                            findViewById<RelativeLayout>(R.id.rlIP88Terminal).visibility = View.GONE
                            findViewById<RelativeLayout>(R.id.rlRmTerminal).visibility = View.GONE
                            findViewById<RelativeLayout>(R.id.rlTillTerminal).visibility = View.GONE
                            Preferences.removePreference(this@SettingActivity, "payment_scan_type")
                            setScanType()
                        }

                        "ipay88" -> {
                            // For iPay88, the scan type row and the iPay88 row are shown. If an
                            // address is already stored, the switch is checked without reopening
                            // the address dialog.
                            findViewById<RelativeLayout>(R.id.rlSmartPay).visibility = View.GONE
                            findViewById<RelativeLayout>(R.id.relTypeScan).visibility = View.VISIBLE
                            findViewById<RelativeLayout>(R.id.rlIP88Terminal).visibility = View.VISIBLE
                            findViewById<RelativeLayout>(R.id.rlRmTerminal).visibility = View.GONE
                            findViewById<RelativeLayout>(R.id.rlTillTerminal).visibility = View.GONE
                            if (getIP88TerminalID(this@SettingActivity).isNotEmpty()) {
                                isFromIp = false
                                findViewById<SwitchCompat>(R.id.swIP88Terminal).isChecked = true
                            }
                            // The smart pay pairing and the RM and Till ids are removed, so a
                            // terminal from another provider cannot stay configured.
                            Preferences.removePreference(this@SettingActivity, "pair_smart_pay")
                            Preferences.removePreference(this@SettingActivity, "RM_Terminal_ID")
                            Preferences.removePreference(this@SettingActivity, "Till_Terminal_ID")
                            // An empty scan type defaults to "0" before setScanType paints the
                            // User choice.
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
                            // Storing the tag makes setupTerminalsTitle and showRMTerminalDialog
                            // use the Till texts and the Till_Terminal_ID key.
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
                                // A stored Till id restores the switch and also shows the back-end
                                // card charge row, which belongs only to a configured Till
                                // terminal.
                                if (Preferences.getPreference(this@SettingActivity, "Till_Terminal_ID").isNotEmpty()) {
                                    isFromIp = false
                                    findViewById<SwitchCompat>(R.id.swTillTerminal).isChecked = true
                                    findViewById<RelativeLayout>(R.id.rlBackendCCCharge).visibility = View.VISIBLE

                                }
                                // Once the Till terminal applies, the RM id, the smart pay pairing
                                // and the iPay88 address are removed.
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
                            // This branch mirrors the Till branch for rmPayment. It restores the
                            // RM switch from RM_Terminal_ID and removes the Till id, the pairing
                            // and the iPay88 address.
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
                            // Any other tag hides the payment terminal entry and the default card
                            // row, and clears the pairing and the scan type. setScanType then
                            // stores "0".
                            findViewById<RelativeLayout>(R.id.rlSmartPay).visibility = View.GONE
                            findViewById<RelativeLayout>(R.id.relTypeScan).visibility = View.GONE
                            findViewById<TextView>(R.id.tvPaymentTerminal).visibility = View.GONE
                            findViewById<RelativeLayout>(R.id.rlDefaultCreditDebitPayMethod).visibility = View.GONE
                            Preferences.removePreference(this@SettingActivity, "pair_smart_pay")
                            Preferences.removePreference(this@SettingActivity, "payment_scan_type")
                            setScanType()
                            // Only promptPay allows printing a payment QR on the guest check. The
                            // row still depends on the guest check setting.
                            if (tag == "promptPay") {
                                isShowGuestCheckQRPrint = true
                                setupPrintQRWithGuestCheckStatus()
                            }
                        }
                    }
                }
            })
        }

        // The mall switch is on when the stored mall details map has any entry, and the ERP switch
        // is on when the ERP details have any entry. ERP integration follows its own preference.
        val mallDetailsMap = mallDetails(this)
        val erpDetails = SallyPOSFileConfig.ERPDetails(this)
        findViewById<SwitchCompat>(R.id.swMallA).isChecked = mallDetailsMap.size > 0
        findViewById<SwitchCompat>(R.id.swERPA).isChecked = erpDetails.size > 0
        findViewById<SwitchCompat>(R.id.swERPIntegration).isChecked = Preferences.getPreference(this, Consts.ERP_INTEGRATION_SETTING) == "true"
        // Set here, after the mall and ERP switches are restored, and read by those switches'
        // handlers.
        isSelectMall = true
        // The edit and upload icons follow each switch, so they show only while that integration
        // is configured.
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
        // String preferences must equal "true". The boolean ones are read with
        // getPreference_boolean.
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
        // The smart pay switch is on when a paired terminal id is stored, whatever the provider
        // tag turns out to be.
        findViewById<SwitchCompat>(R.id.swSmartPay).isChecked = getSmartPayTerminalID(this).isNotEmpty()
        findViewById<SwitchCompat>(R.id.swPrintExtraMargin).isChecked =
          Preferences.getPreference_boolean(this,Consts.IS_PRINT_EXTRA_MARGIN)
        findViewById<SwitchCompat>(R.id.swSplitPayment).isChecked = Preferences.getPreference_boolean(this,Consts.IsSplitPaymentEnable)
        findViewById<SwitchCompat>(R.id.swAutoSendOrderAfterPay).isChecked = Preferences.getPreference_boolean(this,Consts.IsAutoSendOrderEnable)
        findViewById<SwitchCompat>(R.id.swShowProductImage).isChecked = isSubDeviceShowImageEnabled(this)
        findViewById<SwitchCompat>(R.id.swMasterShowProductImage).isChecked = isMasterDeviceShowImageEnabled(this)
        findViewById<SwitchCompat>(R.id.swBackendCCCharge).isChecked = isTillBackEndCCEnabled(this)
        findViewById<SwitchCompat>(R.id.swShowProductPrice).isChecked = isShowPriceEnabled(this,this@SettingActivity)
        // Snapshots for onBackPressed, taken before any listener can change them.
        isShowImageMasterEnable = isMasterDeviceShowImageEnabled(this)
        isShowPriceEnable = isShowPriceEnabled(this,this@SettingActivity)
        findViewById<SwitchCompat>(R.id.swEnableTagNo).isChecked = isEnableTagNo(this)

        val imidel = SystemPropManager.getModel()
        // The weight scale entry shows only on models whose name contains "D1w". Its two switches
        // are restored only on those models.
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

        // From here on, the switch listeners are attached. Every isChecked assignment above has
        // already happened, so none of them writes a preference or a log entry.
        handleCheckChangeListener()
        // The QR menu needs a device that has not joined a server, a non-retail business, and
        // checkQRMenuStatus. Otherwise the entry, the delivery entry and the type row are hidden.
        if (!isJoinSever(this@SettingActivity) && !checkRetail(this)) {
            if (checkQRMenuStatus(this)) {
                findViewById<TextView>(R.id.tvQRMainMenu).visibility=View.VISIBLE
                findViewById<SwitchCompat>(R.id.swQRMenu).isChecked = getOrSetQRMenuStatus(this@SettingActivity)
                qrMenuTypeView()
            }else{
                findViewById<TextView>(R.id.tvDeliverySetting).visibility = View.GONE
                findViewById<TextView>(R.id.tvQRMainMenu).visibility=View.GONE
                findViewById<RelativeLayout>(R.id.rlQRCodeType).visibility=View.GONE
                // The stored QR status and type are reset, so a QR menu that is unavailable cannot
                // keep a stale fixed or dynamic type.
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
        // The info panel is filled from stored values and the current Wi-Fi address. The expiry
        // date may be replaced later by apiCallForCheckSubscription.
        findViewById<TextView>(R.id.tvUsername).text = Preferences.getPreference(this, Consts.USER_NAME)
        findViewById<TextView>(R.id.tvSubscriptionExpiry).text = Preferences.getPreference(this, "expiry_date")
        findViewById<TextView>(R.id.tvTerminalName).text = Preferences.getPreference(this, Consts.TERMINAL_NAME)
        findViewById<TextView>(R.id.tvIP).text = getWifiIp(this)
        findViewById<TextView>(R.id.tvAppVersion).setText("5.0.9")
        // Called with no argument, the helper reads the stored delivery due minutes for display.
        findViewById<TextView>(R.id.tvDeliveryDueTime).text = getOrSetDeliveryDueMinute()

        // Runs once per create. The stored expiry shown above stays until a successful response
        // replaces it.
        apiCallForCheckSubscription()

        //Reservation FandB
        val timeAdapter = ArrayAdapter(
            this,
            if (getLayoutType(this@SettingActivity) == "S") R.layout.spinner_layout else R.layout.spinner_b_layout,
            timeInterval
        )
        // The spinner item layout depends on whether the stored layout type is "S".
        findViewById<Spinner>(R.id.spReservationTime).adapter = timeAdapter
        // getPosition returns -1 when the stored lock time is not one of the four choices. For
        // example, a stored "45" selects index 2, while a missing value selects index 0.
        val position = timeAdapter.getPosition(getOrSetLastSeReservationLockTime(this))
        if (position != -1) {
            findViewById<Spinner>(R.id.spReservationTime).setSelection(position)
        } else {
            findViewById<Spinner>(R.id.spReservationTime).setSelection(0)
        }

        // The listener is attached after the initial setSelection.
        findViewById<Spinner>(R.id.spReservationTime).onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parentView: AdapterView<*>,
                selectedItemView: View?,
                position: Int,
                id: Long,
            ) {
                // Stores the chosen string from timeInterval. For example, position 3 stores "60".
                getOrSetLastSeReservationLockTime(
                    this@SettingActivity,
                    timeInterval[position]
                )
            }

            override fun onNothingSelected(parentView: AdapterView<*>) {}
        }
        // A null status is ignored. Any reply from the QR status call overrides the switch the
        // user just turned.
        qrOrderViewModel.status.observe(this@SettingActivity) {
            if (it != null) {
                findViewById<SwitchCompat>(R.id.swQRMenu).isChecked = it
            }
        }
    }


    private fun onQrMenuAvailable(isAvailable: Boolean) {
        val swQrMenu = findViewById<SwitchCompat>(R.id.swQRMenu)
        swQrMenu.isChecked = isAvailable
        if(isAvailable) findViewById<TextView>(R.id.tvDeliverySetting).visibility = View.VISIBLE
    }

    /**
     * Runs on create and after every join switch click, so the lock on the printer switches
     * follows the current join state. For example, following the mother printer while joined
     * disables all four switches; not joined enables them.
     */
    fun setupPrinterSettings() {
        // printer options are locked while this device follows the mother printer on a joined server
        val isEnabled = !(isFollowMotherPrinter(this) && isJoinSever(this))
        findViewById<SwitchCompat>(R.id.swAutoSendOrderAfterPay).isEnabled = isEnabled
        findViewById<SwitchCompat>(R.id.swPrintExtraMargin).isEnabled = isEnabled
        findViewById<SwitchCompat>(R.id.swShowLogo).isEnabled = isEnabled
        findViewById<SwitchCompat>(R.id.swShowQrCode).isEnabled = isEnabled
    }

    /**
     * Turns the stored scan type into a two-way choice and paints it. "0" or empty selects User
     * and stores "0"; any other value selects Merchant and stores "1".
     */
    fun setScanType(){
        if (paymentScanType(this) == "0" || paymentScanType(this).isEmpty()) {
            findViewById<TextView>(R.id.tvUser).setBackgroundResource(R.drawable.bg_border_slayout)
            findViewById<TextView>(R.id.tvUser).setTextColor(ContextCompat.getColor(this, R.color.white))
            findViewById<TextView>(R.id.tvMerchant).setBackgroundColor(
                ContextCompat.getColor(
                    this,
                    R.color.white
                )
            )
            findViewById<TextView>(R.id.tvMerchant).setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.lightblue
                )
            )
            // Writing "0" back fixes an empty value, so later reads see a concrete choice.
            Preferences.setPreference(this, "payment_scan_type", "0")
        } else {
            findViewById<TextView>(R.id.tvMerchant).setBackgroundResource(R.drawable.bg_blue_settings)
            findViewById<TextView>(R.id.tvMerchant).setTextColor(ContextCompat.getColor(this, R.color.white))
            findViewById<TextView>(R.id.tvUser).setBackgroundColor(ContextCompat.getColor(this, R.color.white))
            findViewById<TextView>(R.id.tvUser).setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.lightblue
                )
            )
            // Any value other than "0" or empty, for example "2", is rewritten as "1".
            Preferences.setPreference(this, "payment_scan_type", "1")
        }

    }

    /**
     * Fills every label from StringFile, so calling it again after a language change redraws the
     * texts in the new language. It also reapplies the server views when their switches are
     * already checked.
     */
    private fun setLabel() {
        findViewById<TextView>(R.id.tvDirectAddCart).text = StringFile.direct_add_cart_txt
        findViewById<TextView>(R.id.tvSetting).text = StringFile.Settings_txt
        findViewById<TextView>(R.id.tvGeneral).text = StringFile.General_txt
        findViewById<TextView>(R.id.tvLanguage).text = StringFile.Change_Language_txt
        findViewById<TextView>(R.id.tvTheme).text = StringFile.Change_Theme_txt
        findViewById<TextView>(R.id.tvLabelGeneral).text = StringFile.General_txt
        findViewById<TextView>(R.id.tvSyncAfteropenshift).text = StringFile.Auto_Sync_After_Open_Shift_txt
        findViewById<TextView>(R.id.tvSyncAftercloseshift).text = StringFile.Auto_Sync_After_Close_Shift_txt
        findViewById<TextView>(R.id.tvLocalServer).text = StringFile.This_is_Local_Server_txt
        findViewById<TextView>(R.id.tvSmartPayCheck).text = StringFile.pair_smartpay_terminal_txt
        findViewById<TextView>(R.id.tvjoinServer).text = StringFile.Join_Local_Server_txt

        findViewById<TextView>(R.id.tvShowProductImage).text = StringFile.show_product_imagesub_device_txt
        findViewById<TextView>(R.id.tvMasterShowImage).text = StringFile.show_product_imagemaster_device_txt

        findViewById<TextView>(R.id.tvShowProductPrice).text = StringFile.show_price_product_txt
        findViewById<TextView>(R.id.tvShowLogo).text = StringFile.show_Logo_in_receipt_txt
        findViewById<TextView>(R.id.tvShowQrCode).text = StringFile.show_qrcode_in_receipt_txt

        findViewById<TextView>(R.id.tvLayouttype).text = StringFile.which_layout_do_you_prefer
        findViewById<TextView>(R.id.tvScantype).text = StringFile.which_type_you_want_to_scan_txt
        findViewById<TextView>(R.id.tvGuestCheck).text = StringFile.guest_check_normal_txt
        findViewById<TextView>(R.id.tvAutoCloseOrderSend).text = StringFile.auto_close_table_After_order_sent
        findViewById<TextView>(R.id.tvAutosync).text = StringFile.auto_sync
        findViewById<TextView>(R.id.tvExportDB).text = StringFile.share_db_txt
        findViewById<TextView>(R.id.tvAllowDualScreen).text = StringFile.allow_dual_screen
        findViewById<TextView>(R.id.tvTableLockUnloack).text = StringFile.Table_Locked_or_Unlock
        findViewById<TextView>(R.id.tvMallSetting).text = StringFile.mall_integration_setting_txt
        findViewById<TextView>(R.id.tvERPSetting).text = StringFile.erp_integration_setting_txt
        findViewById<TextView>(R.id.tvIMinWeight).text = StringFile.imin_weigth
        findViewById<TextView>(R.id.tvAllowIminWeight).text = StringFile.allow_imin_weight
        findViewById<TextView>(R.id.tvAllowRemovePeel).text = StringFile.remove_peel_txt
        findViewById<TextView>(R.id.tvPrintExtraMargin).text = StringFile.print_extra_margin_txt
        findViewById<TextView>(R.id.tvKDSsystem).text = StringFile.kitchen_display_system_title
        findViewById<TextView>(R.id.tvSplitPayment).text = StringFile.split_payment_txt
        findViewById<TextView>(R.id.tvAutoSendOrderAfterPay).text = StringFile.auto_send_order_payment_txt
        findViewById<TextView>(R.id.tvCDSsystem).text = StringFile.customer_display_system_title
        findViewById<TextView>(R.id.tvEnableTagNo).text = StringFile.enable_tag_no_txt
        findViewById<TextView>(R.id.tvShowSubDeviceProductImageOpt).text = StringFile.show_product_image_txt

        findViewById<TextView>(R.id.tvInfo).text = StringFile.info_txt
        findViewById<TextView>(R.id.tvUsernameTitle).text = StringFile.User_Name_txt
        findViewById<TextView>(R.id.tvSubscriptionExpiryTitle).text = StringFile.subscription_expiry_date_txt
        findViewById<TextView>(R.id.tvIPTitle).text = StringFile.ip_address_txt
        findViewById<TextView>(R.id.tvAppVersionTitle).text = StringFile.app_version_txt
        findViewById<TextView>(R.id.tvVersion).text = StringFile.version_txt
        findViewById<TextView>(R.id.tvTerminalNameTitle).text = StringFile.Terminal_Name_txt

        findViewById<TextView>(R.id.tvKiosk).text = StringFile.self_ordering_kiosk_title
        findViewById<TextView>(R.id.tvMallA).text = StringFile.pos_integration_txt
        findViewById<TextView>(R.id.tvQRMenu).text = StringFile.qr_menu_txt
        findViewById<TextView>(R.id.tvQRMainMenu).text = StringFile.qr_menu_txt

        findViewById<TextView>(R.id.tvReservationSetting).text = StringFile.reservation_setting_txt
        findViewById<TextView>(R.id.tvPreTableLock).text = StringFile.pre_table_lock_txt
        findViewById<TextView>(R.id.tvReservationFandB).text = StringFile.fb_reservation_tb_setting_txt

        findViewById<TextView>(R.id.tvQRCodeType).text = StringFile.qr_code_type_txt
        findViewById<TextView>(R.id.tvFixed).text = StringFile.fixed_txt
        findViewById<TextView>(R.id.tvDynamic).text = StringFile.dynamic_txt

        findViewById<TextView>(R.id.tvIP88Terminal).text = StringFile.ipay88_terminal_txt
        // Sets the terminal title from paymentTerminalType. While the type is unset nothing is
        // set, and init calls it again once a provider tag arrives.
        setupTerminalsTitle()

        findViewById<TextView>(R.id.tvBLayout).text = StringFile.blayout_txt
        findViewById<TextView>(R.id.tvSLayout).text = StringFile.slayout_txt
        findViewById<TextView>(R.id.tvUser).text = StringFile.user_txt
        findViewById<TextView>(R.id.tvMerchant).text = StringFile.merchant_txt
        findViewById<TextView>(R.id.tvFTPLog).text = StringFile.FTP_Logs_txt
        findViewById<TextView>(R.id.tvERPFTPLog).text = StringFile.FTP_Logs_txt
        findViewById<TextView>(R.id.tvWaiterApp).text = StringFile.waiter_app_txt
        findViewById<TextView>(R.id.tvTerminalNotification).text = StringFile.terminal_notification_list

        findViewById<TextView>(R.id.tvPaymentTerminal).text = StringFile.payment_terminal_txt
        findViewById<TextView>(R.id.tvBackendCCCharge).text = StringFile.backendCCCharge
        findViewById<TextView>(R.id.tvDefaultCreditDebitPayMethod).text = StringFile.credit_debit_card_default_txt
        findViewById<TextView>(R.id.tvPrintPaymentQRGuestCheck).text = StringFile.print_payment_qr_promptypay

        findViewById<TextView>(R.id.tvDeliverySetting).text = StringFile.delivery_setting_txt
        // isRefresh true redraws the views without marking this as a user toggle, so the refresh
        // flags used by onBackPressed stay as they were.
        if (findViewById<SwitchCompat>(R.id.swLocalServer).isChecked) {
            setLocalServiewView(true)
        }

        if (findViewById<SwitchCompat>(R.id.swJoinLocalserver).isChecked) {
            setJoinServerView(true)
        }
        findViewById<TextView>(R.id.tvAllowRemovePeel).text = StringFile.remove_peel_txt
        findViewById<TextView>(R.id.tvDeliveryUrl).text = StringFile.delivery_URL
        findViewById<TextView>(R.id.tvDeliveryDueTimeTitle).text = StringFile.delivery_due_time

    }

    /**
     * OGF reuses the RM row with its own title. Any other type leaves both titles untouched.
     */
    private fun setupTerminalsTitle() {
        when(paymentTerminalType) {
            "rmPayment" -> findViewById<TextView>(R.id.tvRMTerminal).text = StringFile.rm_terminal_txt
            "Till" -> findViewById<TextView>(R.id.tvTillTerminal).text = StringFile.till_terminal_txt
            "OGF" -> findViewById<TextView>(R.id.tvRMTerminal).text = StringFile.ogfRewardTerminalTxt
        }
    }


    /**
     * Applies the local-server switch to the view and to Preferences. It is called with isRefresh
     * after a redraw, and without it after the user taps the switch.
     */
    private fun setLocalServiewView(isRefresh : Boolean = false) {
        val sw = findViewById<SwitchCompat>(R.id.swLocalServer)
        // While this device acts as the local server it cannot join another one, so the join row
        // is hidden and JOINLOCALSERVER is stored as "false".
        if (sw.isChecked) {
            // Only a user toggle sets isThisRefreshWithLocal. A redraw from setLabel leaves it
            // unchanged.
            if (!isRefresh) {
                isThisRefreshWithLocal = true
            }
            isThisRefreshWithJoin = false

            findViewById<ImageView>(R.id.ivqrcode).visibility=View.VISIBLE
            findViewById<RelativeLayout>(R.id.rlJoinServer).visibility=View.GONE
            findViewById<RelativeLayout>(R.id.rlShowProductImage).visibility=View.VISIBLE
            // Table locking is offered only in table mode. Outside it, the preference is forced to
            // "false".
            if(CommonUtils.isTable(this)){findViewById<RelativeLayout>(R.id.rlTableLockUnlock).visibility=View.VISIBLE
            } else {
                Preferences.setPreference(this, Consts.TABLELOCKEDORUNLOCK, "false")
            }

            Preferences.run {
                setPreference(this@SettingActivity, Consts.LOCALSERVER, "true")
                setPreferenceApply(this@SettingActivity, Consts.JOINLOCALSERVER, "false")
            }
        } else {
            // Turning the local server off hides its QR icon and the scan icon, shows the join row
            // again, and clears table locking, which needs a local server.
            isThisRefreshWithLocal = false
            findViewById<ImageView>(R.id.ivqrcode).visibility=View.GONE
            findViewById<RelativeLayout>(R.id.rlJoinServer).visibility=View.VISIBLE
            findViewById<RelativeLayout>(R.id.rlShowProductImage).visibility=View.GONE
            findViewById<ImageView>(R.id.imgScanQR).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.rlTableLockUnlock).visibility=View.GONE
            Preferences.setPreference(this, Consts.TABLELOCKEDORUNLOCK, "false")
            Preferences.setPreference(this, Consts.LOCALSERVER,"false")
        }


    }


    // Shows or hides setting entries depending on whether the join-server switch is on.
    private fun setJoinServerView(isRefresh: Boolean = false) {
        // A joined device hides every menu entry and row that belongs to the main device. It
        // resets their preferences and unchecks the matching switches, so nothing enabled before
        // the join stays active.
        if (findViewById<SwitchCompat>(R.id.swJoinLocalserver).isChecked) {
            // Only a user-driven call, such as after a successful join scan, marks the join as
            // new. onBackPressed then returns 201.
            if (!isRefresh) {
                isThisRefreshWithJoin = true
            }
            isThisRefreshWithLocal = false
            findViewById<RelativeLayout>(R.id.rlMasterShowProductImage).visibility = View.GONE
            findViewById<TextView>(R.id.tvQRMainMenu).visibility = View.GONE
            findViewById<TextView>(R.id.tvDeliverySetting).visibility = View.GONE
            findViewById<TextView>(R.id.tvMallSetting).visibility = View.GONE
            findViewById<TextView>(R.id.tvERPSetting).visibility = View.GONE
            findViewById<TextView>(R.id.tvWaiterApp).visibility = View.GONE
            findViewById<TextView>(R.id.tvKDSsystem).visibility = View.GONE
            findViewById<TextView>(R.id.tvCDSsystem).visibility = View.GONE
            findViewById<TextView>(R.id.tvReservationSetting).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.rlEnableTagNo).visibility = View.GONE
            // The weight scale entry stays available on joined devices, on models whose name
            // contains "D1w".
            val model = SystemPropManager.getModel()
            if (model.contains("D1w")) {
                findViewById<TextView>(R.id.tvIMinWeight).visibility = View.VISIBLE
            } else {
                findViewById<TextView>(R.id.tvIMinWeight).visibility = View.GONE
            }
            findViewById<TextView>(R.id.tvKiosk).visibility = View.GONE
            findViewById<TextView>(R.id.tvTerminalNotification).visibility = View.GONE
            // An app panel may be open while its menu entry disappears, so all of them are closed.
            hideOtherAppView()
            findViewById<RelativeLayout>(R.id.rlShowSubDeviceProductImageOpt).visibility = View.VISIBLE
            findViewById<RelativeLayout>(R.id.rlAutoSyncAfterOpenShift).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.rlAutoSyncAfterCloseShift).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.rlTableLockUnlock).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.rlLocalServer).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.rlAutoSync).visibility = View.GONE
            findViewById<ImageView>(R.id.imgScanQR).visibility = View.VISIBLE
            // These writes mirror the switches being unchecked just below.
            Preferences.setPreference(this, Consts.SYNCAFTEROPENSHIFT, "false")
            Preferences.setPreference(this, Consts.TABLELOCKEDORUNLOCK, "false")
            Preferences.setPreference(this, Consts.LOCALSERVER, "false")
            Preferences.setPreference(this, Consts.AUTOSYNC, "false")
            Preferences.setPreference(this, Consts.QRMENUENABLESTATUS, "false")
            Preferences.setPreference(this, Consts.QRMENUTYPE, "")
            Preferences.setPreference(this, Consts.PREF_ENABLE_CDS_NOTIFICATIONS, false)
            Preferences.setPreferenceApply(this, Consts.IS_ENABLE_TAG_NO, false)
            findViewById<SwitchCompat>(R.id.swAutosync).isChecked = false
            findViewById<SwitchCompat>(R.id.swSyncAfteropenshift).isChecked = false
            findViewById<SwitchCompat>(R.id.swSyncAftercloseshift).isChecked = false
            findViewById<SwitchCompat>(R.id.swTableLockUnloack).isChecked = false

        } else {
            // Leaving the join switch off clears the child product image option, which exists only
            // on joined devices.
            setShowChildProductImg(false)
            isThisRefreshWithJoin = false
            // The QR entry returns unless the business is retail or the QR menu is unavailable.
            // The delivery entry also needs the QR switch to be on.
            findViewById<TextView>(R.id.tvQRMainMenu).visibility =
                if (checkRetail() || !checkQRMenuStatus(this)) View.GONE else View.VISIBLE
            findViewById<TextView>(R.id.tvDeliverySetting).visibility =
                if (!checkRetail() && findViewById<SwitchCompat>(R.id.swQRMenu).isChecked) View.VISIBLE else View.GONE
            // The mall entry returns for Singapore, Malaysia and Sri Lanka, matching the region
            // rule in init.
            findViewById<TextView>(R.id.tvMallSetting).visibility =
                if (IsSingaporeAC(this) || IsMYCountry(this) || IsSriLankaAC(this)) View.VISIBLE else View.GONE
            findViewById<TextView>(R.id.tvKDSsystem).visibility =
                if (checkRetail()) View.GONE else View.VISIBLE
            findViewById<TextView>(R.id.tvCDSsystem).visibility =
                if (checkRetail()) View.GONE else View.VISIBLE
            findViewById<TextView>(R.id.tvReservationSetting).visibility =
                if (isTableEnable()) View.VISIBLE else View.GONE

            findViewById<TextView>(R.id.tvTerminalNotification).visibility = View.VISIBLE

            // The ERP entry is shown again only for Singapore.
            if (IsSingaporeAC())
                findViewById<TextView>(R.id.tvERPSetting).visibility = View.VISIBLE
            findViewById<RelativeLayout>(R.id.rlMasterShowProductImage).visibility = View.VISIBLE
            findViewById<RelativeLayout>(R.id.rlAutoSyncAfterOpenShift).visibility = View.VISIBLE
            findViewById<RelativeLayout>(R.id.rlAutoSyncAfterCloseShift).visibility = View.VISIBLE
            // Table lock and tag number rows return only in table mode.
            if (isTableEnable()) {
                findViewById<RelativeLayout>(R.id.rlTableLockUnlock).visibility = View.VISIBLE
                findViewById<RelativeLayout>(R.id.rlEnableTagNo).visibility = View.VISIBLE
            }
            findViewById<RelativeLayout>(R.id.rlLocalServer).visibility = View.VISIBLE
            findViewById<RelativeLayout>(R.id.rlShowQrcodeReceipt).visibility = View.VISIBLE
            findViewById<RelativeLayout>(R.id.rlShowLogoInReceipt).visibility = View.VISIBLE
            findViewById<RelativeLayout>(R.id.rlAutoSync).visibility = View.VISIBLE

            findViewById<RelativeLayout>(R.id.rlShowSubDeviceProductImageOpt).visibility = View.GONE
            findViewById<ImageView>(R.id.imgScanQR).visibility = View.GONE

            val model = SystemPropManager.getModel()
            if (model.contains("D1w")) {
                findViewById<TextView>(R.id.tvIMinWeight).visibility = View.VISIBLE
            }


            // The waiter app entry follows the same rule as in init: non-retail, not joined, and
            // tables enabled.
            if (checkRetail()) {
                findViewById<TextView>(R.id.tvWaiterApp).visibility = View.GONE
            } else {
                if (!isJoinSever(this) && isTableEnable())
                    findViewById<TextView>(R.id.tvWaiterApp).visibility = View.VISIBLE
                else findViewById<TextView>(R.id.tvWaiterApp).visibility = View.GONE
            }
            isThisRefreshWithJoin = false
        }
        // isJoinSever reads the stored join state, so callers update JOINLOCALSERVER before
        // calling this method to get the right export row.
        if (checkString(
                getAppSettingdataInJSON(this)["terminal_access"]) == "1"
            && !isJoinSever(this)
        ) {
            findViewById<RelativeLayout>(R.id.relExportDB).visibility = View.VISIBLE
        } else {
            findViewById<RelativeLayout>(R.id.relExportDB).visibility = View.GONE
        }
    }


    // Shows the settings panel for the chosen side menu entry and hides the others.
    private fun handleSideMenuClicked(id: Int) {
        // Ids are matched as raw integers. An id that matches no branch falls into the empty else
        // branch and changes nothing.
        when (id) {
            // ERP integration
            2131297857 -> {
                // Each panel branch shows its own panel and hides all the other panels of the left
                // side. hideOtherAppView then closes the shared app container.
                findViewById<TextView>(R.id.tvERPA).text = StringFile.erp_integration_txt
                findViewById<TextView>(R.id.tvLabelGeneral).text = StringFile.erp_integration_setting_txt
                findViewById<LinearLayout>(R.id.llERPSeting).visibility = View.VISIBLE
                // Menus
                findViewById<LinearLayout>(R.id.llQRMenu).visibility = View.GONE
                findViewById<LinearLayout>(R.id.llMallSeting).visibility = View.GONE
                findViewById<LinearLayout>(R.id.llIminSetting).visibility = View.GONE
                findViewById<LinearLayout>(R.id.llInfoSetting).visibility = View.GONE
                findViewById<NestedScrollView>(R.id.nsGeneral).visibility = View.GONE
                findViewById<LinearLayout>(R.id.llReservationSetting).visibility = View.GONE
                findViewById<LinearLayout>(R.id.llPaymentTerminal).visibility = View.GONE
                findViewById<LinearLayout>(R.id.llDeliveryDetails).visibility = View.GONE
                hideOtherAppView()
            }
            // General
            2131297893 -> {
                findViewById<TextView>(R.id.tvLabelGeneral).text = StringFile.General_txt
                findViewById<NestedScrollView>(R.id.nsGeneral).visibility = View.VISIBLE
                // Menus
                findViewById<LinearLayout>(R.id.llQRMenu).visibility = View.GONE
                findViewById<LinearLayout>(R.id.llMallSeting).visibility = View.GONE
                findViewById<LinearLayout>(R.id.llERPSeting).visibility = View.GONE
                findViewById<LinearLayout>(R.id.llIminSetting).visibility = View.GONE
                findViewById<LinearLayout>(R.id.llInfoSetting).visibility = View.GONE
                findViewById<LinearLayout>(R.id.llPaymentTerminal).visibility = View.GONE
                findViewById<LinearLayout>(R.id.llReservationSetting).visibility = View.GONE
                findViewById<LinearLayout>(R.id.llDeliveryDetails).visibility = View.GONE
                hideOtherAppView()
            }
            // Info
            2131297907 -> {
                findViewById<LinearLayout>(R.id.llInfoSetting).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvLabelGeneral).text = StringFile.info_txt
                // Menus
                findViewById<LinearLayout>(R.id.llQRMenu).visibility = View.GONE
                findViewById<LinearLayout>(R.id.llMallSeting).visibility = View.GONE
                findViewById<LinearLayout>(R.id.llERPSeting).visibility = View.GONE
                findViewById<NestedScrollView>(R.id.nsGeneral).visibility = View.GONE
                findViewById<LinearLayout>(R.id.llIminSetting).visibility = View.GONE
                findViewById<LinearLayout>(R.id.llPaymentTerminal).visibility = View.GONE
                findViewById<LinearLayout>(R.id.llReservationSetting).visibility = View.GONE
                findViewById<LinearLayout>(R.id.llDeliveryDetails).visibility = View.GONE
                hideOtherAppView()
            }
            // iMin weight scale
            2131297902 -> {
                findViewById<TextView>(R.id.tvLabelGeneral).text = StringFile.imin_weigth
                findViewById<LinearLayout>(R.id.llIminSetting).visibility = View.VISIBLE
                // Menus
                findViewById<LinearLayout>(R.id.llPaymentTerminal).visibility = View.GONE
                findViewById<LinearLayout>(R.id.llQRMenu).visibility = View.GONE
                findViewById<LinearLayout>(R.id.llMallSeting).visibility = View.GONE
                findViewById<LinearLayout>(R.id.llERPSeting).visibility = View.GONE
                findViewById<LinearLayout>(R.id.llInfoSetting).visibility = View.GONE
                findViewById<NestedScrollView>(R.id.nsGeneral).visibility = View.GONE
                findViewById<LinearLayout>(R.id.llReservationSetting).visibility = View.GONE
                findViewById<LinearLayout>(R.id.llDeliveryDetails).visibility = View.GONE
                hideOtherAppView()
            }
            // Mall integration
            2131298043 -> {
                findViewById<TextView>(R.id.tvMallA).text = StringFile.pos_integration_txt
                findViewById<TextView>(R.id.tvLabelGeneral).text = StringFile.mall_integration_setting_txt
                findViewById<LinearLayout>(R.id.llMallSeting).visibility = View.VISIBLE
                // Menus
                findViewById<LinearLayout>(R.id.llQRMenu).visibility = View.GONE
                findViewById<LinearLayout>(R.id.llERPSeting).visibility = View.GONE
                findViewById<LinearLayout>(R.id.llIminSetting).visibility = View.GONE
                findViewById<LinearLayout>(R.id.llInfoSetting).visibility = View.GONE
                findViewById<NestedScrollView>(R.id.nsGeneral).visibility = View.GONE
                findViewById<LinearLayout>(R.id.llReservationSetting).visibility = View.GONE
                findViewById<LinearLayout>(R.id.llPaymentTerminal).visibility = View.GONE
                findViewById<LinearLayout>(R.id.llDeliveryDetails).visibility = View.GONE
                hideOtherAppView()
            }
            // QR menu
            2131298212 -> {
                findViewById<TextView>(R.id.tvLabelGeneral).text = StringFile.qr_menu_txt
                findViewById<LinearLayout>(R.id.llQRMenu).visibility = View.VISIBLE
                // Menus
                findViewById<LinearLayout>(R.id.llMallSeting).visibility = View.GONE
                findViewById<LinearLayout>(R.id.llERPSeting).visibility = View.GONE
                findViewById<LinearLayout>(R.id.llIminSetting).visibility = View.GONE
                findViewById<LinearLayout>(R.id.llInfoSetting).visibility = View.GONE
                findViewById<NestedScrollView>(R.id.nsGeneral).visibility = View.GONE
                findViewById<LinearLayout>(R.id.llReservationSetting).visibility = View.GONE
                findViewById<LinearLayout>(R.id.llPaymentTerminal).visibility = View.GONE
                findViewById<LinearLayout>(R.id.llDeliveryDetails).visibility = View.GONE
                hideOtherAppView()
            }
            // Reservation settings
            2131298256 -> {
                findViewById<TextView>(R.id.tvLabelGeneral).text = StringFile.reservation_setting_txt
                // Menus
                findViewById<LinearLayout>(R.id.llQRMenu).visibility = View.GONE
                findViewById<LinearLayout>(R.id.llMallSeting).visibility = View.GONE
                findViewById<LinearLayout>(R.id.llERPSeting).visibility = View.GONE
                findViewById<NestedScrollView>(R.id.nsGeneral).visibility = View.GONE
                findViewById<LinearLayout>(R.id.llIminSetting).visibility = View.GONE
                findViewById<LinearLayout>(R.id.llInfoSetting).visibility = View.GONE
                findViewById<LinearLayout>(R.id.llReservationSetting).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.llPaymentTerminal).visibility = View.GONE
                findViewById<LinearLayout>(R.id.llDeliveryDetails).visibility = View.GONE
                hideOtherAppView()
            }
            // Customer display system
            2131297757 -> {
                findViewById<TextView>(R.id.tvLabelGeneral).text = StringFile.customer_display_system_title
                // Left side all hidden
                findViewById<LinearLayout>(R.id.llQRMenu).visibility = View.GONE
                findViewById<LinearLayout>(R.id.llMallSeting).visibility = View.GONE
                findViewById<LinearLayout>(R.id.llERPSeting).visibility = View.GONE
                findViewById<NestedScrollView>(R.id.nsGeneral).visibility = View.GONE
                findViewById<LinearLayout>(R.id.llIminSetting).visibility = View.GONE
                findViewById<LinearLayout>(R.id.llInfoSetting).visibility = View.GONE
                findViewById<LinearLayout>(R.id.llPaymentTerminal).visibility = View.GONE
                findViewById<LinearLayout>(R.id.llReservationSetting).visibility = View.GONE
                findViewById<LinearLayout>(R.id.llDeliveryDetails).visibility = View.GONE
                // The app panel branches hide the other four app panels first and show their own
                // last. Each call commits its fragment transaction before the next call.
                waiterAppUi()
                kdsAppUi()
                kioskAppUi()
                terminalListUi()
                // Right side UI for CDS
                cdsAppUi(true)
            }
            // Waiter app
            2131298433 -> {
                findViewById<TextView>(R.id.tvLabelGeneral).text = StringFile.waiter_app_txt
                // Left side all hidden
                findViewById<LinearLayout>(R.id.llQRMenu).visibility = View.GONE
                findViewById<LinearLayout>(R.id.llMallSeting).visibility = View.GONE
                findViewById<LinearLayout>(R.id.llERPSeting).visibility = View.GONE
                findViewById<NestedScrollView>(R.id.nsGeneral).visibility = View.GONE
                findViewById<LinearLayout>(R.id.llIminSetting).visibility = View.GONE
                findViewById<LinearLayout>(R.id.llInfoSetting).visibility = View.GONE
                findViewById<LinearLayout>(R.id.llReservationSetting).visibility = View.GONE
                findViewById<LinearLayout>(R.id.llPaymentTerminal).visibility = View.GONE
                findViewById<LinearLayout>(R.id.llDeliveryDetails).visibility = View.GONE
                kdsAppUi()
                cdsAppUi()
                kioskAppUi()
                terminalListUi()
                // Right side UI for Waiter
                waiterAppUi(true)
            }
            // Kitchen display system
            2131297925 -> {
                findViewById<TextView>(R.id.tvLabelGeneral).text = StringFile.kitchen_display_system_title
                // Left side all hidden
                findViewById<LinearLayout>(R.id.llQRMenu).visibility = View.GONE
                findViewById<LinearLayout>(R.id.llMallSeting).visibility = View.GONE
                findViewById<LinearLayout>(R.id.llERPSeting).visibility = View.GONE
                findViewById<NestedScrollView>(R.id.nsGeneral).visibility = View.GONE
                findViewById<LinearLayout>(R.id.llIminSetting).visibility = View.GONE
                findViewById<LinearLayout>(R.id.llInfoSetting).visibility = View.GONE
                findViewById<LinearLayout>(R.id.llPaymentTerminal).visibility = View.GONE
                findViewById<LinearLayout>(R.id.llReservationSetting).visibility = View.GONE
                findViewById<LinearLayout>(R.id.llDeliveryDetails).visibility = View.GONE
                waiterAppUi()
                cdsAppUi()
                kioskAppUi()
                terminalListUi()
                // Right side UI for KDS
                kdsAppUi(true)
            }
            // Self ordering kiosk
            2131297927 -> {
                findViewById<TextView>(R.id.tvLabelGeneral).text = StringFile.self_ordering_kiosk_title
                // Left side all hidden
                findViewById<LinearLayout>(R.id.llQRMenu).visibility = View.GONE
                findViewById<LinearLayout>(R.id.llMallSeting).visibility = View.GONE
                findViewById<LinearLayout>(R.id.llERPSeting).visibility = View.GONE
                findViewById<NestedScrollView>(R.id.nsGeneral).visibility = View.GONE
                findViewById<LinearLayout>(R.id.llIminSetting).visibility = View.GONE
                findViewById<LinearLayout>(R.id.llInfoSetting).visibility = View.GONE
                findViewById<LinearLayout>(R.id.llPaymentTerminal).visibility = View.GONE
                findViewById<LinearLayout>(R.id.llReservationSetting).visibility = View.GONE
                findViewById<LinearLayout>(R.id.llDeliveryDetails).visibility = View.GONE
                waiterAppUi()
                kdsAppUi()
                cdsAppUi()
                terminalListUi()
                // Right side UI for Kiosk
                kioskAppUi(true)
            }
            // Payment terminal
            2131298130 -> {
                // The payment terminal panel uses the left-side layout, so every app panel is
                // closed, including the terminal list.
                findViewById<LinearLayout>(R.id.llPaymentTerminal).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvLabelGeneral).text = StringFile.payment_terminal_txt
                // Menus
                findViewById<LinearLayout>(R.id.llQRMenu).visibility = View.GONE
                findViewById<LinearLayout>(R.id.llMallSeting).visibility = View.GONE
                findViewById<LinearLayout>(R.id.llERPSeting).visibility = View.GONE
                findViewById<NestedScrollView>(R.id.nsGeneral).visibility = View.GONE
                findViewById<LinearLayout>(R.id.llIminSetting).visibility = View.GONE
                findViewById<LinearLayout>(R.id.llInfoSetting).visibility = View.GONE
                findViewById<LinearLayout>(R.id.llReservationSetting).visibility = View.GONE
                findViewById<LinearLayout>(R.id.llDeliveryDetails).visibility = View.GONE
                waiterAppUi()
                kdsAppUi()
                cdsAppUi()
                kioskAppUi()
                terminalListUi(false)
                // Each opening refreshes the smart pay switch and the default card row, which may
                // have changed through dialogs since init.
                setupDefaultCCDCPayWithTerminal()
            }
            // Terminal notification list
            2131298376 -> {
                findViewById<TextView>(R.id.tvLabelGeneral).text = StringFile.terminal_notification_list
                // Left side all hidden
                findViewById<LinearLayout>(R.id.llQRMenu).visibility = View.GONE
                findViewById<LinearLayout>(R.id.llMallSeting).visibility = View.GONE
                findViewById<LinearLayout>(R.id.llERPSeting).visibility = View.GONE
                findViewById<NestedScrollView>(R.id.nsGeneral).visibility = View.GONE
                findViewById<LinearLayout>(R.id.llIminSetting).visibility = View.GONE
                findViewById<LinearLayout>(R.id.llInfoSetting).visibility = View.GONE
                findViewById<LinearLayout>(R.id.llPaymentTerminal).visibility = View.GONE
                findViewById<LinearLayout>(R.id.llReservationSetting).visibility = View.GONE
                findViewById<LinearLayout>(R.id.llDeliveryDetails).visibility = View.GONE
                waiterAppUi()
                kdsAppUi()
                cdsAppUi()
                kioskAppUi()
                // Right side UI for the terminal list
                terminalListUi(true)
            }
            // Language
            2131298014 -> {
                // Language and theme only open the shared dialog. The current panel stays as it
                // is.
                setupLanguageORThemeClick("IsFromLanguage")
            }
            // Theme
            2131298383 -> {
                setupLanguageORThemeClick("IsFromTheme")
            }
            // Delivery settings
            2131297836 -> {
                // The delivery panel is reached only while the QR menu entry and its switch allow
                // the delivery entry to show.
                findViewById<TextView>(R.id.tvLabelGeneral).text = StringFile.delivery_setting_txt
                findViewById<LinearLayout>(R.id.llDeliveryDetails).visibility = View.VISIBLE
                // Menus
                findViewById<LinearLayout>(R.id.llMallSeting).visibility = View.GONE
                findViewById<LinearLayout>(R.id.llERPSeting).visibility = View.GONE
                findViewById<LinearLayout>(R.id.llIminSetting).visibility = View.GONE
                findViewById<LinearLayout>(R.id.llInfoSetting).visibility = View.GONE
                findViewById<NestedScrollView>(R.id.nsGeneral).visibility = View.GONE
                findViewById<LinearLayout>(R.id.llQRMenu).visibility = View.GONE
                findViewById<LinearLayout>(R.id.llReservationSetting).visibility = View.GONE
                findViewById<LinearLayout>(R.id.llPaymentTerminal).visibility = View.GONE
                hideOtherAppView()
            }
            else -> {}
        }
    }


    /**
     * Wires the plain click actions: delivery QR, database export, delivery due time, join scan,
     * layout and scan type choice, FTP logs, back, and the mall and ERP upload and edit icons.
     */
    private fun handleClickListener() {

        findViewById<ImageView>(R.id.imgDeliveryUrlQR).setOnClickListener {
            // The delivery link is built from the dynamic API url with every "/api/" removed.
            // "/qrmenu/site/delivery?param=" and the selected branch id are then appended.
            QrCodeShowFragment.newInstance(
                "DeliveryQR",
                getDynamicUrl(this).replace("/api/", "") + "/qrmenu/site/delivery?param=" + getSelectedBranchID(this),
                otherData = hashMapOf(Pair("isForDelivery", true))
            ).show(supportFragmentManager, "deliveryQR")
        }
        findViewById<RelativeLayout>(R.id.relExportDB).setOnClickListener {
            // Export failures are caught and their message is shown to the user.
            try {
                FileProvider.exportUserContent(this)
            } catch (e: Exception) {
                setLog("exportDB: " + e.message)
                showToast(this, e.message ?: e.toString())
            }
        }
        // Opens the timer dialog in "delivery" mode. Its result callback saves and shows the
        // minutes.
        findViewById<RelativeLayout>(R.id.rlDeliveryDueTime).setOnClickListener {
            val fragment = SettingTimerSetFragment.newInstance("delivery")
            // The dialog saves nothing in delivery mode, so the entered minutes are stored and shown here.
            fragment.onResult = { minutes, _ ->
                getOrSetDeliveryDueMinute(minutes)
                findViewById<TextView>(R.id.tvDeliveryDueTime).text = minutes
            }
            fragment.show(supportFragmentManager, "")
        }
        // Scanning the main device's QR is the only step this icon starts. The join itself happens
        // in openCameraFragment.
        findViewById<ImageView>(R.id.imgScanQR).setOnClickListener {
            openCameraFragment()
        }
        // Does nothing when S is already active. Otherwise it stores and sets the global layout,
        // tells the drawer to rebuild, and reselects a menu entry.
        findViewById<TextView>(R.id.tvSLayout).setOnClickListener {
            if (StringFile.layoutType != "S") {
                findViewById<TextView>(R.id.tvSLayout).setBackgroundResource(R.drawable.bg_border_slayout)
                findViewById<TextView>(R.id.tvSLayout).setTextColor(ContextCompat.getColor(this, R.color.white))
                findViewById<TextView>(R.id.tvTheme).visibility = View.VISIBLE

                findViewById<TextView>(R.id.tvBLayout).setBackgroundColor(ContextCompat.getColor(this, R.color.white))
                findViewById<TextView>(R.id.tvBLayout).setTextColor(ContextCompat.getColor(this, R.color.lightblue))

                // Both the stored preference and StringFile.layoutType change, so this screen and
                // later screens agree.
                Preferences.setPreference(this, Consts.LAYOUTTYPE, "S")
                StringFile.layoutType = "S"
                RefreshTablePaxModel.getInstance().setValuesForDrawer("ChangeLayout")
                // Passes the same raw id that the General branch of handleSideMenuClicked matches,
                // so the view model redraws the highlight in the new layout.
                mAppSettingViewModel.setSelectedTextViewId(2131297893)
            }
        }
        // Does nothing when B is already active. Switching hides the theme entry, because the B
        // layout forces its own theme.
        findViewById<TextView>(R.id.tvBLayout).setOnClickListener {
            if (StringFile.layoutType != "B") {
                findViewById<TextView>(R.id.tvBLayout).setBackgroundResource(R.drawable.bg_border_slayout)
                findViewById<TextView>(R.id.tvBLayout).setTextColor(ContextCompat.getColor(this, R.color.white))

                findViewById<TextView>(R.id.tvSLayout).setBackgroundColor(ContextCompat.getColor(this, R.color.white))
                findViewById<TextView>(R.id.tvSLayout).setTextColor(ContextCompat.getColor(this, R.color.lightblue))
                findViewById<TextView>(R.id.tvTheme).visibility = View.GONE

                Preferences.setPreference(this, Consts.LAYOUTTYPE, "B")
                StringFile.layoutType = "B"
                RefreshTablePaxModel.getInstance().setValuesForDrawer("ChangeLayout")

                // The B layout always falls back to the yellow theme
                Preferences.removePreference(this, Consts.CURRENTTHEME)
                // The preference is written before StringFile.color reads it back. Colors.AppColor
                // then recomputes the theme colours from that value.
                Preferences.setPreference(App.context, Consts.CURRENTTHEME, "Yellow")
                StringFile.newColor = "Yellow"
                StringFile.color = Preferences.getPreference(App.context, Consts.CURRENTTHEME)
                Colors.AppColor()
                mAppSettingViewModel.setSelectedTextViewId(2131297893)
            }
        }

        // User and Merchant store scan types "0" and "1", the same values setScanType paints. Each
        // tap also writes an employee log entry.
        findViewById<TextView>(R.id.tvUser).setOnClickListener {
            findViewById<TextView>(R.id.tvUser).setBackgroundResource(R.drawable.bg_border_slayout)
            findViewById<TextView>(R.id.tvUser).setTextColor(ContextCompat.getColor(this, R.color.white))

            findViewById<TextView>(R.id.tvMerchant).setBackgroundColor(ContextCompat.getColor(this, R.color.white))
            findViewById<TextView>(R.id.tvMerchant).setTextColor(ContextCompat.getColor(this, R.color.lightblue))

            Preferences.setPreference(this, "payment_scan_type", "0")
            insertEmployeeLogs("Setting", EmployeeActivityLog.settings_scan_type_Dis + " - " + StringFile.user_txt)
        }
        findViewById<TextView>(R.id.tvMerchant).setOnClickListener {
            findViewById<TextView>(R.id.tvMerchant).setBackgroundResource(R.drawable.bg_blue_settings)
            findViewById<TextView>(R.id.tvMerchant).setTextColor(ContextCompat.getColor(this, R.color.white))

            findViewById<TextView>(R.id.tvUser).setBackgroundColor(ContextCompat.getColor(this, R.color.white))
            findViewById<TextView>(R.id.tvUser).setTextColor(ContextCompat.getColor(this, R.color.lightblue))

            Preferences.setPreference(this, "payment_scan_type", "1")
            insertEmployeeLogs("Setting", EmployeeActivityLog.settings_scan_type_Dis + " - " + StringFile.merchant_txt)
        }
        // The same log screen serves both integrations. The isFor extra is "0" for mall and "1"
        // for ERP.
        findViewById<RelativeLayout>(R.id.rlFTPLogs).setOnClickListener {
            val intent = Intent(this, FTPLogActivity::class.java)
            intent.putExtra("isFor", "0")
            startActivity(intent)
        }
        findViewById<RelativeLayout>(R.id.rlERPFTPLogs).setOnClickListener {
            val intent = Intent(this, FTPLogActivity::class.java)
            intent.putExtra("isFor", "1")
            startActivity(intent)
        }
        findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            onBackPressed()
        }

        // The flag is set before the permission check. If permission is granted later,
        // onDataReceived opens the picker, and its listener still reads this flag.
        findViewById<ImageView>(R.id.ivUploadFile).setOnClickListener {
            isERPUploadPicked = false
            // Without storage permission, the request is tagged "MallFileSave". onDataReceived
            // resumes the upload with that tag.
            if (!checkStoragePermission("MallFileSave"))
                askStoragePermission("MallFileSave")
            else {
                if (IsSriLankaAC(this)) {
                    openDateTimeForUplaodOGFMAll()
                } else {
                    openDateTimeForUplaodMAll()
                }
            }
        }
        // For ERP uploads the flag is true, so the day picker listener sends ERP data.
        findViewById<ImageView>(R.id.ivERPUploadFile).setOnClickListener {
            isERPUploadPicked = true
            if (!checkStoragePermission("MallFileSave"))
                askStoragePermission("MallFileSave")
            else {
                openDateTimeForUplaodMAll()
            }
        }
        // "edit" opens the mall dialog in edit mode. The result is handled by mallConfiguration's
        // callbacks.
        findViewById<ImageView>(R.id.ivEditMallSetting).setOnClickListener {
            mallConfiguration("edit")
        }
        // The ERP edit dialog's callbacks do not act on its result.
        findViewById<ImageView>(R.id.ivEditERPSetting).setOnClickListener {
            val dialog1 = SallyFTPDialogFragment("edit", object : OnClickCancelDone {
                override fun onCancel() {
                }

                override fun onDone(dic: HashMap<String, Any?>, file: File) {
                }

                override fun onFail(error_file: File) {
                }
            })
            dialog1.show(supportFragmentManager, "dialog")
        }
    }

    /**
     * Opens a day picker positioned on the last picked day. The picked day goes to
     * datePickerOnDataSetListener.
     */
    fun openDateTimeForUplaodMAll() {
        val datePickerDialog: DatePickerDialog = DatePickerDialog(this, datePickerOnDataSetListener,
            myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH))

        // Only days up to yesterday can be picked
        val cal: Calendar = datePickerDialog.getCalendarInstance()
        cal.time = Date()
        cal.add(Calendar.DAY_OF_YEAR, -1)
        val date = cal.time
        // maxDate is the current moment minus one day, so the latest day that can be picked is the
        // previous day.
        datePickerDialog.datePicker.maxDate = date.time
        datePickerDialog.show()
    }

    /**
     * Sri Lanka mall uploads pick a date and a time instead of a day. The latest selectable moment
     * lies the stored mall "time" number of minutes in the past.
     */
    fun openDateTimeForUplaodOGFMAll() {
        // Latest selectable time lies the configured number of minutes in the past
        val time = mallDetails(this)["time"].toInteger()
        // For example, with a stored time of 30 at 14:00, both the default and the latest choice
        // are 13:30.
        val cal: Calendar = getCalendarInstance()
        cal.time = Date()
        cal.add(Calendar.MINUTE, -time)
        SingleDateAndTimePickerDialog.Builder(this)
            .mainColor(Colors.mainColor)
            .minutesStep(1)
            .titleTextColor(Colors.black)
            .defaultDate(cal.time)
            .maxDateRange(cal.time)
            .displayListener(object : SingleDateAndTimePickerDialog.DisplayListener {
                override fun onDisplayed(picker: SingleDateAndTimePicker) {
                }

                override fun onClosed(picker: SingleDateAndTimePicker) {
                }
            })
            .title("File upload to server")
            .listener { date ->
                setLog("dateTimeSelected" + date)
                // The chosen moment is formatted as yyyy-MM-dd HH:mm:ss into temp_date. This
                // picker always uploads mall data, whatever isERPUploadPicked holds.
                val map = hashMapOf(Pair("temp_date", "yyyy-MM-dd HH:mm:ss".dateFormateWithTimeZone().format(date)))
                showDialog()
                MallIntegrationFileData.setupUploadData(this, map, object : OnClickCancelDone {
                    override fun onCancel() {
                    }

                    override fun onDone(dic: HashMap<String, Any?>, file: File) {
                    }

                    override fun onFail(error_file: File) {
                    }
                })
            }.display()

    }

    override fun onBackPressed() {
        // Result code tells the caller which setting changed
        if (isThisRefreshWithJoin) {
            // Only the first matching result is set. For example, a join made in this session
            // together with a price change returns 201 only. Returning with nothing changed sets
            // no result.
            setResult(201)
        } else if (isShowImageMasterEnable != isMasterDeviceShowImageEnabled(this) && !isJoinSever(this)) {
            setResult(202)
        } else if (isShowImageChildEnable != isShowChildProductImg(this) && isJoinSever(this)) {
            setResult(203)
        } else if (isShowPriceEnable != isShowPriceEnabled(this, this)) {
            setResult(204)
        }
        // super.onBackPressed runs after setResult, so the chosen code reaches the caller.
        super.onBackPressed()

    }


    /**
     * Registers every settings control. Most switches with a checked-change listener also write an
     * employee log entry. Switches with a click listener only react to user taps and write no log
     * entry.
     */
    private fun handleCheckChangeListener() {
        // Dragging the smart pay switch is ignored; its state is driven by the click handler
        findViewById<SwitchCompat>(R.id.swSmartPay).setOnTouchListener(object : View.OnTouchListener {
            // Only ACTION_MOVE is consumed. Down and up still reach the switch, so a tap still
            // arrives as a click.
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                return event?.actionMasked == MotionEvent.ACTION_MOVE
            }
        })
        // A tap first flips the switch. A switch that just turned on is reset to off until pairing
        // completes; the pairing callback then sets it from the stored smart pay id. Turning it
        // off removes the pairing.
        findViewById<SwitchCompat>(R.id.swSmartPay).setOnClickListener {
            if (findViewById<SwitchCompat>(R.id.swSmartPay).isChecked) {
                findViewById<SwitchCompat>(R.id.swSmartPay).setChecked(false)
                PairingCodeFragment(object : OnClickRefresh {
                    override fun onValuesReceive(position: Int, currentTab: String, type: String) {
                        setupDefaultCCDCPayWithTerminal()
                    }
                }).show(
                    supportFragmentManager,
                    "dialog"
                )
            } else {
                findViewById<SwitchCompat>(R.id.swSmartPay).setChecked(false)
                Preferences.removePreference(this@SettingActivity, "pair_smart_pay")
                setupDefaultCCDCPayWithTerminal()
            }
        }

        // Shows this device's local server address as a QR, built from the Wi-Fi IP on port 8080.
        // Without a Wi-Fi address the tap does nothing.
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
        // This switch and the similar ones below store the string "true" or "false". Each change
        // writes a log entry made of the setting's name, " - ", and the enable or disable text.
        findViewById<SwitchCompat>(R.id.swSyncAfteropenshift).setOnCheckedChangeListener { _, isChecked ->
            val activityName = EmployeeActivityLog.settings_auto_sync_after_open_Dis + " - "
            val activityStatus: String
            if (isChecked) {
                Preferences.setPreference(this@SettingActivity, Consts.SYNCAFTEROPENSHIFT, "true")
                activityStatus = EmployeeActivityLog.enable_option_Dis
            } else {
                Preferences.setPreference(this@SettingActivity, Consts.SYNCAFTEROPENSHIFT, "false")
                activityStatus = EmployeeActivityLog.disable_option_Dis
            }
            insertEmployeeLogs("Setting", activityName+activityStatus)
        }
        // The image and price switches store a boolean on tap and write no log entry.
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
        // The lock time row is shown or hidden together with the F&B reservation status.
        findViewById<SwitchCompat>(R.id.swReservationFandB).setOnClickListener {
            if (findViewById<SwitchCompat>(R.id.swReservationFandB).isChecked) {
                findViewById<RelativeLayout>(R.id.rlReservationSetting).visibility = View.VISIBLE
                setReservationStatus(this@SettingActivity, true)
            } else {
                findViewById<RelativeLayout>(R.id.rlReservationSetting).visibility = View.GONE
                setReservationStatus(this@SettingActivity, false)
            }
        }

        // Turning the QR menu off also clears the stored type and hides the delivery entry. Both
        // directions report the new state to the backend for the selected branch.
        findViewById<SwitchCompat>(R.id.swQRMenu).setOnClickListener {
            if (findViewById<SwitchCompat>(R.id.swQRMenu).isChecked) {
                getOrSetQRMenuStatus(this@SettingActivity, "true")
                findViewById<TextView>(R.id.tvDeliverySetting).visibility = View.VISIBLE
            } else {
                getOrSetQRMenuStatus(this@SettingActivity, "false")
                Preferences.setPreference(this@SettingActivity, Consts.QRMENUTYPE, "")
                findViewById<TextView>(R.id.tvDeliverySetting).visibility = View.GONE
            }
            // The flag is "1" or "0" from the switch as it is after the tap. The status reply may
            // override the switch through the observer in init.
            qrOrderViewModel.updateQrMenuStatusAPICall(this@SettingActivity, hashMapOf(
                "branch_id" to getSelectedBranchID(this@SettingActivity),
                "flag" to if (findViewById<SwitchCompat>(R.id.swQRMenu).isChecked) "1" else "0",
                "type" to DeliveryEnums.DeliveryQROrderStatus.QRMENU.type
            ))
            // Redraws the type row so it appears or disappears with the switch.
            qrMenuTypeView()
        }
        // Fixed and Dynamic are mutually exclusive. The tapped one is highlighted and its constant
        // is stored as QRMENUTYPE.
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
        // Turning the local server on forces the sub-device image switch on. The server is
        // restarted only when a Wi-Fi address exists and isLocalServerEnabled reports false.
        // Turning it off stops the server.
        findViewById<SwitchCompat>(R.id.swLocalServer).setOnClickListener {
            if (findViewById<SwitchCompat>(R.id.swLocalServer).isChecked) {
                findViewById<SwitchCompat>(R.id.swShowProductImage).isChecked = true
                var localIp = getWifiIp(this@SettingActivity).length
                if (localIp > 0) {
                    if (isLocalServerEnabled(this@SettingActivity).not()) {
                        HttpServer.stopServer()
                        HttpServer.reStartServer(this@SettingActivity, 0)
                    }
                }
            } else {
                HttpServer.stopServer()
            }
            // Both image preferences follow the local server switch, so turning it off also turns
            // sub-device and waiter images off.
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
            // Runs last, after the server and image changes, with isRefresh false, so this counts
            // as a user toggle.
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
        // These two switches depend on each other, so their handlers set the partner switch as
        // well.
        findViewById<SwitchCompat>(R.id.swAllowIminWeight).setOnCheckedChangeListener { buttonView, isChecked -> onIminWeightChecked(this, buttonView, isChecked) }
        findViewById<SwitchCompat>(R.id.swAllowRemovePeel).setOnCheckedChangeListener { buttonView, isChecked -> onRemovePeelChecked(this, buttonView, isChecked) }

        // The join rules (open shift, unsynced data) decide before the camera opens.
        findViewById<SwitchCompat>(R.id.swJoinLocalserver).setOnClickListener { onJoinLocalServerClick(this, it) }
        // Stores the child product image option through setShowChildProductImg. onBackPressed
        // compares it with the snapshot.
        findViewById<SwitchCompat>(R.id.swShowSubDeviceProductImageOpt).setOnClickListener { onShowChildProductImgClick(this, it) }
        findViewById<SwitchCompat>(R.id.swShowLogo).setOnCheckedChangeListener { _, isChecked ->
            val activityName = EmployeeActivityLog.settings_show_logo_Dis + " - "
            val activityStatus: String
            if (isChecked) {
                Preferences.setPreference(this@SettingActivity, Consts.SHOWLOGOINRECEIPT, "true")
                activityStatus = EmployeeActivityLog.enable_option_Dis
            } else {
                Preferences.setPreference(this@SettingActivity, Consts.SHOWLOGOINRECEIPT, "false")
                activityStatus = EmployeeActivityLog.disable_option_Dis
            }
            insertEmployeeLogs("Setting", activityName+activityStatus)
        }
        findViewById<SwitchCompat>(R.id.swShowQrCode).setOnCheckedChangeListener { _, isChecked ->
            val activityName = EmployeeActivityLog.settings_show_qr_Dis + " - "
            val activityStatus: String
            if (isChecked) {
                Preferences.setPreference(
                    this@SettingActivity,
                    Consts.SHOWQRCODEINRECEIPT,
                    "true"
                )
                activityStatus = EmployeeActivityLog.enable_option_Dis
            } else {
                Preferences.setPreference(
                    this@SettingActivity,
                    Consts.SHOWQRCODEINRECEIPT,
                    "false"
                )
                activityStatus = EmployeeActivityLog.disable_option_Dis
            }
            insertEmployeeLogs("Setting", activityName+activityStatus)
        }
        // Table locking stores "true" or "false" and logs the change, in the same way as the
        // receipt switches above.
        findViewById<SwitchCompat>(R.id.swTableLockUnloack).setOnCheckedChangeListener { _, isChecked ->
            val activityName = EmployeeActivityLog.settings_table_lock_unlock_Dis + " - "
            val activityStatus: String
            if (isChecked) {
                Preferences.setPreference(
                    this@SettingActivity,
                    Consts.TABLELOCKEDORUNLOCK,
                    "true"
                )
                activityStatus = EmployeeActivityLog.enable_option_Dis
            } else {
                Preferences.setPreference(
                    this@SettingActivity,
                    Consts.TABLELOCKEDORUNLOCK,
                    "false"
                )
                activityStatus = EmployeeActivityLog.disable_option_Dis
            }
            insertEmployeeLogs("Setting", activityName+activityStatus)
        }
        // Guest check changes also redraw the row for printing the payment QR.
        findViewById<SwitchCompat>(R.id.swGuestCheck).setOnCheckedChangeListener { buttonView, isChecked -> onGuestCheckChecked(this, buttonView, isChecked) }
        // Stored as a boolean on tap. The row shows only for promptPay with guest check on.
        findViewById<SwitchCompat>(R.id.swPrintPaymentQRGuestCheck).setOnClickListener {
            Preferences.setPreference(
                this@SettingActivity,
                Consts.GUESTCHECK_PRINT_PAYMENT_QR,
                findViewById<SwitchCompat>(R.id.swPrintPaymentQRGuestCheck).isChecked
            )
        }
        findViewById<SwitchCompat>(R.id.swAutoCloseOrderSend).setOnCheckedChangeListener { _, isChecked ->
            val activityName = EmployeeActivityLog.settings_auto_close_table_After_order_sent_Dis + " - "
            val activityStatus: String
            if (isChecked) {
                Preferences.setPreference(this@SettingActivity, Consts.AUTO_CLOSE_AFTER_ORDER_SENT, "true")
                activityStatus = EmployeeActivityLog.enable_option_Dis
            } else {
                Preferences.setPreference(this@SettingActivity, Consts.AUTO_CLOSE_AFTER_ORDER_SENT, "false")
                activityStatus = EmployeeActivityLog.disable_option_Dis
            }
            insertEmployeeLogs("Setting", activityName+activityStatus)
            // Enabling asks whether to set an end time. OK opens selectEndTimePickerDialog; Cancel
            // leaves the switch on without an end time.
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
                        override fun click() {
                        }
                    })


            }
        }

        // Choosing iPay88 unchecks the Till and smart pay switches. Both use click listeners, so
        // their handlers do not run, and the pairing is removed here instead.
        findViewById<SwitchCompat>(R.id.swIP88Terminal).setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                findViewById<SwitchCompat>(R.id.swIP88Terminal).isChecked = true
                findViewById<SwitchCompat>(R.id.swTillTerminal).isChecked = false
                findViewById<SwitchCompat>(R.id.swSmartPay).isChecked = false
                setupCCDCPayWithTerminal(1)
                Preferences.removePreference(this@SettingActivity, "pair_smart_pay")
                findViewById<TextView>(R.id.tvSmartPayTitle).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rrSmartpay).visibility = View.GONE
                findViewById<TextView>(R.id.tvTerminalId).visibility = View.GONE
                findViewById<View>(R.id.viewSmartPay).visibility = View.GONE


            } else {
                // Unchecking drops the stored address and resets isFromIp, so the next check opens
                // the address dialog.
                setupCCDCPayWithTerminal(0)
            }
        }


        // RM and OGF share this switch. onTerminalSwitchChecked chooses between them by region.
        findViewById<SwitchCompat>(R.id.swRMTerminal).setOnCheckedChangeListener { buttonView, isChecked -> onTerminalSwitchChecked(this, buttonView, isChecked) }
        // The Till switch uses a click listener, so only a user tap opens its dialog. Setting it
        // from code does not.
        findViewById<SwitchCompat>(R.id.swTillTerminal).setOnClickListener { onTillTerminalClick(this, it) }
        // These two options are stored as booleans on tap and write no log entry.
        findViewById<SwitchCompat>(R.id.swBackendCCCharge).setOnClickListener {
            Preferences.setPreference(
                this@SettingActivity,
                Consts.TillBackEndCCChargeStatus,
                findViewById<SwitchCompat>(R.id.swBackendCCCharge).isChecked
            )
        }
        findViewById<SwitchCompat>(R.id.swDefaultCreditDebitPayMethod).setOnClickListener {
            Preferences.setPreference(
                this@SettingActivity,
                Consts.DEFAULTCCDCPAYMENTMETHOD,
                findViewById<SwitchCompat>(R.id.swDefaultCreditDebitPayMethod).isChecked
            )
        }
        // Enabling auto sync restarts the local HTTP server before the preference is written.
        // Disabling only stores "false".
        findViewById<SwitchCompat>(R.id.swAutosync).setOnCheckedChangeListener { _, isChecked ->
            val activityName = EmployeeActivityLog.settings_auto_sync_Dis + " - "
            val activityStatus: String
            if (isChecked) {
                HttpServer.reStartServer(this@SettingActivity, 2000)
                Preferences.setPreference(this@SettingActivity, Consts.AUTOSYNC, "true")
                activityStatus = EmployeeActivityLog.enable_option_Dis
            } else {
                Preferences.setPreference(this@SettingActivity, Consts.AUTOSYNC, "false")
                activityStatus = EmployeeActivityLog.disable_option_Dis
            }
            insertEmployeeLogs("Setting", activityName+activityStatus)
        }
        findViewById<SwitchCompat>(R.id.swPrintExtraMargin).setOnCheckedChangeListener { _, isChecked ->
            val activityName = EmployeeActivityLog.settings_print_extra_margin_Dis + " - "
            val activityStatus: String
            if (isChecked) {
                Preferences.setPreference(
                    this@SettingActivity,
                    Consts.IS_PRINT_EXTRA_MARGIN,
                    true
                )
                activityStatus = EmployeeActivityLog.enable_option_Dis
            } else {
                Preferences.setPreference(
                    this@SettingActivity,
                    Consts.IS_PRINT_EXTRA_MARGIN,
                    false
                )
                activityStatus = EmployeeActivityLog.disable_option_Dis
            }
            insertEmployeeLogs("Setting", activityName+activityStatus)
        }
        findViewById<SwitchCompat>(R.id.swSplitPayment).setOnCheckedChangeListener { _, isChecked ->
            val activityName = EmployeeActivityLog.settings_split_payment_Dis + " - "
            val activityStatus: String
            if (isChecked) {
                Preferences.setPreference(this@SettingActivity, Consts.IsSplitPaymentEnable, true)
                activityStatus = EmployeeActivityLog.enable_option_Dis
            } else {
                Preferences.setPreference(this@SettingActivity, Consts.IsSplitPaymentEnable, false)
                activityStatus = EmployeeActivityLog.disable_option_Dis
            }
            insertEmployeeLogs("Setting", activityName+activityStatus)
        }
        findViewById<SwitchCompat>(R.id.swAutoSendOrderAfterPay).setOnCheckedChangeListener { _, isChecked ->
            val activityName = EmployeeActivityLog.settings_auto_send_order_payment_Dis + " - "
            val activityStatus: String
            if (isChecked) {
                Preferences.setPreference(this@SettingActivity, Consts.IsAutoSendOrderEnable, true)
                activityStatus = EmployeeActivityLog.enable_option_Dis
            } else {
                Preferences.setPreference(
                    this@SettingActivity,
                    Consts.IsAutoSendOrderEnable,
                    false
                )
                activityStatus = EmployeeActivityLog.disable_option_Dis
            }
            insertEmployeeLogs("Setting", activityName+activityStatus)
        }
        findViewById<SwitchCompat>(R.id.swEnableTagNo).setOnCheckedChangeListener { _, isChecked ->
            val activityName = EmployeeActivityLog.settings_enable_tag_number_Dis + " - "
            val activityStatus: String
            if (isChecked) {
                Preferences.setPreference(this@SettingActivity, Consts.IS_ENABLE_TAG_NO, true)
                activityStatus = EmployeeActivityLog.enable_option_Dis
            } else {
                Preferences.setPreference(this@SettingActivity, Consts.IS_ENABLE_TAG_NO, false)
                activityStatus = EmployeeActivityLog.disable_option_Dis
            }
            insertEmployeeLogs("Setting", activityName+activityStatus)
        }
        // Shared by the dual screen switch. It shows the dual screen panel and stores
        // TERMINALSUBSCREEN from whatever state the switch ends in.
        val dualScreenPanelListener = View.OnClickListener {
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
        // Stores REGIONMALLTYPE as "1" when the mall switch is on and "0" when it is off.
        val mallTypeListener = View.OnClickListener {
            Preferences.setPreference(this@SettingActivity, Consts.REGIONMALLTYPE,
                (if (findViewById<SwitchCompat>(R.id.swMallA).isChecked) 1 else 0).toString()
            )
        }
        // The ERP switch stores ERPA and logs the change, in the same way as the other string
        // switches.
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

        // On API 23 and above without overlay permission, the switch is turned back off and system
        // settings open with request code 1. onActivityResult then completes the change. Below API
        // 23, only the panel listener runs.
        swDualScreen.setOnClickListener {
            if (swDualScreen.isChecked) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (!Settings.canDrawOverlays(this)) {
                        // Because the switch is reset first, the panel listener below sees it off,
                        // hides the panel and stores "false" until the permission comes back.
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
                // Unchecking closes the second screen through the drawer and removes DUALSCREEN.
                RefreshTablePaxModel.instance.setValuesForDrawer("closeDualScreen")
                Preferences.removePreference(this, Consts.DUALSCREEN)
            }
            // Runs for every tap after the branch above, so the panel always matches the final
            // switch state.
            dualScreenPanelListener.onClick(it)
        }

        swMallA.setOnClickListener {
            // The mall type is written first, on every tap, before any dialog opens.
            mallTypeListener.onClick(it)
            if (swMallA.isChecked) {
                if (isSelectMall) {
                    mallConfiguration()
                    ivEditMallSetting.visibility = View.VISIBLE
                    ivUploadFile.visibility = View.VISIBLE
                }
            } else {
                ivEditMallSetting.visibility = View.GONE
                ivUploadFile.visibility = View.GONE
                // The ERP icons are hidden with the mall ones only when ERP integration is also
                // off.
                if (!swERPIntegration.isChecked) {
                    ivEditERPSetting.visibility = View.GONE
                    ivERPUploadFile.visibility = View.GONE
                }
                removeMallSettings()
            }
        }

        // Turning ERP on opens its setup dialog. Cancel restores the switch from
        // ERP_INTEGRATION_SETTING; if that was not "true", the switch turns off and this listener
        // runs again with false, clearing the ERP settings.
        swERPIntegration.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                if (isSelectMall) {
                    val dialog1 = SallyFTPDialogFragment("", object : OnClickCancelDone {
                        override fun onCancel() {
                            swERPIntegration.isChecked = Preferences.getPreference(
                                this@SettingActivity,
                                Consts.ERP_INTEGRATION_SETTING
                            ) == "true"
                        }

                        // Only a completed setup stores ERP_INTEGRATION_SETTING as "true".
                        override fun onDone(dic: HashMap<String, Any?>, file: File) {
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
                // Turning ERP off saves an empty ERP details map and blanks the FTP user name,
                // password, server and auto execution time.
                Preferences.setPreference(this, Consts.ERP_INTEGRATION_SETTING, "false")
                SallyPOSFileConfig.saveERPDetails(this, HashMap())
                if (!swMallA.isChecked) {
                    ivEditMallSetting.visibility = View.GONE
                    ivUploadFile.visibility = View.GONE
                }
                ivEditERPSetting.visibility = View.GONE
                ivERPUploadFile.visibility = View.GONE
                Preferences.setPreference(this, Consts.PREF_USERNAME, "")
                Preferences.setPreference(this, Consts.PREF_PASSWORD, "")
                Preferences.setPreference(this, Consts.PREF_SERVERIP, "")
                Preferences.setPreference(this, Consts.PREF_AUTO_EXecution_TIME, "")
            }
        }
    }


    /**
     * Turning weight off also turns remove peel off. Unchecking swAllowRemovePeel fires its own
     * listener, which writes IS_REMOVE_PEEL false again and logs its change.
     */
    private fun onIminWeightChecked(activity: SettingActivity, buttonView: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            Preferences.setPreference(activity, Consts.IMINWEIGHT, "true")
        } else {
            Preferences.setPreference(activity, Consts.IMINWEIGHT, "false")
            activity.findViewById<SwitchCompat>(R.id.swAllowRemovePeel).isChecked = false
            Preferences.setPreference(activity, Consts.IS_REMOVE_PEEL, false)
        }
        activity.insertEmployeeLogs("Setting", EmployeeActivityLog.settings_allow_imin_weight_Dis + " - " + if (isChecked) EmployeeActivityLog.enable_option_Dis else EmployeeActivityLog.disable_option_Dis)
    }
    /**
     * Remove peel needs the weight scale, so enabling it forces weight on. If weight was off,
     * checking it fires onIminWeightChecked, which writes and logs too.
     */
    private fun onRemovePeelChecked(activity: SettingActivity, buttonView: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            Preferences.setPreference(activity, Consts.IS_REMOVE_PEEL, true)
            activity.findViewById<SwitchCompat>(R.id.swAllowIminWeight).isChecked = true
            Preferences.setPreference(activity, Consts.IMINWEIGHT, "true")

        } else Preferences.setPreference(activity, Consts.IS_REMOVE_PEEL, false)
        activity.insertEmployeeLogs("Setting", EmployeeActivityLog.settings_imin_removeablepeel_Dis + " - " + if (isChecked) EmployeeActivityLog.enable_option_Dis else EmployeeActivityLog.disable_option_Dis)
    }


    /**
     * Evaluates the cases in order. Already joined and still checked does nothing. A stored shift
     * id refuses the join. checkSyncAll reporting true refuses it and offers a sync. A fresh check
     * opens the QR scanner. Unchecking leaves the server.
     */
    private fun onJoinLocalServerClick(activity: SettingActivity, v: View) {
        val shiftId = Preferences.getPreference(activity, "shift_id")
        val isJoinLocalServerEnabled = activity.findViewById<SwitchCompat>(R.id.swJoinLocalserver).isChecked
        when {

            // Already joined and still enabled: nothing to change.
            Preferences.getPreference(activity, Consts.JOINLOCALSERVER) == "true" && isJoinLocalServerEnabled -> {
            }

            // While a shift id is stored, the join is refused. The switch and the stored join
            // state are reset, and the view is redrawn as not joined.
            shiftId.isNotEmpty() && isJoinLocalServerEnabled ->
                {
                    activity.showToast(
                        StringFile.shift_close_LocalSer_err_msg_txt, Toast.LENGTH_SHORT)
                    activity.findViewById<SwitchCompat>(R.id.swJoinLocalserver).isChecked = false
                    setPreferenceApply(activity, Consts.JOINLOCALSERVER, "false")
                    Preferences.setPreference(activity, Consts.JOINLOCALSERVER_IP, "")
                    activity.setJoinServerView()
                }

            // The switch and the join preferences are reset before the sync dialog shows, so
            // declining leaves the device not joined.
            activity.checkSyncAll() && isJoinLocalServerEnabled ->{
                activity.findViewById<SwitchCompat>(R.id.swJoinLocalserver).isChecked = false
                setPreferenceApply(activity, Consts.JOINLOCALSERVER, "false")
                Preferences.setPreference(activity, Consts.JOINLOCALSERVER_IP, "")

                CommonUtils.showMessageOKCancel(
                    activity,
                    StringFile.Please_sync_your_data_txt,
                    StringFile.Sync_Now_txt,
                    StringFile.cancel_txt,
                    true,
                    "sync"
                ) { dialog, whichButton ->
                    when (whichButton) {
                        DialogInterface.BUTTON_POSITIVE -> {
                            dialog.dismiss()
                            val syncfragment = Syncfragment(JoinServerSyncListener(activity))
                            syncfragment.show(activity.supportFragmentManager, "dialog")
                        }

                        else -> dialog.dismiss()
                    }
                }
                // Runs right after the dialog is shown, without waiting for the user's answer.
                activity.setJoinServerView()
            }

            // A fresh join goes through the QR scan. The join state is stored only after
            // openCameraFragment's ping succeeds.
            isJoinLocalServerEnabled -> {
                activity.openCameraFragment()
            }

            !isJoinLocalServerEnabled -> {
                // Only leaving a stored join asks the drawer to clear the cart. Unchecking a
                // switch that never joined skips that step.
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
        // Runs after every case, including the one that changes nothing, so the local printer
        // setup and the printer switch lock always follow the switch.
        activity.setupLocalPrinterSetting(isJoinLocalServerEnabled)
        activity.setupPrinterSettings()
    }
    /**
     * Stores the switch state as it is after the tap.
     */
    private fun onShowChildProductImgClick(activity: SettingActivity, view: View) { activity.setShowChildProductImg(activity.findViewById<SwitchCompat>(R.id.swShowSubDeviceProductImageOpt).isChecked) }
    private fun onShowLogoInReceiptChecked(activity: SettingActivity, buttonView: CompoundButton, isChecked: Boolean) {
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
    /**
     * The preference is written before setupPrintQRWithGuestCheckStatus runs, so the QR print row
     * follows the new guest check state.
     */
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
            if (activity.isFromIp) activity.showipay88TerminalDialog()
        } else {
            setPreference(activity, "IPay88_Terminal_ip", "")
            activity.setupDefaultCCDCPayWithTerminal();
            activity.isFromIp = true
        }
    }

    /**
     * In Sri Lanka, checking opens the OGF dialog, whose result goes to OgfResultListener, and
     * unchecking clears the stored id and port. Elsewhere the RM id dialog and key are used. The
     * log entry is written on every change, including a check made by init.
     */
    private fun onTerminalSwitchChecked(activity: SettingActivity, buttonView: CompoundButton, isChecked: Boolean) {
        if (activity.IsSriLankaAC()) {
            if (isChecked) {
                // isFromIp is false only for a check made while restoring a stored terminal. In
                // that case no dialog opens.
                if (activity.isFromIp) {
                    val display = OGFTerminalDialogFragment()
                    display.onResult = OgfResultListener(activity)
                    display.show(activity.supportFragmentManager, "")
                }
            } else {
                // Unchecking clears the stored values, refreshes the default card row and resets
                // isFromIp for the next check.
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
        activity.insertEmployeeLogs("Setting", EmployeeActivityLog.settings_rmt_Dis + " - " + if (isChecked) EmployeeActivityLog.enable_option_Dis else EmployeeActivityLog.disable_option_Dis)
    }
    /**
     * Checking opens the shared id dialog in Till mode. Unchecking also hides the back-end card
     * charge row, turns it off and stores it as off, because that option belongs to a configured
     * Till terminal.
     */
    private fun onTillTerminalClick(activity: SettingActivity, view: View) {
        if (activity.findViewById<SwitchCompat>(R.id.swTillTerminal).isChecked) {
            if (activity.isFromIp) activity.showRMTerminalDialog()
        } else {
            activity.findViewById<RelativeLayout>(R.id.rlBackendCCCharge).visibility = View.GONE
            activity.findViewById<SwitchCompat>(R.id.swBackendCCCharge).isChecked = false
            setPreference(activity, "TillBackEndCCChargeStatus", activity.findViewById<SwitchCompat>(R.id.swBackendCCCharge).isChecked);
            setPreference(activity, "Till_Terminal_ID", "");
            activity.setupDefaultCCDCPayWithTerminal();
            activity.isFromIp = true
        }
    }
    private fun onBackendCcChargeClick(activity: SettingActivity, view: View) {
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


    private lateinit var runnable: Runnable
    private val handler = Handler()

    companion object {
        private val TAG: String =SettingActivity::class.java.simpleName
        var isOpenKeyboard = false
        var refreshFinishApp:((Boolean)-> Unit)?=null
    }


     /**
      * Asks for the iPay88 terminal address in a dialog that cannot be cancelled by tapping
      * outside. OK with empty or invalid text shows a toast and opens a fresh dialog. A valid
      * address is stored and the default card row is refreshed.
      */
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
                // The OK button dismisses the dialog, so asking again needs a new dialog, built by
                // this same method.
                showipay88TerminalDialog()
            } else {
                // mCommonUtils.validate decides whether the text is a valid address. Any other
                // check must go there.
                if (!mCommonUtils.validate(edit1.text.toString())) {
                    showToast(this, StringFile.Please_input_valid_ip_address_txt)
                    showipay88TerminalDialog()
                } else {
                    Preferences.setPreference(this, "IPay88_Terminal_ip", edit1.text.toString())
                    setupDefaultCCDCPayWithTerminal()
                }
            }
        }
        // Cancel unchecks the switch, which fires its listener with false.
        // setupCCDCPayWithTerminal(0) then clears the address and resets isFromIp.
        mBuilder.setNegativeButton(StringFile.cancel_txt) { _, _ ->
            swIP88Terminal.isChecked = false
        }

        val mAlertDialog = mBuilder.create()
        mAlertDialog.show()
    }

     /**
      * Asks for an RM or Till terminal id, chosen by paymentTerminalType. Any other type gets a
      * dialog without a title, and its id is not stored.
      */
     fun showRMTerminalDialog() {
        val mBuilder = AlertDialog.Builder(this)
        val mView = layoutInflater.inflate(R.layout.dialog_ip_terminal, null)
        mBuilder.setView(mView)
        mBuilder.setCancelable(false)
        val edit1 = mView.findViewById(R.id.edit1) as EditText
        if (paymentTerminalType == "rmPayment") {
            mBuilder.setTitle(StringFile.rm_terminal_id_input_txt)
        }else if (paymentTerminalType == "Till") {
            mBuilder.setTitle(StringFile.tillPaymentTerminalID)
        }

        // An empty id shows the same prompt text as a toast and opens a new dialog.
        mBuilder.setPositiveButton(StringFile.OK_txt) { _, _ ->
            if (edit1.text.isEmpty()) {
                if (paymentTerminalType == "rmPayment") {
                    showToast(this, StringFile.rm_terminal_id_input_txt)
                }else if (paymentTerminalType == "Till") {
                    showToast(this, StringFile.tillPaymentTerminalID)
                }
                showRMTerminalDialog()
            } else {
                if (paymentTerminalType == "rmPayment")
                    Preferences.setPreference(this, "RM_Terminal_ID", edit1.text.toString())
                else if (paymentTerminalType == "Till"){
                    // Storing a Till id also shows the back-end card charge row, as init does for
                    // a restored Till id.
                    rlBackendCCCharge.visibility = View.VISIBLE
                    Preferences.setPreference(this, "Till_Terminal_ID", edit1.text.toString())
                }
                setupDefaultCCDCPayWithTerminal()
            }
        }

        // Cancelling RM unchecks its switch, and the change listener clears the id. Till's switch
        // has a click listener that setting isChecked does not fire, so its back-end charge row
        // and status are reset here directly.
        mBuilder.setNegativeButton(StringFile.cancel_txt) { _, _ ->
            if (paymentTerminalType == "rmPayment"){
                swRMTerminal.isChecked=false
            }else if (paymentTerminalType == "Till") {
                swTillTerminal.isChecked=false
                rlBackendCCCharge.visibility = View.GONE
                swBackendCCCharge.isChecked = false
                Preferences.setPreference(this, "TillBackEndCCChargeStatus", swBackendCCCharge.isChecked)
            }
        }

        val mAlertDialog = mBuilder.create()
        mAlertDialog.show()
    }

    /**
     * Without camera permission, it asks for it, and onDataReceived reopens the scanner on the
     * "camera" tag. The scanner result is either the string "false" or a Base64 text holding the
     * main server address.
     */
    fun openCameraFragment(){
        if (checkCameraPermission()) {
            val fragInfo = QrScannerFragment.newInstance(true)
            fragInfo.onResult = { qrRes->
                if (qrRes == "false"){
                    // A failed or cancelled scan undoes the join only if no join succeeded in this
                    // session. A cancelled rescan keeps an existing join.
                    if(!isThisRefreshWithJoin){
                        Preferences.setPreferenceApply(this, Consts.JOINLOCALSERVER, false.toString())
                        Preferences.setPreference(this, Consts.JOINLOCALSERVER_IP,  "")
                        swJoinLocalserver.isChecked = false
                        setJoinServerView()
                    }
                }else{
                    // The decoded address is stored as JOINLOCALSERVER_IP before the ping, so a
                    // failed ping has to blank it again.
                    val decodeStr = qrRes.decodeBase64()
                    Preferences.setPreference(this, Consts.JOINLOCALSERVER_IP, decodeStr)
                    LocalServerApiCalls.apiCallForGetPing(llSetting,this,
                        decodeStr,
                        object :OnReturnValue{
                            override fun onReturnValue(value: String, bool: Boolean) {
                                // A failed ping returns through onError, which clears the stored
                                // addresses and turns the switch off.
                                if (!bool) return onError(value)
                                Preferences.setPreferenceApply(this@SettingActivity, Consts.PREF_LOCAL_ip_qr, decodeStr)
                                Preferences.setPreferenceApply(this@SettingActivity, Consts.JOINLOCALSERVER, true.toString())
                                // The join is stored only after a successful ping. The toast and
                                // the view redraw go through the Main dispatcher.
                                // setJoinServerView then marks a new join, which gives result 201.
                                CoroutineScope(Dispatchers.Main).launch {
                                    showToast(this@SettingActivity,StringFile.successfully_joined_to_local_server)
                                    setJoinServerView()
                                }
                            }

                            fun onError(error: String) {
                                // The QR address is cleared at once, while the join state and the
                                // switch are reset on the Main dispatcher together with the error
                                // toast.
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
     * Resumes the action whose permission was just granted. "camera" reopens the scanner.
     * "MallFileSave" opens the upload picker, the date-and-time one in Sri Lanka and the day one
     * elsewhere.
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
        // Request code 1 is the overlay permission screen opened by the dual screen switch. The
        // switch and DUALSCREEN are set only if the permission is now granted.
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


    /**
     * After the user returns from system settings, the dual screen row and its switch are
     * recomputed, in the same way as in onCreate.
     */
    override fun onRestart() {
        super.onRestart()

        if (checkDualScreenStatus(this)) {
            allowDualScreen.visibility = View.VISIBLE
            swDualScreen.isChecked = checkDualScreenPermission(this)

        } else {
            allowDualScreen.visibility = View.GONE
        }
    }

    /**
     * Opens the mall setup dialog: FTPDialogFragment outside Sri Lanka and MallLKDialogFragment in
     * Sri Lanka. isEdit is passed as "edit" from the edit icon and empty from the switch.
     */
    private fun mallConfiguration(isEdit:String="") {
        if (!IsSriLankaAC(this)) {
            val fragInfo = FTPDialogFragment(isEdit ,object : OnClickCancelDone {
                override fun onCancel() {
                    // Cancel restores the switch from MALL_INTEGRATION_SETTING. swMallA has a
                    // click listener, so setting isChecked here does not reopen the dialog.
                    runOnUiThread {
                        swMallA.isChecked = Preferences.getPreference(
                            this@SettingActivity,
                            Consts.MALL_INTEGRATION_SETTING
                        ) == "true"
                    }
                }

                override fun onDone(dic: HashMap<String, Any?>, file: File) {

                    runOnUiThread {
                        Preferences.setPreference(
                            this@SettingActivity,
                            Consts.MALL_INTEGRATION_SETTING,
                            "true"
                        )
                        // A completed setup stores MALL_INTEGRATION_SETTING as "true", checks the
                        // switch and starts the mall upload timer.
                        swMallA.isChecked = true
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

                        override fun onDone(dic: HashMap<String, Any?>, file: File) {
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

    /**
     * The app panels (waiter, KDS, CDS, kiosk, terminal list) share one container on the right.
     * Each menu-panel branch hides them all.
     */
    private fun hideOtherAppView() {
        waiterAppUi()
        kdsAppUi()
        cdsAppUi()
        kioskAppUi()
        terminalListUi()
    }

    /**
     * Each helper hides its panel by default. Passing true adds or shows it in the shared
     * container.
     */
    fun waiterAppUi(isShow: Boolean = false) = showOtherAppUi(waiterUI, isShow)

    fun kdsAppUi(isShow: Boolean = false) = showOtherAppUi(kdsAppUI, isShow)

    fun cdsAppUi(isShow: Boolean = false) = showOtherAppUi(cdsAppUI, isShow)

    fun kioskAppUi(isShow: Boolean = false) = showOtherAppUi(KioskAppUI, isShow)

    // The terminal list is made the first time it is shown.
    fun terminalListUi(isShow: Boolean = false) {
        if (isShow && terminalListUI == null) terminalListUI = TerminalSelectionsFragment()
        terminalListUI?.let { showOtherAppUi(it, isShow) }
    }

    // A fragment is added once and afterwards only shown or hidden, so its state is kept between
    // menu clicks.
    private fun showOtherAppUi(fragment: Fragment, isShow: Boolean) {
        val container = findViewById<FrameLayout>(R.id.flOtherAppSetting)
        val transaction = supportFragmentManager.beginTransaction()
        if (isShow) {
            container.visibility = View.VISIBLE
            // Adding happens once per fragment. Later calls only show it, so its views and state
            // stay.
            if (fragment.isAdded) transaction.show(fragment) else transaction.add(R.id.flOtherAppSetting, fragment)
        } else if (fragment.isAdded) {
            transaction.hide(fragment)
        }
        // The commit runs right away, so the visibility check below already sees the new state of
        // the container.
        transaction.commitNowAllowingStateLoss()
        // The container is hidden when no visible fragment sits in it. For example, hiding the
        // kiosk while the waiter panel shows keeps the container visible.
        if (supportFragmentManager.fragments.none { it.isAdded && !it.isHidden && it.id == R.id.flOtherAppSetting }) {
            container.visibility = View.GONE
        }
    }

    /**
     * The default card payment option is offered only while a card terminal is stored; without
     * one it is hidden and saved as off. The smart pay switch shows whether a terminal is paired.
     */
    fun setupDefaultCCDCPayWithTerminal() {
        // Runs after every terminal id change, so both the default card row and the smart pay
        // switch follow the stored ids.
        findViewById<SwitchCompat>(R.id.swSmartPay).isChecked = getSmartPayTerminalID().isNotEmpty()
        if (isAnyTerminalConfigure()) {
            findViewById<RelativeLayout>(R.id.rlDefaultCreditDebitPayMethod).visibility = View.VISIBLE
            findViewById<SwitchCompat>(R.id.swDefaultCreditDebitPayMethod).isChecked = isDefaultCCDCPayEnabled()
        } else {
            findViewById<RelativeLayout>(R.id.rlDefaultCreditDebitPayMethod).visibility = View.GONE
            findViewById<SwitchCompat>(R.id.swDefaultCreditDebitPayMethod).isChecked = false
            Preferences.setPreference(this, Consts.DEFAULTCCDCPAYMENTMETHOD, false)
        }
    }

    /**
     * 1 selects the iPay88 terminal and asks for its address, unless the switch was only restored
     * from the stored address. 0 drops the stored address.
     */
    private fun setupCCDCPayWithTerminal(type: Int) {
        // Called from the iPay88 switch listener. It also refreshes the default card row
        // afterwards.
        if (type == 1) {
            if (isFromIp) showipay88TerminalDialog()
        } else {
            Preferences.setPreference(this, "IPay88_Terminal_ip", "")
            isFromIp = true
        }
        setupDefaultCCDCPayWithTerminal()
    }

    /**
     * Printing the payment QR on the guest check is offered only for promptPay and only while the
     * guest check is on.
     */
    fun setupPrintQRWithGuestCheckStatus() {
        // Both the label and the switch follow the same visibility. The switch state comes from
        // getGuestPrintPaymentQREnable even while hidden.
        val visibility = if (isShowGuestCheckQRPrint && isGuestCheckEnable()) View.VISIBLE else View.GONE
        findViewById<TextView>(R.id.tvPrintPaymentQRGuestCheck).visibility = visibility
        findViewById<SwitchCompat>(R.id.swPrintPaymentQRGuestCheck).visibility = visibility
        findViewById<SwitchCompat>(R.id.swPrintPaymentQRGuestCheck).isChecked = getGuestPrintPaymentQREnable()
    }

    /**
     * The fixed or dynamic QR type row shows only while the QR menu is on, with the stored type
     * highlighted; an empty type highlights neither.
     */
    private fun qrMenuTypeView() {
        // A switched-off QR menu hides the type row and leaves the stored type as it is.
        if (!findViewById<SwitchCompat>(R.id.swQRMenu).isChecked) {
            findViewById<RelativeLayout>(R.id.rlQRCodeType).visibility = View.GONE
            return
        }
        findViewById<RelativeLayout>(R.id.rlQRCodeType).visibility = View.VISIBLE
        val qrMenuType = Preferences.getPreference(this, Consts.QRMENUTYPE)
        // Each of the two choices is painted selected only when the stored type equals its
        // constant.
        for ((id, type) in listOf(R.id.tvFixed to Consts.QRFixed, R.id.tvDynamic to Consts.QRDynamic)) {
            val textView = findViewById<TextView>(id)
            if (qrMenuType == type) {
                textView.setBackgroundResource(R.drawable.bg_blue_settings)
                textView.setTextColor(ContextCompat.getColor(this, R.color.white))
            } else {
                textView.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
                textView.setTextColor(ContextCompat.getColor(this, R.color.lightblue))
            }
        }
    }

    /**
     * Language and theme share one dialog. After a choice this screen redraws its texts or menu
     * colours, and the dashboard behind rebuilds its views as after a layout change.
     */
    private fun setupLanguageORThemeClick(tagType: String) {
        // The language callback redraws every label through setLabel, logs the chosen language
        // name, and asks the drawer to rebuild.
        SettingsDialogFragment(tagType, object : OnClickLanguage {
            override fun onValuesReceive(langName: String, language_code: String, isForceRefreshView: Boolean) {
                setLabel()
                insertEmployeeLogs("Setting", EmployeeActivityLog.settings_change_language_Dis + " - " + langName)
                RefreshTablePaxModel.getInstance().setValuesForDrawer("ChangeLayout")
            }
        }, object : OnClickTheme {
            override fun onValuesReceive(themename: String) {
                // Writing the current id again lets the menu observers repaint with the new theme
                // colours.
                mAppSettingViewModel.setSelectedTextViewId(mAppSettingViewModel.selectedTextViewId)
                RefreshTablePaxModel.getInstance().setValuesForDrawer("ChangeLayout")
            }
        }).show(supportFragmentManager, "settings")
    }

    /**
     * Refreshes the subscription expiry shown under Info from the backend and stores it where
     * the login and subscription screens keep it. Without a connection the stored date stays.
     */
    private fun apiCallForCheckSubscription() {
        // Without a network, the method returns before building the request, and the stored expiry
        // stays.
        if (!CommonUtils.isNetworkAvailablewithPopup(this)) return
        try {
            val jsonObject = JsonObject()
            jsonObject.addProperty("terminal_id", GetTerminalID())
            jsonObject.addProperty("branch_id", getSelectedBranchID())
            // The request runs on the IO scheduler and its result is handled on the main thread.
            // The disposable is added to mCompositeDisposable, and errors are only logged.
            mCompositeDisposable.add(RequestInterface.Factory.create(this).API_CHECK_SUBSCRIPTION(jsonObject)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe({ response ->
                    val result = response.body()
                    // The date is stored and shown only when status is "true", in any case, and
                    // next_payment_date is not empty.
                    if (result != null && result.status.equals("true", true) && !result.data?.next_payment_date.isNullOrEmpty()) {
                        Preferences.setPreference(this, "expiry_date", result.data?.next_payment_date ?: "")
                        findViewById<TextView>(R.id.tvSubscriptionExpiry).text = result.data?.next_payment_date
                    }
                }, { error ->
                    setLog("checkSubscription: " + error.message)
                }))
        } catch (e: Exception) {
            setLog("checkSubscription: " + e.message)
        }
    }
}
