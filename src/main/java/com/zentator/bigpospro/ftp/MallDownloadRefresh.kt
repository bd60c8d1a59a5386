package com.zentator.bigpospro.ftp

import com.zentator.bigpospro.interfaces.RefreshWithDictionary

/**
 * Forwards the download result to the caller's listener.
 */
class MallDownloadRefresh(
    private val refresh: RefreshWithDictionary
) : RefreshWithDictionary {
    /**
     * Passes the tag and result map through unchanged.
     */
    override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {
        this.refresh.onValuesReceive(tag, dataDic)
    }
}
