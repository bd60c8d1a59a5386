/*
 * Collects a terminal address, a port number and a POS ID in a dialog, saves them to preferences
 * and tells the caller whether they were saved. onCreateView inflates the layout into mView and
 * only then calls initView, which sets fonts and texts and wires the OK and Cancel buttons. OK
 * checks the three fields in order, saves them under fixed keys, dismisses, then calls onResult
 * with true. Cancel dismisses and passes false. onResume makes the window transparent,
 * non-cancelable and half the screen wide.
 */
package com.zentator.bigpospro.fragment.settings

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.InetAddresses
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Patterns
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView
import com.zentator.bigpospro.R
import com.zentator.bigpospro.base.BaseDialogFragment
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.Preferences
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.global.setFonts
import com.zentator.bigpospro.global.showToast

class OGFTerminalDialogFragment : BaseDialogFragment() {

    /**
     * Set in onCreateView; initView dereferences it with !!, so calling initView before
     * onCreateView throws.
     */
    internal var mView: View? = null
    /**
     * Called after dismiss, with true on save and false on cancel; when null, nobody is notified.
     */
    var onResult: ((Boolean) -> Unit)? = null

    @SuppressLint("CutPasteId")
    fun initView() {
        mView!!.apply {
            val edtTerminalIp: EditText = findViewById(R.id.edtDeviceName)
            val edtPortNumber: EditText = findViewById(R.id.edtPortNumber)
            val edtPosID: EditText = findViewById(R.id.edtPOSId)

            val tvTitle: TextView = findViewById(R.id.tvTitle)
            val tvCancel: TextView = findViewById(R.id.tvCancel)
            val tvOk: TextView = findViewById(R.id.tvOk)


            edtPosID.visibility = View.VISIBLE

            tvOk.setFonts("B")
            tvCancel.setFonts("B")
            tvTitle.setFonts("R")
            edtTerminalIp.setFonts("B")
            edtPortNumber.setFonts("B")
            edtPosID.setFonts("B")

            edtTerminalIp.hint = StringFile.terminalIp
            edtPortNumber.hint = StringFile.portNumber
            edtPosID.hint  = "POS ID"

            tvOk.text = StringFile.Ok_txt
            tvCancel.text = StringFile.cancel_txt
            tvTitle.text = StringFile.OGFRewardTitle
            // An empty array removes any input filters the layout put on this field, such as a
            // length limit.
            edtTerminalIp.filters = arrayOf()
            tvOk.setOnClickListener {
                // The checks stop at the first field that fails, so a tap shows at most one toast
                // and saves nothing until all three pass.
                if (!CommonUtils.isValidEditTextString(edtTerminalIp)) {
                    context_.showToast(StringFile.Please_input_valid_device_name_txt)
                } else if (!CommonUtils.isValidEditTextString(edtPortNumber)) {
                    context_.showToast(StringFile.Please_input_valid_ip_address_txt)
                } else if (!CommonUtils.isValidEditTextString(edtPosID)) {
                    context_.showToast("Please Enter POS ID")
                } else {
                    // Values are stored as raw text before dismiss, so a listener reacting to true
                    // can already read them.
                    Preferences.setPreference(context_,"OGF_Terminal_ID",edtTerminalIp.text.toString())
                    Preferences.setPreference(context_,"OGF_Port_NO",edtPortNumber.text.toString())
                    Preferences.setPreference(context_,"OGF_Pos_ID",edtPosID.text.toString())
                    dismiss()
                    onResult?.invoke(true)
                }
            }

            tvCancel.setOnClickListener {
                dismiss()
                onResult?.invoke(false)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?): View? {

        mView = layoutInflater.inflate(R.layout.dialog_ip_address, container, false)

        initView()

        return mView
    }

    fun isIpValid(ip: String): Boolean = when {
        ip.isEmpty() -> false
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> InetAddresses.isNumericAddress(ip)
        else -> Patterns.IP_ADDRESS.matcher(ip).matches()
    }

    override fun onResume() {
        super.onResume()
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Back presses and outside taps no longer close the dialog, so it closes only through the
        // two buttons, which both report to onResult.
        dialog?.setCancelable(false)
        val params = WindowManager.LayoutParams()

        // Dialog takes half the screen width, centered
        params.apply {
            // Copying the current attributes keeps everything except width, height and gravity.
            copyFrom(dialog?.window?.attributes)
            val displayMetrics = DisplayMetrics()
            (context_).windowManager.defaultDisplay.getMetrics(displayMetrics)
            // For example, a 1280-pixel-wide display gives a dialog 640 pixels wide.
            width = (displayMetrics.widthPixels * 0.5f).toInt()
            height =
                WindowManager.LayoutParams.WRAP_CONTENT
            gravity = Gravity.CENTER
        }
        dialog?.window?.attributes = params
    }
}
