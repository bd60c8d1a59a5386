/*
 * Renders the shift report as a printable image. ShiftReportGraphic reads the shared
 * App.shiftRepornModel and builds a vertical column of Android views, 576 pixels wide. The
 * sections are the title, user and shift details, the summary, a cash drawer summary for non-daily
 * reports, the payments summary and the totals. It hands the filled container to
 * createBitmapFromView. Each section is measured as soon as it is built, so its measuredHeight can
 * be added, along with fixed margin constants, into the height passed to that helper. The model
 * must be filled before the call, because its counters bound the indexes into its lists.
 */
package com.zentator.bigpospro.printerfactory.GraphicPrint

import android.content.Context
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
import com.zentator.bigpospro.base.App
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.createBitmapFromView
import com.zentator.bigpospro.helpers.config.formatForRtl
import com.zentator.bigpospro.helpers.config.getPaymentTypeInLanguage
import com.zentator.bigpospro.helpers.config.getSelectedLanguage
import com.zentator.bigpospro.helpers.config.setDynamicFonts
import com.zentator.bigpospro.helpers.config.setEndLayoutDirection
import com.zentator.bigpospro.helpers.config.setStartLayoutDirection
import com.zentator.bigpospro.printerconfig.isArabicOrUrduLang

/**
 * A singleton, so these fields are shared by every caller; ShiftReportGraphic builds fresh views
 * on each call and works on its local layout rather than on llInsideReceipt.
 */
object GraphicShiftReportPrint {

// Global Variables
    lateinit var llInsideReceipt: LinearLayout
    var receiptHeight = 0
    /**
     * Pixel width given to every row, column, dash and measure call below; the whole report is
     * laid out against this one value.
     */
    val receiptWidth = 576//receipt width
    val textSizeFontSize = 23f

    /**
     * Returns whatever createBitmapFromView produces, typed as Any; the !! at the end throws a
     * NullPointerException if that helper returns null. isDailyShiftReport decides two things:
     * whether the shift id line appears and whether the cash drawer section is built and inserted.
     */
    fun ShiftReportGraphic(  context: Context): Any {
        // Fetched once and appended in parentheses to the bold total labels, so a sign "X" yields
        // labels like Total_Tendere_txt + "(X)".
        val currency_sign = CommonUtils.getCurrencySign()
        val username = StringFile.User_Name_txt

        // The activity layout is inflated with no parent, and here it is only used as a holder for
        // llInsideReceipt, whose children are all added in code below.
        val inflater: LayoutInflater =  context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view: View = inflater.inflate(R.layout.activity_dynamic_view, null)
        val layout = view.findViewById<LinearLayout>(R.id.llInsideReceipt)
        // Direction is set once on the container from isArabicOrUrduLang for this object; the
        // per-row setStartLayoutDirection and setEndLayoutDirection helpers then place label and
        // value inside that direction.
        layout.layoutDirection = if(isArabicOrUrduLang(this)) View.LAYOUT_DIRECTION_RTL else View.LAYOUT_DIRECTION_LTR

        // Add Shift Title Label
        val tvShiftTitle = TextView( context).apply {
            layoutParams = RelativeLayout.LayoutParams(receiptWidth, LinearLayout.LayoutParams.WRAP_CONTENT)
            text = App.shiftRepornModel.shiftTitle
            // COMPLEX_UNIT_PX sizes are raw pixels, so 45 here, 38 for section titles and 21 for
            // rows map onto the image without any density scaling.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, 45f)
            setTextColor(ContextCompat.getColor( context, R.color.black))
            setDynamicFonts(this, "B")
            gravity = Gravity.CENTER_HORIZONTAL  or Gravity.CENTER_VERTICAL
        }
        // Measured immediately so measuredHeight is available to the height sum at the end; the
        // same pattern follows every section.
        tvShiftTitle.measure(receiptWidth, LinearLayout.LayoutParams.WRAP_CONTENT)

        // Add User Info & Shift Info Section
        val llShiftUserInfo = LinearLayout( context).apply {
            val lp = LinearLayout.LayoutParams(receiptWidth, LinearLayout.LayoutParams.WRAP_CONTENT)
            // This 20 px top margin is what the + 20 after llShiftUserInfo.measuredHeight in the
            // height sum accounts for.
            lp.setMargins(0, 20, 0, 0)
            layoutParams = lp
            orientation = LinearLayout.HORIZONTAL
        }
        // user info
        val tvUserInfo = TextView( context).apply {
            layoutParams = LinearLayout.LayoutParams(receiptWidth, LinearLayout.LayoutParams.WRAP_CONTENT, 1F)
            // The label column must stay line-for-line with tvShiftInfo: daily reports have 5
            // lines, shift reports 6, with Shift_has_txt third to sit beside the shift id.
            text = if (App.shiftRepornModel.isDailyShiftReport) {
                "${username}\n${StringFile.Branch_Name_txt}\n${StringFile.Terminal_Name_txt}\n${StringFile.Start_Date_txt}\n${StringFile.End_Date_txt}"
            } else {
                "${username}\n${StringFile.Branch_Name_txt}\n${StringFile.Shift_has_txt}\n${StringFile.Terminal_Name_txt}\n${StringFile.Start_Date_txt}\n${StringFile.End_Date_txt}"
            }
            setTextSize(TypedValue.COMPLEX_UNIT_PX, 21f)
            setStartLayoutDirection(this)
            setTextColor(ContextCompat.getColor( context, R.color.black))
            setDynamicFonts(this, "R")
        }
        // shift info
        val tvShiftInfo = TextView( context).apply {
            layoutParams = LinearLayout.LayoutParams(receiptWidth, LinearLayout.LayoutParams.WRAP_CONTENT, 1F)
            // Values in the same order as the labels; the branch name comes from
            // CommonUtils.getBranchDataJSON rather than from the model.
            text = if (App.shiftRepornModel.isDailyShiftReport) {
                "${App.shiftRepornModel.name}\n${CommonUtils.getBranchDataJSON().get("name").checkString()}\n${App.shiftRepornModel.terminal_name}\n${App.shiftRepornModel.startdate}\n${App.shiftRepornModel.enddate}"
            } else {
                "${App.shiftRepornModel.name}\n${CommonUtils.getBranchDataJSON().get("name").checkString()}\n${App.shiftRepornModel.swiftData!!.get("id").checkString()}\n${App.shiftRepornModel.terminal_name}\n${App.shiftRepornModel.startdate}\n${App.shiftRepornModel.enddate}"
            }
            setTextSize(TypedValue.COMPLEX_UNIT_PX, 21f)
            setEndLayoutDirection(this)
            setTextColor(ContextCompat.getColor( context, R.color.black))
            setDynamicFonts(this, "R")
        }
        llShiftUserInfo.addView(tvUserInfo)
        llShiftUserInfo.addView(tvShiftInfo)
        // Measured only after both columns are added, so its height reflects the taller of the two
        // text blocks.
        llShiftUserInfo.measure(receiptWidth, LinearLayout.LayoutParams.WRAP_CONTENT)

        // Add Summary Title
        val tvSumTitle = TextView( context).apply {
            val lp = LinearLayout.LayoutParams(receiptWidth, LinearLayout.LayoutParams.WRAP_CONTENT)
            // This 30 px margin is the + 30 added after tvSumTitle.measuredHeight in the height
            // sum.
            lp.setMargins(0, 30, 0, 0)
            layoutParams = lp
            text = StringFile.Summary_txt.toString()
            setTextSize(TypedValue.COMPLEX_UNIT_PX, 38f)
            gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL
            setTextColor(ContextCompat.getColor( context, R.color.black))
            setDynamicFonts(this, "R")
        }
        tvSumTitle.measure(receiptWidth, LinearLayout.LayoutParams.WRAP_CONTENT)

        // Add Dash Image View
        val ivSumDash = ImageView( context).apply {
            // Every dash is 10 px tall with a 20 px top margin; together that makes the 30 that
            // precedes each section height in the sum at the end.
            val lp = LinearLayout.LayoutParams(receiptWidth, 10)
            lp.setMargins(0, 20, 0, 0)
            layoutParams = lp
            setImageDrawable(ContextCompat.getDrawable( context, R.drawable.printer_dash))
        }

        // Add Summary Items Section
        val llSumItems = LinearLayout( context).apply {
            val lp = LinearLayout.LayoutParams(receiptWidth, LinearLayout.LayoutParams.WRAP_CONTENT)
            lp.setMargins(0, 20, 0, 0)
            layoutParams = lp
            orientation = LinearLayout.VERTICAL
        }
        // make summaryItems list
        val summaryItems = mutableListOf<HashMap<String, Any?>>()

        // adds summary array and loop add values
        val summary_arr = App.shiftRepornModel.summaryArr
            // summaryArr is a count, and each index adds 14 rows in this fixed order; summaryArr =
            // 2 gives 28 rows, the first 14 from index 0. Every list read here needs at least
            // summaryArr entries, or the index lookup throws.
            for (i in 0 until summary_arr) {
                summaryItems.add(hashMapOf("title" to StringFile.Gross_Sales_txt, "value" to App.shiftRepornModel.grossSales[i]))
                summaryItems.add(hashMapOf("title" to StringFile.Refunds_txt, "value" to App.shiftRepornModel.refunds[i]))
                summaryItems.add(hashMapOf("title" to StringFile.cancel_txt, "value" to App.shiftRepornModel.cancels[i]))
                summaryItems.add(hashMapOf("title" to StringFile.product_fullbill_promotion_txt, "value" to App.shiftRepornModel.promotionDiscount[i]))
                summaryItems.add(hashMapOf("title" to StringFile.product_fullbill_discount_txt, "value" to App.shiftRepornModel.discount[i]))
                summaryItems.add(hashMapOf("title" to StringFile.Net_Sales_txt, "value" to App.shiftRepornModel.netSales[i]))
                // Only the rounding value passes through formatForRtl; the other values are stored
                // in the map as the model holds them.
                summaryItems.add(hashMapOf("title" to StringFile.Rounding_txt, "value" to App.shiftRepornModel.rounding[i].formatForRtl()))
                summaryItems.add(hashMapOf("title" to StringFile.surcharge_txt_small, "value" to App.shiftRepornModel.surcharge[i]))
                summaryItems.add(hashMapOf("title" to StringFile.redeem_txt, "value" to App.shiftRepornModel.redeemed[i]))
                summaryItems.add(hashMapOf("title" to StringFile.Tax_Service_Charge_txt, "value" to App.shiftRepornModel.taxOrServiceCharge[i]))
                summaryItems.add(hashMapOf("title" to StringFile.take_away_charge_txt, "value" to App.shiftRepornModel.takeAway[i]))
                summaryItems.add(hashMapOf("title" to StringFile.Creditcard_CHARGE_txt_small, "value" to App.shiftRepornModel.creditCardCharge[i]))
                summaryItems.add(hashMapOf("title" to StringFile.debitcard_CHARGE_txt_small, "value" to App.shiftRepornModel.debitCardCharge[i]))
                summaryItems.add(hashMapOf("title" to StringFile.delivery_fees_txt, "value" to App.shiftRepornModel.deliveryFees[i]))
            }


        // Each map becomes one horizontal row, with the title aligned to the start and the value
        // aligned to the end. Both columns have the same width and a weight of 1.
        for (item in summaryItems) {
            val llInfoLine1 = LinearLayout( context).apply {
                layoutParams = LinearLayout.LayoutParams(receiptWidth, LinearLayout.LayoutParams.WRAP_CONTENT)
                orientation = LinearLayout.HORIZONTAL
            }

            val tvTitle = TextView( context).apply {
                layoutParams = LinearLayout.LayoutParams(receiptWidth, LinearLayout.LayoutParams.WRAP_CONTENT, 1F)
                setTextSize(TypedValue.COMPLEX_UNIT_PX, 21f)
                text = item["title"].checkString()
                setStartLayoutDirection(this)
                setTextColor(ContextCompat.getColor( context, R.color.black))
                setDynamicFonts(this, "R")
            }
            val tvValue = TextView( context).apply {
                layoutParams = LinearLayout.LayoutParams(receiptWidth, LinearLayout.LayoutParams.WRAP_CONTENT, 1F)
                setTextSize(TypedValue.COMPLEX_UNIT_PX, 21f)
                text = item["value"].checkString()
                setEndLayoutDirection(this)
                setTextColor(ContextCompat.getColor( context, R.color.black))
                setDynamicFonts(this, "R")
            }
            llInfoLine1.addView(tvTitle)
            llInfoLine1.addView(tvValue)
            llSumItems.addView(llInfoLine1)
        }
        // Measured after every row is added; with summaryArr = 0 the container is empty and adds
        // no row height, only its fixed margins in the sum.
        llSumItems.measure(receiptWidth, LinearLayout.LayoutParams.WRAP_CONTENT)

        // Total Tendered Section
        val ivTotalTendered = ImageView( context).apply {
            val lp = LinearLayout.LayoutParams(receiptWidth, 10)
            lp.setMargins(0, 20, 0, 0)
            layoutParams = lp
            setImageDrawable(ContextCompat.getDrawable( context, R.drawable.printer_dash))
        }
        val llTotalTendered = LinearLayout( context).apply {
            val lp = LinearLayout.LayoutParams(receiptWidth, LinearLayout.LayoutParams.WRAP_CONTENT)
            lp.setMargins(0, 20, 0, 0)
            layoutParams = lp
            orientation = LinearLayout.HORIZONTAL
        }
        val tvTotalTendered = TextView( context).apply {
            layoutParams = LinearLayout.LayoutParams(receiptWidth, LinearLayout.LayoutParams.WRAP_CONTENT, 1F)
            // The label carries the currency sign while the value below is shown exactly as the
            // model's totalTendered string.
            text = StringFile.Total_Tendere_txt +"(${currency_sign})"
            setTextSize(TypedValue.COMPLEX_UNIT_PX, 21f)
            setStartLayoutDirection(this)
            setTextColor(ContextCompat.getColor( context, R.color.black))
            setDynamicFonts(this, "B")
        }
        val tvTotalTenderedValue = TextView( context).apply {
            layoutParams = LinearLayout.LayoutParams(receiptWidth, LinearLayout.LayoutParams.WRAP_CONTENT, 1F)
            text = App.shiftRepornModel.totalTendered
            setTextSize(TypedValue.COMPLEX_UNIT_PX, 21f)
            setEndLayoutDirection(this)
            setTextColor(ContextCompat.getColor( context, R.color.black))
            setDynamicFonts(this, "B")
        }
        llTotalTendered.addView(tvTotalTendered)
        llTotalTendered.addView(tvTotalTenderedValue)
        llTotalTendered.measure(receiptWidth, LinearLayout.LayoutParams.WRAP_CONTENT)

        // Closing Dash Section
        val ivClosingDash = ImageView( context).apply {
            val lp = LinearLayout.LayoutParams(receiptWidth, 10)
            lp.setMargins(0, 20, 0, 0)
            layoutParams = lp
            setImageDrawable(ContextCompat.getDrawable( context, R.drawable.printer_dash))
        }

        // cash drawer summary
        val tvCashDrawerSummaryTitle = TextView( context)
        val llCashDrawerSummaryItems = LinearLayout( context)
        val llPaymentsSummaryTopDash = ImageView( context)
        val llTotalCashDrawe = LinearLayout( context)
        val llPaymentsSummaryBottomDash = ImageView( context)
        val llCashDrawerSummaryTopDash = ImageView( context)

        // The cash drawer section is built only for shift reports. The final assembly repeats the
        // same check to decide whether to insert it.
        if (!App.shiftRepornModel.isDailyShiftReport) {

            // Add Cash Draw Title
            tvCashDrawerSummaryTitle.apply {
                val lp = LinearLayout.LayoutParams(receiptWidth, LinearLayout.LayoutParams.WRAP_CONTENT)
                lp.setMargins(0, 50, 0, 0)
                layoutParams = lp
                text = StringFile.Cash_Drawer_Summary_txt.toString()
                setTextSize(TypedValue.COMPLEX_UNIT_PX, 38f)
                setTextColor(ContextCompat.getColor( context, R.color.black))
                setDynamicFonts(this, "R")
                gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL
            }.measure(receiptWidth, LinearLayout.LayoutParams.WRAP_CONTENT)

            // Add Dash Image View
            llCashDrawerSummaryTopDash.apply {
                val lp = LinearLayout.LayoutParams(receiptWidth, 10)
                lp.setMargins(0, 20, 0, 0)
                layoutParams = lp
                setImageDrawable(ContextCompat.getDrawable(context, R.drawable.printer_dash))
            }

            // Add Cash Draw Summary Items Section
            llCashDrawerSummaryItems.apply {
                val lp = LinearLayout.LayoutParams(receiptWidth, LinearLayout.LayoutParams.WRAP_CONTENT)
                lp.setMargins(0, 20, 0, 0)
                layoutParams = lp
                orientation = LinearLayout.VERTICAL
            }
            // make summaryItems list
            val cashDrawerSummaryItems = mutableListOf<HashMap<String, Any?>>()

            // adds summary array and loop add values
            val cash_drawer_summary_arr = App.shiftRepornModel.cashDrawerSummaryArr
                // Each index adds 7 rows in this order, so cashDrawerSummaryArr = 1 yields 7
                // lines. Every list read here must hold at least that many entries.
                for (i in 0 until cash_drawer_summary_arr) {
                    cashDrawerSummaryItems.add(hashMapOf("title" to StringFile.Opening_Amount_txt.toString(), "value" to App.shiftRepornModel.openingAmount[i]))
                    cashDrawerSummaryItems.add(hashMapOf("title" to StringFile.Cash_Sales_txt.toString(), "value" to App.shiftRepornModel.cashSales[i]))
                    cashDrawerSummaryItems.add(hashMapOf("title" to StringFile.Cash_Deposit_txt.toString(), "value" to App.shiftRepornModel.cashDeposit[i]))
                    cashDrawerSummaryItems.add(hashMapOf("title" to StringFile.Cash_Refunds_txt.toString(), "value" to App.shiftRepornModel.cashRefunds[i]))
                    // Cash rounding gets the same formatForRtl treatment as the summary rounding.
                    cashDrawerSummaryItems.add(hashMapOf("title" to StringFile.Cash_Rounding_txt.toString(), "value" to App.shiftRepornModel.cashRounding[i].formatForRtl()))
                    cashDrawerSummaryItems.add(hashMapOf("title" to StringFile.Pay_In_Out_txt.toString(), "value" to App.shiftRepornModel.payInOrOut[i]))
                    cashDrawerSummaryItems.add(hashMapOf("title" to StringFile.drawer_expert_and_actual_txt.toString(), "value" to App.shiftRepornModel.drawerExpectedOrActual[i]))
                }

            for (item in cashDrawerSummaryItems) {
                // Add Items Section
                val llInfoLine1 = LinearLayout( context).apply {

                    layoutParams = LinearLayout.LayoutParams(receiptWidth, LinearLayout.LayoutParams.WRAP_CONTENT)
                    orientation = LinearLayout.HORIZONTAL
                }

                // Each text view adds itself to the row inside apply, so no variable is kept for
                // it.
                TextView( context).apply {
                    layoutParams = LinearLayout.LayoutParams(receiptWidth, LinearLayout.LayoutParams.WRAP_CONTENT, 1F)
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, 21f)
                    text = item["title"].checkString()
                    setStartLayoutDirection(this)
                    setTextColor(ContextCompat.getColor( context, R.color.black))
                    setDynamicFonts(this, "R")
                    llInfoLine1.addView(this)
                }

                TextView( context).apply {
                    layoutParams = LinearLayout.LayoutParams(receiptWidth, LinearLayout.LayoutParams.WRAP_CONTENT, 1F)
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, 21f)
                    text = item["value"].checkString()
                    setEndLayoutDirection(this)
                    setTextColor(ContextCompat.getColor( context, R.color.black))
                    setDynamicFonts(this, "R")
                    llInfoLine1.addView(this)
                }

                // Add Lines Section
                llCashDrawerSummaryItems.addView(llInfoLine1)
            }
            // Measured once after all rows are added; this height is what the cash drawer part of
            // the final sum uses.
            llCashDrawerSummaryItems.measure(receiptWidth, LinearLayout.LayoutParams.WRAP_CONTENT)

            // Add Dash Image View
            llPaymentsSummaryBottomDash.apply {
                val lp = LinearLayout.LayoutParams(receiptWidth, 10)
                lp.setMargins(0, 20, 0, 0)
                layoutParams = lp
                setImageDrawable(ContextCompat.getDrawable( context, R.drawable.printer_dash))
            }

            // Add Total Cash Drawer Section
            llTotalCashDrawe.apply {
                val lp = LinearLayout.LayoutParams(receiptWidth, LinearLayout.LayoutParams.WRAP_CONTENT)
                lp.setMargins(0, 20, 0, 0)
                layoutParams = lp
                orientation = LinearLayout.HORIZONTAL
            }
            TextView( context).apply {
                layoutParams = LinearLayout.LayoutParams(receiptWidth, LinearLayout.LayoutParams.WRAP_CONTENT, 1F)
                text = StringFile.over_short_txt +"(${currency_sign})"
                setTextSize(TypedValue.COMPLEX_UNIT_PX, 21f)
                setStartLayoutDirection(this)
                setTextColor(ContextCompat.getColor( context, R.color.black))
                setDynamicFonts(this, "B")
                llTotalCashDrawe.addView(this)
            }
            TextView( context).apply {
                layoutParams = LinearLayout.LayoutParams(receiptWidth, LinearLayout.LayoutParams.WRAP_CONTENT, 1F)
                // The over/short figure passes through formatForRtl, like the rounding values.
                text = App.shiftRepornModel.overOrShort.formatForRtl()
                setTextSize(TypedValue.COMPLEX_UNIT_PX, 21f)
                setEndLayoutDirection(this)
                setTextColor(ContextCompat.getColor( context, R.color.black))
                setDynamicFonts(this, "B")
                llTotalCashDrawe.addView(this)
            }
            llTotalCashDrawe.measure(receiptWidth, LinearLayout.LayoutParams.WRAP_CONTENT)

            // Add Dash Image View
            llPaymentsSummaryTopDash.apply {
                val lp = LinearLayout.LayoutParams(receiptWidth, 10)
                lp.setMargins(0, 20, 0, 0)
                layoutParams = lp
                setImageDrawable(ContextCompat.getDrawable( context, R.drawable.printer_dash))
            }
        }

        // Payment summary
        // Add Payments Summary Title
        val tvPaymentsSummaryTitle = TextView( context).apply {
            val lp = LinearLayout.LayoutParams(receiptWidth, LinearLayout.LayoutParams.WRAP_CONTENT)
            lp.setMargins(0, 50, 0, 0)
            layoutParams = lp
            text = StringFile.Payments_Summary_txt.toString()
            setTextSize(TypedValue.COMPLEX_UNIT_PX, 38f)
            setTextColor(ContextCompat.getColor( context, R.color.black))
            setDynamicFonts(this, "R")
            gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL
        }
        tvPaymentsSummaryTitle.measure(receiptWidth, LinearLayout.LayoutParams.WRAP_CONTENT)

        // Add Dash Image View
        val llPaymentsSummaryTopDashLayoutParams = LinearLayout.LayoutParams(receiptWidth, 10)
        llPaymentsSummaryTopDashLayoutParams.setMargins(0, 20, 0, 0)

        val ivPaymentsSummaryTopDash = ImageView( context).apply {
            layoutParams = llPaymentsSummaryTopDashLayoutParams
            setImageDrawable(ContextCompat.getDrawable( context, R.drawable.printer_dash))
        }

        // Add Payments Summary Items Section
        val llPaymentsSummaryItems = LinearLayout( context).apply {
            val lp = LinearLayout.LayoutParams(receiptWidth, LinearLayout.LayoutParams.WRAP_CONTENT)
            lp.setMargins(0, 20, 0, 0)
            layoutParams = lp
            orientation = LinearLayout.VERTICAL
        }

        val payments_summary_arr = App.shiftRepornModel.paymentsSummaryArr
            // One row per index; title and value are parallel lists that must both hold at least
            // paymentsSummaryArr entries.
            for (i in 0 until payments_summary_arr) {
                val llInfoLine1 = LinearLayout( context).apply {
                    layoutParams = LinearLayout.LayoutParams(receiptWidth, LinearLayout.LayoutParams.WRAP_CONTENT)
                    orientation = LinearLayout.HORIZONTAL
                }

                TextView( context).apply {
                    layoutParams = LinearLayout.LayoutParams(receiptWidth, LinearLayout.LayoutParams.WRAP_CONTENT, 1F)
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, 21f)
                    // The payment type is translated with getPaymentTypeInLanguage, using the
                    // language that getSelectedLanguage returns for this object.
                    text = App.shiftRepornModel.title[i].getPaymentTypeInLanguage(getSelectedLanguage(this@GraphicShiftReportPrint))
                    setStartLayoutDirection(this)
                    setTextColor(ContextCompat.getColor( context, R.color.black))
                    setDynamicFonts(this, "R")
                    llInfoLine1.addView(this)
                }

                TextView( context).apply {
                    layoutParams = LinearLayout.LayoutParams(receiptWidth, LinearLayout.LayoutParams.WRAP_CONTENT, 1F)
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, 21f)
                    text = App.shiftRepornModel.value[i]
                    setEndLayoutDirection(this)
                    setTextColor(ContextCompat.getColor( context, R.color.black))
                    setDynamicFonts(this, "R")
                    llInfoLine1.addView(this)
                }

                llPaymentsSummaryItems.addView(llInfoLine1)
            }
        // Measured after the loop so every payment row counts toward its height; with a count of 0
        // the container is empty.
        llPaymentsSummaryItems.measure(receiptWidth, LinearLayout.LayoutParams.WRAP_CONTENT)

        // Add Dash Image View
        val llPaymentsSummaryBottomDashLayoutParams = LinearLayout.LayoutParams(receiptWidth, 10)
        llPaymentsSummaryBottomDashLayoutParams.setMargins(0, 20, 0, 0)

        val ivPaymentsSummaryBottomDash = ImageView( context).apply {
            layoutParams = llPaymentsSummaryBottomDashLayoutParams
            setImageDrawable(ContextCompat.getDrawable( context, R.drawable.printer_dash))
        }

        // Add Grand Total Section
        val llTotal = LinearLayout( context).apply {
            val lp = LinearLayout.LayoutParams(receiptWidth, LinearLayout.LayoutParams.WRAP_CONTENT)
            lp.setMargins(0, 20, 0, 0)
            layoutParams = lp
            orientation = LinearLayout.HORIZONTAL
        }

        TextView( context).apply {
            layoutParams = LinearLayout.LayoutParams(receiptWidth, LinearLayout.LayoutParams.WRAP_CONTENT, 1F)
            // Bold label with the currency sign; the value beside it is shown exactly as the
            // model's total string.
            text = StringFile.total_txt  +"(${currency_sign})"
            setTextSize(TypedValue.COMPLEX_UNIT_PX, 21f)
            setStartLayoutDirection(this)
            setTextColor(ContextCompat.getColor( context, R.color.black))
            setDynamicFonts(this, "B")
            llTotal.addView(this)
        }

        TextView( context).apply {
            layoutParams = LinearLayout.LayoutParams(receiptWidth, LinearLayout.LayoutParams.WRAP_CONTENT, 1F)
            text = App.shiftRepornModel.total
            setTextSize(TypedValue.COMPLEX_UNIT_PX, 21f)
            setEndLayoutDirection(this)
            setTextColor(ContextCompat.getColor( context, R.color.black))
            setDynamicFonts(this, "B")
            llTotal.addView(this)
        }

        llTotal.measure(receiptWidth, LinearLayout.LayoutParams.WRAP_CONTENT)

        // Add Dash Image View
        val ivTotalBottomDash = ImageView( context).apply {
            val lp = LinearLayout.LayoutParams(receiptWidth, 10)
            lp.setMargins(0, 20, 0, 0)
            layoutParams = lp
            setImageDrawable(ContextCompat.getDrawable( context, R.drawable.printer_dash))
        }

        // Add Total Net Sales Section
        val llTotalNetSales = LinearLayout( context).apply {
            val lp = LinearLayout.LayoutParams(receiptWidth, LinearLayout.LayoutParams.WRAP_CONTENT)
            lp.setMargins(0, 20, 0, 0)
            layoutParams = lp
            orientation = LinearLayout.HORIZONTAL
        }

         // Created once outside the loop so it can be added a single time, however many value
         // columns follow.
         val tvTotalNetSalesTitle = TextView( context).apply {
            layoutParams = LinearLayout.LayoutParams(receiptWidth, LinearLayout.LayoutParams.WRAP_CONTENT, 1F).apply {
                gravity = Gravity.END
            }
        }

        val total_arr = App.shiftRepornModel.totalArr
            // On every index the title's text and style are set to the same values. The title is
            // added only when i == 0, so the row reads as the title followed by one value column
            // per index. With totalArr = 2, for example, the row holds the title and two value
            // columns. With totalArr = 0 nothing is added and the row is never measured, so its
            // measuredHeight stays 0.
            for (i in 0 until total_arr) {
                tvTotalNetSalesTitle.text = StringFile.Total_Net_Sales_txt +"(${currency_sign})"+"\n"+ StringFile.Transactions_txt +"\n"+StringFile.Average_Sale_Value_txt +"(${currency_sign})"
                setEndLayoutDirection(tvTotalNetSalesTitle)
                tvTotalNetSalesTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, 21f)
                tvTotalNetSalesTitle.setTextColor(ContextCompat.getColor(context, R.color.black))
                setDynamicFonts(tvTotalNetSalesTitle, "R")

                TextView( context).apply {
                    // Weight 1.7 against the title's 1, with END gravity and a 20 px top margin on
                    // each value column.
                    layoutParams = LinearLayout.LayoutParams(receiptWidth, LinearLayout.LayoutParams.WRAP_CONTENT, 1.7f).apply {
                        setMargins(0, 20, 0, 0)
                        gravity = Gravity.END
                    }
                    // Three lines that line up with the three lines of the title: net sales,
                    // transactions and average sale value for index i.
                    text = "${App.shiftRepornModel.totalNetSales[i]}\n${App.shiftRepornModel.transactions[i]}\n${App.shiftRepornModel.averageOrderValue[i]}"
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, 21f)
                    setEndLayoutDirection(this)
                    setTextColor(ContextCompat.getColor( context, R.color.black))
                    setDynamicFonts(this, "R")
                    if (i == 0) llTotalNetSales.addView(tvTotalNetSalesTitle)
                    llTotalNetSales.addView(this)
                    // Re-measured after every added column, so the last pass covers the title and
                    // all value columns.
                    llTotalNetSales.measure(receiptWidth, LinearLayout.LayoutParams.WRAP_CONTENT)
                }
            }

        // Add the sections to the layout
        layout.addView(tvShiftTitle)
        // Adds up the height handed to createBitmapFromView from measured section heights plus
        // fixed constants that stand for the margins and dashes set above; changing any margin or
        // dash height means changing the matching constant here. For example, the summary block
        // adds 30 (a 10 px dash plus its 20 px margin), then llSumItems.measuredHeight, then 20
        // for that container's own top margin.
        var currentTopMargin = 0 + tvShiftTitle.measuredHeight
        layout.addView(llShiftUserInfo)
        // The + 20 is llShiftUserInfo's top margin.
        currentTopMargin += llShiftUserInfo.measuredHeight + 20
        layout.addView(tvSumTitle)
        currentTopMargin += tvSumTitle.measuredHeight + 30
        layout.addView(ivSumDash)
        layout.addView(llSumItems)
        currentTopMargin += 30 + llSumItems.measuredHeight + 20
        layout.addView(ivTotalTendered)
        layout.addView(llTotalTendered)
        // The dash above the tendered row and the row's own margin follow the same 30 + height +
        // 20 pattern.
        currentTopMargin += 30 + llTotalTendered.measuredHeight + 20
            // Cash Draw Summary
            if (!App.shiftRepornModel.isDailyShiftReport) {
                layout.addView(tvCashDrawerSummaryTitle)
                // The 50 matches the section title's 50 px top margin.
                currentTopMargin += tvCashDrawerSummaryTitle.measuredHeight + 50
                layout.addView(ivClosingDash)
                layout.addView(llCashDrawerSummaryItems)
                currentTopMargin += 30 + llCashDrawerSummaryItems.measuredHeight + 20
                layout.addView(llCashDrawerSummaryTopDash)
                layout.addView(llTotalCashDrawe)
                currentTopMargin += 30 + llTotalCashDrawe.measuredHeight + 20
            }

            // Payments Summary
            layout.addView(tvPaymentsSummaryTitle)
            currentTopMargin += tvPaymentsSummaryTitle.measuredHeight + 50
            // llPaymentsSummaryTopDash goes above the payment items, llPaymentsSummaryBottomDash
            // above the grand total, and ivPaymentsSummaryTopDash above the net sales row.
            layout.addView(llPaymentsSummaryTopDash)
            layout.addView(llPaymentsSummaryItems)
            currentTopMargin += 30 + llPaymentsSummaryItems.measuredHeight + 20
            layout.addView(llPaymentsSummaryBottomDash)
            layout.addView(llTotal)
            currentTopMargin += 30 + llTotal.measuredHeight + 20
            layout.addView(ivPaymentsSummaryTopDash)
            layout.addView(llTotalNetSales)
            // The final step adds a larger fixed 90 after the net sales row, on top of its dash
            // allowance of 30.
            currentTopMargin += 30 + llTotalNetSales.measuredHeight + 90
        // The summed height is passed along with the container; the !! turns a null result from
        // the helper into an exception instead of returning null.
        return context.createBitmapFromView(layout, currentTopMargin)!!
    }


}
