/*
 * Packs cart data into the map that PromtoionApplyToItem.ApplyPromotiononProduct reads, then
 * returns that call's promotion_data list. Both methods read the same cartFullData keys: cartDic,
 * CartDetail, settingData and CustomerData. They differ only in which candidate list they pass as
 * tempPromotionData and in the isFullOrder flag. The input keys orderpromotionData and
 * itempromotionData are the keys GetPromotionData.getData puts in its result.
 */
package com.zentator.bigpospro.helpers.promotion

import com.zentator.bigpospro.helpers.config.anyDouble
import com.zentator.bigpospro.helpers.config.checkArrayList
import com.zentator.bigpospro.helpers.config.checkHashMap

class CheckPromotionApply {
    fun fullOrderPromotion(dataDic: HashMap<String, Any?>): ArrayList<HashMap<String, Any?>> {
        val cartFullData = dataDic["cartFullData"].checkHashMap()
        val cartDic = cartFullData["cartDic"].checkHashMap()
        val cartArray = cartFullData["CartDetail"].checkArrayList()
        val tempTaxList = cartFullData["settingData"].checkHashMap()
        val subtotalAmount = cartDic["sub_total"]
        // sub_total is converted to a Double with anyDouble and forwarded under the key
        // OrderAomount, spelled exactly as the apply code reads it.
        val orderMount = subtotalAmount.anyDouble()
        val customerData = cartFullData["CustomerData"].checkHashMap()
        val orderpromotionData = dataDic["orderpromotionData"].checkArrayList()

        var obj = HashMap<String, Any?>()
        // Only CartDetail and CustomerData are forwarded as cartData; the rest of cartDic is not
        // passed on.
        obj["cartData"] = hashMapOf("CartDetail" to cartArray, "CustomerData" to customerData)
        obj["OrderAomount"] = orderMount
        obj["tempPromotionData"] = orderpromotionData
        obj["settingData"] = tempTaxList
        // isFullOrder true is the only flag that differs from itemPromotion, which sets it false.
        obj["isFullOrder"] = true
        obj["isSpliteOrder"] = false
        obj["isCheckPromotion"] = true

        // obj is replaced by the map the apply call returns, and the result is read from that
        // map's promotion_data key.
        obj = PromtoionApplyToItem().ApplyPromotiononProduct(obj)
        return obj["promotion_data"].checkArrayList()
    }

    fun itemPromotion(dataDic: HashMap<String, Any?>): ArrayList<HashMap<String, Any?>> {
        val cartFullData = dataDic["cartFullData"].checkHashMap()
        val cartDic = cartFullData["cartDic"].checkHashMap()
        val cartArray = cartFullData["CartDetail"].checkArrayList()
        val tempTaxList = cartFullData["settingData"].checkHashMap()
        val customerData = cartFullData["CustomerData"].checkHashMap()
        val itempromotionData = dataDic["itempromotionData"].checkArrayList()
        val orderMount = cartDic["sub_total"].anyDouble()

        var obj = HashMap<String, Any?>()
        obj["cartData"] = hashMapOf("CartDetail" to cartArray, "CustomerData" to customerData)
        obj["OrderAomount"] = orderMount
        obj["tempPromotionData"] = itempromotionData
        obj["settingData"] = tempTaxList
        obj["isFullOrder"] = false
        obj["isSpliteOrder"] = false
        obj["isCheckPromotion"] = true

        obj = PromtoionApplyToItem().ApplyPromotiononProduct(obj)
        return obj["promotion_data"].checkArrayList()
    }
}
