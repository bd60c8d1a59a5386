/*
 * Forwards each parameter map as is to the fragment's sharedModel through setUpCartData.
 */
package com.zentator.bigpospro.iot.newbooking

internal class ClickListenerCartData2_1(
    private val fragment: CartConfigurationFragment
) : Function1<HashMap<String, Any?>, Unit> {

    override fun invoke(it: HashMap<String, Any?>) {
        fragment.sharedModel.setUpCartData(it)
    }
}
