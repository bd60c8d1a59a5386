/*
 * Prints the kitchen order summary from PrinterManager.printeLanDic on a Bluetooth printer, run
 * with an AnkoAsyncContext of PrinterManager. The graphic print setting picks a rendered bitmap or
 * printer text data; neither path passes a callback, so nothing here calls succesPrinter.
 */
package com.zentator.bigpospro.helpers.printer

import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.printerconfig.isGraphicPrintEnabled
import com.zentator.bigpospro.printerconfig.bluetooth.BluetoothPrintConfig
import com.zentator.bigpospro.printerconfig.othergraphic.OtherGraphicKitchenOrderSummerryPrint
import org.jetbrains.anko.AnkoAsyncContext

internal object SuccessConnectKitchenGraphicPrint :
    (AnkoAsyncContext<PrinterManager>) -> Unit {
    override fun invoke(asyncContext: AnkoAsyncContext<PrinterManager>) {
        if (asyncContext.isGraphicPrintEnabled()) {
            val receiptBitmap = OtherGraphicKitchenOrderSummerryPrint.graphicKitchenReceipt(
                PrinterManager.context,
                PrinterManager.printeLanDic.checkHashMap()
            )
            // The bitmap goes to graphicPrint as is, with no raster conversion; a null bitmap
            // prints nothing.
            receiptBitmap?.let {
                BluetoothPrintConfig.connect(PrinterManager.deviceForPrint!!)
                BluetoothPrintConfig.graphicPrint(it)
            }
        } else {
            val printData =
                BLEPrinterReceiptData.printForBLEPrinter(PrinterManager.printeLanDic, 0)
            BluetoothPrintConfig.connect(PrinterManager.deviceForPrint!!)
            BluetoothPrintConfig.printTest(printData)
        }
    }
}
