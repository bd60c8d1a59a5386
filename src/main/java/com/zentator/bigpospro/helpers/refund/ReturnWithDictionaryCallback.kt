/*
 * Forwards each received map to an optional wrapped callback, dropping the incoming tag so the
 * interface's default tag is used.
 */
package com.zentator.bigpospro.helpers.refund

import com.zentator.bigpospro.interfaces.RefreshWithDictionary

class ReturnWithDictionaryCallback(private val returnWithDictionary: RefreshWithDictionary?) :
    RefreshWithDictionary {
    override fun onValuesReceive(tag: String,dataDic: HashMap<String, Any?>) {
        returnWithDictionary?.onValuesReceive(dataDic = dataDic)
    }
}
