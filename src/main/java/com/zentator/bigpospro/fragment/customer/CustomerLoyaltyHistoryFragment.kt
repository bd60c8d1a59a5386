/*
 * Shows one customer's loyalty history: bold column labels, gain/used/available totals and a
 * RecyclerView of entries built from a response map with "items", "items_summary" and "_meta"
 * keys. onAttach must run first to set context, onCreateView inflates the layout and calls
 * initView, and updateDta can later push a fresh map into the same views. Scrolling to the bottom
 * of the list asks LoyaltyHistoryData for the next page. The latest response is kept in
 * loyaltyHistoryList, while currentPage and isLoading track paging state between scroll events and
 * server callbacks.
 */
package com.zentator.bigpospro.fragment.customer

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zentator.bigpospro.R
import com.zentator.bigpospro.adapter.CustomerLoyaltyAdapter
import com.zentator.bigpospro.base.BaseActivity
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.global.setFonts
import com.zentator.bigpospro.helpers.config.RoundingWithComma
import com.zentator.bigpospro.helpers.config.checkArrayList
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.toInteger
import com.zentator.bigpospro.helpers.loyalty.LoyaltyHistoryData
import com.zentator.bigpospro.interfaces.OnClickRefresh
import com.zentator.bigpospro.interfaces.RefreshWithDictionary

/**
 * loyaltyHistoryList holds the first page; "items" is the row list, "items_summary" a map with
 * total_gain, total_used and total_available, and "_meta" a map whose "pageCount" limits paging.
 */
class CustomerLoyaltyHistoryFragment(val custemerId: String = "", val terminalId: String = "", var loyaltyHistoryList: HashMap<String, Any?> = HashMap()) : Fragment() {
    /**
     * Set in onCreateView; every use goes through !!, so initView and updateDta may only run after
     * the view is inflated.
     */
    internal var mView: View? = null
    /**
     * Assigned in onAttach and used for the layout manager, the adapter and server requests.
     */
    lateinit var context: BaseActivity
    var customerLoyaltiAdapter: CustomerLoyaltyAdapter? = null
    /**
     * Starts at 1, the page passed in through the constructor.
     */
    var currentPage = 1
    /**
     * Stays true from sending a page request until its callback arrives, so repeated
     * bottom-of-list scroll events send only one request.
     */
    var isLoading = false
    /**
     * One request map reused for every page request; each request overwrites all three keys.
     */
    var CustomerData = HashMap<String, Any>()

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        try {
            // Any host that is not a BaseActivity fails here at attach time with a
            // ClassCastException.
            context = activity as BaseActivity
        } catch (e: ClassCastException) {
            throw ClassCastException("$activity must implement onViewSelected")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        mView = layoutInflater.inflate(R.layout.fragment_customer_loyalty_history, container, false)
        // initView runs before the view is returned, so the fragment appears already filled in.
        initView()
        return mView
    }

    fun initView() {
        // Each header label takes its text from StringFile and gets setFonts("B").
        mView!!.findViewById<TextView>(R.id.tvLabelDate).text = StringFile.Date_txt
        mView!!.findViewById<TextView>(R.id.tvLabelDate).setFonts("B")
        mView!!.findViewById<TextView>(R.id.tvLabelBranch).text = StringFile.branch_title_txt
        mView!!.findViewById<TextView>(R.id.tvLabelBranch).setFonts("B")
        mView!!.findViewById<TextView>(R.id.tvLabelaction).text = StringFile.actions_txt
        mView!!.findViewById<TextView>(R.id.tvLabelaction).setFonts("B")
        mView!!.findViewById<TextView>(R.id.tvLabelinvoiceno).text = StringFile.Invoice_No_dot_txt
        mView!!.findViewById<TextView>(R.id.tvLabelinvoiceno).setFonts("B")
        mView!!.findViewById<TextView>(R.id.tvLabelpoints).text = StringFile.point_txt
        mView!!.findViewById<TextView>(R.id.tvLabelpoints).setFonts("B")
        mView!!.findViewById<TextView>(R.id.tvLabelTotalGain).text = StringFile.total_gain
        mView!!.findViewById<TextView>(R.id.tvLabelTotalGain).setFonts("B")
        mView!!.findViewById<TextView>(R.id.tvLabelTotalUsed).text = StringFile.total_used
        mView!!.findViewById<TextView>(R.id.tvLabelTotalUsed).setFonts("B")
        mView!!.findViewById<TextView>(R.id.tvLabelTotalAailable).text = StringFile.total_avaiable
        mView!!.findViewById<TextView>(R.id.tvLabelTotalAailable).setFonts("B")
        // An empty map runs neither branch, so the no-data text and container keep the visibility
        // set in the layout XML.
        if (loyaltyHistoryList.isNotEmpty()) {
            val tempLoyaltyhistoryItems = loyaltyHistoryList["items"]
            if (tempLoyaltyhistoryItems.checkArrayList().isNotEmpty()) {
                val summarydata = loyaltyHistoryList["items_summary"].checkHashMap()
                // Items are present, so the no-data message is hidden and the totals container is
                // shown.
                mView!!.findViewById<TextView>(R.id.tvNoDataAvailable).visibility = View.GONE
                mView!!.findViewById<RelativeLayout>(R.id.relLoyaltyContainer).visibility = View.VISIBLE
                // The three totals come from "items_summary" and are formatted with
                // RoundingWithComma.
                mView!!.findViewById<TextView>(R.id.tvTotalGain).text = summarydata["total_gain"].RoundingWithComma()
                mView!!.findViewById<TextView>(R.id.tvTotalUsed).text = summarydata["total_used"].RoundingWithComma()
                mView!!.findViewById<TextView>(R.id.tvTotalAailable).text = summarydata["total_available"].RoundingWithComma()
                customerLoyaltiAdapter?.setData(loyaltyHistoryList["items"].checkArrayList())
                customerLoyaltiAdapter?.notifyDataSetChanged()
            } else {
                // A response with an empty item list shows the no-data message and hides the whole
                // container.
                mView!!.findViewById<TextView>(R.id.tvNoDataAvailable).text = StringFile.no_data_available_txt
                mView!!.findViewById<TextView>(R.id.tvNoDataAvailable).visibility = View.VISIBLE
                mView!!.findViewById<RelativeLayout>(R.id.relLoyaltyContainer).visibility = View.GONE
            }
        }
        // A RecyclerView lays out no rows until it has a layout manager; LinearLayoutManager gives
        // a vertical list.
        mView!!.findViewById<RecyclerView>(R.id.rcvLoyaltyHistory).layoutManager = LinearLayoutManager(context)
        // The adapter starts with the constructor map's "items" list.
        customerLoyaltiAdapter = CustomerLoyaltyAdapter(context, loyaltyHistoryList["items"].checkArrayList(), object : OnClickRefresh {
            override fun onValuesReceive(position: Int, tag: String, tag2: String) {

            }
        })
        mView!!.findViewById<RecyclerView>(R.id.rcvLoyaltyHistory).adapter = customerLoyaltiAdapter
        mView!!.findViewById<RecyclerView>(R.id.rcvLoyaltyHistory).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Reached the bottom: load the next page if there is one
                if (!recyclerView.canScrollVertically(1)) {
                    // "_meta" is read from the most recent response, because each page callback
                    // replaces loyaltyHistoryList.
                    val metaData = loyaltyHistoryList["_meta"].checkHashMap()
                    // With pageCount 3 and currentPage 1, a scroll to the bottom requests page 2,
                    // then page 3; once currentPage equals 3, nothing more is requested.
                    if (currentPage != metaData["pageCount"].toInteger() && !isLoading) {
                        // The page number is incremented before the request, so the request
                        // carries the page it asks for, and isLoading blocks further requests.
                        currentPage += 1
                        isLoading = true
                        CustomerData["id"] = custemerId
                        CustomerData["terminalid"] = terminalId
                        CustomerData["page"] = currentPage
                        // The callback ignores tag and stores dataDic as the new
                        // loyaltyHistoryList, so the next bottom check uses this response's
                        // pageCount.
                        LoyaltyHistoryData.getDataFromServer(context, CustomerData, object : RefreshWithDictionary {
                            override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {
                                isLoading = false
                                loyaltyHistoryList = dataDic
                                // The adapter receives only this response's "items" list through
                                // setData.
                                customerLoyaltiAdapter?.setData(loyaltyHistoryList["items"].checkArrayList())
                                customerLoyaltiAdapter?.notifyDataSetChanged()

                            }
                        })
                    }
                }
            }
        })
    }

    /**
     * Lets the host replace the shown data after creation; the stored map also becomes the source
     * of "_meta" for later paging.
     */
    fun updateDta(loyaltyHistoryList: HashMap<String, Any?>) {
        this.loyaltyHistoryList = loyaltyHistoryList
        // An empty map is stored but leaves every view as it was.
        if (loyaltyHistoryList.isNotEmpty()) {
            val tempLoyaltyhistoryItems = loyaltyHistoryList["items"]
            if (tempLoyaltyhistoryItems.checkArrayList().isNotEmpty()) {
                // The totals are written with checkString here.
                val summarydata = loyaltyHistoryList["items_summary"].checkHashMap()
                mView!!.findViewById<TextView>(R.id.tvNoDataAvailable).visibility = View.GONE
                mView!!.findViewById<RelativeLayout>(R.id.relLoyaltyContainer).visibility = View.VISIBLE
                mView!!.findViewById<TextView>(R.id.tvTotalGain).text = summarydata["total_gain"].checkString()
                mView!!.findViewById<TextView>(R.id.tvTotalUsed).text = summarydata["total_used"].checkString()
                mView!!.findViewById<TextView>(R.id.tvTotalAailable).text = summarydata["total_available"].checkString()
                // The adapter exists once initView has run, so these calls reach it.
                customerLoyaltiAdapter?.setData(loyaltyHistoryList["items"].checkArrayList())
                customerLoyaltiAdapter?.notifyDataSetChanged()
            } else {
                mView!!.findViewById<TextView>(R.id.tvNoDataAvailable).text = StringFile.no_data_available_txt
                mView!!.findViewById<TextView>(R.id.tvNoDataAvailable).visibility = View.VISIBLE
                mView!!.findViewById<RelativeLayout>(R.id.relLoyaltyContainer).visibility = View.GONE
            }
        }
    }

}
