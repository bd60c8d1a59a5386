/*
 * Read-only row shaped like PromotionDiscountAppytoProduct, but holding buy-side product, category
 * and tag values for a discount.
 */
package com.zentator.bigpospro.model

class PromotionDiscountBuyProduct(
        val id: String?,
        val promotion_id: String?,
        val promotion_discount_id: String?,
        val buy_product_id: String?,
        val buy_category_id: String?,
        val buy_product_tag: String?,
        val status: String?,
        val created_by: String?,
        val updated_by: String?,
        val created_at: String?,
        val updated_at: String?
)
