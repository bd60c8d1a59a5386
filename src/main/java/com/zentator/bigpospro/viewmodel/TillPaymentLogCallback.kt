/*
 * Supplies a callback for the payment log manager that ignores whatever map it receives.
 */
package com.zentator.bigpospro.viewmodel

object TillPaymentLogCallback : (HashMap<String, Any?>) -> Unit {
    override fun invoke(it: HashMap<String, Any?>) {
    }

}
