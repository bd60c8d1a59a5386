/*
 * Shows a non-cancelable, centered dialog that tells the user either that there is no internet
 * connection or that a technical issue occurred, and offers a retry button. The message is picked
 * from `type` when the view is inflated. Tapping retry hands control back to the caller through
 * the OnClickRefresh callback. The dialog never dismisses itself.
 */
package com.zentator.bigpospro.fragment.networkerror

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import com.zentator.bigpospro.R
import com.zentator.bigpospro.base.BaseActivity
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.global.setFonts
import com.zentator.bigpospro.interfaces.OnClickRefresh

/**
 * A `type` of "internet" selects the no-connection text; any other string, e.g. "server", selects
 * the technical-issues text.
 */
class NetworkErrorFragment(val type: String = "internet", val refresh: OnClickRefresh) : DialogFragment() {

    internal var view: View? = null

    lateinit var context: BaseActivity
    /**
     * The host is stored as BaseActivity. A host of any other type makes the cast fail and the
     * fragment rethrows, so this dialog can only be attached to a BaseActivity.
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

        // `view` must be assigned before initView runs, because initView dereferences it with !!.
        view = layoutInflater.inflate(R.layout.popup_network_error, container, false)
        initView()
        return view

    }

    fun initView() {
        val errTxt = if (type == "internet") {
            StringFile.Whoops_txt + "\n" + StringFile.no_internet_connection_txt
        } else {
            StringFile.Whoops_txt + "\n" + StringFile.err_technical_issues_txt
        }
        view!!.findViewById<TextView>(R.id.tvNoInternet).text = errTxt
        setFonts(view!!.findViewById(R.id.tvNoInternet), "R")
        setFonts(view!!.findViewById(R.id.tvRetry), "B")
        view!!.findViewById<TextView>(R.id.tvRetry).text = StringFile.Try_Again_txt
        // Retry sends 0 with two empty strings and leaves the dialog open; closing or retrying is
        // up to the callback.
        view!!.findViewById<TextView>(R.id.tvRetry).setOnClickListener {
            refresh.onValuesReceive(0, "", "")
        }
    }


    /**
     * The window settings are applied here because the dialog's window exists by this point. The
     * width is 30% of the screen, e.g. a 1920 px wide display gives 576 px.
     */
    override fun onResume() {
        super.onResume()
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog!!.setCancelable(false)
        val params: WindowManager.LayoutParams = WindowManager.LayoutParams()
        params.copyFrom(dialog!!.window!!.attributes)
        val metrics = DisplayMetrics()
        activity!!.windowManager.defaultDisplay.getMetrics(metrics)
        params.width = (metrics.widthPixels * 0.3f).toInt()
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        params.gravity = Gravity.CENTER
        dialog!!.window!!.attributes = params
    }


}
