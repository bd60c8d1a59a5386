package com.zentator.bigpospro.printerfactory.prints

import android.content.Context
import android.graphics.Bitmap
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.zentator.bigpospro.R
import com.zentator.bigpospro.base.App
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.helpers.config.isEnableTagNo
import com.zentator.bigpospro.helpers.config.anyDouble
import com.zentator.bigpospro.helpers.config.RoundingWithComma
import com.zentator.bigpospro.helpers.config.checkBoolean
import com.zentator.bigpospro.helpers.config.setDynamicFonts
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.setQTYWithUnit
import com.zentator.bigpospro.helpers.config.createBitmapFromView
import com.zentator.bigpospro.helpers.config.getPaymentQRStringForPrint
import com.zentator.bigpospro.helpers.config.RTLwithOtherWord
import com.zentator.bigpospro.helpers.config.formatForRtl
import com.zentator.bigpospro.helpers.config.setStartLayoutDirection
import com.zentator.bigpospro.helpers.config.setEndLayoutDirection
import com.zentator.bigpospro.helpers.config.receiptServiceChargeRate
import com.zentator.bigpospro.helpers.config.taxTitleReceipt
import com.zentator.bigpospro.printerconfig.isArabicOrUrduLang
import com.zentator.bigpospro.printerfactory.Print

/**
 * Printer that renders receipts as single bitmap images built from Android views.
 */
class EPSONLANPrinter : Print() {
    /**
     * Must be assigned before GuestCheckGraphic runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var context: Context

    override fun GuestCheck(paperSize: Int?): Any {
        TODO("Not yet implemented")
    }

    /**
     * Builds the guest check off-screen as a view tree from App.guestCheckModel. It adds up the
     * height of each section as it goes and returns the whole tree rendered as one bitmap.
     */
    fun GuestCheckGraphic(): Any {
        val orderSummaryArray = ArrayList<HashMap<String?, Any?>>()
        var orderSummary = HashMap<String?, Any?>()

        // 1. Initial Setup & Bitmap Rendering
        // Inflate layout
        val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val orderView = layoutInflater.inflate(R.layout.activity_dynamic_view, null)

        val llInsideReceipt: LinearLayout = orderView.findViewById(R.id.llInsideReceipt)

        // Handle RTL
        val isArabic = isArabicOrUrduLang()
        // Child views inherit this direction, so Arabic and Urdu receipts are laid out right to
        // left.
        llInsideReceipt.layoutDirection = if (isArabic) View.LAYOUT_DIRECTION_RTL else View.LAYOUT_DIRECTION_LTR

        // Content Width
        val receiptWidth = 576
        // Running height of everything added to llInsideReceipt, used as the bitmap height. Every
        // view added below must add its measured height plus its margins, because measuredHeight
        // does not include them. A view left out of the sum crops the bottom of the receipt.
        var accurateContentHeight = 0

        // 2. Build Bitmap Layout
        // Title
        val tvGuestTitle = TextView(context)
        val lpGuestTitle = RelativeLayout.LayoutParams(receiptWidth, RelativeLayout.LayoutParams.WRAP_CONTENT)
        tvGuestTitle.layoutParams = lpGuestTitle
        tvGuestTitle.text = StringFile.guest_check_txt
        tvGuestTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, 45F)
        tvGuestTitle.setTextColor(ContextCompat.getColor(context, R.color.black))
        tvGuestTitle.setDynamicFonts("B")
        tvGuestTitle.gravity = Gravity.CENTER
        tvGuestTitle.measure(receiptWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
        accurateContentHeight += tvGuestTitle.measuredHeight
        llInsideReceipt.addView(tvGuestTitle)

        // Table Name / Queue No
        var tableStr = ""
        val guestCheckModel = App.guestCheckModel
        // Queue orders show the queue number and number_of_pax; table orders show table_name and
        // pax.
        if (guestCheckModel.isQueue) {
            if (guestCheckModel.queueNumber.isNotEmpty()) {
                tableStr = "${StringFile.queue_No_col_txt} ${guestCheckModel.queueNumber}".RTLwithOtherWord()
            }
        } else {
            if (guestCheckModel.table_name.isNotEmpty()) {
                tableStr = "${StringFile.table_txt}: ${guestCheckModel.table_name}".RTLwithOtherWord(isRtl = true)
            }
        }

        if (tableStr.isNotEmpty()) {
            // The tag number can only print under a table or queue line. This whole block is
            // skipped when tableStr is empty, even if a tag number is set.
            val tagNo = if(guestCheckModel.tagNo.isNotEmpty()) "${StringFile.tag_number_txt} : ${guestCheckModel.tagNo}".RTLwithOtherWord() else ""
            val tvTableName = TextView(context)
            val lpTableName = RelativeLayout.LayoutParams(receiptWidth, RelativeLayout.LayoutParams.WRAP_CONTENT)
            lpTableName.setMargins(0, 30, 0, 0)
            tvTableName.layoutParams = lpTableName
            
            if (isEnableTagNo() && tagNo.isNotEmpty()) {
                tvTableName.text = "$tableStr\n\n$tagNo"
            } else {
                tvTableName.text = tableStr
            }
            tvTableName.setTextSize(TypedValue.COMPLEX_UNIT_PX, 37F)
            tvTableName.gravity = Gravity.CENTER
            tvTableName.setTextColor(ContextCompat.getColor(context, R.color.black))
            tvTableName.setDynamicFonts("B")
            tvTableName.measure(receiptWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
            // The 30 matches the top margin set on lpTableName.
            accurateContentHeight += tvTableName.measuredHeight + 30
            llInsideReceipt.addView(tvTableName)
        }

        // Info (Date, Name, Pax)
        val tvInfo = TextView(context)
        val lpInfo = RelativeLayout.LayoutParams(receiptWidth, RelativeLayout.LayoutParams.WRAP_CONTENT)
        lpInfo.setMargins(0, 40, 0, 0)
        tvInfo.layoutParams = lpInfo
        
        val strTitle1 = guestCheckModel.otherData.plus("\n")
        val strDate = "${StringFile.date_col_txt} ${guestCheckModel.strInvoice_Date.formatForRtl()}".RTLwithOtherWord().plus("\n")
        val strName = guestCheckModel.strName.RTLwithOtherWord().plus("\n")
        
        var strPax = ""
        if (!guestCheckModel.isQueue) {
            val pax = guestCheckModel.pax
            // A pax line prints only for a positive number; zero or an empty value prints nothing.
            if (pax.isNotEmpty() && pax.anyDouble() > 0.0) {
                strPax = "${StringFile.pax_col_txt} $pax".RTLwithOtherWord().plus("\n")
            }
        } else {
            val noOfPax = guestCheckModel.number_of_pax
            if (noOfPax.isNotEmpty() && noOfPax.anyDouble() > 0.0) {
                strPax = "${StringFile.pax_col_txt} $noOfPax".RTLwithOtherWord().plus("\n")
            }
        }

        val strTerminal = if (guestCheckModel.terminal_name.isNotEmpty()) "${StringFile.terminal_Name_col_txt} ${guestCheckModel.terminal_name}".RTLwithOtherWord() else ""
        tvInfo.text = strTitle1 + strDate + strName + strPax + strTerminal
        tvInfo.setTextSize(TypedValue.COMPLEX_UNIT_PX, 23F)
        tvInfo.setTextColor(ContextCompat.getColor(context, R.color.black))
        tvInfo.setDynamicFonts("R")
        tvInfo.setStartLayoutDirection()
        tvInfo.measure(receiptWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
        // The 40 matches lpInfo's top margin.
        accurateContentHeight += tvInfo.measuredHeight + 40
        llInsideReceipt.addView(tvInfo)

        // Separator
        val imgLine1 = ImageView(context)
        val lpLine1 = LinearLayout.LayoutParams(receiptWidth, 10)
        lpLine1.setMargins(0, 0, 0, 0)
        imgLine1.layoutParams = lpLine1
        imgLine1.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.printer_dash))
        llInsideReceipt.addView(imgLine1)
        accurateContentHeight += 10

        // Items Header
        val llItemsHeader = LinearLayout(context)
        llItemsHeader.layoutParams = LinearLayout.LayoutParams(receiptWidth, LinearLayout.LayoutParams.WRAP_CONTENT).apply { setMargins(0, 10, 0, 0) }
        llItemsHeader.orientation = LinearLayout.HORIZONTAL
        val columns = arrayListOf(StringFile.ITEM_txt, StringFile.QTY_txt, StringFile.PRICE_txt, StringFile.AMT_txt)
        for ((index, col) in columns.withIndex()) {
            val tvCol = TextView(context)
            val lp = LinearLayout.LayoutParams(receiptWidth, LinearLayout.LayoutParams.WRAP_CONTENT)
            when(index) {
                // These weights (1, 1.4, 1.2, 1.1) are repeated in the barcode row and the item
                // row. Change them together or the columns stop lining up under the header.
                0 -> { lp.weight = 1f; tvCol.setStartLayoutDirection() }
                1 -> { lp.weight = 1.4f; tvCol.gravity = Gravity.CENTER }
                2 -> { lp.weight = 1.2f; tvCol.gravity = Gravity.CENTER }
                3 -> { lp.weight = 1.1f; tvCol.setEndLayoutDirection() }
            }
            tvCol.setTextSize(TypedValue.COMPLEX_UNIT_PX, 21F)
            tvCol.text = col
            tvCol.setTextColor(ContextCompat.getColor(context, R.color.black))
            tvCol.setDynamicFonts("B")
            llItemsHeader.addView(tvCol, lp)
        }
        // The header is measured after its four cells are added; the +10 is its top margin.
        llItemsHeader.measure(receiptWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
        accurateContentHeight += llItemsHeader.measuredHeight + 10
        llInsideReceipt.addView(llItemsHeader)

        // Separator
        val imgLine2 = ImageView(context)
        val lpLine2 = LinearLayout.LayoutParams(receiptWidth, 10)
        lpLine2.setMargins(0, 10, 0, 0)
        imgLine2.layoutParams = lpLine2
        imgLine2.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.printer_dash))
        // Separators are 10 px tall with a 10 px top margin, hence 20 here. The first separator
        // has no margin and adds only 10.
        accurateContentHeight += 20
        llInsideReceipt.addView(imgLine2)

        // Cart Items
        val llItemsContainer = LinearLayout(context)
        llItemsContainer.layoutParams = LinearLayout.LayoutParams(receiptWidth, LinearLayout.LayoutParams.WRAP_CONTENT).apply { setMargins(0, 10, 0, 0) }
        llItemsContainer.orientation = LinearLayout.VERTICAL
        
        // array_cart must be non-null here. An empty cart still prints the headers and separators,
        // just with no item rows.
        for (i in 0 until guestCheckModel.array_cart!!.size) {
            val itemMap = guestCheckModel.array_cart!![i].checkHashMap()
            val total = itemMap["total"].checkString("0")
            val price = itemMap["price"].checkString("0")
            val uom = itemMap["item_unit"].checkString()
            val qty = itemMap["Qty"].checkString("1")
            val itemName = itemMap["name"].checkString()
            val barcode = itemMap["barcode"].checkString()
            val remark = itemMap["remark"].checkString()
            val modifierStr = itemMap["modifire_Name"].checkString()
            val promotion = itemMap["product_promotionstxt"].checkString()

            var modDesc = ""
            if (modifierStr.isNotEmpty()) modDesc += "$modifierStr\n"
            if (promotion.isNotEmpty()) modDesc += "$promotion\n"
            if (remark.isNotEmpty()) modDesc += "$remark\n"
            // Drops the trailing newline left by the last appended part. For example, modifier
            // "Large" and remark "No ice" give "Large\nNo ice".
            if (modDesc.isNotEmpty()) modDesc = modDesc.substring(0, modDesc.length - 1)

            var qtyStr = setQTYWithUnit(hashMapOf("product_qty" to qty.toDouble(), "item_unit" to uom))
            
            // Some promo lines hide their quantity
            val reward = itemMap["isNotShowPromoQTY"].checkBoolean()
            // The row still prints with its name, price and amount; only the quantity cell is
            // blank.
            if (reward) qtyStr = ""

            val data = hashMapOf(
                "barcode" to barcode,
                "otherDesc" to modDesc,
                "Item" to itemName,
                "QTY" to qtyStr,
                "Price" to price.RoundingWithComma(),
                "AMT" to total.RoundingWithComma()
            )
            orderSummaryArray.add(data.checkHashMap())
        }

        // Render Each Item
        for (item in orderSummaryArray) {
            val llItemRowWrapper = LinearLayout(context)
            llItemRowWrapper.layoutParams = LinearLayout.LayoutParams(receiptWidth, LinearLayout.LayoutParams.WRAP_CONTENT)
            llItemRowWrapper.orientation = LinearLayout.VERTICAL
            
            // Barcode Row (Optional)
            val barcode = item["barcode"].checkString()
            if (barcode.isNotEmpty()) {
                val llBarcodeCol = LinearLayout(context)
                llBarcodeCol.layoutParams = LinearLayout.LayoutParams(receiptWidth, LinearLayout.LayoutParams.WRAP_CONTENT)
                llBarcodeCol.orientation = LinearLayout.HORIZONTAL

                // Col 1: Barcode String
                val tvBarcode = TextView(context)
                tvBarcode.layoutParams = LinearLayout.LayoutParams(receiptWidth, LinearLayout.LayoutParams.WRAP_CONTENT, 1f)
                tvBarcode.setTextSize(TypedValue.COMPLEX_UNIT_PX, 21F)
                tvBarcode.text = barcode
                tvBarcode.setStartLayoutDirection()
                tvBarcode.setTextColor(ContextCompat.getColor(context, R.color.black))
                tvBarcode.setDynamicFonts("R")
                
                // Col 2, 3, 4: Spacers to align with QTY, Price, AMT
                val tvSpace2 = TextView(context)
                tvSpace2.layoutParams = LinearLayout.LayoutParams(receiptWidth, LinearLayout.LayoutParams.WRAP_CONTENT, 1.4f)
                tvSpace2.setTextSize(TypedValue.COMPLEX_UNIT_PX, 21F); tvSpace2.text = ""; tvSpace2.gravity = Gravity.CENTER
                tvSpace2.setTextColor(ContextCompat.getColor(context, R.color.black))
                tvSpace2.setDynamicFonts("R")
                
                val tvSpace3 = TextView(context)
                tvSpace3.layoutParams = LinearLayout.LayoutParams(receiptWidth, LinearLayout.LayoutParams.WRAP_CONTENT, 1.2f)
                tvSpace3.setTextSize(TypedValue.COMPLEX_UNIT_PX, 21F); tvSpace3.text = ""; tvSpace3.gravity = Gravity.CENTER
                tvSpace3.setTextColor(ContextCompat.getColor(context, R.color.black))
                tvSpace3.setDynamicFonts("R")

                val tvSpace4 = TextView(context)
                tvSpace4.layoutParams = LinearLayout.LayoutParams(receiptWidth, LinearLayout.LayoutParams.WRAP_CONTENT, 1.1f)
                tvSpace4.setTextSize(TypedValue.COMPLEX_UNIT_PX, 21F); tvSpace4.text = ""
                tvSpace4.setEndLayoutDirection()
                tvSpace4.setTextColor(ContextCompat.getColor(context, R.color.black))
                tvSpace4.setDynamicFonts("R")
                
                llBarcodeCol.addView(tvBarcode)
                llBarcodeCol.addView(tvSpace2)
                llBarcodeCol.addView(tvSpace3)
                llBarcodeCol.addView(tvSpace4)
                
                llItemRowWrapper.addView(llBarcodeCol)
            }

            // Main Item Row
            val llContentRow = LinearLayout(context)
            llContentRow.layoutParams = LinearLayout.LayoutParams(receiptWidth, LinearLayout.LayoutParams.WRAP_CONTENT)
            llContentRow.orientation = LinearLayout.HORIZONTAL

            // Inner 1: Item Name & Desc
            var paramsInner1 = LinearLayout.LayoutParams(receiptWidth, LinearLayout.LayoutParams.WRAP_CONTENT, 1f)
            val llInner1 = LinearLayout(context)
            llInner1.layoutParams = paramsInner1
            
            val relativeLayout = RelativeLayout(context)
            val paramsRelative = RelativeLayout.LayoutParams(receiptWidth, RelativeLayout.LayoutParams.WRAP_CONTENT)
            relativeLayout.layoutParams = paramsRelative
            llInner1.addView(relativeLayout, paramsInner1)

            // Item Title
            val tvItem = TextView(context)
            tvItem.layoutParams = LinearLayout.LayoutParams(receiptWidth, LinearLayout.LayoutParams.WRAP_CONTENT)
            tvItem.setTextSize(TypedValue.COMPLEX_UNIT_PX, 21F)
            tvItem.text = item["Item"].checkString()
            tvItem.setStartLayoutDirection()
            tvItem.setTextColor(ContextCompat.getColor(context, R.color.black))
            tvItem.setDynamicFonts("R")
            // A generated id lets the remark below be placed with RelativeLayout.BELOW relative to
            // this title.
            tvItem.id = View.generateViewId()
            relativeLayout.addView(tvItem)

            // Item Remark
            val remark = item["otherDesc"].checkString()
            if (remark.isNotEmpty()) {
                val tvRemark = TextView(context)
                // Indents modifiers, promotion and remark under the item name.
                tvRemark.setPadding(15, 0, 0, 0)
                tvRemark.setTextSize(TypedValue.COMPLEX_UNIT_PX, 21F)
                tvRemark.text = remark
                tvRemark.setStartLayoutDirection()
                tvRemark.setTextColor(ContextCompat.getColor(context, R.color.black))
                tvRemark.setDynamicFonts("R")
                paramsRelative.addRule(RelativeLayout.BELOW, tvItem.id)
                relativeLayout.addView(tvRemark, paramsRelative)
            }

            // Col 2: QTY
            val tvQty = TextView(context)
            tvQty.layoutParams = LinearLayout.LayoutParams(receiptWidth, LinearLayout.LayoutParams.WRAP_CONTENT, 1.4f)
            tvQty.setTextSize(TypedValue.COMPLEX_UNIT_PX, 21F)
            tvQty.text = item["QTY"].checkString()
            tvQty.gravity = Gravity.CENTER
            tvQty.setTextColor(ContextCompat.getColor(context, R.color.black))
            tvQty.setDynamicFonts("R")

            // Col 3: Price
            val tvPrice = TextView(context)
            tvPrice.layoutParams = LinearLayout.LayoutParams(receiptWidth, LinearLayout.LayoutParams.WRAP_CONTENT, 1.2f)
            tvPrice.setTextSize(TypedValue.COMPLEX_UNIT_PX, 21F)
            tvPrice.text = item["Price"].checkString()
            tvPrice.gravity = Gravity.CENTER
            tvPrice.setTextColor(ContextCompat.getColor(context, R.color.black))
            tvPrice.setDynamicFonts("R")

            // Col 4: AMT
            val tvAmt = TextView(context)
            tvAmt.layoutParams = LinearLayout.LayoutParams(receiptWidth, LinearLayout.LayoutParams.WRAP_CONTENT, 1.1f)
            tvAmt.setTextSize(TypedValue.COMPLEX_UNIT_PX, 21F)
            tvAmt.text = item["AMT"].checkString()
            tvAmt.gravity = Gravity.END
            tvAmt.setTextColor(ContextCompat.getColor(context, R.color.black))
            tvAmt.setDynamicFonts("R")

            llContentRow.addView(llInner1)
            llContentRow.addView(tvQty)
            llContentRow.addView(tvPrice)
            llContentRow.addView(tvAmt)
            
            llItemRowWrapper.addView(llContentRow)
            llItemsContainer.addView(llItemRowWrapper)
        }
        
        // The whole item list is measured once, after all rows are added; the +10 is its top
        // margin.
        llItemsContainer.measure(receiptWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
        accurateContentHeight += llItemsContainer.measuredHeight + 10
        llInsideReceipt.addView(llItemsContainer)

        // Separator 3
        val imgLine3 = ImageView(context)
        val lpLine3 = LinearLayout.LayoutParams(receiptWidth, 10)
        lpLine3.setMargins(0, 10, 0, 0)
        imgLine3.layoutParams = lpLine3
        imgLine3.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.printer_dash))
        accurateContentHeight += 20
        llInsideReceipt.addView(imgLine3)

        // Total Section
        var subTotalKeyString = StringFile.SUBTOTAL_txt
        var subTotalValueString = guestCheckModel.subtotal.RoundingWithComma()
        
        var totalItemsKeyString = "".plus(subTotalKeyString.let { "$it(${guestCheckModel.currency})" }.trim())
        // Keys and values are two parallel newline-joined strings shown side by side. Every
        // optional line must append to both, or the labels drift out of line with their amounts.
        var totalItemsValueString = "".plus(subTotalValueString.trim())

        // Each adjustment line prints only when its amount is above zero, so zero and negative
        // values are left off.
        if (guestCheckModel.promtionAmount > 0) {
            val promoValStr = guestCheckModel.promtionAmount.RoundingWithComma()
            totalItemsKeyString += "\n" + "${StringFile.promotion_discount_txt}(${guestCheckModel.currency})".trim()
            totalItemsValueString += "\n${promoValStr.trim()}"
        }
        if (guestCheckModel.discount > 0) {
            val discountStr = guestCheckModel.discount.RoundingWithComma()
            totalItemsKeyString += "\n" + "${StringFile.DISCOUNT_txt}(${guestCheckModel.currency})".trim()
            totalItemsValueString += "\n${discountStr.trim()}"
        }
        if (guestCheckModel.surcharge_amount > 0) {
            val surchargeStr = guestCheckModel.surcharge_amount.RoundingWithComma()
            totalItemsKeyString += "\n" + "${StringFile.surcharge_txt}()(${guestCheckModel.surcharge_rate}%)".trim()
            totalItemsValueString += "\n${surchargeStr.trim()}"
        }
        if (guestCheckModel.product_point > 0) {
            totalItemsKeyString += "\n" + "${StringFile.product_points}(${guestCheckModel.currency})".trim()
            totalItemsValueString += "\n${guestCheckModel.product_point.toString().trim()}"
        }
        if (guestCheckModel.tax > 0) {
            val taxStr = guestCheckModel.tax.RoundingWithComma()
            // When tax is above zero, settingData and result must both be non-null or this throws.
            totalItemsKeyString += "\n" + guestCheckModel.settingData!!.taxTitleReceipt(guestCheckModel.result!!).trim()
            totalItemsValueString += "\n${taxStr.trim()}"
        }
        if (guestCheckModel.serviceCharge > 0) {
            val serviceChargeRate = guestCheckModel.settingData!!.receiptServiceChargeRate()
            val serviceChargeStr = guestCheckModel.serviceCharge.RoundingWithComma()
            totalItemsKeyString += "\n" + "${StringFile.SERVICE_CHARGE_txt}(${guestCheckModel.currency})$serviceChargeRate".trim()
            totalItemsValueString += "\n${serviceChargeStr.trim()}"
        }
        if (guestCheckModel.takeAwayCharge > 0) {
            val takeAwayChargeStr = guestCheckModel.takeAwayCharge.RoundingWithComma()
            totalItemsKeyString += "\n" + "${StringFile.take_away_txt}(${guestCheckModel.currency})".trim()
            totalItemsValueString += "\n${takeAwayChargeStr.trim()}"
        }
        if (guestCheckModel.redeem_point_amount > 0) {
            val redeemAmountStr = guestCheckModel.redeem_point_amount.RoundingWithComma()
            totalItemsKeyString += "\n" + "${StringFile.amount_redeemed_upper_txt}(${guestCheckModel.currency})".trim()
            totalItemsValueString += "\n${redeemAmountStr.trim()}"
        }
        if (guestCheckModel.voucher_amount > 0) {
            val voucherAmountStr = guestCheckModel.voucher_amount.RoundingWithComma()
            totalItemsKeyString += "\n" + "${StringFile.voucher_amount_txt}(${guestCheckModel.currency})".trim()
            totalItemsValueString += "\n${voucherAmountStr.trim()}"
        }
        if (guestCheckModel.ogfamount > 0) {
            val ogfAmountStr = guestCheckModel.ogfamount.RoundingWithComma()
            totalItemsKeyString += "\n" + "${StringFile.ogf_reward_amt_txt}(${guestCheckModel.currency})".trim()
            totalItemsValueString += "\n${ogfAmountStr.trim()}"
        }

        // Rounding & Grand Total
        var roundingKeyString = ""
        var roundingValueString = ""
        // Rounding is tested with != 0.0 rather than > 0, so a negative rounding adjustment still
        // prints as a line above the grand total.
        if (guestCheckModel.rounding_value != 0.0) {
            val roundingValStr = guestCheckModel.rounding_value.RoundingWithComma()
            roundingKeyString += "${StringFile.rounding_upper_cas_txt}(${guestCheckModel.currency})".trim()
            roundingValueString += roundingValStr.trim().formatForRtl()
        }
        
        val grandTotalKeyString = "${guestCheckModel.grantoalTitle}(${guestCheckModel.currency})"
        // With rounding, key and value each have two lines: rounding first, grand total second.
        // Without rounding, each has one line.
        val grandTotalValueString = roundingValueString + (if(guestCheckModel.rounding_value != 0.0) "\n" else "") + guestCheckModel.grandTotal.RoundingWithComma()
        
        var finalRoundingKey = roundingKeyString + (if(guestCheckModel.rounding_value != 0.0) "\n" else "") + grandTotalKeyString

        // Non-Cash Total
        var roundingStrNC = ""
        var roundingStrKeyNC = ""
        var nonCashAmountKeyString = ""
        var nonCashAmountValueString = ""
        
        // Non-cash lines are built only for a positive nonCashValue. Otherwise
        // nonCashAmountKeyString stays empty, which also skips the whole non-cash row further
        // down.
        if (guestCheckModel.nonCashValue > 0) {
            if (guestCheckModel.nonCashRouding != 0.0) {
                val roundingStrVal = guestCheckModel.nonCashRouding.RoundingWithComma()
                roundingStrKeyNC += "${StringFile.rounding_upper_cas_txt}(${guestCheckModel.currency})".trim()
                roundingStrNC += roundingStrVal.trim()
            }
            val nonCashAmtValStr = guestCheckModel.nonCashValue.RoundingWithComma()
            // Same shape as the cash total: an optional rounding line above the non-cash grand
            // total, on both sides.
            nonCashAmountKeyString = (roundingStrKeyNC + (if(guestCheckModel.nonCashRouding != 0.0) "\n" else "") + "${StringFile.grand_total_non_cash_txt}(${guestCheckModel.currency})")
            nonCashAmountValueString = roundingStrNC + (if(guestCheckModel.nonCashRouding != 0.0) "\n" else "") + nonCashAmtValStr
        }

        val llItemRowTotal = LinearLayout(context)
        llItemRowTotal.layoutParams = LinearLayout.LayoutParams(receiptWidth, LinearLayout.LayoutParams.WRAP_CONTENT).apply { setMargins(0, 10, 0, 0) }
        llItemRowTotal.orientation = LinearLayout.HORIZONTAL

        val tvTotItemKey = TextView(context)
        val tvTotItemKeyParam = LinearLayout.LayoutParams(receiptWidth, LinearLayout.LayoutParams.WRAP_CONTENT, 1f)
        tvTotItemKey.layoutParams = tvTotItemKeyParam
        tvTotItemKey.text = totalItemsKeyString
        tvTotItemKey.setEndLayoutDirection()
        tvTotItemKey.setTextSize(TypedValue.COMPLEX_UNIT_PX, 23F)
        tvTotItemKey.setTextColor(ContextCompat.getColor(context, R.color.black))
        tvTotItemKey.setDynamicFonts("R")

        val tvTotItemValue = TextView(context)
        val tvTotItemValueParam = LinearLayout.LayoutParams(receiptWidth, LinearLayout.LayoutParams.WRAP_CONTENT, 1.5f)
        tvTotItemValue.layoutParams = tvTotItemValueParam
        tvTotItemValue.text = totalItemsValueString
        tvTotItemValue.setEndLayoutDirection()
        tvTotItemValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, 23F)
        tvTotItemValue.setTextColor(ContextCompat.getColor(context, R.color.black))
        tvTotItemValue.setDynamicFonts("R")

        llItemRowTotal.addView(tvTotItemKey)
        llItemRowTotal.addView(tvTotItemValue)
        llItemRowTotal.measure(receiptWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
        // The +10 is this row's top margin.
        accurateContentHeight += llItemRowTotal.measuredHeight + 10
        llInsideReceipt.addView(llItemRowTotal)

        // Separator 4
        val imgLine4 = ImageView(context)
        val lpLine4 = LinearLayout.LayoutParams(receiptWidth, 10)
        lpLine4.setMargins(0, 10, 0, 0)
        imgLine4.layoutParams = lpLine4
        imgLine4.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.printer_dash))
        accurateContentHeight += 20
        llInsideReceipt.addView(imgLine4)

        // Grand Total Row
        val llItemRowGrand = LinearLayout(context)
        llItemRowGrand.layoutParams = LinearLayout.LayoutParams(receiptWidth, LinearLayout.LayoutParams.WRAP_CONTENT).apply { setMargins(0, 10, 0, 0) }
        llItemRowGrand.orientation = LinearLayout.HORIZONTAL

        val tvGrandKey = TextView(context)
        val tvGrandKeyParam = LinearLayout.LayoutParams(receiptWidth, LinearLayout.LayoutParams.WRAP_CONTENT, 1f).apply { gravity = Gravity.END }
        tvGrandKey.layoutParams = tvGrandKeyParam
        tvGrandKey.setEndLayoutDirection()
        tvGrandKey.text = finalRoundingKey
        tvGrandKey.setTextSize(TypedValue.COMPLEX_UNIT_PX, 23F)
        tvGrandKey.setTextColor(ContextCompat.getColor(context, R.color.black))
        tvGrandKey.setDynamicFonts("R")

        val tvGrandValue = TextView(context)
        val tvGrandValueParam = LinearLayout.LayoutParams(receiptWidth, LinearLayout.LayoutParams.WRAP_CONTENT, 1.5f)
        tvGrandValue.layoutParams = tvGrandValueParam
        tvGrandValue.setEndLayoutDirection()
        tvGrandValue.text = grandTotalValueString
        tvGrandValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, 23F)
        tvGrandValue.setTextColor(ContextCompat.getColor(context, R.color.black))
        tvGrandValue.setDynamicFonts("B")

        llItemRowGrand.addView(tvGrandKey)
        llItemRowGrand.addView(tvGrandValue)
        llItemRowGrand.measure(receiptWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
        // The +10 is this row's top margin.
        accurateContentHeight += llItemRowGrand.measuredHeight + 10
        llInsideReceipt.addView(llItemRowGrand)

        // Non Cash Row (Optional)
        if (nonCashAmountKeyString.isNotEmpty()) {
            val imgLine5 = ImageView(context)
            val lpLine5 = LinearLayout.LayoutParams(receiptWidth, 10)
            lpLine5.setMargins(0, 10, 0, 0)
            imgLine5.layoutParams = lpLine5
            imgLine5.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.printer_dash))
            // The separator and row are added only when there is a non-cash total; 20 is the
            // separator's height plus its margin.
            accurateContentHeight += 20
            llInsideReceipt.addView(imgLine5)

            val llItemRowNC = LinearLayout(context)
            llItemRowNC.layoutParams = LinearLayout.LayoutParams(receiptWidth, LinearLayout.LayoutParams.WRAP_CONTENT).apply { setMargins(0, 10, 0, 0) }
            llItemRowNC.orientation = LinearLayout.HORIZONTAL

            val tvNcKey = TextView(context)
            val tvNcKeyParam = LinearLayout.LayoutParams(receiptWidth, LinearLayout.LayoutParams.WRAP_CONTENT, 1f).apply { gravity = Gravity.END }
            tvNcKey.layoutParams = tvNcKeyParam
            tvNcKey.setEndLayoutDirection()
            tvNcKey.text = nonCashAmountKeyString
            tvNcKey.setTextSize(TypedValue.COMPLEX_UNIT_PX, 23F)
            tvNcKey.setTextColor(ContextCompat.getColor(context, R.color.black))
            tvNcKey.setDynamicFonts("R")

            val tvNcVal = TextView(context)
            val tvNcValParam = LinearLayout.LayoutParams(receiptWidth, LinearLayout.LayoutParams.WRAP_CONTENT, 1.5f).apply { 
                setMargins(0, 20, 0, 0)
                gravity = Gravity.END
            }
            tvNcVal.layoutParams = tvNcValParam
            tvNcVal.setEndLayoutDirection()
            tvNcVal.text = nonCashAmountValueString
            tvNcVal.setTextSize(TypedValue.COMPLEX_UNIT_PX, 23F)
            tvNcVal.setTextColor(ContextCompat.getColor(context, R.color.black))
            tvNcVal.setDynamicFonts("B")

            llItemRowNC.addView(tvNcKey)
            llItemRowNC.addView(tvNcVal)
            llItemRowNC.measure(receiptWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
            accurateContentHeight += llItemRowNC.measuredHeight + 10
            llInsideReceipt.addView(llItemRowNC)
        }

        // PaymentQR Code 
        val paymentQRData = App.guestCheckModel.paymentQRData!!
        if (paymentQRData.isNotEmpty()) {
            // The QR is built for the grand total, not the non-cash total.
            val qrImage: Bitmap? = paymentQRData.getPaymentQRStringForPrint(App.guestCheckModel.grandTotal.toString())
            if (qrImage != null) {
                val tvQrText = TextView(context)
                val lpQrText = RelativeLayout.LayoutParams(receiptWidth, RelativeLayout.LayoutParams.WRAP_CONTENT)
                lpQrText.setMargins(0, 20, 0, 10)
                tvQrText.layoutParams = lpQrText
                tvQrText.text = StringFile.payment_scan_qr_pay
                tvQrText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 23F)
                tvQrText.gravity = Gravity.CENTER
                tvQrText.setTextColor(ContextCompat.getColor(context, R.color.black))
                tvQrText.setDynamicFonts("B")
                tvQrText.measure(receiptWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
                
                // Measured text height plus a fixed 35 px allowance for the margins set above.
                accurateContentHeight += tvQrText.measuredHeight + 35
                llInsideReceipt.addView(tvQrText)

                val qrSize = 240
                val lpQrContainer = LinearLayout.LayoutParams(receiptWidth, qrSize + 40)
                lpQrContainer.gravity = Gravity.CENTER
                
                val ivQrCode = ImageView(context)
                ivQrCode.layoutParams = LinearLayout.LayoutParams(qrSize, qrSize)
                // This second assignment replaces the first, so the image sits centred in a
                // full-width box qrSize + 40 = 280 px tall. The same 280 is added to the height
                // below.
                ivQrCode.layoutParams = lpQrContainer
                ivQrCode.setImageBitmap(qrImage)
                
                llInsideReceipt.addView(ivQrCode)
                accurateContentHeight += qrSize + 40
            }
        }

        // Powered By
        val tvPowered = TextView(context)
        val lpPowered = LinearLayout.LayoutParams(receiptWidth, LinearLayout.LayoutParams.WRAP_CONTENT).apply {
            setMargins(0, 20, 0, 0)
            gravity = Gravity.CENTER
        }
        tvPowered.layoutParams = lpPowered
        tvPowered.gravity = Gravity.CENTER
        
        tvPowered.text = "Powered by Acme Till\nwww.acmetill.example"
        
        tvPowered.setTextSize(TypedValue.COMPLEX_UNIT_PX, 32F)
        tvPowered.setTextColor(ContextCompat.getColor(context, R.color.black))
        tvPowered.setDynamicFonts("R")
        tvPowered.measure(receiptWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
        llInsideReceipt.addView(tvPowered)
        // The 90 covers the 20 px top margin and leaves extra blank space at the end of the
        // bitmap.
        accurateContentHeight += tvPowered.measuredHeight + 90

        // Render Bitmap with the summed height
        return context.createBitmapFromView(llInsideReceipt, accurateContentHeight)!!
    }

    override fun ShiftReport(paperSize: Int?): Any {
        TODO("Not yet implemented")
    }

}
