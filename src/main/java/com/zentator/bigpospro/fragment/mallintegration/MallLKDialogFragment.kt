/*
 * Collects the mall's API settings and checks them against the mall's API. onAttach captures the
 * host activity, and onCreateView inflates the layout and calls initView. initView styles the
 * header, fills in the labels and spinners, restores saved values in edit mode and validates the
 * form on Done. saveWithToken builds the details map, stores the new API address and requests a
 * token. A successful reply saves the details and closes the dialog, while a failed one puts the
 * previous address back. onResume sizes the dialog to 75% of the screen width and 80% of its
 * height, and makes it non-cancelable.
 */
package com.zentator.bigpospro.fragment.mallintegration

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ArrayAdapter

import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment

import com.zentator.bigpospro.R
import com.zentator.bigpospro.base.BaseActivity
import com.zentator.bigpospro.global.Colors
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.global.isBLayout
import com.zentator.bigpospro.global.setFonts
import com.zentator.bigpospro.global.showToast
import com.zentator.bigpospro.helpers.config.checkBoolean
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.mallDetails
import com.zentator.bigpospro.helpers.config.oneDayBeforeDate
import com.zentator.bigpospro.helpers.config.saveMallDetails
import com.zentator.bigpospro.helpers.config.setHeaderBackground
import com.zentator.bigpospro.http.onegallemall.OneGalleMallApiCalls
import com.zentator.bigpospro.interfaces.OnClickCancelDone
import com.zentator.bigpospro.interfaces.RefreshWithDictionary

import kotlinx.android.synthetic.main.lk_mall_seeting.view.*

/**
 * Sri Lanka mall settings: the mall's API address and credentials, and the upload interval in
 * minutes. They are saved once the mall's API hands out a token for them.
 */
@SuppressLint("SetTextI18n")
class MallLKDialogFragment(var isFrom: String, var onclick: OnClickCancelDone) : DialogFragment() {

    // Set in onAttach. Any use before the fragment is attached throws, because this is lateinit.
    lateinit var baseActivity: BaseActivity
    // Null until onCreateView. Every access goes through ?., so the view code does nothing while
    // it is null.
    internal var mView: View? = null

    var mallList: Array<String> = arrayOf(StringFile.one_galleFaceMall)
    // Upload intervals in minutes, held as strings. A saved time that matches none of them
    // exactly, such as "45", leaves the spinner on "15".
    var timeList: Array<String> = arrayOf("15", "30", "60", "120", "180", "240")

    override fun onAttach(activity: Context) {
        super.onAttach(activity)
        // A host that is not a BaseActivity makes the attach fail with a ClassCastException.
        try {
            this.baseActivity = activity as BaseActivity
        } catch (e: ClassCastException) {
            throw ClassCastException("$activity must implement onViewSelected")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mView = layoutInflater.inflate(R.layout.lk_mall_seeting, container, false)
        initView()
        return mView
    }

    fun initView() {
        // The header background and the text colours follow the app's layout style: black text for
        // one style, Colors.textcolor for the other.
        mView?.LLHeader?.let { setHeaderBackground(it) }

        if (isBLayout(this)) {
            mView?.tvCancel?.setTextColor(ContextCompat.getColor(baseActivity, R.color.colorblack))
            mView?.tvTitle?.setTextColor(ContextCompat.getColor(baseActivity, R.color.colorblack))
            mView?.tvDone?.setTextColor(ContextCompat.getColor(baseActivity, R.color.colorblack))
        } else {
            mView?.tvCancel?.setTextColor(Colors.textcolor)
            mView?.tvTitle?.setTextColor(Colors.textcolor)
            mView?.tvDone?.setTextColor(Colors.textcolor)
        }
        mView?.tvCancel?.let { setFonts(it, "B") }
        mView?.tvTitle?.let { setFonts(it, "B") }
        mView?.tvDone?.let { setFonts(it, "B") }

        mView?.tvCancel?.text = StringFile.cancel_txt
        mView?.tvTitle?.text = StringFile.mall_integration_setting_txt
        mView?.tvDone?.text = StringFile.done_txt
        mView?.tvMallName?.text = StringFile.mall_name_txt
        mView?.tvUrlTitle?.text = StringFile.lk_server_url_txt
        mView?.tvMerchantIdTitle?.text = StringFile.lk_merchant_id
        mView?.tvSecretCode?.text = StringFile.lk_secret_key
        mView?.tvAppCode?.text = StringFile.lk_app_code
        mView?.tvPropertyCode?.text = StringFile.lk_property_code
        mView?.tvPosCode?.text = StringFile.lk_pos_code
        mView?.tvShopName?.text = StringFile.shop_name
        mView?.tvAutoExecutionTime?.text = StringFile.auto_execution_time_interval_txt

        mView?.spMallName?.adapter = ArrayAdapter(baseActivity, R.layout.spinner_mall_selection, mallList)
        mView?.spTime?.adapter = ArrayAdapter(baseActivity, R.layout.spinner_mall_selection, timeList)

        // In edit mode the API address comes from its own stored setting, and the other fields
        // come from the saved mall details.
        if (isFrom == "edit") {
            val mallDetails = mallDetails(baseActivity)
            mView?.edtUrl?.setText(getDynamicUrlOneGalleMall())
            mView?.edtMerchantId?.setText(mallDetails["MERCHANT_ID"].checkString())
            mView?.edtSecretCode?.setText(mallDetails["SECRET_CODE"].checkString())
            mView?.edtAppCode?.setText(mallDetails["APP_CODE"].checkString())
            mView?.edtPropertyCode?.setText(mallDetails["PROPERTY_CODE"].checkString())
            mView?.edtPosCode?.setText(mallDetails["POS_CODE"].checkString())
            mView?.edtShopName?.setText(mallDetails["shopName"].checkString())
            // The saved interval selects its spinner position only when it is one of timeList's
            // entries.
            val timePosition = timeList.indexOf(mallDetails["time"].checkString())
            if (timePosition >= 0) mView?.spTime?.setSelection(timePosition)
        }

        // Cancel notifies the caller before it closes, and nothing is saved.
        mView?.tvCancel?.setOnClickListener {
            onclick.onCancel()
            dismiss()
        }

        // The URL is checked first, and then the six fields in the order listed. The first empty
        // field shows its own title as the toast, with any trailing ':' removed.
        mView?.tvDone?.setOnClickListener {
            val commonUtils = baseActivity.mCommonUtils
            val url = mView?.edtUrl?.text.toString().trim()
            if (!commonUtils.isValidString(url)) {
                baseActivity.showToast(StringFile.server_url_error_msg)
                return@setOnClickListener
            }
            val fields = listOf(
                mView?.edtMerchantId to StringFile.lk_merchant_id, mView?.edtSecretCode to StringFile.lk_secret_key,
                mView?.edtAppCode to StringFile.lk_app_code, mView?.edtPropertyCode to StringFile.lk_property_code,
                mView?.edtPosCode to StringFile.lk_pos_code, mView?.edtShopName to StringFile.shop_name
            )
            for ((field, title) in fields) {
                if (!commonUtils.isValidString(field?.text.toString().trim())) {
                    baseActivity.showToast(title.removeSuffix(":"))
                    return@setOnClickListener
                }
            }
            saveWithToken(url)
        }
    }

    private fun saveWithToken(url: String) {
        val oldDetails = mallDetails(baseActivity)
        // The first save, when no details are stored, starts nextDate at oneDayBeforeDate(). Later
        // saves keep the stored nextDate, so editing the settings does not move the upload
        // schedule.
        val nextDate = if (oldDetails.isEmpty()) oneDayBeforeDate() else oldDetails["nextDate"].checkString()
        val details = hashMapOf<String, Any>(
            "mall_name" to mView?.spMallName?.selectedItem.toString(),
            "MERCHANT_ID" to mView?.edtMerchantId?.text.toString().trim(),
            "SECRET_CODE" to mView?.edtSecretCode?.text.toString().trim(),
            "APP_CODE" to mView?.edtAppCode?.text.toString().trim(),
            "PROPERTY_CODE" to mView?.edtPropertyCode?.text.toString().trim(),
            "POS_CODE" to mView?.edtPosCode?.text.toString().trim(),
            "shopName" to mView?.edtShopName?.text.toString().trim(),
            "time" to mView?.spTime?.selectedItem.toString(),
            "nextDate" to nextDate
        )
        // The previous address is kept so it can be restored if the token request fails. That way
        // the stored address and the saved details only change together, on success.
        val oldUrl = getDynamicUrlOneGalleMall().checkString()
        // The new address is stored before the token request is made.
        setDynamicUrlOneGalleMall(url)
        baseActivity.showDialog()
        OneGalleMallApiCalls.getApiToken(baseActivity, details, false, false, object : RefreshWithDictionary {
            override fun onValuesReceive(type: String, dataDic: HashMap<String, Any?>) {
                // The progress dialog is closed first, whatever the result.
                baseActivity.dissmissDialog()
                // Only a true status saves the details, notifies the caller and closes the dialog.
                // Any other reply leaves the form open for another try.
                if (dataDic["status"].checkBoolean()) {
                    saveMallDetails(baseActivity, details)
                    onclick.onDone()
                    dismiss()
                } else {
                    setDynamicUrlOneGalleMall(oldUrl)
                    // Shows the API's error_msg, or the server-connection message when there is
                    // none.
                    baseActivity.showToast(dataDic["error_msg"].checkString(StringFile.sever_connection_error_msg))
                }
            }
        })
    }

    // The window settings are applied again on every resume, so the size always follows the
    // current display.
    override fun onResume() {
        super.onResume()
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // The dialog is not cancelable, so back presses and outside taps do not close it. Only
        // Cancel or a successful Done dismisses it.
        dialog?.setCancelable(false)
        val params = WindowManager.LayoutParams()
        // dialog!! throws if the fragment has no dialog.
        params.copyFrom(dialog!!.window?.attributes)
        val displayMetrics = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
        // For example, a 1920×1080 display gives a window of 1440×864, centred.
        params.width = (displayMetrics.widthPixels * 0.75f).toInt()
        params.height = (displayMetrics.heightPixels * 0.80f).toInt()
        params.gravity = Gravity.CENTER
        dialog?.window?.attributes = params
        dialog?.show()
    }
}
