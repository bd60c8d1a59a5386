/*
 * Callback with a position, a variation map and an optional sold-out map.
 */
package com.zentator.bigpospro.interfaces

interface OnClickVariation {
    fun onValuesReceive(position: Int, productvariation: HashMap<String, Any?>,soldoutProductvariation: HashMap<String, Any?>  = HashMap());
}
