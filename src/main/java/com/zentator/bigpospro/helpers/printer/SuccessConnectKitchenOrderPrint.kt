/*
 * Sends the kitchen order summary in PrinterManager.printeLanDic to one of two printer back ends:
 * Sunmi config devices use SunmiOrderSumKichenPrint, and all other devices use
 * IminOrderSumKichenPrint with PrinterManager.deviceForPrint and the given paper size.
 */
package com.zentator.bigpospro.helpers.printer

import com.zentator.bigpospro.helpers.config.isSunmiConfigDevice
import com.zentator.bigpospro.printerconfig.imin.IminOrderSumKichenPrint
import com.zentator.bigpospro.printerconfig.sunmi.receipts.SunmiOrderSumKichenPrint
import org.jetbrains.anko.AnkoAsyncContext

internal class SuccessConnectKitchenOrderPrint(private val paperSize: Int) :
    (AnkoAsyncContext<PrinterManager>) -> Unit {
    override fun invoke(asyncContext: AnkoAsyncContext<PrinterManager>) {
        // paperSize reaches only the Imin call, which needs deviceForPrint to be non-null.
        if (asyncContext.isSunmiConfigDevice())
            SunmiOrderSumKichenPrint.initWithPrint(
                PrinterManager.context,
                PrinterManager.printeLanDic
            )
        else
            IminOrderSumKichenPrint.init(
                PrinterManager.context,
                PrinterManager.deviceForPrint!!,
                paperSize,
                PrinterManager.printeLanDic
            )
    }
}
