/*
 * Relays each received parameter map unchanged to the fragment's optionMenuClicks handler.
 */
package com.zentator.bigpospro.iot.newbooking

internal class SetupCartDataOptionMenu(
    private val fragment: CartConfigurationFragment
) : Function1<HashMap<String, Any?>, Unit> {

    override fun invoke(params: HashMap<String, Any?>) {
        fragment.optionMenuClicks(params)
    }
}
