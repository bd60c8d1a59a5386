/*
 * Applies a list of candidate promotions to a point-of-sale cart, either to find out which ones
 * qualify or to write their effects into the cart items. ApplyPromotiononProduct reads the cart
 * and the promotion list from a loosely typed map and resets or annotates the items. It then
 * passes each promotion, together with the current item list, to checkPromotionForCartItem. That
 * method checks required items, apply-to items and buy/get items through the PromotionReqTo,
 * PromotionApplyTo and PromotionGetORBuy helpers, records quantities and promotion entries on each
 * matching item, and may call itself again on the updated cart. For item-level results,
 * setupCartItemPromotion finally reshapes the item list into display rows, with all data
 * travelling as HashMap<String, Any?>.
 */
package com.zentator.bigpospro.helpers.promotion

import com.zentator.bigpospro.helpers.config.HelperClass
import com.zentator.bigpospro.helpers.config.Roundvalue2F
import com.zentator.bigpospro.helpers.config.anyDouble
import com.zentator.bigpospro.helpers.config.checkArrayList
import com.zentator.bigpospro.helpers.config.checkBoolean
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.cheTaxInclusive
import com.zentator.bigpospro.helpers.config.getProductQtywithCompositeInventory
import com.zentator.bigpospro.helpers.config.removePromotionData
import com.zentator.bigpospro.helpers.config.toInteger

/**
 * Holds no state; each call works only on the maps passed in, so a fresh instance can be made for
 * every call.
 */
class PromtoionApplyToItem {
    /// Apply promotion on all products in cart
    fun ApplyPromotiononProduct(dataDic: HashMap<String, Any?>): HashMap<String, Any?> {
        // Returns one of three shapes. With isCheckPromotion it returns a map holding
        // promotion_data. For item-level runs it returns the rebuilt cartData plus
        // item_promotion_ids. For full-order runs without checking it returns the result for the
        // first order promotion that matched, or an empty map.
        val cartDataDic = dataDic["cartData"].checkHashMap()
        val OrderAomount = dataDic["OrderAomount"].anyDouble()
        val tempPromotionData = dataDic["tempPromotionData"].checkArrayList()
        val settingData = dataDic["settingData"].checkHashMap()
        val isFullOrder = dataDic["isFullOrder"].checkBoolean()
        val isSpliteOrder = dataDic["isSpliteOrder"].checkBoolean()
        val isCheckPromotion = dataDic["isCheckPromotion"].checkBoolean()
        // Ids of promotions already recorded on the cart; only these ids are echoed back in
        // item_promotion_ids when they apply again.
        val itemProIds = cartDataDic["item_promotion_ids"]
            .checkString()
            .split(",")

        // Collects the applied promotion ids that are returned, comma-joined, as
        // item_promotion_ids.
        val tempIds = arrayListOf<String>()

        var isNotRemovePromotion = cartDataDic["isNotRemovePromotion"].checkBoolean()
        // Copy of the promotion list, so entries can be replaced with marked versions without
        // touching the caller's list.
        val mainArr = ArrayList(tempPromotionData)
        val mainOrderArr = arrayListOf<HashMap<String, Any?>>()
        var proResponse = hashMapOf<String, Any?>()

        val CustomerDic = cartDataDic["CustomerData"].checkHashMap()
        val CustomerTags =
            CustomerDic["tags"].checkString().split(",")
        // Copied so the in-place item updates below do not write into the caller's CartDetail
        // list.
        val cartItemsArr = ArrayList(
            cartDataDic["CartDetail"]
                .checkArrayList()
        )
        // Item list handed to each promotion in turn; in item runs outside check mode it is
        // replaced by each promotion's updated cartItems, so later promotions build on earlier
        // ones.
        var saveCartItemArr: ArrayList<HashMap<String, Any?>>

        val productsPromoDataArr = arrayListOf<HashMap<String, Any?>>()

        // call function for remove promotion
        if (isSpliteOrder || (isCheckPromotion && !isNotRemovePromotion)) {
            val arr = ArrayList(cartItemsArr.removePromotionData())
            for (i in arr.indices) {
                val itemDic = HashMap(arr[i].checkHashMap())
                // Both branches attach qtyCompInventory to every item, computed for split or
                // normal mode, so the later checks can read it from each item.
                itemDic["qtyCompInventory"] = itemDic.getProductQtywithCompositeInventory(
                    isSpliteOrder
                )
                arr[i] = itemDic
            }
            saveCartItemArr = arr

        } else {
            // arr is the same list as cartItemsArr here, so the items are updated in place in the
            // local copy.
            val arr = cartItemsArr
            for (i in arr.indices) {
                val itemDic = HashMap(arr[i].checkHashMap())
                itemDic["qtyCompInventory"] =
                    itemDic.getProductQtywithCompositeInventory(isSpliteOrder)
                arr[i] = itemDic
            }
            saveCartItemArr = arr

        }

        var productSInfo = hashMapOf<String, Any?>()

        for (i in mainArr.indices) {
            val tempPromoDic = HashMap(mainArr[i].checkHashMap())
            // Promotions already marked as applied in the input are skipped.
            val isApply = tempPromoDic["isApply"].checkBoolean()
            if (isApply) {
                continue
            }
            var isAnyTag: Boolean = false



            /// check Tags Exist for Creating Promotion
            val strArrayTAgs = tempPromoDic["customer_tag"].checkString().let {
                if (it.count() > 0) {
                    it.split(",")
                } else {
                    null
                }
            }
            // The promotion qualifies for the customer when any non-empty promotion tag appears
            // among the customer's tags. return@forEach only ends the current lambda call, so
            // later tags are still checked, but the flag stays true.
            strArrayTAgs?.let { tagsArr ->
                tagsArr.forEach { tag ->
                    if (CustomerTags.contains(tag) && tag.count() > 0) {
                        isAnyTag = true
                        return@forEach
                    }
                }
            } ?: kotlin.run {
                isAnyTag = true
            }

            /// Check Discount type
            val apply_to_array = listOf(
                "Products of Category",
                "Specific Products",
                "Products with Tags",
            )

            var discount_type = tempPromoDic["discount_type"].checkString()
            // Percentage-off and amount-off are the two types that can target the whole order.
            var isOtherType = listOf(DiscountType.take_percentage_off, DiscountType.take_amount_off).contains(discount_type)
            var isAllProductApply = apply_to_array.contains(
                tempPromoDic["apply_to"].checkString()
            )
            // percentage and amount discounts that are not limited to products apply on the whole order
            val isAllOredr = isOtherType && !isAllProductApply
            // The test passes only when isAllOredr equals isFullOrder. An item run takes
            // promotions limited to products, or of other types, while a full-order run takes only
            // percentage or amount promotions not limited to products. For example, a 10% off
            // promotion with apply_to "All Orders" is considered only when isFullOrder is true.
            if (((!isAllOredr && !isFullOrder) || (isFullOrder && isAllOredr)) && isAnyTag) {
                // Exist Valid hag to apply promotion for genrate value

                productSInfo = checkPromotionForCartItem(
                    hashMapOf<String, Any?>(
                        "tempPromotionDic" to tempPromoDic,
                        "cartItems" to saveCartItemArr,
                        "isFullOrder" to isFullOrder,
                        "OrderAomount" to OrderAomount,
                        "isSpliteOrder" to isSpliteOrder,
                        "CustomerDic" to CustomerDic,
                        "settingData" to settingData,
                        "isCheckPromotion" to isCheckPromotion,
                    )
                )

                // An empty result means the order promotion did not match, and the loop moves on
                // to the next one.
                if (!productSInfo.isEmpty() && isFullOrder) {
                    if (isCheckPromotion) {
                        // collect every promotion that applies on the order
                        mainOrderArr.add(tempPromoDic)
                        // In check mode every matching order promotion is kept; proResponse is
                        // replaced at the end by promotion_data in any case.
                        proResponse = productSInfo
                    } else {
                        proResponse = productSInfo
                        // Outside check mode, only the first matching order promotion is returned.
                        break
                    }

                } else if (!isFullOrder) {

                    if (isCheckPromotion) {
                        // In check mode checkPromotionForCartItem returns just isApply for a
                        // match, so only that flag is read.
                        val isApply = productSInfo["isApply"].checkBoolean()
                        if (isApply) {
                            productsPromoDataArr.add(tempPromoDic)
                        }

                    } else {
                        // update Cart with prmotion information

                        saveCartItemArr = ArrayList(productSInfo["cartItems"].checkArrayList())
                        // saveCartItemArr was replaced on the previous line, so the next promotion
                        // sees this one's quantities and entries. Product-limited promotions that
                        // applied are then marked in mainArr.
                        if (apply_to_array.contains(
                                tempPromoDic["apply_to"]
                                    .checkString()
                            ) && productSInfo["isApply"].checkBoolean()
                        ) {

                            tempPromoDic["isApply"] = true
                            mainArr[i] = tempPromoDic
                        }
                        // Applied promotion ids are collected once each, and only if the cart
                        // already listed them.
                        if (productSInfo["isApply"].checkBoolean()) {
                            val id_of_promotion = tempPromoDic["id"].checkString()
                            if (itemProIds.contains(id_of_promotion)) {
                                if (!tempIds.contains(id_of_promotion)) {
                                    tempIds.add(
                                        tempPromoDic["id"].checkString()
                                    )
                                }

                            }
                        }
                    }
                }
            }
        }
        // function process end - return data

        if (isCheckPromotion) {
            // return promotion when it apply in promotion data
            val data = if (isFullOrder) {
                // Order-level matches were gathered in mainOrderArr and item-level matches in
                // productsPromoDataArr.
                mainOrderArr
            } else {
                productsPromoDataArr
            }
            proResponse = hashMapOf<String, Any?>("promotion_data" to data)
        } else {
            // Full-order runs without check mode keep the proResponse set inside the loop.
            if (!isFullOrder) {
                // return data when promotion apply on item
                proResponse = hashMapOf<String, Any?>(
                    "cartData" to setupCartItemPromotion(saveCartItemArr, settingData),
                    "item_promotion_ids" to tempIds.joinToString(separator = ",")
                )
            }
        }
        return proResponse
    }

    // Agreagte Promotion Data In cart for showing promotion name
    fun setupCartItemPromotion(
        arr: ArrayList<HashMap<String, Any?>>,
        settingData: HashMap<String, Any?>,
    ): ArrayList<HashMap<String, Any?>> {

        // Builds a display list in which an item that gets separate promotion rows is placed
        // directly before those rows; an item without such rows is copied through as it is.
        val newArray = arrayListOf<HashMap<String, Any?>>()
        // isMain stays true unless at least one promotion row is generated for the current item.
        var isMain = true

        for (index in 0 until arr.count()) {
            isMain = true

            // Copied so that the flags set on the item below do not touch the input map.
            val tempPromotionDic = HashMap(arr[index].checkHashMap())
            val promotionData = tempPromotionDic["promotionData"].checkArrayList()
            // Row count before this item's promotion rows, used below to find where the item
            // itself goes.
            val rowsStartCount = newArray.count()


            // Items flagged isAddPromtion carry a promotion shared with another item, so no rows
            // are generated for them here.
            if (promotionData.count() > 0 && !tempPromotionDic["isAddPromtion"].checkBoolean()) {

                for (i in 0 until promotionData.count()) {
                    val dict = promotionData[i].checkHashMap()
                    var discount_type = dict["discount_type"].checkString()

                    val isPromAdded = dict["isAddPromtion"].checkBoolean()

                    // A separate row is made for amount-off and combo promotions, and for any
                    // promotion when the item has more than one. A single percentage-off promotion
                    // stays shown on the item itself.
                    val applyCondationForGenarate = DiscountType.take_amount_off == discount_type
                            || DiscountType.combo_set_package_bundle == discount_type
                            || promotionData.count() > 1


                    if (applyCondationForGenarate && !isPromAdded) {
                        val isTaxInclusive = cheTaxInclusive(settingData)
                        // Index i tells getdataAfterPromtion which entry of promotionData to
                        // evaluate, and isOnlyPromotion is set on the copy passed to it.
                        val promotionDic = HashMap(arr[index])
                        promotionDic["isOnlyPromotion"] = true
                        promotionDic["Index"] = i
                        val response = HelperClass.getdataAfterPromtion(
                            promotionDic,
                            isTaxInclusive = isTaxInclusive
                        )
                        // The promotion name, quantity and discount amount from the response fill
                        // the display row.
                        val prom_qty: Int = response["prom_qty"].toInteger()
                        val promotionName: String = response["promtionName"].checkString()
                        val amount: Double = response["disCountPrice"].anyDouble()
                        val afterProPrice: Double = response["afterProPrice"].anyDouble()
                        val productTotalCost: Double = response["productTotalCost"].anyDouble()
                        val isShowDis: Boolean = response["isShowDis"].checkBoolean()



                        newArray.add(
                            hashMapOf(
                                "isOnlyPromotion" to true,
                                "promtionName" to promotionName,
                                "disCountPrice" to amount.Roundvalue2F(),
                                "prom_qty" to (if (prom_qty > 1) prom_qty else ""),
                                "isSelected" to tempPromotionDic["isSelected"].checkBoolean(),
                                "is_take_away" to tempPromotionDic["is_take_away"].checkString(),
                                "discount_type" to discount_type
                            )
                        )
                        isMain = false // Main data not insert in cart
                    }
                }

            }
            // Such items are still kept in the list, but flagged so that their promotion is not
            // shown on them.
            if (tempPromotionDic["isAddPromtion"].checkBoolean()) {
                tempPromotionDic["notShowPromotion"] = true // No Need to Show on item in cart
            }

            if (isMain) {
                newArray.add(tempPromotionDic)
            } else {
                // The item's promotion is shown through the rows just added instead.
                tempPromotionDic["notShowPromotion"] = true
                // check Added in cart or not
                val promotionDatacount = newArray.count() - rowsStartCount
                // The index works out to rowsStartCount. With 3 rows before the item and 2
                // promotion rows added, the count is 5, promotionDatacount is 2, and the item is
                // inserted at 3, just ahead of its rows.
                val index =
                    if ((newArray.count() - promotionDatacount >= 0)) newArray.count() - promotionDatacount else 0
                if (newArray.count() > 0) {
                    newArray.add(index, tempPromotionDic)
                }
            }

        }

        return newArray
    }

    /// Check promoton Apply on product cart times  - part of ApplyPromotiononProduct function

    fun checkPromotionForCartItem(
        Dic: HashMap<String, Any?>
    ): HashMap<String, Any?> {


        // Returns {isApply: true} in check mode when the promotion matches, and the promotion map
        // itself when a full-order promotion matches. A failed full-order promotion gives an empty
        // map. Otherwise it returns the updated cartItems with isApply, or the result of a
        // repeated pass. Dic["isApply"] is set only by the repeated pass started below.
        val isCheckPromotion = Dic["isCheckPromotion"].checkBoolean()
        // Copied so the fields written on the promotion below stay local to this call.
        val tempPromoDic = HashMap(Dic["tempPromotionDic"].checkHashMap())
        // Copy of the item list; matching items are replaced in it with updated maps.
        val cartItemsArr = ArrayList(Dic["cartItems"].checkArrayList())
        val isFullOrder = Dic["isFullOrder"].checkBoolean()
        val OrderAomount = Dic["OrderAomount"].anyDouble()
        val settingData = Dic["settingData"].checkHashMap()


        val req_specific_data = tempPromoDic["promotion_require_specific_data"].checkArrayList()

        val CustomerDic =
            Dic["CustomerDic"].checkHashMap()
        val isSpliteOrder = Dic["isSpliteOrder"].checkBoolean()

        var jumpToNext = false
        //Step - 1 : Check Require Promotion for list and Buy items
        if (req_specific_data.count() == 0) {
            // With no required items, the requirement counts as met.
            jumpToNext = true
        }
        var isRequired = jumpToNext
        val discount_type = tempPromoDic["discount_type"].checkString()

        var RequestItemData = hashMapOf<String, Any?>()
        if (req_specific_data.count() > 0) {

            val requestDic = hashMapOf<String, Any?>(
                "promotion_require_specific_data" to req_specific_data,
                "cartArr" to cartItemsArr,
                "isFullOrder" to isFullOrder,
                "isSpliteOrder" to isSpliteOrder,
                "settingData" to settingData
            )
            // The requirement is checked first in the default mode and, if that fails, again with
            // false as the second argument. The second result is used however it ends.
            RequestItemData = HashMap<String, Any?>(PromotionReqTo().productsCheck(requestDic))
            isRequired = RequestItemData["isRequire"].checkBoolean()
            if (!isRequired) {
                RequestItemData = HashMap<String, Any?>(PromotionReqTo().productsCheck(requestDic, false))
                isRequired = RequestItemData["isRequire"].checkBoolean()
            }
            // calc product total amount for combo package
            if (DiscountType.combo_set_package_bundle == discount_type) {
                if (isRequired) {
                    val totalPrice: Double = RequestItemData["totalPrice"].anyDouble()
                    var prom_qty: Double = tempPromoDic["tax_exclusive_price"].anyDouble()
                    if (cheTaxInclusive(settingData)) {
                        prom_qty = tempPromoDic["prom_qty"].anyDouble()
                        prom_qty = tempPromoDic["tax_inclusive_price"].anyDouble()
                    }

                    val promDiscountPrice = totalPrice - prom_qty
                    // Stored as a string, like the other discount values later copied onto the
                    // promotion.
                    RequestItemData["promDiscountPrice"] = promDiscountPrice.toString()
                }

            }
        } else if (DiscountType.combo_set_package_bundle == discount_type && req_specific_data.count() == 0) {
            // A combo bundle without required items is never applied.
            isRequired = false
        }

        var productData = hashMapOf<String, Any?>()

        // Step 2 : Check Product Apply Data
        var isApplied = Dic["isApply"].checkBoolean()

        val apply_to_arr = tempPromoDic["apply_to_data"].checkArrayList()
        val applyto_min_qty = tempPromoDic["applyto_min_qty"].checkString()
        val applyto_max_qty =
            tempPromoDic["applyto_max_qty"].checkString("0")
        // No apply-to items means no apply-to qualification is needed.
        var isQyalified = apply_to_arr.count() == 0
        var ApplyProduct = hashMapOf<String, Any?>()

        // check of promotion Apply to product exits for apply discoount
        if (apply_to_arr.count() > 0 && !isFullOrder) {

            // The items already matched as required in step 1 are passed as tempArr, together with
            // the min and max quantities.
            ApplyProduct = HashMap<String, Any?>(
                PromotionApplyTo().productsCheck(
                    hashMapOf<String, Any?>(
                        "applyTOArr" to apply_to_arr,
                        "cartArr" to cartItemsArr,
                        "applyto_min_qty" to applyto_min_qty,
                        "applyto_max_qty" to applyto_max_qty,
                        "tempArr" to RequestItemData["tempArr"].checkArrayList(),
                        "isSpliteOrder" to isSpliteOrder,
                        "isTaxInclusive" to cheTaxInclusive(settingData)
                    )
                )
            )


            val totalPrice: Double = ApplyProduct["totalPrice"].anyDouble()
            val discount_type = tempPromoDic["discount_type"].checkString()
            val discounted_value: Double = tempPromoDic["discounted_value"].anyDouble()

            var promDiscountPrice: Double = 0.0
            if (DiscountType.take_percentage_off == discount_type) {

                // Example: a total of 80 with discounted_value 10 gives 8.
                promDiscountPrice = (totalPrice * discounted_value) / 100

            } else if (DiscountType.take_amount_off == discount_type) {

                // An amount-off discount is the fixed value, whatever the total is.
                promDiscountPrice = discounted_value

            } else if (DiscountType.override_existing_price == discount_type) {
                val prom_qty: Double = tempPromoDic["tax_exclusive_price"].anyDouble()
                val qty: Double = ApplyProduct["TotalQty"].anyDouble()
                // The discount is the gap to the override unit price: a total of 50 for 2 items at
                // an override price of 20 gives 50 - 40 = 10.
                promDiscountPrice = totalPrice - qty * prom_qty
            }

            ApplyProduct["promDiscountPrice"] = promDiscountPrice.toString()
            // Qualification here depends only on isMinQty from the apply-to check.
            isQyalified = ApplyProduct["isMinQty"].checkBoolean()


        }

        val buy_item_qty =
            tempPromoDic["buy_item_qty"].checkString()
        val get_item_qty =
            tempPromoDic["get_item_qty"].checkString()

        val buy_products = tempPromoDic["buy_products"].checkArrayList()
        val get_products = tempPromoDic["get_product"].checkArrayList()

        // Without buy or get products, that side counts as satisfied. Buy-X-get-Y promotions are
        // the exception: both sides start unmet and must be found.
        var isBuyItemQty = buy_products.count() == 0
        var isGetItemQty = get_products.count() == 0
        if (DiscountType.buy_x_get_y_for_free == tempPromoDic["discount_type"]
                .checkString()
        ) {
            isGetItemQty = false
            isBuyItemQty = false
        }
        var BuyProducts = hashMapOf<String, Any?>()
        var GetProducts = hashMapOf<String, Any?>()
        // The first pass checks the get side first and the buy side second. Each call receives the
        // other side's tempArr, so one side can take the other's matches into account.
        if (buy_products.count() > 0 && !isFullOrder) {
            if (get_products.count() > 0) {
                // BuyProducts is still the empty map here, so the get check receives no buy-side
                // tempArr in this pass.
                GetProducts = PromotionGetORBuy().checkGetitem(
                    hashMapOf<String, Any?>(
                        "get_item_qty" to get_item_qty,
                        "get_product" to get_products,
                        "cartArr" to cartItemsArr,
                        "tempArr" to BuyProducts["tempArr"].checkArrayList(),
                        "isSpliteOrder" to isSpliteOrder
                    )
                )
            }

            BuyProducts = PromotionGetORBuy().checkBuyitem(
                hashMapOf<String, Any?>(
                    "buy_item_qty" to buy_item_qty,
                    "buy_products" to buy_products,
                    "get_product" to get_products,
                    "cartArr" to cartItemsArr,
                    "tempArr" to GetProducts["tempArr"].checkArrayList(),
                    "isSpliteOrder" to isSpliteOrder
                )
            )


            if (BuyProducts["isItemQTY"].checkBoolean()) {
                isBuyItemQty = true
            }
            if (GetProducts["isItemQTY"].checkBoolean()) {
                isGetItemQty = true
            }
            // Both flags stay true only when the buy and get checks both succeed; a single success
            // counts as no match.
            if (GetProducts["isItemQTY"].checkBoolean() && BuyProducts["isItemQTY"].checkBoolean()) {

            } else {
                isBuyItemQty = false
                isGetItemQty = false
            }

            // If the first order failed, the check is run again buy side first, and the get side
            // is then given the buy side's tempArr, so the two sides can share the cart items
            // differently.
            if (!isGetItemQty && !isBuyItemQty) {
                // Application of buy and get product again
                BuyProducts = hashMapOf()
                GetProducts = hashMapOf()

                // GetProducts was just reset, so the buy check again gets no get-side tempArr;
                // this call also passes settingData.
                BuyProducts = PromotionGetORBuy().checkBuyitem(
                    hashMapOf<String, Any?>(
                        "buy_item_qty" to buy_item_qty,
                        "buy_products" to buy_products,
                        "get_product" to get_products,
                        "cartArr" to cartItemsArr,
                        "tempArr" to GetProducts["tempArr"].checkArrayList(),
                        "isSpliteOrder" to isSpliteOrder,
                        "settingData" to settingData
                    )
                )


                if (BuyProducts["isItemQTY"].checkBoolean()) {
                    isBuyItemQty = true
                }
                if (get_products.count() > 0) {
                    GetProducts = PromotionGetORBuy().checkGetitem(
                        hashMapOf<String, Any?>(
                            "get_item_qty" to get_item_qty,
                            "get_product" to get_products,
                            "cartArr" to cartItemsArr,
                            "tempArr" to BuyProducts["tempArr"].checkArrayList(),
                            "isSpliteOrder" to isSpliteOrder
                        )
                    )

                }
                if (GetProducts["isItemQTY"].checkBoolean()) {

                    isGetItemQty = true
                }
                if (GetProducts["isItemQTY"].checkBoolean() && BuyProducts["isItemQTY"].checkBoolean()) {

                } else {
                    isBuyItemQty = false
                    isGetItemQty = false
                }
            }

        }


        // Step - 3 : Apply promotion on cart items
        if ((isQyalified || isFullOrder) && isRequired && (isBuyItemQty || isGetItemQty) && !isFullOrder) {
            // only report that the promotion can be applied
            if (isCheckPromotion) {
                // This branch runs only for item-level runs, so isQyalified must hold; in check
                // mode nothing is written to the cart.
                return hashMapOf<String, Any?>(
                    "isApply" to true
                )
            }

            // Get Apply change details
            val cart_data_arr = RequestItemData["tempArr"].checkArrayList()
            val apply_item_data_arr = ApplyProduct["tempArr"].checkArrayList()
            val buy_item_data_arr = BuyProducts["tempArr"].checkArrayList()
            val get_item_data_arr = GetProducts["tempArr"].checkArrayList()

            // mainCartItemId, appliedCount and isMultipleItem carry over from one cart item to the
            // next. The first item that receives the promotion becomes the main item, and later
            // ones record its id.
            var mainCartItemId = ""
            var appliedCount = 0
            var isMultipleItem = false

            // Each cart item is matched against the four match lists by comparing its id with
            // their cartid; only the first match in each list is used.
            for (ind in cartItemsArr.indices) {
                val cartItemDic = HashMap(cartItemsArr[ind].checkHashMap())
                val cartitemid =
                    cartItemDic["id"].checkString("0")
                val tempPromoDicW = arrayListOf<HashMap<String, Any?>>()
                val tempPromoApplyW = arrayListOf<HashMap<String, Any?>>()
                val tempPromoGetW = arrayListOf<HashMap<String, Any?>>()
                val tempPromoBuyW = arrayListOf<HashMap<String, Any?>>()

                for (tempXYZDic in cart_data_arr) {
                    if (cartitemid == tempXYZDic["cartid"].checkString("-1")) {
                        tempPromoDicW.add(tempXYZDic)
                    }
                }
                // Promotion of products with on Requirement Of Specific item
                if (tempPromoDicW.count() > 0) {

                    // Get Required item cartId
                    val tempDic = tempPromoDicW[0].checkHashMap()
                    val tempQty: Double = tempDic["qty"].anyDouble()
                    val types = arrayOf(tempDic["types"])

                    // ReqedQty is set before the promotion goes into req_promotionData. For a
                    // combo it is then set to 0 and ApplyedQty to the same quantity before the
                    // promotion is added to promotionData.
                    tempPromoDic["ReqedQty"] = tempQty
                    tempPromoDic["types"] = types

                    // update required promotion item Data
                    val updateDataInReq = PromotionConfig().addProtmionObjectInArr(
                        cartItemDic["req_promotionData"].checkArrayList(), tempPromoDic, false
                    )
                    cartItemDic["req_promotionData"] = updateDataInReq

                    if (tempPromoDic["discount_type"].checkString() == DiscountType.combo_set_package_bundle) {

                        tempPromoDic["ReqedQty"] = 0
                        tempPromoDic["ApplyedQty"] = tempQty

                        var productPrice = cartItemDic["product_price"].anyDouble()

                        if (cheTaxInclusive(settingData)) {
                            // Check Temprory TAx Applied For Promtion Or Not
                            productPrice = if (isSpliteOrder) {
                                cartItemDic["temp_tax_value"]
                                    .anyDouble()
                            } else {
                                cartItemDic["tax_value"]
                                    .anyDouble()
                            }

                        }

                        // Every combo entry except the last one counted marks its item
                        // isAddPromtion, so setupCartItemPromotion shows the bundle on one item
                        // only. With three entries in cart_data_arr, the first two items are
                        // flagged.
                        appliedCount++
                        if (cart_data_arr.count() != appliedCount) {
                            cartItemDic["isAddPromtion"] = true
                        }
                        tempPromoDic["productTotalCost"] =
                            RequestItemData["totalPrice"].checkString("0")
                        tempPromoDic["promDiscountPrice"] =
                            RequestItemData["promDiscountPrice"].checkString()
                        tempPromoDic["totalTakeaway"] =
                            RequestItemData["totalTakeaway"].checkString()
                        tempPromoDic["totalTakeAwayTax"] =
                            RequestItemData["totalTakeAwayTax"].checkString()
                        tempPromoDic["isMultipleItem"] = isMultipleItem
                        // The first combo item stores the full required list and becomes the main
                        // item; later ones point to it through mainCartItemId.
                        if (isMultipleItem) {
                            tempPromoDic["mainCartItemId"] = mainCartItemId
                            isMultipleItem = true
                        } else {
                            tempPromoDic["req_products"] = cart_data_arr
                            isMultipleItem = true
                            mainCartItemId = cartItemDic["id"].checkString()
                        }


                        // update applied promotion for item
                        cartItemDic["promotionData"] = PromotionConfig().addProtmionObjectInArr(
                            cartItemDic["promotionData"].checkArrayList(), tempPromoDic, true
                        )

                        // Combo quantities count as applied, not required, on the item.
                        cartItemDic["apply_qty"] =
                            cartItemDic["apply_qty"].anyDouble() + tempQty

                    } else {
                        // Other promotion types only add to the item's required quantity here.
                        cartItemDic["req_qty"] =
                            cartItemDic["req_qty"].anyDouble() + tempQty
                    }
                }




                // Promotion of products with on Apply Reqement

                for (tempXYZDic in apply_item_data_arr) {
                    if (cartitemid == tempXYZDic["cartid"].checkString("-1")) {
                        tempPromoApplyW.add(tempXYZDic)
                    }
                }
                // Apply-to matches add their quantity to apply_qty, and the apply-to totals are
                // copied onto the promotion before it is added to promotionData.
                if (tempPromoApplyW.count() > 0) {
                    val tempDic = tempPromoApplyW[0].checkHashMap()
                    val tempQty: Double = tempDic["qty"].anyDouble()
                    val types = arrayOf(tempDic["types"])

                    cartItemDic["apply_qty"] =
                        cartItemDic["apply_qty"].anyDouble() + tempQty
                    tempPromoDic["types"] = types

                    tempPromoDic["ApplyedQty"] = tempQty

                    tempPromoDic["productTotalCost"] =
                        ApplyProduct["totalPrice"].checkString("0")
                    tempPromoDic["price_arr_str"] =
                        ApplyProduct["price_arr_str"].checkString("0")
                    tempPromoDic["TotalQTY"] = ApplyProduct["TotalQty"].checkString("0")
                    tempPromoDic["promDiscountPrice"] =
                        ApplyProduct["promDiscountPrice"].checkString()
                    tempPromoDic["isMultipleItem"] = isMultipleItem
                    tempPromoDic["tempReqPro"] = cart_data_arr
                    if (isMultipleItem) {

                        tempPromoDic["mainCartItemId"] = mainCartItemId

                    } else {

                        //                                Save main Id of product in which
                        //                                Promotion Qty Apped
                        mainCartItemId = cartItemDic["id"].checkString()

                    }
                    // update applied promotion for item
                    cartItemDic["promotionData"] = PromotionConfig().addProtmionObjectInArr(cartItemDic["promotionData"].checkArrayList(), tempPromoDic, true)

                    // appliedCount keeps counting from the combo branch. For amount-off
                    // promotions, every applied item but the last is flagged, so the fixed amount
                    // is shown once.
                    appliedCount++
                    if (apply_item_data_arr.count() != appliedCount && discount_type == DiscountType.take_amount_off) {
                        cartItemDic["isAddPromtion"] = true
                    }

                    // From here on, later items record mainCartItemId instead of becoming the main
                    // item.
                    isMultipleItem = true
                }
                // Promotion of products with on Buy and get product
                for (tempXYZDic in get_item_data_arr) {
                    if (cartitemid == tempXYZDic["cartid"].checkString("-1")) {
                        tempPromoGetW.add(tempXYZDic)
                    }
                }
                // Get-side matches are the discounted items: their quantity goes into apply_qty,
                // and the promotion is stored with the buy-side matches as tempReqPro.
                if (tempPromoGetW.count() > 0) {
                    val tempDic = tempPromoGetW[0].checkHashMap()
                    val tempQty: Double = tempDic["qty"].anyDouble()
                    val types = arrayOf(tempDic["types"])

                    cartItemDic["apply_qty"] =
                        cartItemDic["apply_qty"].anyDouble() + tempQty

                    tempPromoDic["types"] = types

                    tempPromoDic["isMultipleItem"] = isMultipleItem
                    if (isMultipleItem) {

                        tempPromoDic["mainCartItemId"] = mainCartItemId
                    } else {

                        //                                Save main Id of product in which
                        //                                Promotion Qty Apped
                        mainCartItemId =
                            cartItemDic["id"].checkString()
                    }

                    // update applied promotion for item
                    tempPromoDic["promDiscountPrice"] =
                        GetProducts["promDiscountPrice"].checkString()
                    tempPromoDic["ApplyedQty"] = tempQty

                    tempPromoDic["tempReqPro"] = buy_item_data_arr

                    cartItemDic["promotionData"] = PromotionConfig().addProtmionObjectInArr(
                        cartItemDic["promotionData"].checkArrayList(), tempPromoDic, true
                    )

                    isMultipleItem = true

                }

                for (tempXYZDic in buy_item_data_arr) {

                    if (cartitemid == tempXYZDic["cartid"].checkString("-1")) {

                        tempPromoBuyW.add(tempXYZDic)
                    }
                }

                // Buy-side matches only qualify the promotion: their quantity goes into req_qty,
                // and the promotion is recorded in req_promotionData.
                if (tempPromoBuyW.count() > 0) {

                    val tempDic = tempPromoBuyW[0].checkHashMap()
                    val tempQty: Double = tempDic["qty"].anyDouble()

                    val types = arrayOf(tempDic["types"])


                    tempPromoDic["types"] = types
                    cartItemDic["req_qty"] =
                        cartItemDic["req_qty"].anyDouble() + tempQty

                    tempPromoDic["ReqedQty"] = tempQty

                    // update required promotion item Data
                    cartItemDic["req_promotionData"] =
                        PromotionConfig().addProtmionObjectInArr(
                            cartItemDic["req_promotionData"].checkArrayList(),
                            tempPromoDic,
                            false
                        )


                }

                // The updated item replaces the original in the local copy, so the repeated pass
                // below sees the new quantities.
                cartItemsArr[ind] = cartItemDic

            }

            // The promotion is checked again on the updated cart when it is not limited to listed
            // products, has an applyto_max_qty of 0, or is a combo or buy-X-get-Y, so it can apply
            // once more to what is left. A non-empty nested result replaces this one.
            val apply_to_array = listOf(
                "Products of Category",
                "Specific Products",
                "Products with Tags",
            )
            // check the promotion again on the updated cart
            if (!apply_to_array.contains(tempPromoDic["apply_to"].checkString())
                || applyto_max_qty.anyDouble() == 0.0
                || discount_type == DiscountType.combo_set_package_bundle
                || discount_type == DiscountType.buy_x_get_y_for_free
            ) {
                productData = checkPromotionForCartItem(
                    hashMapOf<String, Any?>(
                        "tempPromotionDic" to tempPromoDic,
                        "cartItems" to cartItemsArr,
                        "isSpliteOrder" to isSpliteOrder,
                        "isFullOrder" to isFullOrder,
                        "OrderAomount" to OrderAomount,
                        "CustomerDic" to CustomerDic,
                        "settingData" to settingData,
                        "isApply" to true
                    )
                )
            }
            // isApplied is true whether or not the repeated pass ran.
            isApplied = true
        } else {
            // Promotion applied on order amount
            if (isFullOrder && isRequired) {
                // Full-order branch: only a met requirement gets this far, and the matched
                // required items are stored as req_items.
                val order_over_equal_amount = tempPromoDic["order_over_equal_amount"].anyDouble()
                tempPromoDic["req_items"] = RequestItemData["tempArr"].checkArrayList()
                val apply_to = tempPromoDic["apply_to"].checkString()
                // amount discount cannot be more than the order amount
                if (tempPromoDic["discount_type"].checkString() == DiscountType.take_amount_off
                    && tempPromoDic["discounted_value"].anyDouble() > OrderAomount
                ) {
                    // Caps an amount discount at the order amount: a discounted_value of 50 on an
                    // order of 30 becomes 30.
                    tempPromoDic["discounted_value"] = OrderAomount.Roundvalue2F()
                }
                // A threshold promotion matches when the order reaches order_over_equal_amount,
                // for example 100 with an order of 120; the promotion map itself is the result.
                if (order_over_equal_amount <= OrderAomount && apply_to == "Orders over or equal to") {
                    return tempPromoDic
                }
                if (apply_to == "All Orders") {
                    return tempPromoDic
                }
            }
            // Any other full-order outcome returns an empty map, which ApplyPromotiononProduct
            // treats as no match.
            if (isFullOrder) {
                return hashMapOf()
            }
        }

        // An item-level failure still returns the cart items, with isApply false unless this is a
        // repeated pass.
        return if (!productData.isEmpty()) {
            productData
        } else {
            hashMapOf<String, Any?>(
                "cartItems" to cartItemsArr,
                "isApply" to isApplied
            )
        }
    }
}
