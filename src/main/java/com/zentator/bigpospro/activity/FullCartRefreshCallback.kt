/*
 * Rebuilds the whole cart from a full cart result, then redraws it with the footer taken from that
 * same result.
 */
package com.zentator.bigpospro.activity

import com.zentator.bigpospro.helpers.config.getCartFooterDic

/**
 * 풀 장바구니 갱신 콜백
 */
class FullCartRefreshCallback(private val activity: ChangeAmountActivity) : (HashMap<String, Any>) -> Unit {
    override fun invoke(cartData: HashMap<String, Any>) {
        // Passes a shallow copy so setupCartWithFullDetails cannot change the caller's map.
        activity.setupCartWithFullDetails(HashMap(cartData), true)
        activity.setCartData(
            cartData.getCartFooterDic(),
            activity.cartList,
            true,
            mainScreenTag = "FullRefresh"
        )
    }
}
