/*
 * Returns a print manager for order sheets from a printer type string, building the matching
 * printer class with PrintTypes().ORDERSHEET, or null for unknown types.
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
 * Print for OrderSheet
 * @return Type of Print Manager
 */
class OrderSheetFactory {
    /**
     * The model argument is compared with each PrinterType constant in turn by string equality, so
     * the first equal branch is taken and matching is case-sensitive.
     */
    fun buildPrintManager(model: String): Print? {
        return when (model) {
            PrinterType().EPSON -> EPSONLANPrinter(PrintTypes().ORDERSHEET)
            PrinterType().LAN -> LANPrinter(PrintTypes().ORDERSHEET)
            PrinterType().STAR -> STARTPrinter(PrintTypes().ORDERSHEET)
            PrinterType().WIFI -> WIFIPrinter(PrintTypes().ORDERSHEET)
            PrinterType().IMIN -> IMINPrinter(PrintTypes().ORDERSHEET)
            else -> {
                // Callers must check for null, because any unmatched model string ends up here.
                null
            }
        }
    }
}
