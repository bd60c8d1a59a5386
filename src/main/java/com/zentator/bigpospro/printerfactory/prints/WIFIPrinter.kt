package com.zentator.bigpospro.printerfactory.prints

import com.zentator.bigpospro.printerfactory.enums.PrinterType

/**
 * A Wi-Fi printer is a network printer on the same raw TCP port, so it prints as a LAN printer.
 */
class WIFIPrinter(printTypes: String? = null) : LANPrinter(printTypes, PrinterType().WIFI)
