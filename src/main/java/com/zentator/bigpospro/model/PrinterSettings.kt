package com.zentator.bigpospro.model

/**
 * A Star printer's stored settings. modelIndex is the model's index as a string, parsed when the
 * emulation is looked up.
 */
class PrinterSettings(
    val modelIndex: String,
    val portName: String,
    val portSettings: String,
    val macAddress: String,
    val emulation: String,
    val modelName: String,
    val cashDrawerOpenActiveHigh: Boolean,
    val paperSize: String
)
