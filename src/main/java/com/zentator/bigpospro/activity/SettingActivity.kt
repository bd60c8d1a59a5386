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

class SettingActivity : BaseActivity(), PermissionGranted.OnDataRefresh {
    private var terminalListUI: TerminalSelectionsFragment? = null
    private val qrOrderViewModel: UpdateQrStatusViewModel by viewModels()
    private val mAppSettingViewModel: AppSettingsViewModel by viewModels()
    val waiterUI = WaiterAppFragment()
    val kdsAppUI = KitchenDisplaySystemFragment()
    val cdsAppUI = CustomerDisplaySystemFragment()
    val KioskAppUI = SelfOrderingKioskFragment()
    var isFromIp = true
    var paymentTerminalType = ""

    var isThisRefreshWithLocal = false
    var isThisRefreshWithJoin = false

    var isSelectMall = false
    var isShowImageMasterEnable = false
    var isShowImageChildEnable = false
    var isShowGuestCheckQRPrint = false
    var isShowPriceEnable = false

    var timeInterval = arrayOf("15", "30", "45", "60")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Views from the synthetic import are looked up in this layout, so this must run before
        // any setup step touches them.
        setContentView(R.layout.activity_setting)
        StringFile.openTableSelection = true
        // Registers this activity so PermissionGranted refresh callbacks reach it.
        PermissionGranted.getInstance().setListener(this)
        setupSettingMenu()
        init()
        setupPrinterSettings()
        setLabel()
        // The dual screen row appears only when the check passes, and the switch then shows the
        // current permission.
        if (checkDualScreenStatus(this)) {
            allowDualScreen.visibility = View.VISIBLE
            swDualScreen.isChecked = checkDualScreenPermission(this)
        } else {
            allowDualScreen.visibility = View.GONE
        }
    }

    private fun setupSettingMenu() {
        val menuClicks = listOf(
            T_general,
            T_device,
            T_display,
            T_payment,
            T_printer,
            T_employeelistScreen,
            T_labelScreen,
            T_tableScreen,
            T_userScreen,
            T_reportScreen,
            T_roleScreen,
            T_security,
            T_posOptions,
            T_discount,
            T_networkConfig,
            T_reasonScreen
        )

        // Starts at general before any click has recorded an id.
        mAppSettingViewModel.selectedTextViewId = R.id.T_general;

        // Click and color change in one loop
        for (textView in menuClicks) {
            textView.setOnClickListener {
                // Device and display menus can be reopened while already selected
                if (mAppSettingViewModel.selectedMenuViewId.value == null || textView.id != mAppSettingViewModel.selectedMenuViewId.value
                    || textView.id == R.id.T_device || textView.id == R.id.T_display) {
                    // The id is stored before the handler runs, so it already holds the new item.
                    mAppSettingViewModel.selectedTextViewId = textView.id
                    handleSideMenuClicked(textView.id)
                }
            }
            // Each menu item adds its own observer, so every selection change restyles all sixteen
            // items, and each observer touches only its own view. Observers stop with this
            // activity's lifecycle.
            mAppSettingViewModel.selectedMenuViewId.observe(this) {
                // A null selection leaves every item unselected.
                textView.isSelected = it != null && textView.id == it

                if (textView.isSelected) {
                    // In the B layout a selected item gets the gradient wrapper and keeps black
                    // text. The other layout uses the shared theme colors.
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

    private val myCalendar: Calendar = this@SettingActivity.getCalendarInstance()
    private val datePickerOnDataSetListener =
        DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth ->
            myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
            updateLabel()
        }
}
