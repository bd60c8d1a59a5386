package com.zentator.bigpospro.helpers.printer

import android.graphics.Bitmap
import android.graphics.BitmapFactory

import com.zentator.bigpospro.R
import com.zentator.bigpospro.base.App
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.helpers.config.getSettingDataInJSON
import com.zentator.bigpospro.helpers.config.getCurrency
import com.zentator.bigpospro.helpers.config.checkBoolean
import com.zentator.bigpospro.helpers.config.toInteger
import com.zentator.bigpospro.helpers.config.StringFormater
import com.zentator.bigpospro.helpers.config.anyDouble
import com.zentator.bigpospro.helpers.config.RoundingWithComma
import com.zentator.bigpospro.helpers.config.Roundvalue2F
import com.zentator.bigpospro.helpers.config.Roundvalue3F
import com.zentator.bigpospro.helpers.config.intOrDecimalPoint
import com.zentator.bigpospro.helpers.config.removeTrailingZeros
import com.zentator.bigpospro.helpers.config.constToOtherTranslation
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkArrayList
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.generateQrImage
import com.zentator.bigpospro.helpers.config.encodeBase64
import com.zentator.bigpospro.helpers.config.getQRBaseURL
import com.zentator.bigpospro.helpers.config.isShowBusinessLogo
import com.zentator.bigpospro.helpers.config.isShowQRcode
import com.zentator.bigpospro.helpers.config.receiptAddress
import com.zentator.bigpospro.helpers.config.addProcessBY
import com.zentator.bigpospro.helpers.config.addOrderBY
import com.zentator.bigpospro.helpers.config.receiptCustomerDetails
import com.zentator.bigpospro.helpers.config.getPaymentType
import com.zentator.bigpospro.helpers.config.convertBitMap
import com.zentator.bigpospro.helpers.config.taxTitleReceipt
import com.zentator.bigpospro.printerconfig.replaceBase64Tags
import com.zentator.bigpospro.printerconfig.getPrintReceiptHeaderTXT
import com.zentator.bigpospro.printerconfig.setupOrderItems
import com.zentator.bigpospro.printerconfig.getObject
import com.zentator.bigpospro.printerconfig.getNameSize
import com.zentator.bigpospro.printerconfig.ConfigCharSet
import com.zentator.bigpospro.printerconfig.PrintFormatter

object BLEPrinterReceiptData {
    // Builds the 58 mm receipt: header, invoice details, item lines, totals, payments,
    // loyalty points and the closing footer, and returns the finished printer bytes.
    fun receiptPrint58MM(receiptData: HashMap<String, Any>, paperSize: Int): ByteArray {
        // Only paperSize 1 is treated as 58 mm. Every other value takes the wider layout, and both
        // flags are passed to the layout helpers.
        val is58mm = paperSize == 1
        val isNot58mm = !is58mm
        val printManger = PrintFormatter
        // printManger is the PrintFormatter object itself, not a new instance. Every append below
        // goes into its data, which is what this method returns.
        printManger.InitializePaper(is58mm)
        printManger.selectCenterJustification()
        var userDic = hashMapOf<String, Any>()
        var customerDic = hashMapOf<String, Any>()
        var invoiceDic = hashMapOf<String, Any>()
        var terminalName = ""
        var tableName = ""
        var array_OrderDetail = arrayListOf<HashMap<String, Any>>()
        var array_PaymentDetail = arrayListOf<HashMap<String, Any>>()
        var branchData = hashMapOf<String, Any>()

        var pax = ""

        invoiceDic = checkHashMap(receiptData["Invoice_Dict"])
        userDic = checkHashMap(receiptData["UserDic"])
        array_PaymentDetail = checkArrayList(receiptData["PaymentDetailData"])
        customerDic = checkHashMap(receiptData["CustomerDic"])
        terminalName = receiptData["terminal_name"].checkString()
        tableName = receiptData["table_name"].checkString()
        array_OrderDetail = checkArrayList(receiptData["OrderDetail"])
        branchData = checkHashMap(receiptData["branch"])
        val isShowBusinessLogo = this.isShowBusinessLogo()
        val isShowPrintQrcode = this.isShowQRcode()

        // When the caller passes no settings, the stored settings are used instead, so currency,
        // tax title and QR options always have a source.
        var SettingData = checkHashMap(receiptData["SettingData"])
        if (SettingData.isEmpty()) {
            SettingData = getSettingDataInJSON()
        }
        val loayltyData = checkHashMap(receiptData["loayltyData"])

        val kitchen_details = checkHashMap(receiptData["OrderByData"])
        // Food delivery changes several parts of the receipt. It drops the processed-by line and
        // the invoice number, skips the QR code, and prints the raw order detail rows instead of
        // the prepared cart.
        var isFoodDelivery = receiptData["isFoodDelivery"].checkBoolean()
        val currency = getCurrency(SettingData)
        // table_name is passed separately from the invoice and is copied in, so the helpers below
        // that read invoiceDic can see it.
        invoiceDic["table_name"] = tableName
        val orderNumber = invoiceDic["order_number"].checkString()
        // The order number banner needs a value that converts to an integer above zero. An empty
        // value or "0" skips it.
        if (orderNumber.isNotEmpty() && orderNumber.toInteger() > 0) {
            printManger.appendString(PrintDataManager.getTextLine(isNot58mm, is58mm))
            printManger.appendString("\n")
            printManger.starDoubleWidthHeght()
            printManger.appendString(StringFile.your_order_number_txt + " \n" + orderNumber)
            printManger.EndDoubleWidthHeght()
            printManger.appendString("\n")
            printManger.appendString(PrintDataManager.getTextLine(isNot58mm, is58mm))
            printManger.appendString("\n")
        }
        if (isShowBusinessLogo) {
            val b64 = replaceBase64Tags(branchData["business_image_base64"].checkString())

            // Any failure while decoding or converting the logo is swallowed, so the receipt still
            // prints without it.
            try {
                var src: Bitmap? = null

                if (b64.isNotEmpty()) {
                    src = convertBitMap(b64)
                }

                // The bundled receipt icon is used when the branch has no image or when its Base64
                // data does not decode to a bitmap.
                if (src == null) {
                    src = BitmapFactory.decodeResource(
                        App.context.resources,
                        R.drawable.big_pos_receipt_icon
                    )
                }

                if (src != null) {
                    val imgBytes: ByteArray?

                    if (is58mm) {
                        val resized = BitmapUtils.getResizedBitmap(src, 200, 200)
                        imgBytes = BitmapUtils.decodeBitmap(resized)
                    } else {
                        imgBytes = ConfigCharSet.bitmapToBytes(src)
                    }

                    imgBytes?.let {
                        printManger.selectCenterJustification()
                        printManger.appendLineFeed()
                        // Image bytes go straight into data rather than through appendString, so
                        // they are added as raster data, not text.
                        printManger.data += it
                        printManger.appendLineFeed()
                    }
                }

            } catch (e: Exception) {
            }
        }

        // Bold starts here and covers both the tax invoice banner and the business name. It ends
        // after the name.
        printManger.starbold()
        if (customerDic.size > 0) {
            // The tax invoice banner needs a customer with is_tax_invoice equal to "1".
            if (customerDic["is_tax_invoice"].checkString() == "1") {
                printManger.starDoubleWidthHeght()
                printManger.appendString(StringFile.receipt_tax_invoice_txt)
                printManger.EndDoubleWidthHeght()
                printManger.appendString("\n\n")
            }
        }


        printManger.appendString(branchData["business_name"].checkString())
        printManger.EndBold()
        printManger.appendString("\n")
        printManger.appendString(receiptAddress(branchData))
        printManger.selectCenterJustification()

        printManger.appendString("\n")
        printManger.appendString("\n")
        var headertxt = invoiceDic.getPrintReceiptHeaderTXT()


        if (headertxt.isNotEmpty()) {

            printManger.appendString(PrintDataManager.getTextLine(isNot58mm, is58mm))
            printManger.appendString("\n")
            printManger.starDoubleWidthHeght()
            printManger.appendString(headertxt)
            printManger.EndDoubleWidthHeght()
            printManger.appendString("\n")
            printManger.appendString(PrintDataManager.getTextLine(isNot58mm, is58mm))
            printManger.appendString("\n")

        }

        // Everything from here down to the loyalty section is left-aligned.
        printManger.selectLeftJustification()

        var invoiceStatus = invoiceDic["invoice_status"].checkString()
        var processed_by =
            addProcessBY(
                userDic["firstname"].checkString() + " " + userDic["lastname"].checkString(),
                invoiceStatus
            )

        if (!kitchen_details.isEmpty()) {
            var checkOther = false
            var OrderFrom = invoiceDic["order_from"].checkString()
            var ServeType = invoiceDic["serve_type"].checkString()
            // checkOther is passed to addOrderBY only when order_from and serve_type are both "4".
            if (OrderFrom == "4" && ServeType == "4") {
                checkOther = true
            }
            processed_by =
                (if (isFoodDelivery) "" else processed_by + "" + "\n") + addOrderBY(kitchen_details, checkOther)
        }


        printManger.appendString(processed_by + "\n")
        var date = ""
        var time = ""
        date = CommonUtils.convertDateSimpleData(invoiceDic["created_at"].toString())
        time = CommonUtils.convertDateToTimeCustomerreceipt(invoiceDic["created_at"].toString())
        printManger.appendString(StringFile.invoice_Date_col_txt + " " + date + " " + time + "\n")

        if (!isFoodDelivery) {
            var invoiceNo: String = ""
            // Ids shorter than 10 characters are zero-padded to 10 digits, so id 123 prints as
            // 0000000123. Longer ids print as stored.
            if (invoiceDic["id"].toString().length < 10) {
                invoiceNo =
                    StringFormater("%010d", invoiceDic["id"].toInteger())
            } else {
                invoiceNo = invoiceDic["id"].checkString()
            }
            printManger.appendString(StringFile.invoice_No_col_txt + " " + invoiceNo + "\n")
        }

        if (terminalName.isNotEmpty()) printManger.appendString(StringFile.terminal_Name_col_txt + " " + terminalName + "\n")
        var customerAddress = receiptCustomerDetails(customerDic, invoiceDic)
        // The first address line is always written, so an empty value leaves a blank line.
        printManger.appendString(customerAddress["firstAddress"].checkString() + "\n")
        pax = invoiceDic["pax"].checkString()
        // Pax is shown only when it parses to a number above zero.
        if (pax.isNotEmpty() && pax.anyDouble() > 0) {
            printManger.appendString(StringFile.pax_col_txt + " " + pax + "\n")
        }

        // The second address needs both the isAddLine flag and a non-empty text. It is set off by
        // a rule line.
        if (customerAddress["isAddLine"].checkBoolean() && customerAddress["secondAddress"].checkString().isNotEmpty()) {
            printManger.appendString(PrintDataManager.getTextLine(isNot58mm, is58mm))
            printManger.appendString("\n")
            printManger.appendString(customerAddress["secondAddress"].checkString() + "\n")
        }
        printManger.selectLeftJustification()
        printManger.starbold()


        printManger.appendString(PrintDataManager.getTextLine(isNot58mm, is58mm))
        printManger.appendString("\n")
        // Each item's quantity, price and amount row below uses this same layout 2, so those
        // columns line up under this header.
        printManger.appendString(PrintDataManager.setItemString(2,
            arrayListOf(
                StringFile.ITEM_txt,
                StringFile.QTY_txt,
                StringFile.PRICE_txt,
                StringFile.AMT_txt
            ), isNot58mm, is58mm)
        )
        printManger.EndBold()
        printManger.appendString("\n")
        printManger.appendString(PrintDataManager.getTextLine(isNot58mm, is58mm))
        printManger.appendString("\n")
        val invoice_id = invoiceDic["id"].checkString()
        // itemData is also used later for the tax title, when the invoice carries no itemDataDic
        // of its own.
        val itemData = setupOrderItems(array_OrderDetail, invoiceDic, SettingData)

        var array_cart = checkArrayList(itemData["array_cart"])

        if (isFoodDelivery) {
            array_cart = array_OrderDetail
        }
        var sub_total = invoiceDic["sub_total"].anyDouble()
        var subTotal = ""
        var creditcard_service_charge_amt =
            invoiceDic["creditcard_service_charge_amt"].anyDouble()

        for (pos in 0 until array_cart.size) {
            val item = checkHashMap(array_cart[pos])
            item["Qty"].anyDouble()
        }

        val grand_total = invoiceDic["grand_total"].anyDouble()
        val discount_amount = invoiceDic["discount_amount"].anyDouble()

        val service_charge_amount = invoiceDic["service_charge_amount"].anyDouble()


        var tax = invoiceDic["tax"].anyDouble()

        var promotion_amount = invoiceDic["promotion_amount"].anyDouble()

        for (itemP in 0 until array_cart.size) {
            val item = checkHashMap(array_cart[itemP])

            var total = item["total"].checkString()
            if (total.isEmpty()) total = ""

            var price = item["price"].checkString()
            if (price.isEmpty()) price = ""

            val itemUnit = item["item_unit"].checkString()

            var qty = item["Qty"].checkString()
            if (qty.isEmpty()) qty = ""

            var productName = item["name"].checkString()
            // Product points are added to the name only when they are above zero.
            if (productName.isNotEmpty()) {
                val productPoint = item["product_total_points"].anyDouble()
                if (productPoint > 0) {
                    productName = productName + " " + item["product_total_points"].checkString() + " " + StringFile.point_txt
                }
            } else {
                productName = ""
            }

            var dispcount = item["remark"].checkString()

            var modifier = item["modifire_Name"].checkString()

            val barcode = item["barcode"].checkString()
            // The barcode prints on its own line above the product name.
            if (barcode.isNotEmpty()) {
                productName = barcode + "\n" + productName
            }

            printManger.appendString("$productName\n")

            // Modifier, promotion and discount remark text are each wrapped by getObject and
            // printed one line at a time, in that order.
            if (modifier.isNotEmpty()) {
                var modifierText = getObject(31, modifier, true, true)
                for (pos1 in 0 until modifierText.size)
                    printManger.appendString("${modifierText[pos1].checkString()}\n")
            }

            var product_promotionstxt = item["product_promotionstxt"].checkString()
            if (product_promotionstxt.isNotEmpty()) {
                var promotionText = getObject(31, product_promotionstxt, true, true)
                for (pos in 0 until promotionText.size)
                    printManger.appendString("${promotionText[pos].checkString()}\n")
            }

            if (dispcount.isNotEmpty()) {

                var discountText = getObject(31, dispcount, true, true)
                for (pos in 0 until discountText.size)
                    printManger.appendString("${discountText[pos].checkString()}\n")
            }

            var qtyDouble = qty.anyDouble()
            // Whole quantities print without decimals and others print at two decimals, each
            // followed by the item unit. For example, 3.0 with unit "kg" gives "3kg" and 1.50
            // gives "1.5kg", because the Double's toString drops the trailing zero.
            qty = if ((Roundvalue3F(qtyDouble).anyDouble() % 1) == 0.0) {
                "" + (qtyDouble.toInteger().toString() + itemUnit)
            } else {
                "" + (Roundvalue2F(qtyDouble).toDouble().toString() + itemUnit)
            }


            price = price.RoundingWithComma()
            total = total.RoundingWithComma()

            // Items flagged isNotShowPromoQTY print an empty quantity column.
            if (item["isNotShowPromoQTY"].checkBoolean()) {
               qty = ""
            }


            // The name column is left empty because the name was already printed on its own line
            // above.
            printManger.appendString(
                PrintDataManager.setItemString(
                    2,
                    arrayListOf("", qty, price, total),
                    isNot58mm,
                    is58mm
                )
            )


            printManger.appendString("\n")
            printManger.appendString("\n")
        }


        printManger.appendString(PrintDataManager.getTextLine(isNot58mm, is58mm))
        printManger.appendString("\n")

        // The subtotal comes from the invoice and is not summed from the printed item rows.
        subTotal = sub_total.RoundingWithComma()

        var arraySubTotal = arrayListOf("${StringFile.SUBTOTAL_txt}" + "(" + currency + ")", subTotal)

        printManger.appendString(
            PrintDataManager.setItemString(
                3,
                arraySubTotal,
                isNot58mm,
                is58mm
            )
        )
        printManger.appendString("\n")

        if (promotion_amount > 0) {
            var promotion_amount1 = promotion_amount.RoundingWithComma()
            var array1 = arrayListOf(
                "${StringFile.promotion_discount_txt}" + "(" + currency + ")",
                promotion_amount1
            )

            printManger.appendString(
                PrintDataManager.setItemString(
                    3,
                    array1,
                    isNot58mm,
                    is58mm
                )
            )
            printManger.appendString("\n")
        }

        if (discount_amount > 0) {

            var discount_info = discount_amount.RoundingWithComma()

            var DiscountAmonut = ""
            // discount_type "1" labels the discount with the currency. Any other type labels it
            // with the discount rate as a percentage.
            if (invoiceDic["discount_type"].checkString() == "1") {
                DiscountAmonut =
                    "${StringFile.DISCOUNT_txt}" + "(" + currency + ")"
            } else {
                var discountRate = invoiceDic["discount"].anyDouble()
                DiscountAmonut = "${StringFile.DISCOUNT_txt}" + "(" + discountRate.RoundingWithComma(
                    needminiMumDecimal = false
                ) + "%)"
            }

            var discount_info1 = arrayListOf(DiscountAmonut, discount_info.toString())
            printManger.appendString(
                PrintDataManager.setItemString(
                    3,
                    discount_info1,
                    isNot58mm,
                    is58mm
                )
            )
            printManger.appendString("\n")

            // The invoice remark is printed only inside the discount block.
            val remark_ = invoiceDic["remark"].checkString().trim()
            if (remark_.isNotEmpty()) {
                val DiscountRemark = getObject(
                    getNameSize(3, is58mm, isNot58mm),
                    remark_,
                    is58mm, true
                )

                for (pos1 in 0 until DiscountRemark.size) {

                    var bodyText = "" + DiscountRemark[pos1].checkString().trimStart()
                    var isBool = false
                    var headerText = ""
                    // Only the first wrapped remark line carries the note label. Later lines have
                    // an empty label, a leading space and isBool set.
                    if (pos1 == 0) {
                        headerText = StringFile.note_col_txt
                    } else {
                        bodyText = " " + bodyText
                        headerText = ""
                        isBool = true
                    }
                    var array_Dis = arrayListOf("$headerText", "$bodyText")
                    printManger.appendString(
                        PrintDataManager.setItemString(
                            3,
                            array_Dis,
                            isNot58mm,
                            is58mm,
                            isBool = isBool
                        )
                    )
                    printManger.appendString("\n")
                }

            }


        }

        var surcharge_amount = invoiceDic["surcharge_amount"].anyDouble()

        if (surcharge_amount > 0) {
            var surchargeAmount = surcharge_amount.RoundingWithComma()
            var discount_rate1 = invoiceDic["surcharge_rate"].intOrDecimalPoint()

            var surcharge_name1 = "" + "${StringFile.surcharge_txt}(" + invoiceDic["surcharge_name"].checkString() + " " + discount_rate1 + "%)"
            var discount_info1 = arrayListOf(surcharge_name1, surchargeAmount)
            printManger.appendString(
                PrintDataManager.setItemString(
                    3,
                    discount_info1,
                    isNot58mm,
                    is58mm
                )
            )
            printManger.appendString("\n")
        }


        // Product points are read as an integer and shown next to a currency label.
        var product_points_Ara = invoiceDic["product_points"].toInteger()

        if (product_points_Ara > 0) {

            var textLoyalty = "${StringFile.product_points}(${currency})"
            var resLoyalty = arrayListOf(
                textLoyalty,
                "${product_points_Ara}"
            )
            printManger.appendString(
                PrintDataManager.setItemString(
                    3,
                    resLoyalty,
                    isNot58mm,
                    is58mm
                )
            )
            printManger.appendString("\n")
        }



        if (tax > 0) {
            var taxAmount = tax.RoundingWithComma()
            var itemDataDic = checkHashMap(invoiceDic["itemDataDic"])
            var tax_title = ""
            // The tax title uses the invoice's own itemDataDic when present and falls back to the
            // freshly built itemData.
            tax_title = SettingData.taxTitleReceipt(if (itemDataDic.isEmpty()) itemData else itemDataDic)

            var taxArray = arrayListOf(tax_title, taxAmount)
            printManger.appendString(
                PrintDataManager.setItemString(
                    3,
                    taxArray,
                    isNot58mm,
                    is58mm
                )
            )
            printManger.appendString("\n")
        }
        if (service_charge_amount > 0) {
            var serviceCharge = service_charge_amount.RoundingWithComma()
            var serviceCharge1 = invoiceDic["service_charge_rate"].anyDouble()
            var serviceCharge2 = invoiceDic["service_charge_rate"].anyDouble()

            if (serviceCharge2 > 0) {
                serviceCharge1 = serviceCharge2
            }
            serviceCharge2 = serviceCharge1

            val vArray = arrayListOf(
                "${StringFile.SERVICE_CHARGE_txt}(${currency})(${serviceCharge2.removeTrailingZeros()}%)",
                serviceCharge
            )
            printManger.appendString(
                PrintDataManager.setItemString(
                    3,
                    vArray,
                    isNot58mm,
                    is58mm
                )
            )
            printManger.appendString("\n")
        }

        var takeaway_charge = invoiceDic["takeaway_charge"].anyDouble()
        if (takeaway_charge > 0) {
            var takeAwayCharge = takeaway_charge.RoundingWithComma()
            val takeArray = arrayListOf("${StringFile.take_away_txt}" + "(" + currency + ")", takeAwayCharge)
            printManger.appendString(
                PrintDataManager.setItemString(
                    3,
                    takeArray,
                    isNot58mm,
                    is58mm
                )
            )

            printManger.appendString("\n")
        }

        if (creditcard_service_charge_amt > 0) {
            var creditcard_service_charge_amt_1 =
                creditcard_service_charge_amt.RoundingWithComma()
            val takeArray = arrayListOf(
                "${StringFile.creditcard_CHARGE_txt}" + "(" + currency + ")",
                creditcard_service_charge_amt_1
            )
            printManger.appendString(
                PrintDataManager.setItemString(
                    3,
                    takeArray,
                    isNot58mm,
                    is58mm
                )
            )
            printManger.appendString("\n")
        }

        var debitcard_service_charge_amt = invoiceDic["debitcard_service_charge_amt"].anyDouble()
        if (debitcard_service_charge_amt > 0) {
            var debitcard_service_charge_amt_1 =
                debitcard_service_charge_amt.RoundingWithComma()
            val takeArray = arrayListOf(
                "${StringFile.debitcard_CHARGE_txt}(${currency})",
                debitcard_service_charge_amt_1
            )

            printManger.appendString(
                PrintDataManager.setItemString(
                    3,
                    takeArray,
                    isNot58mm,
                    is58mm
                )
            )
            printManger.appendString("\n")
        }

        var delivery_fees = invoiceDic["delivery_fees"].anyDouble()
        if (delivery_fees > 0) {
            var delivery_fees1 = delivery_fees.RoundingWithComma()
            val takeArray = arrayListOf(
                "${StringFile.delivery_charge_uppr_txt}(${currency})",
                delivery_fees1
            )

            printManger.appendString(
                PrintDataManager.setItemString(
                    3,
                    takeArray,
                    isNot58mm,
                    is58mm
                )
            )
            printManger.appendString("\n")
        }

        // This rule separates the charges above from redemption, rounding, voucher and reward
        // lines.
        printManger.appendString(PrintDataManager.getTextLine(isNot58mm, is58mm))
        printManger.appendString("\n")


        var redeem_point_amount = invoiceDic["redeem_point_amount"].anyDouble()

        if (redeem_point_amount > 0) {
            val redeem_point_amount1 = redeem_point_amount.RoundingWithComma()
            val takeArray = arrayListOf(
                "${StringFile.amount_redeemed_txt}" + "(" + currency + ")",
                redeem_point_amount1
            )

            printManger.appendString(
                PrintDataManager.setItemString(
                    3,
                    takeArray,
                    isNot58mm,
                    is58mm
                )
            )
            printManger.appendString("\n")
        }

        //rounding_value
        var rounding_value = invoiceDic["rounding_value"].anyDouble()
        // Rounding prints for any non-zero value, negative ones included. It uses Roundvalue2F
        // instead of RoundingWithComma.
        if (rounding_value != 0.0) {
            val rounding_value1 = Roundvalue2F(rounding_value)
            val takeArray = arrayListOf(
                "${StringFile.rounding_upper_cas_txt}" + "(" + currency + ")",
                rounding_value1
            )

            printManger.appendString(
                PrintDataManager.setItemString(
                    3,
                    takeArray,
                    isNot58mm,
                    is58mm
                )
            )
            printManger.appendString("\n")
        }


        var voucher_amount = invoiceDic["voucher_amount"].anyDouble()
        if (voucher_amount > 0) {
            val voucher_amount1 = voucher_amount.RoundingWithComma()
            var redeemArray = arrayListOf(
                StringFile.voucher_amount_txt + "(" + currency + ")",
                voucher_amount1.toString()
            )
            printManger.appendString(
                PrintDataManager.setItemString(
                    3,
                    redeemArray,
                    isNot58mm,
                    is58mm
                )
            )
            printManger.appendString("\n")

        }

        var ogf_amount = invoiceDic["ogf_amount"].anyDouble()

        if (ogf_amount > 0) {
            val ogf_amount1 = ogf_amount.RoundingWithComma()
            var ogf_amountArray = arrayListOf(
                StringFile.ogf_reward_amt_txt + "(" + currency + ")",
                ogf_amount1.toString()
            )
            printManger.appendString(
                PrintDataManager.setItemString(
                    3,
                    ogf_amountArray,
                    isNot58mm,
                    is58mm
                )
            )
            printManger.appendString("\n")
        }

        val grandTotalText = grand_total.RoundingWithComma()
        // A missing invoice_status counts as "0". Only "1" retitles the total as a refund amount.
        val invStatus = invoiceDic["invoice_status"].checkString("0")
        val grandTitle =
            if (invStatus == "1")
                "${StringFile.REFUND_AMOUNT_txt}(${currency})"
            else
                "${StringFile.GRANDTOTAL_txt}(${currency})"

        val gt_array = arrayListOf(grandTitle, "${grandTotalText}")

        var gtDic = PrintDataManager.setItemString(
            3,
            gt_array,
            isNot58mm,
            is58mm,
            true
        ) as String


        // With the trailing true flag, setItemString returns the grand total row with "@" between
        // label and amount, so the amount alone can be printed bold. A result with no "@" is
        // printed unchanged.
        val parts = gtDic.split("@")

        if (parts.size > 1) {
            printManger.appendString(parts[0]) // left part
            printManger.starbold()
            printManger.appendString(parts[1]) // right part
            printManger.EndBold()
        } else {
            printManger.appendString(gtDic)
        }


        printManger.appendString("\n")

//start payment details
        var paid_amount = invoiceDic["paid_amount"].anyDouble()
        for (pos in 0 until array_PaymentDetail.size) {
            val pay = checkHashMap(array_PaymentDetail[pos])
            var payment_amount = pay["payment_amount"].anyDouble()
            // An empty payment type title falls back to the payment's name before translation.
            var paymentTypeTitle = getPaymentType(pay)
            if (paymentTypeTitle.isEmpty()) {
                paymentTypeTitle = pay["name"].checkString()
            }


            val payment_amount1 = payment_amount.RoundingWithComma()

            var payDetail = ""

            payDetail = paymentTypeTitle.constToOtherTranslation() + "(" + currency + ")"

            var paymentListArray = arrayListOf(payDetail.toString(), payment_amount1.toString())
            printManger.appendString(
                PrintDataManager.setItemString(
                    3,
                    paymentListArray,
                    isNot58mm,
                    is58mm
                )
            )
            printManger.appendString("\n")

        }

        // end payment details

        var change_amount = invoiceDic["change_amount"].anyDouble()
        // Change is shown only when it is above zero.
        if (change_amount > 0) {
            val change_amount1 = change_amount.RoundingWithComma()
            val change_amountArray = arrayListOf(
                "${StringFile.CHANGE_AMOUNT_txt}" + "(" + currency + ")",
                "$change_amount1"
            )
            printManger.appendString(
                PrintDataManager.setItemString(
                    3,
                    change_amountArray,
                    isNot58mm,
                    is58mm
                )
            )
            printManger.appendString("\n")
        }


        // The loyalty section is printed only when loyalty data was passed in.
        if (loayltyData.size > 0) {

            printManger.appendString(PrintDataManager.getTextLine(isNot58mm, is58mm))
            printManger.starbold()
            printManger.selectCenterJustification()
            printManger.appendString("\n")
            printManger.appendString(StringFile.loyalty_points_txt)

            printManger.appendString("\n")
            printManger.selectLeftJustification()
            printManger.EndBold()
            printManger.appendString(PrintDataManager.getTextLine(isNot58mm, is58mm))
            printManger.appendString("\n")
            var earnPoint = loayltyData["earnPoint"].anyDouble()
            var usePoint = loayltyData["usePoint"].anyDouble()
            var openingPoint = loayltyData["openingPoint"].anyDouble()
            // Closing points start from the opening balance, then earned points are added and used
            // and redeemed points are subtracted. For example, opening 100, earn 20, use 5 and
            // redeem 10 give 105. Each value is cut to an integer only for display.
            var closingPoint = loayltyData["openingPoint"].anyDouble()
            var redeemPoint = loayltyData["redeemPoint"].anyDouble()

            //Opening points
            var loyaltyArray =
                arrayListOf("${StringFile.opening_points_txt}", "${openingPoint.toInteger().RoundingWithComma(needminiMumDecimal = false)}")
            printManger.appendString(
                PrintDataManager.setItemString(
                    3,
                    loyaltyArray,
                    isNot58mm,
                    is58mm
                )
            )
            printManger.appendString("\n")


            //earn points
            if (earnPoint > 0) {
                closingPoint = closingPoint + earnPoint
                var loyaltyArray = arrayListOf(
                    "${StringFile.eran_points_txt}",
                    "${earnPoint.toInteger().RoundingWithComma(needminiMumDecimal = false)}"
                )
                printManger.appendString(
                    PrintDataManager.setItemString(
                        3,
                        loyaltyArray,
                        isNot58mm,
                        is58mm
                    )
                )
                printManger.appendString("\n")

            }


            //deduct points
            if (usePoint > 0) {
                closingPoint = closingPoint - usePoint
                var loyaltyArray =
                    arrayListOf("${StringFile.deduct_points_txt}", "${usePoint.toInteger().RoundingWithComma(needminiMumDecimal = false)}")
                printManger.appendString(
                    PrintDataManager.setItemString(
                        3,
                        loyaltyArray,
                        isNot58mm,
                        is58mm
                    )
                )
                printManger.appendString("\n")
            }


            //redeem points
            if (redeemPoint > 0) {
                closingPoint = closingPoint - redeemPoint
                var loyaltyArray = arrayListOf(
                    "${StringFile.redeem_points_txt}",
                    "${redeemPoint.toInteger().RoundingWithComma(needminiMumDecimal = false)}"
                )
                printManger.appendString(
                    PrintDataManager.setItemString(
                        3,
                        loyaltyArray,
                        isNot58mm,
                        is58mm
                    )
                )
                printManger.appendString("\n")

            }

            //Closing points
            var closingPointArray =
                arrayListOf("${StringFile.closing_points_txt}", "${closingPoint.toInteger().RoundingWithComma(needminiMumDecimal = false)}")
            printManger.appendString(
                PrintDataManager.setItemString(
                    3,
                    closingPointArray,
                    isNot58mm,
                    is58mm
                )
            )
            printManger.appendString("\n")


        }


        printManger.appendString("\n")
        var branch_id = invoiceDic["branch_id"].checkString()
        var created_by = invoiceDic["created_by"].checkString()

        var terminal_id = invoiceDic["terminal_id"].checkString()

        var qrcode_data = ""
        if (isShowPrintQrcode) {
            if (!isFoodDelivery) {
                // The QR payload is invoice id, terminal id, branch id, grand total and settings
                // email joined by "+", then Base64-encoded.
                val qrcode_source = "$invoice_id+$terminal_id+$branch_id+$grand_total+" + SettingData["email"].checkString()

                qrcode_data = encodeBase64(qrcode_source)

                // The base URL is put in front only when redeem is enabled, no customer is
                // attached and invoice_status is neither "1" nor "2". Otherwise the QR holds only
                // the bare encoded payload.
                if (SettingData["is_redeem_enable"].checkString() == "1" && customerDic.isEmpty() && !ArrayList(
                        listOf("1", "2")
                    ).contains(invoiceDic["invoice_status"].checkString())
                ) {
                    qrcode_data = getQRBaseURL() + "" + encodeBase64(qrcode_source)
                }
                if (qrcode_data.isNotEmpty()) {
                    var qrcode_img = qrcode_data.generateQrImage()
                    if (qrcode_img != null) {
                        // The QR image is scaled to 200x200 on 58 mm paper and 250x250 otherwise.
                        var w = if (is58mm) 200 else 250
                        var h = if (is58mm) 200 else 250
                        var qrcode_img_bytes =
                            BitmapUtils.decodeBitmap(BitmapUtils.getResizedBitmap(qrcode_img, w, h))

                        if (qrcode_img_bytes != null) {
                            printManger.selectCenterJustification()
                            // QR bytes are appended as raw image data after centring.
                            printManger.data += qrcode_img_bytes
                        }
                    }
                }
            }
        }


        printManger.appendString("\n")
        printManger.starbold()
        printManger.selectCenterJustification()
        printManger.appendString(
            StringFile.thank_you_please_visit_us_again_txt
        )
        printManger.EndBold()

        var receipt_notes_a = branchData["receipt_notes"].checkString().trim()

        // Branch receipt notes are trimmed and print in bold under the thank-you line only when
        // something is left.
        if (receipt_notes_a.isNotEmpty()) {
            printManger.appendString("\n")
            printManger.appendString("\n")
            printManger.starbold()
            printManger.appendString(receipt_notes_a)
            printManger.EndBold()
        }
        printManger.appendString("\n")
        printManger.appendString("\n")
        printManger.appendString("Powered by Acme Till\nwww.acmetill.example\n")
        printManger.appendLineFeed()

        // The cut comes after the last line feed, so the footer clears the cutter.
        printManger.appendCutPaper()
        return printManger.data
    }

}
