/*
 * Reports success to PrinterManager two seconds after the graphic print returns, ignoring the
 * result value.
 */
package com.zentator.bigpospro.helpers.printer

import com.zentator.bigpospro.interfaces.OnReturnValue

class ChangeTablePrintGraphicCallback : OnReturnValue {
    override fun onReturnValue(tag: String, value: Boolean) {
        PrinterManager.handler.postDelayed({
            PrinterManager.succesPrinter(true)
        }, 2000)
    }
}
