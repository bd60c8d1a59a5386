/*
 * Chooses a print manager for guest-check printing from the printer type string, giving each known
 * PrinterType its printer class constructed with PrintTypes().GUESTCHECK.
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
 * Print for Guest Check
 * @return Type of Print Manager
 */
class GuestCheckFactory {
    /**
     * The when tests each constant in order with string equality, so the match is case-sensitive
     * and the first equal branch is used.
     */
    fun buildPrintManager(printerType: String): Print? {
        return when (printerType) {
            PrinterType().EPSON -> EPSONLANPrinter(PrintTypes().GUESTCHECK)
            PrinterType().LAN -> LANPrinter(PrintTypes().GUESTCHECK)
            PrinterType().STAR -> STARTPrinter(PrintTypes().GUESTCHECK)
            PrinterType().WIFI -> WIFIPrinter(PrintTypes().GUESTCHECK)
            PrinterType().IMIN -> IMINPrinter(PrintTypes().GUESTCHECK)
            else -> {
                // An unknown type returns null rather than a default printer, so callers need a
                // null check.
                null
            }
        }
    }
}
