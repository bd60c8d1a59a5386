/*
 * Renders a restaurant guest check (an unpaid bill) as one bitmap for a Star receipt printer, by
 * building Android views in code and measuring them as it goes. guestCheckReceiptView is the only
 * public entry point. It resets the object's shared fields, then stacks into llInsideReceipt, in
 * order: the title, the table or queue line, the info block, the item table, the footer totals,
 * the cash and non-cash grand totals, an optional payment QR and a closing line.
 * setGuestCheckInvoiceItem and setSubTotal run in the middle of that build. They fill
 * itemDynamicArr and the newline-joined title and value strings that the later sections read. Each
 * section's measured height plus its fixed margins is added to receiptHeight, which sets the
 * height of the final bitmap.
 */
package com.zentator.bigpospro.printerconfig.star.receipts

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.LinearLayout.LayoutParams
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.zentator.bigpospro.R
import com.zentator.bigpospro.base.App
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.Consts
import com.zentator.bigpospro.global.Preferences
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.helpers.config.getCurrency
import com.zentator.bigpospro.helpers.config.getSettingDataInJSON
import com.zentator.bigpospro.helpers.config.checkBoolean
import com.zentator.bigpospro.helpers.config.anyDouble
import com.zentator.bigpospro.helpers.config.toInteger
import com.zentator.bigpospro.helpers.config.RoundingWithComma
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.checkArrayList
import com.zentator.bigpospro.helpers.config.isJoinSever
import com.zentator.bigpospro.helpers.config.setDynamicFonts
import com.zentator.bigpospro.helpers.config.createBitmapFromView
import com.zentator.bigpospro.helpers.config.setQTYWithUnit
import com.zentator.bigpospro.helpers.config.getPaymentQRStringForPrint
import com.zentator.bigpospro.helpers.config.RTLwithOtherWord
import com.zentator.bigpospro.helpers.config.addProcessedBY
import com.zentator.bigpospro.helpers.config.formatForRtl
import com.zentator.bigpospro.helpers.config.guestCheckCustomerDetails
import com.zentator.bigpospro.helpers.config.setStartLayoutDirection
import com.zentator.bigpospro.helpers.config.setEndLayoutDirection
import com.zentator.bigpospro.helpers.config.getGuestCheckVal
import com.zentator.bigpospro.helpers.config.receiptServiceChargeRate
import com.zentator.bigpospro.helpers.config.IsEnableCreditCardRounding
import com.zentator.bigpospro.helpers.config.getRoudingValue
import com.zentator.bigpospro.helpers.config.taxTitleReceipt
import com.zentator.bigpospro.printerconfig.isArabicOrUrduLang
import com.zentator.bigpospro.printerconfig.setupGuestCheckProduct

/**
 * The lint suppression covers the inflate call with a null parent in guestCheckReceiptView. The
 * object is a singleton, so all of its mutable fields are shared across builds. Each call to
 * guestCheckReceiptView overwrites the state left by the previous one, so one build must finish
 * before the next one starts.
 */
@SuppressLint("InflateParams")
object StarPrintGuestCheck {

    /**
     * This is a running total in pixels of everything added to llInsideReceipt, including the
     * fixed margins and the 10 px divider images. It is passed to createBitmapFromView as the
     * bitmap height, so any view added without also adding its height here would be clipped off
     * the bottom of the printed receipt.
     */
    var receiptHeight = 0
    /**
     * This is the receipt width in pixels. It is used as the width of every row, column and
     * divider, and as the first argument of every measure call.
     */
    private const val receiptWidth = 576

    /**
     * This is the container that receives every receipt row. It is assigned from the inflated
     * layout in guestCheckReceiptView, and setupFooterView adds to it as well. Calling
     * setupFooterView before guestCheckReceiptView has assigned it would throw
     * UninitializedPropertyAccessException.
     */
    lateinit var llInsideReceipt: LinearLayout

    /**
     * All text sizes are applied with COMPLEX_UNIT_PX, so they are raw pixels on the 576 px canvas
     * and do not scale with screen density.
     */
    val textSizeItems = 18.0F
    val textSize = 18.0F
    val textNormalSize = 37.0f
    val textBigSize = 45.0f

    /**
     * This holds one map per cart line, with the keys barcode, otherDesc, Item, QTY, Price and
     * AMT. setGuestCheckInvoiceItem fills it, and the item-table loop reads it. It is cleared at
     * the start of each build so that lines from an earlier receipt are not repeated.
     */
    var itemDynamicArr: ArrayList<HashMap<String, Any>> = ArrayList()

    val textMediamSize = 28.0f

    /**
     * This holds the settings used for the currency, the tax title, the service-charge rate and
     * the credit-card rounding. It comes from the print data when present, or from
     * getSettingDataInJSON otherwise.
     */
    var settingData: HashMap<String, Any?> = HashMap()
    /**
     * These are two parallel newline-joined lists, one of labels and one of amounts, for the rows
     * between the item table and the grand total. Entry n of each string forms one footer row.
     */
    var subTaxTitles = ""
    var subTaxValues = ""

    /**
     * These hold the optional rounding line and the grand-total line as multi-line text. Each is
     * shown in a single TextView, so the title and the value must always have the same number of
     * lines.
     */
    var CashGrandTotalTitle = ""
    var CashGrandTotalValue = ""

    /**
     * These hold the optional rounding line and the non-cash grand total. They stay empty unless
     * setSubTotal finds a positive non-cash total, and that emptiness decides whether the second
     * totals block is printed.
     */
    var NonCashGrandTotalTitle = ""
    var NonCashGrandTotalValue = ""

    /**
     * This holds the grand total taken from the footer entries. It feeds the cash and non-cash
     * calculations in setSubTotal and the amount passed to the payment QR.
     */
    var grandTotal = 0.0

    /**
     * This is the currency text that setSubTotal puts in parentheses after most footer titles. It
     * is read from settingData before any titles are built.
     */
    var currency = ""

    // ------------------------------------------------------------------
    // Main entry point
    // ------------------------------------------------------------------

    /**
     * Builds a guest-check receipt bitmap for the given print data map.
     */
    fun guestCheckReceiptView(context: Context, printDataDic: Map<String, Any?>): Bitmap {
        // The settings and the currency are resolved first, because setSubTotal, which runs later
        // in this method, uses both of them to build its titles.
        val otherData = printDataDic["otherData"].checkHashMap()
        val sharedData = otherData["settingData"].checkHashMap()
        settingData = if (sharedData.isNotEmpty()) HashMap(sharedData) else getSettingDataInJSON()
        currency = settingData.getCurrency()

        // Every shared field is reset here. Otherwise the concatenating += writes in setSubTotal
        // would append to the strings left by the previous receipt.
        receiptHeight = 0

        grandTotal = 0.0
        itemDynamicArr.clear()

        subTaxTitles = ""
        subTaxValues = ""

        CashGrandTotalTitle = ""
        CashGrandTotalValue = ""

        NonCashGrandTotalTitle = ""
        NonCashGrandTotalValue = ""

        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        // Inflating with a null parent gives a detached view tree that is only ever drawn into a
        // bitmap. The layout direction is set once on the container so that start and end
        // alignment follow Arabic or Urdu.
        val parent = inflater.inflate(R.layout.activity_dynamic_view, null)
        llInsideReceipt = parent.findViewById(R.id.llInsideReceipt)
        llInsideReceipt.layoutDirection =
            if (isArabicOrUrduLang()) View.LAYOUT_DIRECTION_RTL else View.LAYOUT_DIRECTION_LTR

        val rgnParams = RelativeLayout.LayoutParams(receiptWidth, LayoutParams.WRAP_CONTENT)

        val textViewReceiptName = TextView(context)
        textViewReceiptName.layoutParams = rgnParams
        textViewReceiptName.text = StringFile.guest_check_txt
        textViewReceiptName.setTextSize(TypedValue.COMPLEX_UNIT_PX, textBigSize)
        textViewReceiptName.setTextColor(ContextCompat.getColor(context, R.color.black))
        textViewReceiptName.setDynamicFonts("B")
        textViewReceiptName.gravity = Gravity.CENTER
        textViewReceiptName.measure(receiptWidth, LayoutParams.WRAP_CONTENT)
        // The pattern repeats for every section: measure the view, add its height to
        // receiptHeight, then add the view to the container.
        receiptHeight += textViewReceiptName.measuredHeight
        llInsideReceipt.addView(textViewReceiptName)

        val tableName: String

        val isQueue = printDataDic["isQueue"].checkBoolean()

        // The prefix of the queue number comes from the mother terminal id when this device is
        // joined to a server, and from the device's own terminal id otherwise. For example,
        // terminal "3" with queue number "12" prints the queue label followed by "3-12".
        val tableIndex =
            if (isJoinSever()) Preferences.getPreference(
                App.context,
                Consts.MOTHER_TERMINAL_ID
            ) else Preferences.getPreference(App.context, "terminal_id_for_update_terminal")

        // Queue orders print a queue number and dine-in orders print a table name. In either case
        // an empty source value gives an empty tableName, and then the whole block is skipped,
        // including any tag number.
        tableName = if (isQueue) {
            val queueNumber = printDataDic["queueNumber"].checkString()
            if (queueNumber.isNotEmpty()) "${StringFile.Queue_No_col_txt} $tableIndex-$queueNumber".RTLwithOtherWord() else ""
        } else {
            val table_name = otherData["table_name"].checkString()
            if (table_name.isNotEmpty()) "${StringFile.table_txt}: $table_name".RTLwithOtherWord(isRtl = true) else ""
        }

        if (tableName.isNotEmpty()) {

            val tagNumber = printDataDic["tag_number"].checkString()

            var tag_number = if (tagNumber.isNotEmpty()) "${StringFile.tag_number_txt} : $tagNumber".RTLwithOtherWord() else ""


            val table_name_view = TextView(context)
            val margins = RelativeLayout.LayoutParams(receiptWidth, LayoutParams.WRAP_CONTENT)
            margins.setMargins(0, 30, 0, 0)
            table_name_view.layoutParams = margins

            // When a tag number is present it goes two lines under the table or queue line, inside
            // the same TextView, so one measurement covers both.
            if (tag_number.isNotEmpty()) {

                table_name_view.text = "$tableName\n\n$tag_number"
            } else {
                table_name_view.text = "$tableName"
            }
            table_name_view.setTextSize(TypedValue.COMPLEX_UNIT_PX, textNormalSize)
            table_name_view.gravity = Gravity.CENTER
            table_name_view.setTextColor(ContextCompat.getColor(context, R.color.black))
            table_name_view.setDynamicFonts("B")

            table_name_view.measure(receiptWidth, LayoutParams.WRAP_CONTENT)
            // The extra 30 matches the top margin set on this view a few lines above.
            receiptHeight += table_name_view.measuredHeight + 30
            llInsideReceipt.addView(table_name_view)

        }

        // The info lines are joined into one TextView. The processed-by, date and customer parts
        // always end with a newline, even when empty. The pax part is either empty or one
        // newline-terminated line. The terminal part comes last and has no newline, so the text
        // does not end in a blank line.
        val processedBy = addProcessedBY(otherData).plus("\n")
        val date = "${StringFile.date_col_txt} ${CommonUtils.currentdatetimeformatWitA_P.formatForRtl()}".RTLwithOtherWord().plus(
            "\n"
        )
        val customerDetails = printDataDic["userDetail"].checkHashMap().guestCheckCustomerDetails().plus("\n")

        var paxHtml = ""

        // The pax count is read from otherData for table orders and from number_of_pax in the
        // print data for queue orders. It is printed only when it parses to a value above zero, so
        // "0" or "" leaves it out.
        if (!isQueue) {
            val pax = otherData["pax"].checkString()
            if (pax.isNotEmpty() && pax.anyDouble() > 0) paxHtml =
                "${StringFile.pax_col_txt} $pax".RTLwithOtherWord().plus("\n")
        } else {
            val pax = printDataDic["number_of_pax"].checkString()
            if (pax.isNotEmpty() && pax.anyDouble() > 0) paxHtml =
                "${StringFile.pax_col_txt} $pax".RTLwithOtherWord().plus("\n")
        }

        val terminal = otherData["terminal_name"].checkString()
        val terminalHtml =
            if (terminal.isNotEmpty()) "${StringFile.Terminal_Name_col_txt} $terminal".RTLwithOtherWord() else terminal

        val labelbottomMargin = 40

        val percentQty = TextView(context)
        val margins2 = RelativeLayout.LayoutParams(receiptWidth, LayoutParams.WRAP_CONTENT)
        margins2.setMargins(0, 40, 0, 0)
        percentQty.layoutParams = margins2
        percentQty.text = "$processedBy$date$customerDetails$paxHtml$terminalHtml"
        percentQty.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        percentQty.setTextColor(ContextCompat.getColor(context, R.color.black))
        percentQty.setDynamicFonts("R")
        percentQty.setStartLayoutDirection()
        percentQty.measure(receiptWidth, LayoutParams.WRAP_CONTENT)

        // Here labelbottomMargin equals the 40 px top margin set in margins2, so the height added
        // includes that gap.
        receiptHeight += percentQty.measuredHeight + labelbottomMargin
        llInsideReceipt.addView(percentQty)
        val tagLineMore = ImageView(context)
        val debtMore = LinearLayout.LayoutParams(receiptWidth, 10)
        debtMore.setMargins(0, 0, 0, 0)
        tagLineMore.layoutParams = debtMore
        val drawable = ContextCompat.getDrawable(context, R.drawable.printer_dash)
        tagLineMore.setImageDrawable(drawable)
        // This first dash divider has no margin, so only its 10 px height is added. The later
        // dividers have a 10 px top margin and add 20.
        receiptHeight += 10
        llInsideReceipt.addView(tagLineMore)

        val table1 = LinearLayout(context)
        val labelTopMargin = 10
        val margins3 = LayoutParams(receiptWidth, LayoutParams.WRAP_CONTENT)
        margins3.setMargins(0, labelTopMargin, 0, 0)
        table1.layoutParams = margins3
        table1.orientation = LinearLayout.HORIZONTAL


        val itemBarArr = ArrayList<String>()

        itemBarArr.add(StringFile.ITEM_txt)
        itemBarArr.add(StringFile.QTY_txt)
        itemBarArr.add(StringFile.PRICE_txt)
        itemBarArr.add(StringFile.AMT_txt)

        // The column weights set here are 1.0 for item, 1.4 for quantity, 1.2 for price and 1.1
        // for amount. The barcode row and every item row reuse the same weights so that their
        // cells line up under these headers. A change to one must be made in all three places.
        for ((index, item) in itemBarArr.withIndex()) {

            val labelName = item

            val textViewForLabelName = TextView(context)

            val elementParams = LinearLayout.LayoutParams(
                receiptWidth, LayoutParams.WRAP_CONTENT
            )

            when (index) {

                0 -> {

                    elementParams.weight = 1.0f
                    textViewForLabelName.setStartLayoutDirection()

                }

                1 -> {
                    elementParams.weight = 1.4f
                    textViewForLabelName.gravity = Gravity.CENTER
                }

                2 -> {
                    elementParams.weight = 1.2f
                    textViewForLabelName.gravity = Gravity.CENTER
                }

                3 -> {
                    elementParams.weight = 1.1f
                    textViewForLabelName.setEndLayoutDirection()
                }
            }

            textViewForLabelName.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeItems)
            textViewForLabelName.text = labelName
            textViewForLabelName.setTextColor(ContextCompat.getColor(context, R.color.black))
            textViewForLabelName.setDynamicFonts("B")
            table1.addView(textViewForLabelName, elementParams)
        }

        table1.measure(receiptWidth, LayoutParams.WRAP_CONTENT)
        receiptHeight += table1.measuredHeight + 10
        llInsideReceipt.addView(table1)

        val tagLineMore2 = ImageView(context)
        val debtMore2 = LinearLayout.LayoutParams(receiptWidth, 10)
        debtMore2.setMargins(0, labelTopMargin, 0, 0)
        tagLineMore2.layoutParams = debtMore2
        val drawable2 = ContextCompat.getDrawable(context, R.drawable.printer_dash)
        tagLineMore2.setImageDrawable(drawable2)
        receiptHeight += 20
        llInsideReceipt.addView(tagLineMore2)

        val itemTable = LinearLayout(context)
        val labelTopMargin7 = 10
        val margins7 = LayoutParams(receiptWidth, LayoutParams.WRAP_CONTENT)
        margins7.setMargins(0, labelTopMargin7, 0, 0)
        itemTable.layoutParams = margins7
        itemTable.orientation = LinearLayout.VERTICAL

        // This call must come before the loop. It fills itemDynamicArr and, through setSubTotal,
        // all of the footer and grand-total strings used further down this method.
        setGuestCheckInvoiceItem(printDataDic)
        for (item in itemDynamicArr) {

            val mainItemRow = LinearLayout(context)
            val labelTopMargin0 = LayoutParams(receiptWidth, LayoutParams.WRAP_CONTENT)
            mainItemRow.layoutParams = labelTopMargin0
            mainItemRow.orientation = LinearLayout.VERTICAL


            val barcode = item["barcode"].checkString()

            // A barcode, when present, gets its own row above the item line. It sits in the first
            // column, and three empty TextViews with the same weights as the other columns keep
            // the row aligned with the table.
            if (barcode.isNotEmpty()) {


                val barCodeRow = LinearLayout(context)
                val margins = LayoutParams(receiptWidth, LayoutParams.WRAP_CONTENT)
                barCodeRow.layoutParams = margins
                barCodeRow.orientation = LinearLayout.HORIZONTAL


                val barCodeView = TextView(context)
                val elementParamsBar = LinearLayout.LayoutParams(
                    receiptWidth, LayoutParams.WRAP_CONTENT, 1f
                )
                barCodeView.layoutParams = elementParamsBar
                barCodeView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeItems)
                barCodeView.text = barcode
                barCodeView.setStartLayoutDirection()
                barCodeView.setTextColor(ContextCompat.getColor(context, R.color.black))
                barCodeView.setDynamicFonts("R")


                val bcSpace = TextView(context)
                val margins9 = LinearLayout.LayoutParams(
                    receiptWidth, LayoutParams.WRAP_CONTENT, 1.4f
                )
                bcSpace.layoutParams = margins9
                bcSpace.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeItems)
                bcSpace.text = ""
                bcSpace.gravity = Gravity.CENTER
                bcSpace.setTextColor(ContextCompat.getColor(context, R.color.black))
                bcSpace.setDynamicFonts("R")

                val bcSpace1 = TextView(context)
                val margins10 = LinearLayout.LayoutParams(
                    receiptWidth, LayoutParams.WRAP_CONTENT, 1.2f
                )
                bcSpace1.layoutParams = margins10
                bcSpace1.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeItems)
                bcSpace1.text = ""
                bcSpace1.gravity = Gravity.CENTER
                bcSpace1.setTextColor(ContextCompat.getColor(context, R.color.black))
                bcSpace1.setDynamicFonts("R")


                val bcSpace2 = TextView(context)
                val margins11 = LinearLayout.LayoutParams(
                    receiptWidth, LayoutParams.WRAP_CONTENT, 1.1f
                )
                bcSpace2.layoutParams = margins11
                bcSpace2.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeItems)
                bcSpace2.text = ""
                bcSpace2.setEndLayoutDirection()
                bcSpace2.setTextColor(ContextCompat.getColor(context, R.color.black))
                bcSpace2.setDynamicFonts("R")

                barCodeRow.addView(barCodeView)
                barCodeRow.addView(bcSpace)
                barCodeRow.addView(bcSpace1)
                barCodeRow.addView(bcSpace2)

                mainItemRow.addView(barCodeRow)



            }

            val tableRow = LinearLayout(context)
            val margins6 = LinearLayout.LayoutParams(
                receiptWidth, LayoutParams.WRAP_CONTENT
            )
            tableRow.layoutParams = margins6
            tableRow.orientation = LinearLayout.HORIZONTAL



            val elementParamsItems = LinearLayout.LayoutParams(
                receiptWidth, LayoutParams.WRAP_CONTENT, 1.0f
            )


            val itemView0 = LinearLayout(context)
            itemView0.layoutParams = elementParamsItems


            // The item cell is a RelativeLayout, so the optional description can be placed under
            // the item name instead of widening the row.
            val rlayout = RelativeLayout(context)
            val relLayoutParams = RelativeLayout.LayoutParams(receiptWidth, LayoutParams.WRAP_CONTENT)
            rlayout.layoutParams = relLayoutParams

            itemView0.addView(rlayout, elementParamsItems)

            val valueName = item["Item"].checkString()
            val itemView = TextView(context)
            itemView.layoutParams = LinearLayout.LayoutParams(
                receiptWidth, LayoutParams.WRAP_CONTENT
            )
            itemView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeItems)
            itemView.text = valueName
            itemView.setStartLayoutDirection()

            itemView.setTextColor(ContextCompat.getColor(context, R.color.black))
            itemView.setDynamicFonts("R")
            // A generated id is needed because the RelativeLayout.BELOW rule for the description
            // refers to the name view by id.
            itemView.id = View.generateViewId()
            rlayout.addView(itemView)

            val otherDesc = item["otherDesc"].checkString()

            // The description holds the modifier, promotion and remark text joined by newlines in
            // setGuestCheckInvoiceItem. It is indented 15 px and shown only when non-empty.
            if (otherDesc.isNotEmpty()) {

                val itemComment = TextView(context)
                itemComment.setPadding(15, 0, 0, 0)
                itemComment.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeItems)
                itemComment.text = otherDesc
                itemComment.setStartLayoutDirection()
                itemComment.setTextColor(ContextCompat.getColor(context, R.color.black))
                itemComment.setDynamicFonts("R")

                relLayoutParams.addRule(RelativeLayout.BELOW, itemView.id)
                rlayout.addView(itemComment, relLayoutParams)
            }


            val itemQTY = TextView(context)
            val elementParamsItemQTY = LinearLayout.LayoutParams(
                receiptWidth, LayoutParams.WRAP_CONTENT, 1.4f
            )
            val valueToItemName = item["QTY"].checkString()
            itemQTY.layoutParams = elementParamsItemQTY
            itemQTY.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeItems)
            itemQTY.text = valueToItemName
            itemQTY.gravity = Gravity.CENTER

            itemQTY.setTextColor(ContextCompat.getColor(context, R.color.black))
            itemQTY.setDynamicFonts("R")

            val itemPrice = TextView(context)
            val elementParamsItemPrice = LinearLayout.LayoutParams(
                receiptWidth, LayoutParams.WRAP_CONTENT, 1.2f
            )
            val valueToQTY = item["Price"].checkString()
            itemPrice.layoutParams = elementParamsItemPrice
            itemPrice.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeItems)
            itemPrice.text = valueToQTY
            itemPrice.gravity = Gravity.CENTER
            itemPrice.setTextColor(ContextCompat.getColor(context, R.color.black))
            itemPrice.setDynamicFonts("R")

            val itemAMT = TextView(context)
            val elementParamsItemAMT = LinearLayout.LayoutParams(
                receiptWidth, LayoutParams.WRAP_CONTENT, 1.1f
            )
            val valueToAMT = item["AMT"].checkString()
            itemAMT.layoutParams = elementParamsItemAMT
            itemAMT.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeItems)
            itemAMT.text = valueToAMT
            itemAMT.gravity = Gravity.END
            itemAMT.setTextColor(ContextCompat.getColor(context, R.color.black))
            itemAMT.setDynamicFonts("R")

            tableRow.addView(itemView0)
            tableRow.addView(itemQTY)
            tableRow.addView(itemPrice)
            tableRow.addView(itemAMT)

            mainItemRow.addView(tableRow)
            itemTable.addView(mainItemRow)

        }

        // The whole item table is measured once after all rows are added, so its measured height
        // covers every barcode row, item line and description.
        itemTable.measure(receiptWidth, LayoutParams.WRAP_CONTENT)
        receiptHeight += itemTable.measuredHeight + 10
        llInsideReceipt.addView(itemTable)


        val tagLineMore3 = ImageView(context)
        val debtMore3 = LinearLayout.LayoutParams(receiptWidth, 10)
        debtMore3.setMargins(0, labelTopMargin7, 0, 0)
        tagLineMore3.layoutParams = debtMore3
        val drawable3 = ContextCompat.getDrawable(context, R.drawable.printer_dash)
        tagLineMore3.setImageDrawable(drawable3)
        receiptHeight += 20
        llInsideReceipt.addView(tagLineMore3)

        // The footer strings are split on newlines and paired by index. For example, subTaxTitles
        // "SUBTOTAL(cur)\nTAX(cur)" and subTaxValues "20.00\n1.20" give two rows.
        setupFooterView(
            context,
            footerTitleArr = subTaxTitles.split("\n"),
            footerValueArr = subTaxValues.split("\n")
        )

        val endLine = ImageView(context)
        val endLineParams = LinearLayout.LayoutParams(receiptWidth, 10)
        endLineParams.setMargins(0, labelTopMargin7, 0, 0)
        endLine.layoutParams = endLineParams
        val endLinedrawable = ContextCompat.getDrawable(context, R.drawable.printer_dash)
        endLine.setImageDrawable(endLinedrawable)
        receiptHeight += 20
        llInsideReceipt.addView(endLine)

        // The cash block shows CashGrandTotalTitle on the left and CashGrandTotalValue on the
        // right. Both may span two lines when a rounding line precedes the grand total, so the
        // line counts must match for the amounts to sit beside their labels.
        val totalAmountSubTotal = LinearLayout(context)
        val margins8 = LayoutParams(receiptWidth, LayoutParams.WRAP_CONTENT)
        margins8.setMargins(0, 10, 0, 0)
        totalAmountSubTotal.layoutParams = margins8
        totalAmountSubTotal.orientation = LinearLayout.HORIZONTAL

        val subTotalAmountTxt = TextView(context)
        val margins9 = LinearLayout.LayoutParams(
            receiptWidth, LayoutParams.WRAP_CONTENT, 1.0f
        )
        margins9.gravity = Gravity.END
        subTotalAmountTxt.layoutParams = margins9
        subTotalAmountTxt.setEndLayoutDirection()
        subTotalAmountTxt.text = CashGrandTotalTitle
        subTotalAmountTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        subTotalAmountTxt.setTextColor(ContextCompat.getColor(context, R.color.black))
        subTotalAmountTxt.setDynamicFonts("R")


        val totalAmountTxt = TextView(context)
        val totalAmountTxtParams = LinearLayout.LayoutParams(
            receiptWidth,
            LayoutParams.WRAP_CONTENT, 1.5f
        )
        totalAmountTxt.layoutParams = totalAmountTxtParams
        totalAmountTxt.setEndLayoutDirection()
        totalAmountTxt.text = CashGrandTotalValue
        totalAmountTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        totalAmountTxt.setTextColor(ContextCompat.getColor(context, R.color.black))
        totalAmountTxt.setDynamicFonts("B")
        totalAmountSubTotal.addView(subTotalAmountTxt)
        totalAmountSubTotal.addView(totalAmountTxt)


        totalAmountSubTotal.measure(receiptWidth, LayoutParams.WRAP_CONTENT)
        receiptHeight += totalAmountSubTotal.measuredHeight + 10
        llInsideReceipt.addView(totalAmountSubTotal)

        // The second divider and the non-cash totals block appear only when setSubTotal produced a
        // positive non-cash total. This happens in exactly one of the two rounding cases handled
        // there.
        if (NonCashGrandTotalTitle.isNotEmpty()) {

            val endLine2 = ImageView(context)
            val endLineParams2 = LinearLayout.LayoutParams(receiptWidth, 10)
            endLineParams2.setMargins(0, labelTopMargin7, 0, 0)
            endLine2.layoutParams = endLineParams2
            val endLinedrawable2 = ContextCompat.getDrawable(context, R.drawable.printer_dash)
            endLine2.setImageDrawable(endLinedrawable2)
            receiptHeight += 20
            llInsideReceipt.addView(endLine2)


            val totalAmountSubTotal2 = LinearLayout(context)
            val margins82 = LayoutParams(receiptWidth, LayoutParams.WRAP_CONTENT)
            margins82.setMargins(0, 10, 0, 0)
            totalAmountSubTotal2.layoutParams = margins82
            totalAmountSubTotal2.orientation = LinearLayout.HORIZONTAL

            val subTotalAmountTxt2 = TextView(context)
            val margins92 = LinearLayout.LayoutParams(
                receiptWidth, LayoutParams.WRAP_CONTENT, 1.0f
            )
            margins92.gravity = Gravity.END
            subTotalAmountTxt2.layoutParams = margins92
            subTotalAmountTxt2.setEndLayoutDirection()
            subTotalAmountTxt2.text = NonCashGrandTotalTitle
            subTotalAmountTxt2.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
            subTotalAmountTxt2.setTextColor(ContextCompat.getColor(context, R.color.black))
            subTotalAmountTxt2.setDynamicFonts("R")


            val totalAmountTxt2 = TextView(context)
            val margins72 = LinearLayout.LayoutParams(
                receiptWidth,
                LayoutParams.WRAP_CONTENT, 1.5f
            )
            margins72.setMargins(0, 20, 0, 0)
            margins72.gravity = Gravity.END
            totalAmountTxt2.layoutParams = margins72
            totalAmountTxt2.setEndLayoutDirection()
            totalAmountTxt2.text = NonCashGrandTotalValue
            totalAmountTxt2.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
            totalAmountTxt2.setTextColor(ContextCompat.getColor(context, R.color.black))
            totalAmountTxt2.setDynamicFonts("B")
            totalAmountSubTotal2.addView(subTotalAmountTxt2)
            totalAmountSubTotal2.addView(totalAmountTxt2)


            totalAmountSubTotal2.measure(receiptWidth, LayoutParams.WRAP_CONTENT)
            receiptHeight += totalAmountSubTotal2.measuredHeight + 10
            llInsideReceipt.addView(totalAmountSubTotal2)


        }


        // The payment QR is drawn only when the print data carries QR settings and
        // getPaymentQRStringForPrint returns an image for the current grandTotal. A null result
        // drops the caption as well as the image.
        val qrCode = otherData["paymentQRData"].checkHashMap()

        if (qrCode.isNotEmpty()) {

            val h = getPaymentQRStringForPrint(qrCode, grandTotal.toString())

            if (h != null) {


                val PaymentScanQRtxt = TextView(context)
                val margins8 = RelativeLayout.LayoutParams(receiptWidth, LayoutParams.WRAP_CONTENT)
                margins8.setMargins(0, 20, 0, 10)
                PaymentScanQRtxt.layoutParams = margins8
                PaymentScanQRtxt.text = StringFile.payment_scan_qr_pay
                PaymentScanQRtxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
                PaymentScanQRtxt.gravity = Gravity.CENTER
                PaymentScanQRtxt.setTextColor(ContextCompat.getColor(context, R.color.black))
                PaymentScanQRtxt.setDynamicFonts("B")
                PaymentScanQRtxt.measure(receiptWidth, LayoutParams.WRAP_CONTENT)
                // The 35 added here covers the 20 px top margin and the 10 px bottom margin of the
                // caption, with a little spare.
                receiptHeight += PaymentScanQRtxt.measuredHeight + 35
                llInsideReceipt.addView(PaymentScanQRtxt)


                // The image view ends up with these 280 px params, because the later assignment
                // replaces the 240 px ones. That is why 280 is added to receiptHeight.
                val LLp3 = LinearLayout.LayoutParams(receiptWidth, 280)
                LLp3.gravity = Gravity.CENTER


                val imageView1 = ImageView(context)
                val segImageSize1 = 240
                val segParams1 = LinearLayout.LayoutParams(segImageSize1, segImageSize1)
                imageView1.layoutParams = segParams1
                imageView1.layoutParams = LLp3
                imageView1.setImageBitmap(h)
                llInsideReceipt.addView(imageView1)
                receiptHeight += 280

            }
        }

        val labelPBT = TextView(context)
        val labelPBTP = LinearLayout.LayoutParams(receiptWidth, LayoutParams.WRAP_CONTENT)
        labelPBTP.setMargins(0, 20, 0, 0)
        labelPBTP.gravity = Gravity.CENTER
        labelPBT.layoutParams = labelPBTP
        labelPBT.gravity = Gravity.CENTER
        labelPBT.text = "Powered by Vendor\nwww.vendor.example"
        labelPBT.setTextSize(TypedValue.COMPLEX_UNIT_PX, textMediamSize)
        labelPBT.setTextColor(ContextCompat.getColor(context, R.color.black))
        labelPBT.setDynamicFonts("R")
        labelPBT.measure(receiptWidth, LayoutParams.WRAP_CONTENT)
        llInsideReceipt.addView(labelPBT)
        // The extra 90 px leaves blank space below the closing lines in the bitmap, beyond the
        // line's own 20 px top margin.
        receiptHeight += labelPBT.measuredHeight + 45 * 2

        // The bitmap is created at the accumulated receiptHeight, so its height comes from that
        // running total rather than from a fresh measurement of the container.
        return context.createBitmapFromView(llInsideReceipt, receiptHeight)


    }

    /**
     * This converts each cart line from setupGuestCheckProduct into the display map used by the
     * item table, and then calls setSubTotal with the same product data. It must therefore run
     * only after settingData and currency are set.
     */
    private fun setGuestCheckInvoiceItem(
        printDataDic: Map<String, Any?>
    ) {
        val dataDic = setupGuestCheckProduct(printDataDic)
        val array_cart = dataDic["array_cart"].checkArrayList()

        for (i in array_cart.indices) {
            val item = array_cart[i].checkHashMap()
            val Amt = item["total"].checkString("0")
            val Amount = item["price"].checkString("0")
            val Item_unit = item["item_unit"].checkString()
            val Quantity = item["Qty"].checkString("1")
            val encodedChars1 = item["name"].checkString()

            val itemCode = item["barcode"].checkString()
            val itemRemark = item["remark"].checkString()
            val itemModifire = item["modifire_Name"].checkString()
            val itemPromotion = item["product_promotionstxt"].checkString()


            // The non-empty parts are joined with a trailing newline each, and the final one is
            // then removed. For example, modifier "Extra cheese" and remark "No onion" become
            // "Extra cheese\nNo onion", while no parts at all leave the text empty.
            var itemDesc = ""
            if (itemModifire.isNotEmpty()) {
                itemDesc += itemModifire + "\n"
            }

            if (itemPromotion.isNotEmpty()) {
                itemDesc += itemPromotion + "\n"
            }

            if (itemRemark.isNotEmpty()) {
                itemDesc += itemRemark + "\n"
            }

            if (itemDesc.isNotEmpty()) {
                itemDesc = itemDesc.substring(0, itemDesc.length - 1)
            }

            // The quantity is formatted together with its unit by setQTYWithUnit. Lines flagged
            // isNotShowPromoQTY print a blank quantity cell instead.
            val QuantityTwo = setQTYWithUnit(
                hashMapOf("product_qty" to Quantity.toDouble(), "item_unit" to Item_unit),
            )
            val amount = Amount.RoundingWithComma()
            val Total = Amt.RoundingWithComma()
            var qty = QuantityTwo

            if (item["isNotShowPromoQTY"].checkBoolean()) qty = ""

            val newMap = hashMapOf(

                "barcode" to itemCode,
                "otherDesc" to itemDesc,
                "Item" to encodedChars1,
                "QTY" to qty,
                "Price" to amount,
                "AMT" to Total
            )

            // The maps are appended, not replaced, which is why guestCheckReceiptView clears
            // itemDynamicArr before calling this method.
            itemDynamicArr.add(newMap.checkHashMap())

        }

        // The footer and grand-total strings are built here, so they are ready before the footer
        // section of guestCheckReceiptView reads them.
        setSubTotal(printDataDic, dataDic)

    }

    /**
     * This reads the labelled footer entries, then appends the rows to subTaxTitles and
     * subTaxValues and builds the cash and non-cash grand-total strings. The output order is fixed
     * by the code below, not by the order of footerArr.
     */
    private fun setSubTotal(printDataDic: Map<String, Any?>, result: HashMap<String, Any?>) {

        val footerArr = printDataDic["footerArr"].checkArrayList()

        var subTotal = 0.0
        var promotionDiscount = 0.0
        var discountStr = ""
        var discountTxt = ""
        var discAmt = 0.0
        var surchargeTxt = ""
        var surchargeAmt = 0.0
        var taxValue = 0.0
        var serviceValue = 0.0

        var avoucher_amount = 0.0

        var takeAwayValue = 0.0

        var opengift_amount = 0.0

        var roundingValue = 0.0
        var pointEarned = 0
        var amount_redeemed = 0.0

        // Each entry is matched with getGuestCheckVal against a localized label and, in every
        // branch except points, an English key as well. The first branch that matches wins, and a
        // later entry of the same kind overwrites the earlier value.
        for (i in footerArr.indices) {
            val item = footerArr[i].checkHashMap()

            if (item.getGuestCheckVal(StringFile.SUBTOTAL_txt, "SUBTOTAL")) {

                subTotal = item["value"].anyDouble()

            } else if (item.getGuestCheckVal(StringFile.DISCOUNT_txt, "DISCOUNT")) {

                discAmt = item["value"].anyDouble()
                discountTxt = item["remark"].checkString().trim()
                discountStr = item["discountStr"].checkString()
                // Without a discountStr from the data, the discount title gets the currency in
                // parentheses, like the other titles.
                if (discountStr.isEmpty()) {
                    discountStr = "(${currency})"
                }

            } else if (item.getGuestCheckVal(StringFile.TAX_txt, "TAX")) {

                taxValue = item["value"].anyDouble()

            } else if (item.getGuestCheckVal(
                    StringFile.SERVICE_CHARGE_txt,
                    "SERVICE CHARGE"
                )

            ) {

                serviceValue = item["value"].anyDouble()

            } else if (item.getGuestCheckVal(StringFile.take_away_txt, "TAKE AWAY")) {

                takeAwayValue = item["value"].anyDouble()

            } else if (item.getGuestCheckVal(StringFile.GRANDTOTAL_txt, "GRANDTOTAL")) {

                grandTotal = item["value"].anyDouble()

            } else if (item.getGuestCheckVal(StringFile.product_points)) {
                //POINTS EARND
                pointEarned = item["value"].toInteger()


            } else if (item.getGuestCheckVal(StringFile.promotion_discount_txt, "PROMOTION DISCOUNT")) {
                promotionDiscount = item["value"].anyDouble()

            } else if (item.getGuestCheckVal(StringFile.rounding_upper_cas_txt, "ROUNDING")) {
                roundingValue = item["value"].anyDouble()

            } else if (item.getGuestCheckVal(
                    StringFile.amount_redeemed_upper_txt,
                    "AMOUNT REDEEMED"
                )
            ) {
                amount_redeemed = item["value"].anyDouble()

            } else if (item.getGuestCheckVal(
                    StringFile.voucher_amount_txt,
                    "VOUCHER"
                )
            ) {
                avoucher_amount = item["value"].anyDouble()

            } else if (item.getGuestCheckVal(
                    StringFile.ogf_reward_amt_txt,
                    "OGF"
                )
            ) {
                opengift_amount = item["value"].anyDouble()

            } else if (item.getGuestCheckVal(StringFile.surcharge_txt, "SURCHARGE")) {
                surchargeAmt = item["value"].anyDouble()
                // The surcharge details are appended directly to the surcharge label to form its
                // title.
                surchargeTxt = item["details"].checkString()

            }
        }


        val noValue = ""
        // The subtotal row is always written, even at zero. It is the first entry and has no
        // leading newline. Every later row is prefixed with "\n", so neither string ends with an
        // empty line.
        val strTotal = noValue.plus(subTotal.RoundingWithComma())

        var strTotalTitle =
            StringFile.SUBTOTAL_txt + "(" + currency + ")"

        subTaxTitles += strTotalTitle.trim()
        subTaxValues += strTotal.trim()

        // Each optional row below is added only when its amount is above zero, so negative or zero
        // values for these kinds are never printed.
        if (promotionDiscount > 0) {
            val promotionTotal = promotionDiscount.RoundingWithComma()

            val discountTxt = StringFile.promotion_discount_txt + "(${currency})"
            subTaxTitles += "\n${discountTxt.trim()}"
            subTaxValues += "\n${promotionTotal.trim()}"
        }

        if (discAmt > 0) {

            val disAmt = discAmt.RoundingWithComma()

            val discountTitle = StringFile.DISCOUNT_txt + discountStr
            subTaxTitles += "\n" + discountTitle.trim()
            subTaxValues += "\n" + disAmt.trim()

            // A discount remark adds an extra row with the note label and the remark text as its
            // value. The index pairing in setupFooterView holds only while every title and value
            // contains no newline of its own.
            if (discountTxt.isNotEmpty()) {
                subTaxTitles += "\n" + StringFile.Note_col_txt
                subTaxValues += "\n" + discountTxt
            }
        }

        if (surchargeAmt > 0) {

            val sAmt = surchargeAmt.RoundingWithComma()

            val surchargeTitle = StringFile.surcharge_txt + surchargeTxt
            subTaxTitles += "\n" + surchargeTitle.trim()
            subTaxValues += "\n" + sAmt.trim()
        }


        // Points are printed as a whole number, not rounded through RoundingWithComma, even though
        // their title carries the currency.
        if (pointEarned > 0) {
            val cash = pointEarned
            val pointEarndTxt = StringFile.product_points + "(${currency})"

            subTaxTitles += "\n" + pointEarndTxt.trim()
            subTaxValues += "\n" + cash.toString().trim()

        }

        if (taxValue > 0) {

            val taxAmt = taxValue.RoundingWithComma()

            // The tax title comes from settingData together with the product data, not from a
            // fixed label.
            val taxTitle = settingData.taxTitleReceipt(result)

            subTaxTitles += "\n" + taxTitle.trim()
            subTaxValues += "\n" + taxAmt.trim()

        }

        if (serviceValue > 0) {
            // The service-charge rate from settings is appended after the currency in the title.
            val servicecharge_number = settingData.receiptServiceChargeRate()
            val serviceandnumber = serviceValue.RoundingWithComma()

            val serviceChargeTxt =
                StringFile.SERVICE_CHARGE_txt + "(${currency})$servicecharge_number"

            subTaxTitles += "\n" + serviceChargeTxt.trim()
            subTaxValues += "\n" + serviceandnumber.trim()
        }
         if (takeAwayValue > 0) {


            val takeAwayTxt =
                StringFile.take_away_txt + "(${currency})"

            val takeAwayAmt = takeAwayValue.RoundingWithComma()
            subTaxTitles += "\n" + takeAwayTxt.trim()
            subTaxValues += "\n" + takeAwayAmt.trim()

        }

        if (amount_redeemed > 0) {

            val amount_redeemText =
                StringFile.amount_redeemed_upper_txt + "(${currency})"
            val amount_redeemed_value = amount_redeemed.RoundingWithComma()
            subTaxTitles += "\n" + amount_redeemText.trim()
            subTaxValues += "\n" + amount_redeemed_value.trim()

        }

        if (avoucher_amount > 0) {

            val aVoucherText =
                StringFile.voucher_amount_txt + "(${currency})"

            val aVoucher = avoucher_amount.RoundingWithComma()
            subTaxTitles += "\n" + aVoucherText.trim()
            subTaxValues += "\n" + aVoucher.trim()

        }

        if (opengift_amount > 0) {

            val opengiftAmtTxt =
                StringFile.ogf_reward_amt_txt + "(${currency})"
            val opengiftAmount = opengift_amount.RoundingWithComma()
            subTaxTitles += "\n" + opengiftAmtTxt.trim()
            subTaxValues += "\n" + opengiftAmount.trim()

        }

        // Rounding can be negative, so it is tested with != 0.0. When present it goes into the
        // cash grand-total block, above the grand total, rather than into the footer rows.
        if (roundingValue != 0.0) {
            val amount_redeemed_value = roundingValue.RoundingWithComma()
            val roundingTxt =
                StringFile.rounding_upper_cas_txt + "(${currency})"

            CashGrandTotalTitle += roundingTxt.trim()
            CashGrandTotalValue += amount_redeemed_value.trim().formatForRtl()
        }

        // There are two rounding cases. If the bill is already rounded but credit-card rounding is
        // off, the non-cash total undoes the rounding, for example 10.00 - 0.02 = 9.98. If the
        // bill is unrounded but credit-card rounding is on, the non-cash total is grandTotal after
        // getRoudingValue for "Credit Card". If that returns 10.00 for 9.98, the adjustment is
        // 0.02. In every other case the non-cash total stays 0.
        var grandtotal_txt = StringFile.GRANDTOTAL_txt
        var grand_total_cash = 0.0
        var roudingAdjustment = 0.0
        var grand_total_non_cash = 0.0

        if (roundingValue != 0.0 && !settingData.IsEnableCreditCardRounding()) {
            // Non-cash payments are not rounded, so the non-cash total excludes the rounding.
            grandtotal_txt = StringFile.grand_total_cash_txt
            grand_total_non_cash = grandTotal - roundingValue

        } else if (roundingValue == 0.0 && settingData.IsEnableCreditCardRounding()) {
            grandtotal_txt = StringFile.grand_total_cash_txt
            grand_total_cash = grandTotal - roundingValue

            grand_total_non_cash = settingData.getRoudingValue(
                grand_total_cash.toString(),
                "Credit Card"
            ).anyDouble()
            roudingAdjustment = grand_total_non_cash - grand_total_cash

        }


        val grandTotalTxt = grandtotal_txt + "(${currency})"
        val grandTotalValue = grandTotal.RoundingWithComma()


        // The newline is inserted only when the rounding line was written above. This keeps the
        // title "ROUNDING(cur)\nGRANDTOTAL(cur)" line for line with the value "0.02\n10.00", and
        // leaves a single line when there is no rounding.
        CashGrandTotalTitle = CashGrandTotalTitle + (if (roundingValue != 0.0) "\n" else "") + grandTotalTxt
        CashGrandTotalValue = CashGrandTotalValue + (if (roundingValue != 0.0) "\n" else "") + grandTotalValue

        // When this is skipped, NonCashGrandTotalTitle stays empty and guestCheckReceiptView omits
        // the non-cash block entirely.
        if (grand_total_non_cash > 0) {

            // The adjustment is non-zero only in the credit-card rounding branch. It adds a
            // rounding line above the non-cash total, using the same newline pairing as the cash
            // block.
            if (roudingAdjustment != 0.0) {
                val roudingValue = roudingAdjustment.RoundingWithComma()
                val txt = StringFile.rounding_upper_cas_txt + "(${currency})"
                NonCashGrandTotalTitle += txt.trim()
                NonCashGrandTotalValue += roudingValue.trim()
            }

            val grandTotalValue = grand_total_non_cash.RoundingWithComma()
            val title = StringFile.grand_total_non_cash_txt + "(${currency})"
            NonCashGrandTotalTitle = NonCashGrandTotalTitle + (if (roudingAdjustment != 0.0) "\n" else "") + title
            NonCashGrandTotalValue = NonCashGrandTotalValue + (if (roudingAdjustment != 0.0) "\n" else noValue) + grandTotalValue

        }

    }


    /**
     * This draws one two-column row for each footer title, with the label on the left (weight 1.0)
     * and the amount on the right (weight 1.5), both aligned to the end. The block's measured
     * height is then added to receiptHeight.
     */
    private fun setupFooterView(
        context: Context,
        footerTitleArr: List<String>,
        footerValueArr: List<String>
    ) {
        val bottomLayout = LinearLayout(context)
        val layout3P = LinearLayout.LayoutParams(receiptWidth, LayoutParams.WRAP_CONTENT)
        layout3P.setMargins(0, 10, 0, 0)
        bottomLayout.layoutParams = layout3P
        bottomLayout.orientation = LinearLayout.VERTICAL
        for ((index, item) in footerTitleArr.withIndex()) {
            val subTotalTxt = item
            // A title without a matching value is skipped, so a shorter value list drops trailing
            // rows instead of throwing IndexOutOfBoundsException.
            if (index < footerValueArr.size) {
                val subTotalValueTxt = footerValueArr[index]

                val tableRowSubTotal = LinearLayout(context)
                val margins5 = LayoutParams(receiptWidth, LayoutParams.WRAP_CONTENT)
                tableRowSubTotal.layoutParams = margins5
                tableRowSubTotal.orientation = LinearLayout.HORIZONTAL

                val itemSubTotalTextView = TextView(context)
                val elementParams4 = LinearLayout.LayoutParams(
                    receiptWidth, LayoutParams.WRAP_CONTENT, 1.0f
                )
                itemSubTotalTextView.layoutParams = elementParams4
                itemSubTotalTextView.setEndLayoutDirection()
                itemSubTotalTextView.text = subTotalTxt
                itemSubTotalTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
                itemSubTotalTextView.setTextColor(ContextCompat.getColor(context, R.color.black))
                itemSubTotalTextView.setDynamicFonts("R")

                val itemSubTotalValueTextView = TextView(context)
                val elementParamsSubTotalValue = LinearLayout.LayoutParams(
                    receiptWidth, LayoutParams.WRAP_CONTENT, 1.5f
                )
                itemSubTotalValueTextView.layoutParams = elementParamsSubTotalValue
                itemSubTotalValueTextView.setEndLayoutDirection()
                itemSubTotalValueTextView.text = subTotalValueTxt
                itemSubTotalValueTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
                itemSubTotalValueTextView.setTextColor(ContextCompat.getColor(context, R.color.black))
                itemSubTotalValueTextView.setDynamicFonts("R")


                tableRowSubTotal.addView(itemSubTotalTextView)
                tableRowSubTotal.addView(itemSubTotalValueTextView)

                bottomLayout.addView(tableRowSubTotal)

            }
        }

        bottomLayout.measure(receiptWidth, LayoutParams.WRAP_CONTENT)
        llInsideReceipt.addView(bottomLayout)

        // The extra 10 matches the top margin set on bottomLayout.
        receiptHeight += bottomLayout.measuredHeight + 10
    }


}
