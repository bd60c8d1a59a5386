/*
 * Works out how many units of a product or of one variant option can still be sold, given the
 * stock of the component products they consume. The product's default component rows and the
 * default option rows of its variant groups are normalised into maps carrying qty, stockQty,
 * other_product_id and, for non-inventoried parts, isNotQtyCheck. These rows are merged per
 * other_product_id so shared components add up their usage. Each component's stock divided by that
 * usage gives a limit, and the smallest limit wins. ProductQty adds the product's own stock limit,
 * and checkLimitedProductQty applies per-product, cart and loyalty-point caps.
 */
package com.zentator.bigpospro.global

import com.zentator.bigpospro.helpers.config.checkArrayList
import com.zentator.bigpospro.helpers.config.checkBoolean
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.isDefaultVariant
import com.zentator.bigpospro.helpers.config.toInteger

/**
 * Stateless singleton; all results come from the maps passed in. 99999.0 is used throughout as the
 * value for "no stock limit".
 */
object CheckVeriantQty {

    /**
     * Returns how many units of the option in subVeriantDic fit, per ProdcutQty products. It
     * subtracts the stock the other selected default options already use, then takes the lower of
     * that and the product-level limit.
     */
    fun availableForVariantQty(
        productDic: HashMap<String, Any?>,
        veriantArr: ArrayList<HashMap<String, Any?>>,
        subVeriantDic: HashMap<String, Any?>,
        isEnableQuantity: Boolean,
        ProdcutQty: String,
        UnSelectedVar: HashMap<String, Any?>
    ): Double {
        // Default component rows of the product are used only as a fallback when no selected
        // option contributes components.
        val compArr = getDefaultData(productDic)
        val allQty = ArrayList<HashMap<String, Any?>>()
        var i = 0
        while (i < veriantArr.size) {
            val main = veriantArr[i].checkHashMap()
            val variantOptionArr = main["productvariantsgroupoptions"].checkArrayList()
            var j = 0
            while (j < variantOptionArr.size) {
                val loopData = variantOptionArr[j].checkHashMap()
                val isDeafultVariantData = loopData.isDefaultVariant()
                // Skips the option being evaluated and the one being unselected, so only the
                // remaining default options count as already using stock.
                if (isDeafultVariantData) {
                    if (subVeriantDic["Id"].checkString() != loopData["Id"].checkString() &&
                        UnSelectedVar["Id"].checkString() != loopData["Id"].checkString()
                    ) {
                        val varQty = getVariantQty(
                            loopData, main["enable_quantity"] == "1", false
                        )
                        allQty.addAll(varQty)
                    }
                }
                j++
            }
            i++
        }

        // Unlike the other methods, default rows are not added to option rows here. They replace
        // them only when options yield nothing.
        val filterComositeQtyFinal = if (allQty.size != 0) allQty else compArr
        // Rows sharing an other_product_id collapse into one. The later row takes the summed qty
        // (2 + 3 gives 5) unless the earlier row is flagged isNotQtyCheck, in which case the
        // earlier row is kept unchanged.
        var sumData = ArrayList<HashMap<String, Any?>>()
        i = 0
        while (i < filterComositeQtyFinal.size) {
            val loopData = filterComositeQtyFinal[i].checkHashMap() as HashMap<String, Any?>
            var isExist = 0
            var j = 0
            while (j < sumData.size) {
                val sumLoopData = sumData[j].checkHashMap()
                if (sumLoopData["other_product_id"].checkString() == loopData["other_product_id"].checkString()) {
                    isExist = 1
                    if (sumLoopData["isNotQtyCheck"] != true) {
                        val sumQty = checkString(sumLoopData["qty"], "0").toDouble() + checkString(loopData["qty"], "0").toDouble()
                        loopData["qty"] = sumQty
                        sumData[j] = loopData
                    }
                }
                j++
            }
            if (isExist != 1) {
                sumData.add(loopData)
            }
            i++
        }

        // Components the evaluated option itself consumes, with qty already multiplied by the
        // option's quantity when enable_quantity is on.
        val varQty = getVariantQty(subVeriantDic, isEnableQuantity, false)
        // -25.0 marks "no stock limit found yet"; 99999.0 stands for unlimited
        var getLowestStock = -25.0
        i = 0
        while (i < sumData.size) {
            val comDic = sumData[i].checkHashMap()
            // Non-inventoried components impose no limit. They only raise an unset lowest value to
            // the unlimited marker.
            if (comDic["isNotQtyCheck"] == true) {
                if (getLowestStock > 99999 || getLowestStock == -25.0) {
                    getLowestStock = 99999.0
                }
            } else {
                var curComDic = HashMap<String, Any?>()
                var x = 0
                // Scans every row, so the last row with a matching other_product_id is the one
                // used. An empty map remains when none matches, and its qty reads as 0.
                while (x < varQty.size) {
                    val loop = varQty[x].checkHashMap()
                    if (comDic["other_product_id"] == loop["other_product_id"]) {
                        curComDic = loop
                    }
                    x++
                }

                var allStockQty = 0.0
                // Stock not exceeding the summed usage of the other options means nothing is left
                // for this option, so the lowest becomes 0.
                if (checkString(comDic["stockQty"], "0").toDouble() > checkString(comDic["qty"], "0").toDouble()) {
                    if (checkString(curComDic["qty"], "0").toDouble() > 0.0) {
                        // Example: stockQty 10, summed qty 2, ProdcutQty 3 and this option using 1
                        // per unit give (10 - 3 × 2) / 1 = 4. Components this option does not use
                        // (curComDic qty 0) add no limit.
                        allStockQty = (checkString(comDic["stockQty"], "0").toDouble() -
                                (ProdcutQty.toDouble() * checkString(comDic["qty"], "0").toDouble())) /
                                checkString(curComDic["qty"], "0").toDouble()
                        if (getLowestStock > allStockQty) getLowestStock = allStockQty
                        if (getLowestStock == -25.0) getLowestStock = allStockQty
                    }
                } else {
                    getLowestStock = 0.0
                }
            }
            i++
        }

        // Product-level stock per selected product quantity, ignoring this option and the
        // unselected one.
        val actualProductQty = this.ProductQty(productDic, veriantArr, subVeriantDic, UnSelectedVar) / ProdcutQty.toDouble()
        // status is true only when a component limit was set and does not exceed the product
        // limit. So the result is that component limit, and otherwise the product limit.
        val status = !(getLowestStock > actualProductQty || getLowestStock == -25.0)
        return if (status) {
            if (getLowestStock > actualProductQty) actualProductQty else getLowestStock
        } else {
            actualProductQty
        }
    }

    /**
     * Returns how many whole products the component stock allows when every default option is
     * selected. The result is -25.0 when no row sets a limit, for example when there are no rows.
     */
    fun availableForProductQty(
        productDic: Map<String, Any?>,
        veriantArr: List<Map<String, Any?>>
    ): Double {
        val compArr = getDefaultData(productDic)
        var allQty = ArrayList<HashMap<String, Any?>>()

        var i = 0
        while (i < veriantArr.size) {
            val main = veriantArr[i].checkHashMap()
            val variantOptionArr = main["productvariantsgroupoptions"].checkArrayList()
            var j = 0
            while (j < variantOptionArr.size) {
                val loopData = variantOptionArr[j].checkHashMap()
                if (loopData.isDefaultVariant()) {
                    val varQty = getVariantQty(
                        loopData, main["enable_quantity"] == "1", false
                    )
                    allQty.addAll(varQty)
                }
                j++
            }
            i++
        }

        // Both branches give allQty: default component rows are appended to the option rows and
        // merged with them.
        val filterComositeQtyFinal = if (compArr.size > 0) {
            allQty.apply { addAll(compArr) }
        } else {
            allQty
        }

        // Merging here compares raw other_product_id values and skips summing when the incoming
        // row, not the stored one, is isNotQtyCheck. The inner allQty shadows the outer list.
        var sumData = ArrayList<HashMap<String, Any?>>()
        i = 0
        while (i < filterComositeQtyFinal.size) {
            val loopData = filterComositeQtyFinal[i].checkHashMap() as HashMap<String, Any?>
            var isExist = 0
            var j = 0
            while (j < sumData.size) {
                val sumLoopData = sumData[j].checkHashMap()
                if (sumLoopData["other_product_id"] == loopData["other_product_id"]) {
                    isExist = 1
                    if (loopData["isNotQtyCheck"] != true) {
                        val allQty = checkString(sumLoopData["qty"], "0").toDouble() + checkString(loopData["qty"], "0").toDouble()
                        loopData["qty"] = allQty
                        sumData[j] = loopData
                    }
                }
                j++
            }
            if (isExist != 1) {
                sumData.add(loopData)
            }
            i++
        }

        // -25.0 marks "no stock limit found yet"; 99999.0 stands for unlimited
        var getLowestStock = -25.0
        i = 0
        while (i < sumData.size) {
            val comDic = sumData[i].checkHashMap()
            val isNotQtyCheck = comDic["isNotQtyCheck"].checkBoolean()
            if (isNotQtyCheck) {
                if (getLowestStock > 99999 || getLowestStock == -25.0) {
                    getLowestStock = 99999.0
                }
            } else {
                // Equal stock and usage still allows one unit here, while availableForVariantQty
                // needs stock strictly above usage.
                if (checkString(comDic["stockQty"], "0").toDouble() >= checkString(comDic["qty"], "0").toDouble()
                ) {
                    // Guards the division against a qty that reads as the string "0". Example:
                    // stockQty 10 and qty 3 give about 3.33 products.
                    if (checkString(comDic["qty"], "0") != "0") {
                        val allStockQty = checkString(comDic["stockQty"], "0").toDouble() / checkString(comDic["qty"], "0").toDouble()
                        if (getLowestStock > allStockQty) getLowestStock = allStockQty
                        if (getLowestStock == -25.0) getLowestStock = allStockQty
                    }
                } else {
                    getLowestStock = 0.0
                }
            }
            i++
        }
        return getLowestStock
    }

    /**
     * Turns the product's default_vriants_data entries into component rows. Each input entry
     * always yields exactly one row, and other_product_id becomes a string, "" when missing.
     */
    fun getDefaultData(productDic: Map<String, Any?>): ArrayList<HashMap<String, Any?>> {
        val deafultVaria = productDic["default_vriants_data"].checkArrayList()
        var allQty = ArrayList<HashMap<String, Any?>>()
        var i = 0
        while (i < deafultVaria.size) {
            val loopData = deafultVaria[i].checkHashMap() as HashMap<String, Any?>
            // Inventoried components keep their per-product usage and the store stock as strings.
            if (checkString(loopData["has_inventory"], "") == "1") {
                loopData["qty"] = checkString(loopData["composite_quantity"], "0")
                loopData["stockQty"] = checkString(loopData["store_quantity"], "0")
                loopData["other_product_id"] = checkString(loopData["other_product_id"], "")
                allQty.add(loopData)
            } else {
                // Non-inventoried components get zero usage and the isNotQtyCheck flag, so later
                // loops skip the stock maths for them.
                loopData["qty"] = 0.0
                loopData["other_product_id"] = checkString(loopData["other_product_id"], "")
                loopData["isNotQtyCheck"] = true
                allQty.add(loopData)
            }
            i++
        }
        return allQty
    }

    /**
     * Builds component rows from an option's OtherData list. Inventoried rows whose computed usage
     * is not above zero are left out, and non-inventoried rows are always kept with the
     * isNotQtyCheck flag.
     */
    fun getVariantQty(
        subVeriantDic: Map<String, Any?>,
        isQtyEnable: Boolean,
        isCheckVarQty: Boolean
    ): ArrayList<HashMap<String, Any?>> {
        val vari = subVeriantDic["OtherData"].checkArrayList()
        var allQty = ArrayList<HashMap<String, Any?>>()
        var i = 0
        while (i < vari.size) {
            val loopData = vari[i].checkHashMap() as HashMap<String, Any?>
            if (checkString(loopData["has_inventory"], "") == "1") {
                var compData = checkString(loopData["store_quantity"], "0")
                var calculateQty = checkString(loopData["composite_quantity"], "0")
                // With quantity enabled, usage scales by the option's quantity: composite_quantity
                // 2 and quantity 3 give "6.0".
                if (isQtyEnable) {
                    calculateQty = if (isCheckVarQty) {
                        (calculateQty.toDouble() * checkString(subVeriantDic["quantity"], "0").toDouble()).toString()
                    } else {
                        (calculateQty.toDouble() * checkString(subVeriantDic["quantity"], "0").toDouble()).toString()
                    }
                }
                if (calculateQty.toDouble() > 0) {
                    loopData["qty"] = calculateQty
                    loopData["stockQty"] = compData
                    loopData["other_product_id"] = checkString(loopData["other_product_id"], "")
                    allQty.add(loopData)
                }
            } else {
                // qty is the string "0.0" here, while getDefaultData stores the number 0.0.
                // Readers go through checkString either way.
                loopData["qty"] = "0.0"
                loopData["other_product_id"] = checkString(loopData["other_product_id"], "")
                loopData["isNotQtyCheck"] = true
                allQty.add(loopData)
            }
            i++
        }
        return allQty
    }

    /**
     * Returns the merged component rows that availableForProductQty divides, with all default
     * options selected and default component rows added.
     */
    fun getCompositeInventoryArr(
        productDic: HashMap<String, Any?>,
        veriantArr: ArrayList<HashMap<String, Any?>>
    ): ArrayList<HashMap<String, Any?>> {
        val compArr = getDefaultData(productDic)
        var allQty = ArrayList<HashMap<String, Any?>>()

        var i = 0
        while (i < veriantArr.size) {
            val main = veriantArr[i].checkHashMap()
            val variantOptionArr = main["productvariantsgroupoptions"].checkArrayList()
            var j = 0
            while (j < variantOptionArr.size) {
                val loopData = variantOptionArr[j].checkHashMap()
                if (loopData.isDefaultVariant()) {
                    val varQty = getVariantQty(
                        loopData, checkString(main["enable_quantity"], "") == "1", false
                    )
                    allQty.addAll(varQty)
                }
                j++
            }
            i++
        }

        // As in availableForProductQty, default rows are appended onto allQty and the combined
        // list is merged.
        val filterComositeQtyFinal = if (compArr.size > 0) {
            allQty.apply { addAll(compArr) }
        } else {
            allQty
        }

        var sumData = ArrayList<HashMap<String, Any?>>()
        i = 0
        while (i < filterComositeQtyFinal.size) {
            val loopData = filterComositeQtyFinal[i].checkHashMap() as HashMap<String, Any?>
            var isExist = 0
            var j = 0
            while (j < sumData.size) {
                val sumLoopData = sumData[j].checkHashMap()
                if (sumLoopData["other_product_id"] == loopData["other_product_id"]) {
                    isExist = 1
                    if (loopData["isNotQtyCheck"] != true) {
                        val allQty = checkString(sumLoopData["qty"], "0").toDouble() + checkString(loopData["qty"], "0").toDouble()
                        loopData["qty"] = allQty
                        sumData[j] = loopData
                    }
                }
                j++
            }
            if (isExist != 1) {
                sumData.add(loopData)
            }
            i++
        }
        return sumData
    }

    /**
     * Product-level limit: product stock divided by the total quantity of default options in
     * groups with enable_quantity "1". notCheckVariation and unselectedVar are left out of the
     * loop; notCheckVariation's quantity is then added back into the divisor.
     */
    fun ProductQty(
        ProductDetail: Map<String, Any?>,
        subVariationArr: List<Map<String, Any?>>,
        notCheckVariation: HashMap<String, Any?> = hashMapOf(),
        unselectedVar: HashMap<String, Any?> = hashMapOf()
    ): Double {
        // Only an inventoried product with positive stock is divided. Inventoried with no stock
        // gives 0.0, and a non-inventoried product gives 99999.0.
        return if (checkString(ProductDetail["product_quantity_stock"], "0").toDouble() > 0.0 &&
            checkString(ProductDetail["has_inventory"], "") == "1"
        ) {
            val qty = checkString(ProductDetail["product_quantity_stock"], "0")
            var quantity = 0.0
            var i = 0
            while (i < subVariationArr.size) {
                val loopData = subVariationArr[i].checkHashMap()
                if (loopData["enable_quantity"] == "1") {
                    val optionArr = loopData["productvariantsgroupoptions"].checkArrayList()
                    var j = 0
                    while (j < optionArr.size) {
                        val option = optionArr[j].checkHashMap()
                        if (option.isDefaultVariant() &&
                            (option["Id"] != notCheckVariation["Id"] && option["Id"] != unselectedVar["Id"])
                        ) {
                            // An option with a positive qty counts quantity × qty. Otherwise its
                            // bare quantity counts.
                            quantity += if (checkString(option["qty"], "0").toDouble() > 0) {
                                checkString(option["quantity"], "0").toDouble() * checkString(option["qty"], "0").toDouble()
                            } else {
                                checkString(option["quantity"], "0").toDouble()
                            }
                        }
                        j++
                    }
                }
                i++
            }
            // A zero divisor is replaced by 1, so the result is then the whole stock. Example:
            // stock 20, options summing to 2 and notCheckVariation quantity 3 give 20 / 5 = 4.
            if (quantity + checkString(notCheckVariation["quantity"], "0").toDouble() == 0.0) quantity = 1.0

            if (notCheckVariation.size > 0) {
                quantity = qty.toDouble() / (quantity + checkString(notCheckVariation["quantity"], "0").toDouble())
            } else {
                quantity = qty.toDouble() / quantity
            }
            quantity
        } else if (checkString(ProductDetail["product_quantity_stock"], "0").toDouble() <= 0.0 &&
            checkString(ProductDetail["has_inventory"], "") == "1"
        ) {
            // Inventoried product with stock at or below zero: nothing can be sold.
            0.0
        } else {
            99999.0
        }
    }

    /**
     * Decides whether productQty more units of a points-priced, limited product can be added. It
     * returns status true, or false plus msg, the reason text from StringFile.
     */
    fun checkLimitedProductQty(dataDic: HashMap<String, Any?>): HashMap<String, Any?> {
        val selectedVariant = dataDic["selectedVeriant"].checkHashMap()
        val unselectedVariant = dataDic["unselectedVeriant"].checkHashMap()
        val subVariationArr = dataDic["subVariationArr"].checkArrayList()

        val productDetail = dataDic["ProductDetail"].checkHashMap()
        val cartId = checkString(dataDic["STR_CART_ID"], "")
        val productQty = checkString(dataDic["ProductQty"], "0").toDouble()
        var cartArr = dataDic["CartArr"] as? ArrayList<HashMap<String, Any?>> ?: ArrayList()

        val custDic = dataDic["CustDic"].checkHashMap()

        var cartProductQty = 0
        var i = 0
        while (i < cartArr.size) {
            val loopData = cartArr[i].checkHashMap()
            // Sums units of the same product in other cart lines, excluding the line being edited.
            // Each line counts product_qty times ProductQtyManager.getSubVarQty of its
            // sub_variation when that value is above zero.
            if (loopData["product_id"] == productDetail["id"] &&
                cartId != loopData["id"]
            ) {
                val cartSubVariation = loopData["sub_variation"] as? ArrayList<HashMap<String, Any?>> ?: ArrayList()
                val varQty = ProductQtyManager.getSubVarQty(cartSubVariation)

                val subQty = if (varQty > 0) {
                    loopData["product_qty"].toInteger() * varQty.toString().toInteger()
                } else {
                    loopData["product_qty"].toInteger()
                }
                cartProductQty += subQty
            }
            i++
        }

        // Per-unit variant quantity with the newly selected option's quantity added and the
        // unselected option's quantity removed.
        var getProductQty =
            ProductQtyManager.getSubVarQty(subVariationArr, selectedVariant).toString()
                .toDouble() - checkString(unselectedVariant["quantity"], "0")
            .toDouble() +
                checkString(selectedVariant["quantity"], "0").toDouble()
        var getStock = checkString(productDetail["product_quantity_stock"], "0").toDouble()
        // Only the exact value "0" marks a non-inventoried product; any other value keeps the
        // stock figure.
        if (productDetail["has_inventory"] == "0") {
            getStock = 99999.0
        }
        val customerPoint = checkString(custDic["loyalty_points"], "0").toDouble()

        // The remaining allowance is product_limit minus what other cart lines hold; a missing
        // product_limit reads as 0. Example: limit 5 with 2 in the cart allows 3.
        val getPrdLimit =
            checkString(productDetail["product_limit"], "0").toDouble() - cartProductQty
        if (getStock > getPrdLimit) {
            getStock = getPrdLimit
        }

        // Units the customer's points can pay for. Example: 100 points at 25 each allow 4. A
        // product_point of 0 gives Infinity (NaN with 0 points), and neither caps the stock.
        val getCusLimit = customerPoint / checkString(productDetail["product_point"], "0").toDouble()
        var currentStatus = StringFile.customer_product_var_limit_error_txt
        if (getStock > getCusLimit) {
            currentStatus = StringFile.customer_not_have_points_txt
            getStock = getCusLimit
        }

        // These messages override the limit and points messages whenever no customer is set or the
        // customer is not a member.
        if (custDic.size == 0) {
            currentStatus = StringFile.no_customer_selected_txt
        } else if (custDic["is_member"] == "0") {
            currentStatus = StringFile.customer_is_not_a_member_txt
        }
        // Example: stock capped at 3, variant quantity 2 and productQty 1 give 3 / 2 = 1.5, so
        // status is true. Below 1, msg carries the last chosen reason.
        val otherQuantity = if (getProductQty > 0) {
            getStock / (getProductQty * productQty)
        } else {
            getStock / productQty
        }
        val returnDict = hashMapOf<String, Any?>()
        if (otherQuantity >= 1) {
            returnDict["status"] = true
        } else {
            returnDict["status"] = false
            returnDict["msg"] = currentStatus
        }
        return returnDict
    }
}
