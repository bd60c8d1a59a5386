/*
 * A non-cancelable dialog asks the user to type a reason and hands it back through an optional
 * OnClickRefresh callback. onCreateView inflates the layout, then initView sets labels and fonts
 * and handleClickListener wires the two buttons, and both rely on mView already being set. Confirm
 * rejects an empty entry with a toast and otherwise passes the text on and closes, while Cancel
 * only closes. onResume sizes and centers the window each time the dialog resumes.
 */
package com.zentator.bigpospro.fragment.reason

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
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.zentator.bigpospro.R
import com.zentator.bigpospro.base.BaseActivity
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.global.setFonts
import com.zentator.bigpospro.global.showToast
import com.zentator.bigpospro.interfaces.OnClickRefresh

class CustomReasonFragment(
    val payin: String = "",
    val onClickRefresh: OnClickRefresh? = null
) :
    DialogFragment() {
    /**
     * Set in onAttach, which runs before onCreateView, so the confirm handler's toast can use it;
     * attaching to an activity that is not a BaseActivity throws.
     */
    lateinit var context: BaseActivity
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        try {
            context = activity as BaseActivity
        } catch (e: ClassCastException) {
            throw ClassCastException("$activity must implement onViewSelected")
        }
    }

    /**
     * Every later findViewById in this class goes through this view, so initView and
     * handleClickListener must run after it is assigned.
     */
    internal var mView: View? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mView = layoutInflater.inflate(R.layout.popup_custom_reason, container, false)

        initView()
        handleClickListener()

        return mView
    }

    private fun handleClickListener() {
        mView!!.findViewById<TextView>(R.id.tvReasonCancel).setOnClickListener {
            dismiss()
        }
        mView!!.findViewById<TextView>(R.id.tvReasonConfirm).setOnClickListener {
            val poscaledit = mView!!.findViewById<EditText>(R.id.edenterreason).text.toString()
            // Only a zero-length entry is refused, so text made only of spaces is passed on as is.
            if (poscaledit.length == 0) {
                context.showToast(StringFile.Please_enter_reason_txt)
            } else {

                // The reason is sent as both the second and third arguments with 0 first; with no
                // callback the dialog still closes and the text is dropped.
                onClickRefresh?.onValuesReceive(0,poscaledit,poscaledit)
                dismiss()

            }
        }
    }

    private fun initView() {
        mView!!.findViewById<TextView>(R.id.tvEnterReson).text = StringFile.Enter_Reason_txt
        mView!!.findViewById<TextView>(R.id.tvReasonCancel).text = StringFile.cancel_txt
        mView!!.findViewById<TextView>(R.id.tvReasonConfirm).text = StringFile.Confirm_txt

        mView!!.findViewById<TextView>(R.id.tvReasonCancel).setFonts("B")
        mView!!.findViewById<TextView>(R.id.tvReasonConfirm).setFonts("B")
        mView!!.findViewById<EditText>(R.id.edenterreason).setFonts("R")
    }

    override fun onResume() {
        super.onResume()
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.setCancelable(false)
        // Centered dialog about a third of the screen width wide
        val layoutParams = WindowManager.LayoutParams()
        layoutParams.copyFrom(dialog?.window?.attributes)
        val displaymetrics = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(displaymetrics)
        // Example: a 1920-pixel-wide display gives 1920 × 0.32 = 614.4, truncated to 614 pixels,
        // while the height follows the content.
        layoutParams.width = (displaymetrics.widthPixels * 0.32f).toInt()
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
        layoutParams.gravity = Gravity.CENTER
        dialog?.window?.attributes = layoutParams
    }
}
