/*
 * Dialog fragment that lists loyalty vouchers in a RecyclerView, fetched page by page through
 * VoucherData, with results delivered to RefreshWithDictionary callbacks. onCreateView starts the
 * first-page request before initView builds the adapter. If the reply arrives later, the callback
 * fills the adapter; if it arrives first, initView builds the adapter from the stored
 * voucherDataDic. Scrolling to the bottom requests the next page until the pageCount in the
 * response's _meta is reached. Tapping a voucher opens a child barcode dialog.
 */
package com.zentator.bigpospro.fragment.loyalty

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zentator.bigpospro.adapter.VoucherAdapter
import com.zentator.bigpospro.base.BaseDialogFragment
import com.zentator.bigpospro.databinding.FragmentLoyaltyVoucherBinding
import com.zentator.bigpospro.fragment.barcode.BarCodeShowFragment
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.helpers.config.toInteger
import com.zentator.bigpospro.helpers.config.checkArrayList
import com.zentator.bigpospro.helpers.config.checkArrayListToHashMap
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.loyalty.voucher.VoucherData
import com.zentator.bigpospro.interfaces.RefreshWithDictionary

class LoyaltyVoucherFragment : BaseDialogFragment() {

    private var _binding: FragmentLoyaltyVoucherBinding? = null
    private val binding get() = _binding!!
    var voucherAdapter: VoucherAdapter? = null
    /**
     * Last page requested, starting at 1; compared with _meta pageCount to decide whether more
     * pages exist.
     */
    var currentPage = 1
    /**
     * Prevents a second next-page request while one is pending; cleared in that request's
     * callback.
     */
    var isLoading = false
    /**
     * Latest server response, replaced whole by each page; "items" feeds the adapter and "_meta"
     * drives paging.
     */
    var voucherDataDic = HashMap<String, Any?>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        _binding = FragmentLoyaltyVoucherBinding.inflate(inflater, container, false)

        getVoucherData()
        setLabelsAndFont()
        initView()

        return binding.root
    }

    private fun setLabelsAndFont(){
        _binding?.tvNoDataAvailable?.text = StringFile.no_data_available_txt
    }

    private fun getVoucherData(){
        VoucherData().getVoucherDataFromServer(context, currentPage, object : RefreshWithDictionary{
            override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {

                voucherDataDic = dataDic
                // An empty or missing items list shows the no-data label instead of updating the
                // adapter.
                if (checkArrayList(voucherDataDic["items"]).isEmpty()){
                    _binding?.tvNoDataAvailable?.visibility = View.VISIBLE
                } else {
                    // The adapter is null if this reply comes before initView; the data then
                    // reaches it through voucherDataDic in initView.
                    voucherAdapter?.let {
                        it.setData(checkArrayListToHashMap(voucherDataDic["items"]))
                        it.notifyDataSetChanged()
                    }
                }
            }
        })
    }

    private fun initView() {
        _binding?.rcvVoucherList?.layoutManager = LinearLayoutManager(context)

        voucherAdapter = VoucherAdapter(context, checkArrayListToHashMap(voucherDataDic["items"]), object: RefreshWithDictionary {
            override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {
                // The tapped item's map supplies "name" and "voucher_barcode", each read through
                // checkString.
                BarCodeShowFragment.newInstance(checkString(dataDic["name"]), checkString(dataDic["voucher_barcode"]))
                    .show(childFragmentManager, "dialog")
            }

        })

        _binding?.rcvVoucherList?.adapter = voucherAdapter

        _binding?.rcvVoucherList?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // canScrollVertically(1) is false once the list cannot move further down, meaning
                // the last row is in view.
                if (!recyclerView.canScrollVertically(1)) {

                    val metaData = checkHashMap(voucherDataDic["_meta"])

                    // For example, with pageCount 3 and currentPage 3 nothing is sent; at page 2
                    // it moves to 3 and blocks further requests until the reply.
                    if (currentPage != toInteger(metaData["pageCount"]) && !isLoading) {
                        currentPage += 1
                        isLoading = true
                        VoucherData().getVoucherDataFromServer(context, currentPage, object : RefreshWithDictionary{
                            override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {
                                isLoading = false
                                voucherDataDic = dataDic
                                voucherAdapter?.let {
                                    // setData receives only this page's items; whether they add to
                                    // or replace earlier rows is up to VoucherAdapter.
                                    it.setData(checkArrayListToHashMap(voucherDataDic["items"]))
                                    it.notifyDataSetChanged()
                                }
                            }
                        })
                    }
                }
            }
        })
    }
}
