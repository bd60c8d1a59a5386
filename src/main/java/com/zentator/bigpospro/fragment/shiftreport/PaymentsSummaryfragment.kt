/*
 * Shows a shift report's payment summary from one serialized map. newInstance stores the map as a
 * fragment argument, and onCreate unpacks it into the payment rows and the footer rows.
 * onCreateView then inflates the binding, styles the labels and fills a list and a total from
 * those rows. The binding exists only between onCreateView and onDestroyView, so initView and
 * setadapter must run inside that window.
 */
package com.zentator.bigpospro.fragment.shiftreport

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.zentator.bigpospro.R
import com.zentator.bigpospro.adapter.PaymentSummaryAdapter
import com.zentator.bigpospro.base.App
import com.zentator.bigpospro.base.BaseFragment
import com.zentator.bigpospro.databinding.FragmentPaymentSummaryBinding
import com.zentator.bigpospro.global.Colors
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.global.isBLayout
import com.zentator.bigpospro.global.setFonts
import com.zentator.bigpospro.helpers.config.RoundingWithComma
import com.zentator.bigpospro.helpers.config.checkArrayList
import com.zentator.bigpospro.helpers.config.checkHashMap

class PaymentsSummaryfragment : BaseFragment() {
    private var _binding: FragmentPaymentSummaryBinding? = null
    val paymentSummary = java.util.ArrayList<java.util.HashMap<String, Any>>()
    val footerArr = java.util.ArrayList<java.util.HashMap<String, Any>>()


    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null then.
     */
    private val binding get() = _binding!!


    var datas = HashMap<String, Any>()

    companion object {
        private const val ARG_datas = "datas"
        fun newInstance(datas: HashMap<String, Any>): PaymentsSummaryfragment {
            val fragment = PaymentsSummaryfragment()
            val args = Bundle()
            // The map goes in as a Serializable argument, so it is restored with the fragment;
            // onCreate reads back its "paymentSummary" and "footerArr" entries.
            args.putSerializable(ARG_datas, datas)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            val datas1 = checkHashMap(arguments?.getSerializable(ARG_datas))
            datas.putAll(datas1)
            paymentSummary.addAll(checkArrayList(datas["paymentSummary"]))
            footerArr.addAll(checkArrayList(datas["footerArr"]))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentPaymentSummaryBinding.inflate(inflater, container, false)
        initView()
        val root: View = binding.root
        return root
    }

    private fun initView() {
        binding.tvPaymentsummary.text = StringFile.Payments_Summary_txt
        binding.tvLabelTotal.text = StringFile.total_txt
        setFonts(binding.tvPaymentsummary, "B")
        setFonts(binding.tvLabelTotal, "B")
        setFonts(binding.tvTotal, "B")
        // The total uses the yellow theme colour in the B layout and the app's main colour
        // otherwise.
        if (isBLayout(this)) {
            binding.tvTotal.setTextColor(ContextCompat.getColor(App.context, R.color.colorthemeyellow))
        }else{
            binding.tvTotal.setTextColor(Colors.mainColor)
        }
        setadapter()
    }


    private fun setadapter() {
        if (paymentSummary.size > 0) {
            binding.rvPaymentsummary.visibility = View.VISIBLE
            binding.viewpaymentsummary.visibility = View.VISIBLE
            binding.rlpaymenttotal.visibility = View.VISIBLE
            // The total comes from the "Total" key of the first footer row, formatted by
            // RoundingWithComma; if footerArr is empty or that row has no "Total", it shows
            // "0.00".
            binding.tvTotal.text = if (footerArr.getOrNull(0) != null && footerArr[0]["Total"] != null) RoundingWithComma(footerArr.getOrNull(0)!!["Total"]!!) else "0.00"
        } else {
            binding.rvPaymentsummary.visibility = View.GONE
            binding.viewpaymentsummary.visibility = View.VISIBLE
            binding.tvTotal.text = "0.00"
        }
        // The adapter is attached in both branches, so an empty list still gets one.
        binding.rvPaymentsummary.layoutManager = LinearLayoutManager(context)
        val paymentSummaryAdapter = PaymentSummaryAdapter(context, paymentSummary)
        binding.rvPaymentsummary.adapter = paymentSummaryAdapter
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here keeps the fragment from holding views after they are
        // destroyed.
        _binding = null
    }

}
