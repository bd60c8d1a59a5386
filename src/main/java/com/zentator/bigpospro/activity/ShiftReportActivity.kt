/*
 * Shows one shift's report in a dialog sized to 90% of the screen. The shift is picked by the
 * shift id and terminal id passed through newInstance. After the view is inflated, init styles and
 * labels the header, then getShiftdata loads the shift row and the report map and builds a pager
 * of summary fragments. Pay-in and pay-out dialogs reload the data and push only the new cash
 * drawer lists into the existing cash drawer fragment. Print buttons go through a printer chooser
 * into PrinterManager, and closing a shift also clears the stored shift id and may print on its
 * own.
 */
package com.zentator.bigpospro.activity

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.viewpager.widget.ViewPager

import com.zentator.bigpospro.R
import com.zentator.bigpospro.adapter.MyPagerAdapter
import com.zentator.bigpospro.base.App
import com.zentator.bigpospro.base.BaseDialogFragment
import com.zentator.bigpospro.fragment.printer.ChoosePrinterDialogFragment
import com.zentator.bigpospro.fragment.shiftreport.CODDeliverySummaryFragment
import com.zentator.bigpospro.fragment.shiftreport.CashDrawerSummaryFragment
import com.zentator.bigpospro.fragment.shiftreport.PayInFragment
import com.zentator.bigpospro.fragment.shiftreport.PaymentsSummaryfragment
import com.zentator.bigpospro.fragment.shiftreport.SummaryFragment
import com.zentator.bigpospro.fragment.shiftreport.TotalBookingSummaryFragment
import com.zentator.bigpospro.fragment.shiftreport.TotalDeliverySummaryFragment
import com.zentator.bigpospro.global.Colors
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.Preferences
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.global.isBLayout
import com.zentator.bigpospro.global.setFonts
import com.zentator.bigpospro.global.showToast
import com.zentator.bigpospro.helpers.config.GetTerminalID
import com.zentator.bigpospro.helpers.config.RoundingWithComma
import com.zentator.bigpospro.helpers.config.anyDouble
import com.zentator.bigpospro.helpers.config.checkArrayList
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkPrintReportAfterCloseShift
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.dateFormateWithTimeZone
import com.zentator.bigpospro.helpers.config.getCurrentLocal
import com.zentator.bigpospro.helpers.config.getDateWithFormat
import com.zentator.bigpospro.helpers.config.refreshShiftDrawer
import com.zentator.bigpospro.helpers.config.SqliteManager
import com.zentator.bigpospro.helpers.config.toInteger
import com.zentator.bigpospro.helpers.kitchenprint.PrinterData
import com.zentator.bigpospro.helpers.printer.PrinterAddEditSearch
import com.zentator.bigpospro.helpers.shiftreport.ShiftReport
import com.zentator.bigpospro.interfaces.OnClickRefresh
import com.zentator.bigpospro.interfaces.OnReturnValue
import com.zentator.bigpospro.interfaces.ViewPagerListener
import com.zentator.bigpospro.printerconfig.getSelectedBranchPref

import java.text.DateFormat
import java.text.ParseException
import java.util.Date

/**
 * Create it through newInstance so onCreate finds its arguments; when opening it in close mode,
 * set onResult before showing it.
 */
class ShiftReportActivity : BaseDialogFragment() {

  /**
   * Filled from the arguments in onCreate; together with terminal_id it selects the one shift row
   * and report that getShiftdata loads.
   */
  var shift_id: String = ""
  var terminal_id: String = ""
  /**
   * In close mode the action buttons are hidden, every load clears the stored shift id and may
   * auto-print, and the close button reports true through onResult.
   */
  var isCloseShift = false
  /**
   * Set in onCreateView before init reads it; true when the shown shift is not the current shift
   * of this terminal.
   */
  var isShowPrintOnly = false
  private lateinit var pagerAdapterView: MyPagerAdapter
  internal var mView: View? = null
  /**
   * Assigned only in addPagerFragments, so a refresh load must not run before the first full load
   * has built the pager.
   */
  lateinit var mCashDrawer: CashDrawerSummaryFragment
  /**
   * Holds the raw created_at text of the shift row; PrinterManager sends it as shiftCreatedDate
   * for the daily report.
   */
  var openShiftTime = ""
  var onResult: ((Boolean) -> Unit)? = null
  /**
   * Replaced on each load by ShiftReport.getShiftData; the list fields below are unpacked from it.
   */
  var shiftreportdic: HashMap<String, Any?> = hashMapOf()
  var cashdrawersummary: ArrayList<HashMap<String, Any>> = arrayListOf()
  var summary: ArrayList<HashMap<String, Any>> = arrayListOf()
  var paymentsummary: ArrayList<HashMap<String, Any>> = arrayListOf()
  var footerArr: ArrayList<HashMap<String, Any>> = arrayListOf()
  var swiftdata: HashMap<String, Any> = hashMapOf()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    arguments?.let {
      // Missing arguments leave shift_id and terminal_id empty and isCloseShift false.
      shift_id = it.getString(ARG_shift_id) ?: ""
      terminal_id = it.getString(ARG_terminal_id) ?: ""
      isCloseShift = it.getBoolean(ARG_isCloseShift)
    }
  }

  override fun onCreateView(
          inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
  ): View? {
    mView = layoutInflater.inflate(R.layout.activity_shift_report, container, false)
    // For example, a report opened for an older shift id, or for a shift of another terminal, sets
    // this to true and hides pay-in, pay-out and open drawer.
    isShowPrintOnly =
            shift_id != CommonUtils.getShiftID(context) || terminal_id != GetTerminalID(this)
    // init already loads the data and builds the pager, so the listeners are attached to a view
    // whose content is in place.
    init()
    handleClickListener()
    return mView
  }

  private fun handleClickListener() {
    // Read once, when the listeners are attached; the size checks below use this list for the
    // whole life of the view.
    val printerList = PrinterAddEditSearch.getAllPrinter()
    mView?.findViewById<TextView>(R.id.tvCloseShiftReport)?.setOnClickListener {
      // onResult fires only in close mode, and the dialog is dismissed in both modes.
      if (isCloseShift) {
        onResult?.invoke(true)
      }
      dismiss()
    }

    mView?.findViewById<TextView>(R.id.tvPayin)?.setOnClickListener {
      PayInFragment("PayIn", object : OnReturnValue {
        override fun onReturnValue(tag: String, tagBoolean: Boolean) {
          // A refresh load updates only the cash drawer fragment; the header totals and the other
          // pages keep the values from the first load.
          getShiftdata(true)
        }
      }).show(childFragmentManager, "dialog")
    }

    mView?.findViewById<TextView>(R.id.tvPayout)?.setOnClickListener {
      PayInFragment("PayOut", object : OnReturnValue {
        override fun onReturnValue(tag: String, tagBoolean: Boolean) {
          getShiftdata(true)
        }
      }).show(childFragmentManager, "dialog")
    }

    mView?.findViewById<TextView>(R.id.tvOpencashdrawer)?.setOnClickListener {
      if (printerList.size > 0) {
        // The callback is empty here; the chooser is only given the onlyOpenDrawer flag.
        ChoosePrinterDialogFragment(hashMapOf("onlyOpenDrawer" to true),object : OnClickRefresh {
          override fun onValuesReceive(position: Int, optionName: String, key: String) {

          }
        }).show(childFragmentManager, "dialog")
      } else {
        showToast(context, StringFile.printer_not_available_txt)
      }
    }

    mView?.findViewById<TextView>(R.id.tvPrintshiftreport)?.setOnClickListener {
      if (printerList.size > 0) {
        ChoosePrinterDialogFragment(hashMapOf("isShiftReport" to true), object : OnClickRefresh {
          override fun onValuesReceive(position: Int, optionName: String, key: String) {
            // optionName from the chooser is passed on as the printer id for a report of this
            // shift.
            PrinterManager(optionName)
          }
        }).show(childFragmentManager, "dialog")
      } else {
        showToast(context, StringFile.printer_not_available_txt)
      }
    }


    mView?.findViewById<TextView>(R.id.tvPrintDailyShiftReport)?.setOnClickListener {
      if (printerList.size > 0) {
        ChoosePrinterDialogFragment(hashMapOf("isShiftReport" to true), object : OnClickRefresh {
          override fun onValuesReceive(position: Int, optionName: String, key: String) {
            // Same chooser flags as the plain print, but PrinterManager is told to build the daily
            // report by open date instead of shift id.
            PrinterManager(optionName, true)
          }
        }).show(childFragmentManager, "dialog")
      } else {
        showToast(context, StringFile.printer_not_available_txt)
      }
    }


  }

  private fun init() {
    mView?.findViewById<TextView>(R.id.tvShiftreport)?.setFonts("B")
    mView?.findViewById<TextView>(R.id.tvShiftopen)?.setFonts("B")
    mView?.findViewById<TextView>(R.id.tvShiftStatus)?.setFonts("R")
    mView?.findViewById<TextView>(R.id.tvusername)?.setFonts("R")
    mView?.findViewById<TextView>(R.id.tvLabelNetsale)?.setFonts("B")
    mView?.findViewById<TextView>(R.id.tvTotalNetsale)?.setFonts("B")
    mView?.findViewById<TextView>(R.id.tvLabeltransaction)?.setFonts("B")
    mView?.findViewById<TextView>(R.id.tvTransaction)?.setFonts("B")
    mView?.findViewById<TextView>(R.id.tvLabelavgordervalue)?.setFonts("B")
    mView?.findViewById<TextView>(R.id.tvAvgordervalue)?.setFonts("B")
    mView?.findViewById<TextView>(R.id.tvPayin)?.setFonts("B")
    mView?.findViewById<TextView>(R.id.tvPayout)?.setFonts("B")
    mView?.findViewById<TextView>(R.id.tvOpencashdrawer)?.setFonts("B")
    mView?.findViewById<TextView>(R.id.tvCloseShiftReport)?.setFonts("B")
    mView?.findViewById<TextView>(R.id.tvPrintshiftreport)?.setFonts("B")
    mView?.findViewById<TextView>(R.id.tvPrintDailyShiftReport)?.setFonts("B")


    mView?.findViewById<TextView>(R.id.tvShiftreport)?.text = StringFile.Shift_Report_txt
    mView?.findViewById<TextView>(R.id.tvLabelNetsale)?.text = StringFile.Total_Net_Sales_txt
    mView?.findViewById<TextView>(R.id.tvLabeltransaction)?.text = StringFile.Transactions_txt
    mView?.findViewById<TextView>(R.id.tvLabelavgordervalue)?.text =
            StringFile.Average_Sale_Value_txt
    mView?.findViewById<TextView>(R.id.tvPayin)?.text = StringFile.Pay_In_txt
    mView?.findViewById<TextView>(R.id.tvPayout)?.text = StringFile.Pay_Out_txt
    mView?.findViewById<TextView>(R.id.tvOpencashdrawer)?.text = StringFile.Open_Cash_Drawer_txt
    mView?.findViewById<TextView>(R.id.tvPrintshiftreport)?.text = StringFile.Print_txt
    mView?.findViewById<TextView>(R.id.tvPrintDailyShiftReport)?.text =
            StringFile.Print_Daily_Shift_Report_txt

    mView?.findViewById<TextView>(R.id.tvCloseShiftReport)?.text = StringFile.close_txt
    mView?.findViewById<TextView>(R.id.tvCloseShiftReport)?.setTextColor(Colors.textcolor)


    // The header shows the close label in both close mode and print-only mode, and only then are
    // the cash actions hidden.
    if (isCloseShift || isShowPrintOnly) {
      mView?.findViewById<TextView>(R.id.tvShiftopen)?.text = StringFile.close_txt
      mView?.findViewById<TextView>(R.id.tvPayin)?.visibility = View.GONE
      mView?.findViewById<TextView>(R.id.tvPayout)?.visibility = View.GONE
      mView?.findViewById<TextView>(R.id.tvOpencashdrawer)?.visibility = View.GONE
    } else {
      mView?.findViewById<TextView>(R.id.tvShiftopen)?.text = StringFile.Open_txt

    }

    // In this layout the open/close label is always red; the else branch uses red only for closed
    // or print-only shifts.
    if (isBLayout(this)) {
      val dra = CommonUtils.Gradientdrawable()
      mView?.findViewById<RelativeLayout>(R.id.rlshiftreport)?.background = dra
      mView?.findViewById<TextView>(R.id.tvShiftopen)?.setTextColor(
              ContextCompat.getColor(
                      context, R.color.swipe_red
              )
      )
      mView?.findViewById<TextView>(R.id.tvTotalNetsale)?.setTextColor(
              ContextCompat.getColor(
                      context, R.color.coloryellow
              )
      )
      mView?.findViewById<TextView>(R.id.tvTransaction)?.setTextColor(
              ContextCompat.getColor(
                      context, R.color.coloryellow
              )
      )
      mView?.findViewById<TextView>(R.id.tvAvgordervalue)?.setTextColor(
              ContextCompat.getColor(
                      context, R.color.coloryellow
              )
      )
    } else {
      mView?.findViewById<RelativeLayout>(R.id.rlshiftreport)
              ?.setBackgroundColor(Colors.primerylightcolor)

      if (!isCloseShift && !isShowPrintOnly) {
        mView?.findViewById<TextView>(R.id.tvShiftopen)?.setTextColor(Colors.mainColor)
      } else {
        mView?.findViewById<TextView>(R.id.tvShiftopen)?.setTextColor(
                ContextCompat.getColor(
                        context, R.color.swipe_red
                )
        )
      }

      mView?.findViewById<TextView>(R.id.tvTotalNetsale)?.setTextColor(Colors.mainColor)
      mView?.findViewById<TextView>(R.id.tvTransaction)?.setTextColor(Colors.mainColor)
      mView?.findViewById<TextView>(R.id.tvAvgordervalue)?.setTextColor(Colors.mainColor)
    }
    // Runs last, after the visibility and colors above are set, so a load that fails leaves a
    // styled but empty header.
    getShiftdata()
  }

  private fun setReportdata() {
    // Takes its totals from the totalArr entry of the report map, not from the footerArr field,
    // and only its first row.
    val footerArr: ArrayList<HashMap<String, Any>> =
            checkArrayList(shiftreportdic["totalArr"])
    if (footerArr.isNotEmpty()) {
      mView?.findViewById<TextView>(R.id.tvTotalNetsale)?.text =
              footerArr[0]["Total Net Sales"].RoundingWithComma()
      // The count is read as a double and turned into an integer before it is shown.
      val transactions = (footerArr[0]["Transactions"]).anyDouble().toInteger().toString()
      mView?.findViewById<TextView>(R.id.tvTransaction)?.text = transactions
      val avgOderval = footerArr[0]["Average Order Value"].checkString("0").RoundingWithComma()
      mView?.findViewById<TextView>(R.id.tvAvgordervalue)?.text = avgOderval

    }

  }

  private fun setAdapter() {
    // A new adapter on each call; getShiftdata calls this only on a full load, not on a refresh.
    pagerAdapterView = MyPagerAdapter(childFragmentManager)
    addPagerFragments()
    mView?.findViewById<ViewPager>(R.id.viewpager)?.adapter = pagerAdapterView
    // Page changes reach onPageSelected through ViewPagerListener, which moves the indicator dots.
    mView?.findViewById<ViewPager>(R.id.viewpager)
            ?.addOnPageChangeListener(ViewPagerListener(::onPageSelected))

  }

  private fun onPageSelected(position: Int) {
    updateIndicators(position)
  }

  /**
   * index counts every child of the indicator layout, not only the image views, so the dots must
   * sit in page order with nothing before them.
   */
  private fun updateIndicators(position: Int) {
    val indicatorLayout: LinearLayout? = mView?.findViewById(R.id.llIndicator)
    indicatorLayout?.children?.forEachIndexed { index, view ->
      if (view is ImageView) {
        val imageResId =
                if (index == position) R.drawable.selected_dots else R.drawable.unselected_dots
        view.setImageResource(imageResId)
      }
    }
  }

  private fun addPagerFragments() {
    // Summary
    val cashDrawerSummary = hashMapOf<String, Any>(
            "cashdrawersummary" to cashdrawersummary,
            "footerArr" to footerArr,
            "shift_id" to shift_id,
            "shift_created_at" to openShiftTime
    )

    mCashDrawer = CashDrawerSummaryFragment.newInstance(cashDrawerSummary)

    // The first three pages always exist, in this order: summary, cash drawer, payments.
    pagerAdapterView.addFragments(
            SummaryFragment.newInstance(
                    hashMapOf(
                            "footerArr" to footerArr,
                            "summary" to summary
                    )
            )
    )

    // Cash Drawer Summary
    pagerAdapterView.addFragments(mCashDrawer)

    // Payment Summary
    pagerAdapterView.addFragments(
            PaymentsSummaryfragment.newInstance(
                    hashMapOf(
                            "paymentSummary" to paymentsummary,
                            "footerArr" to footerArr
                    )
            )
    )

    // Delivery and COD pages are added as a pair when either list has rows, so one of them may
    // show an empty list.
    if (checkArrayList(shiftreportdic["total_delivery_summary"]).isNotEmpty() || checkArrayList(shiftreportdic["COD_summary"]).isNotEmpty()) {
      //Total Delivery Summary
      pagerAdapterView.addFragments(
              TotalDeliverySummaryFragment.newInstance(
                      hashMapOf(
                              "total_delivery_summary" to checkArrayList(shiftreportdic["total_delivery_summary"]),
                              "footerArr" to footerArr
                      )
              )
      )

      //COD Summary
      pagerAdapterView.addFragments(
              CODDeliverySummaryFragment.newInstance(
                      hashMapOf(
                              "COD_summary" to checkArrayList(shiftreportdic["COD_summary"]),
                              "footerArr" to footerArr
                      )
              )
      )

      // The layout's fourth and fifth dots start hidden; they are shown here to match the two
      // extra pages.
      mView?.findViewById<ImageView>(R.id.imgFourthDot)?.visibility = View.VISIBLE
      mView?.findViewById<ImageView>(R.id.imgFifthDot)?.visibility = View.VISIBLE
    }

    // The booking page comes after any delivery pages; it makes the fourth dot visible even when
    // no delivery pages were added.
    if (checkArrayList(shiftreportdic["booking_summary"]).isNotEmpty()) {
      pagerAdapterView.addFragments(
              TotalBookingSummaryFragment.newInstance(
                      hashMapOf(
                              "booking_summary" to checkArrayList(shiftreportdic["booking_summary"]),
                              "footerArr" to footerArr
                      )
              )
      )

      mView?.findViewById<ImageView>(R.id.imgFourthDot)?.visibility = View.VISIBLE

    }
  }

  /**
   * Loads the shift row, then the report map. With isRefreshCashDrawer false it fills the header
   * and builds the pager. With true it only updates the existing cash drawer fragment.
   */
  private fun getShiftdata(isRefreshCashDrawer: Boolean = false) {
    // Quotes are doubled so the ids stay inside their SQL string literals
    val dataList: ArrayList<HashMap<String, Any?>> = SqliteManager.getSelectResult(
            "SELECT * from shift where id = '${shift_id.replace("'", "''")}' and terminalid = '${terminal_id.replace("'", "''")}' order by id DESC limit 1"
    )
    // When no row matches, the whole load is skipped, so no pager is built and mCashDrawer stays
    // unassigned.
    val shiftDetails =
            if (dataList.size > 0) checkHashMap(dataList[0]) else hashMapOf<String, Any?>()

    if (shiftDetails.isNotEmpty()) {
      val createdAt: String = shiftDetails["created_at"].checkString()
      openShiftTime = createdAt
      // Only the parse of created_at throws ParseException here. If it fails, only the open time
      // and user labels are skipped.
      @SuppressLint("SimpleDateFormat") val sdf: DateFormat =
              "yyyy-MM-dd HH:mm:ss".dateFormateWithTimeZone()
      var date: Date?
      try {
        // Loaded before the date is parsed, so a bad created_at still lets the lists and pages
        // load.
        shiftreportdic = ShiftReport.getShiftData(
                hashMapOf(
                        "shift_id" to shift_id,
                        "terminal_id" to terminal_id
                )
        )

        val userData = checkHashMap(shiftreportdic["userData"])
        // The pattern above reads text such as year-month-day with a 24-hour time, and the label
        // below shows it as a 12-hour time with weekday and month name.
        date = try { sdf.parse(createdAt) } catch (e: ParseException) { e.printStackTrace(); null }

        // The open time and user name are set together, only when the open time both exists and
        // parses.
        if (createdAt.isNotEmpty() && date != null) {
          mView?.findViewById<TextView>(R.id.tvShiftStatus)?.text = "${StringFile.Open_at_txt} ${
            getDateWithFormat(
                    "hh:mm a, EEEE MMM dd yyyy", date, getCurrentLocal(this)
            )
          }"
          mView?.findViewById<TextView>(R.id.tvusername)?.text =
                  "${StringFile.by_txt} ${(userData["firstname"].checkString())}"
        }

        // Each list is taken from its own key of the report map; the key names differ from the
        // field names, as with summaryArr and paymentsSummaryArr.
        footerArr = checkArrayList(shiftreportdic["footerArr"])
        swiftdata = checkHashMap(shiftreportdic["SwiftData"])
        summary = checkArrayList(shiftreportdic["summaryArr"])
        cashdrawersummary =
                checkArrayList(shiftreportdic["cashDrawerSummaryArr"])
        paymentsummary = checkArrayList(shiftreportdic["paymentsSummaryArr"])
        // The refresh path needs mCashDrawer from an earlier full load, since it is assigned only
        // in addPagerFragments.
        if (isRefreshCashDrawer) {
          mCashDrawer.setCashDrawerSummarydata(cashdrawersummary, footerArr)
        } else {
          setReportdata()
          setAdapter()
        }

        // Runs on every load in close mode, including refreshes, after the pages are in place.
        if (isCloseShift) {
          Preferences.removePreference(App.getContext(), "shift_id")
          refreshShiftDrawer()
          autoPrintShiftReport()
        }
      } catch (e: ParseException) {
        e.printStackTrace()
      }
    }
  }

  /**
   * Queues a shift report job through PrinterData for the given printer id, using the selected
   * branch's id and this dialog's terminal.
   */
  fun PrinterManager(printerID: String, isDailyShiftReport: Boolean = false) {
    val branchDetail = getSelectedBranchPref()
    val params = hashMapOf<String, Any?>()
    // A daily report sends the open time and an empty shift_id, so it is picked by date rather
    // than by this shift.
    if (isDailyShiftReport) {
      params["shiftCreatedDate"] = openShiftTime
      params["shift_id"] = ""
    } else {
      params["shift_id"] = shift_id
    }
    params["terminal_id"] = terminal_id
    params["branchID"] = branchDetail["id"].checkString()
    // The job type is a fixed value for every shift report sent from here, daily or not.
    params["type"] = "3"
    PrinterData.insertToPrinterManger(context, printerID, params)
  }

  /**
   * Prints only when checkPrintReportAfterCloseShift allows it, and then always as a report of
   * this shift, never the daily one.
   */
  fun autoPrintShiftReport() {
    val receiptPrinter = PrinterAddEditSearch.getReceiptPrinters()

    if (checkPrintReportAfterCloseShift()) {

      if (receiptPrinter.isNotEmpty()) {
        // Uses the id entry of the receipt printer map; with no receipt printer the user only gets
        // a toast.
        PrinterManager(receiptPrinter["id"].checkString())
      } else {
        showToast(context, StringFile.Receipt_printer_not_available_txt)
      }
    }
  }

  companion object {
    private const val ARG_shift_id = "shift_id"
    private const val ARG_terminal_id = "terminal_id"
    private const val ARG_isCloseShift = "isCloseShift"

    /**
     * isCloseShift defaults to false, which opens the report in view mode.
     */
    fun newInstance(
            shiftId: String, terminal_id: String, isCloseShift: Boolean = false
    ): ShiftReportActivity = ShiftReportActivity().apply {
      arguments = Bundle().apply {
        putString(ARG_shift_id, shiftId)
        putString(ARG_terminal_id, terminal_id)
        putBoolean(ARG_isCloseShift, isCloseShift)
      }
    }
  }

  override fun onResume() {
    super.onResume()
    // A transparent window background lets the layout's own background and shape show.
    // setCancelable(false) keeps back presses and outside taps from closing the dialog, so only
    // the close button ends it.
    dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    dialog?.setCancelable(false)
    val params = WindowManager.LayoutParams()
    params.copyFrom(dialog?.window?.attributes)
    val displayMetrics = DisplayMetrics()
    context.windowManager.defaultDisplay.getMetrics(displayMetrics)
    // Width and height are 90% of the display, so a 1080 by 1920 screen gives a 972 by 1728
    // dialog, centered.
    params.width = (displayMetrics.widthPixels * 0.9f).toInt()
    params.height = (displayMetrics.heightPixels * 0.9f).toInt()
    params.gravity = Gravity.CENTER
    dialog?.window?.attributes = params
  }

}
