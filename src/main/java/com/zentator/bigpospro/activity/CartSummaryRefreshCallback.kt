/*
 * Redraws the cart after a summary change. The received map is merged into fullCartDetail and
 * CustomerDetail is rebuilt from it; setCartData then gets the map's "cartDic" with the activity's
 * current tempCartList rather than any lines from the map.
 */
package com.zentator.bigpospro.activity

import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.setupCustomerData
import com.zentator.bigpospro.helpers.config.setupTableDic

internal class CartSummaryRefreshCallback(
    private val activity: DashBoardActivity,
) : Function1<HashMap<String, Any?>, kotlin.Unit> {
    override fun invoke(it: HashMap<String, Any?>) {
        activity.fullCartDetail = setupTableDic(it, activity.fullCartDetail)
        activity.CustomerDetail = setupCustomerData(activity.fullCartDetail, activity.CustomerDetail)
        val cartDic = checkHashMap(it["cartDic"])
        activity.setCartData(cartDic, activity.tempCartList, false)
    }
}
