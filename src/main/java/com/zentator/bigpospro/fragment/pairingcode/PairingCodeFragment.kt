/*
 * Lets the user enter a pairing code and pairs this POS register with a SmartPay terminal over the
 * network. On inflation it first loads branch and settings config through a callback, and only
 * when that arrives does it build and theme the UI and install a no-internet broadcast receiver on
 * the host activity. Tapping Pair stores the code and calls apiCheckPairing, which marks LOAD_API
 * so that callInterruptedApi can resend an interrupted request. A successful reply saves the
 * register ID and code, notifies the caller with 0 and dismisses; an error reply notifies with -1
 * and returns focus to the input. Pending subscriptions are cleared when the view is destroyed.
 */
package com.zentator.bigpospro.fragment.pairingcode

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.Color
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

import androidx.cardview.widget.CardView
import androidx.fragment.app.DialogFragment

import com.zentator.bigpospro.R
import com.zentator.bigpospro.base.App
import com.zentator.bigpospro.base.BaseActivity
import com.zentator.bigpospro.global.Colors
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.Preferences
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.global.setFonts
import com.zentator.bigpospro.global.showKeyboard
import com.zentator.bigpospro.global.showToast
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.getConfigData
import com.zentator.bigpospro.http.RequestInterfaceSmartPay
import com.zentator.bigpospro.interfaces.OnClickRefresh
import com.zentator.bigpospro.interfaces.RefreshWithDictionary

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.util.UUID

import org.json.JSONObject

/**
 * `refresh` receives 0 after a successful pairing and -1 after a non-200 reply.
 */
class PairingCodeFragment(val refresh: OnClickRefresh) : DialogFragment() {

    internal var view: View? = null

    lateinit var context: BaseActivity
    /**
     * The host must be a BaseActivity because initView writes its filter and receiver fields and
     * apiCheckPairing uses its loading dialog; any other host makes the cast fail and rethrow.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        try {
            context = activity as BaseActivity
        } catch (e: ClassCastException) {
            throw ClassCastException(activity.toString() + " must implement onViewSelected")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        view = layoutInflater.inflate(R.layout.popup_pairing_code, container, false)
        // initView is not called here but from the config callback, so the buttons have no
        // listeners until the config data arrives.
        getBranchData()
        return view

    }

    fun getBranchData() {
        // mBranchData and settingData are replaced by whatever checkHashMap returns for the
        // "branchData" and "settings" entries; initView runs only after both are set.
        getConfigData(this, context as Context, object : RefreshWithDictionary {
            override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {
                mBranchData = checkHashMap(dataDic["branchData"])
                settingData = checkHashMap(dataDic["settings"])
                initView()
            }

        })
    }

    // Re-runs the pending pairing request after a no-internet broadcast
    private fun callInterruptedApi() {
        // A resend happens only while a pairing request is pending. It reuses the last stored
        // pairingCode, not the current text in the field.
        if (LOAD_API == REQUEST_FOR_PAIRING) {
            apiCheckPairing(pairingCode)
        }
    }

    /**
     * 0 means no request is pending; REQUEST_FOR_PAIRING (2) means a pairing call was started and
     * has not yet succeeded or been closed.
     */
    var LOAD_API = 0

    fun initView() {
        // This only sets the host's filter action and receiver fields; the receiver is not
        // registered here.
        context.filter.addAction(resources.getString(R.string.no_internet))
        context.receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                callInterruptedApi()
            }
        }
        val tvPairingCodeTitle = view!!.findViewById<TextView>(R.id.tvPairingCodeTitle)
        val edPairingCode = view!!.findViewById<EditText>(R.id.edPairingCode)
        val tvClose = view!!.findViewById<TextView>(R.id.tvClose)
        val tvPairCode = view!!.findViewById<TextView>(R.id.tvPairCode)

        tvPairingCodeTitle.text = StringFile.pairing_code_txt
        setFonts(tvPairingCodeTitle, "B")
        edPairingCode.hint = StringFile.pairing_code_txt
        tvClose.text = StringFile.close_txt
        tvPairCode.text = StringFile.Pair_txt

        // Layout type "B" uses gradient drawables for the title and both buttons; any other value
        // uses flat mainColor backgrounds. Both branches use textcolor for the button text.
        if (StringFile.layoutType == "B") {
            val drawabledPaymentText = CommonUtils.Gradientdrawable()
            tvPairingCodeTitle.background = drawabledPaymentText
            val drawabledThemeButton = CommonUtils.GradientdrawableRadius(2.1310996E9f)
            view!!.findViewById<CardView>(R.id.cardClose).background = drawabledThemeButton
            view!!.findViewById<CardView>(R.id.cardPairCode).background = drawabledThemeButton
            view!!.findViewById<TextView>(R.id.tvClose).setTextColor(Colors.textcolor)
            view!!.findViewById<TextView>(R.id.tvPairCode).setTextColor(Colors.textcolor)
        } else {
            tvPairingCodeTitle.setBackgroundColor(Colors.mainColor)
            view!!.findViewById<TextView>(R.id.tvPairingCodeTitle).setTextColor(Colors.textcolor)
            view!!.findViewById<TextView>(R.id.tvClose).setTextColor(Colors.textcolor)
            view!!.findViewById<TextView>(R.id.tvPairCode).setTextColor(Colors.textcolor)
            view!!.findViewById<CardView>(R.id.cardClose).setCardBackgroundColor(Colors.mainColor)
            view!!.findViewById<CardView>(R.id.cardPairCode).setCardBackgroundColor(Colors.mainColor)
        }
        tvPairCode.setOnClickListener {
            // An empty field sends nothing, clears pairingCode and shows a toast. Whitespace-only
            // input counts as not empty and is sent.
            if (edPairingCode.text.isNotEmpty()) {
                pairingCode = edPairingCode.text.toString()
                apiCheckPairing(pairingCode)
            } else {
                pairingCode = ""
                showToast(context as Context, StringFile.Please_enter_pairing_code_txt, 0)
            }
        }

        tvClose.setOnClickListener {
            // Resetting LOAD_API before dismissing keeps a later no-internet broadcast from
            // resending the request.
            LOAD_API = 0
            dismiss()
        }

    }

    /**
     * clear() in onDestroyView disposes the held subscriptions but leaves the container usable for
     * later adds.
     */
    val mCompositeDisposable = CompositeDisposable()
    val REQUEST_FOR_PAIRING = 2
    var pairingCode: String = ""
    var mBranchData: HashMap<String, Any> = HashMap()
    var settingData: HashMap<String, Any> = HashMap()

    private fun apiCheckPairing(code: String) {
        LOAD_API = REQUEST_FOR_PAIRING
        // If the network check fails, nothing is sent, but LOAD_API is already set, so a later
        // no-internet broadcast retries this call.
        if (CommonUtils.isNetworkAvailablewithPopup(context as Context, view!!.findViewById<CardView>(R.id.cardPairSmartPay))) {
            context.showDialog()
            // A fresh register ID is made on each attempt. It is saved as "uuid", and the code as
            // "pair_smart_pay" (the paired terminal), only after a successful reply.
            val registerID : String  = UUID.randomUUID().toString()
            val smartPayApi = RequestInterfaceSmartPay.Factory.create(context as Context)

            try {
                // The register name is the branch name plus the terminal id, e.g. "Main" and "T01"
                // give "Main T01"; a missing name gives " T01".
                val PosRegisterName = checkString(this, mBranchData["name"], "") + " " +
                        CommonUtils.getTerminalData(App.context).terminal_id
                val PosBusinessName = checkString(this, settingData["business_name"], "")

                val AppRegistrationCall =
                    smartPayApi
                        .pairing(
                            code,
                            hashMapOf("POSRegisterID" to registerID,
                                "POSRegisterName" to PosRegisterName,
                                "POSBusinessName" to PosBusinessName,
                                "POSVendorName" to "Zentator"
                            )
                        )
                // The request runs on the io scheduler and its results are handled on the main
                // thread. The subscription is held in mCompositeDisposable, cleared when the view
                // is destroyed.
                mCompositeDisposable.add(
                    AppRegistrationCall.observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe({ response->

                            context.dissmissDialog()
                            // A 200 reply with a null body or no "result" key leaves the dialog
                            // open, shows no toast and keeps LOAD_API set.
                            if (response.code() == 200) {

                                val result = response.body()

                                if (result != null) {
                                    if (result.get("result") != null) {
                                        CommonUtils.displayToast(context as Context, "true", result.get("result").toString())
                                        Preferences.setPreference(context as Context, "uuid", registerID)
                                        Preferences.setPreference(context as Context, "pair_smart_pay", code)

                                        if (refresh != null){
                                            refresh.onValuesReceive(0,"","")}
                                        LOAD_API = 0
                                        dismiss()
                                    }
                                }
                            } else {
                                if (refresh!= null)
                                    refresh.onValuesReceive(-1,"","")
                                // A non-200 reply is read as a JSON error body with an "error"
                                // key, shown as a toast. The caret then moves to the end of the
                                // entered code and the keyboard opens so the user can correct it.
                                val error = JSONObject(response.errorBody()?.string())
                                showToast(context as Context, error.getString("error"), 0)
                                view!!.findViewById<EditText>(R.id.edPairingCode).requestFocus()
                                view!!.findViewById<EditText>(R.id.edPairingCode).setSelection(
                                    view!!.findViewById<EditText>(R.id.edPairingCode).text.length
                                )
                                showKeyboard(this)
                            }
                        }, { error ->
                            context.dissmissDialog()
                            // Request failures that are not HTTP replies arrive here and are shown
                            // by their toString, followed by the same refocus steps as an error
                            // reply.
                            showToast(context as Context, error.toString(), 0)
                            view!!.findViewById<EditText>(R.id.edPairingCode).requestFocus()
                            view!!.findViewById<EditText>(R.id.edPairingCode).setSelection(
                                view!!.findViewById<EditText>(R.id.edPairingCode).text.length
                            )
                            showKeyboard(this)
                        })
                )


            } catch (e: Exception) {
                // Catches exceptions thrown while building the request, e.g. from the factory,
                // checkString or getTerminalData, and recovers the same way as a failed reply.
                context.dissmissDialog()
                showToast(context as Context, e.toString(), 0)
                view!!.findViewById<EditText>(R.id.edPairingCode).requestFocus()
                view!!.findViewById<EditText>(R.id.edPairingCode).setSelection(
                    view!!.findViewById<EditText>(R.id.edPairingCode).text.length
                )
                showKeyboard(this)
            }


        }
    }

    /**
     * The width is 40% of the screen, e.g. a 1280 px wide display gives 512 px.
     * setCancelable(false) stops back presses and outside taps from closing the dialog.
     */
    override fun onResume() {
        super.onResume()
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog!!.setCancelable(false)
        val params: WindowManager.LayoutParams = WindowManager.LayoutParams()
        params.copyFrom(dialog!!.window!!.attributes)
        val metrics = DisplayMetrics()
        activity!!.windowManager.defaultDisplay.getMetrics(metrics)
        params.width = (metrics.widthPixels * 0.4f).toInt()
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        params.gravity = Gravity.CENTER
        dialog!!.window!!.attributes = params
    }

    /**
     * Clearing before super disposes any in-flight request, so its handlers do not run against a
     * destroyed view.
     */
    override fun onDestroyView() {
        mCompositeDisposable.clear()
        super.onDestroyView()
    }

    companion object


}
