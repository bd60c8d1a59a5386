package com.zentator.bigpospro.fragment.payment

// Default click callback that ignores the result.
object EmptyResultHandler : (HashMap<String, Any>) -> Unit {

    /**
     * Never reads or changes the map it receives.
     */
    override operator fun invoke(it: HashMap<String, Any>) {
    }
}
