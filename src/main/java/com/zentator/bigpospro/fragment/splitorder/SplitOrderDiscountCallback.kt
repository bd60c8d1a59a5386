/*
 * Copies the discount type, amount and remark from the returned cart's "cartDic" into the
 * fragment's orderDiscount as strings, then refreshes the footer.
 */
package com.zentator.bigpospro.fragment.splitorder

import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString

class SplitOrderDiscountCallback(private val fragment: SplitOrderDialogFragment) :
    ((HashMap<String, Any?>) -> Unit) {
    override fun invoke(cartData: HashMap<String, Any?>) {
        val cartDic = checkHashMap(cartData["cartDic"])
        fragment.orderDiscount["discount_type"] = checkString(cartDic["discount_type"])
        fragment.orderDiscount["discount"] = checkString(cartDic["discount"])
        fragment.orderDiscount["remark"] = checkString(cartDic["remark"])
        fragment.updateFooterArr()
    }
}
