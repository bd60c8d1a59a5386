/*
 * Shows a small centered dialog with two QR payment choices, each a tappable row whose label text
 * and font are set from code. Tapping a row reports a fixed tag to the callback with position 0
 * and an empty second tag, then closes the dialog. onCreateView inflates the layout into mView,
 * and initView wires it, so initView can only run after inflation. onResume then makes the window
 * transparent, lets a tap outside or Back close it, and sets its width to 40% of the screen width.
 */
package com.zentator.bigpospro.fragment.payment

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import com.zentator.bigpospro.R
import com.zentator.bigpospro.base.BaseDialogFragment
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.global.setFonts
import com.zentator.bigpospro.interfaces.OnClickRefresh

/**
 * onclick may be null; a tap then still closes the dialog but reports nothing.
 */
class ScanSubPaymentTypeFragment(var onclick: OnClickRefresh?) : BaseDialogFragment() {
    internal var mView: View? = null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // mView must be assigned here before initView runs, because initView dereferences it with
        // !!.
        mView = layoutInflater.inflate(R.layout.popup_scan_qrcode, container, false)
        initView()
        return mView
    }

    private fun initView() {
        mView!!.findViewById<TextView>(R.id.tvUserScan).setText(StringFile.payment_qrcode)
        mView!!.findViewById<TextView>(R.id.tvUserScan).setFonts("B")

        mView!!.findViewById<TextView>(R.id.tvMerchantScan).setText(StringFile.scan_qrcode)
        mView!!.findViewById<TextView>(R.id.tvMerchantScan).setFonts("B")


        // The merchant row reports "QR.Merchant.Purchase" and the user row reports
        // "QR.Consumer.Purchase"; the callback runs before dismiss.
        mView!!.findViewById<LinearLayout>(R.id.llMerchantScan).setOnClickListener {
            onclick?.onValuesReceive(0,"QR.Merchant.Purchase","")
            dismiss()
        }

        mView!!.findViewById<LinearLayout>(R.id.llUserScan).setOnClickListener {
            onclick?.onValuesReceive(0,"QR.Consumer.Purchase","")
            dismiss()
        }
    }


    override fun onResume() {
        super.onResume()

        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.setCancelable(true)
        dialog?.setCanceledOnTouchOutside(true)

        // Starting from a copy of the current window attributes keeps everything except width,
        // height and gravity, which are overridden below.
        val params = WindowManager.LayoutParams()
        val window: Window = dialog!!.window!!
        params.copyFrom(window.attributes)

        val metrics = DisplayMetrics()
        context!!.windowManager.defaultDisplay.getMetrics(metrics)

        // For example, a screen 1920 px wide gives a dialog 768 px wide; the height follows the
        // content.
        params.width = (metrics.widthPixels * 0.4f).toInt()
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        params.gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL
        dialog?.window?.attributes = params
    }
}
