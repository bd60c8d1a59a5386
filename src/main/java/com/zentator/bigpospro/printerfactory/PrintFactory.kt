/*
 * Picks the builder factory for a print type string and asks it to build a Print manager for the
 * given printer type. Each type string is compared by equality with a constant read from a freshly
 * created PrintTypes instance. The checks run in a fixed order and the first match wins.
 */
package com.zentator.bigpospro.printerfactory

import com.zentator.bigpospro.printerfactory.builder.ChangeTBFactory
import com.zentator.bigpospro.printerfactory.builder.GuestCheckFactory
import com.zentator.bigpospro.printerfactory.builder.InvoiceReceiptFactory
import com.zentator.bigpospro.printerfactory.builder.OrderSheetFactory
import com.zentator.bigpospro.printerfactory.builder.QRFactory
import com.zentator.bigpospro.printerfactory.builder.ShiftReportFactory
import com.zentator.bigpospro.printerfactory.enums.PrintTypes

class PrintFactory {

    fun buildPrintManagers(printerType: String, printTypes: String): Print? {
        if (printTypes == PrintTypes().PRINTQRCODE) {
            return QRFactory().buildPrintManager(printerType)
        } else if (printTypes == PrintTypes().ORDERSHEET) {
            return OrderSheetFactory().buildPrintManager(printerType)
        } else if (printTypes == PrintTypes().INVOICERECEIPT) {
            return InvoiceReceiptFactory().buildPrintManager(printerType)
        } else if (printTypes == PrintTypes().CHANGETABLE) {
            return ChangeTBFactory().buildPrintManager(printerType)
        } else if (printTypes == PrintTypes().GUESTCHECK) {
            return GuestCheckFactory().buildPrintManager(printerType)
        } else if (printTypes == PrintTypes().SHIFTREPORT) {
            return ShiftReportFactory().buildPrintManager(printerType)
        }
        else {
            // A print type string that matches none of the constants yields null, so callers must
            // handle a missing manager.
            return null
        }
    }
}
