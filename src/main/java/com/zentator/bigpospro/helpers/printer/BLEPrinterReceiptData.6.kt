package com.zentator.bigpospro.helpers.printer

import com.zentator.bigpospro.base.App
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.Consts
import com.zentator.bigpospro.global.Preferences
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.helpers.config.EmployeeActivityLog
import com.zentator.bigpospro.helpers.config.RoundingWithComma
import com.zentator.bigpospro.helpers.config.Split2ValueWithRoundingCombine
import com.zentator.bigpospro.helpers.config.checkBoolean
import com.zentator.bigpospro.helpers.config.checkArrayList
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.getTerminalDataFromLocal
import com.zentator.bigpospro.helpers.config.insertEmployeeLogs
import com.zentator.bigpospro.helpers.config.toInteger
import com.zentator.bigpospro.helpers.shiftreport.ShiftReport
import com.zentator.bigpospro.printerconfig.PrintFormatter

/**
 * Builds printer byte arrays for the BLE printer. Each method only returns the buffer and never
 * sends it.
 */
class BLEPrinterReceiptData {

    /**
     * Lays out the shift report in a fixed order: header, summary, then cash drawer (per-shift
     * reports only), payments, delivery and COD (when either has rows), booking (when it has
     * rows), and finally totals. A paperSize of 1 picks one layout and any other value picks the
     * other.
     */
    fun shiftRepotBLE(dataDic: HashMap<String, Any?>, paperSize: Int): ByteArray {

        // mPaperSize is true only for paperSize 1, and isLongImage is always its opposite. Both
        // flags go to every row, so they carry one choice between them.
        val mPaperSize: Boolean = paperSize == 1
        val isLongImage = !mPaperSize

        // Every section below is read by key from this one map. Changing a key here or in
        // ShiftReport silently blanks that row.
        val shiftReportData = ShiftReport.getShiftData(dataDic)

        val userData = shiftReportData["userData"].checkHashMap()
        val SwiftClose = shiftReportData["SwiftData"].checkHashMap()
        val summaryArr = shiftReportData["summaryArr"].checkArrayList()
        val teraminalID = shiftReportData["teraminalID"].checkString()
        val cashDrawerSummaryArr = shiftReportData["cashDrawerSummaryArr"].checkArrayList()
        val paymentsSummaryArr = shiftReportData["paymentsSummaryArr"].checkArrayList()
        val COD_summary = shiftReportData["COD_summary"].checkArrayList()
        val total_delivery_summary = shiftReportData["total_delivery_summary"].checkArrayList()
        val booking_summary = shiftReportData["booking_summary"].checkArrayList()
        val totalArr = shiftReportData["totalArr"].checkArrayList()
        val footerArr = shiftReportData["footerArr"].checkArrayList()

        // This flag picks the date source, the shift id line, the cash drawer section and which
        // activity log entry is written.
        val isDailyShiftReport = shiftReportData["isDailyShiftReport"].checkBoolean()


        var USER_NAME = userData["firstname"].checkString() +
                " " +
                userData["lastname"].checkString()
        // Example: "Ann" and "" give "Ann " and then "Ann" after the trim. Two empty names give "
        // " and then "", which skips the user line below.
        USER_NAME = USER_NAME.trim().toString()

        // The branch line is printed even when this is empty.
        val BRANCH_NAME = (CommonUtils.branchDataJSON)["name"].checkString()

        val TERMINAL_NAME = getTerminalDataFromLocal(this, teraminalID)

        var START_DATE = ""
        var END_DATE = ""

        // Per-shift reports take their dates from the shift record's created_at and updated_at.
        // Daily reports take them from dailyShiftStartDate and dailyShiftEndDate in the report
        // map.
        if (!isDailyShiftReport) {
            START_DATE = SwiftClose["created_at"].checkString("-")
            END_DATE = SwiftClose["updated_at"].checkString("-")
        } else {
            START_DATE = shiftReportData["dailyShiftStartDate"].checkString("-")
            END_DATE = shiftReportData["dailyShiftEndDate"].checkString("-")
        }

        // Both dates go through the same formatter whichever source they came from.
        START_DATE = CommonUtils.convertDateToStringShiftRrport(START_DATE)
        END_DATE = CommonUtils.convertDateToStringShiftRrport(END_DATE)

        val shiftRepot_txt = StringFile.shift_Report_txt


        // The log entry is written while the bytes are being built. This method does not print
        // them, so a print that later fails is still logged.
        if (isDailyShiftReport) {
            insertEmployeeLogs(this, "Print", EmployeeActivityLog.print_daily_shift_report_Dis)

        } else {
            insertEmployeeLogs(this, "Print", EmployeeActivityLog.print_shift_report_Dis)
        }

        // PrintFormatter is used as one shared instance, and the data returned at the end is its
        // buffer after the calls in this block.
        with(PrintFormatter){

            // Runs before any append, with the same paper flag that every row receives.
            InitializePaper(mPaperSize)


            // The title is appended with bold and double size on, including its two trailing
            // newlines. The End calls then close them in reverse order.
            selectCenterJustification()
            starbold()
            starDoubleWidthHeght()
            appendString(shiftRepot_txt + "\n\n")
            EndDoubleWidthHeght()
            EndBold()


            //    /*************** user name **************/

            selectLeftJustification()
            // Skipped when the first and last names are both blank after trimming.
            if (USER_NAME.length > 0) {
                appendString(
                    PrintDataManager.setItemString(
                        6,
                        arrayListOf(StringFile.user_Name_txt, USER_NAME),
                        isLongImage,
                        mPaperSize
                    )
                )
            }

            appendString("\n")
            appendString(
                PrintDataManager.setItemString(
                    6,
                    arrayListOf(StringFile.branch_Name_txt,  BRANCH_NAME),
                    isLongImage,
                    mPaperSize
                )
            )

            // The shift id line appears only on per-shift reports.
            if (!isDailyShiftReport) {

                appendString("\n")
                appendString(
                    PrintDataManager.setItemString(
                        6,
                        arrayListOf(
                            StringFile.shift_has_txt,
                            SwiftClose["id"].checkString()
                        ),
                        isLongImage,
                        mPaperSize
                    )
                )
            }

            //    /*************** terminal deatsil **************/
            appendString("\n")
            appendString(
                PrintDataManager.setItemString(
                    6,
                    arrayListOf(StringFile.terminal_Name_txt, TERMINAL_NAME),
                    isLongImage,
                    mPaperSize
                )
            )


            appendString("\n")
            appendString(
                PrintDataManager.setItemString(
                    6,
                    arrayListOf(StringFile.start_Date_txt, START_DATE),
                    isLongImage,
                    mPaperSize
                )
            )

            appendString("\n")
            appendString(
                PrintDataManager.setItemString(
                    6,
                    arrayListOf(StringFile.end_Date_txt, END_DATE),
                    isLongImage,
                    mPaperSize
                )
            )
            appendString("\n")
            appendString("\n")

            appendString("\n")
            // /*************** Summary **************/
            selectCenterJustification()
            starbold()
            appendString(StringFile.summary_txt + "\n")
            EndBold()

            selectLeftJustification()
            appendString(PrintDataManager.getTextLine(isLongImage, mPaperSize))
            appendString("\n")
            // Each entry prints a block of fourteen rows in four groups of 3, 4, 3 and 4. An empty
            // list leaves only the heading and the rule.
            for (i in 0 until summaryArr.count()) {

                val SummaryData = summaryArr[i].checkHashMap()


                val grossSalesValue = (SummaryData)["Gross Sales"].RoundingWithComma()
                val refundsValue = (SummaryData)["Refunds"].RoundingWithComma()
                val cancelValue = (SummaryData)["Cancels"].RoundingWithComma()

                //    /*************** 1st 3 deatils **************/

                appendString(
                    PrintDataManager.setItemString(
                        4,
                        arrayListOf(StringFile.gross_Sales_txt, grossSalesValue),
                        isLongImage,
                        mPaperSize
                    )
                )

                appendString("\n")
                appendString(
                    PrintDataManager.setItemString(
                        4,
                        arrayListOf(StringFile.refunds_txt, refundsValue),
                        isLongImage,
                        mPaperSize
                    )
                )
                appendString("\n")
                appendString(
                    PrintDataManager.setItemString(
                        4,
                        arrayListOf(StringFile.cancel_txt, cancelValue),
                        isLongImage,
                        mPaperSize
                    )
                )
                appendString("\n")

                //    /*************** 2nd 4 deatils **************/

                appendString(
                    PrintDataManager.setItemString(
                        4,
                        arrayListOf(
                            StringFile.product_fullbill_promotion_txt,
                            Split2ValueWithRoundingCombine(
                                (SummaryData)["ItemPromotionDiscount/PromotionDiscount"],
                                "/"
                            )
                        ),
                        isLongImage,
                        mPaperSize
                    )
                )

                appendString("\n")
                appendString(
                    PrintDataManager.setItemString(
                        4,
                        arrayListOf(
                            StringFile.product_fullbill_discount_txt,
                            Split2ValueWithRoundingCombine(
                                (SummaryData)["ItemDiscount/Discount"],
                                "/"
                            )
                        ),
                        isLongImage,
                        mPaperSize
                    )
                )

                appendString("\n")
                appendString(
                    PrintDataManager.setItemString(
                        4,
                        arrayListOf(
                            StringFile.net_Sales_txt,
                            (SummaryData)["Net Sales"].RoundingWithComma()
                        ),
                        isLongImage,
                        mPaperSize
                    )
                )

                appendString("\n")
                appendString(
                    PrintDataManager.setItemString(
                        4,
                        arrayListOf(
                            StringFile.rounding_txt,
                            (SummaryData)["Rounding"].RoundingWithComma()
                        ),
                        isLongImage,
                        mPaperSize
                    )
                )

                //    /*************** 3rd 3 deatils **************/

                appendString("\n")
                appendString(
                    PrintDataManager.setItemString(
                        4,
                        arrayListOf(
                            StringFile.surcharge_txt_small,
                            (SummaryData)["Surcharge"].RoundingWithComma()
                        ),
                        isLongImage,
                        mPaperSize
                    )
                )
                appendString("\n")
                appendString(
                    PrintDataManager.setItemString(
                        4,
                        arrayListOf(
                            StringFile.redeem_txt,
                            (SummaryData)["Redeemed"].RoundingWithComma()
                        ),
                        isLongImage,
                        mPaperSize
                    )
                )
                appendString("\n")

                appendString(
                    PrintDataManager.setItemString(
                        4,
                        arrayListOf(
                            StringFile.tax_Service_Charge_txt,
                            Split2ValueWithRoundingCombine(
                                (SummaryData)["Tax/Service Charge"],
                                "/"
                            )
                        ),
                        isLongImage,
                        mPaperSize
                    )
                )

                //    /*************** last 4 deatils **************/

                appendString("\n")
                appendString(
                    PrintDataManager.setItemString(
                        4,
                        arrayListOf(
                            StringFile.take_away_charge_txt,
                            (SummaryData)["Take Away"].RoundingWithComma()
                        ),
                        isLongImage,
                        mPaperSize
                    )
                )

                appendString("\n")
                appendString(
                    PrintDataManager.setItemString(
                        4,
                        arrayListOf(
                            StringFile.creditcard_CHARGE_txt_small,
                            (SummaryData)["CreditCardCharge"].RoundingWithComma()
                        ),
                        isLongImage,
                        mPaperSize
                    )
                )
                appendString("\n")
                appendString(
                    PrintDataManager.setItemString(
                        4,
                        arrayListOf(
                            StringFile.debitcard_CHARGE_txt_small,
                            (SummaryData)["DebitCardCharge"].RoundingWithComma()
                        ),
                        isLongImage,
                        mPaperSize
                    )
                )
                appendString("\n")

                appendString(
                    PrintDataManager.setItemString(
                        4,
                        arrayListOf(
                            StringFile.delivery_fees_txt,
                            (SummaryData)["DeliveryFees"].RoundingWithComma()
                        ),
                        isLongImage,
                        mPaperSize
                    )
                )
                appendString("\n")

            }
            // footerArr is only ever read at index 0. Every section takes a different key from
            // that same map: Total Tendered, Over/Short, Total, DeliveryTotal, CODTotal and
            // TotalBookingSummary. With an empty footerArr no bold total appears under any
            // section.
            if (footerArr.count() > 0) {

                val footer_arr = footerArr[0].checkHashMap()

                appendString(PrintDataManager.getTextLine(isLongImage, mPaperSize))
                appendString("\n")
                starbold()
                appendString(
                    PrintDataManager.setItemString(
                        4,
                        arrayListOf(
                            StringFile.total_Tendere_txt + "(" + CommonUtils.getCurrencySign() + ")",
                            (footer_arr)["Total Tendered"].RoundingWithComma()
                        ),
                        isLongImage,
                        mPaperSize
                    )
                )

                EndBold()

                appendString("\n")
            }

            // The cash drawer section exists only for per-shift reports, so Over/Short never
            // appears on a daily report.
            if (!isDailyShiftReport) {

                // /*************** Drawer Summary **************/
                selectCenterJustification()


                starbold()
                appendString("\n\n" + StringFile.cash_Drawer_Summary_txt + "\n")
                EndBold()

                selectLeftJustification()


                appendString(PrintDataManager.getTextLine(isLongImage, mPaperSize))
                appendString("\n")
                // One block of seven rows is printed per cash drawer entry.
                for (i in 0 until cashDrawerSummaryArr.count()) {

                    val CashDrawerData = cashDrawerSummaryArr[i].checkHashMap()

                    appendString(
                        PrintDataManager.setItemString(
                            4,
                            arrayListOf(
                                StringFile.opening_Amount_txt,
                                (CashDrawerData)["Opening Amount"].RoundingWithComma()
                            ),
                            isLongImage,
                            mPaperSize
                        )
                    )

                    appendString("\n")
                    appendString(
                        PrintDataManager.setItemString(
                            4,
                            arrayListOf(StringFile.cash_Sales_txt, (CashDrawerData)["Cash Sales"].RoundingWithComma()),
                            isLongImage,
                            mPaperSize
                        )
                    )

                    appendString("\n")
                    appendString(
                        PrintDataManager.setItemString(
                            4,
                            arrayListOf(
                                StringFile.cash_Deposit_txt,
                                (CashDrawerData)["Cash Deposit"].RoundingWithComma()
                            ),
                            isLongImage,
                            mPaperSize
                        )
                    )
                    appendString("\n")

                    appendString(
                        PrintDataManager.setItemString(
                            4,
                            arrayListOf(
                                StringFile.cash_Refunds_txt,
                                (CashDrawerData)["Cash Refunds"].RoundingWithComma()
                            ),
                            isLongImage,
                            mPaperSize
                        )
                    )

                    appendString("\n")
                    appendString(
                        PrintDataManager.setItemString(
                            4,
                            arrayListOf(
                                StringFile.cash_Rounding_txt,
                                (CashDrawerData)["Cash Rounding"].RoundingWithComma()
                            ),
                            isLongImage,
                            mPaperSize
                        )
                    )
                    appendString("\n")

                    // This row uses "/-" as its separator, unlike the "/" used by the other split
                    // rows.
                    appendString(
                        PrintDataManager.setItemString(
                            4,
                            arrayListOf(
                                StringFile.pay_In_Out_txt,
                                Split2ValueWithRoundingCombine(
                                    (CashDrawerData)["Pay In/Out"],
                                    "/-"
                                )
                            ),
                            isLongImage,
                            mPaperSize
                        )
                    )
                    appendString("\n")

                    appendString(
                        PrintDataManager.setItemString(
                            4,
                            arrayListOf(
                                StringFile.drawer_expert_and_actual_txt,
                                Split2ValueWithRoundingCombine(
                                    (CashDrawerData)["Drawer Expected/Actual"],
                                    "/"
                                )
                            ),
                            isLongImage,
                            mPaperSize
                        )
                    )

                    appendString("\n")

                }
                if (footerArr.count() > 0) {

                    val footer_arr = footerArr[0].checkHashMap()


                    appendString(PrintDataManager.getTextLine(isLongImage, mPaperSize))
                    appendString("\n")

                    // /*************** under line bold deatils **************/
                    starbold()
                    appendString(
                        PrintDataManager.setItemString(
                            4,
                            arrayListOf(
                                StringFile.over_short_txt + "(" + CommonUtils.getCurrencySign() + ")",
                                (footer_arr)["Over/Short"].RoundingWithComma()
                            ),
                            isLongImage,
                            mPaperSize
                        )
                    )


                    EndBold()
                }
                // Appended even when footerArr is empty.
                appendString("\n")


            }

            // /*************** summary  paymentsSummaryArr **************/
            selectCenterJustification()
            starbold()
            appendString("\n\n" + StringFile.payments_Summary_txt + "\n")
            EndBold()

            selectLeftJustification()
            appendString(PrintDataManager.getTextLine(isLongImage, mPaperSize))
            appendString("\n")

            // Titles come from the data, not from StringFile, so each row is labelled by whatever
            // the entry holds.
            for (i in 0 until paymentsSummaryArr.count()) {

                val payment_summary_data = paymentsSummaryArr[i].checkHashMap()

                appendString(
                    PrintDataManager.setItemString(
                        4,
                        arrayListOf(
                            payment_summary_data["title"].checkString(),
                            payment_summary_data["value"].RoundingWithComma()
                        ),
                        isLongImage,
                        mPaperSize
                    )
                )

                appendString("\n")


            }

            if (footerArr.count() > 0) {

                val footer_arr = footerArr[0].checkHashMap()

                appendString(PrintDataManager.getTextLine(isLongImage, mPaperSize))
                appendString("\n")

// /*************** under line bold deatils **************/
                starbold()
                appendString(
                    PrintDataManager.setItemString(
                        4,
                        arrayListOf(
                            StringFile.total_txt + "(" + CommonUtils.getCurrencySign() + ")",
                            (footer_arr)["Total"].RoundingWithComma()
                        ),
                        isLongImage,
                        mPaperSize
                    )
                )

                EndBold()
            }

            // This closing rule is printed even when footerArr is empty.
            appendString(PrintDataManager.getTextLine(isLongImage, mPaperSize))
            appendString("\n")

            // Both the delivery and COD headings print when either list has rows. One of them can
            // therefore show only a heading, rules and a total.
            if (total_delivery_summary.count() > 0 || COD_summary.count() > 0) {
                // /*************** total_delivery_summary **************/
                selectCenterJustification()
                starbold()
                appendString("\n\n" + StringFile.total_delivery_summary_txt + "\n")
                EndBold()

                selectLeftJustification()
                appendString(PrintDataManager.getTextLine(isLongImage, mPaperSize))
                appendString("\n")

                for (i in 0 until total_delivery_summary.count()) {

                    val total_delivery_summary_data =total_delivery_summary[i].checkHashMap()

                    appendString(
                        PrintDataManager.setItemString(
                            4,
                            arrayListOf(
                                total_delivery_summary_data["title"].checkString(),
                                (total_delivery_summary_data)["value"].RoundingWithComma()
                            ),
                            isLongImage,
                            mPaperSize
                        )
                    )

                    appendString("\n")


                }

                if (footerArr.count() > 0) {

                    val footer_arr = footerArr[0].checkHashMap()

                    appendString(PrintDataManager.getTextLine(isLongImage, mPaperSize))
                    appendString("\n")

// /*************** under line bold deatils **************/

                    starbold()
                    appendString(
                        PrintDataManager.setItemString(
                            4,
                            arrayListOf(
                                StringFile.total_txt + "(" + CommonUtils.getCurrencySign() + ")",
                                (footer_arr)["DeliveryTotal"].RoundingWithComma()
                            ),
                            isLongImage,
                            mPaperSize
                        )
                    )

                    EndBold()
                }

                appendString(PrintDataManager.getTextLine(isLongImage, mPaperSize))
                appendString("\n")

                // /*************** COD_summary **************/

                selectCenterJustification()
                starbold()
                appendString("\n\n" + StringFile.cod_delivery_summary_txt + "\n")
                EndBold()


                selectLeftJustification()
                appendString(PrintDataManager.getTextLine(isLongImage, mPaperSize))
                appendString("\n")

                for (i in 0 until COD_summary.count()) {

                    val COD_summary_data = COD_summary[i].checkHashMap()

                    appendString(
                        PrintDataManager.setItemString(
                            4,
                            arrayListOf(
                                COD_summary_data["title"].checkString(),
                                (COD_summary_data)["value"].RoundingWithComma()
                            ),
                            isLongImage,
                            mPaperSize
                        )
                    )

                    appendString("\n")


                }

                if (footerArr.count() > 0) {

                    val footer_arr = footerArr[0].checkHashMap()

// /*************** under line bold deatils **************/

                    appendString(PrintDataManager.getTextLine(isLongImage, mPaperSize))
                    appendString("\n")

                    starbold()
                    appendString(
                        PrintDataManager.setItemString(
                            4,
                            arrayListOf(
                                StringFile.total_txt + "(" + CommonUtils.getCurrencySign() + ")",
                                (footer_arr)["CODTotal"].RoundingWithComma()
                            ),
                            isLongImage,
                            mPaperSize
                        )
                    )

                    EndBold()
                }

                appendString(PrintDataManager.getTextLine(isLongImage, mPaperSize))
                appendString("\n")

            }

            // /*************** booking_summary **************/
            if (booking_summary.count() > 0) {

                // The booking section is skipped entirely when booking_summary is empty.
                selectCenterJustification()
                starbold()
                appendString("\n\n" + StringFile.total_booking_summary_txt + "\n")
                EndBold()


                selectLeftJustification()
                appendString(PrintDataManager.getTextLine(isLongImage, mPaperSize))
                appendString("\n")

                for (i in 0 until booking_summary.count()) {

                    val booking_summary_data = booking_summary[i].checkHashMap()

                    appendString(
                        PrintDataManager.setItemString(
                            4,
                            arrayListOf(
                                booking_summary_data["title"].checkString(),
                                (booking_summary_data)["value"].RoundingWithComma()
                            ),
                            isLongImage,
                            mPaperSize
                        )
                    )

                    appendString("\n")

                }
                if (footerArr.count() > 0) {

                    val footer_arr = footerArr[0].checkHashMap()

                    appendString(PrintDataManager.getTextLine(isLongImage, mPaperSize))
                    appendString("\n")

// /*************** under line bold deatils **************/

                    starbold()
                    appendString(
                        PrintDataManager.setItemString(
                            4,
                            arrayListOf(
                                StringFile.total_txt + "(" + CommonUtils.getCurrencySign() + ")",
                                (footer_arr)["TotalBookingSummary"].RoundingWithComma()
                            ),
                            isLongImage,
                            mPaperSize
                        )
                    )

                    EndBold()
                }

                appendString(PrintDataManager.getTextLine(isLongImage, mPaperSize))
                appendString("\n")


            }

            // /*************** total  **************/

            for (i in 0 until totalArr.count()) {

                // Each entry in totalArr prints three bold rows. Unlike the sections above, no
                // newline is appended between them here.
                val totalArrData = totalArr[i].checkHashMap()

// /*************** under line bold deatils **************/
                starbold()
                appendString(
                    PrintDataManager.setItemString(
                        3,
                        arrayListOf(
                            StringFile.total_Net_Sales_txt + "(" + CommonUtils.getCurrencySign() + ")",
                            (totalArrData)["Total Net Sales"].RoundingWithComma()
                        ),
                        isLongImage,
                        mPaperSize
                    )
                )

                // Transactions is a count, so it goes through toInteger instead of
                // RoundingWithComma.
                appendString(
                    PrintDataManager.setItemString(
                        3,
                        arrayListOf(
                            StringFile.transactions_txt,
                            (totalArrData)["Transactions"].toInteger()
                        ),
                        isLongImage,
                        mPaperSize
                    )
                )

                appendString(
                    PrintDataManager.setItemString(
                        3,
                        arrayListOf(
                            StringFile.average_Sale_Value_txt + "(" + CommonUtils.getCurrencySign() + ")",
                            (totalArrData)["Average Order Value"].RoundingWithComma()
                        ),
                        isLongImage,
                        mPaperSize
                    )
                )

                EndBold()
            }
            // Every report ends the same way, with a newline, a line feed and a paper cut.
            appendString("\n")

            appendLineFeed()
            appendCutPaper()

            return data
        }
    }

    /**
     * Prints one text centred, in bold and double size. paperSize defaults to 1, which selects the
     * same flag as in shiftRepotBLE.
     */
    fun ChangeTBPrint(print_txt: String, paperSize: Int = 1): ByteArray {

        val mPaperSize: Boolean = paperSize == 1

        with(PrintFormatter){

            InitializePaper(mPaperSize)

            selectCenterJustification()
            // Only an explicit true adds the four blank lines above the text.
            if (Preferences.getPreference_boolean(
                    App.context,
                    Consts.IS_PRINT_EXTRA_MARGIN
                ) == true
            ) {
                appendString("\n")
                appendString("\n")
                appendString("\n")
                appendString("\n")
            }

            // Bold is switched on and off inside double size, so the End calls close in reverse
            // order of the start calls.
            starDoubleWidthHeght()

            starbold()
            appendString(print_txt)
            EndBold()


            EndDoubleWidthHeght()



            // Three blank lines follow the text before the feed and cut.
            appendString("\n")
            appendString("\n")
            appendString("\n")

            appendLineFeed()
            appendCutPaper()

            return data
        }

    }

}
