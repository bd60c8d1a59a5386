package com.zentator.bigpospro.fragment.mallintegration

import android.annotation.SuppressLint
import android.app.TimePickerDialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.StrictMode
import android.text.InputFilter
import android.text.InputType
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText

import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment

import com.zentator.bigpospro.R
import com.zentator.bigpospro.base.BaseActivity
import com.zentator.bigpospro.global.Colors
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.global.getAppSettingdataInJSON
import com.zentator.bigpospro.global.isBLayout
import com.zentator.bigpospro.global.setFonts
import com.zentator.bigpospro.global.showToast
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.mallDetails
import com.zentator.bigpospro.helpers.config.setHeaderBackground
import com.zentator.bigpospro.interfaces.OnClickCancelDone

import kotlinx.android.synthetic.main.ftp_seeting.view.*

import java.util.Calendar

import org.apache.commons.net.ftp.FTPClient
import org.jetbrains.anko.doAsync

@SuppressLint("SetTextI18n")
class FTPDialogFragment(var isFrom: String, var onclick: OnClickCancelDone) : DialogFragment() {

    lateinit var context_2: BaseActivity
    internal var mView: View? = null
    var mTimePicker: TimePickerDialog? = null

    val countryCode = getAppSettingdataInJSON(this)["code"].checkString()

    var mallList: Array<String> = if (countryCode.equals("MY", true)) {
        arrayOf(StringFile.mesra_pos_txt, StringFile.gurney_pos_txt, StringFile.kuantan_city_mall_txt, StringFile.Frasers_pos_txt)
    } else {
        arrayOf(StringFile.compass_one_pos_txt, StringFile.yew_tee_point_pos_txt, StringFile.jurong_point_txt, StringFile.tsm_pos_txt,
            StringFile.waterway_point_txt, StringFile.ION_Orchard_Mal_txt, StringFile.Hougang_rivercourt_mall_txt,
            StringFile.china_town_point_mall_txt, StringFile.paya_lebar_mall_txt)
    }

    // Malls whose file carries the tenant number
    var arrayMallField: Array<String> =
        arrayOf(StringFile.yew_tee_point_pos_txt, StringFile.jurong_point_txt, StringFile.kuantan_city_mall_txt)

    var isEditMall = false

    override fun onAttach(activity: Context) {
        super.onAttach(activity)
        try {
            this.context_2 = activity as BaseActivity
        } catch (e: ClassCastException) {
            throw ClassCastException("$activity must implement onViewSelected")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mView = layoutInflater.inflate(R.layout.ftp_seeting, container, false)
        initView()
        return mView
    }

    fun initView() {
        mView?.LLHeader?.let { setHeaderBackground(it) }

        if (isBLayout(this)) {
            mView?.tvCancel?.setTextColor(ContextCompat.getColor(context_2, R.color.colorblack))
            mView?.tvTitle?.setTextColor(ContextCompat.getColor(context_2, R.color.colorblack))
            mView?.tvDone?.setTextColor(ContextCompat.getColor(context_2, R.color.colorblack))
        } else {
            mView?.tvCancel?.setTextColor(Colors.textcolor)
            mView?.tvTitle?.setTextColor(Colors.textcolor)
            mView?.tvDone?.setTextColor(Colors.textcolor)
        }

        mView?.tvCancel?.let { setFonts(it, "B") }
        mView?.tvTitle?.let { setFonts(it, "B") }
        mView?.tvDone?.let { setFonts(it, "B") }
        mView?.lblUsername?.let { setFonts(it, "B") }
        mView?.lblPassword?.let { setFonts(it, "B") }
        mView?.lblAutoExecutionTime?.let { setFonts(it, "B") }
        mView?.lblServerIp?.let { setFonts(it, "B") }
        mView?.lblMachineId?.let { setFonts(it, "B") }
        mView?.lblShopName?.let { setFonts(it, "B") }
        mView?.lblUnitNumber?.let { setFonts(it, "B") }
        mView?.tvMallName?.let { setFonts(it, "B") }
        mView?.tvTenantNumber?.let { setFonts(it, "B") }
        mView?.tvTillNumber?.let { setFonts(it, "B") }
        mView?.tvGSTRegister?.let { setFonts(it, "B") }

        val gstRegisterList = arrayOf(StringFile.no_txt, StringFile.yes_txt)
        mView?.spGSTRegister?.adapter = ArrayAdapter(context_2, R.layout.spinner_mall_selection, gstRegisterList)

        mView?.tvCancel?.text = StringFile.cancel_txt
        mView?.tvTitle?.text = StringFile.mall_integration_setting_txt
        mView?.tvDone?.text = StringFile.done_txt
        mView?.lblUsername?.text = StringFile.User_Name_txt + ":"
        mView?.lblPassword?.text = StringFile.Password_txt + ":"
        mView?.lblAutoExecutionTime?.text = StringFile.auto_execution_time_txt
        mView?.lblServerIp?.text = StringFile.server_ip_txt
        mView?.lblUnitNumber?.text = StringFile.unit_number_txt
        mView?.lblMachineId?.text = StringFile.machine_Id
        mView?.lblShopName?.text = StringFile.shop_name
        mView?.tvMallName?.text = StringFile.mall_name_txt
        mView?.tvTenantNumber?.text = StringFile.tenant_number_txt
        mView?.tvTillNumber?.text = StringFile.till_no_txt
        mView?.tvGSTRegister?.text = if (countryCode.equals("MY", true)) StringFile.SST_registered_txt else StringFile.GST_registered_txt
        mView?.edtMallCode?.hint = StringFile.mall_code_txt

        mView?.spMallName?.adapter = ArrayAdapter(context_2, R.layout.spinner_mall_selection, mallList)
        mView?.spMallName?.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                    setupMallFields(mallList[position])
                    // The selection restored from saved settings keeps the loaded machine id
                    if (isEditMall) {
                        isEditMall = false
                    } else {
                        mView?.edtMachineId?.setText("")
                    }
                }

                override fun onNothingSelected(parent: AdapterView<*>) {
                }
            }
        setupMallFields(mView?.spMallName?.selectedItem.toString())

        if (isFrom == "edit") {
            val mallDetails = mallDetails(context_2)
            val mallName = mallDetails["mall_name"].checkString()
            mView?.spGSTRegister?.setSelection(if (mallDetails["GSTRegistered"].checkString() == "Y") 1 else 0)
            val selectedPosition = mallList.indexOf(mallName)
            if (selectedPosition >= 0) {
                mView?.spMallName?.setSelection(selectedPosition)
                setupMallFields(mallName)
            }
            mView?.edtServerIp?.setText(mallDetails["server_ip"].checkString())
            mView?.edtUsername?.setText(mallDetails["user_name"].checkString())
            mView?.edtPassword?.setText(mallDetails["password"].checkString())
            mView?.edtAutoExecutionTime?.setText(mallDetails["time"].checkString())
            if (mallName == StringFile.Hougang_rivercourt_mall_txt) {
                mView?.edtMallCode?.setText(mallDetails["machineId"].checkString())
            } else {
                mView?.edtMachineId?.setText(mallDetails["machineId"].checkString())
            }
            mView?.edtShopName?.setText(mallDetails["shopName"].checkString())
            mView?.edtUnitNumber?.setText(mallDetails["unitNumber"].checkString())
            mView?.edtTenantNumber?.setText(mallDetails["tenant_number"].checkString())
            mView?.edtTillNumber?.setText(mallDetails["till_no"].checkString())
            isEditMall = true
        }

        mView?.tvCancel?.setOnClickListener {
            onclick.onCancel()
            dismiss()
        }

        mView?.tvDone?.setOnClickListener {
            val mallName = mView?.spMallName?.selectedItem.toString()
            val commonUtils = context_2.mCommonUtils

            if (!commonUtils.isValidString(mView?.edtServerIp?.text.toString().trim())) {
                context_2.showToast(StringFile.server_ip_error_msg)
                return@setOnClickListener
            }
            if (!commonUtils.isValidString(mView?.edtUsername?.text.toString().trim())) {
                context_2.showToast(StringFile.username_error_msg)
                return@setOnClickListener
            }
            if (!commonUtils.isValidString(mView?.edtPassword?.text.toString().trim())) {
                context_2.showToast(StringFile.password_error_msg)
                return@setOnClickListener
            }
            if (arrayMallField.contains(mallName) && !commonUtils.isValidString(mView?.edtTenantNumber?.text.toString().trim())) {
                context_2.showToast(StringFile.tenant_number_error_msg)
                return@setOnClickListener
            }
            if (StringFile.yew_tee_point_pos_txt == mallName && !commonUtils.isValidString(mView?.edtTillNumber?.text.toString().trim())) {
                context_2.showToast(StringFile.till_no_error_msg)
                return@setOnClickListener
            }
            if (StringFile.Hougang_rivercourt_mall_txt == mallName) {
                if (!commonUtils.isValidString(mView?.edtMallCode?.text.toString().trim())) {
                    context_2.showToast(StringFile.mall_code_error_msg)
                    return@setOnClickListener
                }
            } else if (StringFile.yew_tee_point_pos_txt != mallName) {
                if (!commonUtils.isValidString(mView?.edtMachineId?.text.toString().trim())) {
                    context_2.showToast(StringFile.machine_Id_error_msg)
                    return@setOnClickListener
                }
                if (countryCode.equals("MY", true) && mView?.edtMachineId?.text.toString().length < 7) {
                    context_2.showToast(StringFile.machine_Id_error_length_msg)
                    return@setOnClickListener
                }
            }
            if (!commonUtils.isValidString(mView?.edtAutoExecutionTime?.text.toString().trim())) {
                context_2.showToast(StringFile.auto_execustion_time_error_msg)
                return@setOnClickListener
            }

            connnectingwithServer(
                mView?.edtServerIp?.text.toString().trim(),
                mView?.edtUsername?.text.toString(),
                mView?.edtPassword?.text.toString(),
                mallName
            )
        }

        mView?.edtAutoExecutionTime?.setOnClickListener {
            mTimePicker = TimePickerDialog(context_2, R.style.DatePickerTheme, TimeSetListener(this), hour, minute, false)
            mTimePicker?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            mTimePicker?.show()
        }
    }

    // Shows the fields the file of this mall needs
    fun setupMallFields(mallName: String) {
        mView?.llTenantNumber?.visibility = if (arrayMallField.contains(mallName)) View.VISIBLE else View.GONE
        mView?.llTillNumber?.visibility = if (StringFile.yew_tee_point_pos_txt == mallName) View.VISIBLE else View.GONE
        mView?.llMachineId?.visibility =
            if (StringFile.yew_tee_point_pos_txt == mallName || StringFile.Hougang_rivercourt_mall_txt == mallName) View.GONE else View.VISIBLE
        mView?.edtMallCode?.visibility = if (StringFile.Hougang_rivercourt_mall_txt == mallName) View.VISIBLE else View.GONE

        // Machine ids are digits: 7 for ION Orchard and MY malls (8 for Mesra), 8 otherwise
        val maxLength = if (countryCode.equals("MY", true)) {
            if (StringFile.mesra_pos_txt == mallName) 8 else 7
        } else {
            if (StringFile.ION_Orchard_Mal_txt == mallName) 7 else 8
        }
        mView?.edtMachineId?.inputType = InputType.TYPE_CLASS_NUMBER
        mView?.edtMachineId?.setMaxLength(maxLength)
    }

    val mcurrentTime: Calendar = Calendar.getInstance()
    val hour: Int = mcurrentTime.get(Calendar.HOUR_OF_DAY)
    val minute: Int = mcurrentTime.get(Calendar.MINUTE)

    fun EditText.setMaxLength(maxLength: Int) {
        this.filters = arrayOf(InputFilter.LengthFilter(maxLength))
    }

    // Chinatown Point is reached over FTP, the other malls over SFTP; the settings are saved once
    // the server accepts the login.
    private fun connnectingwithServer(ip: String, username: String, pass: String, mallName: String) {
        context_2.showDialog()
        val policy = StrictMode.ThreadPolicy.Builder().permitAll().build()
        StrictMode.setThreadPolicy(policy)

        if (mallName == StringFile.china_town_point_mall_txt) {
            doAsync(task = ConnectWithFtpTask(FTPClient(), ip, username, pass, this))
        } else {
            doAsync(task = SetupJschTask(username, ip, mallName, pass, this))
        }
    }

    override fun onResume() {
        super.onResume()
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.setCancelable(false)
        val params = WindowManager.LayoutParams()
        params.copyFrom(dialog!!.window?.attributes)
        val displayMetrics = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
        params.width = (displayMetrics.widthPixels * 0.75f).toInt()
        params.height = (displayMetrics.heightPixels * 0.80f).toInt()
        params.gravity = Gravity.CENTER
        dialog?.window?.attributes = params
        dialog?.show()
    }
}
