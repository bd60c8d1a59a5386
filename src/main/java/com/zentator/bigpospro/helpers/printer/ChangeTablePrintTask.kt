/*
 * Prints a change-table slip from the "printStr" entry of the given map. The slip goes to the
 * Sunmi printer when isSunmiConfigDevice reports true and to the iMin printer otherwise.
 */
package com.zentator.bigpospro.helpers.printer

import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.isSunmiConfigDevice
import com.zentator.bigpospro.helpers.printer.PrinterManager.context
import com.zentator.bigpospro.helpers.printer.PrinterManager.deviceForPrint
import com.zentator.bigpospro.printerconfig.imin.IminChangeTablePrint
import com.zentator.bigpospro.printerconfig.sunmi.receipts.SunmiChangeTablePrint

import org.jetbrains.anko.AnkoAsyncContext

internal class ChangeTablePrintTask(
    private val printDataDic: HashMap<String, Any>,
    private val paperSize: Int
) : Function1<AnkoAsyncContext<PrinterManager>, Unit> {

    override fun invoke(task: AnkoAsyncContext<PrinterManager>) {
        when {
            isSunmiConfigDevice(task) -> {
                // Only the text is passed on this branch; paperSize and deviceForPrint are used
                // just by the iMin branch.
                SunmiChangeTablePrint.initWithPrint(checkString(printDataDic["printStr"]))
            }
            else -> {
                // deviceForPrint must be non-null on this branch, or the !! throws before anything
                // prints.
                IminChangeTablePrint.initWithPrint(context, deviceForPrint!!, paperSize, checkString(printDataDic["printStr"]))
            }
        }
    }
}
