/*
 * Prints a guest check through the shared print helper, either as one pre-rendered bitmap for
 * Arabic or Urdu or as text lines and column tables for every other language.
 * initWithPrintGuestCheck must run first: it assigns the lateinit helper, initializes the printer
 * and sets paperSize80mm and originalFontSize, which printGuestCheck reads for every size choice.
 * printGuestCheck walks the input map from top to bottom: title, then a queue or table block, then
 * general details, the item table, footer totals gathered from footerArr, the cash and non-cash
 * grand total split, an optional payment QR and the cut. This is a singleton object, so
 * settingData, paperSize80mm and originalFontSize keep the previous print's values until they are
 * overwritten.
 */
package com.zentator.bigpospro.printerconfig.sunmi.receipts

import android.content.Context
import android.graphics.Bitmap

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
import com.zentator.bigpospro.helpers.config.isJoinSever
import com.zentator.bigpospro.helpers.config.checkArrayList
import com.zentator.bigpospro.helpers.config.setQTYWithUnit
import com.zentator.bigpospro.helpers.config.RoundingAny
import com.zentator.bigpospro.helpers.config.getPaymentQRStringForPrint
import com.zentator.bigpospro.helpers.config.addProcessedBY
import com.zentator.bigpospro.helpers.config.guestCheckCustomerDetails
import com.zentator.bigpospro.helpers.config.getGuestCheckVal
import com.zentator.bigpospro.helpers.config.receiptServiceChargeRate
import com.zentator.bigpospro.helpers.config.IsEnableCreditCardRounding
import com.zentator.bigpospro.helpers.config.getRoudingValue
import com.zentator.bigpospro.helpers.config.taxTitleReceipt
import com.zentator.bigpospro.printerconfig.isArabicOrUrduLang
import com.zentator.bigpospro.printerconfig.setupGuestCheckProduct
import com.zentator.bigpospro.printerconfig.getNameSize
import com.zentator.bigpospro.printerconfig.getObject
import com.zentator.bigpospro.printerconfig.star.receipts.StarPrintGuestCheck
import com.zentator.bigpospro.printerconfig.sunmi.SunmiPrintHelper

object SunmiGuestCheck {

    /**
     * Assigned in initWithPrintGuestCheck; any method that touches it before that call throws
     * Kotlin's UninitializedPropertyAccessException.
     */
    lateinit var mSunminPrintHelper: SunmiPrintHelper

    /**
     * Alignment codes passed to setAlign and used as entries in the column alignment arrays below.
     */
    private val left = 0
    private val center = 1

    private val right = 2

    /**
     * Replaced at the start of every printGuestCheck and read later for the currency, tax title,
     * service charge rate and credit card rounding choice.
     */
    private var settingData = HashMap<String, Any?>()
    /**
     * Set only on the non-Arabic path of initWithPrintGuestCheck, so it stays true until the first
     * such call.
     */
    private var paperSize80mm = true
    /**
     * 25 on 80mm paper and 20 otherwise; every temporary size change in printGuestCheck is reset
     * to this value.
     */
    private var originalFontSize = 0f

    private val colsWidthArr5 = intArrayOf(1, 10, 4, 4, 4)
    private val colsAlign5 =
        intArrayOf(left, left, center, center, right)

    @SuppressWarnings("unused")
    private val colsSize580mmProDsc = 22f

    @SuppressWarnings("unused")
    private val colsSize558mmProDsc = 16f

    /**
     * Column weights for item, qty, price and amount; the item column has the largest share, 5 of
     * 13.
     */
    private val colsWidthArr4 = intArrayOf(5, 2, 3, 3)

    /**
     * Item name left, quantity and price centered, amount right; the header row and the item rows
     * share this so their columns line up.
     */
    private val colsAlign4 =
        intArrayOf(left, center, center, right)

    /**
     * Text size for the header and item rows on 80mm; the barcode-row size below is the same on
     * 80mm.
     */
    private val colsSize480mm = 20f
    private val colsSize480mmProDsc = 20f

    //above print title col size in 58MM paper
    private val colsSize458mm = 18f
    /**
     * On 58mm the barcode row prints at 16, smaller than the 18 used for item rows.
     */
    private val colsSize458mmProDsc = 16f

    /**
     * Footer rows have two cells, label then value, with weights 6 and 4; both are right-aligned.
     */
    private val colsWidthArr2 = intArrayOf(6, 4)

    private val colsAlign2 =
        intArrayOf(right, right)

    /**
     * Footer text size is 23 on 80mm and 18 otherwise.
     */
    private val colsSize280mm = 23f
    private val colsSize258mm = 18f


    /**
     * Entry point for a print. It initializes the printer, then chooses the bitmap path for Arabic
     * or Urdu, or the text path, which first records paper width and base font size before
     * printGuestCheck reads them.
     */
    fun initWithPrintGuestCheck(context: Context, printDataDic: HashMap<String, Any>) {
        mSunminPrintHelper = SunmiPrintHelper.getInstance()
        mSunminPrintHelper.initPrinter()

        // On this path the whole receipt comes back as one bitmap; if it is null, nothing is
        // printed and no paper is cut, although the printer has already been initialized.
        if (isArabicOrUrduLang()) {
            val bitamp = StarPrintGuestCheck.guestCheckReceiptView(context, printDataDic)
            if (bitamp != null) {
                mSunminPrintHelper.printBitmap(bitamp)
                mSunminPrintHelper.feedPaper(30)
                mSunminPrintHelper.cutpaper()
            }
        }else{
            // The paper width is read only here, so it must be set before printGuestCheck picks
            // any size.
            paperSize80mm = mSunminPrintHelper.isPrint80mm

            originalFontSize = if (paperSize80mm) 25f else 20f

            printGuestCheck(printDataDic)
        }

    }

    /**
     * Separator used between sections: a feed, a horizontal rule, then another feed.
     */
    private fun getTextLineImin() {
        mSunminPrintHelper.feedPaper()
        mSunminPrintHelper.printHorizontalLine()

        mSunminPrintHelper.feedPaper()
    }

    /**
     * Prints one footer row; arr is expected to hold the label followed by the value, matching the
     * two widths and alignments.
     */
    private fun printFooter(arr: Array<String?>) {
        mSunminPrintHelper.printTable(
            arr,
            colsWidthArr2,
            colsAlign2,
            if (paperSize80mm) colsSize280mm else colsSize258mm
        )
    }

    /**
     * Builds the text receipt in print order. Each section sets its own alignment and size and
     * then restores originalFontSize, so later sections start from the base size.
     */
    private fun printGuestCheck(printDataDic: HashMap<String, Any>) {
        var otherData = checkHashMap(printDataDic["otherData"])
        val tempSetting = checkHashMap(otherData["settingData"])
        // Uses the order's own settingData when present and otherwise loads it with
        // getSettingDataInJSON; the HashMap copy means later reads do not go through the input map
        // object.
        settingData = if (tempSetting.isEmpty()) getSettingDataInJSON() else HashMap(tempSetting)

        val currency = getCurrency(settingData)

        //--------------- Title Guest Check  --------------
        mSunminPrintHelper.setAlign(center)
        // Title is 40 on 80mm and 30 otherwise, printed bold and then reset to the base size.
        mSunminPrintHelper.setTextSize(if (paperSize80mm) 40f else 30f)
        mSunminPrintHelper.setBold()
        mSunminPrintHelper.printText(StringFile.guest_check_txt + "\n")
        mSunminPrintHelper.endBold()
        mSunminPrintHelper.feedPaper(10)
        mSunminPrintHelper.setTextSize(originalFontSize)

        //--------------- Table Number Data  --------------
        mSunminPrintHelper.setAlign(left)

        // isQueue chooses between the queue-number block and the table block, and it also decides
        // which key the pax count is read from.
        val isQueue = printDataDic["isQueue"].checkBoolean()
        // The prefix shown before the queue number comes from the mother terminal id when
        // isJoinSever is true, otherwise from the local terminal preference.
        val motherTerminalId =
            if (isJoinSever()) Preferences.getPreference(
                App.getContext(),
                Consts.MOTHER_TERMINAL_ID
            ).toString() else Preferences.getPreference(
                App.getContext(),
                "terminal_id_for_update_terminal"
            ).toString()


        // The queue block prints only when queueNumber is non-empty; with terminal id 3 and queue
        // number 12 the line ends in "3-12".
        if (isQueue) {
            if (printDataDic["queueNumber"].checkString().isNotEmpty()) {
                getTextLineImin()

                mSunminPrintHelper.setAlign(center)
                mSunminPrintHelper.setTextSize(if (paperSize80mm) 40f else 29f)
                mSunminPrintHelper.printText(
                    StringFile.Queue_No_col_txt + " " + motherTerminalId + "-"+printDataDic["queueNumber"].checkString() + "\n"
                )
                mSunminPrintHelper.setTextSize(originalFontSize)
                getTextLineImin()
            }
        } else {
            // The tag line is built here but printed only inside the table block, so an order with
            // an empty table_name prints no tag.
            var tagNumber = ""
            if (printDataDic["tag_number"].checkString().isNotEmpty()) {
                tagNumber = StringFile.tag_number_txt + " : " +
                        printDataDic["tag_number"].checkString() + "\n"
            }

            if (otherData["table_name"].checkString().isNotEmpty()) {
                getTextLineImin()

                mSunminPrintHelper.setAlign(center)
                mSunminPrintHelper.setTextSize(if (paperSize80mm) 40f else 29f)
                mSunminPrintHelper.printText(
                    StringFile.table_txt +
                            " " + otherData["table_name"].checkString() + "\n"
                )
                // The tag prints at the enlarged 40 or 29 size because the reset to
                // originalFontSize comes after it.
                if (tagNumber.isNotEmpty()) {
                    mSunminPrintHelper.printText(tagNumber)
                }
                mSunminPrintHelper.setTextSize(originalFontSize)
                getTextLineImin()
            }
        }


        //--------------- General Data  --------------
        mSunminPrintHelper.setTextSize(originalFontSize)
        mSunminPrintHelper.setAlign(left)
        // The processed-by line is skipped when addProcessedBY returns an empty string.
        var processBy = addProcessedBY(otherData)
        if (processBy.isNotEmpty()) {
            mSunminPrintHelper.printText(processBy + "\n")
        }

        var dateCol = StringFile.date_col_txt + " " + CommonUtils.currentdatetimeformatWitA_P + "\n"
        mSunminPrintHelper.printText(dateCol)

        // The newline is always added, so an empty customer detail string still prints a blank
        // line.
        mSunminPrintHelper.printText(
            guestCheckCustomerDetails(
                checkHashMap(
                    printDataDic["userDetail"]
                )
            ) + "\n"
        )


        // Non-queue orders read pax from otherData, queue orders read number_of_pax from
        // printDataDic; either prints only when non-empty and above zero, so "0" is skipped.
        if (!isQueue) {
            val pax = otherData["pax"].checkString()
            if (pax.isNotEmpty() && pax.anyDouble() > 0) {
                mSunminPrintHelper.printText(StringFile.pax_col_txt + " " + pax + "\n")
            }
        } else {
            val no_of_pax = printDataDic["number_of_pax"].checkString()
            if (no_of_pax.isNotEmpty() && no_of_pax.anyDouble() > 0) {
                mSunminPrintHelper.printText(StringFile.pax_col_txt + " " + no_of_pax + "\n")
            }
        }

        val terminalName = otherData["terminal_name"].checkString()
        if (terminalName.isNotEmpty()) {
            mSunminPrintHelper.printText(StringFile.Terminal_Name_col_txt + " " + terminalName + "\n")
        }

        // Separator between the order details and the column header.
        getTextLineImin()
        //--------------- HEADER   --------------
        mSunminPrintHelper.setAlign(center)
        mSunminPrintHelper.setBold()

        val arrHeader = arrayOf(
            StringFile.ITEM_txt,
            StringFile.QTY_txt,
            StringFile.PRICE_txt,
            StringFile.AMT_txt
        )
        mSunminPrintHelper.printTable(
            arrHeader,
            colsWidthArr4,
            colsAlign4,
            if (paperSize80mm) colsSize480mm else colsSize458mm
        )

        // The separator prints while bold is still set; bold ends only after it.
        getTextLineImin()
        mSunminPrintHelper.endBold()
        //  -----------  Product Item --------------
        mSunminPrintHelper.setAlign(left)

        // setupGuestCheckProduct supplies the item list under array_cart; the same productArrDic
        // is later passed to taxTitleReceipt.
        val productArrDic = setupGuestCheckProduct(printDataDic)
        val productArr = checkArrayList(productArrDic["array_cart"])

        // Wrap width for the modifier, promotion and remark lines, chosen from the paper size.
        val nameSize = getNameSize(2, !paperSize80mm, paperSize80mm)

        // For each item: an optional barcode row, then the main row, then wrapped modifier,
        // promotion and remark lines.
        for (i in 0 until productArr.size) {
            val itemData = checkHashMap(productArr[i])

            // checkString gets "0" as its fallback for the money fields and "1" for quantity.
            val total = itemData["total"].checkString("0")
            val itemPrice = itemData["price"].checkString("0")

            val product_unit = itemData["item_unit"].checkString()
            var product_qty = itemData["Qty"].checkString("1")
            val product_name = itemData["name"].checkString()
            val barcode = itemData["barcode"].checkString()
            val remark = itemData["remark"].checkString()
            val modifire_Name = itemData["modifire_Name"].checkString()
            val product_promotionstxt = itemData["product_promotionstxt"].checkString()

            // The quantity is parsed to a number and formatted together with its unit by
            // setQTYWithUnit before it goes into the qty column.
            product_qty = setQTYWithUnit(this,
                hashMapOf("product_qty" to product_qty.anyDouble(), "item_unit" to product_unit))
            val price: String = itemPrice.RoundingWithComma()
            val tempTotal: String = total.RoundingWithComma()

            // The barcode gets its own row above the item, filling only the item column, at the
            // barcode-row size.
            if (barcode.isNotEmpty()) {
                val itemArr = arrayOf(barcode, "", "", "")
                mSunminPrintHelper.printTable(
                    itemArr,
                    colsWidthArr4,
                    colsAlign4,
                    if (paperSize80mm) colsSize480mmProDsc else colsSize458mmProDsc
                )
            }

            // This flag blanks only the qty cell; price and amount still print.
            if (itemData["isNotShowPromoQTY"].checkBoolean()) {
                product_qty = ""
            }

            val itemArr = arrayOf(
                product_name,
                product_qty,
                price,
                tempTotal
            )

            mSunminPrintHelper.printTable(
                itemArr,
                colsWidthArr4,
                colsAlign4,
                if (paperSize80mm) colsSize480mm else colsSize458mm
            )

            // getObject splits the modifier text by nameSize, and each piece is printed on its own
            // line at the current size.
            if (modifire_Name.isNotEmpty()) {
                val splitModifierNames = getObject(
                    nameSize,
                    modifire_Name
                )

                for (j in splitModifierNames.indices) {
                    mSunminPrintHelper.printText(splitModifierNames[j].checkString() + "\n")
                }
            }

           if(product_promotionstxt.isNotEmpty()){
               val splitModifierNames = getObject(
                   nameSize,
                   product_promotionstxt
               )

               for (j in splitModifierNames.indices) {
                   mSunminPrintHelper.printText(splitModifierNames[j].checkString() + "\n")
               }
           }

            // The trim is used only to test for emptiness, so whitespace-only remarks are skipped,
            // but the untrimmed remark is what gets split and printed.
            if (remark.trim().isNotEmpty()) {
                val splitModifierNames = getObject(
                    nameSize,
                    remark
                )
                for (j in splitModifierNames.indices) {
                    mSunminPrintHelper.printText(splitModifierNames[j].checkString() + "\n")
                }
            }
        }

        mSunminPrintHelper.setTextSize(originalFontSize)
        getTextLineImin()

        //-------------- Footer List -----------------------
        val footerArray = checkArrayList(printDataDic["footerArr"])

        // Footer accumulators; a value left at zero counts as absent, and most footer lines print
        // only when their value is above zero.
        var subTotal = 0.0
        var salesDiscount = 0.0
        var tax = 0.0
        var service_charges = 0.0
        var takeAway_charges = 0.0
        var grandTotal = 0.0
        var points = 0
        var promotionDiscount = 0.0
        var rounding = 0.0
        var amountRedeemed = 0.0
        var voucher = 0.0
        var ogfRewardAmt = 0.0
        var surcharge = 0.0
        var discountPer = ""
        var salesDiscountNote = ""
        var surchargePer = ""

        var keyName: Array<String>
        // Each footer entry is tested against the key pairs in fixed order and the first match
        // wins through continue; a repeated key overwrites the earlier value, so the last one
        // counts, and entries matching no key are ignored.
        for (i in 0 until footerArray.size) {
            val singleValue = checkHashMap(footerArray[i])
            // Each key pair holds the localized label and an English form, both passed to
            // getGuestCheckVal.
            keyName = arrayOf(StringFile.SUBTOTAL_txt, "SUBTOTAL")
            if (getGuestCheckVal(singleValue, keyName)) {
                subTotal = singleValue["value"].anyDouble()
                continue
            }
            keyName = arrayOf(StringFile.DISCOUNT_txt, "DISCOUNT")
            if (getGuestCheckVal(singleValue, keyName)) {
                salesDiscount = singleValue["value"].anyDouble()
                salesDiscountNote = singleValue["remark"].checkString()
                discountPer = singleValue["discountStr"].checkString()
                // When no discountStr is supplied, the discount label falls back to the currency
                // in parentheses.
                if (discountPer.isEmpty()) discountPer = "($currency)"
                continue
            }
            keyName = arrayOf(StringFile.TAX_txt, "TAX")
            if (getGuestCheckVal(singleValue, keyName)) {
                tax = singleValue["value"].anyDouble()
                continue
            }
            keyName = arrayOf(StringFile.SERVICE_CHARGE_txt, "SERVICE CHARGE")
            if (getGuestCheckVal(singleValue, keyName)) {
                service_charges = singleValue["value"].anyDouble()
                continue
            }

            keyName = arrayOf(StringFile.take_away_txt, "TAKE AWAY")
            if (getGuestCheckVal(singleValue, keyName)) {
                takeAway_charges = singleValue["value"].anyDouble()
                continue
            }

            keyName = arrayOf(StringFile.GRANDTOTAL_txt, "GRANDTOTAL")
            if (getGuestCheckVal(singleValue, keyName)) {
                grandTotal = singleValue["value"].anyDouble()
                continue
            }
            // Points are matched only by the localized label and read as an integer.
            keyName = arrayOf(StringFile.product_points)
            if (getGuestCheckVal(singleValue, keyName)) {
                points = singleValue["value"].toInteger()
                continue
            }

            keyName = arrayOf(StringFile.promotion_discount_txt, "PROMOTION DISCOUNT")
            if (getGuestCheckVal(singleValue, keyName)) {
                promotionDiscount = singleValue["value"].anyDouble()
                continue
            }

            keyName = arrayOf(StringFile.rounding_upper_cas_txt, "ROUNDING")
            if (getGuestCheckVal(singleValue, keyName)) {
                rounding = singleValue["value"].anyDouble()
                continue
            }

            keyName = arrayOf(StringFile.amount_redeemed_upper_txt, "AMOUNT REDEEMED")
            if (getGuestCheckVal(singleValue, keyName)) {
                amountRedeemed = singleValue["value"].anyDouble()
                continue
            }

            keyName = arrayOf(StringFile.voucher_amount_txt, "VOUCHER")
            if (getGuestCheckVal(singleValue, keyName)) {
                voucher = singleValue["value"].anyDouble()
                continue
            }

            // Order matters here. The voucher check runs first, so ogfRewardAmt is set only by
            // entries the voucher check rejects.
            keyName = arrayOf(StringFile.ogf_reward_amt_txt, "OGF")
            if (getGuestCheckVal(singleValue, keyName)) {
                ogfRewardAmt = singleValue["value"].anyDouble()
                continue
            }
            keyName = arrayOf(StringFile.surcharge_txt, "SURCHARGE")
            if (getGuestCheckVal(singleValue, keyName)) {
                surcharge = singleValue["value"].anyDouble()
                surchargePer = singleValue["details"].checkString()
                continue
            }
        }


        // Subtotal is always printed, even when it is zero or no SUBTOTAL entry was found.
        printFooter(
            arrayOf(
                StringFile.SUBTOTAL_txt + "(" + currency + ")",
                subTotal.RoundingWithComma()
            )
        )

        if (promotionDiscount > 0) {
            printFooter(
                arrayOf(
                    StringFile.promotion_discount_txt + "(" + currency + ")",
                    promotionDiscount.RoundingWithComma()
                )
            )
        }

        // The discount note row appears only under a discount that is above zero.
        if (salesDiscount > 0) {
            printFooter(
                arrayOf(
                    StringFile.DISCOUNT_txt + discountPer,
                    salesDiscount.RoundingWithComma()
                )
            )
            if (salesDiscountNote.isNotEmpty()) {
                printFooter(arrayOf(StringFile.Note_col_txt, salesDiscountNote))
            }
        }

        // The surcharge label has the entry's details string appended as it is.
        if (surcharge > 0) {
            val surchargeValue = surcharge.RoundingWithComma()
                printFooter(
                    arrayOf(
                        StringFile.surcharge_txt + surchargePer,
                        surchargeValue
                    )
                )
        }

        if (points > 0) {
            printFooter(
                arrayOf(
                    StringFile.product_points + "(" + currency + ")",
                    points.RoundingWithComma()
                )
            )
        }

        // The tax label comes from taxTitleReceipt, which receives both the settings and the
        // product map.
        if (tax > 0) {
            printFooter(
                arrayOf(
                    settingData.taxTitleReceipt(productArrDic),
                    tax.RoundingWithComma()
                )
            )
        }

        if (service_charges > 0) {
            // The service charge rate text from the settings is appended after the currency.
            val strservice_chargePer = receiptServiceChargeRate(settingData)
            printFooter(
                arrayOf(
                    StringFile.SERVICE_CHARGE_txt + "(" + currency + ")" + strservice_chargePer,
                    service_charges.RoundingWithComma()
                )
            )
        }

        if (takeAway_charges > 0) {
            printFooter(
                arrayOf(
                    StringFile.take_away_txt + "(" + currency + ")",
                    takeAway_charges.RoundingWithComma()
                )
            )
        }

        if (amountRedeemed > 0) {
            printFooter(
                arrayOf(
                    StringFile.amount_redeemed_upper_txt + "(" + currency + ")",
                    amountRedeemed.RoundingWithComma()
                )
            )
        }

        if (voucher > 0) {
            printFooter(
                arrayOf(
                    StringFile.voucher_amount_txt + "(" + currency + ")",
                    voucher.RoundingWithComma()
                )
            )
        }

        if (ogfRewardAmt > 0) {
            printFooter(
                arrayOf(
                    StringFile.ogf_reward_amt_txt + "(" + currency + ")",
                    ogfRewardAmt.RoundingWithComma()
                )
            )
        }

        // Separator before the rounding and grand total rows.
        getTextLineImin()

        // Rounding prints whenever it is non-zero, including negative values, and is formatted
        // with RoundingAny rather than RoundingWithComma.
        if (rounding != 0.0) {
            printFooter(
                arrayOf(
                    StringFile.rounding_upper_cas_txt + "(" + currency + ")",
                    RoundingAny(rounding)
                )
            )
        }

        // totalTemp stays 0 unless one of the first two branches sets it, and the non-cash block
        // below prints only when it is above zero.
        var totalTemp = 0.0
        var creditCardRounding = ""
        var credit_rounding = 0.0

        // Cash rounding applied with credit card rounding off: with grandTotal 10.00 and rounding
        // -0.02, totalTemp is 10.02, shown under the non-cash label while grandTotal gets the cash
        // label.
        if (rounding != 0.0 && !(IsEnableCreditCardRounding(settingData))) {
            totalTemp = grandTotal - rounding
            creditCardRounding = StringFile.grand_total_cash_txt
        } else if (rounding == 0.0 && IsEnableCreditCardRounding(settingData)) {
            val roundingBase = grandTotal - rounding
            creditCardRounding = StringFile.grand_total_cash_txt

            // total rounded by the credit card rounding rule
            totalTemp = settingData.getRoudingValue(
                roundingBase.toString(),
                "Credit Card"
            ).anyDouble()

            credit_rounding = totalTemp - roundingBase
        } else {
            creditCardRounding = StringFile.GRANDTOTAL_txt
        }

        // The grand total row always shows grandTotal unchanged; only its label depends on the
        // branch taken above.
        printFooter(
            arrayOf(
                creditCardRounding + "(" + currency + ")",
                grandTotal.RoundingWithComma()
            )
        )

        if (totalTemp > 0) {
            getTextLineImin()

            // The rounding difference row appears only in the credit card branch and only when the
            // difference is non-zero.
            if (credit_rounding != 0.0) {
                val creditRoundingStr = credit_rounding.RoundingWithComma()
                printFooter(arrayOf(StringFile.rounding_upper_cas_txt + "(" + currency + ")", creditRoundingStr))
            }

            val totalTempStr = totalTemp.RoundingWithComma()
            printFooter(arrayOf(StringFile.grand_total_non_cash_txt + "(" + currency + ")", totalTempStr))
        }

        //--------------- Scan QR  --------------------
        mSunminPrintHelper.setAlign(center)
        // The QR prints only when paymentQRData is non-empty and a bitmap comes back; the amount
        // passed is grandTotal as Double.toString gives it, so 10.5 becomes "10.5".
        val paymentQRData = checkHashMap(otherData["paymentQRData"])
        if (paymentQRData.isNotEmpty()) {

            val realBitmap =
                getPaymentQRStringForPrint(paymentQRData, grandTotal.toString())


            if (realBitmap != null) {
                mSunminPrintHelper.printText("\n")
                // The caption is 30 on 80mm and 20 otherwise, restored to the base size before the
                // bitmap prints.
                mSunminPrintHelper.setTextSize(if (paperSize80mm) 30f else 20f)
                mSunminPrintHelper.printText(StringFile.payment_scan_qr_pay)

                mSunminPrintHelper.setTextSize(originalFontSize)
                mSunminPrintHelper.feedPaper(20)
                mSunminPrintHelper.printBitmap(realBitmap)
                mSunminPrintHelper.feedPaper(20)

            }
        }

        // A blank line, the fixed closing text, a feed of 30 and the cut end every text receipt.
        mSunminPrintHelper.printText("\n")


        mSunminPrintHelper.printText("Powered by Sample Till\nwww.sampletill.example" + "\n\n")
        mSunminPrintHelper.feedPaper(30)
        mSunminPrintHelper.cutpaper()
    }
}
