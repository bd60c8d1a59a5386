/*
 * Converts a printer settings map into PrinterSettings, using the same field order and defaults as
 * StarPrinterConfig.settings. It accepts a read-only Map with nullable values, so callers holding
 * a Map<String, Any?> need no HashMap.
 */
package com.zentator.bigpospro.printerconfig.star

import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.model.PrinterSettings

object StarPrinterFun {

    fun settings(settingData: Map<String, Any?>): PrinterSettings {
        val setting = PrinterSettings(
            checkString(settingData["modelIndex"], "0"),
            checkString(settingData["portName"], ""),
            checkString(settingData["portSettings"], ""),
            checkString(settingData["macAddress"], ""),
            checkString(settingData["emulation"], ""),
            checkString(settingData["modelName"], ""),
            settingData["cashDrawerOpenActiveHigh"] as? Boolean ?: false,
            checkString(settingData["paperSize"], "")
        )
        return setting
    }
}
