/*
 * Function object that takes a result map and ignores it.
 */
package com.zentator.bigpospro.http.rmapi

internal object RmMerchantScanPaymentCallback : (HashMap<String, Any?>) -> Unit {
    override fun invoke(it: HashMap<String, Any?>) {

    }
}
