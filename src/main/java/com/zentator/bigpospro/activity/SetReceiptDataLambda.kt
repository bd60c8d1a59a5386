/*
 * Stores the received map as the activity's receipt data, cast unchecked to a map with non-null
 * values.
 */
package com.zentator.bigpospro.activity

class SetReceiptDataLambda(private val activity: TransactionActivity) : (HashMap<String, Any?>) -> Unit {
    override fun invoke(it: HashMap<String, Any?>) {
        @Suppress("UNCHECKED_CAST")
        activity.receiptData = it as HashMap<String, Any>
    }
}
