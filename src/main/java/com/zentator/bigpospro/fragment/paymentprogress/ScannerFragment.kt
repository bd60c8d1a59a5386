/*
 * Shows a waiting dialog while a payment is processed, with a header message and a cancel text.
 * The dialog cannot be closed with Back or a tap outside. The caller assigns onResult after
 * creating it, and tapping the cancel text calls onResult with false before closing the dialog.
 * newInstance stores a header flag in the fragment arguments. onCreateView inflates and fills the
 * view, and onResume centers the window at 40% of the screen width.
 */
package com.zentator.bigpospro.fragment.paymentprogress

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
import com.zentator.bigpospro.R
import com.zentator.bigpospro.base.BaseDialogFragment
import com.zentator.bigpospro.global.StringFile

class ScannerFragment : BaseDialogFragment() {
    internal var mView: View? = null
    /**
     * Set by the caller; in this class it is invoked only from the cancel tap, always with false.
     * If it is null, the dialog just closes.
     */
    var onResult: ((Boolean) -> Unit)? = null

    companion object {
        private const val ARG_isShowHeader = "isShowHeader"

        /**
         * Creates a new instance of this fragment with the header flag
         * stored in its arguments.
         *
         * @param isShowHeader whether the header is shown.
         * @return A new instance of fragment ScannerFragment.
         */
        fun newInstance(isShowHeader: Boolean = false) =
            ScannerFragment().apply {
                // The flag goes into the arguments Bundle, which the framework keeps when it
                // recreates the fragment, unlike a constructor parameter.
                Bundle().apply {
                    putBoolean(ARG_isShowHeader, isShowHeader)

                }.also { arguments = it }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {

        mView = layoutInflater.inflate(
            R.layout.popup_scanner_dialog, container, false
        )

        initView()

        return mView
    }

    private fun initView() {
        // Both texts come from StringFile; the safe calls skip any view the layout lacks instead
        // of throwing.
        mView?.findViewById<TextView>(R.id.tvCancelTxt)?.setText(StringFile.cancel_txt)
        mView?.findViewById<TextView>(R.id.tvScannerHeader)?.setText(StringFile.tillWaitForCompletePaymentProcess)
        mView?.findViewById<TextView>(R.id.tvCancelTxt)?.setOnClickListener {
            // onResult is reported before dismiss, so the caller learns of the cancel while the
            // dialog is still attached.
            onResult?.invoke(false)
            dismiss()
        }
    }

    override fun onResume() {
        super.onResume()

        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Back and outside taps are ignored, which leaves the cancel text as the way the user
        // closes the dialog.
        dialog?.setCancelable(false)

        val params = WindowManager.LayoutParams()
        // Copying the current attributes keeps everything except the width, height and gravity
        // overridden below.
        params.copyFrom(dialog?.window?.attributes)
        val metrics = DisplayMetrics()
        context!!.windowManager.defaultDisplay.getMetrics(metrics)
        // For example, a 2560 px wide screen gives a 1024 px wide dialog, centered both ways, with
        // a height that wraps its content.
        params.width = (metrics.widthPixels * 0.4f).toInt()
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        params.gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL
        dialog?.window?.attributes = params
    }
}
