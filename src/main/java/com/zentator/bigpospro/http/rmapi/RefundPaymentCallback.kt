/*
 * Function object that accepts a result map and does nothing with it.
 */
package com.zentator.bigpospro.http.rmapi

internal object RefundPaymentCallback : (HashMap<String, Any?>) -> Unit {
    override fun invoke(it: HashMap<String, Any?>) {

    }
}
