/*
 * Callback carrying a position and a list of addon maps.
 */
package com.zentator.bigpospro.interfaces

interface OnClickAddOn {
    fun onValuesReceive(position: Int, addon : ArrayList<HashMap<String, Any?>>);
}
