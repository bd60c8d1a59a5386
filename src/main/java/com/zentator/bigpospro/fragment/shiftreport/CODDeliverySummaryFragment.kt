/*
 * Shows the cash-on-delivery part of a shift report: newInstance packs a map into the fragment
 * arguments, onCreate copies it and pulls the "COD_summary" rows and the "footerArr" rows into
 * lists, and onCreateView inflates the payment-summary layout. initView then styles the header and
 * total and calls setViewAndData, which fills the list and the total. The binding exists only
 * between onCreateView and onDestroyView.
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

class CODDeliverySummaryFragment : BaseFragment() {

    private var _binding: FragmentPaymentSummaryBinding? = null
    /**
     * Throws if read while _binding is null, that is before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

    val codeDeliverySummary: ArrayList<HashMap<String, Any>> = ArrayList()
    val footerArr: ArrayList<HashMap<String, Any>> = ArrayList()
    var datas = HashMap<String, Any>()

    companion object {
        private const val ARG_datas = "datas"

        // The map goes in as a Serializable argument, so the fragment can be rebuilt from its
        // arguments after recreation.
        fun newInstance(datas: HashMap<String, Any>): CODDeliverySummaryFragment {
            return CODDeliverySummaryFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(ARG_datas, datas)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The lists are filled here, before any view exists, so initView sees them filled; with no
        // arguments they stay empty and the view shows 0.00.
        arguments?.let {
            val data = it.getSerializable(ARG_datas).checkHashMap()
            datas.putAll(data)
            codeDeliverySummary.addAll(datas["COD_summary"].checkArrayList())
            footerArr.addAll(datas["footerArr"].checkArrayList())
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentPaymentSummaryBinding.inflate(inflater, container, false)
        initView()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun initView() {
        binding.tvPaymentsummary.text = StringFile.cod_delivery_summary_txt
        binding.tvLabelTotal.text = StringFile.total_txt
        binding.tvPaymentsummary.setFonts("B")
        binding.tvLabelTotal.setFonts("B")
        binding.tvTotal.setFonts("B")
        // The theme yellow is used under isBLayout, otherwise Colors.mainColor.
        if (isBLayout()) {
            binding.tvTotal.setTextColor(
                ContextCompat.getColor(
                    App.context, R.color.colorthemeyellow
                )
            )
        } else {
            binding.tvTotal.setTextColor(Colors.mainColor)
        }
        setViewAndData()
    }

    private fun setViewAndData() {
        if (codeDeliverySummary.size > 0) {
            binding.rvPaymentsummary.visibility = View.VISIBLE
            binding.viewpaymentsummary.visibility = View.VISIBLE
            binding.rlpaymenttotal.visibility = View.VISIBLE
            // The total comes only from the first footer row's "CODTotal"; three summary rows with
            // an empty footerArr still show the list, with the total "0.00".
            binding.tvTotal.text = footerArr.getOrNull(0)?.get("CODTotal")?.RoundingWithComma() ?: "0.00"
        } else {
            binding.rvPaymentsummary.visibility = View.GONE
            binding.viewpaymentsummary.visibility = View.VISIBLE
            binding.tvTotal.text = "0.00"
        }
        // The adapter is attached even when the list is hidden, and it gets the same list instance
        // this fragment holds.
        binding.rvPaymentsummary.layoutManager = LinearLayoutManager(context)
        binding.rvPaymentsummary.adapter = PaymentSummaryAdapter(context, codeDeliverySummary)
    }
}
