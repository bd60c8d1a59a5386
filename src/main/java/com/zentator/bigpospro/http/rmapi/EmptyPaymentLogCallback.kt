package com.zentator.bigpospro.http.rmapi

import java.util.HashMap

/**
 * For log writes whose result the caller doesn't need; one shared instance.
 */
internal object EmptyPaymentLogCallback : (HashMap<String, Any?>) -> Unit {
    override fun invoke(response: HashMap<String, Any?>) {
        // The stored log entry needs no further handling
    }
}
