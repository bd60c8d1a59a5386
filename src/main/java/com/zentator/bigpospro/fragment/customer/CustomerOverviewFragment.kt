/*
 * Fills a customer overview screen from a single map: section labels, highlighted value fields, a
 * loyalty row that depends on membership, and time-as-customer text. onAttach stores the host as a
 * BaseActivity, and onCreateView inflates the layout and then calls initView, which does all the
 * work in one pass. The currency comes from a map nested inside overViewDetail under
 * "settingsData", so the caller must place it there for amounts to carry a currency prefix. Label
 * texts and colours are set unconditionally. The data values are written inside a try block that
 * stops at the first field that fails.
 */
package com.zentator.bigpospro.fragment.customer

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.zentator.bigpospro.R
import com.zentator.bigpospro.base.BaseActivity
import com.zentator.bigpospro.global.Colors
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.global.setFonts
import com.zentator.bigpospro.helpers.config.RoundingWithComma
import com.zentator.bigpospro.helpers.config.convertDateToString
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString

/**
 * overViewDetail holds every value shown. The keys read are Total_Sales, Average_Sale_Value,
 * purches_count, lastDate, joinDate, days, is_member and loyalty_points, plus the nested
 * settingsData.
 */
class CustomerOverviewFragment(val overViewDetail: HashMap<String, Any> = HashMap()) : Fragment() {
    lateinit var  context: BaseActivity
    internal var mView: View? = null

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        try {
            // Any other host type throws ClassCastException here, before the view is built.
            context = activity as BaseActivity
        } catch (e: ClassCastException) {
            throw ClassCastException("$activity must implement onViewSelected")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mView = layoutInflater.inflate(R.layout.fragment_customer_overview, container, false)
        initView()
        return mView
    }

    @SuppressLint("SetTextI18n")
    fun initView(){
        val settingsData = overViewDetail["settingsData"].checkHashMap()
        mView!!.findViewById<TextView>(R.id.tvTotalsale).text = StringFile.last_days_expenses
        mView!!.findViewById<TextView>(R.id.tvTotalsale).setFonts("R")
        mView!!.findViewById<TextView>(R.id.tvAveragesale).text = StringFile.last_days_average_expenses_value
        mView!!.findViewById<TextView>(R.id.tvAveragesale).setFonts("R")
        mView!!.findViewById<TextView>(R.id.tvtransaction).text = StringFile.last_days_transaction
        mView!!.findViewById<TextView>(R.id.tvtransaction).setFonts("R")
        mView!!.findViewById<TextView>(R.id.tvLastPurchase).text = StringFile.Last_Purchased_Date_txt
        mView!!.findViewById<TextView>(R.id.tvLastPurchase).setFonts("R")
        mView!!.findViewById<TextView>(R.id.tvJoinedDate).text = StringFile.Joined_Date_txt
        mView!!.findViewById<TextView>(R.id.tvJoinedDate).setFonts("R")
        mView!!.findViewById<TextView>(R.id.tvAsaCustomer).text = StringFile.As_A_Customer_txt
        mView!!.findViewById<TextView>(R.id.tvAsaCustomer).setFonts("R")
        mView!!.findViewById<TextView>(R.id.tvmembershipdate).text = StringFile.membership_start_date_txt
        mView!!.findViewById<TextView>(R.id.tvmembershipdate).setFonts("R")
        mView!!.findViewById<TextView>(R.id.tvLoyaltypoints).text = StringFile.loyalty_points_txt
        mView!!.findViewById<TextView>(R.id.tvLoyaltypoints).setFonts("R")

        // Colours are applied outside the try below, so the value fields keep the main colour even
        // when filling them fails.
        mView!!.findViewById<TextView>(R.id.tvTotalSale).setTextColor(Colors.mainColor)
        mView!!.findViewById<TextView>(R.id.avgSales).setTextColor(Colors.mainColor)
        mView!!.findViewById<TextView>(R.id.tvTotalTransaction).setTextColor(Colors.mainColor)
        mView!!.findViewById<TextView>(R.id.tvLastPurchDate).setTextColor(Colors.mainColor)
        mView!!.findViewById<TextView>(R.id.tvJoinDate).setTextColor(Colors.mainColor)
        mView!!.findViewById<TextView>(R.id.tvAsCustomer).setTextColor(Colors.mainColor)
        mView!!.findViewById<TextView>(R.id.tvMemberStartDate).setTextColor(Colors.mainColor)
        mView!!.findViewById<TextView>(R.id.tvLoyaltyPoints).setTextColor(Colors.mainColor)
        // Fields are filled in order. If one call throws, the fields above it keep their new
        // values and the rest keep their layout defaults.
        try {
            mView!!.findViewById<TextView>(R.id.tvTotalSale).setFonts("B")
            // Amounts render as the currency string, a space, then the formatted value; the
            // average sale below uses the same pattern.
            mView!!.findViewById<TextView>(R.id.tvTotalSale).text = "${settingsData["currency"].checkString()} ${overViewDetail["Total_Sales"].RoundingWithComma()}"
            mView!!.findViewById<TextView>(R.id.avgSales).setFonts("B")
            mView!!.findViewById<TextView>(R.id.avgSales).text = "${settingsData["currency"].checkString()} ${overViewDetail["Average_Sale_Value"].RoundingWithComma()}"
            mView!!.findViewById<TextView>(R.id.tvTotalTransaction).setFonts("B")
            // The key is read with its spelling as it stands, and "0" is passed as the fallback
            // for the transaction count.
            mView!!.findViewById<TextView>(R.id.tvTotalTransaction).text = "${overViewDetail["purches_count"].checkString("0")}"
            mView!!.findViewById<TextView>(R.id.tvLastPurchDate).setFonts("B")
            mView!!.findViewById<TextView>(R.id.tvLastPurchDate).text = overViewDetail["lastDate"].checkString().convertDateToString()
            mView!!.findViewById<TextView>(R.id.tvJoinDate).setFonts("B")
            mView!!.findViewById<TextView>(R.id.tvJoinDate).text = overViewDetail["joinDate"].checkString().convertDateToString()
            // "-" is the fallback, and the branch below tests for exactly that text. A missing
            // value therefore shows a bare dash, while a value such as "12" becomes "12 " followed
            // by days_txt.
            val days = overViewDetail["days"].checkString("-")
            val daysTxt =  StringFile.days_txt
            mView!!.findViewById<TextView>(R.id.tvAsCustomer).setFonts("B")
            if((days == "-")){
                mView!!.findViewById<TextView>(R.id.tvAsCustomer).text = "${days}"
            }else{
                mView!!.findViewById<TextView>(R.id.tvAsCustomer).text = "${days} $daysTxt"

            }
            // The default is no_txt itself, so a missing is_member hides the loyalty row; any
            // other value shows it.
            val ismembers = overViewDetail["is_member"].checkString(StringFile.no_txt)
            if(ismembers == StringFile.no_txt){
                // INVISIBLE keeps the row's space in the layout, so the surrounding fields do not
                // shift.
                mView!!.findViewById<LinearLayout>(R.id.llLoyaltiPoints).visibility = View.INVISIBLE
            }else{
                mView!!.findViewById<LinearLayout>(R.id.llLoyaltiPoints).visibility = View.VISIBLE
            }
            mView!!.findViewById<TextView>(R.id.tvLoyaltyPoints).setFonts("B")
            // The points text is set even when the row is hidden.
            mView!!.findViewById<TextView>(R.id.tvLoyaltyPoints).text = overViewDetail["loyalty_points"].RoundingWithComma(false)

        }catch (e: Exception){
            // Malformed overview values leave the remaining fields as they are
        }

    }

}
