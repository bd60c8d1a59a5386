/*
 * Shows a centered dialog that lists customer tags fetched through GetCustomerTags, lets the user
 * toggle them, and returns the chosen tags through onClick when Done is tapped. The flow runs from
 * onCreateView to initView, which styles the header and buttons, starts the tag fetch and wires
 * the buttons. The fetch callback fills taglist, pre-marks tags found in customerTagdata when
 * tagedit is "Edit", and only then builds the adapter. selectedArr is shared state: the fetch
 * callback seeds it, and each "select" event from the adapter rebuilds it.
 */
package com.zentator.bigpospro.fragment.customer

import android.app.Activity
import android.app.Dialog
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
import com.zentator.bigpospro.adapter.CustomerTagAdapter
import com.zentator.bigpospro.base.BaseDialogFragment
import com.zentator.bigpospro.global.Colors
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.setFonts
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.helpers.config.checkBoolean
import com.zentator.bigpospro.helpers.config.setHeaderBackground
import com.zentator.bigpospro.helpers.customer.GetCustomerTags
import com.zentator.bigpospro.interfaces.OnClickProduct
import com.zentator.bigpospro.interfaces.OnClickRefresh
import com.zentator.bigpospro.interfaces.RefreshWithArrayList

/**
 * customerTagdata holds the customer's current tags, matched by "id" only when tagedit is "Edit".
 * If onClick is null, Done just dismisses without reporting anything.
 */
class CustomerTagFragment(customerTagdata: ArrayList<HashMap<String, Any?>> = ArrayList(), tagedit: String = "" ,val onClick: OnClickProduct? = null) : BaseDialogFragment() {

    internal var mView: View? = null

    var customertagadapter: CustomerTagAdapter? = null
    var customerTagdata: ArrayList<HashMap<String, Any?>> = customerTagdata
    var tagedit: String = tagedit
    var taglist: ArrayList<HashMap<String, Any?>> = ArrayList()
    var selectedArr: ArrayList<HashMap<String, Any?>> = ArrayList()

    var layoutManager: LinearLayoutManager? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = CommonUtils.createDialogForDialogFragment(requireContext() as Activity)


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        mView = layoutInflater.inflate(R.layout.popup_dialog_customer_tag, container, false)

        initView()

        return mView
    }

    /**
     * Every view lookup uses mView!!, so this must run only after inflation; onCreateView calls it
     * right after inflating the layout.
     */
    fun initView() {

        val tvTagTitle: TextView = mView!!.findViewById(R.id.tvTagTitle)
        val tvTagCancel: TextView = mView!!.findViewById(R.id.tvTagCancel)
        val tvTagdone: TextView = mView!!.findViewById(R.id.tvTagdone)
        val htmlayot: RelativeLayout = mView!!.findViewById(R.id.llHeaderTag)
        val rvTagList: RecyclerView = mView!!.findViewById(R.id.rvTagList)

        layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        rvTagList.layoutManager = layoutManager

        tvTagTitle.setFonts( "B")
        tvTagCancel.setFonts( "R")
        tvTagdone.setFonts( "R")

        tvTagTitle.text = StringFile.Tages_txt
        tvTagCancel.text = StringFile.cancel_txt
        tvTagdone.text = StringFile.done_txt

        htmlayot.setHeaderBackground()

        // In layout "S", the header colour from setHeaderBackground is replaced by
        // Colors.mainColor, and both button labels switch to Colors.textcolor.
        if (StringFile.layoutType == "S") {
            htmlayot.setBackgroundColor(Colors.mainColor)
            tvTagCancel.setTextColor(Colors.textcolor)
            tvTagdone.setTextColor(Colors.textcolor)
        }

        // The fetch starts before the listeners are attached. The RecyclerView has no adapter
        // until the callback calls setAdapter.
        getCustomerTag()
        handleClickListener()

    }

    private fun handleClickListener() {

        val tvTagCancel: TextView = mView!!.findViewById(R.id.tvTagCancel)
        val tvTagdone: TextView = mView!!.findViewById(R.id.tvTagdone)
        tvTagCancel.setOnClickListener {
            dismiss()
        }

        // Done dismisses first and then reports. The position is always 0, and the list passed is
        // the selectedArr instance itself.
        tvTagdone.setOnClickListener {
            dismiss()
            onClick?.onValuesReceive(0, selectedArr)
        }
    }

    private fun setAdapter() {
        customertagadapter = CustomerTagAdapter(requireContext(), taglist, object :
            OnClickRefresh {
            override fun onValuesReceive(position: Int, tag: String, field: String) {
                // Only the "select" event is handled; every other tag from the adapter is ignored.
                if (tag == "select") {
                    // selectedArr is rebuilt from every isSelected flag in taglist on each
                    // "select" event. Tags pre-marked in Edit mode are also added to it when the
                    // tag list is received.
                    selectedArr.clear()
                    for (customertag in taglist) {
                        if (customertag["isSelected"].checkBoolean() == true) {
                            selectedArr.add(customertag)
                        }
                    }
                }
            }
        })

        mView!!.findViewById<RecyclerView>(R.id.rvTagList).adapter = customertagadapter
        mView!!.findViewById<RecyclerView>(R.id.rvTagList).setHasFixedSize(true)

    }

    fun getCustomerTag() {
        GetCustomerTags.geCustomerTags(requireContext(), object : RefreshWithArrayList {
            override fun onArrayDataReceived(tag: String, dataArray: java.util.ArrayList<HashMap<String, Any?>>) {
                // taglist now refers to the received list, so the adapter and the select handler
                // read the same HashMap objects and their isSelected flags.
                taglist = dataArray
                selectedArr.clear()
                if (tagedit == "Edit") {
                    for (i in taglist.indices) {
                        val hm = taglist[i]
                        // Ids are compared with ==. A fetched id "7" matches a customer entry
                        // whose id is the String "7" but not one whose id is the Int 7.
                        val filteredProducts: List<HashMap<String, Any?>> = customerTagdata.filter { it["id"] == (hm["id"] as? String ?: "") }
                        if (filteredProducts.isNotEmpty()) {
                            hm["isSelected"] = true
                            taglist[i] = hm
                            // Pre-marked tags go straight into selectedArr, so pressing Done
                            // without touching the list still returns the customer's existing
                            // tags.
                            selectedArr.add(hm)
                        }
                    }
                }

                setAdapter()
            }

        })
    }


    override fun onResume() {
        super.onResume()

        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // With cancel disabled, a back press or an outside tap does not close the dialog; only
        // Cancel or Done do.
        dialog?.setCancelable(false)

        val params = WindowManager.LayoutParams()
        // Copying the current attributes keeps every existing window setting, so only width,
        // height and gravity change.
        params.copyFrom(dialog?.window?.attributes)
        val displayMetrics = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
        val width: Int = displayMetrics.widthPixels
        val height: Int = displayMetrics.heightPixels
        // The size follows the display. For example, on a 1920 by 1200 screen the dialog is 768
        // pixels wide and 600 pixels tall.
        params.width = (width * 0.40f).toInt()
        params.height = (height * 0.50f).toInt()
        params.gravity = Gravity.CENTER
        dialog?.window?.attributes = params

    }

}
