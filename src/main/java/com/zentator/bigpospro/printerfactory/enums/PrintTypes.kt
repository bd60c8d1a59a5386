package com.zentator.bigpospro.printerfactory.enums

/**
 * What a job prints. GUESTCHECK and CHANGETABLE are the kitchen entry types (3 and 4) that the
 * models keep as Int, so they are compared with their toString().
 */
class PrintTypes {
    val INVOICERECEIPT: String = "InvoiceReceipt"
    val ORDERSHEET: String = "OrderSheet"
    val SHIFTREPORT: String = "ShiftReport"
    val PRINTQRCODE: String = "QrCodePrint"
    val GUESTCHECK: String = "3"
    val CHANGETABLE: String = "4"
}
