/*
 * Prints a shift report, or a daily shift report, on an iMin printer over Bluetooth. init connects
 * the shared IminPrintUtils instance, then takes one of two paths. For Arabic or Urdu it prints a
 * single bitmap built by StarPrintShiftReport. For other languages it sets the page format and
 * separator bytes, then calls shiftReport, which lays the report out as text sections. The object
 * fields mIminPrintUtils, paperSize80mm and linePrint are shared state that init must set before
 * getTextLineImin, printFooter, printData or shiftReport run. Both paths finish by calling
 * release().
 */
package com.zentator.bigpospro.printerconfig.imin

import android.bluetooth.BluetoothDevice
import android.content.Context

import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.helpers.config.getSelectedLanguage
import com.zentator.bigpospro.helpers.config.checkBoolean
import com.zentator.bigpospro.helpers.config.EmployeeActivityLog
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkArrayList
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.insertEmployeeLogs
import com.zentator.bigpospro.helpers.config.getPaymentTypeInLanguage
import com.zentator.bigpospro.helpers.config.getTerminalDataFromLocal
import com.zentator.bigpospro.helpers.config.RoundingWithComma
import com.zentator.bigpospro.helpers.config.Split2ValueWithRoundingCombine
import com.zentator.bigpospro.helpers.config.toInteger
import com.zentator.bigpospro.helpers.shiftreport.ShiftReport
import com.zentator.bigpospro.printerconfig.isArabicOrUrduLang
import com.zentator.bigpospro.printerconfig.getPrintLineRawData
import com.zentator.bigpospro.printerconfig.star.receipts.StarPrintShiftReport
import com.imin.printerlib.IminPrintUtils

import java.util.HashMap

object IminShiftReportPrint {

    /**
     * Set only by init; any helper called before init throws UninitializedPropertyAccessException.
     */
    lateinit var mIminPrintUtils: IminPrintUtils
    val isBLE = false
    val isNormal = false

    // Style constants
    val NORMAL = 0
    /**
     * NORMAL and left are both 0, and BOLD and center are both 1. Style values go to setTextStyle
     * and alignment values go to setAlignment, so a shared number means different things in each
     * call.
     */
    val left = 0
    val BOLD = 1
    val center = 1
    val right = 2
    /**
     * Starts true and is reassigned only in the text path of init, as paperFormat == 0. It picks
     * every font size, column size and separator feed below.
     */
    var paperSize80mm = true

    /**
     * Raw bytes that getTextLineImin sends as a section divider. They are loaded only in the
     * non-Arabic path of init, so the Arabic path never touches them.
     */
    lateinit var linePrint: ByteArray
    // Column layouts
    val colsWidthArr2 = intArrayOf(7, 3)
    val colsAlign2 = intArrayOf(right, right)

    /**
     * Per-column font sizes for 80mm paper. colsSize258mm holds the smaller sizes used for any
     * other paperFormat.
     */
    val colsSize280mm = intArrayOf(25, 25)
    val colsSize258mm = intArrayOf(18, 18)

    /**
     * printData columns: two equal halves, with the label left-aligned and the value
     * right-aligned.
     */
    val colsWidthArr2Data = intArrayOf(5,5)
    val colsAlign2Data = intArrayOf(left,right)

    /**
     * paperFormat defaults to 1, which selects the smaller layout, because only 0 counts as 80mm.
     * dataDic is passed unchanged to either the bitmap renderer or shiftReport.
     */
    fun init(
        context: Context,
        device: BluetoothDevice,
        paperFormat: Int = 1, dataDic: Map<String, Any?>
    ) {

        mIminPrintUtils = IminPrintUtils.getInstance(context)
        mIminPrintUtils.initPrinter(IminPrintUtils.PrintConnectType.BLUETOOTH, device)

        // In this path the whole report is printed as one image. paperFormat is not applied here.
        // If the renderer returns null, nothing is printed, but the printer is still released.
        if (isArabicOrUrduLang()) {
            val bitmap1 = StarPrintShiftReport.starPrintShiftReport(context, dataDic)
            if (bitmap1 != null) {
                mIminPrintUtils.printBMPBitmap(bitmap1)
                mIminPrintUtils.printAndFeedPaper(100)
                mIminPrintUtils.partialCut()
            }
            mIminPrintUtils.release()
        } else {
            // The order matters here. paperSize80mm and linePrint must be set before shiftReport,
            // because every section divider and font size reads them. For example, paperFormat 0
            // gives title size 40, while paperFormat 1 gives title size 30.
            mIminPrintUtils.setPageFormat(paperFormat)
            paperSize80mm = paperFormat == 0
            linePrint = getPrintLineRawData(context)

            shiftReport(dataDic)
        }
    }

    /**
     * Draws a bold divider line and then restores NORMAL style. On 80mm paper the feeds before and
     * after the line are 0; otherwise each feed is 15, which adds space around the line.
     */
    fun getTextLineImin(){
        mIminPrintUtils.setTextStyle(BOLD)
        mIminPrintUtils.printAndFeedPaper(if (paperSize80mm) 0 else 15)
        mIminPrintUtils.sendRAWData(linePrint)
        mIminPrintUtils.printAndFeedPaper(if (paperSize80mm) 0 else 15)
        mIminPrintUtils.setTextStyle(NORMAL)
    }

    /**
     * Used only for the closing totals block, where both the label and the value sit right-aligned
     * in a wide label column.
     */
    fun printFooter(arr: Array<String>) {
        mIminPrintUtils.printColumnsText(
            arr,
            colsWidthArr2,
            colsAlign2,
            if (paperSize80mm) colsSize280mm else colsSize258mm // Adjusted font sizes
        )
    }

    /**
     * Prints one label/value row. Every section except the closing totals uses this.
     */
    fun printData(arr: Array<String>) {
        mIminPrintUtils.printColumnsText(
            arr,
            colsWidthArr2Data,
            colsAlign2Data,
            if (paperSize80mm) colsSize280mm else colsSize258mm // Adjusted font sizes
        )
    }




    /**
     * Reads the report through ShiftReport.getShiftData, then prints these sections in order:
     * header, summary, total tendered, cash drawer (non-daily only), payments, delivery and COD,
     * booking, and closing totals. It ends with feed, cut and release. Every value goes through a
     * check helper first, so absent keys reach the printer as whatever those helpers return.
     */
    fun shiftReport(dataDic: Map<String, Any?>) {
        val currencySign = CommonUtils.getCurrencySign()
        val reportData = ShiftReport.getShiftData(dataDic)
        val swiftData = checkHashMap(reportData["SwiftData"])
        val userData = checkHashMap(reportData["userData"])
        val summaryArr = checkArrayList(reportData["summaryArr"])
        val teraminalID = checkString(reportData["teraminalID"], "")
        val cashDrawerSummaryArr = checkArrayList(reportData["cashDrawerSummaryArr"])
        val paymentsSummaryArr = checkArrayList(reportData["paymentsSummaryArr"])
        val CODSummaryArr = checkArrayList(reportData["COD_summary"])
        val totalDeliverySummaryArr = checkArrayList(reportData["total_delivery_summary"])
        val BookingSummaryArr = checkArrayList(reportData["booking_summary"])
        val totalArr = checkArrayList(reportData["totalArr"])
        val footerArr = checkArrayList(reportData["footerArr"])
        // The daily flag chooses which activity log entry is written. The entry is inserted before
        // any printing starts, so it is logged even if printing later fails.
        val isDailyShift = reportData["isDailyShiftReport"].checkBoolean()
        insertEmployeeLogs(
            "Print",
            if (isDailyShift) EmployeeActivityLog.print_daily_shift_report_Dis else EmployeeActivityLog.print_shift_report_Dis
        )

        // Header section
        mIminPrintUtils.apply {
            val headerText = StringFile.Shift_Report_txt
            setTextStyle(BOLD)
            setAlignment(center)
            if (paperSize80mm) setTextSize(40) else setTextSize(30)
            printText(headerText + "\n", 1)
            setTextSize(if (paperSize80mm) 25 else 20)
            setTextStyle(NORMAL)
            setAlignment(left)

            if (userData.isNotEmpty()) {
                val empMsg = StringFile.User_Name_txt
                // First and last name are joined with a space and then trimmed. For example, "Ann"
                // with an empty last name becomes "Ann". When both parts are empty the result is
                // empty and the row is skipped.
                val empName = (userData["firstname"].checkString() + " " + userData["lastname"].checkString()).trim()
                if (empName.isNotEmpty()) printData(arrayOf(empMsg, empName))
            }

            // Branch details
            val branchMsg = StringFile.Branch_Name_txt
            printData(arrayOf(branchMsg, CommonUtils.getBranchDataJSON()["name"].checkString()))

            // Shift details
            if (!isDailyShift) {
                val shiftId = StringFile.Shift_has_txt
                val shiftIdVal = swiftData["id"].checkString()
                printData(arrayOf(shiftId, shiftIdVal))
            }
            val terminalHeading = StringFile.Terminal_Name_txt
            val terminalName = this@IminShiftReportPrint.getTerminalDataFromLocal(teraminalID)
            printData(arrayOf(terminalHeading, terminalName))

            // A single shift takes its start and end from the shift record's created_at and
            // updated_at. A daily report takes them from dailyShiftStartDate and
            // dailyShiftEndDate. Either one falls back to "-" before conversion.
            val shiftStartDate = if (!isDailyShift) swiftData["created_at"].checkString("-") else reportData["dailyShiftStartDate"].checkString("-")
            val shiftEndDate = if (!isDailyShift) swiftData["updated_at"].checkString("-") else reportData["dailyShiftEndDate"].checkString("-")

            val startDate = CommonUtils.convertDateToStringShiftRrport(shiftStartDate)
            val endDate = CommonUtils.convertDateToStringShiftRrport(shiftEndDate)

            val startMsg = StringFile.Start_Date_txt
            val endMsg = StringFile.End_Date_txt
            printData(arrayOf(startMsg, startDate))
            printData(arrayOf(endMsg, endDate))

            printText("\n")
            printText("\n")
            // Summary Section

            setTextStyle(BOLD)
            setAlignment(center)
            if (paperSize80mm) setTextSize(28) else setTextSize(23)
            printText(StringFile.Summary_txt, 1)
            getTextLineImin()

            setTextSize(if (paperSize80mm) 25 else 20)
            setTextStyle(NORMAL)

            // Each summary entry prints 14 rows. If there are several entries, they repeat one
            // after another under the same heading.
            if (summaryArr.size > 0) {
                for (i in summaryArr.indices) {
                    val summaryItem = checkHashMap(summaryArr[i])
                    printData(arrayOf(StringFile.Gross_Sales_txt, summaryItem["Gross Sales"].RoundingWithComma()))
                    printData(arrayOf(StringFile.Refunds_txt, summaryItem["Refunds"].RoundingWithComma()))
                    printData(arrayOf(StringFile.cancel_txt, summaryItem["Cancels"].RoundingWithComma()))
                    // The combined key holds two values, and "/" is the separator passed to
                    // Split2ValueWithRoundingCombine. The two values print in one row.
                    printData(arrayOf(StringFile.product_fullbill_promotion_txt, Split2ValueWithRoundingCombine(summaryItem["ItemPromotionDiscount/PromotionDiscount"], "/")))
                    printData(arrayOf(StringFile.product_fullbill_discount_txt, Split2ValueWithRoundingCombine(summaryItem["ItemDiscount/Discount"], "/")))
                    printData(arrayOf(StringFile.Net_Sales_txt, summaryItem["Net Sales"].RoundingWithComma()))
                    printData(arrayOf(StringFile.Rounding_txt, summaryItem["Rounding"].RoundingWithComma()))
                    printData(arrayOf(StringFile.surcharge_txt_small, summaryItem["Surcharge"].RoundingWithComma()))
                    printData(arrayOf(StringFile.redeem_txt, summaryItem["Redeemed"].RoundingWithComma()))
                    printData(arrayOf(StringFile.Tax_Service_Charge_txt, Split2ValueWithRoundingCombine(summaryItem["Tax/Service Charge"], "/")))
                    printData(arrayOf(StringFile.take_away_charge_txt, summaryItem["Take Away"].RoundingWithComma()))
                    printData(arrayOf(StringFile.Creditcard_CHARGE_txt_small, summaryItem["CreditCardCharge"].RoundingWithComma()))
                    printData(arrayOf(StringFile.debitcard_CHARGE_txt_small, summaryItem["DebitCardCharge"].RoundingWithComma()))
                    printData(arrayOf(StringFile.delivery_fees_txt, summaryItem["DeliveryFees"].RoundingWithComma()))
                }
            }
            getTextLineImin()
            setTextSize(if (paperSize80mm) 25 else 20)
            // Only the first footerArr entry is read, here and in every later footer block. It
            // supplies Total Tendered, Over/Short, Total, DeliveryTotal, CODTotal and
            // TotalBookingSummary.
            if (footerArr.size > 0) {
                val data = checkHashMap(footerArr[0])
                setTextStyle(BOLD)
                var totalMsg = arrayOf("","")
                // The label carries the currency sign in parentheses. For example, with sign "$"
                // the label ends in "($)", and the rounded amount goes in the right column.
                totalMsg[0] = StringFile.Total_Tendere_txt + "(" + currencySign + ")"
                totalMsg[1] = data["Total Tendered"].RoundingWithComma()
                printData(totalMsg)
                setTextStyle(NORMAL)
            }

            // The cash drawer section and its Over/Short line are left out of daily reports.
            if (!isDailyShift) {
                printText("\n")
                printText("\n")
                setTextStyle(BOLD)
                setAlignment(center)
                if (paperSize80mm) setTextSize(28) else setTextSize(23)
                printText(StringFile.Cash_Drawer_Summary_txt, 1)
                getTextLineImin()
                setTextSize(if (paperSize80mm) 25 else 20)
                setTextStyle(NORMAL)
                if (cashDrawerSummaryArr.size > 0) {
                    for (i in cashDrawerSummaryArr.indices) {
                        val item = checkHashMap(cashDrawerSummaryArr[i])
                        printData(arrayOf(StringFile.Opening_Amount_txt, item["Opening Amount"].RoundingWithComma()))
                        printData(arrayOf(StringFile.Cash_Sales_txt, item["Cash Sales"].RoundingWithComma()))
                        printData(arrayOf(StringFile.Cash_Deposit_txt, item["Cash Deposit"].RoundingWithComma()))
                        printData(arrayOf(StringFile.Cash_Refunds_txt, item["Cash Refunds"].RoundingWithComma()))
                        printData(arrayOf(StringFile.Cash_Rounding_txt, item["Cash Rounding"].RoundingWithComma()))
                        // Pay In/Out is split on "/-", unlike the "/" used for the other paired
                        // values.
                        printData(arrayOf(StringFile.Pay_In_Out_txt, Split2ValueWithRoundingCombine(item["Pay In/Out"], "/-")))
                        printData(arrayOf(StringFile.drawer_expert_and_actual_txt, Split2ValueWithRoundingCombine(item["Drawer Expected/Actual"], "/")))
                    }
                }
                getTextLineImin()
                setTextSize(if (paperSize80mm) 25 else 20)
                if (footerArr.size > 0) {
                    val data = checkHashMap(footerArr[0])
                    setTextStyle(BOLD)
                    printData(arrayOf(StringFile.over_short_txt +"("+currencySign+")", data["Over/Short"].RoundingWithComma()))
                    setTextStyle(NORMAL)
                }
            }

            printText("\n")
            printText("\n")
            setTextStyle(BOLD)
            setAlignment(center)
            if (paperSize80mm) setTextSize(28) else setTextSize(23)
            printText(StringFile.Payments_Summary_txt, 1)
            getTextLineImin()
            setTextSize(if (paperSize80mm) 25 else 20)
            setTextStyle(NORMAL)
            if (paymentsSummaryArr.size > 0) {
                for (i in paymentsSummaryArr.indices) {
                    val item = checkHashMap(paymentsSummaryArr[i])
                    // Payment titles are translated into the selected language before printing.
                    // Their amounts are rounded the same way as the summary rows.
                    val pmsg = item["title"].checkString().getPaymentTypeInLanguage(this@IminShiftReportPrint.getSelectedLanguage())
                    printData(arrayOf(pmsg, item["value"].RoundingWithComma()))
                }
            }
            getTextLineImin()
            setTextSize(if (paperSize80mm) 25 else 20)
            if (footerArr.size > 0) {
                val data = checkHashMap(footerArr[0])
                setTextStyle(BOLD)
                printData(arrayOf(StringFile.total_txt+"("+currencySign+")", data["Total"].RoundingWithComma()))
                setTextStyle(NORMAL)
            }

            getTextLineImin()
            setTextSize(if (paperSize80mm) 25 else 20)
            printText("\n")
            printText("\n")

            // If either list has entries, both the delivery heading and the COD heading are
            // printed, along with their footer totals. A list with no entries still gets its
            // heading and total.
            if (totalDeliverySummaryArr.size > 0 || CODSummaryArr.size > 0){
                setTextStyle(BOLD)
                setAlignment(center)
                if (paperSize80mm) setTextSize(28) else setTextSize(23)
                printText(StringFile.total_delivery_summary_txt, 1)
                getTextLineImin()
                setTextSize(if (paperSize80mm) 25 else 20)
                setTextStyle(NORMAL)
                if (totalDeliverySummaryArr.size > 0) {
                    for (i in totalDeliverySummaryArr.indices) {
                        val item = checkHashMap(totalDeliverySummaryArr[i])
                        printData(arrayOf(item["title"].checkString(), item["value"].RoundingWithComma()))
                    }
                }
                getTextLineImin()
                setTextSize(if (paperSize80mm) 25 else 20)
                if (footerArr.size > 0) {
                    val data = checkHashMap(footerArr[0])
                    setTextStyle(BOLD)
                    printData(arrayOf(StringFile.total_txt+"("+currencySign+")", data["DeliveryTotal"].RoundingWithComma()))
                    setTextStyle(NORMAL)
                }

                getTextLineImin()
                setTextSize(if (paperSize80mm) 25 else 20)
                printText("\n")
                printText("\n")

                // Cod summary section

                setTextStyle(BOLD)
                setAlignment(center)
                if (paperSize80mm) setTextSize(28) else setTextSize(23)
                printText(StringFile.cod_delivery_summary_txt, 1)
                getTextLineImin()
                setTextSize(if (paperSize80mm) 25 else 20)
                setTextStyle(NORMAL)
                // Each COD entry supplies its own title and value, so the row labels come from the
                // data rather than StringFile.
                if (CODSummaryArr.size > 0) {
                    for (i in CODSummaryArr.indices) {
                        val item = checkHashMap(CODSummaryArr[i])
                        printData(arrayOf(item["title"].checkString(), item["value"].RoundingWithComma()))
                    }
                }
                getTextLineImin()
                setTextSize(if (paperSize80mm) 25 else 20)
                if (footerArr.size > 0) {
                    val data = checkHashMap(footerArr[0])
                    setTextStyle(BOLD)
                    printData(arrayOf(StringFile.total_txt+"("+currencySign+")", data["CODTotal"].RoundingWithComma()))
                    setTextStyle(NORMAL)
                }
                getTextLineImin()
                setTextSize(if (paperSize80mm) 25 else 20)

            }

            // The booking section is printed only when it has entries, unlike the COD section
            // above.
            if (BookingSummaryArr.size > 0) {
                setTextStyle(BOLD)
                setAlignment(center)
                if (paperSize80mm) setTextSize(28) else setTextSize(23)
                printText(StringFile.total_booking_summary_txt, 1)
                getTextLineImin()
                setTextSize(if (paperSize80mm) 25 else 20)
                setTextStyle(NORMAL)
                if (BookingSummaryArr.size > 0) {
                    for (i in BookingSummaryArr.indices) {
                        val item = checkHashMap(BookingSummaryArr[i])
                        printData(arrayOf(item["title"].checkString(), item["value"].RoundingWithComma()))
                    }
                }
                getTextLineImin()
                setTextSize(if (paperSize80mm) 25 else 20)
                if (footerArr.size > 0) {
                    val data = checkHashMap(footerArr[0])
                    setTextStyle(BOLD)
                    printData(arrayOf(StringFile.total_txt+"("+currencySign+")", data["TotalBookingSummary"].RoundingWithComma()))
                    setTextStyle(NORMAL)
                }
                getTextLineImin()
                setTextSize(if (paperSize80mm) 25 else 20)
                printText("\n")
                printText("\n")
            }

            // Total Net Sales Values
            if (totalArr.size > 0) {
                for (i in totalArr.indices) {
                    val item = checkHashMap(totalArr[i])
                    setTextStyle(BOLD)
                    printFooter(arrayOf(StringFile.Total_Net_Sales_txt+"("+currencySign+")", item["Total Net Sales"].RoundingWithComma()))
                    printFooter(arrayOf(StringFile.Transactions_txt, item["Transactions"].toInteger().toString()))
                    printFooter(arrayOf(StringFile.Average_Sale_Value_txt+"("+currencySign+")",  item["Average Order Value"].RoundingWithComma()))
                    setTextStyle(NORMAL)
                }
            }
            printText("\n")
            // Feeds 100 and cuts, then releases the printer obtained in init. To print another
            // report, init must run again first.
            printAndFeedPaper(100)
            partialCut()
            release()
        }
    }
}
