/*
 * Callback passing a list of maps with an optional tag.
 */
package com.zentator.bigpospro.interfaces

interface RefreshWithArrayList {
    fun onArrayDataReceived(tag: String = "",dataArray: ArrayList<HashMap<String, Any?>>)
}
