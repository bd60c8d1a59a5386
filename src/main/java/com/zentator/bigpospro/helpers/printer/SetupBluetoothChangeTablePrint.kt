/*
 * Prints a change-table receipt on a Bluetooth printer when run with an AnkoAsyncContext of
 * PrinterManager. The "printStr" entry of the given map is either turned into a bitmap and sent as
 * a raster image, or sent as printer text data, as the graphic print setting decides. Both
 * printing paths connect to PrinterManager.deviceForPrint first and report success through a
 * callback.
 */
package com.zentator.bigpospro.helpers.printer

import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.printerconfig.isGraphicPrintEnabled
import com.zentator.bigpospro.printerconfig.bluetooth.BluetoothPrintConfig
import com.zentator.bigpospro.printerconfig.othergraphic.createRasterImage
import com.zentator.bigpospro.printerconfig.star.receipts.StarPrintChangeTableReceipts
import org.jetbrains.anko.AnkoAsyncContext

internal class SetupBluetoothChangeTablePrint(private val printDataDic: HashMap<String, Any>) : (AnkoAsyncContext<PrinterManager>) -> Unit {
    override fun invoke(asyncContext: AnkoAsyncContext<PrinterManager>) {
        if (asyncContext.isGraphicPrintEnabled()) {
            val printString = checkString(printDataDic["printStr"])
            val receiptBitmap =
                StarPrintChangeTableReceipts.printChangeTable(printString, PrinterManager.context)
            // A null bitmap skips the printer and reports success at once.
            receiptBitmap?.let {
                // deviceForPrint must be set here; the !! throws otherwise.
                BluetoothPrintConfig.connect(PrinterManager.deviceForPrint!!)
                val rasterImage = createRasterImage(receiptBitmap)
                BluetoothPrintConfig.graphicPrint(rasterImage, onReturnValue = ChangeTablePrintGraphicCallback())
            } ?: PrinterManager.succesPrinter(true)
        } else {
            val printData = BLEPrinterReceiptData.ChangeTBPrint(
                checkString(printDataDic["printStr"])
            )
            BluetoothPrintConfig.connect(PrinterManager.deviceForPrint!!)
            BluetoothPrintConfig.printTest(printData, ChangeTablePrintTextCallback())
        }
    }
}
