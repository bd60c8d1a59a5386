package com.zentator.bigpospro.helpers.printer

import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.helpers.config.anyDouble
import com.zentator.bigpospro.helpers.config.checkArrayList
import com.zentator.bigpospro.helpers.config.checkBoolean
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.toInteger
import com.zentator.bigpospro.helpers.config.RoundingWithComma
import com.zentator.bigpospro.helpers.config.RoundingAny
import com.zentator.bigpospro.helpers.config.getCurrency
import com.zentator.bigpospro.helpers.config.getSettingDataInJSON
import com.zentator.bigpospro.helpers.config.setQTYWithUnit
import com.zentator.bigpospro.helpers.config.getPaymentQRStringForPrint
import com.zentator.bigpospro.helpers.config.addProcessedBY
import com.zentator.bigpospro.helpers.config.guestCheckCustomerDetails
import com.zentator.bigpospro.helpers.config.getGuestCheckVal
import com.zentator.bigpospro.helpers.config.receiptServiceChargeRate
import com.zentator.bigpospro.helpers.config.IsEnableCreditCardRounding
import com.zentator.bigpospro.helpers.config.getRoudingValue
import com.zentator.bigpospro.helpers.config.taxTitleReceipt
import com.zentator.bigpospro.printerconfig.PrintFormatter
import com.zentator.bigpospro.printerconfig.setupGuestCheckProduct
import com.zentator.bigpospro.printerconfig.getObject
import com.zentator.bigpospro.printerconfig.getNameSize

object BLEPrinterReceiptData {

    /**
     * Builds the guest check as printer bytes through the shared PrintFormatter and returns its
     * accumulated data. paperSize 1 selects the narrow layout; any other value selects the wide
     * one.
     */
    fun GeusCheck58MM(printDataDic: HashMap<String, Any>, paperSize: Int): ByteArray? {
        val objDics = printDataDic["otherData"].checkHashMap()
        var setting = objDics["settingData"].checkHashMap()
        // When otherData carries no settingData, stored settings are used instead.
        if (setting.isEmpty()) {
            setting = getSettingDataInJSON()
        }
        val currency = setting.getCurrency()
        val is50 = (paperSize == 1)
        val isWide = !is50


        PrintFormatter.InitializePaper(is50)
        PrintFormatter.appendString("\n")
        PrintFormatter.selectCenterJustification()
        PrintFormatter.starDoubleWidthHeght()
        PrintFormatter.starbold()
        PrintFormatter.appendString(StringFile.guest_check_txt)
        PrintFormatter.EndDoubleWidthHeght()

        PrintFormatter.appendString("\n")
        PrintFormatter.appendString("\n")
        // A missing or non-Boolean isQueue counts as table mode.
        val isQueue = printDataDic["isQueue"] as? Boolean ?: false
        if (isQueue) {
            // In queue mode the header shows the queue number, and only if it is non-empty.
            if (printDataDic["queueNumber"].checkString().length > 0) {
                PrintFormatter.kanjiChareter()
                PrintFormatter.selectCenterJustification()
                PrintFormatter.starbold()
                val str = StringFile.queue_No_col_txt + printDataDic["queueNumber"].checkString()
                PrintFormatter.appendString(str)
                PrintFormatter.EndBold()
                PrintFormatter.normalChareter()
                PrintFormatter.appendString("\n")
                PrintFormatter.appendString("\n")
            }
        } else {
            // In table mode the header needs a non-empty table name. The tag number is printed
            // only under it, so it is dropped when there is no table name.
            if (objDics["table_name"].checkString().length > 0) {
                PrintFormatter.kanjiChareter()
                PrintFormatter.selectCenterJustification()
                PrintFormatter.starbold()
                val str = StringFile.table_txt + " " + objDics["table_name"].checkString()
                PrintFormatter.appendString(str)
                if (printDataDic["tag_number"].checkString().length > 0) {
                    PrintFormatter.appendString("\n")
                    PrintFormatter.appendString("\n")
                    val str = StringFile.tag_number_txt + " : " + printDataDic["tag_number"].checkString()
                    PrintFormatter.appendString(str)
                }
                PrintFormatter.EndBold()
                PrintFormatter.normalChareter()
                PrintFormatter.appendString("\n")
                PrintFormatter.appendString("\n")
            }
        }
        PrintFormatter.selectLeftJustification()
        PrintFormatter.appendString(objDics.addProcessedBY() + "\n")
        PrintFormatter.appendString(StringFile.date_col_txt + " " + CommonUtils.currentdatetimeformatWitA_P + "\n")
        PrintFormatter.appendString(printDataDic["userDetail"].checkHashMap().guestCheckCustomerDetails() + "\n");
        // Pax is read from otherData "pax" in table mode and from "number_of_pax" in queue mode.
        // It prints only when the value parses to a positive number.
        if (!isQueue) {
            val mode12cus = objDics["pax"].checkString()
            if (mode12cus.length > 0 && mode12cus.anyDouble() > 0) {
                PrintFormatter.appendString(StringFile.pax_col_txt + " " + mode12cus + "\n");
            }
        } else {
            val mode12cus = printDataDic["number_of_pax"].checkString()
            if (mode12cus.length > 0 && mode12cus.anyDouble() > 0) {
                PrintFormatter.appendString(StringFile.pax_col_txt + " " + mode12cus + "\n");
            }
        }
        if (objDics["terminal_name"].checkString().length > 0) {
            PrintFormatter.appendString(StringFile.terminal_Name_col_txt + " " + objDics["terminal_name"].checkString() + "\n");
        }
        PrintFormatter.appendString(PrintDataManager.getTextLine(isWide, is50))
        val arHed =
            arrayListOf(StringFile.ITEM_txt, StringFile.QTY_txt, StringFile.PRICE_txt, StringFile.AMT_txt)
        val strttlqty = PrintDataManager.setItemString(2, arHed, isWide, is50)
        PrintFormatter.starbold()
        PrintFormatter.appendString(strttlqty)
        PrintFormatter.EndBold()
        PrintFormatter.appendString(PrintDataManager.getTextLine(isWide, is50))
        PrintFormatter.appendString("\n")
        // The cart rows come from the processed print data, not straight from printDataDic.
        val finalProd = printDataDic.setupGuestCheckProduct()
        // Each item prints the optional barcode and the name on their own lines, then the wrapped
        // modifier, promotion and remark lines. It ends with a row whose item column is empty and
        // which holds the quantity, price and amount.
        finalProd["array_cart"].checkArrayList().forEachIndexed { index, element ->
            val dicProd = element.checkHashMap()
            val strTTL = checkString(dicProd["total"], "0");
            val strprice = checkString(dicProd["price"], "0");
            val item_unit = checkString(dicProd["item_unit"], "");
            // A missing quantity counts as 1, and missing price and total as 0.
            val strqty = checkString(dicProd["Qty"], "1");
            val strname = checkString(dicProd["name"], "");
            var strBarcode = checkString(dicProd["barcode"], "");
            val remark = dicProd["remark"].checkString()
            val strmodifire =  dicProd["modifire_Name"].checkString()
            if (strBarcode.length > 0) {
                PrintFormatter.appendString(strBarcode + "\n");
            }
            PrintFormatter.appendString(strname + "\n")
            if (strmodifire.length > 0){
                // Modifier, promotion and remark text is wrapped at width 31 with the narrow-paper
                // flag set, whatever the paper size.
                getObject(31, strmodifire, true,  true).forEachIndexed { ind, valuet ->
                    PrintFormatter.appendString(valuet.checkString() + "\n")
                }
            }
            val strPromotion = dicProd["product_promotionstxt"].checkString()
            if (strPromotion.length > 0){
                getObject(31, strPromotion, true,  true).forEachIndexed { ind, valuet ->
                    PrintFormatter.appendString(valuet.checkString() + "\n")
                }
            }
            if(remark.length > 0) {
                getObject(31, remark, true,  true).forEachIndexed { ind, valuet ->
                    PrintFormatter.appendString(valuet.checkString() + "\n")
                }
            }
            var sttQTY = setQTYWithUnit(hashMapOf("product_qty" to strqty.anyDouble(), "item_unit" to item_unit))
            val pricestr = (strprice.RoundingWithComma())
            val dictotal = (strTTL.RoundingWithComma());

            // Items flagged isNotShowPromoQTY print a blank quantity column.
            val prodNV = dicProd["isNotShowPromoQTY"].checkBoolean()
            if (prodNV) {
                sttQTY = ""
            }
            val ly = PrintDataManager.setItemString(2, arrayListOf("", sttQTY, pricestr, dictotal), isWide, is50)
            PrintFormatter.appendString(ly);
            PrintFormatter.appendString("\n")
            PrintFormatter.appendString("\n")
        }
        PrintFormatter.appendString(PrintDataManager.getTextLine(isWide, is50))
        PrintFormatter.appendString("\n")
        var subTotal = 0.0
        var grandTotal = 0.0
        var findingTax = 0.0
        var discount = 0.0
        var roundingVal = 0.0
        var remark = ""
        var discountStr = ""
        var pointsVal = 0;
        var promotionDis = 0.0
        var surchargeVal = 0.0
        var surchargeRemark = ""
        var takeAwayFee = 0.0
        var redeemFee = 0.0
        var voucherAmt = 0.0
        var ogfAmt = 0.0
        var serviceCharge = 0.0
        val footerArr = printDataDic["footerArr"].checkArrayList()
        // Each footer entry is matched by its localized label or its English label. Only the first
        // matching branch applies. A later entry with the same label overwrites the earlier value,
        // and unmatched entries are ignored.
        footerArr.forEachIndexed { index, element ->
            val dicProd = element.checkHashMap()
            if (dicProd.getGuestCheckVal(arrayOf(StringFile.SUBTOTAL_txt, "SUBTOTAL"))) {
                subTotal = dicProd["value"].anyDouble()
            } else if (dicProd.getGuestCheckVal(arrayOf(StringFile.DISCOUNT_txt, "DISCOUNT"))) {
                discount = dicProd["value"].anyDouble()
                remark = dicProd["remark"].checkString()
                discountStr = dicProd["discountStr"].checkString()
                if (discountStr.length == 0) {
                    // With no discount text, the label suffix falls back to the currency in
                    // parentheses.
                    discountStr = "(" + currency + ")"
                }
            } else if (dicProd.getGuestCheckVal(arrayOf(StringFile.TAX_txt, "TAX"))) {
                findingTax = dicProd["value"].anyDouble()
            } else if (dicProd.getGuestCheckVal(arrayOf(StringFile.SERVICE_CHARGE_txt, "SERVICE CHARGE"))) {
                serviceCharge = dicProd["value"].anyDouble()
            } else if (dicProd.getGuestCheckVal(arrayOf(StringFile.take_away_txt, "TAKE AWAY"))) {
                takeAwayFee = dicProd["value"].anyDouble()
            } else if (dicProd.getGuestCheckVal(arrayOf(StringFile.GRANDTOTAL_txt, "GRANDTOTAL"))) {
                grandTotal = dicProd["value"].anyDouble()
            } else if (dicProd.getGuestCheckVal(arrayOf(StringFile.product_points))) {
                // Points are read as an integer and printed without currency formatting below.
                pointsVal = dicProd["value"].toInteger()
            } else if (dicProd.getGuestCheckVal(arrayOf(StringFile.promotion_discount_txt, "PROMOTION DISCOUNT"))) {
                promotionDis = dicProd["value"].anyDouble()
            } else if (dicProd.getGuestCheckVal(arrayOf(StringFile.rounding_upper_cas_txt, "ROUNDING"))) {
                roundingVal = dicProd["value"].anyDouble()
            } else if (dicProd.getGuestCheckVal(arrayOf(StringFile.amount_redeemed_upper_txt, "AMOUNT REDEEMED"))) {
                redeemFee = dicProd["value"].anyDouble()
            } else if (dicProd.getGuestCheckVal(arrayOf(StringFile.voucher_amount_txt, "VOUCHER"))) {
                voucherAmt = dicProd["value"].anyDouble()
            } else if (dicProd.getGuestCheckVal(arrayOf(StringFile.ogf_reward_amt_txt, "OGF"))) {
                ogfAmt = dicProd["value"].anyDouble()
            } else if (dicProd.getGuestCheckVal(arrayOf(StringFile.surcharge_txt, "SURCHARGE"))) {
                surchargeVal = dicProd["value"].anyDouble()
                surchargeRemark = dicProd["details"].checkString()
            }
        }
        // Layout 3 is a two-column label/value row. Layout 2 above is the four-column item row.
        val splitData = 3
        val liTTL = (subTotal.RoundingWithComma())
        val subTotalTXTMera = StringFile.SUBTOTAL_txt + "(" + currency + ")"
        val arr = arrayListOf(subTotalTXTMera, liTTL)
        var str = PrintDataManager.setItemString(splitData, arr, isWide, is50)
        PrintFormatter.appendString(str)
        PrintFormatter.appendString("\n");
        // These lines print only for positive values, so a zero or negative value is omitted.
        // Rounding below is the exception and prints whenever it is non-zero.
        if (promotionDis > 0.0) {
            val liTTL = (promotionDis.RoundingWithComma())
            val subTotalTXTMera = StringFile.promotion_discount_txt + "(" + currency + ")"
            val arr = arrayListOf(subTotalTXTMera, liTTL)
            str = PrintDataManager.setItemString(splitData, arr, isWide, is50)
            PrintFormatter.appendString(str)
            PrintFormatter.appendString("\n")
        }
        if (discount > 0) {
            val disTTl = (discount).RoundingWithComma()
            val subTotalTXTMera = StringFile.DISCOUNT_txt + discountStr
            val arr = arrayListOf(subTotalTXTMera, disTTl)
            str = PrintDataManager.setItemString(splitData, arr, isWide, is50)
            PrintFormatter.appendString(str)
            PrintFormatter.appendString("\n")
            if (remark.length > 0) {
                // The discount remark is wrapped to the label column width. The first line carries
                // the note label, and later lines leave the label blank and indent the text by one
                // space.
                val prNameWidth = this.getNameSize(splitData, is50, isWide)
                getObject(prNameWidth, remark, is50, true).forEachIndexed { ind, valuet ->
                    var sPrice = valuet.checkString().trimStart()
                    var strName = StringFile.note_col_txt + ""
                    val arrDisp =
                        arrayListOf(strName, sPrice)
                    if (ind > 0) {
                        arrDisp[0] = ""
                        arrDisp[1] = " " + sPrice
                    }
                    // The final argument is true for continuation lines only.
                    val str = PrintDataManager.setItemString(
                        splitData, arrDisp, isWide, is50, false, false, false, false, ind > 0
                    )
                    PrintFormatter.appendString(str)
                    PrintFormatter.appendString("\n")
                }
            }
        }
        if (surchargeVal > 0.0) {
            val liTTL = (surchargeVal.RoundingWithComma())
            val subTotalTXTMera = StringFile.surcharge_txt + surchargeRemark
            val arr = arrayListOf(subTotalTXTMera, liTTL)
            str = PrintDataManager.setItemString(splitData, arr, isWide, is50)
            PrintFormatter.appendString(str)
            PrintFormatter.appendString("\n")
        }
        if (pointsVal > 0) {
            val liTTL = (pointsVal).toString()
            val subTotalTXTMera = StringFile.product_points + "(" + currency + ")"
            val arr = arrayListOf(subTotalTXTMera, liTTL)
            str = PrintDataManager.setItemString(splitData, arr, isWide, is50)
            PrintFormatter.appendString(str);
            PrintFormatter.appendString("\n")
        }
        if (findingTax > 0) {
            val liTTL = (findingTax.RoundingWithComma())
            // The tax label is built from settings and the same processed cart used for the item
            // lines.
            val subTotalTXTMera = setting.taxTitleReceipt(finalProd)
            val arr = arrayListOf(subTotalTXTMera, liTTL)
            str = PrintDataManager.setItemString(splitData, arr, isWide, is50)
            PrintFormatter.appendString(str)
            PrintFormatter.appendString("\n")
        }
        if (serviceCharge > 0) {
            val rate = setting.receiptServiceChargeRate()
            val liTTL = (serviceCharge.RoundingWithComma())
            val subTotalTXTMera = StringFile.SERVICE_CHARGE_txt + "(" + currency + ")" + rate
            val arr = arrayListOf(subTotalTXTMera, liTTL)
            str = PrintDataManager.setItemString(splitData, arr, isWide, is50)
            PrintFormatter.appendString(str)
            PrintFormatter.appendString("\n")
        }
        if (takeAwayFee > 0) {
            val liTTL = (takeAwayFee.RoundingWithComma())
            val subTotalTXTMera = StringFile.take_away_txt + "(" + currency + ")"
            val arr = arrayListOf(subTotalTXTMera, liTTL)
            str = PrintDataManager.setItemString(splitData, arr, isWide, is50)
            PrintFormatter.appendString(str)
            PrintFormatter.appendString("\n")
        }
        if (redeemFee > 0) {
            val liTTL = (redeemFee.RoundingWithComma())
            val subTotalTXTMera = StringFile.amount_redeemed_upper_txt + "(" + currency + ")"
            val arr = arrayListOf(subTotalTXTMera, liTTL)
            str = PrintDataManager.setItemString(splitData, arr, isWide, is50)
            PrintFormatter.appendString(str)
            PrintFormatter.appendString("\n")
        }
        if (voucherAmt > 0) {
            val liTTL = (voucherAmt.RoundingWithComma())
            val subTotalTXTMera = StringFile.voucher_amount_txt + "(" + currency + ")"
            val arr = arrayListOf(subTotalTXTMera, liTTL)
            str = PrintDataManager.setItemString(splitData, arr, isWide, is50)
            PrintFormatter.appendString(str)
            PrintFormatter.appendString("\n")
        }
        if (ogfAmt > 0) {
            val liTTL = (ogfAmt.RoundingWithComma())
            val subTotalTXTMera = StringFile.ogf_reward_amt_txt + "(" + currency + ")"
            val arr = arrayListOf(subTotalTXTMera, liTTL)
            str = PrintDataManager.setItemString(splitData, arr, isWide, is50)
            PrintFormatter.appendString(str)
            PrintFormatter.appendString("\n")
        }
        PrintFormatter.appendString(PrintDataManager.getTextLine(isWide, is50))
        PrintFormatter.appendString("\n")
        var CreditCardRounding = 0.0
        // The rounding value may be negative, so it prints whenever it is non-zero.
        if (roundingVal != 0.0) {
            val liTTL = (roundingVal.RoundingAny())
            val subTotalTXTMera = StringFile.rounding_upper_cas_txt + "(" + currency + ")"
            val arr = arrayListOf(subTotalTXTMera, liTTL)
            str = PrintDataManager.setItemString(splitData, arr, isWide, is50)
            PrintFormatter.appendString(str)
            PrintFormatter.appendString("\n")
        }
        var grndTTLTxt = StringFile.GRANDTOTAL_txt
        var subGrndTxt = "";
        var nonCash = 0.0
        // Three totals layouts. If a rounding entry exists and card rounding is off, the grand
        // total is labelled as the cash total and the non-cash total removes the rounding:
        // grandTotal 10.00 with rounding -0.02 gives non-cash 10.02. If there is no rounding entry
        // and card rounding is on, the non-cash total comes from the "Credit Card" rounding rule.
        // If both are present, only the plain grand total prints.
        if (roundingVal != 0.0 && !setting.IsEnableCreditCardRounding()) {
            grndTTLTxt = StringFile.grand_total_cash_txt
            nonCash = grandTotal - roundingVal
            subGrndTxt = StringFile.grand_total_non_cash_txt + "(" + currency + ")";
        } else if (roundingVal == 0.0 && setting.IsEnableCreditCardRounding()) {
            grndTTLTxt = StringFile.grand_total_cash_txt
            // Non-cash total is the grand total rounded by the credit card rounding rule
            val unroundedTotal = grandTotal - roundingVal
            nonCash = setting.getRoudingValue(unroundedTotal.toString(), "Credit Card").anyDouble()
            subGrndTxt = StringFile.grand_total_non_cash_txt + "(" + currency + ")";
            CreditCardRounding = nonCash - unroundedTotal
        }
        val liTTL = (grandTotal.RoundingWithComma())
        val subTotalTXTMera = grndTTLTxt + "(" + currency + ")"
        val arr = arrayListOf(subTotalTXTMera, liTTL)


        // The true flag asks for an '@' marker between label and value, so the split below can
        // make the value bold.
        str = PrintDataManager.setItemString(splitData, arr, isWide, is50, true)
        // The part after '@' is printed in bold
        val arrLay = str.split("@")
        // Without an '@' the whole line is printed unchanged and not bold.
        if (arrLay.size > 1) {
            PrintFormatter.appendString(arrLay[0])
            PrintFormatter.starbold()
            PrintFormatter.appendString(arrLay[1])
            PrintFormatter.EndBold()
        } else {
            PrintFormatter.appendString(str)
        }

        PrintFormatter.appendString("\n")
        // nonCash stays 0 unless one of the two branches above ran. The non-cash block, and any
        // card rounding line, is skipped when that total is zero or negative.
        if (nonCash > 0.0) {
            PrintFormatter.appendString(PrintDataManager.getTextLine(isWide, is50))
            PrintFormatter.appendString("\n")
            if (CreditCardRounding != 0.0) {
                val liTTL1 = (CreditCardRounding.RoundingWithComma())
                val subTotalTXTMera1 = StringFile.rounding_upper_cas_txt + "(" + currency + ")"
                val arr1 = arrayListOf(subTotalTXTMera1, liTTL1)
                str = PrintDataManager.setItemString(splitData, arr1, isWide, is50)
                PrintFormatter.appendString(str)
                PrintFormatter.appendString("\n")
            }
            val liTTL1 = (nonCash.RoundingWithComma())
            val subTotalTXTMera1 = subGrndTxt
            val arr1 = arrayListOf(subTotalTXTMera1, liTTL1)
            str = PrintDataManager.setItemString(splitData, arr1, isWide, is50, true)
            val arrLay1 = str.split("@")
            if (arrLay1.size > 1) {
                PrintFormatter.appendString(arrLay1[0])
                PrintFormatter.starbold()
                PrintFormatter.appendString(arrLay1[1])
                PrintFormatter.EndBold()
            } else {
                PrintFormatter.appendString(str)
            }
            PrintFormatter.appendString("\n");
        }


        PrintFormatter.selectCenterJustification()
        // Any failure while building the payment QR is swallowed, so the receipt still prints
        // without it.
        try {
            val paymentQRData = objDics["paymentQRData"].checkHashMap()
            if (paymentQRData.isNotEmpty()) {
                // The QR amount is grandTotal, which is the cash-labelled total when a non-cash
                // total is also shown.
                val qrBitmap = paymentQRData.getPaymentQRStringForPrint(grandTotal.toString())
                if (qrBitmap != null) {
                    // Convert the QR bitmap to printer image bytes
                    val scannerImage = BitmapUtils.decodeBitmap(qrBitmap)
                    PrintFormatter.appendString("\n")
                    PrintFormatter.appendString(StringFile.payment_scan_qr_pay + "\n")
                    // Image bytes are appended directly to the buffer because they are raw data,
                    // not text.
                    PrintFormatter.setData(PrintFormatter.getData() + scannerImage)
                    PrintFormatter.appendString("\n")
                }
            }
        } catch (e: Exception) {}

        PrintFormatter.appendString("\n")
        PrintFormatter.appendString("Powered by Acme\nwww.acme.example" + "\n")
        PrintFormatter.EndBold()
        PrintFormatter.appendLineFeed()

        PrintFormatter.appendCutPaper()
        return PrintFormatter.getData()
    }

}
