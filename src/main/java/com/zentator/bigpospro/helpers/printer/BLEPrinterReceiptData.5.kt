package com.zentator.bigpospro.helpers.printer

import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.helpers.config.anyDouble
import com.zentator.bigpospro.helpers.config.checkArrayList
import com.zentator.bigpospro.helpers.config.checkBoolean
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.getCurrency
import com.zentator.bigpospro.helpers.config.getGuestCheckVal
import com.zentator.bigpospro.helpers.config.getPaymentQRStringForPrint
import com.zentator.bigpospro.helpers.config.getRoudingValue
import com.zentator.bigpospro.helpers.config.getSettingDataInJSON
import com.zentator.bigpospro.helpers.config.IsEnableCreditCardRounding
import com.zentator.bigpospro.helpers.config.RoundingAny
import com.zentator.bigpospro.helpers.config.RoundingWithComma
import com.zentator.bigpospro.helpers.config.Roundvalue3F
import com.zentator.bigpospro.helpers.config.addProcessedBY
import com.zentator.bigpospro.helpers.config.guestCheckCustomerDetails
import com.zentator.bigpospro.helpers.config.receiptServiceChargeRate
import com.zentator.bigpospro.helpers.config.setQTYWithUnit
import com.zentator.bigpospro.helpers.config.taxTitleReceipt
import com.zentator.bigpospro.helpers.config.toInteger
import com.zentator.bigpospro.printerconfig.getNameSize
import com.zentator.bigpospro.printerconfig.getObject
import com.zentator.bigpospro.printerconfig.setupGuestCheckProduct
import com.zentator.bigpospro.printerconfig.PrintFormatter

object BLEPrinterReceiptData {

    /**
     * Builds the guest check print bytes: header, item lines, footer totals,
     * optional payment QR code, then line feed and paper cut.
     */
    fun GeusCheck80MM(printDataDic: HashMap<String, Any>, paperSize: Int): ByteArray {

        val PaperLimit = paperSize

        val otherData = checkHashMap(printDataDic["otherData"])

        // When otherData carries no settings, the stored settings are used instead, so currency,
        // tax title and rounding always have a source.
        var settingDic = (checkHashMap(otherData["settingData"]))
        if (settingDic.isEmpty()) {
            settingDic = (getSettingDataInJSON())
        }
        val P_Currency = (getCurrency(settingDic))

        // A paperSize of 1 turns on the extra-space name-line mode and turns off big characters.
        // Any other value does the reverse.
        var extraSpaceNameLine_onoff = PaperLimit == 1
        val PrintBigChar = !extraSpaceNameLine_onoff

        // This variable is never reassigned, so it always equals extraSpaceNameLine_onoff. The
        // later footer rows that pass it get the same layout.
        var extraSpaceNameLine = extraSpaceNameLine_onoff

        var tagnumbertext = ""
        if(printDataDic["tag_number"].checkString().isNotEmpty()){
            tagnumbertext = "${StringFile.tag_number_txt} : ${printDataDic["tag_number"].checkString()}"
        }

        // All output goes into PrintFormatter and is read back with getData at the end. Sections
        // therefore print in exactly the order these calls run.
        PrintFormatter.InitializePaper(PaperLimit == 1)
        PrintFormatter.appendString("\n")
        PrintFormatter.selectCenterJustification()
        PrintFormatter.starDoubleWidthHeght()
        PrintFormatter.starbold()
        PrintFormatter.appendString(StringFile.guest_check_txt)
        PrintFormatter.EndDoubleWidthHeght()
        PrintFormatter.appendString("\n")
        PrintFormatter.appendString("\n")

        // Only a real Boolean true selects queue mode. A missing value, or a value of any other
        // type, falls back to the table layout.
        val isQueue = printDataDic["isQueue"] as? Boolean ?: false
        if (isQueue){
            if (printDataDic["queueNumber"].checkString().isNotEmpty()){
                PrintFormatter.kanjiChareter()
                PrintFormatter.selectCenterJustification()
                PrintFormatter.starbold()
                PrintFormatter.appendString(StringFile.Queue_No_col_txt+printDataDic["queueNumber"].checkString())
                PrintFormatter.EndBold()
                PrintFormatter.normalChareter()
                PrintFormatter.appendString("\n")
                PrintFormatter.appendString("\n")
            }
        }else{
            // The tag number is printed only under a non-empty table name. Without a table name it
            // is skipped even when set.
            if (otherData["table_name"].checkString().isNotEmpty()) {
                PrintFormatter.kanjiChareter()
                PrintFormatter.selectCenterJustification()
                PrintFormatter.starbold()
                PrintFormatter.appendString(StringFile.table_txt + " : " + otherData["table_name"].checkString())
                if (tagnumbertext.isNotEmpty()) {
                    PrintFormatter.appendString("\n")
                    PrintFormatter.appendString("\n")
                    PrintFormatter.appendString(tagnumbertext)

                }
                PrintFormatter.EndBold()
                PrintFormatter.normalChareter()
                PrintFormatter.appendString("\n")
                PrintFormatter.appendString("\n")

            }
        }
        PrintFormatter.selectLeftJustification()
        PrintFormatter.appendString(addProcessedBY(otherData)+"\n")
        PrintFormatter.appendString(StringFile.date_col_txt + " " + CommonUtils.getCurrentdatetimeformatWitA_P()+ "\n")

        PrintFormatter.appendString(checkHashMap(printDataDic["userDetail"]).guestCheckCustomerDetails() + "\n")

        // Pax is read from otherData for tables and from number_of_pax for queues. It prints as
        // the raw string, and only when it parses above zero.
        if (!isQueue){
            val nop = otherData["pax"].checkString()
            if (nop.isNotEmpty() && nop.anyDouble() > 0) {
                PrintFormatter.appendString(StringFile.pax_col_txt + " " + nop + "\n")
            }
        }else{
            val nop = printDataDic["number_of_pax"].checkString()
            if (nop.isNotEmpty() && nop.anyDouble() > 0) {
                PrintFormatter.appendString(StringFile.pax_col_txt + " " + nop + "\n")
            }
        }

        val ter_name = otherData["terminal_name"].checkString()
        if (ter_name.isNotEmpty()) {
            PrintFormatter.appendString(StringFile.Terminal_Name_col_txt + " " + ter_name + "\n")
        }
        PrintFormatter.appendString(PrintDataManager.getTextLine(PrintBigChar, extraSpaceNameLine_onoff))

        val settingData = setupGuestCheckProduct(printDataDic)

        // a fractional quantity or a unit anywhere in the cart switches the layout
        var isPluValu = false
        val arr1 = (checkArrayList(settingData["array_cart"]))
        val caetcount = arr1.size - 1
        // An empty cart gives the range 0..-1. Neither loop runs, so only the header and rules
        // print.
        for (i in 0..caetcount){
            val valueCart1 = checkHashMap(arr1[i])
            val item_unit1 = valueCart1["item_unit"].checkString()
            if (valueCart1["item_barcode"].checkString().isNotEmpty()){

            }
            // The quantity is rounded to three decimals before the whole-number test. So 1.5 sets
            // isPluValu, and 2.0 does not. Any item with a non-empty unit also sets it.
            if ((Roundvalue3F((valueCart1["Qty"].checkString("0")).anyDouble())).anyDouble() % 1 != 0.0 || item_unit1.isNotEmpty()){
                isPluValu = true
            }
            if (isPluValu){
                break
            }
        }

        // Layout 2 takes four cells (item, qty, price, amount). Layout 3, used in the footer,
        // takes a label and a value.
        val setItemTitile = PrintDataManager.setItemString(2,
            arrayListOf(StringFile.ITEM_txt, StringFile.QTY_txt, StringFile.PRICE_txt, StringFile.AMT_txt),
            PrintBigChar, extraSpaceNameLine_onoff, false, isPluValu, true)
        PrintFormatter.starbold()
        PrintFormatter.appendString(setItemTitile)
        PrintFormatter.EndBold()
        PrintFormatter.appendString(PrintDataManager.getTextLine(PrintBigChar, extraSpaceNameLine_onoff))
        PrintFormatter.appendString("\n")

        val nameLength = getNameSize(2, extraSpaceNameLine_onoff, PrintBigChar, isPluValu)
        val arr = (checkArrayList(settingData["array_cart"]))
        val cetCount = arr.size - 1
        for (i in 0..cetCount){
            val valueCart = checkHashMap(arr[i])
            val total = checkString(valueCart["total"], "0")
            val Price = checkString(valueCart["price"], "0")
            val item_unit = checkString(valueCart["item_unit"], "")
            if (checkString(valueCart["item_barcode"], "").isNotEmpty()){

            }
            // A missing Qty counts as 1 here. The layout scan above treats a missing Qty as 0.
            val Qty = setQTYWithUnit(hashMapOf("product_qty" to (checkString(valueCart["Qty"], "1")).anyDouble(), "item_unit" to item_unit))
            val price1 = Price.RoundingWithComma()
            val total1 = total.RoundingWithComma()
            var name = checkString(valueCart["name"], "")
            val barcode = checkString(valueCart["barcode"], "")
            val remarkData = valueCart["remark"].checkString()
            val modifire_Name = valueCart["modifire_Name"].checkString()
            val product_promotionstxt = valueCart["product_promotionstxt"].checkString()
            // Barcode lines print above the name, in the name column only, with the other three
            // cells blank.
            if (barcode.isNotEmpty()){
                val barcodeArray = getObject(nameLength, barcode, extraSpaceNameLine_onoff)
                val cetCount1 = barcodeArray.size - 1
                for (i in 0..cetCount1){
                    val templine: ArrayList<String?> = arrayListOf(barcodeArray[i].checkString(), "", "", "")
                    PrintFormatter.appendString(PrintDataManager.setItemString(2, templine, PrintBigChar, extraSpaceNameLine_onoff, false, isPluValu) + "\n")
                }
            }

            val array = getObject(nameLength, name, extraSpaceNameLine_onoff)
            val fistLine = if (array.isNotEmpty()) array[0].checkString() else ""
            // Only the first wrapped name line carries qty, price and amount. Continuation lines
            // leave those cells blank.
            val clearFistLine: ArrayList<String?> = arrayListOf(fistLine, Qty, price1, total1)
            // This blanks only the quantity cell. Price and amount still print.
            if (valueCart["isNotShowPromoQTY"].checkBoolean()){
                clearFistLine[1] = ""
            }
            PrintFormatter.appendString(PrintDataManager.setItemString(2, clearFistLine, PrintBigChar, extraSpaceNameLine_onoff, false, isPluValu))
            // With zero or one wrapped name line, this range is empty.
            for (j in 1..(array.count()-1)){
                PrintFormatter.appendString(PrintDataManager.setItemString(2, arrayListOf(array[j].checkString(), "", "", ""), PrintBigChar, extraSpaceNameLine_onoff, false, isPluValu) + "\n")
            }
            // Modifier, promotion and remark lines print in that order under the item, each
            // wrapped to the name column width.
            if (modifire_Name.isNotEmpty()){
                val modifierArray = getObject(nameLength, modifire_Name, extraSpaceNameLine_onoff, true)
                val cetCount1 = modifierArray.size - 1
                for (i in 0..cetCount1){
                    val templine1: ArrayList<String?> = arrayListOf(modifierArray[i].checkString(), "", "", "")
                    PrintFormatter.appendString(PrintDataManager.setItemString(2, templine1, PrintBigChar, extraSpaceNameLine_onoff, false, isPluValu) + "\n")
                }
            }
            if (product_promotionstxt.isNotEmpty()){
                val promoArray = getObject(nameLength, product_promotionstxt, extraSpaceNameLine_onoff, true)
                val cetCount1 = promoArray.size - 1
                for (i in 0..cetCount1){
                    val templine2: ArrayList<String?> = arrayListOf(promoArray[i].checkString(), "", "", "")
                    PrintFormatter.appendString(PrintDataManager.setItemString(2, templine2, PrintBigChar, extraSpaceNameLine_onoff, false, isPluValu) + "\n")
                }
            }
            if (remarkData.isNotEmpty()){
                val rramrkArray = getObject(nameLength, remarkData, extraSpaceNameLine_onoff, true)
                val cetCount1 = rramrkArray.size - 1
                for (i in 0..cetCount1){
                    val templine1: ArrayList<String?> = arrayListOf(rramrkArray[i].checkString(), "", "", "")
                    PrintFormatter.appendString(PrintDataManager.setItemString(2, templine1, PrintBigChar, extraSpaceNameLine_onoff, false, isPluValu) + "\n")
                }
            }
        }
        PrintFormatter.appendString(PrintDataManager.getTextLine(PrintBigChar, extraSpaceNameLine_onoff))
        PrintFormatter.appendString("\n")

        // Footer entries are matched by label, either the localized text or the fixed key. The
        // first matching branch wins. If the same label appears twice, the later entry's value
        // overwrites the earlier one.
        val array2 = checkArrayList(printDataDic["footerArr"])
        var subTotal = 0.0
        var discount = 0.0
        var promotionAmount = 0.0
        var Discount_txt = ""
        var remark = ""
        var tax = 0.0
        var surcharge = 0.0
        var surcharge_text = ""
        var Service_charge = 0.0
        var takeAwayCharge = 0.0
        var Grand_total = 0.0
        var RoundingV = 0.0
        var voucher = 0.0
        var orangeMrewaed = 0.0
        var amounRedeemed = 0.0
        var ProductPoints = 0
        for (j in 0..(array2.size-1)){
            val htmp2 = checkHashMap(array2[j])
            if (htmp2.getGuestCheckVal(arrayOf(StringFile.SUBTOTAL_txt, "SUBTOTAL"))){
                subTotal = htmp2["value"].anyDouble()
            }else if (htmp2.getGuestCheckVal(arrayOf(StringFile.DISCOUNT_txt, "DISCOUNT"))){
                discount = htmp2["value"].anyDouble()
                remark = htmp2["remark"].checkString()
                val discountStr = htmp2["discountStr"].checkString()
                // Without a discountStr, the discount label shows the currency in parentheses
                // instead.
                if (discountStr.isEmpty()){
                    Discount_txt = "($P_Currency)"
                }else{
                    Discount_txt = discountStr
                }
            }else if (htmp2.getGuestCheckVal(arrayOf(StringFile.TAX_txt, "TAX"))){
                tax = htmp2["value"].anyDouble()
            }else if (htmp2.getGuestCheckVal(arrayOf(StringFile.SERVICE_CHARGE_txt, "SERVICE CHARGE"))){
                Service_charge = htmp2["value"].anyDouble()
            }else if (htmp2.getGuestCheckVal(arrayOf(StringFile.Take_away_txt, "TAKE AWAY"))){
                takeAwayCharge = htmp2["value"].anyDouble()

            }else if (htmp2.getGuestCheckVal(arrayOf(StringFile.GRANDTOTAL_txt, "GRANDTOTAL"))){
                Grand_total = htmp2["value"].anyDouble()
            }else if (htmp2.getGuestCheckVal(arrayOf(StringFile.product_points))){
                ProductPoints = htmp2["value"].toInteger()
            }else if (htmp2.getGuestCheckVal(arrayOf(StringFile.Promotion_discount_txt, "PROMOTION DISCOUNT"))){
                promotionAmount = htmp2["value"].anyDouble()
            }else if (htmp2.getGuestCheckVal(arrayOf(StringFile.Rounding_upper_cas_txt, "ROUNDING"))){
                RoundingV = htmp2["value"].anyDouble()
            }else if (htmp2.getGuestCheckVal(arrayOf(StringFile.Amount_redeemed_upper_txt, "AMOUNT REDEEMED"))){
                amounRedeemed = htmp2["value"].anyDouble()
            }else if (htmp2.getGuestCheckVal(arrayOf(StringFile.Voucher_amount_txt, "VOUCHER"))){
                voucher = htmp2["value"].anyDouble()
            }else if (htmp2.getGuestCheckVal(arrayOf(StringFile.Voucher_amount_txt, "OGF"))){
                orangeMrewaed = htmp2["value"].anyDouble()
            }else if (htmp2.getGuestCheckVal(arrayOf(StringFile.Surcharge_txt, "SURCHARGE"))){
                surcharge = htmp2["value"].anyDouble()
                surcharge_text = htmp2["details"].checkString()
            }
        }
        val subTotal4 = subTotal.RoundingWithComma()
        val subTotal_text = StringFile.SUBTOTAL_txt + "("+P_Currency+")"
        // Subtotal always prints, even at zero. The rows after it print only when their amount is
        // above zero, so zero or negative values are left out.
        var temparr: ArrayList<String?> = arrayListOf(subTotal_text, subTotal4)
        PrintFormatter.appendString(PrintDataManager.setItemString(3, temparr, PrintBigChar, extraSpaceNameLine_onoff))
        PrintFormatter.appendString("\n")

        if (promotionAmount > 0){
            val promotionAmount1 = promotionAmount.RoundingWithComma()
            val promotionAmount_text = StringFile.Promotion_discount_txt + "("+P_Currency+")"
            temparr = arrayListOf(promotionAmount_text, promotionAmount1)
            PrintFormatter.appendString(PrintDataManager.setItemString(3, temparr, PrintBigChar, extraSpaceNameLine_onoff))
            PrintFormatter.appendString("\n")
        }

        if (discount > 0){
            val discount1 = discount.RoundingWithComma()
            val discount_Text = StringFile.DISCOUNT_txt + Discount_txt
            temparr = arrayListOf(discount_Text, discount1)
            PrintFormatter.appendString(PrintDataManager.setItemString(3, temparr, PrintBigChar, extraSpaceNameLine_onoff))
            PrintFormatter.appendString("\n")
            if (remark.isNotEmpty()){
                // The remark is wrapped to the layout 3 label width. Only the first line gets the
                // Note label. Later lines get an empty label, a leading space and notfirstLine
                // set.
                val array = getObject(getNameSize(3, extraSpaceNameLine_onoff, PrintBigChar), remark, extraSpaceNameLine_onoff, true)
                val allpremaikLineCount = array.size-1
                for (i in 0..allpremaikLineCount){
                    val nameStr = (array[i].checkString()).trimStart()
                    val notfirstLine = i != 0
                    var tempDisTitale = StringFile.Note_col_txt
                    var disTxt = nameStr
                    if (i != 0){
                        tempDisTitale = ""
                        disTxt = " "+disTxt
                    }
                    val temparr: ArrayList<String?> = arrayListOf(tempDisTitale, disTxt)
                    PrintFormatter.appendString(PrintDataManager.setItemString(3, temparr, PrintBigChar, extraSpaceNameLine_onoff, notfirstLine = notfirstLine))
                    PrintFormatter.appendString("\n")
                }
            }
        }

        if (surcharge > 0){
            val surcharge1 = surcharge.RoundingWithComma()
            val surcharge_Text = StringFile.Surcharge_txt + surcharge_text
            temparr = arrayListOf(surcharge_Text, surcharge1)
            PrintFormatter.appendString(PrintDataManager.setItemString(3, temparr, PrintBigChar, extraSpaceNameLine_onoff))
            PrintFormatter.appendString("\n")
        }

        // Product points print as a whole number without currency formatting.
        if (ProductPoints > 0){
            val ProductPoints1 = ProductPoints.toString()
            val ProductPoints_Text = StringFile.product_points + "("+P_Currency+")"
            temparr = arrayListOf(ProductPoints_Text, ProductPoints1)
            PrintFormatter.appendString(PrintDataManager.setItemString(3, temparr, PrintBigChar, extraSpaceNameLine_onoff))
            PrintFormatter.appendString("\n")
        }

        if (tax > 0){
            val tax1 = tax.RoundingWithComma()
            val Tax_Text = settingDic.taxTitleReceipt(settingData)
            temparr = arrayListOf(Tax_Text, tax1)
            PrintFormatter.appendString(PrintDataManager.setItemString(3, temparr, PrintBigChar, extraSpaceNameLine_onoff))
            PrintFormatter.appendString("\n")
        }

        if (Service_charge > 0){
            val roundingRate = receiptServiceChargeRate(settingDic)
            val Service_charge1 = Service_charge.RoundingWithComma()
            val Service_charge_Text = StringFile.SERVICE_CHARGE_txt + "("+P_Currency+")" + roundingRate
            temparr = arrayListOf(Service_charge_Text, Service_charge1)
            PrintFormatter.appendString(PrintDataManager.setItemString(3, temparr, PrintBigChar, extraSpaceNameLine_onoff))
            PrintFormatter.appendString("\n")
        }

        if (takeAwayCharge > 0){
            val takeAwayCharge1 = takeAwayCharge.RoundingWithComma()
            val takeAwayCharge_text = StringFile.Take_away_txt + "("+P_Currency+")"
            temparr = arrayListOf(takeAwayCharge_text, takeAwayCharge1)
            PrintFormatter.appendString(PrintDataManager.setItemString(3, temparr, PrintBigChar, extraSpaceNameLine_onoff))
            PrintFormatter.appendString("\n")
        }

        if (amounRedeemed > 0){
            val amounRedeemed1 = amounRedeemed.RoundingWithComma()
            val amounRedeemed_text = StringFile.Amount_redeemed_upper_txt + "("+P_Currency+")"
            temparr = arrayListOf(amounRedeemed_text, amounRedeemed1)
            PrintFormatter.appendString(PrintDataManager.setItemString(3, temparr, PrintBigChar, extraSpaceNameLine))
            PrintFormatter.appendString("\n")
        }
        if (voucher > 0){
            val voucher1 = voucher.RoundingWithComma()
            val voucherText = StringFile.Voucher_amount_txt + "("+P_Currency+")"
            temparr = arrayListOf(voucherText, voucher1)
            PrintFormatter.appendString(PrintDataManager.setItemString(3, temparr, PrintBigChar, extraSpaceNameLine))
            PrintFormatter.appendString("\n")
        }

        if (orangeMrewaed > 0){
            val orangeMrewaed1 = orangeMrewaed.RoundingWithComma()
            val orangeMrewaed_text = StringFile.Ogf_reward_amt_txt + "("+P_Currency+")"
            temparr = arrayListOf(orangeMrewaed_text, orangeMrewaed1)
            PrintFormatter.appendString(PrintDataManager.setItemString(3, temparr, PrintBigChar, extraSpaceNameLine))
            PrintFormatter.appendString("\n")
        }

        PrintFormatter.appendString(PrintDataManager.getTextLine(PrintBigChar, extraSpaceNameLine))
        PrintFormatter.appendString("\n")

        // Rounding prints whenever it is non-zero, including negative values. It is formatted with
        // RoundingAny rather than RoundingWithComma.
        if (RoundingV != 0.0){
            val RoundingV1 = RoundingAny(RoundingV)
            temparr = arrayListOf(StringFile.Rounding_upper_cas_txt + "("+P_Currency+")", RoundingV1)
            PrintFormatter.appendString(PrintDataManager.setItemString(3, temparr, PrintBigChar, extraSpaceNameLine))
            PrintFormatter.appendString("\n")
        }

        var grand = 0.0
        var NonGrand_total_Text = StringFile.GRANDTOTAL_txt
        var newRoundingV = 0.0
        // Two cases add a non-cash total. First case: the footer has a rounding value and credit
        // card rounding is off. Then grand is Grand_total minus RoundingV, so 10.05 with RoundingV
        // 0.05 gives 10.00. The first total is then labelled as the cash total.
        if (RoundingV != 0.0 && !IsEnableCreditCardRounding(settingDic)){
            grand = Grand_total - RoundingV
            NonGrand_total_Text = StringFile.grand_total_cash_txt
        }else if (RoundingV == 0.0 && IsEnableCreditCardRounding(settingDic)){
            Grand_total = Grand_total - RoundingV
            grand = settingDic.getRoudingValue(Grand_total.toString(), "Credit Card").anyDouble()
            NonGrand_total_Text = StringFile.grand_total_cash_txt
            newRoundingV = grand - Grand_total
        }

        val Grand_total1 = Grand_total.RoundingWithComma()
        val temptxt = NonGrand_total_Text+"("+P_Currency+")"
        temparr = arrayListOf(temptxt, Grand_total1)
        val GrandttotlaText = PrintDataManager.setItemString(3, temparr, PrintBigChar, extraSpaceNameLine, true)
        // the part after "@" is printed bold
        val Grand = GrandttotlaText.split("@")
        if (Grand.count() > 1){
            PrintFormatter.appendString(Grand[0])
            PrintFormatter.starbold()
            PrintFormatter.appendString(Grand[1])
            PrintFormatter.EndBold()
        }else{
            PrintFormatter.appendString(GrandttotlaText)
        }
        PrintFormatter.appendString("\n")

        // The non-cash block prints only when grand came out above zero. If grand is zero or
        // negative, only the first total appears.
        if (grand > 0){
            PrintFormatter.appendString(PrintDataManager.getTextLine(PrintBigChar, extraSpaceNameLine))
            PrintFormatter.appendString("\n")
            if (newRoundingV != 0.0){
                val RoundingV1 = newRoundingV.RoundingWithComma()
                temparr = arrayListOf(StringFile.Rounding_upper_cas_txt + "("+P_Currency+")", RoundingV1)
                PrintFormatter.appendString(PrintDataManager.setItemString(3, temparr, PrintBigChar, extraSpaceNameLine))
                PrintFormatter.appendString("\n")
            }
            val grand1 = grand.RoundingWithComma()
            val temptxt1 = StringFile.grand_total_non_cash_txt+"("+P_Currency+")"
            temparr = arrayListOf(temptxt1, grand1)
            val GrandttotlaText1 = PrintDataManager.setItemString(3, temparr, PrintBigChar, extraSpaceNameLine, true)
            val Grand1 = GrandttotlaText1.split("@")
            if (Grand1.count() > 1){
                PrintFormatter.appendString(Grand1[0])
                PrintFormatter.starbold()
                PrintFormatter.appendString(Grand1[1])
                PrintFormatter.EndBold()
            }else{
                PrintFormatter.appendString(GrandttotlaText1)
            }
            PrintFormatter.appendString("\n")
        }

        // Center justification stays on for the QR block and the closing lines.
        PrintFormatter.selectCenterJustification()
        // Any exception while building the QR is swallowed. The receipt then still prints, just
        // without the QR block.
        try {
            val paymentQRData = checkHashMap(otherData["paymentQRData"])
            if (paymentQRData.isNotEmpty()){
                // The QR amount is always Grand_total, not the non-cash grand value.
                val qrBitmap = getPaymentQRStringForPrint(paymentQRData, Grand_total.toString())
                if (qrBitmap != null){
                    val bs = BitmapUtils.decodeBitmap(qrBitmap)

                    PrintFormatter.appendString("\n")
                    PrintFormatter.appendString(StringFile.payment_scan_qr_pay+"\n")
                    // The QR image bytes are appended raw after the caption. They do not pass
                    // through appendString.
                    PrintFormatter.setData(PrintFormatter.getData() + bs)
                    PrintFormatter.appendString("\n")
                }
            }

        }catch (e: Exception){ }

        // Fixed closing lines follow, then a line feed, and the paper cut comes last.
        PrintFormatter.appendString("\n")
        PrintFormatter.appendString("Powered by ACMESOFT"+"\n"+"www.acmesoft.example\n")
        PrintFormatter.EndBold()
        PrintFormatter.appendLineFeed()
        PrintFormatter.appendCutPaper()
        // These are the bytes accumulated by all the appends above.
        val data = PrintFormatter.getData()

        return data

    }
}
