/*
 * Refreshes customer data and the cart footer from a result map while leaving the cart item list
 * as it is.
 */
package com.zentator.bigpospro.activity

import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.setupCustomerData

// region 장바구니 UI 갱신 콜백들
/**
 * 간단 장바구니 갱신 콜백 (customerData 업데이트)
 */
class CustomerDataRefreshCallback(private val activity: ChangeAmountActivity) : (HashMap<String, Any>) -> Unit {
    override fun invoke(dataDic: HashMap<String, Any>) {
        activity.customerDetail = dataDic.setupCustomerData(activity.customerDetail)
        // Passes the activity's current cartList, since this result only supplies the "cartDic"
        // footer values.
        activity.setCartData(
            dataDic["cartDic"].checkHashMap(),
            activity.cartList,
            false,
            mainScreenTag = "FooterRefresh"
        )
    }
}
// endregion
