/*
 * Abstract base for printer managers. It records the printer type and print type strings, and each
 * subclass implements construct plus one method per document kind. Each of those methods returns
 * Any and takes a paper size that defaults to 1.
 */
package com.zentator.bigpospro.printerfactory

import android.content.Context

abstract class Print(printerType: String, printTypes : String?) {

    var printerType:String?
    var printTypee:String?

    init {
        this.printerType = printerType
        this.printTypee = printTypes
    }
    abstract fun construct(context: Context)

    abstract fun receiptPrint(paperSize: Int? = 1): Any

    abstract fun kitchenPrint(paperSize: Int? = 1): Any

    abstract fun printQRBLE(paperSize: Int? = 1): Any

    abstract fun ChangeTBPrint(paperSize: Int? = 1): Any

    abstract fun ShiftReport(paperSize: Int? = 1): Any

    abstract fun GuestCheck(paperSize: Int? = 1): Any

    override fun toString(): String {
        return "PrinterType - $printerType" +
                " PrintType in $printTypee"
    }

}
