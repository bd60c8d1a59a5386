/*
 * Turns loosely typed maps of order, invoice, guest-check and shift data into the byte arrays sent
 * to a receipt printer. There is one public builder for each kind of print: a table QR slip,
 * kitchen order tickets, customer receipts in two layouts, guest checks in two layouts, a shift
 * report and a one-line table-change slip. Every builder calls InitializePaper on the single
 * PrintFormatter object before appending anything. It then adds text, style switches and bitmap
 * bytes to that object's data and returns it, so two builds must not run at the same time. Kitchen
 * tickets first store otherData, settingData, the paper flags and isPrintHeader on this object,
 * and their private helpers read those fields back, so the helpers only work after
 * printForBLEPrinter has set them. Values are read through checkString, checkHashMap,
 * checkArrayList, anyDouble and toInteger, and most optional lines print only when their value is
 * non-empty or above zero.
 */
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
import com.zentator.bigpospro.helpers.config.checkArrayListToHashMap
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
import android.graphics.BitmapFactory
import com.zentator.bigpospro.R
import com.zentator.bigpospro.helpers.config.getCurrency
import com.zentator.bigpospro.helpers.config.RoundingWithComma
import com.zentator.bigpospro.helpers.config.Roundvalue2F
import com.zentator.bigpospro.helpers.config.Roundvalue3F
import com.zentator.bigpospro.helpers.config.intOrDecimalPoint
import com.zentator.bigpospro.helpers.config.removeTrailingZeros
import com.zentator.bigpospro.helpers.config.constToOtherTranslation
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
import android.util.Base64
import com.zentator.bigpospro.helpers.config.getSelectedLanguage
import com.zentator.bigpospro.helpers.config.RoundingAny
import com.zentator.bigpospro.helpers.config.setQTYWithUnit
import com.zentator.bigpospro.helpers.config.getPaymentQRStringForPrint
import com.zentator.bigpospro.helpers.config.guestCheckCustomerDetails
import com.zentator.bigpospro.helpers.config.getGuestCheckVal
import com.zentator.bigpospro.helpers.config.receiptServiceChargeRate
import com.zentator.bigpospro.helpers.config.IsEnableCreditCardRounding
import com.zentator.bigpospro.helpers.config.getRoudingValue
import com.zentator.bigpospro.printerconfig.setupGuestCheckProduct
import com.zentator.bigpospro.helpers.config.EmployeeActivityLog
import com.zentator.bigpospro.helpers.config.Split2ValueWithRoundingCombine
import com.zentator.bigpospro.helpers.config.getTerminalDataFromLocal
import com.zentator.bigpospro.helpers.config.insertEmployeeLogs
import com.zentator.bigpospro.helpers.shiftreport.ShiftReport

/**
 * Keeps the shared print settings of the BLE printer and builds the byte
 * output for QR codes and kitchen order receipts.
 */
object BLEPrinterReceiptData {

    /**
     * Set by printForBLEPrinter to paperSize == 1, which is that method's default. The kitchen
     * helpers pass it, together with isNormal, to PrintDataManager.getTextLine. The receipt,
     * guest-check and report builders use their own local paper flags and never read this field.
     */
    var isPaperSize58 : Boolean = false
    /**
     * After printForBLEPrinter runs, this is always the opposite of isPaperSize58. It is the first
     * of the two flags given to getTextLine for the separator lines on kitchen tickets, the same
     * order in which the receipt builders pass isNot58mm or isMM80 before the 58 mm flag.
     */
    var isNormal : Boolean = false


    /**
     * Settings for the current kitchen print. Every printForBLEPrinter call replaces them with a
     * copy of printerData["settingData"], or with getSettingDataInJSON when that copy is empty.
     * setBleProductDeatil reads kitchen_order_format from here to choose line feeds and cuts, so
     * this field must be set before any product is printed.
     */
    var settingData : HashMap<String,Any?> = HashMap()
    /**
     * True only when kitchen_order_format is the string "1" or "2". With it set, the header, table
     * banner, pax and terminal blocks repeat on every pass of the kitchen loop instead of only on
     * the first pass. Order summaries still get a single header.
     */
    private var isPrintHeader = false

    /**
     * Copy of printerData["otherData"] for the current kitchen print. The helpers read table_name,
     * pax, terminal_name and isFoodDelivery from it, and isSGAccount and addProcessedBY receive it
     * whole. It stays on the object after the print finishes, until the next printForBLEPrinter
     * call replaces it.
     */
    var otherData : HashMap<String,Any?> = HashMap()

    /**
     * Builds a centred slip with the business name, then the table or queue label, then a QR code
     * for printData["QRCodeStr"]. Each text line is drawn as an image through textToBitmapThai at
     * size 22F and turned into printer bytes by BitmapUtils.decodeBitmap. Any image that comes
     * back null is skipped together with its blank lines, so parts of the slip can be missing
     * without an error.
     */
    fun printQRBLE(printData :HashMap<String,Any?>):  ByteArray{
        val obj = PrintFormatter
        // Only this builder uses the two-argument InitializePaper call. Every other builder passes
        // just its paper flag.
        obj. InitializePaper(true, true)
        val qrCodeStr = printData["QRCodeStr"].checkString()
        val tableName=printData.getTableOrQueue()
        // An empty business_name falls back to the branch "name". Because ifEmpty runs its lambda
        // only when needed, getSelectedBranchPref is called a second time only in that case.
        val businessName = getSelectedBranchPref(this)["business_name"].checkString().ifEmpty {
            getSelectedBranchPref(this)["name"].checkString()
        }
        val businessNameImage = BitmapUtils.decodeBitmap(textToBitmapThai(businessName, 22F))
        obj.selectCenterJustification()
        // The image bytes are concatenated onto obj.data directly rather than through
        // appendString. When decodeBitmap returns null, the slip gets neither the name nor the
        // blank lines around it.
        if (businessNameImage != null) {
            obj.appendString("\n")
                obj.data+=businessNameImage
            obj.appendString("\n")
            obj.appendString("\n")
        }
        // getTableOrQueue can return an empty string. In that case neither the label bitmap nor
        // its line breaks are added, and the QR follows the business name directly.
        if (tableName.isNotEmpty()) {
            val tableNameImage = BitmapUtils.decodeBitmap(textToBitmapThai(tableName, 22F))
                if (tableNameImage != null) {
                    obj.appendString("\n")
                        obj.data+=tableNameImage
                    obj.appendString("\n")

                }
        }
        // The closing line feeds and the cut command are added only on this path, after the QR
        // string is non-empty and both the generated bitmap and its converted bytes are non-null.
        // Otherwise the returned bytes end after the table label with no cut command.
        if (qrCodeStr.isNotEmpty()) {
            val qrCodeBmp = qrCodeStr.generateQrImage()
            if (qrCodeBmp != null) {
                // The QR bitmap is scaled to 200 by 200 before conversion. The 58 mm receipts use
                // the same size for their logo and their receipt QR.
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
    * Builds kitchen order tickets from printerData["products"]. The loop makes one pass per entry
    * of the product list. The header, table and terminal blocks print on the first pass, and on
    * every pass when isPrintHeader is set and the print is not an order summary, so formats "1"
    * and "2" give each entry its own fully headed ticket. The default paperSize of 1 sets
    * isPaperSize58.
    */
   fun printForBLEPrinter(printerData:HashMap<String,Any>,paperSize:Int=1): ByteArray {

       var obj = PrintFormatter

       // Both maps are stored on the object because setBleBrananchData, setBlePaxData,
       // setBleTreminalData and setBleProductDeatil read them from there. They must therefore be
       // assigned before the loop below starts.
       otherData=HashMap(checkHashMap(printerData["otherData"]))

       settingData=HashMap(checkHashMap(printerData["settingData"]))
       // A settingData that is missing or empty in printerData falls back to the stored settings
       // from getSettingDataInJSON, so kitchen_order_format still has a value to test.
       if (settingData.isEmpty()) settingData = getSettingDataInJSON(this)
       isPaperSize58 = paperSize == 1

       isNormal = !isPaperSize58

       // A missing or non-Boolean isOrderSummary counts as false. The safe cast also means a
       // string such as "true" is not taken as true.
       val isOrderSummary = printerData["isOrderSummary"] as? Boolean ?: false

       // Any other format value, including an empty one, leaves isPrintHeader false. The header
       // then prints only on pass 0.
       isPrintHeader = arrayOf("1","2").contains(settingData["kitchen_order_format"].checkString())

       obj. InitializePaper(isPaperSize58)

        // An empty printerData skips everything below, and the buffer is returned as
        // InitializePaper left it.
        if (printerData.size > 0){

          // The list returned by removePromotionForKOT, not the raw products array, sets the
          // number of passes, and setBleProductDeatil indexes into this same list.
          val kitchenList = checkArrayList(printerData["products"]).removePromotionForKOT()

          for (i in 0 until kitchenList.size) {

              val isTagNumber = printerData["isTagNumber"].checkBoolean()

              val isQueue = printerData["isQueue"].checkBoolean()

              var invoiceNumber = ""
                // Table orders take this branch. Queue, tag-number and food-delivery orders take
                // the else branch, which prints QueTagKitchenPrintHeader instead of the table
                // banner and reads pax from printerData["number_of_pax"] rather than
                // otherData["pax"].
                if (!isQueue && !isTagNumber && !otherData["isFoodDelivery"].checkBoolean()) {

                    // The tag label is built only for table orders, and setBleBrananchData prints
                    // it under the table name. An empty tag_number gives an empty label, which the
                    // helper skips.
                    val tagNumberLabel = if (printerData["tag_number"].checkString().isNotEmpty()) {
                        StringFile.tag_number_txt + " : " +printerData["tag_number"].checkString()
                    } else {
                        ""
                    }
                    setBleBrananchData(obj,isOrderSummary,i, tagNumberLabel)

                    obj.selectLeftJustification()


                    // The header block prints on pass 0, or on every pass when isPrintHeader is
                    // set and the ticket is not an order summary. For example, format "2" with
                    // three entries prints three headers, while the same three entries sent as an
                    // order summary print one.
                    if (i == 0 || (isPrintHeader && !isOrderSummary)) {


                        val rawInvoiceNumber=printerData["invoice_number"].checkString()

                        // A numeric invoice number above zero is zero-padded to ten digits, so
                        // "123" becomes "0000000123"; a number with ten or more digits stays as
                        // given. Non-numeric text prints unchanged, and so does a number too large
                        // for an Int, such as "12345678901", because toIntOrNull returns null for
                        // it. A numeric value of zero or below leaves invoiceNumber empty, but the
                        // label line still prints.
                        if (rawInvoiceNumber.isNotEmpty()) {
                            if (rawInvoiceNumber.toIntOrNull() != null && rawInvoiceNumber.toInteger() > 0) {

                                invoiceNumber = if (rawInvoiceNumber.length < 10) StringFormater(this,"%010d", rawInvoiceNumber.toInteger()) else rawInvoiceNumber.checkString()

                            } else if (rawInvoiceNumber.toIntOrNull() == null){

                                invoiceNumber = rawInvoiceNumber.checkString()

                            }

                            obj.appendString(((if(otherData["isFoodDelivery"].checkBoolean()) "${StringFile.order_id_txt} $invoiceNumber" else "${StringFile.invoice_No_col_txt} $invoiceNumber") + "\n"))
                        }

                        // addProcessedBY builds the staff line from otherData. An empty result
                        // adds no line, and the headed block then goes straight from the invoice
                        // number to the date.
                        val addProcessedBY=addProcessedBY(otherData)

                        if(addProcessedBY.isNotEmpty()){

                            obj.appendString(addProcessedBY + "\n")

                        }

                        // The date line prints on every headed pass, even when there is neither an
                        // invoice number nor a staff line above it.
                        obj.appendString(StringFile.date_col_txt + " " + CommonUtils.currentdatetimeformatWitA_P + "\n")

                    }

                    // Pax prints after the header under the same first-pass rule and is taken from
                    // otherData["pax"].
                    setBlePaxData(obj,isOrderSummary,i)
              }else{

                  // Same first-pass rule as the table branch. Here the order summary title and the
                  // extra top margin are printed inline, because setBleBrananchData is not called
                  // on this branch.
                  if (i == 0 || (isPrintHeader && !isOrderSummary)) {


                      obj.selectCenterJustification()

                      if (isOrderSummary) {
                          obj.starbold()
                          obj.starDoubleWidthHeght()
                          obj.appendString(StringFile.Order_Summary_txt)
                          obj.EndDoubleWidthHeght()
                          obj.appendString("\n")
                          obj.appendString("\n")
                      }
                      // IS_PRINT_EXTRA_MARGIN adds four blank lines at the top of ordinary
                      // tickets. Order summaries never get them.
                      if(Preferences.getPreference_boolean(App.context, Consts.IS_PRINT_EXTRA_MARGIN) && !isOrderSummary){
                          obj.appendString("\n")
                          obj.appendString("\n")
                          obj.appendString("\n")
                          obj.appendString("\n")
                      }

                      // Food-delivery tickets skip the queue or tag header. The
                      // EndDoubleWidthHeght below runs on both paths, so the invoice lines that
                      // follow start from the same text size either way.
                      if (!otherData["isFoodDelivery"].checkBoolean()) {
                          obj.starDoubleWidthHeght()
                          obj.appendString(QueTagKitchenPrintHeader(printerData))
                          obj.appendString("\n")
                          obj.appendString("\n")
                      }
                      obj.EndDoubleWidthHeght()

                      obj.appendString("\n")

                      obj.selectLeftJustification()

                      // Same invoice-number rules as in the table branch: positive numbers shorter
                      // than ten digits are zero-padded, non-numeric text prints as is, and zero
                      // or negative numbers leave the number empty.
                      val rawInvoiceNumber=printerData["invoice_number"].checkString()

                      if (rawInvoiceNumber.isNotEmpty()) {

                          if (rawInvoiceNumber.toIntOrNull() != null && rawInvoiceNumber.toInteger() > 0) {

                              invoiceNumber = if (rawInvoiceNumber.length < 10) StringFormater(this,"%010d", rawInvoiceNumber.toInteger()) else rawInvoiceNumber.checkString()

                          } else if (rawInvoiceNumber.toIntOrNull() == null){

                              invoiceNumber = rawInvoiceNumber.checkString()

                          }

                          // On this branch isFoodDelivery can be true. Delivery tickets then label
                          // the number with order_id_txt, and all others use invoice_No_col_txt.
                          obj.appendString(((if(otherData["isFoodDelivery"].checkBoolean()) "${StringFile.order_id_txt} $invoiceNumber" else "${StringFile.invoice_No_col_txt} $invoiceNumber") + "\n"))
                      }

                      val addProcessedBY=addProcessedBY(otherData)

                      if(addProcessedBY.isNotEmpty()){

                          obj.appendString(addProcessedBY + "\n")

                      }

                      obj.appendString(StringFile.date_col_txt + " " + CommonUtils.currentdatetimeformatWitA_P + "\n")


                      // Queue and tag tickets read pax from printerData["number_of_pax"]. A value
                      // of "0", or one that is empty, prints no pax line.
                      val pax=printerData["number_of_pax"].checkString()
                      if(pax.isNotEmpty() && pax.anyDouble() > 0){
                          obj.appendString(StringFile.pax_col_txt + "  " + pax + "\n")
                      }

                  }
              }

              // setBleTreminalData repeats the header test inside itself, so it is safe to call on
              // every pass. It prints nothing on passes that are not headed.
              setBleTreminalData(obj,isOrderSummary,i,printerData)

              // Unless the format is "1" outside an order summary, entry i is printed as one
              // product. Under format "1" the entry is read as a list of items, and each item is
              // printed against that inner list, so the cut lands after the last item of the
              // group.
              if (settingData["kitchen_order_format"].checkString()!="1" || isOrderSummary) {

                  setBleProductDeatil(obj,kitchenList,isOrderSummary,i)

              } else {

                  val arrItems = if (kitchenList.size > i) {
                      ArrayList(checkArrayList(kitchenList[i]).removePromotion())
                  } else {
                      arrayListOf()
                  }
                  // An entry that produces no inner items after removePromotion is printed as a
                  // single product, taken from kitchenList at the outer index.
                  if (arrItems.isNotEmpty()) {
                      // This inner i shadows the outer loop index. isOrderSummary is left at its
                      // default of false, which matches how this branch is reached: only when
                      // isOrderSummary is false.
                      for(i in 0 until arrItems.size){

                          setBleProductDeatil(obj,arrItems,i=i)

                      }
                  } else {
                      setBleProductDeatil(obj,kitchenList,i=i)
                  }


              }

          }
      }

        return obj.data

    }

    /**
     * Prints the centred table banner: an optional order-summary title, an optional extra top
     * margin, then the table name and tag label in double width and height. It prints only on a
     * headed pass, and only when otherData has a table name or is flagged as food delivery.
     * Callers pass the loop index i so that the first-pass rule matches printForBLEPrinter.
     */
    private fun setBleBrananchData(
        obj: PrintFormatter,
        isOrderSummary: Boolean,
        i: Int,
        tagNumberLabel : String,
    ){

        if (i == 0 || (isPrintHeader && !isOrderSummary)) {
            if (otherData["table_name"].checkString().isNotEmpty() || otherData["isFoodDelivery"].checkBoolean()) {

                obj.selectCenterJustification()

                // The summary title switches bold on, and this helper never switches it off. Bold
                // stays on until the EndBold in setBleProductDeatil.
                if (isOrderSummary) {
                    obj.starbold()
                    obj.starDoubleWidthHeght()

                    obj.appendString(StringFile.Order_Summary_txt)

                    obj.EndDoubleWidthHeght()
                    obj.appendString("\n")
                    obj.appendString("\n")
                }
                // Four blank lines of top margin are added for ordinary tickets when the
                // preference is on, the same rule the queue branch of printForBLEPrinter uses.
                if(Preferences.getPreference_boolean(App.context, Consts.IS_PRINT_EXTRA_MARGIN) && !isOrderSummary){
                    obj.appendString("\n")
                    obj.appendString("\n")
                    obj.appendString("\n")
                    obj.appendString("\n")
                }

                obj.starDoubleWidthHeght()

                obj.appendString(StringFile.table_txt + " : " + otherData["table_name"].checkString())

                // The tag label sits two lines below the table name, inside the same double-size
                // block, and is ended with it.
                if(tagNumberLabel.isNotEmpty()){
                    obj.appendString("\n")
                    obj.appendString("\n")
                    obj.appendString(tagNumberLabel.checkString())
                }
                obj.EndDoubleWidthHeght()

                // Three line feeds separate the banner from the invoice number, staff and date
                // lines that printForBLEPrinter prints next.
                obj.appendString("\n")
                obj.appendString("\n")
                obj.appendString("\n")
            }
        }

    }

    /**
     * Prints the pax line from otherData on headed passes only. A non-empty pax that is not above
     * zero, such as "0", is skipped by the anyDouble check.
     */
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

    /**
     * Prints the terminal name and a separator. For printerData type 2 it then adds a double-size
     * DELETED ITEMS banner, and for type 1 an UPDATE ITEMS banner, each followed by another
     * separator. Any other type, including a missing one, adds only a blank line. It runs only on
     * headed passes and always ends on left justification for the product lines.
     */
    private fun setBleTreminalData(
        obj: PrintFormatter,
        isOrderSummary: Boolean,
        i: Int,
        printerData: Map<String, Any?>
    ){

        if (i == 0 || (isPrintHeader && !isOrderSummary)) {
            val terminalName = otherData["terminal_name"].checkString()

            if (terminalName.isNotEmpty()) {
                obj.appendString((StringFile.Terminal_Name_col_txt + " " + terminalName + "\n"))
            }

            // The separator prints on every headed pass, even without a terminal name, using the
            // object's isNormal and isPaperSize58 flags.
            obj.appendString(
                PrintDataManager.getTextLine(
                    isNormal,
                    isPaperSize58
                )
            )

            // type is converted with toInteger in each test, and type 2 is checked before type 1.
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

    /**
     * Prints one product: quantity, unit and name in double size, then variations and the remark,
     * then the format-dependent feeds and cut. i is the product's position in kitchenList, and
     * comparing it with the list's last index decides whether the paper is cut after this product.
     * Every caller passes an i below kitchenList.size, which the index access needs.
     */
    private fun setBleProductDeatil(
        obj: PrintFormatter,
        kitchenList: ArrayList<HashMap<String, Any>>,
        isOrderSummary:Boolean=false,
        i:Int
    ){

        obj.starDoubleWidthHeght()
        val productDeatil = checkHashMap(kitchenList[i])

        // A missing product_qty counts as "1". The quantity is passed through Rounding3 and
        // removeDecimal before the unit is attached with no space between them.
        val qty = checkString(this,productDeatil["product_qty"], "1")

        var spaceCount = removeDecimal(qty.Rounding3())

        // item_unit takes priority over unit_name. When both are empty, the quantity prints on its
        // own.
        val unit = productDeatil["item_unit"].checkString().ifEmpty { productDeatil["unit_name"].checkString() }

                 if(unit.isNotEmpty()){
                     spaceCount+=unit
                 }

                 // Two spaces separate the quantity from the name, and product_name falls back to
                 // name when it is empty. For example, quantity text "2" with unit "kg" and name
                 // "Rice" gives "2kg  Rice".
                 var temp = "$spaceCount  "
                 val productName = productDeatil["product_name"].checkString()

                 temp += if (productName.isEmpty()) {
                productDeatil["name"].checkString()
            } else {
                productName
            }

                 // The -PROMO tag appears only when the item carries promotion data and
                 // isSGAccount accepts otherData. Both conditions must hold.
                 if (checkArrayList(productDeatil["promotionData"]).size > 0 && isSGAccount(otherData)) {
                temp += " -PROMO"
            }

                 // is_take_away must be exactly the string "1". Any other value adds nothing to
                 // the line.
                 temp += if (productDeatil["is_take_away"].checkString() == "1") " - ${StringFile.take_away_txt}" else ""

                obj.appendString("$temp\n")

                 // When isSGAccount is true, double size is not ended here, so the variation and
                 // note lines also print at double size. Other accounts switch back to normal size
                 // with bold for those lines.
                 if(!isSGAccount(otherData)){
                obj.EndDoubleWidthHeght()
                     obj.normalChareter()
                obj.starbold()
            }

        // PRINT_VARIANT_BY_ROW selects the row-by-row variation text. Either helper may return
        // only whitespace, which the trim check below drops.
        val variation = if (Preferences.getPreference_boolean(App.context, Consts.PRINT_VARIANT_BY_ROW)) productDeatil.getVariationStringForPrintByRow() else productDeatil.getvariationString()

        if(variation.trim().isNotEmpty()){
            obj.appendString("$variation\n")
        }

        // Only non-empty remarks print, behind the note label. EndBold then closes both the bold
        // set above and any bold left over from the summary title.
        if (checkString(this,productDeatil["remark"],"").isNotEmpty()) {
                obj.appendString("${StringFile.Note_col_txt} ${productDeatil["remark"].checkString()}\n")
            }
            obj.EndBold()

        // isCutPaper records that the format "2" branch has already cut the paper, so the final
        // test does not cut a second time.
        var isCutPaper = 0
        // Example with three products. Under format "2" each product is followed by three blank
        // lines and a cut. Under format "1", or on a summary, only product 2 gets the three blank
        // lines, and the final test then cuts. Under any other format, products 0 and 1 get a
        // newline and product 2 gets the cut.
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


            // When the cut has already happened under format "2", this appends a newline after the
            // cut instead of cutting again.
            if (kitchenList.size == (i + 1) && isCutPaper == 0) {
                obj.appendCutPaper()
            } else {
                obj.appendString("\n")
            }
    }


    // Builds the 58 mm receipt: header, invoice details, item lines, totals, payments,
    // loyalty points and the closing footer, and returns the finished printer bytes.
    fun receiptPrint58MM(receiptData: HashMap<String, Any>, paperSize: Int): ByteArray {
        // paperSize 1 means 58 mm. isNot58mm and is58mm are always passed in that order to
        // getTextLine, setItemString and getNameSize's neighbours, mirroring how the kitchen
        // helpers pass isNormal before isPaperSize58.
        val is58mm = paperSize == 1
        val isNot58mm = !is58mm
        val printManger = PrintFormatter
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

        // Every section of receiptData is read through checkHashMap, checkArrayList or
        // checkString. The size and isEmpty tests further down then decide which receipt blocks
        // appear.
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

        // Settings fall back to getSettingDataInJSON when the receipt carries none. They supply
        // the currency, the tax title, the email in the QR source and the redeem flag used below.
        var SettingData = checkHashMap(receiptData["SettingData"])
        if (SettingData.isEmpty()) {
            SettingData = getSettingDataInJSON().checkHashMap()
        }
        val loayltyData = checkHashMap(receiptData["loayltyData"])

        val kitchen_details = checkHashMap(receiptData["OrderByData"])
        var isFoodDelivery = receiptData["isFoodDelivery"].checkBoolean()
        val currency = getCurrency(SettingData)
        // table_name is copied into invoiceDic so that it travels with that map into
        // getPrintReceiptHeaderTXT, receiptCustomerDetails and setupOrderItems.
        invoiceDic["table_name"] = tableName
        val orderNumber = invoiceDic["order_number"].checkString()
        // The order-number banner prints only when order_number is non-empty and its integer value
        // is above zero. A value of "0" skips the whole framed block.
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
        // The logo comes from the branch's base64 image, or from the bundled receipt icon when the
        // string is empty or convertBitMap returns null. On 58 mm the image is scaled to 200 by
        // 200 and converted by BitmapUtils; on other widths ConfigCharSet.bitmapToBytes converts
        // it. Any exception is caught and ignored, so a bad image only loses the logo.
        if (isShowBusinessLogo) {
            val b64 = replaceBase64Tags(branchData["business_image_base64"].checkString())

            try {
                var src: Bitmap? = null

                if (b64.isNotEmpty()) {
                    src = convertBitMap(b64)
                }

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
                        printManger.data += it
                        printManger.appendLineFeed()
                    }
                }

            } catch (e: Exception) {
            }
        }

        // Bold is switched on before the optional tax-invoice title and stays on through the
        // business name. It is switched off just after the name.
        printManger.starbold()
        if (customerDic.size > 0) {
            // The tax-invoice title prints only when customer data exists and its is_tax_invoice
            // is the string "1".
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
        // getPrintReceiptHeaderTXT builds header text from invoiceDic. When that text is
        // non-empty, it prints in double size framed by two separator lines.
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

        printManger.selectLeftJustification()

        // processed_by starts as the staff first and last name, passed with the invoice status
        // through addProcessBY.
        var invoiceStatus = invoiceDic["invoice_status"].checkString()
        var processed_by =
            addProcessBY(
                userDic["firstname"].checkString() + " " + userDic["lastname"].checkString(),
                invoiceStatus
            )

        // When order-by details exist, addOrderBY's text goes on the next line, or replaces the
        // staff line entirely for food delivery. checkOther is true only when order_from and
        // serve_type are both "4".
        if (!kitchen_details.isEmpty()) {
            var checkOther = false
            var OrderFrom = invoiceDic["order_from"].checkString()
            var ServeType = invoiceDic["serve_type"].checkString()
            if (OrderFrom == "4" && ServeType == "4") {
                checkOther = true
            }
            processed_by =
                (if (isFoodDelivery) "" else processed_by + "" + "\n") + addOrderBY(kitchen_details, checkOther)
        }


        printManger.appendString(processed_by + "\n")
        var date = ""
        var time = ""
        // The date and the time both come from created_at. toString() turns a missing value into
        // the text "null" before it reaches the converters.
        date = CommonUtils.convertDateSimpleData(invoiceDic["created_at"].toString())
        time = CommonUtils.convertDateToTimeCustomerreceipt(invoiceDic["created_at"].toString())
        printManger.appendString(StringFile.Invoice_Date_col_txt + " " + date + " " + time + "\n")

        // Food-delivery receipts leave out the invoice number. An id shorter than ten characters
        // is zero-padded, so 42 prints as 0000000042; longer ids print as stored.
        if (!isFoodDelivery) {
            var invoiceNo: String = ""
            if (invoiceDic["id"].toString().length < 10) {
                invoiceNo =
                    StringFormater("%010d", invoiceDic["id"].toInteger())
            } else {
                invoiceNo = invoiceDic["id"].checkString()
            }
            printManger.appendString(StringFile.invoice_No_col_txt + " " + invoiceNo + "\n")
        }

        if (terminalName.isNotEmpty()) printManger.appendString(StringFile.Terminal_Name_col_txt + " " + terminalName + "\n")
        // receiptCustomerDetails returns firstAddress, which always prints even when empty, and
        // secondAddress. secondAddress prints under a separator only when isAddLine is true and it
        // has text.
        var customerAddress = receiptCustomerDetails(customerDic, invoiceDic)
        printManger.appendString(customerAddress["firstAddress"].checkString() + "\n")
        pax = invoiceDic["pax"].checkString()
        if (pax.isNotEmpty() && pax.anyDouble() > 0) {
            printManger.appendString(StringFile.pax_col_txt + " " + pax + "\n")
        }

        if (customerAddress["isAddLine"].checkBoolean() && customerAddress["secondAddress"].checkString().isNotEmpty()) {
            printManger.appendString(PrintDataManager.getTextLine(isNot58mm, is58mm))
            printManger.appendString("\n")
            printManger.appendString(customerAddress["secondAddress"].checkString() + "\n")
        }
        printManger.selectLeftJustification()
        printManger.starbold()


        // Column titles print in bold between two separators. The item rows below pass the same
        // first argument, 2, to setItemString.
        printManger.appendString(PrintDataManager.getTextLine(isNot58mm, is58mm))
        printManger.appendString("\n")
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
        // setupOrderItems returns the printable cart under "array_cart", and the same itemData is
        // used later for the tax title. Food-delivery receipts print OrderDetail exactly as
        // received instead.
        val itemData = array_OrderDetail.setupOrderItems(invoiceDic, SettingData)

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

        // Each cart item prints its name on a line of its own, with an optional barcode above it
        // and earned points after it. Wrapped modifier, promotion and remark lines follow. Last
        // comes a row with an empty name column holding the quantity, price and total.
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
            if (productName.isNotEmpty()) {
                // Points are added only when product_total_points is above zero. For example, name
                // "Latte" with 10 points becomes "Latte 10" followed by the point label.
                val productPoint = item["product_total_points"].anyDouble()
                if (productPoint > 0) {
                    productName = productName + " " + item["product_total_points"].checkString() + " " + StringFile.point_txt
                }
            } else {
                productName = ""
            }

            var dispcount = item["remark"].checkString()

            var modifier = item["modifire_Name"].checkString()

            // A barcode is placed on its own line above the name by joining the two with a
            // newline, so both print through the single appendString below.
            val barcode = item["barcode"].checkString()
            if (barcode.isNotEmpty()) {
                productName = barcode + "\n" + productName
            }

            printManger.appendString("$productName\n")

            if (modifier.isNotEmpty()) {
                // getObject returns the modifier text as a list of lines, and each line is printed
                // on its own. Promotions and remarks below follow the same pattern with the same
                // arguments.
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

            // A quantity that is whole after Roundvalue3F prints as an integer with the unit, so
            // 2.0 with "kg" gives "2kg". Otherwise the Roundvalue2F text is turned back into a
            // Double, which drops trailing zeros, so a two-decimal result of 1.50 prints as
            // "1.5kg".
            var qtyDouble = qty.anyDouble()
            qty = if ((Roundvalue3F(qtyDouble).anyDouble() % 1) == 0.0) {
                "" + (qtyDouble.toInteger().toString() + itemUnit)
            } else {
                "" + (Roundvalue2F(qtyDouble).toDouble().toString() + itemUnit)
            }


            price = price.RoundingWithComma()
            total = total.RoundingWithComma()

            // isNotShowPromoQTY blanks only the quantity column. Price and total still print for
            // that item.
            if (item["isNotShowPromoQTY"].checkBoolean()) {
               qty = ""
            }


            // The name column is left empty because the name was already printed above. Only the
            // numeric columns share this row.
            printManger.appendString(
                PrintDataManager.setItemString(
                    2,
                    arrayListOf("", qty, price, total),
                    isNot58mm,
                    is58mm
                )
            )


            // Two newlines close each item, which leaves a blank line before the next product
            // name.
            printManger.appendString("\n")
            printManger.appendString("\n")
        }


        printManger.appendString(PrintDataManager.getTextLine(isNot58mm, is58mm))
        printManger.appendString("\n")

        // The subtotal always prints. Every other charge or deduction prints only when its amount
        // is above zero, except rounding, which prints whenever it is non-zero and so can be
        // negative.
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
            // discount_type "1" labels the amount with the currency. Any other type shows the rate
            // from "discount", formatted with needminiMumDecimal set to false, followed by a
            // percent sign.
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

            // The trimmed discount remark is split by getObject using getNameSize(3, ...). The
            // first line carries the note label. Later lines get an empty label, a leading space
            // and isAddSpace set to true.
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
                    if (pos1 == 0) {
                        headerText = StringFile.Note_col_txt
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
                            isAddSpace = isBool
                        )
                    )
                    printManger.appendString("\n")
                }

            }


        }

        var surcharge_amount = invoiceDic["surcharge_amount"].anyDouble()

        if (surcharge_amount > 0) {
            var surchargeAmount = surcharge_amount.RoundingWithComma()
            // intOrDecimalPoint formats the surcharge rate, and the label reads as the surcharge
            // text followed by the surcharge name and the rate with a percent sign in brackets.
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


        // Product points print as a plain integer, not through RoundingWithComma, although the
        // label still shows the currency.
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
            // The tax title is built from invoiceDic's own itemDataDic when it has one, otherwise
            // from the setupOrderItems result.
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

            // The rate in the label is service_charge_rate from the invoice, passed through
            // removeTrailingZeros. The amount itself is the service_charge_amount value formatted
            // above.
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

        // Credit-card and debit-card charges each print their own line, and both are read from
        // invoiceDic independently of which payment methods are listed.
        if (creditcard_service_charge_amt > 0) {
            var creditcard_service_charge_amt_1 =
                creditcard_service_charge_amt.RoundingWithComma()
            val takeArray = arrayListOf(
                "${StringFile.Creditcard_CHARGE_txt}" + "(" + currency + ")",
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
                "${StringFile.Debitcard_CHARGE_txt}(${currency})",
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

        // A separator divides the charges from the redemption, rounding, voucher and reward lines
        // that lead into the grand total.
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
        // Rounding is formatted with Roundvalue2F instead of RoundingWithComma. It prints for any
        // non-zero value, including a negative one.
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
        // checkString("0") makes a missing status count as "0". Only status "1" relabels the total
        // as the refund amount.
        val invStatus = invoiceDic["invoice_status"].checkString("0")
        val grandTitle =
            if (invStatus == "1")
                "${StringFile.REFUND_AMOUNT_txt}(${currency})"
            else
                "${StringFile.GRANDTOTAL_txt}(${currency})"

        val gt_array = arrayListOf(grandTitle, "${grandTotalText}")

        // This call passes true, and its result is split on "@". When an "@" is present, the text
        // after it prints in bold; otherwise the whole string prints plain.
        var gtDic = PrintDataManager.setItemString(
            3,
            gt_array,
            isNot58mm,
            is58mm,
            true
        )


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
        // One line per payment. The title comes from getPaymentType, or from the payment's name
        // when that is empty, and is translated by constToOtherTranslation before the currency is
        // added.
        for (pos in 0 until array_PaymentDetail.size) {
            val pay = checkHashMap(array_PaymentDetail[pos])
            var payment_amount = pay["payment_amount"].anyDouble()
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
        // The change line prints only when change_amount is above zero, so exact or card payments
        // show no change row.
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


        // Closing points start from openingPoint, add earned points and subtract used and redeemed
        // points. For example, 100 opening, 20 earned, 5 used and 10 redeemed give 105. Every
        // point value goes through toInteger before RoundingWithComma with needminiMumDecimal set
        // to false.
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

        // The receipt QR is base64 of id, terminal id, branch id, grand total and the settings
        // email joined by "+", for example "42+3+7+12.5+" followed by the email. When redemption
        // is enabled, no customer is attached and the status is neither "1" nor "2", getQRBaseURL
        // is put in front of the encoded text.
        var qrcode_data = ""
        if (isShowPrintQrcode) {
            if (!isFoodDelivery) {
                val qrcode_source = "$invoice_id+$terminal_id+$branch_id+$grand_total+" + SettingData["email"].checkString()

                qrcode_data = encodeBase64(qrcode_source)

                if (SettingData["is_redeem_enable"].checkString() == "1" && customerDic.isEmpty() && !ArrayList(
                        listOf("1", "2")
                    ).contains(invoiceDic["invoice_status"].checkString())
                ) {
                    qrcode_data = getQRBaseURL() + "" + encodeBase64(qrcode_source)
                }
                if (qrcode_data.isNotEmpty()) {
                    var qrcode_img = qrcode_data.generateQrImage()
                    if (qrcode_img != null) {
                        // The QR image is 200 by 200 on 58 mm paper and 250 by 250 otherwise. It
                        // is appended only when both the generated bitmap and its converted bytes
                        // are non-null.
                        var w = if (is58mm) 200 else 250
                        var h = if (is58mm) 200 else 250
                        var qrcode_img_bytes =
                            BitmapUtils.decodeBitmap(BitmapUtils.getResizedBitmap(qrcode_img, w, h))

                        if (qrcode_img_bytes != null) {
                            printManger.selectCenterJustification()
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

        // Branch receipt notes print in bold under the thank-you line, and only when they are
        // non-blank after trimming.
        var receipt_notes_a = branchData["receipt_notes"].checkString().trim()

        if (receipt_notes_a.isNotEmpty()) {
            printManger.appendString("\n")
            printManger.appendString("\n")
            printManger.starbold()
            printManger.appendString(receipt_notes_a)
            printManger.EndBold()
        }
        printManger.appendString("\n")
        printManger.appendString("\n")
        // A fixed powered-by footer, a line feed and the cut command end every receipt from this
        // builder.
        printManger.appendString("Powered by Acme Till\nwww.acmetill.example\n")
        printManger.appendLineFeed()

        printManger.appendCutPaper()
        return printManger.data
    }



    /**
     * Builds the printer byte data for a customer receipt. A paperSize of 1 selects the 58 mm layout.
     */
    fun receiptPrint80MM(receiptData : HashMap<String,Any>, paperSize: Int) : ByteArray {

        val styleManager = PrintFormatter
        var isMM58: Boolean
        var isMM80: Boolean

        // The two flags are always opposite: paperSize 1 sets isMM58, and any other value sets
        // isMM80.
        if (paperSize != 1) {
            isMM80 = true
            isMM58 = false
        } else {
            isMM80 = false
            isMM58 = true
        }

        styleManager.InitializePaper(isMM58)
        styleManager.selectCenterJustification()

        getSelectedLanguage()

        val Invoice_Dict     = checkHashMap(receiptData.get("Invoice_Dict"))
        val UserDic          = checkHashMap(receiptData.get("UserDic"))
        // Payment rows are read through checkArrayListToHashMap here. Each row still goes through
        // checkHashMap again inside the payment loop.
        val PaymentDetailData= checkArrayListToHashMap(receiptData.get("PaymentDetailData"))
        val CustomerDic      = checkHashMap(receiptData.get("CustomerDic"))
        val terminal_name    = receiptData.get("terminal_name").checkString()
        val Table_Name       = receiptData.get("table_name").checkString()
        var OrderDetail      = checkArrayList(receiptData.get("OrderDetail"))
        val BranchDetails    = checkHashMap(receiptData.get("branch"))
        val isShowBusinessLogo= this.isShowBusinessLogo()
        val isShowQRCode      = this.isShowQRcode()
        var SettingData      = checkHashMap(receiptData.get("SettingData"))

        if (SettingData.isEmpty()) {
            SettingData = getSettingDataInJSON().checkHashMap()
        }

        val loayltyData       = checkHashMap(receiptData.get("loayltyData"))
        val OrderByData       = checkHashMap(receiptData.get("OrderByData"))
        val isFoodDelivery    = receiptData.get("isFoodDelivery").checkBoolean()

        val currency           = getCurrency(SettingData)


        // As in the 58 mm builder, the table name is put into Invoice_Dict so that it reaches the
        // header, customer and cart helpers.
        Invoice_Dict["table_name"] = Table_Name

        val orderNo = Invoice_Dict["order_number"].checkString()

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

        // The branch base64 image is decoded with android.util.Base64 and BitmapFactory. An empty
        // string, or bytes BitmapFactory cannot turn into a bitmap, fall back to the bundled icon.
        // There is no try block here, so an exception from Base64.decode on malformed input
        // reaches the caller.
        if (isShowBusinessLogo){
            val base64Image = replaceBase64Tags(BranchDetails["business_image_base64"].checkString())

            var logobmp : Bitmap? = null

            if (base64Image.length > 0) {
                val decodedString: ByteArray = Base64.decode(base64Image, Base64.DEFAULT)
                logobmp = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.size)
            } else {
                logobmp = BitmapFactory.decodeResource(App.context.resources, R.drawable.big_pos_receipt_icon)
            }

            if (logobmp == null) {
                logobmp = BitmapFactory.decodeResource(App.context.resources, R.drawable.big_pos_receipt_icon)
            }

            var logoByteArray : ByteArray? = null

            // 58 mm logos are scaled to 200 by 200 and converted by BitmapUtils. Other widths go
            // through ConfigCharSet.bitmapToBytes, and a null result from either skips the logo
            // and its line feeds.
            if (isMM58) {
                val resizedBit = BitmapUtils.getResizedBitmap(logobmp, 200, 200)
                logoByteArray = BitmapUtils.decodeBitmap(resizedBit)
            } else {
                logoByteArray = ConfigCharSet.bitmapToBytes(logobmp)
            }

            if (logoByteArray != null) {
                styleManager.selectCenterJustification()
                styleManager.appendLineFeed()
                styleManager.data = styleManager.data + logoByteArray
                styleManager.appendLineFeed()
            }
        }

        styleManager.starbold()

        if (CustomerDic.size > 0) {
            val isTAXdata = CustomerDic["is_tax_invoice"].checkString()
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

        // With order-by details, food delivery replaces the staff line with the order-by text,
        // while other orders add it on a second line. The flag given to addOrderBY is true only
        // when order_from and serve_type are both "4".
        if(OrderByData.isNotEmpty()){
            val order_from = Invoice_Dict["order_from"].checkString()
            val serve_type = Invoice_Dict["serve_type"].checkString()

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

            // An id shorter than ten characters is zero-padded to ten digits with "%010d". Longer
            // ids print unchanged.
            if ((Invoice_Dict["id"].toString().length) < 10){
                invoiceNo = StringFormater("%010d", Invoice_Dict["id"].toInteger())
            }else{
                invoiceNo = Invoice_Dict["id"].checkString()
            }


            styleManager.appendString(StringFile.invoice_No_col_txt+" "+invoiceNo+"\n")
        }
        if (terminal_name.length > 0) {
            styleManager.appendString(StringFile.Terminal_Name_col_txt+" "+ terminal_name+"\n")
        }

        val receiptCustomerDetails = receiptCustomerDetails(CustomerDic,Invoice_Dict)

        styleManager.appendString(receiptCustomerDetails["firstAddress"].checkString()+"\n")

        val pax = Invoice_Dict["pax"].checkString()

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

        val setupOrderItems =  OrderDetail.setupOrderItems(Invoice_Dict,SettingData)

        // Orders that are not food delivery swap OrderDetail for the prepared array_cart. Delivery
        // orders keep the raw details, but setupOrderItems still runs because its result can
        // supply the tax title.
        if (!isFoodDelivery){
            OrderDetail  = checkArrayList(setupOrderItems["array_cart"])
        }

        // Set when any item has a fractional quantity or an item unit
        var isRendring = false

        // The loop breaks on the first item with a fractional quantity after three-decimal
        // rounding, or with a unit, so a later whole-number item cannot reset the flag. For
        // example, quantities 1, 2 and 0.5 set it on the third item.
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
        // The column header passes isRendring and a final true. The same isRendring goes to every
        // item row and to getNameSize, so the header and the rows use one layout.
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


        // loop_count is what getNameSize returns for argument 2 with isRendring. It is the first
        // argument of every getObject call in the item loop, so barcode, name, modifier, promotion
        // and remark text are all split the same way.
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

            // A quantity that is whole after Roundvalue3F prints as an integer plus the unit, so
            // 2.0 with "kg" gives "2kg". Otherwise the Roundvalue3F text is used as is, with the
            // unit appended.
            var Qty_0 = Qty.anyDouble()
            var auxItemQty = Roundvalue3F(Qty_0)
            if((auxItemQty).anyDouble() % 1 == 0.0){
                auxItemQty = ""+Qty_0.toInteger()+item_unit
            }else{
                auxItemQty = auxItemQty + item_unit
            }

            // A barcode is split by getObject and printed in the name column above the item row,
            // one row per returned line, with the other three columns blank.
            val barcode = eachCtr["barcode"].checkString()
            if (barcode.length > 0) {
                val converList =  getObject(loop_count, barcode, isMM58)
                for ((k,v) in converList.withIndex()){
                    val itemData: ArrayList<Any> = arrayListOf(v.checkString(),"", "", "")
                    val str = PrintDataManager.setItemString(2, itemData, isMM80, isMM58, false, isRendring)+"\n"
                    styleManager.appendString(str)
                }
            }


            var isNotShowPromoQTY = eachCtr["isNotShowPromoQTY"].checkBoolean()

            if(isNotShowPromoQTY){
                auxItemQty = ""
            }

            var auxPrice   = price.RoundingWithComma()
            var auxAmount  = total.RoundingWithComma()
            var oneStrName = auxName
            // Only the first line of the split name shares the row with quantity, price and
            // amount. Further lines follow with those columns blank, and an empty name leaves the
            // first column empty.
            var Array_name = getObject(loop_count,oneStrName,isMM58)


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

            // Modifiers, promotions and remarks each print as extra name-column rows, split with
            // the same loop_count and passed true as the last getObject argument.
            if (Modifire_Name.length > 0){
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

        var arryData: ArrayList<Any> = arrayListOf(StringFile.SUBTOTAL_txt+"("+currency+")",auxSubtotal)
        str = PrintDataManager.setItemString(3, arryData, isMM80, isMM58)
        styleManager.appendString(str)
        styleManager.appendString("\n")

        if (promotionAmount > 0.0){
            auxSubtotal = promotionAmount.RoundingWithComma()

            arryData = arrayListOf(StringFile.promotion_discount_txt+"("+currency+")",""+auxSubtotal)
            str = PrintDataManager.setItemString(3, arryData, isMM80, isMM58)
            styleManager.appendString(str)
            styleManager.appendString("\n")
        }

        // discount_type "1" labels the discount with the currency. Any other type shows the
        // "discount" rate, formatted with RoundingWithComma(null, false), followed by a percent
        // sign.
        if (discountAmount > 0.0){
            auxSubtotal = discountAmount.RoundingWithComma()

            var titleName = StringFile.DISCOUNT_txt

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
                // The remark is split using getNameSize(3, ...). isAddedSpace is false on the
                // first line, which carries the note label, and true on every continuation line,
                // which starts with a space.
                val getNameSize3 = getNameSize(3, isMM58, isMM80)
                val  dArrayName = getObject(getNameSize3, dstrRemark, isMM58,true)
                for ((k,v) in dArrayName.withIndex()){
                    var newRemark = v.checkString()
                    newRemark = newRemark.trimStart()
                    var nameStr3 = ""
                    var isAddedSpace = true
                    if (k == 0){
                        isAddedSpace = false
                        nameStr3 = StringFile.Note_col_txt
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
        // Product points are put into the row list as an Int, not as a formatted string, and print
        // only when above zero.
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

            // The tax title comes from Invoice_Dict's itemDataDic when present, otherwise from the
            // setupOrderItems result computed earlier.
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

            val titleName = StringFile.delivery_charge_uppr_txt+"("+currency+")"

            arryData = arrayListOf(titleName, ""+auxSubtotal)

            str = PrintDataManager.setItemString(3, arryData, isMM80, isMM58)
            styleManager.appendString(str)
            styleManager.appendString("\n")
        }
        styleManager.appendString(PrintDataManager.getTextLine(isMM80, isMM58))
        styleManager.appendString("\n")

        // The redeemed amount is read with default "0". The test converts it with anyDouble, while
        // RoundingWithComma formats the original string.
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
        // Rounding prints whenever it is non-zero and uses Roundvalue2F rather than
        // RoundingWithComma, so negative adjustments also appear.
        if (roundingValue != 0.0){
            val updateStr = Roundvalue2F(roundingValue)
            val titleName = StringFile.rounding_upper_cas_txt+"("+currency+")"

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

        if (invoice_status == "1"){
            titleName = StringFile.REFUND_AMOUNT_txt+"("+currency+")"
        }

        arryData = arrayListOf(titleName, updateStr)
        // The true argument makes setItemString return text that is split on "@". The amount after
        // the "@" is printed in bold, and without an "@" the whole line prints plain.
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
        // Each payment row uses getPaymentType, falling back to the payment's name when that is
        // empty, then constToOtherTranslation and the currency.
        for ((k,v) in PaymentDetailData.withIndex()){
            val eachCtrD = checkHashMap(v)

            val PaidamountTXT = eachCtrD["payment_amount"].anyDouble()

            var PryTaxtTitle = getPaymentType(eachCtrD)

            if (PryTaxtTitle.length == 0){
                PryTaxtTitle =  eachCtrD["name"].checkString()
            }

            val paidamount = PaidamountTXT.RoundingWithComma()
            val paymentName = PryTaxtTitle.constToOtherTranslation()
            var updateStr = paymentName+"("+currency+")"
            arryData = arrayListOf(updateStr, paidamount)
            str = PrintDataManager.setItemString(3, arryData, isMM80, isMM58)
            styleManager.appendString(str)
            styleManager.appendString("\n")
        }

        val change_amount = Invoice_Dict["change_amount"].anyDouble()
        if (change_amount > 0.0){
            val changeAmountStr = change_amount.RoundingWithComma()
            updateStr = StringFile.CHANGE_AMOUNT_txt+"("+currency+")"

            arryData = arrayListOf(updateStr, changeAmountStr)
            str = PrintDataManager.setItemString(3, arryData, isMM80, isMM58)
            styleManager.appendString(str)
            styleManager.appendString("\n")
        }

        // Closing points equal opening plus earned minus used minus redeemed, each added or
        // subtracted only when above zero. All of them are converted with toInteger before
        // formatting.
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
            var closingPoint = loayltyData["openingPoint"].anyDouble()
            var redeemPoint = loayltyData["redeemPoint"].anyDouble()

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
        // The QR source is id, terminal id, branch id, grand total and email joined by "+".
        // grandTotal.toString() gives Kotlin's Double text, so 12.0 appears as "12.0". With
        // redemption enabled, no customer and a status other than "1" or "2", the getQRBaseURL
        // prefix is added.
        if (isShowQRCode && !isFoodDelivery) {
            updateStr = order_id+"+"+terminalId+"+"+branchID+"+"+grandTotal.toString()+"+"+SettingData["email"].checkString()

            var finalQR = encodeBase64(updateStr)
            val pay_type:String = Invoice_Dict["invoice_status"].checkString()
            if (SettingData["is_redeem_enable"].checkString() == "1" && CustomerDic.size == 0
                && !arrayListOf("1","2").contains(pay_type)){
                val old_url = getQRBaseURL()
                finalQR = old_url + encodeBase64(updateStr)
            }

            if (finalQR.length > 0){
                isQRCode  = finalQR.generateQrImage()
                if (isQRCode != null){
                    // The QR is scaled to 200 by 200 for 58 mm and 250 by 250 otherwise, then
                    // appended centred when its bytes are non-null.
                    isQRCode = BitmapUtils.getResizedBitmap(isQRCode,if(isMM58){200} else {250},if(isMM58){200} else {250})
                    qrByte = BitmapUtils.decodeBitmap(isQRCode)

                    if (qrByte!= null){
                        styleManager.selectCenterJustification()
                        styleManager.data = styleManager.data + qrByte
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


        // Receipt notes print in bold only when they are non-blank after trimming, followed by the
        // fixed footer, a line feed and the cut.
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

        styleManager.appendLineFeed()
        styleManager.appendCutPaper()

        return styleManager.data
    }


    /**
     * Builds a guest check from printDataDic. It prints a header with the queue number or table,
     * staff, date, customer and pax lines, then the cart from setupGuestCheckProduct, then footer
     * totals picked out of footerArr by label, then the cash and non-cash grand totals, and
     * finally an optional payment QR. paperSize 1 sets is50, and its opposite, isWide, comes first
     * in every layout call.
     */
    fun GeusCheck58MM(printDataDic: HashMap<String, Any>, paperSize: Int): ByteArray {
        val objDics = printDataDic["otherData"].checkHashMap()
        var setting = objDics["settingData"].checkHashMap()
        if (setting.isEmpty()) {
            setting = getSettingDataInJSON().checkHashMap()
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
        // A missing or non-Boolean isQueue counts as false, so the table branch runs. A queue
        // check without a queueNumber prints no number line at all.
        val isQueue = printDataDic["isQueue"] as? Boolean ?: false
        if (isQueue) {
            if (printDataDic["queueNumber"].checkString().length > 0) {
                PrintFormatter.kanjiChareter()
                PrintFormatter.selectCenterJustification()
                PrintFormatter.starbold()
                val str = StringFile.Queue_No_col_txt + printDataDic["queueNumber"].checkString()
                PrintFormatter.appendString(str)
                PrintFormatter.EndBold()
                PrintFormatter.normalChareter()
                PrintFormatter.appendString("\n")
                PrintFormatter.appendString("\n")
            }
        } else {
            if (objDics["table_name"].checkString().length > 0) {
                PrintFormatter.kanjiChareter()
                PrintFormatter.selectCenterJustification()
                PrintFormatter.starbold()
                val str = StringFile.table_txt + " " + objDics["table_name"].checkString()
                PrintFormatter.appendString(str)
                // The tag number prints two lines below the table name, inside the same bold
                // block, and only when tag_number is non-empty.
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
        // guestCheckCustomerDetails formats printDataDic["userDetail"], and its result is followed
        // by a newline even when it is empty.
        PrintFormatter.appendString(printDataDic["userDetail"].checkHashMap().guestCheckCustomerDetails() + "\n");
        // Table checks take pax from otherData["pax"], queue checks from
        // printDataDic["number_of_pax"]. A value that is not above zero prints nothing.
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
            PrintFormatter.appendString(StringFile.Terminal_Name_col_txt + " " + objDics["terminal_name"].checkString() + "\n");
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
        // setupGuestCheckProduct builds the cart and returns it under "array_cart". The same
        // result is later passed to taxTitleReceipt for the tax label.
        val finalProd = printDataDic.setupGuestCheckProduct()
        finalProd["array_cart"].checkArrayList().forEachIndexed { index, element ->
            val dicProd = element.checkHashMap()
            // Missing totals and prices default to "0", the quantity defaults to "1", and the
            // unit, name and barcode default to empty strings.
            val strTTL = checkString(dicProd["total"], "0");
            val strprice = checkString(dicProd["price"], "0");
            val item_unit = checkString(dicProd["item_unit"], "");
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
            // setQTYWithUnit receives the quantity as a Double together with the unit and returns
            // the quantity text. isNotShowPromoQTY can still blank that text afterwards.
            var sttQTY = setQTYWithUnit(hashMapOf("product_qty" to strqty.anyDouble(), "item_unit" to item_unit))
            val pricestr = (strprice.RoundingWithComma())
            val dictotal = (strTTL.RoundingWithComma());

            val prodNV = dicProd["isNotShowPromoQTY"].checkBoolean()
            if (prodNV) {
                sttQTY = ""
            }
            // The name column stays empty because the barcode and name were printed on their own
            // lines above. Two newlines then close the item.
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
        // Each footerArr entry is checked against a StringFile label and a fixed English label
        // through getGuestCheckVal. The first matching branch wins, a later entry with the same
        // label overwrites the earlier value, and entries that match nothing are ignored.
        footerArr.forEachIndexed { index, element ->
            val dicProd = element.checkHashMap()
            if (dicProd.getGuestCheckVal(arrayOf(StringFile.SUBTOTAL_txt, "SUBTOTAL"))) {
                subTotal = dicProd["value"].anyDouble()
            } else if (dicProd.getGuestCheckVal(arrayOf(StringFile.DISCOUNT_txt, "DISCOUNT"))) {
                discount = dicProd["value"].anyDouble()
                remark = dicProd["remark"].checkString()
                discountStr = dicProd["discountStr"].checkString()
                // Without a discountStr, the discount label shows the currency in brackets. With
                // one, that text is appended to the label unchanged.
                if (discountStr.length == 0) {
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
        // Every totals row below passes 3 as the first setItemString argument, held in splitData.
        val splitData = 3
        var liTTL = (subTotal.RoundingWithComma())
        var subTotalTXTMera = StringFile.SUBTOTAL_txt + "(" + currency + ")"
        var arr = arrayListOf(subTotalTXTMera, liTTL)
        var str = PrintDataManager.setItemString(splitData, arr, isWide, is50)
        PrintFormatter.appendString(str)
        PrintFormatter.appendString("\n");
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
                val prNameWidth = this.getNameSize(splitData, is50, isWide)
                getObject(prNameWidth, remark, is50, true).forEachIndexed { ind, valuet ->
                    var sPrice = valuet.checkString().trimStart()
                    var strName = StringFile.Note_col_txt + ""
                    val arrDisp =
                        arrayListOf(strName, sPrice)
                    if (ind > 0) {
                        arrDisp[0] = ""
                        arrDisp[1] = " " + sPrice
                    }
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
            // surchargeRemark comes from the footer entry's "details" and is appended directly
            // after the surcharge label.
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
        // The tax title is built by taxTitleReceipt from the prepared cart in finalProd, not from
        // the footer entry.
        if (findingTax > 0) {
            val liTTL = (findingTax.RoundingWithComma())
            val subTotalTXTMera = setting.taxTitleReceipt(finalProd)
            val arr = arrayListOf(subTotalTXTMera, liTTL)
            str = PrintDataManager.setItemString(splitData, arr, isWide, is50)
            PrintFormatter.appendString(str)
            PrintFormatter.appendString("\n")
        }
        if (serviceCharge > 0) {
            // The service-charge rate text comes from the settings through
            // receiptServiceChargeRate, not from footerArr.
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
        if (roundingVal != 0.0) {
            // Rounding is formatted with RoundingAny, and the row prints whenever the value is
            // non-zero, including negative values.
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
        // With stored rounding and card rounding off, the main total is relabelled as the cash
        // grand total, and nonCash is the total before rounding. For example, a grand total of
        // 100.00 with rounding -0.02 gives a non-cash total of 100.02.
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
        liTTL = (grandTotal.RoundingWithComma())
        subTotalTXTMera = grndTTLTxt + "(" + currency + ")"
        arr = arrayListOf(subTotalTXTMera, liTTL)


        // The true argument yields text that is split on "@". The part after it prints in bold,
        // and without an "@" the line prints plain.
        str = PrintDataManager.setItemString(splitData, arr, isWide, is50, true)
        // The part after '@' is printed in bold
        val arrLay = str.split("@")
        if (arrLay.size > 1) {
            PrintFormatter.appendString(arrLay[0])
            PrintFormatter.starbold()
            PrintFormatter.appendString(arrLay[1])
            PrintFormatter.EndBold()
        } else {
            PrintFormatter.appendString(str)
        }

        PrintFormatter.appendString("\n")
        // The non-cash block prints only when nonCash is above zero, which happens only after one
        // of the two branches above has set it. Its extra rounding row appears only in the
        // card-rounding case.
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
        // getPaymentQRStringForPrint builds a bitmap from paymentQRData and the grand total text.
        // Any exception is caught and ignored, so the check still finishes without the QR.
        try {
            val paymentQRData = objDics["paymentQRData"].checkHashMap()
            if (paymentQRData.isNotEmpty()) {
                val qrBitmap = paymentQRData.getPaymentQRStringForPrint(grandTotal.toString())
                if (qrBitmap != null) {
                    // Convert the QR bitmap to printer image bytes
                    val scannerImage = BitmapUtils.decodeBitmap(qrBitmap)
                    PrintFormatter.appendString("\n")
                    PrintFormatter.appendString(StringFile.payment_scan_qr_pay + "\n")
                    PrintFormatter.data = PrintFormatter.data + scannerImage
                    PrintFormatter.appendString("\n")
                }
            }
        } catch (e: Exception) {}

        PrintFormatter.appendString("\n")
        // A fixed powered-by footer and EndBold come before the final line feed and the cut.
        PrintFormatter.appendString("Powered by Acme\nwww.acme.example" + "\n")
        PrintFormatter.EndBold()
        PrintFormatter.appendLineFeed()

        PrintFormatter.appendCutPaper()
        return PrintFormatter.data
    }


    /**
     * Builds the guest check print bytes: header, item lines, footer totals,
     * optional payment QR code, then line feed and paper cut.
     */
    fun GeusCheck80MM(printDataDic: HashMap<String, Any>, paperSize: Int): ByteArray {

        val PaperLimit = paperSize

        val otherData = checkHashMap(printDataDic["otherData"])

        var settingDic = (checkHashMap(otherData["settingData"]))
        if (settingDic.isEmpty()) {
            settingDic = (getSettingDataInJSON().checkHashMap())
        }
        val P_Currency = (getCurrency(settingDic))

        // extraSpaceNameLine_onoff is true for paperSize 1, and PrintBigChar is its opposite.
        // extraSpaceNameLine starts with the same value and is what the later footer rows pass
        // instead.
        var extraSpaceNameLine_onoff = PaperLimit == 1
        val PrintBigChar = !extraSpaceNameLine_onoff

        var extraSpaceNameLine = extraSpaceNameLine_onoff

        // The tag label is built once here and printed under the table name only on the table
        // branch.
        var tagnumbertext = ""
        if(printDataDic["tag_number"].checkString().isNotEmpty()){
            tagnumbertext = "${StringFile.tag_number_txt} : ${printDataDic["tag_number"].checkString()}"
        }

        PrintFormatter.InitializePaper(PaperLimit == 1)
        PrintFormatter.appendString("\n")
        PrintFormatter.selectCenterJustification()
        PrintFormatter.starDoubleWidthHeght()
        PrintFormatter.starbold()
        PrintFormatter.appendString(StringFile.guest_check_txt)
        PrintFormatter.EndDoubleWidthHeght()
        PrintFormatter.appendString("\n")
        PrintFormatter.appendString("\n")

        // A missing or non-Boolean isQueue counts as false. Queue checks print the queue number,
        // and table checks print the table with an optional tag line.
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
        // This builder takes the date line from CommonUtils.getCurrentdatetimeformatWitA_P(),
        // while the 58 mm guest check reads currentdatetimeformatWitA_P.
        PrintFormatter.appendString(StringFile.date_col_txt + " " + CommonUtils.getCurrentdatetimeformatWitA_P()+ "\n")

        PrintFormatter.appendString(checkHashMap(printDataDic["userDetail"]).guestCheckCustomerDetails() + "\n")

        if (!isQueue){
            // Table checks read pax from otherData, queue checks from
            // printDataDic["number_of_pax"]. A value that is not above zero is skipped.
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

        // setupGuestCheckProduct provides the cart for the item rows, and the same map is later
        // passed to taxTitleReceipt for the tax label.
        val settingData = setupGuestCheckProduct(printDataDic)

        // a fractional quantity or a unit anywhere in the cart switches the layout
        var isPluValu = false
        val arr1 = (checkArrayList(settingData["array_cart"]))
        val caetcount = arr1.size - 1
        // With an empty cart, caetcount is -1 and 0..-1 is an empty range, so the loop does not
        // run and isPluValu stays false.
        for (i in 0..caetcount){
            val valueCart1 = checkHashMap(arr1[i])
            val item_unit1 = valueCart1["item_unit"].checkString()
            if (valueCart1["item_barcode"].checkString().isNotEmpty()){

            }
            // The quantity is read with default "0", rounded by Roundvalue3F and tested for a
            // fractional part. A non-empty unit on its own also sets the flag, and the loop stops
            // at the first hit.
            if ((Roundvalue3F((valueCart1["Qty"].checkString("0")).anyDouble())).anyDouble() % 1 != 0.0 || item_unit1.isNotEmpty()){
                isPluValu = true
            }
            if (isPluValu){
                break
            }
        }

        val setItemTitile = PrintDataManager.setItemString(2,
            arrayListOf(StringFile.ITEM_txt, StringFile.QTY_txt, StringFile.PRICE_txt, StringFile.AMT_txt),
            PrintBigChar, extraSpaceNameLine_onoff, false, isPluValu, true)
        PrintFormatter.starbold()
        PrintFormatter.appendString(setItemTitile)
        PrintFormatter.EndBold()
        PrintFormatter.appendString(PrintDataManager.getTextLine(PrintBigChar, extraSpaceNameLine_onoff))
        PrintFormatter.appendString("\n")

        // nameLength depends on isPluValu, so every getObject call in the item loop below uses the
        // same layout choice as the column header above.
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
            // The quantity defaults to "1" and goes through setQTYWithUnit with the unit. Price
            // and total default to "0" before RoundingWithComma.
            val Qty = setQTYWithUnit(hashMapOf("product_qty" to (checkString(valueCart["Qty"], "1")).anyDouble(), "item_unit" to item_unit))
            val price1 = Price.RoundingWithComma()
            val total1 = total.RoundingWithComma()
            var name = checkString(valueCart["name"], "")
            val barcode = checkString(valueCart["barcode"], "")
            val remarkData = valueCart["remark"].checkString()
            val modifire_Name = valueCart["modifire_Name"].checkString()
            val product_promotionstxt = valueCart["product_promotionstxt"].checkString()
            if (barcode.isNotEmpty()){
                val barcodeArray = getObject(nameLength, barcode, extraSpaceNameLine_onoff)
                val cetCount1 = barcodeArray.size - 1
                for (i in 0..cetCount1){
                    val templine: ArrayList<String?> = arrayListOf(barcodeArray[i].checkString(), "", "", "")
                    PrintFormatter.appendString(PrintDataManager.setItemString(2, templine, PrintBigChar, extraSpaceNameLine_onoff, false, isPluValu) + "\n")
                }
            }

            val array = getObject(nameLength, name, extraSpaceNameLine_onoff)
            // An empty result from getObject leaves the first column blank. isNotShowPromoQTY
            // blanks only the quantity column of this row.
            val fistLine = if (array.isNotEmpty()) array[0].checkString() else ""
            val clearFistLine: ArrayList<String?> = arrayListOf(fistLine, Qty, price1, total1)
            if (valueCart["isNotShowPromoQTY"].checkBoolean()){
                clearFistLine[1] = ""
            }
            PrintFormatter.appendString(PrintDataManager.setItemString(2, clearFistLine, PrintBigChar, extraSpaceNameLine_onoff, false, isPluValu))
            // 1..(count-1) is an empty range for zero or one returned line, so continuation rows
            // appear only for names that getObject splits into two or more lines.
            for (j in 1..(array.count()-1)){
                PrintFormatter.appendString(PrintDataManager.setItemString(2, arrayListOf(array[j].checkString(), "", "", ""), PrintBigChar, extraSpaceNameLine_onoff, false, isPluValu) + "\n")
            }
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
        // Footer entries are matched by label in this fixed order. The first matching branch wins,
        // a repeated label overwrites the earlier value, and unmatched entries are ignored.
        for (j in 0..(array2.size-1)){
            val htmp2 = checkHashMap(array2[j])
            if (htmp2.getGuestCheckVal(arrayOf(StringFile.SUBTOTAL_txt, "SUBTOTAL"))){
                subTotal = htmp2["value"].anyDouble()
            }else if (htmp2.getGuestCheckVal(arrayOf(StringFile.DISCOUNT_txt, "DISCOUNT"))){
                discount = htmp2["value"].anyDouble()
                remark = htmp2["remark"].checkString()
                val discountStr = htmp2["discountStr"].checkString()
                // An empty discountStr falls back to the currency in brackets. Otherwise the given
                // text is appended to the discount label as is.
                if (discountStr.isEmpty()){
                    Discount_txt = "($P_Currency)"
                }else{
                    Discount_txt = discountStr
                }
            }else if (htmp2.getGuestCheckVal(arrayOf(StringFile.TAX_txt, "TAX"))){
                tax = htmp2["value"].anyDouble()
            }else if (htmp2.getGuestCheckVal(arrayOf(StringFile.SERVICE_CHARGE_txt, "SERVICE CHARGE"))){
                Service_charge = htmp2["value"].anyDouble()
            }else if (htmp2.getGuestCheckVal(arrayOf(StringFile.take_away_txt, "TAKE AWAY"))){
                takeAwayCharge = htmp2["value"].anyDouble()

            }else if (htmp2.getGuestCheckVal(arrayOf(StringFile.GRANDTOTAL_txt, "GRANDTOTAL"))){
                Grand_total = htmp2["value"].anyDouble()
            }else if (htmp2.getGuestCheckVal(arrayOf(StringFile.product_points))){
                ProductPoints = htmp2["value"].toInteger()
            }else if (htmp2.getGuestCheckVal(arrayOf(StringFile.promotion_discount_txt, "PROMOTION DISCOUNT"))){
                promotionAmount = htmp2["value"].anyDouble()
            }else if (htmp2.getGuestCheckVal(arrayOf(StringFile.rounding_upper_cas_txt, "ROUNDING"))){
                RoundingV = htmp2["value"].anyDouble()
            }else if (htmp2.getGuestCheckVal(arrayOf(StringFile.amount_redeemed_upper_txt, "AMOUNT REDEEMED"))){
                amounRedeemed = htmp2["value"].anyDouble()
            }else if (htmp2.getGuestCheckVal(arrayOf(StringFile.voucher_amount_txt, "VOUCHER"))){
                voucher = htmp2["value"].anyDouble()
            }else if (htmp2.getGuestCheckVal(arrayOf(StringFile.ogf_reward_amt_txt, "OGF"))){
                orangeMrewaed = htmp2["value"].anyDouble()
            }else if (htmp2.getGuestCheckVal(arrayOf(StringFile.surcharge_txt, "SURCHARGE"))){
                surcharge = htmp2["value"].anyDouble()
                surcharge_text = htmp2["details"].checkString()
            }
        }
        val subTotal4 = subTotal.RoundingWithComma()
        val subTotal_text = StringFile.SUBTOTAL_txt + "("+P_Currency+")"
        var temparr: ArrayList<String?> = arrayListOf(subTotal_text, subTotal4)
        PrintFormatter.appendString(PrintDataManager.setItemString(3, temparr, PrintBigChar, extraSpaceNameLine_onoff))
        PrintFormatter.appendString("\n")

        if (promotionAmount > 0){
            val promotionAmount1 = promotionAmount.RoundingWithComma()
            val promotionAmount_text = StringFile.promotion_discount_txt + "("+P_Currency+")"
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
                    PrintFormatter.appendString(PrintDataManager.setItemString(3, temparr, PrintBigChar, extraSpaceNameLine_onoff, isAddSpace = notfirstLine))
                    PrintFormatter.appendString("\n")
                }
            }
        }

        if (surcharge > 0){
            val surcharge1 = surcharge.RoundingWithComma()
            val surcharge_Text = StringFile.surcharge_txt + surcharge_text
            temparr = arrayListOf(surcharge_Text, surcharge1)
            PrintFormatter.appendString(PrintDataManager.setItemString(3, temparr, PrintBigChar, extraSpaceNameLine_onoff))
            PrintFormatter.appendString("\n")
        }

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
            // The service-charge rate text comes from the settings through
            // receiptServiceChargeRate and is appended after the currency.
            val roundingRate = receiptServiceChargeRate(settingDic)
            val Service_charge1 = Service_charge.RoundingWithComma()
            val Service_charge_Text = StringFile.SERVICE_CHARGE_txt + "("+P_Currency+")" + roundingRate
            temparr = arrayListOf(Service_charge_Text, Service_charge1)
            PrintFormatter.appendString(PrintDataManager.setItemString(3, temparr, PrintBigChar, extraSpaceNameLine_onoff))
            PrintFormatter.appendString("\n")
        }

        if (takeAwayCharge > 0){
            val takeAwayCharge1 = takeAwayCharge.RoundingWithComma()
            val takeAwayCharge_text = StringFile.take_away_txt + "("+P_Currency+")"
            temparr = arrayListOf(takeAwayCharge_text, takeAwayCharge1)
            PrintFormatter.appendString(PrintDataManager.setItemString(3, temparr, PrintBigChar, extraSpaceNameLine_onoff))
            PrintFormatter.appendString("\n")
        }

        if (amounRedeemed > 0){
            val amounRedeemed1 = amounRedeemed.RoundingWithComma()
            val amounRedeemed_text = StringFile.amount_redeemed_upper_txt + "("+P_Currency+")"
            temparr = arrayListOf(amounRedeemed_text, amounRedeemed1)
            PrintFormatter.appendString(PrintDataManager.setItemString(3, temparr, PrintBigChar, extraSpaceNameLine))
            PrintFormatter.appendString("\n")
        }
        if (voucher > 0){
            val voucher1 = voucher.RoundingWithComma()
            val voucherText = StringFile.voucher_amount_txt + "("+P_Currency+")"
            temparr = arrayListOf(voucherText, voucher1)
            PrintFormatter.appendString(PrintDataManager.setItemString(3, temparr, PrintBigChar, extraSpaceNameLine))
            PrintFormatter.appendString("\n")
        }

        if (orangeMrewaed > 0){
            val orangeMrewaed1 = orangeMrewaed.RoundingWithComma()
            val orangeMrewaed_text = StringFile.ogf_reward_amt_txt + "("+P_Currency+")"
            temparr = arrayListOf(orangeMrewaed_text, orangeMrewaed1)
            PrintFormatter.appendString(PrintDataManager.setItemString(3, temparr, PrintBigChar, extraSpaceNameLine))
            PrintFormatter.appendString("\n")
        }

        PrintFormatter.appendString(PrintDataManager.getTextLine(PrintBigChar, extraSpaceNameLine))
        PrintFormatter.appendString("\n")

        // Rounding prints whenever it is non-zero, formatted with RoundingAny, just before the
        // grand total.
        if (RoundingV != 0.0){
            val RoundingV1 = RoundingAny(RoundingV)
            temparr = arrayListOf(StringFile.rounding_upper_cas_txt + "("+P_Currency+")", RoundingV1)
            PrintFormatter.appendString(PrintDataManager.setItemString(3, temparr, PrintBigChar, extraSpaceNameLine))
            PrintFormatter.appendString("\n")
        }

        var grand = 0.0
        var NonGrand_total_Text = StringFile.GRANDTOTAL_txt
        var newRoundingV = 0.0
        // With stored rounding and card rounding off, grand is the total before rounding. For
        // example, 100.00 with rounding -0.02 gives 100.02. In the card-rounding case, grand is
        // getRoudingValue's "Credit Card" result, and newRoundingV is its difference from the
        // grand total.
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
        // The true argument yields text that is split on "@", and the part after the "@" prints in
        // bold.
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

        // The non-cash block prints only when grand is above zero. Its rounding row appears only
        // when card rounding produced a non-zero difference.
        if (grand > 0){
            PrintFormatter.appendString(PrintDataManager.getTextLine(PrintBigChar, extraSpaceNameLine))
            PrintFormatter.appendString("\n")
            if (newRoundingV != 0.0){
                val RoundingV1 = newRoundingV.RoundingWithComma()
                temparr = arrayListOf(StringFile.rounding_upper_cas_txt + "("+P_Currency+")", RoundingV1)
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

        PrintFormatter.selectCenterJustification()
        // The payment QR uses Grand_total as text. Any exception is caught and ignored, so the
        // check still ends with the footer and the cut.
        try {
            val paymentQRData = checkHashMap(otherData["paymentQRData"])
            if (paymentQRData.isNotEmpty()){
                val qrBitmap = getPaymentQRStringForPrint(paymentQRData, Grand_total.toString())
                if (qrBitmap != null){
                    val bs = BitmapUtils.decodeBitmap(qrBitmap)

                    PrintFormatter.appendString("\n")
                    PrintFormatter.appendString(StringFile.payment_scan_qr_pay+"\n")
                    PrintFormatter.data = PrintFormatter.data + bs
                    PrintFormatter.appendString("\n")
                }
            }

        }catch (e: Exception){ }

        PrintFormatter.appendString("\n")
        PrintFormatter.appendString("Powered by ACMESOFT"+"\n"+"www.acmesoft.example\n")
        PrintFormatter.EndBold()
        PrintFormatter.appendLineFeed()
        PrintFormatter.appendCutPaper()
        val data = PrintFormatter.data

        return data

    }


    /**
     * Builds the shift report. It prints a header with user, branch, shift id, terminal and dates,
     * then the sales summary, the cash drawer summary (regular shifts only), payments, the
     * delivery and COD sections, bookings and the final totals. paperSize 1 sets mPaperSize, and
     * isLongImage is its opposite.
     */
    fun shiftRepotBLE(dataDic: Map<String, Any?>, paperSize: Int): ByteArray {

        val mPaperSize: Boolean = paperSize == 1
        val isLongImage = !mPaperSize

        // ShiftReport.getShiftData turns dataDic into the named sections read below. Each section
        // is read through checkHashMap, checkArrayList, checkString or checkBoolean.
        val shiftReportData = ShiftReport.getShiftData(dataDic)

        val userData = shiftReportData["userData"].checkHashMap()
        val SwiftClose = shiftReportData["SwiftData"].checkHashMap()
        val summaryArr = shiftReportData["summaryArr"].checkArrayList()
        val teraminalID = shiftReportData["teraminalID"].checkString()
        val cashDrawerSummaryArr = shiftReportData["cashDrawerSummaryArr"].checkArrayList()
        val paymentsSummaryArr = shiftReportData["paymentsSummaryArr"].checkArrayList()
        val COD_summary = shiftReportData["COD_summary"].checkArrayList()
        val total_delivery_summary = shiftReportData["total_delivery_summary"].checkArrayList()
        val booking_summary = shiftReportData["booking_summary"].checkArrayList()
        val totalArr = shiftReportData["totalArr"].checkArrayList()
        val footerArr = shiftReportData["footerArr"].checkArrayList()

        val isDailyShiftReport = shiftReportData["isDailyShiftReport"].checkBoolean()


        var USER_NAME = userData["firstname"].checkString() +
                " " +
                userData["lastname"].checkString()
        // Trimming removes the joining space, so a user with no names gives an empty string and
        // the user-name row is skipped.
        USER_NAME = USER_NAME.trim().toString()

        // The branch name comes from CommonUtils.branchDataJSON, not from dataDic, and the
        // terminal name is looked up by teraminalID through getTerminalDataFromLocal.
        val BRANCH_NAME = (CommonUtils.branchDataJSON)["name"].checkString()

        val TERMINAL_NAME = getTerminalDataFromLocal(this, teraminalID)

        var START_DATE = ""
        var END_DATE = ""

        // A regular shift uses the shift record's created_at and updated_at. A daily report uses
        // the daily start and end dates. A missing value defaults to "-" before
        // convertDateToStringShiftRrport formats it.
        if (!isDailyShiftReport) {
            START_DATE = SwiftClose["created_at"].checkString("-")
            END_DATE = SwiftClose["updated_at"].checkString("-")
        } else {
            START_DATE = shiftReportData["dailyShiftStartDate"].checkString("-")
            END_DATE = shiftReportData["dailyShiftEndDate"].checkString("-")
        }

        START_DATE = CommonUtils.convertDateToStringShiftRrport(START_DATE)
        END_DATE = CommonUtils.convertDateToStringShiftRrport(END_DATE)

        val shiftRepot_txt = StringFile.Shift_Report_txt


        // An employee activity entry is written on every call, before any bytes are built, with a
        // different description for daily and regular reports.
        if (isDailyShiftReport) {
            insertEmployeeLogs(this, "Print", EmployeeActivityLog.print_daily_shift_report_Dis)

        } else {
            insertEmployeeLogs(this, "Print", EmployeeActivityLog.print_shift_report_Dis)
        }

        // Inside with(PrintFormatter), the bare calls go to PrintFormatter, and "return data"
        // returns its buffer from shiftRepotBLE itself.
        with(PrintFormatter){

            InitializePaper(mPaperSize)


            selectCenterJustification()
            starbold()
            starDoubleWidthHeght()
            appendString(shiftRepot_txt + "\n\n")
            EndDoubleWidthHeght()
            EndBold()


            //    /*************** user name **************/

            selectLeftJustification()
            if (USER_NAME.length > 0) {
                appendString(
                    PrintDataManager.setItemString(
                        6,
                        arrayListOf(StringFile.User_Name_txt, USER_NAME),
                        isLongImage,
                        mPaperSize
                    )
                )
            }

            appendString("\n")
            appendString(
                PrintDataManager.setItemString(
                    6,
                    arrayListOf(StringFile.Branch_Name_txt,  BRANCH_NAME),
                    isLongImage,
                    mPaperSize
                )
            )

            // Only regular shifts print the shift id row. Daily reports go straight from the
            // branch row to the terminal row.
            if (!isDailyShiftReport) {

                appendString("\n")
                appendString(
                    PrintDataManager.setItemString(
                        6,
                        arrayListOf(
                            StringFile.Shift_has_txt,
                            SwiftClose["id"].checkString()
                        ),
                        isLongImage,
                        mPaperSize
                    )
                )
            }

            //    /*************** terminal deatsil **************/
            appendString("\n")
            appendString(
                PrintDataManager.setItemString(
                    6,
                    arrayListOf(StringFile.Terminal_Name_txt, TERMINAL_NAME),
                    isLongImage,
                    mPaperSize
                )
            )


            appendString("\n")
            appendString(
                PrintDataManager.setItemString(
                    6,
                    arrayListOf(StringFile.Start_Date_txt, START_DATE),
                    isLongImage,
                    mPaperSize
                )
            )

            appendString("\n")
            appendString(
                PrintDataManager.setItemString(
                    6,
                    arrayListOf(StringFile.End_Date_txt, END_DATE),
                    isLongImage,
                    mPaperSize
                )
            )
            appendString("\n")
            appendString("\n")

            appendString("\n")
            // /*************** Summary **************/
            selectCenterJustification()
            starbold()
            appendString(StringFile.Summary_txt + "\n")
            EndBold()

            selectLeftJustification()
            appendString(PrintDataManager.getTextLine(isLongImage, mPaperSize))
            appendString("\n")
            // Each summaryArr entry prints the same fixed rows in order. Combined keys such as
            // "ItemDiscount/Discount" are passed to Split2ValueWithRoundingCombine with "/" as the
            // separator.
            for (i in 0 until summaryArr.count()) {

                val SummaryData = summaryArr[i].checkHashMap()


                val grossSalesValue = (SummaryData)["Gross Sales"].RoundingWithComma()
                val refundsValue = (SummaryData)["Refunds"].RoundingWithComma()
                val cancelValue = (SummaryData)["Cancels"].RoundingWithComma()

                //    /*************** 1st 3 deatils **************/

                appendString(
                    PrintDataManager.setItemString(
                        4,
                        arrayListOf(StringFile.Gross_Sales_txt, grossSalesValue),
                        isLongImage,
                        mPaperSize
                    )
                )

                appendString("\n")
                appendString(
                    PrintDataManager.setItemString(
                        4,
                        arrayListOf(StringFile.Refunds_txt, refundsValue),
                        isLongImage,
                        mPaperSize
                    )
                )
                appendString("\n")
                appendString(
                    PrintDataManager.setItemString(
                        4,
                        arrayListOf(StringFile.cancel_txt, cancelValue),
                        isLongImage,
                        mPaperSize
                    )
                )
                appendString("\n")

                //    /*************** 2nd 4 deatils **************/

                appendString(
                    PrintDataManager.setItemString(
                        4,
                        arrayListOf(
                            StringFile.product_fullbill_promotion_txt,
                            Split2ValueWithRoundingCombine(
                                (SummaryData)["ItemPromotionDiscount/PromotionDiscount"],
                                "/"
                            )
                        ),
                        isLongImage,
                        mPaperSize
                    )
                )

                appendString("\n")
                appendString(
                    PrintDataManager.setItemString(
                        4,
                        arrayListOf(
                            StringFile.product_fullbill_discount_txt,
                            Split2ValueWithRoundingCombine(
                                (SummaryData)["ItemDiscount/Discount"],
                                "/"
                            )
                        ),
                        isLongImage,
                        mPaperSize
                    )
                )

                appendString("\n")
                appendString(
                    PrintDataManager.setItemString(
                        4,
                        arrayListOf(
                            StringFile.Net_Sales_txt,
                            (SummaryData)["Net Sales"].RoundingWithComma()
                        ),
                        isLongImage,
                        mPaperSize
                    )
                )

                appendString("\n")
                appendString(
                    PrintDataManager.setItemString(
                        4,
                        arrayListOf(
                            StringFile.Rounding_txt,
                            (SummaryData)["Rounding"].RoundingWithComma()
                        ),
                        isLongImage,
                        mPaperSize
                    )
                )

                //    /*************** 3rd 3 deatils **************/

                appendString("\n")
                appendString(
                    PrintDataManager.setItemString(
                        4,
                        arrayListOf(
                            StringFile.surcharge_txt_small,
                            (SummaryData)["Surcharge"].RoundingWithComma()
                        ),
                        isLongImage,
                        mPaperSize
                    )
                )
                appendString("\n")
                appendString(
                    PrintDataManager.setItemString(
                        4,
                        arrayListOf(
                            StringFile.redeem_txt,
                            (SummaryData)["Redeemed"].RoundingWithComma()
                        ),
                        isLongImage,
                        mPaperSize
                    )
                )
                appendString("\n")

                appendString(
                    PrintDataManager.setItemString(
                        4,
                        arrayListOf(
                            StringFile.Tax_Service_Charge_txt,
                            Split2ValueWithRoundingCombine(
                                (SummaryData)["Tax/Service Charge"],
                                "/"
                            )
                        ),
                        isLongImage,
                        mPaperSize
                    )
                )

                //    /*************** last 4 deatils **************/

                appendString("\n")
                appendString(
                    PrintDataManager.setItemString(
                        4,
                        arrayListOf(
                            StringFile.take_away_charge_txt,
                            (SummaryData)["Take Away"].RoundingWithComma()
                        ),
                        isLongImage,
                        mPaperSize
                    )
                )

                appendString("\n")
                appendString(
                    PrintDataManager.setItemString(
                        4,
                        arrayListOf(
                            StringFile.Creditcard_CHARGE_txt_small,
                            (SummaryData)["CreditCardCharge"].RoundingWithComma()
                        ),
                        isLongImage,
                        mPaperSize
                    )
                )
                appendString("\n")
                appendString(
                    PrintDataManager.setItemString(
                        4,
                        arrayListOf(
                            StringFile.debitcard_CHARGE_txt_small,
                            (SummaryData)["DebitCardCharge"].RoundingWithComma()
                        ),
                        isLongImage,
                        mPaperSize
                    )
                )
                appendString("\n")

                appendString(
                    PrintDataManager.setItemString(
                        4,
                        arrayListOf(
                            StringFile.delivery_fees_txt,
                            (SummaryData)["DeliveryFees"].RoundingWithComma()
                        ),
                        isLongImage,
                        mPaperSize
                    )
                )
                appendString("\n")

            }
            // Only the first footerArr entry is used. Each section reads its own total from it,
            // such as Total Tendered, Over/Short, Total, DeliveryTotal, CODTotal and
            // TotalBookingSummary.
            if (footerArr.count() > 0) {

                val footer_arr = footerArr[0].checkHashMap()

                appendString(PrintDataManager.getTextLine(isLongImage, mPaperSize))
                appendString("\n")
                starbold()
                appendString(
                    PrintDataManager.setItemString(
                        4,
                        arrayListOf(
                            StringFile.Total_Tendere_txt + "(" + CommonUtils.getCurrencySign() + ")",
                            (footer_arr)["Total Tendered"].RoundingWithComma()
                        ),
                        isLongImage,
                        mPaperSize
                    )
                )

                EndBold()

                appendString("\n")
            }

            // The cash drawer summary and its Over/Short total print only for regular shifts,
            // never for daily reports.
            if (!isDailyShiftReport) {

                // /*************** Drawer Summary **************/
                selectCenterJustification()


                starbold()
                appendString("\n\n" + StringFile.Cash_Drawer_Summary_txt + "\n")
                EndBold()

                selectLeftJustification()


                appendString(PrintDataManager.getTextLine(isLongImage, mPaperSize))
                appendString("\n")
                for (i in 0 until cashDrawerSummaryArr.count()) {

                    val CashDrawerData = cashDrawerSummaryArr[i].checkHashMap()

                    appendString(
                        PrintDataManager.setItemString(
                            4,
                            arrayListOf(
                                StringFile.Opening_Amount_txt,
                                (CashDrawerData)["Opening Amount"].RoundingWithComma()
                            ),
                            isLongImage,
                            mPaperSize
                        )
                    )

                    appendString("\n")
                    appendString(
                        PrintDataManager.setItemString(
                            4,
                            arrayListOf(StringFile.Cash_Sales_txt, (CashDrawerData)["Cash Sales"].RoundingWithComma()),
                            isLongImage,
                            mPaperSize
                        )
                    )

                    appendString("\n")
                    appendString(
                        PrintDataManager.setItemString(
                            4,
                            arrayListOf(
                                StringFile.Cash_Deposit_txt,
                                (CashDrawerData)["Cash Deposit"].RoundingWithComma()
                            ),
                            isLongImage,
                            mPaperSize
                        )
                    )
                    appendString("\n")

                    appendString(
                        PrintDataManager.setItemString(
                            4,
                            arrayListOf(
                                StringFile.Cash_Refunds_txt,
                                (CashDrawerData)["Cash Refunds"].RoundingWithComma()
                            ),
                            isLongImage,
                            mPaperSize
                        )
                    )

                    appendString("\n")
                    appendString(
                        PrintDataManager.setItemString(
                            4,
                            arrayListOf(
                                StringFile.Cash_Rounding_txt,
                                (CashDrawerData)["Cash Rounding"].RoundingWithComma()
                            ),
                            isLongImage,
                            mPaperSize
                        )
                    )
                    appendString("\n")

                    // Pay In/Out is passed to Split2ValueWithRoundingCombine with "/-" as the
                    // separator, while the other combined values use "/".
                    appendString(
                        PrintDataManager.setItemString(
                            4,
                            arrayListOf(
                                StringFile.Pay_In_Out_txt,
                                Split2ValueWithRoundingCombine(
                                    (CashDrawerData)["Pay In/Out"],
                                    "/-"
                                )
                            ),
                            isLongImage,
                            mPaperSize
                        )
                    )
                    appendString("\n")

                    appendString(
                        PrintDataManager.setItemString(
                            4,
                            arrayListOf(
                                StringFile.drawer_expert_and_actual_txt,
                                Split2ValueWithRoundingCombine(
                                    (CashDrawerData)["Drawer Expected/Actual"],
                                    "/"
                                )
                            ),
                            isLongImage,
                            mPaperSize
                        )
                    )

                    appendString("\n")

                }
                if (footerArr.count() > 0) {

                    val footer_arr = footerArr[0].checkHashMap()


                    appendString(PrintDataManager.getTextLine(isLongImage, mPaperSize))
                    appendString("\n")

                    // /*************** under line bold deatils **************/
                    starbold()
                    appendString(
                        PrintDataManager.setItemString(
                            4,
                            arrayListOf(
                                StringFile.over_short_txt + "(" + CommonUtils.getCurrencySign() + ")",
                                (footer_arr)["Over/Short"].RoundingWithComma()
                            ),
                            isLongImage,
                            mPaperSize
                        )
                    )


                    EndBold()
                }
                appendString("\n")


            }

            // /*************** summary  paymentsSummaryArr **************/
            selectCenterJustification()
            starbold()
            appendString("\n\n" + StringFile.Payments_Summary_txt + "\n")
            EndBold()

            selectLeftJustification()
            appendString(PrintDataManager.getTextLine(isLongImage, mPaperSize))
            appendString("\n")

            // Payment rows print each entry's title and its RoundingWithComma value. An empty list
            // leaves only the header and the separators.
            for (i in 0 until paymentsSummaryArr.count()) {

                val payment_summary_data = paymentsSummaryArr[i].checkHashMap()

                appendString(
                    PrintDataManager.setItemString(
                        4,
                        arrayListOf(
                            payment_summary_data["title"].checkString(),
                            payment_summary_data["value"].RoundingWithComma()
                        ),
                        isLongImage,
                        mPaperSize
                    )
                )

                appendString("\n")


            }

            if (footerArr.count() > 0) {

                val footer_arr = footerArr[0].checkHashMap()

                appendString(PrintDataManager.getTextLine(isLongImage, mPaperSize))
                appendString("\n")

// /*************** under line bold deatils **************/
                starbold()
                appendString(
                    PrintDataManager.setItemString(
                        4,
                        arrayListOf(
                            StringFile.total_txt + "(" + CommonUtils.getCurrencySign() + ")",
                            (footer_arr)["Total"].RoundingWithComma()
                        ),
                        isLongImage,
                        mPaperSize
                    )
                )

                EndBold()
            }

            appendString(PrintDataManager.getTextLine(isLongImage, mPaperSize))
            appendString("\n")

            // The delivery section opens when either the delivery list or the COD list has rows.
            // Both subsections then print their headers and totals, even if one of the two lists
            // is empty.
            if (total_delivery_summary.count() > 0 || COD_summary.count() > 0) {
                // /*************** total_delivery_summary **************/
                selectCenterJustification()
                starbold()
                appendString("\n\n" + StringFile.total_delivery_summary_txt + "\n")
                EndBold()

                selectLeftJustification()
                appendString(PrintDataManager.getTextLine(isLongImage, mPaperSize))
                appendString("\n")

                for (i in 0 until total_delivery_summary.count()) {

                    val total_delivery_summary_data =total_delivery_summary[i].checkHashMap()

                    appendString(
                        PrintDataManager.setItemString(
                            4,
                            arrayListOf(
                                total_delivery_summary_data["title"].checkString(),
                                (total_delivery_summary_data)["value"].RoundingWithComma()
                            ),
                            isLongImage,
                            mPaperSize
                        )
                    )

                    appendString("\n")


                }

                if (footerArr.count() > 0) {

                    val footer_arr = footerArr[0].checkHashMap()

                    appendString(PrintDataManager.getTextLine(isLongImage, mPaperSize))
                    appendString("\n")

// /*************** under line bold deatils **************/

                    starbold()
                    appendString(
                        PrintDataManager.setItemString(
                            4,
                            arrayListOf(
                                StringFile.total_txt + "(" + CommonUtils.getCurrencySign() + ")",
                                (footer_arr)["DeliveryTotal"].RoundingWithComma()
                            ),
                            isLongImage,
                            mPaperSize
                        )
                    )

                    EndBold()
                }

                appendString(PrintDataManager.getTextLine(isLongImage, mPaperSize))
                appendString("\n")

                // /*************** COD_summary **************/

                selectCenterJustification()
                starbold()
                appendString("\n\n" + StringFile.cod_delivery_summary_txt + "\n")
                EndBold()


                selectLeftJustification()
                appendString(PrintDataManager.getTextLine(isLongImage, mPaperSize))
                appendString("\n")

                for (i in 0 until COD_summary.count()) {

                    val COD_summary_data = COD_summary[i].checkHashMap()

                    appendString(
                        PrintDataManager.setItemString(
                            4,
                            arrayListOf(
                                COD_summary_data["title"].checkString(),
                                (COD_summary_data)["value"].RoundingWithComma()
                            ),
                            isLongImage,
                            mPaperSize
                        )
                    )

                    appendString("\n")


                }

                if (footerArr.count() > 0) {

                    val footer_arr = footerArr[0].checkHashMap()

// /*************** under line bold deatils **************/

                    appendString(PrintDataManager.getTextLine(isLongImage, mPaperSize))
                    appendString("\n")

                    starbold()
                    appendString(
                        PrintDataManager.setItemString(
                            4,
                            arrayListOf(
                                StringFile.total_txt + "(" + CommonUtils.getCurrencySign() + ")",
                                (footer_arr)["CODTotal"].RoundingWithComma()
                            ),
                            isLongImage,
                            mPaperSize
                        )
                    )

                    EndBold()
                }

                appendString(PrintDataManager.getTextLine(isLongImage, mPaperSize))
                appendString("\n")

            }

            // /*************** booking_summary **************/
            if (booking_summary.count() > 0) {

                selectCenterJustification()
                starbold()
                appendString("\n\n" + StringFile.total_booking_summary_txt + "\n")
                EndBold()


                selectLeftJustification()
                appendString(PrintDataManager.getTextLine(isLongImage, mPaperSize))
                appendString("\n")

                for (i in 0 until booking_summary.count()) {

                    val booking_summary_data = booking_summary[i].checkHashMap()

                    appendString(
                        PrintDataManager.setItemString(
                            4,
                            arrayListOf(
                                booking_summary_data["title"].checkString(),
                                (booking_summary_data)["value"].RoundingWithComma()
                            ),
                            isLongImage,
                            mPaperSize
                        )
                    )

                    appendString("\n")

                }
                if (footerArr.count() > 0) {

                    val footer_arr = footerArr[0].checkHashMap()

                    appendString(PrintDataManager.getTextLine(isLongImage, mPaperSize))
                    appendString("\n")

// /*************** under line bold deatils **************/

                    starbold()
                    appendString(
                        PrintDataManager.setItemString(
                            4,
                            arrayListOf(
                                StringFile.total_txt + "(" + CommonUtils.getCurrencySign() + ")",
                                (footer_arr)["TotalBookingSummary"].RoundingWithComma()
                            ),
                            isLongImage,
                            mPaperSize
                        )
                    )

                    EndBold()
                }

                appendString(PrintDataManager.getTextLine(isLongImage, mPaperSize))
                appendString("\n")


            }

            // /*************** total  **************/

            for (i in 0 until totalArr.count()) {

                val totalArrData = totalArr[i].checkHashMap()

// /*************** under line bold deatils **************/
                starbold()
                appendString(
                    PrintDataManager.setItemString(
                        3,
                        arrayListOf(
                            StringFile.Total_Net_Sales_txt + "(" + CommonUtils.getCurrencySign() + ")",
                            (totalArrData)["Total Net Sales"].RoundingWithComma()
                        ),
                        isLongImage,
                        mPaperSize
                    )
                )

                appendString(
                    PrintDataManager.setItemString(
                        3,
                        arrayListOf(
                            StringFile.Transactions_txt,
                            (totalArrData)["Transactions"].toInteger()
                        ),
                        isLongImage,
                        mPaperSize
                    )
                )

                appendString(
                    PrintDataManager.setItemString(
                        3,
                        arrayListOf(
                            StringFile.Average_Sale_Value_txt + "(" + CommonUtils.getCurrencySign() + ")",
                            (totalArrData)["Average Order Value"].RoundingWithComma()
                        ),
                        isLongImage,
                        mPaperSize
                    )
                )

                EndBold()
            }
            appendString("\n")

            // The report ends with a blank line, a line feed and the cut before the buffer is
            // returned.
            appendLineFeed()
            appendCutPaper()

            return data
        }
    }

    /**
     * Prints a single centred message in double size and bold. It adds the same optional four-line
     * top margin that kitchen tickets use, then three blank lines, a line feed and a cut. The
     * default paperSize of 1 sets mPaperSize.
     */
    fun ChangeTBPrint(print_txt: String, paperSize: Int = 1): ByteArray {

        val mPaperSize: Boolean = paperSize == 1

        with(PrintFormatter){

            InitializePaper(mPaperSize)

            selectCenterJustification()
            if (Preferences.getPreference_boolean(
                    App.context,
                    Consts.IS_PRINT_EXTRA_MARGIN
                ) == true
            ) {
                appendString("\n")
                appendString("\n")
                appendString("\n")
                appendString("\n")
            }

            starDoubleWidthHeght()

            starbold()
            appendString(print_txt)
            EndBold()


            EndDoubleWidthHeght()


            appendString("\n")
            appendString("\n")
            appendString("\n")

            appendLineFeed()
            appendCutPaper()

            return data
        }

    }

}
