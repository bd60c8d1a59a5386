/*
 * Shows a customer's past orders as a list under column headers, and opens a receipt dialog when a
 * row reports a tap. onAttach stores the host as a BaseActivity. onCreateView then inflates the
 * layout and calls initView, which sets the header texts and either attaches a
 * CustomerOrderAdapter to the RecyclerView or shows the empty-state message. The constructor's
 * order list and settingsData map go to the adapter, and settingsData also goes into each receipt
 * dialog.
 */
package com.zentator.bigpospro.fragment.customer

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zentator.bigpospro.R
import com.zentator.bigpospro.adapter.CustomerOrderAdapter
import com.zentator.bigpospro.base.BaseActivity
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.global.setFonts
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.interfaces.OnClickRefresh

/**
 * Each map in orderHistory is one row of the list. settingsData is read here only for "currency",
 * and the same map is shared with the adapter and with every receipt opened.
 */
class CustomerOrderHistoryFragment(val orderHistory: ArrayList<HashMap<String, Any>> = ArrayList(), val settingsData: HashMap<String, Any> = HashMap()) : Fragment() {
    internal var mView: View? = null
    lateinit var  context: BaseActivity
    var customerOrderAdapter: CustomerOrderAdapter?= null

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        try {
             // A host that is not a BaseActivity fails here with a ClassCastException, so later
             // code can use context for supportFragmentManager.
             context = activity as BaseActivity
        } catch (e: ClassCastException) {
            throw ClassCastException("$activity must implement onViewSelected")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mView = layoutInflater.inflate(R.layout.fragment_customer_order_history, container, false)
        initView()
        return mView
    }

    /**
     * Needs mView to be set by onCreateView first; every lookup uses !! and throws a
     * NullPointerException otherwise.
     */
    fun initView(){
        mView!!.findViewById<TextView>(R.id.tvNoDataAvailable).text = StringFile.no_data_available_txt
        mView!!.findViewById<TextView>(R.id.tvOrderhistoryDate).text = StringFile.Date_txt
        mView!!.findViewById<TextView>(R.id.tvOrderhistoryinvoice).text = StringFile.Invoice_No_dot_txt
        // For example, a currency of "USD" makes this header read Amount_txt followed by " (USD)".
        mView!!.findViewById<TextView>(R.id.tvOrderhistoryamount).text = StringFile.Amount_txt + " (" + settingsData["currency"].checkString() + ")"
        mView!!.findViewById<TextView>(R.id.tvOrderhistoryDate).setFonts("B")
        mView!!.findViewById<TextView>(R.id.tvOrderhistoryinvoice).setFonts("B")
        mView!!.findViewById<TextView>(R.id.tvOrderhistoryamount).setFonts("B")
        mView!!.findViewById<TextView>(R.id.tvNoDataAvailable).setFonts("R")

        // With an empty list no adapter is created, so customerOrderAdapter stays null.
        if(orderHistory.size > 0 ){
            mView!!.findViewById<TextView>(R.id.tvNoDataAvailable).visibility  = View.GONE
            mView!!.findViewById<RecyclerView>(R.id.rcvCustomerOrder).visibility = View.VISIBLE
            mView!!.findViewById<RecyclerView>(R.id.rcvCustomerOrder).layoutManager = LinearLayoutManager(context as Context)
            customerOrderAdapter = CustomerOrderAdapter(context as Context, orderHistory, settingsData, object :
                OnClickRefresh {
                // position indexes straight into orderHistory; tag and tag2 are not used.
                override fun onValuesReceive(position: Int, tag: String, tag2: String) {
                    val checkOrderHistory = orderHistory[position].checkHashMap()
                    // Puts settingsData into the row's map under "settingsData" before the dialog
                    // is built from that map.
                    checkOrderHistory["settingsData"] = settingsData
                    CustomerInvoiceReceiptFragment(checkOrderHistory).show(context.supportFragmentManager, "")
                }
            })
            mView!!.findViewById<RecyclerView>(R.id.rcvCustomerOrder).adapter = customerOrderAdapter
        }else{
            mView!!.findViewById<TextView>(R.id.tvNoDataAvailable).visibility  = View.VISIBLE
            mView!!.findViewById<RecyclerView>(R.id.rcvCustomerOrder).visibility = View.GONE
        }
    }
}
