/*
 * Prints an 80 mm receipt from an Anko async block. For a new receipt with a cash payment, it
 * first stores the drawer-open bytes from PrintFormatter on the shared App.receiptModel, then
 * prints and posts success two seconds later.
 */
package com.zentator.bigpospro.printerfactory.common

import com.zentator.bigpospro.base.App
import com.zentator.bigpospro.helpers.config.checkArrayListToHashMap
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.printerconfig.PrintFormatter
import org.jetbrains.anko.AnkoAsyncContext

internal class PrintReceiptWithDrawerKickAction(
    private val receiptData: HashMap<String, Any?>,
    private val isNewRecipt: Boolean
) : (AnkoAsyncContext<PrintBuilder>) -> Unit {
    override fun invoke(doAsync: AnkoAsyncContext<PrintBuilder>) {
        // The first cash payment; null when there is none
        val cashObjectList: HashMap<*, *>? =
            checkArrayListToHashMap(receiptData["PaymentDetailData"]).firstOrNull {
                it["type"].checkString().equals("Cash", ignoreCase = true)
            }

        // This stays null for reprints or for payments without cash. It is assigned to
        // receiptModel in every case, so drawer bytes left from an earlier receipt are cleared.
        var drawerData: ByteArray? = null

        if (cashObjectList != null) {
            if (isNewRecipt) {
                drawerData = PrintFormatter.openDrawer()
            }
        }

        (App.receiptModel).drawerData = drawerData

        PrintBuilder.receiptPrint80MM(receiptData)
        PrintBuilder.callPrintFactory()
        PrintBuilder.handler.postDelayed({
            PrintBuilder.succesPrinter(true)
        }, 2000)
    }

}
