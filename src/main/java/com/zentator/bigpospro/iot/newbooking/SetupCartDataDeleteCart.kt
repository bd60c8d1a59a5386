/*
 * Clears the fragment's cart data, passing false, only when the map's isDelteCart entry passes
 * checkBoolean; otherwise nothing happens.
 */
package com.zentator.bigpospro.iot.newbooking

import com.zentator.bigpospro.helpers.config.checkBoolean

internal class SetupCartDataDeleteCart(
    private val fragment: CartConfigurationFragment
) : Function1<HashMap<String, Any?>, Unit> {

    override fun invoke(params: HashMap<String, Any?>) {
        if (params["isDelteCart"].checkBoolean()) {
            fragment.clearCartData(false)
        }
    }
}
