/*
 * Decides whether a cart meets a promotion's required-item rules and claims the cart quantities
 * that satisfy them. productsCheck walks each requirement entry against the cart lines, which
 * PromotionConfig reorders by price, and takes units from matching lines until that requirement's
 * minimum is reached. Claims made by earlier checks arrive in tempArr and are merged with new ones
 * so that free quantity already claimed is not counted again, while only this call's claims are
 * returned. The first unmet requirement stops the walk and reports isRequire false, alongside the
 * price, takeaway charge and takeaway tax of the claimed units.
 */
package com.zentator.bigpospro.helpers.promotion

import com.zentator.bigpospro.helpers.config.checkArrayList
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.roundingAnyDouble
import com.zentator.bigpospro.helpers.config.checkBoolean
import com.zentator.bigpospro.helpers.config.anyDouble
import com.zentator.bigpospro.helpers.config.cheTaxInclusive

class PromotionReqTo {
    /**
     * isHighest only picks the price order passed to arrStoreByPrice. With an empty requirement
     * list the outer loop never runs, so isRequire stays true and every total stays zero.
     */
    fun productsCheck(dataDics: HashMap<String, Any?>, isHighest:Boolean=true): HashMap<String, Any?> {
        var isRequire = true
        val promReqSpecificData =  checkArrayList(dataDics["promotion_require_specific_data"])
        var cartArr = checkArrayList(dataDics["cartArr"])
        cartArr = PromotionConfig().arrStoreByPrice(cartArr,isHighest)
        val isFullOrder = dataDics["isFullOrder"].checkBoolean()
        val settingData = checkHashMap(dataDics["settingData"])
        // Working copy of the claims made before this call, updated in place so that later lines
        // and requirements see the units taken here.
        val tempArr = ArrayList<HashMap<String,Any?>>()
        tempArr.addAll(checkArrayList(dataDics["tempArr"]))
        // Holds only the claims made by this call; this is the list returned under tempArr.
        val tempArr2 = ArrayList<HashMap<String,Any?>>()
        val isSpliteOrder = dataDics["isSpliteOrder"].checkBoolean()
        var totalPrice = 0.0
        var totalTakeaway = 0.0
        var totalTakeAwayTax = 0.0
        for(i in 0 until promReqSpecificData.size )
        {
            val reqSpecificData = checkHashMap(promReqSpecificData[i])
            val reqQty =   reqSpecificData["min_qty"].anyDouble();
            val productId = reqSpecificData["product_id"].checkString().split(",")
            val categoryId = reqSpecificData["category_id"].checkString().split(",")
            val productTag = reqSpecificData["product_tag"].checkString().split(",")
            var totalReqQty = 0.0;

            // A zero minimum skips the cart walk, so totalReqQty stays 0 and the check after the
            // loop fails the whole promotion.
            if(0.0 != reqQty)
            {
                for(k in 0 until cartArr.size  )
                {
                    val items = checkHashMap(cartArr[k])
                    // In split-order mode only lines flagged isSelected count; otherwise every
                    // line is considered.
                    if((items["isSelected"].checkBoolean() && isSpliteOrder) || !isSpliteOrder) {
                        val cateId =
                            items["category_ids"].checkString().split(",") // Category ID
                        val prodTags = if (items["products_tags"].checkString().isNotEmpty()) items[
                            "products_tags"
                        ].checkString().split(",") else listOf("-1")
                        val prodId = items["product_id"].checkString() // Product ID
                        // Free quantity is the line quantity less what is already applied or
                        // required elsewhere, e.g. 5 - 1 - 2 = 2; a full-order check skips those
                        // deductions.
                        var qty =
                            items["qtyCompInventory"].anyDouble() - items["apply_qty"].anyDouble() - items[
                                "req_qty"
                            ].anyDouble()
                        if (isFullOrder) {
                            qty = items["qtyCompInventory"].anyDouble()
                        }
                        val priceTypeString = items["pricing_type"].checkString()
                        // Only lines with free quantity and a pricing_type of "0" can satisfy a
                        // requirement.
                        if (qty > 0 && priceTypeString == "0") {


                            var check1 = 0
                            for (l in 0 until cateId.size) {

                                if (categoryId.contains(cateId[l]) && cateId[l].isNotEmpty()) {
                                    check1 = 1
                                }
                            }
                            var check3 = 0
                            for (x in prodTags.indices) {
                                if (prodTags[x].isNotEmpty() && productTag.contains(prodTags[x])) {
                                    check3 = 1
                                }
                            }
                            // Match kind, with the first hit winning: "1" for a shared non-empty
                            // category, "2" for an exact product id, "3" for a shared non-empty
                            // tag; an empty string means no match. Lines without tags carry "-1",
                            // so they match on tag only if the requirement lists "-1".
                            val type = if (check1 == 1) "1" else if (prodId.isNotEmpty() && productId.contains(
                                    prodId
                                )
                            ) "2" else if (check3 == 1) "3" else ""


                            if (type.isNotEmpty()) {

                                val fi = PromotionConfig().checkThisItemAlready(tempArr,items["id"].checkString())
                                // Skips the line when earlier claims already cover all of its free
                                // quantity.
                                if ((fi.size ==0) || fi["qty"].anyDouble() < qty)
                                {

                                    val taxInclactive = cheTaxInclusive(settingData)
                                    // The price is treated as the line total across
                                    // qtyCompInventory units and includes tax only under
                                    // tax-inclusive settings; split orders read temp_tax_value
                                    // instead of tax_value.
                                    var tempPrice = 0.0
                                    // Add Takeaway Charges
                                    val taka = items["per_item_takeaway_charge"].anyDouble()
                                    if (taxInclactive) {
                                        tempPrice = items["product_price"].anyDouble() + (if (isSpliteOrder) items["temp_tax_value"] else items["tax_value"]).anyDouble()
                                    } else {
                                        tempPrice = items["product_price"].anyDouble()
                                    }

                                    // True when the units still needed (reqQty - totalReqQty) fit
                                    // in this line's unclaimed quantity. Example: need 3 with 1
                                    // taken earlier, and the line has 5 free with 1 claimed; 3 <=
                                    // 5 - 1 + 1 holds, so 2 are taken and the requirement is
                                    // complete.
                                    if (reqQty <= qty - fi["qty"].anyDouble() + totalReqQty  )
                                    {
                                        val tempReqQty = reqQty - totalReqQty;
                                        // Unit price times the units taken, e.g. a line total of
                                        // 30 over 3 units, taking 2, adds 20.
                                        totalPrice += ((tempPrice / items["qtyCompInventory"].anyDouble()) * tempReqQty).roundingAnyDouble()
                                        totalTakeaway += ((taka / items["qtyCompInventory"].anyDouble()) * tempReqQty).roundingAnyDouble()
                                        // Takeaway tax is added only once the running takeaway
                                        // total is positive; e.g. a charge of 4 over 2 units,
                                        // taking 1 at a tax_rate of 10, adds 0.2.
                                        if (totalTakeaway > 0) {
                                            totalTakeAwayTax +=((taka / items["qtyCompInventory"].anyDouble()) * tempReqQty / 100 * (items["tax_rate"].anyDouble())).roundingAnyDouble()
                                        }
                                        val dic1 =  hashMapOf<String, Any?>("qty"  to tempReqQty, "cartid" to items["id"].checkString(), "type" to type)
                                        val updatedTempArr = PromotionConfig().dataAddOrUpdate(dic1,tempArr)
                                        tempArr.clear()
                                        tempArr.addAll(updatedTempArr)
                                        val updatedTempArr2 = PromotionConfig().dataAddOrUpdate(dic1,tempArr2)
                                        tempArr2.clear()
                                        tempArr2.addAll(updatedTempArr2)
                                        totalReqQty +=  tempReqQty
                                    }
                                    else{
                                            // The line cannot cover the rest, so all of its
                                            // unclaimed quantity is taken and scanning goes on to
                                            // later lines.
                                            val tempReqQty = ( qty - fi["qty"].anyDouble() )
                                            totalPrice += ((tempPrice / items["qtyCompInventory"].anyDouble()) * tempReqQty).roundingAnyDouble()
                                            totalTakeaway += ((taka / items["qtyCompInventory"].anyDouble()) * tempReqQty).roundingAnyDouble()
                                            if (totalTakeaway > 0) {
                                                totalTakeAwayTax +=((taka / items["qtyCompInventory"].anyDouble()) * tempReqQty / 100 * (items["tax_rate"].anyDouble())).roundingAnyDouble()
                                            }
                                        totalReqQty +=  tempReqQty
                                        val dic1 =  hashMapOf<String, Any?>("qty"  to tempReqQty, "cartid" to items["id"].checkString(), "type" to type)
                                        val updatedTempArr = PromotionConfig().dataAddOrUpdate(dic1,tempArr)
                                        tempArr.clear()
                                        tempArr.addAll(updatedTempArr)
                                        val updatedTempArr2 = PromotionConfig().dataAddOrUpdate(dic1,tempArr2)
                                        tempArr2.clear()
                                        tempArr2.addAll(updatedTempArr2)
                                    }

                                }

                            }

                            // Stops scanning the cart once the claimed total equals the minimum.
                            if (totalReqQty == reqQty) {
                                break
                            }
                        }


                    }
                }

            }

            // A requirement left short ends the check with isRequire false; claims already
            // recorded for earlier requirements stay in the returned list.
            if (totalReqQty == reqQty && reqQty != 0.0)
            {
                isRequire =  true
            }else{
                isRequire =false
                break
            }

        }
        // totalPrice is returned as a Double while the other totals are strings, and
        // promDiscountPrice is always "0.0" here.
        return  hashMapOf("isRequire"  to isRequire, "tempArr" to tempArr2, "totalPrice" to totalPrice, "promDiscountPrice" to 0.0.toString(),"totalTakeaway" to totalTakeaway.toString(),"totalTakeAwayTax" to totalTakeAwayTax.toString())
    }
}
