/*
 * Reports success to PrinterManager two seconds after a text shift report print returns, whatever
 * its result.
 */
package com.zentator.bigpospro.helpers.printer

import com.zentator.bigpospro.interfaces.OnReturnValue

class ShiftReportTextCallback : OnReturnValue {
    override fun onReturnValue(tag: String, value: Boolean) {
        PrinterManager.handler.postDelayed({
            PrinterManager.succesPrinter(true)
        }, 2000)

    }
}
