/*
 * Prints an 80 mm receipt on the device's own printer from an Anko async block. When a new receipt
 * has a cash payment, it opens the cash box first. It posts success to PrintBuilder two seconds
 * later.
 */
package com.zentator.bigpospro.printerfactory.common

import com.zentator.bigpospro.helpers.config.checkArrayListToHashMap
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.isSunmiConfigDevice
import com.zentator.bigpospro.printerconfig.sunmi.SunmiPrintHelper
import com.imin.library.IminSDKManager
import org.jetbrains.anko.AnkoAsyncContext

internal class PrintReceiptOnDeviceAction(
    private val receiptData: HashMap<String, Any?>,
    private val isNewRecipt: Boolean
) : (AnkoAsyncContext<PrintBuilder>) -> Unit {
    override fun invoke(doAsync: AnkoAsyncContext<PrintBuilder>) {
        // First cash payment, if any
        val cashObjectList: HashMap<*, *>? =
            checkArrayListToHashMap(receiptData["PaymentDetailData"]).firstOrNull { it ->
                it["type"].checkString()
                    .equals("Cash", ignoreCase = true)
            }
        // Sunmi-configured devices open the drawer through SunmiPrintHelper and all others through
        // IminSDKManager; the print steps are the same in both branches.
        if (doAsync.isSunmiConfigDevice())
        {
            if (cashObjectList != null) {
                if (isNewRecipt) {
                    SunmiPrintHelper.getInstance().openCashBox()
                }
            }
            PrintBuilder.receiptPrint80MM(receiptData)
            PrintBuilder.callPrintFactory()

        } else {

            if (cashObjectList != null) {
                if (isNewRecipt) {
                    IminSDKManager.opencashBox()
                }
            }
            PrintBuilder.receiptPrint80MM(receiptData)
            PrintBuilder.callPrintFactory()
        }
        // The success callback is posted after a fixed 2000 ms delay and does not wait for any
        // print result.
        PrintBuilder.handler.postDelayed({
            PrintBuilder.succesPrinter(true)
        }, 2000)
    }


}
