package com.zentator.bigpospro.ftp

import com.zentator.bigpospro.interfaces.RefreshWithDictionary

/**
 * Forwards the save-to-disk result to the caller's listener.
 */
class MallSaveToDiskRefresh(
    private val refresh: RefreshWithDictionary
) : RefreshWithDictionary {
    /**
     * Passes the tag and result map through unchanged.
     */
    override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {
        this.refresh.onValuesReceive(tag, dataDic)
    }
}
