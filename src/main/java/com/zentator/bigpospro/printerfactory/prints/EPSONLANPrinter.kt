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
import com.zentator.bigpospro.printerfactory.Print
import com.zentator.bigpospro.printerfactory.enums.PrintTypes
import com.zentator.bigpospro.printerfactory.enums.PrinterType
import com.zentator.bigpospro.util.CustomLog
import org.jetbrains.anko.doAsync
import java.io.IOException

/**
 * Creating an instance starts printing at once, because the init block calls construct with the
 * app context.
 */
class EPSONLANPrinter(private var printTypes: String? = null) : Print(PrinterType().EPSON, printTypes) {


    var context: Context = App.context
    private var handler: Handler = Handler(Looper.getMainLooper())

    /**
     * context is declared above this block, so it is already set when construct reads it.
     * Properties declared further down are not yet initialised when construct runs.
     */
    init {
        construct(context)
    }

    override fun construct(context: Context) {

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
            doAsyncProcess {

                // A null bitmap skips the print without reporting an error.
                var printQRcode = printQRGraphic() as Bitmap?

                if (printQRcode != null) {
                    laGraphicPrint(App.commonModel.printerIP, createRasterImage(printQRcode))
                }
            }
        }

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

        if (printTypes == PrintTypes().SHIFTREPORT && App.commonModel.printType == "3") {
            CustomLog.v("printer","PrintTypes().SHIFTREPORT - "+ PrintTypes().SHIFTREPORT)
            doAsyncProcess {
                var shiftReportGraphic = ShiftReportGraphic() as Bitmap?
                if (shiftReportGraphic != null) {
                    laGraphicPrint(
                        App.commonModel.printerIP,
                        createRasterImage(shiftReportGraphic)
                    )
                }
            }
        }
        // The guest check and change table branches ignore printTypes and depend only on app-wide
        // flags. In this else-if chain, guest check wins over change table, and both win over the
        // order sheet.
        if (App.commonModel.printType == "2" &&
            App.guestCheckModel.isGuestCheckType.toString() == PrintTypes().GUESTCHECK && App.guestCheckModel.isGuestCheck
        ) {
            CustomLog.v(
                "printer",
                "PrintTypes().GUESTCHECK - "+ PrintTypes().GUESTCHECK
            )

            doAsyncProcess {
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
            CustomLog.w("printer", "ORDERSHEET(Kitchen) printType is : ${App.commonModel.printType}")

            doAsyncProcess {
                val kitchenGraphic = kitchenPrintGraphic() as MutableList<ByteArray>
                // The kitchen data is built before this check, but it is only sent when
                // printingArr is positive.
                if (App.orderSheetModel.printingArr > 0) {
                    laGraphicPrint(App.commonModel.printerIP, kitchenGraphic)
                }

            }
        }
    }

    private val OriginalList: MutableList<ByteArray> = mutableListOf()


//--------------------------------------------------------//
//----------------LA Graphic Print----------------------------//
//--------------------------------------------------------//

    val receiptWidth = 576
    val textSizeFontSize = 23F

    lateinit var llInsideReceipt: LinearLayout
    var receiptHeight: Int = 0

    fun LanPrint(ip: String, data: ByteArray, drawerData: ByteArray? = null) {

        doAsync {
            Configuration.Initialize()

            val bufLength: Int = data.size

            //Open Lan LanConnectivity
            var printIP = true
            // Only IOException is treated as a failed connection. Any other exception escapes this
            // block.
            try {

                // Port 9100 is the usual raw TCP port for network printers.
                LanConnectivity.funSerialPermission(ip, 9100)
            } catch (e: IOException) {
                printIP = false
            }

            if (printIP) {

                // Drawer bytes go out before the receipt data on the same connection.
                if (drawerData != null) LanConnectivity.funWriteDatatoNativePort(drawerData,
                    bufLength)

                LanConnectivity.funWriteDatatoNativePort(data, bufLength)

                // Order matters here. Multi-area printing takes the callback first. Otherwise a
                // pending kitchen object does. The dialog is dismissed here only when neither
                // applies.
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

                // On a failed connection, multi-area printing is told so, and the dialog is always
                // dismissed so the screen is not left waiting.
                if (App.multiArea.isMultiArea) {
                    multiAreaIsNo()
                }

                App.context.dialogDismiss()
            }
        }

    }

    fun laGraphicPrint(ip: String, data: List<ByteArray>) {
        doAsync {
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

                // The chunks are written in list order, each with its own length. An empty list
                // opens the connection but sends nothing.
                for (k in data.indices) {

                    val rawData = data[k]

                    LanConnectivity.funWriteDatatoNativePort(rawData, rawData.count())
                }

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
                if (App.multiArea.isMultiArea) {
                    multiAreaIsNo()
                }
                App.context.dialogDismiss()
            }


        }
    }


    override fun receiptPrint(paperSize: Int?): Any? {
        TODO("Not yet implemented")
    }

}
