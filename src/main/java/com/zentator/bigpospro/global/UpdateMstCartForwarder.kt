/*
 * Passes each tag and dictionary unchanged to refreshLocal, and does nothing when refreshLocal is
 * null.
 */
package com.zentator.bigpospro.global

import com.zentator.bigpospro.interfaces.RefreshWithDictionary

private class UpdateMstCartForwarder(
    private val refreshLocal: RefreshWithDictionary?
) : RefreshWithDictionary {
    override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {
        refreshLocal?.onValuesReceive(tag, dataDic)
    }
}
