/*
 * Decides which order lines a surcharge covers, both when the surcharge is applied and when it is
 * refunded, and measures how much the per-product rounding of its split leaves over. Each function
 * reads keys from the surcharge map it extends and compares them with keys from a product map. The
 * values are normalised through checkString and anyDouble. Comma-separated id and tag lists are
 * split before matching.
 */
package com.zentator.bigpospro.helpers.surcharge

import com.zentator.bigpospro.enums.SurchargeEnums
import com.zentator.bigpospro.helpers.config.anyDouble
import com.zentator.bigpospro.helpers.config.checkArrayList
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.isFound
import com.zentator.bigpospro.helpers.config.roundingAnyDouble

/**
 * Two filters run in turn: the order-mode check can reject the product first, and only then does
 * the apply-to rule decide.
 */
fun HashMap<String, Any?>.isSurchargeSubtotal(productDic: HashMap<String, Any?>): Boolean {

    // Splitting stops at 1000 parts, so a longer list leaves its remaining entries joined in the
    // last element.
    val categoryIds = checkString(this["category_ids"]).split(",", ignoreCase = true, limit = 1000);
    val productIds = checkString(this["product_ids"]).split(",", ignoreCase = true, limit = 1000);
    val productTags = checkString(this["product_tags"]).split(",", ignoreCase = true, limit = 1000);

    val surchargeApplyTo = checkString(this["surcharge_apply_to"]);

    val productCategoryIds = checkString(productDic["category_ids"]).split(",", ignoreCase = true, limit = 1000);
    val productProductTags = checkString(productDic["product_tags"]).split(",", ignoreCase = true, limit = 1000);

    val isTakeAway = checkString(productDic["is_take_away"]);
    // Only the exact string "1" marks a take-away product.
    val isTakeAwayProduct = (isTakeAway == "1");

    val surchargeOrderType: String = checkString(this["surcharge_order_mode"])
    // When the mode is ALL_ORDER this check is skipped, as it is for any other mode value that is
    // not TAKE_AWAY or DINE_IN.
    if (surchargeOrderType != SurchargeEnums.SurchargeOrderType.ALL_ORDER.rawValue) {
        if (surchargeOrderType == SurchargeEnums.SurchargeOrderType.TAKE_AWAY.rawValue && !isTakeAwayProduct) {
            return false
        } else if (surchargeOrderType == SurchargeEnums.SurchargeOrderType.DINE_IN.rawValue && isTakeAwayProduct) {
            return false
        }
    }

    // An unknown apply-to value, or a rule that finds no match, falls through to false.
    if(surchargeApplyTo == SurchargeEnums.SurchargeType.PRODUCT_WITH_TAGS.rawValue) {
        if(productTags.isFound(productProductTags)) {
            return true;
        }
    } else if(surchargeApplyTo == SurchargeEnums.SurchargeType.SPECIFIC_PRODUCTS.rawValue) {
        if(productIds.contains(checkString(productDic["product_id"]))) {
            return true;
        }
    } else if(surchargeApplyTo == SurchargeEnums.SurchargeType.PRODUCT_OF_CATEGORY.rawValue) {
        if(categoryIds.isFound(productCategoryIds)) {
            return true;
        }
    } else if(surchargeApplyTo == SurchargeEnums.SurchargeType.ALL_ORDER.rawValue) {
        return true;
    }

    return false;
}


fun HashMap<String, Any?>.isSurchargeSubtotalForRefund(productDic: HashMap<String, Any?>): Boolean {

    val surchargeType = checkString(this["surcharge_type"]);
    // The refund check reads its own product keys instead of the id and tag lists. Code "1" always
    // matches and "2" needs a non-empty invoice surcharge id. Code "3" needs a take-away product,
    // "4" needs a product that is not take-away, and any other code gives false.
    when (surchargeType) {
        "1" ->
            return true
        "2" -> {
            val invoiceSurchargeId = checkString(productDic["mst_invoice_surcharge_id"]);
            if(invoiceSurchargeId.isNotEmpty()) {
                return true;
            }
        }
        "3" -> {
            val isTakeAwayProduct = checkString(productDic["is_take_away_product"]);
            if(isTakeAwayProduct == "1") {
                return true;
            }
        }
        "4" -> {
            val isTakeAwayProduct = checkString(productDic["is_take_away_product"]);
            if(isTakeAwayProduct != "1") {
                return true;
            }
        }
    }

    return false;
}

// Difference between the surcharge amount and the sum of each product's rounded share of it.
fun HashMap<String, Any?>.getSurchargeDiscountRoundingValue(): Double {

    val surchargeAmount = anyDouble(this["surcharge_amount"]);
    val surchargeSubtotal = anyDouble(this["surcharge_subtotal"]);

    var totalCalculatedDiscount = 0.0;

    val productsArr = checkArrayList(this["surcharge_productsArr"]);

    // For example, an amount of 10 and a subtotal of 30 with three products of 10 give unrounded
    // shares of 3.333… each. The result is whatever the three rounded shares leave unassigned.
    productsArr.forEach {
        val productDic = checkHashMap(it)
        totalCalculatedDiscount += roundingAnyDouble((surchargeAmount * anyDouble(productDic["product_amount"])) / surchargeSubtotal)
    }

    return (surchargeAmount - totalCalculatedDiscount)

}
