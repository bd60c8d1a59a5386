/*
 * A dialog that records one cash pay-in or pay-out against the drawer. The payin string sets the
 * mode: exactly "PayIn" means pay-in, and any other value means pay-out. The mode sets the titles,
 * the isPayIn flag sent to DrawerData, and the toast and log text. onCreateView fills labels and
 * fonts in initView and then wires the clicks. The reason and the amount come from child dialogs
 * whose callbacks write back into this view, and confirm checks both before storing, logging and
 * notifying mRefresh.
 */
package com.zentator.bigpospro.fragment.shiftreport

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
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment

import com.zentator.bigpospro.R
import com.zentator.bigpospro.base.App
import com.zentator.bigpospro.base.BaseActivity
import com.zentator.bigpospro.fragment.payment.OpenCloseAmountFragment
import com.zentator.bigpospro.fragment.reason.ReasonFragment
import com.zentator.bigpospro.global.Colors
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.global.isBLayout
import com.zentator.bigpospro.global.setFonts
import com.zentator.bigpospro.global.showToast
import com.zentator.bigpospro.helpers.config.RemoveCommas
import com.zentator.bigpospro.helpers.config.RoundingAny
import com.zentator.bigpospro.helpers.config.RoundingWithComma
import com.zentator.bigpospro.helpers.config.anyDouble
import com.zentator.bigpospro.helpers.config.isAllowDecimal
import com.zentator.bigpospro.helpers.config.EmployeeActivityLog
import com.zentator.bigpospro.helpers.config.insertEmployeeLogs
import com.zentator.bigpospro.helpers.shiftreport.DrawerData
import com.zentator.bigpospro.interfaces.OnClickRefresh
import com.zentator.bigpospro.interfaces.OnReturnValue

/**
 * Both parameters have defaults, so a no-argument constructor exists for re-creation by the
 * framework. Only payin is then restored from saved state; mRefresh is set solely through this
 * constructor.
 */
class PayInFragment(
    var payin: String = "",
    val mRefresh: OnReturnValue? = null
) : DialogFragment() {

    internal var mView: View? = null
    /**
     * Holds the tag from ReasonFragment, which is sent to DrawerData as "reason". It stays empty
     * until a reason is picked, and confirm blocks that case through the placeholder check.
     */
    var selectedReasonTxt = ""
    /**
     * Shadows the fragment's own context and is only usable after onAttach assigns it. Reading it
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var context: BaseActivity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A dialog the framework re-creates keeps its pay-in or pay-out mode.
        payin = savedInstanceState?.getString("payin") ?: payin
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("payin", payin)
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        try {
            // A host that is not a BaseActivity makes attaching fail with a rethrown
            // ClassCastException.
            context = activity as BaseActivity
        } catch (e: ClassCastException) {
            throw ClassCastException("$activity must implement onViewSelected")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mView = layoutInflater.inflate(R.layout.popup_payin, container, false)
        // initView must run first, because it puts the placeholder text into tvSelectreason, and
        // confirm compares against that text.
        initView()
        handleClickListener()
        return mView
    }

    private fun handleClickListener() {

        mView!!.findViewById<TextView>(R.id.tvPayinCancel).setOnClickListener {
            dismiss()
        }

        mView!!.findViewById<TextView>(R.id.tvSelectreason).setOnClickListener {
            ReasonFragment("", payin, "", object : OnClickRefresh {
                override fun onValuesReceive(position: Int, tag: String, tag2: String) {
                    // The tag is kept for storage, while the visible label shows tag2.
                    selectedReasonTxt = tag
                    mView!!.findViewById<TextView>(R.id.tvSelectreason).text = tag2
                    // The text turns black only when the returned label differs from the
                    // placeholder, so the placeholder keeps its layout colour.
                    if (mView!!.findViewById<TextView>(R.id.tvSelectreason).text.toString() != StringFile.Please_select_reason_txt)
                        mView!!.findViewById<TextView>(R.id.tvSelectreason).setTextColor(
                            ContextCompat.getColor(
                                App.context,
                                R.color.colorblack
                            )
                        )
                }
            }).show(childFragmentManager, "dialog")
        }

        mView!!.findViewById<TextView>(R.id.tvPayinamount).setOnClickListener {
            OpenCloseAmountFragment(
                isCloseShift = false,
                isOpen = false,
                PayIn = payin,
                isFromTransaction = false,
                Amount = "",
                onClick = object : OnClickRefresh {
                    override fun onValuesReceive(position: Int, tag: String, tag2: String) {
                        // Shows the amount with commas added; confirm strips them again with
                        // RemoveCommas before checking or storing it.
                        mView!!.findViewById<TextView>(R.id.tvPayinamount)
                            .setText(tag.RoundingWithComma())
                    }
                }).show(childFragmentManager, "dialog")
        }

        mView!!.findViewById<TextView>(R.id.tvPayinconfirm).setOnClickListener {
            // The amount is rejected when it is empty or anyDouble gives zero once commas are
            // removed. The untouched initial "0.00" or "0" from initView falls in this case, so
            // the user must pick an amount first.
            if (mView!!.findViewById<TextView>(R.id.tvPayinamount).text.toString()
                    .RemoveCommas().isEmpty() || mView!!.findViewById<TextView>(R.id.tvPayinamount).text.toString()
                    .RemoveCommas().anyDouble() == 0.00
            ) context.showToast(StringFile.Please_enter_amount_txt)
            else if (mView!!.findViewById<TextView>(R.id.tvSelectreason).text.toString() == StringFile.Please_select_reason_txt) context.showToast(
                StringFile.Please_select_reason_txt
            )
            else {
                val map = HashMap<String, Any>()
                map["amount"] =
                    mView!!.findViewById<TextView>(R.id.tvPayinamount).text.toString()
                        .RemoveCommas()
                map["reason"] = selectedReasonTxt
                // True only for exactly "PayIn"; "PayOut", an empty string or any other value
                // stores a pay-out.
                map["isPayIn"] = payin == "PayIn"

                DrawerData.insertDrawerData(
                    context,
                    map,
                    object : OnReturnValue {
                        // tag2 reports whether the drawer entry was stored; tag is not used here.
                        override fun onReturnValue(tag: String, tag2: Boolean) {
                            if (tag2) {
                                val actionTypeTxt: String = if (payin == "PayIn") {
                                    context.showToast(StringFile.pay_in_sucess)
                                    StringFile.Pay_In_txt
                                } else {
                                    context.showToast(StringFile.pay_out_sucess)
                                    StringFile.Pay_Out_txt
                                }

                                // The log records the visible reason label rather than
                                // selectedReasonTxt, and the amount is prefixed with the currency
                                // sign.
                                insertEmployeeLogs(
                                    "Shift Report",
                                    EmployeeActivityLog.shift_report_Dis,
                                    actionTypeTxt,
                                    CommonUtils.currencySign + mView!!.findViewById<TextView>(R.id.tvPayinamount).text.toString()
                                        .RemoveCommas().RoundingAny(),
                                    mView!!.findViewById<TextView>(R.id.tvSelectreason).text.toString()
                                )

                                // The caller is refreshed only after a successful insert.
                                mRefresh?.onReturnValue("", true)
                            }
                            // The dialog closes whether or not the insert succeeded, so a failed
                            // entry gives no toast here.
                            dismiss()
                        }
                    })
            }
        }
    }

    private fun initView() {
        if (payin == "PayIn") {
            mView!!.findViewById<TextView>(R.id.tvPayintitle).text = StringFile.Pay_In_Amount_txt
            mView!!.findViewById<TextView>(R.id.tvLabelpayin).text = StringFile.Pay_In_Amount_txt
        } else {
            mView!!.findViewById<TextView>(R.id.tvPayintitle).text = StringFile.Pay_Out_Amount_txt
            mView!!.findViewById<TextView>(R.id.tvLabelpayin).text = StringFile.Pay_Out_Amount_txt
        }
        mView!!.findViewById<TextView>(R.id.tvSelectreason).text = StringFile.Please_select_reason_txt
        mView!!.findViewById<TextView>(R.id.tvPayinCancel).text = StringFile.cancel_txt
        mView!!.findViewById<TextView>(R.id.tvPayinconfirm).text = StringFile.Confirm_txt
        mView!!.findViewById<TextView>(R.id.tvPayreason).text = StringFile.Reason_txt

        mView!!.findViewById<TextView>(R.id.tvPayintitle)
            .setFonts("B")
        mView!!.findViewById<TextView>(R.id.tvSelectreason)
            .setFonts("B")
        mView!!.findViewById<TextView>(R.id.tvPayinCancel)
            .setFonts("R")
        mView!!.findViewById<TextView>(R.id.tvPayinconfirm)
            .setFonts("R")
        mView!!.findViewById<TextView>(R.id.tvLabelpayin)
            .setFonts("R")
        mView!!.findViewById<TextView>(R.id.tvPayinamount)
            .setFonts("B")
        mView!!.findViewById<TextView>(R.id.tvPayreason)
            .setFonts("R")

        // Starts the amount at zero in the decimal or whole-number format that the confirm zero
        // check treats as empty.
        mView!!.findViewById<TextView>(R.id.tvPayinamount).text =
            if (isAllowDecimal()) "0.00" else "0"

        // The B layout gets a gradient header and keeps the layout's text colours. Otherwise the
        // header uses the main colour and the header texts use the theme text colour.
        if (isBLayout()) {
            mView!!.findViewById<LinearLayout>(R.id.llpayinHeader)
                .setBackground(CommonUtils.Gradientdrawable())
        } else {
            mView!!.findViewById<LinearLayout>(R.id.llpayinHeader)
                .setBackgroundColor(Colors.mainColor)
            mView!!.findViewById<TextView>(R.id.tvPayinCancel)
                .setTextColor(Colors.textcolor)
            mView!!.findViewById<TextView>(R.id.tvPayinconfirm)
                .setTextColor(Colors.textcolor)
            mView!!.findViewById<TextView>(R.id.tvPayintitle)
                .setTextColor(Colors.textcolor)
        }
    }

    override fun onResume() {
        super.onResume()

        // A transparent window background lets the layout's own background shape show at the
        // edges.
        dialog?.window?.setBackgroundDrawable(
            ColorDrawable(
                Color.TRANSPARENT
            )
        )

        // Back and outside taps do not close the dialog, so it closes only through Cancel or after
        // confirm returns.
        dialog?.setCancelable(false)

        val params = WindowManager.LayoutParams()
        // Copies the current window attributes so that only width, height and gravity change.
        params.copyFrom(dialog?.window?.attributes)

        val displayMetrics = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)

        // The width is 32% of the screen width. For example, a 1920 px display gives 614.4, and
        // toInt truncates this to 614 px.
        val windowWidth = displayMetrics.widthPixels * 0.32f

        params.width = windowWidth.toInt()
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        params.gravity = Gravity.CENTER

        // This runs in onResume, so the size is set again each time the dialog comes back to the
        // foreground.
        dialog?.window?.attributes = params
    }
}
