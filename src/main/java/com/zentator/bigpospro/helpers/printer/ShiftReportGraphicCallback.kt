package com.zentator.bigpospro.helpers.printer

import com.zentator.bigpospro.interfaces.OnReturnValue

/**

Callback for a graphic shift report print; reports success after a short delay, whatever the result value is.
 */
class ShiftReportGraphicCallback : OnReturnValue {
    override fun onReturnValue(tag: String, value: Boolean) {
        // Success is reported 2000 ms later; tag and value are never read.
        PrinterManager.handler.postDelayed({
            PrinterManager.succesPrinter(true)
        }, 2000)

    }
}
