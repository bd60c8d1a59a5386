/*
 * Applies a staff cart refresh result the same way as a regular cart refresh, merging table
 * detail, rebuilding customer data and redrawing the footer, but tags the update
 * "FooterStaffRefresh".
 */
package com.zentator.bigpospro.activity

import com.zentator.bigpospro.helpers.config.checkArrayList
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.setupCustomerData
import com.zentator.bigpospro.helpers.config.setupTableDic

class StaffCartRefreshCallback(private val activity: ChangeAmountActivity) : (HashMap<String, Any>) -> Unit {
    override fun invoke(cartFullDetails: HashMap<String, Any>) {
        activity.fullCartDetail = cartFullDetails.setupTableDic(activity.fullCartDetail)
        // Runs after the merge above, so customer data is derived from the merged detail rather
        // than from the raw result.
        activity.customerDetail = activity.fullCartDetail.setupCustomerData(activity.customerDetail)

        activity.setCartData(
            cartFullDetails["cartDic"].checkHashMap(),
            cartFullDetails["CartDetail"].checkArrayList(),
            false,
            mainScreenTag = "FooterStaffRefresh"
        )
    }
}
