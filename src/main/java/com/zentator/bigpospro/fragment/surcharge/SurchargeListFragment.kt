/*
 * Shows a dialog listing surcharge options and applies the chosen one to the cart. newInstance
 * puts a map into the arguments, and onCreate reads it back, taking "selectedSurCharge" as the
 * current choice. initView gives the "surChargeArr" list and that choice to the adapter, whose
 * callback records the user's pick. On Done, a changed id is saved as a preference, the
 * SurchargeTimer is restarted and setupCartData.CartData is called. Its response reaches the
 * caller through onResult before the dialog dismisses. An unchanged or missing pick only
 * dismisses.
 */
package com.zentator.bigpospro.fragment.surcharge

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.zentator.bigpospro.adapter.SurchargeListAdapter
import com.zentator.bigpospro.base.App
import com.zentator.bigpospro.base.BaseDialogFragment
import com.zentator.bigpospro.databinding.FragmentSurchargeListBinding
import com.zentator.bigpospro.global.Colors
import com.zentator.bigpospro.global.Consts
import com.zentator.bigpospro.global.Preferences
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.global.setupCartData
import com.zentator.bigpospro.global.getCartID
import com.zentator.bigpospro.global.getLayoutType
import com.zentator.bigpospro.global.isBLayout
import com.zentator.bigpospro.global.setFonts
import com.zentator.bigpospro.helpers.config.checkArrayList
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.getSelectedTableData
import com.zentator.bigpospro.helpers.config.setHeaderBackground
import com.zentator.bigpospro.helpers.surcharge.SurchargeTimer
import com.zentator.bigpospro.interfaces.RefreshWithDictionary

class SurchargeListFragment : BaseDialogFragment() {
    private var _binding: FragmentSurchargeListBinding? = null
    /**
     * Set by the caller and invoked only once the cart call answers, with "status" true and the
     * response under "CartData". If it is null, the dialog still dismisses.
     */
    var onResult:((data:HashMap<String, Any?>)->Unit)? = null
    private  var data = HashMap<String,Any?>()
    /**
     * The surcharge already selected when the dialog opened, read from the arguments. Its id is
     * what Done compares against.
     */
    private  var odlSelectedData = HashMap<String,Any?>()
    /**
     * Stays empty until the adapter callback reports a tap, so pressing Done without a pick just
     * dismisses.
     */
    private var newSelectedData = HashMap<String,Any?>()
    /**
     * Valid only after onCreateView has assigned _binding. Earlier access throws on the !!.
     */
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments, data and odlSelectedData remain empty maps, so the list is built from
        // an empty lookup.
        arguments?.let {
            data = it.getSerializable(ARG_PARAM_DATA).checkHashMap()
            odlSelectedData = data["selectedSurCharge"].checkHashMap()
        }
    }

    companion object {
        /**
         * The map travels as a Serializable in the fragment's arguments rather than through a
         * constructor, and is read back in onCreate.
         */
        fun newInstance(data:HashMap<String,Any?>)= SurchargeListFragment().apply {
            arguments = Bundle().apply { putSerializable(ARG_PARAM_DATA,data) }
        }
        const val ARG_PARAM_DATA = "param_data"
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentSurchargeListBinding.inflate(inflater, container, false)
        setLabelsAndFont()
        initView()
        handleClickEvent()
        return binding.root
    }

    private fun handleClickEvent() {
        binding.tvCancel.setOnClickListener {
            dismiss()
        }
        binding.tvSelectedSurcharge.setOnClickListener {
            // The request runs only on a real change. With an old id of "3", picking "3" again
            // dismisses, while picking "5" builds the request.
            if (newSelectedData.isNotEmpty() && (newSelectedData["id"].checkString() != odlSelectedData["id"].checkString()))
            {
                val paramdata = HashMap<String,Any?>()
                paramdata["isSurcharge"] = true
                paramdata["surcharge_id"] = newSelectedData["id"].checkString()
                paramdata["cartID"] = getCartID(context)
                paramdata["order_id"] = getSelectedTableData(this@SurchargeListFragment)["id"].checkString()
                paramdata["layout_type"] = getLayoutType(this@SurchargeListFragment)
                // The preference is written before the cart call, so it is stored even if no
                // response arrives.
                Preferences.setPreference(App.context,Consts.PREF_SURCHARGE_SELECTED_ID,newSelectedData["id"].checkString())
                // When getInstance returns null, the timer steps are skipped. Otherwise the date
                // is set before the old timer is cancelled and a new one started.
                val surchargeTimer = SurchargeTimer.getInstance()
                surchargeTimer?.let {
                    it.setSurchargeDate()
                    it.cancelTimer()
                    it.startTimer()
                }
                // Dismiss happens inside the response callback, so the dialog stays open until
                // CartData answers.
                setupCartData.CartData(binding.root, context,paramdata, object :
                    RefreshWithDictionary {
                    override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {
                        onResult?.let {
                           it.invoke(hashMapOf("status" to true, "CartData" to dataDic))
                        }
                        dismiss()
                    }
                })
            }
            else{
                dismiss()
            }
        }
    }

    private fun setLabelsAndFont() {
        binding.tvSelectedSurcharge.setFonts("B")
        binding.tvSurChargeTitle.setFonts("B")
        binding.tvCancel.setFonts("B")
        binding.tvCancel.text = StringFile.cancel_txt
        binding.tvSurChargeTitle.text = StringFile.surcharge_txt
        binding.tvSelectedSurcharge.text = StringFile.done_txt
        binding.llHeaderRePrint.setHeaderBackground()
        // The colour overrides apply to every layout except the B layout, which keeps the layout
        // file's colours.
        if(!isBLayout()) {
            binding.tvCancel.setTextColor(Colors.textcolor)
            binding.tvSurChargeTitle.setTextColor(Colors.secondarycolor)
            binding.tvSelectedSurcharge.setTextColor(Colors.textcolor)
        }
    }

    private fun initView() {
        _binding?.rcvSurchargeList?.layoutManager = LinearLayoutManager(context)
        // The adapter receives the old selection, and its callback replaces newSelectedData on
        // each pick, so only the last pick reaches Done.
        _binding?.rcvSurchargeList?.adapter = SurchargeListAdapter(data["surChargeArr"].checkArrayList(),odlSelectedData,
            callback = { selectedData ->
                newSelectedData = selectedData
            }
        )
    }

    override fun onResume() {
        super.onResume()
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Unlike a non-cancelable dialog, this one closes on back press or an outside touch, which
        // skips the cart update entirely.
        dialog?.setCancelable(true)
        dialog?.setCanceledOnTouchOutside(true)
        val params = WindowManager.LayoutParams()
        params.copyFrom(dialog?.window?.attributes)
        val displayMetrics = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)

        // The window takes 40% of the display width and 70% of its height. On a 1920x1200 display
        // that gives 768 x 840 pixels, centred.
        val width = (displayMetrics.widthPixels * 0.4f).toInt()
        val height = (displayMetrics.heightPixels * 0.7f).toInt()

        val dialogWindowWidth = width
        val dialogWindowHeight = height
        params.width = dialogWindowWidth
        params.height = dialogWindowHeight
        params.gravity = Gravity.CENTER

        dialog?.window?.attributes = params
    }

}
