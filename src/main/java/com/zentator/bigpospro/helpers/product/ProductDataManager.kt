/*
 * Works out how much of a combo or bundle promotion's price falls on one product, based on the
 * selected promotion items in the cart.
 */
package com.zentator.bigpospro.helpers.product

import com.zentator.bigpospro.helpers.config.anyDouble
import com.zentator.bigpospro.helpers.config.checkArrayList
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.promotion.DiscountType

class ProductDataManager {

	/**
	 * Looks only at combo-set promotions in promotionData that match a selected, promotion-only
	 * cart item by id. For each, it adds the amount at the same list position as the product id.
	 * Example: ids "11,12,13", amounts "4.5,3,2.5" and product id "12" give index 1, adding 3.0.
	 * Returns 0.0 if nothing matches.
	 */
	fun getOrderItemComboPromotionPrice(productDetails: HashMap<String, Any?>, cartArr: ArrayList<HashMap<String,Any?>>): Double {

		fun isSelected(item: HashMap<String, Any?>) = item["isSelected"] == true
		fun isOnlyPromotion(item: HashMap<String, Any?>)= item["isOnlyPromotion"] == true

		var comboPrice = 0.0
		val comboFilterProducts = cartArr.filter { isSelected(it) && isOnlyPromotion(it) }
		val proArr = productDetails["promotionData"].checkArrayList()

		for (j in 0 until proArr.size) {
			val promotionOb =  proArr[j].checkHashMap()
			if(promotionOb["promotion_discount_type"].checkString() == DiscountType.combo_set_package_bundle){
				// Uses ==, so cart and promotion ids must have the same type to match.
				val comboProductArr = comboFilterProducts.filter { it["id"] == promotionOb["id"] }
				if(comboProductArr.isNotEmpty()){
					val pmstProIdArr = promotionOb["mst_invoice_detail_id"].checkString().split(",")
					val pmstProAmtArr = promotionOb["promotion_product_amount"].checkString().split(",")

					val index = pmstProIdArr.indexOf(productDetails["id"].checkString())
					if(index != - 1){
						// A missing amount at that position is skipped rather than failing.
						if(pmstProAmtArr.size > index){
							comboPrice += pmstProAmtArr[index].anyDouble()
						}
					}
				}

			}
		}
		return comboPrice
	}
}
