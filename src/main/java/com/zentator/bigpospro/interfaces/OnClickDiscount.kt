/*
 * Callback passing a position together with one discount map.
 */
package com.zentator.bigpospro.interfaces

interface OnClickDiscount {
    fun onValuesReceive(position: Int, discount: HashMap<String, Any?>);
}
