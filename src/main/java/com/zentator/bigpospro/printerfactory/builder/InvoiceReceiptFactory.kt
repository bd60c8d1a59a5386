/*
 * Turns a printer type string into a print manager prepared for invoice receipts, building the
 * matching printer class with PrintTypes().INVOICERECEIPT for each recognised PrinterType value.
 */
package com.zentator.bigpospro.printerfactory.builder

import com.zentator.bigpospro.printerfactory.Print
import com.zentator.bigpospro.printerfactory.enums.PrintTypes
import com.zentator.bigpospro.printerfactory.enums.PrinterType
import com.zentator.bigpospro.printerfactory.prints.EPSONLANPrinter
import com.zentator.bigpospro.printerfactory.prints.IMINPrinter
import com.zentator.bigpospro.printerfactory.prints.LANPrinter
import com.zentator.bigpospro.printerfactory.prints.STARTPrinter
import com.zentator.bigpospro.printerfactory.prints.WIFIPrinter

/**
 * Print for Invoice Receipt
 * @return Type of Print Manager
 */
class InvoiceReceiptFactory {
    /**
     * Branches are compared in order with exact string equality, so if two PrinterType constants
     * were equal, the earlier one would win.
     */
    fun buildPrintManager(printerType: String): Print? {
        return when (printerType) {
            PrinterType().EPSON -> EPSONLANPrinter(PrintTypes().INVOICERECEIPT)
            PrinterType().LAN -> LANPrinter(PrintTypes().INVOICERECEIPT)
            PrinterType().STAR -> STARTPrinter(PrintTypes().INVOICERECEIPT)
            PrinterType().WIFI -> WIFIPrinter(PrintTypes().INVOICERECEIPT)
            PrinterType().IMIN -> IMINPrinter(PrintTypes().INVOICERECEIPT)
            else -> {
                // Unrecognised type strings produce null, so the caller must handle the no-printer
                // case before printing.
                null
            }
        }
    }
}
