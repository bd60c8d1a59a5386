/*
 * Shows a non-cancelable dialog of terms and conditions and records the user's acceptance with the
 * server. The text is loaded into a WebView, and if that throws, it is parsed as HTML into a
 * TextView instead. Tapping the agree card sends the acceptance request and stores the returned
 * settings. The dialog closes only when the stored is_accept_terms value reads "1". A broadcast
 * receiver retries the request when LOAD_API still marks acceptance as the pending call, and
 * onDestroy clears pending requests and unregisters that receiver.
 */
package com.zentator.bigpospro.fragment.termcondition

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.WebView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.cardview.widget.CardView

import com.zentator.bigpospro.R
import com.zentator.bigpospro.base.BaseDialogFragment
import com.zentator.bigpospro.database.DBHelper
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.getAppSettingdataInJSON
import com.zentator.bigpospro.global.setFonts
import com.zentator.bigpospro.global.showToast
import com.zentator.bigpospro.helpers.config.currentVersion
import com.zentator.bigpospro.helpers.config.setHeaderBackground
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.isAustraliaAC
import com.zentator.bigpospro.http.RequestInterface
import com.google.gson.JsonObject

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class TermsAndConditionFragment : BaseDialogFragment() {

    internal var mView: View? = null
    /**
     * Code written into LOAD_API so that callInterruptedApi knows the acceptance request is the
     * one to repeat.
     */
    val REQUEST_FOR_ACCEPT_TandC = 1
    /**
     * Holds the request subscription so onDestroy can dispose it and stop callbacks from reaching
     * a destroyed dialog.
     */
    private val disposables = CompositeDisposable()
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated before initView because every lookup in initView goes through mView.
        mView = layoutInflater.inflate(R.layout.terms_and_condition_fragment, container, false)
        initView()

        return mView
    }

    private fun initView() {
        // The action added is the no_internet string resource, so the receiver reacts only to
        // broadcasts sent under that action name.
        filter.addAction(resources.getString(R.string.no_internet))
        receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                callInterruptedApi()
            }
        }
        // A failed registration is only printed, so the dialog still works but loses the automatic
        // retry.
        try {
            context!!.registerReceiver(
                    receiver, filter)
        } catch (e: Exception) {
            print(e.toString())
        }
        mView?.findViewById<RelativeLayout>(R.id.relTermsAndCondition)?.let {
            setHeaderBackground(it)
        }
        mView?.findViewById<TextView>(R.id.tvAcceptAndContinue)?.let {
            setFonts(it, "B")
        }
        // The WebView is shown and the TextView hidden first, and the catch below reverses this if
        // loading the content throws.
        try {
            mView?.findViewById<WebView>(R.id.wvLoadContent)?.let {
                it.visibility = View.VISIBLE
            }
            mView?.findViewById<TextView>(R.id.tvTandCContent)?.let {
                it.visibility = View.GONE
            }
            if (isAustraliaAC()) {
                mView?.findViewById<WebView>(R.id.wvLoadContent)?.loadData(getAusTermsAndCondition(), "text/html; charset=utf-8", "utf8")
            } else {
                mView?.findViewById<WebView>(R.id.wvLoadContent)?.loadData(getTermsAndCondition(), "text/html; charset=utf-8", "utf8")
            }

        } catch (e: Exception) {
            mView?.findViewById<WebView>(R.id.wvLoadContent)?.let {
                it.visibility = View.GONE
            }
            mView?.findViewById<TextView>(R.id.tvTandCContent)?.let {
                it.visibility = View.VISIBLE
            }
            // The fallback passes true to the content builders and uses the flag-taking fromHtml
            // overload from API 24 (N) onward, with the single-argument form below that.
            mView?.findViewById<TextView>(R.id.tvTandCContent)?.let {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    it.text = if (isAustraliaAC())
                        Html.fromHtml(getAusTermsAndCondition(true), Html.FROM_HTML_MODE_COMPACT)
                    else
                        Html.fromHtml(getTermsAndCondition(true), Html.FROM_HTML_MODE_COMPACT)
                } else {
                    it.text = if (isAustraliaAC())
                        Html.fromHtml(getAusTermsAndCondition(true))
                    else
                        Html.fromHtml(getTermsAndCondition(true))
                }

            }

        }
        mView?.findViewById<CardView>(R.id.cardAgree)?.let {
            it.setOnClickListener() {
                apiCallForAgreeTandC()
            }
        }
    }

    private fun callInterruptedApi() {
        // LOAD_API is set before the network check in apiCallForAgreeTandC, so a tap blocked by a
        // missing connection is repeated when the broadcast arrives.
        if (LOAD_API == REQUEST_FOR_ACCEPT_TandC) {
            apiCallForAgreeTandC()
        }
    }

    private fun apiCallForAgreeTandC() {
        LOAD_API = REQUEST_FOR_ACCEPT_TandC
        // With no network nothing below runs, but LOAD_API stays set, which allows the receiver to
        // retry.
        if (CommonUtils.isNetworkAvailablewithPopup(
                        context!!,
                        mView?.findViewById<RelativeLayout>(R.id.rlTandCMain)!!)) {
            context.showDialog()
            val ri = RequestInterface.Factory.create(context!!)
            try {
                // The body sends status "1" and app_version as "ANDROID+" plus currentVersion, for
                // example "ANDROID+2.3" when the version is 2.3.
                val `object` = JsonObject()
                `object`.addProperty("status", "1")
                `object`.addProperty("app_version", "ANDROID+" + currentVersion)

                // Work runs on the io scheduler and results arrive on the main thread, so dismiss
                // and toasts run on the UI thread.
                disposables.add(ri.API_UPDATE_TERMS_CONDITION(`object`).observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe({ response ->
                            context.dissmissDialog()
                            // A null body only hides the progress dialog, and the user sees no
                            // message.
                            if (response.body() != null) {
                                if ((response.body()!!.status
                                                ?: "").isNotEmpty() && response.body()!!.status!!.equals("true", ignoreCase = true)) {
                                    // The settings are saved first and is_accept_terms is then
                                    // read back from the stored settings. Any value other than "1"
                                    // leaves the dialog open.
                                    if (response.body()!!.data?.setting != null) {
                                        DBHelper.getInstance(context).InsertSettingData(response.body()!!.data?.setting!!)
                                        if (getAppSettingdataInJSON().get("is_accept_terms").checkString() == "1") {
                                            dismiss()
                                        }
                                    }
                                } else {
                                    // Only a "false" status shows the server message, or an empty
                                    // toast if there is none. Any other status is ignored.
                                    if ((response.body()!!.status
                                                    ?: "").isNotEmpty() && response.body()!!.status!!.equals("false", ignoreCase = true)) {
                                        context!!.showToast(response.body()!!.message
                                                ?: "")
                                    }
                                }
                            }
                        }, { throwable ->
                            context.dissmissDialog()
                            // Failures only hide progress and print the trace. LOAD_API remains
                            // set, so a later broadcast repeats the call.
                            throwable.printStackTrace()
                        }))
            } catch (e: Exception) {
                // Catches exceptions raised while the request is being built or subscribed, before
                // any response arrives.
                context.dissmissDialog()
                e.printStackTrace()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.clear()
        try {
            // Unregistering a receiver that was never registered throws, and that case is caught
            // and printed.
            context!!.unregisterReceiver(receiver)
        } catch (e: Exception) {
            print(e.toString())
        }

    }

    override fun onResume() {
        super.onResume()
        // A transparent window background leaves only the layout's own background visible.
        dialog?.let {
            it.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        // With cancel disabled, back presses and outside taps do not close the dialog, so
        // acceptance is the only exit this class provides.
        dialog?.setCancelable(false)
        val params = WindowManager.LayoutParams()
        // Copying the current attributes keeps every setting except width, height and gravity.
        params.copyFrom(dialog?.window?.attributes)
        val displayMetrics = DisplayMetrics()
        context!!.windowManager.defaultDisplay.getMetrics(displayMetrics)
        // For example, a 1920×1200 display gives a 960×1080 dialog: half the width and 90% of the
        // height.
        params.width = (displayMetrics.widthPixels * 0.50f).toInt()
        params.height = (displayMetrics.heightPixels * 0.90f).toInt()
        params.gravity = Gravity.CENTER
        dialog?.window?.attributes = params
    }
}
