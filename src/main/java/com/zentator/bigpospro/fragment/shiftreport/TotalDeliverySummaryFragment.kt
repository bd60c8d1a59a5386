/*
 * Shows the delivery part of a shift report: a titled list of delivery-summary rows and a bold
 * total. The factory puts a map into the arguments, and onCreate takes that map's row and footer
 * lists. onCreateView then inflates the shared payment-summary layout, colours and fonts the
 * header and total, and binds both lists, which must already be loaded.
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

class TotalDeliverySummaryFragment : BaseFragment() {

    private var _binding: FragmentPaymentSummaryBinding? = null

    /**
     * Throws when read before onCreateView has set _binding.
     */
    private val binding get() = _binding!!
    val totalDeliverySummary = arrayListOf<HashMap<String, Any>>()
    val footerArr = arrayListOf<HashMap<String, Any>>()
    var datas: HashMap<String, Any> = hashMapOf()

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        // A host that is not a BaseActivity fails the cast and ends in a ClassCastException that
        // names the activity.
        try {
            (activity as BaseActivity).let { parentActivity -> setContext(parentActivity) }
        } catch (e: ClassCastException) {
            throw ClassCastException("$activity must implement onViewSelected")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments leave both lists empty, which later leads to the hidden list and a
        // "0.00" total.
        arguments?.let {args ->
            datas.putAll(checkHashMap(args.getSerializable(ARG_datas)))
            totalDeliverySummary.addAll(datas["total_delivery_summary"].checkArrayList())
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
        binding.tvPaymentsummary.text = StringFile.total_delivery_summary_txt
        binding.tvLabelTotal.text = StringFile.total_txt
        binding.tvPaymentsummary.setFonts("B")
        binding.tvLabelTotal.setFonts("B")
        binding.tvTotal.setFonts("B")
        // The B layout uses the yellow theme colour for the total; every other layout uses
        // Colors.mainColor.
        if (isBLayout()){
            binding.tvTotal.setTextColor(ContextCompat.getColor(App.context, R.color.colorthemeyellow))
        }else{
            binding.tvTotal.setTextColor(Colors.mainColor)
        }
        setViewAndData()
    }

    private fun setViewAndData() {
        // The elvis fallback is reached only for an empty list, because run returns a non-null
        // Unit otherwise.
        totalDeliverySummary.takeIf { it.size > 0 }?.run {
            binding.rvPaymentsummary.visibility = View.VISIBLE
            binding.viewpaymentsummary.visibility = View.VISIBLE
            binding.rlpaymenttotal.visibility = View.VISIBLE
            // The total is taken from "DeliveryTotal" in the first footer map. For example, three
            // rows with no footer map, or a map missing that key, still show "0.00".
            binding.tvTotal.text = footerArr.getOrNull(0)?.get("DeliveryTotal")?.RoundingWithComma() ?: "0.00"
        }?: run {
            binding.rvPaymentsummary.visibility = View.GONE
            binding.viewpaymentsummary.visibility = View.VISIBLE
            binding.tvTotal.text = "0.00"
        }
        // The adapter is bound in both branches, to the same list instance whether or not it has
        // rows.
        binding.rvPaymentsummary.layoutManager = LinearLayoutManager(requireContext())
        binding.rvPaymentsummary.adapter =
            PaymentSummaryAdapter(requireContext(), totalDeliverySummary)
    }

    companion object {

        private const val ARG_datas = "datas"
        /**
         * Puts the map under ARG_datas as a Serializable; onCreate reads "total_delivery_summary"
         * and "footerArr" lists from it.
         */
        fun newInstance(
            datas: HashMap<String, Any>,
        ): TotalDeliverySummaryFragment {
            val fragment = TotalDeliverySummaryFragment()
            val args = Bundle()
            args.putSerializable(ARG_datas, datas)
            fragment.arguments = args
            return fragment
        }
    }
}
