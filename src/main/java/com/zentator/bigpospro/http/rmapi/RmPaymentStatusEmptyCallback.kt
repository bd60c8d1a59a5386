/*
 * A do-nothing callback that accepts a result map and ignores it.
 */
package com.zentator.bigpospro.http.rmapi

import java.util.HashMap

internal val RmPaymentStatusEmptyCallback: (HashMap<String, Any?>) -> Unit = {}
