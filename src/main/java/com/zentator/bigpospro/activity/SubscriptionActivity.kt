/*
 * Shows a full-screen notice that the subscription has expired, with one button that asks the
 * server for the terminal's current status and moves the user on once the plan is active again.
 * onCreate reads the terminal and user identifiers from Preferences, sets the localized labels,
 * tints the button and attaches a receiver for the no-internet action to the inherited filter.
 * apiCallCheckTerminalStatus records itself in the inherited LOAD_API, so callInterruptedApi can
 * repeat the request when that broadcast arrives. A successful response is saved to Preferences
 * before isPlanExpire is checked. The screen then either navigates away or shows pending or
 * expired text.
 */
package com.zentator.bigpospro.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.DrawableCompat

import com.zentator.bigpospro.R
import com.zentator.bigpospro.base.BaseActivity
import com.zentator.bigpospro.global.Colors
import com.zentator.bigpospro.global.Consts
import com.zentator.bigpospro.global.Preferences
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.global.showToast
import com.zentator.bigpospro.helpers.config.getRedirectBusinessDashboard
import com.zentator.bigpospro.helpers.config.getFCMDeviceToken
import com.zentator.bigpospro.helpers.config.getSelectedBranch
import com.zentator.bigpospro.helpers.config.isPlanExpire
import com.zentator.bigpospro.helpers.config.parseApiMSGtoLocal
import com.zentator.bigpospro.http.RequestInterface
import com.zentator.bigpospro.model.Terminal
import com.zentator.bigpospro.util.sendAppSettingData
import com.google.gson.Gson
import com.google.gson.JsonObject

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SubscriptionActivity : BaseActivity() {

    var terminal: Terminal? = null
    var user_id :String? = null
    var user_role :Int? = null
    val TAG = "SubscriptionActivity"
    var terminal_id: String = ""
    var updateterminalid: String = ""
    var isFromDashBoard: String = ""

    /**
     * This code is stored in LOAD_API so callInterruptedApi knows which request to repeat.
     */
    val REQUEST_FOR_APP_DATA_CHECK_TERMINAL_STATUS: Int = 6

    override fun onCreate(savedInstanceState: Bundle?) {
        // Android requires window features to be requested before any content is added, so this
        // must come before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        setContentView(R.layout.activity_subscription)

        // Stops a touch outside the window from closing the screen, so the user cannot skip the
        // status check that way.
        setFinishOnTouchOutside(false)

        var mContext = this
        terminal_id = Preferences.getPreference(mContext, "terminal_id")
        updateterminalid = Preferences.getPreference(mContext, "terminal_id_for_update_terminal")
        user_id = Preferences.getPreference(mContext, Consts.PREF_USER_ID)
        user_role = Preferences.getPreference_int(mContext, Consts.ROLE)


        var bundle = intent.extras

        if (bundle != null) {
            // Only the exact value "true" later sends the user straight to the business dashboard.
            // A missing extra becomes an empty string.
            isFromDashBoard = bundle!!.getString("IsFromDashboard") ?: ""
        }

        setLabel()

        findViewById<TextView>(R.id.tv_chkactivation).setOnClickListener {
            apiCallCheckTerminalStatus()
        }


        var tvChkActivation = AppCompatResources.getDrawable(mContext, R.drawable.btn_drawable_yellow)
        // The drawable is wrapped so that setTint replaces its yellow with Colors.mainColor.
        val wrappedlogin = DrawableCompat.wrap(tvChkActivation!!)
        DrawableCompat.setTint(wrappedlogin, Colors.mainColor)


        findViewById<TextView>(R.id.tv_chkactivation).background = wrappedlogin


        // The receiver reacts to any broadcast it gets by repeating whichever request LOAD_API
        // last recorded.
        filter.addAction(resources.getString(R.string.no_internet));
        receiver = (object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                callInterruptedApi()
            }
        });

    }

    private fun callInterruptedApi() {
        // Only the value 6 is handled here. Any other LOAD_API value does nothing.
        when (LOAD_API) {
            REQUEST_FOR_APP_DATA_CHECK_TERMINAL_STATUS -> {
                apiCallCheckTerminalStatus()
            }
        }
    }



    //this is for language
    private fun setLabel() {

        findViewById<TextView>(R.id.tvLabelSubscribe).text = StringFile.subscription_expired_title_txt
        findViewById<TextView>(R.id.tvLabelOne).hint = StringFile.subscription_expired_dis_txt
        findViewById<TextView>(R.id.tv_chkactivation).text = StringFile.Check_For_Activation_txt

    }

    private fun apiCallCheckTerminalStatus() {
        // This is set before the network check, so a request that is blocked because there is no
        // connection is still repeated by the receiver.
        LOAD_API = REQUEST_FOR_APP_DATA_CHECK_TERMINAL_STATUS
        var mContext = this@SubscriptionActivity
        // If this returns false, no dialog is shown and no request is sent.
        if (mCommonUtils.isNetworkAvailablewithPopup(mContext, findViewById<RelativeLayout>(R.id.llsubscribe))) {
            showDialog()
            val apiService = RequestInterface.Factory.create(mContext)
            try {
                var jsonObject = JsonObject()

                jsonObject.addProperty("terminal_id", terminal_id)
                jsonObject.addProperty("device_token", getFCMDeviceToken())
                jsonObject.addProperty("terminal_setting_json", sendAppSettingData(this))



                // The request runs on the io scheduler, and its result is handled on the main
                // thread so that views and toasts can be changed. The disposable is kept in the
                // inherited composite.
                mCompositeDisposable.add(apiService.CHECKTERMINALSTATUS(jsonObject)!!.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe({ result ->
                    run {
                        dissmissDialog()
                        var mBaseResponse = result.body()
                        if (mBaseResponse != null) {
                            // The status is compared without regard to case, so "TRUE" also
                            // counts. Any value other than true or false leaves the screen as it
                            // is, with no toast.
                            if (mBaseResponse!!.status.toString().length > 0 && mBaseResponse!!.status.toString().equals("true", true)) {
                                var gson = Gson()
                                // Both values are written before isPlanExpire runs. If
                                // next_payment_date is missing, expiry_date is stored as an empty
                                // string.
                                Preferences.setPreference(mContext, Consts.TERMINAL_INFO, gson.toJson(mBaseResponse.data?:""))
                                Preferences.setPreference(mContext,"expiry_date",mBaseResponse.data?.next_payment_date?:"")
                                //Plan Available Condition Start...

                                if (!isPlanExpire()) {
                                    val SelectedBranches = getSelectedBranch()
                                    // With no selected branch, nothing happens even when the plan
                                    // is active, and the user stays on this screen.
                                    if (SelectedBranches.size > 0) {
                                            if (isFromDashBoard == "true")
                                            {
                                                mCommonUtils.startActivityWithFinish(mContext, getRedirectBusinessDashboard())
                                            }
                                            else if (Preferences.getPreference(mContext, "checkinout") != "in") {
                                                mCommonUtils.startActivityWithFinish(mContext, PinActivity::class.java)
                                            } else {
                                                mCommonUtils.startActivityWithFinish(mContext, getRedirectBusinessDashboard())
                                            }
                                    }
                                } else {

                                    // A payment_status of "0" switches both labels to the pending
                                    // text. Any other value keeps the expired labels and only
                                    // shows the expired toast.
                                    if (mBaseResponse?.data?.payment_status == "0") {
                                        findViewById<TextView>(R.id.tvLabelSubscribe).text = StringFile.subscription_pending_title_txt
                                        findViewById<TextView>(R.id.tvLabelOne).hint = StringFile.subscription_pending_dis_txt
                                        mContext.showToast(StringFile.subscription_pending_msg_txt)
                                    } else {
                                        mContext.showToast(StringFile.subscription_expired_msg_txt)
                                    }
                                }
                                //Plan Available Condition Finish...

                            } else if (mBaseResponse!!.status.toString().length > 0 && mBaseResponse!!.status.toString().equals("false", true)) {
                                // The server's message goes through parseApiMSGtoLocal before it
                                // is shown.
                                showToast(mBaseResponse.message.parseApiMSGtoLocal())
                            }

                        }
                    }
                }, { error ->
                    run {
                        // A failed request only closes the dialog and logs the error. The user
                        // gets no message and can tap the button again.
                        dissmissDialog()
                        error.printStackTrace()
                    }
                }))
            } catch (e: Exception) {
                // This catches exceptions thrown while the request is built or subscribed, not
                // errors in the response, which the error callback handles.
                dissmissDialog()
                e.printStackTrace()
            }
        }

    }

}
