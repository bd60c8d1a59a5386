/*
 * Shows a dialog that collects either an order name or a tag number, plus an optional pax count,
 * and asks CartItemOperation to save the current cart as an open order. newInstance puts the
 * settings map and the tag number into the arguments. onCreate reads them back before onCreateView
 * inflates the layout and calls initView, which sets the labels, the field visibility and the
 * button listeners. The settings decide which fields appear. When CartItemOperation fires its
 * status callback, onResult gets true and the dialog closes. Cancel closes it without calling
 * onResult.
 */
package com.zentator.bigpospro.fragment.saveOpenOrder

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
import com.zentator.bigpospro.R
import com.zentator.bigpospro.base.BaseDialogFragment
import com.zentator.bigpospro.global.Colors
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.global.getCartID
import com.zentator.bigpospro.global.isBLayout
import com.zentator.bigpospro.global.setFonts
import com.zentator.bigpospro.global.showToast
import com.zentator.bigpospro.helpers.config.CartItemOperation
import com.zentator.bigpospro.helpers.config.isShowPax
import com.zentator.bigpospro.helpers.config.isTagNumberEnable
import com.zentator.bigpospro.helpers.config.toInteger
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.setHeaderBackground

class SaveOrderFragment : BaseDialogFragment() {
    internal var mView: View?=null
    /**
     * Only the save callback calls this, and only with true. The caller must set it after
     * newInstance for the result to be delivered.
     */
    var onResult: ((isResult:Boolean) ->Unit)?=null
    /**
     * Stays empty when no tag is passed, and initView only prefills the field when this is
     * non-empty.
     */
    var tagNumber = ""
    /**
     * Feeds isShowPax and isTagNumberEnable, so it must hold the settings before initView runs.
     */
    var settingData = HashMap<String, Any?>()

    companion object {
        private const val ARG_settingData="settingData"
        private const val ARG_tagNumber="tagNumber"

     // Values go through the arguments Bundle rather than fields, so onCreate can read them again
     // when the fragment is recreated.
     fun newInstance (
         appSetting: HashMap<String, Any?>,
         tagNo: String
     ):SaveOrderFragment{
         val fragment=SaveOrderFragment()
            val args= Bundle().apply {
                putSerializable(ARG_settingData, appSetting)
                putString(ARG_tagNumber, tagNo)
            }
            fragment.arguments=args
            return fragment

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // mView must be set before initView, because every view lookup there dereferences it with
        // !!.
        mView=layoutInflater.inflate(R.layout.fragment_save_order, container,false)
        initView()
        return mView
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
        // Reading arguments in onCreate puts settingData and tagNumber in place before
        // onCreateView. A missing tag string becomes empty.
        settingData=checkHashMap(it.getSerializable(ARG_settingData))
            tagNumber=it.getString(ARG_tagNumber)  ?: ""
        }
    }




    fun initView(){
        // Evaluated once here and reused by the save listener's pax check.
        val isShowPax = isShowPax(settingData)

        mView!!.findViewById<TextView>(R.id.tvHeader).text = StringFile.Save_Order_txt
        mView!!.findViewById<TextView>(R.id.tvHeader).setFonts( "B")
        mView!!.findViewById<TextView>(R.id.lblOrderName).text = StringFile.Order_Name_txt
        mView!!.findViewById<TextView>(R.id.lblOrderName).setFonts( "B")

        mView!!.findViewById<TextView>(R.id.lblNumberPax).text = StringFile.Number_of_Pax_txt
        mView!!.findViewById<TextView>(R.id.lblNumberPax).setFonts("B")

        mView!!.findViewById<TextView>(R.id.lblTagNumber).text = StringFile.tag_number_txt
        mView!!.findViewById<TextView>(R.id.lblTagNumber).setFonts("B")

        mView!!.findViewById<TextView>(R.id.tvCancel).text = StringFile.cancel_txt
        mView!!.findViewById<TextView>(R.id.tvCancel).setFonts("B")


        mView!!.findViewById<TextView>(R.id.tvSave).text = StringFile.Save_txt
        mView!!.findViewById<TextView>(R.id.tvSave).setFonts("B")

        if (isShowPax){
            mView!!.findViewById<TextView>(R.id.lblNumberPax).visibility = View.VISIBLE
            mView!!.findViewById<EditText>(R.id.edtNumberPax).visibility = View.VISIBLE
        } else {
            mView!!.findViewById<TextView>(R.id.lblNumberPax).visibility = View.GONE
            mView!!.findViewById<EditText>(R.id.edtNumberPax).visibility = View.GONE

        }

        // Tag mode swaps the order name pair for the tag number pair, so only one identifying
        // field is visible at a time.
        if (isTagNumberEnable(settingData)) {
            mView!!.findViewById<TextView>(R.id.lblTagNumber).visibility = View.VISIBLE
            mView!!.findViewById<EditText>(R.id.edtTagNumber).visibility = View.VISIBLE
            mView!!.findViewById<EditText>(R.id.edtOrderName).visibility = View.GONE
            mView!!.findViewById<TextView>(R.id.lblOrderName).visibility = View.GONE
            if (tagNumber.isNotEmpty()) {
                mView!!.findViewById<EditText>(R.id.edtTagNumber).setText(tagNumber)
                // Moves the cursor to the end of the prefilled text; for example, with tag "12"
                // the cursor sits at index 2.
                mView!!.findViewById<EditText>(R.id.edtTagNumber).setSelection(tagNumber.length)
            }
        } else {
            mView!!.findViewById<EditText>(R.id.edtOrderName).visibility = View.VISIBLE
            mView!!.findViewById<TextView>(R.id.lblOrderName).visibility = View.VISIBLE
            mView!!.findViewById<TextView>(R.id.lblTagNumber).visibility = View.GONE
            mView!!.findViewById<EditText>(R.id.edtTagNumber).visibility = View.GONE
        }
        mView!!.findViewById<TextView>(R.id.tvHeader).setHeaderBackground()
        // Unless isBLayout holds, the main color and text color set here override whatever
        // setHeaderBackground applied just above.
        if (!isBLayout(this)) {
                mView!!.findViewById<TextView>(R.id.tvHeader).setBackgroundColor(Colors.mainColor)
                mView!!.findViewById<TextView>(R.id.tvHeader).setTextColor(Colors.textcolor)
        }

        mView!!.findViewById<TextView>(R.id.tvCancel).setOnClickListener {
            dismiss()

            }

          mView!!.findViewById<TextView>(R.id.tvSave).setOnClickListener {

            // The order name is checked without trimming, so a name made only of spaces passes,
            // while the tag number is trimmed before its empty check.
            if (mView!!.findViewById<EditText>(R.id.edtOrderName).text.isNullOrEmpty() && !isTagNumberEnable(settingData)){
                context?.showToast(StringFile.Please_enter_order_name_txt)
                return@setOnClickListener
            } else if (mView!!.findViewById<EditText>(R.id.edtTagNumber).text.toString().trim().isEmpty() && isTagNumberEnable(settingData)){
                context?.showToast(StringFile.Please_enter_tag_number_txt)
                return@setOnClickListener
            }

            // Pax is validated only when its field is shown: an empty value or a value of 0 or
            // below shows the same toast.
            if (isShowPax){
                if (mView!!.findViewById<EditText>(R.id.edtNumberPax).text.toString().trim().isEmpty()){
                    context?.showToast(StringFile.Please_enter_Pax_more_than)
                    return@setOnClickListener

                } else if (mView!!.findViewById<EditText>(R.id.edtNumberPax).text.toString().toInteger() <= 0){
                    context?.showToast(StringFile.Please_enter_Pax_more_than)
                    return@setOnClickListener
                }
            }

            // If the cart id is null or empty, the click does nothing: no toast appears and the
            // dialog stays open.
            val getCartId = context?.getCartID()

            if (getCartId?.isNotEmpty() == true) {
                val param = HashMap<String,Any?>()

                // All three fields are sent whatever their visibility, so hidden fields contribute
                // their current text, which is usually empty.
                param["cart_id"] = getCartId
                param["order_name"] = mView!!.findViewById<EditText>(R.id.edtOrderName).text.toString()
                param["tag_number"] = mView!!.findViewById<EditText>(R.id.edtTagNumber).text.toString()
                param["number_of_pax"] = mView!!.findViewById<EditText>(R.id.edtNumberPax).text.toString()

                val cartItemOperation= CartItemOperation()
                // The callback is assigned before saveOrderMaster so that it is in place when the
                // operation reports its status.
                cartItemOperation.onStatusResult = {

                    onResult?.let { it1 -> it1(true) }
                    dismiss()
                }
                cartItemOperation.saveOrderMaster(
                    mView!!,
                    context!!,
                    param
                )


            }
        }


    }

    override fun onResume() {
        super.onResume()
        // A transparent window background lets the layout's own shape show without the default
        // dialog frame.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))


        // With cancelling disabled, back presses and outside taps do not close the dialog. Only
        // Cancel or a completed save closes it.
        dialog?.setCancelable(false)
        val params = WindowManager.LayoutParams()
        params.copyFrom(dialog?.window?.attributes)
        val displayMetrics = DisplayMetrics()
        context!!.windowManager.defaultDisplay
            .getMetrics(displayMetrics)
        val displayWidth = displayMetrics.widthPixels
        // The dialog takes 40 percent of the display width; for example, a 1920 px wide display
        // gives 768 px.
        params.width = (displayWidth * 0.4f).toInt()
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        params.gravity = Gravity.CENTER
        dialog?.window?.attributes = params
    }






}
