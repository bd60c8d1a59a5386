package com.zentator.bigpospro.helpers.printer

import android.graphics.Bitmap
import com.zentator.bigpospro.base.App
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.Consts
import com.zentator.bigpospro.global.Preferences
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.helpers.config.getSettingDataInJSON
import com.zentator.bigpospro.helpers.config.checkBoolean
import com.zentator.bigpospro.helpers.config.toInteger
import com.zentator.bigpospro.helpers.config.StringFormater
import com.zentator.bigpospro.helpers.config.anyDouble
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkArrayList
import com.zentator.bigpospro.helpers.config.removePromotionForKOT
import com.zentator.bigpospro.helpers.config.removePromotion
import com.zentator.bigpospro.helpers.config.Rounding3
import com.zentator.bigpospro.helpers.config.generateQrImage
import com.zentator.bigpospro.helpers.config.getVariationStringForPrintByRow
import com.zentator.bigpospro.helpers.config.getvariationString
import com.zentator.bigpospro.helpers.config.addProcessedBY
import com.zentator.bigpospro.helpers.config.QueTagKitchenPrintHeader
import com.zentator.bigpospro.helpers.config.getTableOrQueue
import com.zentator.bigpospro.printerconfig.getSelectedBranchPref
import com.zentator.bigpospro.printerconfig.textToBitmapThai
import com.zentator.bigpospro.printerconfig.removeDecimal
import com.zentator.bigpospro.printerconfig.isSGAccount
import com.zentator.bigpospro.printerconfig.PrintFormatter

/**
 * Keeps the shared print settings of the BLE printer and builds the byte
 * output for QR codes and kitchen order receipts.
 */
object BLEPrinterReceiptData {

    var isPaperSize58 : Boolean = false
    var isNormal : Boolean = false


    var settingData : HashMap<String,Any?> = HashMap()
    private var isPrintHeader = false

    var otherData : HashMap<String,Any?> = HashMap()

    /**
     * Builds one ticket with the business name, the table or queue label and the QR code. The
     * paper is cut only when the QR image is produced, so an empty or unrenderable QR string
     * leaves the ticket uncut.
     */
    fun printQRBLE(printData :HashMap<String,Any?>):  ByteArray{
        val obj = PrintFormatter
        obj. InitializePaper(true, true)
        val qrCodeStr = printData["QRCodeStr"].checkString()
        val tableName=getTableOrQueue(printData)
        // Falls back to the branch "name" when "business_name" is blank.
        val businessName = getSelectedBranchPref(this)["business_name"].checkString().ifEmpty {
            getSelectedBranchPref(this)["name"].checkString()
        }
        // The name is drawn into a bitmap and appended as image bytes, not as printer text.
        val businessNameImage = BitmapUtils.decodeBitmap(textToBitmapThai(businessName, 22F))
        obj.selectCenterJustification()
        if (businessNameImage != null) {
            obj.appendString("\n")
                obj.data+=businessNameImage
            obj.appendString("\n")
            obj.appendString("\n")
        }
        if (tableName.isNotEmpty()) {
            val tableNameImage = BitmapUtils.decodeBitmap(textToBitmapThai(tableName, 22F))
                if (tableNameImage != null) {
                    obj.appendString("\n")
                        obj.data+=tableNameImage
                    obj.appendString("\n")

                }
        }
        if (qrCodeStr.isNotEmpty()) {
            val qrCodeBmp = qrCodeStr.generateQrImage()
            if (qrCodeBmp != null) {
                // The QR bitmap is scaled to 200 x 200 before it is converted to printer bytes.
                val qrCodeResizeBmp =
                    BitmapUtils.getResizedBitmap(qrCodeBmp, 200, 200)
                val qrImage = BitmapUtils.decodeBitmap(qrCodeResizeBmp)
                if (qrImage != null) {
                    obj.appendString("\n")
                        obj.data+=qrImage
                    obj.appendLineFeed()
                    obj.appendLineFeed()
                    obj.appendCutPaper()
                }
            }
        }

      return  obj.data
    }

   /**
    * Builds kitchen order bytes. It resets the shared settingData, otherData and paper flags that
    * the private helpers read, so the helpers are only valid after this call. A paperSize of 1
    * selects 58 mm, and any other value selects the wider layout.
    */
   fun printForBLEPrinter(printerData:HashMap<String,Any?>,paperSize:Int=1): ByteArray {

       var obj = PrintFormatter

       otherData=checkHashMap(printerData["otherData"])

       settingData=checkHashMap(printerData["settingData"])
       // When the caller passes no settings, the stored settings are used instead.
       if (settingData.isEmpty()) settingData = getSettingDataInJSON(this)
       isPaperSize58 = paperSize == 1

       isNormal = !isPaperSize58

       // A missing or non-Boolean flag counts as a normal kitchen order.
       val isOrderSummary = printerData["isOrderSummary"] as? Boolean ?: false

       // Formats "1" and "2" repeat the header for every entry. Other formats print it once, above
       // the first entry.
       isPrintHeader = arrayOf("1","2").contains(settingData["kitchen_order_format"].checkString())

       obj. InitializePaper(isPaperSize58)

        // An empty map returns only the initialized paper bytes.
        if (printerData.size > 0){

          val kitchenList = checkArrayList(printerData["products"]).removePromotionForKOT()

          for (i in 0 until kitchenList.size) {

              val isTagNumber = printerData["isTagNumber"].checkBoolean()

              val isQueue = printerData["isQueue"].checkBoolean()

              var invoiceNumber = ""
                // This branch handles table orders. Queue, tag-number and food-delivery orders use
                // the header in the else branch.
                if (!isQueue && !isTagNumber && !otherData["isFoodDelivery"].checkBoolean()) {

                    val tagNumberLabel = if (printerData["tag_number"].checkString().isNotEmpty()) {
                        StringFile.tag_number_txt + " : " +printerData["tag_number"].checkString()
                    } else {
                        ""
                    }
                    setBleBrananchData(obj,isOrderSummary,i, tagNumberLabel)

                    obj.selectLeftJustification()


                    // The header is printed for the first entry, or for every entry when headers
                    // repeat and this is not an order summary.
                    if (i == 0 || (isPrintHeader && !isOrderSummary)) {


                        val temp1=printerData["invoice_number"].checkString()

                        if (temp1.isNotEmpty()) {
                            // A numeric invoice shorter than 10 characters is zero-padded, so "42"
                            // becomes "0000000042". Longer or non-numeric values print as given.
                            // toIntOrNull rejects values beyond Int range, so long digit strings
                            // print unchanged. A numeric value that fails the positive check
                            // leaves invoiceNumber empty, and only the label prints.
                            if (temp1.toIntOrNull() != null && temp1.toInteger() > 0) {

                                invoiceNumber = if (temp1.length < 10) StringFormater(this,"%010d", temp1.toInteger()) else temp1.checkString()

                            } else if (temp1.toIntOrNull() == null){

                                invoiceNumber = temp1.checkString()

                            }

                            obj.appendString(((if(otherData["isFoodDelivery"].checkBoolean()) "${StringFile.order_id_txt} $invoiceNumber" else "${StringFile.invoice_No_col_txt} $invoiceNumber") + "\n"))
                        }

                        val addProcessedBY=addProcessedBY(otherData)

                        if(addProcessedBY.isNotEmpty()){

                            obj.appendString(addProcessedBY + "\n")

                        }

                        obj.appendString(StringFile.date_col_txt + " " + CommonUtils.currentdatetimeformatWitA_P + "\n")

                    }

                    setBlePaxData(obj,isOrderSummary,i)
              }else{

                  if (i == 0 || (isPrintHeader && !isOrderSummary)) {


                      obj.selectCenterJustification()

                      if (isOrderSummary) {
                          obj.starbold()
                          obj.starDoubleWidthHeght()
                          obj.appendString(StringFile.order_Summary_txt)
                          obj.EndDoubleWidthHeght()
                          obj.appendString("\n")
                          obj.appendString("\n")
                      }
                      if(Preferences.getPreference_boolean(App.context, Consts.IS_PRINT_EXTRA_MARGIN) && !isOrderSummary){
                          obj.appendString("\n")
                          obj.appendString("\n")
                          obj.appendString("\n")
                          obj.appendString("\n")
                      }

                      if (!otherData["isFoodDelivery"].checkBoolean()) {
                          obj.starDoubleWidthHeght()
                          obj.appendString(QueTagKitchenPrintHeader(printerData))
                          obj.appendString("\n")
                          obj.appendString("\n")
                      }
                      // This always ends double size, even for delivery orders where nothing was
                      // enlarged, so the invoice line prints at normal size.
                      obj.EndDoubleWidthHeght()

                      obj.appendString("\n")

                      obj.selectLeftJustification()

                      val temp1=printerData["invoice_number"].checkString()

                      if (temp1.isNotEmpty()) {

                          if (temp1.toIntOrNull() != null && temp1.toInteger() > 0) {

                              invoiceNumber = if (temp1.length < 10) StringFormater(this,"%010d", temp1.toInteger()) else temp1.checkString()

                          } else if (temp1.toIntOrNull() == null){

                              invoiceNumber = temp1.checkString()

                          }

                          obj.appendString(((if(otherData["isFoodDelivery"].checkBoolean()) "${StringFile.order_id_txt} $invoiceNumber" else "${StringFile.invoice_No_col_txt} $invoiceNumber") + "\n"))
                      }

                      val addProcessedBY=addProcessedBY(otherData)

                      if(addProcessedBY.isNotEmpty()){

                          obj.appendString(addProcessedBY + "\n")

                      }

                      obj.appendString(StringFile.date_col_txt + " " + CommonUtils.currentdatetimeformatWitA_P + "\n")



                      // This header reads pax from printerData. The table branch reads it from
                      // otherData["pax"].
                      val pax=printerData["number_of_pax"].checkString()
                      if(pax.isNotEmpty() && pax.anyDouble() > 0){
                          obj.appendString(StringFile.pax_col_txt + "  " + pax + "\n")
                      }

                  }
              }

              setBleTreminalData(obj,isOrderSummary,i,printerData)

              // In format "1", outside order summaries, each entry is a group of items that is
              // printed as its own cut ticket. Otherwise each entry is a single product indexed by
              // i.
              if (settingData["kitchen_order_format"].checkString()!="1" || isOrderSummary) {

                  setBleProductDeatil(obj,kitchenList,isOrderSummary,i)

              } else {

                  val arrItems = if (kitchenList.size > i) {
                      ArrayList(checkArrayList(kitchenList[i]).removePromotion())
                  } else {
                      arrayListOf()
                  }
                  if (arrItems.isNotEmpty()) {
                      // The inner i indexes the group, so the cut logic detects the group's last
                      // item.
                      for(i in 0 until arrItems.size){

                          setBleProductDeatil(obj,arrItems,i=i)

                      }
                  } else {
                      // An entry with no item list is printed as a product itself.
                      setBleProductDeatil(obj,kitchenList,i=i)
                  }



              }

          }
      }

        return obj.data

    }

    private fun setBleBrananchData(
        obj: PrintFormatter,
        isOrderSummary: Boolean,
        i: Int,
        tagNumberLabel : String,
    ){

        if (i == 0 || (isPrintHeader && !isOrderSummary)) {
            // This block prints only when a table name exists or the order is a food delivery.
            if (otherData["table_name"].checkString().isNotEmpty() || otherData["isFoodDelivery"].checkBoolean()) {

                obj.selectCenterJustification()

                if (isOrderSummary) {
                    obj.starbold()
                    obj.starDoubleWidthHeght()

                    obj.appendString(StringFile.order_Summary_txt)

                    obj.EndDoubleWidthHeght()
                    obj.appendString("\n")
                    obj.appendString("\n")
                }
                if(Preferences.getPreference_boolean(App.context, Consts.IS_PRINT_EXTRA_MARGIN) && !isOrderSummary){
                    obj.appendString("\n")
                    obj.appendString("\n")
                    obj.appendString("\n")
                    obj.appendString("\n")
                }

                obj.starDoubleWidthHeght()

                obj.appendString(StringFile.table_txt + " : " + otherData["table_name"].checkString())

                if(tagNumberLabel.isNotEmpty()){
                    obj.appendString("\n")
                    obj.appendString("\n")
                    obj.appendString(tagNumberLabel.checkString())
                }
                obj.EndDoubleWidthHeght()

                obj.appendString("\n")
                obj.appendString("\n")
                obj.appendString("\n")
            }
        }

    }

    private fun setBlePaxData(
        obj: PrintFormatter,
        isOrderSummary: Boolean,
        i: Int,
    ){

        if ((i == 0 || (isPrintHeader && !isOrderSummary)) && otherData["pax"].checkString().isNotEmpty()) {
            val pax = otherData["pax"].checkString()
            if (pax.anyDouble() > 0) {
                obj.appendString(StringFile.pax_col_txt + " " + pax + "\n")
            }
        }


    }

    private fun setBleTreminalData(
        obj: PrintFormatter,
        isOrderSummary: Boolean,
        i: Int,
        printerData: HashMap<String, Any?>
    ){

        if (i == 0 || (isPrintHeader && !isOrderSummary)) {
            val terminalName = otherData["terminal_name"].checkString()

            if (terminalName.isNotEmpty()) {
                obj.appendString((StringFile.terminal_Name_col_txt + " " + terminalName + "\n"))
            }

            obj.appendString(
                PrintDataManager.getTextLine(
                    isNormal,
                    isPaperSize58
                )
            )

            // Type 2 adds a deleted-items banner and type 1 adds an updated-items banner. Any
            // other type adds only a blank line.
            if (printerData["type"].toInteger()==2) {
                obj.appendString("\n")

                obj.selectCenterJustification()
                obj.starDoubleWidthHeght()
                obj.appendString(StringFile.DELETED_ITEMS_txt)
                obj.EndDoubleWidthHeght()
                obj.appendString("\n")
                obj.appendString(PrintDataManager.getTextLine(isNormal, isPaperSize58))

                obj.appendString("\n")
            } else if (printerData["type"].toInteger()==1) {
                obj.appendString("\n")

                obj.selectCenterJustification()
                obj.starDoubleWidthHeght()
                obj.appendString(StringFile.UPDATE_ITEMS_txt)
                obj.EndDoubleWidthHeght()

                obj.appendString("\n")

                obj.appendString(PrintDataManager.getTextLine(isNormal, isPaperSize58))

                obj.appendString("\n")
            } else {
                obj.appendString("\n")
            }
            obj.selectLeftJustification()
        }

    }

    private fun setBleProductDeatil(
        obj: PrintFormatter,
        kitchenList: ArrayList<HashMap<String, Any?>>,
        isOrderSummary:Boolean=false,
        i:Int
    ){

        // Double size starts here. For non-SG accounts it ends after the product line. For SG
        // accounts, variation and remark text stay enlarged.
        obj.starDoubleWidthHeght()
        val productDeatil = checkHashMap(kitchenList[i])

        // A missing quantity prints as "1".
        val qty = checkString(this,productDeatil["product_qty"], "1")

        var spaceCount = removeDecimal(qty.Rounding3())

        val unit = productDeatil["item_unit"].checkString().ifEmpty { productDeatil["unit_name"].checkString() }

                 if(unit.isNotEmpty()){
                     // The unit is appended with no space, e.g. "2" and "kg" give "2kg".
                     spaceCount+=unit
                 }

                 var temp = "$spaceCount  "
                 val productName = productDeatil["product_name"].checkString()

                 temp += if (productName.isEmpty()) {
                productDeatil["name"].checkString()
            } else {
                productName
            }

                 if (checkArrayList(productDeatil["promotionData"]).size > 0 && isSGAccount(otherData)) {
                temp += " -PROMO"
            }

                 temp += if (productDeatil["is_take_away"].checkString() == "1") " - ${StringFile.take_away_txt}" else ""

                obj.appendString("$temp\n")

                 if(!isSGAccount(otherData)){
                obj.EndDoubleWidthHeght()
                     obj.normalChareter()
                obj.starbold()
            }

        val variation = if (Preferences.getPreference_boolean(App.context, Consts.PRINT_VARIANT_BY_ROW)) productDeatil.getVariationStringForPrintByRow() else productDeatil.getvariationString()

        if(variation.trim().isNotEmpty()){
            obj.appendString("$variation\n")
        }

        if (checkString(this,productDeatil["remark"],"").isNotEmpty()) {
                obj.appendString("${StringFile.note_col_txt} ${productDeatil["remark"].checkString()}\n")
            }
            // Bold ends after the remark, whichever style path ran.
            obj.EndBold()

        var isCutPaper = 0
        // Format "1" and order summaries feed three lines after the last product and leave the cut
        // to the check below. Format "2", outside summaries, cuts after every product, giving one
        // ticket per product.
        if ((settingData["kitchen_order_format"].checkString()=="1" || isOrderSummary) && i == kitchenList.size-1) {
                obj.appendString("\n")
                obj.appendString("\n")
                obj.appendString("\n")

            } else if(settingData["kitchen_order_format"].checkString()=="2" && !isOrderSummary){

                    obj.appendString("\n")
                    obj.appendString("\n")
                    obj.appendString("\n")

                obj.appendCutPaper()
                isCutPaper = 2
            }




            // Cuts after the last product unless format "2" already cut. Every other product ends
            // with a blank line.
            if (kitchenList.size == (i + 1) && isCutPaper == 0) {
                obj.appendCutPaper()
            } else {
                obj.appendString("\n")
            }
    }


}
