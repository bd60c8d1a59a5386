/*
 * Prints the QR code for PrinterManager.InvoiceDetail on a built-in printer. It uses the Sunmi QR
 * printer when isSunmiConfigDevice reports true and the iMin one otherwise.
 */
package com.zentator.bigpospro.helpers.printer

import com.zentator.bigpospro.helpers.config.isSunmiConfigDevice
import com.zentator.bigpospro.helpers.printer.PrinterManager.context
import com.zentator.bigpospro.helpers.printer.PrinterManager.deviceForPrint
import com.zentator.bigpospro.helpers.printer.PrinterManager.InvoiceDetail
import com.zentator.bigpospro.printerconfig.imin.IminQRPrint
import com.zentator.bigpospro.printerconfig.sunmi.receipts.SunmiQRPrint

import org.jetbrains.anko.AnkoAsyncContext

internal class SetupQrPrintTask(private val paperSize: Int) :
    Function1<AnkoAsyncContext<PrinterManager>, Unit> {

    override fun invoke(task: AnkoAsyncContext<PrinterManager>) {
        when {
            isSunmiConfigDevice(task) -> {
                SunmiQRPrint.initWithPrintQR(InvoiceDetail)
            }
            else -> {
                // InvoiceDetail is read from shared PrinterManager state, so it must be set before
                // the task runs, and deviceForPrint must be non-null.
                IminQRPrint.init(context, deviceForPrint!!, paperSize, InvoiceDetail)
            }
        }
    }
}
