/*
 * Turns cart, table and invoice maps into the maps and strings that the receipt, guest-check and
 * kitchen printers use, and produces raw ESC/POS bytes for a printed divider line.
 * setupGuestCheckPrint and setOtherParamsSetup put an "otherData" map holding processed_by,
 * table_name, pax and terminal_name onto the job, and setupGuestCheckProduct converts each cart
 * item into a print line with name, Qty, price and total. getNameSize gives column widths in
 * characters, and getObject wraps text into padded lines of a given width. App-wide state goes
 * through Preferences on App.context: the graphic-print flag that checkGraphicPrintAllow writes
 * and isGraphicPrintEnabled reads, the language code, the selected branch and the mother terminal
 * id.
 */
package com.zentator.bigpospro.printerconfig

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.Typeface
import android.os.Build
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.view.Gravity
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.zentator.bigpospro.R
import com.zentator.bigpospro.base.App
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.Consts
import com.zentator.bigpospro.global.Preferences
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.global.getAppSettingdataInJSON
import com.zentator.bigpospro.global.getCartID
import com.zentator.bigpospro.global.getLayoutType
import com.zentator.bigpospro.global.containsChineseCharacters
import com.zentator.bigpospro.global.containsJpaniceChareter
import com.zentator.bigpospro.global.checkOtherWord
import com.zentator.bigpospro.helpers.config.isEnablePaymentQRForPrint
import com.zentator.bigpospro.helpers.config.checkRetail
import com.zentator.bigpospro.helpers.config.isTagWithOrderNumber
import com.zentator.bigpospro.helpers.config.getSettingDataInJSON
import com.zentator.bigpospro.helpers.config.isThailandAC
import com.zentator.bigpospro.helpers.config.IsSingaporeAC
import com.zentator.bigpospro.helpers.config.anyDouble
import com.zentator.bigpospro.helpers.config.toInteger
import com.zentator.bigpospro.helpers.config.decimalFormatType
import com.zentator.bigpospro.helpers.config.checkBoolean
import com.zentator.bigpospro.helpers.config.RoundingWithComma
import com.zentator.bigpospro.helpers.config.RoundingWith2Decimal
import com.zentator.bigpospro.helpers.config.Roundvalue2F
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkArrayList
import com.zentator.bigpospro.helpers.config.isJoinSever
import com.zentator.bigpospro.helpers.config.GetTerminalID
import com.zentator.bigpospro.helpers.config.getSelectedTableData
import com.zentator.bigpospro.helpers.config.getTerminalData
import com.zentator.bigpospro.helpers.config.getUserID
import com.zentator.bigpospro.helpers.config.removePromotion
import com.zentator.bigpospro.helpers.config.getvariationString
import com.zentator.bigpospro.helpers.config.roundingAnyDouble
import com.zentator.bigpospro.helpers.config.RoundingAny
import com.zentator.bigpospro.helpers.config.isIminDevice
import com.zentator.bigpospro.helpers.config.isFollowMotherPrinter
import com.zentator.bigpospro.helpers.config.getTaxData
import com.zentator.bigpospro.helpers.config.taxCal
import com.zentator.bigpospro.helpers.config.RTLwithOtherWord
import com.zentator.bigpospro.helpers.config.addTagTxt
import com.zentator.bigpospro.helpers.config.cheTaxInclusive
import com.zentator.bigpospro.helpers.config.addRemoveMinus
import com.zentator.bigpospro.helpers.config.HelperClass
import com.zentator.bigpospro.helpers.invoice.InvProductsSetup
import com.zentator.bigpospro.helpers.promotion.DiscountType
import com.zentator.bigpospro.helpers.tables.DeleteAndUpdatekotPrint
import java.text.DecimalFormat

/**
 * Pairs the comma-separated names in "all_modifire_Name" with the comma-separated
 * "modifier_option_qty" by position, so an empty name still uses up its quantity slot. Entries are
 * joined with "\n" for receipts and "," otherwise. A name prints alone when its quantity is
 * missing or empty. Example: names "Cheese,Bacon" with quantities "2.0,1.5" give "2 Cheese,1.5
 * Bacon".
 */
fun HashMap<String, Any?>.getAllModifiers(isPrintReceipt: Boolean = false): String {
    var moduleList = ""
    val moduleShow = this["all_modifire_Name"].checkString().split(",")
    val moduleQTy = this["modifier_option_qty"].checkString().split(",")
    for (i in moduleShow.indices) {
        if (moduleShow[i].isNotEmpty()) {
            // A separator is added only once something has been written, so skipped empty names
            // never produce a leading or doubled separator.
            moduleList += if (moduleList.isNotEmpty()) {
                if (isPrintReceipt) {
                    "\n"
                } else {
                    ","
                }
            } else {
                ""
            }
            if (moduleQTy.size > i) {
                val item = moduleQTy[i]
                moduleList += if (item.isNotEmpty()) {
                    var serstring = ""
                    val d = item.anyDouble()
                    // The double is rendered and its fractional digits are tested: for "2.0" the
                    // split gives ["2","0"], the fraction is 0, and the integer form "2" is
                    // printed. For "1.5" the fraction is 5, so the raw text "1.5" is kept.
                    val split = d.toString().split(".")
                    // whole quantities are printed without the decimal part
                    if (split.size == 2 && split[1].isNotEmpty() && split[1].toInteger() == 0) {
                        serstring = d.toInteger().toString()
                        "$serstring ${moduleShow[i]}"
                    } else {
                        serstring = item
                        "$serstring ${moduleShow[i]}"
                    }
                } else {
                    moduleShow[i]
                }
            } else {
                moduleList += moduleShow[i]
            }
        }
    }
    return moduleList
}

fun Context.sendTOKot(kotData: HashMap<String, Any?>) {
    // This changes the caller's map in place before it is handed to
    // DeleteAndUpdatekotPrint.sendItemSetup, so the caller sees the added flag afterwards.
    kotData["isForChildIpad"] = true
    DeleteAndUpdatekotPrint.sendItemSetup(context = this, dic = kotData)
}

@JvmName("replaceBase64TagsOf")
fun replaceBase64Tags(text: String): String = text.replaceBase64Tags()

/**
 * Strips the data-URI prefixes for png, jpg, jpeg, bmp and gif and leaves only the base64 payload.
 * Any other prefix is left as it is, and an empty string returns "".
 */
fun String.replaceBase64Tags(): String {
    return if (isNotEmpty()) {
        this.replace("data:image/png;base64,", "").replace("data:image/jpg;base64,", "").replace("data:image/jpeg;base64,", "")
            .replace("data:image/bmp;base64,", "").replace("data:image/gif;base64,", "")
    } else {
        ""
    }
}

/**
 * Picks one header line, in this order. A queue number above zero on a non-retail account gives
 * "Queue No terminal-queue" decorated by addTagTxt. Otherwise a table name, with an optional tag
 * number on the next block (or on the same line, three spaces apart, for label printers).
 * Otherwise a tag number alone when there is no online order id, and for label printers the order
 * number too when isTagWithOrderNumber is set. Otherwise the online order id, or "" when there is
 * none.
 */
fun Map<String, Any?>.getPrintReceiptHeaderTXT(
    isLablePrintHeader: Boolean = false,
): String {
    val tableName = this["table_name"].checkString()

    // The "0" passed to checkString means a missing queue number fails the "> 0" test and falls
    // through to the table and tag branches.
    val queueNumber = this["queue_number"].checkString("0")
    val tag_number = this["tag_number"].checkString()
    val sokorder = this["online_order_id"].checkString()
    // Starting from the online order id lets an order that matches none of the branches keep its
    // id as the header.
    var str = sokorder
    val sok_order = this["is_sok_order"].checkString()
    val isSokOrder = if (sok_order == "1") {
        "1"
    } else {
        ""
    }
    val isRP = isJoinSever(this)
    // A terminal joined to a server labels the queue with the mother terminal id saved in
    // preferences; a standalone terminal uses its own id.
    val terminalID = if (isRP) Preferences.getPreference(App.context, Consts.MOTHER_TERMINAL_ID) else GetTerminalID()
    val order_number = this["order_number"].checkString()
    if (queueNumber.isNotEmpty() && queueNumber.toInt() > 0 && !checkRetail()) {
        str = addTagTxt(StringFile.Queue_No_col_txt + " " + terminalID + "-" + queueNumber, isSokOrder, tag_number, terminalID, isSokOrder == "1").RTLwithOtherWord()
    } else {
        if (tableName.isNotEmpty()) {
            if (tag_number.isNotEmpty()) {
                //setup dine in section
                str = if (!isLablePrintHeader) {
                    (StringFile.table_txt + " : " + tableName).RTLwithOtherWord() + "\n\n" + (StringFile.tag_number_txt + " : " + tag_number).RTLwithOtherWord()
                } else {
                    (StringFile.table_txt + " : " + tableName).RTLwithOtherWord() + "   " + (StringFile.label_Printer_tag_number_txt + " : " + tag_number).RTLwithOtherWord()
                }
            } else {
                str = (StringFile.table_txt + " : " + tableName).RTLwithOtherWord()
            }
        } else {
            if (tag_number.isNotEmpty() && sokorder.isEmpty()) {
                if (!isLablePrintHeader) {
                    str = (StringFile.tag_number_txt + " : " + tag_number).RTLwithOtherWord()
                } else {
                    str = if (getSettingDataInJSON(this).isTagWithOrderNumber()) {
                        (StringFile.label_Printer_tag_number_txt + " : " + tag_number).RTLwithOtherWord() + "   " + (StringFile.order_number_txt + " : " + order_number).RTLwithOtherWord()
                    } else {
                        (StringFile.label_Printer_tag_number_txt + " : " + tag_number).RTLwithOtherWord()
                    }
                }
            } else {
                // The result is cleared only when there is no online order id, so online orders
                // fall back to their id.
                if (sokorder.isEmpty()) {
                    str = ""
                }
            }
        }
    }
    return str
}

/**
 * Returns 1 only when "paperSize" equals Consts.paper58mm. Any other value, a missing key or an
 * empty map all give 0.
 */
fun HashMap<String, Any?>.getPaperSize(): Int {
    var papersize = 0
    if (isNotEmpty()) {
        val paperSize = this["paperSize"].checkString()

        if (paperSize == Consts.paper58mm) {
            papersize = 1
        }
    }
    return papersize
}

fun List<Map<String, Any?>>.setupOrderItems(Invoice_Dict: Map<String, Any?>, settingData: HashMap<String, Any?>): HashMap<String, Any?> {
    return InvProductsSetup.setupListDisc(this, Invoice_Dict, settingData)
}

/**
 * Builds a guest-check print job (type 3). Both branches fill the same otherData: the settings,
 * processed_by as first plus last name, terminal name, table name, pax, and the payment QR data.
 * The first branch has no selected table and marks the job "isQueue". The second adds "table_id"
 * and the cart's "tag_number". Products, footer rows and customer data are passed through
 * unchanged.
 */
fun Context.setupGuestCheckPrint(
    cartProductArr: ArrayList<HashMap<String, Any?>>, cartDetails: HashMap<String, Any?>, footerArr: ArrayList<HashMap<String, Any?>>, settingData: HashMap<String, Any?>, CustomerData: HashMap<String, Any?>,
    fullCartDetail: HashMap<String, Any?>,
    tagNumber: String = "",
    isSplit: Boolean = false,
): HashMap<String, Any?> {
    // The table_id of the selected table decides between the queue-style job and the table job
    // below.
    val id = getSelectedTableData()["id"].checkString()
    val table_id = getSelectedTableData()["table_id"].checkString()
    val strLoginData = fullCartDetail["tableDic"].checkHashMap()
    val userData = fullCartDetail["LoginUserDataDic"].checkHashMap()
    var processed_by: String = userData["firstname"].checkString()
    val lastname = userData["lastname"].checkString().trim()
    val numberOfPax = cartDetails["number_of_pax"].checkString()
    // When payment QR printing is off an empty map is stored, so "paymentQRData" is always a map.
    val paymentQRData = if (isEnablePaymentQRForPrint(this)) {
        cartDetails["paymentQRData"].checkHashMap()
    } else {
        hashMapOf()
    }
    if (lastname.isNotEmpty()) {
        processed_by += " $lastname"
    }
    // Pax precedence: the table's merged_pax, then the cart's number_of_pax, otherwise an empty
    // string.
    var pax = strLoginData["merged_pax"].checkString()
    if (pax.isEmpty()) {
        if (numberOfPax.isNotEmpty()) {
            pax = numberOfPax
        } else {
            strLoginData["number_of_pax"].checkString()
            pax = ""
        }
    }
    val terminalData = getTerminalData()

    val terminalName = terminalData["terminal_name"].checkString()
    // For split bills the current user id is recorded; otherwise it is the user who created the
    // cart.
    val LoginID: String = if (isSplit) {
        getUserID()
    } else {
        cartDetails["created_by"].checkString()
    }

    val otherData: HashMap<String, Any?> = hashMapOf()
    return if (table_id.isEmpty()) {
        otherData["settingData"] = settingData
        otherData["processed_by"] = processed_by
        otherData["terminal_name"] = terminalName
        otherData["table_name"] = strLoginData["table_name"].checkString()
        otherData["pax"] = pax
        otherData["paymentQRData"] = paymentQRData

        hashMapOf(
            "products" to cartProductArr,
            "footerArr" to footerArr,
            "userDetail" to CustomerData,
            "LoginID" to LoginID,
            "isQueue" to true,
            "type" to 3,
            "isSplit" to isSplit,
            "cartID" to getCartID(),
            "layout_type" to getLayoutType(),
            "otherData" to otherData,
        )
    } else {
        otherData["settingData"] = settingData
        otherData["processed_by"] = processed_by
        otherData["terminal_name"] = terminalName
        otherData["table_name"] = strLoginData["table_name"].checkString()
        otherData["pax"] = pax
        otherData["paymentQRData"] = paymentQRData

        hashMapOf(
            "products" to cartProductArr,
            "footerArr" to footerArr,
            "userDetail" to CustomerData,
            "LoginID" to LoginID,
            "table_id" to table_id,
            "type" to 3,
            "isSplit" to isSplit,
            "cartID" to getCartID(),
            "layout_type" to getLayoutType(),
            "otherData" to otherData,
            "tag_number" to cartDetails["tag_number"].checkString(),
        )
    }

}

/**
 * Adds print parameters to originalDic and returns that same map, changed in place. It attaches
 * otherData (processed_by, table_name, tag_number, pax, terminal_name, isSG, isFoodDelivery,
 * serve_type), the kitchen order format, the follow-mother flag and the settings map. isSGAccount
 * later reads the "isSG" value stored here.
 */
fun Any?.setOtherParamsSetup(originalDic: HashMap<String, Any?>, CartDatas: HashMap<String, Any?>, isFoodDelivery: Boolean = false, isAddProcessedBy: Boolean = true): HashMap<String, Any?> {

    //user data detail
    val strLoginData = CartDatas["LoginUserDataDic"].checkHashMap()

    var processed_by: String = strLoginData["firstname"].checkString()

    val lastname = strLoginData["lastname"].checkString().trim()

    if (lastname.isNotEmpty()) {
        processed_by += " $lastname"
    }

    //cart details
    val cartHash = CartDatas["cartDic"].checkHashMap()
    val serve_type = cartHash["serve_type"].checkString()

    //setting data
    val settingData = CartDatas["settingData"].checkHashMap()

    val tableDic = CartDatas["tableDic"].checkHashMap()
    val terminalData = getTerminalData()
    // The follow-mother flag is forced to true when the terminal is not joined to a server, so it
    // only varies for joined terminals.
    var isFllowMotherIpad = isFollowMotherPrinter(this)
    if (!isJoinSever(this)) {
        isFllowMotherIpad = true
    }
    // Pax precedence: the table's merged_pax, then originalDic's number_of_pax, then the table's
    // number_of_pax.
    var no_of_pax = tableDic["merged_pax"].checkString()

    if (no_of_pax.isEmpty()) {
        no_of_pax = if (originalDic["number_of_pax"].checkString().isEmpty()) {
            tableDic["number_of_pax"].checkString()
        } else {
            originalDic["number_of_pax"].checkString()
        }
    }

    val terminalName = terminalData["terminal_name"].checkString()
    val isSG = settingData.IsSingaporeAC()
    val table_name = tableDic["table_name"].checkString()

    // When no kitchen order format is set, format "1" is used.
    val kotOrderFormat = settingData["kitchen_order_format"].checkString("1")
    val otherData: HashMap<String, Any?> = hashMapOf()

    // With isAddProcessedBy false the key is still present but blank, so layouts can read it
    // without a null check.
    otherData["processed_by"] = if (isAddProcessedBy) processed_by else ""
    otherData["table_name"] = table_name
    otherData["tag_number"] = originalDic["tag_number"].checkString()
    otherData["pax"] = no_of_pax
    otherData["terminal_name"] = terminalName
    otherData["isSG"] = isSG
    otherData["isFoodDelivery"] = isFoodDelivery
    otherData["serve_type"] = serve_type

    originalDic["otherData"] = otherData
    originalDic["kitchen_order_format"] = kotOrderFormat
    originalDic["isFllowMotherIpad"] = isFllowMotherIpad
    originalDic["settingData"] = settingData

    return originalDic
}

@JvmName("setupGuestCheckProductOf")
fun setupGuestCheckProduct(dic: Map<String, Any?>): HashMap<String, Any?> = dic.setupGuestCheckProduct()

/**
 * Converts each cart item into a print line holding Qty, name (with discount, take-away and
 * voucher notes), modifiers, remark, unit, promotion text, total, price and, outside Thailand, a
 * barcode. Promotion-only items have their name, Qty, price and total replaced. The result also
 * carries one tax rate and tax name for the whole receipt.
 */
fun Map<String, Any?>.setupGuestCheckProduct(): HashMap<String, Any?> {
    val cartArrItems = this["products"].checkArrayList().removePromotion(true)
    val itemsArray: ArrayList<HashMap<String, Any?>> = ArrayList()
    var taxRate = ""
    var tax_name = ""
    for (z in cartArrItems.indices) {
        val item = cartArrItems[z].checkHashMap()
        val product: HashMap<String, Any?> = HashMap()
        val disType = item["discount_type"].checkString("-1")
        var product_name = item["product_name"].checkString()
        val variationName = item.getvariationString(false)
        val item_unit = item["item_unit"].checkString()
        val remarkTxt = item["remark"].checkString()
        // A positive "QTY" takes precedence over "product_qty". The same test sets isTemp, which
        // switches the tax and take-away reads to their temp_ fields.
        val qty: Double = if (item["QTY"].anyDouble() > 0.0) item["QTY"].anyDouble()
        else {
            item["product_qty"].anyDouble()
        }
        val isTemp = item["QTY"].anyDouble() > 0.0

        val product_price = item["product_price"].anyDouble()

        val net_price = item["product_net_price"].anyDouble()
        // Tax inclusivity is read from the app settings once per item, and every later price step
        // branches on it.
        val cheTaxInclusive = cheTaxInclusive(getAppSettingdataInJSON())
        val dataAFterPromotion = HelperClass.getdataAfterPromtion(item, true, false, true, isTemp, cheTaxInclusive)
        val promArr = dataAFterPromotion["promArr"].checkArrayList()
        val discountAmt = dataAFterPromotion["afterProPrice"].anyDouble()
        val isDiscountPro = dataAFterPromotion["disCountPrice"].anyDouble()
        val isOnlyPromotion: Boolean = dataAFterPromotion["isShowDis"].checkBoolean()
        val buyxgetyQTY = dataAFterPromotion["buyxgetyQTY"].anyDouble()
        var taxValue = 0.0
        // The per-item tax is only added back into printed prices when prices are tax-inclusive;
        // otherwise it stays 0.
        if (cheTaxInclusive) {
            taxValue = if (isTemp) {
                item["temp_tax_value"].anyDouble()
            } else {
                item["tax_value"].anyDouble()
            }
        }
        val takeAwayCharge = item["per_item_takeaway_charge"].anyDouble()

        val takeAwayChargePP = (if (isTemp) {
            item["temp_per_item_takeaway_charge"].anyDouble()
        } else {
            item["per_item_takeaway_charge"].anyDouble()
        }) / qty

        val takeAwayChargePP_value = takeAwayChargePP.roundingAnyDouble()

        var isShowDiscountPromtion = ""

        // The discount label depends on the type. Type "1" prints the fixed discount amount. Type
        // "0" is a percentage of the after-promotion price plus per-unit take-away on the non-free
        // quantity. Example: afterProPrice 20, take-away 4 over qty 2, no buy-x-get-y, discount 10
        // gives (20 + 2*2) / 100 * 10 = 2.4 off. Any other type gives no label.
        isShowDiscountPromtion = if (disType.isNotEmpty() && disType != "-1") {
            if (item["discount_type"].checkString() == "1") {
                "${item["discount"].anyDouble().RoundingWithComma()} off"
            } else {
                if (item["discount_type"].checkString() == "0") {
                    "${((discountAmt + (item["per_item_takeaway_charge"].anyDouble() / qty) * (qty - buyxgetyQTY)) / 100 * item["discount"].anyDouble()).RoundingWith2Decimal().RoundingWithComma()} off"
                } else {
                    ""
                }
            }
        } else {
            ""
        }
        if (isShowDiscountPromtion.isNotEmpty()) {
            product_name += "($isShowDiscountPromtion)"
        }
        // Barcodes are printed as "ITEM # code" for every account except Thailand ones.
        if (!isThailandAC()) {
            if (item["item_barcode"].checkString().isNotEmpty()) {
                product["barcode"] = "ITEM # " + item["item_barcode"].checkString()
            }
        }
        // Take-away items get a suffix, followed by the full take-away charge when it is above
        // zero.
        if (item["is_take_away"].checkString() == "1") {
            product_name += " - " + StringFile.take_away_txt
            if (takeAwayCharge > 0.0) {
                product_name += "(" + takeAwayCharge.RoundingWithComma() + ")"
            }

        }
        product["Qty"] = qty.toString()
        // For tax-inclusive prices this is the tax per unit, which is added to unit amounts below;
        // otherwise it is zero.
        var vartiationPrice = if (cheTaxInclusive) {
            taxValue.div(qty)
        } else {
            0.0
        }

        //Voucher calculation
        var voucherAMT = ""

        val voucherData = item["voucher_data"].checkArrayList()

        for (v in voucherData) {
            val vitem = v.checkHashMap()

            val voucherQTY = vitem["qty"].anyDouble()

            // Each voucher shows its quantity times the tax-inclusive unit price. Example:
            // product_price 30 and tax 3 over qty 3 give a unit price of (30 + 1*3) / 3 = 11, so a
            // one-piece voucher prints "- 11".
            voucherAMT += "(${vitem["voucher_name"].checkString()}: - ${((product_price.plus(vartiationPrice.times(qty))) / qty * voucherQTY).RoundingAny()})"
        }

        product["name"] = product_name + voucherAMT

        product["modifire_Name"] = variationName
        var product_promotionstxt = ""
        // Promotions other than combo/set/package bundles are listed one per line as "name:-
        // currency amount".
        for (x in promArr.indices) {
            val item = promArr[x].checkHashMap()
            if (item["discount_type"].checkString() != DiscountType.combo_set_package_bundle) {
                val amount = item["amount"].RoundingWithComma()
                if (product_promotionstxt.isNotEmpty()) {
                    product_promotionstxt += ("\n")
                }
                product_promotionstxt = product_promotionstxt + "${item["name"]}:- ${CommonUtils.currencySign} $amount"
            }

        }
        if (remarkTxt.isNotEmpty()) {
            product["remark"] = StringFile.Note_col_txt + " " + remarkTxt
        } else {
            product["remark"] = ""
        }
        product["item_unit"] = item_unit
        product["product_promotionstxt"] = product_promotionstxt
        // With isShowDis set, the total is the discounted price (when the item has a discount
        // type) or the after-promotion price (when it does not), plus take-away. Otherwise it is
        // the line price plus take-away plus the tax-inclusive addition for the whole quantity.
        if (isOnlyPromotion) {
            if (item["discount_type"].checkString().isNotEmpty() && item["discount_type"].checkString() != "-1") {
                product["total"] = (isDiscountPro + takeAwayCharge).Roundvalue2F()
            } else {
                product["total"] = (discountAmt + takeAwayCharge).Roundvalue2F()
            }
        } else {
            product["total"] = (product_price + takeAwayCharge + vartiationPrice * qty).Roundvalue2F()
        }

        // A promotion-only row replaces the values above. Its quantity falls back to 1 when
        // "prom_qty" is not positive, its price is the discount spread over that quantity, and a
        // bundle of one piece is flagged so that its quantity is hidden.
        if (item["isOnlyPromotion"].checkBoolean()) {
            product["name"] = item["promtionName"].checkString()
            var promqty = item["prom_qty"].anyDouble()
            if (promqty <= 0.0) {
                promqty = 1.0
            }
            if (item["discount_type"].checkString() == DiscountType.combo_set_package_bundle && promqty <= 1.0) {
                product["isNotShowPromoQTY"] = true
            }

            product["Qty"] = promqty
            product["price"] = (item["disCountPrice"].anyDouble() / promqty).RoundingAny()
            product["total"] = item["disCountPrice"].checkString().addRemoveMinus()
        }

        // The first item with a positive tax_rate sets the receipt's tax. If that item has none,
        // getTaxData fills in a value in the same pass, and once any rate is set the later items
        // are not examined.
        if (taxRate.isEmpty()) {
            if (item["tax_rate"].anyDouble() > 0.0) {
                taxRate = item["tax_rate"].checkString()
                tax_name = item["tax_name"].checkString()
            }
        }
        if (taxRate.isEmpty()) {
            val taxData = item.getTaxData()
            taxRate = taxData["tax_rate"].checkString()
            tax_name = taxData["tax_name"].checkString()
        }

        // For unit-priced, tax-inclusive items the per-unit addition is recomputed as the
        // take-away tax plus the remaining tax per unit. This runs after the total is set, so only
        // "price" uses the new value.
        if (item["item_unit"].checkString().isNotEmpty() && cheTaxInclusive) {
            val takeAwayTax = takeAwayCharge.taxCal(taxRate.anyDouble())
            vartiationPrice = takeAwayTax + (taxValue - takeAwayTax) / qty
        }
        product["price"] = (net_price + vartiationPrice).Roundvalue2F()

        itemsArray.add(product)
    }

    return hashMapOf("array_cart" to itemsArray, "tax_rate" to taxRate, "tax_name" to tax_name)
}

@JvmName("getSelectedBranchPrefOf")
fun getSelectedBranchPref(any: Any?): HashMap<String, Any?> = any.getSelectedBranchPref()

/**
 * The receiver is ignored; the selected-branch preference string is parsed with
 * CommonUtils.convertStringToJson and the result is returned.
 */
fun Any?.getSelectedBranchPref(): HashMap<String, Any?> {
    val branchStr = Preferences.getPreference(App.context, Consts.PREF_SELECTED_BRANCHDATA)
    val str = CommonUtils.convertStringToJson(branchStr)
    return str
}

/**
 * Returns a column width in characters. totalSize is 31 (BLE) or 48 for the normal font, and 42 or
 * 64 otherwise. Reference widths out of maxWidth are scaled to totalSize with integer division.
 * For BLE, normal font and no isUnitBy: type 1 gives 31 - (10 + 4) = 17, type 2 gives 31 - (6 + 4
 * + 6) = 15, and type 3 gives 31 * 28 / 100 = 8. Any other type gives 0.
 */
fun Any.getNameSize(type: Int, isBLe: Boolean, isNormalFont: Boolean, isUnitBy: Boolean = false): Int {
    val totalSize = if (isNormalFont) if (isBLe) 31 else 48 else if (isBLe) 42 else 64
    val maxWidth = if (isBLe) 42 else 64
    val unitWidth = if (isBLe) {
        if (isUnitBy) 9 else 7
    } else {
        if (isUnitBy) 13 else 7
    }
    return when (type) {
        1 -> {
            // Step by step: 1400 / 42 = 33, then 33 * 31 / 100 = 10 characters. The order of the
            // integer divisions matters, because each one truncates.
            val qtySize = 1400 / maxWidth * totalSize / 100
            totalSize - (qtySize + unitWidth * 100 / maxWidth * totalSize / 100)
        }

        2 -> {
            val columnSize = (if (isBLe) 9 else 18) * 100 / maxWidth * totalSize / 100
            totalSize - (columnSize + unitWidth * 100 / maxWidth * totalSize / 100 + columnSize)
        }

        3 -> {
            totalSize * ((if (isBLe) 12 else 20) * 100 / maxWidth) / 100
        }

        else -> {
            0
        }
    }

}

/**
 * Wraps text into lines whose width, measured as the size of ConfigCharSet.charset of the text,
 * does not exceed maxCount. Each finished line is padded with spaces to maxCount. Tabs are
 * removed, and a "\n" ends the current line and is dropped. The character that overflows starts
 * the next line, and with isAddSpace every line starts with a space.
 */
fun Any.getObject(maxCount: Int, txt: String, isble: Boolean = false, isAddSpace: Boolean = false): ArrayList<Any> {

    val txt1 = txt.replace("\t", "").varSpace(isAddSpace)
    var txt2 = ""

    val arr = txt1.toCharArray()
    var bleExstraLenght = 0
    val arrPrintTxt = ArrayList<Any>()
    var isBle = false
    isBle = isble
    for (i in arr.indices) {
        val item = arr[i]
        val tempTxt = txt2 + item
        if (isBle) {
            bleExstraLenght += containsOnlyLetters(item.toString(), 1.0)
        }

        // wide characters take extra room on BLE printers
        val spaceSet = DecimalFormat("#", decimalFormatType())
        // Each counted wide character adds 0.7 of a column on BLE printers, rounded by the "#"
        // pattern. Three wide characters give 2.1, which becomes 2 extra columns.
        val value = spaceSet.format(bleExstraLenght * 0.70).toInteger()

        if (ConfigCharSet.charset(tempTxt).size + value <= maxCount && item.toString() != "\n") {
            txt2 += item
        } else {
            // A break with nothing pending adds no line, so a "\n" right after a break does not
            // print an empty row.
            if (ConfigCharSet.charset(txt2).isNotEmpty()) {

                val freeSpace = maxCount - (ConfigCharSet.charset(txt2).size + value)
                if (freeSpace > 0) {
                    for (i1 in 0 until freeSpace) {
                        txt2 += " "
                    }
                }
                arrPrintTxt.add(txt2)
                bleExstraLenght = 0
            }
            val newstr = item.toString().replace("\n", "")
            txt2 = newstr.varSpace(isAddSpace)
        }

    }

    if (txt2.isNotEmpty()) {
        // For the final line, the wide-character count is taken over the whole remaining text
        // rather than carried over from the loop.
        if (isBle) {
            bleExstraLenght = containsOnlyLetters(txt2, 1.0)
        }
        val spaceSet = DecimalFormat("#", decimalFormatType())
        val value = spaceSet.format(bleExstraLenght * 0.70).toInteger()

        val freeSpace = maxCount - (ConfigCharSet.charset(txt2).size + value)

        if (freeSpace > 0) {
            for (i in 0 until freeSpace) {
                txt2 += " "
            }
        }
        arrPrintTxt.add(txt2)
    }
    return arrPrintTxt
}

/**
 * Counts the characters that containsChineseCharacters, containsJpaniceChareter or checkOtherWord
 * accept, checking one character at a time. An empty input gives 0.
 */
fun containsOnlyLetters(input: String, spcae: Double): Int {
    var isContailVietnameChar: Boolean
    var vietnamWordCount = 0
    for (i in input.indices) {
        val c = input[i]
        isContailVietnameChar = c.toString().containsChineseCharacters()
        if (!isContailVietnameChar) {
            isContailVietnameChar = c.toString().containsJpaniceChareter()
            if (!isContailVietnameChar) {
                isContailVietnameChar = c.toString().checkOtherWord()
            }

        }
        if (isContailVietnameChar) {
            vietnamWordCount++
        }
    }
    return vietnamWordCount
}

fun Any.IsSingapore(receiver: Any): Boolean = receiver.IsSingapore()

/**
 * The receiver plays no part; the result comes only from IsSingaporeAC().
 */
fun Any.IsSingapore(): Boolean {
    return IsSingaporeAC()
}


@JvmName("isSGAccountOf")
fun isSGAccount(dic: Map<String, Any?>): Boolean = dic.isSGAccount()

/**
 * Reads the "isSG" flag that setOtherParamsSetup stores in otherData, not the live account
 * setting.
 */
fun Map<String, Any?>.isSGAccount(): Boolean {
    return this["isSG"].checkBoolean()
}

fun String.varSpace(isAddSpace: Boolean = true): String {
    return if (isAddSpace) " $this" else this
}

@JvmName("removeDecimalOf")
fun removeDecimal(text: String): String = text.removeDecimal()

fun String.removeDecimal(): String {
    return if (isNotEmpty() && toDouble().rem(1) == 0.0) {
        toInteger().toString()
    } else {
        this
    }
}

fun calculateHeight(textView: TextView): Int = textView.calculateHeight()

/**
 * Measures the pixel height the text would take when laid out at a fixed width of 576 px (API 28
 * and up) or 572 px (below that). It uses the view's text size, typeface, line spacing and
 * include-padding. Fallback line spacing is only set on API 28 and up.
 */
fun TextView.calculateHeight(text: CharSequence = this.text): Int {
    // Only gravity exactly equal to CENTER or END changes the alignment. Combined values such as
    // CENTER_HORIZONTAL or END|TOP fall back to ALIGN_NORMAL.
    val layoutAlignment = when (gravity) {
        Gravity.CENTER -> Layout.Alignment.ALIGN_CENTER
        Gravity.END -> Layout.Alignment.ALIGN_OPPOSITE
        else -> Layout.Alignment.ALIGN_NORMAL
    }
    val textPaint = Paint().apply {
        textSize = this@calculateHeight.textSize
        typeface = this@calculateHeight.typeface
    }

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        textPaint.getTextBounds(text, 0, text.length, Rect())
    }
    val staticLayout = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            StaticLayout.Builder
                .obtain(text, 0, text.length, TextPaint(textPaint), 576)
                .setLineSpacing(lineSpacingExtra, lineSpacingMultiplier)
                .setAlignment(layoutAlignment)
                .setUseLineSpacingFromFallbacks(true)
                .setIncludePad(true)
                .build()
        } else {
            StaticLayout.Builder
                .obtain(text, 0, text.length, TextPaint(textPaint), 572)
                .setLineSpacing(lineSpacingExtra, lineSpacingMultiplier)
                .setAlignment(layoutAlignment)
                .setIncludePad(true)
                .build()
        }
    } else {
        StaticLayout(
            text,
            TextPaint(textPaint),
            572,
            layoutAlignment,
            lineSpacingMultiplier,
            lineSpacingExtra,
            true
        )
    }
    return staticLayout.height
}

@JvmName("getPrintLineRawDataOf")
fun getPrintLineRawData(context: Context): ByteArray = context.getPrintLineRawData()

/**
 * Draws R.drawable.iminline at 640 × 20 into a bitmap only 4 rows tall on iMin devices and 5 rows
 * elsewhere, so only the top rows of the drawable are kept. The pixels are then turned into raster
 * bytes by PrintDiskImagefile. A missing drawable leaves a transparent bitmap whose pixels are all
 * zero, so no dots are printed.
 */
fun Context.getPrintLineRawData(): ByteArray {

    val drawable = ContextCompat.getDrawable(this, R.drawable.iminline)

    // A drawable that is not opaque needs the alpha channel of ARGB_8888; opaque ones fit in
    // RGB_565.
    val config =
        if (drawable?.opacity != PixelFormat.OPAQUE) Bitmap.Config.ARGB_8888 else Bitmap.Config.RGB_565

    val h: Int = if (isIminDevice()) {
        4
    } else {
        5
    }

    val bitmap = Bitmap.createBitmap(640, h, config)
    val canvas = Canvas(bitmap)

    drawable?.setBounds(0, 0, 640, 20)
    drawable?.draw(canvas)

    val iWidth = bitmap.getWidth()
    val iHeight = bitmap.getHeight()

    val pixels = IntArray(iWidth * iHeight)

    bitmap.getPixels(pixels, 0, iWidth, 0, 0, iWidth, iHeight)

    return PrintDiskImagefile(pixels, iWidth, iHeight)


}

// Builds an ESC/POS raster bit image (GS v 0) from the pixels
fun Any?.PrintDiskImagefile(pixels: IntArray, iWidth: Int, iHeight: Int): ByteArray {
    var offset = 0
    var k = 0
    // w is the number of bytes per row, rounded up. A width of 10 px gives w = 2 with rowremain 2,
    // and 640 px gives 80 bytes with rowremain 0. The buffer is w * h bytes plus the 8-byte
    // header.
    var w: Int = iWidth / 8
    var h: Int = iHeight

    val rowremain = iWidth % 8
    if (rowremain > 0) w++
    val data = ByteArray(w * h + 8)

    // The header is GS 'v' '0', a mode byte of 0, then the width in bytes and the height in dots,
    // each as a low/high byte pair. A width of 80 bytes gives xL = 80 and xH = 0.
    data[offset++] = 0x1d
    data[offset++] = 'v'.code.toByte()
    data[offset++] = '0'.code.toByte()
    data[offset++] = 0.toByte()
    data[offset++] = (w % 256).toByte() //xL
    data[offset++] = (w / 256).toByte() // xH
    data[offset++] = (h % 256).toByte() // yL
    data[offset++] = (h / 256).toByte() // yH

    var value = 0
    // Each pixel is read as an ARGB int. Opaque white is -1 and is never printed. Opaque colours
    // with alpha from 0x80 up are negative, so for example opaque black (-16777216) sets a dot,
    // while transparent pixels (which are non-negative) do not.
    for (i in 0 until h) {
        // The first w - 1 bytes of a row each pack 8 pixels, left to right from the most
        // significant bit down.
        for (j in 0 until w - 1) {
            if (pixels[k++] < -1)
                value += 1 shl 7
            if (pixels[k++] < -1) value += 1 shl 6
            if (pixels[k++] < -1) value += 1 shl 5
            if (pixels[k++] < -1) value += 1 shl 4
            if (pixels[k++] < -1) value += 1 shl 3
            if (pixels[k++] < -1) value += 1 shl 2
            if (pixels[k++] < -1) value += 1 shl 1
            if (pixels[k++] < -1) value += 1
            data[offset++] = value.toByte()
            value = 0
        }
        // The last byte of a row packs 8 pixels when the width divides by 8. Otherwise it packs
        // only the rowremain leftover pixels into its high bits, so a 10 px row puts pixels 8 and
        // 9 into bits 7 and 6.
        if (rowremain == 0) {
            for (j in 7 downTo 0) if (pixels[k++] < -1) value += 1 shl j
        } else {
            for (j in 0 until rowremain) if (pixels[k++] < -1) value += 1 shl 7 - j
        }

        data[offset++] = value.toByte()
        value = 0
    }
    return data
}

@JvmName("isArabicOrUrduLangOf")
fun isArabicOrUrduLang(any: Any?): Boolean = any.isArabicOrUrduLang()

/**
 * True only when the stored language code is "ar" or "urd"; any other code, or none, gives false.
 */
fun Any?.isArabicOrUrduLang(): Boolean {
    val LangCode: String? = Preferences.getPreference(App.context, Consts.LANGCODE)
    return if (LangCode == "ar" || LangCode == "urd") {
        true
    } else {
        //right to left false
        false
    }
}

/**
 * The receiver is a language code. A match with any of the five listed Consts.LANGUALGE_ values
 * turns on the graphic-print preference; any other code turns it off. isGraphicPrintEnabled only
 * reflects a language after this call has stored the flag.
 */
fun String.checkGraphicPrintAllow() {
    var arrGraphicPrint = arrayListOf(
        Consts.LANGUALGE_NEPAL,
        Consts.LANGUALGE_VIETNAME,
        Consts.LANGUALGE_ARABIC,
        Consts.LANGUALGE_URDU,
        Consts.LANGUALGE_THAI,
    )
    if (arrGraphicPrint.contains(this)) {
        enableGraphicPrint()
    } else {
        disableGraphicPrint()
    }
}

fun Any?.enableGraphicPrint() {
    Preferences.setPreference(App.context, Consts.PREF_GRAPHIC_PRINT_ENABLE, true)

}

fun Any?.disableGraphicPrint() {
    Preferences.setPreference(App.context, Consts.PREF_GRAPHIC_PRINT_ENABLE, false)
}

@JvmName("isGraphicPrintEnabledOf")
fun isGraphicPrintEnabled(any: Any?): Boolean = any.isGraphicPrintEnabled()

/**
 * Reads the flag that enableGraphicPrint and disableGraphicPrint write into preferences.
 */
fun Any?.isGraphicPrintEnabled(): Boolean {
    return Preferences.getPreference_boolean(App.context, Consts.PREF_GRAPHIC_PRINT_ENABLE)
}

/**
 * Renders the text in bold monospace, black on white, into a bitmap exactly the size of the text
 * bounds. The baseline sits at -bounds.top, so the tops of the glyphs touch the top edge. Empty
 * text has zero-width bounds, which makes Bitmap.createBitmap throw IllegalArgumentException.
 */
fun textToBitmapThai(text: String, textSize: Float): Bitmap {
    val paint = android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG)
    paint.textSize = textSize
    paint.color = android.graphics.Color.BLACK
    paint.typeface = Typeface.create(Typeface.MONOSPACE, Typeface.BOLD)
    val bounds = android.graphics.Rect()
    paint.getTextBounds(text, 0, text.length, bounds)
    val bitmap = android.graphics.Bitmap.createBitmap(bounds.width(), bounds.height(), android.graphics.Bitmap.Config.ARGB_8888)
    val canvas = android.graphics.Canvas(bitmap)
    canvas.drawColor(android.graphics.Color.WHITE)
    canvas.drawText(text, 0f, -bounds.top.toFloat(), paint)
    return bitmap
}
