package com.zentator.bigpospro.interfaces

/**
 * Passes the cart list and its totals for the item at position.
 */
interface OnAddToCart {
    fun onValuesReceive(position: Int, cartdata: ArrayList<HashMap<String, Any?>>, carttotaldetail: HashMap<String, Any?>,printername:String,printerip:String)
}
