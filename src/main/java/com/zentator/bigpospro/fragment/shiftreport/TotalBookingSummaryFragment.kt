/*
 * Shows one shift-report section: a titled list of booking-summary rows and a bold total.
 * newInstance stores a map in the arguments, and onCreate copies that map's row and footer lists
 * into fields. onCreateView then inflates the shared payment-summary layout, styles it and fills
 * the list and total from those fields, so onCreate must run first.
 */
package com.zentator.bigpospro.fragment.shiftreport

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.zentator.bigpospro.R
import com.zentator.bigpospro.adapter.PaymentSummaryAdapter
import com.zentator.bigpospro.base.App
import com.zentator.bigpospro.base.BaseActivity
import com.zentator.bigpospro.base.BaseFragment
import com.zentator.bigpospro.databinding.FragmentPaymentSummaryBinding
import com.zentator.bigpospro.global.Colors
import com.zentator.bigpospro.global.isBLayout
import com.zentator.bigpospro.global.setFonts
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.helpers.config.RoundingWithComma
import com.zentator.bigpospro.helpers.config.checkArrayList
import com.zentator.bigpospro.helpers.config.checkHashMap

class TotalBookingSummaryFragment : BaseFragment() {

    private var _binding: FragmentPaymentSummaryBinding? = null

    /**
     * Non-null view of _binding; it throws if read before onCreateView assigns it.
     */
    private val binding get() = _binding!!
    val totalBookingSummary = arrayListOf<HashMap<String, Any>>()
    val footerArr = arrayListOf<HashMap<String, Any>>()
    var datas: HashMap<String, Any> = hashMapOf()

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        // Only a BaseActivity host is accepted; any other host makes the cast fail, and the
        // failure is rethrown as a ClassCastException naming the activity.
        try {
            (activity as BaseActivity).let { parentActivity -> setContext(parentActivity) }
        } catch (e: ClassCastException) {
            throw ClassCastException("$activity must implement onViewSelected")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments both lists stay empty, so setViewAndData takes its empty branch and
        // shows "0.00".
        arguments?.let {args ->
            datas.putAll(checkHashMap(args.getSerializable(ARG_datas)))
            totalBookingSummary.addAll(datas["booking_summary"].checkArrayList())
            footerArr.addAll(datas["footerArr"].checkArrayList())
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        _binding = FragmentPaymentSummaryBinding.inflate(inflater, container, false)
        initView()
        return binding.root
    }

    private fun initView() {
        binding.tvPaymentsummary.text = StringFile.total_booking_summary_txt
        binding.tvLabelTotal.text = StringFile.total_txt
        binding.tvPaymentsummary.setFonts("B")
        binding.tvLabelTotal.setFonts("B")
        binding.tvTotal.setFonts("B")
        if (isBLayout()){
            binding.tvTotal.setTextColor(ContextCompat.getColor(App.context, R.color.colorthemeyellow))
        }else{
            binding.tvTotal.setTextColor(Colors.mainColor)
        }
        setViewAndData()
    }

    private fun setViewAndData() {
        // The run block yields Unit, which is non-null, so the elvis branch runs only when the row
        // list is empty.
        totalBookingSummary.takeIf { it.size > 0 }?.run {
            binding.rvPaymentsummary.visibility = View.VISIBLE
            binding.viewpaymentsummary.visibility = View.VISIBLE
            binding.rlpaymenttotal.visibility = View.VISIBLE
            // The total comes from the first footer map's "TotalBookingSummary" value. For
            // example, with two rows but an empty footer list, or a footer map lacking that key,
            // the text is "0.00".
            binding.tvTotal.text = footerArr.getOrNull(0)?.get("TotalBookingSummary")?.RoundingWithComma() ?: "0.00"
        }?: run {
            binding.rvPaymentsummary.visibility = View.GONE
            binding.viewpaymentsummary.visibility = View.VISIBLE
            binding.tvTotal.text = "0.00"
        }
        binding.rvPaymentsummary.layoutManager = LinearLayoutManager(requireContext())
        binding.rvPaymentsummary.adapter =
            PaymentSummaryAdapter(requireContext(), totalBookingSummary)
    }

    companion object {

        private const val ARG_datas = "datas"
        /**
         * Stores the map as a Serializable argument under ARG_datas; onCreate expects
         * "booking_summary" and "footerArr" lists inside it.
         */
        fun newInstance(
            datas: HashMap<String, Any>,
        ): TotalBookingSummaryFragment {
            val fragment = TotalBookingSummaryFragment()
            val args = Bundle()
            args.putSerializable(ARG_datas, datas)
            fragment.arguments = args
            return fragment
        }
    }
}
