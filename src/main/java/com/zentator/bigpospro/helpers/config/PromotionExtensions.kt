/*
 * Copies each order item into a new HashMap, drops items flagged isOnlyPromotion, and strips the
 * promotion keys from the kept copies. The input list and its maps stay unmodified.
 */
package com.zentator.bigpospro.helpers.config

fun <V> ArrayList<HashMap<String, V>>.removePromotionData(): ArrayList<HashMap<String, V>> {
    val list = arrayListOf<HashMap<String, V>>()
    this.forEach { orderItem ->
        val newItem = HashMap(orderItem)
        val isOnlyPromotion = checkBoolean(newItem["isOnlyPromotion"])
        if (!isOnlyPromotion) {
            newItem.remove("promotionData")
            newItem.remove("req_promotionData")
            newItem.remove("apply_qty")
            newItem.remove("req_qty")
            newItem.remove("isAddPromtion")
            newItem.remove("notShowPromotion")
            list.add(newItem)
        }
    }
    return list
}
