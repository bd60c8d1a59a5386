/*
 * Ignores its Boolean argument and sends the fragment's current tempCartDetails, customerDetail
 * and tempCartList to the RefreshAdsScreen singleton, tagged "add".
 */
package com.zentator.bigpospro.iot.newbooking

import com.zentator.bigpospro.interfaces.refreshmodel.RefreshAdsScreen

internal class SetupCartDataRefresh(
    private val fragment: CartConfigurationFragment
) : Function1<Boolean, Unit> {

    override fun invoke(value: Boolean) {
        RefreshAdsScreen.getInstance()
            .notifyCartData(fragment.tempCartDetails, fragment.customerDetail, fragment.tempCartList, "add")
    }
}
