/*
 * Builds a print manager for shift reports from a printer type string, using the matching printer
 * class with PrintTypes().SHIFTREPORT, or null when the type is not recognised.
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
 * Print for ShiftReport
 * @return Type of Print Manager
 */
class ShiftReportFactory {
    /**
     * Constants are checked in order with exact, case-sensitive string equality, so the first
     * equal branch wins.
     */
    fun buildPrintManager(model: String): Print? {
        return when (model) {
            PrinterType().EPSON -> EPSONLANPrinter(PrintTypes().SHIFTREPORT)
            PrinterType().LAN -> LANPrinter(PrintTypes().SHIFTREPORT)
            PrinterType().STAR -> STARTPrinter(PrintTypes().SHIFTREPORT)
            PrinterType().WIFI -> WIFIPrinter(PrintTypes().SHIFTREPORT)
            PrinterType().IMIN -> IMINPrinter(PrintTypes().SHIFTREPORT)
            else -> {
                // Callers must handle null, which is returned for every unmatched model string.
                null
            }
        }
    }
}
