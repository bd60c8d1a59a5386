/*
 * Shows a centered dialog where the user types a pax count, then passes the value back through the
 * OnClickRefresh callback and closes. onCreateView inflates the layout and immediately runs
 * initView, which fills the field from numberofpax, styles the controls, limits input and wires
 * the submit button. onResume then sets the window size and applies allowCancel each time the
 * dialog resumes.
 */
package com.zentator.bigpospro.fragment.pax

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.InputFilter
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.FragmentManager
import com.zentator.bigpospro.R
import com.zentator.bigpospro.base.BaseDialogFragment
import com.zentator.bigpospro.global.Colors
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.global.setFonts
import com.zentator.bigpospro.global.showToast
import com.zentator.bigpospro.helpers.config.setHeaderBackground
import com.zentator.bigpospro.helpers.config.toInteger
import com.zentator.bigpospro.interfaces.OnClickRefresh
import com.zentator.bigpospro.util.InputFilterMinMax

class PaxDialogFragment(
    val maxPax: Int,
    var tagtype: String,
    val numberofpax: String,
    val allowCancel: Boolean = true,
    val onClick: OnClickRefresh
) : BaseDialogFragment() {
    /**
     * Holds the inflated popup_pax layout; initView reads it with !!, so it must be set first,
     * which onCreateView does before calling initView.
     */
    internal var mView: View? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mView = layoutInflater.inflate(R.layout.popup_pax, container, false)
        initView()
        return mView
    }

    /**
     * commitAllowingStateLoss lets the dialog be added even after the host state is saved; any
     * exception from the transaction is swallowed, and the dialog just does not appear.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            val ft = manager.beginTransaction()
            ft.add(this, tag)
            ft.commitAllowingStateLoss()
        } catch (e: Exception) {
        }
    }

    fun initView(){
        val edtPaxCount = mView!!.findViewById<View>(R.id.edtPaxCount) as EditText
        val tvSubmitPax = mView!!.findViewById<View>(R.id.tvSubmitPax) as TextView
        val ivHeader = mView!!.findViewById<View>(R.id.ivHeader) as FrameLayout

        // The string "-1" means no earlier count, so the field starts empty; any other value is
        // pre-filled, and either way the cursor goes to the end.
        if(numberofpax == "-1") {
            edtPaxCount.setText("")
            edtPaxCount.setSelection(edtPaxCount.length())
        } else {
            edtPaxCount.setText(numberofpax)
            edtPaxCount.setSelection(edtPaxCount.length())
        }

        setHeaderBackground(ivHeader)
        setFonts(tvSubmitPax, "R")
        setFonts(edtPaxCount, "B")
        // Layout type "B" gets a rounded gradient button; every other type tints bg_pay_button and
        // the header with Colors.mainColor.
        if(StringFile.layoutType == "B"){
            tvSubmitPax.background = CommonUtils.GradientdrawableRadius(50F)
        } else {
            val unwrappedDrawable = AppCompatResources.getDrawable(context, R.drawable.bg_pay_button)
            val wrappedDrawable = DrawableCompat.wrap(unwrappedDrawable!!)
            DrawableCompat.setTint(wrappedDrawable, Colors.mainColor)
            tvSubmitPax.background = wrappedDrawable
            ivHeader.setBackgroundColor(Colors.mainColor)
            tvSubmitPax.setTextColor(Colors.textcolor)
        }
        edtPaxCount.hint = StringFile.Pax_Placeholder
        tvSubmitPax.text = StringFile.Submit_txt
        edtPaxCount.filters = arrayOf<InputFilter>(InputFilterMinMax("1", maxPax.toString()))
        tvSubmitPax.setOnClickListener {
           // Empty input and a parsed value of zero or less each show their own toast, so only a
           // positive count reaches the callback, always with position 0.
           if(!CommonUtils.isValidEditTextString(edtPaxCount)){
               context.showToast(StringFile.Please_enter_Pax_txt)
           } else {
               if(edtPaxCount.text.toString().toInteger() <= 0)
                    context.showToast(StringFile.Please_enter_Pax_more_than_txt)
               else {
                   // For updates the tag goes first; otherwise the entered count does
                   if(tagtype == "update")
                       // Entering 4 with tagtype "update" calls onValuesReceive(0, "update", "4");
                       // with tagtype "add" it calls onValuesReceive(0, "4", "add").
                       onClick.onValuesReceive(0,tagtype, edtPaxCount.text.toString())
                   else
                       onClick.onValuesReceive(0, edtPaxCount.text.toString(), tagtype)
                   dismiss()
               }
           }
        }

    }

    override fun onResume() {
        super.onResume()
        dialog?.getWindow()?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT));
        dialog?.setCancelable(allowCancel);
        val params = WindowManager.LayoutParams();
        val window: Window? = if(dialog == null) null else dialog?.window;
        params.copyFrom(window?.attributes);
        val displayMetrics = DisplayMetrics();
        context.windowManager
            .defaultDisplay.getMetrics(displayMetrics)
        // The width is 45% of the display width, truncated: a 1280-pixel display gives 576 pixels.
        // The height wraps the content.
        params.width =(displayMetrics.widthPixels * 0.45f).toInt();
        params.height = (WindowManager.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        dialog?.window?.attributes = params
    }
}
