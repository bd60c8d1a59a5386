/*
 * Callback passing cart rows together with the cart totals map.
 */
package com.zentator.bigpospro.interfaces

interface OnClickExpressCheckout {
    fun onExpresscheckoutvlaueReceive( cartdata: ArrayList<HashMap<String, Any?>>, carttotaldetail: HashMap<String, Any?>)
}
