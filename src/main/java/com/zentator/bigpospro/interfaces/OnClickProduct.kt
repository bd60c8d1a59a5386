/*
 * Callback passing a position and a list of product maps.
 */
package com.zentator.bigpospro.interfaces

interface OnClickProduct {
    fun onValuesReceive(position: Int, product: ArrayList<HashMap<String, Any?>>);
}
