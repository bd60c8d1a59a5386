/*
 * Forwards every received map, unaltered, to the fragment's sharedModel via setUpCartData.
 */
package com.zentator.bigpospro.iot.newbooking

internal class ClickListenerCartData3_2(
    private val fragment: CartConfigurationFragment
) : Function1<HashMap<String, Any?>, Unit> {

    override fun invoke(it: HashMap<String, Any?>) {
        fragment.sharedModel.setUpCartData(it)
    }
}
