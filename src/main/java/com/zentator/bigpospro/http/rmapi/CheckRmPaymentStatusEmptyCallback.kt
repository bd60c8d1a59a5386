/*
 * An empty callback that accepts a result map and ignores it.
 */
package com.zentator.bigpospro.http.rmapi

val CheckRmPaymentStatusEmptyCallback:(HashMap<String,Any>) -> Unit = { }
