/*
 * Callback with a position; the tab and type strings are optional.
 */
package com.zentator.bigpospro.interfaces

interface OnClickRefresh {
    fun onValuesReceive(position: Int, currentTab : String = "", type: String = "");
}
