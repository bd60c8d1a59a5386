/*
 * Passes each parameter map unchanged to setUpCartData on the fragment's sharedModel, read per
 * call.
 */
package com.zentator.bigpospro.iot.newbooking

internal class TabAdapterCartData2_1(
        private val fragment: CartConfigurationFragment
) : Function1<HashMap<String, Any?>, Unit> {

    override fun invoke(params: HashMap<String, Any?>) {
        fragment.sharedModel.setUpCartData(params)
    }
}
