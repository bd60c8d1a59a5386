/*
 * Hands every received map to sharedModel.setUpCartData, reading sharedModel from the fragment per
 * call.
 */
package com.zentator.bigpospro.iot.newbooking

internal class ClickListenerCartData2_2(
    private val fragment: CartConfigurationFragment
) : Function1<HashMap<String, Any?>, Unit> {

    override fun invoke(it: HashMap<String, Any?>) {
        fragment.sharedModel.setUpCartData(it)
    }
}
