/*
 * Prints sales receipts, kitchen order sheets, guest checks, shift reports, table-change slips and
 * QR labels on a Bluetooth printer through the IminPrintUtils library. Creating an instance calls
 * construct. construct reads the global App models and starts at most one of the six jobs on a
 * background task through doAsyncProcess. The job is chosen from printTypes,
 * App.commonModel.printType and the guest-check and change-table flags. Each job finds the enabled
 * default adapter and the paired device whose address matches the configured printer, then binds
 * IminPrintUtils to it. It then prints either a pre-rendered graphic for Arabic or Urdu, or a
 * ticket built call by call. The text jobs share mutable state: mIminPrintUtils, paperSize80mm and
 * linePrint are set at the start of a job and read by the separator and column helpers, so they
 * must be set before those helpers run.
 */
package com.zentator.bigpospro.printerfactory.prints

import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory

import com.zentator.bigpospro.R
import com.zentator.bigpospro.base.App
import com.zentator.bigpospro.doAsyncProcess
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.Consts
import com.zentator.bigpospro.global.Preferences
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.global.getAppSettingdataInJSON
import com.zentator.bigpospro.helpers.config.QueTagKitchenPrintHeader
import com.zentator.bigpospro.helpers.config.RoundingAny
import com.zentator.bigpospro.helpers.config.RoundingWithComma
import com.zentator.bigpospro.helpers.config.Roundvalue2F
import com.zentator.bigpospro.helpers.config.Roundvalue3F
import com.zentator.bigpospro.helpers.config.anyDouble
import com.zentator.bigpospro.helpers.config.checkBoolean
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.convertBitMap
import com.zentator.bigpospro.helpers.config.generateQrImage
import com.zentator.bigpospro.helpers.config.getBranchData
import com.zentator.bigpospro.helpers.config.getPaymentQRStringForPrint
import com.zentator.bigpospro.helpers.config.isEnableTagNo
import com.zentator.bigpospro.helpers.config.isShowBusinessLogo
import com.zentator.bigpospro.helpers.config.isShowQRcode
import com.zentator.bigpospro.helpers.config.receiptAddress
import com.zentator.bigpospro.helpers.config.receiptServiceChargeRate
import com.zentator.bigpospro.helpers.config.removeTrailingZeros
import com.zentator.bigpospro.helpers.config.setQTYWithUnit
import com.zentator.bigpospro.helpers.config.taxTitleReceipt
import com.zentator.bigpospro.helpers.config.toInteger
import com.zentator.bigpospro.helpers.printer.BitmapUtils
import com.zentator.bigpospro.printerconfig.bluetooth.BluetoothDeviceConfig
import com.zentator.bigpospro.printerconfig.getPrintLineRawData
import com.zentator.bigpospro.printerconfig.isArabicOrUrduLang
import com.zentator.bigpospro.printerconfig.replaceBase64Tags
import com.zentator.bigpospro.printerfactory.GraphicPrint.GraphicGuestCheck
import com.zentator.bigpospro.printerfactory.GraphicPrint.GraphicKitchenPrint
import com.zentator.bigpospro.printerfactory.GraphicPrint.GraphicReceiptPrint
import com.zentator.bigpospro.printerfactory.GraphicPrint.GraphicShiftReportPrint
import com.zentator.bigpospro.printerfactory.Print
import com.zentator.bigpospro.printerfactory.enums.PrintTypes
import com.zentator.bigpospro.printerfactory.enums.PrinterType
import com.zentator.bigpospro.util.CustomLog
import com.imin.printerlib.IminPrintUtils

/**
 * Print subclass registered under PrinterType().IMIN. printTypes goes to Print and is also kept
 * here so construct can pick the job. Building an object is enough to start printing, because the
 * init block calls construct straight away.
 */
class IMINPrinter(private var printTypes : String?= null) : Print(PrinterType().IMIN,printTypes){

    var NORMAL = 0 //variable for the text style normal. 0 -> normal 1 -> bold
        private set
    val BOLD = 1 //variable for the text style bold.0 -> normal 1 -> bold

    val center = 1 //variable for the text alignment center. 0 -> left 1 -> center 2 -> right
    var left = 0 //variable for the text alignment left. 0 -> left 1 -> center 2 -> right
        private set
    val right = 2 //variable for the text alignment right. 0 -> left 1 -> center 2 -> right
    /**
     * Reassigned from BluetoothAdapter.getDefaultAdapter() at the start of every job. A null
     * adapter, which Android returns on devices without Bluetooth, or a disabled adapter makes the
     * job skip straight to its return without printing.
     */
    var btAdapter: BluetoothAdapter? = null //BluetoothAdapter to communicate with bluetooth device. This is the main class for starting bluetooth
    var isBLE = false //TO std_check is the device is BLE or not.
        private set
    var isNormal = false
        private set
    /**
     * True selects the 80mm text sizes and feeds, false the 58mm ones. Each text job sets it from
     * its paperSize argument: 0 gives true, and any other value, including null, gives false.
     */
    var paperSize80mm : Boolean = true
    /**
     * Raw bytes that getTextLineImin sends as a separator line. Each text job fills it from
     * context.getPrintLineRawData() before its first separator. Reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var linePrint : ByteArray
    /**
     * Width weights for the five-column sub-rows under a receipt item (modifier, promotion text,
     * remark). Those rows pass an empty first cell, so the text lands in the 15-weight second
     * column and the last three cells stay empty.
     */
    val colsWidthArr5 = intArrayOf(1, 15, 6, 6, 6)
    /**
     * With left, center and right being 0, 1 and 2, this reads 0,0,1,1,2. It depends on left being
     * declared above it, because property initializers run in declaration order.
     */
    val colsAlign5 = intArrayOf(left, left,center, center, right)
    val colsSize580mm = intArrayOf(25, 25, 25, 25, 25)
    /**
     * These ProDsc arrays are the size arrays the sub-rows pass: 1 for the empty first cell and 22
     * (80mm) or 16 (58mm) for the rest. The 58mm values are below on the next lines. Both are
     * smaller than the 25 or 18 used for a main item row.
     */
    val colsSize580mmProDsc = intArrayOf(1, 22, 22, 22, 22)
    val colsSize558mm = intArrayOf(18, 8, 18, 18, 18)
    val colsSize558mmProDsc = intArrayOf(1, 16, 16, 16, 16)
    val colsWidthArr4Var = intArrayOf(1, 15, 8, 8)
    val colsAlign4Var = intArrayOf(left, left,center, right)
    val colsSize4Var80mm = intArrayOf(25, 25, 25, 25)
    val colsSize4Var80mmProDsc = intArrayOf(1, 22, 22, 22)
    val colsSize4Var58mm = intArrayOf(18, 8, 18, 18)
    val colsSize4Var58mmProDsc = intArrayOf(1, 16, 16, 16)
    /**
     * Weights of the four item columns (name, quantity, price, amount) in the ratio 5:2:3:3, so
     * the name gets 5 of 13 parts of the width. The receipt and the guest check both use these for
     * their headings, barcode rows and item rows.
     */
    val colsWidthArr4 = intArrayOf(5, 2, 3, 3)
    /**
     * Name left, quantity and price centered, amount right, so numbers in the amount column line
     * up on the right edge.
     */
    val colsAlign4 = intArrayOf(left, center, center, right)
    /**
     * Size arrays for the four-column rows: 25 per column on 80mm, and 18 on 58mm (colsSize458mm).
     * The ProDsc pair (20 and 16) is used only for the barcode row printed above an item.
     */
    val colsSize480mm = intArrayOf(25, 25, 25, 25)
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
     * The footer rows right-align both cells, so the label and the amount each sit at the right of
     * their own column. The width split comes from each printFooter helper.
     */
    val colsAlign2 = intArrayOf(right, right)
    val colsSize280mm = intArrayOf(25, 25)
    val colsSize258mm = intArrayOf(18, 18)
    /**
     * An equal 5:5 split with the label on the left and the value on the right.
     * printDataShiftReport uses it for the shift report's key/value rows.
     */
    val colsWidthArr2Data = intArrayOf(5, 5)
    val colsAlign2Data = intArrayOf(left, right)
    /**
     * Bound in each job through IminPrintUtils.getInstance(context) and initPrinter, once a
     * matching paired device is found. Every helper and print step calls through it, so none of
     * them may run before that point in a job.
     */
    lateinit var mIminPrintUtils : IminPrintUtils
    /**
     * Set to App.context in init. It is then handed to getPairedPrinterDevices, getInstance,
     * getPrintLineRawData and the graphic builders.
     */
    var context: Context

    /**
     * context is assigned before construct because construct and the jobs it starts read it. The
     * init block is declared after the fields, so the column arrays already hold their values when
     * it runs.
     */
    init {
        context =App.context
        construct(context)

    }

    /**
     * Picks one job and runs it through doAsyncProcess, so the constructor returns before any
     * printing is done. The printType checks compare against four different strings, and the three
     * '2' cases are chained with else. So one printType value starts at most one job. If nothing
     * matches, nothing prints and no error is raised.
     */
    override fun construct(context: Context) {
        CustomLog.v("printer", "PrinterType - IMIN(" + PrinterType().IMIN+ ") ****** PrintType - ${printTypes}")
        CustomLog.v("printer", "App.commonModel.printType - ${App.commonModel.printType}")
        CustomLog.v("printer", "App.commonModel.printerIP - ${App.commonModel.printerIP}")
        // The QR label needs both PRINTQRCODE and printType '5'. A PRINTQRCODE request under any
        // other printType is ignored.
        if (this.printTypes == PrintTypes().PRINTQRCODE && App.commonModel.printType=="5") {
            doAsyncProcess {
                this.printQRBLE(App.commonModel.paperSize)
            }
        }

        // The receipt job needs INVOICERECEIPT together with printType '1'. Either condition alone
        // does nothing.
        if (this.printTypes == PrintTypes().INVOICERECEIPT && App.commonModel.printType=="1") {
            doAsyncProcess {
                this.receiptPrint(App.commonModel.paperSize)
            }
        }

        // The shift report needs SHIFTREPORT and printType '3'. The log line is written before the
        // job is queued.
        if (this.printTypes == PrintTypes().SHIFTREPORT && App.commonModel.printType=="3") {
            CustomLog.v("printer", "PrintTypes().SHIFTREPORT - " + PrintTypes().SHIFTREPORT)
            doAsyncProcess {
               this.ShiftReport(App.commonModel.paperSize)
            }
        }
        // For printType '2' the guest-check flags are tested first, and printTypes is not looked
        // at. When isGuestCheck is set and isGuestCheckType matches GUESTCHECK, the guest check
        // prints even if printTypes asked for ORDERSHEET, and the kitchen sheet is skipped.
        if(App.commonModel.printType=="2" && App.guestCheckModel.isGuestCheckType.toString()== PrintTypes().GUESTCHECK && App.guestCheckModel.isGuestCheck) {
            CustomLog.v("printer", "PrintTypes().GUESTCHECK - " + PrintTypes().GUESTCHECK)
            doAsyncProcess {
                this.GuestCheck(App.commonModel.paperSize)
            }
        } else if(App.commonModel.printType=="2" && App.changeTBModel.isChangeTBType.toString() == PrintTypes().CHANGETABLE && App.changeTBModel.isChangeTB) {
            doAsyncProcess {
                this.ChangeTBPrint(App.commonModel.paperSize)
            }
        } else if (this.printTypes == PrintTypes().ORDERSHEET && App.commonModel.printType=="2") {
            CustomLog.w("printer", "ORDERSHEET(Kitchen) printType is : "+ App.commonModel.printType)
            doAsyncProcess {
                this.kitchenPrint(App.commonModel.paperSize)
            }

        }

    }

    /**
     * Prints one separator: bold style, a feed before, the raw linePrint bytes, the same feed
     * after, then normal style. On 80mm both feeds are 0; on 58mm both are 15. It always leaves
     * the style NORMAL, so a caller that wants bold after a separator must set it again.
     */
    fun getTextLineImin() { //linePrint is declared as class level variable
        mIminPrintUtils.setTextStyle(BOLD)
        mIminPrintUtils.printAndFeedPaper(if(paperSize80mm)0 else 15)
        mIminPrintUtils.sendRAWData(linePrint)
        mIminPrintUtils.printAndFeedPaper(if(!paperSize80mm)15 else 0)
        mIminPrintUtils.setTextStyle(NORMAL)
    }


    ///// For Receipt Print  ////
    fun printFooterReceipt(arr: Array<String>) {
        // Prints a label and amount pair at a 6:4 width split. Every money row in the receipt
        // footer uses it. The array must have two entries to match the two widths.
        val colsWidthArr2 = intArrayOf(6, 4)
        mIminPrintUtils.printColumnsText(arr, colsWidthArr2, colsAlign2, if(paperSize80mm)colsSize280mm else colsSize258mm)
    }
    ////// For Guest Check Print  /////
    fun printFooterGuestCheck(arr: Array<String>) {
        // Same layout as the receipt footer but at 7:4, which gives the label 7 of 11 parts
        // instead of 6 of 10.
        val colsWidthArr2 = intArrayOf(7, 4)
        mIminPrintUtils.printColumnsText(arr, colsWidthArr2, colsAlign2, if(paperSize80mm)colsSize280mm else colsSize258mm)
    }
    ////// For Shift Report Print  /////
    fun printFooterShiftReport(arr: Array<String>) {
        // A 7:3 split for the shift report's closing totals: 7 of 10 parts for the label, both
        // cells right-aligned.
        val colsWidthArr2 = intArrayOf(7, 3)
        mIminPrintUtils.printColumnsText(arr, colsWidthArr2, colsAlign2, if(paperSize80mm)colsSize280mm else colsSize258mm)
    }
    /// For Shift Report Data rows ////
    fun printDataShiftReport(arr: Array<String>) {
        // Used for the shift report's body rows. Unlike the footer helpers, the label here is
        // left-aligned against a right-aligned value.
        mIminPrintUtils.printColumnsText(arr, colsWidthArr2Data, colsAlign2Data, if(paperSize80mm)colsSize280mm else colsSize258mm)
    }

    ///// Start Receipt Print  ////
    override fun receiptPrint(paperSize: Int?) : Any {
        // Prints only when the default adapter exists and is enabled and a paired device's address
        // equals both App.commonModel.printerIP and Consts.IMinMacAddress. In every other case
        // nothing is sent. The method returns "" on every path, so the result carries no success
        // signal.
        btAdapter = BluetoothAdapter.getDefaultAdapter()

        if (btAdapter != null && btAdapter!!.isEnabled) {
            val pairedDevices = BluetoothDeviceConfig.getPairedPrinterDevices(context)
            if (pairedDevices.size > 0) {
                // The loop does not stop after the first match; each paired entry is compared in
                // turn against the configured address.
                for (device in pairedDevices) {
                    if (App.commonModel.printerIP== device.address ) {
                        if(App.commonModel.printerIP== Consts.IMinMacAddress) //// only the configured IMIN printer address ///
                        {
                            // The library instance is obtained and connected only inside the
                            // match, so every later call in this job goes to the matched device.
                            mIminPrintUtils = IminPrintUtils.getInstance(context)
                            mIminPrintUtils.initPrinter(IminPrintUtils.PrintConnectType.BLUETOOTH, device)  /// bluetooth connection for start the printing ///

                            // Arabic or Urdu text is drawn into one bitmap by GraphicReceiptPrint
                            // and printed as an image. This path does not call setPageFormat and
                            // does not set paperSize80mm or linePrint. If the builder returns
                            // null, nothing is printed and no cut is made.
                            if(this.isArabicOrUrduLang()) {
                                  // The cast is to Bitmap?, so a null result passes through. A
                                  // result of any other type would throw ClassCastException on
                                  // this background job.
                                  val byteArray =GraphicReceiptPrint.receiptPrintGraphic(context)  as Bitmap?
                                  byteArray?.let {
                                   mIminPrintUtils.printBMPBitmap(byteArray)
                                   mIminPrintUtils.printAndFeedPaper(100)
                                   mIminPrintUtils.partialCut()
                                }
                            }
                            else
                            {
                                // setPageFormat is called only for a non-null paperSize; with
                                // null, no page format is sent for this job.
                                paperSize?.let { mIminPrintUtils.setPageFormat(it) }
                                // For example, paperSize 0 gives true, so body text is 25 and
                                // separators get no extra feed. paperSize 1 or null gives false,
                                // so body text is 20 and each separator gets 15-unit feeds.
                                paperSize80mm = if(paperSize==0) true else false
                                // This must come before the first getTextLineImin call, which can
                                // come a few lines below in the order number banner.
                                linePrint = context.getPrintLineRawData()
                                // The raw invoice dictionary, read later for discount_type,
                                // discount, service_charge_rate and invoice_status. It may be
                                // null; each read uses ?., so a null dictionary hands null to
                                // checkString or anyDouble.
                                val arrays: HashMap<String, Any>? = App.receiptModel.invoice_Dict
                                val orderNumber = App.receiptModel.orderNumber
                                // The order number banner prints only for a non-empty number whose
                                // integer value is above zero. '0' is skipped; '27' prints in
                                // large bold text between two separators.
                                if (orderNumber.isNotEmpty() && orderNumber.toInteger() > 0) {
                                    mIminPrintUtils.setTextStyle(BOLD)
                                    mIminPrintUtils.setAlignment(center)
                                    mIminPrintUtils.printAndLineFeed()
                                    this.getTextLineImin()
                                    mIminPrintUtils.setTextSize(if(paperSize80mm) 40 else 29)
                                    mIminPrintUtils.printText(StringFile.your_order_number_txt + " \n" + orderNumber, center)
                                    this.getTextLineImin()
                                    mIminPrintUtils.printAndLineFeed()
                                }
                                // The logo comes from the stored showBusinessLogo string through
                                // convertBitMap when that string is non-empty, and from the
                                // bundled receipt icon otherwise. If the conversion gives null,
                                // the ?: branch tries the bundled icon again. Any exception is
                                // caught and dropped, so a bad logo does not stop the rest of the
                                // receipt.
                                if (this.isShowBusinessLogo()) {
                                    try {
                                        var bitMap2: Bitmap?
                                        bitMap2 = if (App.receiptModel.showBusinessLogo.isNotEmpty()) {
                                            convertBitMap(App.receiptModel.showBusinessLogo)
                                        }
                                        else
                                        {
                                            BitmapFactory.decodeResource(App.context.resources, R.drawable.big_pos_receipt_icon)
                                        }
                                        bitMap2?.let {
                                            mIminPrintUtils.printAndFeedPaper(1)
                                            // The bitmap is turned to black and white before it is
                                            // sent. printSingleBitmap gets 1, the same value as
                                            // center.
                                            mIminPrintUtils.printSingleBitmap(BitmapUtils.getBlackWhiteBitmap(it), 1)
                                            mIminPrintUtils.printAndFeedPaper(1)
                                        } ?: run {
                                            bitMap2 = BitmapFactory.decodeResource(App.context.resources, R.drawable.big_pos_receipt_icon)
                                            bitMap2?.let {
                                                mIminPrintUtils.printAndFeedPaper(1)
                                                mIminPrintUtils.printSingleBitmap(BitmapUtils.getBlackWhiteBitmap(it), 1)
                                                mIminPrintUtils.printAndFeedPaper(1)
                                            }
                                        }
                                    } catch (e: Exception) {
                                    }
                                }
                                mIminPrintUtils.setTextStyle(BOLD)
                                mIminPrintUtils.setAlignment(center)
                                // The tax invoice heading appears only when isTaxInvoice reads
                                // exactly "1", in 38 or 33 size above the business name.
                                if (App.receiptModel.isTaxInvoice.checkString() == "1") {
                                    mIminPrintUtils.setTextSize(if(paperSize80mm) 38 else 33)
                                    mIminPrintUtils.printText("\n" + StringFile.receipt_tax_invoice_txt + "\n",center)
                                }
                                // The business name prints in 33 (80mm) or 28 (58mm). The branch
                                // details follow in body size 25 or 20, in normal style, padded
                                // with two spaces on each side.
                                mIminPrintUtils.setTextSize(if(paperSize80mm) 33 else 28)
                                mIminPrintUtils.printText(App.receiptModel.businessName,center)
                                mIminPrintUtils.setTextSize(if(paperSize80mm) 25 else 20 )
                                mIminPrintUtils.setTextStyle(NORMAL)
                                mIminPrintUtils.printText("  " + App.receiptModel.branchDatas + "  ",center)
                                mIminPrintUtils.setAlignment(center)

                                mIminPrintUtils.printText("\n")
                                // Optional header text, framed by two separators and printed
                                // large. It is skipped when empty, and then no separators are
                                // printed either.
                                if (App.receiptModel.headerTXT.isNotEmpty()) {
                                    this.getTextLineImin()
                                    mIminPrintUtils.setTextSize(if(paperSize80mm) 40 else 29)
                                    mIminPrintUtils.printText(App.receiptModel.headerTXT,center)
                                    this.getTextLineImin()
                                }
                                // The size and alignment go back to body values for the invoice
                                // detail lines. Each printText here ends with its own newline.
                                mIminPrintUtils.setTextSize(if(paperSize80mm) 25 else 20 )
                                mIminPrintUtils.setAlignment(left)
                                mIminPrintUtils.printText(App.receiptModel.otherStr + "\n")
                                mIminPrintUtils.printText(StringFile.Invoice_Date_col_txt + " " + App.receiptModel.strInvoice_Date+ "\n")
                                mIminPrintUtils.printText(StringFile.invoice_No_col_txt + " " + App.receiptModel.strInvoice_no+ "\n")
                                // The terminal line is printed only when a terminal name is
                                // present. The name line after it always prints.
                                if(App.receiptModel.terminal_name.isNotEmpty()) {
                                    mIminPrintUtils.printText(StringFile.Terminal_Name_col_txt + " " + App.receiptModel.terminal_name+ "\n")
                                }
                                mIminPrintUtils.printText(App.receiptModel.strName + "\n")
                                // Pax prints only when it is non-empty and its numeric value is
                                // above zero, so '0' is left out.
                                if (App.receiptModel.pax.isNotEmpty() && App.receiptModel.pax.anyDouble() > 0)
                                    mIminPrintUtils.printText(StringFile.pax_col_txt + " " + App.receiptModel.pax + "\n")
                                this.getTextLineImin()
                                mIminPrintUtils.setAlignment(center)
                                mIminPrintUtils.setTextStyle(BOLD)
                                // The column headings are bold and use the same four-column layout
                                // as the item rows below, so headings and values line up.
                                val arrFotter2 = arrayOf(StringFile.ITEM_txt, StringFile.QTY_txt, StringFile.PRICE_txt, StringFile.AMT_txt)
                                mIminPrintUtils.printColumnsText(arrFotter2, colsWidthArr4, colsAlign4,if(paperSize80mm) colsSize480mm else colsSize458mm)
                                mIminPrintUtils.setTextStyle(NORMAL)
                                this.getTextLineImin()
                                mIminPrintUtils.setAlignment(left)
                                // Items come from array_cart as a list of maps. A null list prints
                                // no item rows, but the footer still follows. Each entry goes
                                // through checkHashMap, and each field through checkString,
                                // checkBoolean or anyDouble.
                                App.receiptModel.array_cart?.let {
                                    for (i in 0 until it.size) {
                                        val hashMap = it.get(i).checkHashMap()
                                        var total = hashMap.get("total").checkString()  //// hashMap get the value total and assign to the total variable ////
                                        if (total.isEmpty()) //// if statement check the total ////
                                            total = ""
                                        var itemPrice = hashMap.get("price").checkString() //// hashMap get the value price and assign to the itemPrice variable ////
                                        if (itemPrice.isEmpty()) //// if statement check the itemPrice ////
                                            itemPrice = ""
                                        val itemUnit = hashMap.get("item_unit").checkString() //// hashMap get the value item_unit and assign to the itemUnit variable ////
                                        var itemQty = hashMap.get("Qty").checkString() //// hashMap get the value Qty and assign to the itemQty variable ////
                                        if (itemQty.isEmpty()) //// if statement check the itemQty ////
                                            itemQty = ""
                                        var itemName = hashMap.get("name").checkString() //// hashMap get the value name and assign to the itemName variable ////
                                        // An empty name stays empty. Otherwise any positive
                                        // product_total_points is appended: name 'Tea' with a
                                        // points string X becomes 'Tea X ' followed by point_txt.
                                        if (itemName.isNotEmpty()) {   //// if statement check the itemName ////
                                            var promoptionPoint: String = ""
                                            if (hashMap.get("product_total_points").anyDouble() > 0) //// if statement check the product_total_points with anyDouble() and check the product_total_points is not equal to empty or greter than zero ////
                                                promoptionPoint = " " + hashMap.get("product_total_points").checkString() + " " + StringFile.point_txt   ///// append the string with some space and text in the promoptionPoint variable /////
                                            itemName += promoptionPoint    ///// append the promoptionPoint variable with the itemName ///
                                        } else
                                            itemName = ""

                                        val remark = hashMap.get("remark").checkString() //// hashMap get the value remark and assign to the remark variable ////
                                        val modifire_Name = hashMap.get("modifire_Name").checkString() //// hashMap get the value modifire_Name and assign to the modifire_Name variable ////
                                        val product_promotionstxt = hashMap.get("product_promotionstxt").checkString() //// hashMap get the value product_promotionstxt and assign to the product_promotionstxt variable ////
                                        val isNotShowPromoQTY = hashMap.get("isNotShowPromoQTY").checkBoolean() //// hashMap get the value isNotShowPromoQTY and assign to the isNotShowPromoQTY variable ////
                                        var itemQTy: String
                                        // Builds the quantity text. A whole number drops its
                                        // decimals, any other value keeps its Roundvalue3F form,
                                        // and the unit goes on the end. For example, Qty '2' with
                                        // unit 'kg' gives '2kg'; Qty '1.5' gives the three-decimal
                                        // rounded value followed by 'kg'.
                                        val item_QTY = itemQty.anyDouble()
                                        val itemQTYD=if ((item_QTY.Roundvalue3F().anyDouble() % 1) == 0.0)   //// if statement check the the at modulo ( % ) 1 is Equal to 0.0 ////
                                            item_QTY.toInteger().toString() + itemUnit // add the item unit in the qty
                                        else
                                            item_QTY.Roundvalue3F().toString() + itemUnit // add the item unit in the qty
                                        itemQTy =itemQTYD
                                        // A promotional item can hide its quantity. The row then
                                        // shows an empty quantity cell but keeps its price and
                                        // amount.
                                        if (isNotShowPromoQTY)
                                            itemQTy = ""
                                        val barcode = hashMap.get("barcode").checkString() //// hashMap get the value barcode and assign to the barcode variable ////
                                        /////// Use to Print item Bacode /////
                                        if (barcode.isNotEmpty()) {   //// if statement check the barcode ////
                                            val arr: Array<String> = arrayOf(barcode, "", "", "") // assign arr for print
                                            mIminPrintUtils.printColumnsText(arr, colsWidthArr4, colsAlign4,if(paperSize80mm) colsSize480mmProDsc else colsSize458mmProDsc)
                                        }
                                        // Price and line total are formatted with
                                        // RoundingWithComma from the strings read out of the map.
                                        val itemp_price =itemPrice.RoundingWithComma()
                                        val itemSubTotal = total.RoundingWithComma()
                                        // The main item row has four cells to match colsWidthArr4.
                                        // Only the size array changes with paper width.
                                        val arr = arrayOf(itemName, itemQTy, itemp_price, itemSubTotal) //// assign arr for print ////
                                        if(paperSize80mm) mIminPrintUtils.printColumnsText(arr,colsWidthArr4,colsAlign4,colsSize480mm)
                                        else mIminPrintUtils.printColumnsText(arr,colsWidthArr4,colsAlign4,colsSize458mm)
                                        // Modifier, promotion text and remark each print as an
                                        // indented sub-row, in that order, and only when
                                        // non-empty.
                                        if (modifire_Name.isNotEmpty()) {      //// if statement check the modifire_Name //////
                                            val mod: Array<String> = arrayOf("", modifire_Name, "", "","")
                                            mIminPrintUtils.printColumnsText(mod, colsWidthArr5, colsAlign5,if(paperSize80mm) colsSize580mmProDsc else colsSize558mmProDsc)

                                        }
                                        if (product_promotionstxt.isNotEmpty()) {      //// if statement check the product_promotionstxt //////
                                            val mod: Array<String> = arrayOf("", product_promotionstxt, "", "","")
                                            mIminPrintUtils.printColumnsText(mod, colsWidthArr5, colsAlign5,if(paperSize80mm) colsSize580mmProDsc else colsSize558mmProDsc)
                                        }
                                        if (remark.isNotEmpty()) {      //// if statement check the remark /////
                                            val rem: Array<String> = arrayOf("", remark, "", "","")
                                            mIminPrintUtils.printColumnsText(rem, colsWidthArr5, colsAlign5,if(paperSize80mm) colsSize580mmProDsc else colsSize558mmProDsc)
                                        }
                                    }
                                }
                                // The footer starts at body size. Subtotal and grand total always
                                // print. Rounding prints when it is non-zero, and the payment rows
                                // print when paid_amount is above zero. Every other amount row
                                // needs a value above zero.
                                mIminPrintUtils.setTextSize(if(paperSize80mm) 25 else 20)
                                this.getTextLineImin()
                                val totqty = App.receiptModel.TOTAL_QTY
                                if (totqty > 0) {
                                    // The total quantity is formatted with Roundvalue2F, not
                                    // RoundingWithComma like the money rows.
                                    val arr: Array<String> = arrayOf(StringFile.TOTAL_QTY_txt, totqty.Roundvalue2F()) //// assign arr for print ////
                                    this.printFooterReceipt(arr)
                                }
                                val sub_total = App.receiptModel.SUB_TOTAL.RoundingWithComma()
                                // The subtotal prints even when it is zero. The currency goes in
                                // brackets after the label, the same as on every money label
                                // below.
                                var arr: Array<String> = arrayOf(StringFile.SUBTOTAL_txt + "(" + App.receiptModel.currency + ")", sub_total) //// assign arr for print ////
                                this.printFooterReceipt(arr)
                                val promotionDiscount = App.receiptModel.prom_discount
                                if (promotionDiscount > 0) {
                                    val promDic = promotionDiscount.RoundingWithComma()
                                    val arr: Array<String> = arrayOf(StringFile.promotion_discount_txt + "(" + App.receiptModel.currency + ")", promDic) //// assign arr for print ////
                                    this.printFooterReceipt(arr)
                                }
                                val discountLocal = App.receiptModel.discount
                                if (discountLocal > 0) {
                                    val totalValue = discountLocal.Roundvalue2F()
                                    val advancePaymentType = StringFile.DISCOUNT_txt
                                    val dicTitle :String
                                    val discount_type = arrays?.get("discount_type").checkString()
                                    // discount_type '1' labels the discount with the currency. Any
                                    // other value, including a missing key, shows the invoice's
                                    // discount field as a percentage in brackets. The amount cell
                                    // is the same in both cases.
                                    if (discount_type == "1") {
                                        dicTitle = advancePaymentType + "(" + App.receiptModel.currency+ ")"
                                    } else {
                                        dicTitle = (advancePaymentType + "(" + arrays?.get("discount").anyDouble().RoundingWithComma() + "%)")
                                    }
                                    val arr: Array<String> = arrayOf(dicTitle, totalValue.RoundingWithComma()) //// assign arr for print ////
                                    this.printFooterReceipt(arr)
                                    val remark = arrays?.get("remark").checkString()
                                    if(remark.isNotEmpty()) {}
                                }
                                val surcharge_amount = App.receiptModel.surcharge_amount
                                if (surcharge_amount > 0) {
                                    val scTax = surcharge_amount.RoundingWithComma()
                                    val surchargeRate = App.receiptModel.surcharge_rate
                                    // The surcharge label carries both the currency and the rate:
                                    // the label, then the currency in brackets, then the
                                    // surcharge_rate value followed by % in brackets.
                                    val arr: Array<String> = arrayOf(StringFile.surcharge_txt + "(" + App.receiptModel.currency + ")(" + surchargeRate + "%)", scTax)
                                    this.printFooterReceipt(arr)
                                }

                                val pProducts = App.receiptModel.product_points
                                if (pProducts > 0) {  //// if statement check the product points ////
                                    // Product points print as a whole number through toInteger,
                                    // not in money format.
                                    val pointProduct = pProducts.toInteger()
                                    val arr: Array<String> = arrayOf(StringFile.product_points + "(" + App.receiptModel.currency + ")", pointProduct.toString()) //// assign arr for print ////
                                    this.printFooterReceipt(arr)
                                }
                                val tax = App.receiptModel.tax
                                if (tax > 0) {  //// if statement check the tax ////
                                    val taxPrint = tax.RoundingWithComma()
                                    // Precondition: App.receiptModel.result must be non-null
                                    // whenever tax is above zero, because of the !!. The tax label
                                    // text comes from the app settings through taxTitleReceipt.
                                    val arr: Array<String> = arrayOf(getAppSettingdataInJSON().taxTitleReceipt(App.receiptModel.result!!), taxPrint)
                                    this.printFooterReceipt(arr)
                                }
                                val serviceCharge = App.receiptModel.serviceCharge
                                if (serviceCharge > 0) {  //// if statement check the serviceCharge ////
                                    val serviceChargePrint = serviceCharge.RoundingWithComma()
                                    // The rate is read from the service_charge_rate field of
                                    // invoice_Dict and passed through removeTrailingZeros. It then
                                    // goes in brackets with a % sign after the currency.
                                    var serviceChargeRate = if (arrays?.get("service_charge_rate").anyDouble() > 0) arrays?.get("service_charge_rate").anyDouble() else arrays?.get("service_charge_rate").anyDouble()
                                    val removeRate=serviceChargeRate.removeTrailingZeros()
                                    val arr: Array<String> = arrayOf(StringFile.SERVICE_CHARGE_txt + "(" + App.receiptModel.currency + ")" + "(" + removeRate + "%)", serviceChargePrint)
                                    this.printFooterReceipt(arr)
                                }
                                val takeAwayCharge = App.receiptModel.take_away_charge
                                if (takeAwayCharge > 0) {  //// if statement check the takeAwayCharge ////
                                    val takeAwayChargePrint = takeAwayCharge.RoundingWithComma()
                                    val arr = arrayOf(StringFile.take_away_txt + "(" + App.receiptModel.currency + ")", takeAwayChargePrint) //// assign arr for print ////
                                    this.printFooterReceipt(arr)
                                }
                                val creditcard_CHARGE = App.receiptModel.creditCardCharge
                                if (creditcard_CHARGE > 0) {  //// if statement check the creditcard_CHARGE ////
                                    val creditcardChargePrint = creditcard_CHARGE.RoundingWithComma()
                                    val arr = arrayOf(StringFile.Creditcard_CHARGE_txt + "(" + App.receiptModel.currency + ")", creditcardChargePrint) //// assign arr for print ////
                                    this.printFooterReceipt(arr)
                                }
                                val debitcard_CHARGE = App.receiptModel.debitCardCharge
                                if (debitcard_CHARGE > 0) {  //// if statement check the debitcard_CHARGE ////
                                    val debitcardChargePrint = debitcard_CHARGE.RoundingWithComma()
                                    val arr = arrayOf(StringFile.Debitcard_CHARGE_txt + "(" + App.receiptModel.currency + ")", debitcardChargePrint) //// assign arr for print ////
                                    this.printFooterReceipt(arr)
                                }
                                // A separator between the charge rows and the block of redemption,
                                // rounding, voucher and totals.
                                this.getTextLineImin()
                                val itemRedeemAmt = App.receiptModel.redeem_point_amount
                                if (itemRedeemAmt.anyDouble() > 0) {   // if statement check the itemRedeemAmt ////
                                    val itemRedeemPrintAmt = itemRedeemAmt.RoundingWithComma()
                                    val arr = arrayOf(StringFile.amount_redeemed_txt + "(" + App.receiptModel.currency + ")", itemRedeemPrintAmt) //// assign arr for print ////
                                    this.printFooterReceipt(arr)
                                }
                                val rounding = App.receiptModel.rounding
                                // The test is != 0.0 rather than > 0, so a negative rounding
                                // adjustment also prints. It is formatted with Roundvalue2F.
                                if (rounding != 0.0) {   ///// Rounding upper case ////
                                    val roundUpCase = rounding.Roundvalue2F()
                                    val arr = arrayOf(StringFile.rounding_upper_cas_txt + "(" + App.receiptModel.currency + ")", roundUpCase) //// assign arr for print ////
                                    this.printFooterReceipt(arr)
                                }
                                val voucherAmount_ = App.receiptModel.voucherAmount
                                if (voucherAmount_ > 0) {
                                    val voucherAmount = voucherAmount_.RoundingWithComma()
                                    val arr = arrayOf(StringFile.voucher_amount_txt + "(" + App.receiptModel.currency + ")", voucherAmount) /// assign arr for print ///
                                    this.printFooterReceipt(arr)
                                }
                                val ogfAmount_ = App.receiptModel.ogfAmount
                                if (ogfAmount_ > 0) {
                                    val ogfAmount = ogfAmount_.RoundingWithComma()
                                    val arr = arrayOf(StringFile.ogf_reward_amt_txt + "(" + App.receiptModel.currency + ")", ogfAmount) /// assign arr for print ///
                                    this.printFooterReceipt(arr)
                                }
                                val total =App.receiptModel.grand_total
                                val grandtotalPrint = total.RoundingWithComma()
                                val grandToalTitle: String
                                // invoice_status '1' switches the final label to the refund text.
                                // The '0' default means a missing status prints the normal grand
                                // total label.
                                if (arrays?.get("invoice_status").checkString("0") == "1") {
                                    grandToalTitle = StringFile.REFUND_AMOUNT_txt + "(" + App.receiptModel.currency + ")"
                                } else {
                                    grandToalTitle = StringFile.GRANDTOTAL_txt + "(" + App.receiptModel.currency + ")"
                                }
                                this.printFooterReceipt(arrayOf(grandToalTitle,grandtotalPrint))                //// assign arr for print ////

                                // The payment breakdown prints only when something was paid. title
                                // and value must each have at least paymentDetailData entries, or
                                // the indexing throws.
                                if (App.receiptModel.paid_amount> 0) { ///// condition is check the paidAmount ////
                                    val paymentDetailDataCount = App.receiptModel.paymentDetailData
                                    for (i in 0 until paymentDetailDataCount) { ///// condition is check the for loop ////
                                        val arr = arrayOf(App.receiptModel.title[i], App.receiptModel.value[i]) /// assign arr for print ///
                                        this.printFooterReceipt(arr)
                                    }
                                }
                                val change_amount = App.receiptModel.change_amount
                                if (change_amount > 0) { ///// condition is check the change_amount ///
                                    val chnageAmount = change_amount.RoundingWithComma()
                                    val arr = arrayOf(StringFile.CHANGE_AMOUNT_txt + "(" + App.receiptModel.currency + ")", chnageAmount)
                                    printFooterReceipt(arr)
                                }
                                // The loyalty block prints only when loayltyData is above zero. It
                                // is framed by a large title between separators.
                                if(App.receiptModel.loayltyData>0) {
                                    mIminPrintUtils.printText("\n")
                                    this.getTextLineImin()
                                    mIminPrintUtils.setAlignment(center)
                                    mIminPrintUtils.setTextSize(if (paperSize80mm) 39 else 29)
                                    mIminPrintUtils.printText(StringFile.loyalty_points_txt, center)
                                    mIminPrintUtils.setAlignment(left)
                                    this.getTextLineImin()
                                    // Opening points always print inside the block, as a whole
                                    // number in comma format.
                                    val openPoints = App.receiptModel.openingPoint
                                    val point = openPoints.toInteger().RoundingWithComma()
                                    printFooterReceipt(arrayOf(StringFile.opening_points_txt, point))
                                    if (App.receiptModel.earnPoint > 0) {
                                        val epoint = App.receiptModel.earnPoint.toInteger().RoundingWithComma()
                                        // closingPoint on the shared model is changed in place
                                        // before it is printed: earnPoint is added, then usePoint
                                        // and redeemPoint are taken off. For example, a stored 100
                                        // with earn 10 and use 5 prints 105, and the model still
                                        // holds 105 after this method returns.
                                        App.receiptModel.closingPoint += App.receiptModel.earnPoint
                                        printFooterReceipt(arrayOf(StringFile.eran_points_txt, epoint))
                                    }
                                    if (App.receiptModel.usePoint > 0) {
                                        val epoint =    App.receiptModel.usePoint.toInteger().RoundingWithComma()
                                        App.receiptModel.closingPoint -= App.receiptModel.usePoint
                                        printFooterReceipt(arrayOf(StringFile.deduct_points_txt, epoint))
                                    }
                                    if (App.receiptModel.redeemPoint > 0) {
                                        val rPoint = App.receiptModel.redeemPoint.toInteger().RoundingWithComma()
                                        App.receiptModel.closingPoint -=App.receiptModel.redeemPoint
                                        printFooterReceipt(arrayOf(StringFile.redeem_points_txt,rPoint))
                                    }
                                    // Closing points are read after all three changes, so the
                                    // printed value already includes this receipt's earn, use and
                                    // redeem amounts.
                                    val cPoint =App.receiptModel.closingPoint.toInteger().RoundingWithComma()
                                    printFooterReceipt(arrayOf(StringFile.closing_points_txt,cPoint ))
                                    mIminPrintUtils.printText("\n")
                                }

                                // With QR turned on and data present, the generated QR bitmap
                                // prints with 20-unit feeds around it. With QR turned off, a blank
                                // line takes its place. With QR on but no data, neither is
                                // printed.
                                if(this.isShowQRcode()) {
                                    if (App.receiptModel.qrCodeDataStr.isNotEmpty()) {
                                        val qRbitmap: Bitmap? = App.receiptModel.qrCodeDataStr.generateQrImage()
                                        qRbitmap?.let {
                                            mIminPrintUtils.printAndFeedPaper(20)
                                            mIminPrintUtils.printSingleBitmap(it, 1)
                                            mIminPrintUtils.printAndFeedPaper(20)
                                        }
                                    }
                                }else {
                                    mIminPrintUtils.printText("\n")
                                }
                                mIminPrintUtils.setAlignment(center)
                                mIminPrintUtils.setTextStyle(BOLD)
                                mIminPrintUtils.printText(StringFile.thank_you_please_visit_us_again_txt, center)
                                mIminPrintUtils.setTextStyle(NORMAL)
                                // Receipt notes print in bold at 28 or 20 only when non-empty.
                                // After them the size is left at 29 or 22 for the closing lines.
                                val isReceiptNotes = App.receiptModel.receipt_notes.isNotEmpty()
                                if (isReceiptNotes) {
                                    mIminPrintUtils.printText("\n")
                                    mIminPrintUtils.setTextStyle(BOLD)
                                    mIminPrintUtils.setTextSize(if(paperSize80mm) 28 else 20)
                                    mIminPrintUtils.printText(App.receiptModel.receipt_notes, center)
                                    mIminPrintUtils.setTextSize(if(paperSize80mm) 29 else 22)
                                    mIminPrintUtils.setTextStyle(NORMAL)
                                }
                                mIminPrintUtils.printText("\n")
                                mIminPrintUtils.printText("Powered by TILLCO" + "\n" + "www.tillco.example" + "\n\n")
                                // A 100-unit feed followed by partialCut ends the receipt. The
                                // graphic path above ends the same way.
                                mIminPrintUtils.printAndFeedPaper(100)
                                mIminPrintUtils.partialCut()

                            }

                        }
                    }
                }
            }
        }
        return ""
    }

    /// Start Kitchen Print  ////
    override fun kitchenPrint(paperSize: Int?) : Any {
        // Same rule as the receipt: the job prints only to a paired device whose address matches
        // both the configured printer address and Consts.IMinMacAddress, and it returns "" on
        // every path.
        btAdapter = BluetoothAdapter.getDefaultAdapter()

        if (btAdapter != null && btAdapter!!.isEnabled) {
            val pairedDevices = BluetoothDeviceConfig.getPairedPrinterDevices(context)
            if (pairedDevices.size > 0) {
                for (device in pairedDevices) {
                    if (App.commonModel.printerIP== device.address ) {
                        if(App.commonModel.printerIP== Consts.IMinMacAddress) //// only the configured IMIN printer address ///
                        {
                            mIminPrintUtils = IminPrintUtils.getInstance(context)
                            mIminPrintUtils.initPrinter(IminPrintUtils.PrintConnectType.BLUETOOTH, device)  /// bluetooth connection for start the printing ///
                            // The Arabic or Urdu path sends the builder's output as raw byte
                            // chunks, in list order. No feed or cut is sent from here, unlike the
                            // receipt and guest check graphic paths.
                            if(this.isArabicOrUrduLang()) {
                                // The cast does not check the element type. The builder must
                                // return a MutableList of ByteArray chunks, or sending them fails.
                                val byteArray = GraphicKitchenPrint.kitchenPrintGraphic(context) as MutableList<ByteArray>
                                for(bytes in byteArray) {
                                    mIminPrintUtils.printerByte(bytes)
                                }
                            }
                            else
                            {
                                // Page format, paper width and separator bytes are set here, as in
                                // the receipt, before the first separator of the sheet.
                                paperSize?.let { mIminPrintUtils.setPageFormat(it) }
                                paperSize80mm = if(paperSize==0) true else false
                                linePrint = context.getPrintLineRawData()
                                // Nothing prints unless printerData is true. orderSheetModel.arr
                                // is the item count. Every per-item list below is read at the same
                                // index i, so each must have at least arr entries.
                                if (App.orderSheetModel.printerData == true) {
                                    for (i in 0 until App.orderSheetModel.arr) {
                                        // Queue orders and table orders build different headers.
                                        // Both then share the terminal line, the deleted or
                                        // updated banner, the item lines and the cut rules.
                                        if (App.orderSheetModel.checkIsQueue[i]) { // Queue printing
                                            // When checkKPFormat[i] is false, no queue header is
                                            // printed for this item and it goes straight on to the
                                            // shared section.
                                            if (App.orderSheetModel.checkKPFormat[i]) {
                                                mIminPrintUtils.setAlignment(center)
                                                // The order summary title appears only on summary
                                                // sheets. The extra-margin preference adds two blank
                                                // lines only on sheets that are not summaries, so
                                                // the two never print together.
                                                if (App.orderSheetModel.isOrderSummary) {
                                                    mIminPrintUtils.setTextStyle(BOLD)
                                                    mIminPrintUtils.setTextSize(if (paperSize80mm) 40 else 30)
                                                    mIminPrintUtils.printText(StringFile.Order_Summary_txt + "\n", center)
                                                    mIminPrintUtils.setTextSize(if (paperSize80mm) 25 else 20)
                                                    mIminPrintUtils.setTextStyle(NORMAL)
                                                }
                                                if (Preferences.getPreference_boolean(App.context, Consts.IS_PRINT_EXTRA_MARGIN) && !App.orderSheetModel.isOrderSummary) {
                                                    mIminPrintUtils.printText("\n")
                                                    mIminPrintUtils.printText("\n")
                                                }
                                                mIminPrintUtils.setTextSize(if (paperSize80mm) 40 else 30)
                                                // The queue header text is built by
                                                // QueTagKitchenPrintHeader from printerData1 in the
                                                // large size. A null printerData1 skips it.
                                                App.orderSheetModel.printerData1?.let {
                                                    mIminPrintUtils.printText(QueTagKitchenPrintHeader(it),center)
                                                }
                                                mIminPrintUtils.setTextSize(if (paperSize80mm) 25 else 20)
                                                mIminPrintUtils.setTextStyle(NORMAL)
                                                mIminPrintUtils.printText("\n")
                                                mIminPrintUtils.setAlignment(left)
                                                // The number line is gated by invoice_number[i] but
                                                // prints strInvoice_no[i]. The label is order_id_txt
                                                // for food delivery and invoice_No_col_txt
                                                // otherwise.
                                                if (App.orderSheetModel.invoice_number[i].isNotEmpty()) {
                                                    val orderId = App.orderSheetModel.strInvoice_no[i]
                                                    var invNo =
                                                        if (App.orderSheetModel.isFoodDelivery) StringFile.order_id_txt + " " + orderId
                                                        else StringFile.invoice_No_col_txt + " " + orderId
                                                    mIminPrintUtils.printText(invNo + "\n")
                                                }

                                                if (App.orderSheetModel.processed_by[i].isNotEmpty()) {
                                                    mIminPrintUtils.printText(App.orderSheetModel.processed_by[i] + "\n")
                                                }
                                                mIminPrintUtils.printText(StringFile.date_col_txt + " " + App.orderSheetModel.strInvoice_Date[i]+ "\n")
                                                // For queue orders, pax needs a non-empty
                                                // number_of_pax whose value is above zero.
                                                if (App.orderSheetModel.number_of_pax[i].isNotEmpty() && App.orderSheetModel.number_of_pax[i].anyDouble() > 0.0)
                                                    mIminPrintUtils.printText(StringFile.pax_col_txt + "  " + App.orderSheetModel.number_of_pax[i] + "\n")
                                            }
                                        } else {
                                            // For table orders, the table name block needs both
                                            // checkKPFormat1[i] and checkOtherDataTableName[i].
                                            // The number, staff, date and pax lines need only
                                            // checkKPFormat1[i].
                                            if (App.orderSheetModel.checkKPFormat1[i]) {
                                                if (App.orderSheetModel.checkOtherDataTableName[i]) {
                                                    mIminPrintUtils.setAlignment(center)
                                                    if (App.orderSheetModel.isOrderSummary) {
                                                        mIminPrintUtils.setTextStyle(BOLD)
                                                        mIminPrintUtils.setTextSize(if (paperSize80mm) 40 else 30)
                                                        mIminPrintUtils.printText(StringFile.Order_Summary_txt + "\n", center)
                                                        mIminPrintUtils.setTextSize(if (paperSize80mm) 25 else 20)
                                                        mIminPrintUtils.setTextStyle(NORMAL)
                                                        mIminPrintUtils.printText("\n")
                                                    }
                                                    if (Preferences.getPreference_boolean(App.context, Consts.IS_PRINT_EXTRA_MARGIN) && !App.orderSheetModel.isOrderSummary) {
                                                        mIminPrintUtils.printText("\n")
                                                        mIminPrintUtils.printText("\n")
                                                    }
                                                    mIminPrintUtils.setTextSize(if (paperSize80mm) 40 else 30)
                                                    mIminPrintUtils.printText(StringFile.table_txt + " : " + App.orderSheetModel.otherDatas[i], center)
                                                    // The tag number goes under the table name only when
                                                    // tags are enabled and tagNo[i] is non-empty.
                                                    if (this.isEnableTagNo() && App.orderSheetModel.tagNo[i].isNotEmpty()) {
                                                        mIminPrintUtils.printText(App.orderSheetModel.tagNo[i], center)
                                                    }

                                                    mIminPrintUtils.setTextSize(if (paperSize80mm) 25 else 20)
                                                    mIminPrintUtils.setTextStyle(NORMAL)
                                                    mIminPrintUtils.printText("\n")
                                                }

                                                mIminPrintUtils.setAlignment(left)
                                                if (App.orderSheetModel.invoice_number[i].isNotEmpty()) {
                                                    val orderId = App.orderSheetModel.strInvoice_no[i]
                                                    var invNo =
                                                        if (App.orderSheetModel.isFoodDelivery) StringFile.order_id_txt + " " + orderId
                                                        else StringFile.invoice_No_col_txt + " " + orderId
                                                    mIminPrintUtils.printText(invNo + "\n")
                                                }

                                                if (App.orderSheetModel.processed_by[i].isNotEmpty()) {
                                                    mIminPrintUtils.printText(App.orderSheetModel.processed_by[i] + "\n")
                                                }
                                                mIminPrintUtils.printText(StringFile.date_col_txt + " " + App.orderSheetModel.strInvoice_Date[i]+ "\n")
                                                // Table pax comes from pax[i], not number_of_pax,
                                                // and is tested only by whether anyDouble gives a
                                                // value above zero.
                                                if (App.orderSheetModel.pax[i].anyDouble() > 0.0)
                                                    mIminPrintUtils.printText(StringFile.pax_col_txt + " " + App.orderSheetModel.pax[i] + "\n")
                                            }
                                        }

                                        // checkKPFormat2[i] controls the terminal line, a
                                        // separator and the deleted or updated banner. Without it
                                        // the item goes straight to its quantity line.
                                        if (App.orderSheetModel.checkKPFormat2[i]){
                                            if (App.orderSheetModel.terminal_name[i].isNotEmpty()) {
                                                mIminPrintUtils.printText(StringFile.Terminal_Name_col_txt + " " + App.orderSheetModel.terminal_name[i]+ "\n")
                                            }
                                            getTextLineImin()
                                            mIminPrintUtils.setTextSize(if (paperSize80mm) 25 else 20)
                                            // printerDataType 2 prints the deleted-items banner
                                            // and 1 the updated-items banner; any other value
                                            // prints no banner. Each banner is followed by a
                                            // separator at body size.
                                            if (App.orderSheetModel.printerDataType[i].toInt() == 2) {
                                                mIminPrintUtils.setAlignment(center)
                                                mIminPrintUtils.setTextSize(if (paperSize80mm) 40 else 30)
                                                mIminPrintUtils.printText(StringFile.DELETED_ITEMS_txt, center)
                                                mIminPrintUtils.setTextSize(if (paperSize80mm) 25 else 20)
                                                mIminPrintUtils.setTextStyle(NORMAL)
                                                this@IMINPrinter.getTextLineImin()
                                                mIminPrintUtils.setTextSize(if (paperSize80mm) 25 else 20)
                                            } else if (App.orderSheetModel.printerDataType[i].toInt() == 1) {
                                                mIminPrintUtils.setAlignment(center)
                                                mIminPrintUtils.setTextSize(if (paperSize80mm) 40 else 30)
                                                mIminPrintUtils.printText(StringFile.UPDATE_ITEMS_txt, center)
                                                mIminPrintUtils.setTextSize(if (paperSize80mm) 25 else 20)
                                                mIminPrintUtils.setTextStyle(NORMAL)
                                                this@IMINPrinter.getTextLineImin()
                                                mIminPrintUtils.setTextSize(if (paperSize80mm) 25 else 20)
                                            }
                                            mIminPrintUtils.setAlignment(left)

                                        }

                                        // The quantity line uses the largest size on the sheet: 45
                                        // on 80mm, 35 on 58mm.
                                        mIminPrintUtils.setTextSize(if (paperSize80mm) 45 else 35)
                                        mIminPrintUtils.printText(App.orderSheetModel.strQTY[i],center)
                                        // Item text size: when otherData[i] is true it stays at 45
                                        // or 35, otherwise it is 38 or 30. The variant and note
                                        // lines print at this size, and then it drops back to 25
                                        // or 20.
                                        mIminPrintUtils.setTextSize(if (paperSize80mm) (if (App.orderSheetModel.otherData[i]) 45 else 38) else (if (App.orderSheetModel.otherData[i]) 35 else 30))

                                        // The variant prints only when it is non-blank after
                                        // trimming. The note line prints only when checkRemark[i]
                                        // is set.
                                        if (App.orderSheetModel.variant[i].trim().length > 0) {
                                            mIminPrintUtils.printText(App.orderSheetModel.variant[i],center)
                                        }
                                        if (App.orderSheetModel.checkRemark[i]) {
                                            mIminPrintUtils.printText(StringFile.Note_col_txt + " " + App.orderSheetModel.remark[i],center)
                                        }
                                        mIminPrintUtils.setTextSize(if (paperSize80mm) 25 else 20)
                                        mIminPrintUtils.setTextStyle(NORMAL)

                                        val kitchenPrintValue = App.orderSheetModel.kitchenPrint[i]

                                        // After each item, checkKOFIs1[i] adds a blank line.
                                        // Otherwise, when checkKOFIs2[i] is set, the paper is fed
                                        // and cut, which ends a ticket after this one item.
                                        if (App.orderSheetModel.checkKOFIs1[i]) {
                                            mIminPrintUtils.printText("\n")
                                        } else if (App.orderSheetModel.checkKOFIs2[i]) {
                                            mIminPrintUtils.printText("\n")
                                            mIminPrintUtils.printAndFeedPaper(100)
                                            mIminPrintUtils.partialCut()
                                            CustomLog.w("msg","App.orderSheetModel.kitchenPrint.get(i) is 2 ==? "+App.orderSheetModel.kitchenPrint[i])
                                        }
                                        // Last-item rule: when i + 1 equals arr and
                                        // kitchenPrint[i] is 0, the sheet is fed and cut. In every
                                        // other case a blank line follows the item. With arr 3,
                                        // only i 2 can reach the cut here.
                                        if (App.orderSheetModel.arr == i + 1 && App.orderSheetModel.kitchenPrint[i] == 0) {
                                            mIminPrintUtils.printAndFeedPaper(100)
                                            mIminPrintUtils.partialCut()
                                        } else {
                                            mIminPrintUtils.printText("\n")
                                        }

                                    }
                                }

                            }
                        }
                    }
                }
            }
        }
        return ""
    }


    /// Start Guest Check Print  ////
    override fun GuestCheck(paperSize: Int?) : Any {
        // Width weights for the guest check's indented sub-rows: 1 for the empty first cell, 10
        // for the text, 4 for each empty trailing cell. This gives the text a smaller share than
        // colsWidthArr5 does on the receipt.
        val guestCheckGraphicArr = intArrayOf(1, 10, 4, 4, 4)
        btAdapter = BluetoothAdapter.getDefaultAdapter()

        if (btAdapter != null && btAdapter!!.isEnabled) {
            val pairedDevices = BluetoothDeviceConfig.getPairedPrinterDevices(context)
            if (pairedDevices.size > 0) {
                for (device in pairedDevices) {
                    if (App.commonModel.printerIP== device.address ) {
                        if(App.commonModel.printerIP== Consts.IMinMacAddress) //// only the configured IMIN printer address ///
                        {
                            mIminPrintUtils = IminPrintUtils.getInstance(context)
                            mIminPrintUtils.initPrinter(IminPrintUtils.PrintConnectType.BLUETOOTH, device)  /// bluetooth connection for start the printing ///
                            // The graphic path works as on the receipt: one bitmap from
                            // GuestCheckGraphic, then a feed and a cut. A null bitmap prints
                            // nothing.
                            if(this.isArabicOrUrduLang()) {
                                val btm = GraphicGuestCheck.GuestCheckGraphic(context) as Bitmap?
                                btm?.let {
                                    mIminPrintUtils.printBMPBitmap(btm)
                                    mIminPrintUtils.printAndFeedPaper(100)
                                    mIminPrintUtils.partialCut()
                                }
                            } else
                            {
                                paperSize?.let { mIminPrintUtils.setPageFormat(it) }
                                paperSize80mm = if(paperSize==0) true else false
                                linePrint = context.getPrintLineRawData()
                                // The branch data is read once here. It is reused for the delivery
                                // logo, business name, address and receipt notes.
                                val  getBranchData = getBranchData()
                                // Checks that are not deliveries get a large guest check title.
                                // Delivery checks get the branch logo, business name and address
                                // instead.
                                if (!App.guestCheckModel.isFoodDelivery) {
                                    mIminPrintUtils.setTextStyle(BOLD)
                                    mIminPrintUtils.setAlignment(center)
                                    mIminPrintUtils.setTextSize(if (paperSize80mm) 40 else 30)
                                    mIminPrintUtils.printText(StringFile.guest_check_txt + "\n",center)
                                    mIminPrintUtils.setTextSize(if (paperSize80mm) 25 else 20)
                                    mIminPrintUtils.setTextStyle(NORMAL)
                                    mIminPrintUtils.setAlignment(left)
                                } else if (App.guestCheckModel.isFoodDelivery) {
                                    if(this.isShowBusinessLogo()) {
                                        // The logo is the branch's business_image_base64 after
                                        // replaceBase64Tags. An empty result or a null decode
                                        // falls back to the bundled icon. Any exception is caught
                                        // and dropped, so the check still prints.
                                        val businessLogo: String = getBranchData["business_image_base64"].checkString()
                                        val logo: String = businessLogo.replaceBase64Tags()
                                        try {
                                            var bitMap2: Bitmap?
                                            bitMap2 = if (logo.isNotEmpty()) {
                                                convertBitMap(logo)
                                            }
                                            else
                                            {
                                                BitmapFactory.decodeResource(App.context.resources, R.drawable.big_pos_receipt_icon)
                                            }
                                            bitMap2?.let {
                                                mIminPrintUtils.printAndFeedPaper(1)
                                                mIminPrintUtils.printSingleBitmap(BitmapUtils.getBlackWhiteBitmap(it), 1)
                                                mIminPrintUtils.printAndFeedPaper(1)
                                            } ?:run{
                                                bitMap2 = BitmapFactory.decodeResource(App.context.resources, R.drawable.big_pos_receipt_icon)
                                                bitMap2?.let {
                                                    mIminPrintUtils.printAndFeedPaper(1)
                                                    mIminPrintUtils.printSingleBitmap(BitmapUtils.getBlackWhiteBitmap(it), 1)
                                                    mIminPrintUtils.printAndFeedPaper(1)
                                                }
                                            }
                                        } catch (e: Exception) {
                                        }
                                    }

                                    mIminPrintUtils.setTextStyle(BOLD)
                                    mIminPrintUtils.setAlignment(center)
                                    mIminPrintUtils.setTextSize(if (paperSize80mm) 33 else 28)
                                    mIminPrintUtils.printText(getBranchData["business_name"].checkString(),center)
                                    mIminPrintUtils.setTextSize(if (paperSize80mm) 25 else 20)
                                    mIminPrintUtils.setTextStyle(NORMAL)
                                    mIminPrintUtils.printText("  " + getBranchData.receiptAddress() + "  ",center)
                                    mIminPrintUtils.setTextSize(if (paperSize80mm) 25 else 20)
                                    mIminPrintUtils.setAlignment(left)
                                }

                                // Queue checks show the queue number; table checks show the table
                                // name and an optional tag. Each block is framed by separators and
                                // skipped when its value is empty.
                                if (App.guestCheckModel.isQueue) {
                                    if (App.guestCheckModel.queueNumber.isNotEmpty()) {
                                        this.getTextLineImin()
                                        mIminPrintUtils.setAlignment(center)
                                        mIminPrintUtils.setTextSize(if (paperSize80mm) 40 else 29)
                                        mIminPrintUtils.printText(StringFile.Queue_No_col_txt + " " + App.guestCheckModel.queueNumber,center)
                                        this.getTextLineImin()
                                    }
                                } else {
                                    if (App.guestCheckModel.table_name.isNotEmpty()) {
                                        this.getTextLineImin()
                                        mIminPrintUtils.setAlignment(center)
                                        mIminPrintUtils.setTextSize(if (paperSize80mm) 40 else 29)
                                        mIminPrintUtils.printText(StringFile.table_txt + " : " + App.guestCheckModel.table_name,center)
                                        if (this.isEnableTagNo() && App.guestCheckModel.tagNo.isNotEmpty()) {
                                            mIminPrintUtils.printText(App.guestCheckModel.tagNo, center)
                                        }
                                        this.getTextLineImin()
                                    }
                                }
                                mIminPrintUtils.setTextSize(if (paperSize80mm) 25 else 20)
                                mIminPrintUtils.setAlignment(left)
                                // otherData is printed as a reference line only when non-empty,
                                // before the date and name lines.
                                val refNo: String = App.guestCheckModel.otherData
                                if (refNo.isNotEmpty()) {
                                    mIminPrintUtils.printText(refNo + "\n")
                                }
                                mIminPrintUtils.printText(StringFile.date_col_txt + " " + App.guestCheckModel.strInvoice_Date + "\n")
                                mIminPrintUtils.printText(App.guestCheckModel.strName + "\n")
                                // Where pax comes from depends on isQueue: pax for table checks,
                                // number_of_pax for queue checks. Both need a non-empty value
                                // above zero.
                                if (!App.guestCheckModel.isQueue) {
                                    if (App.guestCheckModel.pax.isNotEmpty() && App.guestCheckModel.pax.anyDouble() > 0)
                                        mIminPrintUtils.printText(StringFile.pax_col_txt + " " + App.guestCheckModel.pax + "\n")
                                } else {
                                    if (App.guestCheckModel.number_of_pax.isNotEmpty() && App.guestCheckModel.number_of_pax.anyDouble() > 0)
                                        mIminPrintUtils.printText(StringFile.pax_col_txt + " " + App.guestCheckModel.number_of_pax + "\n")
                                }
                                if(App.guestCheckModel.terminal_name.isNotEmpty()) {
                                    mIminPrintUtils.printText(StringFile.Terminal_Name_col_txt + " " + App.guestCheckModel.terminal_name + "\n")
                                }
                                getTextLineImin()
                                mIminPrintUtils.setAlignment(center)
                                mIminPrintUtils.setTextStyle(BOLD)
                                val arrFotter2 = arrayOf(StringFile.ITEM_txt, StringFile.QTY_txt, StringFile.PRICE_txt, StringFile.AMT_txt)
                                mIminPrintUtils.printColumnsText(arrFotter2, colsWidthArr4, colsAlign4,if(paperSize80mm) colsSize480mm else colsSize458mm)
                                getTextLineImin()
                                mIminPrintUtils.setTextStyle(NORMAL)
                                mIminPrintUtils.setAlignment(left)
                                // array_cart must be non-null here because of the !!. An empty
                                // list prints only the headings and the footer.
                                for (i in 0 until App.guestCheckModel.array_cart!!.count()) {
                                    val hashMap = App.guestCheckModel.array_cart!![i].checkHashMap()
                                    // checkString is given '0', '0' and '1' as its default values
                                    // for total, price and quantity.
                                    val total = hashMap.get("total").checkString("0")
                                    val ItemPrice = hashMap.get("price").checkString("0")
                                    val productUnit = hashMap.get("item_unit").checkString()
                                    val Qty2 = hashMap.get("Qty").checkString("1")
                                    val itemName = hashMap.get("name").checkString()
                                    val barcode = hashMap.get("barcode").checkString()
                                    val remark = hashMap.get("remark").checkString()
                                    val modifire_Name = hashMap.get("modifire_Name").checkString()
                                    val product_promotionstxt = hashMap.get("product_promotionstxt").checkString()
                                    // The quantity text comes from setQTYWithUnit, given a map
                                    // with the numeric product_qty and item_unit, not from the
                                    // inline rounding the receipt uses.
                                    val dataHashMap = hashMapOf<String, Any>("product_qty" to Qty2.anyDouble(), "item_unit" to productUnit)
                                    var itemQty = setQTYWithUnit(dataHashMap)
                                    val itemp_price = ItemPrice.RoundingWithComma()
                                    val itemSubTotal = total.RoundingWithComma()
                                    if (barcode.isNotEmpty()) {   //// if statement check the barcode ////
                                        var arr: Array<String> = arrayOf(barcode, "", "", "") // assign arr for print
                                        mIminPrintUtils.printColumnsText(arr, colsWidthArr4, colsAlign4,if(paperSize80mm) colsSize480mmProDsc else colsSize458mmProDsc)
                                    }
                                    // Applied after the barcode row, so hiding the quantity
                                    // affects only the main item row.
                                    if(hashMap["isNotShowPromoQTY"].checkBoolean())itemQty =""
                                    val arr: Array<String> = arrayOf(itemName, itemQty, itemp_price, itemSubTotal) //// assign arr for print ////
                                    mIminPrintUtils.printColumnsText(arr, colsWidthArr4, colsAlign4,if(paperSize80mm) colsSize480mm else colsSize458mm)
                                    if (modifire_Name.isNotEmpty()) {      //// if statement check the modifire_Name ////
                                        var mod: Array<String> = arrayOf("", modifire_Name, "", "","")
                                        // The sub-rows pass guestCheckGraphicArr as widths but
                                        // reuse the receipt's five-column alignments and ProDsc
                                        // sizes.
                                        mIminPrintUtils.printColumnsText(mod, guestCheckGraphicArr, colsAlign5,if(paperSize80mm) colsSize580mmProDsc else colsSize558mmProDsc)

                                    }
                                    if (product_promotionstxt.isNotEmpty()) {      //// if statement check the product_promotionstxt ////
                                        var mod: Array<String> = arrayOf("", product_promotionstxt, "", "" ,"")
                                        mIminPrintUtils.printColumnsText(mod, guestCheckGraphicArr, colsAlign5,if(paperSize80mm) colsSize580mmProDsc else colsSize558mmProDsc)
                                    }

                                    // The remark is trimmed both for the empty test and for
                                    // printing, so a remark of only spaces prints nothing.
                                    if (remark.trim().isNotEmpty()) {      //// if statement check the remark ////
                                        var mod: Array<String> = arrayOf("", remark.trim(), "", "","")
                                        mIminPrintUtils.printColumnsText(mod, guestCheckGraphicArr, colsAlign5,if(paperSize80mm) colsSize580mmProDsc else colsSize558mmProDsc)
                                    }
                                }
                                mIminPrintUtils.setTextSize(if (paperSize80mm) 25 else 20)
                                getTextLineImin()
                                // The footer amounts go through printFooterGuestCheck at 7:4.
                                // Subtotal and grand total always print. Rounding needs a non-zero
                                // value, and every other row needs a value above zero.
                                val  sub_total = App.guestCheckModel.subtotal.RoundingWithComma()
                                printFooterGuestCheck(arrayOf(StringFile.SUBTOTAL_txt + "(" + App.guestCheckModel.currency + ")", sub_total))

                                ///// print the promotion discount /////
                                if (App.guestCheckModel.promtionAmount > 0) {
                                    var prom = App.guestCheckModel.promtionAmount.RoundingWithComma()
                                    printFooterGuestCheck(arrayOf(StringFile.promotion_discount_txt + "(" + App.guestCheckModel.currency + ")", prom))
                                }
                                if (App.guestCheckModel.discount > 0) {
                                    val discount = App.guestCheckModel.discount.RoundingWithComma()
                                    printFooterGuestCheck(arrayOf(StringFile.DISCOUNT_txt + "(" + App.guestCheckModel.currency + ")", discount))
                                    // The guest check's remark prints as a note row only under a
                                    // discount, and only when non-empty.
                                    if(App.guestCheckModel.remark.isNotEmpty()) {
                                        printFooterGuestCheck(arrayOf(StringFile.Note_col_txt, App.guestCheckModel.remark))
                                    }
                                }
                                if (App.guestCheckModel.surcharge_amount > 0) {
                                    var amount = App.guestCheckModel.surcharge_amount.RoundingWithComma()
                                    printFooterGuestCheck(arrayOf(StringFile.surcharge_txt + "(" + App.guestCheckModel.currency + ")" + "(" + App.guestCheckModel.surcharge_rate + "%)", amount))
                                }
                                if (App.guestCheckModel.product_point > 0) {
                                    var pProducts = App.guestCheckModel.product_point.toString()
                                    printFooterGuestCheck(arrayOf(StringFile.product_points + "(" + App.guestCheckModel.currency + ")", pProducts))
                                }
                                if (App.guestCheckModel.tax > 0) {
                                    val tax = App.guestCheckModel.tax.RoundingWithComma()
                                    // settingData and result are both read with !!, so they must
                                    // be non-null whenever tax is above zero.
                                    printFooterGuestCheck(arrayOf(App.guestCheckModel.settingData!!.taxTitleReceipt(App.guestCheckModel.result!!), tax))
                                }

                                if (App.guestCheckModel.serviceCharge > 0) {  //// if statement check the serviceCharge ////
                                    // The service charge rate text comes from
                                    // settingData.receiptServiceChargeRate() and is appended right
                                    // after the currency bracket. settingData must be non-null
                                    // whenever serviceCharge is above zero.
                                    val serviceCharge = App.guestCheckModel.settingData!!.receiptServiceChargeRate()
                                    val serviceChargePrint = App.guestCheckModel.serviceCharge.RoundingWithComma()
                                    this.printFooterGuestCheck(arrayOf(StringFile.SERVICE_CHARGE_txt + "(" + App.guestCheckModel.currency + ")" + serviceCharge, serviceChargePrint))
                                }
                                if (App.guestCheckModel.takeAwayCharge > 0) {  //// if statement check the takeAwayCharge ////
                                    val takeAwayChargePrint =  App.guestCheckModel.takeAwayCharge.RoundingWithComma()
                                    this.printFooterGuestCheck(arrayOf(StringFile.take_away_txt + "(" + App.guestCheckModel.currency + ")", takeAwayChargePrint))
                                }
                                if (App.guestCheckModel.redeem_point_amount > 0) {  //// if statement check the redeem_point_amount ////
                                    val redeem_point_amount =  App.guestCheckModel.redeem_point_amount.RoundingWithComma()
                                    this.printFooterGuestCheck(arrayOf(StringFile.amount_redeemed_upper_txt + "(" + App.guestCheckModel.currency + ")", redeem_point_amount))
                                }

                                if (App.guestCheckModel.voucher_amount > 0) {  //// if statement check the voucher_amount ////
                                    val voucher_amount =  App.guestCheckModel.voucher_amount.RoundingWithComma()
                                    this.printFooterGuestCheck(arrayOf(StringFile.voucher_amount_txt + "(" + App.guestCheckModel.currency + ")", voucher_amount))
                                }

                                if (App.guestCheckModel.ogfamount > 0) {  //// if statement check the ogfamount ////
                                    val ogfAmount =  App.guestCheckModel.ogfamount.RoundingWithComma()
                                    this.printFooterGuestCheck(arrayOf(StringFile.ogf_reward_amt_txt + "(" + App.guestCheckModel.currency + ")", ogfAmount))
                                }
                                this.getTextLineImin()

                                if (App.guestCheckModel.rounding_value != 0.0) {
                                    // rounding_value is formatted with RoundingAny. The non-cash
                                    // rounding below uses RoundingWithComma.
                                    var rounding = App.guestCheckModel.rounding_value.RoundingAny()
                                    this.printFooterGuestCheck(arrayOf(StringFile.rounding_upper_cas_txt + "(" + App.guestCheckModel.currency + ")", rounding))
                                }
                                var total = App.guestCheckModel.grandTotal.RoundingWithComma()
                                // The grand total label comes from the model's grantoalTitle, not
                                // a fixed string, with the currency appended.
                                this.printFooterGuestCheck(arrayOf(App.guestCheckModel.grantoalTitle + "(" + App.guestCheckModel.currency + ")", total))

                                // Non-cash block: when nonCashValue is above zero, a separator
                                // prints first. Then come a non-cash rounding row, if that
                                // rounding is non-zero, and the non-cash grand total.
                                if (App.guestCheckModel.nonCashValue >0) {
                                    this.getTextLineImin()
                                    if (App.guestCheckModel.nonCashRouding != 0.0) {
                                        var rounding2 = App.guestCheckModel.nonCashRouding.RoundingWithComma()
                                        this.printFooterGuestCheck(arrayOf(StringFile.rounding_upper_cas_txt + "(" + App.guestCheckModel.currency + ")", rounding2))
                                    }
                                    var total3 = App.guestCheckModel.nonCashValue.RoundingWithComma()
                                    this.printFooterGuestCheck(arrayOf(StringFile.grand_total_non_cash_txt + "(" + App.guestCheckModel.currency + ")", total3))
                                }
                                mIminPrintUtils.setAlignment(center)
                                // paymentQRData is read with !! inside the try. A null value
                                // throws NullPointerException, which is caught and logged, and the
                                // check goes on without a QR. The QR bitmap comes from
                                // getPaymentQRStringForPrint, given grandTotal as a string.
                                try {
                                    if (App.guestCheckModel.paymentQRData!!.isNotEmpty()) {
                                        val qrcode = App.guestCheckModel.paymentQRData!!.getPaymentQRStringForPrint(App.guestCheckModel.grandTotal.toString())
                                        qrcode?.let {
                                            mIminPrintUtils.printText("\n")
                                            mIminPrintUtils.setTextSize(if (paperSize80mm) 30 else 20)
                                            mIminPrintUtils.printText(StringFile.payment_scan_qr_pay)
                                            mIminPrintUtils.setTextSize(if (paperSize80mm) 25 else 20)
                                            mIminPrintUtils.printAndFeedPaper(20)
                                            mIminPrintUtils.printSingleBitmap(it, 1)
                                            mIminPrintUtils.printAndFeedPaper(20)
                                        }
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                                // Delivery checks end with the thank-you line and the branch
                                // receipt notes, trimmed. Table and queue checks skip both.
                                if (App.guestCheckModel.isFoodDelivery) {
                                    mIminPrintUtils.setAlignment(center)
                                    mIminPrintUtils.setTextStyle(BOLD)
                                    mIminPrintUtils.printText(StringFile.thank_you_please_visit_us_again_txt,center)
                                    mIminPrintUtils.setTextStyle(NORMAL)
                                    val receiptNotes: String = getBranchData["receipt_notes"].checkString()
                                    if (receiptNotes.trim().isNotEmpty()) {
                                        mIminPrintUtils.printText("\n")
                                        mIminPrintUtils.setTextStyle(BOLD)
                                        mIminPrintUtils.setTextSize(if(paperSize80mm) 28 else 20)
                                        mIminPrintUtils.printText(receiptNotes.trim(),center)
                                        mIminPrintUtils.setTextSize(if(paperSize80mm) 29 else 22)
                                        mIminPrintUtils.setTextStyle(NORMAL)
                                    }
                                }
                                // Every text guest check then ends with the fixed attribution
                                // lines, a 100-unit feed and a partial cut.
                                mIminPrintUtils.printText("\n")
                                mIminPrintUtils.printText("Powered by TILLCO" + "\n" + "www.tillco.example" + "\n\n")
                                mIminPrintUtils.printAndFeedPaper(100)
                                mIminPrintUtils.partialCut()

                            }
                        }
                    }
                }
            }
        }
        // Like the other jobs, it returns "" whether or not a device matched and anything printed.
        return ""

    }

    /// Start ShiftReport Print  ////
    override fun ShiftReport(paperSize: Int?) : Any {
        btAdapter = BluetoothAdapter.getDefaultAdapter()

        if (btAdapter != null && btAdapter!!.isEnabled) {
            val pairedDevices = BluetoothDeviceConfig.getPairedPrinterDevices(context)
            if (pairedDevices.size > 0) {
                for (device in pairedDevices) {
                    if (App.commonModel.printerIP== device.address ) {
                        if(App.commonModel.printerIP== Consts.IMinMacAddress) //// only the configured IMIN printer address ///
                        {
                            mIminPrintUtils = IminPrintUtils.getInstance(context)
                            mIminPrintUtils.initPrinter(IminPrintUtils.PrintConnectType.BLUETOOTH, device)  /// bluetooth connection for start the printing ///
                            // The graphic path works like the guest check's: one bitmap from
                            // ShiftReportGraphic, then a feed and a cut; null prints nothing.
                            if(this.isArabicOrUrduLang()) {
                                val btm = GraphicShiftReportPrint.ShiftReportGraphic(context) as Bitmap?
                                btm?.let {
                                    mIminPrintUtils.printBMPBitmap(btm)
                                    mIminPrintUtils.printAndFeedPaper(100)
                                    mIminPrintUtils.partialCut()
                                }
                            } else
                            {
                                paperSize?.let { mIminPrintUtils.setPageFormat(it) }
                                paperSize80mm = if(paperSize==0) true else false
                                linePrint = context.getPrintLineRawData()
                                // The currency sign is read once and used only in the labels of
                                // the bold total rows.
                                val currencySign = CommonUtils.currencySign
                                val reportTitle = StringFile.Shift_Report_txt
                                mIminPrintUtils.setTextStyle(BOLD)
                                mIminPrintUtils.setAlignment(center)
                                mIminPrintUtils.setTextSize(if (paperSize80mm) 40 else 30)
                                mIminPrintUtils.printText( reportTitle + "\n",center)
                                mIminPrintUtils.setTextSize(if (paperSize80mm) 25 else 20)
                                mIminPrintUtils.setTextStyle(NORMAL)
                                mIminPrintUtils.setAlignment(left)

                                val userName =  StringFile.User_Name_txt
                                // The user name row prints only when a name is set. The branch
                                // name row always prints, taken from the name field of
                                // CommonUtils.branchDataJSON.
                                if (App.shiftRepornModel.name.isNotEmpty()){
                                    this.printDataShiftReport(arrayOf(
                                        userName,
                                        App.shiftRepornModel.name
                                    ))
                                }
                                val businessName =  StringFile.Branch_Name_txt
                                val branchesNams = CommonUtils.branchDataJSON["name"].checkString()
                                this.printDataShiftReport(arrayOf(businessName,branchesNams))
                                // Daily reports leave out the shift id row and the whole cash
                                // drawer section. For other reports, swiftData must be non-null
                                // because of the !!.
                                if (!App.shiftRepornModel.isDailyShiftReport) {
                                    val shiftId =  StringFile.Shift_has_txt
                                    this.printDataShiftReport(arrayOf(
                                        shiftId,
                                        App.shiftRepornModel.swiftData!!["id"].checkString()
                                    ))
                                }
                                // Terminal, start date and end date always print, even when empty.
                                val terminalName =  StringFile.Terminal_Name_txt
                                this.printDataShiftReport(arrayOf(
                                    terminalName,
                                    App.shiftRepornModel.terminal_name
                                ))
                                val startDate =  StringFile.Start_Date_txt
                                this.printDataShiftReport(arrayOf(
                                    startDate,
                                    App.shiftRepornModel.startdate
                                ))
                                val endDate =  StringFile.End_Date_txt
                                this.printDataShiftReport(arrayOf(
                                    endDate,
                                    App.shiftRepornModel.enddate
                                ))

                                mIminPrintUtils.printText("\n")
                                mIminPrintUtils.printText("\n")
                                mIminPrintUtils.setTextStyle(BOLD)
                                mIminPrintUtils.setAlignment(center)
                                mIminPrintUtils.setTextSize(if(paperSize80mm) 28 else 23)
                                mIminPrintUtils.printText(StringFile.Summary_txt,center)
                                this.getTextLineImin()
                                mIminPrintUtils.setTextSize(if(paperSize80mm) 25 else 20)
                                mIminPrintUtils.setTextStyle(NORMAL)

                                // summaryArr sets how many summary blocks print. Each list from
                                // grossSales to deliveryFees is read at index i, so each needs at
                                // least summaryArr entries. The values are printed as given, with
                                // no formatting here.
                                for (i in 0 until App.shiftRepornModel.summaryArr) {
                                    val grossSales = StringFile.Gross_Sales_txt
                                    this.printDataShiftReport(arrayOf(grossSales,
                                        App.shiftRepornModel.grossSales[i]
                                    ))

                                    val refunds = StringFile.Refunds_txt
                                    this.printDataShiftReport(arrayOf(refunds,
                                        App.shiftRepornModel.refunds[i]
                                    ))
                                    val cancel = StringFile.cancel_txt
                                    this.printDataShiftReport(arrayOf(cancel,
                                        App.shiftRepornModel.cancels[i]
                                    ))
                                    val promotionDiscount = StringFile.product_fullbill_promotion_txt
                                    this.printDataShiftReport(arrayOf(promotionDiscount,
                                        App.shiftRepornModel.promotionDiscount[i]
                                    ))
                                    val discount = StringFile.product_fullbill_discount_txt
                                    this.printDataShiftReport(arrayOf(discount,
                                        App.shiftRepornModel.discount[i]
                                    ))
                                     val netSales = StringFile.Net_Sales_txt
                                     this.printDataShiftReport(arrayOf(netSales,
                                        App.shiftRepornModel.netSales[i]
                                    ))
                                    val rounding = StringFile.Rounding_txt
                                    this.printDataShiftReport(arrayOf(rounding,
                                        App.shiftRepornModel.rounding[i]
                                    ))
                                    val surcharge = StringFile.surcharge_txt_small
                                    this.printDataShiftReport(arrayOf(surcharge,
                                        App.shiftRepornModel.surcharge[i]
                                    ))
                                    val redeemed = StringFile.redeem_txt
                                    this.printDataShiftReport(arrayOf(redeemed,
                                        App.shiftRepornModel.redeemed[i]
                                    ))
                                    val taxolSv = StringFile.Tax_Service_Charge_txt
                                    this.printDataShiftReport(arrayOf(taxolSv,
                                        App.shiftRepornModel.taxOrServiceCharge[i]
                                    ))
                                    val takeAway = StringFile.take_away_charge_txt
                                    this.printDataShiftReport(arrayOf(takeAway,
                                        App.shiftRepornModel.takeAway[i]
                                    ))
                                    val creditCard = StringFile.Creditcard_CHARGE_txt_small
                                    this.printDataShiftReport(arrayOf(creditCard,
                                        App.shiftRepornModel.creditCardCharge[i]
                                    ))
                                    val debitCard = StringFile.debitcard_CHARGE_txt_small
                                    this.printDataShiftReport(arrayOf(debitCard,
                                        App.shiftRepornModel.debitCardCharge[i]
                                    ))
                                    val deliveryFees = StringFile.delivery_fees_txt
                                    this.printDataShiftReport(arrayOf(deliveryFees,
                                        App.shiftRepornModel.deliveryFees[i]
                                    ))
                                }
                                this.getTextLineImin()
                                mIminPrintUtils.setTextSize(if(paperSize80mm) 25 else 20)
                                // footerArr above zero turns on each bold total row: total
                                // tendered here, and over/short and the payments total further
                                // down.
                                if (App.shiftRepornModel.footerArr > 0) {
                                    mIminPrintUtils.setTextStyle(BOLD)
                                    printDataShiftReport(arrayOf(StringFile.Total_Tendere_txt + "(" + currencySign + ")", App.shiftRepornModel.totalTendered))
                                    mIminPrintUtils.setTextStyle(NORMAL)
                                }
                                // The cash drawer section prints only for reports that are not
                                // daily, with the same title, separator and body-size pattern as
                                // the summary.
                                if (!App.shiftRepornModel.isDailyShiftReport) {
                                    mIminPrintUtils.printText("\n")
                                    mIminPrintUtils.printText("\n")
                                    mIminPrintUtils.setTextStyle(BOLD)
                                    mIminPrintUtils.setAlignment(center)
                                    mIminPrintUtils.setTextSize(if(paperSize80mm) 28 else 23)
                                    mIminPrintUtils.printText(StringFile.Cash_Drawer_Summary_txt,center)
                                    this.getTextLineImin()
                                    mIminPrintUtils.setTextSize(if(paperSize80mm) 25 else 20)
                                    mIminPrintUtils.setTextStyle(NORMAL)
                                    // cashDrawerSummaryArr sets the block count. Each of the seven
                                    // cash lists is read at index i.
                                    for (i in 0 until App.shiftRepornModel.cashDrawerSummaryArr) {
                                        val openingAmount = StringFile.Opening_Amount_txt
                                        this.printDataShiftReport(arrayOf(openingAmount,
                                            App.shiftRepornModel.openingAmount[i]
                                        ))
                                        val cashSales = StringFile.Cash_Sales_txt
                                        this.printDataShiftReport(arrayOf(cashSales,
                                            App.shiftRepornModel.cashSales[i]
                                        ))
                                        val cashDeposit = StringFile.Cash_Deposit_txt
                                        this.printDataShiftReport(arrayOf(cashDeposit,
                                            App.shiftRepornModel.cashDeposit[i]
                                        ))
                                        val cashRefunds = StringFile.Cash_Refunds_txt
                                        this.printDataShiftReport(arrayOf(cashRefunds,
                                            App.shiftRepornModel.cashRefunds[i]
                                        ))
                                        val cashRounding = StringFile.Cash_Rounding_txt
                                        this.printDataShiftReport(arrayOf(cashRounding,
                                            App.shiftRepornModel.cashRounding[i]
                                        ))
                                        val paysINorOut = StringFile.Pay_In_Out_txt
                                        this.printDataShiftReport(arrayOf(paysINorOut,
                                            App.shiftRepornModel.payInOrOut[i]
                                        ))
                                        val drawerExpected = StringFile.drawer_expert_and_actual_txt
                                        this.printDataShiftReport(arrayOf(drawerExpected,
                                            App.shiftRepornModel.drawerExpectedOrActual[i]
                                        ))
                                    }
                                    this.getTextLineImin()
                                    mIminPrintUtils.setTextSize(if(paperSize80mm) 25 else 20)
                                    if (App.shiftRepornModel.footerArr > 0) {
                                        mIminPrintUtils.setTextStyle(BOLD)
                                        printDataShiftReport(arrayOf(StringFile.over_short_txt + "(" + currencySign + ")", App.shiftRepornModel.overOrShort))
                                        mIminPrintUtils.setTextStyle(NORMAL)
                                    }
                                }
                                mIminPrintUtils.printText("\n")
                                mIminPrintUtils.printText("\n")
                                mIminPrintUtils.setTextStyle(BOLD)
                                mIminPrintUtils.setAlignment(center)
                                mIminPrintUtils.setTextSize(if(paperSize80mm) 28 else 23)
                                mIminPrintUtils.printText(StringFile.Payments_Summary_txt,center)
                                this.getTextLineImin()
                                mIminPrintUtils.setTextSize(if(paperSize80mm) 25 else 20)
                                mIminPrintUtils.setTextStyle(NORMAL)
                                // Payments summary rows pair title[i] with value[i], for
                                // paymentsSummaryArr rows.
                                for (i in 0 until App.shiftRepornModel.paymentsSummaryArr) {
                                    this.printDataShiftReport(arrayOf(App.shiftRepornModel.title[i], App.shiftRepornModel.value[i]))
                                }

                                this.getTextLineImin()
                                mIminPrintUtils.setTextSize(if(paperSize80mm) 25 else 20)
                                if (App.shiftRepornModel.footerArr > 0) {
                                    mIminPrintUtils.setTextStyle(BOLD)
                                    printDataShiftReport(arrayOf(StringFile.total_txt + "(" + currencySign + ")", App.shiftRepornModel.total))
                                    mIminPrintUtils.setTextStyle(NORMAL)
                                }
                                this.getTextLineImin()
                                mIminPrintUtils.setTextSize(if(paperSize80mm) 25 else 20)
                                // Each totalArr block prints bold through printFooterShiftReport
                                // at 7:3, with both cells right-aligned. transactions[i] is turned
                                // into text with toString.
                                for (i in 0 until App.shiftRepornModel.totalArr) {
                                    mIminPrintUtils.setTextStyle(BOLD)
                                    this.printFooterShiftReport(arrayOf(StringFile.Total_Net_Sales_txt + "(" + currencySign + ")", App.shiftRepornModel.totalNetSales[i]))
                                    this.printFooterShiftReport(arrayOf(StringFile.Transactions_txt, App.shiftRepornModel.transactions[i].toString()))
                                    this.printFooterShiftReport(arrayOf(StringFile.Average_Sale_Value_txt + "(" + currencySign + ")", App.shiftRepornModel.averageOrderValue[i]))
                                    mIminPrintUtils.setTextStyle(NORMAL)
                                }
                                // One blank line, a 100-unit feed and a partial cut end the
                                // report.
                                mIminPrintUtils.printText("\n")
                                mIminPrintUtils.printAndFeedPaper(100)
                                mIminPrintUtils.partialCut()
                            }
                        }
                    }
                }
            }
        }
        return ""
    }
    /// Start Chnage Table Print  ////
    override fun ChangeTBPrint(paperSize: Int?) : Any {
        // This job has no Arabic or Urdu graphic path and no separators, so linePrint is never
        // needed here.
        btAdapter = BluetoothAdapter.getDefaultAdapter()
        if (btAdapter != null && btAdapter!!.isEnabled) {
            val pairedDevices = BluetoothDeviceConfig.getPairedPrinterDevices(context)
            if (pairedDevices.size > 0) {
                for (device in pairedDevices) {
                    if (App.commonModel.printerIP== device.address ) {
                        if(App.commonModel.printerIP== Consts.IMinMacAddress) //// only the configured IMIN printer address ///
                        {
                            mIminPrintUtils = IminPrintUtils.getInstance(context)
                            mIminPrintUtils.initPrinter(IminPrintUtils.PrintConnectType.BLUETOOTH, device)  /// bluetooth connection for start the printing ///
                            paperSize?.let { mIminPrintUtils.setPageFormat(it) }
                            // paperSize80mm only picks the size of the message, 40 or 30.
                            paperSize80mm = if(paperSize==0) true else false
                            // Two line feeds, plus two blank lines when the extra-margin
                            // preference is on, leave space above the message.
                            mIminPrintUtils.printAndLineFeed()
                            mIminPrintUtils.printAndLineFeed()
                            if (Preferences.getPreference_boolean(App.context, Consts.IS_PRINT_EXTRA_MARGIN)) {
                                mIminPrintUtils.printText("\n")
                                mIminPrintUtils.printText("\n")
                            }
                            mIminPrintUtils.setTextStyle(BOLD)
                            mIminPrintUtils.setAlignment(center)
                            mIminPrintUtils.setTextSize(if(paperSize80mm) 40 else 30)
                            // The change-table text from the model prints bold and centered with a
                            // trailing newline, then the paper is fed and cut.
                            mIminPrintUtils.printText("${App.changeTBModel.print_txt}" + "\n")
                            mIminPrintUtils.printAndFeedPaper(100)
                            mIminPrintUtils.partialCut()
                        }
                    }
                }
            }
        }
        return ""
    }
    /// Start QR Image Print  ////
    override fun printQRBLE(paperSize: Int?) : Any {
        // The same guard chain as the other jobs: enabled adapter, a paired device matching the
        // configured address, and that address equal to Consts.IMinMacAddress.
        btAdapter = BluetoothAdapter.getDefaultAdapter()
        if (btAdapter != null && btAdapter!!.isEnabled) {
            val pairedDevices = BluetoothDeviceConfig.getPairedPrinterDevices(context)
            if (pairedDevices.size > 0) {
                for (device in pairedDevices) {
                    if (App.commonModel.printerIP== device.address ) {
                        if(App.commonModel.printerIP== Consts.IMinMacAddress) //// only the configured IMIN printer address ///
                        {
                            mIminPrintUtils = IminPrintUtils.getInstance(context)
                            mIminPrintUtils.initPrinter(IminPrintUtils.PrintConnectType.BLUETOOTH, device)  /// bluetooth connection for start the printing ///
                            // Only setPageFormat is applied. paperSize80mm is not touched, and all
                            // sizes below are fixed, so 80mm and 58mm paper get the same 30 and 40
                            // text.
                            paperSize?.let { mIminPrintUtils.setPageFormat(it) }
                            val text: String = App.qrModel.qrString
                            val itemPrint: String = App.qrModel.strPrint
                            val businessNamePrint: String = App.qrModel.businessName
                            // Each part is optional: business name in bold 30, item text in bold
                            // 40, then the QR image. An empty qrString or a null generated bitmap
                            // leaves out the image, but the label is still fed and cut.
                            if (businessNamePrint.isNotEmpty()) {
                                mIminPrintUtils.setTextStyle(BOLD)
                                mIminPrintUtils.setAlignment(center)
                                mIminPrintUtils.setTextSize(30)
                                mIminPrintUtils.printText(businessNamePrint,center)
                                mIminPrintUtils.printText("\n")
                            }
                            if (itemPrint.isNotEmpty()) {
                                mIminPrintUtils.setTextStyle(BOLD)
                                mIminPrintUtils.setAlignment(center)
                                mIminPrintUtils.setTextSize(40)
                                mIminPrintUtils.printText(itemPrint,center)
                            }
                            if (text.isNotEmpty()) {  //// if statement check the qrImageData ////
                                val qrbitmap: Bitmap? = text.generateQrImage()
                                qrbitmap?.let {
                                    mIminPrintUtils.printText("\n")
                                    // printSingleBitmap gets center here, which is 1, the same
                                    // value the other jobs pass as a literal.
                                    mIminPrintUtils.printSingleBitmap(it, center)
                                    mIminPrintUtils.printText("\n")
                                }

                            }
                            mIminPrintUtils.printAndFeedPaper(100)
                            mIminPrintUtils.partialCut()
                        }
                    }
                }
            }
        }
        return ""
    }
}
