/*
 * Runs the kitchen-entry print inside an Anko async block: it logs the Bluetooth flag, then prints
 * only on devices that are not Sunmi-configured.
 */
package com.zentator.bigpospro.printerfactory.common

import com.zentator.bigpospro.helpers.config.isSunmiConfigDevice
import com.zentator.bigpospro.util.CustomLog
import org.jetbrains.anko.AnkoAsyncContext

internal object PrintKitchenEntryAction : (AnkoAsyncContext<PrintBuilder>) -> Unit {
    override fun invoke(doAsync: AnkoAsyncContext<PrintBuilder>) {
        CustomLog.w("printer","isOtherBluetoothPrinter : "+PrintBuilder.isOtherBluetoothPrinter)
        // The BLE step runs on printeLanDic before callPrintFactory, and on Sunmi-configured
        // devices only the log line runs.
        if (!doAsync.isSunmiConfigDevice()) {
            PrintBuilder.printForBLEPrinter(PrintBuilder.printeLanDic)
            PrintBuilder.callPrintFactory()
        }
    }
}
