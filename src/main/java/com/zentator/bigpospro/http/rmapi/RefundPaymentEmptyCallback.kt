/*
 * An empty callback that accepts a result map and does nothing with it.
 */
package com.zentator.bigpospro.http.rmapi

val RefundPaymentEmptyCallback:(HashMap<String,Any>) -> Unit = { }
