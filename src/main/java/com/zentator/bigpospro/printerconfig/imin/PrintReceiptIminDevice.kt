/*
 * Prints a customer receipt on an iMin printer connected over Bluetooth. init connects through
 * IminPrintUtils and picks one of two paths: Arabic or Urdu receipts are drawn as a single bitmap,
 * and all others go to receiptPrint, which writes the receipt top to bottom as a stream of styled
 * text, column rows, separator lines and images. Printer handle, paper width, separator bytes and
 * the food-delivery flag live in object fields, so init must run before getTextLineImin,
 * printFooter or receiptPrint. The cols* arrays give the per-column width weights, alignments and
 * text sizes passed to printColumnsText for each row layout. Each path ends by feeding paper,
 * cutting and releasing the printer.
 */
package com.zentator.bigpospro.printerconfig.imin

import android.bluetooth.BluetoothDevice
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.zentator.bigpospro.R
import com.zentator.bigpospro.base.App
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.helpers.config.getCurrency
import com.zentator.bigpospro.helpers.config.checkBoolean
import com.zentator.bigpospro.helpers.config.toInteger
import com.zentator.bigpospro.helpers.config.anyDouble
import com.zentator.bigpospro.helpers.config.StringFormater
import com.zentator.bigpospro.helpers.config.Roundvalue3F
import com.zentator.bigpospro.helpers.config.RoundingWithComma
import com.zentator.bigpospro.helpers.config.Roundvalue2F
import com.zentator.bigpospro.helpers.config.intOrDecimalPoint
import com.zentator.bigpospro.helpers.config.removeTrailingZeros
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkArrayList
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.encodeBase64
import com.zentator.bigpospro.helpers.config.getQRBaseURL
import com.zentator.bigpospro.helpers.config.generateQrImage
import com.zentator.bigpospro.helpers.config.constToOtherTranslation
import com.zentator.bigpospro.helpers.config.isShowBusinessLogo
import com.zentator.bigpospro.helpers.config.isShowQRcode
import com.zentator.bigpospro.helpers.config.addProcessBY
import com.zentator.bigpospro.helpers.config.receiptAddress
import com.zentator.bigpospro.helpers.config.addOrderBY
import com.zentator.bigpospro.helpers.config.receiptCustomerDetails
import com.zentator.bigpospro.helpers.config.getPaymentType
import com.zentator.bigpospro.helpers.config.convertBitMap
import com.zentator.bigpospro.helpers.config.taxTitleReceipt
import com.zentator.bigpospro.helpers.printer.BitmapUtils
import com.zentator.bigpospro.printerconfig.isArabicOrUrduLang
import com.zentator.bigpospro.printerconfig.getPrintLineRawData
import com.zentator.bigpospro.printerconfig.replaceBase64Tags
import com.zentator.bigpospro.printerconfig.getPrintReceiptHeaderTXT
import com.zentator.bigpospro.printerconfig.setupOrderItems
import com.zentator.bigpospro.printerconfig.star.receipts.StarPrintBillReceipts
import com.imin.printerlib.IminPrintUtils

/**
 * A singleton, so the printer handle and layout flags are shared by every call and keep the values
 * of the last receipt until the next init overwrites them.
 */
object PrintReceiptIminDevice {

    /**
     * Assigned only in init; any helper below called before init throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mIminPrintUtils: IminPrintUtils

    /**
     * Style codes handed to setTextStyle; BOLD is set for headings and the separator, then reset
     * to NORMAL.
     */
    val NORMAL = 0

    val BOLD = 1

    /**
     * Alignment codes used both in setAlignment calls and inside the colsAlign* arrays.
     */
    val left = 0
    val center = 1
    val right = 2

    val isNormal = false
    val isBLE = false

    /**
     * Set from the "isFoodDelivery" key at the start of each receiptPrint. When true, the
     * processed-by line, the invoice number and the QR code are left out, and the raw OrderDetail
     * list is printed instead of the rebuilt cart.
     */
    var isFromFoodDelivery = false

    /**
     * Separator bytes built once per text receipt in init and resent by getTextLineImin.
     */
    lateinit var linePrint: ByteArray
    /**
     * Overwritten in init as paperFormat == 0. With init's default paperFormat of 1 it becomes
     * false, so the 58mm sizes and the smaller text sizes are used.
     */
    var paperSize80mm = true

    /**
     * Five-column layout for modifier, promotion and remark lines under an item: the width-1 first
     * column stays empty as an indent and the text sits in the second, 15-weight column.
     */
    val colsWidthArr5 = intArrayOf(1, 15, 6, 6, 6)
    val colsAlign5 = intArrayOf(left, left, center, center, right)
    /**
     * Per-column text sizes for the 80mm and 58mm papers; the ProDsc variants shrink the text for
     * secondary lines.
     */
    val colsSize580mm = intArrayOf(25, 25, 25, 25, 25)
    val colsSize580mmProDsc = intArrayOf(1, 22, 22, 22, 22)
    val colsSize558mm = intArrayOf(18, 8, 18, 18, 18)
    val colsSize558mmProDsc = intArrayOf(1, 16, 16, 16, 16)

    val colsWidthArr4Var = intArrayOf(1, 15, 8, 8)
    val colsAlign4Var = intArrayOf(left, left, center, right)
    val colsSize4Var80mm = intArrayOf(25, 25, 25, 25)
    val colsSize4Var80mmProDsc = intArrayOf(1, 22, 22, 22)
    val colsSize4Var58mm = intArrayOf(18, 8, 18, 18)
    val colsSize4Var58mmProDsc = intArrayOf(1, 16, 16, 16)

    /**
     * Item table layout for item, quantity, price and amount. With weights 5:2:3:3 the name gets 5
     * of 13 parts of the row width.
     */
    val colsWidthArr4 = intArrayOf(5, 2, 3, 3)
    val colsAlign4 = intArrayOf(left, center, center, right)
    val colsSize480mm = intArrayOf(25, 25, 25, 25)
    /**
     * Smaller-text variants of the item table, used for the barcode row printed above an item.
     */
    val colsSize480mmProDsc = intArrayOf(20, 20, 20, 20)
    val colsSize458mm = intArrayOf(18, 18, 18, 18)
    val colsSize458mmProDsc = intArrayOf(16, 16, 16, 16)

    val colsWidthArr3 = intArrayOf(5, 3, 3)
    val colsAlign3 = intArrayOf(left, center, right)
    val colsSize380mm = intArrayOf(25, 25, 25)
    val colsSize380mmProDsc = intArrayOf(22, 22, 22)
    val colsSize358mm = intArrayOf(18, 18, 18)
    val colsSize358mmProDsc = intArrayOf(16, 16, 16)

    /**
     * Footer layout for label/value pairs: both are right aligned, and weights 6:4 give the label
     * 60% of the width.
     */
    val colsWidthArr2 = intArrayOf(6, 4)
    val colsAlign2 = intArrayOf(right, right)
    val colsSize280mm = intArrayOf(25, 25)
    val colsSize258mm = intArrayOf(18, 18)

    /**
     * Opens the Bluetooth connection and prints the whole receipt. paperFormat 0 selects the 80mm
     * layout, and any other value selects 58mm. Invoice_Dict is the full receipt map with the
     * nested keys that receiptPrint reads, not only the invoice.
     */
    fun init(
        context: Context,
        device: BluetoothDevice,
        paperFormat: Int = 1,
        Invoice_Dict: HashMap<String, Any>
    ) {
        try {
            // The instance must be connected with initPrinter before any style, text or bitmap
            // call.
            mIminPrintUtils = IminPrintUtils.getInstance(context)
            mIminPrintUtils.initPrinter(IminPrintUtils.PrintConnectType.BLUETOOTH, device)
            // Arabic/Urdu receipts are rendered as a bitmap instead of text columns
            if (isArabicOrUrduLang()) {
                // The full receipt map is rendered into one image. If it returns null, nothing is
                // printed but the printer is still released.
                val bm: Bitmap? = StarPrintBillReceipts.receiptView(context, Invoice_Dict)
                bm?.let {
                    mIminPrintUtils.printBMPBitmap(it)
                    mIminPrintUtils.printAndFeedPaper(100)
                    mIminPrintUtils.partialCut()
                }
                // The bitmap path releases here; the text path releases at the end of
                // receiptPrint.
                mIminPrintUtils.release()
            } else {
                // The page format must be set before text is printed so the printer matches the
                // paper width that paperSize80mm assumes.
                mIminPrintUtils.setPageFormat(paperFormat)
                paperSize80mm = paperFormat == 0
                //Assign the text line inside a static variable
                linePrint = getPrintLineRawData(context)
                receiptPrint(Invoice_Dict)
            }
        } catch (e: Exception) {
            throw e;
        }
    }

    //Using  Textline on a single place instead of doing it everywhere.
    fun getTextLineImin() {
        mIminPrintUtils.setTextStyle(BOLD)
        mIminPrintUtils.printAndFeedPaper(if (paperSize80mm) 0 else 15)
        mIminPrintUtils.sendRAWData(linePrint)
        mIminPrintUtils.printAndFeedPaper(if (paperSize80mm) 0 else 15)
        mIminPrintUtils.setTextStyle(NORMAL)
    }

    //Provide the array of string and it will always print only two values on the receipt
    fun printFooter(arr: Array<String>) {
        mIminPrintUtils.printColumnsText(
            arr,
            colsWidthArr2,
            colsAlign2,
            if (paperSize80mm) colsSize280mm else colsSize258mm
        )
    }

    /**
     * Writes one receipt section after another to the connected printer. The order of calls is the
     * order on paper, so sections cannot be moved without moving them on the receipt. Nested maps
     * and lists are read through the check* helpers, and the footer sums are printed as stored in
     * the invoice, not recomputed.
     */
    fun receiptPrint(receiptData: Map<String, Any?>) {
        val invoiceData = receiptData["Invoice_Dict"].checkHashMap()
        val userData = receiptData["UserDic"].checkHashMap()
        val paymenData = receiptData["PaymentDetailData"].checkArrayList()
        val customerDetail = receiptData["CustomerDic"].checkHashMap()
        val terminalData = receiptData["terminal_name"].checkString()
        val tableNumberName = receiptData["table_name"].checkString()
        var ItemArr = receiptData["OrderDetail"].checkArrayList()
        val orderBranchData = receiptData["branch"].checkHashMap()
        val isShowBusinessName = isShowBusinessLogo()
        val isShowQRCode = isShowQRcode()
        val settingData = receiptData["SettingData"].checkHashMap()
        val loyaltyData = receiptData["loayltyData"].checkHashMap()
        val orderBy_Data = receiptData["OrderByData"].checkHashMap()
        // Must be set before the sections below, since several of them test it.
        isFromFoodDelivery = receiptData["isFoodDelivery"].checkBoolean()

        val currency = getCurrency(settingData)
        val line: String = "\n"
        // Copies the table name into the invoice map that the header and customer-detail helpers
        // receive below.
        invoiceData["table_name"] = tableNumberName
        val orderNo = invoiceData["order_number"].checkString()

        // The order-number banner prints only for a non-empty number that converts to a positive
        // integer, so "0" or "" skips it.
        if (orderNo.isNotEmpty() && orderNo.toInteger() > 0) {
            mIminPrintUtils.setTextStyle(BOLD)
            mIminPrintUtils.setAlignment(center)
            mIminPrintUtils.printAndLineFeed()
            getTextLineImin()
            // Text sizes come in pairs, 80mm first and 58mm second, throughout this method.
            mIminPrintUtils.setTextSize(if (paperSize80mm) 40 else 29)
            mIminPrintUtils.printText(
                StringFile.your_order_number_txt + " " + line + orderNo,
                1
            )
            getTextLineImin()
            mIminPrintUtils.printAndLineFeed()
        }


        // A logo failure must not stop the receipt. The base64 image is cleaned of its tags and
        // decoded, the app's drawable is used if decoding gives nothing, and any exception is
        // dropped so printing continues with the next section.
        if (isShowBusinessName) {
            var orderBusinessLogo =
                orderBranchData["business_image_base64"].checkString()
            orderBusinessLogo = orderBusinessLogo.replaceBase64Tags()
            try {
                var mBitmap: Bitmap? = null
                if (orderBusinessLogo.isNotEmpty()) {
                    mBitmap = convertBitMap(orderBusinessLogo)
                }
                if (mBitmap == null) {
                    mBitmap =
                        BitmapFactory.decodeResource(
                            App.context.resources,
                            R.drawable.big_pos_receipt_icon
                        )
                }
                if (mBitmap != null) {
                    mIminPrintUtils.printAndFeedPaper(1)
                    // The logo is converted to black and white before printing.
                    mIminPrintUtils.printSingleBitmap(
                        BitmapUtils.getBlackWhiteBitmap(mBitmap!!),
                        1
                    )
                    mIminPrintUtils.printAndFeedPaper(1)
                }

            } catch (e: Exception) {

            }
        }
        mIminPrintUtils.setTextStyle(BOLD)
        mIminPrintUtils.setAlignment(center)
        // The tax-invoice title appears only when customer details exist and the customer's
        // is_tax_invoice is "1".
        if (customerDetail.size > 0
            && customerDetail["is_tax_invoice"].checkString() == "1"
        ) {
            mIminPrintUtils.setTextSize(if (paperSize80mm) 38 else 33)
            mIminPrintUtils.printText(line + StringFile.receipt_tax_invoice_txt + line, 1)
        }
        mIminPrintUtils.setTextSize(if (paperSize80mm) 33 else 28)
        mIminPrintUtils.printText(
            orderBranchData["business_name"].checkString(),
            1
        )
        mIminPrintUtils.setTextSize(if (paperSize80mm) 25 else 20)
        mIminPrintUtils.setTextStyle(NORMAL)
        // The address is padded with two spaces on each side and printed centered in the normal
        // style.
        mIminPrintUtils.printText("  " + orderBranchData.receiptAddress() + "  " + line, 1)
        mIminPrintUtils.setAlignment(center)
        // Optional header text is printed large and framed by two separators.
        val headerTxt = invoiceData.getPrintReceiptHeaderTXT()
        if (headerTxt.isNotEmpty()) {
            getTextLineImin()
            mIminPrintUtils.setTextSize(if (paperSize80mm) 40 else 29)
            mIminPrintUtils.printText(headerTxt, 1)
            getTextLineImin()
        }
        mIminPrintUtils.setTextSize(if (paperSize80mm) 25 else 20)
        mIminPrintUtils.setAlignment(left)

        //Addition of order process detail
        var receiptFor = invoiceData["invoice_status"].checkString()
        // Builds the processed-by text from the user's first and last name and the invoice status.
        val processString = addProcessBY(
            userData["firstname"].checkString() + " " +
                    userData["lastname"].checkString(), receiptFor
        )
        var processLine = ""
        // With order-by data present, the processed-by line is kept only for non-delivery receipts
        // and the order-by text follows it. Self pickup means both order_from and serve_type are
        // "4".
        if (orderBy_Data.isNotEmpty()) {
            val orderFrom = invoiceData["order_from"].checkString()
            val serveType = invoiceData["serve_type"].checkString()
            val isSelfPickup = orderFrom == "4" && serveType == "4"
            processLine += if (!isFromFoodDelivery) processString + line else ""
            processLine += addOrderBY(orderBy_Data, isSelfPickup)
        } else {
            processLine = processString
        }
        processLine += line
        mIminPrintUtils.printText(processLine)
        // The created_at value is formatted twice, once for the date part and once for the time
        // part, joined by a space.
        var dateStr = CommonUtils.convertDateSimpleData(invoiceData["created_at"].toString()) + " " + CommonUtils.convertDateToTimeCustomerreceipt(invoiceData["created_at"].checkString())
        dateStr = StringFile.Invoice_Date_col_txt + " " + dateStr + line
        mIminPrintUtils.printText(dateStr)
        if (!isFromFoodDelivery) {
            // Ids shorter than 10 characters are zero padded by "%010d", so id 4521 prints as
            // 0000004521. Longer ids print as stored.
            var invoiceNo =
                if (invoiceData["id"].toString().length < 10) StringFormater(
                    "%010d",
                    invoiceData["id"].toInteger()
                ) else invoiceData["id"].checkString()
            invoiceNo = StringFile.invoice_No_col_txt + " " + invoiceNo + line
            mIminPrintUtils.printText(invoiceNo)
        }

        if (terminalData.isNotEmpty()) {
            var terminalLine = StringFile.Terminal_Name_col_txt + " " + terminalData + line
            mIminPrintUtils.printText(terminalLine)
        }
        // The returned map supplies firstAddress, secondAddress and the isAddLine flag used below.
        val addrssDict = customerDetail.receiptCustomerDetails(invoiceData)

        mIminPrintUtils.printText(addrssDict["firstAddress"].checkString() + line)
        val paxString = invoiceData["pax"].checkString()
        // The pax line prints only when the value is a number above zero.
        if (paxString.isNotEmpty() && paxString.anyDouble() > 0) {
            mIminPrintUtils.printText(StringFile.pax_col_txt + " " + paxString + line)
        }

        // The second address block, preceded by a separator, prints only when the flag is set and
        // the text is non-empty.
        if (addrssDict["isAddLine"].checkBoolean() && addrssDict["secondAddress"].checkString().isNotEmpty()
        ) {
            getTextLineImin()
            mIminPrintUtils.printText(addrssDict["secondAddress"].checkString() + line)
        }

        getTextLineImin()
        mIminPrintUtils.setAlignment(center)
        //set Rows
        mIminPrintUtils.setTextStyle(BOLD)

        // The column header row prints bold and centered, between two separators.
        val headers = arrayOf(
            StringFile.ITEM_txt,
            StringFile.QTY_txt,
            StringFile.PRICE_txt,
            StringFile.AMT_txt
        );
        mIminPrintUtils.printColumnsText(
            headers,
            colsWidthArr4,
            colsAlign4,
            if (paperSize80mm) colsSize480mm else colsSize458mm
        );
        mIminPrintUtils.setTextStyle(NORMAL)
        getTextLineImin()
        mIminPrintUtils.setAlignment(left)
        val invoiceId = invoiceData["id"].checkString()
        // The rebuilt cart replaces the raw items except for food delivery. The same dictionary is
        // reused later for the tax title.
        val itemdataDict = ItemArr.setupOrderItems(invoiceData, settingData)
        if (!isFromFoodDelivery) {
            ItemArr = itemdataDict["array_cart"].checkArrayList()
        }
        val sub_total = invoiceData["sub_total"].anyDouble()
        val creditcard_service_charge_amt =
            invoiceData["creditcard_service_charge_amt"].anyDouble()

        for (item in ItemArr) {
            val itemDataDict = item.checkHashMap()
            val qty_ = itemDataDict["Qty"].anyDouble()
        }
        val total_qty = invoiceData["sub_total"].anyDouble()

        val grandTotal = invoiceData["grand_total"].anyDouble()
        val discountAMT = invoiceData["discount_amount"].anyDouble()
        val serviceCharges = invoiceData["service_charge_amount"].anyDouble()
        val taxAmount = invoiceData["tax"].anyDouble()
        val promo_services_amount =
            invoiceData["promotion_amount"].anyDouble()

        // Each item prints an optional barcode row, the main row, then optional indented modifier,
        // promotion and remark rows.
        for (item in ItemArr) {
            val itemDataDict = item.checkHashMap()
            val total = itemDataDict["total"].checkString().ifEmpty { "" }
            val price = itemDataDict["price"].checkString().ifEmpty { "" }
            val item_unit = itemDataDict["item_unit"].checkString()
            val qty = itemDataDict["Qty"].checkString().ifEmpty { "" }
            var name = itemDataDict["name"].checkString().ifEmpty { "" }
            // A positive point count is appended to the name as the count followed by the point
            // label.
            if (name.isNotEmpty()) {
                val prodPoints = itemDataDict["product_total_points"].checkString()
                if (itemDataDict["product_total_points"].anyDouble() > 0) {
                    name += " " + prodPoints + " " + StringFile.point_txt
                }
            }
            val remark = itemDataDict["remark"].checkString()
            val modifireName = itemDataDict["modifire_Name"].checkString()
            val promoTxt =
                itemDataDict["product_promotionstxt"].checkString()

            // Whole quantities print without decimals, so 2.0 becomes "2"; fractional ones keep
            // the three-decimal rounding. The unit is then appended, so 2 with unit "kg" prints
            // "2kg".
            var qtyTxt = qty.anyDouble().Roundvalue3F()

            val isFractionQty = qtyTxt.anyDouble() % 1 != 0.0

            if (isFractionQty) {
                qtyTxt = qty.anyDouble().Roundvalue3F()
            } else {
                qtyTxt = qty.anyDouble().toInteger().toString()
            }
            //Concat the Item unit
            qtyTxt = qtyTxt + item_unit

            // Items flagged isNotShowPromoQTY print an empty quantity cell, unit included.
            val isUnlimitedPromoItem = itemDataDict["isNotShowPromoQTY"].checkBoolean()

            if (isUnlimitedPromoItem) {
                qtyTxt = "" //no need to show qty in case it has enabled unimited promo
            }

            val barcode = itemDataDict["barcode"].checkString()
            // The barcode has its own row with only the first column filled, in the smaller ProDsc
            // sizes.
            if (barcode.isNotEmpty()) {
                mIminPrintUtils.printColumnsText(
                    arrayOf(barcode, "", "", ""),
                    colsWidthArr4,
                    colsAlign4,
                    if (paperSize80mm) colsSize480mmProDsc else colsSize458mmProDsc
                )

            }
            val price2 = price.RoundingWithComma()
            val total2 = total.RoundingWithComma()
            // Both branches of the width and alignment choices give the same arrays; only the text
            // sizes depend on the paper.
            mIminPrintUtils.printColumnsText(
                arrayOf(name, qtyTxt, price2, total2),
                if (paperSize80mm) colsWidthArr4 else colsWidthArr4,
                if (paperSize80mm) colsAlign4 else colsAlign4,
                if (paperSize80mm) colsSize480mm else colsSize458mm
            )
            // Secondary lines use five cells to match the five-column arrays, with the text in the
            // indented second cell.
            if (modifireName.isNotEmpty()) {
                mIminPrintUtils.printColumnsText(
                    arrayOf("", modifireName, "", "", ""),
                    if (paperSize80mm) colsWidthArr5 else colsWidthArr5,
                    if (paperSize80mm) colsAlign5 else colsAlign5,
                    if (paperSize80mm) colsSize580mmProDsc else colsSize558mmProDsc
                )
            }
            if (promoTxt.isNotEmpty()) {
                mIminPrintUtils.printColumnsText(
                    arrayOf("", promoTxt, "", "", ""),
                    if (paperSize80mm) colsWidthArr5 else colsWidthArr5,
                    if (paperSize80mm) colsAlign5 else colsAlign5,
                    if (paperSize80mm) colsSize580mmProDsc else colsSize558mmProDsc
                )
            }
            if (remark.isNotEmpty()) {
                mIminPrintUtils.printColumnsText(
                    arrayOf("", remark, "", "", ""),
                    if (paperSize80mm) colsWidthArr5 else colsWidthArr5,
                    if (paperSize80mm) colsAlign5 else colsAlign5,
                    if (paperSize80mm) colsSize580mmProDsc else colsSize558mmProDsc
                )
            }
        }
        // Resets the text size after the item rows, before the footer.
        mIminPrintUtils.setTextSize(if (paperSize80mm) 25 else 20)
        getTextLineImin()

        //Subtotal ---
        var value = sub_total.RoundingWithComma()
        // Every footer label carries the currency in parentheses.
        var subtotallabel = StringFile.SUBTOTAL_txt + "(" + currency + ")"
        printFooter(
            arrayOf(
                subtotallabel,
                value
            )
        )
        //promotions
        if (promo_services_amount > 0) {
            val value1 = promo_services_amount.RoundingWithComma()
            printFooter(
                arrayOf(
                    StringFile.promotion_discount_txt + "(" + currency + ")",
                    value1
                )
            )
        }

        // With discount_type "1" the label shows the currency; otherwise it shows the rate from
        // "discount" followed by %. The amount is rounded to two decimals and then formatted with
        // commas.
        val discount_amount = discountAMT.anyDouble()
        if (discount_amount > 0) {
            var discountStr = ""
            val valueStr = discount_amount.Roundvalue2F()

            if (invoiceData["discount_type"].checkString() == "1") {
                discountStr = StringFile.DISCOUNT_txt + "(" + currency + ")"

            } else {
                discountStr =
                    StringFile.DISCOUNT_txt + "(" + invoiceData["discount"].anyDouble().RoundingWithComma() + "%)"
            }

            printFooter(
                arrayOf(
                    discountStr,
                    valueStr.RoundingWithComma()

                )
            )

            // The overall note line is printed only inside this branch, so it appears only when a
            // discount exists.
            val overalRemark = invoiceData["remark"].checkString().trim()
            if (overalRemark.isNotEmpty()) {
                printFooter(
                    arrayOf(
                        StringFile.Note_col_txt,
                        overalRemark
                    )
                )
            }
        }
        val surchargeAmount =
            invoiceData["surcharge_amount"].anyDouble()
        // The surcharge label combines surcharge_name and the rate from intOrDecimalPoint,
        // followed by %.
        if (surchargeAmount > 0) {
            val value = surchargeAmount.RoundingWithComma()
            val surchargeRate =
                invoiceData["surcharge_rate"].intOrDecimalPoint()
            printFooter(
                arrayOf(
                    StringFile.surcharge_txt + "(" + invoiceData["surcharge_name"].checkString() + " " + surchargeRate + "%)",
                    value
                )
            )
        }
        // Product points are printed as a whole number under a currency label.
        val totalPoints = invoiceData["product_points"].anyDouble()
        if (totalPoints > 0) {
            printFooter(
                arrayOf(
                    StringFile.product_points + "(" + currency + ")",
                    totalPoints.toInteger().toString()
                )
            )
        }
        if (taxAmount > 0) {
            var valStr = ""
            val value = taxAmount.RoundingWithComma()
            val itemdatadic = invoiceData["itemDataDic"].checkHashMap()
            // The tax title uses the invoice's own itemDataDic when it is non-empty, else the
            // dictionary built by setupOrderItems.
            valStr = settingData.taxTitleReceipt(if (itemdatadic.isEmpty()) itemdataDict else itemdatadic)

            printFooter(
                arrayOf(
                    valStr,
                    value
                )
            )
        }
        if (serviceCharges > 0) {
            val value = serviceCharges.RoundingWithComma()
            val serviceChargeRate = invoiceData["service_charge_rate"].anyDouble()
            // The service charge rate is shown with trailing zeros removed, before the % sign.
            printFooter(
                arrayOf(
                    StringFile.SERVICE_CHARGE_txt + "(" + currency + ")(" + invoiceData["service_charge_rate"].anyDouble()
                        .removeTrailingZeros() + "%)",
                    value
                )
            )
        }
        val takeAwayCharge = invoiceData["takeaway_charge"].anyDouble()
        if (takeAwayCharge > 0) {
            val valueStr = takeAwayCharge.RoundingWithComma()
            printFooter(
                arrayOf(
                    StringFile.take_away_txt + "(" + currency + ")",
                    valueStr
                )
            )
        }
        if (creditcard_service_charge_amt > 0) {
            val value = creditcard_service_charge_amt.RoundingWithComma()
            printFooter(
                arrayOf(
                    StringFile.Creditcard_CHARGE_txt + "(" + currency + ")",
                    value
                )
            )
        }
        // Debit Card Charge Checking
        val debitcard_service_charge_amt =
            invoiceData["debitcard_service_charge_amt"].anyDouble()
        if (debitcard_service_charge_amt > 0) {
            val value = debitcard_service_charge_amt.RoundingWithComma()
            printFooter(
                arrayOf(
                    StringFile.Debitcard_CHARGE_txt + "(" + currency + ")",
                    value
                )
            )
        }
        val delivery_fees = invoiceData["delivery_fees"].anyDouble()
        if (delivery_fees > 0) {
            val value = delivery_fees.RoundingWithComma()
            printFooter(
                arrayOf(
                    StringFile.delivery_charge_uppr_txt + "(" + currency + ")",
                    value
                )
            )
        }
        // This separator divides the charges from the redemptions, totals and payments below.
        getTextLineImin()
        val redeemPointAmount = invoiceData["redeem_point_amount"].anyDouble()
        if (redeemPointAmount > 0) {
            val value = redeemPointAmount.RoundingWithComma()
            printFooter(
                arrayOf(
                    StringFile.amount_redeemed_txt + "(" + currency + ")",
                    value
                )
            )
        }
        // Rounding Value Checking
        val rounding_value = invoiceData["rounding_value"].anyDouble()
        // Rounding prints for any non-zero value, so a negative adjustment also gets a line.
        if (rounding_value != 0.0) {
            val value = rounding_value.Roundvalue2F()
            printFooter(
                arrayOf(
                    StringFile.rounding_upper_cas_txt + "(" + currency + ")",
                    value
                )
            )
        }

        //Voucher
        val voucher_amount = invoiceData["voucher_amount"].anyDouble()
        if (voucher_amount > 0) {
            val value = voucher_amount.RoundingWithComma()
            printFooter(
                arrayOf(
                    StringFile.voucher_amount_txt + "(" + currency + ")",
                    value
                )
            )
        }

        val ogfAmount = invoiceData["ogf_amount"].anyDouble()
        if (ogfAmount > 0) {
            val value = ogfAmount.RoundingWithComma()
            printFooter(
                arrayOf(
                    StringFile.ogf_reward_amt_txt + "(" + currency + ")",
                    value
                )
            )
        }

        //Grand Total
        val total = grandTotal.RoundingWithComma()
        // "0" is passed as the fallback status. A status of "1" labels the total as a refund
        // amount, and any other status labels it as the grand total.
        val invoiceStatus = invoiceData["invoice_status"].checkString("0")
        printFooter(
            arrayOf(
                if (invoiceStatus == "1") StringFile.REFUND_AMOUNT_txt + "(" + currency + ")" else StringFile.GRANDTOTAL_txt + "(" + currency + ")",
                total
            )
        )
        val totalPaid = invoiceData["paid_amount"].anyDouble()
        // One line per payment. The label is the payment type, or the entry's name when the type
        // is empty, translated and followed by the currency.
        for (data in paymenData) {

            val pdicData = data.checkHashMap()
            val payment_amount = pdicData["payment_amount"].anyDouble()

            var totalb = ""
            var payment = pdicData.getPaymentType()
            if (payment.isEmpty()) {
                payment = pdicData["name"].checkString()
            }
            totalb =
                payment.constToOtherTranslation() + "(" + currency + ")"
            var total = payment_amount.RoundingWithComma()
            printFooter(
                arrayOf(
                    totalb,
                    total
                )
            )
        }
        //Change Amount
        val changeAmt = invoiceData["change_amount"].anyDouble()
        // The change line prints only when change is positive.
        if (changeAmt > 0) {
            val value = changeAmt.RoundingWithComma()
            printFooter(
                arrayOf(
                    StringFile.CHANGE_AMOUNT_txt + "(" + currency + ")",
                    value
                )
            )
        }
        // Closing points are derived from opening + earned − used − redeemed, counting only
        // positive terms. For example, opening 100, earned 20, used 10 and redeemed 5 print a
        // closing balance of 105. Every point value prints as an integer.
        if (loyaltyData.count() > 0) {
            //Loaylty

            mIminPrintUtils.printText(line)

            getTextLineImin()
            mIminPrintUtils.setAlignment(center)
            mIminPrintUtils.setTextSize(if (paperSize80mm) 39 else 29)
            mIminPrintUtils.printText(StringFile.loyalty_points_txt, 1)
            mIminPrintUtils.setAlignment(left)
            getTextLineImin()
            val earnPoint = loyaltyData["earnPoint"].anyDouble()
            val usePoints = loyaltyData["usePoint"].anyDouble()
            val openPoint = loyaltyData["openingPoint"].anyDouble()
            var closePoint = loyaltyData["openingPoint"].anyDouble()
            val redeemPoint = loyaltyData["redeemPoint"].anyDouble()
            printFooter(
                arrayOf(
                    StringFile.opening_points_txt,
                    openPoint.toInteger().RoundingWithComma()
                )
            )

            if (earnPoint > 0) {
                printFooter(
                    arrayOf(
                        (StringFile.eran_points_txt),
                        earnPoint.toInteger().RoundingWithComma()
                    )
                )
                closePoint += earnPoint
            }

            if (usePoints > 0) {
                printFooter(
                    arrayOf(
                        (StringFile.deduct_points_txt),
                        usePoints.toInteger().RoundingWithComma()
                    )
                )
                closePoint -= usePoints
            }

            if (redeemPoint > 0) {
                printFooter(
                    arrayOf(
                        (StringFile.redeem_points_txt),
                        redeemPoint.toInteger().RoundingWithComma()
                    )
                )
                closePoint -= redeemPoint
            }
            printFooter(
                arrayOf(
                    StringFile.closing_points_txt,
                    closePoint.toInteger().RoundingWithComma()
                )
            )
            mIminPrintUtils.printText(line)
        }
        val invoiceBranchId = invoiceData["branch_id"].checkString()
        var invoiceUserId = invoiceData["created_by"].checkString()
        val invoiceTerminalId = invoiceData["terminal_id"].checkString()
        // QR Code Printing
        if (isShowQRCode && !isFromFoodDelivery) {
            // The QR payload is invoice id, terminal id, branch id, grand total and the settings
            // email joined by "+", then base64 encoded. For example, ids 12, 3 and 7 with a total
            // of 45.5 start the payload with "12+3+7+45.5+".
            val newInvoice =
                invoiceId + "+" + invoiceTerminalId + "+" + invoiceBranchId + "+" + grandTotal + "+" + settingData["email"].checkString()
            var QRString = newInvoice.encodeBase64()
            //set the redeem URL as customer data not exists and condition is met
            if (settingData["is_redeem_enable"].checkString() == "1" && customerDetail.count() == 0 && !arrayListOf("1","2").contains(invoiceData["invoice_status"].checkString())) {
                QRString = getQRBaseURL() + QRString
            }

            if (QRString.isNotEmpty()) {
                var mBitmap: Bitmap? = null
                mBitmap = QRString.generateQrImage()

                // The QR image prints centered with 20-unit feeds around it; if it cannot be
                // generated, nothing prints here.
                mBitmap?.let {
                    mIminPrintUtils.printAndFeedPaper(20)
                    mIminPrintUtils.printSingleBitmap(
                        it,
                        1
                    )
                    mIminPrintUtils.printAndFeedPaper(20)
                }
            }
        } else {
            // A blank line replaces the QR code when it is disabled or the receipt is for food
            // delivery.
            mIminPrintUtils.printText(line)
        }

        //Footer data
        mIminPrintUtils.setAlignment(center)
        mIminPrintUtils.setTextStyle(BOLD)
        mIminPrintUtils.printText(
            StringFile.thank_you_please_visit_us_again_txt,
            1
        )
        mIminPrintUtils.setTextStyle(NORMAL)
        // Branch receipt notes print bold and larger; the text size is then set to a value other
        // than the one in effect before this block.
        val footerText = orderBranchData["receipt_notes"].checkString().trim()
        if (footerText.isNotEmpty()) {
            mIminPrintUtils.printText(line)
            mIminPrintUtils.setTextStyle(BOLD)
            mIminPrintUtils.setTextSize(if (paperSize80mm) 28 else 20)
            mIminPrintUtils.printText(footerText, 1)
            mIminPrintUtils.setTextSize(if (paperSize80mm) 29 else 22)
            mIminPrintUtils.setTextStyle(NORMAL)
        }
        mIminPrintUtils.printText(line)
        mIminPrintUtils.printText("Powered by Examplesoft" + "\n" + "www.examplesoft.example" + line + line)
        // Feeds, cuts and releases in this order. After release, another print needs a fresh init
        // to reconnect.
        mIminPrintUtils.printAndFeedPaper(100)
        mIminPrintUtils.partialCut()
        mIminPrintUtils.release()
    }
}
