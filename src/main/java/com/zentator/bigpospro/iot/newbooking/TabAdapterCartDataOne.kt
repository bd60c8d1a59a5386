/*
 * Hands each parameter map to sharedModel.setUpCartData, looking up sharedModel from the fragment
 * each time.
 */
package com.zentator.bigpospro.iot.newbooking

internal class TabAdapterCartDataOne(
        private val fragment: CartConfigurationFragment
) : Function1<HashMap<String, Any?>, Unit> {

    override fun invoke(params: HashMap<String, Any?>) {
        fragment.sharedModel.setUpCartData(params)
    }
}
