/*
 * Takes a cart result map and pushes it into ChangeAmountActivity, first as a full cart setup,
 * then as a data refresh.
 */
package com.zentator.bigpospro.activity

import com.zentator.bigpospro.helpers.config.checkArrayList
import com.zentator.bigpospro.helpers.config.checkHashMap

class CartResultLambda(
    private val activity: ChangeAmountActivity) : (HashMap<String, Any?>) -> Unit {
    override fun invoke(cartReuslt: HashMap<String, Any?>) {
        activity.setupCartWithFullDetails(cartReuslt, true)
        // Runs after the full setup, feeding the "cartDic" and "CartDetail" entries with the
        // "FooterRefresh" tag.
        activity.setCartData(
            cartReuslt["cartDic"].checkHashMap(),
            cartReuslt["CartDetail"].checkArrayList(),
            false, null, "FooterRefresh"
        )
    }
}
