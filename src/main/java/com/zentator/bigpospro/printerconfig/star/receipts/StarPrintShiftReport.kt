/*
 * Builds a shift report receipt as a bitmap for a Star printer by creating Android views in code,
 * stacking them in one vertical container and rendering that container to an image.
 * `starPrintShiftReport` reads the shift data map and logs the print action. It then adds the
 * header, the summary block, the tendered total and, for non-daily reports only, the cash drawer
 * and over/short blocks. Next it calls `printSummeryData` for the payment, delivery and booking
 * sections, and ends with the net sales footer. Both functions append to the shared
 * `llInsideReceipt` and add to the shared `receiptHeight`, so the summary helper only works inside
 * a report build, after the container has been inflated. The bitmap is drawn at the height those
 * additions sum to.
 */
package com.zentator.bigpospro.printerconfig.star.receipts

import android.content.Context
import android.graphics.Bitmap
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.zentator.bigpospro.R
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.helpers.config.EmployeeActivityLog
import com.zentator.bigpospro.helpers.config.checkArrayList
import com.zentator.bigpospro.helpers.config.checkBoolean
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.createBitmapFromView
import com.zentator.bigpospro.helpers.config.formatForRtl
import com.zentator.bigpospro.helpers.config.getPaymentTypeInLanguage
import com.zentator.bigpospro.helpers.config.getSelectedLanguage
import com.zentator.bigpospro.helpers.config.getTerminalDataFromLocal
import com.zentator.bigpospro.helpers.config.insertEmployeeLogs
import com.zentator.bigpospro.helpers.config.RoundingWithComma
import com.zentator.bigpospro.helpers.config.Split2ValueWithRoundingCombine
import com.zentator.bigpospro.helpers.config.setDynamicFonts
import com.zentator.bigpospro.helpers.config.setEndLayoutDirection
import com.zentator.bigpospro.helpers.config.setStartLayoutDirection
import com.zentator.bigpospro.helpers.config.toInteger
import com.zentator.bigpospro.helpers.shiftreport.ShiftReport
import com.zentator.bigpospro.printerconfig.isArabicOrUrduLang

/**
 * Singleton whose fields carry state between the two functions for the length of one report build.
 * A new call to `starPrintShiftReport` replaces the container and zeroes the height, so one report
 * is built at a time.
 */
object StarPrintShiftReport {

    /**
     * Reassigned on every `starPrintShiftReport` call from a freshly inflated layout. It stays
     * uninitialised, and `printSummeryData` would throw on access, until the first call reaches
     * the inflation step.
     */
    lateinit var llInsideReceipt: LinearLayout
    /**
     * All three sizes are applied with `COMPLEX_UNIT_PX`, so they are raw pixels and are not
     * scaled by screen density. This keeps the printed image the same on any device.
     */
    val textSize: Float = 21f
    val textLargeSize: Float = 45f
    val textMediumSize: Float = 38f
    /**
     * Every row, title and dash image is given this pixel width, and every `measure` call passes
     * it, so the whole receipt is laid out to one fixed width.
     */
    private const val receiptWidth = 576
    /**
     * Running total of the pixel height of everything appended to `llInsideReceipt`. Each append
     * adds the view's measured height plus its top margin. The final value sets the bitmap height.
     */
    var receiptHeight: Int = 0

    /**
     * Returns the rendered receipt. The work has two phases: first every section view is created
     * and measured, then each one is appended in print order while its height is accumulated.
     * Payment, delivery and booking sections are appended through `printSummeryData` between the
     * fixed sections and the footer.
     */
    fun starPrintShiftReport(context: Context, dataDic: Map<String, Any?>): Bitmap {
        // Must be zeroed first, because the field outlives each call and would otherwise carry the
        // previous receipt's height into this bitmap.
        receiptHeight = 0
        // The keys read below, including the spellings "teraminalID" and "SwiftData", have to
        // match the map that `ShiftReport.getShiftData` builds. A mismatch silently yields empty
        // values rather than an error.
        val shiftDataHashMap = ShiftReport.getShiftData(dataDic)
        val userDataHashMap = shiftDataHashMap["userData"].checkHashMap()
        val swiftDataHashMap = shiftDataHashMap["SwiftData"].checkHashMap()
        val summaryArray = shiftDataHashMap["summaryArr"].checkArrayList()
        val terminalId = shiftDataHashMap["teraminalID"].checkString()
        val cashDrawerArray = shiftDataHashMap["cashDrawerSummaryArr"].checkArrayList()
        val paymentsSummaryArray = shiftDataHashMap["paymentsSummaryArr"].checkArrayList()
        val codSummaryArray = shiftDataHashMap["COD_summary"].checkArrayList()
        val totalDeliverySummaryArray = shiftDataHashMap["total_delivery_summary"].checkArrayList()
        val bookingSummaryArray = shiftDataHashMap["booking_summary"].checkArrayList()
        val totalArray = shiftDataHashMap["totalArr"].checkArrayList()
        val footerArray = shiftDataHashMap["footerArr"].checkArrayList()

        // Indexed without a size check, so "summaryArr" must hold at least one entry.
        // `footerArray[0]` is read the same way further down.
        val summaryDataHashMap = summaryArray[0].checkHashMap()
        // Unlike the summary list, an empty cash drawer or total list is allowed. It falls back to
        // an empty map, so every lookup on it is a missing key.
        val cashDrawerDataHashMap =
            if (cashDrawerArray.size > 0) cashDrawerArray[0].checkHashMap() else hashMapOf<String, Any>()
        val totalArrayHashMap = if (totalArray.size > 0) totalArray[0].checkHashMap() else hashMapOf<String, Any>()

        // This flag picks the log entry, the date source, the header lines and whether the cash
        // drawer and over/short blocks are built and appended at all.
        val isDailyShiftReport = shiftDataHashMap["isDailyShiftReport"].checkBoolean()
        val currencySymbol = CommonUtils.currencySign
        val shiftReportTitle = StringFile.Shift_Report_txt
        // The log entry is written on every call, before any view is built, so each rendering of
        // the report records one print event.
        if (isDailyShiftReport) {
            insertEmployeeLogs(
                "Print",
                EmployeeActivityLog.print_daily_shift_report_Dis
            )
        } else {
            insertEmployeeLogs(
                "Print",
                EmployeeActivityLog.print_shift_report_Dis
            )
        }

        val userNameTitle = StringFile.User_Name_txt
        val employeeName =
            userDataHashMap["firstname"].checkString() + " " + userDataHashMap["lastname"].checkString()
                .trim()
        // A regular shift report takes its dates from the shift record's "created_at" and
        // "updated_at". A daily report takes "dailyShiftStartDate" and "dailyShiftEndDate" from
        // the top-level map. In both cases "-" is passed to `checkString`.
        val startDate = if (!isDailyShiftReport) {
            swiftDataHashMap["created_at"].checkString("-")
        } else {
            shiftDataHashMap["dailyShiftStartDate"].checkString("-")
        }
        val endDate = if (!isDailyShiftReport) {
            swiftDataHashMap["updated_at"].checkString("-")
        } else {
            shiftDataHashMap["dailyShiftEndDate"].checkString("-")
        }
        val formattedStartDate = CommonUtils.convertDateToStringShiftRrport(startDate)
        val formattedEndDate = CommonUtils.convertDateToStringShiftRrport(endDate)
        val terminalName = getTerminalDataFromLocal(terminalId)

        // The inflated root is created with no parent. Only its `llInsideReceipt` child is used,
        // and it becomes the container every later section is appended to.
        val vi = context.getSystemService(
            Context.LAYOUT_INFLATER_SERVICE
        ) as LayoutInflater
        val dynamicView = vi.inflate(R.layout.activity_dynamic_view, null)

        // Reference inner layout
        llInsideReceipt = dynamicView.findViewById(R.id.llInsideReceipt)
        // Under RTL direction a horizontal LinearLayout places its first child at the right. Each
        // label/value row therefore mirrors automatically for Arabic or Urdu without reordering
        // the `addView` calls.
        llInsideReceipt.layoutDirection =
            if (isArabicOrUrduLang())
                View.LAYOUT_DIRECTION_RTL
            else
                View.LAYOUT_DIRECTION_LTR

        // --- Table Title ---
        val tableTitle = TextView(context).apply {
            // The report title has no top margin, which is why only its measured height is added
            // when it is appended.
            layoutParams = RelativeLayout.LayoutParams(receiptWidth, LinearLayout.LayoutParams.WRAP_CONTENT)
            text = shiftReportTitle
            setTextSize(TypedValue.COMPLEX_UNIT_PX, textLargeSize)
            this.setTextColor(ContextCompat.getColor(context, R.color.black))
            setDynamicFonts(
                fontType = "B"
            )
            gravity = Gravity.CENTER
        }
        // Each section is measured right after it is built so that `measuredHeight` is filled in
        // before the append phase adds it to `receiptHeight`.
        tableTitle.measure(receiptWidth, LinearLayout.LayoutParams.WRAP_CONTENT)

        // --- Table User Title and Data (2 columns) ---
        val tableDetailLayout = LinearLayout(context).apply {
            val params = LinearLayout.LayoutParams(receiptWidth, LinearLayout.LayoutParams.WRAP_CONTENT)
            // This 20 px top margin is not part of `measuredHeight`, so the append phase adds a
            // separate +20 for this block. The same margin-plus-height pattern repeats for every
            // block with a top margin.
            params.setMargins(0, 20, 0, 0)
            layoutParams = params
            orientation = LinearLayout.HORIZONTAL
        }

        // --- Titles ---
        val userTitleTv = TextView(context).apply {
            layoutParams = LinearLayout.LayoutParams(receiptWidth, LinearLayout.LayoutParams.WRAP_CONTENT, 1f)
            // Labels and values sit in two separate multi-line TextViews, so row alignment depends
            // on both texts having the same number of lines in the same order. A daily report has
            // 5 lines here with no "Shift_has" line, and a shift report has 6. Adding a label
            // without adding its value on the matching line shifts every row below it.
            text = if (isDailyShiftReport) {
                "$userNameTitle\n" +
                        "${StringFile.Branch_Name_txt}\n" +
                        "${StringFile.Terminal_Name_txt}\n" +
                        "${StringFile.Start_Date_txt}\n" +
                        StringFile.End_Date_txt
            } else {
                "$userNameTitle\n" +
                        "${StringFile.Branch_Name_txt}\n" +
                        "${StringFile.Shift_has_txt}\n" +
                        "${StringFile.Terminal_Name_txt}\n" +
                        "${StringFile.Start_Date_txt}\n" +
                        StringFile.End_Date_txt
            }
            setTextSize(TypedValue.COMPLEX_UNIT_PX, StarPrintShiftReport.textSize)
            this.setTextColor(ContextCompat.getColor(context, R.color.black))
            setDynamicFonts(
                fontType = "R"
            )
        }.apply {
            setStartLayoutDirection()
        }

        // --- Data ---
        val dataTv = TextView(context).apply {
            layoutParams = LinearLayout.LayoutParams(receiptWidth, LinearLayout.LayoutParams.WRAP_CONTENT, 1f)
            // Line order mirrors the label column: name, branch, then the shift id only for
            // non-daily reports, terminal, start date, end date.
            text = if (isDailyShiftReport) {
                employeeName + "\n" +
                        (CommonUtils.branchDataJSON.get("name").checkString()) + "\n" +
                        (terminalName) + "\n" +
                        formattedStartDate + "\n" +
                        formattedEndDate
            } else {
                employeeName + "\n" +
                        (CommonUtils.branchDataJSON.get("name").checkString()) + "\n" +
                        (swiftDataHashMap["id"].checkString()) + "\n" +
                        (terminalName) + "\n" +
                        formattedStartDate + "\n" +
                        formattedEndDate
            }

            setTextSize(TypedValue.COMPLEX_UNIT_PX, StarPrintShiftReport.textSize)
            this.setTextColor(ContextCompat.getColor(context, R.color.black))
            setDynamicFonts(
                fontType = "R"
            )
        }.apply {
            setEndLayoutDirection()
        }

        // --- Add to layout ---
        tableDetailLayout.addView(userTitleTv)
        tableDetailLayout.addView(dataTv)
        tableDetailLayout.measure(receiptWidth, LinearLayout.LayoutParams.WRAP_CONTENT)

        // --- Table Title  ---
        val tableDetailSummeryTitle = TextView(context).apply {
            val params = LinearLayout.LayoutParams(receiptWidth, LinearLayout.LayoutParams.WRAP_CONTENT)
            // The 30 px top margin is matched by the +30 added when this title is appended.
            params.setMargins(0, 30, 0, 0)
            layoutParams = params
            text = StringFile.Summary_txt.toString()
            setTextSize(TypedValue.COMPLEX_UNIT_PX, textMediumSize)
            gravity = Gravity.CENTER
            this.setTextColor(ContextCompat.getColor(context, R.color.black))
            setDynamicFonts(
                fontType = "R"
            )
        }
        tableDetailSummeryTitle.measure(receiptWidth, LinearLayout.LayoutParams.WRAP_CONTENT)

        //--- Dash Image ---
        val imageView1 = ImageView(context).apply {
            // Every dash separator is 10 px tall with a 20 px top margin. That is why each one is
            // counted as a fixed 30 in the height sum instead of being measured.
            val params = LinearLayout.LayoutParams(receiptWidth, 10).apply {
                setMargins(0, 20, 0, 0)
            }
            layoutParams = params
            setImageDrawable(ContextCompat.getDrawable(context, R.drawable.printer_dash))
        }

        // --- Summery Data  ---
        val dataLayout1 = LinearLayout(context).apply {
            val params = LinearLayout.LayoutParams(receiptWidth, LinearLayout.LayoutParams.WRAP_CONTENT).apply {
                setMargins(0, 20, 0, 0)
            }
            layoutParams = params
            orientation = LinearLayout.VERTICAL
        }

        // Rows are printed in the order they are added here. Each map pairs a localized "title"
        // with a "value" string that is already formatted, so the row loop below only copies the
        // text.
        val summaryDataActualArray = arrayListOf<HashMap<String, Any>>()

        summaryDataActualArray.add(
            hashMapOf(
                "title" to StringFile.Gross_Sales_txt,
                "value" to summaryDataHashMap["Gross Sales"].RoundingWithComma()
            )
        )
        summaryDataActualArray.add(
            hashMapOf(
                "title" to StringFile.Refunds_txt,
                "value" to summaryDataHashMap["Refunds"].RoundingWithComma()
            )
        )
        summaryDataActualArray.add(
            hashMapOf(
                "title" to StringFile.cancel_txt,
                "value" to summaryDataHashMap["Cancels"].RoundingWithComma()
            )
        )
        // The source key holds two amounts, and `Split2ValueWithRoundingCombine` is given "/" as
        // the separator to turn them into one display string. The same treatment applies to the
        // discount and tax/service charge rows.
        summaryDataActualArray.add(
            hashMapOf(
                "title" to StringFile.product_fullbill_promotion_txt,
                "value" to summaryDataHashMap["ItemPromotionDiscount/PromotionDiscount"].Split2ValueWithRoundingCombine(
                    "/"
                )
            )
        )
        summaryDataActualArray.add(
            hashMapOf(
                "title" to StringFile.product_fullbill_discount_txt,
                "value" to summaryDataHashMap["ItemDiscount/Discount"].Split2ValueWithRoundingCombine(
                    "/"
                )
            )
        )
        summaryDataActualArray.add(
            hashMapOf(
                "title" to StringFile.Net_Sales_txt,
                "value" to summaryDataHashMap["Net Sales"].RoundingWithComma()
            )
        )
        // Among the summary rows only Rounding is passed through `formatForRtl`. The cash drawer
        // rounding and the over/short value below get the same step.
        summaryDataActualArray.add(
            hashMapOf(
                "title" to StringFile.Rounding_txt,
                "value" to summaryDataHashMap["Rounding"].RoundingWithComma().formatForRtl()
            )
        )
        summaryDataActualArray.add(
            hashMapOf(
                "title" to StringFile.surcharge_txt_small,
                "value" to summaryDataHashMap["Surcharge"].RoundingWithComma()
            )
        )
        summaryDataActualArray.add(
            hashMapOf(
                "title" to StringFile.redeem_txt,
                "value" to summaryDataHashMap["Redeemed"].RoundingWithComma()
            )
        )
        summaryDataActualArray.add(
            hashMapOf(
                "title" to StringFile.Tax_Service_Charge_txt,
                "value" to summaryDataHashMap["Tax/Service Charge"].Split2ValueWithRoundingCombine(
                    "/"
                )
            )
        )
        summaryDataActualArray.add(
            hashMapOf(
                "title" to StringFile.take_away_charge_txt,
                "value" to summaryDataHashMap["Take Away"].RoundingWithComma()
            )
        )
        summaryDataActualArray.add(
            hashMapOf(
                "title" to StringFile.Creditcard_CHARGE_txt_small,
                "value" to summaryDataHashMap["CreditCardCharge"].RoundingWithComma()
            )
        )
        summaryDataActualArray.add(
            hashMapOf(
                "title" to StringFile.debitcard_CHARGE_txt_small,
                "value" to summaryDataHashMap["DebitCardCharge"].RoundingWithComma()
            )
        )
        summaryDataActualArray.add(
            hashMapOf(
                "title" to StringFile.delivery_fees_txt,
                "value" to summaryDataHashMap["DeliveryFees"].RoundingWithComma()
            )
        )

        // --- Row Views ---
        summaryDataActualArray.forEach {
            // Each row is a horizontal pair: the title view gets `setStartLayoutDirection` and the
            // value view gets `setEndLayoutDirection`. Both carry weight 1 inside the 576 px row.
            val rowLayout = LinearLayout(context).apply {
                val params = LinearLayout.LayoutParams(receiptWidth, LinearLayout.LayoutParams.WRAP_CONTENT)
                layoutParams = params
                orientation = LinearLayout.HORIZONTAL
            }

            val titleTv = TextView(context).apply {
                val params = LinearLayout.LayoutParams(receiptWidth, LinearLayout.LayoutParams.WRAP_CONTENT, 1f)
                layoutParams = params
                setTextSize(TypedValue.COMPLEX_UNIT_PX, StarPrintShiftReport.textSize)
                text = it["title"].checkString()
                this.setTextColor(ContextCompat.getColor(context, R.color.black))
                setDynamicFonts(
                    fontType = "R"
                )
            }.apply {
                setStartLayoutDirection()
            }

            val dataTv = TextView(context).apply {
                val params = LinearLayout.LayoutParams(receiptWidth, LinearLayout.LayoutParams.WRAP_CONTENT, 1f)
                layoutParams = params
                setTextSize(TypedValue.COMPLEX_UNIT_PX, StarPrintShiftReport.textSize)
                text = it["value"].checkString()
                this.setTextColor(ContextCompat.getColor(context, R.color.black))
                setDynamicFonts(
                    fontType = "R"
                )
            }.apply {
                setEndLayoutDirection()
            }

            rowLayout.addView(titleTv)
            rowLayout.addView(dataTv)

            dataLayout1.addView(rowLayout)
        }
        // --- end Row Views ---

        dataLayout1.measure(receiptWidth, LinearLayout.LayoutParams.WRAP_CONTENT)

        //--- Dash Image ---
        val imageView2 = ImageView(context).apply {
            val params = LinearLayout.LayoutParams(receiptWidth, 10).apply {
                setMargins(0, 20, 0, 0)
            }
            layoutParams = params
            setImageDrawable(ContextCompat.getDrawable(context, R.drawable.printer_dash))
        }

        // --- TOTAL TENDERED DATA  ---
        val dataLayout2 = LinearLayout(context).apply {
            val params = LinearLayout.LayoutParams(receiptWidth, LinearLayout.LayoutParams.WRAP_CONTENT).apply {
                setMargins(0, 20, 0, 0)
            }
            layoutParams = params
            orientation = LinearLayout.HORIZONTAL
        }

        val title2 = TextView(context).apply {
            val params = LinearLayout.LayoutParams(receiptWidth, LinearLayout.LayoutParams.WRAP_CONTENT, 1f)
            layoutParams = params
            setTextSize(TypedValue.COMPLEX_UNIT_PX, StarPrintShiftReport.textSize)
            // The currency symbol is appended in brackets to the label, not to the number. For
            // example, with a symbol of "$" the label reads "Total Tendered($)" style text and the
            // value stays a plain formatted number.
            text = StringFile.Total_Tendere_txt + "(${currencySymbol})"
            this.setTextColor(ContextCompat.getColor(context, R.color.black))
            setDynamicFonts(
                fontType = "B"
            )
        }.apply {
            setStartLayoutDirection()
        }

        val data2 = TextView(context).apply {
            val params = LinearLayout.LayoutParams(receiptWidth, LinearLayout.LayoutParams.WRAP_CONTENT, 1f)
            layoutParams = params
            setTextSize(TypedValue.COMPLEX_UNIT_PX, StarPrintShiftReport.textSize)
            // Read from the first footer entry, so "footerArr" must be non-empty, just like
            // "summaryArr".
            text = footerArray[0].checkHashMap()["Total Tendered"].RoundingWithComma()
            this.setTextColor(ContextCompat.getColor(context, R.color.black))
            setDynamicFonts(
                fontType = "B"
            )
        }.apply {
            setEndLayoutDirection()
        }

        dataLayout2.addView(title2)
        dataLayout2.addView(data2)
        dataLayout2.measure(receiptWidth, LinearLayout.LayoutParams.WRAP_CONTENT)

        //--- Dash Image ---
        val imageView3 = ImageView(context).apply {
            val params = LinearLayout.LayoutParams(receiptWidth, 10).apply {
                setMargins(0, 20, 0, 0)
            }
            layoutParams = params
            setImageDrawable(ContextCompat.getDrawable(context, R.drawable.printer_dash))
        }

        //--------- START Checking ---------------- condition not printing for daily shift report----
        val tableDetailCashDrawerTitle = TextView(context)
        // These views are created for every report so that the names exist after the branch. They
        // are only configured, measured and appended when the report is not daily.
        val dataLayout3 = LinearLayout(context)
        val imageView4 = ImageView(context)
        val finalLayout = LinearLayout(context)
        val imageView5 = ImageView(context)
        val imageView6 = ImageView(context)
        // Daily reports skip the cash drawer summary and over/short blocks entirely, and the
        // matching append step below uses the same condition.
        if (!isDailyShiftReport) {
            // --- Cash Drawer Data Title  ---
            tableDetailCashDrawerTitle.apply {
                val params = LinearLayout.LayoutParams(receiptWidth, LinearLayout.LayoutParams.WRAP_CONTENT)
                // The 50 px top margin is mirrored by the +50 added when this title is appended.
                params.setMargins(0, 50, 0, 0)
                layoutParams = params
                text = StringFile.Cash_Drawer_Summary_txt.toString()
                setTextSize(TypedValue.COMPLEX_UNIT_PX, textMediumSize)
                this.setTextColor(ContextCompat.getColor(context, R.color.black))
                setDynamicFonts(
                    fontType = "R"
                )
                gravity = Gravity.CENTER
            }
            tableDetailCashDrawerTitle.measure(receiptWidth, LinearLayout.LayoutParams.WRAP_CONTENT)

            //--- Dash Image ---
            imageView4.apply {
                val params = LinearLayout.LayoutParams(receiptWidth, 10).apply {
                    setMargins(0, 20, 0, 0)
                }
                layoutParams = params
                setImageDrawable(ContextCompat.getDrawable(context, R.drawable.printer_dash))
            }

            // --- CASH DRAWER DATA  ---
            dataLayout3.apply {
                val params = LinearLayout.LayoutParams(receiptWidth, LinearLayout.LayoutParams.WRAP_CONTENT).apply {
                    setMargins(0, 20, 0, 0)
                }
                layoutParams = params
                orientation = LinearLayout.VERTICAL
            }

            // Same title/value row structure as the sales summary. The amounts come from the first
            // cash drawer entry, or from an empty map when that list was empty.
            val cashDrawerDataActualArray = arrayListOf<HashMap<String, Any>>()

            cashDrawerDataActualArray.add(
                hashMapOf(
                    "title" to StringFile.Opening_Amount_txt.toString(),
                    "value" to cashDrawerDataHashMap["Opening Amount"].RoundingWithComma()
                )
            )
            cashDrawerDataActualArray.add(
                hashMapOf(
                    "title" to StringFile.Cash_Sales_txt.toString(),
                    "value" to cashDrawerDataHashMap["Cash Sales"].RoundingWithComma()
                )
            )
            cashDrawerDataActualArray.add(
                hashMapOf(
                    "title" to StringFile.Cash_Deposit_txt.toString(),
                    "value" to cashDrawerDataHashMap["Cash Deposit"].RoundingWithComma()
                )
            )
            cashDrawerDataActualArray.add(
                hashMapOf(
                    "title" to StringFile.Cash_Refunds_txt.toString(),
                    "value" to cashDrawerDataHashMap["Cash Refunds"].RoundingWithComma()
                )
            )
            cashDrawerDataActualArray.add(
                hashMapOf(
                    "title" to StringFile.Cash_Rounding_txt.toString(),
                    "value" to cashDrawerDataHashMap["Cash Rounding"].RoundingWithComma()
                        .formatForRtl()
                )
            )
            // "Pay In/Out" is split with "/-" as the separator, unlike the "/" used for the other
            // paired entries. This separator has to match the form in which that value is stored.
            cashDrawerDataActualArray.add(
                hashMapOf(
                    "title" to StringFile.Pay_In_Out_txt.toString(),
                    "value" to cashDrawerDataHashMap["Pay In/Out"].Split2ValueWithRoundingCombine(
                        "/-"
                    )
                )
            )
            cashDrawerDataActualArray.add(
                hashMapOf(
                    "title" to StringFile.drawer_expert_and_actual_txt.toString(),
                    "value" to cashDrawerDataHashMap["Drawer Expected/Actual"].Split2ValueWithRoundingCombine(
                        "/"
                    )
                )
            )

            // --- Row Views ---
            cashDrawerDataActualArray.forEach {
                val rowLayout = LinearLayout(context).apply {
                    val params = LinearLayout.LayoutParams(receiptWidth, LinearLayout.LayoutParams.WRAP_CONTENT)
                    layoutParams = params
                    orientation = LinearLayout.HORIZONTAL
                }

                val titleTv = TextView(context).apply {
                    val params = LinearLayout.LayoutParams(receiptWidth, LinearLayout.LayoutParams.WRAP_CONTENT, 1f)
                    layoutParams = params
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, StarPrintShiftReport.textSize)
                    text = it["title"].checkString()
                    this.setTextColor(ContextCompat.getColor(context, R.color.black))
                    setDynamicFonts(fontType = "R")
                }.apply {
                    setStartLayoutDirection()
                }

                val dataTv = TextView(context).apply {
                    val params = LinearLayout.LayoutParams(receiptWidth, LinearLayout.LayoutParams.WRAP_CONTENT, 1f)
                    layoutParams = params
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, StarPrintShiftReport.textSize)
                    text = it["value"].checkString()
                    this.setTextColor(ContextCompat.getColor(context, R.color.black))
                    setDynamicFonts(fontType = "R")
                }.apply {
                    setEndLayoutDirection()
                }

                rowLayout.addView(titleTv)
                rowLayout.addView(dataTv)

                dataLayout3.addView(rowLayout)
            }
            // --- end Row Views ---

            dataLayout3.measure(receiptWidth, LinearLayout.LayoutParams.WRAP_CONTENT)

            //--- Dash Image ---
            imageView6.apply {
                val params = LinearLayout.LayoutParams(receiptWidth, 10).apply {
                    setMargins(0, 20, 0, 0)
                }
                layoutParams = params
                setImageDrawable(ContextCompat.getDrawable(context, R.drawable.printer_dash))
            }


            // --- OVER SHORT DATA  ---
            finalLayout.apply {
                val params = LinearLayout.LayoutParams(receiptWidth, LinearLayout.LayoutParams.WRAP_CONTENT).apply {
                    setMargins(0, 20, 0, 0)
                }
                layoutParams = params
                orientation = LinearLayout.HORIZONTAL
            }

            val title4 = TextView(context).apply {
                val params = LinearLayout.LayoutParams(receiptWidth, LinearLayout.LayoutParams.WRAP_CONTENT, 1f)
                layoutParams = params
                setTextSize(TypedValue.COMPLEX_UNIT_PX, StarPrintShiftReport.textSize)
                text = StringFile.over_short_txt + "(${currencySymbol})"
                this.setTextColor(ContextCompat.getColor(context, R.color.black))
                setDynamicFonts(
                    fontType = "B"
                )
            }.apply {
                setStartLayoutDirection()
            }

            val data4 = TextView(context).apply {
                val params = LinearLayout.LayoutParams(receiptWidth, LinearLayout.LayoutParams.WRAP_CONTENT, 1f)
                layoutParams = params
                setTextSize(TypedValue.COMPLEX_UNIT_PX, StarPrintShiftReport.textSize)
                // Over/Short also comes from the first footer entry and is run through
                // `formatForRtl` after rounding, like the rounding rows.
                text = (footerArray[0].checkHashMap()["Over/Short"].RoundingWithComma()).formatForRtl()
                this.setTextColor(ContextCompat.getColor(context, R.color.black))
                setDynamicFonts(
                    fontType = "B"
                )
            }.apply {
                setEndLayoutDirection()
            }

            finalLayout.addView(title4)
            finalLayout.addView(data4)
            finalLayout.measure(receiptWidth, LinearLayout.LayoutParams.WRAP_CONTENT)

            //--- Dash Image ---
            imageView5.apply {
                val params = LinearLayout.LayoutParams(receiptWidth, 10).apply {
                    setMargins(0, 20, 0, 0)
                }
                layoutParams = params
                setImageDrawable(ContextCompat.getDrawable(context, R.drawable.printer_dash))
            }
        }
        //--------- END Checking ---------------- condition not printing for daily shift report----


        // --- TotalNetSalesTitle DATA  ---
        val dataLayout8 = LinearLayout(context).apply {
            val params = LinearLayout.LayoutParams(receiptWidth, LinearLayout.LayoutParams.WRAP_CONTENT).apply {
                setMargins(0, 20, 0, 0)
            }
            layoutParams = params
            orientation = LinearLayout.HORIZONTAL
        }

        // Three labels in one TextView face three values in `data8`. The line order (net sales,
        // transactions, average sale value) must stay identical in both.
        val title8 = TextView(context).apply {
            val params = LinearLayout.LayoutParams(receiptWidth, LinearLayout.LayoutParams.WRAP_CONTENT, 1f).apply {
                gravity = Gravity.END
            }
            layoutParams = params
            setTextSize(TypedValue.COMPLEX_UNIT_PX, StarPrintShiftReport.textSize)
            text =
                (StringFile.Total_Net_Sales_txt + "(${currencySymbol})" + "\n" + StringFile.Transactions_txt + "\n" + StringFile.Average_Sale_Value_txt + "(${currencySymbol})")
            this.setTextColor(ContextCompat.getColor(context, R.color.black))
            setDynamicFonts(
                fontType = "R"
            )
        }.apply {
            setEndLayoutDirection()
        }


        val data8 = TextView(context).apply {
            // The value column gets weight 1.7 against the label column's 1, plus a 20 px top
            // margin that the label column does not have.
            val params = LinearLayout.LayoutParams(receiptWidth, LinearLayout.LayoutParams.WRAP_CONTENT, 1.7f).apply {
                setMargins(0, 20, 0, 0)
                gravity = Gravity.END
            }
            layoutParams = params
            setTextSize(TypedValue.COMPLEX_UNIT_PX, StarPrintShiftReport.textSize)
            // Transactions is rendered with `toInteger` because it is a count. The two amounts use
            // `RoundingWithComma`. "Average Order Value" is the source key behind the "Average
            // Sale Value" label.
            text = (totalArrayHashMap["Total Net Sales"].RoundingWithComma() + "\n" + totalArrayHashMap["Transactions"].toInteger() + "\n" + totalArrayHashMap["Average Order Value"].RoundingWithComma())
            this.setTextColor(ContextCompat.getColor(context, R.color.black))
            setDynamicFonts(
                fontType = "R"
            )
        }.apply {
            setEndLayoutDirection()
        }

        dataLayout8.addView(title8)
        dataLayout8.addView(data8)
        dataLayout8.measure(receiptWidth, LinearLayout.LayoutParams.WRAP_CONTENT)


        // Append phase: the order of these `addView` calls is the printed order. Each one is
        // paired with its height addition, so moving a view means moving its addition too.
        llInsideReceipt.addView(tableTitle)
        receiptHeight += tableTitle.measuredHeight

        llInsideReceipt.addView(tableDetailLayout)
        // The height here is the larger of the two columns' measured heights plus the 20 px
        // margin. For example, a measured height of 150 adds 170.
        receiptHeight += tableDetailLayout.measuredHeight + 20

        llInsideReceipt.addView(tableDetailSummeryTitle)
        receiptHeight += tableDetailSummeryTitle.measuredHeight + 30

        llInsideReceipt.addView(imageView1)
        // Fixed 30 for a dash image: 10 px height plus 20 px margin, not measured.
        receiptHeight += 30

        llInsideReceipt.addView(dataLayout1)
        receiptHeight += dataLayout1.measuredHeight + 20

        llInsideReceipt.addView(imageView2)
        receiptHeight += 30

        llInsideReceipt.addView(dataLayout2)
        receiptHeight += dataLayout2.measuredHeight + 20

        llInsideReceipt.addView(imageView3)
        receiptHeight += 30

        // Same condition as the build branch, so for daily reports nothing from that branch is
        // appended or counted.
        if (!isDailyShiftReport) {
            llInsideReceipt.addView(tableDetailCashDrawerTitle)
            receiptHeight += tableDetailCashDrawerTitle.measuredHeight + 50

            llInsideReceipt.addView(dataLayout3)
            receiptHeight += dataLayout3.measuredHeight + 20

            llInsideReceipt.addView(imageView4)
            receiptHeight += 30

            llInsideReceipt.addView(finalLayout)
            receiptHeight += finalLayout.measuredHeight + 20

            llInsideReceipt.addView(imageView6)
            receiptHeight += 30
        }

        // --------- For Payment Summary ----------------
        printSummeryData(
            context,
            paymentsSummaryArray.let { StringFile.Payments_Summary_txt.toString() },
            footerArray[0].checkHashMap()["Total"].RoundingWithComma(),
            currencySign = currencySymbol,
            paymentsSummaryArray, true
        )

        // --------- For Delivery Summary ----------------
        if (totalDeliverySummaryArray.size > 0 || codSummaryArray.size > 0) {
            // The payments summary appended just above is added for every report, even with no
            // payment rows, and its entry names are translated. Delivery and COD are then added as
            // a pair when either list has rows, so one of them can print as a title, two dashes
            // and its total with no rows between.
            printSummeryData(
                context,
                StringFile.total_delivery_summary_txt.toString(),
                footerArray[0].checkHashMap()["DeliveryTotal"].RoundingWithComma(),
                currencySign = currencySymbol,
                totalDeliverySummaryArray
            )

            printSummeryData(
                context,
                StringFile.cod_delivery_summary_txt.toString(),
                footerArray[0].checkHashMap()["CODTotal"].RoundingWithComma(),
                currencySign = currencySymbol,
                codSummaryArray
            )
        }

        // --------- For Booking Summary ----------------
        if (bookingSummaryArray.size > 0) {
            // The booking section is appended only when there is at least one booking row.
            printSummeryData(
                context,
                StringFile.total_booking_summary_txt.toString(),
                footerArray[0].checkHashMap()["TotalBookingSummary"].RoundingWithComma(),
                currencySign = currencySymbol,
                bookingSummaryArray
            )
        }


        // --- TotalNetSalesTitle DATA  ---
        llInsideReceipt.addView(dataLayout8)
        // The footer's measured height is added with a fixed 90 px extra, which is larger than its
        // 20 px margin.
        receiptHeight += dataLayout8.measuredHeight + 90


        // The accumulated `receiptHeight` is passed explicitly as the bitmap height, so any view
        // appended without a matching height addition would fall outside the drawn image.
        val bitmap = context.createBitmapFromView(
            llInsideReceipt, receiptHeight
        )
        return bitmap
    }

    /**
     * Appends one titled section to the shared container and adds its heights to `receiptHeight`:
     * a title, a dash, one row per entry, a dash, a total row and a dash. It must only run after
     * `starPrintShiftReport` has inflated `llInsideReceipt`. `total` arrives already formatted,
     * while each row's value is formatted here.
     */
    private fun printSummeryData(
        context: Context,
        title: String,
        total: String,
        currencySign: String,
        arrayName: ArrayList<HashMap<String, Any>>,
        isPayment: Boolean = false
    ) {
        // --- Table Title ---
        val tableTitle2 = TextView(context).apply {
            val params = LinearLayout.LayoutParams(receiptWidth, LinearLayout.LayoutParams.WRAP_CONTENT)
            // The 50 px top margin is matched by the +50 added when this title is appended.
            params.setMargins(0, 50, 0, 0)
            layoutParams = params
            text = title
            setTextSize(TypedValue.COMPLEX_UNIT_PX, textMediumSize)
            this.setTextColor(ContextCompat.getColor(context, R.color.black))
            setDynamicFonts(
                fontType = "R"
            )
            gravity = Gravity.CENTER
        }
        tableTitle2.measure(receiptWidth, LinearLayout.LayoutParams.WRAP_CONTENT)

        //--- Dash Image ---
        val imageView1 = ImageView(context).apply {
            val params = LinearLayout.LayoutParams(receiptWidth, 10).apply {
                setMargins(0, 20, 0, 0)
            }
            layoutParams = params
            setImageDrawable(ContextCompat.getDrawable(context, R.drawable.printer_dash))
        }

        // --- Summery Data  ---
        val dataLayout1 = LinearLayout(context).apply {
            val params = LinearLayout.LayoutParams(receiptWidth, LinearLayout.LayoutParams.WRAP_CONTENT).apply {
                setMargins(0, 20, 0, 0)
            }
            layoutParams = params
            orientation = LinearLayout.VERTICAL
        }

        // --- Row Views ---
        arrayName.forEach {
            // An empty list adds no rows. The vertical block still measures and is appended, so
            // the total row is always printed.
            val rowLayout = LinearLayout(context).apply {
                layoutParams = LinearLayout.LayoutParams(receiptWidth, LinearLayout.LayoutParams.WRAP_CONTENT)
                orientation = LinearLayout.HORIZONTAL
            }

            val titleTv = TextView(context).apply {
                layoutParams = LinearLayout.LayoutParams(receiptWidth, LinearLayout.LayoutParams.WRAP_CONTENT, 1f)
                setTextSize(TypedValue.COMPLEX_UNIT_PX, StarPrintShiftReport.textSize)
                val titlee = it["title"].checkString()
                // Only payment sections translate entry names, using `getPaymentTypeInLanguage`
                // with the selected language. Delivery and booking titles are printed exactly as
                // stored.
                text = if (isPayment) {
                    titlee.getPaymentTypeInLanguage(this@StarPrintShiftReport.getSelectedLanguage())
                } else {
                    titlee
                }
                this.setTextColor(ContextCompat.getColor(context, R.color.black))
                setDynamicFonts(
                    fontType = "R"
                )
            }.apply {
                setStartLayoutDirection()
            }

            val dataTv = TextView(context).apply {
                layoutParams = LinearLayout.LayoutParams(receiptWidth, LinearLayout.LayoutParams.WRAP_CONTENT, 1f)
                setTextSize(TypedValue.COMPLEX_UNIT_PX, StarPrintShiftReport.textSize)
                // Unlike the main summary, where values are formatted before the loop, each
                // entry's raw "value" is rounded and comma-formatted here.
                text = (it["value"].RoundingWithComma())
                this.setTextColor(ContextCompat.getColor(context, R.color.black))
                setDynamicFonts(
                    fontType = "R"
                )
            }.apply {
                setEndLayoutDirection()
            }

            rowLayout.addView(titleTv)
            rowLayout.addView(dataTv)

            dataLayout1.addView(rowLayout)
        }
        // --- end Row Views ---

        dataLayout1.measure(receiptWidth, LinearLayout.LayoutParams.WRAP_CONTENT)

        //--- Dash Image ---
        val imageView2 = ImageView(context).apply {
            val params = LinearLayout.LayoutParams(receiptWidth, 10).apply {
                setMargins(0, 20, 0, 0)
            }
            layoutParams = params
            setImageDrawable(ContextCompat.getDrawable(context, R.drawable.printer_dash))
        }

        // --- Summery  TOTAL DATA  ---
        val dataLayout2 = LinearLayout(context).apply {
            val params = LinearLayout.LayoutParams(receiptWidth, LinearLayout.LayoutParams.WRAP_CONTENT).apply {
                setMargins(0, 20, 0, 0)
            }
            layoutParams = params
            orientation = LinearLayout.HORIZONTAL
        }

        val title2 = TextView(context).apply {
            layoutParams = LinearLayout.LayoutParams(receiptWidth, LinearLayout.LayoutParams.WRAP_CONTENT, 1f)
            setTextSize(TypedValue.COMPLEX_UNIT_PX, StarPrintShiftReport.textSize)
            // The label is always `total_txt` with the currency symbol in brackets, whatever the
            // section title is.
            text = (StringFile.total_txt + "(${currencySign})")
            this.setTextColor(ContextCompat.getColor(context, R.color.black))
            setDynamicFonts(
                fontType = "B"
            )
        }.apply {
            setStartLayoutDirection()
        }

        val data2 = TextView(context).apply {
            layoutParams = LinearLayout.LayoutParams(receiptWidth, LinearLayout.LayoutParams.WRAP_CONTENT, 1f)
            setTextSize(TypedValue.COMPLEX_UNIT_PX, StarPrintShiftReport.textSize)
            text = total
            this.setTextColor(ContextCompat.getColor(context, R.color.black))
            setDynamicFonts(
                fontType = "B"
            )
        }.apply {
            setEndLayoutDirection()
        }

        dataLayout2.addView(title2)
        dataLayout2.addView(data2)
        dataLayout2.measure(receiptWidth, LinearLayout.LayoutParams.WRAP_CONTENT)

        //--- Dash Image ---
        val imageView3 = ImageView(context).apply {
            val params = LinearLayout.LayoutParams(receiptWidth, 10).apply {
                setMargins(0, 20, 0, 0)
            }
            layoutParams = params
            setImageDrawable(ContextCompat.getDrawable(context, R.drawable.printer_dash))
        }


        // The same height rules as the main report apply: measured height plus top margin for text
        // blocks, and a fixed 30 for each dash. One call adds three dashes, 90 px, on top of the
        // measured parts.
        llInsideReceipt.addView(tableTitle2)
        receiptHeight += tableTitle2.measuredHeight + 50

        llInsideReceipt.addView(imageView1)
        receiptHeight += 30

        llInsideReceipt.addView(dataLayout1)
        receiptHeight += dataLayout1.measuredHeight + 20

        llInsideReceipt.addView(imageView2)
        receiptHeight += 30

        llInsideReceipt.addView(dataLayout2)
        receiptHeight += dataLayout2.measuredHeight + 20

        llInsideReceipt.addView(imageView3)
        receiptHeight += 30

    }

}
