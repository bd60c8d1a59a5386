/*
 * Read-only row linking a promotion and discount, by their ids, to product, category and tag
 * values, all nullable Strings.
 */
package com.zentator.bigpospro.model

class PromotionDiscountAppytoProduct(
        val id: String?,
        val promotion_id: String?,
        val promotion_discount_id: String?,
        val product_id: String?,
        val category_id: String?,
        val product_tag: String?,
        val status: String?,
        val created_by: String?,
        val updated_by: String?,
        val created_at: String?,
        val updated_at: String?
)
