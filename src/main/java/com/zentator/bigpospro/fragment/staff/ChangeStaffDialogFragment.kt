/*
 * Shows a dialog for choosing a staff member and reports the choice. newInstance stores the cart
 * details as one serializable argument. onCreate reads the current staff from the first "userData"
 * entry, the full list from "user_list", and the delivery flag. onCreateView then inflates the
 * layout and calls initView to build the list. The adapter's callback keeps the latest pick in
 * newStaffDic, and the done button compares its "id" with the original before calling onResult.
 */
package com.zentator.bigpospro.fragment.staff

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zentator.bigpospro.R
import com.zentator.bigpospro.adapter.StaffListAdapter
import com.zentator.bigpospro.base.BaseDialogFragment
import com.zentator.bigpospro.global.Colors
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.global.isBLayout
import com.zentator.bigpospro.global.setFonts
import com.zentator.bigpospro.global.showToast
import com.zentator.bigpospro.helpers.config.checkArrayList
import com.zentator.bigpospro.helpers.config.checkBoolean
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.setHeaderBackground
import com.zentator.bigpospro.interfaces.RefreshWithDictionary

class ChangeStaffDialogFragment : BaseDialogFragment() {

    /**
     * Receives the newly chosen staff map. It is called only when that map's "id" differs from the
     * original selection's.
     */
    var onResult: ((cartDetail: HashMap<String, Any?>) -> Unit)? = null
    internal var mView: View? = null
    var allStaffList: ArrayList<HashMap<String, Any?>> = ArrayList()
    /**
     * Holds the staff selected when the dialog opened; it is also handed to the adapter.
     */
    var selectedStaffDic: HashMap<String, Any?> = HashMap()
    /**
     * Holds the latest selection. It starts as a copy of selectedStaffDic, so pressing done
     * without picking anyone counts as no change.
     */
    var newStaffDic: HashMap<String, Any?> = HashMap()
    var isDelivery: Boolean = false
    var staffListAdapter: StaffListAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Reuses the reprint popup layout; initView relabels its title and buttons.
        mView = layoutInflater.inflate(R.layout.popup_reprint_dialog, container, false)
        initView()
        return mView
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            // Only the first "userData" entry is read, and an empty list leaves selectedStaffDic
            // empty.
            val arg = checkHashMap(requireArguments().getSerializable(ARG_STAFF))
            val array = checkArrayList(arg["userData"])
            if (array.size > 0) {
                val userData = array[0]
                selectedStaffDic.putAll(checkHashMap(userData))
            }
            allStaffList.addAll(checkArrayList(arg["user_list"]))
            isDelivery = checkBoolean(arg["isDelivery"])
        }
    }

    private fun initView() {
        // Runs from onCreateView, after onCreate has filled selectedStaffDic, so the copy holds
        // the current staff.
        newStaffDic.putAll(selectedStaffDic)
        mView?.findViewById<RelativeLayout>(R.id.llHeaderRePrint)?.let { setHeaderBackground(it) }
        // Theme colours are applied only when isBLayout is false, while fonts and texts are set in
        // every case.
        if (!isBLayout(this)) {
            mView!!.findViewById<TextView>(R.id.tvCancel).setTextColor(Colors.textcolor)
            mView!!.findViewById<TextView>(R.id.tvReprintTitle).setTextColor(Colors.secondarycolor)
            mView!!.findViewById<TextView>(R.id.tvSend).setTextColor(Colors.textcolor)
        }
        mView!!.findViewById<TextView>(R.id.tvCancel).setFonts("B")
        mView!!.findViewById<TextView>(R.id.tvReprintTitle).setFonts("B")
        mView!!.findViewById<TextView>(R.id.tvSend).setFonts("B")
        mView!!.findViewById<TextView>(R.id.tvCancel).text = StringFile.cancel_txt
        mView!!.findViewById<TextView>(R.id.tvReprintTitle).text = StringFile.staff_txt
        mView!!.findViewById<TextView>(R.id.tvSend).text = StringFile.done_txt
        mView!!.findViewById<RecyclerView>(R.id.rcvCartItems).layoutManager =
            LinearLayoutManager(baseActivity)
        staffListAdapter = StaffListAdapter(
            baseActivity,
            allStaffList,
            selectedStaffDic,
            object : RefreshWithDictionary {
                override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {
                    // The map from the adapter replaces newStaffDic as a whole instead of being
                    // merged into it.
                    newStaffDic = dataDic
                }
            }
        )
        mView!!.findViewById<RecyclerView>(R.id.rcvCartItems).adapter = staffListAdapter
        handleClicks()
    }

    private fun handleClicks() {
        mView?.findViewById<TextView>(R.id.tvCancel)?.setOnClickListener {
            dismiss()
        }
        mView?.findViewById<TextView>(R.id.tvSend)?.setOnClickListener {
            // Report only a changed staff; for deliveries an empty selection keeps the dialog open
            if (newStaffDic["id"] != selectedStaffDic["id"]) {
                onResult?.invoke(newStaffDic)
            } else if (newStaffDic.isEmpty() && isDelivery) {
                showToast(baseActivity, StringFile.select_rider_error_txt)
                return@setOnClickListener
            }
            dismiss()
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the transparent background and cancel-on-outside-touch are set
        // again each time the dialog shows.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.setCancelable(true)
        dialog?.setCanceledOnTouchOutside(true)
        val params = WindowManager.LayoutParams()
        // Starts from the window's current attributes, so only width, height and gravity change.
        params.copyFrom(dialog?.window?.attributes)
        val displayMetrics = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
        // On a 1920 by 1080 screen this gives 729 by 648 pixels, since 1920 × 0.38 = 729.6
        // truncates to 729 and 1080 × 0.6 = 648.
        params.width = (displayMetrics.widthPixels * 0.38f).toInt()
        params.height = (displayMetrics.heightPixels * 0.6f).toInt()
        params.gravity = Gravity.CENTER
        dialog?.window?.attributes = params
    }

    companion object {
        private const val ARG_STAFF = "staff_details"

        /**
         * Stores the whole cart details map under a single key, which onCreate reads back.
         */
        fun newInstance(cartDetail: HashMap<String, Any?>): ChangeStaffDialogFragment {
            return ChangeStaffDialogFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(ARG_STAFF, cartDetail)
                }
            }
        }
    }
}
