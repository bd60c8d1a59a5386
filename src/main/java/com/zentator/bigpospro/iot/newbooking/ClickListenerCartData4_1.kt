/*
 * Relays each parameter map to sharedModel.setUpCartData, looking up sharedModel at invoke time.
 */
package com.zentator.bigpospro.iot.newbooking

internal class ClickListenerCartData4_1(
    private val fragment: CartConfigurationFragment
) : Function1<HashMap<String, Any?>, Unit> {

    override fun invoke(it: HashMap<String, Any?>) {
        fragment.sharedModel.setUpCartData(it)
    }
}
