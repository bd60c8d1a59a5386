/*
 * Asks for a tag number, and optionally a pax count, then saves the tag to the current cart
 * through SaveTagNumberInCart and hands the result to onResult. newInstance packs the cancel flag,
 * the old tag and the setting map into arguments, which onCreate reads back before onCreateView
 * calls initView to build the form. The submit handler validates the input and sends cart_id,
 * tableID and tag_number. Only when the reply's status is true does it add the entered values to
 * the reply, pass it on and close the dialog. The cancel flag decides both whether pax is asked
 * and whether the dialog can be dismissed without submitting.
 */
package com.zentator.bigpospro.fragment.tag

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.DrawableCompat

import com.zentator.bigpospro.R
import com.zentator.bigpospro.base.BaseDialogFragment
import com.zentator.bigpospro.global.Colors
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.global.getCartID
import com.zentator.bigpospro.global.isBLayout
import com.zentator.bigpospro.global.setFonts
import com.zentator.bigpospro.global.showToast
import com.zentator.bigpospro.helpers.config.checkBoolean
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.getSelectedTableData
import com.zentator.bigpospro.helpers.config.isShowPax
import com.zentator.bigpospro.helpers.config.setHeaderBackground
import com.zentator.bigpospro.helpers.config.showSoftKeyboard
import com.zentator.bigpospro.helpers.config.toInteger
import com.zentator.bigpospro.helpers.tagnumber.SaveTagNumberInCart
import com.zentator.bigpospro.interfaces.RefreshWithDictionary

class TagNumberDialogFragment : BaseDialogFragment() {

    // Input properties
    var isAllowCancel: Boolean = false
    /**
     * These three fields are overwritten in onCreate from the arguments, so the values given to
     * newInstance win over these defaults.
     */
    var oldTag: String = ""
    var settingData: HashMap<String, Any?> = hashMapOf()
    internal var mView: View? = null

    /**
     * Set by the caller after creating the dialog; it receives the save reply with tag_number,
     * isPaxEnable and number_of_pax added.
     */
    var onResult: ((HashMap<String, Any?>) -> Unit)? = null

    companion object {
        private const val ARG_allowCancel = "allowCancel"
        private const val ARG_oldTagNumber = "oldTagNumber"
        private const val ARG_settingData = "settingData"

        /**
         * settingData goes in with putSerializable, which HashMap supports; the defaults give a
         * non-cancelable dialog with no prefilled tag.
         */
        fun newInstance(
            allowCancel: Boolean = false,
            settingData: HashMap<String, Any?>,
            oldTag: String = ""
        ): TagNumberDialogFragment {
            return TagNumberDialogFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(ARG_allowCancel, allowCancel)
                    putString(ARG_oldTagNumber, oldTag)
                    putSerializable(ARG_settingData, settingData)
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mView = layoutInflater.inflate(R.layout.popup_tag_number, container, false)
        initView()
        return mView
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments the field defaults stay, and a missing old tag string falls back to
        // empty.
        arguments?.let {
            isAllowCancel = it.getBoolean(ARG_allowCancel)
            oldTag = it.getString(ARG_oldTagNumber) ?: ""
            settingData = it.getSerializable(ARG_settingData).checkHashMap()
        }
    }

    fun initView() {

        // Pax is asked only when isShowPax accepts the setting data and the dialog is not
        // cancelable; any cancelable dialog hides the pax row whatever the settings say.
        val isPaxApply = isShowPax(settingData) && !isAllowCancel
        val edtTagNumber = mView?.findViewById<EditText>(R.id.edtTagNumber)
        val edtPax = mView?.findViewById<EditText>(R.id.edtPaxWithTag)
        val tvSubmitTagNumber: TextView? = mView?.findViewById(R.id.tvSubmitTagNumber)
        val tvTagNumber: TextView = mView!!.findViewById(R.id.tvTagNumber)

        val ivHeader: FrameLayout = mView!!.findViewById(R.id.ivHeader)
        setHeaderBackground(ivHeader)
        setFonts(tvSubmitTagNumber!!,"R")
        setFonts(edtTagNumber!!,"B")
        setFonts(edtPax!!,"B")


        // An existing tag is prefilled with the cursor after its last character, and only in that
        // case is the keyboard opened.
        if (oldTag.isNotEmpty()) {
            edtTagNumber?.setText(oldTag)
            edtTagNumber?.setSelection(edtTagNumber.text.length)

            showSoftKeyboard(context, edtTagNumber)
        }

        if (isBLayout(this)) {
            tvSubmitTagNumber?.background = CommonUtils.GradientdrawableRadius(50.0f)
        } else {
            val drawable = AppCompatResources.getDrawable(context, R.drawable.bg_pay_button)
            val wrappedDrawable: Drawable? = DrawableCompat.wrap(drawable!!)
            DrawableCompat.setTint(wrappedDrawable!!, Colors.mainColor)
            tvSubmitTagNumber?.background = wrappedDrawable
            ivHeader.setBackgroundColor(Colors.mainColor)
            tvSubmitTagNumber?.setTextColor(Colors.textcolor)
        }

        val llPaxInput = mView!!.findViewById<LinearLayout>(R.id.llPaxInput)

        if (isPaxApply) {
            llPaxInput.visibility = View.VISIBLE
        } else {
            llPaxInput.visibility = View.GONE
        }

        edtTagNumber?.hint = StringFile.tag_number_txt
        tvTagNumber.text = StringFile.tag_number_txt
        tvSubmitTagNumber?.text = StringFile.Submit_txt
        edtPax?.hint = StringFile.Pax_Placeholder
        tvSubmitTagNumber?.setOnClickListener {
            // An invalid tag stops here with a toast, and no save request is made.
            if (!CommonUtils.isValidEditTextString(edtTagNumber)) {
                showToast(context, StringFile.Please_enter_tag_number_txt)
            } else {
                // With the pax row shown, an empty field and a value whose toInteger result is
                // zero or less both stop submission with the same toast.
                if (isPaxApply) {
                    val pax_number = mView!!.findViewById<EditText>(R.id.edtPaxWithTag).text.toString()
                    if (pax_number.length == 0) {
                        showToast(context, StringFile.Please_enter_Pax_more_than)
                        return@setOnClickListener
                    }
                    if (pax_number.toInteger() <= 0) {
                        showToast(context, StringFile.Please_enter_Pax_more_than)
                        return@setOnClickListener
                    }
                }
                // The request carries only the cart id, the selected table's id and the tag; the
                // pax count is not sent and is added to the reply afterwards.
                SaveTagNumberInCart.saveData(
                    mView!!, context!!, hashMapOf(
                        "cart_id" to getCartID(context),
                        "tableID" to getSelectedTableData()["id"].checkString(),
                        "tag_number" to edtTagNumber.text.toString(),
                    ),
                    object : RefreshWithDictionary {
                        override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {
                            // When status is not true the dialog stays open and onResult is not
                            // called. number_of_pax is read from the pax field even when its row
                            // is hidden, and isPaxEnable tells receivers whether that value was
                            // asked for.
                            if (dataDic["status"].checkBoolean()) {
                                dataDic["tag_number"] = edtTagNumber.text.toString()
                                dataDic["isPaxEnable"] = isPaxApply
                                dataDic["number_of_pax"] = mView!!.findViewById<EditText>(R.id.edtPaxWithTag).text.toString()
                                onResult?.invoke(dataDic)
                                dismiss()
                            }
                        }
                    })
            }
        }
    }

    override fun onResume() {
        super.onResume()
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Cancelable only when isAllowCancel is set, so a dialog created with the default closes
        // only through a successful submit.
        dialog?.setCancelable(isAllowCancel)

        val layoutParams = WindowManager.LayoutParams()
        layoutParams.copyFrom(dialog?.window?.attributes)
        val displayMetrics = DisplayMetrics()
        context.windowManager.defaultDisplay.getMetrics(displayMetrics)
        val displayWidth: Int = displayMetrics.widthPixels
        // 45% of the display width, truncated to Int: a 1080 px wide display gives 486 px.
        val dialogWindowWidth = (displayWidth * 0.45f).toInt()
        layoutParams.width = dialogWindowWidth
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
        layoutParams.gravity = Gravity.CENTER
        dialog?.window?.attributes = layoutParams
    }
}
