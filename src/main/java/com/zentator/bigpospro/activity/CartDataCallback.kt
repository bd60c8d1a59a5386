/*
 * Applies a cart payload to the dashboard: table details are merged first, customer details are
 * then derived from them, and the footer and product rows are loaded into the cart.
 */
package com.zentator.bigpospro.activity

import com.zentator.bigpospro.helpers.config.getCartFooterDic
import com.zentator.bigpospro.helpers.config.getCartProductsArr
import com.zentator.bigpospro.helpers.config.setupCustomerData
import com.zentator.bigpospro.helpers.config.setupTableDic

class CartDataCallback(private val activity: DashBoardActivity) : (HashMap<String, Any?>) -> Unit {
    override fun invoke(cartData: HashMap<String, Any?>) {
        activity.fullCartDetail = setupTableDic(cartData, activity.fullCartDetail)
        // Must follow the table merge, since it reads the updated fullCartDetail.
        activity.CustomerDetail = setupCustomerData(activity.fullCartDetail, activity.CustomerDetail)
        if (activity.productAdapter != null) {
            activity.productAdapter!!.notifyDataSetChanged()
        }
        activity.isShowCustomer(true)
        activity.setCartData(getCartFooterDic(cartData), getCartProductsArr(cartData), true)
    }
}
