/*
 * Holds three mutable, non-null strings used for a QR print.
 */
package com.zentator.bigpospro.printerfactory.PrintModels

class QRModel {
    var qrString: String = ""
    var strPrint: String = ""
    var businessName: String = ""
}
