/*
 * Passes each dictionary to refreshLocal, if set, dropping the incoming tag so the interface's
 * default tag is used.
 */
package com.zentator.bigpospro.global

import com.zentator.bigpospro.interfaces.RefreshWithDictionary

private class MstCartDataSetupForwarder(
    private val refreshLocal: RefreshWithDictionary?
) : RefreshWithDictionary {
    override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {
        refreshLocal?.onValuesReceive(dataDic = dataDic)
    }
}
