/*
 * Prints a guest check on a built-in device printer. The whole data map goes to the Sunmi renderer
 * when isSunmiConfigDevice reports true and to the iMin renderer otherwise.
 */
package com.zentator.bigpospro.helpers.printer

import com.zentator.bigpospro.helpers.config.isSunmiConfigDevice
import com.zentator.bigpospro.helpers.printer.PrinterManager.context
import com.zentator.bigpospro.helpers.printer.PrinterManager.deviceForPrint
import com.zentator.bigpospro.printerconfig.imin.IminGuestCheck
import com.zentator.bigpospro.printerconfig.sunmi.receipts.SunmiGuestCheck

import org.jetbrains.anko.AnkoAsyncContext

internal class GuestCheckPrintTask(
    private val printDataDic: HashMap<String, Any>,
    private val paperSize: Int
) : Function1<AnkoAsyncContext<PrinterManager>, Unit> {

    override fun invoke(task: AnkoAsyncContext<PrinterManager>) {
        when {
            isSunmiConfigDevice(task) -> {
                SunmiGuestCheck.initWithPrintGuestCheck(context, printDataDic)
            }
            else -> {
                // Only the iMin path takes paperSize and deviceForPrint, and a null device throws
                // here.
                IminGuestCheck.init(context, deviceForPrint!!, paperSize, printDataDic)
            }
        }
    }
}
