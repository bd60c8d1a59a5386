/*
 * Prints a guest check receipt on an iMin printer over Bluetooth, either as one rendered bitmap
 * when isArabicOrUrduLang is true or as styled text rows otherwise. init connects and picks the
 * path. The text path reads settings, header details, cart rows and footer totals from the passed
 * map and writes them through the shared mIminPrintUtils, setting bold, alignment and size before
 * each block. Column layout comes from the paired width, alignment and size arrays below, chosen
 * by paperSize80mm. init must run first, because it sets the printer handle, the paper flag and
 * the line bytes the other methods read.
 */
package com.zentator.bigpospro.printerconfig.imin

import android.bluetooth.BluetoothDevice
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
import com.zentator.bigpospro.helpers.config.RoundingWithComma
import com.zentator.bigpospro.helpers.config.toInteger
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
import com.zentator.bigpospro.printerconfig.getPrintLineRawData
import com.zentator.bigpospro.printerconfig.setupGuestCheckProduct
import com.zentator.bigpospro.printerconfig.star.receipts.StarPrintGuestCheck
import com.imin.printerlib.IminPrintUtils

/**
 * As a singleton, the printer handle, paper flag, settings and line bytes below persist between
 * print jobs, and each init overwrites them.
 */
object IminGuestCheck {

    /**
     * Set by init; because it is lateinit, any use before init throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mIminPrintUtils: IminPrintUtils
    /**
     * True only when init received paperFormat 0; every font size, column size and feed choice
     * below branches on it.
     */
    var paperSize80mm = true
    /**
     * Replaced at the start of each iminGuestCheck, from otherData or, when that is empty, from
     * getSettingDataInJSON; the footer's tax title, service charge rate and rounding rules read
     * it.
     */
    var settingData = HashMap<String, Any?>()
    /**
     * Raw bytes for a separator rule, loaded by init only on the text path; getTextLineImin sends
     * them unchanged.
     */
    lateinit var linePrint: ByteArray

    // text alignment
    val left = 0
    /**
     * Alignment codes passed to setAlignment and used as the entries of the colsAlign arrays.
     */
    val center = 1
    val right = 2

    // text style
    val NORMAL = 0
    /**
     * Style codes for setTextStyle; each bold block below switches back to NORMAL when it is done.
     */
    val BOLD = 1

    // ------------- column 5 Array
    val colsWidthArr5 = intArrayOf(
        1, 10, 4, 4, 4
    )
    /**
     * Five-column layout for the sub-lines under an item (modifier, promotion, note). The text
     * goes in the second column, which has the largest weight, after an empty first column. Each
     * width, alignment and size array has one entry per column, so its length must match the text
     * array passed with it.
     */
    val colsAlign5 = intArrayOf(
        left, left, center, center, right
    )

    // 80mm paper
    val colsSize580mm = intArrayOf(
        25,
        25, 25, 25, 25
    )

    /**
     * Sub-lines on 80mm paper use size 22, below the 25 of the item rows, so they stand apart from
     * the item.
     */
    val colsSize580mmProDsc = intArrayOf(1, 22, 22, 22, 22)

    // 58mm paper
    val colsSize558mm = intArrayOf(
        18,
        8, 18, 18, 18
    )

    /**
     * 58mm counterpart of the sub-line sizes, using 16 against the 18 of the item rows.
     */
    val colsSize558mmProDsc = intArrayOf(1, 16, 16, 16, 16)

    // ------------- column 4 Array
    val colsWidthArr4 = intArrayOf(
        5, 2,
        3,
        3
    )
    /**
     * Item table layout: the name is left-aligned, quantity and price are centered and the amount
     * is right-aligned. The name gets the widest weight, 5.
     */
    val colsAlign4 = intArrayOf(
        left,
        center, center, right
    )

    // 80mm paper
    val colsSize480mm = intArrayOf(
        25, 25,
        25,
        25
    )

    /**
     * Used for the barcode row above an item on 80mm paper, at size 20 instead of the normal row
     * size of 25.
     */
    val colsSize480mmProDsc = intArrayOf(
        20, 20,
        20,
        20
    )

    // 58mm paper
    val colsSize458mm = intArrayOf(
        18, 18,
        18,
        18
    )

    /**
     * 58mm sizes for the barcode row, at 16 instead of 18.
     */
    val colsSize458mmProDsc = intArrayOf(
        16, 16,
        16,
        16
    )

    // ------------- column 2 Array
    val colsWidthArr2 = intArrayOf(
        7,
        4
    )
    /**
     * Footer rows right-align both the label and the amount, with the label taking 7 of the 11
     * weight units.
     */
    val colsAlign2 = intArrayOf(
        right,
        right
    )

    // 80mm paper
    val colsSize280mm = intArrayOf(
        25,
        25
    )

    // 58mm paper
    val colsSize258mm = intArrayOf(
        18,
        18
    )

    /**
     * Entry point. Connects over Bluetooth, then either prints a bitmap for Arabic or Urdu or sets
     * the page format and runs the text path. paperFormat 0 means 80mm; the default of 1, and any
     * other value, select the 58mm sizes.
     */
    fun init(
        context: Context, device: BluetoothDevice, paperFormat: Int = 1,
        printDataDic: HashMap<String, Any>,
    ) {
        // Printer will connect first
        mIminPrintUtils = IminPrintUtils.getInstance(context)
        val type = IminPrintUtils.PrintConnectType.BLUETOOTH
        mIminPrintUtils.initPrinter(type, device)

        if (isArabicOrUrduLang()) {
            // for urdu and arabic language...
            val mBitmap = StarPrintGuestCheck.guestCheckReceiptView(context, printDataDic)
            // When the bitmap cannot be built, nothing is printed, but the printer is still
            // released below.
            if (mBitmap != null) {
                mIminPrintUtils.printBMPBitmap(mBitmap)
                mIminPrintUtils.printAndFeedPaper(100)
                mIminPrintUtils.partialCut()
            }
            // The bitmap path ends here; the text path releases the printer at the end of
            // iminGuestCheck instead.
            mIminPrintUtils.release()
        } else {
            mIminPrintUtils.setPageFormat(paperFormat)
            // Must be set before getPrintLineRawData and iminGuestCheck run, since both size fonts
            // and feeds from it.
            paperSize80mm = paperFormat == 0
            linePrint = getPrintLineRawData(context)
            iminGuestCheck(printDataDic)
        }
    }

    /**
     * Prints a bold separator rule from linePrint. On 58mm paper it feeds 15 units before and
     * after the rule; on 80mm it feeds none. It needs init's text path to have set linePrint. It
     * leaves the style at NORMAL, so a caller that wants bold afterwards must set it again.
     */
    fun getTextLineImin() {
        mIminPrintUtils.setTextStyle(BOLD) // set text bold.
        mIminPrintUtils.printAndFeedPaper(if (paperSize80mm) 0 else 15)
        mIminPrintUtils.sendRAWData(linePrint)
        mIminPrintUtils.printAndFeedPaper(if (paperSize80mm) 0 else 15)

        mIminPrintUtils.setTextStyle(NORMAL) // set text style.
    }

    /**
     * Prints one two-column footer row, label then value, with sizes picked by paper width; arr
     * must hold exactly two strings to match the two-entry layout arrays.
     */
    fun printFooter(arr: Array<String>) {
        mIminPrintUtils.printColumnsText(
            arr,
            colsWidthArr2,
            colsAlign2,
            if (paperSize80mm) colsSize280mm else colsSize258mm
        )
    }

    /**
     * Builds the whole text receipt in print order: title, queue or table block, processed-by,
     * date, customer, pax, terminal, item table, footer totals, rounding and non-cash total,
     * optional payment QR, trailer, then feed, cut and release. Each block sets its own alignment,
     * size and style, so moving a block changes the formatting of the blocks after it.
     */
    fun iminGuestCheck(printDataDic: HashMap<String, Any>) {
        val otherData = checkHashMap(printDataDic["otherData"])
        settingData = checkHashMap(otherData["settingData"])
        // When the job carries an empty settings map, the stored settings are used instead, so
        // currency and footer rules still resolve.
        if (settingData.isEmpty()) {
            settingData = getSettingDataInJSON()
        }
        val storeCurrency = settingData.getCurrency()

        mIminPrintUtils.setTextStyle(BOLD) // set text bold.
        mIminPrintUtils.setAlignment(center) // set text alignment.

        // Heading sizes are 40 on 80mm and 30 on 58mm; the base size set below is 25 or 20.
        val fontSizeHeading: Int = if (paperSize80mm) 40 else 30
        mIminPrintUtils.setTextSize(fontSizeHeading)
        mIminPrintUtils.printText(StringFile.guest_check_txt + "\n", 1)

        // set text size.
        val fontBaseSize: Int = if (paperSize80mm) 25 else 20
        mIminPrintUtils.setTextSize(fontBaseSize)

        mIminPrintUtils.setTextStyle(NORMAL) // set text style.
        mIminPrintUtils.setAlignment(left) // set text alignment.

        val isQueue = printDataDic["isQueue"].checkBoolean()
        // With isJoinSever true, the queue number is prefixed with the mother terminal's id,
        // otherwise with this terminal's stored id; for example, id 3 and queue 17 print as 3-17
        // after the queue label.
        val terminal_id = if (isJoinSever()) {
            Preferences.getPreference(App.context, Consts.MOTHER_TERMINAL_ID)
        } else {
            Preferences.getPreference(
                App.context,
                "terminal_id_for_update_terminal"
            )
        }

        // QUEUE NUMBER
        if (isQueue) {
            // Queue mode prints the large queue line only when a queue number is present; tag
            // number and table name are never printed in this mode.
            if (printDataDic["queueNumber"].checkString().isNotEmpty()) {
                getTextLineImin() // DRAW LINE
                mIminPrintUtils.setAlignment(center) // set text alignment.
                val fontSizeBigBold: Int = if (paperSize80mm) 40 else 29
                mIminPrintUtils.setTextSize(fontSizeBigBold) // set text size.
                mIminPrintUtils.printText(
                    StringFile.Queue_No_col_txt + " " + terminal_id + "-" +
                        printDataDic["queueNumber"].checkString() + "", 1
                )
                getTextLineImin() // DRAW LINE
            }
        } else {
            var tagNumber = ""
            // The tag number is built here but printed only inside the table block, so a tag
            // without a table name does not appear.
            if (printDataDic["tag_number"].checkString().isNotEmpty()) {
                tagNumber = StringFile.tag_number_txt + " : ${printDataDic["tag_number"].checkString()}" + "\n"
            }

            // IF table available
            if (otherData["table_name"].checkString().isNotEmpty()) {
                getTextLineImin()
                mIminPrintUtils.setAlignment(center) // set text alignment.
                val fontSizeTable: Int = if (paperSize80mm) 40 else 29
                mIminPrintUtils.setTextSize(fontSizeTable) // set text size.
                mIminPrintUtils.printText(
                    StringFile.table_txt + " : " + otherData["table_name"].checkString() + "", 1
                )

                if (tagNumber.isNotEmpty()) {
                    mIminPrintUtils.printText(tagNumber, 1)
                }

                getTextLineImin()
            }
        }

        // set text size.
        mIminPrintUtils.setTextSize(fontBaseSize)
        // Restores the base size and left alignment after the large, centered queue or table
        // block.
        mIminPrintUtils.setAlignment(left) // set text alignment.

        // Add processed by
        val processedBy = addProcessedBY(otherData)
        if (processedBy.isNotEmpty()) {
            mIminPrintUtils.printText((processedBy + "\n"))
        }

        // The timestamp comes from CommonUtils at print time, not from the order data.
        var stringDate = StringFile.date_col_txt + " "
        stringDate += CommonUtils.currentdatetimeformatWitA_P
        stringDate += "\n"
        mIminPrintUtils.printText(stringDate)

        //--------------------- USER_NAME
        mIminPrintUtils.printText(
            guestCheckCustomerDetails(
                checkHashMap(
                    printDataDic["userDetail"]
                )
            ) + "\n"
        )

        // PAX
        if (!isQueue) {
            // Non-queue orders read pax from otherData and queue orders read number_of_pax at the
            // top level. Either way, the value prints only when anyDouble of it is above zero, so
            // "0" or a blank value is skipped.
            val pax = otherData["pax"].checkString()
            if (pax.isNotEmpty() && pax.anyDouble() > 0) {
                mIminPrintUtils.printText((StringFile.pax_col_txt + " " + pax + "\n"))
            }
        } else {
            val pax = printDataDic["number_of_pax"].checkString()
            if (pax.isNotEmpty() && pax.anyDouble() > 0) {
                mIminPrintUtils.printText((StringFile.pax_col_txt + " " + pax + "\n"))
            }
        }

        // Terminal Name
        val terminalName = otherData["terminal_name"].checkString()
        if (terminalName.isNotEmpty()) {
            var stringCashier = StringFile.Terminal_Name_col_txt + " "
            stringCashier += terminalName + "\n"
            mIminPrintUtils.printText(stringCashier)
        }

        getTextLineImin() // DRAW LINE

        // ---------- column 4
        mIminPrintUtils.setAlignment(center) // set text alignment.
        mIminPrintUtils.setTextStyle(BOLD)

        // Bold, centered header row of the item table, using the same 4-column layout as the item
        // rows so the headings line up.
        val strings4 = arrayOf(
            StringFile.ITEM_txt, StringFile.QTY_txt, StringFile.PRICE_txt, StringFile.AMT_txt
        )
        mIminPrintUtils.printColumnsText(
            strings4, colsWidthArr4, colsAlign4, if (paperSize80mm) {
                colsSize480mm
            } else colsSize458mm
        )

        getTextLineImin() // DRAW LINE
        mIminPrintUtils.setTextStyle(NORMAL) // set text style.
        mIminPrintUtils.setAlignment(left) // set text alignment.

        // Cart rows come from setupGuestCheckProduct rather than directly from printDataDic.
        val newCart: HashMap<String, Any> = setupGuestCheckProduct(printDataDic).checkHashMap()
        val ary_cart = checkArrayList(newCart["array_cart"])

        val aryLength = ary_cart.size
        for (i in 0 until aryLength) {
            val hm = checkHashMap(ary_cart[i])

            // A missing total or price falls back to "0" and a missing quantity to "1" before
            // formatting.
            var productTotal = hm["total"].checkString("0")
            var productPrice = hm["price"].checkString("0")
            val item_unit = hm["item_unit"].checkString()
            val qty = hm["Qty"].checkString("1")

            val itemName = hm["name"].checkString()
            val barcode = hm["barcode"].checkString()
            val notes = hm["remark"].checkString()
            val modifierName =
                hm["modifire_Name"].checkString()

            var product_promotionstxt = hm["product_promotionstxt"].checkString()

            // The quantity string is parsed to a number and paired with its unit by
            // setQTYWithUnit.
            var productQty =
                setQTYWithUnit(hashMapOf("product_qty" to qty.anyDouble(), "item_unit" to item_unit))

            productPrice = productPrice.RoundingWithComma()
            productTotal = productTotal.RoundingWithComma()

            // PRINT BARCODE
            if (barcode.isNotEmpty()) {
                // A barcode gets its own row above the item, in the first column and at the
                // smaller barcode sizes.
                val arrF = arrayOf(
                    barcode, "", "", ""
                )
                mIminPrintUtils.printColumnsText(
                    arrF, colsWidthArr4, colsAlign4, if (paperSize80mm) {
                        colsSize480mmProDsc
                    } else colsSize458mmProDsc
                )
            }

            // Is it a promotion?
            if (hm["isNotShowPromoQTY"].checkBoolean()) {
                // For rows flagged isNotShowPromoQTY the quantity cell is left blank, while price
                // and total still print.
                productQty = ""
            }

            val arrF: Array<String>
            arrF = arrayOf(itemName, productQty, productPrice, productTotal)
            mIminPrintUtils.printColumnsText(
                arrF, colsWidthArr4, colsAlign4, if (paperSize80mm) colsSize480mm else colsSize458mm
            )

            // DRAW MODIFIER
            if (modifierName.isNotEmpty()) {
                // Modifier, promotion and note lines each print as a separate 5-column row under
                // the item, in that order, and only when non-empty.
                val arrM = arrayOf("", modifierName, "", "", "")
                mIminPrintUtils.printColumnsText(
                    arrM, colsWidthArr5, colsAlign5, if (paperSize80mm) {
                        colsSize580mmProDsc
                    } else colsSize558mmProDsc
                )
            }

            // DRAW PROMOTIONS
            if (product_promotionstxt.isNotEmpty()) {
                val arrPz = arrayOf("", product_promotionstxt, "", "", "")
                mIminPrintUtils.printColumnsText(
                    arrPz, colsWidthArr5, colsAlign5, if (paperSize80mm) {
                        colsSize580mmProDsc
                    } else colsSize558mmProDsc
                )
            }

            // DRAW NOTE
            val strNotes = notes.trim()
            // A note made only of whitespace is skipped, and the printed note is trimmed.
            if (strNotes.isNotEmpty()) {
                val strNotes = arrayOf("", notes.trim(), "", "", "")
                mIminPrintUtils.printColumnsText(
                    strNotes, colsWidthArr5, colsAlign5, if (paperSize80mm) {
                        colsSize580mmProDsc
                    } else colsSize558mmProDsc
                )
            }
        }////// loop end

        // set text size.
        val fontSize2 = if (paperSize80mm) 25 else 20
        mIminPrintUtils.setTextSize(fontSize2)

        getTextLineImin() // DRAW LINE

        // Footer totals default to zero, so an absent footer entry leaves its row unprinted.
        // Subtotal is the exception and always prints.
        var subTotal = 0.0
        var grandTotal = 0.0
        var tax = 0.0
        var serviceChg = 0.0
        var surcharge = 0.0
        var discount = 0.0
        var rounding = 0.0
        var Surcharge_details = ""
        var notes = ""
        var promotionDiscount = 0.0
        var productPoints = 0
        var takeAway = 0.0
        var discountCode = ""
        var amtRedeemed = 0.0
        var voucherAmt = 0.0
        var ogfAmt = 0.0

        val footerArr = checkArrayList(printDataDic["footerArr"])

        // collect footer values
        val footerArrLength = footerArr.size
        // Each footer entry is matched by label through getGuestCheckVal. The first matching
        // branch wins, and a later entry with the same label overwrites the earlier value.
        for (i in 0 until footerArrLength) {
            val hm = checkHashMap(footerArr[i])
            if (hm.getGuestCheckVal(
                    StringFile.SUBTOTAL_txt, "SUBTOTAL"
                )
            ) {
                subTotal = hm["value"].anyDouble()
            } else if (hm.getGuestCheckVal(StringFile.DISCOUNT_txt, "DISCOUNT")) {
                discount = hm["value"].anyDouble()
                notes = hm["remark"].checkString()
                discountCode = hm["discountStr"].checkString()
                // Without a discount code, the discount label gets the currency in parentheses
                // instead.
                if (discountCode.isEmpty()) {
                    discountCode = "($storeCurrency)"
                }
            } else if (hm.getGuestCheckVal(StringFile.TAX_txt, "TAX")) {
                tax = hm["value"].anyDouble()
            } else if (hm.getGuestCheckVal(
                    StringFile.SERVICE_CHARGE_txt,
                    "SERVICE CHARGE"
                )
            ) {
                serviceChg = hm["value"].anyDouble()
            } else if (hm.getGuestCheckVal(StringFile.take_away_txt, "TAKE AWAY")) {
                takeAway = hm["value"].anyDouble()
            } else if (hm.getGuestCheckVal(StringFile.GRANDTOTAL_txt, "GRANDTOTAL")) {
                grandTotal = hm["value"].anyDouble()
            } else if (hm.getGuestCheckVal(StringFile.product_points)) {
                // Product points are read as an integer, unlike the other footer values, which are
                // doubles.
                productPoints = hm["value"].toInteger()
            } else if (hm.getGuestCheckVal(
                    StringFile.promotion_discount_txt, "PROMOTION DISCOUNT"
                )
            ) {
                promotionDiscount = hm["value"].anyDouble()
            } else if (hm.getGuestCheckVal(
                    StringFile.rounding_upper_cas_txt, "ROUNDING"
                )
            ) {
                rounding = hm["value"].anyDouble()
            } else if (hm.getGuestCheckVal(
                    StringFile.amount_redeemed_upper_txt, "AMOUNT REDEEMED"
                )
            ) {
                amtRedeemed = hm["value"].anyDouble()
            } else if (hm.getGuestCheckVal(
                    StringFile.voucher_amount_txt, "VOUCHER"
                )
            ) {
                voucherAmt = hm["value"].anyDouble()
            } else if (hm.getGuestCheckVal(StringFile.ogf_reward_amt_txt, "OGF")) {
                ogfAmt = hm["value"].anyDouble()
            } else if (hm.getGuestCheckVal(StringFile.surcharge_txt, "SURCHARGE")) {
                surcharge = hm["value"].anyDouble()
                Surcharge_details = hm["details"].checkString()
            }
        }//// loop end

        // Subtotal prints even when it is zero. The rows after it print only when their value is
        // above zero, so negative amounts are never shown.
        var title = (StringFile.SUBTOTAL_txt) + "(" + storeCurrency + ")"
        var price = (subTotal).RoundingWithComma()
        printFooter(arrayOf(title, price))

        // PRINT PROMOTION //
        if (promotionDiscount > 0) {
            price = (promotionDiscount).RoundingWithComma()
            title = (StringFile.promotion_discount_txt) + "(" + storeCurrency + ")"
            printFooter(arrayOf(title, price))
        }
        // PRINT DISCOUNT DATA
        if (discount > 0) {
            price = (discount).RoundingWithComma()
            title = StringFile.DISCOUNT_txt + discountCode
            printFooter(arrayOf(title, price))

            // IF discount note available
            if (notes.isNotEmpty()) {
                printFooter(arrayOf(StringFile.Note_col_txt, notes))
            }
        }
        // PRINT SURCHARGE
        if (surcharge > 0) {
            price = (surcharge).RoundingWithComma()
            title = (StringFile.surcharge_txt) + Surcharge_details
            printFooter(arrayOf(title, price))
        }
        // PRINT PRODUCT POINTS
        if (productPoints > 0) {
            price = "$productPoints"
            title = (StringFile.product_points) + "(" + storeCurrency + ")"
            printFooter(arrayOf(title, price))
        }
        // PRINT TAX DATA
        if (tax > 0) {
            price = tax.RoundingWithComma()
            // The tax label comes from the settings and the cart, without the currency suffix the
            // other rows carry.
            title = settingData.taxTitleReceipt(newCart)
            printFooter(arrayOf(title, price))
        }
        // PRINT SERVICE CHARGE AMOUNT
        if (serviceChg > 0) {
            price = (serviceChg).RoundingWithComma()
            title =
                (StringFile.SERVICE_CHARGE_txt) + "(" + storeCurrency + ")" + settingData.receiptServiceChargeRate()
            printFooter(arrayOf(title, price))
        }
        // TAKE AWAY //
        if (takeAway > 0) {
            price = (takeAway).RoundingWithComma()
            title = (StringFile.take_away_txt) + "(" + storeCurrency + ")"
            printFooter(arrayOf(title, price))
        }
        // AMT_REDEEMED //
        if (amtRedeemed > 0) {
            price = (amtRedeemed).RoundingWithComma()
            title = (StringFile.amount_redeemed_upper_txt) + "(" + storeCurrency + ")"
            printFooter(arrayOf(title, price))
        }
        // VOUCHER AMT //
        if (voucherAmt > 0) {
            price = (voucherAmt).RoundingWithComma()
            title = (StringFile.voucher_amount_txt) + "(" + storeCurrency + ")"
            printFooter(arrayOf(title, price))
        }
        // OGF AMT //
        if (ogfAmt > 0) {
            price = (ogfAmt).RoundingWithComma()
            title = (StringFile.ogf_reward_amt_txt) + "(" + storeCurrency + ")"
            printFooter(arrayOf(title, price))
        }


        getTextLineImin() // DRAW LINE

        // if rounding available
        var grandTotalInNonCash = 0.0
        var newRounding = 0.0

        // PRINT ROUNDING DATA
        if (rounding != 0.0) {
            // Rounding prints whenever it is non-zero, including negative values, and is formatted
            // with RoundingAny rather than RoundingWithComma.
            price = rounding.RoundingAny()
            title = (StringFile.rounding_upper_cas_txt) + "(" + storeCurrency + ")"
            printFooter(arrayOf(title, price))
        }

        // title for grand Total
        title = StringFile.GRANDTOTAL_txt
        // Cash rounding is already applied here. The grand total is labelled as cash, and the
        // non-cash total is grandTotal minus rounding; for example, grandTotal 10.00 and rounding
        // -0.03 give a non-cash total of 10.03, with newRounding left at 0, so no second rounding
        // row prints.
        if (rounding != 0.0 && !settingData.IsEnableCreditCardRounding()) {
            title = StringFile.grand_total_cash_txt
            grandTotalInNonCash = grandTotal - rounding
        }
        // IF credit card rounding enable
        else if (rounding == 0.0 && settingData.IsEnableCreditCardRounding()) {
            // There is no cash rounding, but credit card rounding is on. Because rounding is 0,
            // newGrandTotal equals grandTotal; it is passed through getRoudingValue for "Credit
            // Card", and newRounding is the difference. For example, if that returns 10.05 for
            // 10.03, newRounding is 0.02.
            title = StringFile.grand_total_cash_txt

            val newGrandTotal = grandTotal - rounding
            grandTotalInNonCash =
                settingData.getRoudingValue(newGrandTotal.toString(), "Credit Card").anyDouble()

            // ROUNDING IN NON CASH
            newRounding = grandTotalInNonCash - newGrandTotal
        }
        // Grand TOTAL
        price = grandTotal.RoundingWithComma()
        val grandTotalTitle = (title) + "(" + storeCurrency + ")"
        // The grand total row always prints, titled as cash only when one of the two rounding
        // branches above was taken.
        printFooter(arrayOf(grandTotalTitle, price))

        // PRINT ROUNDING DATA
        if (grandTotalInNonCash > 0.0) {
            // The non-cash block prints only for a positive non-cash total; when neither rounding
            // branch ran, that total stays 0 and the block is skipped.
            getTextLineImin()// DRAW LINE
            if (newRounding != 0.0) {
                price = newRounding.RoundingWithComma()
                title = (StringFile.rounding_upper_cas_txt) + "(" + storeCurrency + ")"
                printFooter(arrayOf(title, price))
            }

            price = grandTotalInNonCash.RoundingWithComma()
            val grandTotalTitleString = (StringFile.grand_total_non_cash_txt) + "(" + storeCurrency + ")"
            printFooter(arrayOf(grandTotalTitleString, price))
        }

        mIminPrintUtils.setAlignment(center) // set text alignment.
        // Payment QR Code...
        val paymentQRData = checkHashMap(otherData["paymentQRData"])
        if (paymentQRData.isNotEmpty()) {
            // The QR is built from the grand total before any non-cash rounding. It prints only
            // when paymentQRData is non-empty and a QR string is returned.
            getPaymentQRStringForPrint(paymentQRData, grandTotal.toString())?.let {
                mIminPrintUtils.printText("\n")
                // The QR caption prints at 30 or 20 before the size returns to the base size for
                // the bitmap and feeds.
                mIminPrintUtils.setTextSize(if (paperSize80mm) 30 else 20)
                mIminPrintUtils.printText(StringFile.payment_scan_qr_pay)
                // set text size.
                val fontSize: Int = if (paperSize80mm) 25 else 20
                mIminPrintUtils.setTextSize(fontSize)
                mIminPrintUtils.printAndFeedPaper(20)
                mIminPrintUtils.printSingleBitmap(it, 1)
                mIminPrintUtils.printAndFeedPaper(20)
            }
        }

        mIminPrintUtils.printText((("\n")))
        mIminPrintUtils.printText("Powered by ACMEPOS\nwww.acmepos.example" + "\n\n")

        // Final feed and partial cut, then release frees the printer; this object reconnects only
        // through another init call.
        mIminPrintUtils.printAndFeedPaper(100)
        mIminPrintUtils.partialCut()
        mIminPrintUtils.release()
    }
}
