/*
 * Picks a print manager for QR code printing from a printer type string; each recognised
 * PrinterType yields its printer class built with PrintTypes().PRINTQRCODE.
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
 * Print for QR
 * @return Type of Print Manager
 */
class QRFactory {
    /**
     * The model is matched against the constants top to bottom with case-sensitive string
     * equality, so the first equal branch decides the printer class.
     */
    fun buildPrintManager(model: String): Print? {
        return when (model) {
            PrinterType().EPSON -> EPSONLANPrinter(PrintTypes().PRINTQRCODE)
            PrinterType().LAN -> LANPrinter(PrintTypes().PRINTQRCODE)
            PrinterType().STAR -> STARTPrinter(PrintTypes().PRINTQRCODE)
            PrinterType().WIFI -> WIFIPrinter(PrintTypes().PRINTQRCODE)
            PrinterType().IMIN -> IMINPrinter(PrintTypes().PRINTQRCODE)
            else -> {
                // Any other string returns null, and callers must check for that before printing a
                // QR code.
                null
            }
        }
    }
}
