/*
 * Shows the summary page of a shift report. newInstance puts a map into the fragment's arguments.
 * onCreate copies that map into datas and moves its "summary" and "footerArr" lists into two
 * fields. onCreateView inflates the layout, and initView sets the label texts, fonts and the
 * tendered colour, then calls setSummarydata to fill the amounts from the first row of each list.
 * The lists are filled in onCreate and read only once the view exists, so onCreate must run before
 * onCreateView.
 */
package com.zentator.bigpospro.fragment.shiftreport

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.zentator.bigpospro.R
import com.zentator.bigpospro.base.App
import com.zentator.bigpospro.base.BaseActivity
import com.zentator.bigpospro.global.Colors
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.global.isBLayout
import com.zentator.bigpospro.global.setFonts
import com.zentator.bigpospro.helpers.config.RoundingWithComma
import com.zentator.bigpospro.helpers.config.Split2ValueWithRoundingCombine
import com.zentator.bigpospro.helpers.config.checkArrayList
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.formatForRtl

class SummaryFragment : Fragment() {
    /**
     * Set in onAttach, so it must not be read before the fragment is attached to its activity.
     */
    lateinit var context: BaseActivity

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        try {
            // The cast throws if the host is not a BaseActivity, and the catch rethrows a
            // ClassCastException that names the activity, so any other host fails at attach time.
            context = activity as BaseActivity
        } catch (e: ClassCastException) {
            throw ClassCastException("$activity must implement onViewSelected")
        }

    }

    /**
     * Assigned in onCreateView; initView and setSummarydata dereference it with !!, so neither may
     * be called before inflation.
     */
    internal var nView: View? = null
    /**
     * Rows of summary amounts keyed by display names such as "Gross Sales"; only index 0 is ever
     * read.
     */
    val summary = ArrayList<HashMap<String, Any>>()
    /**
     * Only the "Total Tendered" entry of its first row is read.
     */
    val footerArr = ArrayList<HashMap<String, Any>>()
    /**
     * Holds the full argument map; the two lists above are taken from it.
     */
    var datas = HashMap<String, Any?>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Read back under the same key that newInstance wrote.
            val arg = checkHashMap (it.getSerializable(ARG_datas))
            datas.putAll(arg)
            // addAll appends, so each list holds exactly what checkArrayList returns for that
            // entry.
            summary.addAll(checkArrayList(datas["summary"]))
            footerArr.addAll( checkArrayList (datas["footerArr"]))

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        nView = layoutInflater.inflate(R.layout.fragment_summary, container, false)
        // Filling the views here, before the view is returned, means the page shows complete
        // values on first display.
        initView()
        return nView
    }

    private fun initView() {
        // Label texts come from StringFile at runtime, so the layout's own text is replaced on
        // every inflate.
        nView!!.findViewById<TextView>(R.id.tvLabelgrosssale).text = StringFile.Gross_Sales_txt
        nView!!.findViewById<TextView>(R.id.tvLabelrefunds).text = StringFile.Refunds_txt
        nView!!.findViewById<TextView>(R.id.tvLabelCancels).text = StringFile.cancel_txt
        nView!!.findViewById<TextView>(R.id.tvPromoDiscountTitle).text = StringFile.product_fullbill_promotion_txt
        nView!!.findViewById<TextView>(R.id.tvLabeldiscount).text = StringFile.product_fullbill_discount_txt
        nView!!.findViewById<TextView>(R.id.tvLabelnetsale).text = StringFile.Net_Sales_txt
        nView!!.findViewById<TextView>(R.id.tvLabelrounding).text = StringFile.Rounding_txt
        nView!!.findViewById<TextView>(R.id.tvLabelamountredeem).text = StringFile.redeem_txt
        nView!!.findViewById<TextView>(R.id.tvLabeltax).text = StringFile.Tax_Service_Charge_txt
        nView!!.findViewById<TextView>(R.id.tvLabeltendered).text = StringFile.Total_Tendere_txt

        nView!!.findViewById<TextView>(R.id.tvSummary).text = StringFile.Summary_txt
        nView!!.findViewById<TextView>(R.id.tvTakeAwayChargeTitle).text = StringFile.take_away_charge_txt
        nView!!.findViewById<TextView>(R.id.tvSurchargeShiftReportTitle).text = StringFile.surcharge_txt_small
        nView?.findViewById<TextView?>(R.id.tvCreditCardChargeReportTitle)?.text = StringFile.Creditcard_CHARGE_txt_small
        nView?.findViewById<TextView?>(R.id.tvDebitCardChargeReportTitle)?.text = StringFile.debitcard_CHARGE_txt_small
        nView?.findViewById<TextView?>(R.id.tvDeliveryFeesReportTitle)?.text = StringFile.delivery_fees_txt

        // The tendered label, its value and the Summary heading get "B"; every other label and
        // value gets "R".
        nView!!.findViewById<TextView>(R.id.tvLabelgrosssale).setFonts("R")
        nView!!.findViewById<TextView>(R.id.tvLabelrefunds).setFonts("R")
        nView!!.findViewById<TextView>(R.id.tvLabelCancels).setFonts("R")
        nView!!.findViewById<TextView>(R.id.tvLabeldiscount).setFonts("R")
        nView!!.findViewById<TextView>(R.id.tvPromoDiscountTitle).setFonts("R")
        nView!!.findViewById<TextView>(R.id.tvLabelnetsale).setFonts("R")
        nView!!.findViewById<TextView>(R.id.tvLabelrounding).setFonts("R")
        nView!!.findViewById<TextView>(R.id.tvLabelamountredeem).setFonts("R")
        nView!!.findViewById<TextView>(R.id.tvLabeltax).setFonts("R")
        nView!!.findViewById<TextView>(R.id.tvLabeltendered).setFonts("B")
        nView!!.findViewById<TextView>(R.id.tvSummary).setFonts("B")
        nView!!.findViewById<TextView>(R.id.tvTakeAwayCharge).setFonts("R")
        nView!!.findViewById<TextView>(R.id.tvPromoDiscount).setFonts("R")
        nView!!.findViewById<TextView>(R.id.tvSurchargeShiftReportTitle).setFonts("R")
        nView!!.findViewById<TextView>(R.id.tvCreditCardChargeReportTitle).setFonts("R")
        nView!!.findViewById<TextView>(R.id.tvDebitCardChargeReportTitle).setFonts("R")
        nView!!.findViewById<TextView>(R.id.tvDeliveryFeesReportTitle).setFonts("R")
        nView!!.findViewById<TextView>(R.id.tvGrosssale).setFonts("R")
        nView!!.findViewById<TextView>(R.id.tvrefunds).setFonts("R")
        nView!!.findViewById<TextView>(R.id.tvCancels).setFonts("R")
        nView!!.findViewById<TextView>(R.id.tvdiscount).setFonts("R")
        nView!!.findViewById<TextView>(R.id.tvnetsale).setFonts("R")
        nView!!.findViewById<TextView>(R.id.tvrounding).setFonts("R")
        nView!!.findViewById<TextView>(R.id.tvamountredeem).setFonts("R")
        nView!!.findViewById<TextView>(R.id.tvtax).setFonts("R")
        nView!!.findViewById<TextView>(R.id.tvtendered).setFonts("B")
        nView!!.findViewById<TextView>(R.id.tvTakeAwayChargeTitle).setFonts("R")
        nView!!.findViewById<TextView>(R.id.tvSurchargeShiftReport).setFonts("R")
        nView!!.findViewById<TextView>(R.id.tvCreditCardChargeShiftReport).setFonts("R")
        nView!!.findViewById<TextView>(R.id.tvDebitCardChargeShiftReport).setFonts("R")
        nView!!.findViewById<TextView>(R.id.tvDeliveryFeesShiftReport).setFonts("R")


        // isBLayout picks the colour of the tendered amount: the yellow theme resource for that
        // layout, Colors.mainColor otherwise.
        if (isBLayout()){
            nView!!.findViewById<TextView>(R.id.tvtendered).setTextColor(ContextCompat.getColor(App.context, R.color.colorthemeyellow))

        }else{
            nView!!.findViewById<TextView>(R.id.tvtendered).setTextColor(Colors.mainColor)
        }

        // Runs last, after labels and fonts are in place, and writes only the value fields.
        setSummarydata()

    }
    private fun setSummarydata() {
        // With an empty summary list, every value field keeps its text from the layout.
        if (summary.size > 0) {
            nView!!.findViewById<TextView>(R.id.tvGrosssale).text = RoundingWithComma(summary[0]["Gross Sales"])
            nView!!.findViewById<TextView>(R.id.tvrefunds).text = RoundingWithComma(summary[0]["Refunds"])
            nView!!.findViewById<TextView>(R.id.tvCancels).text = RoundingWithComma(summary[0]["Cancels"])
            // This key names two amounts joined by "/", and "/" is passed as the separator so both
            // are shown in one field; the promotion and tax rows below follow the same pattern.
            nView!!.findViewById<TextView>(R.id.tvdiscount).text = Split2ValueWithRoundingCombine(summary[0]["ItemDiscount/Discount"],"/")
            nView!!.findViewById<TextView>(R.id.tvPromoDiscount).text = Split2ValueWithRoundingCombine(summary[0]["ItemPromotionDiscount/PromotionDiscount"],"/")
            nView!!.findViewById<TextView>(R.id.tvnetsale).text = RoundingWithComma(summary[0]["Net Sales"])
            // Only the rounding amount is passed through formatForRtl as well.
            nView!!.findViewById<TextView>(R.id.tvrounding).text = formatForRtl(RoundingWithComma(summary[0]["Rounding"]))
            nView!!.findViewById<TextView>(R.id.tvamountredeem).text = RoundingWithComma(summary[0]["Redeemed"])
            nView!!.findViewById<TextView>(R.id.tvtax).text = Split2ValueWithRoundingCombine(summary[0]["Tax/Service Charge"],"/")
            // footerArr's size is not checked, so it needs at least one row whenever summary has
            // one, or this index throws.
            nView!!.findViewById<TextView>(R.id.tvtendered).text = RoundingWithComma(footerArr[0]["Total Tendered"])
            nView!!.findViewById<TextView>(R.id.tvSurchargeShiftReport).text = RoundingWithComma(summary[0]["Surcharge"])
            nView!!.findViewById<TextView>(R.id.tvCreditCardChargeShiftReport).text = RoundingWithComma(summary[0]["CreditCardCharge"])
            nView!!.findViewById<TextView>(R.id.tvDebitCardChargeShiftReport).text = RoundingWithComma(summary[0]["DebitCardCharge"])
            nView!!.findViewById<TextView>(R.id.tvDeliveryFeesShiftReport).text = RoundingWithComma(summary[0]["DeliveryFees"])
            nView!!.findViewById<TextView>(R.id.tvTakeAwayCharge).text = RoundingWithComma(summary[0]["Take Away"])
        }
    }

    companion object {
        /**
         * Shared key between newInstance and onCreate; changing it on one side only leaves datas
         * and both lists empty.
         */
        private const val ARG_datas = "datas"
        fun newInstance(datas: HashMap<String, Any?>): SummaryFragment {
            val fragment = SummaryFragment()
            val args = Bundle()
            // HashMap is Serializable, but its values must be serializable too for the arguments
            // to be saved with the fragment's state.
            args.putSerializable(ARG_datas, datas)
            fragment.arguments = args
            return fragment
        }
    }


}
