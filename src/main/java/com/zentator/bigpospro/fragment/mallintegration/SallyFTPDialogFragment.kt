/*
 * Shows a dialog for entering server credentials and mall-specific shop fields, checks them, then
 * tries an FTPS login on a background thread. Only when the login reply is positive does it save
 * every field through SallyPOSFileConfig.saveERPDetails and report onDone to the OnClickCancelDone
 * callback. Otherwise it reports onFail. initView fills labels, spinners and listeners, and in
 * "edit" mode preloads the saved values. It sets isEditMall so the mall spinner's selection
 * callback keeps those values once. The country code from app settings decides which malls are
 * listed and how long the machine id may be.
 */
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
import android.util.Log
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
import com.zentator.bigpospro.ftp.SallyPOSFileConfig
import com.zentator.bigpospro.global.Colors
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.global.getAppSettingdataInJSON
import com.zentator.bigpospro.global.isBLayout
import com.zentator.bigpospro.global.setFonts
import com.zentator.bigpospro.global.showToast
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.dateFormateWithTimeZone
import com.zentator.bigpospro.helpers.config.isJoinSever
import com.zentator.bigpospro.helpers.config.oneDayBeforeDate
import com.zentator.bigpospro.helpers.config.setHeaderBackground
import com.zentator.bigpospro.interfaces.OnClickCancelDone

import kotlinx.android.synthetic.main.ftp_seeting.view.*

import java.net.InetAddress
import java.util.Calendar

import org.apache.commons.net.ftp.FTPFile
import org.apache.commons.net.ftp.FTPReply
import org.apache.commons.net.ftp.FTPSClient
import org.jetbrains.anko.doAsync

@SuppressLint("SetTextI18n")
open class SallyFTPDialogFragment (var isFrom: String, var onclick: OnClickCancelDone) : DialogFragment() {

    /**
     * Set in onAttach, which Android runs before onCreateView, so initView can use it for
     * adapters, colors and toasts.
     */
    lateinit var context: BaseActivity
    /**
     * Holds the inflated layout. It is null until onCreateView runs, and every access uses safe
     * calls, so no view work happens while it is null.
     */
    internal var mView: View? = null
    /**
     * A new picker replaces this field each time the time field is tapped.
     */
    var mTimePicker: TimePickerDialog? = null

    /**
     * Read once when the fragment is constructed. It is compared case-insensitively against "SG"
     * and "MY" throughout.
     */
    val countryCode = getAppSettingdataInJSON(this)["code"].checkString()

    /**
     * Only SG gets a mall entry. For any other country the spinner has no items, so selectedItem
     * is null and selectedItem.toString() yields the text "null", which matches none of the mall
     * checks.
     */
    var mallList: Array<String> = if(countryCode.equals("SG",true)){
        arrayOf(StringFile.sally_pos_txt)}
    else{
        arrayOf()
    }
    /**
     * Malls that need a tenant number. Yew tee point additionally shows the till number field and
     * hides the machine id field.
     */
    var arrayMallField: Array<String> =
        arrayOf(StringFile.yew_tee_point_pos_txt,StringFile.jurong_point_txt)

    /**
     * True right after the edit preload. The next spinner selection callback skips its field
     * resets and sets this back to false, so later user choices apply the rules again.
     */
    var isEditMall = false

    /**
     * Any host that is not a BaseActivity makes this throw a ClassCastException carrying the host
     * in its message.
     */
    override fun onAttach(activity: Context) {
        super.onAttach(activity)
        try {
            this.context = activity as BaseActivity
        } catch (e: ClassCastException) {
            throw ClassCastException("$activity must implement onViewSelected")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The layout is inflated and fully wired by initView before being returned to the
        // framework.
        mView = layoutInflater.inflate(R.layout.ftp_seeting, container, false)
        initView()
        return mView
    }

    open fun initView() {
        mView?.LLHeader?.let { setHeaderBackground(it) }

        // isBLayout selects black header text; otherwise the shared Colors.textcolor is used.
        if (isBLayout(this)) {
            mView?.tvCancel?.setTextColor(ContextCompat.getColor(context, R.color.colorblack))
            mView?.tvTitle?.setTextColor(ContextCompat.getColor(context, R.color.colorblack))
            mView?.tvDone?.setTextColor(ContextCompat.getColor(context, R.color.colorblack))
        } else {
            mView?.tvCancel?.setTextColor(Colors.textcolor)
            mView?.tvTitle?.setTextColor(Colors.textcolor)
            mView?.tvDone?.setTextColor(Colors.textcolor)
        }

        mView?.tvCancel?.let { setFonts(it,"B") }
        mView?.tvTitle?.let { setFonts(it,"B") }
        mView?.tvDone?.let { setFonts(it,"B") }

        mView?.lblUsername?.let { setFonts(it,"B") }
        mView?.lblPassword?.let { setFonts(it,"B") }
        mView?.lblAutoExecutionTime?.let { setFonts(it,"B") }
        mView?.lblServerIp?.let { setFonts(it,"B") }
        mView?.lblMachineId?.let { setFonts(it,"B") }
        mView?.lblShopName?.let { setFonts(it,"B") }
        mView?.lblUnitNumber?.let { setFonts(it,"B") }
        mView?.tvMallName?.let { setFonts(it,"B") }
        mView?.tvTenantNumber?.let { setFonts(it,"B") }
        mView?.tvTillNumber?.let { setFonts(it,"B") }
        mView?.tvGSTRegister?.let { setFonts(it,"B") }

        // Position 0 means no and position 1 means yes. This is the same mapping used when loading
        // ("Y" gives 1) and when saving (position 1 gives "Y").
        val gstRegisterList = arrayOf(StringFile.no_txt,StringFile.yes_txt)
        val adapters = ArrayAdapter(context, R.layout.spinner_mall_selection, gstRegisterList)
        mView?.spGSTRegister?.adapter = adapters

        mView?.tvCancel?.text = StringFile.cancel_txt
        mView?.tvTitle?.text = StringFile.erp_integration_txt

        val adapter = ArrayAdapter(context, R.layout.spinner_mall_selection, mallList)
        mView?.spMallName?.adapter = adapter
        mView?.spMallName?.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    // SG rules, for example: yew tee point shows the tenant and till rows and
                    // hides machine id, while jurong point shows tenant and machine id and hides
                    // till.
                    if (countryCode.equals("SG",true) && !isEditMall) {
                        mView?.llTenantNumber?.visibility =
                            if (arrayMallField.contains(mallList[position])) View.VISIBLE else View.GONE
                        mView?.llTillNumber?.visibility = if (StringFile.yew_tee_point_pos_txt == mallList[position]){
                            View.VISIBLE
                        } else {
                            View.GONE
                        }
                        mView?.llMachineId?.visibility = if (StringFile.yew_tee_point_pos_txt == mallList[position]){
                            View.GONE
                        }else {
                            View.VISIBLE
                        }

                        // ION Orchard limits the machine id to 7 digits and every other SG mall to
                        // 8. The old value is cleared so it cannot exceed the new limit.
                        val maxLength = if (StringFile.ION_Orchard_Mal_txt == mView?.spMallName?.selectedItem.toString()) 7 else 8
                        mView?.edtMachineId?.setText("")
                        mView?.edtMachineId?.inputType = InputType.TYPE_CLASS_NUMBER
                        mView?.edtMachineId?.setMaxLength(maxLength)
                    } else if (countryCode.equals("MY",true) && !isEditMall) {
                        mView?.edtMachineId?.text?.clear()
                        val maxLength = if (StringFile.mesra_pos_txt == mView?.spMallName?.selectedItem.toString()) 8 else 7

                        mView?.edtMachineId?.inputType = InputType.TYPE_CLASS_NUMBER
                        mView?.edtMachineId?.setMaxLength(maxLength)
                    } else {
                        // the selection restored from saved settings keeps the loaded values
                        isEditMall = false
                    }
                }

                override fun onNothingSelected(parent: AdapterView<*>) {

                }
            }

        // MY shows the SST label; every other country shows the GST label.
        mView?.tvGSTRegister?.text = if (countryCode.equals("MY",true)) StringFile.SST_registered_txt else StringFile.GST_registered_txt

        mView?.tvDone?.text = StringFile.done_txt
        mView?.lblUsername?.text = StringFile.User_Name_txt + ":"
        mView?.lblPassword?.text = StringFile.Password_txt + ":"
        mView?.lblAutoExecutionTime?.text = StringFile.auto_execution_time_txt
        mView?.lblServerIp?.text = StringFile.server_ip_txt
        mView?.lblUnitNumber?.text = StringFile.unit_number_txt
        mView?.lblMachineId?.text = StringFile.machine_Id
        mView?.lblShopName?.text = StringFile.shop_name
        mView?.tvMallName?.text = StringFile.ERP_name_txt
        mView?.tvTenantNumber?.text = StringFile.tenant_number_txt
        mView?.tvTillNumber?.text = StringFile.till_no_txt

        // Edit mode loads the stored map and fills the form, using the same keys that
        // connnectingwithFTP saves.
        if (isFrom == "edit") {
            val sallyPOSFileConfig = SallyPOSFileConfig.ERPDetails(context)

            val mallName = sallyPOSFileConfig["mall_name"].checkString()
            val tenantNumber = sallyPOSFileConfig["tenant_number"].checkString()
            val tillNumber = sallyPOSFileConfig["till_no"].checkString()
            val gstRegistered = sallyPOSFileConfig["GSTRegistered"].checkString()

            try {
               // Stored "Y" selects position 1 and anything else selects 0. Any exception is
               // swallowed so loading continues.
               mView?.spGSTRegister?.setSelection(
                    if (gstRegistered=="Y") 1
                    else 0
                )
            }catch (e: java.lang.Exception){

            }

            // indexOf gives -1 when the saved mall is not in the current list. The surrounding try
            // keeps any failure from stopping the rest of the preload.
            val selectedPosition = mallList.indexOf(mallName)

            try {
                mView?.spMallName?.setSelection(
                    selectedPosition
                )
            }catch (e: java.lang.Exception){

            }

            // Tenant and till values are only restored for SG, and only for the malls whose rows
            // use them.
            if(countryCode.equals("SG",true)) {
                if (arrayMallField.contains(mallName)) {
                    mView?.llTenantNumber?.visibility = View.VISIBLE
                    mView?.edtTenantNumber?.setText(tenantNumber)
                }

                if (StringFile.yew_tee_point_pos_txt == mallName) {
                    mView?.llTillNumber?.visibility = View.VISIBLE
                    mView?.llTillNumber?.visibility = View.GONE
                    mView?.edtTillNumber?.setText(tillNumber)
                }
            }

            // These fields are restored for every country.
            mView?.edtServerIp?.setText(sallyPOSFileConfig["server_ip"].checkString())
            mView?.edtUsername?.setText(sallyPOSFileConfig["user_name"].checkString())
            mView?.edtPassword?.setText(sallyPOSFileConfig["password"].checkString())
            mView?.edtAutoExecutionTime?.setText(sallyPOSFileConfig["time"].checkString())
            mView?.edtMachineId?.setText(sallyPOSFileConfig["machineId"].checkString())
            mView?.edtShopName?.setText(sallyPOSFileConfig["shopName"].checkString())
            mView?.edtUnitNumber?.setText(sallyPOSFileConfig["unitNumber"].checkString())
            // Set after the spinner selection so the selection callback leaves the restored
            // machine id and row visibility alone once.
            isEditMall = true
        }



        // When isJoinSever is false, the initial digit limit is applied for the mall currently
        // selected, using the same MY and SG rules as the spinner callback.
        if(countryCode.equals("MY",true) && !isJoinSever(this)) {
            val maxLength = if (StringFile.mesra_pos_txt == mView?.spMallName?.selectedItem.toString()) 8 else 7
            mView?.edtMachineId?.inputType = InputType.TYPE_CLASS_NUMBER
            mView?.edtMachineId?.setMaxLength(maxLength)
        }else if(countryCode.equals("SG",true) && !isJoinSever(this)) {
            val maxLength = if (StringFile.ION_Orchard_Mal_txt == mView?.spMallName?.selectedItem.toString()) 7 else 8
            mView?.edtMachineId?.inputType = InputType.TYPE_CLASS_NUMBER
            mView?.edtMachineId?.setMaxLength(maxLength)
        }

        // onCancel is called before the dialog closes.
        mView?.tvCancel?.setOnClickListener {
            onclick.onCancel()
            dismiss()
        }

        // Checks run in a fixed order: server ip, username, password, tenant number, till number,
        // unit number, machine id, MY length, shop name, time. The first failure shows its toast
        // and stops. Only when all pass is a connection attempted.
        mView?.tvDone?.setOnClickListener {

            if (!context.mCommonUtils.isValidString(mView?.edtServerIp?.text.toString().trim())) {
                context.showToast(StringFile.server_ip_error_msg)
                return@setOnClickListener
            }

            if (!context.mCommonUtils.isValidString(mView?.edtUsername?.text.toString().trim())) {
                context.showToast(StringFile.username_error_msg)
                return@setOnClickListener
            }

            if (!context.mCommonUtils.isValidString(mView?.edtPassword?.text.toString().trim())) {
                context.showToast(StringFile.password_error_msg)
                return@setOnClickListener
            }

            // Tenant number is required only for malls listed in arrayMallField.
            if (arrayMallField.contains(mView?.spMallName?.selectedItem.toString())) {
                if (!context.mCommonUtils.isValidString(mView?.edtTenantNumber?.text.toString().trim())) {
                    context.showToast(StringFile.tenant_number_error_msg)
                    return@setOnClickListener
                }
            }

            if (StringFile.yew_tee_point_pos_txt == mView?.spMallName?.selectedItem.toString()) {
                if (!context.mCommonUtils.isValidString(mView?.edtTillNumber?.text.toString().trim())) {
                    context.showToast(StringFile.till_no_error_msg)
                    return@setOnClickListener
                }
            }

            if (!context.mCommonUtils.isValidString(mView?.edtUnitNumber?.text.toString().trim())) {
                context.showToast(StringFile.unit_number_error_msg)
                return@setOnClickListener
            }

            // Machine id is required for every mall except yew tee point, whose machine id row is
            // hidden.
            if(!context.mCommonUtils.isValidString(mView?.edtMachineId?.text.toString().trim())
                && StringFile.yew_tee_point_pos_txt != mView?.spMallName?.selectedItem.toString()) {
                context.showToast(StringFile.machine_Id_error_msg)
                return@setOnClickListener
            }

            if(countryCode.equals("MY",true) && !isJoinSever(this)) {
                // The length is measured untrimmed. For example, "123456" is rejected and
                // "1234567" passes; the input filter already caps it at 7 or 8.
                if (mView?.edtMachineId?.text.toString().length < 7) {
                    context.showToast(StringFile.machine_Id_error_length_msg)
                    return@setOnClickListener
                }
            }

            if (!context.mCommonUtils.isValidString(mView?.edtShopName?.text.toString().trim())) {
                context.showToast(StringFile.shop_name_error_msg)
                return@setOnClickListener
            }

            if (!context.mCommonUtils.isValidString(mView?.edtAutoExecutionTime?.text.toString().trim())) {
                context.showToast(StringFile.auto_execustion_time_error_msg)
                return@setOnClickListener
            }

            // Values are passed untrimmed, although the checks above trimmed them.
            connnectingwithFTP(
                mView?.edtServerIp?.text.toString(),
                mView?.edtUsername?.text.toString(),
                mView?.edtPassword?.text.toString(),
                mView?.spMallName?.selectedItem.toString()
            )
        }

        mView?.edtAutoExecutionTime?.setOnClickListener {

            mTimePicker =
                TimePickerDialog(context, R.style.DatePickerTheme, { _, hourOfDay, minute ->
                    val mInputString = "$hourOfDay:$minute"
                    val format = "HH:mm".dateFormateWithTimeZone()
                    val str = format.format(format.parse(mInputString))
                    mView?.edtAutoExecutionTime?.setText(str)
                }, hour, minute, false)

            // false as the last constructor argument requests a 12-hour picker. The initial hour
            // and minute come from fields computed when the fragment was created.
            mTimePicker?.window?.setBackgroundDrawable(
                ColorDrawable(Color.TRANSPARENT)
            )
            mTimePicker?.show()
        }
    }

    /**
     * Captured once at construction, so the picker opens at that time rather than the time of the
     * tap.
     */
    val mcurrentTime: Calendar = Calendar.getInstance()
    val hour: Int = mcurrentTime.get(Calendar.HOUR_OF_DAY)
    val minute: Int = mcurrentTime.get(Calendar.MINUTE)

    /**
     * Replaces any existing filters with a single length filter.
     */
    fun EditText.setMaxLength(maxLength: Int) {
        this.filters = arrayOf(InputFilter.LengthFilter(maxLength))
    }

    /**
     * Connects and logs in, and on a positive reply saves the form. The progress dialog shown here
     * is dismissed on the success, reply-failure and exception paths.
     */
    private fun connnectingwithFTP(ip: String, username: String, pass: String,
                                   mallName: String) {

        val mFTPClient = FTPSClient()
        context.showDialog()

        val policy = StrictMode.ThreadPolicy.Builder().permitAll().build()
        StrictMode.setThreadPolicy(policy)

        // The network work runs off the main thread through anko's doAsync.
        doAsync {
            try {
                // The value is in milliseconds: 70000 is 70 seconds.
                mFTPClient.connectTimeout  = 70000

                // Name resolution and the connection on port 2121 both happen here, inside the
                // try, so failures go to the catch below.
                mFTPClient.connect(InetAddress.getByName(ip), 2121)
                val logins = mFTPClient.login(username, pass)
                Log.e("isFTPConnected", logins.toString())
                // Success is judged by the reply code of the last command, the login. The boolean
                // returned by login is only logged.
                if (FTPReply.isPositiveCompletion(mFTPClient.replyCode)) {
                    //success code
                    mFTPClient.setFileType(FTPSClient.BINARY_FILE_TYPE)
                    mFTPClient.enterLocalPassiveMode()
                    // The listing is used only to log how many files the server reports.
                    val files: Array<FTPFile> = mFTPClient.listFiles()
                    Log.e("Size", files.size.toString())

                    val sallyPOSFileConfig = SallyPOSFileConfig.ERPDetails(context)

                    // A stored nextDate is kept only if it is a String; otherwise it becomes an
                    // empty string.
                    val lastExecuteDate =
                        if (sallyPOSFileConfig["nextDate"] is String) sallyPOSFileConfig["nextDate"] as String? else null

                    var nextDate: String? = lastExecuteDate.orEmpty()

                    // An empty stored map means nothing was saved before, so the first save starts
                    // from oneDayBeforeDate.
                    if (sallyPOSFileConfig.size == 0) {
                        nextDate = oneDayBeforeDate()
                    }

                    // The form is read again from the views here, so what is saved is whatever the
                    // fields hold at this moment.
                    SallyPOSFileConfig.saveERPDetails(
                        context, hashMapOf(
                            "server_ip" to ip,
                            "user_name" to username,
                            "password" to pass,
                            "time" to mView?.edtAutoExecutionTime?.text.toString(),
                            "machineId" to mView?.edtMachineId?.text.toString(),
                            "shopName" to mView?.edtShopName?.text.toString(),
                            "unitNumber" to mView?.edtUnitNumber?.text.toString(),
                            "mall_name" to mView?.spMallName?.selectedItem.toString(),
                            "tenant_number" to mView?.edtTenantNumber?.text.toString(),
                            "till_no" to mView?.edtTillNumber?.text.toString(),
                            "GSTRegistered" to if (mView?.spGSTRegister?.selectedItemPosition == 1) "Y" else "N",
                            "nextDate" to nextDate.orEmpty()
                        )
                    )

                    // On success the caller is told first, then the progress dialog and this
                    // dialog are closed.
                    onclick.onDone()
                    context.dissmissDialog()
                    this@SallyFTPDialogFragment.dismiss()
                } else {
                    // A non-positive reply reports failure but keeps this dialog open so the user
                    // can correct the fields.
                    onclick.onFail()
                    context.dissmissDialog()
                }
            } catch (e: Exception) {
                // The exception message goes to SFTPError through checkString, which also handles
                // a null message. The caller then gets onFail.
                context.SFTPError(errorMsg = e.message.checkString())
                onclick.onFail()
                context.dissmissDialog()
                e.printStackTrace()
            } finally {
                // Logout and disconnect are tried separately, so a failed logout still leads to a
                // disconnect attempt.
                if (mFTPClient.isConnected) {
                    try {
                        mFTPClient.logout()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    try {
                        mFTPClient.disconnect()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }


    /**
     * The window is resized on every resume. For example, a 1280x800 display gives a 960x640
     * dialog, centered.
     */
    override fun onResume() {
        super.onResume()
        dialog?.window?.setBackgroundDrawable(
            ColorDrawable(Color.TRANSPARENT)
        ) //transparent backgrounds
        dialog?.setCancelable(false) // not closed by back press or outside touch
        val params = WindowManager.LayoutParams()
        // dialog!! assumes the fragment is shown as a dialog when it resumes.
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
