/*
 * Prints a bill receipt on a built-in Sunmi or iMin printer. It first scans the payment list for a
 * cash entry. A new receipt paid in cash opens that device's cash drawer before the receipt is
 * printed. After dispatching the print, it schedules succesPrinter(true) on PrinterManager.handler
 * 2000 ms later.
 */
package com.zentator.bigpospro.helpers.printer

import com.zentator.bigpospro.helpers.config.checkArrayListToHashMap
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.isSunmiConfigDevice
import com.zentator.bigpospro.helpers.printer.PrinterManager.context
import com.zentator.bigpospro.helpers.printer.PrinterManager.deviceForPrint
import com.zentator.bigpospro.helpers.printer.PrinterManager.handler
import com.zentator.bigpospro.helpers.printer.PrinterManager.succesPrinter
import com.zentator.bigpospro.printerconfig.imin.PrintReceiptIminDevice
import com.zentator.bigpospro.printerconfig.sunmi.SunmiPrintHelper
import com.zentator.bigpospro.printerconfig.sunmi.receipts.SunmiPrintBillReceipt
import com.imin.library.IminSDKManager

import org.jetbrains.anko.AnkoAsyncContext

internal class PrintReceiptDeviceTask(
    private val receiptData: HashMap<String, Any>,
    private val isNewRecipt: Boolean,
    private val paperSize: Int
) : Function1<AnkoAsyncContext<PrinterManager>, Unit> {

    override fun invoke(task: AnkoAsyncContext<PrinterManager>) {
        val paymentDetail = checkArrayListToHashMap(receiptData["PaymentDetailData"])
        // Stays null when the list is empty or no entry has type "Cash" (the match ignores case).
        // Only the first match is kept.
        var PaymentTypeDetail: HashMap<String, Any>? = null
        for (item in paymentDetail) {
            if (checkString(item["type"]).equals("Cash", true)) {
                PaymentTypeDetail = item
                break
            }
        }

        when {
            isSunmiConfigDevice(task) -> {
                // Example: a reprint (isNewRecipt false) paid in cash prints without opening the
                // drawer, and so does a new receipt paid only by card.
                if (null != PaymentTypeDetail && isNewRecipt) {
                    SunmiPrintHelper.getInstance().openCashBox()
                }
                SunmiPrintBillReceipt.initWithPrintReceipt(context, receiptData)
            }
            else -> {
                if (null != PaymentTypeDetail && isNewRecipt) {
                    IminSDKManager.opencashBox()
                }
                PrintReceiptIminDevice.init(context, deviceForPrint!!, paperSize, receiptData)
            }
        }
        // Runs on both branches, 2000 ms after the print call returns.
        handler.postDelayed({
            succesPrinter(true)
        }, 2000)
    }
}
