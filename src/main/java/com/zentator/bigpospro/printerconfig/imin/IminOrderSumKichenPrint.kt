/*
 * Prints kitchen order tickets and order summaries on an iMin printer connected over Bluetooth.
 * init opens the printer and either sends pre-rendered graphic pages for Arabic or Urdu, or builds
 * a text ticket through printForIminKitchenOrderSumm. That method walks the promotion-free product
 * list and, for each entry, prints header blocks (table or queue/tag, invoice, date, pax,
 * terminal, update/delete banner) and then product lines through setBleProductDeatil. The helpers
 * read state kept on the object: the printer handle, the paper width flag, the separator line
 * bytes, settingData, otherData and isPrintHeader, all filled during init. The
 * kitchen_order_format setting decides whether headers repeat and where the paper is cut, and the
 * printer is released at the end of both paths.
 */
package com.zentator.bigpospro.printerconfig.imin

import android.bluetooth.BluetoothDevice
import android.content.Context

import com.zentator.bigpospro.base.App
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.Consts
import com.zentator.bigpospro.global.Preferences
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.helpers.config.getSettingDataInJSON
import com.zentator.bigpospro.helpers.config.addProcessedBY
import com.zentator.bigpospro.helpers.config.QueTagKitchenPrintHeader
import com.zentator.bigpospro.helpers.config.checkBoolean
import com.zentator.bigpospro.helpers.config.toInteger
import com.zentator.bigpospro.helpers.config.StringFormater
import com.zentator.bigpospro.helpers.config.anyDouble
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.checkArrayList
import com.zentator.bigpospro.helpers.config.removePromotionForKOT
import com.zentator.bigpospro.helpers.config.removePromotion
import com.zentator.bigpospro.helpers.config.Rounding3
import com.zentator.bigpospro.helpers.config.getVariationStringForPrintByRow
import com.zentator.bigpospro.helpers.config.getvariationString
import com.zentator.bigpospro.printerconfig.isArabicOrUrduLang
import com.zentator.bigpospro.printerconfig.getPrintLineRawData
import com.zentator.bigpospro.printerconfig.removeDecimal
import com.zentator.bigpospro.printerconfig.isSGAccount
import com.zentator.bigpospro.printerconfig.othergraphic.OtherGraphicKitchenOrderSummerryPrint
import com.imin.printerlib.IminPrintUtils

/**
 * Being an object, every print shares one set of fields, so two prints running at once would
 * overwrite each other's printer handle and settings.
 */
object IminOrderSumKichenPrint {
    /**
     * Assigned only in init; calling any print helper before init throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mIminPrintUtils: IminPrintUtils
    /**
     * True only when init received paperFormat 0; it picks the larger text sizes (for example 40
     * against 30 for banners) and removes the paper feed around separator lines.
     */
    var paperSize80mm = true
    /**
     * Raw bytes of the separator line, set on the text path in init before any call to
     * getTextLineImin needs them.
     */
    lateinit var linePrint: ByteArray
    val NORMAL = 0
    val BOLD = 1
    val left = 0
    val center = 1
    val right = 2
    /**
     * Replaced on every text print, either from printerData or from the stored JSON settings.
     */
    var settingData = HashMap<String, Any?>()
    var otherData = HashMap<String, Any>()
    /**
     * True when kitchen_order_format is "1" or "2", which makes the header blocks print again for
     * every product entry on kitchen tickets instead of only before the first.
     */
    private var isPrintHeader = false
    fun init(context: Context, device: BluetoothDevice, paperFormat: Int = 1, printerData: HashMap<String, Any>) {
        mIminPrintUtils = IminPrintUtils.getInstance(context)
        mIminPrintUtils.initPrinter(IminPrintUtils.PrintConnectType.BLUETOOTH, device);// 打开设备
        // The Arabic/Urdu path skips text commands entirely and sends each element produced by the
        // graphic renderer as raw bytes, then releases the printer itself.
        if (isArabicOrUrduLang(this)) {
            OtherGraphicKitchenOrderSummerryPrint.graphicKitchenReceipt(context, printerData).map {
                mIminPrintUtils.printerByte(it)
            }
            mIminPrintUtils.release()
        } else {
            // The page format is set before the text path starts, and the paper flag and separator
            // bytes must be ready before printForIminKitchenOrderSumm, because every helper reads
            // them.
            mIminPrintUtils.setPageFormat(paperFormat)
            paperSize80mm = paperFormat == 0
            linePrint = getPrintLineRawData(context)
            printForIminKitchenOrderSumm(printerData)
        }
    }


    /**
     * Prints the separator in bold, with a feed of 15 before and after it on the narrower paper
     * and no feed on 80mm, then restores normal style.
     */
    fun getTextLineImin() {
        mIminPrintUtils.setTextStyle(BOLD)
        mIminPrintUtils.printAndFeedPaper(if (paperSize80mm) 0 else 15);
        mIminPrintUtils.sendRAWData(linePrint);
        mIminPrintUtils.printAndFeedPaper(if (!paperSize80mm) 15 else 0);
        mIminPrintUtils.setTextStyle(NORMAL)
    }

    private fun printForIminKitchenOrderSumm(printerData: HashMap<String, Any>) {

        // otherData carries table, pax, terminal and delivery flags used by all the header
        // helpers.
        otherData = checkHashMap(printerData["otherData"])

        // setting data for ble
        var settingData1 = checkHashMap(printerData["settingData"])
        // An empty settings map in printerData falls back to the settings read from JSON.
        settingData = (settingData1.ifEmpty { getSettingDataInJSON(this) })
        isPrintHeader = arrayOf("1", "2").contains(settingData["kitchen_order_format"].checkString())
        val isOrderSummary = printerData["isOrderSummary"].checkBoolean()
        // Each pass of the loop below prints one product entry, preceded by its header blocks when
        // the header rule in the helpers allows it.
        if (printerData.size > 0) {
            // product data
            val productsArray = checkArrayList(printerData["products"])
            val productsWithOutPromoArray = productsArray.removePromotionForKOT()
            for (i in productsWithOutPromoArray.indices) {
                val isTagNumber = printerData["isTagNumber"].checkBoolean()
                val isQueue = printerData["isQueue"] as? Boolean ?: false
                // Dine-in tickets (not queue, not tag, not delivery) take the table header path;
                // every other ticket takes the queue/tag header branch below. Because delivery is
                // excluded here, setBleBrananchData prints only when table_name is non-empty.
                if (!isQueue && !isTagNumber && !otherData["isFoodDelivery"].checkBoolean()) {
                    // A non-empty tag_number is passed as a ready-made label line so that it
                    // prints under the table name.
                    setBleBrananchData(isOrderSummary, i, if (printerData["tag_number"].checkString().isNotEmpty()) StringFile.tag_number_txt + " : " + printerData["tag_number"].checkString() else "")
                    mIminPrintUtils.setAlignment(left);
                    // INVOICE AND DATE PRINT
                    if (i == 0 || (isPrintHeader && !isOrderSummary)) {
                        val invoiceNumber = printerData["invoice_number"].checkString()
                        if (invoiceNumber.isNotEmpty()) {
                            val tempNumber = invoiceNumber.toIntOrNull()

                            // A positive numeric invoice shorter than ten characters is
                            // zero-padded by the %010d pattern, so 123 becomes 0000000123;
                            // non-numeric values print unchanged, while a numeric value that is
                            // not positive leaves the number empty.
                            val formattedNumber = if (tempNumber != null && invoiceNumber.toInteger() > 0) {
                                if (invoiceNumber.length < 10) {
                                    StringFormater(this, "%010d", invoiceNumber.toInteger())
                                } else {
                                    invoiceNumber.checkString()
                                }
                            } else if (tempNumber == null) {
                                invoiceNumber.checkString()
                            } else {
                                ""
                            }
                            val str = if (otherData["isFoodDelivery"].checkBoolean())
                                StringFile.order_id_txt + " " + formattedNumber
                            else
                                StringFile.invoice_No_col_txt + " " + formattedNumber
                            mIminPrintUtils.printText(str+"\n")
                        }

                        val addProcessedBy = addProcessedBY(otherData)
                        if (addProcessedBy.isNotEmpty()) mIminPrintUtils.printText("$addProcessedBy\n")
                        val dateLine = StringFile.date_col_txt + " " + CommonUtils.getCurrentdatetimeformatWitA_P() + "\n"
                        mIminPrintUtils.printText(dateLine)
                    }

                    // PAX INFORMATION
                    setBlePaxData(isOrderSummary, i)
                } else if (i == 0 || (isPrintHeader && !isOrderSummary)) {
                    // QUEUE / TAG HEADER
                    mIminPrintUtils.setAlignment(center);
                    // Only order summaries carry the large bold title; kitchen tickets may instead
                    // receive two blank lines when the extra-margin preference is on.
                    if (isOrderSummary) {
                        mIminPrintUtils.setTextStyle(BOLD)
                        mIminPrintUtils.setTextSize(if (paperSize80mm) 40 else 30)
                        mIminPrintUtils.printText(StringFile.Order_Summary_txt + "\n", 1)
                        mIminPrintUtils.setTextSize(if (paperSize80mm) 25 else 20)
                        mIminPrintUtils.setTextStyle(NORMAL)
                    }
                    if (Preferences.getPreference_boolean(App.context, Consts.IS_PRINT_EXTRA_MARGIN) && !isOrderSummary) {
                        mIminPrintUtils.printText("\n")
                        mIminPrintUtils.printText("\n")
                    }
                    // Delivery orders omit the large queue/tag header but still get invoice, date
                    // and pax lines.
                    if (!otherData["isFoodDelivery"].checkBoolean()) {
                        mIminPrintUtils.setTextSize(if (paperSize80mm) 40 else 30)
                        mIminPrintUtils.printText(QueTagKitchenPrintHeader(printerData), 1)
                    }
                    mIminPrintUtils.setTextSize(if (paperSize80mm) 25 else 20)
                    mIminPrintUtils.setTextStyle(NORMAL)
                    mIminPrintUtils.printText("\n")
                    mIminPrintUtils.setAlignment(left);

                    // INVOICE AND DATE PRINT
                    val invoiceNumber = printerData["invoice_number"].checkString()
                    if (invoiceNumber.isNotEmpty()) {
                        val tempNumber = invoiceNumber.toIntOrNull()

                        val formattedNumber = if (tempNumber != null && invoiceNumber.toInteger() > 0) {
                            if (invoiceNumber.length < 10) {
                                StringFormater(this, "%010d", invoiceNumber.toInteger())
                            } else {
                                invoiceNumber.checkString()
                            }
                        } else if (tempNumber == null) {
                            invoiceNumber.checkString()
                        } else {
                            ""
                        }
                        val str = if (otherData["isFoodDelivery"].checkBoolean())
                            StringFile.order_id_txt + " " + formattedNumber
                        else
                            StringFile.invoice_No_col_txt + " " + formattedNumber
                        mIminPrintUtils.printText(str+"\n")
                    }

                    val addProcessedBy = addProcessedBY(otherData)
                    if (addProcessedBy.isNotEmpty()) mIminPrintUtils.printText("$addProcessedBy\n")
                    val dateLine = StringFile.date_col_txt + " " + CommonUtils.getCurrentdatetimeformatWitA_P() + "\n"
                    mIminPrintUtils.printText(dateLine)

                    // This branch reads the pax count from printerData's number_of_pax, whereas
                    // the table path reads pax from otherData, and it prints only values above
                    // zero.
                    val numberOfPax = printerData["number_of_pax"].checkString()
                    if (numberOfPax.isNotEmpty() && numberOfPax.anyDouble() > 0.0) {
                        mIminPrintUtils.printText(StringFile.pax_col_txt + "  " + numberOfPax + "\n")
                    }
                }

                // TERMINAL DATA
                setBleTreminalData(isOrderSummary, i,printerData)

                // With format "1" on a kitchen ticket, each entry of the product list is treated
                // as a group of products printed one after another. When the entry yields no list,
                // the entry itself is printed as a single product, cut after it.
                if (settingData["kitchen_order_format"].checkString() ==  "1" && !isOrderSummary) {
                    var tempProductArray = arrayListOf<HashMap<String, Any>>()
                    if ((productsWithOutPromoArray.size > i)) {
                        // The entry is expected to be a nested product list, and its promotion
                        // lines are stripped before printing.
                        tempProductArray = ArrayList(checkArrayList(productsWithOutPromoArray[i]).removePromotion())
                    }
                    if (tempProductArray.isNotEmpty()) {
                        for (j in 0 until tempProductArray.size) {
                            setBleProductDeatil(tempProductArray, i = j) // product details
                        }
                    } else {
                        // Prints the bare entry as a one-item list at index 0, so
                        // setBleProductDeatil treats it as the last item and cuts after it.
                        setBleProductDeatil(arrayListOf(productsWithOutPromoArray[i]), i = 0)
                    }
                } else {
                    // Outside format "1", each outer iteration prints exactly the product at index
                    // i of the full list, and the last index triggers the final cut.
                    setBleProductDeatil(productsWithOutPromoArray, isOrderSummary, i)
                }

            }
        }
        // The printer is released after the loop, including when printerData is empty.
        mIminPrintUtils.release()
    }

    /**
     * Prints the table name in the large size and, below it, the tag label when one was given;
     * nothing prints when the table name is empty and the order is not a delivery.
     */
    private fun setBleBrananchData(isOrderSummary :Boolean, i: Int,tagNumber:String) {
        if (i == 0 || (isPrintHeader && !isOrderSummary)) {
            val tableName = otherData["table_name"].checkString()
            if (tableName.isNotEmpty() || otherData["isFoodDelivery"].checkBoolean()) {
                mIminPrintUtils.setAlignment(center);
                if (isOrderSummary) {
                    mIminPrintUtils.setTextStyle(BOLD)
                    mIminPrintUtils.setTextSize(if (paperSize80mm) 40 else 30)
                    mIminPrintUtils.printText(StringFile.Order_Summary_txt + "\n", 1)
                    mIminPrintUtils.setTextSize(if (paperSize80mm) 25 else 20)
                    mIminPrintUtils.setTextStyle(NORMAL)
                    mIminPrintUtils.printText("\n")
                }
                if (Preferences.getPreference_boolean(App.context, Consts.IS_PRINT_EXTRA_MARGIN) && !isOrderSummary) {
                    mIminPrintUtils.printText("\n")
                    mIminPrintUtils.printText("\n")
                }
                mIminPrintUtils.setTextSize(if (paperSize80mm) 40 else 30)
                mIminPrintUtils.printText(StringFile.table_txt + " : " + otherData["table_name"].checkString(), 1)
                if (tagNumber .isNotEmpty()) mIminPrintUtils.printText(tagNumber, 1)
                mIminPrintUtils.setTextSize(if (paperSize80mm) 25 else 20)
                mIminPrintUtils.setTextStyle(NORMAL)
                mIminPrintUtils.printText("\n")
            }
        }
    }

    /**
     * Prints the pax line only on header iterations and only for a value above zero.
     */
    private fun setBlePaxData(isOrderSummary :Boolean, i: Int) {
        if (i == 0 || (isPrintHeader && !isOrderSummary)) {
            if (otherData["pax"].checkString().isNotEmpty()) {
                val pax = otherData["pax"].checkString()
                if (pax.toDouble() > 0) {
                    mIminPrintUtils.printText(StringFile.pax_col_txt + " " + pax + "\n")
                }
            }
        }
    }

    /**
     * After the optional terminal line it always prints a separator, then a centred banner for
     * type 2 (deleted items) or type 1 (updated items) framed by a second separator; other types
     * get no banner.
     */
    private fun setBleTreminalData(isOrderSummary :Boolean, i: Int, printerData: HashMap<String, Any>) {
        if (i == 0 || (isPrintHeader && !isOrderSummary)) {
            if (otherData["terminal_name"].checkString().isNotEmpty()) {
                mIminPrintUtils.printText(StringFile.Terminal_Name_col_txt + " " + otherData["terminal_name"].checkString() + "\n")
            }
            getTextLineImin()
            mIminPrintUtils.setTextSize(if (paperSize80mm) 25 else 20)
            if (printerData["type"].toInteger() == 2) {
                mIminPrintUtils.setAlignment(center);
                mIminPrintUtils.setTextSize(if (paperSize80mm) 40 else 30)
                mIminPrintUtils.printText(StringFile.DELETED_ITEMS_txt, 1)
                mIminPrintUtils.setTextSize(if (paperSize80mm) 25 else 20)
                mIminPrintUtils.setTextStyle(NORMAL)
                getTextLineImin()
                mIminPrintUtils.setTextSize(if (paperSize80mm) 25 else 20)

            } else if (printerData["type"].toInteger() == 1) {
                mIminPrintUtils.setAlignment(center);
                mIminPrintUtils.setTextSize(if (paperSize80mm) 40 else 30)
                mIminPrintUtils.printText(StringFile.UPDATE_ITEMS_txt, 1)
                mIminPrintUtils.setTextSize(if (paperSize80mm) 25 else 20)
                mIminPrintUtils.setTextStyle(NORMAL)
                getTextLineImin()
                mIminPrintUtils.setTextSize(if (paperSize80mm) 25 else 20)
            }
            mIminPrintUtils.setAlignment(left);
        }
    }
    /**
     * Prints one product as large quantity-plus-name text, then variations and remark in a medium
     * size, then decides the spacing or the cut from the format, the summary flag and whether i is
     * the last index.
     */
    private fun setBleProductDeatil(productsArray:  ArrayList<HashMap<String,Any>>, isOrderSummary: Boolean = false, i: Int) {

        val product   = checkHashMap(productsArray[i])
        // The quantity defaults to "1", is rounded to three places with the decimal part removed,
        // and is followed by item_unit or, when that is empty, unit_name.
        var product_qty = checkString(product["product_qty"], "1").Rounding3().removeDecimal()
        product_qty += if (product["item_unit"].checkString().isEmpty())  product["unit_name"].checkString() else product["item_unit"].checkString()

        product_qty += "  "
        // product_name is preferred over name, and the quantity text is prefixed to either one.
        var product_name = if (product["product_name"].checkString().isEmpty()) product_qty + product["name"].checkString() else product_qty + product["product_name"].checkString()
        // The promotion suffix appears only for SG accounts on products that still carry
        // promotionData.
        product_name += if (checkArrayList(product["promotionData"]).size > 0 && isSGAccount(otherData))   " -PROMO" else ""
        product_name = if (product["is_take_away"].checkString() == "1") "$product_name - " + StringFile.take_away_txt else "$product_name"


        mIminPrintUtils.setTextSize(if (paperSize80mm) 45 else 35)
        mIminPrintUtils.printText(product_name, 1);

        // Medium size for details: on the narrower paper 30, or 35 for SG accounts; on 80mm 38, or
        // 45 for SG accounts.
        mIminPrintUtils.setTextSize(if (!paperSize80mm) (if (!isSGAccount(otherData)) 30 else 35) else (if (!isSGAccount(otherData)) 38 else 45));


        // The preference chooses between variations laid out one per row and the single-string
        // form.
        val tempvariationString = if (Preferences.getPreference_boolean(App.context, Consts.PRINT_VARIANT_BY_ROW))
            product.getVariationStringForPrintByRow() else product.getvariationString()

        if (tempvariationString.trim().isNotEmpty()) mIminPrintUtils.printText(tempvariationString, 1);


        if (product["remark"].checkString().isNotEmpty()) mIminPrintUtils.printText(StringFile.Note_col_txt + " " + product["remark"].checkString(), 1)

        mIminPrintUtils.setTextSize(if (paperSize80mm) 25 else 20);
        mIminPrintUtils.setTextStyle(NORMAL);

        // Set to 2 once format "2" has already cut after this product, which stops a second cut
        // below.
        var isNextPrintRequire = 0
        // Traced cases: format "2" tickets feed and cut after every product; other non-"1" tickets
        // only add a blank line before the last product; format "1" tickets and summaries print a
        // blank line here only on the last item.
        if ((settingData["kitchen_order_format"].checkString() != "1" && !isOrderSummary) || i != productsArray.size - 1) {
            if (settingData["kitchen_order_format"].checkString() == "2" && !isOrderSummary) {
                mIminPrintUtils.printText("\n");
                mIminPrintUtils.printAndFeedPaper(100)
                mIminPrintUtils.partialCut()
                isNextPrintRequire = 2
            }
        } else {
            mIminPrintUtils.printText("\n");
        }
        // The last item gets a 100-dot feed and a partial cut unless format "2" already cut; every
        // other item ends with a blank line.
        if (productsArray.size == i + 1 && isNextPrintRequire == 0) {
            mIminPrintUtils.printAndFeedPaper(100)
            mIminPrintUtils.partialCut()
        } else {
            mIminPrintUtils.printText("\n");
        }

    }
}
