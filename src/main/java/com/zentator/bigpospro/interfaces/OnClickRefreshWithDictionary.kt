/*
 * Callback with a position, a data map and an optional string.
 */
package com.zentator.bigpospro.interfaces

interface OnClickRefreshWithDictionary {
    fun onValuesReceive(position: Int, dic_data: HashMap<String, Any?>, value: String = "");
}
