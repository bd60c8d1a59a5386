/*
 * Sends the shift report in PrinterManager.InvoiceDetail to one of two printer back ends: Sunmi
 * config devices use SunmiShiftReportPrint, and all other devices use IminShiftReportPrint with
 * PrinterManager.deviceForPrint and the given paper size.
 */
package com.zentator.bigpospro.helpers.printer

import com.zentator.bigpospro.helpers.config.isSunmiConfigDevice
import com.zentator.bigpospro.printerconfig.imin.IminShiftReportPrint
import com.zentator.bigpospro.printerconfig.sunmi.receipts.SunmiShiftReportPrint
import org.jetbrains.anko.AnkoAsyncContext

internal class SetupBluetoothShiftReportPrint(private val paperSize: Int) :
    (AnkoAsyncContext<PrinterManager>) -> Unit {
    override fun invoke(asyncContext: AnkoAsyncContext<PrinterManager>) {
        if (asyncContext.isSunmiConfigDevice())
            SunmiShiftReportPrint.initWithPrintShiftReport(
                PrinterManager.context,
                PrinterManager.InvoiceDetail
            )
        else {
            // Only this branch uses paperSize, and deviceForPrint must be non-null here.
            IminShiftReportPrint.init(
                PrinterManager.context,
                PrinterManager.deviceForPrint!!,
                paperSize,
                PrinterManager.InvoiceDetail
            )
        }
    }
}
