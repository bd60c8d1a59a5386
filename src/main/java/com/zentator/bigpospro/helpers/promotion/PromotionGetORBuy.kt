/*
 * Splits cart quantities between the two sides of a buy/get promotion: lines the customer must
 * buy, and lines that receive the "get" benefit with a discount value. Both methods read a product
 * list whose entries give a product id, comma-separated category ids and a tag. They order the
 * cart with PromotionConfig.arrStoreByPrice, then walk its lines and claim available units until a
 * target quantity is reached. The incoming tempArr lists units already claimed per cart line, and
 * each new claim is added to it, so no line is claimed beyond its free stock. The returned tempArr
 * holds only the claims made in that call.
 */
package com.zentator.bigpospro.helpers.promotion

import com.zentator.bigpospro.helpers.config.anyDouble
import com.zentator.bigpospro.helpers.config.checkArrayList
import com.zentator.bigpospro.helpers.config.checkBoolean
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.splitIgnoreEmpty

/**
 * Holds no fields; each method builds its own lists and creates a fresh PromotionConfig for every
 * helper call.
 */
class PromotionGetORBuy {

    /**
     * Claims up to get_item_qty units from matching cart lines and adds product_price /
     * qtyCompInventory to the discount for each unit claimed. Returns this call's claims,
     * isItemQTY (true only when the full quantity was found) and the discount as a string.
     * Example: target 3, line A has 2 free units and line B has 5. A gives 2 (itemQty 2), then B
     * gives the missing 1, and the walk stops.
     */
    fun checkGetitem(dataDics: HashMap<String, Any?>): HashMap<String, Any?> {
        val getItemQty = dataDics["get_item_qty"].anyDouble()
        val getProdArr = dataDics["get_product"].checkArrayList()
        val cartAr = dataDics["cartArr"].checkArrayList()
        // The order returned here decides which lines are drained first, because units are taken
        // line by line.
        val cartArr = PromotionConfig().arrStoreByPrice(cartAr, false)
        val isSpliteOrder = dataDics["isSpliteOrder"].checkBoolean()
        
        val tempArr = ArrayList<HashMap<String, Any?>>()
        // Copying into a new list keeps the caller's list untouched by the clear and addAll calls
        // below.
        tempArr.addAll(dataDics["tempArr"].checkArrayList())
        
        val tempArrReturn = ArrayList<HashMap<String, Any?>>()
        
        val getProdArrResult = ArrayList<String>() // productIdArr
        val catArray = ArrayList<String>()
        val prodTagsArr = ArrayList<String>()
        
        // Prepare data
        for (d in getProdArr) {
            val dict = d.checkHashMap()
            getProdArrResult.add(dict["get_product_id"].checkString())
            // Plain split keeps empty pieces. Cart lines with no categories use "-1" instead, so
            // they are not matched through an empty entry.
            catArray.addAll(dict["get_category_id"].checkString().split(","))
            prodTagsArr.add(dict["get_product_tag"].checkString())
        }
        
        // Running total of the discount, one amount per claimed unit.
        var promDiscountPrice = 0.0
        // Set once the target quantity has been fully claimed.
        var isCheckOR = false
        // Units claimed so far in this call.
        var itemQty = 0.0
        
        for (pid in cartArr) {
            val dict = pid.checkHashMap()
            // Parsed as (selected && split) || !split: without split ordering every line counts,
            // and with it only selected lines count.
            if (dict["isSelected"].checkBoolean() && isSpliteOrder || !isSpliteOrder) {
                val categoryIdArr = if (dict["category_ids"].checkString().isNotEmpty())
                    dict["category_ids"].checkString().splitIgnoreEmpty(",") else listOf("-1")
                
                var tagsArr = listOf("-1")
                if (dict["products_tags"].checkString().isNotEmpty()) {
                    // Plain split is used for tags here, unlike checkBuyitem, which drops empty
                    // pieces.
                    tagsArr = dict["products_tags"].checkString().split(",")
                }
                
                val productId = dict["product_id"].checkString()
                // Units on the line not already required or applied, e.g. 5 - 1 - 2 = 2.
                val avaInv = dict["qtyCompInventory"].anyDouble() - dict["req_qty"].anyDouble() - dict["apply_qty"].anyDouble()
                val pricingType = dict["pricing_type"].checkString()
                
                // Only lines with free units and pricing_type "0" can be claimed.
                if (avaInv > 0 && pricingType == "0") {
                    var type = ""
                    // Match priority is category, then product id, then tag, and type records the
                    // first rule that matched.
                    if (categoryIdArr.any { catArray.contains(it) }) {
                        type = "1"
                    } else if (getProdArrResult.contains(productId)) {
                        type = "2"
                    } else if (tagsArr.any { prodTagsArr.contains(it) }) {
                        type = "3"
                    }
                    
                    if (type.isNotEmpty()) {
                        // Finds what this line already has in tempArr, whether from earlier calls
                        // or from earlier steps of this loop.
                        val stockCheck = PromotionConfig().checkThisItemAlready(tempArr, dict["id"].checkString())
                        
                        // Skips lines whose free units are already fully claimed.
                        if (stockCheck.isEmpty() || stockCheck["qty"].anyDouble() < avaInv) {
                            
                            // If this line's unclaimed units plus those already gathered reach the
                            // target, only the shortfall is taken. In the example, B: 3 <= 5 - 0 +
                            // 2, so 3 - 2 = 1 unit is claimed.
                            if (!isCheckOR && getItemQty <= (avaInv - stockCheck["qty"].anyDouble() + itemQty)) {
                                // Dividing by qtyCompInventory gives a per-unit price, e.g. 20.0 /
                                // 4 = 5.0.
                                val prodTypePrice = dict["product_price"].anyDouble() / dict["qtyCompInventory"].anyDouble()
                                promDiscountPrice += prodTypePrice * (getItemQty - itemQty)
                                
                                val itemMap = hashMapOf<String, Any?>(
                                    "qty" to (getItemQty - itemQty),
                                    "cartid" to dict["id"].checkString(),
                                    "type" to type
                                ) // apply buy get
                                // The claim goes into tempArr so later stock checks see it, and
                                // into tempArrReturn for the result.
                                val res1 = PromotionConfig().dataAddOrUpdate(itemMap, tempArr)
                                tempArr.clear()
                                tempArr.addAll(res1)
                                
                                val res2 = PromotionConfig().dataAddOrUpdate(itemMap, tempArrReturn)
                                tempArrReturn.clear()
                                tempArrReturn.addAll(res2)
                                
                                itemQty += (getItemQty - itemQty)
                                
                                res2.clear()
                                res1.clear()
                                isCheckOR = true
                                // Leaves the cart walk at once; the discount already includes the
                                // shortfall.
                                break
                            }
                            
                            // Otherwise the whole unclaimed rest of the line is taken and priced,
                            // and the walk goes on to the next line.
                            promDiscountPrice += (dict["product_price"].anyDouble() / dict["qtyCompInventory"].anyDouble()) * (avaInv - stockCheck["qty"].anyDouble())
                            itemQty += (avaInv - stockCheck["qty"].anyDouble())
                            
                            val itemMap = hashMapOf<String, Any?>(
                                "qty" to (avaInv - stockCheck["qty"].anyDouble()),
                                "cartid" to dict["id"].checkString(),
                                "type" to type
                            ) // apply buy get
                            val res1 = PromotionConfig().dataAddOrUpdate(itemMap, tempArr)
                            tempArr.clear()
                            tempArr.addAll(res1)
                            
                            val res2 = PromotionConfig().dataAddOrUpdate(itemMap, tempArrReturn)
                            tempArrReturn.clear()
                            tempArrReturn.addAll(res2)
                            
                            res2.clear()
                            res1.clear()
                        }
                    }
                }
            }
            
            if (isCheckOR) {
                break
            }
        }
        
        // If the cart could not supply the target, isItemQTY is false but the partial claims and
        // their discount are still returned.
        return hashMapOf(
            "tempArr" to tempArrReturn,
            "isItemQTY" to isCheckOR,
            "promDiscountPrice" to promDiscountPrice.toString()
        )
    }

    /**
     * Runs the same walk for the buy side, claiming buy_item_qty units from lines that match
     * buy_products. No discount is computed. Claims in the incoming tempArr are respected, and
     * isItemQTY reports whether the full buy quantity was found.
     */
    fun checkBuyitem(dataDics: HashMap<String, Any?>): HashMap<String, Any?> {
        val buyItemQty = dataDics["buy_item_qty"].anyDouble()
        val buyProdArr = dataDics["buy_products"].checkArrayList()
        val getProdArr = dataDics["get_product"].checkArrayList()
        val cartArrProm = dataDics["cartArr"].checkArrayList()
        dataDics["settingData"].checkHashMap()
        // A missing or non-Boolean value counts as false.
        val isSpliteOrder = dataDics["isSpliteOrder"] as? Boolean ?: false
        
        // The cart is ordered with flag true and with the get-product list, unlike the get side.
        val cartArr = PromotionConfig().arrStoreByPrice(cartArrProm, true, getProdArr)
        
        val tempArr = ArrayList<HashMap<String, Any?>>()
        tempArr.addAll(dataDics["tempArr"].checkArrayList())
        
        val tempArrReturn = ArrayList<HashMap<String, Any?>>()
        
        val productIdArr = ArrayList<String>()
        val catArray = ArrayList<String>()
        val prodTagsArr = ArrayList<String>()
        
        // Prepare data
        for (d in buyProdArr) {
            val dict = d.checkHashMap()
            productIdArr.add(dict["buy_product_id"].checkString())
            // Category ids are split with plain split, so empty pieces are kept here as on the get
            // side.
            catArray.addAll(dict["buy_category_id"].checkString().split(","))
            prodTagsArr.add(dict["buy_product_tag"].checkString())
        }
        
        var isCheckOR = false
        var itemQty = 0.0
        
        for (d in cartArr) {
            val dict = d.checkHashMap()
            if (dict["isSelected"].checkBoolean() && isSpliteOrder || !isSpliteOrder) {
                val categoryIdArr = if (dict["category_ids"].checkString().isNotEmpty())
                    dict["category_ids"].checkString().splitIgnoreEmpty(",") else listOf("-1")
                
                // Tags are split with splitIgnoreEmpty here; a line without tags falls back to
                // "-1".
                val tagsArr = if (dict["products_tags"].checkString().isNotEmpty())
                    dict["products_tags"].checkString().splitIgnoreEmpty(",") else listOf("-1")
                
                val productId = dict["product_id"].checkString()
                // Free units on the line: total less units required and units already applied.
                val avaInv = dict["qtyCompInventory"].anyDouble() -
                        dict["req_qty"].anyDouble() -
                        dict["apply_qty"].anyDouble()
                
                val pricingType = dict["pricing_type"].checkString()
                
                if (avaInv > 0 && pricingType == "0") {
                    var type = ""
                    
                    if (categoryIdArr.any { catArray.contains(it) }) {
                        type = "1"
                    } else if (productIdArr.contains(productId)) {
                        type = "2"
                    } else if (tagsArr.any { prodTagsArr.contains(it) }) {
                        type = "3"
                    }
                    
                    if (type.isNotEmpty()) {
                        // Units of this line already claimed in tempArr, including claims added
                        // earlier in this loop.
                        val stockCheck = PromotionConfig().checkThisItemAlready(tempArr, dict["id"].checkString())
                        
                        if (stockCheck.isEmpty() || stockCheck["qty"].anyDouble() < avaInv) {
                            // Takes only the shortfall when this line can close the gap, e.g.
                            // target 4 with 3 gathered and 2 free takes 1.
                            if (!isCheckOR && buyItemQty <= (avaInv - stockCheck["qty"].anyDouble() + itemQty)) {
                                val itemMap = hashMapOf<String, Any?>(
                                    "qty" to buyItemQty - itemQty,
                                    "cartid" to dict["id"].checkString(),
                                    "type" to type
                                )
                                val updated1 = PromotionConfig().dataAddOrUpdate(itemMap, tempArr)
                                tempArr.clear()
                                tempArr.addAll(updated1)
                                
                                val updated2 = PromotionConfig().dataAddOrUpdate(itemMap, tempArrReturn)
                                tempArrReturn.clear()
                                tempArrReturn.addAll(updated2)
                                
                                // This brings itemQty up to buyItemQty, which lets the equality
                                // check below end the walk.
                                itemQty += buyItemQty - itemQty
                                updated2.clear()
                                updated1.clear()
                                isCheckOR = true
                            } else {
                                // The line cannot close the gap, so all its unclaimed units are
                                // taken and the walk continues.
                                itemQty += (avaInv - stockCheck["qty"].anyDouble())
                                
                                val itemMap = hashMapOf<String, Any?>(
                                    "qty" to (avaInv - stockCheck["qty"].anyDouble()),
                                    "cartid" to dict["id"].checkString(),
                                    "type" to type
                                )
                                val updated1 = PromotionConfig().dataAddOrUpdate(itemMap, tempArr)
                                tempArr.clear()
                                tempArr.addAll(updated1)
                                
                                val updated2 = PromotionConfig().dataAddOrUpdate(itemMap, tempArrReturn)
                                tempArrReturn.clear()
                                tempArrReturn.addAll(updated2)
                                
                                updated2.clear()
                                updated1.clear()
                            }
                        }
                    }
                }
                
                // Checked after every considered line, matching or not. With a buy_item_qty of 0
                // the walk therefore ends after the first considered line.
                if (buyItemQty == itemQty) {
                    break
                }
            }
        }
        
        // Unlike checkGetitem, no discount is returned here.
        return hashMapOf(
            "tempArr" to tempArrReturn,
            "isItemQTY" to isCheckOR
        )
    }
}
