package com.zentator.bigpospro.activity

import android.app.DatePickerDialog
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import com.zentator.bigpospro.R
import com.zentator.bigpospro.base.App
import com.zentator.bigpospro.base.BaseActivity
import com.zentator.bigpospro.database.FileProvider
import com.zentator.bigpospro.fragment.cds.SettingTimerSetFragment
import com.zentator.bigpospro.fragment.mallintegration.SallyFTPDialogFragment
import com.zentator.bigpospro.fragment.qr_code.QrCodeShowFragment
import com.zentator.bigpospro.ftp.ERPIntegrationFileData
import com.zentator.bigpospro.ftp.MallIntegrationFileData
import com.zentator.bigpospro.global.Colors
import com.zentator.bigpospro.global.Consts
import com.zentator.bigpospro.global.Preferences
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.helpers.config.isMasterDeviceShowImageEnabled
import com.zentator.bigpospro.helpers.config.isShowChildProductImg
import com.zentator.bigpospro.helpers.config.isShowPriceEnabled
import com.zentator.bigpospro.helpers.config.IsSriLankaAC
import com.zentator.bigpospro.helpers.config.toInteger
import com.zentator.bigpospro.helpers.config.dateFormateWithTimeZone
import com.zentator.bigpospro.helpers.config.getCalendarInstance
import com.zentator.bigpospro.helpers.config.EmployeeActivityLog
import com.zentator.bigpospro.helpers.config.getDynamicUrl
import com.zentator.bigpospro.helpers.config.getSelectedBranchID
import com.zentator.bigpospro.helpers.config.insertEmployeeLogs
import com.zentator.bigpospro.helpers.config.isJoinSever
import com.zentator.bigpospro.helpers.config.mallDetails
import com.zentator.bigpospro.helpers.config.setLog
import com.zentator.bigpospro.interfaces.OnClickCancelDone
import com.zentator.bigpospro.interfaces.refreshmodel.PermissionGranted
import com.zentator.bigpospro.interfaces.refreshmodel.RefreshTablePaxModel
import com.github.florent37.singledateandtimepicker.SingleDateAndTimePicker
import com.github.florent37.singledateandtimepicker.dialog.SingleDateAndTimePickerDialog
import java.util.Calendar
import java.util.Date

class SettingActivity : BaseActivity(), PermissionGranted.OnDataRefresh {


    private var isShowImageMasterEnable: Boolean = false
    private var isShowImageChildEnable: Boolean = false
    private var isShowPriceEnable: Boolean = false
    private var isThisRefreshWithJoin = false

    val myCalendar: Calendar = Calendar.getInstance()

    // Picks the upload day and sends that day's data to the ERP or the mall server
    val datePickerOnDataSetListener =
        DatePickerDialog.OnDateSetListener { _, year, month, day ->
            myCalendar.set(Calendar.YEAR, year)
            // DatePicker months are zero-based like Calendar.MONTH, so no offset is needed.
            // myCalendar keeps the picked day, and the next picker opens on it.
            myCalendar.set(Calendar.MONTH, month)
            myCalendar.set(Calendar.DAY_OF_MONTH, day)
            // Only the day is sent, as "yyyy-MM-dd". The Sri Lanka path sends a full date and time
            // instead.
            val map = hashMapOf(Pair("temp_date", "yyyy-MM-dd".dateFormateWithTimeZone().format(myCalendar.time)))
            showDialog()
            // ivUploadFile and ivERPUploadFile share this listener, so the swERPA switch, not the
            // tapped icon, decides whether ERP or mall data is uploaded.
            if (findViewById<SwitchCompat>(R.id.swERPA).isChecked)
                ERPIntegrationFileData.setupUploadData(this, map, object : OnClickCancelDone {
                    override fun onCancel() {
                    }

                    override fun onDone() {
                    }
                })
            else
                MallIntegrationFileData.setupUploadData(this, map, object : OnClickCancelDone {
                    override fun onCancel() {
                    }

                    override fun onDone() {
                    }
                })
        }


    private fun handleClickListener() {

        findViewById<ImageView>(R.id.imgDeliveryUrlQR).setOnClickListener {
            QrCodeShowFragment.newInstance(
                "DeliveryQR",
                getDynamicUrl(this).replace("/api/", "") + "/qrmenu/site/delivery?param=" + getSelectedBranchID(this),
                map = hashMapOf(Pair("isForDelivery", true))
            ).show(supportFragmentManager, "deliveryQR")
        }
        findViewById<RelativeLayout>(R.id.relExportDB).setOnClickListener {
            // Export failures are caught and ignored, so nothing is shown when an export fails.
            try {
                FileProvider.exportUserContent(this)
            } catch (e: Exception) {
            }
        }
        findViewById<RelativeLayout>(R.id.rlDeliveryDueTime).setOnClickListener {
            val fragment = SettingTimerSetFragment.newInstance("delivery")
            // The timer result is ignored here.
            fragment.onResult = { _, _ -> }
            fragment.show(supportFragmentManager, "")
        }
        findViewById<ImageView>(R.id.imgScanQR).setOnClickListener {
            openCameraFragment()
        }
        findViewById<TextView>(R.id.tvSLayout).setOnClickListener {
            // Tapping the layout that is already active does nothing. This avoids rewriting the
            // preference and refreshing the drawer again.
            if (StringFile.layoutType != "S") {
                findViewById<TextView>(R.id.tvSLayout).setBackgroundResource(R.drawable.bg_border_slayout)
                findViewById<TextView>(R.id.tvSLayout).setTextColor(ContextCompat.getColor(this, R.color.white))
                // The theme option is shown only in the S layout.
                findViewById<TextView>(R.id.tvTheme).visibility = View.VISIBLE

                findViewById<TextView>(R.id.tvBLayout).setBackgroundColor(ContextCompat.getColor(this, R.color.white))
                findViewById<TextView>(R.id.tvBLayout).setTextColor(ContextCompat.getColor(this, R.color.lightblue))

                Preferences.setPreference(this, Consts.LAYOUTTYPE, "S")
                StringFile.layoutType = "S"
                RefreshTablePaxModel.getInstance().setValuesForDrawer("ChangeLayout")
                mAppSettingViewModel.setSelectedTextViewId(2131297893)
            }
        }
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
                Preferences.setPreference(App.context, Consts.CURRENTTHEME, "Yellow")
                StringFile.newColor = "Yellow"
                StringFile.color = Preferences.getPreference(App.context, Consts.CURRENTTHEME)
                Colors.AppColor()
                mAppSettingViewModel.setSelectedTextViewId(2131297893)
            }
        }

        findViewById<TextView>(R.id.tvUser).setOnClickListener {
            findViewById<TextView>(R.id.tvUser).setBackgroundResource(R.drawable.bg_border_slayout)
            findViewById<TextView>(R.id.tvUser).setTextColor(ContextCompat.getColor(this, R.color.white))

            findViewById<TextView>(R.id.tvMerchant).setBackgroundColor(ContextCompat.getColor(this, R.color.white))
            findViewById<TextView>(R.id.tvMerchant).setTextColor(ContextCompat.getColor(this, R.color.lightblue))

            // "0" stores the user scan type and "1" the merchant type. There is no guard here, so
            // tapping the selected option again rewrites the value and adds another employee log.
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
        findViewById<RelativeLayout>(R.id.rlFTPLogs).setOnClickListener {
            val intent = Intent(this, FTPLogActivity::class.java)
            // "0" opens the mall FTP logs; rlERPFTPLogs passes "1" for the ERP logs.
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

        findViewById<ImageView>(R.id.ivUploadFile).setOnClickListener {
            // When permission is missing, this tap only requests it and does not open the picker.
            if (!checkStoragePermission("MallFileSave"))
                askStoragePermission("MallFileSave")
            else {
                // Sri Lanka accounts pick a date and time to the minute. Others pick a whole day.
                if (IsSriLankaAC(this)) {
                    openDateTimeForUplaodOGFMAll()
                } else {
                    openDateTimeForUplaodMAll()
                }
            }
        }
        findViewById<ImageView>(R.id.ivERPUploadFile).setOnClickListener {
            if (!checkStoragePermission("MallFileSave"))
                askStoragePermission("MallFileSave")
            else {
                openDateTimeForUplaodMAll()
            }
        }
        findViewById<ImageView>(R.id.ivEditMallSetting).setOnClickListener {
            mallConfiguration("edit")
        }
        findViewById<ImageView>(R.id.ivEditERPSetting).setOnClickListener {
            val dialog1 = SallyFTPDialogFragment("edit", object : OnClickCancelDone {
                override fun onCancel() {
                }

                override fun onDone() {
                }
            })
            dialog1.show(supportFragmentManager, "dialog")
        }
    }

    fun openDateTimeForUplaodMAll() {
        val datePickerDialog: DatePickerDialog = DatePickerDialog(this, datePickerOnDataSetListener,
            myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH))

        // Only days up to yesterday can be picked
        val cal: Calendar = datePickerDialog.getCalendarInstance()
        cal.time = Date()
        // Subtracting one day from now limits the picker to yesterday or earlier. If today is the
        // 15th, the 14th is the last day that can be picked.
        cal.add(Calendar.DAY_OF_YEAR, -1)
        val date = cal.time
        datePickerDialog.datePicker.maxDate = date.time
        datePickerDialog.show()
    }

    fun openDateTimeForUplaodOGFMAll() {
        // Latest selectable time lies the configured number of minutes in the past
        val time = mallDetails(this)["time"].toInteger()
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
                val map = hashMapOf(Pair("temp_date", "yyyy-MM-dd HH:mm:ss".dateFormateWithTimeZone().format(date)))
                showDialog()
                MallIntegrationFileData.setupUploadData(this, map, object : OnClickCancelDone {
                    override fun onCancel() {
                    }

                    override fun onDone() {
                    }
                })
            }.display()

    }

    override fun onBackPressed() {
        // Result code tells the caller which setting changed
        if (isThisRefreshWithJoin) {
            // The checks run in priority order and only the first match sets a result: 201, then
            // 202, 203 and 204. If nothing changed, no result is set and the caller gets the
            // default result.
            setResult(201)
        } else if (isShowImageMasterEnable != isMasterDeviceShowImageEnabled(this) && !isJoinSever(this)) {
            setResult(202)
        } else if (isShowImageChildEnable != isShowChildProductImg(this) && isJoinSever(this)) {
            setResult(203)
        } else if (isShowPriceEnable != isShowPriceEnabled(this, this)) {
            setResult(204)
        }
        // setResult must come before super.onBackPressed(), which finishes the activity and
        // delivers the result.
        super.onBackPressed()

    }
}
