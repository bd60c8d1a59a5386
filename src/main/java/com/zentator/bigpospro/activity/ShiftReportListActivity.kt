/*
 * Shows a list of shift records filtered by a date range. On creation it loads the app settings,
 * colours the screen for one of two layout modes, puts today's date in both date fields and runs
 * the first query through ShiftData. The date fields hold dd-MM-yyyy text, which is converted to
 * yyyy-MM-dd before each query. The search button reruns the query into the same list the adapter
 * holds. Tapping a row checks the "view_shift_report" permission and, if it is approved, shows
 * ShiftReportActivity for that row's id and terminal id through the support fragment manager.
 */
package com.zentator.bigpospro.activity

import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager

import com.zentator.bigpospro.R
import com.zentator.bigpospro.adapter.ShiftReportListAdapter
import com.zentator.bigpospro.base.BaseActivity
import com.zentator.bigpospro.global.Colors
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.global.getAppSettingdataInJSON
import com.zentator.bigpospro.global.isBLayout
import com.zentator.bigpospro.global.setFonts
import com.zentator.bigpospro.helpers.config.checkArrayList
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.convertDateDDMMYYYtoYYYYMMDD
import com.zentator.bigpospro.helpers.config.convertStringYYYYMMDDToDate
import com.zentator.bigpospro.helpers.config.getBefore7Day
import com.zentator.bigpospro.helpers.config.getCurrentDateDDMMYYYY
import com.zentator.bigpospro.helpers.config.getUserID
import com.zentator.bigpospro.helpers.config.transformIntoDatePicker
import com.zentator.bigpospro.helpers.permissions.CheckPermissions
import com.zentator.bigpospro.helpers.shiftreport.ShiftData
import com.zentator.bigpospro.interfaces.OnClickRefresh
import com.zentator.bigpospro.interfaces.RefreshWithDictionary
import com.zentator.bigpospro.util.BaseStatusBar

import kotlinx.android.synthetic.main.activity_shift_report_list.*

import java.util.Date
import java.util.HashMap

class ShiftReportListActivity : BaseActivity(){


    var shiftReportListAdapter: ShiftReportListAdapter? = null
    /**
     * The adapter holds this same list instance, so later loads clear and refill it in place
     * rather than reassigning it; a new list object would leave the adapter showing stale rows.
     */
    var shiftReportList: java.util.ArrayList<HashMap<String, Any>> = arrayListOf()
    var settingData : HashMap<String, Any?> = hashMapOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_shift_report_list)
        // Must run before init, because the current-date text and every date conversion below read
        // these settings.
        settingData = getAppSettingdataInJSON(this)
        init()
        setLabels()
        handleClicks()
    }

    private fun init()
    {
        // Both branches treat the root layout and the status bar alike: a shared gradient in the B
        // layout, otherwise the flat primary light colour.
        if(isBLayout(this)) {
            val gradientDrawable = CommonUtils.Gradientdrawable()
            val newsaleNate = findViewById<RelativeLayout>(R.id.llShiftReportList)
            newsaleNate.background = gradientDrawable

            val statusBar = findViewById<BaseStatusBar>(R.id.base_status_bar)
            statusBar.background = gradientDrawable
        }else{
            val newsaleNate = findViewById<RelativeLayout>(R.id.llShiftReportList)
            newsaleNate.setBackgroundColor(Colors.primerylightcolor)

            val statusBar = findViewById<BaseStatusBar>(R.id.base_status_bar)
            statusBar.setBackgroundColor(Colors.primerylightcolor)

        }


        // Both fields start on the same date, so the first load covers a single day.
        var currentDate = settingData.getCurrentDateDDMMYYYY()

        tvFromDateReport.setText(currentDate)
        tvToDateReport.setText(currentDate)

        rcvShiftReportList.layoutManager = LinearLayoutManager(this)
        rcvShiftReportList.itemAnimator = DefaultItemAnimator()
        // The callback receives the tapped row's position; the two tag strings are not used here.
        shiftReportListAdapter =  ShiftReportListAdapter(this, shiftReportList,object : OnClickRefresh {
            override fun onValuesReceive(position: Int, tag: String, tag2: String) {
                // Opening a shift report requires the "view_shift_report" permission
                CheckPermissions.checkUserPermission(llShiftReportList, getUserID(CommonUtils),  "",  "view_shift_report", this@ShiftReportListActivity, object : RefreshWithDictionary{
                    override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {
                        // Only an isApprove value of Boolean true opens the report; a missing or
                        // non-Boolean value is treated as denied and nothing happens.
                        if (dataDic["isApprove"] as? Boolean == true) {

                            // The position indexes shiftReportList directly, so it relies on the
                            // list matching what the adapter currently shows.
                            var shiftReportActivity =  ShiftReportActivity.newInstance(shiftReportList[position]["id"].checkString(), shiftReportList[position]["terminalid"].checkString());
                            shiftReportActivity.show(supportFragmentManager, "");

                        }
                    }
                })
            }})
        rcvShiftReportList.adapter = shiftReportListAdapter

        // Runs after the adapter is attached, so notifyDataSetChanged in the load reaches the
        // RecyclerView.
        getShiftListData()
    }

    private fun getShiftListData()
    {

         // Takes the displayed dd-MM-yyyy text and converts it to yyyy-MM-dd before the query,
         // using the settings for the conversion.
         var fromDate = convertDateDDMMYYYtoYYYYMMDD(settingData, tvFromDateReport.text.toString())
         var toDate = convertDateDDMMYYYtoYYYYMMDD(settingData, tvToDateReport.text.toString())


        // Only the "shiftData" entry of the result is used, passed through checkArrayList before
        // its size is read.
        var dataJson = checkArrayList(ShiftData.getDataDateVise(hashMapOf("from_date" to fromDate, "to_date" to toDate)).get("shiftData"))
        // The list is cleared before the size check, so an empty result also removes rows from the
        // previous search.
        shiftReportList.clear()
        // The empty-state text and the list are toggled so that only one of them is visible.
        if (dataJson.size>0){
            tvNoShiftDataAvailable.visibility = View.GONE
            rcvShiftReportList.visibility = View.VISIBLE
            shiftReportList.addAll(dataJson)
        }else{
            tvNoShiftDataAvailable.visibility = View.VISIBLE
            rcvShiftReportList.visibility = View.GONE
        }
        shiftReportListAdapter?.notifyDataSetChanged()
    }

    private fun setLabels()
    {
        tvNoShiftDataAvailable.text = StringFile.no_data_available_txt
        tvShiftListTitle.text = StringFile.Shift_Report_txt
        tvFromDateReportTitle.text = StringFile.attende_from_date
        tvToDateReportTitle.text = StringFile.attende_to_date
        tvSearchReport.text = StringFile.attende_go
        tvOpenTimeTitle.text = StringFile.open_time_txt
        tvCloseTimeTitle.text = StringFile.close_time_txt
        // The currency sign is appended in parentheses to the total-sales header.
        tvTotalSales.text = StringFile.Total_Sales_txt+"("+CommonUtils.currencySign+")"
        tvTotalTransaction.text = StringFile.Total_Transactions_txt

        setFonts(tvTotalSales,"B");
        setFonts(tvFromDateReportTitle,"B");
        setFonts(tvToDateReportTitle,"B");
        setFonts(tvShiftListTitle,"B");
        setFonts(tvSearchReport,"B");
        setFonts(tvOpenTimeTitle,"B");
        setFonts(tvCloseTimeTitle,"B");

        setFonts(tvNoShiftDataAvailable,"R");

        try {
            if(isBLayout(this)) {
                tvSearchReport.background = CommonUtils.GradientdrawableRadius(50F)
            }else{
                // In the non-B layout, bg_pay_button is wrapped and tinted with the main colour
                // before it is set as the search button background.
                val mDrawable = AppCompatResources.getDrawable(this, R.drawable.bg_pay_button)!!
                val mDrawableWrapped = DrawableCompat.wrap(mDrawable)
                DrawableCompat.setTint(mDrawableWrapped, Colors.mainColor)

                tvSearchReport.background = mDrawableWrapped
                tvSearchReport.setTextColor(Colors.textcolor);

            }
        }
        catch (e: Exception) {

        }

    }

    private fun handleClicks()
    {
        imgCloseShiftList.setOnClickListener {
            finish()
        }
        // Rereads both date fields each time, so any dates picked since the last search apply.
        tvSearchReport.setOnClickListener {
            getShiftListData()
        }

        tvFromDateReport.setOnClickListener {
            // The earliest allowed from-date comes from getBefore7Day with -6, and the latest is
            // the current to-date, so from can never pass to.
            tvFromDateReport.transformIntoDatePicker(this, "dd-MM-yyyy",settingData.convertStringYYYYMMDDToDate(getBefore7Day(this, -6)), settingData.convertStringYYYYMMDDToDate(tvToDateReport.text.toString(), true))


        }
        tvToDateReport.setOnClickListener {
            // The to-date picker runs from the current from-date up to the current time, so it
            // cannot go before from or into the future.
            tvToDateReport.transformIntoDatePicker(this, "dd-MM-yyyy",settingData.convertStringYYYYMMDDToDate(tvFromDateReport.text.toString(), true), Date())

        }
    }

}
