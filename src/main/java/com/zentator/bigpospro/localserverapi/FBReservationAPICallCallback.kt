package com.zentator.bigpospro.localserverapi

/**
 * Result handler that does nothing; any map it is given is dropped.
 */
internal object FBReservationAPICallCallback : (HashMap<String, Any>) -> Unit {
    override fun invoke(data: HashMap<String, Any>) {
        // Default result handler; ignores the result
    }
}
