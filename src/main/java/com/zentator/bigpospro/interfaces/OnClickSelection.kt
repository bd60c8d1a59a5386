/*
 * Callback passing a position and a list of selection maps.
 */
package com.zentator.bigpospro.interfaces

interface OnClickSelection {
    fun onValuesReceive(position: Int, selection : ArrayList<HashMap<String, Any?>>);
}
