/*
 * Redraws the cart from a map received after a staff change, first folding that map into
 * fullCartDetail and CustomerDetail.
 */
package com.zentator.bigpospro.activity

import com.zentator.bigpospro.helpers.config.checkArrayList
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.setupCustomerData
import com.zentator.bigpospro.helpers.config.setupTableDic

internal class StaffChangeCallback(
    private val activity: DashBoardActivity,
) : Function1<HashMap<String, Any?>, kotlin.Unit> {
    /**
     * Unlike CartSummaryRefreshCallback, the cart lines come from the received "CartDetail" list
     * rather than tempCartList.
     */
    override fun invoke(cartFullDetails: HashMap<String, Any?>) {
        // These two assignments must stay in this order: setupCustomerData reads fullCartDetail,
        // so it has to see the merged table data before setCartData shows the cart.
        activity.fullCartDetail = setupTableDic(cartFullDetails, activity.fullCartDetail)
        activity.CustomerDetail = setupCustomerData(activity.fullCartDetail, activity.CustomerDetail)
        activity.setCartData(
            checkHashMap(cartFullDetails["cartDic"]),
            checkArrayList(cartFullDetails["CartDetail"]),
            false,
        )
    }
}
