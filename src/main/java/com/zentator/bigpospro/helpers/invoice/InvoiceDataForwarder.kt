/*
 * Passes each result on to refreshLocal with the same tag, replacing the dictionary with its
 * nested "Data" map as read by checkHashMap.
 */
package com.zentator.bigpospro.helpers.invoice

import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.interfaces.RefreshWithDictionary

class InvoiceDataForwarder(
    private val refreshLocal: RefreshWithDictionary?
) : RefreshWithDictionary {
    override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {
        refreshLocal?.onValuesReceive(tag, checkHashMap(dataDic["Data"]))
    }
}
