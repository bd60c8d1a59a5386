/*
 * Works out which cart items one promotion's apply-to rules cover and how many units of each it
 * claims. productsCheck walks the rules in order and, for each rule, the cart items from the
 * cheapest unit price up. An item matches by category, product id or tag, and units are summed
 * until a minimum is met and an optional maximum caps the total. Claims go through
 * PromotionConfig: checkThisItemAlready reports units already claimed on a cart line, and
 * dataAddOrUpdate records new ones. The result map returns this call's claims with their summed
 * price and quantity.
 */
package com.zentator.bigpospro.helpers.promotion

import com.zentator.bigpospro.helpers.config.anyDouble
import com.zentator.bigpospro.helpers.config.checkBoolean
import com.zentator.bigpospro.helpers.config.splitIgnoreEmpty
import com.zentator.bigpospro.helpers.config.checkArrayList
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.RoundingAny

class PromotionApplyTo {

    /**
     * Returns tempArr (this call's claims, each with cartid, qty and comma-joined types),
     * isMinQty, isForThisItem, totalPrice, TotalQty and price_arr_str. Worked case: min 2 and max
     * 3, where the cheapest match has 1 free unit and the next has 5. The first line is taken
     * whole because 1 is below 2. The second line hits the cap and takes 3 - 1 = 2 units, so
     * TotalQty is 3 and both loops stop.
     */
    fun productsCheck(dataDic: HashMap<String, Any?>): HashMap<String, Any?> {
        val isTaxInclusive = dataDic["isTaxInclusive"].checkBoolean()
        val applyTOArr = dataDic["applyTOArr"].checkArrayList()
        var cartArr = dataDic["cartArr"].checkArrayList()
        // Sorted ascending by product_price / product_qty, so the cheapest units are claimed
        // first.
        cartArr = PromotionConfig().arrStoreByPrice(cartArr, false)
        var applyto_min_qty = dataDic["applyto_min_qty"].anyDouble()
        // A zero minimum is treated as 1, so at least one unit must be claimed before isMinQty
        // becomes true.
        if (applyto_min_qty == 0.0)  applyto_min_qty = 1.0
        val applyto_max_qty = dataDic["applyto_max_qty"].anyDouble()
        val isSpliteOrder = dataDic["isSpliteOrder"].checkBoolean()
        // Holds the caller's earlier claims and is updated as units are claimed, so a later rule
        // matching the same line sees them. It is not returned; newTempArr holds only this call's
        // claims.
        var tempArr = ArrayList<HashMap<String, Any?>>()
        tempArr.addAll(dataDic["tempArr"].checkArrayList())
        val newTempArr = ArrayList<HashMap<String, Any?>>()
        var isMinQty = false
        var isForThisItem = false
        var totalPrice = 0.0
        var TotalQty = 0.0
        var price_arr_str = ""
        for (i in 0 until applyTOArr.size) {
            // Both flags are set together only when the maximum is reached, which ends all
            // matching.
            if (isMinQty && isForThisItem) break
            val dicX = applyTOArr[i].checkHashMap()
            val product_id = dicX["product_id"].checkString()
            val category_id = dicX["category_id"].checkString().splitIgnoreEmpty(",")
            val product_tag = dicX["product_tag"].checkString()
            for (j in 0 until cartArr.size) {
                if (isForThisItem && isMinQty) break
                val temp = cartArr[j].checkHashMap()
                // Split orders read tax from temp_tax_value. The tax is added to the unit price
                // only when prices are tax inclusive.
                val ProUnitPrice = temp[if(isSpliteOrder){"temp_tax_value"}else{"tax_value"}].anyDouble()
                val taxIncuded_taxValue = if (isTaxInclusive) ProUnitPrice else 0.0
                // && binds tighter than ||, so unsplit orders check every item and split orders
                // check only selected ones.
                if (temp["isSelected"].checkBoolean() && isSpliteOrder || !isSpliteOrder) {
                    val category_ids = temp["category_ids"].checkString().splitIgnoreEmpty(",")
                    val products_tags = if (temp["products_tags"].checkString().isNotEmpty()) temp["products_tags"].checkString().split(",") else listOf("-1")
                    val pro_id = temp["product_id"].checkString()
                    // Units still free on this line: qtyCompInventory minus apply_qty and req_qty.
                    // Lines with none left are skipped below.
                    val totalqty = temp["qtyCompInventory"].anyDouble()
                        .minus(temp["apply_qty"].anyDouble())
                        .minus(temp["req_qty"].anyDouble())
                    val pricing_type = temp["pricing_type"].checkString()

                    if (totalqty > 0 && pricing_type == "0") {
                        // Match type: "1" category, "2" product, "3" tag
                        var type = ""
                        if (category_id.isNotEmpty()) {
                            // A category match needs any of the item's category ids to appear in
                            // the rule's list. It takes priority over a product or tag match.
                            if (category_ids.any { category_id.contains(it) }) type = "1"
                        }
                        if ("" == type && pro_id == product_id) type = "2"
                        if (type.isEmpty() && product_tag.isNotEmpty() && products_tags.contains(product_tag)) type = "3"
                        if (type.isNotEmpty()) {
                            val cartid = temp["id"].checkString("0")
                            val dAlready = PromotionConfig().checkThisItemAlready(tempArr, cartid)
                            // The line is skipped if earlier claims already hold all its free
                            // units. Otherwise only the remainder, totalqty minus the claimed qty,
                            // is available.
                            if (dAlready.isEmpty() || dAlready["qty"].anyDouble() < totalqty) {
                                // The minimum is judged against this call's running total plus
                                // this line's remainder.
                                if (applyto_min_qty <= (totalqty.minus(dAlready["qty"].anyDouble())).plus(TotalQty)) {
                                    // A positive max that the running total would reach or pass
                                    // caps this line at max - TotalQty. A max of 0 means no cap.
                                    if (applyto_max_qty <= (totalqty.minus(dAlready["qty"].anyDouble())).plus(TotalQty) && applyto_max_qty > 0) {
                                        val t = applyto_max_qty.minus(TotalQty)
                                        // Unit price is (product_price + inclusive tax) /
                                        // qtyCompInventory. For example, (20 + 2) / 4 = 5.5, and 2
                                        // units give 11.
                                        var price = (temp["product_price"].anyDouble().plus(taxIncuded_taxValue)).div(temp["qtyCompInventory"].anyDouble()).times(t)
                                        totalPrice += price
                                        price_arr_str += (if (price_arr_str.isEmpty()) "" else ",") + price.RoundingAny()
                                        var tDic : HashMap<String ,Any?> = hashMapOf()
                                        tDic["qty"] = t
                                        tDic["cartid"] = temp["id"].checkString()
                                        tDic["type"] = type
                                        // dataAddOrUpdate returns a new list, so both lists are
                                        // cleared and refilled in place to keep their references.
                                        var tempUpdateArr = PromotionConfig().dataAddOrUpdate(tDic, tempArr)
                                        tempArr.clear()
                                        tempArr.addAll(tempUpdateArr)
                                        tempUpdateArr = PromotionConfig().dataAddOrUpdate(tDic, newTempArr)
                                        newTempArr.clear()
                                        newTempArr.addAll(tempUpdateArr)
                                        TotalQty += t
                                        isMinQty = true
                                        isForThisItem = true
                                    } else {
                                        // Under the cap, the whole remainder is taken and the
                                        // minimum counts as met, but matching continues.
                                        val t = totalqty.minus(dAlready["qty"].anyDouble())
                                        var price = (temp["product_price"].anyDouble().plus(taxIncuded_taxValue)).div(temp["qtyCompInventory"].anyDouble()).times(t)
                                        totalPrice += price
                                        price_arr_str += (if (price_arr_str.isEmpty()) "" else ",") + price.RoundingAny()
                                        TotalQty += t
                                        var tDic : HashMap<String ,Any?> = hashMapOf()
                                        tDic["qty"] = t
                                        tDic["cartid"] = temp["id"].checkString()
                                        tDic["type"] = type
                                        var tempUpdateArr = PromotionConfig().dataAddOrUpdate(tDic, tempArr)
                                        tempArr.clear()
                                        tempArr.addAll(tempUpdateArr)
                                        tempUpdateArr = PromotionConfig().dataAddOrUpdate(tDic, newTempArr)
                                        newTempArr.clear()
                                        newTempArr.addAll(tempUpdateArr)
                                        isMinQty = true
                                    }
                                } else {
                                    // Still below the minimum, so the whole remainder is taken and
                                    // counted toward it without setting isMinQty.
                                    val t = totalqty.minus(dAlready["qty"].anyDouble())
                                    var price = (temp["product_price"].anyDouble().plus(taxIncuded_taxValue)).div(temp["qtyCompInventory"].anyDouble()).times(t)
                                    totalPrice += price
                                    price_arr_str += (if (price_arr_str.isEmpty()) "" else ",") + price.RoundingAny()
                                    TotalQty += t
                                    var tDic : HashMap<String ,Any?> = hashMapOf()
                                    tDic["qty"] = t
                                    tDic["cartid"] = temp["id"].checkString()
                                    tDic["type"] = type
                                    var tempUpdateArr = PromotionConfig().dataAddOrUpdate(tDic, tempArr)
                                    tempArr.clear()
                                    tempArr.addAll(tempUpdateArr)
                                    tempUpdateArr = PromotionConfig().dataAddOrUpdate(tDic, newTempArr)
                                    newTempArr.clear()
                                    newTempArr.addAll(tempUpdateArr)
                                }
                            }
                        }
                    }
                }
            }

        }
        val data: HashMap<String, Any?> = hashMapOf()
        data["tempArr"] = newTempArr
        data["isMinQty"] = isMinQty
        // Always reported as false, whatever state the loops reached.
        data["isForThisItem"] = false
        data["totalPrice"] = totalPrice
        data["TotalQty"] = TotalQty
        data["price_arr_str"] = price_arr_str
        return data
    }
}
