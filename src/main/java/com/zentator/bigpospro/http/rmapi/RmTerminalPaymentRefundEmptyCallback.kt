/*
 * Holds a no-op callback that takes a result map and ignores it.
 */
package com.zentator.bigpospro.http.rmapi

val RmTerminalPaymentRefundEmptyCallback: (HashMap<String, Any?>) -> Unit = {}
