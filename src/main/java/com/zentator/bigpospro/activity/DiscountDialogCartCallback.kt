/*
 * Takes the cart data returned by a discount dialog and pushes its footer and product list into
 * the activity's cart via setCartData. For a discount that is not for the full order, it first
 * replaces the activity's out-of-stock list with the one in the result. A full-order result
 * refreshes with the "FooterRefresh" tag; any other result uses "FullRefresh".
 */
package com.zentator.bigpospro.activity

import com.zentator.bigpospro.helpers.config.getCartFooterDic
import com.zentator.bigpospro.helpers.config.getCartProductsArr
import com.zentator.bigpospro.helpers.config.getOutOfStockProductArr

class DiscountDialogCartCallback(private val isFullOrder: Boolean, private val activity: ChangeAmountActivity): (HashMap<String, Any?>) -> Unit {

    override fun invoke(cartData: HashMap<String, Any?>) {
        if (!isFullOrder) {
            // Clearing before addAll replaces the list rather than appending to it, so repeated
            // callbacks do not duplicate entries.
            activity.outOfStockProdList.clear()
            activity.outOfStockProdList.addAll(getOutOfStockProductArr(cartData) as ArrayList<HashMap<String, Any>>)
        }
        activity.setCartData(getCartFooterDic(cartData), getCartProductsArr(cartData), true, mainScreenTag = if (isFullOrder) "FooterRefresh" else "FullRefresh")
    }
}
