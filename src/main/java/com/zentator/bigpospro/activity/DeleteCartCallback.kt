/*
 * Once the result's isDelteCart flag is true, clears the cart with an empty footer and product
 * list and forces a product refresh.
 */
package com.zentator.bigpospro.activity

import com.zentator.bigpospro.helpers.config.checkBoolean

class DeleteCartCallback(private val activity: DashBoardActivity) : (HashMap<String, Any?>) -> Unit {
    override fun invoke(result: HashMap<String, Any?>) {
        if (checkBoolean(result["isDelteCart"])) {
            activity.setCartData(HashMap(), ArrayList(), true, false)
            activity.setRefreshProduct("change")
        }
    }
}
