package com.zentator.bigpospro.helpers.printer

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64

import com.zentator.bigpospro.R
import com.zentator.bigpospro.base.App
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.helpers.config.getSelectedLanguage
import com.zentator.bigpospro.helpers.config.getSettingDataInJSON
import com.zentator.bigpospro.helpers.config.getCurrency
import com.zentator.bigpospro.helpers.config.checkBoolean
import com.zentator.bigpospro.helpers.config.toInteger
import com.zentator.bigpospro.helpers.config.StringFormater
import com.zentator.bigpospro.helpers.config.anyDouble
import com.zentator.bigpospro.helpers.config.Roundvalue3F
import com.zentator.bigpospro.helpers.config.Roundvalue2F
import com.zentator.bigpospro.helpers.config.RoundingWithComma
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
import com.zentator.bigpospro.helpers.config.receiptAddress
import com.zentator.bigpospro.helpers.config.addProcessBY
import com.zentator.bigpospro.helpers.config.addOrderBY
import com.zentator.bigpospro.helpers.config.receiptCustomerDetails
import com.zentator.bigpospro.helpers.config.getPaymentType
import com.zentator.bigpospro.helpers.config.taxTitleReceipt
import com.zentator.bigpospro.printerconfig.replaceBase64Tags
import com.zentator.bigpospro.printerconfig.getPrintReceiptHeaderTXT
import com.zentator.bigpospro.printerconfig.setupOrderItems
import com.zentator.bigpospro.printerconfig.getNameSize
import com.zentator.bigpospro.printerconfig.getObject
import com.zentator.bigpospro.printerconfig.ConfigCharSet
import com.zentator.bigpospro.printerconfig.PrintFormatter

/**
 * Builds one receipt as printer bytes. Everything is written into the shared PrintFormatter buffer
 * in print order, and the finished buffer is returned.
 */
object BLEPrinterReceiptData {

    /**
     * Builds the printer byte data for a customer receipt. A paperSize of 1 selects the 58 mm layout.
     */
    fun receiptPrint80MM(receiptData : HashMap<String,Any>, paperSize: Int) : ByteArray? {

        // PrintFormatter is an object, so text, logo and QR bytes all collect in one buffer. The
        // order of the calls below is the order things appear on paper.
        val styleManager = PrintFormatter
        var isMM58: Boolean
        var isMM80: Boolean

        // Only 1 selects 58 mm. Every other value, including 0 or a negative number, gives the 80
        // mm layout. The two flags are always opposites.
        if (paperSize != 1) {
            isMM80 = true
            isMM58 = false
        } else {
            isMM80 = false
            isMM58 = true
        }

        styleManager.InitializePaper(isMM58)
        styleManager.selectCenterJustification()

        // The return value is not used. The call comes before any StringFile label is appended.
        getSelectedLanguage()

        val Invoice_Dict     = checkHashMap(receiptData.get("Invoice_Dict"))
        val UserDic          = checkHashMap(receiptData.get("UserDic"))
        val PaymentDetailData= checkArrayList(receiptData.get("PaymentDetailData"))
        val CustomerDic      = checkHashMap(receiptData.get("CustomerDic"))
        val terminal_name    = receiptData.get("terminal_name").checkString()
        val Table_Name       = receiptData.get("table_name").checkString()
        var OrderDetail      = checkArrayList(receiptData.get("OrderDetail"))
        val BranchDetails    = checkHashMap(receiptData.get("branch"))
        val isShowBusinessLogo= this.isShowBusinessLogo()
        val isShowQRCode      = this.isShowQRcode()
        var SettingData      = checkHashMap(receiptData.get("SettingData"))

        // An empty or missing SettingData map falls back to the stored settings, so the currency,
        // tax title and QR options always have a source.
        if (SettingData.isEmpty()) {
            SettingData = getSettingDataInJSON()
        }

        val loayltyData       = checkHashMap(receiptData.get("loayltyData"))
        val OrderByData       = checkHashMap(receiptData.get("OrderByData"))
        val isFoodDelivery    = receiptData.get("isFoodDelivery").checkBoolean()

        val currency           = getCurrency(SettingData)


        // The table name goes into Invoice_Dict before that map is passed to
        // getPrintReceiptHeaderTXT, receiptCustomerDetails and setupOrderItems.
        Invoice_Dict["table_name"] = Table_Name

        val orderNo = Invoice_Dict["order_number"].checkString()

        // The order-number banner prints only for a non-empty number that toInteger reads as
        // greater than zero. For example, "0" prints nothing.
        if (orderNo.length > 0 && orderNo.toInteger() > 0){
            styleManager.appendString(PrintDataManager.getTextLine(isMM80,isMM58))
            styleManager.appendString("\n")
            styleManager.starDoubleWidthHeght()
            styleManager.appendString(StringFile.your_order_number_txt+" \n"+orderNo)
            styleManager.EndDoubleWidthHeght()
            styleManager.appendString("\n")
            styleManager.appendString(PrintDataManager.getTextLine(isMM80,isMM58))
            styleManager.appendString("\n")
        }

        if (isShowBusinessLogo){
            val base64Image = replaceBase64Tags(BranchDetails["business_image_base64"].checkString())

            var logobmp : Bitmap? = null

            // An empty image string uses the bundled receipt icon. Malformed Base64 makes
            // Base64.decode throw here, and that is not caught.
            if (base64Image.length > 0) {
                val decodedString: ByteArray = Base64.decode(base64Image, Base64.DEFAULT)
                logobmp = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.size)
            } else {
                logobmp = BitmapFactory.decodeResource(App.context.resources, R.drawable.big_pos_receipt_icon)
            }

            // BitmapFactory returns null for bytes it cannot decode. Those bytes also fall back to
            // the bundled icon.
            if (logobmp == null) {
                logobmp = BitmapFactory.decodeResource(App.context.resources, R.drawable.big_pos_receipt_icon)
            }

            var logoByteArray : ByteArray? = null

            // On 58 mm the logo is scaled to 200x200 before conversion. On 80 mm, ConfigCharSet
            // converts the bitmap as it is.
            if (isMM58) {
                val resizedBit = BitmapUtils.getResizedBitmap(logobmp, 200, 200)
                logoByteArray = BitmapUtils.decodeBitmap(resizedBit)
            } else {
                logoByteArray = ConfigCharSet.bitmapToBytes(logobmp)
            }

            if (logoByteArray != null) {
                styleManager.selectCenterJustification()
                styleManager.appendLineFeed()
                // The image bytes are added directly to the buffer, between two line feeds, at the
                // current position in the byte stream.
                styleManager.setData(styleManager.getData() + logoByteArray)
                styleManager.appendLineFeed()
            }
        }

        styleManager.starbold()

        if (CustomerDic.size > 0) {
            val isTAXdata = CustomerDic["is_tax_invoice"].checkString()
            // Only the exact string "1" prints the tax-invoice heading.
            if (isTAXdata == "1") {
                styleManager.starDoubleWidthHeght()
                styleManager.appendString(StringFile.receipt_tax_invoice_txt)
                styleManager.EndDoubleWidthHeght()
                styleManager.appendString("\n\n")
            }
        }

        styleManager.appendString(BranchDetails["business_name"].checkString())
        styleManager.EndBold()
        styleManager.appendString("\n")
        styleManager.appendString(receiptAddress(BranchDetails))

        styleManager.selectCenterJustification()

        styleManager.appendString("\n")
        styleManager.appendString("\n")

        val getPrintReceiptHeaders= Invoice_Dict.getPrintReceiptHeaderTXT()

        if (getPrintReceiptHeaders.length > 0) {
            styleManager.appendString(PrintDataManager.getTextLine(isMM80,isMM58))
            styleManager.appendString("\n")
            styleManager.starDoubleWidthHeght()
            styleManager.appendString(getPrintReceiptHeaders)
            styleManager.EndDoubleWidthHeght()
            styleManager.appendString("\n")
            styleManager.appendString(PrintDataManager.getTextLine(isMM80,isMM58))
            styleManager.appendString("\n")
        }

        styleManager.selectLeftJustification()
        var UserName = addProcessBY(UserDic["firstname"].checkString()+" "+UserDic["lastname"].checkString(),Invoice_Dict["invoice_status"].checkString())

        if(OrderByData.isNotEmpty()){
            val order_from = Invoice_Dict["order_from"].checkString()
            val serve_type = Invoice_Dict["serve_type"].checkString()

            // For food delivery, the order-by text replaces the processed-by line. Otherwise it is
            // added on the next line. The flag passed is true only when order_from and serve_type
            // are both "4".
            if(isFoodDelivery){
                UserName  = addOrderBY(OrderByData,order_from == "4" && serve_type == "4")
            }else{
                UserName += "\n"+addOrderBY(OrderByData,order_from == "4" && serve_type == "4")
            }
        }
        styleManager.appendString(UserName+"\n")

        var paidDate = ""
        val paidDateOne = CommonUtils.convertDateSimpleData(Invoice_Dict["created_at"].checkString())

        paidDate =paidDateOne+" "+CommonUtils.convertDateToTimeCustomerreceipt(Invoice_Dict["created_at"].checkString())

        styleManager.appendString(StringFile.Invoice_Date_col_txt+" "+paidDate+"\n")

        if (!isFoodDelivery){
            var invoiceNo = ""

            // Ids shorter than 10 characters are zero-padded to 10 digits, so id 123 prints as
            // "0000000123". Longer ids print unchanged.
            if ((Invoice_Dict["id"].toString().length) < 10){
                invoiceNo = StringFormater("%010d", Invoice_Dict["id"].toInteger())
            }else{
                invoiceNo = Invoice_Dict["id"].checkString()
            }


            styleManager.appendString(StringFile.Invoice_No_col_txt+" "+invoiceNo+"\n")
        }
        if (terminal_name.length > 0) {
            styleManager.appendString(StringFile.Terminal_Name_col_txt+" "+ terminal_name+"\n")
        }

        val receiptCustomerDetails = receiptCustomerDetails(CustomerDic,Invoice_Dict)

        styleManager.appendString(receiptCustomerDetails["firstAddress"].checkString()+"\n")

        val pax = Invoice_Dict["pax"].checkString()

        // Pax prints only when it is non-empty and parses above zero, so "0" is left out.
        if (pax.length > 0){
            if (pax.anyDouble() > 0.0) {
                styleManager.appendString(StringFile.pax_col_txt+" "+ pax+"\n")
            }
        }

        if(receiptCustomerDetails["isAddLine"].checkBoolean() &&
            receiptCustomerDetails["secondAddress"].checkString().length > 0){
            styleManager.appendString(PrintDataManager.getTextLine(isMM80,isMM58))
            styleManager.appendString("\n")
            styleManager.appendString(receiptCustomerDetails["secondAddress"].checkString()+"\n")
        }

        val setupOrderItems =  setupOrderItems(OrderDetail,Invoice_Dict,SettingData)

        // Food-delivery orders keep OrderDetail as passed in. Other orders print the array_cart
        // from setupOrderItems. Both cases still use that result for the tax title.
        if (!isFoodDelivery){
            OrderDetail  = checkArrayList(setupOrderItems["array_cart"])
        }

        // Set when any item has a fractional quantity or an item unit
        var isRendring = false

        // Stops at the first item with a unit or a non-whole Roundvalue3F quantity. isRendring
        // then stays true and switches the column layout for the header, for getNameSize and for
        // every item row. For example, Qty 1.5 or unit "kg" sets it; Qty 2 with no unit does not.
        for ((k,v) in OrderDetail.withIndex()){
            val result = checkHashMap(v)
            val itemUnit = result["item_unit"].checkString()
            val qty =  result["Qty"].checkString("0").anyDouble()

            if (Roundvalue3F(qty).anyDouble() % 1.0 == 0.0 && !(itemUnit.length > 0)){
                isRendring = false
            }else{
                isRendring = true
            }

            if (isRendring){
                break
            }
        }

        //Header
        styleManager.selectLeftJustification()
        styleManager.starbold()
        styleManager.appendString(PrintDataManager.getTextLine(isMM80, isMM58))
        styleManager.appendString("\n")
        var itemdata = arrayListOf<Any>()
        var str = PrintDataManager.setItemString(2, arrayListOf(StringFile.ITEM_txt, StringFile.QTY_txt, StringFile.PRICE_txt, StringFile.AMT_txt),
            isMM80, isMM58, false, isRendring, true)
        styleManager.appendString(str)
        styleManager.EndBold()
        styleManager.appendString("\n")
        styleManager.appendString(PrintDataManager.getTextLine(isMM80, isMM58))
        styleManager.appendString("\n")

        val order_id = Invoice_Dict["id"].checkString()
        val subtotal = Invoice_Dict["sub_total"].anyDouble()
        val creditcardCharge = Invoice_Dict["creditcard_service_charge_amt"].anyDouble()

        var total_qty = 0.0

        for (startLoop in OrderDetail.indices) {
            val itemData = checkHashMap(OrderDetail.get(startLoop))
            total_qty += itemData["Qty"].anyDouble()
        }

        val grandTotal = Invoice_Dict["grand_total"].anyDouble()
        val discountAmount = Invoice_Dict["discount_amount"].anyDouble()
        val serviceChargeAmount = Invoice_Dict["service_charge_amount"].anyDouble()
        val taxAmount = Invoice_Dict["tax"].anyDouble()
        val promotionAmount = Invoice_Dict["promotion_amount"].anyDouble()


        // This wrap width is shared by every getObject split in the item loop. Barcodes, names,
        // modifiers, promotions and remarks therefore all wrap to the same column.
        val loop_count = getNameSize(2, isMM58, isMM80, isRendring)

        for (i in OrderDetail.indices) {

            val eachCtr = checkHashMap(OrderDetail.get(i))

            var total = ""
            var strItemAmount = eachCtr["total"].checkString()
            if (strItemAmount.length > 0){
                total = strItemAmount
            }

            var price = ""
            var strPrice = eachCtr["price"].checkString()
            if (strPrice.length > 0){
                price = strPrice
            }

            val item_unit = eachCtr["item_unit"].checkString()
            var strQty = eachCtr["Qty"].checkString()
            var Qty = ""
            if (strQty.length > 0){
                Qty = strQty
            }

            var strName = eachCtr["name"].checkString()
            var auxName = ""
            if (strName.length > 0){
                auxName = strName
                if (eachCtr["product_total_points"].anyDouble() > 0.0){
                    auxName += " "+eachCtr["product_total_points"].checkString()+" "+StringFile.point_txt
                }
            }

            var Remark = eachCtr["remark"].checkString()
            var Modifire_Name = eachCtr["modifire_Name"].checkString()
            var strPromotions = eachCtr["product_promotionstxt"].checkString()

            var Qty_0 = Qty.anyDouble()
            var auxItemQty = Roundvalue3F(Qty_0)
            // Whole quantities print without decimals, followed by the unit. For example, 3.0 with
            // unit "kg" becomes "3kg". Fractional quantities keep the Roundvalue3F text.
            if((auxItemQty).anyDouble() % 1 == 0.0){
                auxItemQty = ""+Qty_0.toInteger()+item_unit
            }else{
                auxItemQty = auxItemQty + item_unit
            }

            val barcode = eachCtr["barcode"].checkString()
            // Barcode lines print above the item row, each with its other columns blank.
            if (barcode.length > 0) {
                val converList =  getObject(loop_count, barcode, isMM58)
                for ((k,v) in converList.withIndex()){
                    val itemData: ArrayList<Any> = arrayListOf(v.checkString(),"", "", "")
                    val str = PrintDataManager.setItemString(2, itemData, isMM80, isMM58, false, isRendring)+"\n"
                    styleManager.appendString(str)
                }
            }


            var isNotShowPromoQTY = eachCtr["isNotShowPromoQTY"].checkBoolean()

            // Blanks the quantity column for this item; price and amount still print.
            if(isNotShowPromoQTY){
                auxItemQty = ""
            }

            var auxPrice   = price.RoundingWithComma()
            var auxAmount  = total.RoundingWithComma()
            var oneStrName = auxName
            var Array_name = getObject(loop_count,oneStrName,isMM58)


            // The first wrapped name chunk shares the row with quantity, price and amount. The
            // remaining chunks follow on their own lines with blank columns. An empty name leaves
            // the first column blank.
            if (Array_name.size > 0) {
                oneStrName = Array_name[0].checkString()
            }else{
                oneStrName = ""
            }

            str = PrintDataManager.setItemString(2, arrayListOf(oneStrName,auxItemQty, auxPrice, auxAmount),
                isMM80, isMM58, false, isRendring)
            styleManager.appendString(str)
            for ((k,v) in Array_name.withIndex()){
                if (k > 0){
                    val str = PrintDataManager.setItemString(2, arrayListOf(v.checkString(), "", "", ""),
                        isMM80, isMM58, false, isRendring)+"\n"
                    styleManager.appendString(str)
                }
            }

            if (Modifire_Name.length > 0){
                // Modifiers, promotions and remarks are split with the extra true flag and printed
                // in that order, below the item.
                val itemdata = getObject(loop_count, Modifire_Name, isMM58,true)
                for ((k,v) in itemdata.withIndex()){
                    styleManager.appendString(PrintDataManager.setItemString(2, arrayListOf(v.checkString(), "", "", ""),
                        isMM80, isMM58, false, isRendring)+"\n")
                }
            }

            if(strPromotions.length > 0){
                itemdata = getObject(loop_count, strPromotions, isMM58,true)
                for ((k,v) in itemdata.withIndex()){
                    val str = PrintDataManager.setItemString(2, arrayListOf(v.checkString(), "", "", ""),
                        isMM80, isMM58, false, isRendring)+"\n"
                    styleManager.appendString(str)
                }
            }

            if (Remark.length > 0){
                itemdata = getObject(loop_count, Remark, isMM58,true)
                for ((k,v) in itemdata.withIndex()){
                    val str = PrintDataManager.setItemString(2, arrayListOf(v.checkString(), "", "", ""),
                        isMM80, isMM58, false, isRendring)+"\n"
                    styleManager.appendString(str)
                }
            }

        }

        styleManager.appendString(PrintDataManager.getTextLine(isMM80,isMM58))
        styleManager.appendString("\n")

        var auxSubtotal = subtotal.RoundingWithComma()

        // Layout 3 is a two-column label and value row. All totals below use it.
        var arryData: ArrayList<Any> = arrayListOf(StringFile.SUBTOTAL_txt+"("+currency+")",auxSubtotal)
        str = PrintDataManager.setItemString(3, arryData, isMM80, isMM58)
        styleManager.appendString(str)
        styleManager.appendString("\n")

        if (promotionAmount > 0.0){
            auxSubtotal = promotionAmount.RoundingWithComma()

            arryData = arrayListOf(StringFile.Promotion_discount_txt+"("+currency+")",""+auxSubtotal)
            str = PrintDataManager.setItemString(3, arryData, isMM80, isMM58)
            styleManager.appendString(str)
            styleManager.appendString("\n")
        }

        if (discountAmount > 0.0){
            auxSubtotal = discountAmount.RoundingWithComma()

            var titleName = StringFile.DISCOUNT_txt

            // discount_type "1" labels the discount in currency. Any other value shows the
            // "discount" field as a percentage.
            titleName = if(Invoice_Dict["discount_type"].checkString() == "1"){
                titleName+"("+currency+")"
            }else{
                val discountPercentage = Invoice_Dict["discount"].anyDouble().RoundingWithComma(null,false)
                titleName+"("+discountPercentage+"%)"
            }

            arryData = arrayListOf(titleName, auxSubtotal)
            str = PrintDataManager.setItemString(3, arryData, isMM80, isMM58)
            styleManager.appendString(str)
            styleManager.appendString("\n")

            val discount_remark = Invoice_Dict["remark"].checkString()
            val dstrRemark = discount_remark.trim()

            if(dstrRemark.length > 0){
                // The discount remark wraps to the layout-3 width. The first line carries the note
                // label. Later lines get a leading space and isAddedSpace set to true.
                val getNameSize3 = getNameSize(3, isMM58, isMM80)
                val  dArrayName = getObject(getNameSize3, dstrRemark, isMM58,true)
                for ((k,v) in dArrayName.withIndex()){
                    var newRemark = v.checkString()
                    newRemark = newRemark.trimStart()
                    var nameStr3 = ""
                    var isAddedSpace = true
                    if (k == 0){
                        isAddedSpace = false
                        nameStr3 = StringFile.note_col_txt
                    }else{
                        nameStr3 = ""
                        newRemark = " "+newRemark
                    }
                    arryData = arrayListOf(nameStr3,newRemark)

                    str = PrintDataManager.setItemString(3, arryData, isMM80, isMM58, false, false, false,false,isAddedSpace)
                    styleManager.appendString(str)
                    styleManager.appendString("\n")
                }
            }
        }

        val surcharge_amount = Invoice_Dict["surcharge_amount"].anyDouble()
        if (surcharge_amount > 0.0){
            auxSubtotal = surcharge_amount.RoundingWithComma()


            val surcharge_name = intOrDecimalPoint(Invoice_Dict["surcharge_rate"])
            val titleName = StringFile.surcharge_txt+"(" + Invoice_Dict["surcharge_name"].checkString() + " "+surcharge_name+"%)"

            arryData = arrayListOf(titleName, ""+auxSubtotal)
            str = PrintDataManager.setItemString(3, arryData, isMM80, isMM58)
            styleManager.appendString(str)
            styleManager.appendString("\n")
        }
        val product_points = Invoice_Dict["product_points"].toInteger()

        if(product_points > 0){
            arryData = arrayListOf(StringFile.product_points+"("+currency+")", product_points)
            str = PrintDataManager.setItemString(3, arryData, isMM80, isMM58)
            styleManager.appendString(str)
            styleManager.appendString("\n")
        }

        if (taxAmount > 0.0){
            auxSubtotal = taxAmount.RoundingWithComma()
            var  taxTitle = ""

            val itemDataDic = checkHashMap(Invoice_Dict["itemDataDic"])

            // The tax title comes from itemDataDic when the invoice has one. Otherwise it comes
            // from the setupOrderItems result.
            if (itemDataDic.isNotEmpty()){
                taxTitle = SettingData.taxTitleReceipt(itemDataDic)
            }else{
                taxTitle = SettingData.taxTitleReceipt(setupOrderItems)
            }

            arryData = arrayListOf(taxTitle, ""+auxSubtotal)
            str = PrintDataManager.setItemString(3, arryData, isMM80, isMM58)
            styleManager.appendString(str)
            styleManager.appendString("\n")
        }

        if (serviceChargeAmount > 0.0){
            auxSubtotal = serviceChargeAmount.RoundingWithComma()

            var  charge_tax_rate = Invoice_Dict["service_charge_rate"].anyDouble()
            val tax_sc_dis_rate = Invoice_Dict["service_charge_rate"].anyDouble()

            if(tax_sc_dis_rate > 0.0){
                charge_tax_rate = tax_sc_dis_rate
            }

            val titleName = StringFile.SERVICE_CHARGE_txt+"("+currency+")"+"("+removeTrailingZeros(charge_tax_rate)+"%)"

            arryData = arrayListOf(titleName, ""+auxSubtotal)
            str = PrintDataManager.setItemString(3, arryData, isMM80, isMM58)
            styleManager.appendString(str)
            styleManager.appendString("\n")

        }

        val takeway_charge = Invoice_Dict["takeaway_charge"].anyDouble()

        if (takeway_charge > 0.0){
            auxSubtotal = takeway_charge.RoundingWithComma()

            val titleName = StringFile.take_away_txt+"("+currency+")"

            arryData = arrayListOf(titleName, ""+auxSubtotal)

            str = PrintDataManager.setItemString(3, arryData, isMM80, isMM58)
            styleManager.appendString(str)
            styleManager.appendString("\n")

        }

        if (creditcardCharge > 0.0){
            auxSubtotal = creditcardCharge.RoundingWithComma()

            val titleName = StringFile.Creditcard_CHARGE_txt+"("+currency+")"

            arryData = arrayListOf(titleName, ""+auxSubtotal)

            str = PrintDataManager.setItemString(3, arryData, isMM80, isMM58)
            styleManager.appendString(str)
            styleManager.appendString("\n")
        }

        val debitcardServiceCharge = Invoice_Dict["debitcard_service_charge_amt"].anyDouble()
        if (debitcardServiceCharge > 0.0){
            auxSubtotal = debitcardServiceCharge.RoundingWithComma()

            val titleName = StringFile.Debitcard_CHARGE_txt+"("+currency+")"

            arryData = arrayListOf(titleName, ""+auxSubtotal)

            str = PrintDataManager.setItemString(3, arryData, isMM80, isMM58)
            styleManager.appendString(str)
            styleManager.appendString("\n")
        }

        val delivery_fees = Invoice_Dict["delivery_fees"].anyDouble()
        if (delivery_fees > 0.0){
            auxSubtotal = delivery_fees.RoundingWithComma()

            val titleName = StringFile.Delivery_charge_uppr_txt+"("+currency+")"

            arryData = arrayListOf(titleName, ""+auxSubtotal)

            str = PrintDataManager.setItemString(3, arryData, isMM80, isMM58)
            styleManager.appendString(str)
            styleManager.appendString("\n")
        }
        styleManager.appendString(PrintDataManager.getTextLine(isMM80, isMM58))
        styleManager.appendString("\n")

        // A missing redeem amount defaults to "0", so the row is skipped.
        val redeem_point_amount = Invoice_Dict["redeem_point_amount"].checkString("0")
        if (redeem_point_amount.anyDouble() > 0.0){
            auxSubtotal = redeem_point_amount.RoundingWithComma()
            val titleName = StringFile.amount_redeemed_txt+"("+currency+")"

            arryData = arrayListOf(titleName, auxSubtotal)
            str = PrintDataManager.setItemString(3, arryData, isMM80, isMM58)
            styleManager.appendString(str)
            styleManager.appendString("\n")
        }
        val roundingValue = Invoice_Dict["rounding_value"].anyDouble()
        // Rounding can be negative, so any non-zero value prints. It uses Roundvalue2F rather than
        // RoundingWithComma.
        if (roundingValue != 0.0){
            val updateStr = Roundvalue2F(roundingValue)
            val titleName = StringFile.Rounding_upper_cas_txt+"("+currency+")"

            arryData = arrayListOf(titleName, updateStr)
            str = PrintDataManager.setItemString(3, arryData, isMM80, isMM58)
            styleManager.appendString(str)
            styleManager.appendString("\n")

        }
        val voucher_amount = Invoice_Dict["voucher_amount"].anyDouble()
        if (voucher_amount > 0.0){
            val updateStr = voucher_amount.RoundingWithComma()
            val titleName = StringFile.voucher_amount_txt+"("+currency+")"

            arryData = arrayListOf(titleName, updateStr)
            str = PrintDataManager.setItemString(3, arryData, isMM80, isMM58)
            styleManager.appendString(str)
            styleManager.appendString("\n")
        }
        val ogfAmount = Invoice_Dict["ogf_amount"].anyDouble()
        if (ogfAmount > 0.0){
            val updateStr = ogfAmount.RoundingWithComma()
            val titleName = StringFile.ogf_reward_amt_txt+"("+currency+")"

            arryData = arrayListOf(titleName, updateStr)
            str = PrintDataManager.setItemString(3, arryData, isMM80, isMM58)
            styleManager.appendString(str)
            styleManager.appendString("\n")
        }

        var updateStr  = grandTotal.RoundingWithComma()

        val invoice_status = Invoice_Dict["invoice_status"].checkString("0")
        var titleName = StringFile.GRANDTOTAL_txt+"("+currency+")"

        // Invoice status "1" relabels the grand total as the refund amount. The value is still
        // grand_total.
        if (invoice_status == "1"){
            titleName = StringFile.REFUND_AMOUNT_txt+"("+currency+")"
        }

        arryData = arrayListOf(titleName, updateStr)
        // The final true makes setItemString return the row with an "@" separator. The part after
        // it is printed in bold. If no "@" comes back, the row prints plain.
        str = PrintDataManager.setItemString(3, arryData, isMM80, isMM58, true)
        val arr = str.split("@")



        if (arr.size > 1){
            styleManager.appendString(arr[0])
            styleManager.starbold()
            styleManager.appendString(arr[1])
            styleManager.EndBold()
        }else{
            styleManager.appendString(str)
        }
        styleManager.appendString("\n")

        val paid_amount = Invoice_Dict["paid_amount"].anyDouble()
        for ((k,v) in PaymentDetailData.withIndex()){
            val eachCtrD = checkHashMap(v)

            val PaidamountTXT = eachCtrD["payment_amount"].anyDouble()

            var PryTaxtTitle = getPaymentType(eachCtrD)

            // getPaymentType can return an empty string. The payment's own "name" is used in that
            // case, and is then passed through constToOtherTranslation.
            if (PryTaxtTitle.length == 0){
                PryTaxtTitle =  eachCtrD["name"].checkString()
            }

            val paidamount = PaidamountTXT.RoundingWithComma()
            val paymentName = constToOtherTranslation(PryTaxtTitle)
            var updateStr = paymentName+"("+currency+")"
            arryData = arrayListOf(updateStr, paidamount)
            str = PrintDataManager.setItemString(3, arryData, isMM80, isMM58)
            styleManager.appendString(str)
            styleManager.appendString("\n")
        }

        val change_amount = Invoice_Dict["change_amount"].anyDouble()
        // Change prints only when it is positive, so zero or negative values are left out.
        if (change_amount > 0.0){
            val changeAmountStr = change_amount.RoundingWithComma()
            updateStr = StringFile.CHANGE_AMOUNT_txt+"("+currency+")"

            arryData = arrayListOf(updateStr, changeAmountStr)
            str = PrintDataManager.setItemString(3, arryData, isMM80, isMM58)
            styleManager.appendString(str)
            styleManager.appendString("\n")
        }

        // The loyalty block prints only when loyalty data is present.
        if (loayltyData.size > 0){
            styleManager.appendString(PrintDataManager.getTextLine(isMM80, isMM58))
            styleManager.starbold()
            styleManager.selectCenterJustification()
            styleManager.appendString("\n")
            styleManager.appendString(StringFile.loyalty_points_txt)
            styleManager.appendString("\n")
            styleManager.selectLeftJustification()
            styleManager.EndBold()
            styleManager.appendString(PrintDataManager.getTextLine(isMM80, isMM58))
            styleManager.appendString("\n")

            var earnPoint = loayltyData["earnPoint"].anyDouble()
            var usePoint = loayltyData["usePoint"].anyDouble()
            val openingPoint = loayltyData["openingPoint"].anyDouble()
            // Closing points start from openingPoint: earn is added, then use and redeem are
            // subtracted. For example, opening 100, earn 20, use 5 and redeem 10 give 105.
            var closingPoint = loayltyData["openingPoint"].anyDouble()
            var redeemPoint = loayltyData["redeemPoint"].anyDouble()

            // Points go through toInteger before formatting, so they print without decimals.
            var pointsStr = openingPoint.toInteger().RoundingWithComma(null,false)
            updateStr = StringFile.opening_points_txt

            arryData = arrayListOf(updateStr, pointsStr)
            str = PrintDataManager.setItemString(3, arryData, isMM80, isMM58)
            styleManager.appendString(str)
            styleManager.appendString("\n")

            if(earnPoint > 0.0){
                pointsStr = earnPoint.toInteger().RoundingWithComma(null,false)
                updateStr = StringFile.eran_points_txt
                closingPoint = closingPoint + earnPoint

                arryData = arrayListOf(updateStr, pointsStr)
                str = PrintDataManager.setItemString(3, arryData, isMM80, isMM58)
                styleManager.appendString(str)
                styleManager.appendString("\n")
            }

            if(usePoint > 0.0){
                pointsStr = usePoint.toInteger().RoundingWithComma(null,false)
                updateStr = StringFile.deduct_points_txt
                closingPoint = closingPoint - usePoint

                arryData = arrayListOf(updateStr, pointsStr)
                str = PrintDataManager.setItemString(3, arryData, isMM80, isMM58)
                styleManager.appendString(str)
                styleManager.appendString("\n")
            }

            if(redeemPoint > 0.0){
                pointsStr = redeemPoint.toInteger().RoundingWithComma(null,false)
                updateStr = StringFile.redeem_points_txt
                closingPoint = closingPoint - redeemPoint

                arryData = arrayListOf(updateStr, pointsStr)
                str = PrintDataManager.setItemString(3, arryData, isMM80, isMM58)
                styleManager.appendString(str)
                styleManager.appendString("\n")
            }

            pointsStr = closingPoint.toInteger().RoundingWithComma(null,false)
            updateStr = StringFile.closing_points_txt

            arryData = arrayListOf(updateStr, pointsStr)
            str = PrintDataManager.setItemString(3, arryData, isMM80, isMM58)
            styleManager.appendString(str)
            styleManager.appendString("\n")
        }
        styleManager.appendString("\n")


        val branchID = Invoice_Dict["branch_id"].checkString()
        val created_by = Invoice_Dict["created_by"].checkString()
        val terminalId = Invoice_Dict["terminal_id"].checkString()
        var isQRCode : Bitmap? = null
        var qrByte : ByteArray? = null
        if (isShowQRCode && !isFoodDelivery) {
            // The QR payload joins id, terminal, branch, grand total and email with "+", then
            // Base64-encodes it. grandTotal uses Double.toString, so 10 appears as "10.0".
            updateStr = order_id+"+"+terminalId+"+"+branchID+"+"+grandTotal.toString()+"+"+SettingData["email"].checkString()

            var finalQR = encodeBase64(updateStr)
            val pay_type:String = Invoice_Dict["invoice_status"].checkString()
            // The base URL is prefixed only when redeem is enabled, no customer is attached, and
            // the invoice status is neither "1" nor "2".
            if (SettingData["is_redeem_enable"].checkString() == "1" && CustomerDic.size == 0
                && !arrayListOf("1","2").contains(pay_type)){
                val old_url = getQRBaseURL()
                finalQR = old_url + encodeBase64(updateStr)
            }

            // The QR is sized 200x200 on 58 mm and 250x250 on 80 mm. If the image or its bytes
            // come back null, the QR is left out and printing continues.
            if (finalQR.length > 0){
                isQRCode  = finalQR.generateQrImage()
                if (isQRCode != null){
                    isQRCode = BitmapUtils.getResizedBitmap(isQRCode,if(isMM58){200} else {250},if(isMM58){200} else {250})
                    qrByte = BitmapUtils.decodeBitmap(isQRCode)

                    if (qrByte!= null){
                        styleManager.selectCenterJustification()
                        styleManager.setData(styleManager.getData()+qrByte)
                    }
                }
            }
        }
        styleManager.appendString("\n")

        styleManager.starbold()
        styleManager.selectCenterJustification()
        styleManager.appendString(StringFile.thank_you_please_visit_us_again_txt)
        styleManager.EndBold()
        var ReceiptNote  = BranchDetails["receipt_notes"].checkString()
        ReceiptNote = ReceiptNote.trim()


        // The receipt note is trimmed first, so a note of only whitespace prints nothing.
        if (ReceiptNote.length > 0){
            styleManager.appendString("\n")
            styleManager.appendString("\n")
            styleManager.starbold()
            styleManager.appendString(ReceiptNote)
            styleManager.EndBold()
        }

        styleManager.appendString("\n")
        styleManager.appendString("\n")
        styleManager.appendString("Powered by SAMPLETILL" + "\n" + "www.sampletill.example" + "\n")

        // A line feed comes before the cut command, so the last text line is fed out before the
        // paper is cut.
        styleManager.appendLineFeed()
        styleManager.appendCutPaper()

        return styleManager.getData()
    }

}
