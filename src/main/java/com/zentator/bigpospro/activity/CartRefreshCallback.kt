/*
 * Applies a cart refresh result: the incoming map is merged into the activity's full cart detail,
 * and the footer is redrawn from its "cartDic" and "CartDetail" entries with the "FooterRefresh"
 * tag.
 */
package com.zentator.bigpospro.activity

import com.zentator.bigpospro.helpers.config.checkArrayList
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.setupCustomerData
import com.zentator.bigpospro.helpers.config.setupTableDic

class CartRefreshCallback(private val activity: ChangeAmountActivity) : (HashMap<String, Any>) -> Unit {
    override fun invoke(it: HashMap<String, Any>) {
        activity.fullCartDetail = it.setupTableDic(activity.fullCartDetail)
        // Runs after the merge above, so customer data is derived from the merged detail rather
        // than from the raw result.
        activity.customerDetail = activity.fullCartDetail.setupCustomerData(activity.customerDetail)

        activity.setCartData(
            it["cartDic"].checkHashMap(),
            it["CartDetail"].checkArrayList(),
            false,
            mainScreenTag = "FooterRefresh"
        )
    }
}
