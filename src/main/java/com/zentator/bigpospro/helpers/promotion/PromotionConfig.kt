/*
 * Helpers for promotion matching that work on lists of string-keyed maps. checkThisItemAlready and
 * dataAddOrUpdate read and extend a claims list keyed by cartid, where each entry holds a summed
 * qty and a comma-joined types string; callers look up a line's claim before adding to it.
 * arrStoreByPrice orders cart items by unit price and can move the items a promotion's get rules
 * match to the end. addProtmionObjectInArr merges a promotion record into a list keyed by id,
 * summing its counts and costs.
 */
package com.zentator.bigpospro.helpers.promotion

import com.zentator.bigpospro.helpers.config.anyDouble
import com.zentator.bigpospro.helpers.config.splitIgnoreEmpty
import com.zentator.bigpospro.helpers.config.Roundvalue2F
import com.zentator.bigpospro.helpers.config.checkArrayList
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString

class PromotionConfig {
    /**
     * Returns the first entry whose cartid equals the given id, as the same map object held in the
     * list. Returns a new empty map when none matches.
     */
    fun checkThisItemAlready(tempArr: ArrayList<HashMap<String, Any?>>, cartid: String): HashMap<String, Any?> {
        var dic = HashMap<String, Any?>()
        for (i in 0 until tempArr.size) {
            val temp = tempArr[i].checkHashMap()
            if (temp["cartid"].checkString() == cartid) {
                dic = temp
                break
            }
        }
        return dic
    }
    /**
     * Builds a copy of the list and replaces each entry with the same cartid by a copied map, with
     * qty added and the type appended to types. For example, types "1" plus type "3" gives "1,3",
     * and repeats are kept. With no match, a new entry with cartid, qty and types = type is
     * appended. The maps in the input list are not modified.
     */
    fun dataAddOrUpdate(tempDic: HashMap<String, Any?>, tempArr: ArrayList<HashMap<String, Any?>>): ArrayList<HashMap<String, Any?>> {
        val qty = tempDic["qty"].anyDouble()
        val cartid = tempDic["cartid"].checkString()
        val type = tempDic["type"].checkString()
        val tempUpdateArr = ArrayList<HashMap<String, Any?>>()
        tempUpdateArr.addAll(tempArr)

        var existingEntryFound = false
        for (i in 0 until tempArr.size) {
            val entry = HashMap(tempUpdateArr[i].checkHashMap())

            if (cartid == entry["cartid"].checkString()) {
                val existingQty = entry["qty"].anyDouble()
                entry["qty"] = existingQty.plus(qty)

                var existingTypes = entry["types"].checkString().split(",").toMutableList()
                existingTypes.add(type)
                entry["types"] = existingTypes.joinToString(",")

                tempUpdateArr[i] = entry

                existingEntryFound = true
            }
        }

        if (!existingEntryFound) {
            val dic: HashMap<String, Any?> = hashMapOf()
            dic["cartid"] = cartid
            dic["qty"] = qty
            dic["types"] = type
            tempUpdateArr.add(dic)
        }

        return tempUpdateArr
    }
    /**
     * Insertion sort on product_price / product_qty. With isHighest, each item goes before the
     * first placed item with a lower unit price; otherwise it goes before the first with a higher
     * one, so ties keep input order. Unit prices 3, 1, 2 give 1, 2, 3 ascending or 3, 2, 1
     * descending.
     */
    fun arrStoreByPrice(arr: ArrayList<HashMap<String, Any?>>, isHighest: Boolean, promoArr: ArrayList<HashMap<String, Any?>> = arrayListOf()): ArrayList<HashMap<String, Any?>> {
        var arrTemp = ArrayList<HashMap<String, Any?>>()
        for (i in 0 until arr.size) {
            var temp = arr[i].checkHashMap()
            if (arrTemp.size != 0) {
                var isAdded = false
                if (isHighest) {
                    for (j in 0 until arrTemp.size) {
                        val dicX = arrTemp[j].checkHashMap()
                        if (dicX["product_price"].anyDouble().div(dicX["product_qty"].anyDouble()) < temp["product_price"].anyDouble().div(temp["product_qty"].anyDouble())) {
                            arrTemp.add(j, temp)
                            isAdded = true
                            break
                        }
                    }
                } else {
                    for (j in 0 until arrTemp.size) {
                        val dicX = arrTemp[j].checkHashMap()
                        if (dicX["product_price"].anyDouble().div(dicX["product_qty"].anyDouble()) > temp["product_price"].anyDouble().div(temp["product_qty"].anyDouble())) {
                            arrTemp.add(j, temp)
                            isAdded = true
                            break
                        }
                    }
                }
                // No placed item compared true, so this item goes last. This includes an item
                // whose ratio is NaN, since comparisons with NaN are false.
                if (!isAdded) {
                    arrTemp.add(temp)
                }
            } else {
                arrTemp.add(temp)
            }
        }
        // When promotions are given, items matched by any promotion's get_category_id,
        // get_product_id or get_product_tag are collected, each once.
        if (promoArr.size > 0) {
            var tempArr = arrayListOf<HashMap<String, Any?>>()
            for (jDic in promoArr) {
                val get_category_id = jDic.checkHashMap()["get_category_id"].checkString().splitIgnoreEmpty(",")
                val get_product_ids = jDic.checkHashMap()["get_product_id"].checkString()
                val get_product_tag = jDic.checkHashMap()["get_product_tag"].checkString()

                for (j in 0 until arrTemp.size) {
                    val cat_id = arrTemp[j].checkHashMap()["category_ids"].checkString()
                    val category_ids = arrTemp[j].checkHashMap()["category_ids"].checkString().splitIgnoreEmpty(",")
                    var products_tags = arrTemp[j].checkHashMap()["products_tags"].checkString().splitIgnoreEmpty(",")
                    // An item with no tags gets the single tag "-1" for the tag test.
                    if (products_tags.isEmpty()) products_tags = arrayListOf("-1")
                    val pro_id = arrTemp[j].checkHashMap()["product_id"].checkString()

                    if (category_ids.any { get_category_id.contains(it) } || pro_id == get_product_ids || products_tags.contains(get_product_tag)) {
                        if (!tempArr.contains(arrTemp[j])) {
                            tempArr.add(arrTemp[j])
                        }
                    }
                }
            }

            // Move promotion-matched items to the end of arrTemp
            var uniqueArr = arrayListOf<HashMap<String, Any?>>()
            for (item in arrTemp) {
                if (!tempArr.contains(item)) {
                    uniqueArr.add(item)
                }
            }

            // Unmatched items keep their sorted order and are followed by the matched items in the
            // order they were first matched.
            uniqueArr.addAll(tempArr)

            arrTemp = uniqueArr
        }

        return arrTemp
    }
    /**
     * Merges promDic into the list by id. On a match, the existing map is updated in place and the
     * list is returned at once. prom_qty rises by one as a string ("1" becomes "2.0"), and
     * positive productTotalCost, TotalQTY and promDiscountPrice values are added. ApplyedQty or
     * ReqedQty is summed depending on isApplyTO. Otherwise, a copy of promDic with prom_qty "1" is
     * appended.
     */
    fun addProtmionObjectInArr(arr: ArrayList<HashMap<String, Any?>>, promDic: HashMap<String, Any?>, isApplyTO: Boolean): ArrayList<HashMap<String, Any?>> {
        val tempArr = ArrayList<HashMap<String, Any?>>()
        tempArr.addAll(arr.checkArrayList())
        var isAvailable = false
        for (i in 0 until arr.size) {
            val dic = arr[i].checkHashMap()
            if (promDic["id"].checkString() == dic["id"].checkString()) {
                isAvailable = true
                val prom_qty = dic["prom_qty"].anyDouble()
                dic["prom_qty"] = (prom_qty + 1).toString()

                val productTotalCost = promDic["productTotalCost"].anyDouble()
                if (productTotalCost > 0.0) dic["productTotalCost"] = (productTotalCost + dic["productTotalCost"].anyDouble()).toString()

                // For take_amount_off, the discount may not exceed the total cost. A value of 15
                // against a cost of 12 is replaced by 12 passed through Roundvalue2F.
                if (dic["discount_type"].checkString() == DiscountType.take_amount_off) {
                    val discounted_value = dic["discounted_value"].anyDouble()
                    val pTc = dic["productTotalCost"].anyDouble()
                    if (discounted_value > pTc) dic["discounted_value"] = pTc.Roundvalue2F()
                }
                // TotalQTY and promDiscountPrice are added only when present and positive.
                if (promDic["TotalQTY"].checkString().isNotEmpty()) {
                    val TotalQTY = promDic["TotalQTY"].anyDouble()
                    if (TotalQTY > 0) dic["TotalQTY"] = (TotalQTY.plus(dic["TotalQTY"].anyDouble())).checkString()
                }

                if (promDic["promDiscountPrice"].checkString().isNotEmpty()) {
                    val promDiscountPrice = promDic["promDiscountPrice"].anyDouble()
                    if (promDiscountPrice > 0) dic["promDiscountPrice"] = (promDiscountPrice + dic["promDiscountPrice"].anyDouble()).toString()
                }
                if (isApplyTO) dic["ApplyedQty"] = (dic["ApplyedQty"].anyDouble()).plus(promDic["ApplyedQty"].anyDouble())
                else dic["ReqedQty"] = (dic["ReqedQty"].anyDouble()).plus(promDic["ReqedQty"].anyDouble())
                tempArr[i] = dic
                return tempArr
            }
        }
        if (!isAvailable) {
            val dicX: HashMap<String, Any?> = hashMapOf()
            dicX.putAll(promDic)
            dicX["prom_qty"] = "1"
            // A new entry gets the same cap on discounted_value. Its ApplyedQty or ReqedQty is
            // copied from promDic as given.
            if (dicX["discount_type"].checkString() == DiscountType.take_amount_off) {
                val discounted_value = dicX["discounted_value"].anyDouble()
                val pTc = dicX["productTotalCost"].anyDouble()
                if (discounted_value > pTc) dicX["discounted_value"] = pTc.Roundvalue2F()
            }
            tempArr.add(dicX)
        }
        return tempArr
    }
}
