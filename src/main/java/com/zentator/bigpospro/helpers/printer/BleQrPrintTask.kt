/*
 * Runs as an Anko async body. It builds Bluetooth QR print bytes from
 * PrinterManager.InvoiceDetail, connects to deviceForPrint and sends the bytes, with
 * QrPrintCallback handling the result.
 */
package com.zentator.bigpospro.helpers.printer

import com.zentator.bigpospro.helpers.printer.PrinterManager.deviceForPrint
import com.zentator.bigpospro.helpers.printer.PrinterManager.InvoiceDetail
import com.zentator.bigpospro.printerconfig.bluetooth.BluetoothPrintConfig

import org.jetbrains.anko.AnkoAsyncContext

internal object BleQrPrintTask : Function1<AnkoAsyncContext<PrinterManager>, Unit> {
    override fun invoke(task: AnkoAsyncContext<PrinterManager>) {
        val mBLEPrinterData: ByteArray = BLEPrinterReceiptData.printQRBLE(InvoiceDetail)
        with(BluetoothPrintConfig) {
            // deviceForPrint must be set before this task runs, because a null value throws here.
            connect(deviceForPrint!!)
            printTest(mBLEPrinterData, QrPrintCallback())
        }
    }
}
