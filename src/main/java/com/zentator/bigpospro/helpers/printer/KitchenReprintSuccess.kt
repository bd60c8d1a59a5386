/*
 * Callback that ignores its Boolean argument and always reports succesPrinter(true).
 */
package com.zentator.bigpospro.helpers.printer

import com.zentator.bigpospro.helpers.printer.PrinterManager.succesPrinter

internal object KitchenReprintSuccess : Function1<Boolean, Unit> {
    override fun invoke(data: Boolean) {
        succesPrinter(true)
    }
}
