/*
 * Sets up a mall's sales-file upload. The mall comes from a list that depends on the country, and
 * only the fields that mall's file needs are shown. The fields are checked on Done, and a login to
 * the mall's server is then tried. init fills mallList and arrayMallField before the view exists.
 * initView builds the spinner, restores saved values in edit mode and validates the form.
 * setupMallFields toggles the field rows and the machine-id length each time the mall changes.
 * connnectingwithServer starts the background connection task. mView, countryCode, isEditMall, the
 * lists and the time-picker state are not declared here.
 */
package com.zentator.bigpospro.fragment.mallintegration

import android.annotation.SuppressLint
import android.app.TimePickerDialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.StrictMode
import android.text.InputType
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter

import com.zentator.bigpospro.R
import com.zentator.bigpospro.base.BaseActivity
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.global.showToast
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.mallDetails
import com.zentator.bigpospro.interfaces.OnClickCancelDone

import kotlinx.android.synthetic.main.ftp_seeting.view.*

import org.apache.commons.net.ftp.FTPClient
import org.jetbrains.anko.doAsync

// The mall settings dialog: the ERP dialog's layout, header and labels, with the mall list, the
// mall's own fields and a test connection to the mall's server before the settings are saved.
@SuppressLint("SetTextI18n")
class FTPDialogFragment(isFrom: String, onclick: OnClickCancelDone) : SallyFTPDialogFragment(isFrom, onclick) {

    /**
     * This is read from context on every access rather than stored once.
     */
    val baseActivity: BaseActivity get() = context

    /**
     * Runs at construction, before initView builds the spinner from mallList. For MY there are
     * four malls, and for any other country code there are nine.
     */
    init {
        mallList = if (countryCode.equals("MY", true)) {
            arrayOf(StringFile.mesra_pos_txt, StringFile.gurney_pos_txt, StringFile.kuantan_city_mall_txt, StringFile.Frasers_pos_txt)
        } else {
            arrayOf(StringFile.compass_one_pos_txt, StringFile.yew_tee_point_pos_txt, StringFile.jurong_point_txt, StringFile.tsm_pos_txt,
                StringFile.waterway_point_txt, StringFile.ION_Orchard_Mal_txt, StringFile.Hougang_rivercourt_mall_txt,
                StringFile.china_town_point_mall_txt, StringFile.paya_lebar_mall_txt)
        }
        // Malls whose file carries the tenant number
        arrayMallField = arrayOf(StringFile.yew_tee_point_pos_txt, StringFile.jurong_point_txt, StringFile.kuantan_city_mall_txt)
    }

    /**
     * The parent setup runs first, and the lines after it then overwrite the title and the mall
     * labels it set.
     */
    override fun initView() {
        super.initView()
        mView?.tvTitle?.text = StringFile.mall_integration_setting_txt
        mView?.tvMallName?.text = StringFile.mall_name_txt
        mView?.edtMallCode?.hint = StringFile.mall_code_txt
        mView?.spMallName?.adapter = ArrayAdapter(baseActivity, R.layout.spinner_mall_selection, mallList)
        // The spinner reports a selection once on its first layout as well as on every user
        // change, so this listener also runs for restored selections.
        mView?.spMallName?.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                    setupMallFields(mallList[position])
                    // The selection restored from saved settings keeps the loaded machine id
                    if (isEditMall) {
                        isEditMall = false
                    } else {
                        // A mall picked by hand clears the machine id, because the allowed length
                        // can differ from one mall to another.
                        mView?.edtMachineId?.setText("")
                    }
                }

                override fun onNothingSelected(parent: AdapterView<*>) {
                }
            }
        // Applies the field layout for the spinner's first item right away, without waiting for
        // the listener's first call.
        setupMallFields(mView?.spMallName?.selectedItem.toString())

        // Edit mode loads the saved details into the form. A missing key becomes an empty string
        // through checkString.
        if (isFrom == "edit") {
            val mallDetails = mallDetails(baseActivity)
            val mallName = mallDetails["mall_name"].checkString()
            // The GST spinner position is 1 only for a saved "Y". Any other value, including a
            // missing one, selects position 0.
            mView?.spGSTRegister?.setSelection(if (mallDetails["GSTRegistered"].checkString() == "Y") 1 else 0)
            // indexOf gives -1 when the saved mall is not in this country's list. The spinner then
            // stays on its first mall, and the fields are not re-laid-out for the saved name.
            val selectedPosition = mallList.indexOf(mallName)
            if (selectedPosition >= 0) {
                mView?.spMallName?.setSelection(selectedPosition)
                // The fields are laid out here at once, because setSelection only reaches the
                // listener later.
                setupMallFields(mallName)
            }
            mView?.edtServerIp?.setText(mallDetails["server_ip"].checkString())
            mView?.edtUsername?.setText(mallDetails["user_name"].checkString())
            mView?.edtPassword?.setText(mallDetails["password"].checkString())
            mView?.edtAutoExecutionTime?.setText(mallDetails["time"].checkString())
            // Hougang keeps its mall code under the machineId key, so the same value lands in the
            // mall-code box instead.
            if (mallName == StringFile.Hougang_rivercourt_mall_txt) {
                mView?.edtMallCode?.setText(mallDetails["machineId"].checkString())
            } else {
                mView?.edtMachineId?.setText(mallDetails["machineId"].checkString())
            }
            mView?.edtShopName?.setText(mallDetails["shopName"].checkString())
            mView?.edtUnitNumber?.setText(mallDetails["unitNumber"].checkString())
            mView?.edtTenantNumber?.setText(mallDetails["tenant_number"].checkString())
            mView?.edtTillNumber?.setText(mallDetails["till_no"].checkString())
            // Set after all the text has been filled in, so the listener call caused by the
            // restored selection skips clearing the machine id.
            isEditMall = true
        }

        // The checks run in a fixed order. The first one that fails shows its toast and stops, so
        // no connection is tried until every check passes.
        mView?.tvDone?.setOnClickListener {
            val mallName = mView?.spMallName?.selectedItem.toString()
            val commonUtils = baseActivity.mCommonUtils

            if (!commonUtils.isValidString(mView?.edtServerIp?.text.toString().trim())) {
                baseActivity.showToast(StringFile.server_ip_error_msg)
                return@setOnClickListener
            }
            if (!commonUtils.isValidString(mView?.edtUsername?.text.toString().trim())) {
                baseActivity.showToast(StringFile.username_error_msg)
                return@setOnClickListener
            }
            if (!commonUtils.isValidString(mView?.edtPassword?.text.toString().trim())) {
                baseActivity.showToast(StringFile.password_error_msg)
                return@setOnClickListener
            }
            // The tenant number is required only for the malls in arrayMallField, which are the
            // same malls whose tenant row is shown.
            if (arrayMallField.contains(mallName) && !commonUtils.isValidString(mView?.edtTenantNumber?.text.toString().trim())) {
                baseActivity.showToast(StringFile.tenant_number_error_msg)
                return@setOnClickListener
            }
            if (StringFile.yew_tee_point_pos_txt == mallName && !commonUtils.isValidString(mView?.edtTillNumber?.text.toString().trim())) {
                baseActivity.showToast(StringFile.till_no_error_msg)
                return@setOnClickListener
            }
            // Hougang needs the mall code, and Yew Tee needs neither the mall code nor the machine
            // id. Every other mall needs a machine id.
            if (StringFile.Hougang_rivercourt_mall_txt == mallName) {
                if (!commonUtils.isValidString(mView?.edtMallCode?.text.toString().trim())) {
                    baseActivity.showToast(StringFile.mall_code_error_msg)
                    return@setOnClickListener
                }
            } else if (StringFile.yew_tee_point_pos_txt != mallName) {
                if (!commonUtils.isValidString(mView?.edtMachineId?.text.toString().trim())) {
                    baseActivity.showToast(StringFile.machine_Id_error_msg)
                    return@setOnClickListener
                }
                // For MY the machine id must be at least 7 characters, measured on the untrimmed
                // text. For example, 123456 is rejected and 1234567 passes. The upper limit comes
                // from the max length that setupMallFields sets.
                if (countryCode.equals("MY", true) && mView?.edtMachineId?.text.toString().length < 7) {
                    baseActivity.showToast(StringFile.machine_Id_error_length_msg)
                    return@setOnClickListener
                }
            }
            if (!commonUtils.isValidString(mView?.edtAutoExecutionTime?.text.toString().trim())) {
                baseActivity.showToast(StringFile.auto_execustion_time_error_msg)
                return@setOnClickListener
            }

            // The selected mall name is passed along, and it decides which connection task runs.
            connnectingwithServer(
                mView?.edtServerIp?.text.toString().trim(),
                mView?.edtUsername?.text.toString(),
                mView?.edtPassword?.text.toString(),
                mallName
            )
        }

        mView?.edtAutoExecutionTime?.setOnClickListener {
            // The picker opens at the stored hour and minute, and TimeSetListener receives this
            // dialog to handle the chosen time.
            mTimePicker = TimePickerDialog(baseActivity, R.style.DatePickerTheme, TimeSetListener(this), hour, minute, false)
            mTimePicker?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            mTimePicker?.show()
        }
    }

    // Shows the fields the file of this mall needs
    fun setupMallFields(mallName: String) {
        // The tenant row follows arrayMallField, and the till row is shown only for Yew Tee.
        mView?.llTenantNumber?.visibility = if (arrayMallField.contains(mallName)) View.VISIBLE else View.GONE
        mView?.llTillNumber?.visibility = if (StringFile.yew_tee_point_pos_txt == mallName) View.VISIBLE else View.GONE
        // The machine id is hidden for Yew Tee and Hougang. Hougang shows its mall-code box
        // instead.
        mView?.llMachineId?.visibility =
            if (StringFile.yew_tee_point_pos_txt == mallName || StringFile.Hougang_rivercourt_mall_txt == mallName) View.GONE else View.VISIBLE
        mView?.edtMallCode?.visibility = if (StringFile.Hougang_rivercourt_mall_txt == mallName) View.VISIBLE else View.GONE

        // Machine ids are digits: 7 for ION Orchard and MY malls (8 for Mesra), 8 otherwise
        val maxLength = if (countryCode.equals("MY", true)) {
            if (StringFile.mesra_pos_txt == mallName) 8 else 7
        } else {
            if (StringFile.ION_Orchard_Mal_txt == mallName) 7 else 8
        }
        // The machine id is numeric only, and its length is capped at maxLength. For example, an
        // MY mall other than Mesra allows 7 digits, and Jurong Point allows 8.
        mView?.edtMachineId?.inputType = InputType.TYPE_CLASS_NUMBER
        mView?.edtMachineId?.setMaxLength(maxLength)
    }

    // Chinatown Point is reached over FTP, the other malls over SFTP; the settings are saved once
    // the server accepts the login.
    private fun connnectingwithServer(ip: String, username: String, pass: String, mallName: String) {
        // The progress dialog is shown before the task starts. Closing it is left to the code that
        // handles the task's result.
        baseActivity.showDialog()
        // Lifts every StrictMode thread check for the calling thread. The connection itself runs
        // inside doAsync.
        val policy = StrictMode.ThreadPolicy.Builder().permitAll().build()
        StrictMode.setThreadPolicy(policy)

        // Both tasks receive this dialog, so the result of the connection can be reported back to
        // it.
        if (mallName == StringFile.china_town_point_mall_txt) {
            doAsync(task = ConnectWithFtpTask(FTPClient(), ip, username, pass, this))
        } else {
            doAsync(task = SetupJschTask(username, ip, mallName, pass, this))
        }
    }
}
