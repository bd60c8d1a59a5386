/*
 * Shows a small dialog for editing a waiter app device's name, with its IP address shown
 * alongside. newInstance puts a map in the arguments, and onCreate copies it into the shared
 * waiterDic before onCreateView builds the fields from it. Done checks that the name is not blank
 * and passes it with waiterDic to WaiterAppDevice.updateWaiterApp. On success it calls
 * onResult(true) and closes. onResume sets the window to half the screen width each time the
 * dialog resumes.
 */
package com.zentator.bigpospro.fragment.waiter

import android.content.DialogInterface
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
import android.widget.RelativeLayout
import android.widget.TextView
import com.zentator.bigpospro.R
import com.zentator.bigpospro.base.BaseDialogFragment
import com.zentator.bigpospro.global.Colors
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.global.setFonts
import com.zentator.bigpospro.global.showToast
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.hideSoftKeyboard
import com.zentator.bigpospro.helpers.config.setHeaderBackground
import com.zentator.bigpospro.helpers.config.showSoftKeyboard
import com.zentator.bigpospro.helpers.waiterapp.WaiterAppDevice

class EditWaiterAppFragment: BaseDialogFragment() {
    companion object {

        private const val ARG_datas = "datas"
        /**
         * Lives in the companion, so every instance of this dialog shares one map; it is filled
         * with putAll and never cleared here, so keys from an earlier edit stay unless the new map
         * overwrites them.
         */
        val waiterDic: HashMap<String, Any?> = HashMap()
            get() = field

        fun newInstance(Dic: HashMap<String, Any?>): EditWaiterAppFragment =
            EditWaiterAppFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(ARG_datas, Dic)
                }
            }
    }
    internal var mView: View? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            val datas = arguments?.getSerializable(ARG_datas)
            // checkHashMap turns the serializable argument back into a map before it is merged
            // into waiterDic.
            val dic = checkHashMap(datas)
            waiterDic.putAll(dic)
        }

    }
     /**
      * Set by the caller before showing; it is only invoked with true, and only after a successful
      * update.
      */
     var onResult:((Boolean)->(Unit))? = null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mView = layoutInflater.inflate(R.layout.popup_edit_waiter, container, false)
          initView()
        return mView
    }


    fun initView(){
        val header_color = mView?.findViewById<RelativeLayout>(R.id.llHeaderWaiterEdit) as RelativeLayout
        val close = mView?.findViewById<TextView>(R.id.tvWaiterClose) as TextView
        val done = mView?.findViewById<TextView>(R.id.tvWaiterEditDone) as TextView
        close.text = StringFile.close_txt
        done.text = StringFile.done_txt
        mView!!.findViewById<TextView>(R.id.tvWaiterName).text = StringFile.Name_col_txt_sapce
        mView!!.findViewById<TextView>(R.id.tvWaiterAppAddress).text = StringFile.waiter_app_ip_address_txt

        close.setTextColor(Colors.textcolor)
        done.setTextColor(Colors.textcolor)
        setFonts(close, "B")
        setFonts(done, "B")
        setFonts(mView!!.findViewById<TextView>(R.id.tvWaiterName), "B")
        setFonts(mView!!.findViewById<TextView>(R.id.tvWaiterAppAddress), "B")
        setFonts(mView!!.findViewById<TextView>(R.id.edWaiterAppAddress), "B")
        setFonts(mView!!.findViewById<EditText>(R.id.edtWaiterName), "B")
        setHeaderBackground(header_color)
        // The "ip" entry is only shown here and is not read back, so the update gets the address
        // through waiterDic.
        mView!!.findViewById<TextView>(R.id.edWaiterAppAddress).text = waiterDic["ip"].checkString()
        mView!!.findViewById<EditText>(R.id.edtWaiterName).setText(waiterDic["name"].checkString())
        // Moves the cursor to the end of the prefilled name so typing appends to it.
        mView!!.findViewById<EditText>(R.id.edtWaiterName).setSelection(mView!!.findViewById<EditText>(R.id.edtWaiterName).length())
        showSoftKeyboard(context!!,mView!!.findViewById<EditText>(R.id.edtWaiterName))

        close.setOnClickListener{
            dismiss()
        }

        mView?.findViewById<TextView>(R.id.tvWaiterEditDone)?.setOnClickListener {


            val nameStr = mView!!.findViewById<EditText>(R.id.edtWaiterName).text

            // A name made only of spaces counts as empty, so it shows an error toast and keeps the
            // dialog open.
            if (nameStr.trim().isEmpty()){
                showToast(context!!, StringFile.waiter_name_error_msg)
            }else{
                val waiterAppDevice = WaiterAppDevice
                // The untrimmed text is what gets saved; if updateWaiterApp returns false, the
                // dialog stays open and onResult is not called.
                if (waiterAppDevice.updateWaiterApp(mView!!.findViewById<EditText>(R.id.edtWaiterName).text.toString(),
                        waiterDic)){
                    onResult?.invoke(true)

                    dismiss()
                }

            }

        }
    }

    override fun onResume() {
        super.onResume()
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT));
        dialog?.setCancelable(true)
        val params = WindowManager.LayoutParams()
        params.copyFrom(dialog?.window?.attributes)
        val displayMetrics = DisplayMetrics()
        context!!.windowManager.defaultDisplay.getMetrics(displayMetrics)
        // Width is half the display, e.g. 1920 px wide gives 960 px; height follows the content.
        params.width = (displayMetrics.widthPixels * 0.50f).toInt()
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        params.gravity = Gravity.CENTER
        dialog?.window?.attributes = params
    }

    /**
     * Hides the keyboard that initView opened; any exception from hiding it is ignored so
     * dismissal still completes.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        try {
            this.activity?.let { it.hideSoftKeyboard() }
        }catch (ex:Exception){

        }


    }
}
