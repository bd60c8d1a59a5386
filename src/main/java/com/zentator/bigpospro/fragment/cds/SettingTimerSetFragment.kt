/*
 * Shows a small dialog where the user enters a number: either the auto-disappear time for CDS
 * orders, when the fragment's tag equals StringFile.order_dis_app_text, or a delivery due time in
 * minutes, when it was created with "delivery". onCreate turns the argument into isFromDelivery
 * before onCreateView inflates the layout and calls initView, which uses that flag and the tag to
 * choose the title, hint and prefilled value. The update button checks the entry and reports it
 * through onResult. In the order-disappear case it also saves a changed value and sends it to the
 * CDS. onResume sizes the window and onDismiss hides the keyboard.
 */
package com.zentator.bigpospro.fragment.cds

import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.DrawableCompat
import com.zentator.bigpospro.R
import com.zentator.bigpospro.base.BaseActivity
import com.zentator.bigpospro.base.BaseDialogFragment
import com.zentator.bigpospro.global.Colors
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.Consts
import com.zentator.bigpospro.global.Preferences
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.global.isBLayout
import com.zentator.bigpospro.global.showToast
import com.zentator.bigpospro.helpers.cdsApp.CDSOrderManager
import com.zentator.bigpospro.helpers.config.anyDouble
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.getOrSetDeliveryDueMinute
import com.zentator.bigpospro.helpers.config.getOrderAutoDis
import com.zentator.bigpospro.helpers.config.hideSoftKeyboard
import com.zentator.bigpospro.helpers.config.setHeaderBackground
import com.zentator.bigpospro.helpers.config.showSoftKeyboard

class SettingTimerSetFragment : BaseDialogFragment() {

    /**
     * Receives the entered text and a second string: the tag in the order-disappear case, or an
     * empty string in delivery mode. If it is null when the button is pressed, the result is
     * dropped, though saving still happens.
     */
    var onResult: ((String, String) -> Unit)? = null
    internal var mView: View? = null
    /**
     * Set in onCreate from the arguments, so it is ready before initView reads it for the hint and
     * title.
     */
    var isFromDelivery = false

    companion object {
        private const val ARG_IS_FROM = "is_from"
        /**
         * Only the exact string "delivery" turns on delivery mode; any other value leaves the
         * dialog in seconds mode.
         */
        fun newInstance(is_from: String): SettingTimerSetFragment {
            var customerListFragment = SettingTimerSetFragment()
            var bundle = Bundle()
            bundle.putString(ARG_IS_FROM, is_from)
            customerListFragment.arguments = bundle
            return customerListFragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // mView is kept because initView and setClickListener look up child views through it, so
        // both must run after this assignment.
        mView = layoutInflater.inflate(R.layout.fragment_setting_timer_set, container, false)
        initView()
        setClickListener()

        return mView
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            val tag = it.getString(ARG_IS_FROM, "")
            this.isFromDelivery = tag == "delivery"
        }
    }

    // initialize the views
    fun initView() {
        mView?.findViewById<TextView>(R.id.tvUpdateTime)?.text = StringFile.Update_txt
        mView?.findViewById<TextView>(R.id.tvClose)?.text = StringFile.close_txt
        mView?.findViewById<EditText>(R.id.edtSeconds)?.hint = if (isFromDelivery) StringFile.minutes_txt else StringFile.Seconds_txt
        mView?.findViewById<TextView>(R.id.tvTimerTitle)?.setHeaderBackground()
        // Non-B layouts use the theme text color; the B layout instead gives both buttons one
        // shared rounded gradient background.
        if (isBLayout().not()) {
            mView?.findViewById<TextView>(R.id.tvUpdateTime)?.setTextColor(Colors.textcolor)
            mView?.findViewById<TextView>(R.id.tvClose)?.setTextColor(Colors.textcolor)
            mView?.findViewById<TextView>(R.id.tvTimerTitle)?.setTextColor(Colors.textcolor)
        }
        if (isBLayout()) {
            val btnBg = CommonUtils.GradientdrawableRadius(50f)
            mView?.findViewById<TextView>(R.id.tvClose)?.background = btnBg
            mView?.findViewById<TextView>(R.id.tvUpdateTime)?.background = btnBg
        } else {
            // The yellow button drawable is wrapped and tinted with mainColor, and the same
            // wrapped instance serves both buttons; if it cannot be loaded, the buttons keep their
            // layout backgrounds.
            val tempTextBg = AppCompatResources.getDrawable(context, R.drawable.btn_drawable_yellow)
            tempTextBg?.let {
                val wrapDrawable = DrawableCompat.wrap(it)
                DrawableCompat.setTint(wrapDrawable, Colors.mainColor)
                mView?.findViewById<TextView>(R.id.tvClose)?.background = wrapDrawable
                mView?.findViewById<TextView>(R.id.tvClose)?.setTextColor(Colors.textcolor)
                mView?.findViewById<TextView>(R.id.tvUpdateTime)?.background = wrapDrawable
                mView?.findViewById<TextView>(R.id.tvUpdateTime)?.setTextColor(Colors.textcolor)
            }
        }

        // The tag is checked first, so a matching tag takes priority over isFromDelivery when
        // choosing the title and the prefilled value.
        if (tag.checkString() == StringFile.order_dis_app_text) {
            mView?.findViewById<TextView>(R.id.tvTimerTitle)?.text = StringFile.order_dis_app_text
            mView?.findViewById<EditText>(R.id.edtSeconds)?.setText(getOrderAutoDis().checkString())
        } else if (isFromDelivery) {
            mView?.findViewById<TextView>(R.id.tvTimerTitle)?.text = StringFile.delivery_due_time
            mView?.findViewById<EditText>(R.id.edtSeconds)?.setText(getOrSetDeliveryDueMinute())
        }

        // Puts the cursor after any prefilled text; an empty field gives position 0.
        mView?.findViewById<EditText>(R.id.edtSeconds)?.let {
            val endPosition = it.text?.length ?: 0
            it.setSelection(endPosition)
        }
        context.showSoftKeyboard(mView?.findViewById<EditText>(R.id.edtSeconds))
    }

    // set onclicklistener
    private fun setClickListener() {
        mView?.findViewById<TextView>(R.id.tvClose)?.setOnClickListener {
            dismiss()
        }

        mView?.findViewById<TextView>(R.id.tvUpdateTime)?.setOnClickListener {
            // Rejects empty input and any text that anyDouble reads as zero or less, such as "0"
            // or "-5", showing the minutes or seconds message to match the mode.
            if ((mView?.findViewById<EditText>(R.id.edtSeconds)?.text?.length
                    ?: 0) <= 0 || mView?.findViewById<EditText>(R.id.edtSeconds)?.text.toString().anyDouble() <= 0.0) {
                context.showToast(if (isFromDelivery) StringFile.Valid_minutes_error_msg else StringFile.Valid_second_error_msg)
            } else {
                // Delivery mode hands back the raw text and closes without writing preferences
                // here.
                if (isFromDelivery) {
                    onResult?.invoke(mView?.findViewById<EditText>(R.id.edtSeconds)?.text.toString(),"")
                    dismiss()
                    return@setOnClickListener
                }

                val timeVal = mView?.findViewById<EditText>(R.id.edtSeconds)?.text.toString()
                val tag = tag.checkString()
                // The callback runs first; the preference write and the CDS update happen only
                // when the value differs from getOrderAutoDis, so entering "30" when "30" is
                // stored just reports it and closes.
                if (tag == StringFile.order_dis_app_text) {
                    onResult?.invoke(timeVal,tag)
                    if (getOrderAutoDis() != timeVal) {
                        setTimeToPrefs(context, Consts.PREF_CDS_ODER_AUTO_DIS, timeVal)
                        CDSOrderManager.updateAutoDisappearTimeToCDS(context)
                    }
                    dismiss()
                }
            }
        }
    }


    /**
     * Stores the chosen value as a string under the given preference key.
     */
    private fun setTimeToPrefs(context: BaseActivity, prefTime: String, selectedSec: String) {
        Preferences.setPreference(context, prefTime, selectedSec)
    }
    override fun onResume() {
        super.onResume()
        // The transparent background lets the layout's own shape show, and the width is half the
        // display width, so a 1920 px screen gives 960 px.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(0))
        dialog?.setCancelable(true)
        val params = WindowManager.LayoutParams()
        params.copyFrom(dialog?.window?.attributes)
        val metrics = DisplayMetrics()
        context.windowManager.defaultDisplay.getMetrics(metrics)
        params.width = (metrics.widthPixels * 0.5f).toInt()
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        params.gravity = Gravity.CENTER
        dialog?.window?.attributes = params
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Any exception thrown while hiding the keyboard is caught and ignored, so the dismissal
        // still finishes.
        try {
            activity?.let {
                it.hideSoftKeyboard()
            }
        } catch (e: Exception) {
        }
    }
}
