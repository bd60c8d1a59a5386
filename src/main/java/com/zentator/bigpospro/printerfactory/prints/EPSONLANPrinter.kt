/*
 * Renders receipts, guest checks, table-change slips, QR slips and shift or kitchen tickets as
 * off-screen Android view trees, turns them into bitmaps or byte chunks, and writes those chunks
 * to a network printer over a socket. Creating an instance starts the work, because init calls
 * construct, which picks a document from the printTypes argument and the shared App models and
 * renders it inside doAsyncProcess. Rendering methods append views to a vertical container and add
 * up a pixel height by hand, which becomes the bitmap height. laGraphicPrint writes the chunks and
 * then either dismisses the dialog or hands off to multiAreaPrinterCallBack, which resends one
 * kitchen ticket to each queued area printer IP in turn.
 */
package com.zentator.bigpospro.printerfactory.prints

import android.content.Context
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.widget.LinearLayout
import com.zentator.bigpospro.base.App
import com.zentator.bigpospro.doAsyncProcess
import com.zentator.bigpospro.printerconfig.isGraphicPrintEnabled
import com.zentator.bigpospro.printerconfig.othergraphic.createRasterImage
import com.zentator.bigpospro.printerfactory.GraphicPrint.GraphicKitchenPrint
import com.zentator.bigpospro.printerfactory.GraphicPrint.GraphicShiftReportPrint
import com.zentator.bigpospro.printerfactory.Print
import com.zentator.bigpospro.printerfactory.enums.PrintTypes
import com.zentator.bigpospro.printerfactory.enums.PrinterType
import com.zentator.bigpospro.util.CustomLog
import org.jetbrains.anko.doAsync
import java.io.IOException
import android.graphics.BitmapFactory
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.zentator.bigpospro.R
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.global.getAppSettingdataInJSON
import com.zentator.bigpospro.helpers.config.anyDouble
import com.zentator.bigpospro.helpers.config.checkBoolean
import com.zentator.bigpospro.helpers.config.RoundingWithComma
import com.zentator.bigpospro.helpers.config.removeTrailingZeros
import com.zentator.bigpospro.helpers.config.toInteger
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.Rounding3
import com.zentator.bigpospro.helpers.config.generateQrImage
import com.zentator.bigpospro.helpers.config.setDynamicFonts
import com.zentator.bigpospro.helpers.config.createBitmapFromView
import com.zentator.bigpospro.helpers.config.RTLwithOtherWord
import com.zentator.bigpospro.helpers.config.formatForRtl
import com.zentator.bigpospro.helpers.config.isShowBusinessLogo
import com.zentator.bigpospro.helpers.config.isShowQRcode
import com.zentator.bigpospro.helpers.config.setStartLayoutDirection
import com.zentator.bigpospro.helpers.config.setEndLayoutDirection
import com.zentator.bigpospro.helpers.config.convertBitMap
import com.zentator.bigpospro.helpers.config.taxTitleReceipt
import com.zentator.bigpospro.helpers.printer.BitmapUtils
import com.zentator.bigpospro.printerconfig.isArabicOrUrduLang
import com.zentator.bigpospro.printerconfig.calculateHeight
import com.zentator.bigpospro.printerconfig.removeDecimal
import android.content.res.Resources
import android.view.ViewGroup
import com.zentator.bigpospro.helpers.config.isEnableTagNo
import com.zentator.bigpospro.helpers.config.setQTYWithUnit
import com.zentator.bigpospro.helpers.config.getPaymentQRStringForPrint
import com.zentator.bigpospro.helpers.config.receiptServiceChargeRate
import androidx.core.widget.NestedScrollView
import com.zentator.bigpospro.global.Consts
import com.zentator.bigpospro.global.Preferences


/**
 * Constructing an instance is enough to print; there is no separate start call. printTypes is
 * handed to Print together with PrinterType().EPSON and also kept here, where construct compares
 * it with PrintTypes() constants. The guest-check and change-table branches do not look at it at
 * all.
 */
class EPSONLANPrinter(private var printTypes: String? = null) : Print(PrinterType().EPSON, printTypes) {


    /**
     * The application context from App is used to inflate and build every view. Kotlin runs
     * property initializers and init blocks in the order written, so this field must stay above
     * the init block or construct would run before it is set.
     */
    var context: Context = App.context
    private var handler: Handler = Handler(Looper.getMainLooper())

    /**
     * Properties declared below this block, such as receiptWidth, textSizeFontSize and
     * multiAreaKitchenGraphicObj, get their initial values only after construct has returned.
     */
    init {
        construct(context)
    }

    /**
     * Each branch below requires its own App.commonModel.printType value ("5", "1", "3" or "2"),
     * so for one printType only one group can match. Within the "2" group the checks run in the
     * order guest check, change table, order sheet, and the first that holds wins. Every branch
     * renders and sends inside a doAsyncProcess block, and each sends its first copy to
     * App.commonModel.printerIP.
     */
    override fun construct(context: Context) {

        // These three log lines record the printer and print type, the model's printType code and
        // the target IP under the "printer" tag, before any branch is chosen.
        CustomLog.v(
            "printer",
            "PrinterType - "+ PrinterType().EPSON +" ****** PrintType - "+ printTypes
        )
        CustomLog.v(
            "printer",
            "App.commonModel.printType - "+ App.commonModel.printType
        )
        CustomLog.v(
            "printer",
            "App.commonModel.printerIP - "+ App.commonModel.printerIP
        )

        //  PRINT QR CODE
        if (printTypes == PrintTypes().PRINTQRCODE && App.commonModel.printType == "5") {
            // The QR slip comes from printQRGraphic, which returns Any. The cast to Bitmap? throws
            // ClassCastException if anything other than a Bitmap or null comes back, and a null
            // result sends nothing.
            doAsyncProcess {

                var printQRcode = printQRGraphic() as Bitmap?

                if (printQRcode != null) {
                    // createRasterImage turns the bitmap into the list of byte arrays that
                    // laGraphicPrint then writes one after another on a single connection.
                    laGraphicPrint(App.commonModel.printerIP, createRasterImage(printQRcode))
                }
            }
        }

        // This branch prints the full sales receipt. receiptPrintGraphic builds it into the shared
        // llInsideReceipt and receiptHeight fields, and the bitmap is then rasterised and sent the
        // same way as the QR slip.
        if (printTypes == PrintTypes().INVOICERECEIPT && App.commonModel.printType == "1") {
            doAsyncProcess {
                var invoiceReceiptGraphic = receiptPrintGraphic() as Bitmap?

                if (invoiceReceiptGraphic != null) {
                    laGraphicPrint(
                        App.commonModel.printerIP,
                        createRasterImage(invoiceReceiptGraphic)
                    )
                }
            }
        }

        // GraphicShiftReportPrint builds the shift report layout from the context; only the raster
        // conversion and sending happen here.
        if (printTypes == PrintTypes().SHIFTREPORT && App.commonModel.printType == "3") {
            CustomLog.v("printer","PrintTypes().SHIFTREPORT - "+ PrintTypes().SHIFTREPORT)
            doAsyncProcess {
                var shiftReportGraphic = GraphicShiftReportPrint.ShiftReportGraphic(context) as Bitmap?
                if (shiftReportGraphic != null) {
                    laGraphicPrint(
                        App.commonModel.printerIP,
                        createRasterImage(shiftReportGraphic)
                    )
                }
            }
        }
        // Unlike the branches above, this one ignores printTypes and is driven by the guest-check
        // model. The type's string form must equal the GUESTCHECK constant, and isGuestCheck must
        // be true. Because it comes first in the chain, a pending guest check wins over a pending
        // table change or order sheet when printType is "2".
        if (App.commonModel.printType == "2" &&
            App.guestCheckModel.isGuestCheckType.toString() == PrintTypes().GUESTCHECK && App.guestCheckModel.isGuestCheck
        ) {
            CustomLog.v(
                "printer",
                "PrintTypes().GUESTCHECK - "+ PrintTypes().GUESTCHECK
            )

            doAsyncProcess {
                // GuestCheckGraphic keeps its container and height in locals, so it does not touch
                // the receiptHeight or llInsideReceipt fields.
                var guestCheckListGraphic = GuestCheckGraphic() as Bitmap?
                if (guestCheckListGraphic != null) {

                    laGraphicPrint(
                        App.commonModel.printerIP,
                        createRasterImage(guestCheckListGraphic)
                    )
                }
            }
        } else if (App.commonModel.printType == "2" &&
            App.changeTBModel.isChangeTBType.toString() == PrintTypes().CHANGETABLE && App.changeTBModel.isChangeTB
        ) {

            // Prints the table-change slip. This branch is chosen only when no guest check
            // matched, the change-table model's type string equals CHANGETABLE, and isChangeTB is
            // set.
            doAsyncProcess {

                CustomLog.w(
                    "printer",
                    "check isGraphicPrintEnabled() : ${isGraphicPrintEnabled(this@EPSONLANPrinter)}"
                )

                var guestCheckListGraphic = ChangeTBPrintGraphic() as Bitmap?

                if (guestCheckListGraphic != null) {
                    laGraphicPrint(
                        App.commonModel.printerIP,
                        createRasterImage(guestCheckListGraphic)
                    )
                }

            }

        } else if (printTypes == PrintTypes().ORDERSHEET && App.commonModel.printType == "2") {
            // Prints the order sheet for the kitchen, the last choice in the "2" chain; here
            // printTypes must equal ORDERSHEET.
            CustomLog.w("printer", "ORDERSHEET(Kitchen) printType is : ${App.commonModel.printType}")

            doAsyncProcess {
                // The kitchen ticket is produced directly as byte chunks, so no raster step
                // follows. The cast to MutableList<ByteArray> does not check the list's elements
                // at runtime.
                val kitchenGraphic = GraphicKitchenPrint.kitchenPrintGraphic(context) as MutableList<ByteArray>
                // Nothing is sent unless printingArr is above zero, and that value is read after
                // the ticket has been built. With zero, the multi-area state is left as it was.
                if (App.orderSheetModel.printingArr > 0) {
                    if (App.multiArea.isMultiArea) {
                        // Keeping the ticket here is what lets multiAreaPrinterCallBack resend the
                        // same chunks to each IP in App.multiArea.printerIPs once the first send
                        // has finished.
                        multiAreaKitchenGraphicObj = kitchenGraphic
                    }
                    // The first copy always goes to App.commonModel.printerIP; the area IPs are
                    // only used afterwards, one per callback.
                    laGraphicPrint(App.commonModel.printerIP, kitchenGraphic)
                }

            }
        }
    }

    private val OriginalList: MutableList<ByteArray> = mutableListOf()


//--------------------------------------------------------//
//----------------LA Graphic Print----------------------------//
//--------------------------------------------------------//

    val receiptWidth = RECEIPT_WIDTH
    /**
     * Pixel size, used with COMPLEX_UNIT_PX, for body text such as branch data, invoice details,
     * totals and the footer; headings use 34px literals instead.
     */
    val textSizeFontSize = 23F

    /**
     * Shared target container for receiptPrintGraphic, setupReceiptFooterView and printQRGraphic.
     * setupReceiptFooterView only appends to it, so one of the other two must assign it first;
     * reading it before any assignment throws UninitializedPropertyAccessException.
     */
    lateinit var llInsideReceipt: LinearLayout
    /**
     * Running pixel height of what has been added to llInsideReceipt, passed on as the bitmap
     * height. Each step adds the view's height plus its vertical margins and any dashed lines by
     * hand; printQRGraphic sets it back to 0 before adding.
     */
    var receiptHeight: Int = 0

    /**
     * Sends one prepared byte array over a single connection, optionally preceded by drawerData.
     * It then runs the same completion handling as laGraphicPrint.
     */
    fun LanPrint(ip: String, data: ByteArray, drawerData: ByteArray? = null) {

        doAsync {
            // Configuration.Initialize is called on every send, before the connection to port 9100
            // on the given IP is opened.
            Configuration.Initialize()

            val bufLength: Int = data.size

            //Open Lan LanConnectivity
            var printIP = true
            // Only an IOException from opening the connection is caught. It sends the call down
            // the failure path, and nothing is written in that case.
            try {

                LanConnectivity.funSerialPermission(ip, 9100)
            } catch (e: IOException) {
                printIP = false
            }

            if (printIP) {

                // When drawerData is present, those bytes are written before the document bytes on
                // the same connection.
                if (drawerData != null) LanConnectivity.funWriteDatatoNativePort(drawerData,
                    drawerData.size)

                LanConnectivity.funWriteDatatoNativePort(data, bufLength)

                // The first true branch wins. An active multi-area order, or a kitchen ticket
                // still held, passes control to multiAreaPrinterCallBack, which either sends to
                // the next area IP or ends the order and dismisses the dialog. Otherwise
                // dialogDismiss on App.context is called here.
                when {
                    App.multiArea.isMultiArea -> {
                        multiAreaPrinterCallBack()
                    }

                    multiAreaKitchenGraphicObj != null -> {
                        multiAreaPrinterCallBack()
                    }

                    else -> {
                        App.context.dialogDismiss()
                    }
                }


            } else {

                // On a failed connection, a multi-area order is ended through multiAreaIsNo, which
                // clears the queued IPs and the held ticket, so the remaining area printers
                // receive nothing. The dialog is dismissed either way.
                if (App.multiArea.isMultiArea) {
                    multiAreaIsNo()
                }

                App.context.dialogDismiss()
            }
        }

    }

    /**
     * Writes every chunk of data in list order to one connection at ip:9100. It is the send step
     * for all graphic branches and also the step multiAreaPrinterCallBack calls for each further
     * area printer. A multi-area order therefore runs as a chain of these calls, each started from
     * the completion of the one before.
     */
    fun laGraphicPrint(ip: String, data: List<ByteArray>) {
        doAsync {
            // Interpolating the list logs each ByteArray by its default toString, which is an
            // identity string, not the bytes themselves.
            CustomLog.w(
                "printer",
                "ip : $ip, " +
                        "data : $data"
            )
            Configuration.Initialize()
            //Open Lan LanConnectivity
            var printIP = true
            try {

                LanConnectivity.funSerialPermission(ip, 9100)

            } catch (e: IOException) {
                printIP = false
            }

            if (printIP) {

                // Chunks go out in index order. An empty list writes nothing but still takes the
                // success path below.
                for (k in data.indices) {

                    val rawData = data[k]

                    // count() on a ByteArray equals its size, so each chunk is written whole.
                    LanConnectivity.funWriteDatatoNativePort(rawData, rawData.count())
                }

                when {
                    // Same completion rules as in LanPrint: the callback continues or ends a
                    // multi-area order, and only a plain print dismisses the dialog directly.
                    App.multiArea.isMultiArea -> {
                        multiAreaPrinterCallBack()
                    }

                    multiAreaKitchenGraphicObj != null -> {
                        multiAreaPrinterCallBack()
                    }

                    else -> {
                        App.context.dialogDismiss()
                    }
                }

            } else {
                // On a connection failure, any multi-area order is dropped together with its
                // pending IPs, and then the dialog is dismissed.
                if (App.multiArea.isMultiArea) {
                    multiAreaIsNo()
                }
                App.context.dialogDismiss()
            }


        }
    }


    override fun receiptPrint(paperSize: Int?): Any {
        TODO("Not yet implemented")
    }

    // Builds the receipt as a bitmap: header, item lines, totals, points, QR code and footer.
    fun receiptPrintGraphic(): Any {
        // Holds one flattened map of display strings per cart line; the first loop fills it and
        // the second draws it. The keys otherDesc, barcode, Item, QTY, Price and AMT must match on
        // both sides.
        val masterListArray = ArrayList<HashMap<String, String>>()
        masterListArray.clear()

        // The layout is inflated with no parent and never attached to a window, so nothing lays it
        // out automatically. Each view is measured by hand, and its height is added to
        // receiptHeight.
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.activity_dynamic_view, null)

        // Assigned to the field rather than a local, because setupReceiptFooterView appends the
        // totals rows to this same container.
        llInsideReceipt = view.findViewById(R.id.llInsideReceipt)

        // The container is right-to-left when isArabicOrUrduLang reports so. Child views not given
        // their own direction inherit it, which reverses the column order of every horizontal row
        // below.
        llInsideReceipt.layoutDirection =
            (if (isArabicOrUrduLang(this)) View.LAYOUT_DIRECTION_RTL else View.LAYOUT_DIRECTION_LTR)
        val yourNumTxtDynamicView = TextView(context)
        yourNumTxtDynamicView.layoutParams =
            LinearLayout.LayoutParams(RECEIPT_WIDTH, LinearLayout.LayoutParams.WRAP_CONTENT).apply {
                setMargins(0, 10, 0, 0)
                gravity = Gravity.CENTER
            }
        yourNumTxtDynamicView.gravity = Gravity.CENTER
        yourNumTxtDynamicView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 34f)
        yourNumTxtDynamicView.setTextColor(ContextCompat.getColor(context, R.color.black))
        setDynamicFonts(yourNumTxtDynamicView, "B")

        val dataQueryArray = App.receiptModel.invoice_Dict
        val order_no = App.receiptModel.orderNumber

        // The order-number block is added only when the number is non-empty and toInteger gives
        // more than zero. So "" or "0" prints nothing, while "12" prints the label and number
        // between two dashed lines.
        if (order_no.length > 0 && order_no.toInteger() > 0) {
            yourNumTxtDynamicView.text = StringFile.your_order_number_txt + " \n" + order_no
            yourNumTxtDynamicView.measure(RECEIPT_WIDTH, LinearLayout.LayoutParams.WRAP_CONTENT)
            val Img_Line = ImageView(context)
            val Img_LineLL = LinearLayout.LayoutParams(RECEIPT_WIDTH, 10)
            Img_LineLL.setMargins(0, 20, 0, 0)
            Img_Line.layoutParams = Img_LineLL
            Img_Line.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.printer_dash
                )
            )
            val Img_Line1 = ImageView(context)
            val Img_Line1LL = LinearLayout.LayoutParams(RECEIPT_WIDTH, 10)
            Img_Line1LL.setMargins(0, 20, 0, 0)
            Img_Line1.layoutParams = Img_Line1LL
            Img_Line1.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.printer_dash
                )
            )

            llInsideReceipt.addView(Img_Line)
            llInsideReceipt.addView(yourNumTxtDynamicView)
            llInsideReceipt.addView(Img_Line1)

            // The extra 60 is the two dashed lines, each 10px high with a 20px top margin: 2 × (10
            // + 20) = 60.
            receiptHeight += yourNumTxtDynamicView.calculateHeight() + 60
        }
        //show logo in header
        if (isShowBusinessLogo(this)) {
            // Any exception while loading or resizing the logo is swallowed. The receipt then
            // prints without a logo, and receiptHeight gets no 280px for it.
            try {
                var bitmap: Bitmap? = null
                // A non-empty showBusinessLogo is converted with convertBitMap. An empty string,
                // or a conversion that yields null, falls back to the bundled receipt icon.
                if (App.receiptModel.showBusinessLogo.length > 0) {
                    bitmap =
                        convertBitMap(App.receiptModel.showBusinessLogo)
                } else {
                    bitmap = BitmapFactory.decodeResource(
                        App.context.resources,
                        R.drawable.big_pos_receipt_icon
                    )
                }

                if (bitmap == null)
                    bitmap = BitmapFactory.decodeResource(
                        App.context.resources,
                        R.drawable.big_pos_receipt_icon
                    )

                // The logo is scaled to 280×280 and shown in a full-width, 280px-high view centred
                // by gravity, which is why exactly 280 is added to the height.
                val logoBitmap = BitmapUtils.getResizedBitmap(bitmap, 280, 280)
                if (logoBitmap != null) {
                    val imgLogoParams = LinearLayout.LayoutParams(RECEIPT_WIDTH, 280)
                    imgLogoParams.gravity = Gravity.CENTER
                    val imgLogo = ImageView(context)
                    // This 280×280 assignment is replaced on the next line, so only the full-width
                    // params take effect.
                    imgLogo.layoutParams = LinearLayout.LayoutParams(280, 280)
                    imgLogo.layoutParams = imgLogoParams
                    imgLogo.setImageBitmap(logoBitmap)

                    llInsideReceipt.addView(imgLogo)
                    receiptHeight += 280
                }
            } catch (e: Exception) {

            }
        }

        // The tax-invoice title appears only when isTaxInvoice reads as the string "1". The 20
        // added covers its 10px top and bottom margins.
        if (App.receiptModel.isTaxInvoice.checkString() == "1") {
            //put text of txTINVOICE in header

            val taxTINVOICE = TextView(context)
            val taxTINVOICELL =
                LinearLayout.LayoutParams(RECEIPT_WIDTH, LinearLayout.LayoutParams.WRAP_CONTENT)
            taxTINVOICELL.setMargins(0, 10, 0, 10)
            taxTINVOICE.layoutParams = taxTINVOICELL
            taxTINVOICE.gravity = Gravity.CENTER
            taxTINVOICE.setTextSize(TypedValue.COMPLEX_UNIT_PX, 34f)
            taxTINVOICE.setTextColor(ContextCompat.getColor(context, R.color.black))
            setDynamicFonts(taxTINVOICE, "B")
            taxTINVOICE.text = "${StringFile.receipt_tax_invoice_txt}\n"
            taxTINVOICE.measure(RECEIPT_WIDTH, LinearLayout.LayoutParams.WRAP_CONTENT)
            llInsideReceipt.addView(taxTINVOICE)
            receiptHeight += taxTINVOICE.calculateHeight() + 20
        }

        // RelativeLayout params on a child of a LinearLayout are converted by the container when
        // the view is added, keeping width, height and margins, so these views still size and
        // space as set.
        val txBusinessName = TextView(context)
        txBusinessName.layoutParams =
            RelativeLayout.LayoutParams(RECEIPT_WIDTH, RelativeLayout.LayoutParams.WRAP_CONTENT).apply {
            }
        // Up to three lines of the business name are shown; text beyond three lines is not drawn.
        txBusinessName.maxLines = 3
        txBusinessName.text = App.receiptModel.businessName
        txBusinessName.setTextSize(TypedValue.COMPLEX_UNIT_PX, 34f)
        txBusinessName.gravity = Gravity.CENTER
        txBusinessName.setTextColor(ContextCompat.getColor(context, R.color.black))
        setDynamicFonts(txBusinessName, "B")
        txBusinessName.measure(RECEIPT_WIDTH, LinearLayout.LayoutParams.WRAP_CONTENT)
        llInsideReceipt.addView(txBusinessName)

        receiptHeight += txBusinessName.calculateHeight()

        // Img_Line and Img_Line2 are built every time but are only added when a custom header
        // exists.
        val Img_Line = ImageView(context)
        val Img_LineLL = LinearLayout.LayoutParams(RECEIPT_WIDTH, 10)
        Img_LineLL.setMargins(0, 20, 0, 0)
        Img_Line.layoutParams = Img_LineLL
        Img_Line.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.printer_dash))

        val txBranchData = TextView(context)
        val txBranchDataLL = RelativeLayout.LayoutParams(
            RECEIPT_WIDTH, RelativeLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            this.setMargins(0, 0, 0, 20)
        }
        txBranchData.layoutParams = txBranchDataLL
        txBranchData.text = App.receiptModel.branchDatas
        txBranchData.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeFontSize)
        txBranchData.gravity = Gravity.CENTER
        txBranchData.setTextColor(ContextCompat.getColor(context, R.color.black))
        setDynamicFonts(txBranchData, "R")
        txBranchData.measure(RECEIPT_WIDTH, LinearLayout.LayoutParams.WRAP_CONTENT)
        llInsideReceipt.addView(txBranchData)

        // The 20 is the bottom margin of the branch text.
        receiptHeight += txBranchData.calculateHeight() + 20

        val Img_Line2 = ImageView(context)
        val Img_Line2LL = LinearLayout.LayoutParams(RECEIPT_WIDTH, 10)
        Img_Line2LL.setMargins(0, 10, 0, 0)
        Img_Line2.layoutParams = Img_Line2LL
        Img_Line2.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.printer_dash))

        val ustomHeaderTxt = TextView(context)
        val ustomHeaderTxtLL =
            LinearLayout.LayoutParams(RECEIPT_WIDTH, LinearLayout.LayoutParams.WRAP_CONTENT).apply {
                this.setMargins(0, 10, 0, 0)
                this.gravity = Gravity.CENTER
            }
        ustomHeaderTxt.layoutParams = ustomHeaderTxtLL
        ustomHeaderTxt.gravity = Gravity.CENTER
        ustomHeaderTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, 34f)
        ustomHeaderTxt.setTextColor(ContextCompat.getColor(context, R.color.black))
        setDynamicFonts(ustomHeaderTxt, "B")

        // The custom header is framed by Img_Line and Img_Line2. The added 60 is (10 + 20) for the
        // first line, plus (10 + 10) for the second, plus 10 for the header's own top margin.
        if (App.receiptModel.headerTXT.isNotEmpty()) {
            ustomHeaderTxt.text = App.receiptModel.headerTXT
            ustomHeaderTxt.measure(RECEIPT_WIDTH, LinearLayout.LayoutParams.WRAP_CONTENT)

            llInsideReceipt.addView(Img_Line)
            llInsideReceipt.addView(ustomHeaderTxt)
            llInsideReceipt.addView(Img_Line2)

            receiptHeight += ustomHeaderTxt.calculateHeight() + 60
        }

        val txInvoiceDatas = TextView(context)
        val txInvoiceDatasLL =
            LinearLayout.LayoutParams(RECEIPT_WIDTH, LinearLayout.LayoutParams.WRAP_CONTENT)
        txInvoiceDatasLL.setMargins(0, 10, 0, 0)
        txInvoiceDatas.layoutParams = txInvoiceDatasLL

        val Invoice_Date = (
            "${StringFile.Invoice_Date_col_txt} " + formatForRtl(App.receiptModel.strInvoice_Date)
        ).RTLwithOtherWord()
        val invoiceNo = (
            StringFile.invoice_No_col_txt + " " + formatForRtl(App.receiptModel.strInvoice_no)
        ).RTLwithOtherWord()
        // The invoice details form one multi-line text: the otherStr line, the date, the invoice
        // number, the terminal name if set, the customer name, and pax when it is above zero. That
        // makes six lines when all are present.
        var invoiceDetails = "${App.receiptModel.otherStr}\n" + "${Invoice_Date}\n" + invoiceNo
        if (App.receiptModel.terminal_name.length > 0) {
            val terminalName = (
                StringFile.Terminal_Name_col_txt + " " + App.receiptModel.terminal_name
            ).RTLwithOtherWord()
            invoiceDetails = "${invoiceDetails}\n" + terminalName
        }

        invoiceDetails += "\n" + App.receiptModel.strName
        // strPax already ends in a newline, so a receipt with pax gets one blank line at the end
        // of this block.
        if (App.receiptModel.pax.length > 0 && App.receiptModel.pax.anyDouble() > 0) {
            val strPax = (StringFile.pax_col_txt + " " + App.receiptModel.pax).RTLwithOtherWord() + "\n"
            invoiceDetails += "\n" + strPax

        }

        txInvoiceDatas.measure(RECEIPT_WIDTH, LinearLayout.LayoutParams.WRAP_CONTENT)
        txInvoiceDatas.text = invoiceDetails
        txInvoiceDatas.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeFontSize)
        txInvoiceDatas.setTextColor(ContextCompat.getColor(context, R.color.black))
        setDynamicFonts(txInvoiceDatas, "R")
        txInvoiceDatas.setStartLayoutDirection()
        llInsideReceipt.addView(txInvoiceDatas)

        // The 10 is the block's top margin.
        receiptHeight += txInvoiceDatas.calculateHeight() + 10

        val Img_Line4 = ImageView(context)
        val Img_Line4LL = LinearLayout.LayoutParams(RECEIPT_WIDTH, 10)
        Img_Line4LL.setMargins(0, 10, 0, 0)
        Img_Line4.layoutParams = Img_Line4LL
        Img_Line4.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.printer_dash))
        Img_Line4.measure(RECEIPT_WIDTH, LinearLayout.LayoutParams.WRAP_CONTENT)
        llInsideReceipt.addView(Img_Line4)

        // The 20 is the dashed line's 10px height plus its 10px top margin; the same figure
        // follows every dashed line with that margin below.
        receiptHeight += 20

        val titleOrderLL = LinearLayout(context).apply {
            layoutParams = LinearLayout.LayoutParams(
                RECEIPT_WIDTH,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                setMargins(0, 10, 0, 0)
            }
            orientation = LinearLayout.HORIZONTAL
        }

        // The column weights 1, 1.4, 1.2 and 1.1 for item, quantity, price and amount are repeated
        // for every item row and barcode row. Changing one set without the others puts the columns
        // out of line.
        val headerList = ArrayList<String>().apply {
            add(StringFile.ITEM_txt)
            add(StringFile.QTY_txt)
            add(StringFile.PRICE_txt)
            add(StringFile.AMT_txt)
        }

        for ((index, value) in headerList.withIndex()) {
            val txOrderDetails = TextView(context)

            val txOrderDetailslayoutParam = LinearLayout.LayoutParams(
                RECEIPT_WIDTH,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            when (index) {
                0 -> {
                    txOrderDetailslayoutParam.weight = 1f
                    txOrderDetails.setStartLayoutDirection()
                }

                1 -> {
                    txOrderDetailslayoutParam.weight = 1.4f
                    txOrderDetails.setEndLayoutDirection()
                }

                2 -> {
                    txOrderDetailslayoutParam.weight = 1.2f
                    txOrderDetails.gravity = Gravity.CENTER
                }

                3 -> {
                    txOrderDetailslayoutParam.weight = 1.1f
                    txOrderDetails.setEndLayoutDirection()
                }
            }

            txOrderDetails.setTextSize(TypedValue.COMPLEX_UNIT_PX, 23f)
            txOrderDetails.text = value
            txOrderDetails.setTextColor(ContextCompat.getColor(context, R.color.black))
            setDynamicFonts(txOrderDetails, "B")

            titleOrderLL.addView(txOrderDetails, txOrderDetailslayoutParam)
        }

        titleOrderLL.measure(RECEIPT_WIDTH, LinearLayout.LayoutParams.WRAP_CONTENT)
        llInsideReceipt.addView(titleOrderLL)

        // Here measuredHeight is used directly, plus the 10px top margin.
        receiptHeight += titleOrderLL.measuredHeight + 10

        val Img_Line6 = ImageView(context)
        val Img_Line6LL = LinearLayout.LayoutParams(RECEIPT_WIDTH, 10)
        Img_Line6LL.setMargins(0, 10, 0, 0)
        Img_Line6.layoutParams = Img_Line6LL
        Img_Line6.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.printer_dash))
        Img_Line6.measure(RECEIPT_WIDTH, LinearLayout.LayoutParams.WRAP_CONTENT)
        llInsideReceipt.addView(Img_Line6)

        receiptHeight += 20

        val listOrderLL = LinearLayout(context).apply {
            layoutParams = LinearLayout.LayoutParams(
                RECEIPT_WIDTH,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                setMargins(0, 10, 0, 0)
            }
            orientation = LinearLayout.VERTICAL
        }
        // A null cart skips the item rows. Each entry is normalised with checkHashMap before its
        // fields are read as strings.
        val getarray_cart = App.receiptModel.array_cart

        if (getarray_cart != null) {
            for (i in getarray_cart.indices) {
                var dictdictIndex = checkHashMap(getarray_cart[i])
                var strTotalF = dictdictIndex["total"].checkString()
                if (strTotalF.isEmpty()) {
                    strTotalF = ""
                }
                var strAmtF = dictdictIndex["price"].checkString()
                if (strAmtF.isEmpty()) {
                    strAmtF = ""
                }
                var itemUnit = dictdictIndex["item_unit"].checkString()

                var strQTYF = dictdictIndex["Qty"].checkString()
                if (strQTYF.isEmpty()) {
                    strQTYF = ""
                }
                var strItemF = dictdictIndex["name"].checkString()
                if (strItemF.isNotEmpty()) {

                    // Items whose product_total_points is above zero get the points and the point
                    // label appended to the name, e.g. the name followed by "5" and the label.
                    if (dictdictIndex["product_total_points"].anyDouble() > 0) {
                        strItemF =
                            "$strItemF ${dictdictIndex["product_total_points"].checkString()} ${StringFile.point_txt}"
                    }
                } else {
                    strItemF = ""
                }

                var strRemarkF = dictdictIndex["remark"].checkString()
                var modifierName = dictdictIndex["modifire_Name"].checkString()
                var promoName =
                    dictdictIndex["product_promotionstxt"].checkString()
                val strBarcode = dictdictIndex["barcode"].checkString()

                // The modifier, promotion and remark each become one line of the description shown
                // under the item name. The trailing newline is removed, so a modifier "Extra shot"
                // plus a remark "No ice" gives "Extra shot\nNo ice".
                var otherDescription = ""
                // Add additional details
                if (modifierName.isNotEmpty()) {
                    otherDescription += "$modifierName\n"
                }
                if (promoName.isNotEmpty()) {
                    otherDescription += "$promoName\n"
                }
                if (strRemarkF.isNotEmpty()) {
                    otherDescription += "$strRemarkF\n"
                }
                if (otherDescription.isNotEmpty()) {
                    otherDescription =
                        otherDescription.substring(0, otherDescription.length - 1) // Remove the last "\n"
                }

                // The quantity is parsed, passed through Rounding3 and removeDecimal, and
                // item_unit is appended with no space between them.
                strQTYF = "${removeDecimal(strQTYF.anyDouble().Rounding3())}${itemUnit}"
                strAmtF = strAmtF.RoundingWithComma()
                strTotalF = strTotalF.RoundingWithComma()

                // Lines flagged isNotShowPromoQTY print an empty quantity column but keep their
                // price and amount.
                val isNotShowPromoQTY = dictdictIndex["isNotShowPromoQTY"].checkBoolean()
                if (isNotShowPromoQTY) {
                    strQTYF = ""
                }
                masterListArray.add(
                    hashMapOf(
                        "otherDesc" to otherDescription,
                        "barcode" to strBarcode,
                        "Item" to strItemF,
                        "QTY" to strQTYF,
                        "Price" to strAmtF,
                        "AMT" to strTotalF
                    )
                )
            }
        }

        // Each line becomes a vertical wrapper holding an optional barcode row followed by the
        // main row of four columns.
        masterListArray.forEachIndexed { index, dataMap ->

            val parentLinearLayout = LinearLayout(context).apply {
                layoutParams = LinearLayout.LayoutParams(
                    RECEIPT_WIDTH, LinearLayout.LayoutParams.WRAP_CONTENT
                )
                orientation = LinearLayout.VERTICAL
            }

            //take barcode in new line
            if (dataMap["barcode"].checkString().isNotEmpty()) {

                // The barcode row repeats the four-column weights with three empty text views, so
                // the barcode sits exactly under the item column.
                val barCodeLinearLayout = LinearLayout(context).apply {
                    layoutParams = LinearLayout.LayoutParams(
                        RECEIPT_WIDTH, LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                    orientation = LinearLayout.HORIZONTAL
                }

                val barcodeTXView = TextView(context).apply {
                    layoutParams = LinearLayout.LayoutParams(
                        RECEIPT_WIDTH, LinearLayout.LayoutParams.WRAP_CONTENT, 1F
                    )
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, 23f)
                    text = dataMap["barcode"].checkString()
                    setTextColor(ContextCompat.getColor(context, R.color.black))
                    setDynamicFonts(this, "R")
                    setStartLayoutDirection()
                }
                val otherTxViewBar = TextView(context).apply {
                    layoutParams = LinearLayout.LayoutParams(
                        RECEIPT_WIDTH, LinearLayout.LayoutParams.WRAP_CONTENT, 1.4F
                    )
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, 23f)
                    text = ""
                    gravity = Gravity.CENTER
                    setTextColor(ContextCompat.getColor(context, R.color.black))
                    setDynamicFonts(this, "R")
                }

                val otherTxViewBar2 = TextView(context).apply {
                    layoutParams = LinearLayout.LayoutParams(
                        RECEIPT_WIDTH, LinearLayout.LayoutParams.WRAP_CONTENT, 1.2F
                    )
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, 23f)
                    text = ""
                    gravity = Gravity.CENTER
                    setTextColor(ContextCompat.getColor(context, R.color.black))
                    setDynamicFonts(this, "R")
                }

                val amtTxViewBar = TextView(context).apply {
                    layoutParams = LinearLayout.LayoutParams(
                        RECEIPT_WIDTH, LinearLayout.LayoutParams.WRAP_CONTENT, 1.1F
                    )
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, 23f)
                    text = ""
                    setTextColor(ContextCompat.getColor(context, R.color.black))
                    setDynamicFonts(this, "R")
                    setEndLayoutDirection()
                }

                // Add TextViews to linear layout
                barCodeLinearLayout.addView(barcodeTXView)
                barCodeLinearLayout.addView(otherTxViewBar)
                barCodeLinearLayout.addView(otherTxViewBar2)
                barCodeLinearLayout.addView(amtTxViewBar)

                parentLinearLayout.addView(barCodeLinearLayout)
            }

            val linearLayout = LinearLayout(context).apply {
                layoutParams = LinearLayout.LayoutParams(
                    RECEIPT_WIDTH, LinearLayout.LayoutParams.WRAP_CONTENT
                )
                orientation = LinearLayout.HORIZONTAL
            }


            //create relatativeLayout for adding barcode
            val relativeLayout =
                LinearLayout.LayoutParams(RECEIPT_WIDTH, LinearLayout.LayoutParams.WRAP_CONTENT, 1F)
            // This single params object is given to barcodeLinearLayout and again, through
            // addView, to barcodeRL, so the two views share it. Its weight of 1 keeps the item
            // column in line with the header.
            val barcodeLinearLayout = LinearLayout(context).apply {
                layoutParams = relativeLayout
            }
            val barcodeRelativeLayout =
                RelativeLayout.LayoutParams(RECEIPT_WIDTH, LinearLayout.LayoutParams.WRAP_CONTENT)
            val barcodeRL = RelativeLayout(context).apply {
                layoutParams = barcodeRelativeLayout
            }

            // addView swaps barcodeRL's params for relativeLayout. barcodeRelativeLayout is
            // therefore left for the description view only, which is where the BELOW rule is
            // added.
            barcodeLinearLayout.addView(barcodeRL, relativeLayout)
            val titleTxtView = TextView(context).apply {
                layoutParams =
                    LinearLayout.LayoutParams(RECEIPT_WIDTH, LinearLayout.LayoutParams.WRAP_CONTENT, 1F)
                setTextSize(TypedValue.COMPLEX_UNIT_PX, 23f)
                text = dataMap["Item"].checkString()
                setTextColor(ContextCompat.getColor(context, R.color.black))
                setDynamicFonts(this, "R")
                setStartLayoutDirection()
                // A generated id is needed because the description is positioned with
                // RelativeLayout.BELOW this view.
                id = View.generateViewId()
            }
            barcodeRL.addView(titleTxtView)

            val otherDesc = dataMap["otherDesc"].checkString()
            if (otherDesc.isNotEmpty()) {
                val descTxtView = TextView(context).apply {
                    setPadding(15, 0, 0, 0)
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, 23f)
                    text = otherDesc
                    setTextColor(ContextCompat.getColor(context, R.color.black))
                    setDynamicFonts(this, "R")
                    setStartLayoutDirection()
                }
                // Without the BELOW rule, the description would be drawn at the top of the
                // RelativeLayout over the item name. The 15px start padding indents it.
                barcodeRelativeLayout.addRule(RelativeLayout.BELOW, titleTxtView.id)
                barcodeRL.addView(descTxtView, barcodeRelativeLayout)
            }

            val otherTxView = TextView(context).apply {
                layoutParams = LinearLayout.LayoutParams(
                    RECEIPT_WIDTH, LinearLayout.LayoutParams.WRAP_CONTENT, 1.4F
                )
                setTextSize(TypedValue.COMPLEX_UNIT_PX, 23f)
                text = dataMap["QTY"].checkString()
                gravity = Gravity.CENTER
                setTextColor(ContextCompat.getColor(context, R.color.black))
                setDynamicFonts(this, "R")
            }

            val subTXView = TextView(context).apply {
                layoutParams =
                    LinearLayout.LayoutParams(RECEIPT_WIDTH, LinearLayout.LayoutParams.WRAP_CONTENT, 1.2F)
                setTextSize(TypedValue.COMPLEX_UNIT_PX, 23f)
                text = dataMap["Price"].checkString()
                gravity = Gravity.CENTER
                setTextColor(ContextCompat.getColor(context, R.color.black))
                setDynamicFonts(this, "R")
            }


            val amtTxView = TextView(context).apply {
                layoutParams =
                    LinearLayout.LayoutParams(RECEIPT_WIDTH, LinearLayout.LayoutParams.WRAP_CONTENT, 1.1F)
                setTextSize(TypedValue.COMPLEX_UNIT_PX, 23f)
                text = dataMap["AMT"].checkString()
                setTextColor(ContextCompat.getColor(context, R.color.black))
                setDynamicFonts(this, "R")
                setEndLayoutDirection()
            }

            // Add TextViews to linear layout
            linearLayout.addView(barcodeLinearLayout)
            linearLayout.addView(otherTxView)
            linearLayout.addView(subTXView)
            linearLayout.addView(amtTxView)

            parentLinearLayout.addView(linearLayout)

            listOrderLL.addView(parentLinearLayout)
        }

        // The whole item list is measured once, and its measuredHeight plus the 10px margin is
        // added.
        listOrderLL.measure(RECEIPT_WIDTH, LinearLayout.LayoutParams.WRAP_CONTENT)
        llInsideReceipt.addView(listOrderLL)

        receiptHeight += listOrderLL.measuredHeight + 10

        val Img_Line12 = ImageView(context)
        val Img_Line12LL = LinearLayout.LayoutParams(RECEIPT_WIDTH, 10)
        Img_Line12LL.setMargins(0, 10, 0, 0)
        Img_Line12.layoutParams = Img_Line12LL
        Img_Line12.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.printer_dash))
        Img_Line12.measure(RECEIPT_WIDTH, LinearLayout.LayoutParams.WRAP_CONTENT)
        llInsideReceipt.addView(Img_Line12)

        receiptHeight += 20

        // Totals are built as two parallel strings, one label and one value per line, joined by
        // "\n". setupReceiptFooterView later splits both and pairs them by index, so every label
        // added must come with exactly one value. For example, subtotal plus tax gives two labels
        // and two values, drawn as two rows.
        val subTotal = App.receiptModel.SUB_TOTAL.RoundingWithComma()
        var paymentMethodTitle = "${StringFile.SUBTOTAL_txt}(${App.receiptModel.currency})"
        paymentMethodTitle = paymentMethodTitle.trim()
        var paymentMethodValue = subTotal
        paymentMethodValue = paymentMethodValue.trim()
        //promotion discount
        val promoDiscount = App.receiptModel.prom_discount
        // Promotion discount, discount, surcharge, product points, tax, service charge, take-away,
        // credit-card and debit-card charges are each added only when above zero, in this fixed
        // order.
        if (promoDiscount > 0) {
            val RoundingWithComma_promoDiscount =
                (promoDiscount.RoundingWithComma())
            paymentMethodTitle =
                "$paymentMethodTitle\n" + "${StringFile.promotion_discount_txt}(${App.receiptModel.currency})".trim()
            paymentMethodValue =
                "$paymentMethodValue\n" + RoundingWithComma_promoDiscount.trim()
        }
        //discount
        val receiptDiscount = App.receiptModel.discount
        if (receiptDiscount > 0) {
            val RoundingWithComma_discon = (receiptDiscount.RoundingWithComma())
            var discount = StringFile.DISCOUNT_txt
            // A discount_type of "1" labels the discount in currency. Any other value shows the
            // rounded discount field as a percentage in the label.
            discount = if (dataQueryArray?.get("discount_type").checkString() == "1") {
                "$discount(${App.receiptModel.currency})"
            } else {
                "$discount(${
                    dataQueryArray?.get("discount").anyDouble().RoundingWithComma(null, false)
                }%)"
            }

            paymentMethodTitle = "$paymentMethodTitle\n${
                discount.trim()
            }"
            paymentMethodValue = "$paymentMethodValue\n" + RoundingWithComma_discon.trim()
            if (dataQueryArray?.get("remark").checkString().isNotEmpty()) {

            }
        }

        //add surcharge from invoice level
        val surchargeAmt = App.receiptModel.surcharge_amount
        if (surchargeAmt > 0) {
            val surchargeAmtStr = surchargeAmt.RoundingWithComma()
            val surchargePercentage = App.receiptModel.surcharge_rate
            paymentMethodTitle =
                "$paymentMethodTitle\n" + "${StringFile.surcharge_txt}(${App.receiptModel.currency})(${surchargePercentage}%)".trim()
            paymentMethodValue = "$paymentMethodValue\n" + surchargeAmtStr.trim()
        }

        //product points
        val productPoint = App.receiptModel.product_points
        if (productPoint > 0) {
            val productPointString = StringFile.product_points + "(${App.receiptModel.currency})"
            // Product points are printed with toString, not RoundingWithComma, so they keep the
            // number's raw form.
            val productPointValue = productPoint.toString()

            paymentMethodTitle =
                "$paymentMethodTitle\n" + productPointString.trim()
            paymentMethodValue = "$paymentMethodValue\n" + productPointValue.trim()
        }

        if (App.receiptModel.tax > 0) {
            val taxString = App.receiptModel.tax.RoundingWithComma()
            // When tax is above zero, App.receiptModel.result must be non-null, because the !!
            // throws otherwise. The label comes from the app settings' taxTitleReceipt.
            paymentMethodTitle = "$paymentMethodTitle\n" +
                getAppSettingdataInJSON(this).taxTitleReceipt(
                    App.receiptModel.result!!
                ).trim()
            paymentMethodValue = "$paymentMethodValue\n" + taxString.trim()
        }

        if (App.receiptModel.serviceCharge > 0) {
            val serviceChargeStr = App.receiptModel.serviceCharge.RoundingWithComma()
            val serviceChargeRate =
                dataQueryArray?.get("service_charge_rate").anyDouble()
            val tableServiceChargeRate =
                dataQueryArray?.get("service_charge_rate").anyDouble()
            val saveLeavingData =
                if (tableServiceChargeRate > 0) tableServiceChargeRate else serviceChargeRate
            // The service-charge label shows the currency and the rate passed through
            // removeTrailingZeros.
            paymentMethodTitle = "$paymentMethodTitle\n" + "${
                StringFile.SERVICE_CHARGE_txt
            }(${App.receiptModel.currency})(${removeTrailingZeros(saveLeavingData)}%)".trim()
            paymentMethodValue = "$paymentMethodValue\n" + serviceChargeStr.trim()
        }

        if (App.receiptModel.take_away_charge > 0) {
            val takeAwayChargeStr = App.receiptModel.take_away_charge.RoundingWithComma()
            paymentMethodTitle =
                "$paymentMethodTitle\n" + "${StringFile.take_away_txt}(${App.receiptModel.currency})".trim()
            paymentMethodValue = "$paymentMethodValue\n" + takeAwayChargeStr.trim()
        }

        if (App.receiptModel.creditCardCharge > 0) {
            val creditCardChargeStr = App.receiptModel.creditCardCharge.RoundingWithComma()
            paymentMethodTitle =
                "$paymentMethodTitle\n" + "${StringFile.Creditcard_CHARGE_txt}(${App.receiptModel.currency})".trim()
            paymentMethodValue = "$paymentMethodValue\n" + creditCardChargeStr.trim()
        }

        if (App.receiptModel.debitCardCharge > 0) {
            val debitCardChargeStr = App.receiptModel.debitCardCharge.RoundingWithComma()
            paymentMethodTitle =
                "$paymentMethodTitle\n" + "${StringFile.Debitcard_CHARGE_txt}(${App.receiptModel.currency})".trim()
            paymentMethodValue = "$paymentMethodValue\n" + debitCardChargeStr.trim()
        }

        // Splitting by "\n" gives one entry per line, so a label or value that itself contains a
        // newline would shift every later pair.
        val subArray = paymentMethodTitle.split("\n")
        val subArrayValues = paymentMethodValue.split("\n")

        // First footer block: subtotal through the card charges.
        setupReceiptFooterView(subArray, subArrayValues)

        val Img_Line11 = ImageView(context)
        val Img_Line11LL = LinearLayout.LayoutParams(RECEIPT_WIDTH, 10)
        Img_Line11LL.setMargins(0, 10, 0, 0)
        Img_Line11.layoutParams = Img_Line11LL
        Img_Line11.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.printer_dash))
        Img_Line11.measure(RECEIPT_WIDTH, LinearLayout.LayoutParams.WRAP_CONTENT)
        llInsideReceipt.addView(Img_Line11)

        receiptHeight += 20

        // The redeemed amount is a string field compared through anyDouble. Its label and value
        // each end with "\n" so they can sit before the grand-total line.
        val RedeemPoint = App.receiptModel.redeem_point_amount
        var redeem_pts_dis = ""
        var redeem_pts_dis_amt = ""

        if (RedeemPoint.anyDouble() > 0) {
            val redeemP_dis = RedeemPoint

            val redeemPTitle = (StringFile.amount_redeemed_txt + "(" + App.receiptModel.currency + ")").trim()
            redeem_pts_dis = "$redeem_pts_dis$redeemPTitle\n"
            val redeemPValue = redeemP_dis.RoundingWithComma().trim()
            redeem_pts_dis_amt = "$redeem_pts_dis_amt$redeemPValue\n"
        }
        //for rounding
        val rounding = App.receiptModel.rounding
        var roundingTitle = ""
        var roundingValue = ""

        // Rounding is shown for any non-zero value, negative included. The value goes through
        // formatForRtl, and both label and value end in "\n".
        if (rounding != 0.00) {
            val roundingStr = rounding.RoundingWithComma()

            val roundingTitleText = "${StringFile.rounding_upper_cas_txt}(" + App.receiptModel.currency + ")"
            roundingTitle = "$roundingTitle$roundingTitleText".trim()
            roundingTitle = "$roundingTitle\n"
            roundingValue = "$roundingValue${roundingStr}".trim()
            roundingValue = "${formatForRtl(roundingValue)}\n"
        }

        // for Voucher
        val voucherAmount = App.receiptModel.voucherAmount
        var voucherTitle = ""
        var voucherValue = ""

        if (voucherAmount > 0.00) {
            val voucherAmountStr = voucherAmount.RoundingWithComma()

            val voucherTitleText = "${StringFile.voucher_amount_txt}(${App.receiptModel.currency})"
            voucherTitle = "$voucherTitle$voucherTitleText".trim()
            voucherTitle = "$voucherTitle\n"
            voucherValue = "$voucherValue$voucherAmountStr".trim()
            voucherValue = "$voucherValue\n"
        }

        // for ogf
        val ogfAmount = App.receiptModel.ogfAmount
        var ogfTitle = ""
        var ogfValue = ""

        if (ogfAmount > 0.00) {
            val ogfAmountStr = ogfAmount.RoundingWithComma()

            val ogfTitleText = "${StringFile.ogf_reward_amt_txt}(${App.receiptModel.currency})"
            ogfTitle = "$ogfTitle$ogfTitleText".trim()
            ogfTitle = "$ogfTitle\n"
            ogfValue = "$ogfValue$ogfAmountStr".trim()
            ogfValue = "$ogfValue\n"
        }

        //grand total
        val roundinggrand_total = App.receiptModel.grand_total.RoundingWithComma()
        // An invoice_status of "1" switches the label to the refund wording. The status is read
        // with "0" as its default, which keeps the grand-total wording.
        val GrandTotal = if (dataQueryArray?.get("invoice_status").checkString("0") == "1") {
            (StringFile.REFUND_AMOUNT_txt + "(" + App.receiptModel.currency + ")")
        } else {
            (StringFile.GRANDTOTAL_txt + "(" + App.receiptModel.currency + ")")
        }

        // Line order is redeemed amount, rounding, voucher, ogf amount, then grand total. The
        // earlier parts already end in "\n", so concatenating them keeps one entry per line; with
        // only rounding set, the title holds the rounding label and then the grand-total label.
        var withGrandTotalTitle =
            redeem_pts_dis + roundingTitle + voucherTitle + ogfTitle + "${GrandTotal}".trim()
        var withGrandTotalValue =
            redeem_pts_dis_amt + roundingValue + voucherValue + ogfValue + "${roundinggrand_total}".trim()

        // The trailing newline lets payment and change lines be appended. It also leaves an empty
        // last entry in both splits, which setupReceiptFooterView draws as an empty row.
        withGrandTotalTitle = "$withGrandTotalTitle\n"
        withGrandTotalValue = "$withGrandTotalValue\n"

        // Payment lines are added only when something was paid. paymentDetailData is the count,
        // and title and value must each hold at least that many entries or indexing throws.
        if (App.receiptModel.paid_amount > 0) {
            for (index in 0 until App.receiptModel.paymentDetailData) {
                val title = App.receiptModel.title[index].trim()
                withGrandTotalTitle = "$withGrandTotalTitle$title\n"

                val value = App.receiptModel.value[index].trim()
                withGrandTotalValue = "$withGrandTotalValue$value\n"
            }
        }

        // When the change amount is above zero, it is appended as one more label and value pair.
        if (App.receiptModel.change_amount > 0) {

            val ChangeAmountString =
                App.receiptModel.change_amount.RoundingWithComma()

            val ChangeAmount = (StringFile.CHANGE_AMOUNT_txt + "(" + App.receiptModel.currency + ")")
            withGrandTotalTitle += ChangeAmount.trim()

            withGrandTotalTitle += "\n"
            withGrandTotalValue += ChangeAmountString.trim()

            withGrandTotalValue += "\n"
        }

        val BonusDetails = App.receiptModel.loayltyData

        var otherDesc = ""
        var otherValueDesc = ""

        // The loyalty block runs when loayltyData is above zero and always starts with opening
        // points, so otherDesc is non-empty exactly in that case.
        if (BonusDetails > 0) {

            var CustomerOpeningPoint = App.receiptModel.openingPoint

            val openingPoint = (StringFile.opening_points_txt)
            val openingPointString = CustomerOpeningPoint.toInteger().RoundingWithComma(null, false)
            otherDesc = (otherDesc + openingPoint).trim()
            otherDesc = "$otherDesc\n"
            otherValueDesc = (otherValueDesc + openingPointString).trim()
            otherValueDesc = "$otherValueDesc\n"

            var AwardPoint = App.receiptModel.earnPoint

            if (AwardPoint > 0) {
                val EarnPoint = (StringFile.eran_points_txt)
                val EarnPointString = AwardPoint.toInteger().RoundingWithComma(null, false)
                otherDesc = (otherDesc + EarnPoint.trim())
                otherDesc = "$otherDesc\n"
                otherValueDesc = (otherValueDesc + EarnPointString.trim())
                otherValueDesc = "$otherValueDesc\n"
                // closingPoint on the shared model is changed while rendering: earned points are
                // added here, and used and redeemed points are subtracted below. With closingPoint
                // 100, earnPoint 10, usePoint 0 and redeemPoint 20, the printed closing figure is
                // 90. Rendering the same model again applies the changes a second time.
                App.receiptModel.closingPoint += App.receiptModel.earnPoint
            }

            val DeductPoint = App.receiptModel.usePoint
            if (DeductPoint > 0) {
                val DuductPoint = (StringFile.deduct_points_txt)
                val duductPointString = DeductPoint.toInteger().RoundingWithComma(null, false)
                otherDesc = (otherDesc + DuductPoint.trim())
                otherDesc = "$otherDesc\n"
                otherValueDesc = (otherValueDesc + duductPointString.trim())
                otherValueDesc = "$otherValueDesc\n"
                App.receiptModel.closingPoint -= App.receiptModel.usePoint
            }

            val RedeemPoint = App.receiptModel.redeemPoint
            if (RedeemPoint > 0) {
                val Redeempoint = (StringFile.redeem_points_txt)
                val redeempointString = RedeemPoint.toInteger().RoundingWithComma(null, false)
                otherDesc = (otherDesc + Redeempoint.trim())
                otherDesc = "$otherDesc\n"
                otherValueDesc = (otherValueDesc + redeempointString.trim())
                otherValueDesc = "$otherValueDesc\n"
                App.receiptModel.closingPoint -= App.receiptModel.redeemPoint
            }

            // Closing Point calculation
            val closingPoint = App.receiptModel.closingPoint
            // Closing points are read after the adjustments above and are always printed in this
            // block.
            val closingPointTitle = (StringFile.closing_points_txt)
            val closingPointValue = closingPoint.toInteger().RoundingWithComma(null, false)
            otherDesc = (otherDesc + closingPointTitle.trim())
            otherDesc = "$otherDesc\n"
            otherValueDesc = (otherValueDesc + closingPointValue.trim())
            otherValueDesc = "$otherValueDesc\n"
        }

        val withGrandTotalArray = withGrandTotalTitle.split("\n")
        val withGrandTotalValuesArray = withGrandTotalValue.split("\n")

        // Second footer block: redeemed amount through change amount, in its own container below a
        // dashed line.
        setupReceiptFooterView(withGrandTotalArray, withGrandTotalValuesArray)

        if (otherDesc.isNotEmpty()) {

            val img_line13 = ImageView(context).apply {
                layoutParams = LinearLayout.LayoutParams(
                    RECEIPT_WIDTH, 10
                ).apply {
                    setMargins(0, 20, 0, 0)
                }
                setImageDrawable(ContextCompat.getDrawable(context, R.drawable.printer_dash))
            }

            val loyaltypointTV = TextView(context)
            loyaltypointTV.layoutParams =
                LinearLayout.LayoutParams(RECEIPT_WIDTH, LinearLayout.LayoutParams.WRAP_CONTENT).apply {
                    setMargins(0, 10, 0, 0)
                    gravity = Gravity.CENTER
                }
            loyaltypointTV.gravity = Gravity.CENTER
            loyaltypointTV.setTextSize(TypedValue.COMPLEX_UNIT_PX, 34F)
            loyaltypointTV.setTextColor(ContextCompat.getColor(context, R.color.black))
            setDynamicFonts(loyaltypointTV, "B")

            val img_line14 = ImageView(context).apply {
                layoutParams = LinearLayout.LayoutParams(
                    RECEIPT_WIDTH, 10
                ).apply {
                    setMargins(0, 10, 0, 0)
                }
                setImageDrawable(ContextCompat.getDrawable(context, R.drawable.printer_dash))
            }
            loyaltypointTV.text = StringFile.loyalty_points_txt.toString()
            loyaltypointTV.measure(RECEIPT_WIDTH, LinearLayout.LayoutParams.WRAP_CONTENT)
            llInsideReceipt.addView(img_line13)
            llInsideReceipt.addView(loyaltypointTV)
            llInsideReceipt.addView(img_line14)

            // The loyalty title sits between two dashed lines. Its 60 is (10 + 20) for the first
            // line, plus (10 + 10) for the second, plus the title's 10px margin.
            receiptHeight += loyaltypointTV.calculateHeight() + 60

            val layoutLP = LinearLayout.LayoutParams(
                RECEIPT_WIDTH, LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                setMargins(0, 10, 0, 0)
            }

            val listOrderLL2 = LinearLayout(context).apply {
                layoutParams = layoutLP
                orientation = LinearLayout.HORIZONTAL
            }

            // Labels and values are two multi-line text views side by side, with weights 0.9 and
            // 1.2. They line up only while both strings have the same number of lines, which the
            // paired appends above keep.
            val otherDescTxt = TextView(context).apply {
                layoutParams = LinearLayout.LayoutParams(
                    RECEIPT_WIDTH, LinearLayout.LayoutParams.WRAP_CONTENT, 0.9F
                )
                setEndLayoutDirection()
                text = otherDesc
                setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeFontSize)
                setTextColor(ContextCompat.getColor(context, R.color.black))
                setDynamicFonts(this, "R")
            }


            val otherValueDescTxt = TextView(context).apply {
                layoutParams =
                    LinearLayout.LayoutParams(RECEIPT_WIDTH, LinearLayout.LayoutParams.WRAP_CONTENT, 1.2F)
                setEndLayoutDirection()
                text = otherValueDesc
                setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeFontSize)
                setTextColor(ContextCompat.getColor(context, R.color.black))
                setDynamicFonts(this, "R")
            }

            listOrderLL2.addView(otherDescTxt)
            listOrderLL2.addView(otherValueDescTxt)

            listOrderLL2.measure(RECEIPT_WIDTH, LinearLayout.LayoutParams.WRAP_CONTENT)
            llInsideReceipt.addView(listOrderLL2)

            receiptHeight += listOrderLL2.measuredHeight + 10

        }

        // The QR image is shown only when it is enabled and data exists. It is scaled to 200×200
        // but placed in a full-width view 280px high, so 280 is added.
        if (isShowQRcode(this) && App.receiptModel.qrCodeDataStr.length > 0) {

            val qrBitmap = App.receiptModel.qrCodeDataStr.generateQrImage()
            if (qrBitmap != null) {
                val bitmapImg = BitmapUtils.getResizedBitmap(qrBitmap, 200, 200)

                if (bitmapImg != null) {
                    val imgQRParams = LinearLayout.LayoutParams(RECEIPT_WIDTH, 280)
                    imgQRParams.gravity = Gravity.CENTER
                    val imgqr = ImageView(context)
                    imgqr.layoutParams = LinearLayout.LayoutParams(280, 280)
                    imgqr.layoutParams = imgQRParams
                    imgqr.setImageBitmap(bitmapImg)

                    llInsideReceipt.addView(imgqr)
                    receiptHeight += 280
                }
            }
        }

        val footerMessageTxt = TextView(context).apply {
            layoutParams =
                LinearLayout.LayoutParams(RECEIPT_WIDTH, LinearLayout.LayoutParams.WRAP_CONTENT).apply {
                    setMargins(0, 20, 0, 0)
                    gravity = Gravity.CENTER
                }
        }

        // Only the first two lines of the thank-you text are used. Receipt notes, when present,
        // follow after one blank line.
        val footerData =
            StringFile.thank_you_please_visit_us_again_txt.split("\n")
        val receiptFooter = App.receiptModel.receipt_notes
        var messages = ""

        if (footerData.size > 1) {
            messages = "${footerData[0]}\n${footerData[1]}"
        } else if (footerData.isNotEmpty()) {
            messages = footerData[0]
        }

        if (receiptFooter.isNotEmpty()) {
            val msg = "$messages\n\n${receiptFooter}"
            messages = msg
        }

        footerMessageTxt.gravity = Gravity.CENTER
        footerMessageTxt.text = messages
        footerMessageTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeFontSize)
        footerMessageTxt.setTextColor(ContextCompat.getColor(context, R.color.black))
        setDynamicFonts(footerMessageTxt, "B")
        footerMessageTxt.measure(RECEIPT_WIDTH, LinearLayout.LayoutParams.WRAP_CONTENT)
        llInsideReceipt.addView(footerMessageTxt)

        receiptHeight += footerMessageTxt.calculateHeight() + 10

        // This is fixed credit text at 28px. The 120 added is its 20px top margin plus 100px of
        // space at the bottom of the bitmap.
        val zentaTorTxTSTR = TextView(context).apply {
            layoutParams = LinearLayout.LayoutParams(
                RECEIPT_WIDTH, LinearLayout.LayoutParams.WRAP_CONTENT
            )
                .apply {
                    setMargins(0, 20, 0, 0)
                    gravity = Gravity.CENTER
                }
        }

        zentaTorTxTSTR.gravity = Gravity.CENTER
        zentaTorTxTSTR.text = "Powered by Acme Till\nwww.acme-till.example"
        zentaTorTxTSTR.setTextSize(TypedValue.COMPLEX_UNIT_PX, 28F)
        zentaTorTxTSTR.setTextColor(ContextCompat.getColor(context, R.color.black))
        setDynamicFonts(zentaTorTxTSTR, "R")
        zentaTorTxTSTR.measure(RECEIPT_WIDTH, LinearLayout.LayoutParams.WRAP_CONTENT)
        llInsideReceipt.addView(zentaTorTxTSTR)

        receiptHeight += zentaTorTxTSTR.calculateHeight() + 120

        // The bitmap height is receiptHeight, the hand-kept sum rather than a measure of the
        // container, so every view added above must also add its share of height. The !! throws if
        // no bitmap is returned.
        val fullImage = context.createBitmapFromView(llInsideReceipt, receiptHeight)!!

        return fullImage
    }
    // Adds one title/value row per title that has a matching value.
    private fun setupReceiptFooterView(footerTitleArr: List<String>, footerValueArr: List<String>) {
        // Each call adds its own vertical block to llInsideReceipt, using the receiptWidth
        // property and weights 0.9 and 1.2 for label and value.
        val llInsideReceiptFooter = LinearLayout(context).apply {
            layoutParams = LinearLayout.LayoutParams(
                receiptWidth,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                setMargins(0, 10, 0, 0)
            }
            orientation = LinearLayout.VERTICAL
        }
        // Rows are made only for indices present in both lists: extra labels are skipped and extra
        // values are never read. An empty string on both sides gives a blank row.
        footerTitleArr.forEachIndexed { index, title ->
            if (index < footerValueArr.size) {
                val value = footerValueArr[index]

                val footerItemLayout = LinearLayout(context).apply {
                    layoutParams = LinearLayout.LayoutParams(
                        receiptWidth,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    orientation = LinearLayout.HORIZONTAL
                }

                val titleTextView = TextView(context).apply {
                    layoutParams = LinearLayout.LayoutParams(
                        receiptWidth,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        0.9f
                    )
                    text = title
                    setEndLayoutDirection()
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeFontSize)
                    setTextColor(ContextCompat.getColor(context, R.color.black))
                    setDynamicFonts("R")
                }

                val valueTextView = TextView(context).apply {
                    layoutParams = LinearLayout.LayoutParams(
                        receiptWidth,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        1.2f
                    )
                    text = value
                    setEndLayoutDirection()
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeFontSize)
                    setTextColor(ContextCompat.getColor(context, R.color.black))
                    setDynamicFonts("R")
                }

                footerItemLayout.addView(titleTextView)
                footerItemLayout.addView(valueTextView)

                llInsideReceiptFooter.addView(footerItemLayout)

            }
        }

        llInsideReceiptFooter.measure(
            receiptWidth,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        llInsideReceipt.addView(llInsideReceiptFooter)
        // The 10 is the block's top margin; measuredHeight covers all rows at once.
        receiptHeight += llInsideReceiptFooter.measuredHeight + 10
    }

    override fun kitchenPrint(paperSize: Int?): Any {
        TODO("Not yet implemented")
    }

    override fun GuestCheck(paperSize: Int?): Any {
        TODO("Not yet implemented")
    }

    /**
     * Builds the guest-check slip from App.guestCheckModel. Unlike receiptPrintGraphic, it keeps
     * its container and height in locals, so it leaves llInsideReceipt and receiptHeight alone.
     * Its totals are drawn as single multi-line label and value views rather than one row per
     * line.
     */
    fun GuestCheckGraphic(): Any {
        // Holds one normalised map per cart line, using the same keys as the receipt: barcode,
        // otherDesc, Item, QTY, Price and AMT.
        val orderSummaryArray = ArrayList<HashMap<String?, Any?>>()
        var orderSummary = HashMap<String?, Any?>()

        // 1. Initial Setup & Bitmap Rendering
        // Inflate layout
        val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val orderView = layoutInflater.inflate(R.layout.activity_dynamic_view, null)

        val llInsideReceipt: LinearLayout = orderView.findViewById(R.id.llInsideReceipt)

        // Handle RTL
        val isArabic = isArabicOrUrduLang()
        llInsideReceipt.layoutDirection = if (isArabic) View.LAYOUT_DIRECTION_RTL else View.LAYOUT_DIRECTION_LTR

        // Content Width
        val receiptWidth = RECEIPT_WIDTH
        // Running bitmap height: each step adds measuredHeight plus the view's vertical margins,
        // or 10 or 20 for a dashed line.
        var accurateContentHeight = 0

        // 2. Build Bitmap Layout
        // Title
        val tvGuestTitle = TextView(context)
        val lpGuestTitle = RelativeLayout.LayoutParams(receiptWidth, RelativeLayout.LayoutParams.WRAP_CONTENT)
        tvGuestTitle.layoutParams = lpGuestTitle
        tvGuestTitle.text = StringFile.guest_check_txt
        tvGuestTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, 45F)
        tvGuestTitle.setTextColor(ContextCompat.getColor(context, R.color.black))
        tvGuestTitle.setDynamicFonts("B")
        tvGuestTitle.gravity = Gravity.CENTER
        tvGuestTitle.measure(receiptWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
        accurateContentHeight += tvGuestTitle.measuredHeight
        llInsideReceipt.addView(tvGuestTitle)

        // Table Name / Queue No
        var tableStr = ""
        val guestCheckModel = App.guestCheckModel
        // Queue orders show the queue number and table orders the table name; either is skipped
        // when empty.
        if (guestCheckModel.isQueue) {
            if (guestCheckModel.queueNumber.isNotEmpty()) {
                tableStr = "${StringFile.Queue_No_col_txt} ${guestCheckModel.queueNumber}".RTLwithOtherWord()
            }
        } else {
            if (guestCheckModel.table_name.isNotEmpty()) {
                tableStr = "${StringFile.table_txt}: ${guestCheckModel.table_name}".RTLwithOtherWord(isRtl = true)
            }
        }

        // Without a table or queue label, the whole block is skipped, tag number included. With a
        // label, the tag is added after a blank line only when isEnableTagNo allows it.
        if (tableStr.isNotEmpty()) {
            val tagNo = if(guestCheckModel.tagNo.isNotEmpty()) "${StringFile.tag_number_txt} : ${guestCheckModel.tagNo}".RTLwithOtherWord() else ""
            val tvTableName = TextView(context)
            val lpTableName = RelativeLayout.LayoutParams(receiptWidth, RelativeLayout.LayoutParams.WRAP_CONTENT)
            lpTableName.setMargins(0, 30, 0, 0)
            tvTableName.layoutParams = lpTableName
            
            if (isEnableTagNo() && tagNo.isNotEmpty()) {
                tvTableName.text = "$tableStr\n\n$tagNo"
            } else {
                tvTableName.text = tableStr
            }
            tvTableName.setTextSize(TypedValue.COMPLEX_UNIT_PX, 37F)
            tvTableName.gravity = Gravity.CENTER
            tvTableName.setTextColor(ContextCompat.getColor(context, R.color.black))
            tvTableName.setDynamicFonts("B")
            tvTableName.measure(receiptWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
            // The 30 is the top margin.
            accurateContentHeight += tvTableName.measuredHeight + 30
            llInsideReceipt.addView(tvTableName)
        }

        // Info (Date, Name, Pax)
        val tvInfo = TextView(context)
        val lpInfo = RelativeLayout.LayoutParams(receiptWidth, RelativeLayout.LayoutParams.WRAP_CONTENT)
        lpInfo.setMargins(0, 40, 0, 0)
        tvInfo.layoutParams = lpInfo
        
        // The info text lines are otherData, date, customer name, pax if above zero, and then
        // terminal name if set; all but the last end in a newline.
        val strTitle1 = guestCheckModel.otherData.plus("\n")
        val strDate = "${StringFile.date_col_txt} ${guestCheckModel.strInvoice_Date.formatForRtl()}".RTLwithOtherWord().plus("\n")
        val strName = guestCheckModel.strName.RTLwithOtherWord().plus("\n")
        
        // Table orders read pax, while queue orders read number_of_pax.
        var strPax = ""
        if (!guestCheckModel.isQueue) {
            val pax = guestCheckModel.pax
            if (pax.isNotEmpty() && pax.anyDouble() > 0.0) {
                strPax = "${StringFile.pax_col_txt} $pax".RTLwithOtherWord().plus("\n")
            }
        } else {
            val noOfPax = guestCheckModel.number_of_pax
            if (noOfPax.isNotEmpty() && noOfPax.anyDouble() > 0.0) {
                strPax = "${StringFile.pax_col_txt} $noOfPax".RTLwithOtherWord().plus("\n")
            }
        }

        val strTerminal = if (guestCheckModel.terminal_name.isNotEmpty()) "${StringFile.Terminal_Name_col_txt} ${guestCheckModel.terminal_name}".RTLwithOtherWord() else ""
        tvInfo.text = strTitle1 + strDate + strName + strPax + strTerminal
        tvInfo.setTextSize(TypedValue.COMPLEX_UNIT_PX, 23F)
        tvInfo.setTextColor(ContextCompat.getColor(context, R.color.black))
        tvInfo.setDynamicFonts("R")
        tvInfo.setStartLayoutDirection()
        tvInfo.measure(receiptWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
        // The 40 is the top margin.
        accurateContentHeight += tvInfo.measuredHeight + 40
        llInsideReceipt.addView(tvInfo)

        // Separator
        val imgLine1 = ImageView(context)
        val lpLine1 = LinearLayout.LayoutParams(receiptWidth, 10)
        lpLine1.setMargins(0, 0, 0, 0)
        imgLine1.layoutParams = lpLine1
        imgLine1.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.printer_dash))
        llInsideReceipt.addView(imgLine1)
        // The dashed line is 10px with no margin.
        accurateContentHeight += 10

        // Items Header
        val llItemsHeader = LinearLayout(context)
        llItemsHeader.layoutParams = LinearLayout.LayoutParams(receiptWidth, LinearLayout.LayoutParams.WRAP_CONTENT).apply { setMargins(0, 10, 0, 0) }
        llItemsHeader.orientation = LinearLayout.HORIZONTAL
        // These are the same four columns and weights as on the receipt, but at 21px and with the
        // quantity title centred.
        val columns = arrayListOf(StringFile.ITEM_txt, StringFile.QTY_txt, StringFile.PRICE_txt, StringFile.AMT_txt)
        for ((index, col) in columns.withIndex()) {
            val tvCol = TextView(context)
            val lp = LinearLayout.LayoutParams(receiptWidth, LinearLayout.LayoutParams.WRAP_CONTENT)
            when(index) {
                0 -> { lp.weight = 1f; tvCol.setStartLayoutDirection() }
                1 -> { lp.weight = 1.4f; tvCol.gravity = Gravity.CENTER }
                2 -> { lp.weight = 1.2f; tvCol.gravity = Gravity.CENTER }
                3 -> { lp.weight = 1.1f; tvCol.setEndLayoutDirection() }
            }
            tvCol.setTextSize(TypedValue.COMPLEX_UNIT_PX, 21F)
            tvCol.text = col
            tvCol.setTextColor(ContextCompat.getColor(context, R.color.black))
            tvCol.setDynamicFonts("B")
            llItemsHeader.addView(tvCol, lp)
        }
        llItemsHeader.measure(receiptWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
        accurateContentHeight += llItemsHeader.measuredHeight + 10
        llInsideReceipt.addView(llItemsHeader)

        // Separator
        val imgLine2 = ImageView(context)
        val lpLine2 = LinearLayout.LayoutParams(receiptWidth, 10)
        lpLine2.setMargins(0, 10, 0, 0)
        imgLine2.layoutParams = lpLine2
        imgLine2.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.printer_dash))
        // The 20 is the 10px line plus its 10px top margin.
        accurateContentHeight += 20
        llInsideReceipt.addView(imgLine2)

        // Cart Items
        val llItemsContainer = LinearLayout(context)
        llItemsContainer.layoutParams = LinearLayout.LayoutParams(receiptWidth, LinearLayout.LayoutParams.WRAP_CONTENT).apply { setMargins(0, 10, 0, 0) }
        llItemsContainer.orientation = LinearLayout.VERTICAL
        
        // array_cart must be non-null here, because the !! throws otherwise; receiptPrintGraphic
        // instead skips a null cart.
        for (i in 0 until guestCheckModel.array_cart!!.size) {
            val itemMap = guestCheckModel.array_cart!![i].checkHashMap()
            // A missing total or price is read as "0", and a missing quantity as "1".
            val total = itemMap["total"].checkString("0")
            val price = itemMap["price"].checkString("0")
            val uom = itemMap["item_unit"].checkString()
            val qty = itemMap["Qty"].checkString("1")
            val itemName = itemMap["name"].checkString()
            val barcode = itemMap["barcode"].checkString()
            val remark = itemMap["remark"].checkString()
            val modifierStr = itemMap["modifire_Name"].checkString()
            val promotion = itemMap["product_promotionstxt"].checkString()

            var modDesc = ""
            if (modifierStr.isNotEmpty()) modDesc += "$modifierStr\n"
            if (promotion.isNotEmpty()) modDesc += "$promotion\n"
            if (remark.isNotEmpty()) modDesc += "$remark\n"
            if (modDesc.isNotEmpty()) modDesc = modDesc.substring(0, modDesc.length - 1)

            var qtyStr = setQTYWithUnit(hashMapOf("product_qty" to qty.toDouble(), "item_unit" to uom))
            
            // Some promo lines hide their quantity
            val reward = itemMap["isNotShowPromoQTY"].checkBoolean()
            // Promotion lines flagged isNotShowPromoQTY print an empty quantity.
            if (reward) qtyStr = ""

            val data = hashMapOf(
                "barcode" to barcode,
                "otherDesc" to modDesc,
                "Item" to itemName,
                "QTY" to qtyStr,
                "Price" to price.RoundingWithComma(),
                "AMT" to total.RoundingWithComma()
            )
            orderSummaryArray.add(data.checkHashMap())
        }

        // Render Each Item
        for (item in orderSummaryArray) {
            // Each item gets a vertical wrapper holding the optional barcode row and then the main
            // four-column row.
            val llItemRowWrapper = LinearLayout(context)
            llItemRowWrapper.layoutParams = LinearLayout.LayoutParams(receiptWidth, LinearLayout.LayoutParams.WRAP_CONTENT)
            llItemRowWrapper.orientation = LinearLayout.VERTICAL
            
            // Barcode Row (Optional)
            val barcode = item["barcode"].checkString()
            if (barcode.isNotEmpty()) {
                val llBarcodeCol = LinearLayout(context)
                llBarcodeCol.layoutParams = LinearLayout.LayoutParams(receiptWidth, LinearLayout.LayoutParams.WRAP_CONTENT)
                llBarcodeCol.orientation = LinearLayout.HORIZONTAL

                // Col 1: Barcode String
                val tvBarcode = TextView(context)
                tvBarcode.layoutParams = LinearLayout.LayoutParams(receiptWidth, LinearLayout.LayoutParams.WRAP_CONTENT, 1f)
                tvBarcode.setTextSize(TypedValue.COMPLEX_UNIT_PX, 21F)
                tvBarcode.text = barcode
                tvBarcode.setStartLayoutDirection()
                tvBarcode.setTextColor(ContextCompat.getColor(context, R.color.black))
                tvBarcode.setDynamicFonts("R")
                
                // Col 2, 3, 4: Spacers to align with QTY, Price, AMT
                val tvSpace2 = TextView(context)
                tvSpace2.layoutParams = LinearLayout.LayoutParams(receiptWidth, LinearLayout.LayoutParams.WRAP_CONTENT, 1.4f)
                tvSpace2.setTextSize(TypedValue.COMPLEX_UNIT_PX, 21F); tvSpace2.text = ""; tvSpace2.gravity = Gravity.CENTER
                tvSpace2.setTextColor(ContextCompat.getColor(context, R.color.black))
                tvSpace2.setDynamicFonts("R")
                
                val tvSpace3 = TextView(context)
                tvSpace3.layoutParams = LinearLayout.LayoutParams(receiptWidth, LinearLayout.LayoutParams.WRAP_CONTENT, 1.2f)
                tvSpace3.setTextSize(TypedValue.COMPLEX_UNIT_PX, 21F); tvSpace3.text = ""; tvSpace3.gravity = Gravity.CENTER
                tvSpace3.setTextColor(ContextCompat.getColor(context, R.color.black))
                tvSpace3.setDynamicFonts("R")

                val tvSpace4 = TextView(context)
                tvSpace4.layoutParams = LinearLayout.LayoutParams(receiptWidth, LinearLayout.LayoutParams.WRAP_CONTENT, 1.1f)
                tvSpace4.setTextSize(TypedValue.COMPLEX_UNIT_PX, 21F); tvSpace4.text = ""
                tvSpace4.setEndLayoutDirection()
                tvSpace4.setTextColor(ContextCompat.getColor(context, R.color.black))
                tvSpace4.setDynamicFonts("R")
                
                llBarcodeCol.addView(tvBarcode)
                llBarcodeCol.addView(tvSpace2)
                llBarcodeCol.addView(tvSpace3)
                llBarcodeCol.addView(tvSpace4)
                
                llItemRowWrapper.addView(llBarcodeCol)
            }

            // Main Item Row
            val llContentRow = LinearLayout(context)
            llContentRow.layoutParams = LinearLayout.LayoutParams(receiptWidth, LinearLayout.LayoutParams.WRAP_CONTENT)
            llContentRow.orientation = LinearLayout.HORIZONTAL

            // Inner 1: Item Name & Desc
            var paramsInner1 = LinearLayout.LayoutParams(receiptWidth, LinearLayout.LayoutParams.WRAP_CONTENT, 1f)
            // paramsInner1 serves both llInner1 and, through addView, the RelativeLayout inside
            // it. paramsRelative is then left for the remark view, where the BELOW rule places the
            // remark under the item name.
            val llInner1 = LinearLayout(context)
            llInner1.layoutParams = paramsInner1
            
            val relativeLayout = RelativeLayout(context)
            val paramsRelative = RelativeLayout.LayoutParams(receiptWidth, RelativeLayout.LayoutParams.WRAP_CONTENT)
            relativeLayout.layoutParams = paramsRelative
            llInner1.addView(relativeLayout, paramsInner1)

            // Item Title
            val tvItem = TextView(context)
            tvItem.layoutParams = LinearLayout.LayoutParams(receiptWidth, LinearLayout.LayoutParams.WRAP_CONTENT)
            tvItem.setTextSize(TypedValue.COMPLEX_UNIT_PX, 21F)
            tvItem.text = item["Item"].checkString()
            tvItem.setStartLayoutDirection()
            tvItem.setTextColor(ContextCompat.getColor(context, R.color.black))
            tvItem.setDynamicFonts("R")
            // The generated id is the anchor for the remark's BELOW rule.
            tvItem.id = View.generateViewId()
            relativeLayout.addView(tvItem)

            // Item Remark
            val remark = item["otherDesc"].checkString()
            if (remark.isNotEmpty()) {
                val tvRemark = TextView(context)
                tvRemark.setPadding(15, 0, 0, 0)
                tvRemark.setTextSize(TypedValue.COMPLEX_UNIT_PX, 21F)
                tvRemark.text = remark
                tvRemark.setStartLayoutDirection()
                tvRemark.setTextColor(ContextCompat.getColor(context, R.color.black))
                tvRemark.setDynamicFonts("R")
                paramsRelative.addRule(RelativeLayout.BELOW, tvItem.id)
                relativeLayout.addView(tvRemark, paramsRelative)
            }

            // Col 2: QTY
            val tvQty = TextView(context)
            tvQty.layoutParams = LinearLayout.LayoutParams(receiptWidth, LinearLayout.LayoutParams.WRAP_CONTENT, 1.4f)
            tvQty.setTextSize(TypedValue.COMPLEX_UNIT_PX, 21F)
            tvQty.text = item["QTY"].checkString()
            tvQty.gravity = Gravity.CENTER
            tvQty.setTextColor(ContextCompat.getColor(context, R.color.black))
            tvQty.setDynamicFonts("R")

            // Col 3: Price
            val tvPrice = TextView(context)
            tvPrice.layoutParams = LinearLayout.LayoutParams(receiptWidth, LinearLayout.LayoutParams.WRAP_CONTENT, 1.2f)
            tvPrice.setTextSize(TypedValue.COMPLEX_UNIT_PX, 21F)
            tvPrice.text = item["Price"].checkString()
            tvPrice.gravity = Gravity.CENTER
            tvPrice.setTextColor(ContextCompat.getColor(context, R.color.black))
            tvPrice.setDynamicFonts("R")

            // Col 4: AMT
            val tvAmt = TextView(context)
            tvAmt.layoutParams = LinearLayout.LayoutParams(receiptWidth, LinearLayout.LayoutParams.WRAP_CONTENT, 1.1f)
            tvAmt.setTextSize(TypedValue.COMPLEX_UNIT_PX, 21F)
            tvAmt.text = item["AMT"].checkString()
            tvAmt.gravity = Gravity.END
            tvAmt.setTextColor(ContextCompat.getColor(context, R.color.black))
            tvAmt.setDynamicFonts("R")

            llContentRow.addView(llInner1)
            llContentRow.addView(tvQty)
            llContentRow.addView(tvPrice)
            llContentRow.addView(tvAmt)
            
            llItemRowWrapper.addView(llContentRow)
            llItemsContainer.addView(llItemRowWrapper)
        }
        
        llItemsContainer.measure(receiptWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
        // The item container is measured once, and its height plus the 10px margin is added.
        accurateContentHeight += llItemsContainer.measuredHeight + 10
        llInsideReceipt.addView(llItemsContainer)

        // Separator 3
        val imgLine3 = ImageView(context)
        val lpLine3 = LinearLayout.LayoutParams(receiptWidth, 10)
        lpLine3.setMargins(0, 10, 0, 0)
        imgLine3.layoutParams = lpLine3
        imgLine3.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.printer_dash))
        accurateContentHeight += 20
        llInsideReceipt.addView(imgLine3)

        // Total Section
        var subTotalKeyString = StringFile.SUBTOTAL_txt
        // Totals are two multi-line strings in two side-by-side views, so labels and values line
        // up only if each appended label has exactly one value. Redeemed, voucher and ogf amounts
        // sit in this block here, not beside the grand total as on the receipt.
        var subTotalValueString = guestCheckModel.subtotal.RoundingWithComma()
        
        var totalItemsKeyString = "".plus(subTotalKeyString.let { "$it(${guestCheckModel.currency})" }.trim())
        var totalItemsValueString = "".plus(subTotalValueString.trim())

        if (guestCheckModel.promtionAmount > 0) {
            val promoValStr = guestCheckModel.promtionAmount.RoundingWithComma()
            totalItemsKeyString += "\n" + "${StringFile.promotion_discount_txt}(${guestCheckModel.currency})".trim()
            totalItemsValueString += "\n${promoValStr.trim()}"
        }
        if (guestCheckModel.discount > 0) {
            val discountStr = guestCheckModel.discount.RoundingWithComma()
            totalItemsKeyString += "\n" + "${StringFile.DISCOUNT_txt}(${guestCheckModel.currency})".trim()
            totalItemsValueString += "\n${discountStr.trim()}"
        }
        if (guestCheckModel.surcharge_amount > 0) {
            val surchargeStr = guestCheckModel.surcharge_amount.RoundingWithComma()
            totalItemsKeyString += "\n" + "${StringFile.surcharge_txt}(${guestCheckModel.currency})(${guestCheckModel.surcharge_rate}%)".trim()
            totalItemsValueString += "\n${surchargeStr.trim()}"
        }
        if (guestCheckModel.product_point > 0) {
            totalItemsKeyString += "\n" + "${StringFile.product_points}(${guestCheckModel.currency})".trim()
            totalItemsValueString += "\n${guestCheckModel.product_point.toString().trim()}"
        }
        if (guestCheckModel.tax > 0) {
            val taxStr = guestCheckModel.tax.RoundingWithComma()
            // With tax above zero, settingData and result must both be non-null, or the !! throws.
            totalItemsKeyString += "\n" + guestCheckModel.settingData!!.taxTitleReceipt(guestCheckModel.result!!).trim()
            totalItemsValueString += "\n${taxStr.trim()}"
        }
        if (guestCheckModel.serviceCharge > 0) {
            // The rate text from receiptServiceChargeRate follows the currency directly, with no
            // separating space.
            val serviceChargeRate = guestCheckModel.settingData!!.receiptServiceChargeRate()
            val serviceChargeStr = guestCheckModel.serviceCharge.RoundingWithComma()
            totalItemsKeyString += "\n" + "${StringFile.SERVICE_CHARGE_txt}(${guestCheckModel.currency})$serviceChargeRate".trim()
            totalItemsValueString += "\n${serviceChargeStr.trim()}"
        }
        if (guestCheckModel.takeAwayCharge > 0) {
            val takeAwayChargeStr = guestCheckModel.takeAwayCharge.RoundingWithComma()
            totalItemsKeyString += "\n" + "${StringFile.take_away_txt}(${guestCheckModel.currency})".trim()
            totalItemsValueString += "\n${takeAwayChargeStr.trim()}"
        }
        if (guestCheckModel.redeem_point_amount > 0) {
            val redeemAmountStr = guestCheckModel.redeem_point_amount.RoundingWithComma()
            totalItemsKeyString += "\n" + "${StringFile.amount_redeemed_upper_txt}(${guestCheckModel.currency})".trim()
            totalItemsValueString += "\n${redeemAmountStr.trim()}"
        }
        if (guestCheckModel.voucher_amount > 0) {
            val voucherAmountStr = guestCheckModel.voucher_amount.RoundingWithComma()
            totalItemsKeyString += "\n" + "${StringFile.voucher_amount_txt}(${guestCheckModel.currency})".trim()
            totalItemsValueString += "\n${voucherAmountStr.trim()}"
        }
        if (guestCheckModel.ogfamount > 0) {
            val ogfAmountStr = guestCheckModel.ogfamount.RoundingWithComma()
            totalItemsKeyString += "\n" + "${StringFile.ogf_reward_amt_txt}(${guestCheckModel.currency})".trim()
            totalItemsValueString += "\n${ogfAmountStr.trim()}"
        }

        // Rounding & Grand Total
        var roundingKeyString = ""
        var roundingValueString = ""
        if (guestCheckModel.rounding_value != 0.0) {
            val roundingValStr = guestCheckModel.rounding_value.RoundingWithComma()
            roundingKeyString += "${StringFile.rounding_upper_cas_txt}(${guestCheckModel.currency})".trim()
            roundingValueString += roundingValStr.trim().formatForRtl()
        }
        
        val grandTotalKeyString = "${guestCheckModel.grantoalTitle}(${guestCheckModel.currency})"
        // Rounding and grand total share one label and value pair. With a non-zero rounding, the
        // value holds the rounded amount, a newline and the grand total, and finalRoundingKey
        // holds the rounding label, a newline and the grand-total label. With zero rounding, each
        // holds one line.
        val grandTotalValueString = roundingValueString + (if(guestCheckModel.rounding_value != 0.0) "\n" else "") + guestCheckModel.grandTotal.RoundingWithComma()
        
        var finalRoundingKey = roundingKeyString + (if(guestCheckModel.rounding_value != 0.0) "\n" else "") + grandTotalKeyString

        // Non-Cash Total
        var roundingStrNC = ""
        var roundingStrKeyNC = ""
        var nonCashAmountKeyString = ""
        var nonCashAmountValueString = ""
        
        // The non-cash block exists only when nonCashValue is above zero, with its own rounding
        // line when nonCashRouding is non-zero. An empty key string later skips the whole row and
        // its dashed line.
        if (guestCheckModel.nonCashValue > 0) {
            if (guestCheckModel.nonCashRouding != 0.0) {
                val roundingStrVal = guestCheckModel.nonCashRouding.RoundingWithComma()
                roundingStrKeyNC += "${StringFile.rounding_upper_cas_txt}(${guestCheckModel.currency})".trim()
                roundingStrNC += roundingStrVal.trim()
            }
            val nonCashAmtValStr = guestCheckModel.nonCashValue.RoundingWithComma()
            nonCashAmountKeyString = (roundingStrKeyNC + (if(guestCheckModel.nonCashRouding != 0.0) "\n" else "") + "${StringFile.grand_total_non_cash_txt}(${guestCheckModel.currency})")
            nonCashAmountValueString = roundingStrNC + (if(guestCheckModel.nonCashRouding != 0.0) "\n" else "") + nonCashAmtValStr
        }

        // In the totals row, labels take weight 1 and values weight 1.5.
        val llItemRowTotal = LinearLayout(context)
        llItemRowTotal.layoutParams = LinearLayout.LayoutParams(receiptWidth, LinearLayout.LayoutParams.WRAP_CONTENT).apply { setMargins(0, 10, 0, 0) }
        llItemRowTotal.orientation = LinearLayout.HORIZONTAL

        val tvTotItemKey = TextView(context)
        val tvTotItemKeyParam = LinearLayout.LayoutParams(receiptWidth, LinearLayout.LayoutParams.WRAP_CONTENT, 1f)
        tvTotItemKey.layoutParams = tvTotItemKeyParam
        tvTotItemKey.text = totalItemsKeyString
        tvTotItemKey.setEndLayoutDirection()
        tvTotItemKey.setTextSize(TypedValue.COMPLEX_UNIT_PX, 23F)
        tvTotItemKey.setTextColor(ContextCompat.getColor(context, R.color.black))
        tvTotItemKey.setDynamicFonts("R")

        val tvTotItemValue = TextView(context)
        val tvTotItemValueParam = LinearLayout.LayoutParams(receiptWidth, LinearLayout.LayoutParams.WRAP_CONTENT, 1.5f)
        tvTotItemValue.layoutParams = tvTotItemValueParam
        tvTotItemValue.text = totalItemsValueString
        tvTotItemValue.setEndLayoutDirection()
        tvTotItemValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, 23F)
        tvTotItemValue.setTextColor(ContextCompat.getColor(context, R.color.black))
        tvTotItemValue.setDynamicFonts("R")

        llItemRowTotal.addView(tvTotItemKey)
        llItemRowTotal.addView(tvTotItemValue)
        llItemRowTotal.measure(receiptWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
        accurateContentHeight += llItemRowTotal.measuredHeight + 10
        llInsideReceipt.addView(llItemRowTotal)

        // Separator 4
        val imgLine4 = ImageView(context)
        val lpLine4 = LinearLayout.LayoutParams(receiptWidth, 10)
        lpLine4.setMargins(0, 10, 0, 0)
        imgLine4.layoutParams = lpLine4
        imgLine4.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.printer_dash))
        accurateContentHeight += 20
        llInsideReceipt.addView(imgLine4)

        // Grand Total Row
        val llItemRowGrand = LinearLayout(context)
        llItemRowGrand.layoutParams = LinearLayout.LayoutParams(receiptWidth, LinearLayout.LayoutParams.WRAP_CONTENT).apply { setMargins(0, 10, 0, 0) }
        llItemRowGrand.orientation = LinearLayout.HORIZONTAL

        val tvGrandKey = TextView(context)
        val tvGrandKeyParam = LinearLayout.LayoutParams(receiptWidth, LinearLayout.LayoutParams.WRAP_CONTENT, 1f).apply { gravity = Gravity.END }
        tvGrandKey.layoutParams = tvGrandKeyParam
        tvGrandKey.setEndLayoutDirection()
        tvGrandKey.text = finalRoundingKey
        tvGrandKey.setTextSize(TypedValue.COMPLEX_UNIT_PX, 23F)
        tvGrandKey.setTextColor(ContextCompat.getColor(context, R.color.black))
        tvGrandKey.setDynamicFonts("R")

        val tvGrandValue = TextView(context)
        val tvGrandValueParam = LinearLayout.LayoutParams(receiptWidth, LinearLayout.LayoutParams.WRAP_CONTENT, 1.5f)
        tvGrandValue.layoutParams = tvGrandValueParam
        tvGrandValue.setEndLayoutDirection()
        tvGrandValue.text = grandTotalValueString
        tvGrandValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, 23F)
        tvGrandValue.setTextColor(ContextCompat.getColor(context, R.color.black))
        // Grand-total values are bold, while their labels are regular.
        tvGrandValue.setDynamicFonts("B")

        llItemRowGrand.addView(tvGrandKey)
        llItemRowGrand.addView(tvGrandValue)
        llItemRowGrand.measure(receiptWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
        accurateContentHeight += llItemRowGrand.measuredHeight + 10
        llInsideReceipt.addView(llItemRowGrand)

        // Non Cash Row (Optional)
        if (nonCashAmountKeyString.isNotEmpty()) {
            // The dashed line and row are added only when the non-cash block was built above.
            val imgLine5 = ImageView(context)
            val lpLine5 = LinearLayout.LayoutParams(receiptWidth, 10)
            lpLine5.setMargins(0, 10, 0, 0)
            imgLine5.layoutParams = lpLine5
            imgLine5.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.printer_dash))
            accurateContentHeight += 20
            llInsideReceipt.addView(imgLine5)

            val llItemRowNC = LinearLayout(context)
            llItemRowNC.layoutParams = LinearLayout.LayoutParams(receiptWidth, LinearLayout.LayoutParams.WRAP_CONTENT).apply { setMargins(0, 10, 0, 0) }
            llItemRowNC.orientation = LinearLayout.HORIZONTAL

            val tvNcKey = TextView(context)
            val tvNcKeyParam = LinearLayout.LayoutParams(receiptWidth, LinearLayout.LayoutParams.WRAP_CONTENT, 1f).apply { gravity = Gravity.END }
            tvNcKey.layoutParams = tvNcKeyParam
            tvNcKey.setEndLayoutDirection()
            tvNcKey.text = nonCashAmountKeyString
            tvNcKey.setTextSize(TypedValue.COMPLEX_UNIT_PX, 23F)
            tvNcKey.setTextColor(ContextCompat.getColor(context, R.color.black))
            tvNcKey.setDynamicFonts("R")

            val tvNcVal = TextView(context)
            val tvNcValParam = LinearLayout.LayoutParams(receiptWidth, LinearLayout.LayoutParams.WRAP_CONTENT, 1.5f).apply { 
                gravity = Gravity.END
            }
            tvNcVal.layoutParams = tvNcValParam
            tvNcVal.setEndLayoutDirection()
            tvNcVal.text = nonCashAmountValueString
            tvNcVal.setTextSize(TypedValue.COMPLEX_UNIT_PX, 23F)
            tvNcVal.setTextColor(ContextCompat.getColor(context, R.color.black))
            tvNcVal.setDynamicFonts("B")

            llItemRowNC.addView(tvNcKey)
            llItemRowNC.addView(tvNcVal)
            llItemRowNC.measure(receiptWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
            accurateContentHeight += llItemRowNC.measuredHeight + 10
            llInsideReceipt.addView(llItemRowNC)
        }

        // PaymentQR Code 
        val paymentQRData = App.guestCheckModel.paymentQRData!!
        // paymentQRData must be non-null, because the !! throws otherwise. An empty string, or a
        // null image from getPaymentQRStringForPrint, skips both the caption and the code.
        if (paymentQRData.isNotEmpty()) {
            val qrImage: Bitmap? = paymentQRData.getPaymentQRStringForPrint(App.guestCheckModel.grandTotal.toString())
            if (qrImage != null) {
                val tvQrText = TextView(context)
                val lpQrText = RelativeLayout.LayoutParams(receiptWidth, RelativeLayout.LayoutParams.WRAP_CONTENT)
                lpQrText.setMargins(0, 20, 0, 10)
                tvQrText.layoutParams = lpQrText
                tvQrText.text = StringFile.payment_scan_qr_pay
                tvQrText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 23F)
                tvQrText.gravity = Gravity.CENTER
                tvQrText.setTextColor(ContextCompat.getColor(context, R.color.black))
                tvQrText.setDynamicFonts("B")
                tvQrText.measure(receiptWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
                
                // The 35 is the caption's 20px top and 10px bottom margins, plus 5px.
                accurateContentHeight += tvQrText.measuredHeight + 35
                llInsideReceipt.addView(tvQrText)

                val qrSize = 240
                // The code image is 240px, in a full-width container 280px high. The 240×240
                // params set on the image are replaced by this container's params, and 280 is what
                // gets added.
                val lpQrContainer = LinearLayout.LayoutParams(receiptWidth, qrSize + 40)
                lpQrContainer.gravity = Gravity.CENTER
                
                val ivQrCode = ImageView(context)
                ivQrCode.layoutParams = LinearLayout.LayoutParams(qrSize, qrSize)
                ivQrCode.layoutParams = lpQrContainer
                ivQrCode.setImageBitmap(qrImage)
                
                llInsideReceipt.addView(ivQrCode)
                accurateContentHeight += qrSize + 40
            }
        }

        // Powered By
        val tvPowered = TextView(context)
        val lpPowered = LinearLayout.LayoutParams(receiptWidth, LinearLayout.LayoutParams.WRAP_CONTENT).apply {
            setMargins(0, 20, 0, 0)
            gravity = Gravity.CENTER
        }
        tvPowered.layoutParams = lpPowered
        tvPowered.gravity = Gravity.CENTER
        
        tvPowered.text = "Powered by Acme Till\nwww.acmetill.example"
        
        tvPowered.setTextSize(TypedValue.COMPLEX_UNIT_PX, 32F)
        tvPowered.setTextColor(ContextCompat.getColor(context, R.color.black))
        tvPowered.setDynamicFonts("R")
        tvPowered.measure(receiptWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
        llInsideReceipt.addView(tvPowered)
        // The 90 covers the 20px top margin and leaves 70px below the credit text. The bitmap is
        // then rendered at accurateContentHeight, and the !! throws if none is returned.
        accurateContentHeight += tvPowered.measuredHeight + 90

        // Render Bitmap with the summed height
        return context.createBitmapFromView(llInsideReceipt, accurateContentHeight)!!
    }

    override fun ShiftReport(paperSize: Int?): Any {
        TODO("Not yet implemented")
    }


    /**
     * Renders the change-TB and QR receipt graphics into bitmaps.
     */
    override fun ChangeTBPrint(paperSize: Int?): Any {
        TODO("Not yet implemented")
    }

    /**
     * Builds the table-change slip as one centred 40px text from App.changeTBModel.print_txt. Its
     * height comes from a formula rather than a running sum: with no extra margin and a 100px
     * text, 0 + (30 + 100 + 30 + 30) + 30 = 220.
     */
    fun ChangeTBPrintGraphic(): Any {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        //set layout in scroll view
        val scrollViewLayout = inflater.inflate(R.layout.activity_dynamic_view, null)
        val llChildInsideReceipt: LinearLayout = scrollViewLayout.findViewById(R.id.llInsideReceipt)
        var total_margin = 0
        llChildInsideReceipt.layoutDirection =
            if (isArabicOrUrduLang()) View.LAYOUT_DIRECTION_RTL else View.LAYOUT_DIRECTION_LTR

        // tvView is created here but added after the optional spacer, so the spacer always comes
        // first.
        val tvView = TextView(context)
        var layoutParams = LinearLayout.LayoutParams(RECEIPT_WIDTH, LinearLayout.LayoutParams.WRAP_CONTENT)

        val margin_between_views = 30
        val bottom_margin = 30
        // With IS_PRINT_EXTRA_MARGIN set, an empty 40px text with 30px top and bottom margins is
        // added first, and its height plus 60 goes into total_margin.
        if (Preferences.getPreference_boolean(
                context,
                Consts.IS_PRINT_EXTRA_MARGIN
            )
        ) {
            //add margin in start of print view
            val txtViewMarginEnd = TextView(context)
            val tvLayoutParams = RelativeLayout.LayoutParams(RECEIPT_WIDTH, RelativeLayout.LayoutParams.WRAP_CONTENT)
            tvLayoutParams.setMargins(0, margin_between_views, 0, bottom_margin)//start,top,end,bottom margin
            txtViewMarginEnd.layoutParams = tvLayoutParams
            txtViewMarginEnd.text = ""
            txtViewMarginEnd.setTextSize(TypedValue.COMPLEX_UNIT_PX, 40F)
            txtViewMarginEnd.gravity = Gravity.CENTER
            txtViewMarginEnd.setTextColor(ContextCompat.getColor(context, R.color.black))
            txtViewMarginEnd.setDynamicFonts("B")
            val layout_width = RECEIPT_WIDTH
            val layout_height = LinearLayout.LayoutParams.WRAP_CONTENT
            txtViewMarginEnd.measure(layout_width, layout_height)
            val txtViewHeight = txtViewMarginEnd.calculateHeight()
            total_margin += txtViewHeight + margin_between_views + bottom_margin
            llChildInsideReceipt.addView(txtViewMarginEnd)
        }
        layoutParams.setMargins(0, 10, 0, 0)
        layoutParams.gravity = Gravity.CENTER
        tvView.layoutParams = layoutParams
        tvView.gravity = Gravity.CENTER
        tvView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 40F)
        tvView.setTextColor(ContextCompat.getColor(context, R.color.black))
        tvView.setDynamicFonts("R")
        tvView.text = App.changeTBModel.print_txt
        tvView.measure(RECEIPT_WIDTH, LinearLayout.LayoutParams.WRAP_CONTENT)
        val tvViewHeight = tvView.calculateHeight()
        llChildInsideReceipt.addView(tvView)

        val total_top_padding = 30
        // This sum of margins, text height and two 30px paddings is the bitmap height handed to
        // createBitmapFromView.
        val margin_between_views_bottom =
            total_margin + (margin_between_views + tvViewHeight + bottom_margin + total_top_padding) + total_top_padding

        val screenshot = context.createBitmapFromView(llChildInsideReceipt, margin_between_views_bottom)
        return screenshot!!
    }

    override fun printQRBLE(paperSize: Int?): Any {
        TODO("Not yet implemented")
    }

    /**
     * Builds the QR slip from App.qrModel: the business name, then the strPrint message, then the
     * QR image, each only when non-empty. It resets receiptHeight and reassigns llInsideReceipt,
     * so a receipt built earlier in the same instance is no longer the target. With a 40px name, a
     * 50px message and a QR image, the height is 40 + 80 + 50 + 90 + 280 + 80 = 620.
     */
    fun printQRGraphic(): Any {
        receiptHeight = 0
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        //set layout in scroll view
        val scrollViewLayout = inflater.inflate(R.layout.activity_dynamic_view, null)
        llInsideReceipt = scrollViewLayout.findViewById<LinearLayout>(R.id.llInsideReceipt)
        // If the scroll view is found, it gets receiptWidth-wide params.
        val nsParent = scrollViewLayout.findViewById(R.id.nsDynamic) as NestedScrollView?
        var layoutParams = LinearLayout.LayoutParams(receiptWidth, LinearLayout.LayoutParams.WRAP_CONTENT)
        nsParent?.layoutParams = layoutParams

        val qrCode = App.qrModel.qrString
        val messageBelow = App.qrModel.strPrint
        val messageAbove = App.qrModel.businessName

        if (messageAbove.length > 0) {
            val tvView = TextView(context)
            layoutParams = LinearLayout.LayoutParams(receiptWidth, LinearLayout.LayoutParams.WRAP_CONTENT)
            layoutParams.setMargins(0, 10, 0, 0)
            layoutParams.gravity = Gravity.CENTER
            tvView.layoutParams = layoutParams
            tvView.gravity = Gravity.CENTER
            tvView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 28F)
            tvView.setTextColor(ContextCompat.getColor(context, R.color.black))
            tvView.setDynamicFonts("B")
            tvView.text = messageAbove
            tvView.measure(receiptWidth, LinearLayout.LayoutParams.WRAP_CONTENT)
            llInsideReceipt.addView(tvView)
            // The 80 is the 10px top margin plus extra space below the name.
            receiptHeight += tvView.calculateHeight() + 80
        }
        if (messageBelow.length > 0) {
            val tvView = TextView(context)
            layoutParams = LinearLayout.LayoutParams(receiptWidth, LinearLayout.LayoutParams.WRAP_CONTENT)
            layoutParams.setMargins(0, 10, 0, 0)
            layoutParams.gravity = Gravity.CENTER
            tvView.layoutParams = layoutParams
            tvView.gravity = Gravity.CENTER
            tvView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 34F)
            tvView.setTextColor(ContextCompat.getColor(context, R.color.black))
            tvView.setDynamicFonts("B")
            tvView.text = messageBelow
            tvView.measure(receiptWidth, LinearLayout.LayoutParams.WRAP_CONTENT)
            llInsideReceipt.addView(tvView)
            // The 90 is the 10px top margin plus extra space below the message.
            receiptHeight += tvView.calculateHeight() + 90
        }

        //qr bitmap
        if (qrCode.length > 0) {
            val bitmap = qrCode.generateQrImage()
            if (bitmap != null) {
                // The image is resized to 200×200 but placed in a full-width view 280px high, so
                // 280 is added.
                val bitmap = BitmapUtils.getResizedBitmap(bitmap, 200 ,200)
                if (bitmap != null) {

                    layoutParams = LinearLayout.LayoutParams(receiptWidth, 280)
                    layoutParams.gravity = Gravity.CENTER
                    val imageView = ImageView(context)
                    val imageParms = LinearLayout.LayoutParams(280, 280)
                    imageView.layoutParams = imageParms
                    imageView.layoutParams = layoutParams
                    imageView.setImageBitmap(bitmap)
                    llInsideReceipt.addView(imageView)
                    receiptHeight += 280
                }
            }
        }

        // Adds 80px of bottom space before rendering.
        receiptHeight += 80
        val screenhot = context.createBitmapFromView(llInsideReceipt, receiptHeight)
        return screenhot!!
    }

    companion object {
        /**
         * Pixel width given to every view and measure call in this class.
         */
        const val RECEIPT_WIDTH = 576
    }
    /**
     * The kitchen ticket still to go to the remaining area printers of a multi-area order.
     */
    var multiAreaKitchenGraphicObj: List<ByteArray>? = null

    /**
     * Runs after a ticket went out: the next area printer gets the same ticket, and when none is
     * left the multi-area order ends and the dialog is dismissed.
     */
    fun multiAreaPrinterCallBack() {
        // A worked chain with IPs [A, B] and a held ticket: the first send's completion pops A and
        // sends there. A's completion pops B. B's completion finds the list empty, ends the order
        // and dismisses the dialog once.
        val nextIP = App.multiArea.printerIPs.firstOrNull()
        val kitchenGraphic = multiAreaKitchenGraphicObj
        if (nextIP != null && kitchenGraphic != null) {
            // The IP is removed before sending, so each queued printer is tried once even if its
            // send fails.
            App.multiArea.printerIPs.removeAt(0)
            laGraphicPrint(nextIP, kitchenGraphic)
        } else {
            multiAreaIsNo()
            App.context.dialogDismiss()
        }
    }

    /**
     * Ends the multi-area order; the area printers not reached yet are dropped.
     */
    fun multiAreaIsNo() {
        App.multiArea.isMultiArea = false
        App.multiArea.printerIPs.clear()
        // Clearing the held ticket also makes the second branch of the completion checks false, so
        // later plain prints dismiss the dialog directly.
        multiAreaKitchenGraphicObj = null
    }
}
