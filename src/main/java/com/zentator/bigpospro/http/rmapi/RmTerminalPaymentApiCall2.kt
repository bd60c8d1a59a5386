/*
 * Declares a callback taking a result map; its body does nothing.
 */
package com.zentator.bigpospro.http.rmapi

import java.util.HashMap

val RmTerminalPaymentApiCall2Callback: (HashMap<String, Any?>) -> Unit = { it ->
}
