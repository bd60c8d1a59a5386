/*
 * Passes each dictionary to refreshLocal, if set, always with an empty tag in place of the
 * incoming one.
 */
package com.zentator.bigpospro.global

import com.zentator.bigpospro.interfaces.RefreshWithDictionary

private class UpdateMstCartEmptyTagForwarder(
    private val refreshLocal: RefreshWithDictionary?
) : RefreshWithDictionary {
    override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {
        refreshLocal?.onValuesReceive("", dataDic)
    }
}
