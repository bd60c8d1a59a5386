package com.zentator.bigpospro.interfaces

import android.view.View

/**
 * Passes the cart list and its totals for the item at position.
 */
interface OnAddToCart {
    fun onValuesReceive(position: Int, cartdata: ArrayList<HashMap<String, Any?>>, carttotaldetail: HashMap<String, Any?>,printername:String,printerip:String)

    /**
     * Takes the result of a service or take-away charge change, {"dic": {"CartData": ...}}, and
     * passes its cart list and totals on like the other cart updates.
     */
    @Suppress("UNCHECKED_CAST")
    fun onAdd(view: View, data: HashMap<String, Any?>) {
        val cartData = (data["dic"] as? HashMap<String, Any?>)?.get("CartData") as? HashMap<String, Any?> ?: hashMapOf()
        onValuesReceive(
            0,
            cartData["CartDetail"] as? ArrayList<HashMap<String, Any?>> ?: arrayListOf(),
            cartData["cartDic"] as? HashMap<String, Any?> ?: hashMapOf(),
            "",
            ""
        )
    }
}
