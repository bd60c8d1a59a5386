package com.zentator.bigpospro.printerfactory.enums

/**
 * The printer families the factories build for, spelled as the printers table's type column.
 */
class PrinterType {
    val EPSON: String = "EPSON"
    val LAN: String = "ESC/POS"
    val STAR: String = "STAR_ESC/POS"
    val WIFI: String = "WIFI"
    val IMIN: String = "IMIN"
}
