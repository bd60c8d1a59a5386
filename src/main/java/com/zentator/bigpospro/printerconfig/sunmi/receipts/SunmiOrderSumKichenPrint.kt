/*
 * Prints a kitchen order ticket or an order summary on a Sunmi printer from a map of order data.
 * initWithPrint is the entry point: it sets up the shared SunmiPrintHelper, then either streams
 * pre-rendered graphic bytes for Arabic or Urdu, or sets the paper width and base font size and
 * walks the products here. The walk prints a header (a branch block or a queue/tag block, then
 * invoice, staff, date, pax, terminal and a change banner) before the first entry. It repeats that
 * header before every entry when kitchen_order_format is "1" or "2" on a non-summary ticket, then
 * prints each product's lines and cuts. The object's fields carry the current order's settings and
 * data between these private calls, and every print overwrites them.
 */
package com.zentator.bigpospro.printerconfig.sunmi.receipts

import android.content.Context
import com.zentator.bigpospro.base.App
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.Consts
import com.zentator.bigpospro.global.Preferences
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.helpers.config.anyDouble
import com.zentator.bigpospro.helpers.config.checkArrayList
import com.zentator.bigpospro.helpers.config.checkBoolean
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.getSettingDataInJSON
import com.zentator.bigpospro.helpers.config.getVariationStringForPrintByRow
import com.zentator.bigpospro.helpers.config.getvariationString
import com.zentator.bigpospro.helpers.config.removePromotion
import com.zentator.bigpospro.helpers.config.removePromotionForKOT
import com.zentator.bigpospro.helpers.config.Rounding3
import com.zentator.bigpospro.helpers.config.StringFormater
import com.zentator.bigpospro.helpers.config.toInteger
import com.zentator.bigpospro.helpers.config.addProcessedBY
import com.zentator.bigpospro.helpers.config.QueTagKitchenPrintHeader
import com.zentator.bigpospro.printerconfig.isArabicOrUrduLang
import com.zentator.bigpospro.printerconfig.isSGAccount
import com.zentator.bigpospro.printerconfig.removeDecimal
import com.zentator.bigpospro.printerconfig.othergraphic.OtherGraphicKitchenOrderSummerryPrint
import com.zentator.bigpospro.printerconfig.sunmi.SunmiPrintHelper

object SunmiOrderSumKichenPrint {
     /**
      * Print settings for the current call, taken from printerData or, when that map is empty,
      * from the stored settings JSON; kitchen_order_format here decides header repetition and cut
      * placement.
      */
     private var settingData: HashMap<String,Any> = HashMap()
     /**
      * Order-level extras for the current call, such as table_name, pax, terminal_name and
      * isFoodDelivery.
      */
     private var otherData: HashMap<String,Any> = HashMap()
    /**
     * Assigned only in initWithPrint, so every private print method needs that call to have run
     * first.
     */
    private lateinit var  mSunminPrintHelper: SunmiPrintHelper
     /**
      * Set from the helper in the text path; large sizes are 40 or 45 on 80mm paper and 30 or 35
      * on narrower paper.
      */
     private var  paperSize80mm : Boolean = true
     /**
      * True when kitchen_order_format is "1" or "2"; on a non-summary ticket it makes the header
      * print before every products entry, not only the first.
      */
     private var isPrintHeader = false
     /**
      * Alignment codes passed to setAlign.
      */
     private val left = 0x00
     private val center = 0x01
     private val right = 0x02
     /**
      * Base text size the methods return to after each enlarged block: 25 on 80mm paper, 20
      * otherwise.
      */
     private var originalFontSize : Float = 0.0F


    fun initWithPrint(context: Context,printerData:HashMap<String,Any>) {
        mSunminPrintHelper = SunmiPrintHelper.getInstance()
        mSunminPrintHelper.initPrinter()

        // Arabic or Urdu output is rendered as a graphic elsewhere and streamed as raw chunks, so
        // none of the text layout below runs and paperSize80mm and originalFontSize keep their
        // earlier values.
        if(isArabicOrUrduLang(this)){
            var listRawData = OtherGraphicKitchenOrderSummerryPrint.graphicKitchenReceipt(context,printerData)
          for(byte in listRawData){
              mSunminPrintHelper.sendRawData(byte)
          }
        }else {
            paperSize80mm = mSunminPrintHelper.isPrint80mm
            originalFontSize= if (paperSize80mm)25.0F else 20.0F
            printForSunmiKitchenOrderSumm(printerData)
        }
    }

    /**
     * Draws a separator with a paper feed above and below it; used after the terminal line and
     * after change banners.
     */
    private fun getTextLineImin(){
        mSunminPrintHelper.feedPaper()
        mSunminPrintHelper.printHorizontalLine()
        mSunminPrintHelper.feedPaper()
    }

    private fun printForSunmiKitchenOrderSumm(printerData:HashMap<String,Any>){
        otherData = checkHashMap(printerData["otherData"])
        settingData = if (checkHashMap(printerData["settingData"]).isEmpty())getSettingDataInJSON(this).checkHashMap() else checkHashMap(printerData["settingData"])
        isPrintHeader  = arrayOf("1","2").contains(checkString(settingData["kitchen_order_format"]))
        val isOrderSummary = checkBoolean(printerData["isOrderSummary"])
        // An empty printerData prints nothing, and an empty products list also prints nothing
        // because the loop body never runs.
        if(printerData.size > 0){
            val products = checkArrayList(printerData["products"]).removePromotionForKOT()
            for (i in 0 until products.size) {
            // isTagNumber and isQueue are read on each pass, but they come from printerData, so
            // they are the same for every entry.
            val isTagNumber = checkBoolean(printerData["isTagNumber"])
            val isQueue = (printerData["isQueue"] as? Boolean) == true
                // Branch path: tickets that are not queue-based, not tag-based and not food
                // delivery lead with the table block, then invoice, staff and date, then pax from
                // otherData. The else path leads with the queue/tag header and reads pax from
                // number_of_pax.
                if (!isQueue && !isTagNumber && !checkBoolean(otherData["isFoodDelivery"])) {
                    val tagNumber = checkString(printerData["tag_number"])
                    // The tag line is passed only when a tag_number exists; for example, tag 7
                    // gives the tag label, a colon and 7, while an empty string skips the line.
                    setBleBrananchData(isOrderSummary,i,if (tagNumber.length > 0) "${StringFile.tag_number_txt} : $tagNumber" else "")
                    mSunminPrintHelper.setAlign(left)
                    if (i == 0 || (isPrintHeader && !isOrderSummary)) {
                    // For order Id
                    val invoiceID = checkString(printerData["invoice_number"])
                    if (invoiceID.length > 0 ) {
                        var str = ""
                        // Positive integer invoice numbers shorter than ten characters are zero
                        // padded to ten digits, so "42" becomes "0000000042". Longer values, and
                        // strings that are not integers such as "A-15", print unchanged. A value
                        // that parses to zero or a negative number leaves str empty, so only the
                        // label prints.
                        if(invoiceID.toIntOrNull()!=null && toInteger(invoiceID) > 0){
                            str = if (invoiceID.length < 10)
                                StringFormater("%010d", toInteger(invoiceID))
                            else checkString(invoiceID)
                        }else if(invoiceID.toIntOrNull() ==null){
                            str = checkString(invoiceID)
                        }
                        // Food delivery orders label the number as an order id; all other orders
                        // label it as an invoice number.
                        val txnNumStr = if(checkBoolean(otherData["isFoodDelivery"])) "${StringFile.order_id_txt} $str" else "${StringFile.invoice_No_col_txt + " " + str}"
                        mSunminPrintHelper.printText(txnNumStr+"\n")
                    }

                    // For processed by name
                    val processedByStr = addProcessedBY(otherData)
                    if (processedByStr.length > 0) {
                        mSunminPrintHelper.printText(processedByStr+"\n")
                    }

                    // For date
                    val strDate = "${StringFile.date_col_txt} ${CommonUtils.getCurrentdatetimeformatWitA_P()}\n"
                    mSunminPrintHelper.printText(strDate)
                }
                // Pax prints only under the same header condition, which setBlePaxData checks
                // itself.
                setBlePaxData(isOrderSummary,i)
            } else{
                // Queue, tag or food delivery path; the same rule applies, with the header on the
                // first entry or on every entry.
                if (i == 0 || (isPrintHeader && !isOrderSummary)) {
                    mSunminPrintHelper.setAlign(center)
                    if (isOrderSummary) {
                        mSunminPrintHelper.setBold()
                        mSunminPrintHelper.setTextSize(if (paperSize80mm)40.0F else 30.0F)
                        mSunminPrintHelper.printText("${StringFile.Order_Summary_txt}\n")
                        mSunminPrintHelper.setTextSize(originalFontSize)
                        mSunminPrintHelper.endBold()
                        mSunminPrintHelper.printText("\n\n")
                    }

                    // Extra blank lines at the top go only on kitchen tickets, never on summaries,
                    // and only when the extra-margin preference is on.
                    if (Preferences.getPreference_boolean(App.context, Consts.IS_PRINT_EXTRA_MARGIN) && !isOrderSummary) {
                        mSunminPrintHelper.printText("\n\n")
                    }

                    // Food delivery tickets skip the enlarged queue/tag header.
                    if (!checkBoolean(otherData["isFoodDelivery"])) {
                        mSunminPrintHelper.setTextSize(if (paperSize80mm)40.0F else 30.0F)
                        mSunminPrintHelper.printText(QueTagKitchenPrintHeader(printerData))
                    }
                    mSunminPrintHelper.setTextSize(originalFontSize)
                    mSunminPrintHelper.printText("\n\n")
                    mSunminPrintHelper.setAlign(left)

                    // For order Id
                    val invoiceID = checkString(printerData["invoice_number"])
                    if (invoiceID.length > 0) {
                        var str = ""
                        // Same numbering rule as the branch path, so "7" prints as "0000000007".
                        if (invoiceID.toIntOrNull() != null && toInteger(invoiceID) > 0) {
                            str = if (invoiceID.length < 10)
                                StringFormater("%010d", toInteger(invoiceID))
                            else checkString(invoiceID)
                        } else if (invoiceID.toIntOrNull() == null) {
                            str = checkString(invoiceID)
                        }
                        val txnNumStr =  if(checkBoolean(otherData["isFoodDelivery"])) "${StringFile.order_id_txt} $str" else "${StringFile.invoice_No_col_txt + " " + str}"
                        mSunminPrintHelper.printText(txnNumStr + "\n")
                    }
                    // For processed by name
                    val processedByStr = addProcessedBY(otherData)
                    if (processedByStr.length > 0) {
                        mSunminPrintHelper.printText(processedByStr + "\n")
                    }

                    // For date
                    val strDate = "${StringFile.date_col_txt} ${CommonUtils.getCurrentdatetimeformatWitA_P()}\n"
                    mSunminPrintHelper.printText(strDate)

                    // For Pax
                    val paxText = checkString(printerData["number_of_pax"])
                    // Pax prints only when it reads as a number above zero, so "0" is skipped.
                    if (paxText.length > 0 && paxText.anyDouble() > 0) {
                        mSunminPrintHelper.printText("${StringFile.pax_col_txt}  $paxText\n")
                    }

                }
            }

            // Terminal name, a separator and any update or delete banner finish the header before
            // the product lines.
            setBleTreminalData(isOrderSummary,i,printerData)
            if(checkString(settingData["kitchen_order_format"]) == "1" && !isOrderSummary){
                // In format "1" each products entry is treated as a group of items, printed one
                // after another, with the cut after the last of the group. An empty group falls
                // back to printing the entry itself as a single product, cut after it.
                val selectedProductData = if(products.size > i) ArrayList(removePromotion(checkArrayList(products[i]))) else ArrayList()
                if(selectedProductData.isNotEmpty()){
                    for (j in selectedProductData.indices){
                        setBleProductDeatil(selectedProductData,i=j)
                    }
                }else{
                    setBleProductDeatil(arrayListOf(products[i]),i=0)
                }

            }else{
                // Other formats, and every summary, print one product per pass; the cut comes
                // after the last product, or after each product in format "2".
                setBleProductDeatil(products,isOrderSummary,i)
            }

        }
    }

    }



    /**
     * Prints the centered table block for table orders or food delivery, under the header
     * condition; with no table name and no food delivery it prints nothing. The table name and tag
     * line print at the large size, and a summary gets the bold Order Summary title first.
     */
    private fun setBleBrananchData(isOrderSummary:Boolean,i:Int,tagNumber:String){
        if (i == 0 || (isPrintHeader && !isOrderSummary)) {
            if(!checkString(otherData["table_name"]).isEmpty() ||  checkBoolean(otherData["isFoodDelivery"])){

           mSunminPrintHelper.setAlign(center)
            if (isOrderSummary) {
                mSunminPrintHelper.setBold()
                mSunminPrintHelper.setTextSize(if (paperSize80mm) 40.0F else 30.0F)
                mSunminPrintHelper.printText("${StringFile.Order_Summary_txt}\n")
                mSunminPrintHelper.setTextSize(originalFontSize)
                mSunminPrintHelper.endBold()
                mSunminPrintHelper.printText("\n\n")
            }
            if (Preferences.getPreference_boolean(App.context, Consts.IS_PRINT_EXTRA_MARGIN) && !isOrderSummary) {
                mSunminPrintHelper.printText("\n\n")
            }
            mSunminPrintHelper.setTextSize(if (paperSize80mm) 40.0F else 30.0F)
            mSunminPrintHelper.printText("${checkString(otherData["table_name"])}\n")
            if(tagNumber.isNotEmpty()){
                // The tag string carries no newline of its own; the newline printed after the size
                // reset ends that line.
                mSunminPrintHelper.printText(tagNumber)
            }
            mSunminPrintHelper.setTextSize(originalFontSize)
         mSunminPrintHelper.printText("\n")
          }
        }
    }

    /**
     * Prints pax from otherData under the header condition, and only when its value reads above
     * zero.
     */
    private fun setBlePaxData(isOrderSummary:Boolean,i:Int){
        if (i == 0 || (isPrintHeader && !isOrderSummary)) {
            if(!checkString(otherData["pax"]).isEmpty()){
                val pax = checkString(otherData["pax"])

                if(pax.anyDouble() > 0)
                mSunminPrintHelper.printText("${StringFile.pax_col_txt} $pax\n")
            }
        }
    }

    /**
     * Closes the header with the terminal name if present and a separator. Type 2 then adds a
     * deleted-items banner and type 1 an updated-items banner, each followed by its own separator;
     * other types get no banner. Alignment returns to left for the product lines.
     */
    private fun setBleTreminalData(isOrderSummary:Boolean,i:Int,printerData:Map<String,Any?>){
        if (i == 0 || (isPrintHeader && !isOrderSummary)) {
        val txt = checkString(otherData["terminal_name"])
            if(txt.length > 0){
                mSunminPrintHelper.printText("${StringFile.Terminal_Name_col_txt} $txt\n")
            }
        mSunminPrintHelper.setTextSize(originalFontSize)
        getTextLineImin()

            if(toInteger(printerData["type"]) == 2){
                mSunminPrintHelper.setAlign(center)
                mSunminPrintHelper.setTextSize(if (paperSize80mm) 40.0F else 30.0F)
                mSunminPrintHelper.printText("${StringFile.DELETED_ITEMS_txt}\n")
                mSunminPrintHelper.setTextSize(originalFontSize)
                getTextLineImin()
            }else if(toInteger(printerData["type"]) == 1){
                mSunminPrintHelper.setAlign(center)
                mSunminPrintHelper.setTextSize(if (paperSize80mm) 40.0F else 30.0F)
                mSunminPrintHelper.printText("${StringFile.UPDATE_ITEMS_txt}\n")
                mSunminPrintHelper.setTextSize(originalFontSize)
                getTextLineImin()
            }
        mSunminPrintHelper.setAlign(left)

        }
    }

    /**
     * Prints list[i] and decides whether to cut after it, so the caller must pass the whole list
     * or group for the last-item check to work.
     */
    private fun setBleProductDeatil(list: ArrayList<HashMap<String,Any>>,isOrderSummary:Boolean = false,i:Int){
        val orderproductitem = checkHashMap(list[i])
        val qty = checkString(orderproductitem["product_qty"],"1")
        // Quantity defaults to "1" when absent, is rounded to three decimals and stripped of
        // decimals, then gets the unit (item_unit, else unit_name) attached with no space. A
        // quantity that reduces to 2 with unit kg gives "2kg", then two spaces before the name.
        var qtyName = qty.Rounding3().removeDecimal().toString()
        val unitNmae = checkString(orderproductitem["item_unit"]).let{ if(it.isEmpty()) checkString(orderproductitem["unit_name"])else it }
        if(unitNmae.length > 0){
            qtyName += checkString(orderproductitem["item_unit"]).let{ if(it.isEmpty()) checkString(orderproductitem["unit_name"]) else it }
        }
        qtyName += "  "
        val productName = checkString(orderproductitem["product_name"])
        // product_name is used when present, with name as the fallback.
        var itemName =  if(productName.isEmpty()) "$qtyName${checkString(orderproductitem["name"])}" else "$qtyName${productName}"

        // The PROMO suffix appears only for SG accounts when the item has promotion data.
        if(checkArrayList(orderproductitem["promotionData"]).isNotEmpty() && isSGAccount(otherData)){
            itemName += " -PROMO"
        }
        // for takeAway
        if(checkString(orderproductitem["is_take_away"]) == "1"){
            itemName += " - ${StringFile.take_away_txt}"
        }

        mSunminPrintHelper.setTextSize(if (paperSize80mm) 45.0F else 35.0F)
        mSunminPrintHelper.printText("$itemName\n")
        // Variations and notes print smaller than the item name, except on SG accounts, which keep
        // the item-name size.
        mSunminPrintHelper.setTextSize(if (paperSize80mm) (if(isSGAccount(otherData))45.0F else 38.0F) else (if(isSGAccount(otherData))35.0F else 30.0F))
        var variationData =  ""
        // The by-row preference picks between one variation per row and a single combined string;
        // a blank result prints nothing.
        variationData = if(Preferences.getPreference_boolean(App.context, Consts.PRINT_VARIANT_BY_ROW))
            orderproductitem.getVariationStringForPrintByRow()
        else
            getvariationString(orderproductitem)
        if(variationData.trim().isNotEmpty())
            mSunminPrintHelper.printText(variationData+"\n")


        //for note

        if(checkString(orderproductitem["remark"]).length > 0){
            mSunminPrintHelper.printText("${StringFile.Note_col_txt} ${checkString(orderproductitem["remark"])}\n")
        }
        mSunminPrintHelper.setTextSize(originalFontSize)

        // Becomes 2 once format "2" has cut after this item, so the block below does not cut a
        // second time.
        var isFullCut = 0
        // Format "1" and summaries add a blank line only at the list's last item; the cut follows
        // in the block below.
        if((checkString(settingData["kitchen_order_format"]) == "1" || isOrderSummary) && (i == list.size - 1)) {
            mSunminPrintHelper.printText("\n")

        }
        else if(checkString(settingData["kitchen_order_format"]) == "2" && !isOrderSummary) {

          isFullCut = 2

            mSunminPrintHelper.printText("\n")

            // Feed and cut after each item
            mSunminPrintHelper.feedPaper(50)
            mSunminPrintHelper.cutpaper()
        }
        // The last item is cut here unless it was already cut, and every other item gets a blank
        // line. For three products in a format other than "1" or "2", items one and two end with a
        // blank line and item three with a feed and cut. In format "2", each item cut above also
        // gets a blank line here.
        if (list.size == (i + 1) && (isFullCut == 0)) {
            mSunminPrintHelper.feedPaper(50)
            mSunminPrintHelper.cutpaper()
        } else {
            mSunminPrintHelper.printText("\n")
        }
    }

}
