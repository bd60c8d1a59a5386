package com.zentator.bigpospro.printerfactory.PrintModels

/**
 * A kitchen order printed on several area printers, one after another.
 */
class MultiAreaModel {
    var isMultiArea: Boolean = false
    /**
     * Addresses of the area printers still to print, in order.
     */
    val printerIPs: MutableList<String> = ArrayList()
}
