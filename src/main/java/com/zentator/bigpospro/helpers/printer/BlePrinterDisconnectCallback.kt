/*
 * Turns any OnReturnValue result into a PrinterManager.disConnect call on the printer map given at
 * construction, ignoring tag and flag.
 */
package com.zentator.bigpospro.helpers.printer

import com.zentator.bigpospro.helpers.printer.PrinterManager.disConnect
import com.zentator.bigpospro.interfaces.OnReturnValue

import java.util.HashMap

class BlePrinterDisconnectCallback(private val printerData: HashMap<String, Any>) : OnReturnValue {
    override fun onReturnValue(changesTag: String, data: Boolean) {
        disConnect(printerData)
    }
}
