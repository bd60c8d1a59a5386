/*
 * Prints a shift report or a daily shift report on a Sunmi printer. For Arabic or Urdu it prints
 * one rendered bitmap; for other languages it prints text and table rows. initWithPrintShiftReport
 * is the only public entry point. It fetches the shared helper and initialises the printer, and on
 * the text path it stores the paper width and base font size in object state before calling
 * shiftReport. shiftReport takes its section lists from ShiftReport.getShiftData and logs an
 * employee activity. It then prints header, body, summary, cash drawer, payments, delivery,
 * booking and totals in that fixed order, and ends with a feed and a cut. printData and
 * printFooter read paperSize80mm, so they must run only after it has been set.
 */
package com.zentator.bigpospro.printerconfig.sunmi.receipts

import android.content.Context
import android.graphics.Bitmap

import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.helpers.config.EmployeeActivityLog
import com.zentator.bigpospro.helpers.config.RoundingWithComma
import com.zentator.bigpospro.helpers.config.Split2ValueWithRoundingCombine
import com.zentator.bigpospro.helpers.config.checkArrayList
import com.zentator.bigpospro.helpers.config.checkBoolean
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.getPaymentTypeInLanguage
import com.zentator.bigpospro.helpers.config.getSelectedLanguage
import com.zentator.bigpospro.helpers.config.getTerminalDataFromLocal
import com.zentator.bigpospro.helpers.config.insertEmployeeLogs
import com.zentator.bigpospro.helpers.config.toInteger
import com.zentator.bigpospro.helpers.shiftreport.ShiftReport
import com.zentator.bigpospro.printerconfig.isArabicOrUrduLang
import com.zentator.bigpospro.printerconfig.star.receipts.StarPrintShiftReport
import com.zentator.bigpospro.printerconfig.sunmi.SunmiPrintHelper

import java.util.HashMap

/**
 * Because this is an object, its mutable fields keep the values from the most recent
 * initWithPrintShiftReport call until the next one overwrites them.
 */
object SunmiShiftReportPrint {
    /**
     * Starts as true and is reassigned only on the non-Arabic path, so the bitmap path leaves the
     * value set by an earlier report in place.
     */
    private var paperSize80mm: Boolean = true
    private val isBLE: Boolean = false
    /**
     * Assigned at the start of initWithPrintShiftReport. Every private method here dereferences
     * it, so calling any of them before that throws UninitializedPropertyAccessException.
     */
    lateinit var mSunminPrintHelper: SunmiPrintHelper

    /**
     * These codes go both to setAlign and into the column alignment arrays below.
     */
    private val left = 0
    private val center = 1
    private val right = 2

    // col widths and alignments
    private val colsWidthArr2 = intArrayOf(7, 3)
    /**
     * Footer layout used by printFooter: widths 7 and 3 from colsWidthArr2, with both the label
     * and the value column right-aligned.
     */
    private val colsAlign2 = intArrayOf(
        right,
        right
    )

    /**
     * Table text size passed by printData and printFooter: 25 when paperSize80mm is true, 18
     * otherwise.
     */
    private val colsSize280mm = 25.0f
    private val colsSize258mm = 18.0f
    /**
     * Base text size that every heading restores after printing. It is 0 until
     * initWithPrintShiftReport sets it to 25 on 80mm paper or 20 otherwise.
     */
    private var originalFontSize = 0.0f

    /**
     * Layout for ordinary rows in printData: equal widths 5 and 5, with the label left-aligned and
     * the value right-aligned.
     */
    private val colsWidthArr2Data = intArrayOf(5, 5)
    private val colsAlign2Data = intArrayOf(left, right)

    /**
     * dataDic is passed through unchanged, either to StarPrintShiftReport for the bitmap or to
     * ShiftReport.getShiftData via shiftReport. The printer is initialised once here, before
     * either path prints anything.
     */
    fun initWithPrintShiftReport(
        context: Context,
        dataDic: HashMap<String, Any?>
    ) {

        // The helper must be fetched and initialised before the language check, because both
        // branches print through it.
        mSunminPrintHelper = SunmiPrintHelper.getInstance()
        mSunminPrintHelper.initPrinter()

        // Arabic or Urdu reports are rendered as a single image by the Star receipt builder and
        // sent as a bitmap, so none of the table helpers below are used.
        if (isArabicOrUrduLang()) {
            val printReport: Bitmap? = StarPrintShiftReport.starPrintShiftReport(context, dataDic)
            // When the builder returns null, nothing is printed, fed or cut for this report.
            printReport?.let {
                mSunminPrintHelper.printBitmap(printReport)

                // Same 30-unit feed and cut that the text path uses at the end of shiftReport.
                mSunminPrintHelper.feedPaper(30)
                mSunminPrintHelper.cutpaper()
            }
        } else {
            // Paper width and base font must be stored before shiftReport, because printData,
            // printFooter and every heading reset read them.
            paperSize80mm = mSunminPrintHelper.isPrint80mm
            originalFontSize = if (paperSize80mm) 25.0f else 20.0f

            shiftReport(dataDic)
        }
    }

    /**
     * Prints a separator: a feed, a horizontal rule, then another feed. It is used between each
     * section heading and its rows and again before each bold total.
     */
    private fun getTextLineImin() {

        mSunminPrintHelper.feedPaper()
        mSunminPrintHelper.printHorizontalLine()
        mSunminPrintHelper.feedPaper()
    }

    /**
     * Used only for the closing totals rows, with the 7/3 right-aligned layout and the same
     * paper-dependent text size as printData.
     */
    private fun printFooter(values: Array<String>) {

        mSunminPrintHelper.printTable(
            values,
            colsWidthArr2,
            colsAlign2,
            if (paperSize80mm) colsSize280mm else colsSize258mm
        )

    }

    /**
     * Prints one label/value pair as a two-column table row. The text size comes from
     * paperSize80mm, not from the last setTextSize call.
     */
    private fun printData(values: Array<String>) {

        mSunminPrintHelper.printTable(
            values,
            colsWidthArr2Data,
            colsAlign2Data,
            if (paperSize80mm) colsSize280mm else colsSize258mm
        )

    }

    /**
     * Each section is either printed or skipped as a whole, based on isDailyShiftReport or on
     * whether its list is empty. Within a section, rows come from fixed keys of each list entry.
     */
    private fun shiftReport(dataDic: HashMap<String, Any?>) {

        // All later reads go through the check* helpers on this map, so a missing key is handled
        // by those helpers rather than by a cast here.
        val shiftDataDic = ShiftReport.getShiftData(dataDic)
        val currency = CommonUtils.getCurrencySign()

        // SwiftData supplies the shift id and its created_at and updated_at dates. footerArr's
        // first map supplies every bold section total further down.
        val SwiftData = shiftDataDic["SwiftData"].checkHashMap()
        val userData = shiftDataDic["userData"].checkHashMap()
        val summaryArr = shiftDataDic["summaryArr"].checkArrayList()
        val teraminalID = shiftDataDic["teraminalID"].checkString()
        val CashDrawer_summaryArr =
            shiftDataDic["cashDrawerSummaryArr"].checkArrayList()
        val paymentsSummaryArr =
            shiftDataDic["paymentsSummaryArr"].checkArrayList()
        val COD_summaryArr = shiftDataDic["COD_summary"].checkArrayList()
        val total_delivery_summaryArr =
            shiftDataDic["total_delivery_summary"].checkArrayList()
        val booking_summaryArr = shiftDataDic["booking_summary"].checkArrayList()
        val totalArr = shiftDataDic["totalArr"].checkArrayList()
        val footerArr = shiftDataDic["footerArr"].checkArrayList()
        val isDailyShiftReport =
            shiftDataDic["isDailyShiftReport"].checkBoolean()

        // The activity log is written before anything is printed. Its description constant depends
        // on whether this is a daily report or a single shift.
        insertEmployeeLogs(
            "Print",
            if (isDailyShiftReport) {
                EmployeeActivityLog.print_daily_shift_report_Dis
            } else {
                EmployeeActivityLog.print_shift_report_Dis
            }
        )

        //HEADER
        val shiftRrport = StringFile.Shift_Report_txt

        // Headings switch to bold and a larger size (40 on 80mm paper, 30 otherwise), then restore
        // originalFontSize and end bold so the rows below print at normal weight.
        mSunminPrintHelper.setBold()
        mSunminPrintHelper.setAlign(center)
        mSunminPrintHelper.setTextSize(if (paperSize80mm) 40f else 30f)
        mSunminPrintHelper.printText("$shiftRrport\n")
        mSunminPrintHelper.setTextSize(originalFontSize)
        mSunminPrintHelper.endBold()
        mSunminPrintHelper.feedPaper(5)
        //END HEADER

        //BODY
        mSunminPrintHelper.setAlign(left)

        // First and last names are joined with a space and then trimmed. For example, firstname
        // "Ana" and an empty lastname give "Ana " and then "Ana"; two empty names give "" and the
        // user row is skipped.
        val userName = StringFile.User_Name_txt
        val userDataString = "${
            userData["firstname"].checkString()
        } ${userData["lastname"].checkString()}"
            .trim()

        val userDataString2 = "$userDataString"
        val userData2Length = userDataString2.length
        if (userData2Length > 0) {
            printData(
                arrayOf(
                    userName,
                    userDataString2
                )
            )
        }

        val branchName = StringFile.Branch_Name_txt
        // Unlike the user row, the branch row is printed even when the name is empty.
        val branchData = CommonUtils.getBranchDataJSON()["name"]
        val branchDataString2 = "${branchData.checkString()}"
        printData(
            arrayOf(
                branchName,
                branchDataString2
            )
        )

        // Only a single shift has an id to show; daily reports skip this row.
        if (!isDailyShiftReport) {
            printData(
                arrayOf(
                    StringFile.Shift_has_txt,
                    SwiftData["id"].checkString()
                )
            )
        }

        val terminalName = StringFile.Terminal_Name_txt

        val terminalData = getTerminalDataFromLocal(teraminalID)
        printData(
            arrayOf(
                terminalName,
                terminalData
            )
        )

        val startDate = StringFile.Start_Date_txt
        val endDate = StringFile.End_Date_txt

        // Defaults to "-" when the shift map has no date. For daily reports both values are
        // replaced below with dates stored at the top level of shiftDataDic, not inside SwiftData.
        var createAt = SwiftData["created_at"].checkString("-")
        var updateAt = SwiftData["updated_at"].checkString("-")

        if (isDailyShiftReport) {
            createAt = shiftDataDic["dailyShiftStartDate"].checkString("-")
            updateAt = shiftDataDic["dailyShiftEndDate"].checkString("-")
        }

        // Both dates go through the same conversion, whichever source they came from, including
        // the "-" default.
        createAt = CommonUtils.convertDateToStringShiftRrport(createAt)
        updateAt = CommonUtils.convertDateToStringShiftRrport(updateAt)

        printData(
            arrayOf(
                startDate,
                createAt
            )
        )
        printData(
            arrayOf(
                endDate,
                updateAt
            )
        )
        mSunminPrintHelper.feedPaper(5)
        //END BODY

        //SUMMARY
        mSunminPrintHelper.setAlign(center)
        mSunminPrintHelper.setBold()
        // Section headings use 28 on 80mm paper and 23 otherwise, which is smaller than the 40/30
        // report title.
        mSunminPrintHelper.setTextSize(if (paperSize80mm) 28f else 23f)
        val summary = StringFile.Summary_txt
        mSunminPrintHelper.printText("$summary\n")
        mSunminPrintHelper.setTextSize(originalFontSize)
        mSunminPrintHelper.endBold()

        getTextLineImin()

        // Each summaryArr entry prints the same 14 rows in a fixed order. Two or more entries
        // therefore print repeated blocks under one heading, and an empty list prints only the
        // heading and separators.
        for (i in 0 until summaryArr.size) {
            val summaryDataDic =
                summaryArr[i].checkHashMap()

            val grossSale = StringFile.Gross_Sales_txt
            val grossSalesString =
                summaryDataDic["Gross Sales"].RoundingWithComma()
            printData(
                arrayOf(
                    grossSale,
                    grossSalesString
                )
            )

            val refund = StringFile.Refunds_txt
            val refundString =
                summaryDataDic["Refunds"].RoundingWithComma()
            printData(
                arrayOf(
                    refund,
                    refundString
                )
            )

            val cancel = StringFile.cancel_txt
            val cancelString =
                summaryDataDic["Cancels"].RoundingWithComma()
            printData(
                arrayOf(
                    cancel,
                    cancelString
                )
            )

            // The "ItemPromotionDiscount/PromotionDiscount" value, like the other slash-named
            // keys, is formatted by Split2ValueWithRoundingCombine with "/" as the separator
            // instead of RoundingWithComma.
            val advancePaymentDiscount = StringFile.product_fullbill_promotion_txt
            val advancePaymentDiscountString =
                summaryDataDic["ItemPromotionDiscount/PromotionDiscount"].Split2ValueWithRoundingCombine("/")
            printData(
                arrayOf(
                    advancePaymentDiscount,
                    advancePaymentDiscountString
                )
            )

            val productfullbillDiscount = StringFile.product_fullbill_discount_txt
            // Same two-part formatting as the row above, using the "ItemDiscount/Discount" key.
            val productfullbillDiscountString =
                summaryDataDic["ItemDiscount/Discount"].Split2ValueWithRoundingCombine("/")

            printData(
                arrayOf(
                    productfullbillDiscount,
                    productfullbillDiscountString
                )
            )

            val netSales = StringFile.Net_Sales_txt
            val netSalesString =
                summaryDataDic["Net Sales"].RoundingWithComma()
            printData(
                arrayOf(
                    netSales,
                    netSalesString
                )
            )

            val rounding = StringFile.Rounding_txt
            val roundingString =
                summaryDataDic["Rounding"].RoundingWithComma()
            printData(
                arrayOf(
                    rounding,
                    roundingString
                )
            )

            val surcharge = StringFile.surcharge_txt_small
            val surchargeString =
                summaryDataDic["Surcharge"].RoundingWithComma()
            printData(
                arrayOf(
                    surcharge,
                    surchargeString
                )
            )

            val redeem = StringFile.redeem_txt
            val redeemString =
                summaryDataDic["Redeemed"].RoundingWithComma()
            printData(
                arrayOf(
                    redeem,
                    redeemString
                )
            )

            // Tax and service charge share one row through the "/" separator.
            val taxCharge = StringFile.Tax_Service_Charge_txt
            val taxServiceCharges =
                summaryDataDic["Tax/Service Charge"].Split2ValueWithRoundingCombine("/")
            printData(
                arrayOf(
                    taxCharge,
                    taxServiceCharges
                )
            )

            val takeAwayCharge = StringFile.take_away_charge_txt
            val takeAwayServiceCharges =
                summaryDataDic["Take Away"].RoundingWithComma()
            printData(
                arrayOf(
                    takeAwayCharge,
                    takeAwayServiceCharges
                )
            )

            val creditCardCharge = StringFile.Creditcard_CHARGE_txt_small
            val creditCardChargeString =
                summaryDataDic["CreditCardCharge"].RoundingWithComma()
            printData(
                arrayOf(
                    creditCardCharge,
                    creditCardChargeString
                )
            )

            val debitCardCharge = StringFile.debitcard_CHARGE_txt_small
            val debitCardChargeString =
                summaryDataDic["DebitCardCharge"].RoundingWithComma()
            printData(
                arrayOf(
                    debitCardCharge,
                    debitCardChargeString
                )
            )

            val deliveryfees = StringFile.delivery_fees_txt
            val deliveryfeesString =
                summaryDataDic["DeliveryFees"].RoundingWithComma()
            printData(
                arrayOf(
                    deliveryfees,
                    deliveryfeesString
                )
            )
        }

        getTextLineImin()

        mSunminPrintHelper.setTextSize(originalFontSize)

        // Only footerArr[0] is read, here and in every later section total; any further entries
        // are ignored.
        if (footerArr.size > 0) {
            val footerArrString =
                footerArr[0].checkHashMap()
            mSunminPrintHelper.setBold()
            printData(
                arrayOf(
                    StringFile.Total_Tendere_txt,
                    footerArrString["Total Tendered"].RoundingWithComma()
                )
            )
            mSunminPrintHelper.endBold()
        }
        //END SUMMARY

        //CASHDRAWERSUMMARY
        if (!isDailyShiftReport) { // No drawer in daily shift report
            // The cash drawer section prints only for a single shift, placed between the sales
            // summary and the payments summary.
            mSunminPrintHelper.feedPaper(5)

            mSunminPrintHelper.setBold()
            mSunminPrintHelper.setAlign(center)
            mSunminPrintHelper.setTextSize(if (paperSize80mm) 28f else 23f)
            mSunminPrintHelper.printText("${StringFile.Cash_Drawer_Summary_txt}\n")
            mSunminPrintHelper.endBold()
            mSunminPrintHelper.setTextSize(originalFontSize)

            getTextLineImin()

            // Each entry prints seven rows, from opening amount through drawer expected/actual.
            for (i in 0 until CashDrawer_summaryArr.size) {
                val CashDrawer_summaryArrString =
                    CashDrawer_summaryArr[i].checkHashMap()

                val openingAmount = StringFile.Opening_Amount_txt
                val openingAmountString =
                    CashDrawer_summaryArrString["Opening Amount"].RoundingWithComma()
                printData(
                    arrayOf(
                        openingAmount,
                        openingAmountString
                    )
                )

                val cashSale = StringFile.Cash_Sales_txt
                val cashSaleString =
                    CashDrawer_summaryArrString["Cash Sales"].RoundingWithComma()

                printData(
                    arrayOf(
                        cashSale,
                        cashSaleString
                    )
                )

                val cashDeposit = StringFile.Cash_Deposit_txt
                val cashDepositString =
                    CashDrawer_summaryArrString["Cash Deposit"].RoundingWithComma()
                printData(
                    arrayOf(
                        cashDeposit,
                        cashDepositString
                    )
                )

                val cashRefund = StringFile.Cash_Refunds_txt
                val cashRefundString =
                    CashDrawer_summaryArrString["Cash Refunds"].RoundingWithComma()
                printData(
                    arrayOf(
                        cashRefund,
                        cashRefundString
                    )
                )

                val cashRounding = StringFile.Cash_Rounding_txt
                val cashRoundingString =
                    CashDrawer_summaryArrString["Cash Rounding"].RoundingWithComma()
                printData(
                    arrayOf(
                        cashRounding,
                        cashRoundingString
                    )
                )

                val payInOut = StringFile.Pay_In_Out_txt

                // Pay In/Out passes "/-" as the separator, unlike the "/" used by every other
                // two-part row.
                val payInOutString =
                    CashDrawer_summaryArrString["Pay In/Out"].Split2ValueWithRoundingCombine("/-")
                printData(
                    arrayOf(
                        payInOut,
                        payInOutString
                    )
                )

                val drawerExpected = StringFile.drawer_expert_and_actual_txt

                val drawerExpectedString =
                    CashDrawer_summaryArrString["Drawer Expected/Actual"].Split2ValueWithRoundingCombine("/")
                printData(
                    arrayOf(
                        drawerExpected,
                        drawerExpectedString
                    )
                )
            }

            mSunminPrintHelper.setTextSize(originalFontSize)

            getTextLineImin()

            // Over/Short comes from the same first footer map as the other totals and prints only
            // inside the drawer section.
            if (footerArr.size > 0) {
                val footerArrString =
                    footerArr[0].checkHashMap()
                mSunminPrintHelper.setBold()
                printData(
                    arrayOf(
                        StringFile.over_short_txt,
                        footerArrString["Over/Short"].RoundingWithComma()
                    )
                )
                mSunminPrintHelper.endBold()
            }
        }
        //END CASHDRAWERSUMMARY

        //PAYMENTSUMMERY
        mSunminPrintHelper.feedPaper(5)

        mSunminPrintHelper.setBold()
        mSunminPrintHelper.setAlign(center)
        mSunminPrintHelper.setTextSize(if (paperSize80mm) 28f else 23f)
        mSunminPrintHelper.printText("${StringFile.Payments_Summary_txt}\n")
        mSunminPrintHelper.setTextSize(originalFontSize)
        mSunminPrintHelper.endBold()

        getTextLineImin()

        // Payments summary prints for both report kinds, one row per entry, with no section guard.
        // An empty list still prints the heading and separators.
        for (i in 0 until paymentsSummaryArr.size) {
            val paymentsSummaryArrString =
                paymentsSummaryArr[i].checkHashMap()

            // Payment titles are translated into the selected language before printing. Delivery,
            // COD and booking titles further down are printed as stored.
            val title = paymentsSummaryArrString["title"].checkString()
                .getPaymentTypeInLanguage(getSelectedLanguage())
            val value = paymentsSummaryArrString["value"].RoundingWithComma()

            printData(
                arrayOf(
                    title,
                    value
                )
            )
        }

        mSunminPrintHelper.setTextSize(originalFontSize)

        getTextLineImin()

        if (footerArr.size > 0) {
            val footerArrString =
                footerArr[0].checkHashMap()
            mSunminPrintHelper.setBold()
            printData(
                arrayOf(
                    "${StringFile.total_txt}($currency)",
                    footerArrString["Total"].RoundingWithComma()
                )
            )
            mSunminPrintHelper.endBold()
        }
        //END PAYMENTSUMMERY

        mSunminPrintHelper.setTextSize(originalFontSize)

        getTextLineImin()

        //DELIVERYFEES
        if (total_delivery_summaryArr.size > 0 || COD_summaryArr.size > 0) {
            // The guard opens the section when either list has entries, and then both the delivery
            // and the COD subsections print. For example, with no delivery entries and 2 COD
            // entries, the delivery heading and its total still appear with no rows between them.
            mSunminPrintHelper.feedPaper(5)

            mSunminPrintHelper.setBold()
            mSunminPrintHelper.setAlign(center)
            mSunminPrintHelper.setTextSize(if (paperSize80mm) 28f else 23f)
            mSunminPrintHelper.printText("${StringFile.total_delivery_summary_txt}\n")
            mSunminPrintHelper.setTextSize(originalFontSize)
            mSunminPrintHelper.endBold()

            getTextLineImin()

            // Each delivery entry contributes one title/value row.
            for (i in 0 until total_delivery_summaryArr.size) {

                val total_delivery_summaryArrString =
                    total_delivery_summaryArr[i].checkHashMap()

                val title = total_delivery_summaryArrString["title"].checkString()
                val value = total_delivery_summaryArrString["value"].RoundingWithComma()

                printData(
                    arrayOf(
                        title,
                        value
                    )
                )

            }

            mSunminPrintHelper.setTextSize(originalFontSize)

            getTextLineImin()

            // Delivery total reads "DeliveryTotal" from the first footer map, labelled with the
            // currency sign.
            if (footerArr.size > 0) {
                val footerArrString =
                    footerArr[0].checkHashMap()
                mSunminPrintHelper.setBold()
                printData(
                    arrayOf(
                        "${StringFile.total_txt}(${currency})",
                        footerArrString["DeliveryTotal"].RoundingWithComma()
                    )
                )
                mSunminPrintHelper.endBold()
            }
            mSunminPrintHelper.setTextSize(originalFontSize)

            getTextLineImin()

            // The COD subsection starts here with its own heading, rows and total inside the same
            // guard.
            mSunminPrintHelper.feedPaper(5)

            mSunminPrintHelper.setBold()
            mSunminPrintHelper.setAlign(center)
            mSunminPrintHelper.setTextSize(if (paperSize80mm) 28f else 23f)
            mSunminPrintHelper.printText("${StringFile.cod_delivery_summary_txt}\n")
            mSunminPrintHelper.setTextSize(originalFontSize)
            mSunminPrintHelper.endBold()

            getTextLineImin()

            for (i in 0 until COD_summaryArr.size) {

                val COD_summaryArrString =
                    COD_summaryArr[i].checkHashMap()

                printData(
                    arrayOf(
                        COD_summaryArrString["title"].checkString(),
                        COD_summaryArrString["value"].RoundingWithComma()
                    )
                )

            }

            mSunminPrintHelper.setTextSize(originalFontSize)

            getTextLineImin()

            // COD total reads "CODTotal" from the first footer map.
            if (footerArr.size > 0) {
                val footerArrString =
                    footerArr[0].checkHashMap()
                mSunminPrintHelper.setBold()
                printData(
                    arrayOf(
                        "${StringFile.total_txt}($currency)",
                        footerArrString["CODTotal"].RoundingWithComma()
                    )
                )
                mSunminPrintHelper.endBold()
            }
            mSunminPrintHelper.setTextSize(originalFontSize)

            getTextLineImin()
        }
        //END DELIVERYFEES

        //BOOKINGSUMMARY
        if (booking_summaryArr.size > 0) {
            // Booking section prints only when booking_summaryArr has entries, with one row per
            // entry and a "TotalBookingSummary" total.
            mSunminPrintHelper.feedPaper(5)

            mSunminPrintHelper.setBold()
            mSunminPrintHelper.setAlign(center)
            mSunminPrintHelper.setTextSize(if (paperSize80mm) 28f else 23f)
            mSunminPrintHelper.printText("${StringFile.total_booking_summary_txt}\n")
            mSunminPrintHelper.setTextSize(originalFontSize)
            mSunminPrintHelper.endBold()

            getTextLineImin()

            for (i in 0 until booking_summaryArr.size) {

                val booking_summaryArrString =
                    booking_summaryArr[i].checkHashMap()

                printData(
                    arrayOf(
                        booking_summaryArrString["title"].checkString(),
                        booking_summaryArrString["value"].RoundingWithComma()
                    )
                )

            }

            mSunminPrintHelper.setTextSize(originalFontSize)

            getTextLineImin()

            if (footerArr.size > 0) {
                val footerArrString =
                    footerArr[0].checkHashMap()
                mSunminPrintHelper.setBold()
                printData(
                    arrayOf(
                        "${StringFile.total_txt}($currency)",
                        footerArrString["TotalBookingSummary"].RoundingWithComma()
                    )
                )
                mSunminPrintHelper.endBold()
            }
            mSunminPrintHelper.setTextSize(originalFontSize)

            getTextLineImin()
        }
        //END BOOKINGSUMMARY

        //FOOTER
        for (i in 0 until totalArr.size) {
            // Each totalArr entry prints three bold rows through printFooter's right-aligned 7/3
            // layout: net sales, transactions and average order value.
            val totalArrString =
                totalArr[i].checkHashMap()

            mSunminPrintHelper.setBold()

            printFooter(
                arrayOf(
                    "${StringFile.Total_Net_Sales_txt}($currency)",
                    totalArrString["Total Net Sales"].RoundingWithComma()
                )
            )

            // The transaction count is printed as a whole number via toInteger instead of through
            // the money formatting used elsewhere.
            printFooter(
                arrayOf(
                    StringFile.Transactions_txt,
                    totalArrString["Transactions"].toInteger().toString()
                )
            )

            printFooter(
                arrayOf(
                    "${StringFile.Average_Sale_Value_txt}($currency)",
                    totalArrString["Average Order Value"].RoundingWithComma()
                )
            )

            mSunminPrintHelper.endBold()
        }

        // A blank line after the totals, before the final feed.
        mSunminPrintHelper.printText("\n")


        // Feeds 30 units and then cuts, matching the ending of the bitmap path in
        // initWithPrintShiftReport.
        mSunminPrintHelper.feedPaper(30)

        mSunminPrintHelper.cutpaper()
    }

}
