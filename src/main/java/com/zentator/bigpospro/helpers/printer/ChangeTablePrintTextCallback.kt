package com.zentator.bigpospro.helpers.printer

import com.zentator.bigpospro.interfaces.OnReturnValue

/**

Callback for the change-table text print on Bluetooth printers.
Reports success to PrinterManager after a short delay, whatever the result value is.
 */
class ChangeTablePrintTextCallback : OnReturnValue {
    override fun onReturnValue(tag: String, value: Boolean) {
        // succesPrinter runs on PrinterManager.handler after 2000 ms; tag and value are never
        // read.
        PrinterManager.handler.postDelayed({
            PrinterManager.succesPrinter(true)
        }, 2000)
    }
}
