/*
 * Empty callback object that ignores the map passed to invoke.
 */
package com.zentator.bigpospro.http.rmapi

 object CheckRmPaymentStatusCallback : CallBack {
     override fun invoke(it: HashMap<String, Any?>) {

    }
}
