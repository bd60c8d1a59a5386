/*
 * Relays every received parameter map, unaltered, to setUpCartData on the fragment's shared model.
 */
package com.zentator.bigpospro.iot.newbooking

internal class TabAdapterCartDataTwo(
        private val fragment: CartConfigurationFragment
) : Function1<HashMap<String, Any?>, Unit> {

    override fun invoke(params: HashMap<String, Any?>) {
        fragment.sharedModel.setUpCartData(params)
    }
}
