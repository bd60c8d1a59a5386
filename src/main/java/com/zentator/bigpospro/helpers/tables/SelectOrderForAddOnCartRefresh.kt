/*
 * Forwards every received tag and dictionary unchanged to the wrapped listener, and silently does
 * nothing when that listener is null.
 */
package com.zentator.bigpospro.helpers.tables

import com.zentator.bigpospro.interfaces.RefreshWithDictionary

class SelectOrderForAddOnCartRefresh(private val refreshWithDictionary:RefreshWithDictionary?):RefreshWithDictionary {
    override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {

        if (refreshWithDictionary != null){
            refreshWithDictionary.onValuesReceive(tag,dataDic)
        }
    }
}
