/*
 * Presents a settings dialog for the CDS that toggles notifications and shows the order
 * auto-disappear time. onCreateView inflates the layout, initView fills labels and current values
 * from StringFile and the config helpers, and setClickListener wires the controls, so both run
 * only after the inflate. Switch changes are written straight to preferences. The time row opens a
 * SettingTimerSetFragment whose result only refreshes the displayed label here. onResume sizes the
 * window to a fraction of the display each time the dialog resumes.
 */
package com.zentator.bigpospro.fragment.cds

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import com.zentator.bigpospro.R
import com.zentator.bigpospro.base.BaseDialogFragment
import com.zentator.bigpospro.global.Colors
import com.zentator.bigpospro.global.Consts
import com.zentator.bigpospro.global.Preferences
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.global.isBLayout
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.getOrderAutoDis
import com.zentator.bigpospro.helpers.config.isCDSNotificationEnable
import com.zentator.bigpospro.helpers.config.setHeaderBackground
import com.zentator.bigpospro.helpers.config.setSafeOnClickListener

class CDSAppSettingFragment : BaseDialogFragment() {
    internal var mView: View?=null
    var onResult: ((HashMap<String, Any>) -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mView = layoutInflater.inflate(R.layout.fragment_cds_app_setting_list,container,false)
        initView()
        setClickListener()
        return mView
    }
    fun initView(){
        mView?.findViewById<RelativeLayout>(R.id.rlCDSSettingHeader)?.let { setHeaderBackground(it) }
        // The B layout keeps the layout's own text colours. Other layouts recolour the title and
        // close text with Colors.textcolor.
        if(!isBLayout()){
            mView?.findViewById<TextView>(R.id.tvCDSAppSettingTitle)?.setTextColor(Colors.textcolor)
            mView?.findViewById<TextView>(R.id.tvCloseCDSSetting)?.setTextColor(Colors.textcolor)
        }
        mView?.findViewById<TextView>(R.id.tvCDSAppSettingTitle)?.text = StringFile.Settings_txt
        // The switch takes the stored setting before setClickListener attaches its listener, so
        // this first assignment does not write the preference back.
        mView?.findViewById<SwitchCompat>(R.id.swCDSNotification)?.isChecked =
            isCDSNotificationEnable()

        mView?.findViewById<TextView>(R.id.tvCDSNotification)?.text = StringFile.enable_cds_notification_txt
        mView?.findViewById<TextView>(R.id.tvTimeAutoDisappearColor)?.text = StringFile.time_for_auto_disappear
        mView?.findViewById<TextView>(R.id.tvCloseCDSSetting)?.text = StringFile.close_txt
        mView?.findViewById<TextView>(R.id.tvOrderAutoDisTime)?.text = checkString(getOrderAutoDis())
    }
    private fun setClickListener(){
        mView?.findViewById<TextView>(R.id.tvCloseCDSSetting)?.setOnClickListener {
            dismiss()
        }
        // Every toggle is saved at once under PREF_ENABLE_CDS_NOTIFICATIONS. There is no separate
        // save step, so closing the dialog keeps the change.
        mView?.findViewById<SwitchCompat>(R.id.swCDSNotification)?.setOnCheckedChangeListener { buttonView, isChecked ->
            Preferences.setPreference(context, Consts.PREF_ENABLE_CDS_NOTIFICATIONS, isChecked)
        }
        mView?.findViewById<RelativeLayout>(R.id.rlOrderDisappear)?.let {
            it.setSafeOnClickListener {
                val settingTimerSetFragment = SettingTimerSetFragment()
                // The child dialog reports the chosen time and a preference name. Only the time is
                // used here, passed through checkString to update the label.
                settingTimerSetFragment.onResult = { selectedTime, prefName ->
                    mView?.findViewById<TextView>(R.id.tvOrderAutoDisTime)?.text = checkString(selectedTime)
                }
                // Shown through the context's supportFragmentManager with order_dis_app_text as
                // its tag, so it opens as a separate dialog above this one.
                settingTimerSetFragment.show(context.supportFragmentManager, StringFile.order_dis_app_text)
            }
        }
    }
    override fun onResume() {
        super.onResume()
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // With cancel disabled, the back key and outside touches do not close the dialog, and the
        // close text's dismiss is what closes it.
        dialog?.setCancelable(false)
        val params = WindowManager.LayoutParams()
        params.copyFrom(dialog?.window?.attributes)
        val displayMetrics = DisplayMetrics()
        context.windowManager.defaultDisplay.getMetrics(displayMetrics)
        // Width is half and height is 60 percent of the display metrics. On a 1920 by 1080 display
        // that gives a 960 by 648 window, with toInt dropping any fraction.
        params.width = (displayMetrics.widthPixels * 0.5f).toInt()
        params.height = (displayMetrics.heightPixels * 0.6f).toInt()
        params.gravity = Gravity.CENTER
        dialog?.window?.attributes = params
    }
}
