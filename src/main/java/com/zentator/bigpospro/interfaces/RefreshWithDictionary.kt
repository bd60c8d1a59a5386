/*
 * Callback passing one data map with an optional type string.
 */
package com.zentator.bigpospro.interfaces

interface RefreshWithDictionary {
    fun onValuesReceive(type: String = "",dataDic: HashMap<String, Any?>)
}
