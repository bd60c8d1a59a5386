/*
 * Maps a printer type string to a print manager set up for the change-table job; each known
 * PrinterType value yields its own printer class, and every one of them is built with
 * PrintTypes().CHANGETABLE.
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
 * Print for ChangeTable
 * @return Type of Print Manager
 */
class ChangeTBFactory {
    /**
     * Branches are compared by string equality from top to bottom, so the first equal constant
     * wins, and a value that differs only in letter case does not match.
     */
    fun buildPrintManager(printerType: String): Print? {
        return when (printerType) {
            PrinterType().EPSON -> EPSONLANPrinter(PrintTypes().CHANGETABLE)
            PrinterType().LAN -> LANPrinter(PrintTypes().CHANGETABLE)
            PrinterType().STAR -> STARTPrinter(PrintTypes().CHANGETABLE)
            PrinterType().WIFI -> WIFIPrinter(PrintTypes().CHANGETABLE)
            PrinterType().IMIN -> IMINPrinter(PrintTypes().CHANGETABLE)
            else -> {
                // Any unrecognised printer type returns null, so callers must check the result
                // before printing.
                null
            }
        }
    }
}
