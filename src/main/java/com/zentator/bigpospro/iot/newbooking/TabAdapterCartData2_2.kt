/*
 * Forwards every received map as is to the fragment's sharedModel through setUpCartData.
 */
package com.zentator.bigpospro.iot.newbooking

internal class TabAdapterCartData2_2(
        private val fragment: CartConfigurationFragment
) : Function1<HashMap<String, Any?>, Unit> {

    override fun invoke(params: HashMap<String, Any?>) {
        fragment.sharedModel.setUpCartData(params)
    }
}
