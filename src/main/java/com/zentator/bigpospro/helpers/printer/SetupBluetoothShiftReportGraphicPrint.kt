/*
 * Prints the shift report held in PrinterManager.InvoiceDetail on a Bluetooth printer, run with an
 * AnkoAsyncContext of PrinterManager. With graphic print enabled the report is rendered to a
 * bitmap and sent as a raster image; otherwise it is built as printer text data. Either print ends
 * in a callback that reports success two seconds later.
 */
package com.zentator.bigpospro.helpers.printer

import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.printerconfig.isGraphicPrintEnabled
import com.zentator.bigpospro.printerconfig.bluetooth.BluetoothPrintConfig
import com.zentator.bigpospro.printerconfig.othergraphic.createRasterImage
import com.zentator.bigpospro.printerconfig.star.receipts.StarPrintShiftReport
import org.jetbrains.anko.AnkoAsyncContext

internal object SetupBluetoothShiftReportGraphicPrint : (AnkoAsyncContext<PrinterManager>) -> Unit {
    override fun invoke(asyncContext: AnkoAsyncContext<PrinterManager>) {
        if (asyncContext.isGraphicPrintEnabled()) {
            val receiptBitmap = StarPrintShiftReport.starPrintShiftReport(
                PrinterManager.context,
                PrinterManager.InvoiceDetail.checkHashMap()
            )
            // If no bitmap is produced, nothing is printed and success is reported directly.
            receiptBitmap?.let {
                BluetoothPrintConfig.connect(PrinterManager.deviceForPrint!!)
                val rasterImage = createRasterImage(receiptBitmap)
                BluetoothPrintConfig.graphicPrint(rasterImage, onReturnValue = ShiftReportGraphicCallback())
            } ?: PrinterManager.succesPrinter(true)
        } else {
            val printData = BLEPrinterReceiptData.shiftRepotBLE(PrinterManager.InvoiceDetail, 0)
            BluetoothPrintConfig.connect(PrinterManager.deviceForPrint!!)
            BluetoothPrintConfig.printTest(printData, ShiftReportTextCallback())
        }
    }

}
