/*
 * A no-op function value that takes a string-keyed map and ignores it.
 */
package com.zentator.bigpospro.http.rmapi

val CancelPaymentDictionaryCallback: (HashMap<String, Any>) -> Unit = {}
