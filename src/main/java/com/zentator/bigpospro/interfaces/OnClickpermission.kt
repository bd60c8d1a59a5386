/*
 * Callback for a user map, approval string, selected cart item, cart rows, totals, layout type and
 * table order id; every parameter is optional.
 */
package com.zentator.bigpospro.interfaces

interface OnClickpermission {
    fun onValuesReceive(userdic: HashMap<String, Any?>  = HashMap()
                        , isapprove: kotlin.String = "", selectedcartitem: HashMap<String, Any?>  = HashMap()
                        , cartdata: ArrayList<HashMap<String, Any?>> = arrayListOf()
                        , carttotaldetail: HashMap<String, Any?>  = HashMap()
                        , layouttype : kotlin.String = "",table_order_id : kotlin.String = "");
}
