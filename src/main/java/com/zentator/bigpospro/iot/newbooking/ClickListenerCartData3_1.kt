/*
 * Passes each parameter map unchanged to setUpCartData on the fragment's shared model.
 */
package com.zentator.bigpospro.iot.newbooking

internal class ClickListenerCartData3_1(
    private val fragment: CartConfigurationFragment
) : Function1<HashMap<String, Any?>, Unit> {

    override fun invoke(it: HashMap<String, Any?>) {
        fragment.sharedModel.setUpCartData(it)
    }
}
