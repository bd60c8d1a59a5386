/*
 * Shows one shift's cash drawer totals. The map given to newInstance is stored in the fragment
 * arguments, unpacked in onCreate into the summary list, the footer list and the shift fields, and
 * then written into the inflated layout by initView through setCashDrawerSummarydata. onCreate
 * must fill these fields before onCreateView binds the views. Only the first map of each list is
 * read. The info icon opens a PayInOutListFragment dialog for the same shift id and creation time.
 */
package com.zentator.bigpospro.fragment.shiftreport

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.zentator.bigpospro.R
import com.zentator.bigpospro.base.App
import com.zentator.bigpospro.base.BaseActivity
import com.zentator.bigpospro.fragment.reason.PayInOutListFragment
import com.zentator.bigpospro.global.Colors
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.global.isBLayout
import com.zentator.bigpospro.global.setFonts
import com.zentator.bigpospro.helpers.config.RoundingWithComma
import com.zentator.bigpospro.helpers.config.Split2ValueWithRoundingCombine
import com.zentator.bigpospro.helpers.config.checkArrayList
import com.zentator.bigpospro.helpers.config.checkBoolean
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.formatForRtl
import kotlinx.android.synthetic.main.fragment_cashdrawer_summary.view.*

class CashDrawerSummaryFragment : Fragment() {
    // Set in onCreateView; every method that dereferences it with !! must run after inflation.
    internal var mView: View? = null
    // Assigned in onAttach; being lateinit, any read before attach throws.
    lateinit var context: BaseActivity
    // Filled from the "cashdrawersummary" key of datas; only index 0 is shown.
    var cashdrawersummary = ArrayList<HashMap<String,Any>>()
    // Filled from the "footerArr" key of datas; only the "Over/Short" entry of index 0 is read.
    var footerArr = ArrayList<HashMap<String,Any>>()
    var datas = HashMap<String,Any>()
    var shift_id = ""
    var shift_created_at = ""


    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        try {
            // A host that is not a BaseActivity fails the cast, and the exception is rethrown with
            // the host named in its message.
            context = activity as BaseActivity
        } catch (e: ClassCastException) {
            throw ClassCastException("$activity must implement onViewSelected")
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            // datas is filled first because the lists and shift fields below are all read out of
            // it by key.
            datas.putAll(checkHashMap(arguments!!.getSerializable(ARG_datas)))
            cashdrawersummary.addAll(checkArrayList(datas.get("cashdrawersummary")))
            footerArr.addAll(checkArrayList(datas.get("footerArr")))
            shift_id = checkString(datas.get("shift_id"))
            shift_created_at = checkString(datas.get("shift_created_at"))
        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // initView and handleclicklistener both read views from mView, so inflation must come
        // first.
        mView = layoutInflater.inflate(R.layout.fragment_cashdrawer_summary, container, false)
        initView()
        handleclicklistener()
        return mView
    }
    private fun handleclicklistener(){
        // The dialog goes on the child fragment manager under the tag "dialog", so it is tied to
        // this fragment.
        mView!!.ivinfo.setOnClickListener {
            PayInOutListFragment.newInstance(HashMap<String, Any?>().apply {
                put("shift_id",shift_id)
                put("shift_created_at",shift_created_at)
            }).show(childFragmentManager,"dialog")
        }
    }
    companion object {
        private const val ARG_datas = "datas"

        /**
         * datas should carry "cashdrawersummary", "footerArr", "shift_id" and "shift_created_at";
         * it is stored as a Serializable, so its values must be serializable to survive argument
         * saving.
         */
        fun newInstance(datas: HashMap<String,Any>): CashDrawerSummaryFragment {
            val fragment = CashDrawerSummaryFragment()
            val bundle = Bundle()
            bundle.putSerializable(ARG_datas, datas)
            fragment.arguments = bundle
            return fragment
        }
    }


    private fun initView() {
        mView!!.tvLabelopenamount.text = StringFile.Opening_Amount_txt
        mView!!.tvLabelcashsales.text = StringFile.Cash_Sales_txt
        mView!!.tvLabelcashdeposit.text = StringFile.Cash_Deposit_txt
        mView!!.tvLabelcashrefund.text = StringFile.Cash_Refunds_txt
        mView!!.tvLabelcashrounding.text = StringFile.Cash_Rounding_txt
        mView!!.tvLabelpayinout.text = StringFile.Pay_In_Out_txt
        mView!!.tvLabeldrawerexpect.text = StringFile.drawer_expert_and_actual_txt
        mView!!.tvLabelovershort.text = StringFile.over_short_txt
        mView!!.tvCashDrawersummary.text = StringFile.Cash_Drawer_Summary_txt

        mView!!.tvLabelopenamount.setFonts("R")
        mView!!.tvLabelcashsales.setFonts("R")
        mView!!.tvLabelcashdeposit.setFonts("R")
        mView!!.tvLabelcashrefund.setFonts("R")
        mView!!.tvLabelcashrounding.setFonts("R")
        mView!!.tvLabelpayinout.setFonts("R")
        mView!!.tvLabeldrawerexpect.setFonts("R")
        mView!!.tvLabelovershort.setFonts("B")
        mView!!.tvCashDrawersummary.setFonts("B")

        mView!!.tvopenamount.setFonts("R")
        mView!!.tvcashsale.setFonts("R")
        mView!!.tvcashdeposit.setFonts("R")
        mView!!.tvcashrefund.setFonts("R")
        mView!!.tvcashrounding.setFonts("R")
        mView!!.tvpayinout.setFonts("R")
        mView!!.tvdrawerexpect.setFonts("R")
        mView!!.tvovershort.setFonts("B")

        // The B layout gives over/short a fixed yellow and leaves the info icon untinted; other
        // layouts tint both with the theme's main colour.
        if (isBLayout(this)) {
            mView!!.tvovershort.setTextColor(ContextCompat.getColor(App.context , R.color.colorthemeyellow))
         } else {
            mView!!.tvovershort.setTextColor(Colors.mainColor)
            mView!!.ivinfo.setColorFilter(Colors.mainColor, android.graphics.PorterDuff.Mode.SRC_IN);
        }

        // Uses the fields filled in onCreate, so an instance made without arguments shows layout
        // defaults.
        setCashDrawerSummarydata(cashdrawersummary, footerArr)
    }

    @SuppressLint("SetTextI18n")
    fun setCashDrawerSummarydata(cashdrawersummary: ArrayList<HashMap<String,Any>>, footerArr: ArrayList<HashMap<String,Any>>) {
        // With an empty summary list, the value views keep their layout defaults and the icon's
        // visibility is unchanged. footerArr[0] is read with no size check of its own, so
        // footerArr must be non-empty whenever the summary list is.
        if (cashdrawersummary.size > 0) {
            mView!!.tvopenamount?.text =  RoundingWithComma(cashdrawersummary[0]["Opening Amount"])
            mView!!.tvcashsale?.text = RoundingWithComma(cashdrawersummary[0]["Cash Sales"] )
            mView!!.tvcashdeposit?.text = RoundingWithComma(cashdrawersummary[0]["Cash Deposit"] )
            mView!!.tvcashrefund?.text = RoundingWithComma(cashdrawersummary[0]["Cash Refunds"] )
            // Only rounding and over/short go through formatForRtl; the other single amounts are
            // shown as RoundingWithComma returns them.
            mView!!.tvcashrounding?.text = formatForRtl(RoundingWithComma(cashdrawersummary[0]["Cash Rounding"] ))
            // These two keys each hold a pair of values combined by
            // Split2ValueWithRoundingCombine, joined with "/-" here and "/" on the next line.
            mView!!.tvpayinout?.text = Split2ValueWithRoundingCombine(cashdrawersummary[0]["Pay In/Out"],"/-")
            mView!!.tvdrawerexpect.text = Split2ValueWithRoundingCombine(cashdrawersummary[0]["Drawer Expected/Actual"],"/")
            mView!!.tvovershort.text = formatForRtl(RoundingWithComma(footerArr[0]["Over/Short"] ))
            // The info_show flag decides whether the icon that opens the pay in/out list can be
            // tapped at all.
            if (checkBoolean(cashdrawersummary[0]["info_show"])){
                mView!!.ivinfo.visibility = View.VISIBLE
            }else{
                mView!!.ivinfo.visibility = View.GONE
            }
        }
    }


}
