/*
 * Completion handler for graphic Bluetooth receipts. It ignores the result and calls
 * succesPrinter(true) 3000 ms later, one second longer than the text handlers wait.
 */
package com.zentator.bigpospro.helpers.printer

import com.zentator.bigpospro.helpers.printer.PrinterManager.handler
import com.zentator.bigpospro.helpers.printer.PrinterManager.succesPrinter
import com.zentator.bigpospro.interfaces.OnReturnValue

class StarGraphicPrintCallback : OnReturnValue {
    override fun onReturnValue(changesTag: String, data: Boolean) {
        handler.postDelayed({
            succesPrinter(true)
        }, 3000)
    }
}
