/*
 * A private singleton function that takes a map and does nothing.
 */
package com.zentator.bigpospro.http.rmapi

private object RmTerminalPaymentRefundLambda5 : (HashMap<String, Any?>) -> Unit {
    override fun invoke(it: HashMap<String, Any?>) {

    }
}
